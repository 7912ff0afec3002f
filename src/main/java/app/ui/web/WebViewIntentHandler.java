/*
 * Routes intents from a web view container through either an activity or a fragment, whichever the
 * handler was built with; the other reference is null. openIntent catches
 * ActivityNotFoundException, logs it, and shows an error toast when the intent's data URI passes
 * isButterUri. openIntentForResult routes for a result without that catch. The other container
 * callbacks do nothing.
 */
package app.ui.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.UriChecksKt;
import app.context.wrap.ToastUtil;
import app.router.FragmentRouteKt;
import app.router.RouterKt;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.web.WebViewContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public class WebViewIntentHandler implements WebViewContainer.Callback {

    /**
     * Exactly one of activity and fragment is non-null, set by the constructor used; routing
     * checks activity first.
     */
    public final Activity activity;
    public final androidx.fragment.app.Fragment fragment;

    public WebViewIntentHandler(@NotNull Activity activity) {

        this.activity = activity;
        this.fragment = null;
    }

    public WebViewIntentHandler(@NotNull androidx.fragment.app.Fragment fragment) {

        this.fragment = fragment;
        this.activity = null;
    }

    @Override
    public void openIntent(@Nullable Intent intent) {
        if (intent != null) {

            try {
                if (this.activity != null) {

                    RouterKt.route(this.activity, intent);
                } else {
                    if (this.fragment != null) {

                        FragmentRouteKt.route(this.fragment, intent);
                    }

                }
            } catch (ActivityNotFoundException e) {
                // Reached only when no component handles the intent; other exceptions from routing
                // propagate to the caller.
                Timber.e(e);
                Uri data;
                if ((data = intent.getData()) != null) {

                    // The toast appears only for URIs that isButterUri accepts; other unresolved
                    // URIs fail with just the log entry.
                    if (UriChecksKt.isButterUri(data)) {

                        ToastUtil.showTextRes(R.string.webview_load_data_error);
                    }
                }
            }
        }
    }

    /**
     * This and the following callbacks up to onDestroy do nothing here; because the class is not
     * final, subclasses can override them.
     */
    @Override
    public void onTitleReceived(@NotNull String title) {
    }

    @Override
    public void onUriChanged(@NotNull Uri uri) {
    }


    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onCustomViewShown(@NotNull View view) {
    }


    @Override
    public void onPageFinished(@NotNull String url) {
    }

    @Override
    public void onUrlChanged(@NotNull String originalUrl, @NotNull String currentUrl) {
    }

    @Override
    public void onStatusCode(@Nullable Integer code) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onBackPressed() {
    }


    @Override
    public void onVisibilityChanged(int visibility) {
    }


    @Override
    public void onDestroy() {
    }


    @Override
    public void openIntentForResult(@Nullable Intent intent, int requestCode) {
        // A null intent is ignored; unlike openIntent, an ActivityNotFoundException here is not
        // caught and reaches the caller.
        if (intent != null) {

            if (this.activity != null) {

                RouterKt.routeForResult(this.activity, intent, requestCode);
            } else {
                if (this.fragment != null) {

                    FragmentRouteKt.routeForResult(this.fragment, intent, requestCode);
                }

            }
        }

    }

}
