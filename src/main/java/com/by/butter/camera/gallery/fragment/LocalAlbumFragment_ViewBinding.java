/*
 * Binds LocalAlbumFragment's views, its title click and its resource values with ButterKnife at
 * construction, and undoes the view and click bindings in unbind. The superclass binds the
 * inherited fields first and is unbound last.
 */
package com.by.butter.camera.gallery.fragment;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import com.by.butter.camera.R;
import com.by.butter.camera.permission.PermissionHintLayout;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocalAlbumFragment_ViewBinding extends AlbumFragment_ViewBinding {
  public LocalAlbumFragment target;

  public View viewTitleContainer;

  @UiThread
  public LocalAlbumFragment_ViewBinding(final LocalAlbumFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSecondAdView = Utils.findRequiredViewAsType(source, R.id.second_ad, "field 'mSecondAdView'", ButterDraweeView.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.permission_hint_layout, "field 'mPermissionLayout'", PermissionHintLayout.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.title_container, "method 'onClickTitle'");
    viewTitleContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickTitle();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Dimension and integers are read from resources once here; they are plain values, so unbind
    // leaves them set.
    Resources res = source.getContext().getResources();
    target.mLoadingFooterHeight = res.getDimensionPixelSize(R.dimen.loading_footer_height);
    target.mMaximalImportVideoMillis = res.getInteger(R.integer.maximal_import_video_millis);
    target.mMinimalImportVideoMillis = res.getInteger(R.integer.minimal_import_video_millis);
  }

  @Override
  public void unbind() {
    LocalAlbumFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSecondAdView = null;
    target.mPermissionLayout = null;
    target.mContentContainer = null;

    // Removing the listener stops the title view from calling back into the fragment after
    // unbinding.
    viewTitleContainer.setOnClickListener(null);
    viewTitleContainer = null;

    super.unbind();
  }
}
