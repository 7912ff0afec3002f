/*
 * Binds WebActivity's views. The constructor fills ten view fields on the activity from the given
 * root and sends debounced taps on the close button to onClickClose. Close is the only view given
 * a listener here, and the title bar back and share views are bound as fields only. unbind,
 * allowed once, nulls all ten fields and detaches the close listener.
 */
package com.by.butter.camera.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.RippleImageView;
import com.by.butter.camera.widget.web.WebViewContainer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  public View closeButton;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.shareRoot = Utils.findRequiredViewAsType(source, R.id.web_share_root, "field 'shareRoot'", ViewGroup.class);
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'webViewContainer'", WebViewContainer.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_progressbar, "field 'progressBar'", ProgressBar.class);
    target.titleBarRoot = Utils.findRequiredViewAsType(source, R.id.title_bar_root, "field 'titleBarRoot'", ViewGroup.class);
    // The close view is both a field and a click target. It is looked up once, stored on the
    // activity as a RippleImageView and kept in closeButton so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_bar_close, "field 'closeView' and method 'onClickClose'");
    // castView throws if the view found is not a RippleImageView, naming the field in the message.
    target.closeView = Utils.castView(view, R.id.title_bar_close, "field 'closeView'", RippleImageView.class);
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickClose();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // placeholder is stored as a plain View, so its type is not checked.
    target.placeholder = Utils.findRequiredView(source, R.id.title_bar_placeholder, "field 'placeholder'");
    target.fullscreenContainer = Utils.findRequiredViewAsType(source, R.id.web_fullscreen_container, "field 'fullscreenContainer'", ViewGroup.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.web_layout_root, "field 'rootView'", ViewGroup.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'backView'", RippleImageView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.web_share_btn, "field 'shareView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks bindings already cleared. Nulling it before clearing fields makes a
    // repeat call throw.
    this.target = null;

    target.shareRoot = null;
    target.webViewContainer = null;
    target.progressBar = null;
    target.titleBarRoot = null;
    target.closeView = null;
    target.placeholder = null;
    target.fullscreenContainer = null;
    target.rootView = null;
    target.backView = null;
    target.shareView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
