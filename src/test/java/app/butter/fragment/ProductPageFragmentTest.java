/*
 * Checks the store tab's web page. The fragment is added to a plain activity and marked visible to
 * the user, and its web view must then have loaded a URL starting with the shop URL from the
 * cached client config. A bridge URL with the /product path is then handed to the container. The
 * container must claim it and answer by loading a JavaScript call that lists the downloaded font,
 * filter and brush ids.
 */
package app.butter.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import com.by.butter.camera.entity.config.app.ClientConfig;
import com.by.butter.camera.entity.config.app.ClientConfigKt;

/** F59: the store tab loads the shop page, and the page's /product bridge call is answered with what is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageFragmentTest {

    private ProductPageFragment fragment;

    @Before
    public void setUp() throws Exception {
        SignedIn.backend();
        SignedIn.as("alice@example.com", "alice123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new ProductPageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // This is what a view pager does when the tab is selected; the load checked below follows
        // from it.
        fragment.setUserVisibleHint(true);
    }

    @Test
    public void shopPageIsLoadedAndAskedProductsAreSent() {
        WebView webView = fragment.webViewContainer.getWebView();
        // The expected prefix is read from the ClientConfig that the backend sign-in left in the
        // cache.
        String shopUrl = ClientConfigKt.getShopUrl(CacheRealmManager.findCached(ClientConfig.class));
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(shopUrl));

        // A true result means the container handles the bridge URL itself instead of letting the
        // web view navigate to it.
        assertTrue(fragment.webViewContainer.shouldOverrideUrl("butter-bridging://web/product"));
        // The answer is the next URL loaded into the same web view, so the last loaded URL is the
        // reply.
        String answer = shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:setDownloadedProducts({\"fontIds\":["));
        assertTrue(answer, answer.contains("\"filterIds\":[") && answer.contains("\"brushIds\":["));
    }
}
