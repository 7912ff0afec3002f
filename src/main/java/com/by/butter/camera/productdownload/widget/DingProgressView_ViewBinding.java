/*
 * Binds the pieces of a download progress view: the done image, a Lottie loading animation, the
 * text line, and a cancel control that calls onClickCancel. At bind time it also reads a default
 * animation duration and a default failure hint from resources. unbind nulls the view fields and
 * detaches the cancel listener but leaves the two resource values in place.
 */
package com.by.butter.camera.productdownload.widget;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DingProgressView_ViewBinding implements Unbinder {
  public DingProgressView target;

  public View cancelView;

  @UiThread
  public DingProgressView_ViewBinding(DingProgressView target) {
    this(target, target);
  }

  @UiThread
  public DingProgressView_ViewBinding(final DingProgressView target, View source) {
    this.target = target;

    View view;
    target.dingDoneImageView = Utils.findRequiredViewAsType(source, R.id.ding_done, "field 'dingDoneImageView'", ImageView.class);
    target.loadingAnimationView = Utils.findRequiredViewAsType(source, R.id.ding_loading, "field 'loadingAnimationView'", LottieAnimationView.class);
    target.dingTextContent = Utils.findRequiredViewAsType(source, R.id.ding_text_content, "field 'dingTextContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ding_cancel, "field 'cancelButton' and method 'onClickCancel'");
    // The cancel control is stored as a plain View, so no type check is made for it.
    target.cancelButton = view;
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClickCancel();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Resources come from the source view's context and are read once here, so a later
    // configuration change does not update these two values.
    Resources res = source.getContext().getResources();
    target.defaultDuration = res.getInteger(R.integer.default_anim_duration);
    target.defaultFailureHint = res.getString(R.string.ding_loading_failed_default);
  }

  @Override
  public void unbind() {
    DingProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dingDoneImageView = null;
    target.loadingAnimationView = null;
    target.dingTextContent = null;
    // defaultDuration and defaultFailureHint are not cleared here; they hold plain values rather
    // than views.
    target.cancelButton = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
