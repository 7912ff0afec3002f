/*
 * Connects MobileResetPasswordActivity to its layout with ButterKnife. The constructor finds four
 * required views, stores them in the activity's fields and attaches debounced click listeners.
 * Those listeners call onClickCountry and onClickSubmit, wrapped in NBS click tracing. unbind
 * undoes this once by clearing the fields and removing both listeners.
 */
package com.by.butter.camera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.register.MobileIdentificationView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MobileResetPasswordActivity_ViewBinding implements Unbinder {
  public MobileResetPasswordActivity target;

  /**
   * Kept so unbind can remove the click listener from the country label.
   */
  public View countryView;

  /**
   * Kept so unbind can remove the click listener from the submit button.
   */
  public View submitButton;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  @UiThread
  public MobileResetPasswordActivity_ViewBinding(MobileResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileResetPasswordActivity_ViewBinding(final MobileResetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.et_put_mobile, "field 'mPhoneNumEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.et_put_password, "field 'mPasswordEditText'", EditText.class);
    // One lookup serves both the bound field and the click handler; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_country_num, "field 'mCountryCodeTextView' and method 'onClickCountry'");
    target.mCountryCodeTextView = Utils.castView(view, R.id.tv_country_num, "field 'mCountryCodeTextView'", TextView.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickCountry();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mMobileIdentificationView = Utils.findRequiredViewAsType(source, R.id.mobile_identification, "field 'mMobileIdentificationView'", MobileIdentificationView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickSubmit();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Nulling target first makes a second unbind throw IllegalStateException instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MobileResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumEditText = null;
    target.mPasswordEditText = null;
    target.mCountryCodeTextView = null;
    target.mMobileIdentificationView = null;

    countryView.setOnClickListener(null);
    countryView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
