/*
 * Binds the five views that SearchRecommendationView marks with @BindView by looking up their ids
 * in a source view and assigning them to the target's fields, and sets those fields back to null
 * on unbind. findRequiredView and findRequiredViewAsType throw when an id is missing or has the
 * wrong type, naming the field in the message.
 */
package com.by.butter.camera.search.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.by.butter.camera.R;

import butterknife.internal.Utils;

public class SearchRecommendationView_ViewBinding implements Unbinder {
  public SearchRecommendationView target;

  @UiThread
  public SearchRecommendationView_ViewBinding(SearchRecommendationView target) {
    // The target view itself is used as the source for the lookups.
    this(target, target);
  }

  @UiThread
  public SearchRecommendationView_ViewBinding(SearchRecommendationView target, View source) {
    this.target = target;

    target.mHistoryList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'mHistoryList'", RecyclerView.class);
    target.mHistoryClear = Utils.findRequiredView(source, R.id.history_clear, "field 'mHistoryClear'");
    target.mHotTermsList = Utils.findRequiredViewAsType(source, R.id.hot_words_list, "field 'mHotTermsList'", RecyclerView.class);
    target.mHotWordsPanel = Utils.findRequiredView(source, R.id.hotwords, "field 'mHotWordsPanel'");
    target.mHistoryPanel = Utils.findRequiredView(source, R.id.history, "field 'mHistoryPanel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecommendationView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first so that the check above catches repeated calls.
    this.target = null;

    target.mHistoryList = null;
    target.mHistoryClear = null;
    target.mHotTermsList = null;
    target.mHotWordsPanel = null;
    target.mHistoryPanel = null;
  }
}
