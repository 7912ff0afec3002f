/*
 * Connects the views of BindMobileActivity's layout to its fields and click handlers. The
 * constructor finds each required view by id and casts it. It then attaches debouncing click
 * listeners that call onClickCountry and onClickSubmit, with tracing calls around each. unbind
 * clears the fields and listeners and may run once.
 */
package com.by.butter.camera.activity;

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

public class BindMobileActivity_ViewBinding implements Unbinder {
  public BindMobileActivity target;

  public View countryView;

  public View submitView;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, and the quoted
    // text names the field in that error.
    target.mPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mPhoneNumEditText'", EditText.class);
    target.mPhonePasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPhonePasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.country_num, "field 'mCountryNumberTextView' and method 'onClickCountry'");
    target.mCountryNumberTextView = Utils.castView(view, R.id.country_num, "field 'mCountryNumberTextView'", TextView.class);
    // Both clickable views are kept so unbind can remove their listeners.
    countryView = view;
    // The debouncing listener ignores a second click that arrives before its reset runs, so a
    // quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickCountry();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickSubmit();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumEditText = null;
    target.mPhonePasswordEditText = null;
    target.mCountryNumberTextView = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    countryView.setOnClickListener(null);
    countryView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
