/*
 * Robolectric test that TodayActivity loads a page into the WebView inside its
 * TodayWebViewContainer. It checks the loaded URL's path and that its source query parameter
 * equals the container's SOURCE_CALENDAR constant.
 */
package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.TodayWebViewContainer;

/** Job 82: the "Today" screen opens its calendar page in the web container. */
@RunWith(RobolectricTestRunner.class)
public class TodayActivityTest {

    @Test
    public void calendarPageIsLoaded() {
        TodayActivity today = Robolectric.buildActivity(TodayActivity.class).setup().get();
        TodayWebViewContainer container = today.findViewById(R.id.web_view_container);
        // The shadow WebView records the last loaded URL instead of fetching it. Parsing it lets
        // the test check the path and the query separately, without depending on the host.
        Uri loaded = Uri.parse(shadowOf(container.getWebView()).getLastLoadedUrl());
        assertEquals("/public/today/index.html", loaded.getPath());
        assertEquals(TodayWebViewContainer.SOURCE_CALENDAR, loaded.getQueryParameter("source"));
    }
}
