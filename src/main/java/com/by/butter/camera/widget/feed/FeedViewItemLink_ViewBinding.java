/*
 * Binds FeedViewItemLink's link container and link image by id. unbind clears both and throws if
 * called again.
 */
package com.by.butter.camera.widget.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public final class FeedViewItemLink_ViewBinding implements Unbinder {
    public FeedViewItemLink target;

    @UiThread
    public FeedViewItemLink_ViewBinding(FeedViewItemLink target) {
        this(target, target);
    }

    @UiThread
    public FeedViewItemLink_ViewBinding(FeedViewItemLink target, View source) {
        this.target = target;

        // The link layout is accepted as any ViewGroup; the image must be a ButterDraweeView or
        // the cast fails at bind time.
        target.linkLayout = Utils.findRequiredViewAsType(source, R.id.link_layout, "field 'linkLayout'", ViewGroup.class);
        target.linkImage = Utils.findRequiredViewAsType(source, R.id.link_image, "field 'linkImage'", ButterDraweeView.class);
    }

    @Override
    public void unbind() {
        FeedViewItemLink target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linkLayout = null;
        target.linkImage = null;
    }
}
