/*
 * Keeps a first-in, first-out queue of ad descriptions and passes the head to the loader
 * registered for its vendor. Each showNext call removes one entry with poll and routes it through
 * showAd or showInContainer. The call returns false only when the queue is empty. A missing
 * vendor, a missing placement id or an unknown vendor is reported through the callback's onFailed
 * instead, and the entry is still used up.
 */
package app.ad

import android.app.Activity
import android.view.ViewGroup
import app.ad.butter.SplashAdLoader
import app.ads.nativead.NativeAdLoader
import java.util.LinkedList

class AdQueue : LinkedList<AdSchema>() {

    companion object {

        /**
         * Vendor keys map to shared loader singletons; a vendor string not in this map makes the
         * ad fail through onFailed.
         */
        private val providers: Map<String, AbstractAdLoader> = mapOf(
                AdSchema.PROVIDER_BUTTER to SplashAdLoader.INSTANCE,
                AdSchema.PROVIDER_GDT to NativeAdLoader.INSTANCE
        )

    }

    private fun showAd(ad: AdSchema, activity: Activity, callback: AdViewCallback) {
        val vendor = ad.vendor ?: return callback.onFailed()
        val loader = providers[vendor] ?: return callback.onFailed()

        loader.loadSchemaAd(ad, activity, callback)
    }

    private fun showInContainer(ad: AdSchema, activity: Activity, container: ViewGroup, callback: ContainerAdCallback) {
        val vendor = ad.vendor ?: return callback.onFailed()
        val placementId = ad.placementId ?: return callback.onFailed()
        val loader = providers[vendor] ?: return callback.onFailed()

        loader.loadContainerAd(placementId, activity, container, callback)
    }

    fun showNextAd(activity: Activity, callback: AdViewCallback): Boolean {
        val next = poll()
        return next?.let {
            showAd(next, activity, callback)
            true
        } ?: false
    }

    fun showNextAdInContainer(activity: Activity, container: ViewGroup, callback: ContainerAdCallback): Boolean {
        val next = poll()
        return next?.let {
            showInContainer(next, activity, container, callback)
            true
        } ?: false
    }

}
