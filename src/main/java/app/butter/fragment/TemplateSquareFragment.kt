/*
 * Loads the template square page into a web container when the base class's lazy load fires. It
 * inflates a placeholder view, registers it with a dialog-forwarding handler on the container,
 * then builds the page address from cached client config. If the launching intent carries a data
 * URI, that URI is appended as the raw_uri query parameter.
 */
package app.butter.fragment

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import app.cache.CacheRealmManager
import app.ui.web.WebViewIntentHandler
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.ClientConfig
import com.by.butter.camera.entity.config.app.templateSquareUrl
import com.by.butter.camera.fragment.MainWebFragment
import com.by.butter.camera.widget.web.WebErrorView

class TemplateSquareFragment : MainWebFragment() {

    companion object {
        const val TAG = "MainTemplateSquareFragment"
    }

    override fun getPageName() = "MainTemplateSquareFragment"

    override fun onLazyLoad() {
        super.onLazyLoad()

        // Unlike the shop page, the placeholder stays local, so nothing else in the class refers
        // to it after registration.
        val placeholder = LayoutInflater.from(context).inflate(R.layout.template_square_place_holder, webViewContainer, false) as WebErrorView
        object : WebViewIntentHandler(this@TemplateSquareFragment) {
            override fun onButtonClicked(requestCode: Int) {
                onDialogButtonClicked(requestCode)
            }
        }.let {
            webViewContainer.setErrorView(
                it,
                placeholder
            )
        }

        var squareUri =
            Uri.parse(CacheRealmManager.findCached(ClientConfig::class.java).templateSquareUrl)
        // appendQueryParameter percent-encodes the intent URI string; with no intent or no data,
        // the address is used unchanged.
        activity?.intent?.data?.let {
            squareUri = squareUri.buildUpon().appendQueryParameter("raw_uri", it.toString()).build()
        }
        // The error view is registered above, before this load starts.
        webViewContainer.loadUrl(squareUri.toString())
    }

    private var viewCache: HashMap<Int, View?>? = null

    public override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The root view is searched only on a map miss, and only non-null results are stored; clearing
     * in onDestroyView stops views from a destroyed hierarchy being returned.
     */
    public override fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache?.get(id) ?: view?.findViewById<View>(id)?.also {
            viewCache?.put(id, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
