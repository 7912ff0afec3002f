/*
 * Assigns ElementPanel's five bound view fields by looking up each id under a source view, failing
 * if any id is missing, and nulls them again on unbind. The one-argument constructor searches
 * inside the panel itself. unbind works only once, because it clears target before releasing the
 * fields.
 */
package com.by.butter.camera.widget.control;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class ElementPanel_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks this binding as already released.
     */
    private ElementPanel target;

    @UiThread
    public ElementPanel_ViewBinding(ElementPanel target) {
        this(target, target);
    }

    @UiThread
    public ElementPanel_ViewBinding(ElementPanel target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from source, and its message names the
        // quoted field.
        target.mButtonBubble = Utils.findRequiredView(source, R.id.button_bubble, "field 'mButtonBubble'");
        target.mButtonLabel = Utils.findRequiredView(source, R.id.button_label, "field 'mButtonLabel'");
        target.mButtonShape = Utils.findRequiredView(source, R.id.button_shape, "field 'mButtonShape'");
        target.mButtonMask = Utils.findRequiredView(source, R.id.button_mask, "field 'mButtonMask'");
        target.mMaskElement = Utils.findRequiredView(source, R.id.element_mask, "field 'mMaskElement'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ElementPanel target = this.target;
        // A second unbind fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mButtonBubble = null;
        target.mButtonLabel = null;
        target.mButtonShape = null;
        target.mButtonMask = null;
        target.mMaskElement = null;
    }
}
