/*
 * ButterKnife binding for ShapePanel. The constructor assigns the panel's three bound view fields,
 * passing each one's resource id, field description and expected type. unbind nulls those fields
 * and may run only once; a second call throws IllegalStateException.
 */
package com.by.butter.camera.widget.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class ShapePanel_ViewBinding implements Unbinder {
    private ShapePanel target;

    @UiThread
    public ShapePanel_ViewBinding(ShapePanel target) {
        // The single-argument form uses the panel itself as the view tree to search.
        this(target, target);
    }

    @UiThread
    public ShapePanel_ViewBinding(ShapePanel target, View source) {
        this.target = target;

        target.mBuiltinShapesView = Utils.b(source, R.id.fragment_edit_scrollview, "field 'mBuiltinShapesView'", ScrollView.class);
        target.mShapesView = Utils.b(source, R.id.fragment_edit_shape_common_grid, "field 'mShapesView'", RecyclerView.class);
        target.mPacketListView = Utils.b(source, R.id.fragment_edit_packet_list, "field 'mPacketListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShapePanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBuiltinShapesView = null;
        target.mShapesView = null;
        target.mPacketListView = null;
    }
}
