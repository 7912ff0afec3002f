// Stand-in for HermesEventBus (xiaofei.library.hermeseventbus, served only by a closed
// repository): the cross-process event bus. The app runs in one process here, so every call is
// handed on to the in-process org.greenrobot EventBus.
package xiaofei.library.hermeseventbus;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class HermesEventBus {
    private static final HermesEventBus DEFAULT = new HermesEventBus();

    private final EventBus eventBus = EventBus.getDefault();

    public static HermesEventBus getDefault() {
        return DEFAULT;
    }

    /** Would connect to the main process's bus; with one process there is nothing to connect. */
    public void init(Context context) {
    }

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return eventBus.isRegistered(subscriber);
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public void post(Object event) {
        eventBus.post(event);
    }

    public void postSticky(Object event) {
        eventBus.postSticky(event);
    }

    public boolean removeStickyEvent(Object event) {
        return eventBus.removeStickyEvent(event);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventBus.removeStickyEvent(eventType);
    }

    public void cancelEventDelivery(Object event) {
        eventBus.cancelEventDelivery(event);
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        return eventBus.getStickyEvent(eventType);
    }

    public boolean hasSubscriberForEvent(Class<?> eventType) {
        return eventBus.hasSubscriberForEvent(eventType);
    }

    public void removeAllStickyEvents() {
        eventBus.removeAllStickyEvents();
    }
}
