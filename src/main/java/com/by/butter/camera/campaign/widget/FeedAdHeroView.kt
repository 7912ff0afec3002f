/*
 * Fills a feed hero ad layout from an AdHeroData. After inflation, the child views are bound and a
 * screen width shared by all instances is cached. bindAd then loads the hero image and passes the
 * same data to the embedded FeedAdTopView. It also sets the vendor, button, download count and
 * rating views. Clicks on the top view are forwarded to the onClickClose callback.
 */
package com.by.butter.camera.campaign.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterDraweeView

import shared.app.core.base.ads.model.AdHeroData
import shared.app.core.base.text.span.AdSpans

import kotlin.math.abs

/**
 * View displaying a hero ad in the feed.
 */
class FeedAdHeroView(context : Context, attributeSet : AttributeSet?) : ConstraintLayout(context, attributeSet) {

    @BindView(R.id.ad_top)
    lateinit var topView: FeedAdTopView

    @BindView(R.id.ad_button)
    lateinit var buttonView: TextView

    @BindView(R.id.ad_download_count)
    lateinit var downloadCountTextView: TextView

    @BindView(R.id.ad_star)
    lateinit var starView: ImageView

    @BindView(R.id.ad_vendor_logo)
    lateinit var vendorLogoView: ImageView

    @BindView(R.id.ad_vendor_text)
    lateinit var vendorText: TextView

    @BindView(R.id.ad_hero_image)
    lateinit var adImage: ButterDraweeView

    /**
     * Set by the owner and receives the clicked view when the top view is tapped; when it is null,
     * the tap does nothing.
     */
    var onClickClose: ((View) -> Unit)? = null

    fun bindAd(data: AdHeroData?) {
        if (data == null) return
        data.aspectRatio?.let { aspectRatio ->
            adImage.setAspectRatio(aspectRatio)
        }
        // The width hint comes from the companion's screenWidth, so this relies on onFinishInflate
        // having run first; the third argument is true only when no aspect ratio was supplied.
        adImage.loadImage(data.imageUrl, false, data.aspectRatio == null, screenWidth)
        topView.bindContent(data)
        when {
            // A non-zero logo resource wins over vendorName, and when there is neither, both
            // vendor views are hidden.
            data.vendorLogoRes != 0 -> {
                // Priority to display logo resource.
                vendorText.visibility = View.GONE
                vendorLogoView.visibility = View.VISIBLE
                vendorLogoView.setImageResource(data.vendorLogoRes)
            }
            data.vendorName != null -> {
                vendorLogoView.visibility = View.GONE
                vendorText.visibility = View.VISIBLE
                vendorText.text = data.vendorName
            }
            else -> {
                vendorLogoView.visibility = View.GONE
                vendorText.visibility = View.GONE
            }
        }
        if (data.buttonTextRes != 0) {
            buttonView.visibility = View.VISIBLE
            buttonView.setText(data.buttonTextRes)
        }
        if (data.downloadCount > 0) {
            downloadCountTextView.visibility = View.VISIBLE
            // Counts of 10000 and above are shown in units of ten thousand using integer division,
            // so 25300 gives "2" with ad_download_count_ten_thousand, while 9999 stays "9999" with
            // ad_download_count.
            val (count, resId) = if (data.downloadCount < 10000L) {
                data.downloadCount.toString() to R.string.ad_download_count
            } else {
                (data.downloadCount / 10000L).toString() to R.string.ad_download_count_ten_thousand
            }
            val text = SpannableString(context.getString(resId, count))
            // Styles the first count.length characters of the formatted string.
            text.setSpan(AdSpans.SpanStyle(), 0, count.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            downloadCountTextView.text = text
        } else {
            downloadCountTextView.visibility = View.GONE
        }
        // The rating image is chosen by the parity of the data's hash code, so equal data always
        // gets the same drawable; for example, a hash of -7 gives 7, which is odd, so ad_rating_5
        // is used.
        val star = if (abs(data.hashCode()) % 2 == 0) {
            R.drawable.ad_rating_4_5
        } else {
            R.drawable.ad_rating_5
        }
        starView.setImageResource(star)
    }

    @OnClick(R.id.ad_top)
    fun onClose(view: View) {
        onClickClose?.invoke(view)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding has to happen here, before bindAd touches any of the lateinit view fields.
        ButterKnife.bind(this)
        // screenWidth lives in the companion, so only the first inflated instance reads the
        // display metrics and later instances reuse that value.
        if (screenWidth == 0) {
            screenWidth = context.resources.displayMetrics.widthPixels
        }
    }

    companion object {
        private var screenWidth = 0
    }
}
