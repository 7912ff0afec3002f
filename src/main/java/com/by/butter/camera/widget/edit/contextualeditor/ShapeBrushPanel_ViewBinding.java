/*
 * Binds ShapeBrushPanel's shadow RadioGroup by id through Butter Knife and sets it back to null on
 * unbind.
 */
package com.by.butter.camera.widget.edit.contextualeditor;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.by.butter.camera.R;

import butterknife.internal.Utils;

public final class ShapeBrushPanel_ViewBinding implements Unbinder {
    public ShapeBrushPanel target;

    @UiThread
    public ShapeBrushPanel_ViewBinding(ShapeBrushPanel target) {
        this(target, target);
    }

    @UiThread
    public ShapeBrushPanel_ViewBinding(ShapeBrushPanel target, View source) {
        this.target = target;

        // Throws if the id is absent from source or the view is not a RadioGroup.
        target.shadowRadioGroup = Utils.findRequiredViewAsType(source, R.id.fragment_edit_modify_shadow_rg, "field 'shadowRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        ShapeBrushPanel target = this.target;
        // Clearing target first makes any later unbind fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shadowRadioGroup = null;
    }
}
