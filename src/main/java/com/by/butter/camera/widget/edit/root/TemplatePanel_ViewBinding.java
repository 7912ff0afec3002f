/*
 * Fills TemplatePanel's bound fields: the RecyclerView found under R.id.templates and the
 * thumbnail size read as a pixel dimension. The one-argument constructor searches the panel itself
 * for the view. unbind works only once: it clears the target reference and mTemplates, while
 * mThumbnailSize keeps its value.
 */
package com.by.butter.camera.widget.edit.root;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class TemplatePanel_ViewBinding implements Unbinder {
    public TemplatePanel target;

    @UiThread
    public TemplatePanel_ViewBinding(TemplatePanel target) {
        this(target, target);
    }

    @UiThread
    public TemplatePanel_ViewBinding(TemplatePanel target, View source) {
        this.target = target;

        target.mTemplates = Utils.findRequiredViewAsType(source, R.id.templates, "field 'mTemplates'", RecyclerView.class);

        Resources res = source.getContext().getResources();
        target.mThumbnailSize = res.getDimensionPixelSize(R.dimen.edit_template_panel_thumbnail_size);

    }

    @Override
    @CallSuper
    public void unbind() {
        TemplatePanel target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTemplates = null;

    }
}
