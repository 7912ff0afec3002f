/*
 * Hosts a web page in a relative layout and passes what happens in it to a Callback. There are two
 * ways to set it up. setupWebView builds a plain WebView with a meta-tag bridge and container
 * clients driven by a WebViewCallback. setIntentHandler or setErrorView instead builds a
 * ScrollAwareWebView on first use, with a local-file client, a chrome client and three JS bridges.
 * Loads go through loadUrl, which records the first URL and switches the native bridges on or off
 * by domain. Page events come back through the ChromeCallback and PageEventListener methods and
 * end in onPageLoaded, which reports the title, the URLs and the theme color; release tears down
 * bridges, the subscription and the view.
 */
package com.by.butter.camera.widget.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.ui.web.BrowserChromeClient;
import app.ui.web.ButterJsBridge;
import app.ui.web.JsBridge;
import app.ui.web.JsEventBridge;
import app.ui.web.LocalFileWebClient;
import app.ui.web.MetaTagReader;
import app.ui.web.NativeUploadBridge;
import app.ui.web.ScrollAwareWebView;
import app.ui.web.UrlRouter;
import app.event.EventBusUtils;

import com.by.butter.camera.event.LoadUrlEvent;

import com.by.butter.camera.entity.config.app.AppConfig;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WebViewContainer extends RelativeLayout
        implements BrowserChromeClient.ChromeCallback, LocalFileWebClient.PageEventListener {

    /**
     * Null until one of the two set-up paths runs, and null again after destroyWebView; it is
     * package-visible, so other classes in this package can reach it.
     */
    WebView webView;

    /**
     * Only setupWebView creates this; the ensureWebView path leaves it null, so collectMeta and
     * getMeta depend on setupWebView having run.
     */
    private MetaBridge bridge;

    /**
     * Receives every page event; each forwarding method checks it for null and does nothing
     * without it.
     */
    private Callback intentHandler;
    private WebErrorView errorView;
    private BrowserChromeClient chromeClient;
    /**
     * Filled once by ensureWebView, then detached and emptied by release.
     */
    private final List<JsBridge> jsBridges = new ArrayList<>();
    /**
     * Kept as fields as well as in the list so allowNativeClientFor can turn these two on and off
     * for each page.
     */
    private final ButterJsBridge butterJsBridge = new ButterJsBridge();
    private final NativeUploadBridge uploadBridge = new NativeUploadBridge();
    /**
     * Theme-color lookup for the current page; onPageLoaded replaces it on every load and release
     * disposes it.
     */
    private Disposable themeColorDisposable;
    /**
     * First URL of the current navigation, reported to onUrlChanged beside the URL the page ended
     * on after redirects.
     */
    private String originalUrl;
    /**
     * Set by onReceivedError and cleared by each new page load or refresh; while it is set, a
     * finished page leaves the error view in place.
     */
    private boolean loadFailed;

    /**
     * Receives what the page does: links and intents it opens, its title, progress, full-screen
     * views, load results and the bridge events (share, close, loaded).
     */
    public interface Callback {
        void openIntent(@Nullable Intent intent);

        void openIntentForResult(@Nullable Intent intent, int requestCode);

        void onTitleReceived(String title);

        void onUriChanged(Uri uri);

        void onProgressChanged(int progress);

        void onCustomViewShown(View view);

        void onPageFinished(String url);

        /** The first URL of this load and the one it ended on (after redirects). */
        void onUrlChanged(String originalUrl, String currentUrl);

        /**
         * onReceivedError passes its errorCode here.
         */
        void onStatusCode(@Nullable Integer code);

        void onRefresh();

        void onBackPressed();

        void onVisibilityChanged(int visibility);

        /**
         * release calls this before the web view is destroyed.
         */
        void onDestroy();

        default void exitFullscreenView() {
        }

        /** The page's theme-color meta, or null when it has none. */
        default void respondThemeColor(@Nullable Integer primaryColor) {
        }

        default void close() {
        }

        default void onShare(@Nullable String originalUrl, @Nullable String url) {
        }

        default void onPageLoaded() {
        }

        default void onButtonClicked(int requestCode) {
        }

        /** The error view went away because the page loaded. */
        default void onDismissed() {
        }
    }

    /**
     * Javascript bridge that collects the page's meta tags as name/content pairs.
     */
    public static class MetaBridge {

        public static final String SHARE_CONTENT = "sharecontent";
        public static final String SHARE_IMG = "shareimg";

        /**
         * The script calls window.mec.setMeta while attach registers under the literal "mec", so
         * the two must stay equal.
         */
        private static final String META_NAME = "mec";

        private WebView webView;

        private Map<String, String> meta = new HashMap<>();

        /**
         * Collects every meta element with a non-empty name into an array of name/content objects
         * and sends it back as one JSON string; errors inside only reach the page console.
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
            this.webView.addJavascriptInterface(this, "mec");
        }

        /**
         * The script runs in the current page and its result arrives later through setMeta, so a
         * lookupMeta right after this may still see the previous map.
         */
        public void requestMeta() {
            if (webView != null) {
                webView.loadUrl(META_SCRIPT);
            }
        }

        /**
         * Called from the page script on a JavaScript bridge thread rather than the main thread,
         * and each call replaces the whole map.
         */
        @JavascriptInterface
        public void setMeta(String json) {

            // Clearing first means malformed JSON leaves only the entries put before the parse
            // failed. Entries without both name and content are skipped, and a repeated name keeps
            // its last content.
            meta.clear();

            try {
                JSONArray array = new JSONArray(json);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    if (jsonObject.has("name") && jsonObject.has("content")) {
                        meta.put(jsonObject.getString("name"), jsonObject.getString("content"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Null when the key is absent or when setMeta has not run yet.
         */
        public String lookupMeta(String key) {
            return meta.get(key);
        }

    }

    /**
     * WebViewCallback that only supplies the activity; every event method is empty, so a subclass
     * overrides just the ones it needs.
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

    /**
     * Callback for the setupWebView path; setupWebView calls getActivity and builds the WebView on
     * that activity's application.
     */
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

    /**
     * Builds the WebView on the application, not the activity, and attaches the meta bridge before
     * adding the view. It then stretches the view to fill the container; the two clients get both
     * this container and the callback.
     */
    public void setupWebView(final WebViewCallback callback) {

        webView = new WebView(callback.getActivity().getApplication());

        bridge = new MetaBridge();
        bridge.attach(webView);
        addView(webView);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new ContainerWebViewClient(this, callback));
        webView.setWebChromeClient(new ContainerWebChromeClient(this, callback));

        // Non-null here only because addView above gave the view default layout params, so the
        // resize must come after addView.
        final ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(layoutParams);
    }

    /**
     * A second call finds webView null and only clears the bridge again; the JS bridges and the
     * error view are left as they are.
     */
    public void destroyWebView() {

        // After this, collectMeta and getMeta dereference a null bridge until setupWebView runs
        // again.
        bridge = null;

        if (webView != null) {
            // Removed from the layout before destroy, so the container never holds a destroyed
            // view.
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    public void collectMeta() {
        bridge.requestMeta();
    }

    public String getMeta(String key) {
        return bridge.lookupMeta(key);
    }

    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * The first call also creates the ScrollAwareWebView; later calls only swap the handler.
     */
    public void setIntentHandler(Callback handler) {
        intentHandler = handler;
        ensureWebView();
    }

    /**
     * The error view covers the page until it loads; a failed load shows the error with a refresh
     * that reloads the page.
     */
    public void setErrorView(Callback handler, @Nullable WebErrorView view) {
        // The web view goes in at index 0, so the error view added below draws on top of it.
        setIntentHandler(handler);
        // A previous error view is removed, so repeated calls leave a single overlay.
        if (errorView != null) {
            removeView(errorView);
        }
        errorView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.setRefreshListener(new Function1<View, Unit>() {
                @Override
                public Unit invoke(View v) {
                    // loadFailed is cleared before the reload so a successful reload lets
                    // onPageLoaded dismiss the error view. The handler hears of the refresh even
                    // when there is no web view.
                    if (webView != null) {
                        loadFailed = false;
                        webView.reload();
                    }
                    if (intentHandler != null) {
                        intentHandler.onRefresh();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Returns at once when any web view exists, including one made by setupWebView.
     */
    private void ensureWebView() {
        if (webView != null) {
            return;
        }
        webView = new ScrollAwareWebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // chromeClient is kept so handleActivityResult can hand file-picker results back to it.
        webView.setWebViewClient(new LocalFileWebClient(this));
        chromeClient = new BrowserChromeClient(getContext(), this);
        webView.setWebChromeClient(chromeClient);
        // The two gated bridges are the field instances, so allowNativeClientFor acts on the ones
        // attached here.
        jsBridges.add(butterJsBridge);
        jsBridges.add(new JsEventBridge());
        jsBridges.add(uploadBridge);
        for (JsBridge jsBridge : jsBridges) {
            jsBridge.attach(webView);
        }
        // Index 0 keeps the web view beneath an error view that may already be in the layout.
        addView(webView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The native client (tokens, device) and the uploader answer only pages of the app's own domains. */
    private void allowNativeClientFor(String url) {
        // A null url disables both bridges; otherwise AppConfig.isWhiteDomain on the host decides.
        // JsEventBridge is never gated.
        boolean allowed = url != null && AppConfig.isWhiteDomain(Uri.parse(url).getHost());
        butterJsBridge.setEnabled(allowed);
        uploadBridge.setEnabled(allowed);
    }

    /**
     * Loads url (a page, or a "javascript:" call) in the container whose web view has this id, the
     * "web_view_id" the page put into the intent it opened; containers of other ids ignore it.
     */
    public static void loadUrl(String webViewId, String url) {
        // Posted on the local event bus, so the caller needs no reference to the container. Only
        // containers attached to a window are registered to receive it.
        EventBusUtils.postLocal(new LoadUrlEvent(webViewId, url));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadUrl(LoadUrlEvent event) {
        // Only a ScrollAwareWebView from ensureWebView carries an instanceId; a container set up
        // through setupWebView never matches.
        if (webView instanceof ScrollAwareWebView
                && ((ScrollAwareWebView) webView).instanceId.equals(event.webViewId)) {
            loadUrl(event.url);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so a detached container misses LoadUrlEvents.
        EventBusUtils.registerLocal(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super, so no event reaches the view once detach has begun.
        EventBusUtils.unregisterLocal(this);
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing without a web view. With a handler set, a page URL resets loadFailed, becomes
     * originalUrl and decides the native bridges by its domain.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            // "javascript:" calls skip the bookkeeping, so running script in the page keeps the
            // recorded navigation. A null url with a handler set throws NullPointerException here.
            if (intentHandler != null && !url.startsWith("javascript:")) {
                originalUrl = url;
                loadFailed = false;
                allowNativeClientFor(url);
            }
            webView.loadUrl(url);
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /** The page's meta tags by name; empty when there is no page. */
    public Single<Map<String, String>> getMetas() {
        // An already completed empty map, so subscribers need no null check.
        if (webView == null) {
            return Single.just(Collections.<String, String>emptyMap());
        }
        return MetaTagReader.INSTANCE.readMetaTags(webView);
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean handleBackPress() {
        // goBack runs before the handler hears of it, and the handler is told only when there was
        // history to go back to.
        if (!canGoBack()) {
            return false;
        }
        webView.goBack();
        if (intentHandler != null) {
            intentHandler.onBackPressed();
        }
        return true;
    }

    /** Hands a file picked for the page back to it. */
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the ensureWebView path sets chromeClient; on the other path results are dropped.
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Disposes the theme-color lookup first so a late result is not delivered. It detaches the
     * bridges while the web view still exists and tells the handler before the view is destroyed.
     * intentHandler itself is kept.
     */
    public void release() {
        if (themeColorDisposable != null) {
            themeColorDisposable.dispose();
            themeColorDisposable = null;
        }
        for (JsBridge jsBridge : jsBridges) {
            jsBridge.onDetach();
        }
        jsBridges.clear();
        if (intentHandler != null) {
            intentHandler.onDestroy();
        }
        chromeClient = null;
        destroyWebView();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only changes to this container's own visibility are forwarded, not changes on an
        // ancestor passed in as changedView.
        if (changedView == this && intentHandler != null) {
            intentHandler.onVisibilityChanged(visibility);
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        if (intentHandler != null) {
            intentHandler.onProgressChanged(newProgress);
        }
    }

    @Override
    public void showCustomView(View view) {
        if (intentHandler != null) {
            intentHandler.onCustomViewShown(view);
        }
    }

    /**
     * Maps to exitFullscreenView, which does nothing unless the handler overrides it.
     */
    @Override
    public void onCustomViewHidden() {
        if (intentHandler != null) {
            intentHandler.exitFullscreenView();
        }
    }

    /**
     * The intent may be null and is passed on unchanged; without a handler the request is dropped.
     */
    @Override
    public void startActivityForResult(@Nullable Intent intent, int requestCode) {
        if (intentHandler != null) {
            intentHandler.openIntentForResult(intent, requestCode);
        }
    }

    /**
     * Visibility and alpha are set explicitly, so the overlay shows whatever state an earlier
     * dismissal left it in.
     */
    @Override
    public void onReceivedError(int errorCode, @Nullable String description, @Nullable String failingUrl) {
        loadFailed = true;
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
            errorView.setAlpha(1f);
            errorView.showError(errorCode, description, failingUrl);
        }
        if (intentHandler != null) {
            intentHandler.onStatusCode(errorCode);
        }
    }

    /**
     * Returns false, letting the WebView load the url itself, when there is no url, no handler or
     * no ScrollAwareWebView.
     */
    @Override
    public boolean shouldOverrideUrl(@Nullable String url) {
        if (url == null || intentHandler == null || !(webView instanceof ScrollAwareWebView)) {
            return false;
        }
        boolean handled = UrlRouter.INSTANCE.handleUrl((ScrollAwareWebView) webView, intentHandler, url);
        // The "http" prefix also covers https. Such links decide the bridges by their new domain
        // whether or not UrlRouter handled them.
        if (url.startsWith("http")) {
            allowNativeClientFor(url);
        }
        return handled;
    }

    @Override
    public void onPageLoaded(@Nullable String url) {
        // Order to the handler: title, then the URL pair, then page finished, then the optional
        // dismissal, then the theme color later.
        if (intentHandler == null || webView == null || url == null) {
            return;
        }
        // A null title is reported as an empty string.
        intentHandler.onTitleReceived(webView.getTitle() == null ? "" : webView.getTitle());
        // When no originalUrl was recorded, for example for a page loaded before a handler was
        // set, both arguments are the current url.
        intentHandler.onUrlChanged(originalUrl == null ? url : originalUrl, url);
        intentHandler.onPageFinished(url);
        // A failed load keeps the error view showing even though the page reported finishing.
        if (!loadFailed && errorView != null) {
            errorView.onDismiss(url);
            intentHandler.onDismissed();
        }
        // A lookup still pending from the previous page is disposed, so only the newest page's
        // color is reported.
        if (themeColorDisposable != null) {
            themeColorDisposable.dispose();
        }
        themeColorDisposable = getMetas().subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> metas) {
                Integer color = null;
                String value = metas.get(MetaTagReader.THEME_COLOR_KEY);
                if (value != null) {
                    try {
                        // Trimming lets " #ff0000 " parse to opaque red. A value Color.parseColor
                        // does not accept throws IllegalArgumentException and is reported as null.
                        color = Color.parseColor(value.trim());
                    } catch (IllegalArgumentException e) {
                        color = null;
                    }
                }
                // Checked again because the result arrives after onPageLoaded has returned.
                if (intentHandler != null) {
                    intentHandler.respondThemeColor(color);
                }
            }
        }, new Consumer<Throwable>() {
            // Errors from the meta lookup are swallowed, so that page gets no respondThemeColor
            // call at all.
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }
}
