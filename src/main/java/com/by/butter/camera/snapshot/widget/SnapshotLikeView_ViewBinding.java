/*
 * Binds the three views of a SnapshotLikeView by id into its fields and clears them again. The
 * two-argument constructor looks up each view under source and casts it, failing if any is absent.
 * unbind nulls the same fields and works only once per binding.
 */
package com.by.butter.camera.snapshot.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class SnapshotLikeView_ViewBinding implements Unbinder {
    private SnapshotLikeView target;

    /**
     * With no separate source, the view itself is the root that the ids are looked up under.
     */
    @UiThread
    public SnapshotLikeView_ViewBinding(SnapshotLikeView target) {
        this(target, target);
    }

    @UiThread
    public SnapshotLikeView_ViewBinding(SnapshotLikeView target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.snapshot_like_root, "field 'mRoot'", FrameLayout.class);
        target.mLargeLikeIcon = Utils.findRequiredViewAsType(source, R.id.snapshot_like_icon, "field 'mLargeLikeIcon'", ImageView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.heart_container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SnapshotLikeView target = this.target;
        // Clearing target first means a second unbind finds null and throws instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mLargeLikeIcon = null;
        target.mContainer = null;
    }
}
