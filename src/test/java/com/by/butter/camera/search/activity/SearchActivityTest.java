/*
 * Signs in and loads the client config and search recommendation into the cache realm before the
 * search activity is built. The test expects the web view to load the search page under the
 * backend URL from the butter.backend.url system property, and the box's hint to be the
 * recommendation's default query. After a tap on search with an empty box and a loaded bridge
 * event, the box must hold that query, and the last URL must be a JavaScript call passing it to
 * nativeCallbacks.search.
 */
package com.by.butter.camera.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.account.SignedIn;
import app.cache.CacheRealmManager;
import app.search.SearchRecommendation;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.config.app.ClientConfig;

/**
 * The search page: the configured web page loads under the search bar, the cached recommendation fills the hint, and a
 * tap on its search button with an empty box sends the default query to the page once the page says it has loaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {
    private SearchRecommendation recommendation;

    @Before
    public void signInAndCacheConfigs() throws Exception {
        SignedIn.alice();
        // The result is discarded; only the caching of the config matters here.
        CacheRealmManager.loadObservable(CacheRealmManager.getRealm(), ClientConfig.class, null).blockingGet();
        recommendation = CacheRealmManager.loadObservable(CacheRealmManager.getRealm(), SearchRecommendation.class, null).blockingGet();
    }

    @Test
    public void defaultQueryIsSearchedOnceThePageHasLoaded() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(System.getProperty("butter.backend.url") + "files/web/search.html",
                shadowOf(activity.webViewContainer.getWebView()).getLastLoadedUrl());
        assertEquals(recommendation.getDefaultQuery(), activity.searchEditText.getHint().toString());

        SignedIn.bringOnScreen(activity.webViewContainer);
        // The container must be taller than three quarters of the decor view; in a 2000 px window,
        // that means over 1500 px.
        assertTrue(activity.webViewContainer.getHeight() > activity.getWindow().getDecorView().getHeight() * 3 / 4);
        SignedIn.tap(activity.findViewById(R.id.search));
        // Feeds the page's loaded event straight to shouldOverrideUrl; the search tapped before it
        // is sent only after this.
        activity.webViewContainer.shouldOverrideUrl("butter-bridging://web/event?name=loaded");
        assertEquals(recommendation.getDefaultQuery(), activity.searchEditText.getText().toString());
        assertEquals("javascript:nativeCallbacks.search(\"" + recommendation.getDefaultQuery() + "\")",
                shadowOf(activity.webViewContainer.getWebView()).getLastLoadedUrl());
    }
}
