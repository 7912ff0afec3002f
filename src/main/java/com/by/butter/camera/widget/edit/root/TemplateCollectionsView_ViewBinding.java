/*
 * Binds the picker's views in the style of Butter Knife. It finds each required view in source,
 * assigns it to the target's field, and wires clicks to the target's handler methods, wrapping
 * each handler between instrumentation enter and exit calls. The clickable views are kept here so
 * unbind can detach their listeners after the target's fields are nulled. The constructor must run
 * before the target uses any bound field, and unbind may run only once.
 */
package com.by.butter.camera.widget.edit.root;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.search.widget.SearchRecommendationView;
import com.by.butter.camera.widget.viewpagerindicator.ButterUnderlinePageIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TemplateCollectionsView_ViewBinding implements Unbinder {
  public TemplateCollectionsView target;

  public View containerView;

  public View cancelSearchView;

  public View closeView;

  public View museumView;

  public View artworksView;

  @UiThread
  public TemplateCollectionsView_ViewBinding(TemplateCollectionsView target) {
    // With a single argument, the target view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public TemplateCollectionsView_ViewBinding(final TemplateCollectionsView target, View source) {
    this.target = target;

    View view;
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", ViewGroup.class);
    // One lookup serves both the mContainer field and its click handler, so the same view is cast
    // and then given a listener.
    view = Utils.findRequiredView(source, com.google.android.material.R.id.container, "field 'mContainer' and method 'onClickedInadvertently'");
    target.mContainer = Utils.castView(view, com.google.android.material.R.id.container, "field 'mContainer'", ViewGroup.class);
    containerView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // fast double taps call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickedInadvertently();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel_button, "field 'mCancelSearchButton' and method 'exitSearchMode'");
    target.mCancelSearchButton = view;
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.exitSearchMode();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'mCloseButton' and method 'onClickedClose'");
    target.mCloseButton = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickedClose();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mSearchRecommendationRoot = Utils.findRequiredViewAsType(source, R.id.search_recommendation, "field 'mSearchRecommendationRoot'", SearchRecommendationView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ButterUnderlinePageIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mSearchTemplatesLayout = Utils.findRequiredViewAsType(source, R.id.search_templates, "field 'mSearchTemplatesLayout'", SearchTemplatesLayout.class);
    // The museum and artworks tabs have no target field; their views are kept only here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.museum, "method 'onClickedMuseum'");
    museumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickedMuseum();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.artworks, "method 'onClickedArtworks'");
    artworksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickedArtworks();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The resource overwrites the field's initial 0 while binding runs, so the recommendation fade
    // has its duration by the time onFinishInflate finishes.
    target.mAnimationDuration = source.getContext().getResources().getInteger(R.integer.default_anim_duration);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateCollectionsView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mContainer = null;
    target.mSearchEdit = null;
    target.mCancelSearchButton = null;
    target.mCloseButton = null;
    target.mSearchRecommendationRoot = null;
    target.mIndicator = null;
    target.mViewpager = null;
    target.mSearchTemplatesLayout = null;

    // Listeners are removed through the kept references, because the target's fields are already
    // null and the tab views never had fields.
    containerView.setOnClickListener(null);
    containerView = null;
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    museumView.setOnClickListener(null);
    museumView = null;
    artworksView.setOnClickListener(null);
    artworksView = null;
  }
}
