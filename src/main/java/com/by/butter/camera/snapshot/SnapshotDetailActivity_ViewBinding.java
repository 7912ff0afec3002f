/*
 * Binds the snapshot ViewPager of a SnapshotDetailActivity into its mViewPager field, searching
 * the window's decor view unless a root is passed, and clears that field again on unbind.
 */
package com.by.butter.camera.snapshot;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class SnapshotDetailActivity_ViewBinding implements Unbinder {
    private SnapshotDetailActivity target;

    @UiThread
    public SnapshotDetailActivity_ViewBinding(SnapshotDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SnapshotDetailActivity_ViewBinding(SnapshotDetailActivity target, View source) {
        this.target = target;

        // The lookup fails if no ViewPager with this id exists under source.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.snapshot_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SnapshotDetailActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
