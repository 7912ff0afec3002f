// Stand-in for the Getui push SDK (com.igexin, not served by any registry): the base of the
// service the SDK keeps its push connection in. No push server is reachable here, so the service
// holds no connection and offers no binding.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
