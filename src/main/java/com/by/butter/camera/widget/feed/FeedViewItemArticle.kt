/*
 * Feed card for an article. After inflation, ButterKnife binds the child views and the cover size
 * integer. Each feed change copies the article's title, excerpt, author, cover and interaction
 * counts into those views. A tap anywhere on the card opens the article's uri.
 */
package com.by.butter.camera.widget.feed

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.TextView
import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife
import app.config.AppIntents
import app.feed.BaseFeedView
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.entity.feed.FeedArticle
import com.by.butter.camera.widget.MembershipAvatar
import com.by.butter.camera.widget.styled.ButterDraweeView
import kotlin.jvm.JvmField

class FeedViewItemArticle @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : BaseFeedView<FeedArticle>(context, attrs) {

  @BindView(R.id.cover)
  lateinit var cover: ButterDraweeView
  @BindView(R.id.item_portrait)
  lateinit var avatar: MembershipAvatar
  @BindView(R.id.item_screen_name)
  lateinit var name: TextView
  @BindView(R.id.title)
  lateinit var title: TextView
  @BindView(R.id.snippet)
  lateinit var snippet: TextView
  @BindView(R.id.interact_info)
  lateinit var interactInfo: ArticleInteractInfoView
  @BindInt(R.integer.article_cover_max_size)
  @JvmField
  var articleCoverSize: Int = 0

  override fun onFeedChanged() {
    // When no article is bound, nothing is updated and the views keep their previous content.
    feedObject?.let { article ->
      title.text = article.title
      snippet.text = article.excerpt
      avatar.bindAuthor(article.author)
      // Loads the standard-size cover, passing articleCoverSize, which stays 0 until
      // ButterKnife.bind runs in onFinishInflate.
      cover.setImageUriWithOptions(article.pictureSet?.standardUrl, false, false, articleCoverSize)
      name.text = article.author?.name
      interactInfo.bindInteractable(article)
      interactInfo.bindArticle(article)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // This must run before any onFeedChanged call, since the lateinit view fields throw if they
    // are read while unbound.
    ButterKnife.bind(this, this)

    this.setOnClickListener {
      // The uri is read at tap time, so a click follows whichever article is currently bound; a
      // null feed or uri makes the click a no-op.
      feedObject?.uri?.let { context.startActivitySafely(AppIntents.uriIntent(Uri.parse(it))) }
    }
  }

}
