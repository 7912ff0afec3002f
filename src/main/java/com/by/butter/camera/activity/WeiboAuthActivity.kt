/*
 * Runs Weibo single-sign-on authorization as a screen of its own and reports the outcome to the
 * caller as an activity result. onCreate installs the SDK and starts authorize with this activity
 * as the listener. The SDK's answer comes back through onActivityResult, which must be forwarded
 * to the SsoHandler for any listener callback to fire. A valid token is stored, and each outcome
 * sets a result and finishes.
 */
package com.by.butter.camera.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.by.butter.camera.util.Logger
import app.activity.BaseActivity
import app.context.wrap.ToastUtil
import app.share2.WeiboTokenStore
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.sina.weibo.sdk.auth.sso.SsoHandler

class WeiboAuthActivity : BaseActivity(), WbAuthListener {

    /**
     * Assigned in onCreate, before any activity result can arrive.
     */
    private lateinit var ssoHandler: SsoHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WbSdk.install(this, AuthInfo(
            this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "follow_app_official_microblog"))
        ssoHandler = SsoHandler(this).apply {
            authorize(this@WeiboAuthActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ssoHandler.authorizeCallBack(requestCode, resultCode, data)
    }

    override fun onSuccess(oauth2AccessToken: Oauth2AccessToken) {
        // An invalid session is not stored, yet the result is still RESULT_OK.
        if (oauth2AccessToken.isSessionValid) {
            WeiboTokenStore.saveToken(applicationContext, oauth2AccessToken)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun cancel() {
        Logger.info("canceled weibo authorization")
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onFailure(wbConnectErrorMessage: WbConnectErrorMessage) {
        Logger.info("failed to authorize weibo, code is: ${wbConnectErrorMessage.errorCode}")
        ToastUtil.showText(wbConnectErrorMessage.errorMessage)
        // Failure returns the same code as a user cancel, so the caller cannot tell them apart;
        // only the toast differs.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

}
