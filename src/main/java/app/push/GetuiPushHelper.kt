package app.push

import app.config.AppPreferences
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.getui.ButterPushService
import com.by.butter.camera.getui.GeTuiPushService
import com.igexin.sdk.PushManager
import com.igexin.sdk.Tag

object GetuiPushHelper {
    const val CID_KEY = "getui_cid"

    /**
     * 将个推的 Client Id 存到本地缓存
     * @param id 个推 Client Id
     */
    fun saveClientId(id: String?) {
        // A null id leaves any cached value untouched; use clearClientId to remove it.
        id?.let {
            AppPreferences.putString(CID_KEY, id)
        }
    }

    /**
     * 根据个推 Sdk 获取的 Client Id 来判断 Client Id 是否为空，
     * 若为空则通过缓存中获取 Client Id，
     * 否则返回个推 Sdk 获取的 Client Id
     * @return 个推 Client Id
     */
    fun getClientId(): String? = PushManager.getInstance().getClientid(ButterApplication.getInstance())
            ?: AppPreferences.getString(CID_KEY, null)

    fun startPush() {
        val application = ButterApplication.getInstance()
        // The activity watcher is registered before the SDK starts, and turnOnPush comes last,
        // after both services are set.
        PushRegistrar.instance.registerWatchingActivity()
        PushManager.getInstance().initialize(application, GeTuiPushService::class.java)
        PushManager.getInstance().registerPushIntentService(application, ButterPushService::class.java)
        // 打开个推Push总开关
        PushManager.getInstance().turnOnPush(application)
    }

    fun stopPush() {
        PushManager.getInstance().turnOffPush(ButterApplication.getInstance())
    }

    fun clearClientId() {
        AppPreferences.putString(CID_KEY, null)
    }

    /**
     * 为当前 clientID 增加一组 tags
     *
     * @param tags tags
     */
    fun setTags(tags: Array<String>): Int {
        // Passes tags as one set for the current client id; an empty array sends an empty set. "0"
        // is passed as the SN.
        return PushManager.getInstance().setTag(ButterApplication.getInstance(), tags.map { Tag().apply { setName(it) } }.toTypedArray(), "0")
    }
}
