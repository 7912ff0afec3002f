/*
 * Binds FeedViewItemMiniBanner's RecyclerView by id and clears it on unbind, which can run once.
 */
package com.by.butter.camera.widget.feed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class FeedViewItemMiniBanner_ViewBinding implements Unbinder {
    public FeedViewItemMiniBanner target;

    @UiThread
    public FeedViewItemMiniBanner_ViewBinding(FeedViewItemMiniBanner target) {
        this(target, target);
    }

    @UiThread
    public FeedViewItemMiniBanner_ViewBinding(FeedViewItemMiniBanner target, View source) {
        this.target = target;

        // If the id is missing or the view is not a RecyclerView, binding fails here rather than
        // in setupRecyclerView.
        target.mMiniBanner = Utils.findRequiredViewAsType(source, R.id.mini_banner, "field 'mMiniBanner'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedViewItemMiniBanner target = this.target;
        // Nulling this.target first turns a repeated unbind into an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMiniBanner = null;
    }
}
