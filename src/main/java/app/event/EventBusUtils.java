package app.event;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Forwards calls to the in-process event bus and to the cross-process HermesEventBus
 */
public class EventBusUtils {


    public static void init(Context context) {
        // Must run before any cross-process call below. The local bus EventBus does not need it.
        HermesEventBus.c().a(context);
    }

    /**
     * Methods ending in Local go to the in-process bus EventBus. All others go to HermesEventBus, which
     * also reaches other processes.
     */
    public static void registerLocal(Object event) {
        EventBus.e().a(event);
    }

    public static boolean isRegistered(Object event) {
        return HermesEventBus.c().b(event);
    }

    public static void unregister(Object event) {
        HermesEventBus.c().c(event);
    }

    public static void unregisterLocal(Object event) {
        EventBus.e().c(event);
    }

    public static void post(Object event) {
        HermesEventBus.c().d(event);
    }

    public static void postLocal(Object event) {
        EventBus.e().d(event);
    }

    /**
     * The sticky event stays stored after delivery, so later subscribers receive it until it is
     * removed.
     */
    public static void postSticky(Object event) {
        HermesEventBus.c().e(event);
    }

    public static Boolean removeStickyLocal(Object event) {
        return EventBus.e().f(event);
    }

    public static Boolean removeSticky(Object event) {
        return HermesEventBus.c().f(event);
    }

    /**
     * Stops the event currently being delivered from reaching any further subscribers.
     */
    public static void cancelDelivery(Object event) {
        HermesEventBus.c().g(event);
    }

    public static void register(Object event) {
        HermesEventBus.c().a(event);
    }

    public static <T> T getSticky(Class<T> eventType) {
        return HermesEventBus.c().a(eventType);
    }

    public static boolean hasSubscriber(Class<?> eventType) {
        return HermesEventBus.c().b(eventType);
    }

    public static <T> T removeStickyLocal(Class<T> eventType) {
        return EventBus.e().c(eventType);
    }


    public static <T> T removeSticky(Class<T> eventType) {
        return HermesEventBus.c().c(eventType);
    }


    public static <T> T getStickyLocal(Class<T> eventType) {
        return EventBus.e().a(eventType);
    }

    public static void removeAllSticky() {
        HermesEventBus.c().b();
    }

    public static void removeAllStickyLocal() {
        EventBus.e().b();
    }
}
