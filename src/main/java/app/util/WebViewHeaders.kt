package app.util

import android.net.Uri
import android.webkit.WebView
import app.network.callback.ButterHeaders
import com.by.butter.camera.entity.config.app.AppConfig

/** Loads [url] in [webView] with the app's common request headers (the token among them) only on a white-listed host. */
fun loadUrlWithHeaders(webView: WebView, url: String) {
    if (AppConfig.isWhiteDomain(Uri.parse(url).host)) webView.loadUrl(url, ButterHeaders.baseHeaders()) else webView.loadUrl(url)
}
