/*
 * Interaction footer for article feed items. It makes the left and right counters visible and
 * supplies string resources for the favorited count, the comment count and a view-detail label. It
 * fills the counters from an article's favorited and comment counts.
 */
package com.by.butter.camera.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.by.butter.camera.R
import com.by.butter.camera.entity.feed.FeedArticle

class ArticleInteractInfoView constructor(context: Context, attrs: AttributeSet?) :
        InteractInfoView(context, attrs) {

    init {
        leftAndRight.visibility = View.VISIBLE
    }

    override val leftTextId = R.string.article_favorited_num

    override val rightTextId = R.string.article_comment_num

    override val endTextId: Int?
        get() = R.string.article_view_detail

    /**
     * 绑定文章信息.
     *
     * @param article 文章.
     */
    fun bindArticle(article: FeedArticle) {
        updateCounts(article.favoritedCount, article.commentCount)
    }

}
