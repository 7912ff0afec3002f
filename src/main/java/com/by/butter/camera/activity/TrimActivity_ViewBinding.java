/*
 * Looks up the trim screen's trimming strip, player view, OK, cancel and mute views inside a
 * source view and writes them into the activity's fields, then nulls those fields again on unbind.
 * Construction must follow setting the layout, and unbind may run only once.
 */
package com.by.butter.camera.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.VideoTrimmingView;
import com.google.android.exoplayer2.ui.PlayerView;

public class TrimActivity_ViewBinding implements Unbinder {
    public TrimActivity target;

    @UiThread
    public TrimActivity_ViewBinding(TrimActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrimActivity_ViewBinding(TrimActivity target, View source) {
        this.target = target;

        target.mVideoTrimmingView = Utils.findRequiredViewAsType(source, R.id.cutting, "field 'mVideoTrimmingView'", VideoTrimmingView.class);
        target.mLiveView = Utils.findRequiredViewAsType(source, R.id.live, "field 'mLiveView'", PlayerView.class);
        target.mOk = Utils.findRequiredView(source, R.id.ok, "field 'mOk'");
        target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        target.mMute = Utils.findRequiredViewAsType(source, R.id.mute, "field 'mMute'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrimActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVideoTrimmingView = null;
        target.mLiveView = null;
        target.mOk = null;
        target.mCancel = null;
        target.mMute = null;
    }
}
