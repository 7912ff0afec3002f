/*
 * Checks that the main activity's template square tab loads the page named in the backend's client
 * config. The config is first read through the cache manager. The activity is then built, and the
 * tab's fragment is taken from the pager adapter's cache. The test polls until the fragment has a
 * view holding a web view that has loaded a URL. It compares that URL with the backend base URL
 * plus the page path, and with the config's own value.
 */
package app.butter.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import com.by.butter.camera.activity.MainActivity;
import com.by.butter.camera.entity.config.app.ClientConfig;

/** The template square tab shows the web page the backend's client config names. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSquareFragmentTest {

    @Test
    public void templateSquareLoadsTheConfiguredPage() throws Exception {
        SignedIn.alice();
        ClientConfig config = CacheRealmManager.loadObservable(CacheRealmManager.getRealm(), ClientConfig.class, null).blockingGet();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TemplateSquareFragment square = (TemplateSquareFragment) MainActivity.getPagerAdapter(activity)
                .getCachedFragment(MainActivity.TAB_TEMPLATE_SQUARE);
        // Each check guards the next (view, then a web view inside it, then a loaded URL), so the
        // poll never dereferences null.
        SignedIn.until(() -> square.getView() != null && webView(square) != null && shadowOf(webView(square)).getLastLoadedUrl() != null);
        // The base URL comes from a system property; the plain concatenation assumes it ends with
        // a slash.
        assertEquals(System.getProperty("butter.backend.url") + "files/web/template-square.html", shadowOf(webView(square)).getLastLoadedUrl());
        assertEquals(config.get_templateSquareUrl(), shadowOf(webView(square)).getLastLoadedUrl());
    }

    private static WebView webView(TemplateSquareFragment fragment) {
        return find(fragment.getView());
    }

    /**
     * Searches depth-first for the first WebView, checking the view itself before its children in
     * order. It returns null when there is none, and for a null view as well, because instanceof
     * is false for null.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
