// Stand-in for the Getui push SDK (com.igexin, not served by any registry): no push server is
// reachable here, so no client id is assigned and no message arrives; the manager keeps what the app
// sets up (service classes, on/off, tags) and sends nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushServiceClass;
    private Class<?> intentServiceClass;
    private Class<?> pushActivityClass;
    private boolean pushOn;
    private Tag[] tags = new Tag[0];

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        pushServiceClass = pushService;
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        intentServiceClass = intentService;
    }

    /** Not public in the SDK either: the app reaches it by reflection. */
    private void registerPushActivity(Context context, Class<?> activity) {
        pushActivityClass = activity;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    /** The id the push server assigned to this device: none here. */
    public String getClientid(Context context) {
        return null;
    }

    /** Keeps the tags for the device and answers 0, the SDK's "request accepted". */
    public int setTag(Context context, Tag[] tags, String sn) {
        this.tags = tags.clone();
        return 0;
    }
}
