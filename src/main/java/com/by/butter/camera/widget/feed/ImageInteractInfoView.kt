/*
 * Image counter view: it supplies the likes and stars label strings to InteractInfoView and passes
 * an image's liked and favorited counts to updateCounts.
 */
package com.by.butter.camera.widget.feed

import android.content.Context
import android.util.AttributeSet
import com.by.butter.camera.R
import com.by.butter.camera.entity.feed.FeedImage

/**
 * InteractInfo for images.
 */
class ImageInteractInfoView(context: Context, attrs: AttributeSet?) :
        InteractInfoView(context, attrs) {

    override val leftTextId: Int = R.string.likes_text

    override val rightTextId: Int = R.string.stars_text

    fun bindImage(image: FeedImage) {
        updateCounts(image.likedCount, image.favoritedCount)
    }
}
