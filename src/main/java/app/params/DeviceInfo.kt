package app.params

import android.content.Context
import android.telephony.TelephonyManager

/**
 * Device facts sent with the app's requests.
 */
object DeviceInfo {
    private var appContext: Context? = null

    /** The mobile network operator's name; read by [initTelephony], once phone-state access was asked for. */
    var networkOperator: String? = null
        private set

    /** Called at start (application, event service) before the device facts are read. */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun initTelephony(context: Context) {
        networkOperator = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
    }

    /**
     * The platform's default HTTP user agent ("Dalvik/2.1.0 (Linux; U; Android ...)"), or null when
     * the runtime sets none.
     */
    val defaultUserAgent: String?
        get() = System.getProperty("http.agent")
}
