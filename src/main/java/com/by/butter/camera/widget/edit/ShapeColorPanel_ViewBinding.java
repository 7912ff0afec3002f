/*
 * Binds ShapeColorPanel's shadow radio group by id and clears it on unbind, which throws if
 * bindings were already cleared.
 */
package com.by.butter.camera.widget.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class ShapeColorPanel_ViewBinding implements Unbinder {
    private ShapeColorPanel target;

    @UiThread
    public ShapeColorPanel_ViewBinding(ShapeColorPanel target) {
        this(target, target);
    }

    @UiThread
    public ShapeColorPanel_ViewBinding(ShapeColorPanel target, View source) {
        this.target = target;

        target.mShadowRadioGroup = Utils.findRequiredViewAsType(source, R.id.fragment_edit_modify_shadow_rg, "field 'mShadowRadioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShapeColorPanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShadowRadioGroup = null;
    }
}
