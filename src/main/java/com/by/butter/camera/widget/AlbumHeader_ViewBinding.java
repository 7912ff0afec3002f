/*
 * A ButterKnife binder that copies an AlbumHeader's two required child views into its fields and
 * sets them back to null on unbind. Lookups search the given source view. The first unbind drops
 * the target reference, so a second call throws.
 */
package com.by.butter.camera.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.navigation.ButterTopNavigationLayout;
import com.by.butter.camera.widget.web.WebViewContainer;

import butterknife.internal.Utils;

public class AlbumHeader_ViewBinding implements Unbinder {
  public AlbumHeader target;

  @UiThread
  public AlbumHeader_ViewBinding(AlbumHeader target) {
    // With a single argument, the header itself is the view that is searched.
    this(target, target);
  }

  @UiThread
  public AlbumHeader_ViewBinding(AlbumHeader target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in the message when the id is
    // missing or the view is not of the given class.
    target.mTopNavigationLayout = Utils.findRequiredViewAsType(source, R.id.album_navigation_layout, "field 'mTopNavigationLayout'", ButterTopNavigationLayout.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'mWebViewContainer'", WebViewContainer.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AlbumHeader target = this.target;
    // The target is cleared on the next line, so calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopNavigationLayout = null;
    target.mWebViewContainer = null;
  }
}
