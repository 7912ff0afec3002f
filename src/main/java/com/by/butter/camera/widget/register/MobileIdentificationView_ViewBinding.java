/*
 * ButterKnife binding for MobileIdentificationView: the constructor finds the code input and the
 * send-again text in the source view, stores them in the target's fields and sends clicks on the
 * send-again view to onClickSendAgain. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.by.butter.camera.widget.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MobileIdentificationView_ViewBinding implements Unbinder {
  public MobileIdentificationView target;

  public View sendAgainView;

  @UiThread
  public MobileIdentificationView_ViewBinding(MobileIdentificationView target) {
    // The target serves as its own search root, so both views must sit inside its hierarchy.
    this(target, target);
  }

  @UiThread
  public MobileIdentificationView_ViewBinding(final MobileIdentificationView target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.identification_code, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_again, "field 'sendAgainTextView' and method 'onClickSendAgain'");
    target.sendAgainTextView = Utils.castView(view, R.id.send_again, "field 'sendAgainTextView'", TextView.class);
    // The send-again view is kept here so unbind can remove its click listener.
    sendAgainView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onClickSendAgain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickSendAgain();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MobileIdentificationView target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.sendAgainTextView = null;

    sendAgainView.setOnClickListener(null);
    sendAgainView = null;
  }
}
