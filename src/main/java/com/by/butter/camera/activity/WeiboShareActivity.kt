/*
 * Shares text, an image, or both to Weibo using values from the launching intent, then closes
 * itself. onCreate builds the loading dialog, installs the Weibo SDK and calls shareFromIntent.
 * shareFromIntent either shares the text at once or first turns the image URI into a local File on
 * an IO thread, with a 10-second timeout. shareMessage hands the built message to the lazily
 * registered WbShareHandler, and the Weibo client's reply comes back through onNewIntent. Each
 * outcome reported by that callback, and each resolution error, ends in finish(), which dismisses
 * the loading dialog if it is showing.
 */
package com.by.butter.camera.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import com.by.butter.camera.R
import app.activity.BaseActivity
import app.share.ShareImageCache
import app.artwork.info.dialog.DialogFactory
import app.context.wrap.ToastUtil
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.share.WbShareCallback
import com.sina.weibo.sdk.share.WbShareHandler
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

@NBSInstrumented
class WeiboShareActivity : BaseActivity() {

    companion object {

        /**
         * Upper bound for resolving the image: 10_000 ms is 10 s, after which the timeout operator
         * fails the chain with a TimeoutException and showTimeout runs.
         */
        private const val SHARE_TIMEOUT_MS = 10_000L
    }

    private var loadingDialog: Dialog? = null

    /**
     * Created and registered on first use, in shareMessage or onNewIntent; both of these run after
     * onCreate has called WbSdk.install.
     */
    private val shareHandler: WbShareHandler by lazy {
        WbShareHandler(this).apply { registerApp() }
    }

    /**
     * Reads the "image_uri" and "share_content" extras, and at least one must be non-null,
     * otherwise the activity reports an empty value and closes. A null or empty image URI shares
     * text only, so content "hi" with no image goes straight to shareMessage("hi", null).
     */
    private fun shareFromIntent() {

        val imageUri = intent.getStringExtra("image_uri")
        val content = intent.getStringExtra("share_content")
        if (imageUri != null || content != null) {

            Timber.d("sharing $content, image url is $imageUri")

            if (imageUri.isNullOrEmpty()) {
                shareMessage(content, null)
            } else {

                // Resolving can download over the network, so it runs on the IO scheduler. Results
                // are observed on the main thread because shareMessage and the toasts act on the
                // UI.
                resolveImageFile(imageUri)
                        .subscribeOn(Schedulers.io())
                        .timeout(SHARE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : DisposableMaybeObserver<File>() {
                            override fun onSuccess(file: File) {
                                shareMessage(content, file)
                            }

                            // A timeout gets its own message, and any other error, including the
                            // IOException raised by resolveImageFile, shows the generic failure;
                            // both paths close the activity.
                            override fun onError(e: Throwable) {

                                e.printStackTrace()

                                if (e is TimeoutException) {
                                    showTimeout()
                                } else {
                                    showShareFailed()
                                }
                            }

                            override fun onComplete() {

                            }
                        })

            }
        } else {
            showEmptyValue()
        }
    }

    private fun showTimeout() {

        Timber.d("timeout")

        ToastUtil.showTextRes(R.string.download_timeout)

        finish()
    }


    private fun showShareFailed() {

        Timber.d("onWbShareFail")

        ToastUtil.showTextRes(R.string.weibo_share_activity_send_weibo_failed)

        finish()
    }

    private fun showEmptyValue() {

        ToastUtil.showTextRes(R.string.error_value_empty)

        finish()
    }

    private fun resolveImageFile(url: String): Maybe<File> {
        return Maybe.create({ emitter ->

            if (!url.isNullOrEmpty()) {
                val uri = Uri.parse(url)

                val file: File? = when (uri.scheme) {
                    "http", "https" -> {
                        ShareImageCache.downloadToCache(this@WeiboShareActivity, url)
                    }
                    "file" -> {
                        File(uri.path)
                    }
                    else -> null
                }

                if (file == null) {
                    emitter.onError(IOException("failed to download file"))
                } else {
                    emitter.onSuccess(file)
                }

                emitter.onComplete()
            }


            if (url.isNullOrEmpty()) {
                emitter.onComplete()
            }

        })
    }

    /**
     * Overridden so that every exit path, including the toast helpers and the share callbacks,
     * dismisses the loading dialog before the activity closes, so no dialog window is left
     * attached to a finished activity.
     */
    override fun finish() {

        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }

        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(WeiboShareActivity::class.java.name)

        // Passing 0 for both animations makes the activity open with no visible transition.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        loadingDialog = DialogFactory.createProgressDialog(this, getString(R.string.loading), false)

        // The SDK is installed with this auth info before shareFromIntent, which reaches the share
        // handler.
        val authInfo = AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "follow_app_official_microblog")
        WbSdk.install(this, authInfo)

        shareFromIntent()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据
        shareHandler.doResultIntent(intent, object : WbShareCallback {
            // In the callbacks below, a cancel closes the activity silently, a failure goes
            // through showShareFailed, and a success shows a toast before closing.
            override fun onWbShareCancel() {
                Timber.d("onWbShareCancel")

                finish()
            }

            override fun onWbShareFail() {
                showShareFailed()
            }

            override fun onWbShareSuccess() {
                Timber.d("onWbShareSuccess")

                ToastUtil.showTextRes(R.string.weibo_share_activity_send_weibo_success)

                finish()
            }

        })
    }


    /**
     * Adds a text part only when the text is non-empty and an image part only when a file is
     * given. For example, null text plus a file shares just the image path.
     */
    private fun shareMessage(text: String?, file: File?) {

        val msg = WeiboMultiMessage()

        if (!text.isNullOrEmpty()) {

            val textObject = TextObject()
            textObject.text = text
            msg.textObject = textObject
        }

        file?.let {

            val imageObject = ImageObject()
            imageObject.imagePath = file.path

            msg.imageObject = imageObject
        }

        shareHandler.shareMessage(msg, false)

    }

    /**
     * This override and the lifecycle overrides below only wrap the super calls with
     * instrumentation hooks keyed by this class name.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WeiboShareActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WeiboShareActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WeiboShareActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WeiboShareActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WeiboShareActivity::class.java.name)
        super.onStop()
    }
}
