/*
 * Connects a LayoutPanel to five buttons found under a source view. Crop mode and scale type are
 * also stored in the panel as TextViews, and every button forwards clicks to a matching panel
 * method. The constructor keeps each found view in a field so unbind can detach its listener
 * later, and unbind can run only once.
 */
package com.by.butter.camera.widget.edit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public final class LayoutPanel_ViewBinding implements Unbinder {
    private LayoutPanel target;

    private View cropModeView;
    private View scaleTypeView;
    private View backgroundColorView;
    private View rotateView;
    private View flipView;

    /**
     * Uses the panel itself as the search root, so the buttons must be descendants of the panel's
     * own view tree.
     */
    @UiThread
    public LayoutPanel_ViewBinding(LayoutPanel target) {
        this(target, target);
    }

    @UiThread
    public LayoutPanel_ViewBinding(final LayoutPanel target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field and
        // method for that error message. DebouncingOnClickListener filters rapid repeated clicks.
        view = Utils.findRequiredView(source, R.id.btn_cropper_mode, "field 'cropModeButton' and method 'onClickCropModeButton'");
        target.cropModeButton = Utils.castView(view, R.id.btn_cropper_mode, "field 'cropModeButton'", TextView.class);
        cropModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCropModeButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cropper_scale_type, "field 'scaleTypeButton' and method 'onClickScaleTypeButton'");
        target.scaleTypeButton = Utils.castView(view, R.id.btn_cropper_scale_type, "field 'scaleTypeButton'", TextView.class);
        scaleTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScaleTypeButton();
            }
        });
        // The remaining three buttons are bound only for clicks; the panel holds no field for
        // them.
        view = Utils.findRequiredView(source, R.id.btn_cropper_color, "method 'onClickBackgroundColorButton'");
        backgroundColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackgroundColorButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cropper_rotate, "method 'onClickRotateButton'");
        rotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRotateButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cropper_flip, "method 'onClickFlipButton'");
        flipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFlipButton();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before anything else, so a second unbind hits the
        // IllegalStateException instead of nulling fields twice.
        LayoutPanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cropModeButton = null;
        target.scaleTypeButton = null;

        // Listeners are removed so the button views stop referencing the panel through the
        // anonymous listeners.
        cropModeView.setOnClickListener(null);
        cropModeView = null;
        scaleTypeView.setOnClickListener(null);
        scaleTypeView = null;
        backgroundColorView.setOnClickListener(null);
        backgroundColorView = null;
        rotateView.setOnClickListener(null);
        rotateView = null;
        flipView.setOnClickListener(null);
        flipView = null;
    }
}
