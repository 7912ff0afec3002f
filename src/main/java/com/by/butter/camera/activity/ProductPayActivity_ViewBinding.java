/*
 * Binds ProductPayActivity's views: the constructor finds the back button, title, bottom bar
 * layout, product name and amount texts and the payment-type list by id under the given root view
 * and assigns them to the target's fields, and unbind sets them back to null.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.FixedHeightListView;

public class ProductPayActivity_ViewBinding<T extends ProductPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the layout.
    target.mBtnBack = Utils.findRequiredView(source, R.id.btn_bar_back, "field 'mBtnBack'");
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'mBarTitle'", TextView.class);
    target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_bottom_bar_layout, "field 'mBottomBarLayout'", LinearLayout.class);
    target.mPayName = Utils.findRequiredViewAsType(source, R.id.product_pay_name, "field 'mPayName'", TextView.class);
    target.mPayAmount = Utils.findRequiredViewAsType(source, R.id.product_pay_amount, "field 'mPayAmount'", TextView.class);
    target.mPayTypeListView = Utils.findRequiredViewAsType(source, R.id.product_pay_type_listview, "field 'mPayTypeListView'", FixedHeightListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnBack = null;
    target.mBarTitle = null;
    target.mBottomBarLayout = null;
    target.mPayName = null;
    target.mPayAmount = null;
    target.mPayTypeListView = null;

    // Clearing the reference marks the bindings as released.
    this.target = null;
  }
}
