/*
 * Binds a SearchTagFragment's list and alternatives view to the views with ids list and alt_view,
 * after the superclass binds its own fields; unbind clears them in the opposite order.
 */
package com.by.butter.camera.search;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class SearchTagFragment_ViewBinding extends SearchFragment_ViewBinding {
    private SearchTagFragment target;

    @UiThread
    public SearchTagFragment_ViewBinding(SearchTagFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mAltView = Utils.findRequiredViewAsType(source, R.id.alt_view, "field 'mAltView'", AlternativesView.class);
    }

    @Override
    public void unbind() {
        SearchTagFragment target = this.target;
        // The target is nulled on the first unbind, so a second unbind throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.mAltView = null;

        super.unbind();
    }
}
