/*
 * Binds the registration identification layout to RegisterIdentificationActivity. The constructor
 * puts the name field, avatar and identification view into the activity's fields. It sends
 * debounced taps on the submit button to onClickSubmit. unbind clears those three fields and
 * removes the submit listener, and it can run only once because it nulls target on the first call.
 */
package com.by.butter.camera.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.register.MobileIdentificationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RegisterIdentificationActivity_ViewBinding implements Unbinder {
  public RegisterIdentificationActivity target;

  public View submitView;

  @UiThread
  public RegisterIdentificationActivity_ViewBinding(RegisterIdentificationActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterIdentificationActivity_ViewBinding(final RegisterIdentificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. A mismatch between
    // layout and fields therefore fails at bind time, not later as a null field.
    target.mScreenNameEditText = Utils.findRequiredViewAsType(source, R.id.et_put_nickname, "field 'mScreenNameEditText'", EditText.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.portrait_iv, "field 'mAvatar'", Avatar.class);
    target.mMobileIdentificationView = Utils.findRequiredViewAsType(source, R.id.mobile_identification, "field 'mMobileIdentificationView'", MobileIdentificationView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    submitView = view;
    // The debouncing listener drops quick repeat clicks, in addition to the double-click check
    // inside onClickSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickSubmit();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterIdentificationActivity target = this.target;
    // A null target means the bindings were already cleared. Nulling it first makes a second call
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenNameEditText = null;
    target.mAvatar = null;
    target.mMobileIdentificationView = null;

    // The submit view is held only by this binding, since the activity has no field for it, so it
    // is kept to remove the listener.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
