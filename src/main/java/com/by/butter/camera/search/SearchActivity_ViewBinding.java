/*
 * Connects SearchActivity to the views in its window. It fills the edit field, clear button, pager
 * and navigation layout. It also routes the clear, search and back buttons to onClickRemove,
 * onClickSearch and onClickedBack through debounced listeners. Each clicked view is remembered so
 * that unbind can detach its listener and null every field set here, and unbind may run only once.
 */
package com.by.butter.camera.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.navigation.ButterTopNavigationLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View removeButtonView;

  private View searchButtonView;

  private View backButtonView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    // The remove button is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.search_edit_remove_btn, "field 'mRemoveBtn' and method 'onClickRemove'");
    target.mRemoveBtn = Utils.castView(view, R.id.search_edit_remove_btn, "field 'mRemoveBtn'", ImageButton.class);
    removeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRemove();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mNavigationLayout = Utils.findRequiredViewAsType(source, R.id.search_top_navigation_layout, "field 'mNavigationLayout'", ButterTopNavigationLayout.class);
    // The search and back buttons are only click sources and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.search_button, "method 'onClickSearch'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bar_back, "method 'onClickedBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mRemoveBtn = null;
    target.mViewPager = null;
    target.mNavigationLayout = null;

    // Clearing each listener drops the reference it captured to the activity.
    removeButtonView.setOnClickListener(null);
    removeButtonView = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
