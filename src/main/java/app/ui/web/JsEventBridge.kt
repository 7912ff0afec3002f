/*
 * Links page script with the app event bus in both directions. registerEvents records
 * space-separated keys and subscribes this object to the bus. Bus events whose key is recorded are
 * sent back by loading a javascript: URL that calls nativeCallbacks.onMessage. postMessage moves
 * to the main thread and posts to the bus only when the current page's host is white-listed.
 * attach must run first, since webView is lateinit.
 */
package app.ui.web

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.event.EventBusUtils
import com.by.butter.camera.entity.config.app.AppConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.by.butter.camera.util.Logger

class JsEventBridge : JsBridge() {

    companion object {
        private val mainHandler: Handler = Handler(Looper.getMainLooper())
    }

    override fun getInterfaceName(): String = "butterNativeEventBus"

    private lateinit var webView: WebView
    /**
     * Ordered, duplicate-free set of the keys the page listens for. The bus thread and the script
     * threads share it under the instance lock.
     */
    private val subscribedKeys = LinkedHashSet<String>()

    override fun attach(webView: WebView) {
        super.attach(webView)
        this.webView = webView
    }

    override fun onDetach() {
        if (EventBusUtils.isRegistered(this)) {
            EventBusUtils.unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onEventMainThread(event: JsInterfaceEvent?) {
        Logger.log("onEventMainThread:$event")
        // A null event gives a null key, which is never in the set, so the event is dropped.
        if (event?.key !in subscribedKeys) {
            Logger.log("onEventMainThread:this is not my event")
            return
        }
        val js = "javascript:nativeCallbacks.onMessage(${jsString("${event?.key}")},${jsString("${event?.payload}")});"
        Logger.log("onEventMainThread: js is $js")
        webView.loadUrl(js)
    }

    @JavascriptInterface
    fun postMessage(eventKey: String?, payload: String?) {
        // JavascriptInterface calls arrive off the main thread, while dispatchEvent reads the
        // WebView's url, so the work is posted to the main looper.
        mainHandler.post {
            dispatchEvent(eventKey, payload)
        }
    }

    @JavascriptInterface
    @Synchronized
    fun registerEvents(eventKeys: String?) {
        Logger.log("registerEvents:$eventKeys")
        eventKeys?.let {
            if (!EventBusUtils.isRegistered(this)) {
                Logger.log("register this")
                EventBusUtils.register(this)
            }
            subscribedKeys.addAll(it.split(" "))
        }
    }

    @JavascriptInterface
    @Synchronized
    fun unregisterAll() {
        Logger.log("unregisterEvents:$subscribedKeys")
        subscribedKeys.clear()
    }

    @JavascriptInterface
    @Synchronized
    fun unregisterEvents(eventKeys: String?) {
        Logger.log("unregisterEvents:$eventKeys")
        eventKeys?.let {
            subscribedKeys.removeAll(it.split(" "))
        }
    }

    @Synchronized
    private fun dispatchEvent(eventKey: String?, payload: String?) {
        Logger.log("postMessage:$eventKey;$payload")
        // 由此得报,只有由官方指定的域名才是合法的域名。
        val uri = Uri.parse(webView.url)
        // An event is dropped when the page URL has no host or the key is null.
        uri.host?.let { host ->
            if (!AppConfig.isWhiteDomain(host)) {
                Logger.log("postMessage:this host '$host' is not in white list")
                return
            }
            eventKey?.let {
                EventBusUtils.postLocal(JsInterfaceEvent(it, payload))
            }
        }
    }


    data class JsInterfaceEvent(val key: String, val payload: String?)

}
