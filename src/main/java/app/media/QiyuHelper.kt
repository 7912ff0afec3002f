/*
 * Wraps the Unicorn SDK for in-app customer service. init hands the SDK its key, the notification
 * target and the Glide-backed image loaders. showServiceFragment then mounts the chat screen into
 * a host layout, updateDeviceInfo tells the SDK who the user is, and logout ends that user's
 * session. No state is kept here; every call goes straight to the static Unicorn API.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.StatusBarNotificationConfig
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.YSFUserInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Qiyu (Unicorn) customer service: set up at start, the chat screen of the feedback page, and
 * who the staff see.
 */
object QiyuHelper {

    private const val APP_KEY = "YOUR_QIYU_APP_KEY"

    /** What the customer-service staff see of the user. */
    class DeviceInfo(
            val userId: String?,
            val avatar: String?,
            val nickname: String?,
            val vipInfo: Boolean,
            val buildInfo: String?,
            val osVersion: String?,
            val clientVersion: String?
    )

    /**
     * A customer-service notification opens [entrance] with [entranceIntent].
     */
    fun init(context: Context, entrance: Class<out Activity>, entranceIntent: Intent) {
        val options = YSFOptions().apply {
            statusBarNotificationConfig = StatusBarNotificationConfig().apply {
                notificationEntrance = entrance
                notificationIntent = entranceIntent
            }
            // GIFs go through GlideGifLoader and other images through the GlideImageLoader passed
            // to Unicorn.init; both are built from the given context.
            gifImageLoader = GlideGifLoader(context)
        }
        Unicorn.init(context, APP_KEY, options, GlideImageLoader(context))
    }

    /**
     * Puts the chat fragment into [containerId]; the SDK adds its icons to [sdkIconContainer].
     */
    fun showServiceFragment(
            sourceUri: String?,
            sourceTitle: String?,
            custom: String?,
            title: String,
            sdkIconContainer: ViewGroup?,
            fragmentManager: FragmentManager,
            containerId: Int
    ) {
        val fragment = Unicorn.newServiceFragment(title, ConsultSource(sourceUri, sourceTitle, custom), sdkIconContainer)
        // replace drops any fragment already in containerId, so a second call swaps in a fresh
        // chat fragment instead of stacking one; commit runs later and throws if the host has
        // already saved its state.
        fragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    fun logout() {
        Unicorn.logout()
    }

    fun updateDeviceInfo(info: DeviceInfo) {
        // The profile goes out as a JSON array of key/value objects, e.g. vipInfo true becomes
        // {"key":"vip","value":"true"}; the nickname goes under real_name.
        val data = JSONArray()
                .put(item("real_name", info.nickname))
                .put(item("avatar", info.avatar))
                .put(item("vip", info.vipInfo.toString()))
                .put(item("build", info.buildInfo))
                .put(item("os_version", info.osVersion))
                .put(item("client_version", info.clientVersion))
        Unicorn.setUserInfo(YSFUserInfo().apply {
            userId = info.userId
            // userId may stay null; data is the array serialised to one string.
            this.data = data.toString()
        })
    }

    /**
     * Maps null to "" so every key stays in the array, because JSONObject.put with a null value
     * removes the key instead.
     */
    private fun item(key: String, value: String?) = JSONObject().put("key", key).put("value", value ?: "")
}
