/*
 * Loads one ad for the placement and renders it into the container, or tells the callback there is
 * none. The load runs on an IO thread and passes through ContentValidator; results are handled on
 * the main thread. An ad with more than one image gets the multi-image layout, bound through the
 * holder; any other ad gets the hero view, fed by a FeedAdModel. Clicks from either layout go
 * through onAdClicked. The impressionReported flag is shared state that keeps reportImpression
 * from tracking more than once.
 */
package com.by.butter.camera.campaign.butteragent

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindDimen
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick

import com.by.butter.camera.R
import com.by.butter.camera.campaign.widget.FeedAdHeroView
import com.by.butter.camera.widget.styled.ButterDraweeView

import app.shared.core.base.log.AgentLog
import app.shared.core.base.rx.AdLoadCallback
import app.shared.core.base.ad.AdCallback
import app.shared.core.base.ad.FeedAdHost
import app.shared.core.base.ad.loader.AdContent
import app.shared.core.base.ad.loader.AdLoader
import app.shared.core.base.ad.loader.BaseAdController
import app.shared.core.base.ad.loader.ImpressionTracker

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ButterAgentFeedController(
        private val placementId: String,
        private val container: ViewGroup,
        private val callback: AdCallback
) : BaseAdController(), FeedAdHost {

    /**
     * Created once and rebound on every showAgentLayout call. It keeps the callback so that its
     * close handler can forward to it.
     */
    private val imagesAdViewBindingHolder by lazy {
        ImagesAdViewBindingHolder(callback)
    }

    /**
     * Set on the first reportImpression call, so later calls skip the tracking request. showAd
     * also reads it.
     */
    private var impressionReported = false

    init {
        // Loading starts in the constructor. An exception thrown by ContentValidator inside
        // doOnNext ends the stream with an error, so invalid content takes the onError path.
        AdLoader.instance.load(placementId)
                .subscribeOn(Schedulers.io())
                .doOnNext(ContentValidator)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : AdLoadCallback<AdContent>() {
                    override fun onSuccess(ad: AdContent?) {
                        // The result is stored first and then read back through ad(). A null ad
                        // ends in onNoAd instead of rendering.
                        setAd(ad)
                        if (ad() == null) {
                            callback.onNoAd()
                        } else {
                            showAd()
                        }
                    }

                    // This override does not call the superclass method, and the annotation
                    // silences that lint check.
                    @SuppressLint("MissingSuperCall")
                    override fun onError(e: Throwable) {
                        setAd(null)
                        AgentLog.instance.logError("butterAgent", placementId, e.message)
                        callback.onNoAd()
                    }

                })
    }

    private fun showAd() {
        // A null image list counts as 0. For example, 3 images pick the agent layout, while 1
        // image or none pick the hero layout.
        if ((ad()?.images()?.size ?: 0) > 1) {
            showAgentLayout()
        } else {
            showHeroLayout()
        }
        if (impressionReported) {
            ImpressionTracker.instance.track(ad()?.trackingUrl())
        }

        AgentLog.instance.logShown("butterAgent", placementId)
    }


    private fun showHeroLayout() {
        // The container is cleared before the null check, so a missing ad leaves it empty.
        container.removeAllViews()
        val ad = ad() ?: return

        // Only the type "promotion" gets the learn-more label. Any other type, including null,
        // gets the download label.
        val text = when (ad.type()) {
            "promotion" -> R.string.ad_learn_more
            else -> R.string.ad_download
        }

        val model = FeedAdModel(ad, text)

        val view = LayoutInflater.from(container.context).inflate(R.layout.feed_ad_hero, container, false) as FeedAdHeroView
        view.bindAd(model)
        // The close control forwards its view to the callback, and a click anywhere else on the
        // hero view counts as an ad click.
        view.setOnClickClose { callback.onClose(it) }
        view.setOnClickListener {
            onAdClicked()
        }
        container.addView(view)
    }

    private fun showAgentLayout() {
        container.removeAllViews()
        val ad = ad() ?: return
        // The layout is inflated without attaching and then added explicitly, so ButterKnife binds
        // against its root.
        val containerLayout = LayoutInflater.from(container.context).inflate(R.layout.feed_ad_agent, container, false) as ViewGroup

        container.removeAllViews()
        container.addView(containerLayout)

        val holder = imagesAdViewBindingHolder

        // Rebinding the same holder overwrites its view fields with views from this newly inflated
        // layout.
        ButterKnife.bind(holder, containerLayout)

        // Each optional text is shown only when non-null. A null value uses GONE, so the view
        // takes no space.
        if (ad.title != null) {
            with(holder.title) {
                visibility = View.VISIBLE
                setText(ad.title)
            }
        } else {
            holder.title.visibility = View.GONE
        }


        if (ad.bodyText() != null) {
            with(holder.text) {
                visibility = View.VISIBLE
                setText(ad.bodyText())
            }
        } else {
            holder.text.visibility = View.GONE
        }

        if (ad.vendorName() != null) {
            with(holder.vendorText) {
                visibility = View.VISIBLE
                setText(ad.vendorName())
            }
        } else {
            holder.vendorText.visibility = View.GONE
        }

        ad.iconUrl.let {
            // A null or empty icon URL falls back to a bundled resource URI.
            if (it.isNullOrEmpty()) {
                holder.icon.setImageURI("res:///2131230813")
            } else
                holder.icon.setImageURI(it)
        }



        (holder.images).run {
            // take(size) caps the URLs at the number of bound image views. For example, five URLs
            // fill image0 to image2, and two URLs leave image2 untouched.
            ad.images()?.take(size)?.forEachIndexed { index, url ->
                get(index).setImageURI(url)
            }
        }

        // The icon, body text and images share one listener. Title and vendor text get none.
        val clickListener = View.OnClickListener { onAdClicked() }
        holder.icon.setOnClickListener(clickListener)
        holder.text.setOnClickListener(clickListener)
        holder.images.forEach { it.setOnClickListener(clickListener) }

        //针对close按钮，将其父容器的 TouchDelegate 设置为close按钮点击区域向外扩展后的矩形区域
        with(holder.closingButton) {
            val fatherView = parent as? View
            // The post waits until after layout, because getHitRect gives an empty rect before the
            // button is measured. The rect is in parent coordinates. For example, an expansion of
            // 10 px turns a 20×20 hit area into 40×40. The parent holds only one TouchDelegate, so
            // this replaces any earlier one.
            fatherView?.post {
                val rect = Rect()
                this.getHitRect(rect)
                rect.left -= holder.closingAdButtonExpand
                rect.top -= holder.closingAdButtonExpand
                rect.right += holder.closingAdButtonExpand
                rect.bottom += holder.closingAdButtonExpand
                fatherView.touchDelegate = TouchDelegate(rect, this)
            }
        }
    }

    private fun onAdClicked() {
        // The impression is reported before dismissing, so a click also counts as an impression if
        // none was counted yet.
        reportImpression()
        AgentLog.instance.logDone("butterAgent", placementId)
        dismiss()
    }

    override fun reportImpression() {
        if (!impressionReported) {
            impressionReported = true
            ImpressionTracker.instance.track(ad()?.trackingUrl())
        }
    }

    override fun release() {

    }


    override fun hostContext(): Context? {
        return container.context
    }

    override fun hostPlacementId(): String {
        return placementId
    }


    /**
     * ButterKnife.bind fills these fields. Reading a lateinit view before showAgentLayout binds it
     * throws.
     */
    class ImagesAdViewBindingHolder constructor(val callback: AdCallback) {
        @BindView(R.id.icon)
        lateinit var icon: ButterDraweeView

        @BindView(R.id.title)
        lateinit var title: TextView

        @BindView(R.id.text)
        lateinit var text: TextView

        @BindView(R.id.close)
        lateinit var closingButton: View

        /**
         * JvmField lets the binder write the field directly. It stays 0 until bound.
         */
        @BindDimen(R.dimen.closing_ad_button_expand)
        @JvmField
        var closingAdButtonExpand: Int = 0

        @BindView(R.id.ad_vendor_text)
        lateinit var vendorText: TextView

        @BindViews(R.id.image0, R.id.image1, R.id.image2)
        lateinit var images: Array<ButterDraweeView>

        @OnClick(R.id.close)
        fun onClose(button: View) {
            callback.onClose(button)
        }
    }
}
