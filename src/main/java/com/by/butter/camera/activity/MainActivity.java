/*
 * Runs the app's main screen: a ViewPager of four tab fragments, with swiping turned off, switched
 * by a bottom navigation bar, plus startup work such as clearing caches, requesting permissions,
 * loading the profile and prompting for a nickname. The bar's selection callback reaches
 * showFragment, which moves the pager and records selectedMenuIndex. That index is saved with the
 * instance state and read back by setupInitialTab, which otherwise picks the tab from the cached
 * ClientConfig or from the intent's "index" query parameter. MainPagerAdapter builds each page by
 * reflection from indexToFragmentClass and caches the instances, so other methods can reach the
 * follow fragment directly. EventBus subscriptions are live only between onResume and onPause.
 */
package com.by.butter.camera.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.UnreadMessageCountEntity;
import com.by.butter.camera.entity.config.app.AppConfig;
import com.by.butter.camera.entity.config.app.ClientConfig;
import com.by.butter.camera.entity.config.app.ClientConfigKt;
import com.by.butter.camera.entity.ReportReasonGroup;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.entity.user.UserChangesPatch;
import com.by.butter.camera.fragment.MainFollowFragment;
import com.by.butter.camera.service.PreEditService;
import com.by.butter.camera.user.detail.ProfileFragment;
import com.by.butter.camera.widget.PagingDisableViewPager;
import com.by.butter.camera.widget.TouchSensableFrameLayout;
import com.by.butter.camera.widget.navigation.MainNavigationLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.analytics.events.MainEvents;
import app.main.core.base.analytics.startup.StartupTracker;
import app.cache.CacheRealmManager;
import app.cache.RealmConsumer;
import app.launcher.icon.AndroidUtils;
import app.account.AccountManager;
import app.selnoto.AnimationCache;
import app.audio.PlayerManager;
import app.config.AppIntents;
import app.config.AppPreferences;
import app.config.NotificationHelper;
import app.config.ShortcutHelper;
import app.artwork.info.dialog.ButterDialog;
import app.event.logger.LoginManager;
import app.ui.statusbar.StatusBarTinter;
import app.context.wrap.ToastUtil;
import app.analytics2.TrackingReporter;
import app.params.DeviceInfo;
import app.di.AppComponent;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.event.EventBusUtils;
import app.event.model.FlagEvent;
import app.event.model.IdleEvent;
import app.event.model.NullableStringHolder;
import com.by.butter.camera.monitor.MonitorAgent;
import app.network.callback.ResponseCallback;
import app.butter.fragment.BasePermissionFragment;
import app.butter.fragment.ProductPageFragment;
import app.butter.fragment.TemplateSquareFragment;
import app.permission.PermissionUtils;
import com.by.butter.camera.user.detail.ProfilePresenterImpl;
import app.manager.PrivilegeRepository;
import app.push.GetuiPushHelper;
import app.util.AndroidUtilsKt;
import com.by.butter.camera.widget.navigation.NavigationLayoutListeners;
import app.feed.zoom.OverlayManager;
import app.render.pipeline.gl.LicenseManager;
import app.router.RouterKt;
import com.by.butter.camera.util.Logger;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * App 启动界面，显示底部菜单的界面
 */
@NBSInstrumented
public class MainActivity extends AppCompatActivity {

    /**
     * Static bridge used by the nickname dialog's confirm callback; sendScreenName dereferences
     * nicknameDialog, so the dialog must already have been built.
     */
    public static void saveScreenName(MainActivity activity, String name) {
        activity.sendScreenName(name);
    }

    /**
     * Returns null until onCreate assigns the adapter.
     */
    public static MainPagerAdapter getPagerAdapter(MainActivity activity) {
        return activity.pagerAdapter;
    }

    public static void showResetNameDialogFor(MainActivity activity, String alternativeName) {
        activity.showResetNameDialog(alternativeName);
    }

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    public static final String SELECTED_MENU_INDEX_KEY = "selected_menu_index";

    public static final String POPUP_SHOWN_KEY = "popup_shown";

    /**
     * Tab constants match both the ViewPager positions and the keys of indexToFragmentClass.
     */
    public static final int TAB_FOLLOW = 0;

    public static final int TAB_TEMPLATE_SQUARE = 1;

    public static final int TAB_STORE = 2;

    public static final int TAB_MINE = 3;

    /**
     * Checked and requested as one group in onCreate, and checked again in
     * onRequestPermissionsResult.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The four view fields are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.bottom_navigation_view)
    public MainNavigationLayout mBottomNavigationView;
    @BindView(R.id.content)
    public LinearLayout mContent;
    @BindView(R.id.coord_layout)
    public TouchSensableFrameLayout mRootLayout;
    @BindView(R.id.main_view_pager)
    public PagingDisableViewPager mViewPager;
    /**
     * Names as they arrive from the server config and deep links; the recommendation name and key
     * share the same string.
     */
    public static final String TAB_RECOMMENDATION_NAME = "recommendation";//精选
    public static final String TAB_TIMELINE_NAME = "timeline";//关注
    public static final String TAB_TEMPLATE_SQUARE_NAME = "templateSquare";//拍同款
    public static final String TAB_STORE_NAME = "store";//商城
    public static final String TAB_MINE_NAME = "mine";//我的
    public static final String TAB_RECOMMENDATION_KEY = "recommendation"; //精选

    /**
     * 记录当前选中的菜单ID
     */
    public int selectedMenuIndex = -1;

    /**
     * 底部导航栏当前是否可见
     */
    public boolean bottomNavigationVisible = true;

    /**
     * tabNameToIndex maps a name to a bottom tab; tabIndexToName maps a name to a sub-page inside
     * MainFollowFragment; indexToFragmentClass defines the pager pages, and its size sets the page
     * count and the offscreen limit.
     */
    public static final HashMap<String, Integer> tabNameToIndex;
    public static final HashMap<String, Integer> tabIndexToName;
    public static final HashMap<Integer, Class<? extends Fragment>> indexToFragmentClass;

    /**
     * Returns the position-to-fragment-class map, which MainPagerAdapter uses for both getCount
     * and getItem.
     */
    public static HashMap getTabIndexToNameMap() {
        return indexToFragmentClass;
    }

    /**
     * 底部导航所对应的 ViewPager 的适配器
     */
    public MainPagerAdapter pagerAdapter;

    /**
     * Restored in onCreate with a default of true when the bundle lacks the key.
     */
    public boolean popupShown;

    /**
     * Holds the handle returned by findAllAsync; onDestroy removes listeners only when it is a
     * RealmResults.
     */
    public Object unreadMessageSubscription;

    /**
     * Set once the phone-state explanation dialog has been shown, so later permission results go
     * straight to onPermissionsGranted instead of showing it again.
     */
    public boolean permissionDialogShown;

    /**
     * 状态栏染色辅助类
     */
    public StatusBarTinter toolbarHelper;

    /**
     * Tint view added above mContent; hidden on the profile tab and shown on the others.
     */
    public View contentView;

    /**
     * Built in showResetNameDialog and read through getNameDialog by the save and cancel paths.
     */
    public ButterDialog nicknameDialog;
    /**
     * Set to the activity itself in onCreate; the nickname dialog is built with it.
     */
    public Context appContext;


    static {
        // Both recommendation and timeline map to bottom tab 0, the follow tab; the other names
        // each get their own tab.
        tabNameToIndex = new HashMap<>();
        tabNameToIndex.put(TAB_RECOMMENDATION_KEY, 0);
        tabNameToIndex.put(TAB_TIMELINE_NAME, 0);
        tabNameToIndex.put(TAB_TEMPLATE_SQUARE_NAME, 1);
        tabNameToIndex.put(TAB_STORE_NAME, 2);
        tabNameToIndex.put(TAB_MINE_NAME, 3);
        tabIndexToName = new HashMap<>();
        // Keyed by name: timeline opens page 1 of the follow fragment and recommendation opens
        // page 0.
        tabIndexToName.put(TAB_TIMELINE_NAME, 1);
        tabIndexToName.put(TAB_RECOMMENDATION_KEY, 0);

        // Insertion order matches TAB_FOLLOW through TAB_MINE.
        indexToFragmentClass = new HashMap<>();
        indexToFragmentClass.put(0, MainFollowFragment.class);
        indexToFragmentClass.put(1, TemplateSquareFragment.class);
        indexToFragmentClass.put(2, ProductPageFragment.class);
        indexToFragmentClass.put(3, ProfileFragment.class);
    }


    /**
     * 对 uid 哈希取模为 1 且尚未设置过的用户，默认开启高质量图片输出
     */
    private void applyHighOutputImageSetting() {
        // Only logged-in users take part.
        if (!AccountManager.INSTANCE.isUserValid()) {
            return;
        }
        final String key = getString(R.string.preference_high_output_image);
        // Runs only when the preference has never been written, so an explicit user choice is
        // kept.
        if (!AppPreferences.contains(key)) {
            // Java's remainder keeps the sign, so the value is 0 to 9 after abs. For example, a
            // uid hashing to 31 gives 1, and one hashing to -21 gives -1 and then 1; both switch
            // the setting on.
            final int unlucky = Math.abs(AccountManager.INSTANCE.getUid().hashCode() % 10);
            if (unlucky == 1) {
                AppPreferences.putBoolean(key, true);
            }
        }
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // 底部菜单栏界面切换监听器
        mBottomNavigationView.setOnItemSelectedListener(new NavigationLayoutListeners.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int menuId) {
                // Bar selections go through showFragment, which moves the pager and updates
                // selectedMenuIndex.
                selectTabFromBar(MainActivity.this, menuId);
            }
        });
        mBottomNavigationView.setOnItemReSelectedListener(new NavigationLayoutListeners.OnItemReSelectedListener() {
            @Override
            public void onItemReSelected(int menuId) {
                // Tapping the already selected tab posts a local IdleEvent instead of switching.
                EventBusUtils.postLocal(new IdleEvent());
            }
        });

        mBottomNavigationView.setOnClickMainCameraListener(new MainNavigationLayout.CameraClickListener() {
            @Override
            public void onCameraClick() {
                // The camera button opens the gallery template screen and routes only when an
                // intent is returned.
                final Intent intent = AppIntents.galleryTemplateIntent(MainActivity.this, null, false, true);
                if (intent != null) {
                    RouterKt.route(MainActivity.this, intent);
                }
            }
        });
        // Passing true makes the index restored in onCreate win over the config and deep-link
        // choice.
        setupInitialTab(true);

        // 未读消息数量监听器，当前在第一个 tab 时更新关注页的提示点
        unreadMessageSubscription = CacheRealmManager.findAllAsync(UnreadMessageCountEntity.class,
                new RealmConsumer<UnreadMessageCountEntity>() {
                    @Override
                    public void accept(UnreadMessageCountEntity entity) {
                        // The dot updates only while the follow tab is showing; the cached
                        // fragment is null before its page is instantiated, and the instanceof
                        // check covers that case.
                        if (mViewPager.getCurrentItem() == 0) {
                            Fragment fragment = getPagerAdapter(MainActivity.this).getCachedFragment(0);
                            if (fragment instanceof MainFollowFragment) {
                                ((MainFollowFragment) fragment).setDotVisible(entity.getCount() > 0);
                            }
                        }
                    }
                });
    }

    /**
     * 清理 AppConfig 与 ReportReasonGroup 的缓存
     */
    private void registerConfigs() {
        // Clears these cached entries on every activity creation.
        CacheRealmManager.clear(AppConfig.class);
        CacheRealmManager.clear(ReportReasonGroup.class, 0);
    }

    /**
     * 重新加载用户 profile
     */
    private void loadCurrentUser() {
        AccountManager.INSTANCE.fetchProfile(false, new ResponseCallback<User>() {
            @Override
            public void onSuccess(@NotNull User response) {
                // The dialog appears only when the fetched name fails the nickname check; the
                // monitor agent then gets the user id.
                showResetNameDialogFor(MainActivity.this, response.getName());
                MonitorAgent.setUserIdentifier(response.getId());
            }
        });
    }

    /**
     * 在权限请求处理结束后调用
     */
    private void onPermissionsGranted() {
        // Reached after a grant and also on the rationale path in onRequestPermissionsResult, so
        // the profile loads even when permissions are still missing.
        DeviceInfo.INSTANCE.initTelephony(this);
        loadCurrentUser();
    }

    private void showPhoneStatePermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.permission_hint_read_phone_state);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Asks again only for READ_PHONE_STATE, not for the whole PERMISSIONS group.
                PermissionUtils.PermissionChecker.requestPermissions(
                        MainActivity.this,
                        new String[]{Manifest.permission.READ_PHONE_STATE});
            }
        });
        builder.create().show();
        // The flag is set as soon as the dialog is shown, before the user responds.
        permissionDialogShown = true;
    }


    private void refreshFollowFragment() {
        // Null until the follow page has been instantiated by the adapter.
        final Fragment fragment = pagerAdapter.getCachedFragment(TAB_FOLLOW);
        if (fragment != null && fragment instanceof MainFollowFragment) {
            ((MainFollowFragment) fragment).scrollToTop();
        }
    }

    private void clearUnreadMessageCount() {
        CacheRealmManager.clear(UnreadMessageCountEntity.class);
    }

    private void handleIntent(Intent intent) {
        // Routes only when redirectIntent returns an intent; ActivityNotFoundException is caught,
        // so a bad link does not abort onCreate.
        final Intent toActivity = AppIntents.redirectIntent(intent);
        if (toActivity != null) {
            try {
                RouterKt.route(this, toActivity);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NullableStringHolder event) {
        Logger.info("received upload new image event");
        // The event is sticky, so it is removed here; otherwise it would be delivered again on
        // each register in onResume.
        EventBusUtils.removeSticky(event);
        // An empty value switches to the follow tab, opens its timeline page and scrolls it to the
        // top.
        if (TextUtils.isEmpty(event.getValue())) {
            mBottomNavigationView.setSelected(0);
            selectTabByName(TAB_TIMELINE_NAME);
            refreshFollowFragment();
        }
    }

    private void showResetNameDialog(String alternativeName) {
        // Nothing is shown when the current name passes the check.
        if (!AndroidUtils.isValidNickname(alternativeName)) {
            nicknameDialog = new ButterDialog.Builder(appContext)
                    .setEditable(true)//可编辑
                    .setHint(R.string.common_dialog_reset_name_edit_hint)//编辑框默认文字
                    .setConfirmText(R.string.common_dialog_reset_name_confirm_btn_text)
                    // create() shows the cancel text as the title, the title as the text and the content on Cancel
                    .setCancelText(R.string.common_dialog_reset_name_title)
                    .setContent(R.string.dialog_cancel)
                    .setTitle(R.string.reset_nickname_content)
                    .setAutoDismiss(true)//自动消失
                    .setCallback(new ButterDialog.NoOpCallback() {
                        @Override
                        public void onConfirm(@Nullable String nickName) {
                            // Empty input shows a toast and saves nothing.
                            if (TextUtils.isEmpty(nickName)) {
                                ToastUtil.showTextRes(R.string.common_dialog_reset_name_is_empty);
                            } else {
                                saveScreenName(MainActivity.this, nickName);
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Null-checked because the dialog field may not have been set.
                            if (getNameDialog(MainActivity.this) != null) {
                                getNameDialog(MainActivity.this).dismiss();
                            }
                        }
                    }).create();
            if (nicknameDialog != null) {
                nicknameDialog.showAndSelect(true);
            }
        }
    }

    /**
     * 根据给定的 tabName (由服务器配置指定) 获得对应的 tabIndex
     *
     * @param tabName 服务器给定的tab名字
     * @return tabIndex 映射成指定的整数
     */
    private int getTabIndex(final String tabName) {
        // Unknown or null names fall back to 0, because containsKey fails for them. For example,
        // "store" gives 2 and "abc" gives 0.
        return tabNameToIndex.containsKey(tabName) ? tabNameToIndex.get(tabName) : 0;
    }

    private void selectTabByName(final String tabName) {
        // This has an effect only once the follow fragment is cached; names missing from
        // tabIndexToName are ignored. For example, "timeline" selects page 1.
        final Fragment fragment = pagerAdapter.getCachedFragment(0);
        if (fragment != null && fragment instanceof MainFollowFragment) {
            final MainFollowFragment following = (MainFollowFragment) fragment;
            if (tabIndexToName.containsKey(tabName)) {
                final int index = tabIndexToName.get(tabName);
                following.selectPage(index);
            }
        }
    }

    /**
     * 保存用户昵称
     */
    private void sendScreenName(final String name) {
        // Shows progress on the dialog while the profile update is in flight.
        nicknameDialog.setProgressVisible(true);
        final UserChangesPatch patch = new UserChangesPatch.Builder()
                .setScreenName(name)
                .build();
        // Success and error both end with the dialog dismissed; error also runs the base
        // callback's handling first.
        AccountManager.INSTANCE.modifyProfile(patch, new ResponseCallback<User>() {
            @Override
            public void onSuccess(@NotNull User response) {
                ToastUtil.showTextRes(R.string.reset_name_success);
                dismissDialog();
            }

            @Override
            public void onError(@NotNull Throwable t) {
                super.onError(t);
                dismissDialog();
            }

            private void dismissDialog() {
                if (getNameDialog(MainActivity.this) != null) {
                    getNameDialog(MainActivity.this).dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 先询问当前 fragment 是否拦截了 back
        final Fragment fragment = getPagerAdapter(this).getCachedFragment(selectedMenuIndex);
        if (fragment instanceof BasePermissionFragment) {
            // The current tab fragment gets the first chance to consume back.
            if (((BasePermissionFragment) fragment).onBackPressed()) {
                return;
            }
        }

        // If the cached config asks for the splash to always show, back finishes normally;
        // otherwise the task moves to the background and the activity stays alive.
        if (ClientConfigKt.getSplashAlwaysShow(CacheRealmManager.findCached(ClientConfig.class))) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * Trace handle field for the NBS instrumentation.
     */
    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate so the whole creation is timed.
        NBSTraceEngine.startTracing(MainActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Restores the tab index and popup flag from the saved state.
            selectedMenuIndex = savedInstanceState.getInt(SELECTED_MENU_INDEX_KEY);
            popupShown = savedInstanceState.getBoolean(POPUP_SHOWN_KEY, true);
        }

        AndroidUtilsKt.setLightNavigationBar(this);
        toolbarHelper = new StatusBarTinter(this);
        // Keeps the returned tint view so showFragment can toggle its visibility.
        contentView = toolbarHelper.addTintView(mContent);
        mRootLayout.setFitsSystemWindows(false);
        GetuiPushHelper.INSTANCE.startPush();

        // appContext is the activity itself, used later to build the nickname dialog.
        appContext = this;
        Logger.info("saved bundle:" + savedInstanceState);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // The offscreen limit equals the page count, 4, so every tab page stays alive once
        // created.
        mViewPager.setOffscreenPageLimit(indexToFragmentClass.size());
        mViewPager.setAdapter(pagerAdapter);
        // Swiping is off; only the bottom bar changes pages.
        mViewPager.setPagingEnabled(false);
        registerConfigs();
        // Listeners and the initial tab need the pager and adapter set up by the lines above.
        setupListeners();
        applyHighOutputImageSetting();

        ShortcutHelper.INSTANCE.publishShortcuts(this);
        AnimationCache.INSTANCE.preload(ButterApplication.getInstance(), R.raw.doubleclick_like);

        // With permissions held, the init runs at once; otherwise it waits for
        // onRequestPermissionsResult.
        if (PermissionUtils.PermissionChecker.hasPermissions(this, PERMISSIONS)) {
            onPermissionsGranted();
        } else {
            PermissionUtils.PermissionChecker.requestPermissions(this, PERMISSIONS);
        }
        LoginManager.INSTANCE.checkAuthorization();
        NotificationHelper.cancelNotificationFromIntent(getIntent());

        // 启动清除 font 缓存
        Logger.info("delete font cache");
        // Syncs shape packets, then clears cached privileges.
        PrivilegeRepository.INSTANCE.syncShapePackets();
        PrivilegeRepository.INSTANCE.clearPrivileges();

        // sense me 授权
        if (LicenseManager.activate(this)) {
            Logger.info("sense me license valid!");
        }

        StartupTracker.INSTANCE.track();

        // 启动预编辑服务
        final Intent preEdit = new Intent(this, PreEditService.class);
        // Starts the pre-edit service on every creation of this activity.
        startService(preEdit);

        // Deep-link redirection runs only for the launch intent; onNewIntent does not call
        // handleIntent.
        handleIntent(getIntent());
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onNewIntent(Intent intent) {
        // A null intent keeps the previous one, so tab selection and notification cancel use the
        // old intent.
        if (intent != null) {
            setIntent(intent);
        }
        // Passing false ignores the saved index, so a new intent picks the tab from config or its
        // URI.
        setupInitialTab(false);
        NotificationHelper.cancelNotificationFromIntent(getIntent());
    }

    @SuppressWarnings({"unused", "MethodMayBeStatic"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedNavigationBarEvent(FlagEvent event) {
        // Shows or hides the bottom bar on request from a FlagEvent.
        setBottomNavigationVisible(event.flag);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After a grant, after a shown rationale, or once the explanation dialog has been shown,
        // init proceeds. Otherwise the dialog is shown only if phone state is still denied; if
        // only storage is denied with no rationale, nothing happens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 利用 shouldShowRequestPermissionRationale 来判断用户授权时时候点的 "不再提醒"
        if (PermissionUtils.PermissionChecker.hasPermissions(this, PERMISSIONS)) {
            onPermissionsGranted();
        } else if (PermissionUtils.PermissionChecker.shouldShowRationale(this, PERMISSIONS) || permissionDialogShown) {
            onPermissionsGranted();
        } else {
            // 简单的判断电话权限是否后续申请
            final int checkResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                showPhoneStatePermissionDialog();
            }
        }
    }

    /**
     * Static accessor used from the dialog callbacks.
     */
    public static ButterDialog getNameDialog(MainActivity activity) {
        return activity.nicknameDialog;
    }

    /**
     * Static bridge from the bar listener to showFragment.
     */
    public static void selectTabFromBar(MainActivity activity, int menuId) {
        activity.showFragment(menuId);
    }

    /**
     * 选中初始 tab
     *
     * @param isSavedInstance 是否优先使用保存的菜单索引
     */
    private void setupInitialTab(boolean isSavedInstance) {
        if (isSavedInstance) {
            final int savedState = selectedMenuIndex;
            // View.NO_ID is -1, the field's initial value, so this branch runs only after a
            // restore. The bar gets the saved index, but selectedMenuIndex is set to 0 first, so
            // showFragment(0) matches it and returns after moving the pager to page 0.
            if (savedState != View.NO_ID) {
                selectedMenuIndex = 0;
                mBottomNavigationView.setSelected(savedState);
                showFragment(selectedMenuIndex);
                return;
            }
        }

        // Defaults are the follow tab with no auto-locate event.
        final ClientConfig clientConfig = CacheRealmManager.findCached(ClientConfig.class);
        boolean shouldReportEvent = false;
        int tabIndex = TAB_FOLLOW;
        String tabName = TAB_RECOMMENDATION_KEY; // 默认哪一个 fragment
        if (clientConfig != null) {
            tabName = clientConfig.getMain();
            tabIndex = getTabIndex(tabName);
            shouldReportEvent = true;
            // Any tab other than follow resets tabName, so only follow-tab names reach
            // selectTabByName.
            if (tabIndex != TAB_FOLLOW) {
                tabName = TAB_RECOMMENDATION_KEY;
            }
        }

        // 查阅是否包含了指定进入的 tab 信息
        Uri uri = null;
        if (getIntent() != null) {
            uri = getIntent().getData();
        }

        TrackingReporter.INSTANCE.trackUriOpening(getIntent());

        // A URI overrides the config; a missing "index" parameter gives null and so tab 0, and it
        // turns off the auto-locate report.
        if (uri != null) {
            tabName = uri.getQueryParameter("index");
            tabIndex = getTabIndex(tabName);
            shouldReportEvent = false;
            if (tabIndex != TAB_FOLLOW) {
                tabName = TAB_RECOMMENDATION_KEY;
            }
        }
        // The bar is set to the chosen tab.
        mBottomNavigationView.setSelected(tabIndex);

        // The event is reported only when the config chose the tab and no URI overrode it.
        if (shouldReportEvent) {
            // 有服务器配置且没有 uri 时才意味着自动定位
            MainEvents.INSTANCE.reportAutoLocateBottom(tabIndex);
        }
        // For example, a config main of "timeline" gives tab 0 with the name kept, so page 1 of
        // the follow fragment is selected; "recommendation" needs no extra step.
        if (tabIndex == TAB_FOLLOW&&!TAB_RECOMMENDATION_KEY.equals(tabName)) {
            selectTabByName(tabName);
        }
    }

    /**
     * 选择目前需要展示的 tab
     *
     * @param menuId tab id
     */
    private void showFragment(int menuId) {
        // 不是活动的需要，禁止更新主 fragment
        if (isDestroyed() || isFinishing()) {
            // Skips the work once the activity is finishing or destroyed.
            return;
        }
        // The pager moves and audio stops even when the same tab is chosen again; only the
        // bookkeeping below is skipped.
        mViewPager.setCurrentItem(menuId, false);

        // 停止当前的音频播放
        PlayerManager.INSTANCE.stopCurrent();

        if (selectedMenuIndex == menuId) {
            return;
        }

        selectedMenuIndex = menuId;
        // 个人主页隐藏状态栏染色视图，其余 tab 显示
        final Class<? extends Fragment> fragmentClass = indexToFragmentClass.get(menuId);
        // Only the profile tab hides the tint view.
        if (fragmentClass != null && fragmentClass.equals(ProfileFragment.class)) {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
        } else {
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 设置底部 BottomNavigationView 的可见性，并且带有动画
     *
     * @param visible bool 是否显示
     */
    private void setBottomNavigationVisible(boolean visible) {
        // Returns early when nothing changes, so the animation is not restarted.
        if (visible == bottomNavigationVisible) {
            return;
        }
        bottomNavigationVisible = visible;
        // Translating by the bar's own height moves it fully below its resting place; 0 brings it
        // back.
        mBottomNavigationView.animate()
                .translationY(visible ? 0 : mBottomNavigationView.getHeight())
                .setDuration(getResources().getInteger(R.integer.default_anim_duration_slow))
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the register in onResume, so events arrive only while
        // resumed.
        EventBusUtils.unregister(this);
        OverlayManager.reset();
        super.onPause();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MainActivity.class.getName());
        super.onResume();
        EventBusUtils.register(this);

        // The bar is always shown again on resume.
        setBottomNavigationVisible(true);

        OverlayManager.attach(this);
        // Resuming on the follow tab clears the unread count, which in turn drives the dot
        // listener set in setupListeners.
        if (mViewPager.getCurrentItem() == 0) {
            clearUnreadMessageCount();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SELECTED_MENU_INDEX_KEY, selectedMenuIndex);
        // The boolean is stored by autoboxing as a Serializable and read back with getBoolean in
        // onCreate.
        outState.putSerializable(POPUP_SHOWN_KEY, popupShown);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // NBS instrumentation hooks wrap the lifecycle and key callbacks without changing their
        // results.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MainActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MainActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MainActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MainActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removes the Realm change listeners so the dot callback cannot fire after destruction.
        if (unreadMessageSubscription instanceof RealmResults) {
            ((RealmResults<?>) unreadMessageSubscription).removeAllChangeListeners();
        }
        super.onDestroy();
    }


    /**
     * Pager adapter that creates tab fragments from the class map and remembers each instance by
     * position.
     */
    public static class MainPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled in instantiateItem, including fragments the FragmentManager reuses after a
         * restore, since those go through the same call.
         */
        public Map<Integer, Fragment> fragmentCache = new HashMap<>();

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        public Fragment getCachedFragment(int menuIndex) {
            // Returns null for positions not yet instantiated, including -1.
            return fragmentCache.containsKey(menuIndex) ? fragmentCache.get(menuIndex) : null;
        }

        @Override
        public int getCount() {
            // Always 4, the size of the position-to-class map.
            return getTabIndexToNameMap().size();
        }

        @Override
        public Fragment getItem(int position) {
            Logger.info("getItem:" + position);
            // Reflection needs a public no-arg constructor; failures are logged and null is
            // returned.
            Class fragmentClazz = (Class) getTabIndexToNameMap().get(position);
            if (fragmentClazz != null) {
                try {
                    return (Fragment) fragmentClazz.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            Logger.error("unexpected error on initiate fragment of " + position);
            return null;
        }

        private void injectProfileFragment(ProfileFragment fragment) {
            Logger.info("injecting profile fragment");
            // Builds a new Dagger component each time and injects a presenter made for the current
            // uid.
            final AppComponent appComponent = DaggerAppComponent.builder().appModule(new AppModule(ButterApplication.getInstance())).build();
            final ProfilePresenterImpl profilePresenter = new ProfilePresenterImpl(AccountManager.INSTANCE.getUid(), fragment);
            appComponent.injectProfilePresenter(profilePresenter);
            fragment.accept(profilePresenter);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Logger.info("instantiateItem:" + position);
            // Caches every fragment the superclass returns, so getCachedFragment sees it.
            Object item = super.instantiateItem(container, position);
            if (item != null && item instanceof Fragment) {
                fragmentCache.put(position, ((Fragment) item));
            }
            if (item != null && item instanceof ProfileFragment) {
                // The profile fragment is injected on every instantiateItem call for its position,
                // not only the first.
                injectProfileFragment((ProfileFragment) item);
            }
            return item;
        }
    }
}
