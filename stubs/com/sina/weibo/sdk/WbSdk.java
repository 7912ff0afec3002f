// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry): no Weibo app
// or server is reachable here, so sign-in and sharing answer cancelled; this keeps the app's
// registration.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
