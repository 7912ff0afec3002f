/*
 * Shows the shop page in a web container once the base class's lazy load fires. It reads the shop
 * address from cached client config and adds the launching intent's data URI as the raw_uri query
 * parameter. It registers a custom placeholder view and a dialog handler with the container before
 * loading the address.
 */
package app.butter.fragment

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import app.cache.CacheRealmManager
import app.ui.web.WebViewIntentHandler
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.ClientConfig
import com.by.butter.camera.entity.config.app.shopUrl
import com.by.butter.camera.fragment.MainWebFragment
import com.by.butter.camera.widget.web.WebErrorView

/**
 * Fragment container for the E-commerce page.
 */
class ProductPageFragment : MainWebFragment() {

    override fun getPageName() = "ProductPage"

    override fun onLazyLoad() {
        super.onLazyLoad()
        // For example, when the activity was started with a data URI, its full string is
        // percent-encoded by appendQueryParameter and added to the shop address; without a data
        // URI, the address is used unchanged.
        var shopUri =
            Uri.parse(CacheRealmManager.findCached(ClientConfig::class.java).shopUrl)
        activity?.intent?.data?.let {
            shopUri = shopUri.buildUpon().appendQueryParameter("raw_uri", it.toString()).build()
        }

        // Passing the container with attachToRoot false gives the view its layout params without
        // adding it; setErrorView receives it below. It must be assigned before the handler is
        // built, because onDismissed reads the lateinit field, and reading it unassigned throws.
        placeholder =
            LayoutInflater.from(context).inflate(R.layout.store_place_holder, webViewContainer, false) as WebErrorView

        placeholder.autoHide = false

        object : WebViewIntentHandler(this@ProductPageFragment) {
            override fun onButtonClicked(requestCode: Int) {
                onDialogButtonClicked(requestCode)
            }

            /**
             * A placeholder that is already GONE is left alone. Otherwise it is dismissed, and
             * placeholderHidden records that.
             */
            override fun onDismissed() {
                if (placeholder.visibility == View.GONE) {
                    return
                }
                placeholder.dismiss()
                placeholderHidden = true
            }
        }.let {
            webViewContainer.setErrorView(
                it,
                placeholder
            )
        }

        webViewContainer.loadUrl(shopUri.toString())
    }

    /**
     * Assigned only in onLazyLoad, so code that runs before the lazy load must not read it.
     */
    private lateinit var placeholder: WebErrorView
    private var placeholderHidden = false
    private var viewCache: HashMap<Int, View?>? = null

    public override fun clearViewCache() {
        viewCache?.clear()
    }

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
