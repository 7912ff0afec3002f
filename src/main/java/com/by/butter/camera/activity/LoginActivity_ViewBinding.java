/*
 * Connects LoginActivity's annotated fields and click handlers to its inflated layout. Each
 * required view is found by id and cast to its field's type. The QQ, Weibo and WeChat buttons are
 * stored and each gets a debouncing click listener that calls onLoginQq, onLoginWeibo or
 * onLoginWechat inside NBS click tracing. The coach offset dimension is read in pixels. unbind
 * reverses this by nulling the activity's view fields and removing the listeners, and it can run
 * only once, because it clears target and throws on a second call.
 */
package com.by.butter.camera.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.CoachTextView;
import com.by.butter.camera.widget.TouchSensableFrameLayout;
import com.by.butter.camera.widget.register.FacebookLoginButton;
import com.by.butter.camera.widget.viewpagerindicator.ButterUnderlinePageIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    public View viewLoginQq;
    public View viewLoginWeibo;
    public View viewLoginWechat;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is absent or
        // the view has another type.
        target.mFacebookLogin = Utils.findRequiredViewAsType(source, R.id.btn_facebook_login, "field 'mFacebookLogin'", FacebookLoginButton.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'mTabs'", ViewGroup.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.square_indicator, "field 'mIndicator'", ButterUnderlinePageIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.square_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mCoach = Utils.findRequiredViewAsType(source, R.id.coach, "field 'mCoach'", CoachTextView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", TouchSensableFrameLayout.class);

        // Button views are kept so unbind can remove their listeners.
        viewLoginQq = Utils.findRequiredView(source, R.id.btn_login_qq, "method 'onLoginQq'");
        viewLoginQq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onLoginQq();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        viewLoginWeibo = Utils.findRequiredView(source, R.id.btn_login_weibo, "method 'onLoginWeibo'");
        viewLoginWeibo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onLoginWeibo();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        viewLoginWechat = Utils.findRequiredView(source, R.id.btn_login_wechat, "method 'onLoginWechat'");
        viewLoginWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onLoginWechat();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();

        // getDimensionPixelSize rounds the dimension to whole pixels, the unit the coach
        // translation uses.
        target.mEmailAndMobileOffsetY = resources.getDimensionPixelSize(R.dimen.pin_email_and_mobile_login_view_offset_y);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A null target marks bindings already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFacebookLogin = null;
        target.mTabs = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.mCoach = null;
        target.mRoot = null;

        viewLoginQq.setOnClickListener(null);
        viewLoginQq = null;
        viewLoginWeibo.setOnClickListener(null);
        viewLoginWeibo = null;
        viewLoginWechat.setOnClickListener(null);
        viewLoginWechat = null;
    }
}
