/*
 * Full-span feed item showing a looping banner pager. After inflation it binds views, attaches a
 * BannerAdapter, and routes single taps to click tracking and the tapped banner's uri. Each feed
 * change sets whether the pager scrolls, based on loopEnabled, and hands the banner list to the
 * adapter. The height is fixed at screen width divided by bannerAspectRatio. Each page is a
 * center-cropped image that animates only while selected.
 */
package com.by.butter.camera.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife
import app.analytics.events.BannerEvents
import app.config.AppIntents
import app.ui.pager.LoopPagerAdapter
import app.feed.BaseFeedView
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.entity.HyperlinkImageContent
import com.by.butter.camera.entity.feed.FeedBanner
import com.by.butter.camera.widget.styled.BannerViewPager
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.facebook.drawee.drawable.ScalingUtils
import kotlin.jvm.JvmField
import com.by.butter.camera.util.Logger

class FeedViewItemBanner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : BaseFeedView<FeedBanner>(context, attrs) {

  @BindView(R.id.banner_view_pager)
  lateinit var bannerViewPager: BannerViewPager

  private val adapter = BannerAdapter()
  /**
   * 图片宽高比，图片总高度为屏幕宽度 / [bannerAspectRatio].
   */
  @BindInt(R.integer.banner_aspect_ratio)
  @JvmField
  var bannerAspectRatio = 1

  override fun onFeedChanged() {
    Logger.log("bind feed")
    // A null feed or a null loopEnabled turns scrolling off.
    bannerViewPager.scrollable = feedObject?.loopEnabled ?: false
    adapter.setData(feedObject?.getBanners())
  }

  override fun onFinishInflate() {
    Logger.log("new FeedViewItemBanner")
    super.onFinishInflate()
    ButterKnife.bind(this, this)
    setupPager()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Uses integer division. For example, a 1080-pixel-wide screen with a ratio of 2 gives an
    // exact height of 540 pixels.
    super.onMeasure(widthMeasureSpec, View.MeasureSpec
            .makeMeasureSpec(context.resources.displayMetrics.widthPixels / bannerAspectRatio, View.MeasureSpec.EXACTLY))
  }

  private fun setupPager() {
    setFullSpan(true)
    bannerViewPager.setAdapter(adapter)
    // The callback's position is looked up through getItem. A null item means the tap is neither
    // tracked nor opened.
    bannerViewPager.onSingleTouch = { feedPosition ->
      adapter.getItem(feedPosition)?.let {
        BannerEvents.INSTANCE.trackBannerClick(it.imageUrl)
        context.startActivitySafely(AppIntents.uriStringIntent(it.uri))
      }
    }
  }

  inner class BannerAdapter : LoopPagerAdapter<HyperlinkImageContent>() {

    // 使不再复用 view
    override fun getItemPosition(any: Any) = PagerAdapter.POSITION_NONE

    /**
     * Creates a new BannerItemView for each page. bindView casts to this type, so the two methods
     * must stay in step.
     */
    override fun createView(): View = BannerItemView(context)

    override fun bindView(view: View, banner: HyperlinkImageContent) {
      Logger.log("bind it")
      (view as BannerItemView).setImageUrl(banner.imageUrl)
    }

  }

  inner class BannerItemView(context: Context) : ButterDraweeView(context), LoopPagerAdapter.Selectable {

    init {
      // Fills the pager page, so center crop covers the whole banner area.
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT)
      hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
    }

    fun setImageUrl(url: String?) {
      setImageUriWithOptions(url, true)
    }

    override fun onSelectionChanged(selected: Boolean) {
      // Called through LoopPagerAdapter.Selectable: the animation starts when this page becomes
      // selected and stops when it is deselected.
      if (selected) {
        startAnimation()
      } else {
        stopAnimation()
      }
    }
  }

}
