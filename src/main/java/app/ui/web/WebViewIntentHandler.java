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

import l.v1.d.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import s.a.a_2;

public class WebViewIntentHandler implements WebViewContainer.Callback {

    public final Activity activity;
    public final b.n.a.d_2 fragment;

    public WebViewIntentHandler(@NotNull Activity activity) {
        Intrinsics.f(activity, "activity");

        this.activity = (Activity) activity;
        this.fragment = (b.n.a.d_2) null;
    }

    public WebViewIntentHandler(@NotNull b.n.a.d_2 fragment) {
        Intrinsics.f(fragment, "fragment");

        this.fragment = (b.n.a.d_2) fragment;
        this.activity = (Activity) null;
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
                a_2.b(e);
                Uri data;
                if ((data = intent.getData()) != null) {

                    if (UriChecksKt.isButterUri(data)) {

                        ToastUtil.showTextRes(R.string.webview_load_data_error);
                    }
                }
            }
        }
    }

    @Override
    public void onTitleReceived(@NotNull String title) {
        Intrinsics.f(title, "title");
    }

    @Override
    public void onUriChanged(@NotNull Uri uri) {
        Intrinsics.f(uri, "uri");
    }


    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onCustomViewShown(@NotNull View view) {
        Intrinsics.f(view, "view");
    }


    @Override
    public void onPageFinished(@NotNull String url) {
        Intrinsics.f(url, "url");
    }

    @Override
    public void onUrlChanged(@NotNull String originalUrl, @NotNull String currentUrl) {
        Intrinsics.f(originalUrl, "originalUrl");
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
