/*
 * Binds ShapePanel's progress bar, shape and packet lists, container, recent placeholder and hint
 * by id, and reads two dimension resources into pixel fields. It wires the placeholder's click to
 * onClickRecentPlaceholderHint. unbind nulls the views and detaches that click listener, and it
 * can succeed only once.
 */
package com.by.butter.camera.widget.edit.contextualeditor;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ShapePanel_ViewBinding implements Unbinder {
    public ShapePanel target;

    /**
     * Kept apart from target so that unbind can still reach the placeholder to remove its listener
     * after target is cleared.
     */
    public View recentPlaceholderView;

    @UiThread
    public ShapePanel_ViewBinding(final ShapePanel target) {
        this(target, target);
    }

    @UiThread
    public ShapePanel_ViewBinding(ShapePanel target, View source) {
        this.target = target;

        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", MaterialProgressBar.class);
        target.shapesView = Utils.findRequiredViewAsType(source, R.id.fragment_edit_shape_common_grid, "field 'shapesView'", RecyclerView.class);
        target.packetsView = Utils.findRequiredViewAsType(source, R.id.fragment_edit_packet_list, "field 'packetsView'", RecyclerView.class);
        target.shapesContainer = Utils.findRequiredViewAsType(source, R.id.shapes_container, "field 'shapesContainer'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.recent_placeholder, "field 'recentPlaceholder' and method 'onClickRecentPlaceholderHint'");
        target.recentPlaceholder = view;
        recentPlaceholderView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a burst
        // of taps reaches the panel handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls wrap the panel handler so the click is recorded by the
                // instrumentation.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickRecentPlaceholderHint();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        target.placeholderHint = Utils.findRequiredViewAsType(source, R.id.recent_shape_packet_hint, "field 'placeholderHint'", TextView.class);

        // Read as pixel sizes, so the dimensions are converted and rounded for the current
        // display.
        Resources resources = source.getContext().getResources();
        target.shapePacketsItemWidth = resources.getDimensionPixelSize(R.dimen.contextual_edit_packet_item_width);
        target.shapeListPaddingPixel = resources.getDimensionPixelSize(R.dimen.shape_list_padding);
    }

    @Override
    public void unbind() {
        ShapePanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressView = null;
        target.shapesView = null;
        target.packetsView = null;
        target.shapesContainer = null;
        target.recentPlaceholder = null;
        target.placeholderHint = null;

        // Removing the listener drops the anonymous class's reference to the panel.
        recentPlaceholderView.setOnClickListener(null);
        recentPlaceholderView = null;
    }
}
