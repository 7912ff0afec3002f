/*
 * Wires the effect panel's dismiss and confirm buttons to its onClickDismiss and onClickConfirm
 * handlers, and unbind detaches both listeners and drops the references. Both buttons are looked
 * up as required views, so the panel's layout must contain each id or construction fails.
 */
package com.by.butter.camera.widget.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class EffectPanel_ViewBinding implements Unbinder {
  private EffectPanel target;

  private View dismissButton;

  private View confirmButton;

  @UiThread
  public EffectPanel_ViewBinding(EffectPanel target) {
    this(target, target);
  }

  @UiThread
  public EffectPanel_ViewBinding(final EffectPanel target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_dismiss, "method 'onClickDismiss'");
    dismissButton = view;
    // The debouncing listener drops further taps until the current click has been handled, so a
    // quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onClickConfirm'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second call to unbind throws rather than touching the
    // already nulled buttons.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dismissButton.setOnClickListener(null);
    dismissButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
