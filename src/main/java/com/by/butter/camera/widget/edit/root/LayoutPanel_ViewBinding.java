/*
 * Wires the layout panel's five buttons to click handlers on the panel and stores two of them as
 * TextView fields the panel can update. This binding also holds each button's view so that unbind
 * can detach its listener. Each click goes through a debouncing listener that wraps the handler
 * call in instrumentation enter and exit hooks. unbind clears the two panel fields, removes all
 * five listeners and drops the held views; a second call throws.
 */
package com.by.butter.camera.widget.edit.root;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class LayoutPanel_ViewBinding implements Unbinder {
  public LayoutPanel target;

  /**
   * Held here rather than on the panel, so unbind can remove the click listener set on it.
   */
  public View cropModeView;

  public View scaleTypeView;

  public View backgroundColorView;

  public View rotateView;

  public View flipView;

  @UiThread
  public LayoutPanel_ViewBinding(LayoutPanel target) {
    this(target, target);
  }

  /**
   * target is final so the anonymous listeners below can call its handlers.
   */
  @UiThread
  public LayoutPanel_ViewBinding(final LayoutPanel target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the same instance serves as the typed panel field
    // and as the click source; the message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.btn_cropper_mode, "field 'cropModeButton' and method 'onClickCropModeButton'");
    target.cropModeButton = Utils.castView(view, R.id.btn_cropper_mode, "field 'cropModeButton'", TextView.class);
    cropModeView = view;
    // DebouncingOnClickListener suppresses clicks that follow too quickly, so a rapid double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit hooks surround the handler call and receive the clicked view and this
        // listener.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickCropModeButton();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cropper_scale_type, "field 'scaleTypeButton' and method 'onClickScaleTypeButton'");
    target.scaleTypeButton = Utils.castView(view, R.id.btn_cropper_scale_type, "field 'scaleTypeButton'", TextView.class);
    scaleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickScaleTypeButton();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This button has no panel field and only its handler is bound, so backgroundColorView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_cropper_color, "method 'onClickBackgroundColorButton'");
    backgroundColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickBackgroundColorButton();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cropper_rotate, "method 'onClickRotateButton'");
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickRotateButton();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cropper_flip, "method 'onClickFlipButton'");
    flipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickFlipButton();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    LayoutPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The panel fields go first; then each listener is removed and its view dropped. The listeners
    // capture target, so detaching them stops the buttons from keeping the panel reachable.
    target.cropModeButton = null;
    target.scaleTypeButton = null;

    cropModeView.setOnClickListener(null);
    cropModeView = null;
    scaleTypeView.setOnClickListener(null);
    scaleTypeView = null;
    backgroundColorView.setOnClickListener(null);
    backgroundColorView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    flipView.setOnClickListener(null);
    flipView = null;
  }
}
