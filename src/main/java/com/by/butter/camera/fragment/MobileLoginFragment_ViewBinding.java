/*
 * Wires MobileLoginFragment to its layout by looking up the two edit fields and the country label
 * by id and storing them in the fragment's fields. It also attaches click listeners that forward
 * to the fragment's handlers inside tracing enter and exit calls. The four clicked views are kept
 * so unbind can detach their listeners before clearing the fragment's view fields. unbind works
 * once; a second call throws.
 */
package com.by.butter.camera.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MobileLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public MobileLoginFragment target;

  public View viewCountryCode;

  public View viewLogin;

  public View viewFeedback;

  public View viewForgetPassword;

  @UiThread
  public MobileLoginFragment_ViewBinding(final MobileLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mMobileEditText = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'mMobileEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mPasswordEditText'", EditText.class);
    // The country label is both a bound field and a click target, so it is found once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_login_country_num, "field 'mCountryCodeTextView' and method 'onClickCountryCode'");
    target.mCountryCodeTextView = Utils.castView(view, R.id.tv_login_country_num, "field 'mCountryCodeTextView'", TextView.class);
    viewCountryCode = view;
    // The debouncing listener forwards to doClick, skipping repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Enter and exit calls wrap the handler so tracing records the click around it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickCountryCode();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The remaining views only carry handlers, so they are kept in fields solely for unbind to
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_login_ok, "method 'onClickLogin'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickLogin();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClickFeedback'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickFeedback();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClickForgetPassword'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickForgetPassword();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileLoginFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileEditText = null;
    target.mPasswordEditText = null;
    target.mCountryCodeTextView = null;

    // Listeners are removed because each one holds a reference to the fragment.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
