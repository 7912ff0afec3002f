/*
 * Tracks whether the account has mobile authorization and decides where to go after a successful
 * login. checkAuthorization queries the account API on an IO thread, and its callback sets a
 * shared volatile flag on the main thread. hasBindMobile reads that flag. onLoginSuccess saves the
 * credentials, opens the next screen and finishes the calling activity.
 */
package app.event.logger

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.account.AccountManager
import app.config.AppIntents
import app.network.callback.CompletableCallback
import app.remote.api.AccountApi
import app.router.route
import app.util.startActivitySafely
import com.by.butter.camera.entity.LoginInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object LoginManager {

    @Volatile
    private var bindMobileChecked = false

    fun checkAuthorization() {
        // After a successful check, no further requests are made. After an error the flag stays
        // false, so the next call asks again.
        if (bindMobileChecked) {
            return
        }
        AccountApi.INSTANCE.getMobileAuth()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AuthorizationCallback())
    }

    @JvmName("hasBindMobile")
    fun hasBindMobile(): Boolean = bindMobileChecked

    @JvmOverloads
    fun onLoginSuccess(
        activity: Activity,
        loginInfo: LoginInfo,
        intent: Intent? = null
    ) {
        val uid = loginInfo.user?.uid
        val accessToken = loginInfo.user?.accessToken
        val dialog = loginInfo.dialog

        Timber.d("onSuccess: uid: $uid, dialog: $dialog")
        // Both values must be non-null, or !! throws before anything is saved or routed.
        AccountManager.saveCredentials(uid!!, accessToken!!)

        // With no dialog, the given intent is used if there is one; otherwise the main screen
        // opens on "recommendation" in a fresh task. A dialog without a uri starts nothing, but
        // the activity is still finished.
        if (dialog == null) {
            if (intent != null) {
                activity.route(intent)
            } else {
                activity.route(
                    AppIntents.mainIntent("recommendation")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
        } else if (dialog.uri != null) {
            val startPage = AppIntents.uriIntent(Uri.parse(dialog.uri))
            activity.startActivitySafely(startPage)
        }
        activity.finish()
    }


    class AuthorizationCallback : CompletableCallback() {
        override fun onComplete() {
            bindMobileChecked = true
        }

        /**
         * The lint suppression is needed because onError does not call the superclass method.
         */
        @SuppressLint("MissingSuperCall")
        override fun onError(e: Throwable) {
            Timber.d("user has not been authorized")
            bindMobileChecked = false
        }
    }
}
