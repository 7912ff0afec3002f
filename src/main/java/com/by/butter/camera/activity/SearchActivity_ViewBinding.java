/*
 * Wires SearchActivity's view fields to views found in an inflated layout and later clears them,
 * following Butter Knife's Unbinder contract. The constructor fills every field from the source
 * view at once, and unbind() nulls those same fields and drops the target, so a binding can be
 * unbound only once.
 */
package com.by.butter.camera.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.SearchRecommendationView;
import com.by.butter.camera.widget.viewpagerindicator.UnderlinePageIndicator;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.search_bar_back, "field 'mBackBtn'", ImageButton.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    // Looked up without a type, so any View subclass is accepted for the search button.
    target.mSearchButton = Utils.findRequiredView(source, R.id.search_button, "field 'mSearchButton'");
    target.mRemoveBtn = Utils.findRequiredViewAsType(source, R.id.search_edit_remove_btn, "field 'mRemoveBtn'", ImageButton.class);
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'mResultLayout'", ViewGroup.class);
    target.mTabPicture = Utils.findRequiredViewAsType(source, R.id.tab_picture, "field 'mTabPicture'", TextView.class);
    target.mTabUser = Utils.findRequiredViewAsType(source, R.id.tab_user, "field 'mTabUser'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", UnderlinePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSearchRecommendationView = Utils.findRequiredViewAsType(source, R.id.search_recommendation, "field 'mSearchRecommendationView'", SearchRecommendationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and throws, which is what makes unbinding a
    // one-time step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBtn = null;
    target.mSearchEdit = null;
    target.mSearchButton = null;
    target.mRemoveBtn = null;
    target.mResultLayout = null;
    target.mTabPicture = null;
    target.mTabUser = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mSearchRecommendationView = null;

    this.target = null;
  }
}
