/*
 * Square poster card for an article that shows only the thumbnail cover. The cover view is looked
 * up after inflation, and tapping it opens the article's uri.
 */
package com.by.butter.camera.widget.feed

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import app.config.AppIntents
import app.feed.BaseFeedView
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.entity.feed.FeedArticle
import com.by.butter.camera.widget.styled.ButterDraweeView

class FeedViewItemArticlePoster @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : BaseFeedView<FeedArticle>(context, attrs) {

    private lateinit var cover: ButterDraweeView
    private var coverSize = 0
    /**
     * coverSize stays 0 until onMeasure first runs. A feed bound before the first measure pass
     * therefore loads its thumbnail with size 0.
     */
    override fun onFeedChanged() {
        cover.setImageUriWithOptions(feedObject?.pictureSet?.thumbnailUrl
                , false, false, coverSize)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        cover = findViewById(R.id.cover)
        cover.setOnClickListener {
            feedObject?.uri?.let { context.startActivitySafely(AppIntents.uriIntent(Uri.parse(it))) }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec makes the height equal the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec) // square.
        // The size is re-read from resources on every measure pass and is used by the next
        // onFeedChanged.
        coverSize = context.resources.getInteger(R.integer.article_cover_max_size)
    }
}
