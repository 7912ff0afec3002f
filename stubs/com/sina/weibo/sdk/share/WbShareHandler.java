// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry): no Weibo app
// or server is reachable here, so sign-in and sharing answer cancelled; as the Weibo app would,
// a share comes back to the sharing activity as a new intent whose result code says cancelled,
// which doResultIntent then hands to the callback.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    static final String EXTRA_RESULT_CODE = "_weibo_resp_errcode";
    static final int RESULT_OK = 0;
    static final int RESULT_CANCEL = 1;
    static final int RESULT_FAIL = 2;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent result = new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_RESULT_CODE, RESULT_CANCEL);
        activity.startActivity(result);
    }

    public boolean doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_RESULT_CODE)) {
            return false;
        }
        switch (intent.getIntExtra(EXTRA_RESULT_CODE, RESULT_FAIL)) {
            case RESULT_OK:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
        return true;
    }
}
