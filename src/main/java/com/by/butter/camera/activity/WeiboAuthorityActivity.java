/*
 * Obtains a Sina Weibo access token through SSO and stores it with WeiboTokenStore. onCreate first
 * loads any saved token and finishes at once if that token is valid and not past its expiry time.
 * Otherwise it builds AuthInfo and starts authorization, whose result returns through
 * onActivityResult to ssoHandler and from there to AuthCallback. The activity finishes after every
 * activity result and on cancel.
 */
package com.by.butter.camera.activity;

import app.activity.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

import app.share2.WeiboTokenStore;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 获取新浪微博授权并保存 accessToken
 */
public class WeiboAuthorityActivity extends BaseActivity {

    private static final String appKey = "YOUR_WEIBO_APP_KEY";
    private static final String redirectUri = "https://api.weibo.com/oauth2/default.html";
    /**
     * The permissions requested, joined as one comma-separated string.
     */
    private static final String scope = "email,direct_messages_read,direct_messages_write," +
            "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
            "follow_app_official_microblog," + "invitation_write";

    private AuthInfo authInfo;
    private SsoHandler ssoHandler;
    private Oauth2AccessToken accessToken;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accessToken= WeiboTokenStore.loadToken(this);
        if(accessToken!=null && accessToken.isSessionValid()&&!isExpired(accessToken)){
            finish();
        }else {
            //发起授权
            authInfo=new AuthInfo(this,appKey,redirectUri,scope);
            if(ssoHandler==null&&authInfo!=null){
                ssoHandler=new SsoHandler(this,authInfo);
            }

            if(ssoHandler!=null){
                WeiboAuthListener authListener=new AuthCallback();
                ssoHandler.authorize(authListener);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(ssoHandler!=null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Finishes whatever the result code, after ssoHandler has processed the result.
        finish();
    }

    private boolean isExpired(Oauth2AccessToken accessToken) {
        // The token counts as expired when the current time in milliseconds is past its expiry
        // time, for example an expiry 1000 ms ago.
        return System.currentTimeMillis()>accessToken.getExpiresTime();
    }

    private class AuthCallback implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle bundle) {
            // Only a parsed token with a valid session is saved, but the accessToken field is
            // replaced either way.
            accessToken= Oauth2AccessToken.parseAccessToken(bundle);
            if (accessToken!=null && accessToken.isSessionValid()){
                WeiboTokenStore.saveToken(getApplicationContext(),accessToken);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // The error is only printed; this callback does not finish the activity.
            e.printStackTrace();
        }

        @Override
        public void onCancel() {
            finish();
        }
    }
}
