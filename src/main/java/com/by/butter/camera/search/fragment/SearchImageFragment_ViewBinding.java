/*
 * Binds SearchImageFragment's list, alternatives view and recommendation view by id, after the
 * base binding has filled mLoading. unbind throws on a second call, nulls these three fields, then
 * calls the base unbind, which clears mLoading last.
 */
package com.by.butter.camera.search.fragment;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.search.widget.AlternativesView;
import com.by.butter.camera.search.widget.SearchRecommendationView;

public class SearchImageFragment_ViewBinding extends SearchFragment_ViewBinding {
  private SearchImageFragment target;

  @UiThread
  public SearchImageFragment_ViewBinding(SearchImageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mImagesList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mImagesList'", RecyclerView.class);
    target.mAltView = Utils.findRequiredViewAsType(source, R.id.alt_view, "field 'mAltView'", AlternativesView.class);
    target.mSearchRecommendationView = Utils.findRequiredViewAsType(source, R.id.search_recommendation, "field 'mSearchRecommendationView'", SearchRecommendationView.class);
  }

  @Override
  public void unbind() {
    SearchImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes a repeated unbind fail at the check
    // above; the base unbind keeps its own target and checks it separately.
    this.target = null;

    target.mImagesList = null;
    target.mAltView = null;
    target.mSearchRecommendationView = null;

    super.unbind();
  }
}
