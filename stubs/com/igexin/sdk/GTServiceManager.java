// Stand-in for the Getui push SDK (com.igexin, not served by any registry): no push server is
// reachable here, so no client id is assigned and no message arrives; the hook that the
// app's watching activity calls to wake the push service does nothing.
package com.igexin.sdk;

import android.app.Activity;

public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreate(Activity activity) {
    }
}
