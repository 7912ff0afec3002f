package com.by.butter.camera.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewContainer extends RelativeLayout {

    WebView webView;

    private MetaBridge bridge;

    /**
     * Javascript bridge that collects the page's meta tags as name/content pairs.
     */
    public static class MetaBridge {

        public static final String SHARE_CONTENT = "sharecontent";
        public static final String SHARE_IMG = "shareimg";

        private static final String META_NAME = "mec";

        private WebView webView;

        private Map<String, String> meta = new HashMap<>();

        /**
         * The script walks every meta element with a non-empty name, serializes the name/content
         * pairs as a JSON array and hands them back through window.mec.setMeta; errors are only
         * logged to the page console.
         */
        private static final String META_SCRIPT =
                "javascript:(function() {" +
                        "var metaKVs=new Array();" +
                        "var metaElements=document.getElementsByTagName('meta');" +
                        "try{" +
                        "   for(var i=0;i<metaElements.length;i++){" +
                        "       if(metaElements[i].name&&metaElements[i].name.length !==0){" +
                        "           var kv = new Object();" +
                        "           kv.name=metaElements[i].name;" +
                        "           kv.content=metaElements[i].content;" +
                        "           metaKVs[metaKVs.length]=kv" +
                        "       }" +
                        "   }" +
                        "   window."+ META_NAME+".setMeta(JSON.stringify(metaKVs));" +
                        "}catch(e){" +
                        "   console.log(e.message)" +
                        "}" +
                        "})()";

        MetaBridge() {

        }

        public void attach(WebView webView) {
            this.webView = webView;
            // The exposed name must stay equal to META_NAME, since the injected script calls
            // window.mec by that name.
            this.webView.addJavascriptInterface(this, "mec");
        }

        /**
         * Does nothing until attach has run; results arrive later and asynchronously through
         * setMeta, not on return.
         */
        public void requestMeta() {
            if (webView != null) {
                webView.loadUrl(META_SCRIPT);
            }
        }

        @JavascriptInterface
        public void setMeta(String json) {

            // Each call replaces the whole map, so a failed or empty parse leaves no meta at all
            // rather than stale values.
            meta.clear();

            try {
                JSONArray array = new JSONArray(json);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // Entries lacking either field are skipped; a repeated name keeps the last
                    // content seen.
                    if (jsonObject.has("name") && jsonObject.has("content")) {
                        meta.put(jsonObject.getString("name"), jsonObject.getString("content"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns null for unknown keys or before any setMeta call has completed.
         */
        public String lookupMeta(String key) {
            return meta.get(key);
        }

    }

    /**
     * No-op implementation of WebViewCallback, so callers override only the events they need;
     * getActivity must return a non-null activity for setupWebView.
     */
    public static class ActivityCallbackAdapter implements WebViewCallback {

        private Activity activity;

        public ActivityCallbackAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void onBack() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onRefresh() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTitle(String title) {

        }

        @Override
        public void onShare(String title, String url) {

        }

        @Override
        public void onFileChosen(Uri uri) {

        }
    }

    public interface WebViewCallback {

        void onBack();
        void onProgress(int progress);
        void onRefresh();
        Activity getActivity();
        void onFinish();
        void onTitle(String title);
        void onShare(String title, String url);
        void onFileChosen(Uri uri);
    }

    public WebViewContainer(Context context) {
        super(context);
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebViewContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setupWebView(final WebViewCallback callback) {

        // The WebView is built on the application context, not the activity.
        webView = new WebView(callback.getActivity().getApplication());

        // The bridge must be attached before any page loads so the interface is present when the
        // meta script runs.
        bridge = new MetaBridge();
        bridge.attach(webView);
        addView(webView);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new ContainerWebViewClient(this, callback));
        webView.setWebChromeClient(new ContainerWebChromeClient(this, callback));

        // Layout params exist here only because addView has already run; moving this before
        // addView would leave them null.
        final ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(layoutParams);
    }

    public void destroyWebView() {

        // After this, collectMeta and getMeta throw until setupWebView runs again.
        bridge = null;

        // Safe to call twice; the view is detached before destroy.
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Requires setupWebView first; bridge is null before it and after destroyWebView.
     */
    public void collectMeta() {
        bridge.requestMeta();
    }

    public String getMeta(String key) {
        return bridge.lookupMeta(key);
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    public WebView getWebView() {
        return webView;
    }
}
