/*
 * Logout captures the push client id and auth header before clearing analytics, Weibo, push and
 * preference state, then unregisters the device on a background thread using the captured values.
 * Login only passes the account's subtitle to analytics as the user id. onUserChanged sends a
 * snapshot of the current user, or null fields when there is none, to QiyuHelper.
 */
package app.account

import android.annotation.SuppressLint
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.entity.user.User
import app.analytics.AnalyticsTracker
import app.config.AppPreferences
import app.network.callback.ButterHeaders
import app.network.callback.CompletableCallback
import app.remote.api.DeviceApi
import app.push.GetuiPushHelper
import app.share2.WeiboTokenStore
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import app.media.QiyuHelper.DeviceInfo
import app.media.QiyuHelper

object SessionManager {

    class UnregisterObserver : CompletableCallback() {
        override fun onComplete() {
            Timber.d("Succeeded to unregister device")
        }

        /**
         * The failure is only logged; onError does not delegate to the base callback.
         */
        @SuppressLint("MissingSuperCall")
        override fun onError(e: Throwable) {
            Timber.d("Failed to unregister device")
        }
    }

    /**
     * Logs out.
     */
    fun logout() {
        Timber.d("onLogout")

        // Read before clearClientId so the unregister request below still has the id once the
        // stored one is gone.
        val pushClientId = GetuiPushHelper.getClientId()
        GetuiPushHelper.clearClientId()
        // Captured ahead of the clearing steps so the request below carries the header held when
        // logout began.
        val authToken = ButterHeaders.authorization()

        // 清除 Track id.
        AnalyticsTracker.INSTANCE.clearUserId()
        // Clears the token.
        WeiboTokenStore.clearToken(ButterApplication.getInstance())

        GetuiPushHelper.stopPush()

        AppPreferences.initDefaults()

        // 反注册个推和七鱼.
        if (pushClientId != null) {
            // The request runs on the io scheduler and nothing waits on it; its outcome is only
            // logged by UnregisterObserver. QiyuHelper.logout runs only when a push client id
            // existed.
            DeviceApi.INSTANCE.service.unregisterDevice(
                    authorization = authToken,
                    clientId = pushClientId
            )
                    .subscribeOn(Schedulers.io())
                    .subscribe(UnregisterObserver())
            QiyuHelper.logout()
        }
    }

    /**
     * Logs in.
     */
    fun login(account: CachedAccount) {
        Timber.d("onLogin ${account.getSubtitle()}")
        // The subtitle is used as the analytics user id, so an account without a subtitle passes
        // null.
        AnalyticsTracker.INSTANCE.setUserId(account.getSubtitle())
    }

    /**
     * Passes the current user info to the Qiyu helper.
     */
    fun onUserChanged(user: User?) {
        Timber.d("onUserChanged ${user?.id}")
        // Each user field is null-safe, so a null user yields null id, avatar and nickname and
        // vipInfo false.
        QiyuHelper.updateDeviceInfo(DeviceInfo(
                userId = user?.id,
                avatar = user?.avatar?.lowUrl,
                nickname = user?.name,
                vipInfo = user?.isMembership() ?: false,
                buildInfo = ButterHeaders.buildInfo(),
                osVersion = ButterHeaders.osVersion(),
                clientVersion = "7.3.2"
        ))
    }
}
