/*
 * Shows one interactive feed card: an optional title row with avatar, text content, a poster and a
 * wrapping row of tappable buttons, all filled from a FeedInteractiveCard. Each time the feed
 * object changes, onFeedChanged sets what is visible, copies the card's buttons into the shared
 * buttons list and refreshes the button adapter that reads that list. A button tap can send the
 * button's request through FeedInteractiveApi, whose returned card CardSaver writes into the Realm
 * cache, and can open the button's URI. The pending request's Disposable in loadSubscription is
 * shared state: taps are dropped while it is live, and a new feed disposes it.
 */
package com.by.butter.camera.widget.feed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.entity.feed.FeedInteractiveCard
import com.by.butter.camera.entity.feed.InteractiveButton
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager

import app.cache.CacheRealmManager
import app.network.callback.CompletableCallback
import app.remote.api.FeedInteractiveApi
import app.config.AppIntents
import app.util.executeTransactionVoid
import app.util.getDimensionPixelSize
import app.util.startActivitySafely
import app.ui.pager.ViewClickHelper
import app.feed.BaseFeedView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import io.realm.Realm


class FeedViewItemInteractiveCard(context: Context, attrs: AttributeSet) : BaseFeedView<FeedInteractiveCard>(context, attrs) {

    @BindView(R.id.buttons)
    lateinit var buttonsView: RecyclerView

    private var buttons: List<InteractiveButton>? = null

    private var loadSubscription: Disposable? = null

    @BindView(R.id.content)
    lateinit var content: HyperlinkTextView

    @BindView(R.id.title)
    lateinit var title: HyperlinkTextView

    @BindView(R.id.title_container)
    lateinit var titleContainer: View

    @BindView(R.id.poster)
    lateinit var poster: ButterDraweeView

    @BindView(R.id.avatar)
    lateinit var avatar: ButterDraweeView

    /**
     * Gets the button at the adapter position. A single tap may both send its request and then
     * open its URI, and a button with neither does nothing.
     */
    private fun onButtonClick(index: Int) {
        if (locked) {
            return
        }
        val button = buttons?.get(index)
        val request = button?.request
        if (!request.isNullOrEmpty()) {
            sendRequest(request!!)
        }
        val uri = button?.uri
        if (!uri.isNullOrEmpty()) {
            openScheme(uri!!)
        }
    }

    // Clicks are ignored while a request is still running
    private val locked: Boolean
        get() = loadSubscription != null && !loadSubscription!!.isDisposed

    /**
     * Binding must come before setupButtons, because buttonsView is a lateinit field that
     * ButterKnife fills.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        setupButtons()
    }

    private fun setupButtons() {
        setFullSpan(true)
        val layoutManager = FlexboxLayoutManager(context)
        // FLEX_START keeps each button at its own height instead of stretching it to the tallest
        // one in its flex line.
        layoutManager.alignItems = AlignItems.FLEX_START
        buttonsView.layoutManager = layoutManager
        buttonsView.adapter = ButtonAdapter()
    }

    /**
     * Disposing first cancels a request still pending for the previous feed and releases the click
     * lock. A cancelled request never reaches CardSaver, so nothing is cached.
     */
    override fun onFeedChanged() {
        loadSubscription?.dispose()
        val feed = this.feedObject ?: return
        buttons = feed.buttons
        // The title row is hidden only when there is neither an avatar nor a title. An avatar
        // alone keeps the row visible.
        if (!feed.avatarAvailable && feed.getTitle().isNullOrEmpty()) {
            titleContainer.visibility = View.GONE
        } else {
            titleContainer.visibility = View.VISIBLE
        }
        if (feed.avatarAvailable) {
            avatar.visibility = View.VISIBLE
            avatar.setImageURI(feed.getAvatar()?.imageUrl)
        } else {
            avatar.visibility = View.GONE
        }
        if (feed.avatarClickAvailable) {
            avatar.setOnClickListener {
                val uri = feed.getAvatar()?.uri
                if(uri != null) {
                  context.startActivitySafely(AppIntents.uriIntent(Uri.parse(uri)))
                }
            }
        } else {
            avatar.setOnClickListener(null)
        }
        if (!feed.getTitle().isNullOrEmpty()) {
            title.visibility = View.VISIBLE
            title.applySpannedText(feed.getTitle())
        } else {
            title.visibility = View.GONE
        }
        if (!feed.getContent().isNullOrEmpty()) {
            content.visibility = View.VISIBLE
            content.applySpannedText(feed.getContent())
        } else {
            content.visibility = View.GONE
        }
        val posterUrl = feed.posterUrl
        if (!posterUrl.isNullOrEmpty()) {
            poster.visibility = View.VISIBLE
            // Width over height, e.g. 1080x720 gives 1.5. If either size is 0, the poster falls
            // back to a square (1f) and no division by zero happens.
            val ratio = if (feed.posterWidth == 0 || feed.posterHeight == 0) 1f else feed.posterWidth.toFloat() / feed.posterHeight.toFloat()
            poster.aspectRatio = ratio
            poster.setImageUriWithOptions(posterUrl, true, true)
            val posterUri = feed.posterUri
            // The listener is set or cleared on every bind, so one from an earlier feed never
            // stays on this view.
            if (!posterUri.isNullOrEmpty()) {
                poster.setOnClickListener(PosterClickListener(posterUri, this, feed))
            }
            if (posterUri.isNullOrEmpty()) {
                poster.setOnClickListener(null)
            }
        }
        if (posterUrl.isNullOrEmpty()) {
            poster.visibility = View.GONE
        }
        // No top padding when the title row is the first visible child
        val topDecorationView = (0 until childCount).map { getChildAt(it) }.firstOrNull { it.visibility == View.VISIBLE }
        val topPadding = if (topDecorationView == titleContainer) 0 else context.getDimensionPixelSize(R.dimen.feed_item_common_divider)
        setPadding(0, topPadding, 0, 0)
        // The adapter has no data of its own and reads the buttons field, so this full refresh is
        // what shows the new card's buttons.
        buttonsView.adapter?.notifyDataSetChanged()
    }


    private inner class ButtonViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {

        /**
         * The item layout's first child must be a TextView, or this cast throws.
         */
        private val textView = view.getChildAt(0) as TextView

        private val strokeWidth = context.getDimensionPixelSize(R.dimen.interactive_button_stroke_width)

        init {
            // Clicks are throttled, and the handler reads the position at tap time, not at bind
            // time.
            ViewClickHelper.throttledClicksOf(itemView).subscribe {
                val index = adapterPosition
                // adapterPosition is NO_POSITION while the item is being removed or re-laid out,
                // so taps in that window are dropped.
                if (index != RecyclerView.NO_POSITION) {
                    onButtonClick(index)
                }
            }
        }

        fun bind(button: InteractiveButton) {
            val textView = this.textView
            val drawable = GradientDrawable()
            // A radius larger than any side gives a pill with fully rounded ends at any button
            // size.
            drawable.cornerRadius = Float.MAX_VALUE
            drawable.setColor(button.backgroundColor)
            drawable.setStroke(strokeWidth, button.borderColor)
            textView.background = drawable
            textView.text = button.content
            textView.setTextColor(button.textColor)

        }
    }

    private inner class ButtonAdapter : RecyclerView.Adapter<ButtonViewHolder>() {

        override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
            buttons?.get(position)?.let {
                holder.bind(it)
            }
        }

        override fun getItemCount(): Int = buttons?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
            val view = LayoutInflater.from(context).inflate(
                    R.layout.item_interactive_button, parent, false)
            return ButtonViewHolder(view as ViewGroup)
        }

        init {
            // Stable ids come from getItemId, so notifyDataSetChanged can keep views for buttons
            // whose ids stay the same.
            setHasStableIds(true)
        }

        /**
         * Uses the hash of the button id, or -1 when the button or its id is null.
         */
        override fun getItemId(position: Int): Long = buttons?.get(position)?.id?.hashCode()?.toLong() ?: -1
    }


    /**
     * Used as the doOnSuccess step in sendRequest. A null card is skipped, and any other card is
     * written to the cache Realm inside one transaction.
     */
    object CardSaver : Consumer<FeedInteractiveCard?> {

        override fun accept(card: FeedInteractiveCard?) {
            if (card != null) {
                CacheRealmManager.getRealm().executeTransactionVoid(RealmUpdateAction(card))
            }
        }

        private class RealmUpdateAction(val card: FeedInteractiveCard) : (Realm) -> Unit {
            override fun invoke(realm: Realm) {
                card.update(realm)
            }
        }
    }

    private class PosterClickListener(private val posterUri: String, private val card: FeedViewItemInteractiveCard, private val feedCard: FeedInteractiveCard) : View.OnClickListener {
        override fun onClick(view: View) {
            // Goes through the card view's openScheme, as a button URI does.
            card.openScheme(posterUri)
        }

    }

    private fun sendRequest(url: String) {
        // doOnSuccess sits before observeOn, so the Realm write runs on the io thread.
        // ignoreElement drops the card, so CompletableCallback sees only completion or error.
        // Storing the Disposable is what makes locked true until the request ends.
        loadSubscription = FeedInteractiveApi.INSTANCE.getInteractiveCard(url)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(CardSaver)
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElement().subscribeWith(CompletableCallback())
    }
}
