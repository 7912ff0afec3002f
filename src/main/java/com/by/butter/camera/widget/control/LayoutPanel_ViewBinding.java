/*
 * Binds the layout panel's five cropper buttons, storing two of them on the panel as TextViews and
 * sending every button's taps to a matching panel handler, while keeping each view here so unbind
 * can detach its listener.
 */
package com.by.butter.camera.widget.control;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class LayoutPanel_ViewBinding implements Unbinder {
  private LayoutPanel target;

  /**
   * Held only so unbind can clear listeners; the panel gets no field bound for the background
   * color, rotate and flip buttons.
   */
  private View cropModeView;

  private View scaleTypeView;

  private View backgroundColorView;

  private View rotateView;

  private View flipView;

  @UiThread
  public LayoutPanel_ViewBinding(LayoutPanel target) {
    this(target, target);
  }

  @UiThread
  public LayoutPanel_ViewBinding(final LayoutPanel target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cropper_mode, "field 'cropModeButton' and method 'onClickCropModeButton'");
    // castView checks that the found view is a TextView, so a different widget type under this id
    // fails at bind time.
    target.cropModeButton = Utils.castView(view, R.id.btn_cropper_mode, "field 'cropModeButton'", TextView.class);
    cropModeView = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCropModeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cropper_scale_type, "field 'scaleTypeButton' and method 'onClickScaleTypeButton'");
    target.scaleTypeButton = Utils.castView(view, R.id.btn_cropper_scale_type, "field 'scaleTypeButton'", TextView.class);
    scaleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScaleTypeButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cropper_color, "method 'onClickBackgroundColorButton'");
    backgroundColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackgroundColorButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cropper_rotate, "method 'onClickRotateButton'");
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRotateButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cropper_flip, "method 'onClickFlipButton'");
    flipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFlipButton();
      }
    });
  }

  @Override
  public void unbind() {
    LayoutPanel target = this.target;
    // A second unbind throws since target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropModeButton = null;
    target.scaleTypeButton = null;

    // Each listener holds the panel through its captured target, so removing it stops the button
    // views from keeping the panel reachable.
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
