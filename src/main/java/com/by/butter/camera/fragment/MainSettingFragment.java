/*
 * Settings screen that shows the user's screen name, avatar, version and cache size, and lets the
 * user rename, log out, clear the font cache and saved article draft, open the benefits page and
 * check for an app update. Views are bound in onCreateView, and setupItems, run from d(), wires
 * the click handlers and starts background work: a cache-size count, an optional silent update
 * check and a config request that replaces the benefits URL. The user field is loaded in
 * fetchUser, called from K(), and is shared by refreshScreenName, the ProfileChangedEvent handler
 * and editScreenName. Update downloads go through the system DownloadManager, with the last
 * download id kept in preferences so a repeated tap doesn't queue a second one.
 */
package com.by.butter.camera.fragment;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.by.butter.camera.activity.LoginActivity;
import com.by.butter.camera.api.ApiCallback;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.AccountService;
import com.by.butter.camera.api.service.PrivilegeService;
import com.by.butter.camera.api.service.SquareService;
import com.by.butter.camera.debug.NetworkDiagnosticActivity;
import com.by.butter.camera.entity.SquareConfigEntity;
import com.by.butter.camera.entity.UpdateEntity;
import com.by.butter.camera.entity.UserEntity;
import com.by.butter.camera.event.ProfileChangedEvent;
import com.by.butter.camera.util.AppUtils;
import com.by.butter.camera.util.DialogUtils;
import com.by.butter.camera.util.EditorIntents;
import com.by.butter.camera.util.FontFiles;
import com.by.butter.camera.util.MultiClickListener;
import com.by.butter.camera.util.PreferenceUtils;
import com.by.butter.camera.util.ToastUtils;
import com.by.butter.camera.util.UserStore;
import com.by.butter.camera.widget.UploadableAvatarLayout;
import com.by.butter.camera.widget.preference.UriPreference;
import com.igexin.sdk.PushManager;

import retrofit2.Call;
import retrofit2.Response;

public class MainSettingFragment extends BaseFragment {

    private static final String TAG = "MainSettingFragment";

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

    /**
     * Written by the AsyncTask in fetchUser on a background thread and read on the main thread;
     * null until a load succeeds.
     */
    private UserEntity user;

    /**
     * Default page for the benefits item, replaced once the config request in setupItems succeeds.
     */
    private String benefitsUrl = "http://api.app.example/public/benefits/index.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_setting, container, false);
        // Fills the @BindView fields through MainSettingFragment_ViewBinding; a view missing from
        // the layout makes this throw.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // The version label is a fixed string here, not read from the package.
        mVersionView.setText("4.1.0");
        mAvatar.setHost(this);
        setupItems();
        // three taps on the version within a second open the network diagnostics
        mVersionView.setOnClickListener(new MultiClickListener(3, 1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(r(), NetworkDiagnosticActivity.class));
            }
        }));
    }

    /**
     * With useCache true the stored user is tried first and the network is skipped on a hit; only
     * when user is still null is the account fetched and saved back to UserStore. With useCache
     * false and a user already loaded, nothing is fetched. The screen name is refreshed on the
     * main thread only when a user ended up set.
     */
    private void fetchUser(final boolean useCache) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (useCache) {
                    user = UserStore.load(r());
                }
                if (user == null) {
                    final Call<UserEntity> call = ApiClient.getApi().create(PrivilegeService.class).getUser();
                    // A null result leaves user null, and then nothing is saved.
                    user = ApiClient.execute(r(), call, true);
                    if (user != null) {
                        UserStore.save(r(), user);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // refreshScreenName dereferences user, so it is only called when one was found.
                if (user != null) {
                    refreshScreenName();
                }
            }
        }.execute();
    }

    /**
     * event.user must not be null, since refreshScreenName calls getScreenName on it.
     */
    public void onEventMainThread(ProfileChangedEvent event) {
        user = event.user;
        refreshScreenName();
    }

    private void refreshScreenName() {
        // The field is null after unbind, so a late callback does nothing instead of touching a
        // cleared binding.
        if (mModifyScreenNameItem != null) {
            mModifyScreenNameItem.setContent(user.getScreenName());
        }
    }

    private void setupItems() {
        mModifyScreenNameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editScreenName();
            }
        });
        mLogoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        // Placeholder text until the size count below finishes.
        mClearCacheItem.setContent(b(R.string.cache_calculating));
        mClearCacheItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the saved article draft and the font cache off the main thread, then
                // shows the size measured afterwards instead of assuming zero.
                new AsyncTask<Void, Void, Long>() {
                    @Override
                    protected Long doInBackground(Void... params) {
                        PreferenceUtils.putString(r(), "article_draft_html", "");
                        FontFiles.clearCache(r());
                        return FontFiles.getCacheSize(r());
                    }

                    @Override
                    protected void onPostExecute(Long s) {
                        mClearCacheItem.setContent(Formatter.formatFileSize(r(), s));
                    }
                }.execute();
            }
        });

        // Initial size count, run in the background so the measurement doesn't block the main
        // thread.
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                return FontFiles.getCacheSize(r());
            }

            @Override
            protected void onPostExecute(Long s) {
                mClearCacheItem.setContent(Formatter.formatFileSize(r(), s));
            }
        }.execute();

        mBenefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // benefitsUrl is read at click time, so once the config response arrives later
                // clicks open its URL.
                startActivity(EditorIntents.createWebIntent(benefitsUrl, true, false));
            }
        });

        // Only when checks are enabled is the item made visible and given a tap handler; a silent
        // check (no dialog or toast) fills in its text at once.
        if (!AppUtils.isUpdateCheckDisabled(r())) {
            mCheckUpdateItem.setVisibility(View.VISIBLE);
            mCheckUpdateItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkUpdate(true);
                }
            });
            checkUpdate(false);

        }
        // On success, the benefits URL from the returned config replaces the default.
        ApiClient.getSquareApi().create(SquareService.class)
                .getConfig().enqueue(new ApiCallback<SquareConfigEntity>(q()) {
            @Override
            public void onSuccess(Response<SquareConfigEntity> response) {
                benefitsUrl = response.f().getBenefitsUrl();
            }
        });
    }

    /**
     * Whenever an update entity comes back, the item text is updated; showToast marks a user tap,
     * which adds a download dialog for a newer version or a toast saying the app is current. The
     * call from setupItems passes false.
     */
    private void checkUpdate(final boolean showToast) {
        ApiClient.getApi()
                .create(PrivilegeService.class)
                .getUpdate()
                .enqueue(new ApiCallback<UpdateEntity>(this, false) {
                    @Override
                    public void onSuccess(Response<UpdateEntity> response) {
                        if (!y()) {
                            final UpdateEntity updateEntity = response.f();
                            if (updateEntity != null) {
                                final boolean hasNewVersion = applyUpdateInfo(updateEntity);
                                if (showToast) {
                                    if (hasNewVersion) {
                                        showUpdateDialog(updateEntity);
                                    } else {
                                        ToastUtils.show(r(), R.string.setting_already_have_new_version);
                                    }
                                }
                            }
                        }
                    }

                });
    }

    private boolean applyUpdateInfo(UpdateEntity updateEntity) {
        // A version code above 582 counts as newer: 583 gives true and the item shows the new
        // version name, while 582 or lower shows the already-latest text.
        final boolean hasNewVersion = updateEntity.getVersionCode() > 582;
        if (hasNewVersion) {
            mCheckUpdateItem.setContent(getString(R.string.setting_new_version, updateEntity.getVersionName()));
        } else {
            mCheckUpdateItem.setContent(b(R.string.setting_already_have_new_version));
        }
        return hasNewVersion;
    }

    /**
     * After the user confirms, the logout request is sent with the push client id, the local user
     * is cleared without waiting for the response, LoginActivity is started and finish is called
     * on r().
     */
    private void logout() {
        DialogUtils.showLogoutConfirmDialog(
                r(),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                        String clientId = PushManager.getInstance().getClientid(ButterApplication.getInstance());
                        // Built with the application context rather than r(), which is finished
                        // just below; the success handler is empty.
                        ApiClient.getApi().create(AccountService.class).logout(clientId).enqueue(new ApiCallback<Void>(r().getApplicationContext(), true) {
                            @Override
                            public void onSuccess(Response<Void> response) {

                            }
                        });

                        // Local sign-out happens at once, whether or not the server call succeeds.
                        UserStore.clear(r());
                        final Intent intent = new Intent(r(), LoginActivity.class);
                        r().startActivity(intent);
                        r().finish();
                    }
                });
    }

    @Override
    public void K() {
        super.K();
        // Reloads the user each time K() runs, preferring the stored copy.
        fetchUser(true);
        // L() makes the matching d(this) call on the same object.
        b.a.a.c_2.a().a(this);
    }

    @Override
    public void L() {
        super.L();
        b.a.a.c_2.a().d(this);
    }

    @Override
    public String getPageName() {
        return "SettingPage";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, goes to mAvatar, which received this fragment
        // as its host in d().
        mAvatar.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the screen name from the dialog's user is copied into the loaded user, which is then
     * saved; if no user is loaded yet, the change is not stored here. This method doesn't refresh
     * the shown name itself.
     */
    private void editScreenName() {
        DialogUtils.showScreenNameDialog(r(), new DialogUtils.OnUserUpdatedListener() {
            @Override
            public void onUserUpdated(UserEntity user) {
                if (MainSettingFragment.this.user == null) {
                    return;
                }
                MainSettingFragment.this.user.setScreenName(user.getScreenName());
                UserStore.save(r(), MainSettingFragment.this.user);
            }
        });
    }

    /**
     * The confirm button starts the download and closes the dialog; the feature text and the view
     * under it are hidden when the update has no feature text.
     */
    private void showUpdateDialog(final UpdateEntity updateEntity) {
        final Dialog dialog = new Dialog(r(), R.style.ButterWidget_Dialog);
        dialog.setContentView(R.layout.dialog_download_new_version);
        // set dialog width
        int dialogWidth = (int) (r().getResources().getDisplayMetrics().widthPixels * 0.85);
        // Example: a 1080-pixel-wide screen gives a 918-pixel dialog; the int cast drops any
        // fraction.
        dialog.getWindow().setLayout(dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final Button button = (Button) dialog.findViewById(R.id.dialog_confirm_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadUpdate(updateEntity);
                dialog.cancel();
            }
        });
        final TextView versionName = (TextView) dialog.findViewById(R.id.version_name);
        versionName.setText(getString(R.string.setting_new_version, updateEntity.getVersionName()));
        final TextView feature = (TextView) dialog.findViewById(R.id.dialog_feature);
        final TextView underFeature = (TextView) dialog.findViewById(R.id.dialog_under_feature);
        if (TextUtils.isEmpty(updateEntity.getUpdateFeature())) {
            feature.setVisibility(View.GONE);
            underFeature.setVisibility(View.GONE);
        } else {
            feature.setText(updateEntity.getUpdateFeature());
        }
        dialog.show();
    }

    /**
     * Shows a toast and does nothing else while the previous download is pending or running;
     * otherwise queues the APK into the public Downloads folder as photoapp_ plus the version name
     * plus .apk, with a notification that stays after completion.
     */
    private void downloadUpdate(UpdateEntity updateEntity) {
        final String fileName = "photoapp_" + updateEntity.getVersionName() + ".apk";
        final DownloadManager downloadManager = (DownloadManager) r().getSystemService(Context.DOWNLOAD_SERVICE);
        if (isDownloading(downloadManager)) {
            ToastUtils.show(r(), R.string.setting_downloading);
        } else {
            final Uri uri = Uri.parse(updateEntity.getDownloadUrl());
            final DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            final long id = downloadManager.enqueue(request);
            // Saved so isDownloading can find this request on a later tap, even after the screen
            // is recreated.
            PreferenceUtils.putLong(r(), "last_download_id", id);
        }
    }

    /**
     * -1 marks no remembered download. An id the manager no longer knows is reset to -1, a pending
     * or running one returns true, and one in any other state, for example finished or failed, is
     * removed from the manager, which also deletes its file, so a new request can start.
     */
    private boolean isDownloading(DownloadManager downloadManager) {
        long lastDownloadId = PreferenceUtils.getLong(r(), "last_download_id");
        if (lastDownloadId != -1) {
            final DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(lastDownloadId);
            Cursor cursor = downloadManager.query(query);
            try {
                if (cursor.getCount() == 0) {
                    // The manager no longer has this id, so the stored one is cleared.
                    PreferenceUtils.putLong(r(), "last_download_id", -1L);
                } else {
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // a pending or running download is still in progress; any other one is dropped
                        if (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING) {
                            return true;
                        } else {
                            // The stored id is not reset here; the next call finds no row for it
                            // and resets it then.
                            downloadManager.remove(lastDownloadId);
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }
}
