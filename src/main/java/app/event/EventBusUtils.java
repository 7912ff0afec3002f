/*
 * Static forwarders over two shared buses: the default greenrobot EventBus for in-process events
 * and the default HermesEventBus for the cross-process ones. No state is kept here, and each call
 * fetches getDefault() again, so every caller shares the same two instances. Each method touches
 * only one bus, so a register, remove or sticky lookup should go through the method that matches
 * the bus used earlier.
 */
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
        HermesEventBus.getDefault().init(context);
    }

    /**
     * Methods ending in Local go to the in-process bus EventBus. All others go to HermesEventBus, which
     * also reaches other processes.
     */
    public static void registerLocal(Object event) {
        EventBus.getDefault().register(event);
    }

    /**
     * Only the Hermes bus is asked, so a subscriber added only through registerLocal is not
     * checked here.
     */
    public static boolean isRegistered(Object event) {
        return HermesEventBus.getDefault().isRegistered(event);
    }

    /**
     * Pairs with register; a subscriber added through registerLocal needs unregisterLocal instead.
     */
    public static void unregister(Object event) {
        HermesEventBus.getDefault().unregister(event);
    }

    public static void unregisterLocal(Object event) {
        EventBus.getDefault().unregister(event);
    }

    public static void post(Object event) {
        HermesEventBus.getDefault().post(event);
    }

    public static void postLocal(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * A sticky event stays stored after posting, so getSticky can read it later.
     */
    public static void postSticky(Object event) {
        HermesEventBus.getDefault().postSticky(event);
    }

    /**
     * Removes the event only if it equals the one stored for its class, and boxes the boolean that
     * says whether that happened.
     */
    public static Boolean removeStickyLocal(Object event) {
        return EventBus.getDefault().removeStickyEvent(event);
    }

    public static Boolean removeSticky(Object event) {
        return HermesEventBus.getDefault().removeStickyEvent(event);
    }

    public static void cancelDelivery(Object event) {
        HermesEventBus.getDefault().cancelEventDelivery(event);
    }

    public static void register(Object event) {
        HermesEventBus.getDefault().register(event);
    }

    /**
     * Returns the newest sticky event of that type on the Hermes bus, or null when none is stored.
     */
    public static <T> T getSticky(Class<T> eventType) {
        return HermesEventBus.getDefault().getStickyEvent(eventType);
    }

    public static boolean hasSubscriber(Class<?> eventType) {
        return HermesEventBus.getDefault().hasSubscriberForEvent(eventType);
    }

    /**
     * Removes and returns the local sticky event of this type, or null if none was stored.
     */
    public static <T> T removeStickyLocal(Class<T> eventType) {
        return EventBus.getDefault().removeStickyEvent(eventType);
    }


    public static <T> T removeSticky(Class<T> eventType) {
        return HermesEventBus.getDefault().removeStickyEvent(eventType);
    }


    public static <T> T getStickyLocal(Class<T> eventType) {
        return EventBus.getDefault().getStickyEvent(eventType);
    }

    /**
     * Clears only the Hermes bus; removeAllStickyLocal clears the local one.
     */
    public static void removeAllSticky() {
        HermesEventBus.getDefault().removeAllStickyEvents();
    }

    public static void removeAllStickyLocal() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
