/*
 * Binds the views of a SceneAdapter.SceneViewHolder from an inflated row and clears them again on
 * unbind. The image view and layout are required lookups, while the loading and circle views use a
 * plain findViewById and can end up null, which matches the holder marking all four fields
 * nullable.
 */
package com.by.butter.camera.snapshot;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SceneAdapter$SceneViewHolder_ViewBinding implements Unbinder {
    private SceneAdapter.SceneViewHolder target;

    @UiThread
    public SceneAdapter$SceneViewHolder_ViewBinding(SceneAdapter.SceneViewHolder target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", SimpleDraweeView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.scene_item_layout, "field 'mLayout'", ViewGroup.class);
        target.mLoading = source.findViewById(R.id.scene_loading);
        target.mCircleView = source.findViewById(R.id.circle_view);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneAdapter.SceneViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding instance can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mLayout = null;
        target.mLoading = null;
        target.mCircleView = null;
    }
}
