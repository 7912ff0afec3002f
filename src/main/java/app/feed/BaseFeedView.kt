/*
 * Base LinearLayout for one feed item. bind casts the item's feed to T and moves the Realm change
 * listener from the old feed to the new one. It then calls the subclass's onFeedChanged, and fires
 * an analytics event for recommendation items. The abstract onFeedChanged is the single refresh
 * point, reached both from bind and from later Realm changes. Shared helpers let subclasses round
 * their waterfall images, open schemes or intents, and take a full row in a staggered grid.
 */
package app.feed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.events.FeedEvents
import app.data.feed.FeedItem
import app.data.feed.FeedKeys
import app.di.FeedImageRepository
import app.di.UserRepository
import app.config.AppIntents
import app.context.wrap.ToastUtil
import app.util.getDimension
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.entity.feed.Feed
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.DraweeView
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject
import javax.inject.Inject

/**
 * Base view for a feed item: binds the feed of a [FeedItem] and refreshes when the Realm object changes.
 */
abstract class BaseFeedView<T : Feed>(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        setBackgroundColor(Color.WHITE)
    }

    /*
     * 数据和事件订阅。
     */
    var feedObject: T? = null

    /**
     * 是否监听对model的改动？
     * 除非特例，一律应该监听。
     */
    open fun shouldListenChanges(): Boolean = true

    /**
     * Created on the first bind that listens and reused for every later bind, so a recycled view
     * keeps one listener instance.
     */
    private var changeListener: RealmChangeListener<RealmModel>? = null

    fun bind(feedSchema: FeedItem) {

        // Stop old listener.
        changeListener?.let { listener ->
            feedObject?.let {
                // Detaches from the previously bound feed first, so a recycled view stops
                // refreshing for an item it no longer shows.
                RealmObject.removeChangeListener(it, listener)
            }
        }

        // Update feed.
        feedObject = feedSchema.getFeed() as? T
        // If the item's feed is not a T, feedObject is null: the old listener is already removed,
        // and nothing is registered or refreshed.
        feedObject?.let {

            // Register new listener.
            if (shouldListenChanges()) {
                if (changeListener == null) {
                    // Lazy init listener.
                    changeListener = object : RealmChangeListener<RealmModel> {
                        override fun onChange(model: RealmModel) {
                            // A model that is no longer valid stops triggering refreshes; the
                            // listeners are removed instead of calling onFeedChanged.
                            if (RealmObject.isValid(model)) {
                                onFeedChanged()
                            } else {
                                // @TODO: proper recycle.

                                RealmObject.removeAllChangeListeners(it)
                            }
                        }
                    }
                }
                // The same instance is registered on the new feed. Because the old feed lost it
                // above, it stays attached to one feed at a time through bind.
                RealmObject.addChangeListener(it, changeListener!!)
            }

            // Notify.
            onFeedChanged()

            // The bind analytics event fires only for items whose source id equals the
            // recommendation key.
            if (FeedKeys.getRecommendationKey() == feedSchema.getSourceId()) {
                FeedEvents.trackBindView(it.managedId, it.feedType, it.contextId)
            }
        }
    }

    /**
     * Runs once per successful bind and again on each valid Realm change while listening;
     * implementations read feedObject to redraw.
     */
    abstract fun onFeedChanged()

    /**
     * Null whenever the view's context is not a FragmentActivity.
     */
    val fragmentManager: FragmentManager?
        get() = (context as? FragmentActivity)?.supportFragmentManager

    // Span size
    val span: Int
        get() = feedObject?.span ?: 1

    /**
     * Lateinit: reading either field before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userRepo: UserRepository
    @Inject
    lateinit var imageRepo: FeedImageRepository


    /**
     * Lazy, so the resources are read only on the first setWaterfallConfigs call and then reused.
     */
    private val roundRadius: Float by lazy { getDimension(context, R.dimen.feed_view_item_tilling_poster_round_radius) }
    private val roundBorderWidth: Float by lazy { getDimension(context, R.dimen.feed_view_item_tilling_poster_round_border_width) }
    private val roundBorderColor: Int by lazy { context.resources.getColor(R.color.linegray) }


    /**
     * FIT_XY stretches the image to the view's bounds, ignoring aspect ratio; the corners are
     * rounded with a thin border using the cached dimensions.
     */
    fun DraweeView<GenericDraweeHierarchy>.setWaterfallConfigs() {
        val genericHierarchy = hierarchy
        genericHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
        genericHierarchy.roundingParams = RoundingParams().setCornersRadius(roundRadius).setBorder(roundBorderColor, roundBorderWidth)
    }

    /**
     * A null or empty scheme shows a toast and launches nothing; any other string is parsed as a
     * URI and started through an intent.
     */
    fun openScheme(scheme: String?) {
        context?.let {
            if (scheme.isNullOrEmpty()) {
                ToastUtil.showTextRes(R.string.scheme_not_recognize)
                return
            }
            it.startActivitySafely(AppIntents.uriIntent(Uri.parse(scheme)), true)
        }
    }

    fun openIntent(intent: Intent) {
        context?.let {
            it.startActivitySafely(intent, true)
        }
    }

    /**
     * Makes this item span all columns when it sits in a staggered grid.
     */
    fun setFullSpan(isFull: Boolean) {
        (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            // Has no effect unless the layout params are staggered-grid params, for example before
            // the view is laid out in such a list.
            it.isFullSpan = isFull
        }
    }

}
