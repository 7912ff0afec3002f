/*
 * Binds a search screen. The edit text, clear button and web view container go into the activity's
 * fields, while the clear, search and back views each call an activity method on click. The clear
 * button is both a field and a click target; the search and back views are click-only. unbind
 * nulls the fields and then removes all three listeners through the references held here.
 */
package com.by.butter.camera.search.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterEditText;
import com.by.butter.camera.widget.web.WebViewContainer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public View clearView;

  public View searchView;

  public View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // An activity is not a View, so lookups start from its window's decor view, which must already
    // hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", ButterEditText.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'clearText'");
    // castView checks the found view against ImageView and throws if it is another type, naming
    // the field.
    target.searchClear = Utils.castView(view, R.id.search_clear, "field 'searchClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.clearText();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'webViewContainer'", WebViewContainer.class);
    // This view is bound only to a method, so it is kept in searchView and never written to the
    // activity.
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.search();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A repeated unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.searchClear = null;
    target.webViewContainer = null;

    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
