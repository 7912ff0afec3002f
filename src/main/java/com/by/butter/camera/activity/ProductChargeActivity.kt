/*
 * Runs one payment for a web page. onCreate reads vendor, charge and channel from the launching
 * Uri's query, shows a waiting dialog and passes the charge to Pingpp.createPayment. The outcome
 * comes back through onActivityResult, which sets paid and then either finishes after a delay or
 * shows an error. finish() closes the dialog and, if a web_view_id extra was supplied, reports the
 * paid flag to that WebView. The NBS calls wrap the lifecycle methods for tracing.
 */
package com.by.butter.camera.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import app.activity.BaseActivity
import app.analytics.AnalyticsTracker
import app.manager.PrivilegeRepository
import com.by.butter.camera.R
import com.by.butter.camera.productdownload.widget.RetrieveProductDialog
import com.by.butter.camera.widget.web.WebViewContainer
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.pingplusplus.android.Pingpp
import com.by.butter.camera.util.Logger

@NBSInstrumented
class ProductChargeActivity : BaseActivity() {

    companion object {
        /**
         * Wait after a successful payment before privileges are cleared and the activity closes:
         * 3000 ms, or 3 seconds.
         */
        private const val PAY_SUCCESS_DELAY_MILLIS = 3000L

        private const val KEY_VENDOR = "vendor"
        private const val KEY_CHARGE = "charge"
        private const val KEY_CHANNEL = "channel"

        private const val VENDOR_WECHAT = "wx"
        private const val VENDOR_QQ = "qq"
        private const val VENDOR_ALIPAY = "alipay"

        // 支付成功，回调信息中的键名
        private const val KEY_PAY_RESULT = "pay_result"
        private const val KEY_ERROR_MSG = "error_msg"
        private const val KEY_EXTRA_MSG = "extra_msg"

        private const val RESULT_SUCCESS = "success"
        private const val RESULT_FAIL = "fail"
        private const val RESULT_INVALID = "invalid"

        /**
         * Keys are the raw values wx, qq and alipay. The RESULT_INVALID branch looks this map up
         * with channel, so only a channel equal to one of these keys gets a specific hint.
         */
        private val PACKAGE_NOT_INSTALLED_HINTS = mapOf(
                VENDOR_WECHAT to R.string.package_not_installed_wechat,
                VENDOR_QQ to R.string.package_not_installed_qq,
                VENDOR_ALIPAY to R.string.package_not_installed_alipay
        )
    }

    private var vendor: String? = null
    private var charge: String? = null
    private var channel: String? = null
    private var progressDialog: Dialog? = null
    /**
     * Starts false, so finishing before any successful result reports onPaid(false).
     */
    private var paid = false


    /**
     * 读取 Uri 中的支付参数
     */
    private fun handleIntent() {
        // Without Uri data, all three fields stay null and the validation in onCreate rejects the
        // launch.
        intent?.data?.apply {
            vendor = getQueryParameter(KEY_VENDOR)
            charge = getQueryParameter(KEY_CHARGE)
            channel = getQueryParameter(KEY_CHANNEL)
        }

    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private val webViewId: String?
        get() {
            return intent?.getStringExtra("web_view_id")
        }

    /**
     * Yields null and does nothing when the intent has no web_view_id extra. A purchase is logged
     * only when paid is true. Formatting the Boolean with %s gives, for example,
     * javascript:nativeCallbacks.onPaid(true).
     */
    private fun notifyWebViewPaid() = webViewId?.let {
        if (paid) {
            AnalyticsTracker.INSTANCE.logPurchase()
        }
        String.format("javascript:nativeCallbacks.onPaid(%s)", paid).apply {
            Logger.info("report to WebView: $this")
            WebViewContainer.loadUrl(it, this)
        }
    }

    private fun setWaitingDialogVisible(visible: Boolean) {
        if (visible) {
            // Returns early so a second call while the dialog is showing does not stack another
            // dialog on top.
            if (progressDialog?.isShowing == true) {
                return
            }

            progressDialog = RetrieveProductDialog(this).apply {
                setMessage(getString(R.string.payment_waiting_hint))
                show()
            }
        } else {
            // Clearing the reference lets a later call with true build a new dialog.
            progressDialog?.cancel()
            progressDialog = null
        }
    }

    override fun finish() {
        // Runs before super.finish, so the dialog is closed and the WebView is told the result
        // before the activity goes away.
        setWaitingDialogVisible(false)
        notifyWebViewPaid()
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK && data?.extras != null) {
            val result = data.extras.getString(KEY_PAY_RESULT)
            val errorMsg = data.extras.getString(KEY_ERROR_MSG)
            val extraMsg = data.extras.getString(KEY_EXTRA_MSG)

            Logger.debug("onActivityResult...RESULT_OK...pay result=$result, errorMsg=$errorMsg, extraMsg=$extraMsg")
            if (result == null) {
                showErrorAndFinish(R.string.payment_data_error)
                return
            }
            when (result) {
                RESULT_SUCCESS -> {
                    paid = true
                    // paid is set at once, but clearing privileges and finish() wait for
                    // PAY_SUCCESS_DELAY_MILLIS on the main looper. The waiting dialog stays up
                    // during that wait.
                    mainHandler.postDelayed({
                        PrivilegeRepository.clearPrivileges()
                        finish()
                    }, PAY_SUCCESS_DELAY_MILLIS)
                }
                RESULT_FAIL -> {
                    paid = false
                    showErrorAndFinish(R.string.pay_fail_hint_text)
                }
                // Example: channel "qq" selects package_not_installed_qq; a channel not in the map
                // falls back to pay_invalid_hint_text. Any other result string finishes with paid
                // left as it was.
                RESULT_INVALID -> {
                    paid = false
                    val hint = channel?.let { PACKAGE_NOT_INSTALLED_HINTS[it] } ?: R.string.pay_invalid_hint_text
                    showErrorAndFinish(hint)
                }
                else -> finish()
            }
        } else {
            Logger.debug("onActivityResult resultCode=$resultCode")
            showErrorAndFinish(R.string.payment_data_error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(ProductChargeActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // handle intent
        handleIntent()

        // validate
        if (vendor.isNullOrEmpty() || charge.isNullOrEmpty() || channel.isNullOrEmpty()) {
            // Triggered when any one of the three parameters is null or empty; createPayment is
            // then never called.
            showErrorAndFinish(R.string.payment_data_error)
            // The trace end is also recorded on this early-return path, matching the normal path
            // at the end of onCreate.
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }

        Logger.info("vendor is $vendor, channel is $channel")
        // The dialog is shown before the payment screen opens and is removed only in finish().
        setWaitingDialogVisible(true)
        // 调起支付页面
        Pingpp.createPayment(this, charge)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Returns true regardless of state, while onBackPressed below is empty, so the back key does
     * not leave this screen.
     */
    fun shouldEnableBack(): Boolean = true
    override fun onBackPressed() {}

    /**
     * The key press is recorded for tracing before normal handling, and the result of the normal
     * handling is returned unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ProductChargeActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ProductChargeActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ProductChargeActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // The start and stop hooks report this activity's class name to the app-state monitor
        // around the normal lifecycle calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(ProductChargeActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ProductChargeActivity::class.java.name)
        super.onStop()
    }
}
