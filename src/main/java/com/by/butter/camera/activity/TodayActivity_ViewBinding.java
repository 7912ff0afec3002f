/*
 * Binds TodayActivity's single web view container field from the layout and clears it on unbind.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.TodayWebViewContainer;

public class TodayActivity_ViewBinding<T extends TodayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TodayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if web_view_container is absent or is not a TodayWebViewContainer, naming
    // the field in the message.
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'mWebViewContainer'", TodayWebViewContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, once target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebViewContainer = null;

    this.target = null;
  }
}
