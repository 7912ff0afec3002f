/*
 * Wires a ButterBottomSheetDialog's title, title line, action container and cancel view from its
 * inflated view, and routes cancel-view taps to onClickCancel. Taps pass through a debouncing
 * listener wrapped in tracing calls. unbind releases the target, the four view fields and the
 * click listener, and throws if it is called a second time.
 */
package com.by.butter.camera.util.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ButterBottomSheetDialog_ViewBinding implements Unbinder {
  public ButterBottomSheetDialog target;

  public View views;

  @UiThread
  public ButterBottomSheetDialog_ViewBinding(final ButterBottomSheetDialog target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitleTextView'", TextView.class);
    target.mTitleLine = Utils.findRequiredView(source, R.id.dialog_title_line, "field 'mTitleLine'");
    target.mActionsContainer = Utils.findRequiredViewAsType(source, R.id.dialog_actions, "field 'mActionsContainer'", ViewGroup.class);
    // The cancel view is kept in its own field so unbind can later detach the click listener it
    // gets here.
    views = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'mCancelView' and method 'onClickCancel'");
    target.mCancelView = Utils.castView(views, R.id.dialog_cancel, "field 'mCancelView'", TextView.class);
    // The debouncing listener ignores repeat taps in quick succession, so a fast double tap does
    // not report onCancel twice.
    views.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View views1) {
        NBSActionInstrumentation.onClickEventEnter(views1, this);
        target.onClickCancel();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ButterBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mTitleLine = null;
    target.mActionsContainer = null;
    target.mCancelView = null;

    // The listener is detached so the cancel view no longer calls into the released dialog.
    views.setOnClickListener(null);
    views = null;
  }
}
