/*
 * Binds one hot word row. The constructor finds the text and icon views in the item view, stores
 * them in the holder's fields and routes taps on the row root to the holder's onClickHotRoot.
 * unbind undoes both, so the holder no longer points at the views and the root no longer calls
 * back into it.
 */
package com.by.butter.camera.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

/**
 * Fills the hot word holder's view fields and wires the row tap to onClickHotRoot.
 */
public class HotWordAdapter$HotWordItemViewHolder_ViewBinding implements Unbinder {
  private HotWordAdapter.HotWordItemViewHolder target;

  /**
   * Held only so that unbind can take the click listener off the row root again.
   */
  private View hotRootView;

  @UiThread
  public HotWordAdapter$HotWordItemViewHolder_ViewBinding(final HotWordAdapter.HotWordItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.hot_text, "field 'contentTextView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.hot_icon, "field 'iconView'", ButterDraweeView.class);
    view = Utils.findRequiredView(source, R.id.hot_root, "method 'onClickHotRoot'");
    hotRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHotRoot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotWordAdapter.HotWordItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;
    target.iconView = null;

    hotRootView.setOnClickListener(null);
    hotRootView = null;
  }
}
