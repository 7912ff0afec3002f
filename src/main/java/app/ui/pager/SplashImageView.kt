package app.ui.pager

import android.content.Context
import com.by.butter.camera.widget.web.WebViewContainer

/**
 * The full-screen page of a splash ad: [load] shows the placement's page and reports its clicks,
 * close and load to the handler; [destroy] releases the page.
 */
class SplashImageView(context: Context) : WebViewContainer(context) {

    fun load(placement: String, handler: WebViewContainer.Callback) {
        setIntentHandler(handler)
        loadUrl(placement)
    }

    fun destroy() {
        release()
    }
}
