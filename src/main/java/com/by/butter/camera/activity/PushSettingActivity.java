/*
 * Shows push notification switches stored in AppPreferences and keeps them in step with the
 * server. Each onResume fetches the user's configs and copies matching keys of any PushConfig into
 * AppPreferences. It then tells every SwitchPreference child to resync. Leaving through the back
 * key or the title bar back button gathers the current value of every known preference into a new
 * PushConfig, uploads it under "push" and finishes. Both paths filter on preferenceNames, so
 * onCreate must fill it before either runs.
 */
package com.by.butter.camera.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import app.activity.BaseActivity;
import com.by.butter.camera.entity.config.Config;
import com.by.butter.camera.entity.config.user.PushConfig;
import app.network.callback.CompletableCallback;
import app.network.callback.ResponseCallback;
import app.remote.api.UserApi;
import app.config.AppPreferences;
import app.context.wrap.ToastUtil;
import com.by.butter.camera.widget.preference.SwitchPreference;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

@NBSInstrumented
public class PushSettingActivity extends BaseActivity {

    public NBSTraceUnit traceUnit;
    @BindView(com.google.android.material.R.id.container)
    public ViewGroup mContainer;
    /**
     * Localized preference keys in the order of preferenceStringIds. Loading and saving both treat
     * this list as the set of keys they accept.
     */
    public List<String> preferenceNames = new LinkedList<>();
    public static final int[] preferenceStringIds = {
            R.string.preference_push_settings_like,
            R.string.preference_push_settings_store,
            R.string.preference_push_settings_ding,
            R.string.preference_push_settings_comment,
            R.string.preference_push_settings_follow
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PushSettingActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        ButterKnife.bind(this);

        // Resolves each string id once. Five ids give five names, and applySwitches ignores any
        // server key outside them.
        for (int res : preferenceStringIds) {
            preferenceNames.add(getString(res));
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PushSettingActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PushSettingActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PushSettingActivity.class.getName());
        super.onResume();
        // Reloading on every resume makes the switches show the server state each time the screen
        // comes back to the foreground, not only on first creation.
        loadPushConfig();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PushSettingActivity.class.getName());
        super.onStop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PushSettingActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The request runs on the io scheduler and its result arrives on the main thread, because
     * applySwitches touches views.
     */
    private void loadPushConfig() {
        UserApi.INSTANCE.getConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<List<Config>>() {
                    @Override
                    public void onSuccess(List<Config> data) {
                        // A null list and null entries are skipped, and configs of other types are
                        // ignored. If several PushConfig entries come back, each is applied in
                        // turn, so later ones overwrite earlier keys.
                        if (data == null) {
                            return;
                        }

                        for (Config config : data) {
                            if (config == null) {
                                continue;
                            }
                            if (config instanceof PushConfig) {
                                applySwitches((PushConfig) config);
                            }
                        }
                    }
                });
    }

    /**
     * A preference that was never stored defaults to true, so a switch the user never touched is
     * saved as enabled.
     */
    private void savePushConfig() {

        PushConfig config = new PushConfig();
        for (int i = 0; i < preferenceNames.size(); i++) {
            boolean enabled = AppPreferences.getBoolean(preferenceNames.get(i), true);
            config.put(preferenceNames.get(i), enabled);
        }
        saveConfig("push", config);
    }

    private void applySwitches(PushConfig switches) {
        // Only keys found in preferenceNames are written, so the server response cannot add
        // unrelated entries to AppPreferences.
        for (String key : switches.keySet()) {
            Boolean enabled = switches.get(key);
            if (preferenceNames.contains(key)) {
                AppPreferences.putBoolean(key, enabled);
            }
        }

        // Writing AppPreferences alone does not change the toggles on screen. Each
        // SwitchPreference that is a direct child of mContainer is told to re-read its value, and
        // nested ones are not reached.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            if (child instanceof SwitchPreference) {
                ((SwitchPreference) child).syncToggle();
            }
        }
    }

    /**
     * On failure this only shows a toast, after the base callback's own error handling. Success is
     * silent and nothing is retried.
     */
    private void saveConfig(String key, Config value) {
        UserApi.INSTANCE.updateConfig(key, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableCallback() {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        ToastUtil.showTextRes(R.string.push_setting_activity_failed_to_set);
                    }
                });
    }

    /**
     * Bound both to the system back key and, through the view binding, to the title bar back
     * button. The upload is started without waiting and the activity finishes at once, so a
     * failure toast can appear after the screen has closed.
     */
    @Override
    @OnClick(R.id.title_bar_back)
    public void onBackPressed() {
        savePushConfig();
        finish();
    }
}
