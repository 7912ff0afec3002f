package app.util

import android.webkit.WebView
import app.network.callback.ButterHeaders

/** Loads [url] in [webView] with the app's common request headers, as its API requests carry them. */
fun loadUrlWithHeaders(webView: WebView, url: String) {
    webView.loadUrl(url, ButterHeaders.baseHeaders())
}
