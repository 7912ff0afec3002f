/*
 * Connects a ShapePanel to its inflated views. The two-argument constructor looks up each required
 * view under source, writes it into the panel's fields, attaches a debounced click handler that
 * forwards taps on the recent placeholder to the panel, and reads two pixel dimensions from
 * resources. unbind clears those fields and the click handler, and it can succeed only once per
 * binding.
 */
package com.by.butter.camera.widget.edit.panel;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ShapePanel_ViewBinding implements Unbinder {
    private ShapePanel target;

    /**
     * Kept apart from the panel's own field so that unbind can still detach the click listener
     * after recentPlaceholder on the panel has been set to null.
     */
    private View recentPlaceholderView;

    /**
     * Uses the panel as both the target and the root to search, for a panel that is the root of
     * its own layout.
     */
    @UiThread
    public ShapePanel_ViewBinding(ShapePanel target) {
        this(target, target);
    }

    @UiThread
    public ShapePanel_ViewBinding(final ShapePanel target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", MaterialProgressBar.class);
        target.builtinShapesView = Utils.findRequiredViewAsType(source, R.id.fragment_edit_scrollview, "field 'builtinShapesView'", NestedScrollView.class);
        target.shapesView = Utils.findRequiredViewAsType(source, R.id.fragment_edit_shape_common_grid, "field 'shapesView'", RecyclerView.class);
        target.packetsView = Utils.findRequiredViewAsType(source, R.id.fragment_edit_packet_list, "field 'packetsView'", RecyclerView.class);
        target.shapesContainer = Utils.findRequiredViewAsType(source, R.id.shapes_container, "field 'shapesContainer'", ViewGroup.class);

        View view;
        view = Utils.findRequiredView(source, R.id.recent_placeholder, "field 'recentPlaceholder' and method 'onClickRecentPlaceholderHint'");
        target.recentPlaceholder = view;
        recentPlaceholderView = view;
        // Butter Knife's debouncing listener ignores further clicks until a posted re-enable has
        // run, so a quick double tap reaches onClickRecentPlaceholderHint once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRecentPlaceholderHint();
            }
        });
        target.placeholderHint = Utils.findRequiredViewAsType(source, R.id.recent_shape_packet_hint, "field 'placeholderHint'", TextView.class);

        // The dimensions are converted to whole pixels for the current display density, so the
        // panel receives pixel sizes.
        Resources res = source.getContext().getResources();
        target.shapePacketsItemWidth = res.getDimensionPixelSize(R.dimen.contextual_edit_packet_item_width);
        target.shapeListPaddingPixel = res.getDimensionPixelSize(R.dimen.shape_list_padding);
    }

    @Override
    public void unbind() {
        ShapePanel target = this.target;
        // A second call throws here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressView = null;
        target.builtinShapesView = null;
        target.shapesView = null;
        target.packetsView = null;
        target.shapesContainer = null;
        target.recentPlaceholder = null;
        target.placeholderHint = null;

        // The stored reference is used here because target.recentPlaceholder was already cleared
        // above.
        recentPlaceholderView.setOnClickListener(null);
        recentPlaceholderView = null;
    }
}
