package com.by.butter.camera.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.account.Binding;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.widget.preference.AccountBindingItem;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import app.router.RouterKt;
import app.activity.BaseActivity;
import app.event.EventBusUtils;
import app.event.model.PairFlagEvent;
import app.network.callback.CompletableCallback;
import app.network.callback.ResponseCallback;
import app.remote.api.AccountApi;
import app.artwork.info.dialog.DialogFactory;
import app.security.HashUtil;
import app.share2.QqLoginHelper;
import app.share2.WeChatAuthHelper;
import app.share2.WeiboTokenStore;
import app.context.wrap.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class BindAccountActivity extends BaseActivity {
    public static final String TAG = "BindAccountActivity";
    public static final int EMAIL_REQUEST_CODE = 0;
    public static final int WEIBO_REQUEST_CODE = 1;
    @BindView(R.id.accounts)
    public ViewGroup mAccounts;
    public Dialog progressDialog;
    public CallbackManager facebookCallbackManager = CallbackManager.Factory.create();
    public Map<Integer, BindingAction> bindingActions = new HashMap<>();
    public Context context;
    public QqLoginHelper accountLoginHelper;
    public NBSTraceUnit _nbs_trace;

    public BindAccountActivity() {
        bindingActions.put(R.id.weibo, new WeiboBinding());
        bindingActions.put(R.id.qq, new QqBinding());
        bindingActions.put(R.id.mobile, new MobileBinding());
        bindingActions.put(R.id.facebook, new FacebookBinding());
        bindingActions.put(R.id.email, new EmailBinding());
        bindingActions.put(R.id.wechat, new WechatBinding());
    }

    private void bindWeibo() {
        Oauth2AccessToken token = WeiboTokenStore.loadToken(this);
        if (token != null && token.isSessionValid()) {
            progressDialog = DialogFactory.createProgressDialog(BindAccountActivity.this, getResources().getString(R.string.loading), false);
            Map<String, String> body = new HashMap<>();
            body.put("weiboToken", token.getToken());
            bindAccount("weibo", body);
        }
    }

    private void loadBindings() {
        AccountApi.INSTANCE.getAuthBindings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<List<Binding>>() {
                    @Override
                    public void onSuccess(List<Binding> bindings) {
                        updateBindingViews(bindings);
                    }
                });
    }


    private void bindQq(String token) {
        progressDialog = DialogFactory.createProgressDialog(BindAccountActivity.this, getResources().getString(R.string.loading), false);
        Map<String, String> body = new HashMap<>();
        body.put("qqToken", token);
        bindAccount("qq", body);
    }

    private void bindWechat(String code) {
        progressDialog = DialogFactory.createProgressDialog(BindAccountActivity.this, getResources().getString(R.string.loading), false);
        Map<String, String> body = new HashMap<>();
        body.put("wechatCode", code);
        body.put("appId", "YOUR_WECHAT_APP_ID");
        bindAccount("wechat", body);
    }

    private void unbindAccount(String accountType) {
        AccountApi.INSTANCE.unbindAuth(accountType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                })
                .subscribe(new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        loadBindings();
                        ToastUtil.showTextRes(R.string.bind_account_activity_unbinding_success);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass the activity result to the Facebook SDK.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result to the QQ login helper.
        accountLoginHelper.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case EMAIL_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    bindEmail(data.getStringExtra("email"), data.getStringExtra("password"));
                }
                break;
            case WEIBO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    bindWeibo();
                }
                break;
            default:
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(BindAccountActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        EventBusUtils.register(this);
        ButterKnife.bind(this);
        context = this;

        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                bindFacebook(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                ToastUtil.showText(e.getMessage());

            }
        });

        accountLoginHelper = new QqLoginHelper(this, new QqLoginHelper.LoginListener() {
            @Override
            public void onAccessToken(String token) {
                bindQq(token);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showText(message);
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                AccountBindingItem item = (AccountBindingItem) view;
                BindingAction bindingAction = bindingActions.get(view.getId());
                String accountType = item.getAccountType();
                if (item.isBound()) {
                    bindingAction.confirmUnbind(accountType);
                } else {
                    bindingAction.execute();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        for (int i = 0, count = mAccounts.getChildCount(); i < count; i++) {
            mAccounts.getChildAt(i).setOnClickListener(clickListener);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    private void bindFacebook(String token) {
        progressDialog = DialogFactory.createProgressDialog(BindAccountActivity.this, getResources().getString(R.string.loading), false);
        Map<String, String> body = new HashMap<>();
        body.put("facebookToken", token);
        bindAccount("facebook", body);
    }

    private void bindEmail(String email, String password) {
        progressDialog = DialogFactory.createProgressDialog(BindAccountActivity.this, getResources().getString(R.string.loading), false);
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("password", HashUtil.instance.md5(password));
        bindAccount("email", body);
    }

    private void bindAccount(String accountType, Map<String, String> body) {
        AccountApi.INSTANCE.bindAuth(accountType, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                })
                .subscribe(new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        loadBindings();
                        ToastUtil.showTextRes(R.string.bind_account_activity_binding_success);
                    }
                });
    }

    private void updateBindingViews(List<Binding> bindings) {
        for (int i = 0, count = mAccounts.getChildCount(); i < count; i++) {
            ((AccountBindingItem) mAccounts.getChildAt(i)).setContent(R.string.not_bound);
            ((AccountBindingItem) mAccounts.getChildAt(i)).setBound(false);
        }

        for (Binding binding : bindings) {
            switch (binding.getType()) {
                case "mobile":
                    ((AccountBindingItem) findViewById(R.id.mobile)).setContent(binding.getUserName());
                    ((AccountBindingItem) findViewById(R.id.mobile)).setBound(true);
                    break;
                case "qq":
                    ((AccountBindingItem) findViewById(R.id.qq)).setContent(binding.getUserName());
                    ((AccountBindingItem) findViewById(R.id.qq)).setBound(true);
                    break;
                case "weibo":
                    ((AccountBindingItem) findViewById(R.id.weibo)).setContent(binding.getUserName());
                    ((AccountBindingItem) findViewById(R.id.weibo)).setBound(true);
                    break;
                case "facebook":
                    ((AccountBindingItem) findViewById(R.id.facebook)).setContent(binding.getUserName());
                    ((AccountBindingItem) findViewById(R.id.facebook)).setBound(true);
                    break;
                case "email":
                    ((AccountBindingItem) findViewById(R.id.email)).setContent(binding.getUserName());
                    ((AccountBindingItem) findViewById(R.id.email)).setBound(true);
                    break;
                case "wechat":
                    ((AccountBindingItem) findViewById(R.id.wechat)).setContent(binding.getUserName());
                    ((AccountBindingItem) findViewById(R.id.wechat)).setBound(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PairFlagEvent event) {
        if (event.flag) {
            bindWechat(event.text);
        } else {
            ToastUtil.showTextRes(R.string.authorize_failure);
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BindAccountActivity.class.getName());
        super.onResume();
        loadBindings();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public abstract class BindingAction {
        public void execute() {
            executeBinding();
        }

        public abstract void executeBinding();

        public void confirmUnbind(final String accountType) {
            ButterBottomSheetDialog dialog = new ButterBottomSheetDialog.Builder(context).setContent(R.string.unbind_dialog_content).setConfirmText(R.string.dialog_confirm).setListener(new ButterBottomSheetDialog.ActionListener() {
                @Override
                public void onItemClick(int which) {
                    progressDialog = DialogFactory.createProgressDialog(BindAccountActivity.this.context, getResources().getString(R.string.loading), false);
                    unbindAccount(accountType);
                }
            }).build();

            dialog.show(getSupportFragmentManager(), TAG);
        }
    }

    public class EmailBinding extends BindingAction {
        public void executeBinding() {
            Intent intent = new Intent(context, BindEmailActivity.class);
            RouterKt.routeForResult(BindAccountActivity.this, intent, EMAIL_REQUEST_CODE);
        }
    }

    public class MobileBinding extends BindingAction {
        public void executeBinding() {
            Intent intent = new Intent(context, BindMobileActivity.class);
            RouterKt.route(BindAccountActivity.this, intent);
        }
    }

    public class FacebookBinding extends BindingAction {
        public void executeBinding() {
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(BindAccountActivity.this, Collections.singleton("public_profile"));
        }
    }

    public class QqBinding extends BindingAction {

        @Override
        public void executeBinding() {
            accountLoginHelper.login();
        }
    }

    public class WeiboBinding extends BindingAction {

        @Override
        public void executeBinding() {
            Intent intent = new Intent(BindAccountActivity.this, WeiboAuthActivity.class);
            RouterKt.routeForResult(BindAccountActivity.this, intent, WEIBO_REQUEST_CODE);
        }
    }

    public class WechatBinding extends BindingAction {

        @Override
        public void executeBinding() {
            WeChatAuthHelper.loginWeChat(BindAccountActivity.this);
        }
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        NBSActionInstrumentation.onKeyDownAction(paramInt, BindAccountActivity.class.getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BindAccountActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BindAccountActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BindAccountActivity.class.getName());
        super.onStop();
    }
}
