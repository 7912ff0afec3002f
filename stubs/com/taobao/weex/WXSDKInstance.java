// Stand-in for the Weex SDK (com.taobao.weex, not served by any registry): its JavaScript engine
// and native renderer can't run here; an instance takes the app's container and listener, and a
// render reports to the listener that no page could be rendered.
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {
    /** Weex's error code for a JS framework that failed to start. */
    public static final String ERR_JS_FRAMEWORK = "-1002";

    private IWXRenderListener renderListener;
    private RenderContainer renderContainer;

    public WXSDKInstance(Context context) {
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void setRenderContainer(RenderContainer container) {
        renderContainer = container;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
            WXRenderStrategy flag) {
        if (renderListener != null) {
            renderListener.onException(this, ERR_JS_FRAMEWORK, "the Weex JS framework is not available");
        }
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        renderListener = null;
        renderContainer = null;
    }
}
