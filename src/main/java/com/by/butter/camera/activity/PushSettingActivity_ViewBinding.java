/*
 * Connects PushSettingActivity to its layout. The constructor finds the container and the title
 * bar back view under the given root. It stores the container on the activity and sends debounced
 * back clicks to onBackPressed. unbind undoes this once by clearing the activity field and the
 * listener, and a second call throws.
 */
package com.by.butter.camera.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PushSettingActivity_ViewBinding implements Unbinder {
  public PushSettingActivity target;

  public View titleBarBackView;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    // findRequiredView throws if the id is missing, and the message names the method that needed
    // it.
    view = Utils.findRequiredView(source, com.by.butter.camera.R.id.title_bar_back, "method 'onBackPressed'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingActivity target = this.target;
    // A null target means unbind has already run. Nulling it before anything else makes any later
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
