/*
 * Binds FontBrushPanel's shadow, stroke and background buttons by view id through Butter Knife,
 * and clears them again in unbind.
 */
package com.by.butter.camera.widget.edit.contextualeditor;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;

import butterknife.internal.Utils;

public final class FontBrushPanel_ViewBinding implements Unbinder {
    public FontBrushPanel target;

    @UiThread
    public FontBrushPanel_ViewBinding(FontBrushPanel target) {
        // The panel itself is the view searched for its child buttons.
        this(target, target);
    }

    @UiThread
    public FontBrushPanel_ViewBinding(FontBrushPanel target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a Button, so a layout without
        // these ids fails when it is bound.
        target.shadowButton = Utils.findRequiredViewAsType(source, R.id.fragment_edit_shadow, "field 'shadowButton'", Button.class);
        target.strokeButton = Utils.findRequiredViewAsType(source, R.id.fragment_edit_stroke, "field 'strokeButton'", Button.class);
        target.backgroundButton = Utils.findRequiredViewAsType(source, R.id.fragment_edit_background, "field 'backgroundButton'", Button.class);
    }

    @Override
    public void unbind() {
        FontBrushPanel target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shadowButton = null;
        target.strokeButton = null;
        target.backgroundButton = null;
    }
}
