/*
 * A grid tile for an image post that opens the detail screen when tapped. setupPoster runs once
 * after inflation and records in inWaterfall whether the tile sits in a staggered grid.
 * onFeedChanged uses that flag to pick between the standard URL at the feed's aspect ratio and a
 * square thumbnail. Tapping the poster opens the detail without auto-play, and tapping the video
 * tag opens it with auto-play. The locked and video tags follow the feed's public flag and type.
 */
package com.by.butter.camera.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.config.AppIntents
import app.upload.UploadException
import app.util.getDimension
import app.feed.BaseFeedView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams

class FeedViewItemTilingPoster(context: Context, attrs: AttributeSet) : BaseFeedView<FeedImage>(
    context,
    attrs
) {
    @BindView(R.id.item_poster)
    lateinit var poster: ButterDraweeView

    @BindView(R.id.item_video_tag)
    lateinit var videoTag: View

    @BindView(R.id.item_locked_tag)
    lateinit var lockedTag: ButterDraweeView

    /**
     * Set once in setupPoster; onFeedChanged reads it on every bind.
     */
    private var inWaterfall = false


    /**
     * Resolved lazily, only on first use, which happens only in the waterfall branch.
     */
    private val roundRadius by lazy { context.getDimension(R.dimen.feed_view_item_tilling_poster_round_radius) }

    private fun launchDetail(autoPlay: Boolean) {
        openIntent(AppIntents.imageDetailsIntent(context, feedObject).also {
            // The extra is true only when the click comes from the video tag.
            it.putExtra("auto_play_video", autoPlay)
        })
    }

    @OnClick(R.id.item_poster)
    internal fun onClickPoster() {
        launchDetail(false)
    }

    @OnClick(R.id.item_video_tag)
    internal fun onClickVideoTag() {
        launchDetail(true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // setupPoster uses the lateinit views, so binding has to happen first.
        ButterKnife.bind(this, this)
        setupPoster()
    }

    private fun setupPoster() {
        setFullSpan(false)
        layoutParams.let { lp ->
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                inWaterfall = true
                poster.setWaterfallConfigs()
                val roundRadius = roundRadius

                // only the top-right corner of the locked tag is rounded
                (lockedTag.hierarchy as GenericDraweeHierarchy).apply {
                    setRoundingParams(RoundingParams().setCornersRadii(0f, roundRadius, 0f, 0f))
                }
            } else {
                inWaterfall = false
                (poster.hierarchy as GenericDraweeHierarchy).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            }
        }

        // Only an UploadException swaps in the upload-failed drawable. Any other load error leaves
        // the poster as it is.
        poster.errorCallback = { view: ButterDraweeView, _: String?, error: Throwable? ->
            if (error is UploadException) {
                view.setImageUriWithOptions("res:///${R.drawable.image_upload_failed}", false, true, 300)
            }
        }
    }

    override fun onFeedChanged() {

        feedObject.let { feed ->

            if (inWaterfall) {
                // A null feed falls back to a ratio of 1, which is square.
                poster.aspectRatio = feed?.aspectRatio ?: 1f
                poster.setImageUriWithOptions(feed?.pictureSet?.standardUrl, false, true)
            } else {
                poster.aspectRatio = 1f
                poster.setImageUriWithOptions(feed?.pictureSet?.thumbnailUrl)
            }


            // A null feed hides both tags, because null == false is false and null never equals
            // "video".
            lockedTag.visibility = if (feed?.isPublic() == false) View.VISIBLE else View.GONE
            videoTag.visibility = if (feed?.feedType == "video") View.VISIBLE else View.GONE
        }
    }
}
