/*
 * Binds the snapshot settings screen's two preference widgets to the activity's fields and sends
 * title bar back clicks to onBackPressed. unbind reverses this once, and a second call throws.
 */
package com.by.butter.camera.snapshot;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.preference.SingleChoicePreference;
import com.by.butter.camera.widget.preference.SwitchPreference;

public class SnapshotSettingsActivity_ViewBinding implements Unbinder {
    private SnapshotSettingsActivity target;

    /**
     * The back button has no field in the activity, so this reference is the only way unbind can
     * reach it to remove its listener.
     */
    private View backView;

    @UiThread
    public SnapshotSettingsActivity_ViewBinding(SnapshotSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SnapshotSettingsActivity_ViewBinding(final SnapshotSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.mSingleChoice = Utils.findRequiredViewAsType(source, R.id.snapshot_settings_single_choice, "field 'mSingleChoice'", SingleChoicePreference.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.snapshot_settings_save_video_switch, "field 'mSwitch'", SwitchPreference.class);
        // This lookup binds a method only, with no field, so the view is kept solely in backView.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onBackPressed'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SnapshotSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call throw at the check above.
        this.target = null;

        target.mSingleChoice = null;
        target.mSwitch = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
