/*
 * Binds TemplatePanel's four views, checking three of them against their expected classes, and
 * sets mItemOffset to the filter_item_offset dimension in pixels. unbind clears only the view
 * fields and leaves mItemOffset as it is. A second unbind throws.
 */
package com.by.butter.camera.widget.control;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class TemplatePanel_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks this binding as released.
     */
    private TemplatePanel target;

    @UiThread
    public TemplatePanel_ViewBinding(TemplatePanel target) {
        // The single-argument form uses the panel as its own view root.
        this(target, target);
    }

    @UiThread
    public TemplatePanel_ViewBinding(TemplatePanel target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
        // view is not of the given class.
        target.mTemplates = Utils.findRequiredViewAsType(source, R.id.templates, "field 'mTemplates'", RecyclerView.class);
        target.mMore = Utils.findRequiredView(source, R.id.more, "field 'mMore'");
        target.mMoreTemplateIcon = Utils.findRequiredViewAsType(source, R.id.more_template, "field 'mMoreTemplateIcon'", ButterDraweeView.class);
        target.mMoreTemplateTitle = Utils.findRequiredViewAsType(source, R.id.more_template_title, "field 'mMoreTemplateTitle'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // The panel's item decoration reads this value, so it must be set before the list is laid
        // out; onFinishInflate binds before it adds that decoration.
        target.mItemOffset = res.getDimensionPixelSize(R.dimen.filter_item_offset);

    }

    @Override
    @CallSuper
    public void unbind() {
        TemplatePanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTemplates = null;
        target.mMore = null;
        target.mMoreTemplateIcon = null;
        target.mMoreTemplateTitle = null;
    }
}
