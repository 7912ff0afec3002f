/*
 * Fills TemplatesListLayout's bound fields: the template RecyclerView, the loading view and the
 * empty-tips text found by id, plus the expanded loading footer height read in pixels. With the
 * one-argument constructor the layout itself is searched for the views. Each lookup is a required
 * one, so a missing or mistyped view stops the binding. unbind works only once, because it clears
 * this.target and a second call throws; it nulls the three views but leaves
 * expandLoadingFooterHeight as it was.
 */
package com.by.butter.camera.widget.edit.root;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.LoadingView;

public class TemplatesListLayout_ViewBinding implements Unbinder {
    public TemplatesListLayout target;

    @UiThread
    public TemplatesListLayout_ViewBinding(TemplatesListLayout target) {
        this(target, target);
    }

    @UiThread
    public TemplatesListLayout_ViewBinding(TemplatesListLayout target, View source) {
        this.target = target;

        target.templateRecyclerView = Utils.findRequiredViewAsType(source, R.id.templates, "field 'templateRecyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.emptyTipsView = Utils.findRequiredViewAsType(source, R.id.templates_empty_tips, "field 'emptyTipsView'", TextView.class);

        Resources resources = source.getContext().getResources();
        // getDimensionPixelSize gives the dimension as whole pixels for the current screen
        // density.
        target.expandLoadingFooterHeight = resources.getDimensionPixelSize(R.dimen.loading_footer_height_expand);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplatesListLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.templateRecyclerView = null;
        target.loadingView = null;
        target.emptyTipsView = null;

    }
}
