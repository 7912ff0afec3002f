/*
 * Wires the views of a SnapshotCameraActivity, found under its window's decor view or a given
 * root, into the activity's fields and routes clicks on the flash, switch camera, settings and
 * back views to the matching activity methods. Every lookup is required, so a missing id fails the
 * binding at construction. The four clickable views are also kept in private fields so unbind can
 * remove their listeners after nulling the activity's fields; after unbind the binding holds no
 * reference to the activity or its views.
 */
package com.by.butter.camera.snapshot;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.permission.PermissionHintLayout;
import com.by.butter.camera.snapshot.widget.CoachTextView;
import com.by.butter.camera.snapshot.widget.RecordingView;
import com.by.butter.camera.widget.SecretTextView;

public class SnapshotCameraActivity_ViewBinding implements Unbinder {
    private SnapshotCameraActivity target;

    @UiThread
    public SnapshotCameraActivity_ViewBinding(SnapshotCameraActivity target) {
        // The decor view is the search root, so the activity's layout has to be in place before
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SnapshotCameraActivity_ViewBinding(SnapshotCameraActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup so the same instance can be cast into a typed field,
        // kept for unbind and given a listener.
        View view;
        target.mCameraPreviewContainer = Utils.findRequiredViewAsType(source, R.id.camera_preview_container, "field 'mCameraPreviewContainer'", FrameLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ViewGroup.class);
        target.mSceneRecyclerView = Utils.findRequiredViewAsType(source, R.id.scene_recycler_view, "field 'mSceneRecyclerView'", RecyclerView.class);
        target.mCameraBtn = Utils.findRequiredView(source, R.id.camera_btn_center, "field 'mCameraBtn'");
        view = Utils.findRequiredView(source, R.id.snapshot_flash, "field 'mFlashView' and method 'toggleFlash'");
        // The activity gets the flash view as an ImageView, while the raw View is the one kept
        // here to carry the listener.
        target.mFlashView = Utils.castView(view, R.id.snapshot_flash, "field 'mFlashView'", ImageView.class);
        flashButton = view;
        // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so
        // rapid taps do not toggle the flash repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toggleFlash();
            }
        });
        view = Utils.findRequiredView(source, R.id.snapshot_switch_camera, "field 'mSwitchView' and method 'toggleSwitch'");
        target.mSwitchView = Utils.castView(view, R.id.snapshot_switch_camera, "field 'mSwitchView'", ImageView.class);
        switchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toggleSwitch();
            }
        });
        view = Utils.findRequiredView(source, R.id.snapshot_setting, "field 'mSettingsView' and method 'onClickSetting'");
        // Settings and back views stay plain Views in the activity, so no cast is needed.
        target.mSettingsView = view;
        settingsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.snapshot_back, "field 'mBackView' and method 'onClickBack'");
        target.mBackView = view;
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBack();
            }
        });
        target.mCameraBorderView = Utils.findRequiredView(source, R.id.camera_btn_border, "field 'mCameraBorderView'");
        target.mRecordingView = Utils.findRequiredViewAsType(source, R.id.recording_view, "field 'mRecordingView'", RecordingView.class);
        target.mSwitchSceneCoachView = Utils.findRequiredView(source, R.id.switch_scene_hint, "field 'mSwitchSceneCoachView'");
        target.mSceneCoachView = Utils.findRequiredViewAsType(source, R.id.coach_scene, "field 'mSceneCoachView'", CoachTextView.class);
        target.mSecretTextView = Utils.findRequiredViewAsType(source, R.id.coach_fullscreen_secret_view, "field 'mSecretTextView'", SecretTextView.class);
        target.mCoachRootView = Utils.findRequiredViewAsType(source, R.id.coach_fullscreen_root, "field 'mCoachRootView'", ViewGroup.class);
        target.mPermissionHintLayout = Utils.findRequiredViewAsType(source, R.id.permission_hint, "field 'mPermissionHintLayout'", PermissionHintLayout.class);
        target.mPermissionLayout = Utils.findRequiredView(source, R.id.permission_hint_layout, "field 'mPermissionLayout'");
    }

    /**
     * Held only so unbind can detach their click listeners; set in the constructor and nulled in
     * unbind.
     */
    private View flashButton;

    private View switchButton;

    private View settingsButton;

    private View backButton;

    @Override
    @CallSuper
    public void unbind() {
        SnapshotCameraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw rather than run again.
        this.target = null;

        target.mCameraPreviewContainer = null;
        target.mRootView = null;
        target.mSceneRecyclerView = null;
        target.mCameraBtn = null;
        target.mFlashView = null;
        target.mSwitchView = null;
        target.mSettingsView = null;
        target.mBackView = null;
        target.mCameraBorderView = null;
        target.mRecordingView = null;
        target.mSwitchSceneCoachView = null;
        target.mSceneCoachView = null;
        target.mSecretTextView = null;
        target.mCoachRootView = null;
        target.mPermissionHintLayout = null;
        target.mPermissionLayout = null;

        // Removing the listeners stops the views from holding anonymous classes that capture the
        // activity.
        flashButton.setOnClickListener(null);
        flashButton = null;
        switchButton.setOnClickListener(null);
        switchButton = null;
        settingsButton.setOnClickListener(null);
        settingsButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
