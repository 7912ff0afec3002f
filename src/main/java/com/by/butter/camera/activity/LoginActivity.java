/*
 * Runs the sign-in screen: email and mobile password forms on a two-page ViewPager with tab
 * buttons, plus QQ, WeChat, Weibo and Facebook login. Every route ends in requestLogin, which
 * shows a loading dialog, sends the credentials to AccountApi on an IO thread and handles the
 * reply on the main thread, where the numeric login type is stored through LoginStatus. On the
 * next creation setupInitialTab reads that stored type back, opens the matching form and floats a
 * coach mark over the control used last time. SDK results come back through onActivityResult and,
 * for WeChat, an EventBus event.
 */
package com.by.butter.camera.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.LoginInfo;
import com.by.butter.camera.fragment.EmailLoginFragment;
import com.by.butter.camera.fragment.MobileLoginFragment;
import com.by.butter.camera.widget.CoachTextView;
import com.by.butter.camera.widget.TouchSensableFrameLayout;
import com.by.butter.camera.widget.register.FacebookLoginButton;
import com.by.butter.camera.widget.viewpagerindicator.ButterUnderlinePageIndicator;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.umeng.analytics.MobclickAgent;

import app.activity.BaseActivity;
import app.context.wrap.ToastUtil;
import app.event.EventBusUtils;
import app.event.logger.EventLogger;
import app.event.model.PairFlagEvent;
import app.analytics.AnalyticsTracker;
import app.analytics2.LoginStatus;
import app.share2.QqLoginHelper;
import app.share2.WeChatAuthHelper;
import app.share2.WeiboTokenStore;
import app.security.HashUtil;
import app.artwork.info.dialog.DialogFactory;
import app.ui.pager.TouchInterceptHost;
import app.ui.indicator.AnchorWidthStrategy;
import app.router.RouterKt;
import app.launcher.icon.AndroidUtils;
import app.network.callback.LoginCallback;
import app.remote.api.AccountApi;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import com.by.butter.camera.util.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements EventLogger so the two form fragments can hand their input back through the logEvent
 * overloads.
 */
@NBSInstrumented
public class LoginActivity extends BaseActivity implements EventLogger {

    /**
     * Request code used when launching WeiboAuthActivity; onActivityResult attempts a Weibo login
     * only when this code comes back with RESULT_OK.
     */
    public static final int REQUEST_WEIBO_AUTH = 1;
    /**
     * Extra holding an Intent that, when present, is handed to the login-success handler in place
     * of the default LoginCallback handling.
     */
    public static final String KEY_ORIGIN_INTENT = "key_origin_intent";
    /**
     * Keys are the login type numbers passed to requestLogin: 1 mobile, 2 email, 3 Weibo, 4 QQ, 5
     * WeChat, 6 Facebook.
     */
    public static final SparseIntArray sTabViewIds = new SparseIntArray();

    // Login type -> view the coach mark points at
    static {
        // Both password forms share the pager indicator as anchor; setupInitialTab adds a vertical
        // offset for them.
        sTabViewIds.put(1, R.id.square_indicator);
        sTabViewIds.put(2, R.id.square_indicator);
        sTabViewIds.put(4, R.id.btn_login_qq);
        sTabViewIds.put(6, R.id.btn_facebook_login);
        sTabViewIds.put(5, R.id.btn_login_wechat);
        sTabViewIds.put(3, R.id.btn_login_weibo);
    }

    /**
     * Created in initLoginSdks during onCreate; onActivityResult relies on it being set.
     */
    public QqLoginHelper mQqLogin;
    /**
     * Shared between the Facebook LoginManager callback registration and onActivityResult, which
     * feeds it the activity results.
     */
    public CallbackManager mCbManager = CallbackManager.Factory.create();

    /**
     * Replaced on each showLoadingDialog call, so dismissLoadingDialog acts only on the most
     * recent dialog.
     */
    public Dialog loadingDialog;

    @BindView(R.id.btn_facebook_login)
    public FacebookLoginButton mFacebookLogin;

    @BindView(R.id.tab_container)
    public ViewGroup mTabs;

    @BindView(R.id.square_indicator)
    public ButterUnderlinePageIndicator mIndicator;

    @BindView(R.id.square_viewpager)
    public ViewPager mViewPager;

    @BindView(R.id.coach)
    public CoachTextView mCoach;

    @BindView(R.id.root)
    public TouchSensableFrameLayout mRoot;

    /**
     * Extra vertical translation for the coach mark when it points at the email or mobile form.
     */
    @BindDimen(R.dimen.pin_email_and_mobile_login_view_offset_y)
    public int mEmailAndMobileOffsetY;

    /**
     * Read on first access and cached; null when the launching intent has no such extra.
     */
    public Lazy<Intent> originIntent = LazyKt.lazy(new Function0<Intent>() {
        @Override
        public Intent invoke() {
            return getIntent().getParcelableExtra(KEY_ORIGIN_INTENT);
        }
    });

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LoginActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initLoginSdks and setupInitialTab, which both use the bound
        // views.
        ButterKnife.bind(this);
        // Registers for PairFlagEvent delivery; undone in onDestroy.
        EventBusUtils.register(this);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(false);

        // Builds tabs and pager pages first so setupInitialTab selects a page on an adapter that
        // is already populated.
        initLoginSdks();

        // Deliver events to mCoach to handle interaction
        mRoot.setOnInterceptTouchListener(new TouchInterceptHost.OnInterceptTouchListener() {
            @Override
            public void onInterceptTouch(MotionEvent event) {
                // Any touch inside the root hides the coach mark.
                mCoach.animateVisibility(false, true);
            }
        });

        setupInitialTab();
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to both the QQ helper and the Facebook callback manager, whatever the
        // request code.
        mQqLogin.onActivityResult(requestCode, resultCode, data);
        mCbManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_WEIBO_AUTH && resultCode == RESULT_OK) {
            loginWithWeiboToken();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PairFlagEvent event) {
        // A true flag means text holds the WeChat authorization code to send; a false one only
        // shows a toast and makes no request.
        if (event.flag) {
            loginWithWechat(event.text);
        } else {
            ToastUtil.showTextRes(R.string.authorize_failure);
        }
    }

    @OnClick(R.id.btn_login_qq)
    public void onLoginQq() {
        // Rapid repeat taps are dropped so the SDK login is not started twice.
        if (!AndroidUtils.isFastDoubleClick()) {
            mQqLogin.login();
        }
    }

    @OnClick(R.id.btn_login_wechat)
    public void onLoginWechat() {
        if (!AndroidUtils.isFastDoubleClick()) {
            WeChatAuthHelper.loginWeChat(this);
        }
    }

    @OnClick(R.id.btn_login_weibo)
    public void onLoginWeibo() {
        if (!AndroidUtils.isFastDoubleClick()) {
            // The result returns through onActivityResult under REQUEST_WEIBO_AUTH, where the
            // saved token is read from WeiboTokenStore.
            RouterKt.routeForResult(this, new Intent(this, WeiboAuthActivity.class), REQUEST_WEIBO_AUTH);
        }
    }

    private void initLoginSdks() {
        setupTabs();
        setupFragments();

        mFacebookLogin.setActivity(LoginActivity.this);

        // QQ tokens reach loginWithQq through the static bridge; errors are shown and logged and
        // no login request is made.
        mQqLogin = new QqLoginHelper(this, new QqLoginHelper.LoginListener() {
            @Override
            public void onAccessToken(String accessToken) {
                handleQqToken(LoginActivity.this, accessToken);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showText(message);
                Logger.logError(message);
            }
        });

        // Cancellation is ignored; success forwards only the raw token string.
        LoginManager.getInstance().registerCallback(mCbManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                final String token = loginResult.getAccessToken().getToken();
                handleFacebookToken(LoginActivity.this, token);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                ToastUtil.showText(error.getMessage());
            }

        });

    }

    private void setupInitialTab() {
        final int loginType = LoginStatus.INSTANCE.getLoginType();
        final String[] fragments = getResources().getStringArray(R.array.login_fragments);
        int offset = 0;

        int position;
        // Example with login_fragments {mobile, email}: stored type 2 stops the loop at position
        // 1, so the pager opens on the email page with offset mEmailAndMobileOffsetY; stored type
        // 4 runs the loop to the end, position becomes -1, the page is left as is, offset stays 0
        // and the coach is anchored on the QQ button.
        for (position = 0; position < fragments.length; ++position) {
            if ((fragments[position].equals("mobile") && loginType == 1) ||
                (fragments[position].equals("email") && loginType == 2)) {
                offset = mEmailAndMobileOffsetY;
                break;
            }
        }
        position = (position < fragments.length ? position : -1);

        if (position != -1) {
            mViewPager.setCurrentItem(position);
        }

        // The anchor id is looked up by the stored type; positionCoach returns early when no
        // visible view has that id.
        final Integer viewId = sTabViewIds.get(loginType);
        positionCoach(viewId, offset);
    }

    private void setupTabs() {
        // A tap reads the tab's index back from its tab_index tag and moves the indicator to it.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mIndicator.setCurrentItem((Integer) v.getTag(R.id.tab_index));
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        final String[] tab = getResources().getStringArray(R.array.login_tabs);
        final LayoutInflater inflater = LayoutInflater.from(this);

        // The tag holds i, the entry's index in login_tabs with divider entries counted; any entry
        // other than divider, mobile or email throws during onCreate.
        for (int i = 0; i < tab.length; ++i) {
            final String token = tab[i];
            switch (token) {
                case "divider":
                    View divider = inflater.inflate(R.layout.login_tab_divider, mTabs, false);
                    mTabs.addView(divider);
                    break;
                case "mobile":
                    TextView mobileTab = (TextView) inflater.inflate(R.layout.login_tab, mTabs, false);
                    mobileTab.setId(R.id.login_tab_mobile);
                    mobileTab.setText(R.string.mobile);
                    mobileTab.setOnClickListener(listener);
                    mobileTab.setTag(R.id.tab_index, i);
                    mTabs.addView(mobileTab);
                    break;
                case "email":
                    TextView emailTab = (TextView) inflater.inflate(R.layout.login_tab, mTabs, false);
                    emailTab.setId(R.id.login_tab_email);
                    emailTab.setText(R.string.email);
                    emailTab.setOnClickListener(listener);
                    emailTab.setTag(R.id.tab_index, i);
                    mTabs.addView(emailTab);
                    break;
                default:
                    throw new RuntimeException("unrecognized tab " + token);
            }
        }
    }

    private void setupFragments() {
        // Page order follows login_fragments, the same array setupInitialTab scans, so its indices
        // are the pager positions.
        final String[] fragment = getResources().getStringArray(R.array.login_fragments);
        final List<Fragment> fm = new ArrayList<>();

        for (String token : fragment) {
            switch (token) {
                case "mobile":
                    MobileLoginFragment mobileLoginFragment = new MobileLoginFragment();
                    // The fragment gets this activity as its callback; submitted input comes back
                    // through the matching logEvent overload.
                    mobileLoginFragment.setLoginCallback(this);
                    fm.add(mobileLoginFragment);
                    break;
                case "email":
                    EmailLoginFragment emailLoginFragment = new EmailLoginFragment();
                    emailLoginFragment.setLoginCallback(this);
                    fm.add(emailLoginFragment);
                    break;
                default:
                    throw new RuntimeException("unrecognized fragment " + token);
            }
        }

        LoginFragmentAdapter fmAdapter = new LoginFragmentAdapter(getSupportFragmentManager(), fm);
        mViewPager.setAdapter(fmAdapter);
        mIndicator.setViewPager(mViewPager);
        // The indicator strategy is sized by the number of login_fragments entries.
        mIndicator.setIndicatorStrategy(new AnchorWidthStrategy(mIndicator, fragment.length));
    }

    private void showLoadingDialog() {
        loadingDialog = DialogFactory.createProgressDialog(this, getString(R.string.loading), false);
    }


    private void loginWithEmail(String email, String password) {
        showLoadingDialog();
        // Only the MD5 digest of the password goes into the request; 2 is the email login type.
        String md5password = HashUtil.instance.md5(password);

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", md5password);

        requestLogin("email", params, 2);
    }


    @Override
    public void logEvent(String email, String password) {
        loginWithEmail(email, password);
    }

    private void loginWithMobile(String mobile, String zone, String password) {
        showLoadingDialog();
        String md5password = HashUtil.instance.md5(password);

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("zone", zone);
        params.put("password", md5password);

        requestLogin("mobile", params, 1);
    }

    @Override
    public void logEvent(String mobile, String zone, String password) {
        loginWithMobile(mobile, zone, password);
    }

    private void loginWithWeiboToken() {
        Oauth2AccessToken token = WeiboTokenStore.loadToken(this);
        // When the stored token is missing or expired, no dialog is shown and no request is sent.
        if (token != null && token.isSessionValid()) {
            showLoadingDialog();

            Map<String, String> params = new HashMap<>();
            params.put("weiboToken", token.getToken());

            requestLogin("weibo", params, 3);
        }
    }

    private void loginWithQq(String qqToken) {
        showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        params.put("qqToken", qqToken);

        requestLogin("qq", params, 4);
    }

    private void loginWithFacebook(String token) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("facebookToken", token);

        requestLogin("facebook", params, 6);
    }

    private void loginWithWechat(String code) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_WECHAT_APP_ID");
        params.put("wechatCode", code);

        requestLogin("wechat", params, 5);
    }

    /**
     * token names the login channel sent to createLoginToken; loginType is the number recorded on
     * success and later used as a key into sTabViewIds.
     */
    private void requestLogin(final String token, Map<String, String> params, final int loginType) {
        // The call runs on the IO scheduler and the callback on the main thread, where dialog and
        // UI work must happen; doFinally dismisses the dialog after success, error or disposal
        // alike.
        AccountApi.INSTANCE.createLoginToken(token, params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissLoadingOf(LoginActivity.this);
                    }
                })
                .subscribe(new LoginCallback(this) {
                    @Override
                    public void handleLoginInfo(final LoginInfo loginInfo) {
                        // Analytics and the stored login type are updated before any navigation,
                        // so the next visit to this screen can point at this method.
                        AnalyticsTracker.INSTANCE.logRegisterForPlatform(loginType);
                        LoginStatus.INSTANCE.setLoginType(loginType);

                        // With an origin intent, success goes to LoginManager together with that
                        // intent; otherwise LoginCallback's own handling runs.
                        if (originIntent.getValue() != null) {
                            app.event.logger.LoginManager.INSTANCE.onLoginSuccess(LoginActivity.this, loginInfo, originIntent.getValue());

                        } else {
                            super.handleLoginInfo(loginInfo);
                        }
                    }
                });
    }

    /**
     * Static bridges let the anonymous SDK listeners reach the private login methods through an
     * explicit activity.
     */
    public static void handleFacebookToken(LoginActivity activity, String token) {
        activity.loginWithFacebook(token);
    }

    public static void handleQqToken(LoginActivity activity, String token) {
        activity.loginWithQq(token);
    }

    private void dismissLoadingDialog() {
        // Guards against a dialog never created and against cancelling one that is no longer
        // showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    public static void dismissLoadingOf(LoginActivity recv) {
        recv.dismissLoadingDialog();
    }

    private void positionCoach(Integer viewId, final int offset) {

        if (viewId == null) {
            return;
        }

        final View anchor = findViewById(viewId);
        if (anchor == null || anchor.getVisibility() != View.VISIBLE) {
            return;
        }

        // Posted to the anchor so the measurement runs after layout, when widths, heights and
        // screen positions are known.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                mCoach.setVisibility(View.VISIBLE);

                final int[] anchorLoc = new int[2];
                anchor.getLocationOnScreen(anchorLoc);

                final int[] containerLoc = new int[2];
                mCoach.getLocationOnScreen(containerLoc);

                // Centers the coach over the anchor: an anchor at screen x 300 and 100 wide with a
                // coach at x 0 and 200 wide gives relativeX 300 and translationX 300 + 50 - 100 =
                // 250, which puts the coach's center at 350, the anchor's center.
                final int relativeX = anchorLoc[0] - containerLoc[0];
                final int translationX = (relativeX + (anchor.getWidth() / 2)) - (mCoach.getWidth() / 2);

                // Puts the coach's bottom edge at the anchor's top: anchor y 800, coach y 0 and
                // coach height 60 give 740, before offset is added.
                final int translationY = anchorLoc[1] - containerLoc[1] - mCoach.getHeight();

                mCoach.setTranslationX(translationX);
                mCoach.setTranslationY(translationY + offset);
                mCoach.animateVisibility(true, true, false);
            }
        });
    }

    /**
     * This and the lifecycle overrides below only wrap the superclass call with NBS tracing hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LoginActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LoginActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LoginActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LoginActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LoginActivity.class.getName());
        super.onStop();
    }

    /**
     * Keeps each fragment added to the FragmentManager and attaches or detaches only its view, so
     * a page the pager drops is not recreated.
     */
    public class LoginFragmentAdapter extends PagerAdapter {
        public List<Fragment> fragments;
        public FragmentManager fragmentManager;

        public LoginFragmentAdapter(FragmentManager fragmentManager, List<Fragment> listFm) {
            this.fragmentManager = fragmentManager;
            fragments = listFm;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the fragment's view itself, so an identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed; the fragment stays added, and instantiateItem reattaches
            // its view later.
            container.removeView(fragments.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fragments.get(position);
            if (!fragment.isAdded()) { // 如果fragment还没有added
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Fragments are added without a container, tagged with class name plus position,
                // for example MobileLoginFragment0.
                ft.add(fragment, fragment.getClass().getSimpleName() + String.valueOf(position));
                ft.commit();
                /**
                 * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
                 * 会在进程的主线程中,用异步的方式来执行。
                 * 如果想要立即执行这个等待中的操作,就要调用这个方法(只能在主线程中调用)。
                 * 要注意的是,所有的回调和相关的行为都会在这个调用中被执行完成,因此要仔细确认这个方法的调用位置。
                 */
                fragmentManager.executePendingTransactions();
            }

            // The parent check keeps a view that is still attached from being added twice.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }

            return fragment.getView();
        }

        @Override
        public int getCount() {
            // The page count is fixed at two rather than read from fragments.
            return 2;
        }
    }
}
