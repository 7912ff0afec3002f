/*
 * An image button that, when clicked, signs out of any current Facebook session and starts a new
 * Facebook login asking only for the public_profile read permission. The login runs on whatever
 * activity the activity field holds at click time, which callers set with setActivity.
 */
package com.by.butter.camera.widget.register;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import com.facebook.login.LoginManager;

import java.util.Collections;

/**
 * 用于进行Facebook登陆的LoginButton
 */

public class FacebookLoginButton extends AppCompatImageButton {

    public Activity activity;

    public FacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   NBSActionInstrumentation.onClickEventEnter(view, this);
                                   // Logging out before logging in makes each click start a fresh
                                   // login rather than reusing the account already signed in.
                                   LoginManager.getInstance().logOut();
                                   LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singleton("public_profile"));
                                   NBSActionInstrumentation.onClickEventExit();
                               }
                           }
        );
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
