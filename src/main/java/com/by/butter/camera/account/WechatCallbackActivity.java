/*
 * Receives the authorization result delivered to this activity and turns it into a PairFlagEvent
 * on the event bus. Success posts true with the auth code; failure posts false with no code; a
 * user cancel posts nothing. The activity finishes after handling either a new or a relaunching
 * intent. The lifecycle overrides only wrap the platform calls with NBS tracing hooks.
 */
package com.by.butter.camera.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.event.EventBusUtils;
import app.event.model.PairFlagEvent;

@NBSInstrumented
public class WechatCallbackActivity extends Activity implements IWXAPIEventHandler {
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(WechatCallbackActivity.class.getName());

        super.onCreate(savedInstanceState);
        handleAuthIntent(getIntent());
        NBSAppInstrumentation.activityCreateEndIns();

    }

    private void handleAuthIntent(Intent intent) {
        // Rebuilds the SendAuth response straight from the intent extras, without going through an
        // API handler. That makes onCreate and onNewIntent take the same path as onResp.
        handleAuthResponse(new SendAuth.Resp(intent.getExtras()));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleAuthIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        handleAuthResponse(baseResp);
    }

    /**
     * Every branch ends in finish(), so this activity never stays on screen after one result.
     */
    private void handleAuthResponse(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Assumes an ERR_OK response is a SendAuth.Resp; any other response type would
                // fail this cast.
                String code = ((SendAuth.Resp) baseResp).code;
                EventBusUtils.post(new PairFlagEvent(true, code));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A cancel posts no event, so listeners are not told either way.
                break;
            default:
                // Any other error code is reported as a failure with a null code.
                EventBusUtils.post(new PairFlagEvent(false, null));
                break;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WechatCallbackActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WechatCallbackActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WechatCallbackActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WechatCallbackActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WechatCallbackActivity.class.getName());
        super.onStop();
    }
}
