/*
 * Binds the four views of an AppDownloadAdView by id. Each lookup is optional: a missing id yields
 * null instead of an error, which matches the null checks in the view. unbind nulls the same
 * fields and throws if it is called a second time.
 */
package com.by.butter.camera.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class AppDownloadAdView_ViewBinding implements Unbinder {
    private AppDownloadAdView target;

    @UiThread
    public AppDownloadAdView_ViewBinding(AppDownloadAdView target) {
        this(target, target);
    }

    @UiThread
    public AppDownloadAdView_ViewBinding(AppDownloadAdView target, View source) {
        this.target = target;

        // An optional lookup still casts, so a view with this id but a different type fails here
        // rather than later.
        target.mTitleView = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mBackground = Utils.findOptionalViewAsType(source, R.id.background, "field 'mBackground'", ButterDraweeView.class);
        target.mIconView = Utils.findOptionalViewAsType(source, R.id.icon, "field 'mIconView'", ButterDraweeView.class);
        target.mButton = Utils.findOptionalViewAsType(source, R.id.button, "field 'mButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppDownloadAdView target = this.target;
        // target is cleared before the fields, so a repeated unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mBackground = null;
        target.mIconView = null;
        target.mButton = null;
    }
}
