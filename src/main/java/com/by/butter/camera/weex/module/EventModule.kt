/*
 * Lets Weex JavaScript read the device location, send analytics events, add common parameters to
 * URLs, open or share links, and write log lines. Methods marked uiThread = false post their
 * navigation calls to the main looper through one shared handler. Location tracking starts on the
 * first location request and stops when the activity is destroyed.
 */
package com.by.butter.camera.weex.module

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import app.account.AccountManager
import app.analytics.events.Analytics
import app.analytics2.LocationTracker
import app.network.callback.UrlUtils
import com.by.butter.camera.util.Logger
import com.by.butter.camera.weex.WeexRenderer
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.common.WXModule

@Keep
class EventModule : WXModule() {

  /**
   * Null when the instance is not a WeexRenderer, which makes every navigation call a no-op.
   */
  private val weexWrapper: WeexRenderer? get() = mWXSDKInstance as? WeexRenderer

  private var locationTracker: LocationTracker? = null
  private val handler = Handler(Looper.getMainLooper())

  @JSMethod(uiThread = false)
  fun getGeoLocation(): Map<String, Double> {
    Logger.log(TAG, "getting geo location")
    // The first call caches the tracker and starts tracking; later calls reuse the cached one.
    val tracker = locationTracker ?: LocationTracker.apply {
      locationTracker = this
      startTracking()
    }
    return mapOf("lon" to tracker.getLongitude(), "lat" to tracker.getLatitude())
  }

  @JSMethod(uiThread = false)
  fun addStatistics(map: Map<String, String>) {
    Logger.log(TAG, "addStatistics")
    // For example, {"event":"click","page":"home"} tracks "click" with the properties page and
    // uid. A missing or empty event sends nothing.
    val event = map[EVENT_KEY]
    if (!event.isNullOrEmpty()) {
      val properties = hashMapOf<String, Any>()
      val filtered = map.filterKeys { key ->
        key != EVENT_KEY
      }
      properties.putAll(filtered)
      // This is set after putAll, so it replaces any "uid" key sent by the script.
      properties["uid"] = AccountManager.accessToken
      Analytics.INSTANCE.trackEventWithValue(event, properties)
    }
  }

  @JSMethod(uiThread = false)
  fun addApiParam(url: String): String {
    val urlAdded = UrlUtils.appendCommonParams(url)
    Logger.log(TAG, "addApiParam: $urlAdded")
    return urlAdded
  }

  @JSMethod(uiThread = false)
  fun openURL(b: String?) {
    Logger.log(TAG, "opening url: $b")
    if (!b.isNullOrEmpty()) {
      val uri = Uri.parse(b)
      // Only the butter-bridging scheme is handled here. Every other URL, including one with no
      // scheme (a null scheme), goes to the navigation listener.
      when (uri.scheme) {
        BUTTER_BRIDGING -> handleButterBridging(uri)
        else -> doOnUiThread { weexWrapper?.navigationListener()?.openUrl(b) }
      }
    }
  }

  @JSMethod
  fun share(linkUrl: String?, imageUrl: String?, content: String?, title: String) {
    // Calls the listener directly rather than posting it, unlike the methods marked uiThread =
    // false.
    weexWrapper?.navigationListener()?.share(content, imageUrl, title, linkUrl)
  }

  @JSMethod
  fun log(info: String?) {
    Logger.log(TAG, "log: $info")
  }

  private fun doOnUiThread(action: () -> Unit) {
    handler.post(UiThreadRunnable(action))
  }

  // Handles in-app bridging URLs by their path
  private fun handleButterBridging(b: Uri) {
    when (b.path) {
      PATH_SPLASH_CLOSE -> doOnUiThread { weexWrapper?.navigationListener()?.onClose() }
      PATH_DING -> doOnUiThread { weexWrapper?.navigationListener()?.openUrl(b.toString()) }
      else -> Logger.log(TAG, "unknown path:" + b.path)
    }
  }

  override fun onActivityDestroy() {
    super.onActivityDestroy()
    Logger.log(TAG, "onActivityDestroy")
    // Does nothing unless getGeoLocation has already created the tracker.
    locationTracker?.stopTracking()
  }

  companion object {
    private const val TAG = "WeexEventModule"
    const val NAME = "event"
    private const val EVENT_KEY = "event"
    private const val BUTTER_BRIDGING = "butter-bridging"
    private const val PATH_SPLASH_CLOSE = "/splash/close"
    private const val PATH_DING = "/ding"
  }

  /**
   * Wraps the lambda so that Handler.post can take it.
   */
  private class UiThreadRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
      action.invoke()
    }
  }

}
