/*
 * Connects a CameraTopControlsLayout to its close, flash mode, ratio and facing buttons. For each
 * one it finds the view by id, casts it into an ImageView field on the target, and sets a
 * debounced listener that calls the matching target handler. Each button view is also kept in this
 * object, so unbind can remove its listener after clearing the target's fields. All four ids are
 * required, so a layout missing any of them throws during construction.
 */
package com.by.butter.camera.gallery.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CameraTopControlsLayout_ViewBinding implements Unbinder {
  public CameraTopControlsLayout target;

  public View closeButtonView;

  public View flashModeButtonView;

  public View ratioButtonView;

  public View facingButtonView;

  @UiThread
  public CameraTopControlsLayout_ViewBinding(CameraTopControlsLayout target) {
    // The layout is passed as its own source, so ids are searched in its own view tree.
    this(target, target);
  }

  @UiThread
  public CameraTopControlsLayout_ViewBinding(final CameraTopControlsLayout target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so that the same view can be both stored in the
    // field and given a listener; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onClickClose'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", ImageView.class);
    closeButtonView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending
    // release, so a double tap calls onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickClose();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.flash_mode, "field 'flashModeView' and method 'onClickFlashMode'");
    // The target field is named flashModeView, while this class holds the same view as
    // flashModeButtonView.
    target.flashModeView = Utils.castView(view, R.id.flash_mode, "field 'flashModeView'", ImageView.class);
    flashModeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickFlashMode();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio, "field 'ratioView' and method 'onClickRatio'");
    target.ratioView = Utils.castView(view, R.id.ratio, "field 'ratioView'", ImageView.class);
    ratioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickRatio();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.facing, "field 'facingView' and method 'onClickFacing'");
    target.facingView = Utils.castView(view, R.id.facing, "field 'facingView'", ImageView.class);
    facingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler is bracketed by the same instrumentation enter and exit calls.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickFacing();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CameraTopControlsLayout target = this.target;
    // A null target means unbind already ran; the check makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.flashModeView = null;
    target.ratioView = null;
    target.facingView = null;

    // Each listener is removed before its reference is dropped, so after unbind no button view
    // holds a listener that captures target.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    flashModeButtonView.setOnClickListener(null);
    flashModeButtonView = null;
    ratioButtonView.setOnClickListener(null);
    ratioButtonView = null;
    facingButtonView.setOnClickListener(null);
    facingButtonView = null;
  }
}
