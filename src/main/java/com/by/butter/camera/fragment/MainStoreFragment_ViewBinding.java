/*
 * Binds the fragment's web container from the root view passed to ButterKnife.bind and clears it
 * again on unbind.
 */
package com.by.butter.camera.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.web.WebViewContainer;

public class MainStoreFragment_ViewBinding implements Unbinder {
  private MainStoreFragment target;

  @UiThread
  public MainStoreFragment_ViewBinding(MainStoreFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout without R.id.web fails here rather than leaving the
    // field null.
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebViewContainer'", WebViewContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainStoreFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewContainer = null;
  }
}
