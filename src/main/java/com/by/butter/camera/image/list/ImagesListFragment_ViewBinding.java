/*
 * Finds the fragment's swipe-refresh layout and image list in a given root view and stores them in
 * the fragment's fields; unbind nulls those fields and refuses a second call.
 */
package com.by.butter.camera.image.list;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class ImagesListFragment_ViewBinding implements Unbinder {
    public ImagesListFragment target;

    @UiThread
    public ImagesListFragment_ViewBinding(ImagesListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not of the requested
        // class.
        target.srLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'srLayout'", SwipeRefreshLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.images_list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ImagesListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any repeated unbind hit the check above.
        this.target = null;

        target.srLayout = null;
        target.list = null;
    }
}
