/*
 * Looks up the splash screen's title, channel logo, campaign container and logo views under a root
 * view and stores them in the activity's fields, along with a slow animation duration read from
 * integer resources; unbind later clears the view fields, and only once.
 */
package com.by.butter.camera.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterTextView;

public final class SplashScreenActivity_ViewBinding implements Unbinder {
  public SplashScreenActivity target;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    // With no explicit root, the window's decor view is the search root, so the activity's layout
    // must already be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.splash_title, "field 'title'", ButterTextView.class
        );
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channel_logo, "field 'channelLogo'", ImageView.class
        );
    target.container = Utils.findRequiredViewAsType(source, R.id.campaign_container, "field 'container'", ViewGroup.class
        );
    target.butterLogo = Utils.findRequiredView(source, R.id.logo, "field 'butterLogo'");
    // Only a resource integer, so unbind leaves this field in place.
    target.defaultDurationMillis = source.getContext().getResources().getInteger(R.integer.default_anim_duration_slow);
  }

  @Override
  public void unbind() {
    SplashScreenActivity target = this.target;
    // A second unbind call fails here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.channelLogo = null;
    target.container = null;
    target.butterLogo = null;
  }
}
