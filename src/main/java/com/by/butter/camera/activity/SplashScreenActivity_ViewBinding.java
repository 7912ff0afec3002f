/*
 * Assigns three SplashScreenActivity view fields from the layout, and sets the activity's default
 * duration from the slow animation integer resource. unbind clears only the view fields; the
 * duration is a plain int with no view reference, so it is left as it is. Like other bindings,
 * unbind throws if it is called a second time.
 */
package com.by.butter.camera.activity;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.TodayWebViewContainer;
import com.by.butter.camera.widget.styled.ButterTextView;

public class SplashScreenActivity_ViewBinding implements Unbinder {
    private SplashScreenActivity target;

    @UiThread
    public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
        this.target = target;

        target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'mWebViewContainer'", TodayWebViewContainer.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.splash_title, "field 'mTitle'", ButterTextView.class);
        target.mChannelLogo = Utils.findRequiredViewAsType(source, R.id.channel_logo, "field 'mChannelLogo'", ImageView.class);


        // The resource is read through the source view's context, so its value follows that view's
        // configuration.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mDefaultDurationMillis = resources.getInteger(R.integer.default_anim_duration_slow);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebViewContainer = null;
        target.mTitle = null;
        target.mChannelLogo = null;
    }
}
