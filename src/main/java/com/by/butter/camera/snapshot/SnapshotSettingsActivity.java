/*
 * Settings screen for snapshot options. Whenever the user leaves by the title bar back button or
 * the system back key, it reads the chosen visibility index and the save-to-local switch and packs
 * them into a SnapshotConfig. It sends that config to the user API under the "snapshot" key and
 * finishes at once, without waiting for the reply.
 */
package com.by.butter.camera.snapshot;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import app.activity.BaseActivity;
import app.network.callback.CompletableCallback;
import app.remote.api.UserApi;
import com.by.butter.camera.entity.config.user.SnapshotConfig;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.widget.preference.SingleChoicePreference;
import com.by.butter.camera.widget.preference.SwitchPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * This Activity controls two snapshot configuration properties:
 * snapshot video visibility and saving video to local.
 */

public class SnapshotSettingsActivity extends BaseActivity {

    @BindView(R.id.snapshot_settings_single_choice)
    SingleChoicePreference mSingleChoice;

    @BindView(R.id.snapshot_settings_save_video_switch)
    SwitchPreference mSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshot_settings);
        // Binding must follow setContentView, because the bound ids only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
    }

    /**
     * The title bar button and the system back key both land here, and super.onBackPressed is
     * never called, so closing always goes through saveAndFinish.
     */
    @OnClick(R.id.title_bar_back)
    @Override
    public void onBackPressed() {
        saveAndFinish();
    }

    private void saveAndFinish() {
        uploadConfig();

        // finish does not wait for the upload, so onComplete may run after the screen is closed;
        // it only writes a log line.
        finish();
    }

    private void uploadConfig() {
        int selected = mSingleChoice.getSelectedIndex();
        boolean saveToLocal = mSwitch.loadChecked(this);
        SnapshotConfig config = new SnapshotConfig();
        config.setSaveToLocal(saveToLocal);
        // The selected row index is turned into a visibility value by SnapshotConfig's companion,
        // so the row order must match that mapping.
        config.setVisibility(SnapshotConfig.Companion.getVisibilityByIndex(selected));
        // The update runs off the main thread and reports back on it; failures are left to
        // CompletableCallback, and only success is logged.
        UserApi.INSTANCE
                .updateConfig("snapshot", config)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        Logger.log("SnapshotSettingsActivity", "upload config ok");
                    }
                });
    }
}
