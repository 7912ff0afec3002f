/*
 * Builds the HTTP headers sent with app requests from build, locale, display, account and location
 * state. baseHeaders gathers each value into an ordered map and drops any that are null. One
 * timestamp feeds both the timestamp header and the trace, so the two always match within a call.
 * withHeaders and mergeHeaders each start from a fresh baseHeaders call and let the caller's
 * headers replace base entries of the same name.
 */
package app.network.callback

import android.os.Build
import app.account.AccountManager
import app.analytics.events.EventBus
import app.analytics2.LocationTracker
import app.channel.AppInfo
import app.security2.FeatureConfig2
import app.params.DeviceInfo
import app.params.ShareParams
import app.security.BlowfishCipher
import app.security.HashUtil
import com.by.butter.camera.ButterApplication
import okhttp3.Headers
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale

object ButterHeaders {

    private val applicationResources = ButterApplication.getInstance().resources

    /**
     * Each value is URL-encoded as UTF-8 on first access and then reused, since Build fields do
     * not change while the process runs; spaces in buildInfo become plus signs.
     */
    private val decodedDevice by lazy { URLEncoder.encode(buildInfo(), "utf-8") }
    private val decodedBrand by lazy { URLEncoder.encode(buildBrand(), "utf-8") }
    private val decodedModel by lazy { URLEncoder.encode(buildModel(), "utf-8") }
    private val decodedProduct by lazy { URLEncoder.encode(buildProduct(), "utf-8") }

    fun applicationId() = "com.by.butter.camera"
    fun version() = "7.3.2"

    fun buildInfo() = Build.BRAND + " " + Build.MODEL + " " + Build.PRODUCT
    fun buildBrand(): String = Build.BRAND
    fun buildModel(): String = Build.MODEL
    fun buildProduct(): String = Build.PRODUCT

    fun osVersion() = "Android ${Build.VERSION.RELEASE}"
    fun device(): String = decodedDevice
    fun brand(): String = decodedBrand
    fun model(): String = decodedModel
    fun product(): String = decodedProduct

    /**
     * From API 24 the first locale in the configuration's list is used, otherwise the single older
     * locale, rendered like en_US.
     */
    fun language(): String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                applicationResources.configuration.locales[0].toString()
            else applicationResources.configuration.locale.toString()

    /**
     * Formatting the current instant gives the default zone's offset in a GMT form.
     */
    fun timeZone(): String = SimpleDateFormat("ZZZZ", Locale.getDefault()).format(System.currentTimeMillis())
    fun sessionId() = EventBus.getScreenName()
    fun resolution(): String = applicationResources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}@${it.density}" }
    fun channel() = AppInfo.channel

    fun debugToken() = if (FeatureConfig2.DebugConfig.isEnabled()) "haruna" else null

    fun userIdentity() = AccountManager.uid
    fun token() = AccountManager.accessToken
    fun refreshToken() = AccountManager.regionCode
    fun authorization() = "Butter " + AccountManager.accessToken

    /**
     * The location JSON is encrypted with a key made from the MD5 bytes of the timestamp joined to
     * the access token; with no known location both coordinates fall back to 0.
     */
    fun buildTrace(timeStamp: String): String? {
        val key = HashUtil.instance.md5Bytes(timeStamp + AccountManager.accessToken)
        val current = LocationTracker.getLocation()?.let { it.latitude.toFloat() to it.longitude.toFloat() } ?: (0f to 0f)

        return BlowfishCipher.instance.encrypt(ShareParams.toJson(current.first, current.second), key)
    }

    // Base headers with the given ones replacing any header of the same name.
    fun withHeaders(vararg headers: Pair<String, String>): List<Pair<String, String>> {
        val baseHeader = baseHeaders()

        // With no overrides, the base map is returned as pairs in insertion order.
        if (headers.isNullOrEmpty()) return baseHeader.toList()

        // The pairs are flattened into an alternating name, value array, the form Headers.of
        // takes.
        val combinedHeader = headers.fold(ArrayList<String>()) { acc, elem -> acc.apply { addAll(elem.toList()) } }.toTypedArray()
        val originHeaders = Headers.of(baseHeader).newBuilder()
        headers.forEach { originHeaders.removeAll(it.first) }
        val additionalHeaders = Headers.of(*combinedHeader)
        val allHeaders = originHeaders.addAll(additionalHeaders).build()

        // Each distinct name gives one pair; if a name was passed twice, the lookup keeps the last
        // value.
        return allHeaders.names().map { it to allHeaders[it]!! }
    }

    fun mergeHeaders(extra: Headers): Headers =
            Headers.of(baseHeaders()).newBuilder().apply {
                // Base entries whose names appear in extra are removed first, so extra's values
                // replace them rather than being added alongside.
                extra.names().forEach { removeAll(it) }
            }.addAll(extra).build()

    fun baseHeaders(): Map<String, String> {
        val timematch = System.currentTimeMillis().toString()
        val trace = buildTrace(timematch)

        // Values are nullable so that optional ones, such as the debug token and trace, can be put
        // unconditionally and then filtered out at the end.
        return linkedMapOf<String, String?>().apply {
            put("Authorization", authorization())
            put("X-Butter-Version", version())
            put("User-Agent", DeviceInfo.defaultUserAgent)
            put("X-Butter-Language", language())
            put("X-Butter-OS", osVersion())
            put("X-Butter-Device", device())
            put("X-Butter-Brand", brand())
            put("X-Butter-Model", model())
            put("X-Butter-Product", product())
            put("X-Butter-Application-ID", applicationId())
            put("X-Butter-Time-Zone", timeZone())
            put("X-Butter-Channel", channel())
            put("X-Butter-Session-Id", sessionId())
            put("X-Butter-Resolution", resolution())
            put("X-Butter-Debug-Token", debugToken())
            put("X-Butter-Timestamp", timematch)
            put("X-Butter-Trace", trace)
        }.mapNotNull { (key, value) -> key to (value ?: return@mapNotNull null) }.toMap()
    }
}
