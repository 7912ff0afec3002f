package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.by.butter.camera.entity.config.app.AppConfig;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import app.account.AccountManager;
import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.config.AppIntents;
import app.share.LinkShareHandler;
import app.ui.web.ButterJsBridge;
import app.ui.web.JsEventBridge;
import app.ui.web.NativeUploadBridge;

/**
 * G75: a web page asked to carry the user's details gets them (and the native client answers it)
 * only on a host of the server's white list; the page's links and bridge calls reach the app, and
 * the links it follows carry the app's headers (the token) only to those hosts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebActivityTest {

    @Before
    public void signInAndFetchConfig() throws Exception {
        SignedIn.alice();
        CacheRealmManager.loadObservable(CacheRealmManager.getRealm(), AppConfig.class, null).blockingGet();
    }

    @Test
    public void whiteListedPageGetsTheUserAndTheNativeClient() {
        ShadowWebView page = open("http://127.0.0.1/campaign");
        Uri loaded = Uri.parse(page.getLastLoadedUrl());
        assertEquals("127.0.0.1", loaded.getHost());
        assertEquals(AccountManager.getAccessToken(), loaded.getQueryParameter("access_token"));
        assertEquals("u1", loaded.getQueryParameter("uid"));
        ButterJsBridge client = (ButterJsBridge) page.getJavascriptInterface("butterNativeClient");
        assertEquals(AccountManager.getAccessToken(), client.getAccessToken());
        assertNotNull(page.getJavascriptInterface("butterNativeEventBus"));
    }

    @Test
    public void otherPageGetsNeither() {
        ShadowWebView page = open("https://pages.example/campaign");
        Uri loaded = Uri.parse(page.getLastLoadedUrl());
        assertEquals("pages.example", loaded.getHost());
        assertNull(loaded.getQueryParameter("access_token"));
        assertFalse(page.getLastLoadedUrl().contains(AccountManager.getAccessToken()));
        assertNull(((ButterJsBridge) page.getJavascriptInterface("butterNativeClient")).getAccessToken());
    }

    /** A message a page posts reaches the page subscribed to its key as the same key and text, quotes and all. */
    @Test
    public void postedMessageReachesTheSubscribedPageAsPosted() throws Exception {
        ShadowWebView page = open("http://127.0.0.1/campaign");
        JsEventBridge events = (JsEventBridge) page.getJavascriptInterface("butterNativeEventBus");
        events.registerEvents("filter-chosen");
        String payload = "{\"name\":\"Summer\",\"note\":\"50% off\nthis week\"}";
        events.postMessage("filter-chosen", payload);
        ShadowLooper.idleMainLooper();

        String script = page.getLastLoadedUrl();
        String call = "javascript:nativeCallbacks.onMessage(";
        assertTrue(script, script.startsWith(call) && script.endsWith(");"));
        JSONArray args = new JSONArray("[" + script.substring(call.length(), script.length() - 2) + "]");
        assertEquals(2, args.length());
        assertEquals("filter-chosen", args.getString(0));
        assertEquals(payload, args.getString(1));
    }

    /** Only a page of the app's own domains may hand the uploader a file of the phone. */
    @Test
    public void onlyWhiteListedPageUploadsFiles() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        String fileUri = Uri.fromFile(photo).toString();

        ShadowWebView other = open("https://pages.example/campaign");
        assertFalse(((NativeUploadBridge) other.getJavascriptInterface("butterNativeUploader")).addTask(fileUri));

        ShadowWebView own = open("http://127.0.0.1/campaign");
        NativeUploadBridge uploader = (NativeUploadBridge) own.getJavascriptInterface("butterNativeUploader");
        assertTrue(uploader.addTask(fileUri));
        uploader.cancelAll();
    }

    @Test
    public void pageLinksReachTheApp() {
        ShadowWebView page = open("http://127.0.0.1/campaign");
        WebView view = (WebView) activity.webViewContainer.getChildAt(0);
        WebViewClient client = page.getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(view, "butter-bridging://web/update-title?title=Summer"));
        assertEquals("Summer", activity.getTitle().toString());

        assertTrue(client.shouldOverrideUrlLoading(view, "butter://camera/messages"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getStringExtra("web_view_id"));

        // a link on the white list is loaded with the app's headers; one off it with none, so no token
        assertTrue(client.shouldOverrideUrlLoading(view, "http://127.0.0.1/campaign/rules"));
        assertEquals("Butter " + AccountManager.getAccessToken(), page.getLastAdditionalHttpHeaders().get("Authorization"));
        // leaving the white list turns the native client off
        assertTrue(client.shouldOverrideUrlLoading(view, "https://pages.example/next"));
        assertEquals("https://pages.example/next", page.getLastLoadedUrl());
        assertNull(page.getLastAdditionalHttpHeaders());
        assertNull(((ButterJsBridge) page.getJavascriptInterface("butterNativeClient")).getAccessToken());

        assertTrue(client.shouldOverrideUrlLoading(view, "butter-bridging://web/event?name=close"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageShareLinkOpensTheShareSheetWithThePageShareData() throws Exception {
        ShadowWebView page = open("https://pages.example/campaign");
        WebView view = (WebView) activity.webViewContainer.getChildAt(0);
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "butter-bridging://web/share"));
        assertSheetSharesThePage(page);
    }

    /** The page takes the room under the title bar; the bar's share button shows whole and, tapped there, opens the sheet. */
    @Test
    public void titleBarShareButtonShowsAndOpensTheShareSheet() throws Exception {
        ShadowWebView page = open("https://pages.example/campaign");
        SignedIn.bringOnScreen(activity.webViewContainer);
        assertTrue(activity.webViewContainer.getHeight() > activity.getWindow().getDecorView().getHeight() * 3 / 4);
        SignedIn.tap(activity.shareView);
        assertSheetSharesThePage(page);
    }

    /** A loaded page: each script it is asked to run answers its metas (share data, a theme colour) at once. */
    @Implements(WebView.class)
    public static class LoadedPage extends ShadowWebView {
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            callback.onReceiveValue("{\"sharecontent\":\"Summer prints\",\"theme-color\":\"#336699\"}");
        }
    }

    /** A page that finishes loading takes its theme colour from its metas and opens no sheet; its Share opens one. */
    @Test
    @Config(shadows = LoadedPage.class)
    public void pageLoadsWithoutASheetAndItsShareOpensOne() throws Exception {
        ShadowWebView page = open("https://pages.example/campaign");
        page.getWebViewClient().onPageFinished((WebView) activity.webViewContainer.getChildAt(0), "https://pages.example/campaign");
        SignedIn.until(() -> ((ColorDrawable) activity.titleBarRoot.getBackground()).getColor() == 0xFF336699);
        assertNull(sheet());
        SignedIn.tap(activity.shareView);
        SignedIn.until(() -> sheet() != null);
    }

    /** The loading tint the screen puts on its window comes off it again when removed. */
    @Test
    public void loadingTintComesOffTheWindow() {
        open("https://pages.example/campaign");
        int tint = activity.getLoadingHelper().tintViewId;
        assertNotNull(activity.getWindow().getDecorView().findViewById(tint));
        activity.getLoadingHelper().removeTintView();
        assertNull(activity.getWindow().getDecorView().findViewById(tint));
    }

    private LinkShareHandler sheet() {
        return (LinkShareHandler) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LinkShareHandler).findFirst().orElse(null);
    }

    private void assertSheetSharesThePage(ShadowWebView page) throws Exception {
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"sharecontent\":\"Summer prints\"}");
        SignedIn.until(() -> sheet() != null);
        assertEquals("https://pages.example/campaign", sheet().shareInfos.get(0).getLink());
        assertEquals("Summer prints", sheet().shareInfos.get(0).getContent());
    }

    private WebActivity activity;

    private ShadowWebView open(String url) {
        activity = Robolectric.buildActivity(WebActivity.class, AppIntents.webIntent(url, true, true)).setup().get();
        assertTrue(activity.webViewContainer.getChildCount() > 0);
        return shadowOf((WebView) activity.webViewContainer.getChildAt(0));
    }
}
