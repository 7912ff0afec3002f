/*
 * Loads a fixed daily web page into the web container, tagged with where it was opened from and,
 * when available, the device location. loadSource starts location tracking before reading
 * coordinates, and release stops tracking before releasing the container. Each loadSource should
 * therefore be paired with a release.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import app.network.callback.UrlUtils;
import app.analytics2.LocationTracker;
import com.by.butter.camera.widget.web.WebViewContainer;

public class TodayWebViewContainer extends WebViewContainer {

    /**
     * Expected values for the source argument of loadSource, sent as the source query parameter.
     */
    public static final String SOURCE_SPLASH = "splash";
    public static final String SOURCE_CALENDAR = "calendar";

    public TodayWebViewContainer(Context context) {
        super(context);
    }

    public TodayWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TodayWebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TodayWebViewContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void loadSource(String source, WebViewContainer.Callback callback) {
        LocationTracker.INSTANCE.startTracking();

        final String raw = "https://api.camera-app.example/public/today/index.html";
        // The common parameters are added first; source and location are appended after them.
        final String url = UrlUtils.appendCommonParams(raw);

        final double longitude = LocationTracker.INSTANCE.getLongitude();
        final double latitude = LocationTracker.INSTANCE.getLatitude();

        Uri.Builder builder = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("source", source);

        // A location of exactly 0.0 for both coordinates is treated as unknown and omitted; a
        // single nonzero coordinate sends both.
        if (longitude != 0.0 || latitude != 0.0) {
            builder.appendQueryParameter("lon", String.valueOf(longitude))
                    .appendQueryParameter("lat", String.valueOf(latitude));
        }

        // The callback is registered as the intent handler before the page starts loading.
        super.setIntentHandler(callback);
        loadUrl(builder.toString());
    }

    /**
     * 调用本方法，可以释放对于定位传感器的超占用。
     */
    @Override
    public void release() {
        // Tracking stops before the container releases its own resources.
        LocationTracker.INSTANCE.stopTracking();
        super.release();
    }
}
