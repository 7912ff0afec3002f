/*
 * Binds the seven views of CameraControlLayout by id, failing if any is missing, and wires the
 * ratio, flash, beauty and facing views to the layout's click handlers. Each clicked view is also
 * kept in a field of this binding, so unbind can detach its listener. unbind nulls the layout's
 * fields, removes those four listeners, and throws if it is called again.
 */
package com.by.butter.camera.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class CameraControlLayout_ViewBinding implements Unbinder {
    private CameraControlLayout target;

    /**
     * Held only so unbind can remove the click listeners set on these views.
     */
    private View ratioClickView;
    private View flashModeClickView;
    private View beautyClickView;
    private View facingClickView;

    @UiThread
    public CameraControlLayout_ViewBinding(CameraControlLayout target) {
        this(target, target);
    }

    @UiThread
    public CameraControlLayout_ViewBinding(final CameraControlLayout target, View source) {
        this.target = target;

        View view;
        target.mShootView = Utils.findRequiredViewAsType(source, R.id.shoot, "field 'mShootView'", ImageView.class);
        // One required lookup serves both the field and the click handler; the description names
        // both for the error message if the id is absent.
        view = Utils.findRequiredView(source, R.id.ratio, "field 'mRatioView' and method 'onClickRatio'");
        target.mRatioView = Utils.castView(view, R.id.ratio, "field 'mRatioView'", ImageView.class);
        ratioClickView = view;
        // The ButterKnife debouncing listener filters out rapid repeat clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRatio();
            }
        });
        view = Utils.findRequiredView(source, R.id.flash_mode, "field 'mFlashModeView' and method 'onClickFlashMode'");
        target.mFlashModeView = Utils.castView(view, R.id.flash_mode, "field 'mFlashModeView'", ImageView.class);
        flashModeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickFlashMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.beautification, "field 'mBeautyView' and method 'onClickBeautification'");
        target.mBeautyView = Utils.castView(view, R.id.beautification, "field 'mBeautyView'", ImageView.class);
        beautyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBeautification();
            }
        });
        view = Utils.findRequiredView(source, R.id.facing, "field 'mFacingView' and method 'onClickFacing'");
        target.mFacingView = Utils.castView(view, R.id.facing, "field 'mFacingView'", ImageView.class);
        facingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickFacing();
            }
        });
        // The hint layout is used as a plain View, so no cast is needed.
        target.mHintLayout = Utils.findRequiredView(source, R.id.camera_hint_layout, "field 'mHintLayout'");
        target.mRingProgress = Utils.findRequiredViewAsType(source, R.id.ring_progress, "field 'mRingProgress'", RingProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraControlLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a second unbind throws at the check above.
        this.target = null;

        target.mShootView = null;
        target.mRatioView = null;
        target.mFlashModeView = null;
        target.mBeautyView = null;
        target.mFacingView = null;
        target.mHintLayout = null;
        target.mRingProgress = null;

        // Removing the listeners drops the anonymous classes that hold the target layout.
        ratioClickView.setOnClickListener(null);
        ratioClickView = null;
        flashModeClickView.setOnClickListener(null);
        flashModeClickView = null;
        beautyClickView.setOnClickListener(null);
        beautyClickView = null;
        facingClickView.setOnClickListener(null);
        facingClickView = null;
    }
}
