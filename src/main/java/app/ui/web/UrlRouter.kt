/*
 * Decides what happens when the web container hands over a URL. Bridging URIs run app actions, app
 * and third-party URIs open intents, and plain http URIs load in the same WebView with headers;
 * anything else is left unhandled. handleUrl is the single entry point. The bridging path can also
 * answer the page by running setDownloadedProducts with the ids of fonts, packets, filters and
 * brushes from PrivilegeRepository.
 */
package app.ui.web

import android.content.ActivityNotFoundException
import android.net.Uri
import android.webkit.WebView
import app.config.AppIntents
import app.config.UriChecksKt
import app.gson.GsonProvider
import app.manager.PrivilegeRepository
import app.util.loadUrlWithHeaders
import com.by.butter.camera.widget.web.WebViewContainer
import com.google.gson.JsonObject
import com.by.butter.camera.util.Logger

object UrlRouter {

    const val FONT_IDS_KEY = "fontIds"
    const val PACKET_IDS_KEY = "packetIds"
    const val FILTER_IDS_KEY = "filterIds"
    const val BRUSH_IDS_KEY = "brushIds"
    const val SET_PRODUCTS_FORMAT = "setDownloadedProducts(%s)"

    /**
     * Returns true for every URI it acted on and false only in the unknown case; the checks run in
     * order, so a URI that passes isBridgingUri never reaches the later branches.
     */
    fun handleUrl(webView: ScrollAwareWebView, callback: WebViewContainer.Callback, url: String): Boolean {
        val uri = Uri.parse(url)
        when {
            UriChecksKt.isBridgingUri(uri) -> handleBridgeUri(webView, callback, uri)
            UriChecksKt.isButterUri(uri) || UriChecksKt.isThirdPartyUri(uri) -> {
                Logger.debug("handling uri = $uri")
                dispatchUri(webView, callback, uri)
            }
            UriChecksKt.isHttpUri(uri) -> {
                // The container learns of the new URI before the load starts.
                callback.onUriChanged(uri)
                loadUrlWithHeaders(webView, url)
            }
            else -> {
                Logger.debug("handling unknown uri: $url")
                return false
            }
        }
        return true
    }

    private fun dispatchUri(view: ScrollAwareWebView, loader: WebViewContainer.Callback, uri: Uri?) {
        uri ?: return
        // onUriChanged is reported even when no activity is found and the exception below is
        // swallowed.
        loader.onUriChanged(uri)
        try {
            val intent = AppIntents.uriIntent(uri)
            if (UriChecksKt.isButterUri(uri) && intent != null) {
                // Only app URIs carry the id of the originating WebView in the intent.
                intent.putExtra("web_view_id", view.instanceId)
            }
            loader.openIntent(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun handleBridgeUri(view: WebView, loader: WebViewContainer.Callback, uri: Uri) {
        Logger.debug("handling acme bridging uri: $uri")
        // Paths other than those listed are ignored.
        when (uri.path) {
            "/share" -> loader.onShare(view.originalUrl, view.url)
            "/update-title" -> loader.onTitleReceived(uri.getQueryParameter("title") ?: view.title)
            "/product" -> sendProducts(view)
            "/event" -> handleEventUri(loader, uri)
            "/action-view-intent" -> uri.getQueryParameter("action")?.let { Uri.parse(it) }?.let {
                loader.onUriChanged(it)
                loader.openIntent(AppIntents.uriIntent(it))
            }
            "/download" -> {
                val string = uri.getQueryParameter("url")
                // The url parameter is passed on even when it is absent, as null.
                val intent = AppIntents.saveUrlImagesIntent(string)
                loader.openIntent(intent)
            }
        }
    }

    private fun handleEventUri(loader: WebViewContainer.Callback, uri: Uri) {
        // Names other than close and loaded are ignored.
        when (uri.getQueryParameter("name")) {
            "close" -> loader.close()
            "loaded" -> loader.onPageLoaded()
        }
    }

    private fun sendProducts(webView: WebView) {
        val fontIds = PrivilegeRepository.getDownloadedFonts().map { it.id }.toTypedArray()
        val packetIds = PrivilegeRepository.getUnabridgedPackets().map { it.id }.toTypedArray()
        val filterIds = PrivilegeRepository.getVisibleFilters(true).map { it.id }.toTypedArray()
        val brushIds = PrivilegeRepository.getSortedBrushes().map { it.id }.toTypedArray()
        sendDownloadedProducts(webView, fontIds, packetIds, filterIds, brushIds)
    }

    private fun sendDownloadedProducts(view: WebView, fontArr: Array<String?>?, packetArr: Array<String?>?, filterArr: Array<String?>?, brushArr: Array<String?>?) {

        val gson = GsonProvider.buildClean()

        val data = JsonObject().apply {
            add(FONT_IDS_KEY, gson.toJsonTree(fontArr))
            add(PACKET_IDS_KEY, gson.toJsonTree(packetArr))
            add(FILTER_IDS_KEY, gson.toJsonTree(filterArr))
            add(BRUSH_IDS_KEY, gson.toJsonTree(brushArr))
        }

        val dataString = gson.toJson(data)
        // The JSON goes in as an object literal, e.g. one font f1 and nothing else gives
        // javascript:setDownloadedProducts({"fontIds":["f1"],"packetIds":[],"filterIds":[],"brushIds":[]}).
        val script = "javascript:" + SET_PRODUCTS_FORMAT.format(dataString)
        Logger.debug("setDownloadedProducts script is $script")
        view.loadUrl(script)
    }

}
