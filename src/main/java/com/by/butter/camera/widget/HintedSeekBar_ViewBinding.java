/*
 * Assigns HintedSeekBar's three view fields from its layout and clears them again in unbind.
 */
package com.by.butter.camera.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

/**
 * HintedSeekBar 的 ButterKnife ViewBinding 文件
 */

public class HintedSeekBar_ViewBinding implements Unbinder {
    private HintedSeekBar target;

    /**
     * Uses the seek bar itself as the root for lookup, since its layout is inflated into it.
     */
    @UiThread
    public HintedSeekBar_ViewBinding(HintedSeekBar target) {
        this(target, target);
    }


    @UiThread
    public HintedSeekBar_ViewBinding(HintedSeekBar target, View source) {
        this.target = target;

        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sharpenness, "field 'mSeekBar'", SeekBar.class);
        // A missing view with any of these ids makes the lookup fail at bind time instead of
        // leaving a null field.
        target.mConfirm = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HintedSeekBar target = this.target;
        // Each binding can be cleared once, and a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgress = null;
        target.mSeekBar = null;
        target.mConfirm = null;
    }
}
