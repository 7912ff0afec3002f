/*
 * Shows one-time tip bubbles above buttons in its parent and marks them read when dismissed.
 * onFinishInflate binds the dimension and duration values and subscribes to the cached app config,
 * which fills tips. showTips picks a placement function by anchor id, posts one placement per
 * unread matching tip to its anchor view, then fades the whole layout in if any bubble was placed.
 * dismiss cancels child animations, marks stored tips for the current anchor as read in a Realm
 * transaction, and fades out before clearing children and hiding. The animating flag, shared by
 * both fades, makes a fade requested while another runs do nothing.
 */
package com.by.butter.camera.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import butterknife.BindDimen
import butterknife.BindInt
import butterknife.ButterKnife

import com.by.butter.camera.R
import com.by.butter.camera.behavior.VisibilitySensableBehavior
import com.by.butter.camera.entity.config.app.AppConfig
import com.by.butter.camera.entity.config.app.EditorTip

import app.cache.CacheRealmManager
import app.cache.RealmConsumer
import com.by.butter.camera.util.animation.AnimatorListeners.AnimatorEndListener
import com.by.butter.camera.util.ViewUtil
import app.util.dip2px
import app.util.getFrameTo
import com.by.butter.camera.util.Logger
import io.realm.RealmResults

import kotlin.jvm.JvmField

@SuppressLint("RtlHardcoded")
class TipsLayout constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), VisibilitySensableBehavior.Dismissible {

    /**
     * Scratch rect that getFrameTo fills with the anchor's frame relative to this layout; each
     * bubble placement overwrites it.
     */
    private val anchorBounds = Rect()

    /**
     * Last anchor passed to showTips; hideAndMarkRead marks the stored tips with this id as read.
     */
    private var anchorId: String? = null
    /**
     * Latest editor tips from the config subscription; while it is null, showTips places no
     * bubbles.
     */
    private var tips: List<EditorTip>? = null

    /**
     * True from the start to the end of a fade; fadeTo returns early while it is set.
     */
    private var animating = false

    /**
     * Holds the result of findAllAsync so it can be cast back to RealmResults and its listeners
     * removed on detach.
     */
    private var configSubscription: Any? = null

    @BindDimen(R.dimen.tip_floating_offset)
    @JvmField
    var floatingOffset: Int = 0

    @BindInt(R.integer.default_anim_duration)
    @JvmField
    var duration: Int = 0

    override fun dismiss() {
        hideAndMarkRead()
    }

    private fun hideAndMarkRead() {
        // Only a visible layout is hidden, so a dismiss on a gone layout does not touch Realm.
        if (visibility != View.VISIBLE) {
            return
        }
        (0 until childCount).forEach { getChildAt(it).animate().cancel() }
        // The read flag set here is what the filter in showTips checks to skip a tip.
        CacheRealmManager.getRealm().executeTransaction {
            it.where(EditorTip::class.java).equalTo("anchorId", anchorId).findAll()?.forEach { it.markRead() }
        }

        // Children are removed and the layout set to GONE only in the callback, after the fade-out
        // ends.
        fadeTo(false) {
            removeAllViews()
            visibility = View.GONE
        }
    }

    /**
     * The subscription is made once, in onFinishInflate, and the layout never comes back to a
     * window: the edit screen inflates a new one each time. So it ends here.
     */
    override fun onDetachedFromWindow() {
        (configSubscription as? RealmResults<*>)?.removeAllChangeListeners()
        configSubscription = null
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        ButterKnife.bind(this)

        // The consumer runs on each delivery; a null config or missing tips keeps the previous
        // list.
        configSubscription = CacheRealmManager.findAllAsync(AppConfig::class.java, false, false, RealmConsumer {
            it?.editorConfig?.tips?.let {
                tips = it
            }
        })
    }

    private fun anchorIntelligentTemplateTips(anchorView: View, tip: EditorTip): Boolean {
        return showBubble(anchorView, tip, R.drawable.edit_bubble, Gravity.CENTER)
    }

    private fun anchorPublishTips(anchorView: View, tip: EditorTip): Boolean {
        return showBubble(anchorView, tip, R.drawable.publish_bubble, Gravity.RIGHT, 12f)
    }

    fun showTips(anchorId: String) {
        this.anchorId = anchorId
        // Only the two known anchor ids have a placement function; any other id leaves the layout
        // unchanged, though anchorId is still recorded.
        val bind: ((View, EditorTip) -> Boolean)? = when (anchorId) {
            "intelligentTemplate" -> ::anchorIntelligentTemplateTips
            "editPublish" -> ::anchorPublishTips
            else -> null
        }
        if (bind != null) {
            // Anchor views are looked up in the parent, so without a ViewGroup parent nothing is
            // shown.
            val parent = parent as? ViewGroup ?: return
            Logger.debug("start config tips: ${tips?.size}")

            // Clears bubbles from an earlier call before new ones are placed.
            removeAllViews()
            // Set once any bubble was actually placed next to its anchor
            var flag = false
            tips
                    ?.filter { it.anchorId == anchorId && !it.read }
                    ?.forEach { tip ->
                        val id: Int = anchorViewIds[tip.anchorId] ?: return@forEach
                        val view: View = parent.findViewById(id) ?: return@forEach
                        // Posted so placement runs after the anchor is laid out; showBubble
                        // rejects anchors that are not visible or have zero size.
                        view.post {
                            flag = flag or bind(view, tip)
                        }
                    }
            // Queued after this call's anchor posts, so on the main looper it runs once they have
            // updated flag; if no bubble was placed, nothing fades in.
            parent.post {
                if (flag) {
                    visibility = View.VISIBLE
                    // Alpha starts at 0 so fadeTo(true) animates it up to 1.
                    alpha = 0f
                    fadeTo(true)
                }
            }
        }
    }

    private fun fadeTo(show: Boolean, callback: (() -> Unit)? = null) {
        // A fade requested during another one is dropped, callback included.
        if (animating) {
            return
        }
        // Fades this whole layout, not each bubble, over the bound duration; animating is only set
        // once the animator starts.
        animate().setDuration(duration.toLong()).alpha(if (show) 1f else 0f).setListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animation: Animator?) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animator?) {
                animating = false
                callback?.invoke()
            }
        }).start()
    }

    /**
     * Returns whether a bubble was added. With RIGHT the bubble's right edge meets the anchor's,
     * shifted by dip2px(translateX): anchor left 300, width 48, bubble 200, shift 24 gives
     * leftMargin 172. CENTER centres it: left 100, width 48, bubble 200 gives 24. Top is anchor
     * top minus bubble height minus floatingOffset, e.g. 500 - 80 - 16 = 404.
     */
    private fun showBubble(anchorView: View, tip: EditorTip, background: Int, gravity: Int, translateX: Float = 0f): Boolean {
        if (anchorView.visibility != View.VISIBLE || anchorView.width <= 0 || anchorView.height <= 0) {
            return false
        }
        val tipLayout = LayoutInflater.from(context).inflate(R.layout.edit_tip_layout, this, false) as TipLayout
        tipLayout.setBackgroundResource(background)
        tipLayout.applySpannedText(tip.content)
        // Measured unconstrained so measuredWidth and measuredHeight exist for the margin math
        // before any layout pass.
        tipLayout.measure(ViewUtil.UNSPECIFIED_SPEC, ViewUtil.UNSPECIFIED_SPEC)
        tipLayout.visibility = View.VISIBLE
        addView(tipLayout)

        anchorView.getFrameTo(this, anchorBounds)

        // The bubble floats above the anchor, right-aligned or centered on it
        val params = tipLayout.layoutParams as MarginLayoutParams
        if (gravity == Gravity.RIGHT) {
            params.leftMargin = anchorBounds.left + anchorView.width - tipLayout.measuredWidth + dip2px(context, translateX)
            params.topMargin = anchorBounds.top - tipLayout.measuredHeight - floatingOffset
        } else {
            params.leftMargin = anchorBounds.left + anchorView.width / 2 - tipLayout.measuredWidth / 2
            params.topMargin = anchorBounds.top - tipLayout.measuredHeight - floatingOffset
        }
        tipLayout.layoutParams = params

        tipLayout.settleNow()
        return true
    }

    companion object {

        /**
         * Maps each supported anchor id to the view id looked up in the parent; the keys match the
         * cases in showTips.
         */
        private val anchorViewIds = mapOf(
                "intelligentTemplate" to R.id.template_button_shadow,
                "editPublish" to R.id.edit_publish_button
        )

    }

}
