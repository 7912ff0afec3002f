/*
 * Backs the settings screen: it inflates the layout, binds its views, and wires each preference
 * row to its action. Those actions are renaming, logout, clearing the cache, checking for updates,
 * the membership page, avatar upload, and the rows listed in the cached settings config.
 * Cache-size and update lookups run asynchronously and write their results into row labels on the
 * main thread, after checking that the activity is still alive. From onStart to onStop, a
 * subscription keeps the latest user in mUser and refreshes the screen-name row. Rename and avatar
 * changes both go through AccountManager.modifyProfile with a one-field patch.
 */
package com.by.butter.camera.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import app.butter.fragment.BasePermissionFragment;
import app.cache.CacheRealmManager;
import app.account.AccountManager;
import app.scroll.DebouncedClickListener;
import app.artwork.info.dialog.ButterDialog;
import app.font.FontManager;
import app.config.AppIntents;
import app.config.AppPreferences;
import app.collections.AppFolders;
import app.context.wrap.ToastUtil;
import com.by.butter.camera.debug.NetworkDiagnosticActivity;
import com.by.butter.camera.entity.UpdateInfo;
import com.by.butter.camera.entity.config.app.AdditionalSetting;
import com.by.butter.camera.entity.config.app.ClientConfig;
import com.by.butter.camera.entity.config.app.ClientConfigKt;
import com.by.butter.camera.entity.config.app.SettingsConfig;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.entity.user.UserChangesPatch;
import app.network.callback.ResponseCallback;
import app.remote.api.AppApi;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.widget.UploadableAvatarLayout;
import com.by.butter.camera.widget.preference.UriPreference;
import com.by.butter.camera.widget.styled.ButterTextView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.router.FragmentRouteKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 设置页面
 */
@SuppressWarnings("ConstantConditions")
@NBSInstrumented
public class SettingsFragment extends BasePermissionFragment {

    public static final String TAG = "SettingsFragment";

    /**
     * The bound view fields are public so the binding class in this package can assign them in its
     * constructor and null them again on unbind.
     */
    @BindView(R.id.avatar_uploader)
    public UploadableAvatarLayout mAvatar;

    @BindView(R.id.setting_version)
    public ButterTextView mVersionView;

    @BindView(R.id.credit)
    public ButterTextView mCredit;

    @BindView(R.id.modify_screen_name)
    public UriPreference mModifyScreenNameItem;

    @BindView(R.id.logout)
    public UriPreference mLogoutItem;

    @BindView(R.id.clear_cache)
    public UriPreference mClearCacheItem;

    @BindView(R.id.additional_setting_container)
    public ViewGroup mAdditionalSettingContainer;

    @BindView(R.id.check_update)
    public UriPreference mCheckUpdateItem;

    @BindView(R.id.logo)
    public View mLogoView;

    @BindView(R.id.membership_center)
    public UriPreference mMembership;

    /**
     * Created in onStart and disposed in onStop, so the user feed only runs while the fragment is
     * started.
     */
    public Disposable mUserSubscription;
    /**
     * Holds the latest user pushed by the onStart subscription; the rename dialog pre-fills its
     * edit box from this user's name.
     */
    public User mUser;
    /**
     * Marks the row after which extra settings from the cached config are inserted; it is set to
     * the clear-cache row.
     */
    public View mAnchorView;

    /**
     * Kept so the dialog callbacks and resetScreenName can reach the open rename dialog to show
     * progress or dismiss it.
     */
    public ButterDialog mResetNameDialog;

    public NBSTraceUnit mTraceUnit;

    @SuppressWarnings("RedundantThrows")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the traced span covers the
        // base class's setup; the other lifecycle methods bracket super the same way.
        NBSTraceEngine.startTracingInFragment(SettingsFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SettingsFragment.class.getName());
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SettingsFragment.class.getName(), "com.by.butter.camera.fragment.SettingsFragment",container);
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Assigns all @BindView fields; every view access below depends on this running first.
        ButterKnife.bind(this, view);

        // Extra settings are inserted right after this row.
        mAnchorView = mClearCacheItem;
        mVersionView.setTypeface(FontManager.getDefaultNumberTypeface());
        mCredit.setTypeface(FontManager.getDefaultNumberTypeface());
        // The version code passed here (1595) is the same constant that applyUpdateInfo compares
        // against the server's code.
        mVersionView.setText(getString(R.string.setting_version, "7.3.2", 1595));

        mAvatar.setHost(this);
        // The avatar layout reports an uploaded image URI through this callback, which then saves
        // it to the profile.
        mAvatar.setCallback(this::uploadAvatarUrl);


        setupViews();

        // Opens network diagnostics after three taps on the logo within 1000 ms
        mLogoView.setOnClickListener(new DebouncedClickListener(3, 1000, v -> {
            FragmentRouteKt.route(this, new Intent(getActivity(), NetworkDiagnosticActivity.class));
        }));
        NBSFragmentSession.fragmentOnCreateViewEnd(SettingsFragment.class.getName(), "com.by.butter.camera.fragment.SettingsFragment");
        return view;
    }

    private void setupViews() {
        mModifyScreenNameItem.setOnClickListener(v -> showResetNameDialog());
        mLogoutItem.setOnClickListener(v -> showLogoutDialog());
        // Shows a placeholder until the asynchronous size lookup below replaces it with a
        // formatted size.
        mClearCacheItem.setContent(getString(R.string.cache_calculating));
        mClearCacheItem.setOnClickListener(v -> clearCache());
        // Results arrive on the main thread and are dropped once isActivityAlive() is false;
        // errors are only logged.
        AppFolders.INSTANCE.getCacheSizeAsync().observeOn(AndroidSchedulers.mainThread()).subscribe((size) -> {
            if (isActivityAlive()) {
                mClearCacheItem.setContent(Formatter.formatFileSize(getActivity(), size));
            }
        }, Timber::e);
        mCheckUpdateItem.setOnClickListener(v -> fetchUpdateInfo(true));
        Intent mIntent = AppIntents.webIntent(ClientConfigKt.getMembershipUrl(CacheRealmManager.findCached(ClientConfig.class)), true, true);
        mMembership.setUri(mIntent.getDataString());
        // Runs a silent check: it only updates the update row's label and shows no dialog or
        // toast.
        fetchUpdateInfo(false);

        // The settings config comes from the local cache; if nothing is cached, no extra rows are
        // added.
        SettingsConfig settingsConfig = CacheRealmManager.findCached(SettingsConfig.class);
        if (settingsConfig != null) {
            addAdditionalSettings(settingsConfig.getAdditionalSetting());
        }
    }


    @Override
    public String getPageName() {
        return "SettingPage";
    }

    /**
     * The returned disposable is ignored, so the clear runs to completion even if the screen
     * closes; the alive check only guards the label update.
     */
    @SuppressLint("CheckResult")
    private void clearCache() {
        // The stored article draft is reset to an empty string after the cache clear succeeds, and
        // before the result moves to the main thread.
        AppFolders.INSTANCE.clearCacheAsync().doOnSuccess(size -> {
            AppPreferences.putString("article_draft_html", "");
        }).observeOn(AndroidSchedulers.mainThread()).subscribe((size) -> {
            if (isActivityAlive()) {
                mClearCacheItem.setContent(Formatter.formatFileSize(getActivity(), size));
            }
        }, Timber::e);
    }

    private void showLogoutDialog() {
        ButterBottomSheetDialog dialog = new ButterBottomSheetDialog.Builder(getActivity())
                .setTitle(R.string.dialog_choose_confirm_logout)
                .addAction(R.string.dialog_confirm)
                .setListener(new ButterBottomSheetDialog.EmptyCallback() {
                    @Override
                    public void onActionClick(int action) {
                        // The confirm action, the only action added, routes to the logout intent;
                        // dismissing the sheet does nothing.
                        FragmentRouteKt.route(SettingsFragment.this, AppIntents.logoutIntent());
                    }
                })
                .build();
        dialog.show(getFragmentManager(), getTag());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SettingsFragment.class.getName(), "com.by.butter.camera.fragment.SettingsFragment");
        super.onStart();
        // Each emitted user replaces mUser and refreshes the screen-name row; completion and
        // errors are ignored.
        mUserSubscription = AccountManager.INSTANCE.observeUserFromRealm(true, true, new DisposableObserver<User>() {
            @Override
            public void onNext(User user) {
                if (!isActivityAlive()) {
                    return;
                }
                mUser = user;
                updateScreenNameItem();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
        NBSFragmentSession.fragmentStartEnd(SettingsFragment.class.getName(), "com.by.butter.camera.fragment.SettingsFragment");
    }

    @Override
    public void onStop() {
        // Null when onStart has not run yet.
        if (mUserSubscription != null) {
            mUserSubscription.dispose();
        }
        super.onStop();
    }

    private void showResetNameDialog() {
        mResetNameDialog = new ButterDialog.Builder(getContext())
                .setEditable(true)
                .setHint(R.string.common_dialog_reset_name_edit_hint)
                .setEditText(mUser.getName())
                .setConfirmText(R.string.common_dialog_reset_name_confirm_btn_text)
                // create() shows the cancel text as the title, the title as the text and the content on Cancel
                .setCancelText(R.string.common_dialog_reset_name_title)
                .setContent(R.string.dialog_cancel)
                .setTitle(R.string.reset_nickname_content)
                .setAutoDismiss(true)
                .setCallback(new ButterDialog.NoOpCallback() {
                    @Override
                    public void onConfirm(@Nullable String editText) {
                        // An empty or null entry shows a toast and sends no request.
                        if (TextUtils.isEmpty(editText)) {
                            ToastUtil.showTextRes(R.string.common_dialog_reset_name_is_empty);
                        } else {
                            resetScreenName(editText);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (mResetNameDialog != null) {
                            mResetNameDialog.dismiss();
                        }
                    }
                })
                .create();

        // Shown with its edit text selected.
        if (mResetNameDialog != null) {
            mResetNameDialog.showAndSelect(true);
        }
    }

    private void resetScreenName(String screenName) {
        // Shows progress while the request runs; the dialog is dismissed on both success and
        // failure.
        mResetNameDialog.setProgressVisible(true);
        UserChangesPatch patch = new UserChangesPatch.Builder()
                .setScreenName(screenName)
                .build();

        AccountManager.INSTANCE.modifyProfile(patch, new ResponseCallback<User>() {
            @Override
            public void onSuccess(User body) {
                ToastUtil.showTextRes(R.string.reset_name_success);
                dismissDialog();
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                // Keeps the base callback's error handling before closing the dialog.
                super.onError(throwable);
                dismissDialog();
            }

            private void dismissDialog() {
                if (mResetNameDialog != null) {
                    mResetNameDialog.dismiss();
                }
            }
        });
    }

    private void updateScreenNameItem() {
        // The binding sets this field to null on unbind, so the check prevents a crash when a user
        // update arrives after that.
        if (mModifyScreenNameItem != null) {
            mModifyScreenNameItem.setContent(mUser.getName());
        }
    }

    /**
     * When force is false, the server result only relabels the update row. When it is true, as on
     * a tap of the update row, the user also gets either the update dialog or an up-to-date toast.
     */
    private void fetchUpdateInfo(boolean force) {
        AppApi.INSTANCE.getLastVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo body) {
                        // A null body or a gone activity ends the callback before any view is
                        // touched.
                        if (!isActivityAlive() || body == null) {
                            return;
                        }
                        boolean hasNewVersion = applyUpdateInfo(body);
                        if (!force) {
                            return;
                        }
                        if (hasNewVersion) {
                            showUpdateDialog(body);
                        } else {
                            ToastUtil.showTextRes(R.string.setting_already_have_new_version);
                        }
                    }
                });
    }

    private boolean applyUpdateInfo(UpdateInfo info) {
        // The check is a plain greater-than on version codes: a server code of 1600 means a newer
        // version, while 1595 or lower counts as up to date.
        boolean hasNewVersion = info.getVersionCode() > 1595;
        if (hasNewVersion) {
            mCheckUpdateItem.setContent(getString(R.string.setting_new_version, info.getVersionName()));
        } else {
            mCheckUpdateItem.setContent(getString(R.string.setting_already_have_new_version));
        }
        return hasNewVersion;
    }

    private void showUpdateDialog(UpdateInfo info) {
        ButterBottomSheetDialog dialog = new ButterBottomSheetDialog.Builder(this.getContext())
                .setTitle(info.getUpdateFeature())
                .addAction(R.string.dialog_confirm)
                .setListener(new ButterBottomSheetDialog.EmptyCallback() {

                    @Override
                    public void onActionClick(int action) {
                        // Opens the store listing through a market URI; nothing happens if no
                        // intent can be built.
                        Intent storeIntent = AppIntents.uriIntent(Uri.parse(BUTTER_STORE_URL));
                        if (storeIntent == null) {
                            return;
                        }
                        try {
                            FragmentRouteKt.route(SettingsFragment.this, storeIntent);
                        } catch (ActivityNotFoundException e) {
                            // No app can open the store link.
                        }
                    }
                })
                .build();
        dialog.show(getFragmentManager(), TAG);
    }

    private void uploadAvatarUrl(@NonNull String uri) {
        UserChangesPatch patch = new UserChangesPatch.Builder()
                .setAvatarUrl(uri)
                .build();
        // Only success shows a message; failures fall back to the base ResponseCallback handling.
        AccountManager.INSTANCE.modifyProfile(patch, new ResponseCallback<User>() {
            @Override
            public void onSuccess(User body) {
                ToastUtil.showTextRes(R.string.setting_upload_portrait_succeed);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the avatar layout, which handles the image picking it started
        // through setHost.
        mAvatar.handleActivityResult(requestCode, resultCode, data);
    }

    private void addAdditionalSettings(List<AdditionalSetting> settings) {
        if (settings == null) {
            return;
        }
        // If the anchor is not a child of the container, indexOfChild returns -1, and the first
        // item is inserted at position 0.
        int index = mAdditionalSettingContainer.indexOfChild(mAnchorView);

        for (AdditionalSetting setting : settings) {
            UriPreference item = (UriPreference) getLayoutInflater().inflate(R.layout.additional_setting, mAdditionalSettingContainer, false);
            // Pre-incrementing the index keeps the config order. With the anchor at 2, settings A
            // and B go to 3 and 4, both after the anchor.
            mAdditionalSettingContainer.addView(item, ++index);
            item.bindSetting(setting);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(SettingsFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SettingsFragment.class.getName(), "com.by.butter.camera.fragment.SettingsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(SettingsFragment.class.getName(), "com.by.butter.camera.fragment.SettingsFragment");
    }

    /**
     * Package details link handled by a store app; used by the update dialog's confirm action.
     */
    private static final String BUTTER_STORE_URL = "market://details?id=com.by.butter.camera";
}
