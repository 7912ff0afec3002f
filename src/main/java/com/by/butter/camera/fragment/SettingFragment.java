/*
 * Builds the settings screen and wires each row to its action. onCreateView inflates and binds the
 * layout, then setupItems attaches the row handlers, starts a CacheSizeTask, runs a silent update
 * check and applies any stored AppConfig; a throttled tap on the version label opens the network
 * diagnostic screen, and a long press toggles a one-hour file-logging flag in Preferences. K
 * starts a SettingBackgroundTask and registers for event-bus delivery, which L undoes; while
 * registered, a UserUpdateEvent refreshes mUser and the name row. Renaming, logout and updating
 * each go through a dialog and a Retrofit request whose ApiCallback applies the result.
 */
package com.by.butter.camera.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.by.butter.camera.activity.LoginActivity;
import com.by.butter.camera.api.ApiCallback;
import com.by.butter.camera.api.ApiClient;
import app.remote.api.UserApi;
import com.by.butter.camera.api.service.WatermarkService;
import com.by.butter.camera.debug.NetworkDiagnosticActivity;
import com.by.butter.camera.entity.AppConfig;
import com.by.butter.camera.entity.GlueRenameResult;
import com.by.butter.camera.entity.UpdateEntity;
import com.by.butter.camera.entity.UserEntity;
import com.by.butter.camera.eventbus.EventBusHelper;
import com.by.butter.camera.eventbus.event.UserUpdateEvent;
import com.by.butter.camera.realm.RealmConfigs;
import com.by.butter.camera.utils.AccessTokenProvider;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.utils.Preferences;
import com.by.butter.camera.utils.ThrottledClickListener;
import com.by.butter.camera.utils.ToastUtils;
import com.by.butter.camera.utils.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.utils.dialog.TextInputDialog;
import com.by.butter.camera.widget.UploadableAvatarLayout;
import com.by.butter.camera.widget.preference.UriPreference;
import com.igexin.sdk.PushManager;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class SettingFragment extends BaseFragment {
    /**
     * Also used as the fragment tag when the update dialog is shown.
     */
    private static final String TAG = "SettingFragment";
    /**
     * Vibration length when file logging is switched on; also passed to the ThrottledClickListener
     * on the version label.
     */
    private static final int VIBRATE_ON_MS = 1000;
    /**
     * Shorter vibration that signals file logging was switched off.
     */
    private static final int VIBRATE_OFF_MS = 100;
    @BindView(R.id.avatar_uploader)
    UploadableAvatarLayout mAvatar;
    @BindView(R.id.setting_version)
    TextView mVersionView;
    @BindView(R.id.modify_screen_name)
    UriPreference mModifyScreenNameItem;
    @BindView(R.id.logout)
    UriPreference mLogoutItem;
    @BindView(R.id.clear_cache)
    UriPreference mClearCacheItem;
    @BindView(R.id.benefits)
    UriPreference mBenefits;
    @BindView(R.id.check_update)
    UriPreference mCheckUpdateItem;
    @BindView(R.id.youzan_order)
    UriPreference mYouzanOrder;
    /**
     * Current user; replaced on each UserUpdateEvent and read by updateScreenName and
     * resetScreenName, so it must be set before either runs.
     */
    UserEntity mUser;
    /**
     * Held so the callbacks of the latest dialog can dismiss it or mark it loading; each
     * showResetNameDialog call replaces it.
     */
    private TextInputDialog mResetNameDialog;
    /**
     * Default target of the benefits row; setupItems swaps in the stored AppConfig URL when it is
     * non-empty, and the click handler reads this field at click time.
     */
    private String mBenefitsUrl = "https://api.camera-app.example/public/benefits/index.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must come before any use of the annotated fields below, which are null until
        // then.
        ButterKnife.bind(this, view);

        mVersionView.setText("4.7.3");

        // The avatar layout gets this fragment as its host; onActivityResult later forwards every
        // result to it.
        mAvatar.setHost(this);


        setupItems();

        // Access debug settings
        mVersionView.setOnClickListener(new ThrottledClickListener(3, VIBRATE_ON_MS, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(r(), NetworkDiagnosticActivity.class);
                a(intent);
            }
        }));
        // Toggles logging to file; it counts as on for one hour after being switched on
        mVersionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Context context = view.getContext();
                Vibrator vibrator = (Vibrator) context
                        .getSystemService(Context.VIBRATOR_SERVICE);
                // The stored value is the time logging was switched on, or 0 once it is off.
                // Example: a stored 0 differs from now by far more than 3,600,000 ms, so logging
                // counts as off and this press stores the current time; a value stored 30 minutes
                // ago counts as on and this press stores 0; one stored 90 minutes ago counts as
                // off again.
                long lastFileLogState = Preferences.getLong(context, "debug_log_to_file");
                // Math.abs makes a stored time up to an hour ahead of the clock count as on as
                // well.
                boolean enabled = Math.abs(System.currentTimeMillis() - lastFileLogState) < TimeUnit.HOURS.toMillis(1);
                long fileLogState;

                if (!enabled) {
                    ToastUtils.show(R.string.pasteur_log_to_file_on, Toast.LENGTH_LONG );
                    vibrator.vibrate(VIBRATE_ON_MS);
                    fileLogState = System.currentTimeMillis();
                } else {
                    ToastUtils.show(R.string.pasteur_log_to_file_off, Toast.LENGTH_LONG );
                    vibrator.vibrate(VIBRATE_OFF_MS);
                    fileLogState = 0L;
                }
                Preferences.putLong(context, "debug_log_to_file", fileLogState);

                // Returning false leaves the long press unconsumed, so the framework may still
                // deliver the release as a click to the listener above.
                return false;
            }
        });

        return view;
    }

    /**
     * Starts SettingBackgroundTask through the same execute choice as the cache tasks; K calls it
     * with async set to true.
     */
    private void startBackgroundTask(final boolean async) {
        SettingBackgroundTask task = new SettingBackgroundTask(this, async);
        Void[] params = new Void[0];
        // run through New Relic's AsyncTask instrumentation
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    /**
     * Delivered on the main thread, so the handler can write to the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserUpdateEvent event) {
        mUser = event.user;
        updateScreenName();
    }

    final void updateScreenName() {
        // The row is null before binding and after unbinding, so an event that arrives then only
        // updates mUser.
        if (mModifyScreenNameItem != null) {
            mModifyScreenNameItem.setContent(mUser.getScreenName());
        }
    }

    private void setupItems() {
        mModifyScreenNameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetNameDialog();
            }
        });

        mLogoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });

        // Placeholder text shown until the size is known; CacheSizeTask is given this fragment and
        // started right after.
        mClearCacheItem.setContent(b(R.string.cache_calculating));

        mClearCacheItem.setOnClickListener(new ClearCacheClickListener(this));

        // calculate cache size
        CacheSizeTask cacheSizeTask = new CacheSizeTask(this);
        Void[] params = new Void[0];
        // run through New Relic's AsyncTask instrumentation
        if (!(cacheSizeTask instanceof AsyncTask)) {
            cacheSizeTask.execute(params);
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) cacheSizeTask, params);
        }


        mBenefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a(IntentUtils.createWebIntent(
                        mBenefitsUrl,
                        true,
                        false,
                        false));
            }
        });

        mCheckUpdateItem.setVisibility(View.VISIBLE);
        mCheckUpdateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate(true);
            }
        });
        // Silent check when the screen opens: it updates the row text but shows no toast or
        // dialog.
        checkUpdate(false);


        // Both AppConfig lookups are skipped when no config is stored, leaving the default
        // benefits URL and the order row as the layout sets them.
        AppConfig appConfig = RealmConfigs.queryFirst(AppConfig.class);
        if (appConfig != null) {
            if (!TextUtils.isEmpty(appConfig.getBenefitUrl())){
                mBenefitsUrl = appConfig.getBenefitUrl();
            }
            // The order row is shown only when both title and URL are non-empty; a config with
            // just one of them leaves the row as inflated.
            if (!TextUtils.isEmpty(appConfig.getOrderPageTitle())&&!TextUtils.isEmpty(appConfig.getOrderPageUrl())){
                mYouzanOrder.setVisibility(View.VISIBLE);
                mYouzanOrder.setTitle(appConfig.getOrderPageTitle());
                mYouzanOrder.setUri(appConfig.getOrderPageUrl());
            }
        }

    }

    /**
     * showUpdateDialog is true only for a tap on the row: a newer version then opens the update
     * dialog, and an up-to-date one shows a toast.
     */
    private void checkUpdate(final boolean showUpdateDialog) {
        ApiClient.getRetrofit().create(UserApi.class).getUpdate().enqueue(new ApiCallback<UpdateEntity>(this, false) {
            @Override
            public void onSuccess(Response<UpdateEntity> response) {
                // The response is used only when t_() returns true; a null body changes nothing.
                if (SettingFragment.this.t_()) {
                    final UpdateEntity entity = response.body();
                    if (entity != null) {
                        boolean hasNewVersion = showVersionStatus(entity);
                        if (showUpdateDialog) {
                            if (hasNewVersion) {
                                showUpdateDialog(entity);
                            } else {
                                ToastUtils.show(R.string.setting_already_have_new_version);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the update row text and returns whether the server reports a newer build. Example:
     * version code 762 shows the new-version text with the version name and returns true; 761 or
     * lower shows the up-to-date text and returns false.
     */
    private boolean showVersionStatus(UpdateEntity entity) {
        boolean hasNewVersion = entity.getVersionCode() > 761;
        if (hasNewVersion) {
            mCheckUpdateItem.setContent(a(R.string.setting_new_version, entity.getVersionName()));
        } else {
            mCheckUpdateItem.setContent(b(R.string.setting_already_have_new_version));
        }
        return hasNewVersion;
    }

    /**
     * The dialog has a single action, so any index passed to onAction means the user confirmed
     * logout.
     */
    private void showLogoutDialog() {
        new ButterBottomSheetDialog.Builder(this.r())
                .setTitle(R.string.dialog_choose_confirm_logout)
                .addAction(R.string.dialog_confirm)
                .setCallback(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onAction(int index) {
                        logout();
                    }
                })
                .build()
                .show(u(), m());
    }

    /**
     * Order: unregister the push client id on the server, turn push off, clear the stored user,
     * then start LoginActivity.
     */
    private void logout() {

        // disable remote push
        String token = PushManager.getInstance().getClientid(ButterApplication.getInstance());
        // The callback gets the application context, which stays usable after the screen is
        // finished at the end of this method; its success handler does nothing.
        ApiClient.getRetrofit().create(WatermarkService.class).unregisterClient(token).enqueue(new ApiCallback<Void>(r().getApplicationContext(), true) {
            @Override
            public void onSuccess(Response<Void> response) {
            }
        });

        PushManager.getInstance().turnOffPush(q());

        AccessTokenProvider.clearUser(r());

        Intent intent = new Intent(r(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes the task's existing activities, so LoginActivity is the
        // only one left and back cannot return to settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        r().startActivity(intent);
        r().finish();
    }

    /**
     * Each call starts the background task asynchronously and registers for events; L undoes the
     * registration.
     */
    @Override
    public void K() {
        super.K();
        startBackgroundTask(true);
        EventBusHelper.register(this);
    }

    @Override
    public void L() {
        super.L();
        EventBusHelper.unregister(this);
    }

    @Override
    public String getPageName() {
        return "SettingPage";
    }

    /**
     * Every result goes to the avatar layout unfiltered; this fragment handles no request codes
     * itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mAvatar.handleActivityResult(requestCode, resultCode, data);
    }

    private void showResetNameDialog() {
        mResetNameDialog = new TextInputDialog.Builder(this.q())
                .setCancelable(true)
                .setHint(R.string.common_dialog_reset_name_edit_hint)
                .setConfirmText(R.string.common_dialog_reset_name_confirm_btn_text)
                .setCancelText(R.string.dialog_cancel)
                .setContent(R.string.reset_nickname_content)
                .setTitle(R.string.common_dialog_reset_name_title)
                .setEditable(true)
                .setCallback(new TextInputDialog.Callback() {
                    @Override
                    public void onConfirm(@Nullable String inputText) {
                        // Null or empty input only shows a toast and sends no request.
                        if (TextUtils.isEmpty(inputText)) {
                            com.by.butter.camera.utils.ToastUtils.show(R.string.common_dialog_reset_name_is_empty);
                        } else {
                            resetScreenName(inputText);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (mResetNameDialog != null) {
                            mResetNameDialog.dismiss();
                        }
                    }
                }).build();
        // show is called only when build returned a dialog.
        if (mResetNameDialog != null) {
            mResetNameDialog.show(true);
        }
    }

    private void resetScreenName(final String screenName) {
        // The dialog is put into its loading state before the request is sent; onFinish below
        // dismisses it.
        mResetNameDialog.setLoading(true);
        ApiClient.getRetrofit().create(UserApi.class).resetScreenName(screenName).enqueue(new ApiCallback<GlueRenameResult>(this.q()) {
            @Override
            public void onSuccess(Response<GlueRenameResult> response) {
                GlueRenameResult result = response.body();
                // Status 200 with a user means the rename succeeded, so mUser takes the new name
                // and is saved. Status 1 shows the server's info text. Any other status, or 200
                // without a user, goes to onFailure with a verification-failed ApiException.
                if (result.getStatus() == 200 && result.getUser() != null) {
                    com.by.butter.camera.utils.ToastUtils.show(R.string.reset_name_success);
                    mUser.setScreenName(screenName);
                    AccessTokenProvider.saveUser(SettingFragment.this.r(), mUser);
                } else if (result.getStatus() == 1) {
                    com.by.butter.camera.utils.ToastUtils.show(result.getInfo());
                } else {
                    onFailure(null, new com.by.butter.camera.api.exception.ApiException(getContext().getString(R.string.user_verification_failed)));
                }
            }

            @Override
            public void onFinish() {
                if (mResetNameDialog != null) {
                    mResetNameDialog.dismiss();
                }
            }
        });
    }

    /**
     * show update dialog
     *
     * @param entity data received from server
     */
    private void showUpdateDialog(final UpdateEntity entity) {
        new ButterBottomSheetDialog.Builder(this.q())
                .setTitle(entity.getUpdateFeature())
                .addAction(R.string.dialog_confirm)
                .setCallback(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onAction(int index) {
                        // Opens the app's store listing; if no app handles the market scheme, the
                        // exception is caught and confirming does nothing.
                        Intent intent = IntentUtils.createViewIntent(Uri.parse("market://details?id=com.by.butter.camera"));
                        try {
                            a(intent);
                        } catch (ActivityNotFoundException ignored) {

                        }
                    }
                })
                .build()
                .show(u(), TAG);
    }

}
