/*
 * Hosts the scene editor's bottom area, which has three parts: seven editing panels laid out as a
 * horizontal strip, a navigation bar whose tabs either slide the strip or run an action, and a
 * floating reset tip. Tab selections go through selectPanel. It maps tabs 1–7 to panels 0–6 for
 * animateToPanel and sends every other tab to performAction; a reselected tab goes straight to
 * performAction. animateToPanel and the shared animator share scrollOffset, previousPanel and
 * currentPanel, and when a slide ends the animator tells the old and new panels about tip
 * visibility. A privileges query, started in the constructor and released on detach, decides which
 * tabs show and which URIs the actions open.
 */
package app.edit.scene

import android.animation.Animator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.by.butter.camera.util.animation.AnimatorListeners.AnimatorEndListener
import app.cache.PersistenceRealmManager
import app.cache.RealmConsumer
import app.config.AppIntents
import app.filter.tip.TipVisibilityListener
import com.by.butter.camera.util.ViewUtil
import app.util.getFrameRect
import app.util.startActivitySafely
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.entity.privilege.isNullOrUnknown
import com.by.butter.camera.widget.TipLayout
import com.by.butter.camera.widget.edit.navigation.NavigationItem
import com.by.butter.camera.widget.edit.navigation.NavigationLayout
import com.by.butter.camera.widget.edit.root.AdjustmentPanel
import com.by.butter.camera.widget.edit.root.EditFilterPanel
import com.by.butter.camera.widget.edit.root.LayoutPanel
import com.by.butter.camera.widget.edit.root.ShapePanel
import com.by.butter.camera.widget.edit.root.StrokePanel
import com.by.butter.camera.widget.edit.root.TemplatePanel
import com.by.butter.camera.widget.edit.root.TextPanel
import io.realm.RealmResults

/**
 * Built only through the single Context constructor; with no (Context, AttributeSet) constructor,
 * LayoutInflater cannot create it from XML.
 */
class SceneEditLayout : RelativeLayout {

    private val animDuration: Int by lazy {
        context.resources.getInteger(R.integer.default_anim_duration)
    }

    /**
     * Current horizontal offset of the panel strip: 0 shows panel 0 and -panelWidth * i shows
     * panel i, so it stays between 0 and -6 * panelWidth.
     */
    private var scrollOffset: Float = 0f

    /**
     * Opened by tab 0; the privileges query sets it only while that feature is accessible,
     * otherwise null so the tab does nothing.
     */
    private var primaryUri: String? = null

    /**
     * Opened by tab 8; set only while the feature is not accessible, and when null, tab 8 falls
     * back to callback.onSecondaryClick.
     */
    private var secondaryUri: String? = null

    /**
     * Both start negative so no panel counts as shown; the first switch copies -1 in here, which
     * the end listener's >= 0 guard skips.
     */
    private var previousPanel = -2

    /**
     * While -1 every *Selected getter is false, and animateToPanel treats any index 0..6 as a
     * change.
     */
    private var currentPanel = -1

    /**
     * Handle returned by the privileges query, kept so onDetachedFromWindow can drop its
     * listeners.
     */
    private val subscription: Any

    var callback: Callback? = null

    /**
     * Shared by every panel switch; each frame moves all panels by the same offset, so they stay
     * one panelWidth apart.
     */
    private val animator: ValueAnimator by lazy {
        ValueAnimator.ofObject(FloatEvaluator()).apply {
            // Fixed 200 ms slide, separate from animDuration, which only times the reset tip fade.
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                scrollOffset = it.animatedValue as Float
                panels.forEachIndexed { index, view ->
                    view.translationX = scrollOffset + panelWidth * index
                }
            }
            addListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    val count = panels.count()
                    // After a slide the panel left is told its tip is hidden, the panel reached is
                    // told its tip is shown, then the host is told; the guard skips previousPanel
                    // while it still holds a negative start value.
                    if (previousPanel >= 0 && count > previousPanel) {
                        (panels[previousPanel] as? TipVisibilityListener)
                            ?.onVisibilityChanged(false)
                    }
                    (panels[currentPanel] as? TipVisibilityListener)
                        ?.onVisibilityChanged(true)
                    callback?.onTipVisibilityChanged(true)
                }
            })
        }
    }

    val layoutPanel: LayoutPanel

    val templatePanel: TemplatePanel

    val filterPanel: EditFilterPanel

    val adjustmentPanel: AdjustmentPanel

    private val textPanel: TextPanel

    private val shapePanel: ShapePanel

    private val strokePanel: StrokePanel

    /**
     * Order here fixes panel indices: a view's position in this list equals its PANEL_* constant
     * and its translation slot.
     */
    private val panels: List<View>

    private val panelWidth: Float

    val adjustmentPanelSelected: Boolean
        get() = currentPanel == PANEL_ADJUSTMENT

    val filterPanelSelected: Boolean
        get() = currentPanel == PANEL_FILTER_ALIAS

    val layoutPanelSelected: Boolean
        get() = currentPanel == PANEL_LAYOUT

    val shapePanelSelected: Boolean
        get() = currentPanel == PANEL_SHAPE

    val strokePanelSelected: Boolean
        get() = currentPanel == PANEL_STROKE

    val templatePanelSelected: Boolean
        get() = currentPanel == PANEL_TEMPLATE

    val textPanelSelected: Boolean
        get() = currentPanel == PANEL_TEXT

    /**
     * Steps run in order: inflate the host layout, inflate each panel unattached so it can be
     * added below, place the panels, wire the navigation bar, then start the privileges query.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.edit_scene_editing, this)

        val inflater = LayoutInflater.from(context)
        val panelRoot = findViewById<RelativeLayout>(R.id.rootPanelContainer)
        layoutPanel = inflater
            .inflate(R.layout.root_panel_layout, panelRoot, false) as LayoutPanel
        templatePanel = inflater
            .inflate(R.layout.root_panel_template, panelRoot, false) as TemplatePanel
        filterPanel = inflater
            .inflate(R.layout.root_panel_filter, panelRoot, false) as EditFilterPanel
        adjustmentPanel = inflater
            .inflate(R.layout.root_panel_adjustment, panelRoot, false) as AdjustmentPanel
        textPanel = inflater
            .inflate(R.layout.root_panel_text, panelRoot, false) as TextPanel
        shapePanel = inflater
            .inflate(R.layout.root_panel_shape, panelRoot, false) as ShapePanel
        strokePanel = inflater
            .inflate(R.layout.root_panel_stroke, panelRoot, false) as StrokePanel

        panels = listOf<View>(
            layoutPanel,
            templatePanel,
            filterPanel,
            adjustmentPanel,
            textPanel,
            shapePanel,
            strokePanel
        )

        // Slots are one screen width apart in pixels, not the width of this view.
        panelWidth = resources.displayMetrics.widthPixels.toFloat()

        // Panels sit side by side, one screen width apart
        findViewById<RelativeLayout>(R.id.rootPanelContainer).apply {
            // Clears whatever the layout resource put in the container, so its children are
            // exactly these seven panels in list order.
            removeAllViews()
            panels.forEachIndexed { index, view ->
                view.translationX = panelWidth * index
                addView(view)
            }
        }

        // A newly selected tab slides the strip or runs an action; tapping the tab already
        // selected only runs performAction, so reselecting a panel tab (1–7) does nothing.
        findViewById<NavigationLayout>(R.id.navigationLayout)
            .onSelectListener = (object : NavigationLayout.OnTabSelectListener {
                override fun onTabSelected(index: Int) {
                    selectPanel(index)
                }

                override fun onTabReselected(index: Int) {
                    performAction(index)
                }
            })

        subscription = PersistenceRealmManager.findAllAsync(Privileges::class.java,
            RealmConsumer<Privileges> { privileges ->
                val editTab = privileges.getFeature("37")
                // Only a feature whose isAccessible is true grants the tab; a missing feature
                // counts as not granted.
                val tabGranted =
                    editTab?.isAccessible == true
                // The header tab shows whenever the feature is present and not unknown, even when
                // not accessible; its icon comes from the feature.
                findViewById<NavigationLayout>(R.id.navigationLayout)
                    .updateHeaderTab(!editTab.isNullOrUnknown(), editTab?.iconUrl)

                primaryUri = if (tabGranted) editTab?.uri else null

                val magaFeature = privileges.getFeature("1")
                val magaGranted = magaFeature?.isAccessible ?: false
                findViewById<NavigationLayout>(R.id.navigationLayout)
                    .updateMaskTab(!magaFeature.isNullOrUnknown(), magaGranted)

                // Inverse of the primary rule: a present but inaccessible feature yields its uri,
                // and a granted one yields null.
                secondaryUri = if (magaGranted) null else magaFeature?.uri
            })
    }

    /**
     * The subscription is made once, in the constructor, and the layout never comes back to a
     * window: the edit screen builds a new one each time. So it ends here.
     */
    override fun onDetachedFromWindow() {
        (subscription as? RealmResults<*>)?.removeAllChangeListeners()
        // Listeners are dropped before the superclass detaches; a handle that is not a
        // RealmResults removes nothing.
        super.onDetachedFromWindow()
    }

    private fun animateToPanel(index: Int) {
        // Ignores the current panel and anything outside 0..6. With panelWidth 1080, index 3
        // animates scrollOffset to -3240, putting panel 3 at translation 0 and panel 0 at -3240.
        if (currentPanel != index && index >= 0 && 6 >= index) {
            // Cancelling first lets a new tap interrupt a running slide; the new slide starts from
            // wherever scrollOffset stopped.
            animator.cancel()
            animator.setFloatValues(scrollOffset, -panelWidth * index)
            animator.start()

            // Indices change right after start; the end listener reads them when the slide
            // finishes, so it sees the new pair.
            previousPanel = currentPanel
            currentPanel = index
        }
    }

    private fun performAction(index: Int) {
        // Only tabs 0, 8 and 9 do anything here; other indices inside 0..9, and any index outside
        // it, are ignored.
        if (index in 0..9) {
            when (index) {
                ACTION_OPEN_PRIMARY_URI -> {
                    val uri = primaryUri
                    if (uri != null) {
                        context.startActivitySafely(AppIntents.uriStringIntent(uri), true)
                    }
                }
                ACTION_OPEN_SECONDARY_URI -> {
                    val uri = secondaryUri
                    if (uri != null) {
                        context.startActivitySafely(AppIntents.uriStringIntent(uri))
                    } else {
                        // With no secondary URI, the host handles the tap.
                        callback?.onSecondaryClick()
                    }
                }
                ACTION_CLOSE_CALLBACK -> {
                    callback?.onPrimaryClick()
                }
            }
        }
    }

    private fun selectPanel(index: Int) {
        if (index in 0..9) {
            // Example: tab 4 maps to PANEL_ADJUSTMENT (3) and slides; tab 9 is not in the map and
            // goes to performAction.
            if (index in panelIndexMap) {
                animateToPanel(panelIndexMap[index] ?: PANEL_TEMPLATE)
            } else {
                performAction(index)
            }
        }
    }

    fun setResetTipVisible(visible: Boolean) {
        // Showing returns early when already visible; otherwise alpha is reset to 1 because an
        // earlier fade leaves it at 0.
        if (visible ) {
            if (findViewById<TipLayout>(R.id.resetFilterTips).visibility == View.VISIBLE)
                return
            findViewById<TipLayout>(R.id.resetFilterTips).visibility = View.VISIBLE
            findViewById<TipLayout>(R.id.resetFilterTips).alpha = 1.0f
            findViewById<TipLayout>(R.id.resetFilterTips).settleNow()
        } else {
            // Hiding only fades a visible tip: it stops the tip's floating, fades alpha over
            // animDuration, and sets GONE only when the fade ends.
            if (findViewById<TipLayout>(R.id.resetFilterTips).visibility == View.VISIBLE) {
                findViewById<TipLayout>(R.id.resetFilterTips).cancelFloat()
                findViewById<TipLayout>(R.id.resetFilterTips).animate().alpha(0.0f)
                    .setDuration(animDuration.toLong())
                    .setListener(object : AnimatorEndListener() {
                        override fun onAnimationEnd(animation: Animator?) {
                            findViewById<TipLayout>(R.id.resetFilterTips).visibility = View.GONE
                        }
                    }).start()
            }
        }
    }

    /**
     * Measures the tip with unspecified specs so its size is known before layout, then posts to
     * the filter tab so its frame is read after layout and the tip can sit centred just above it.
     */
    fun positionResetTips() {
        findViewById<TipLayout>(R.id.resetFilterTips).measure(
            ViewUtil.UNSPECIFIED_SPEC,
            ViewUtil.UNSPECIFIED_SPEC
        )
        findViewById<NavigationItem>(R.id.filterTab)
            .post(object : Runnable {
                override fun run() {
                    val filterFrame =
                        findViewById<NavigationItem>(R.id.filterTab).getFrameRect(this@SceneEditLayout)
                    // Without a frame, the tip keeps its old position.
                    if (filterFrame != null) {
                        // Example: tab left 300 and width 200 give centre 400; a 160 by 60 tip
                        // gets leftMargin 320 and topMargin equal to the tab top minus 60.
                        val center = filterFrame.left + filterFrame.width() / 2
                        val left = center - findViewById<TipLayout>(R.id.resetFilterTips).measuredWidth / 2
                        val top = filterFrame.top - findViewById<TipLayout>(R.id.resetFilterTips).measuredHeight
                        val margins =
                            findViewById<TipLayout>(R.id.resetFilterTips).layoutParams as ViewGroup.MarginLayoutParams
                        margins.leftMargin = left
                        margins.topMargin = top
                        findViewById<TipLayout>(R.id.resetFilterTips).layoutParams = margins
                    }
                }
            })
    }


    fun resetNavigation() {
        findViewById<NavigationLayout>(R.id.navigationLayout).showMusicTab()
    }

    fun selectNavigationItem(index: Int) {
        // -1 becomes tab 2, which panelIndexMap sends to the template panel.
        findViewById<NavigationLayout>(R.id.navigationLayout)
            .selectIndex(if (index == -1) 2 else index)
    }

    /**
     * onPrimaryClick fires for tab 9, onSecondaryClick for tab 8 when no secondary URI is set, and
     * onTipVisibilityChanged(true) after each slide.
     */
    interface Callback {
        fun onPrimaryClick()
        fun onSecondaryClick()
        fun onTipVisibilityChanged(visible: Boolean)
    }

    companion object {
        /**
         * ACTION_* values are navigation tab positions 0..9; each PANEL_* value is one less than
         * the matching tab.
         */
        const val ACTION_OPEN_PRIMARY_URI = 0

        const val ACTION_LAYOUT_INDEX = 1

        const val ACTION_TEMPLATE_INDEX = 2

        const val ACTION_FILTER_INDEX = 3

        const val ACTION_ADJUSTMENT_INDEX = 4

        const val ACTION_TEXT_INDEX = 5

        const val ACTION_SHAPE_INDEX = 6

        const val ACTION_STROKE_INDEX = 7

        const val ACTION_OPEN_SECONDARY_URI = 8

        const val ACTION_CLOSE_CALLBACK = 9

        const val PANEL_LAYOUT = 0

        const val PANEL_TEMPLATE = 1

        const val PANEL_FILTER = 2

        const val PANEL_ADJUSTMENT = 3

        const val PANEL_TEXT = 4

        const val PANEL_SHAPE = 5

        const val PANEL_STROKE = 6

        /**
         * Same value as PANEL_FILTER; filterPanelSelected compares against this one.
         */
        const val PANEL_FILTER_ALIAS = 2

        // Navigation tab index to panel index; tabs not listed trigger actions instead
        private val panelIndexMap = mapOf<Int, Int>(
            ACTION_LAYOUT_INDEX to PANEL_LAYOUT,
            ACTION_TEMPLATE_INDEX to PANEL_TEMPLATE,
            ACTION_FILTER_INDEX to PANEL_FILTER,
            ACTION_ADJUSTMENT_INDEX to PANEL_ADJUSTMENT,
            ACTION_TEXT_INDEX to PANEL_TEXT,
            ACTION_SHAPE_INDEX to PANEL_SHAPE,
            ACTION_STROKE_INDEX to PANEL_STROKE
        )
    }

}
