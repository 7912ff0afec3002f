/*
 * Wires a FilterPanel: it binds the filter RecyclerView, routes clicks on the "more" view to
 * onClickMore through a debouncing listener, and loads two pixel dimensions into the panel. unbind
 * clears the list field and removes the click listener. Calling unbind twice throws.
 */
package com.by.butter.camera.widget.control;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class FilterPanel_ViewBinding implements Unbinder {
  private FilterPanel target;

  /**
   * Held only so that unbind can remove the click listener installed on it.
   */
  private View moreButton;

  @UiThread
  public FilterPanel_ViewBinding(FilterPanel target) {
    this(target, target);
  }

  @UiThread
  public FilterPanel_ViewBinding(final FilterPanel target, View source) {
    this.target = target;

    target.filterList = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filterList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.more, "method 'onClickMore'");
    moreButton = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps does not call
    // onClickMore several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both sizes are read through source's context and rounded to whole pixels by
    // getDimensionPixelSize.
    target.thumbnailSize = res.getDimensionPixelSize(R.dimen.control_panel_image_size);
    target.filterItemOffset = res.getDimensionPixelSize(R.dimen.filter_item_offset);
  }

  @Override
  public void unbind() {
    FilterPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two dimension fields are left as they are; only the view reference and the listener are
    // released.
    target.filterList = null;

    moreButton.setOnClickListener(null);
    moreButton = null;
  }
}
