// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served by any registry): no QQ app or
// server is reachable here, so a sign-in answers cancelled; this is its entry point.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Answers cancelled at once, as when the user backs out of QQ's sign-in. */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
        return 0;
    }

    /** No sign-in was handed to QQ, so the returned data holds no answer: cancelled. */
    public boolean handleLoginData(Intent data, IUiListener listener) {
        listener.onCancel();
        return false;
    }

    /** No QQ app takes the share here: answers cancelled, as when the user backs out of QQ. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    /** As {@link #shareToQQ}: cancelled. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    /** As {@link #shareToQQ}: cancelled. */
    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }
}
