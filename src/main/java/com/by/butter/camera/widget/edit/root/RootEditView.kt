/*
 * Hosts two full-width pages side by side, the edit tabs and the publish form, and slides them
 * horizontally with one shared animator so that only one page is in view at a time. Most public
 * methods forward to the template, layout, filter and adjustment panels that setupPanels takes
 * from the edit tabs. Events from those panels, the tabs and the publish form all go out through
 * the single callback. setupPanels must run before any method that touches a panel, and the
 * template list it subscribes to is released when the view is detached.
 */
package com.by.butter.camera.widget.edit.root

import android.animation.Animator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import app.cache.CacheRealmManager
import app.cache.RealmConsumer
import app.makeup.adjustment.Adjustment
import app.edit.brush.PanelRegistry
import app.edit.scene.SceneEditLayout
import app.edit.scene.SceneEditPublish
import com.by.butter.camera.util.animation.AnimatorListeners
import com.by.butter.camera.behavior.VisibilitySensableBehavior
import com.by.butter.camera.entity.DefaultEditorTemplates
import com.by.butter.camera.entity.Ratio
import com.by.butter.camera.entity.edit.ButterFilterSchema
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.entity.privilege.Filter
import io.realm.RealmResults

class RootEditView : RelativeLayout, VisibilitySensableBehavior.Dismissible {

    /** Ends a strength edit: the filter panel takes the chosen filter's strength again. */
    fun hideSeek() {
        filterPanel.syncStrength()
    }

    fun setEntranceBitmap(bitmap: Bitmap?) {
        templatePanel.setEntranceBitmap(bitmap)
    }

    companion object {
        const val EDIT_PHASE = 0
        const val PUBLISH_PHASE = 1
        /**
         * These are the only page positions movePanel accepts; any other target is refused.
         */
        private val validPanelIndices = intArrayOf(EDIT_PHASE, PUBLISH_PHASE)
    }

    var callback: Callback? = null
    /**
     * This is the page being shown or animated to. movePanel updates it before the animation
     * starts, so both animation callbacks report the destination page.
     */
    private var panelIndex = EDIT_PHASE
    /**
     * This is the screen width in pixels, read once on first use. Page i rests at i times this
     * value, so the two pages never overlap.
     */
    private val distance: Float by lazy {
        context.resources.displayMetrics.widthPixels.toFloat()
    }

    /**
     * These four panels are assigned only in setupPanels. Any forwarding method called before that
     * throws because the property is uninitialized.
     */
    private lateinit var layoutPanel: LayoutPanel
    private lateinit var templatePanel: TemplatePanel
    private lateinit var filterPanel: EditFilterPanel
    private lateinit var adjustmentPanel: AdjustmentPanel
    private val panelTabs = SceneEditLayout(context)

    /**
     * This holds whatever the async cache query returns. onDetachedFromWindow releases it only
     * when it turns out to be a RealmResults.
     */
    private var templatesSubscription: Any? = null

    /**
     * Each frame shifts every page by the same offset. With a width of 1080, moving to the publish
     * page takes the offset from 0 to -1080: the edit page goes from 0 to -1080 and the publish
     * page from 1080 to 0.
     */
    private val animator by lazy {
        ValueAnimator.ofObject(FloatEvaluator()).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                panelOffset = animation.animatedValue as Float
                panels.forEachIndexed { index, view ->
                    view.translationX = distance * index + panelOffset
                }
            }
            addListener(object : AnimatorListeners.AnimatorEndListener() {
                override fun onAnimationEnd(animator: Animator?) {
                    callback?.onPanelAnimationEnd(panelIndex)
                }

                override fun onAnimationStart(animator: Animator?) {
                    callback?.onPanelAnimationStart(panelIndex)
                }
            })
        }
    }

    private val publishInfo = SceneEditPublish(context)

    /**
     * A page's position in this list is its index. 0 is the edit page and 1 is the publish page,
     * matching EDIT_PHASE and PUBLISH_PHASE.
     */
    private val panels = listOf<View>(panelTabs, publishInfo)

    /**
     * This is the current shift shared by both pages. It is kept so that a move started
     * mid-animation begins from where the pages are now.
     */
    private var panelOffset = 0F

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun dismiss() {
        panelTabs.setResetTipVisible(false)
    }

    val isAdjustmentPanelSelected get() = panelTabs.adjustmentPanelSelected
    val isFilterPanelSelected get() = panelTabs.filterPanelSelected
    /**
     * This reads the filter panel, so it needs setupPanels to have run first.
     */
    val chosenFilter get() = filterPanel.chosenFilter

    var description: String?
        get() = publishInfo.description
        set(value) {
            publishInfo.setDescription(value)
        }

    val isLayoutPanelSelected get() = panelTabs.layoutPanelSelected
    val isPrivate get() = publishInfo.`private`
    val isPublishPhase get() = panelIndex == PUBLISH_PHASE
    val isShapePanelSelected get() = panelTabs.shapePanelSelected
    val isStrokePanelSelected get() = panelTabs.strokePanelSelected
    val isTemplatePanelSelected get() = panelTabs.templatePanelSelected
    val isTextPanelSelected get() = panelTabs.textPanelSelected

    fun updateAdjustments() {
        adjustmentPanel.updateAdapterItems()
    }

    fun updateFilters() {
        filterPanel.rebuildFilterList()
    }

    fun notifyAdjustments() {
        adjustmentPanel.notifyAdapterChanged()
    }

    /**
     * This does exactly what notifyAdjustments does.
     */
    fun refreshAdjustments() {
        adjustmentPanel.notifyAdapterChanged()
    }

    fun showFirstApplyTip() {
        templatePanel.showFirstApplyTip()
    }

    fun selectFilter(schema: ButterFilterSchema?, filterValue: Int? = null) {
        // A null schema passes a null filter id on to the panel.
        filterPanel.selectFilter(schema?.filterId, filterValue)
    }

    fun updateFilterPanel(useCached: Boolean) {
        filterPanel.dispatchChoice(useCached)
    }

    fun setAdjustmentGroup(adjustmentGroup: PanelRegistry) {
        adjustmentPanel.adjustmentGroup = adjustmentGroup
    }

    fun setCropModeLevel(absorb: Boolean) {
        layoutPanel.setCropModeLevel(absorb)
    }

    fun setDingTemplate(value: Template?) {
        templatePanel.setDingTemplate(value)
    }

    fun setRatio(ratio: Ratio) {
        layoutPanel.setRatio(ratio)
    }

    fun selectTemplate(template: Template?) {
        templatePanel.selectTemplate(template)
    }

    fun selectPanelTab(index: Int) {
        panelTabs.selectNavigationItem(index)
    }

    fun resetNavigation() {
        panelTabs.resetNavigation()
    }

    fun showResetTip() {
        panelTabs.setResetTipVisible(true)
    }

    /**
     * The method returns the new page index, or -1 with no change when the target is out of range.
     * For example, moving forward from PUBLISH_PHASE gives 2, which returns -1. Moving back from 1
     * to 0 animates the offset from its current value to 0.
     */
    fun movePanel(forward: Boolean): Int {
        val newPosition = if (forward) panelIndex + 1 else panelIndex - 1
        if (newPosition !in validPanelIndices) {
            return -1
        }
        panelIndex = newPosition
        // If an animation is running, Android's cancel() calls onAnimationEnd. Because panelIndex
        // is already updated, that end callback reports the new target.
        animator.cancel()
        // The end offset is minus the width times the target, so the target page lands at
        // translation 0.
        animator.setFloatValues(panelOffset, -context.resources.displayMetrics.widthPixels.toFloat() * newPosition)
        animator.start()
        return newPosition
    }

    fun refreshTemplateEntrance() {
        templatePanel.refreshEntrance()
    }

    /**
     * Call this once the view has a ViewGroup parent. The cast further down throws otherwise.
     */
    fun setupPanels() {
        templatePanel = panelTabs.templatePanel
        layoutPanel = panelTabs.layoutPanel
        filterPanel = panelTabs.filterPanel
        adjustmentPanel = panelTabs.adjustmentPanel
        // Any children inflated from XML or added by an earlier call are dropped, so only the two
        // pages remain.
        removeAllViews()
        panels.forEachIndexed { index, view ->
            view.translationX = index * distance
            addView(view)
        }

        layoutPanel.onToggleCropMode = { callback?.onToggleCropMode() }
        layoutPanel.onChangeScaleType = { callback?.onChangeScaleType() }
        layoutPanel.onInvokeBackgroundColorPanel = { callback?.onInvokeBackgroundColorPanel() }
        layoutPanel.onToggleRotate = { callback?.onToggleRotate() }
        layoutPanel.onToggleFlip = { callback?.onToggleFlip() }

        templatePanel.callback = object : TemplatePanel.Callback {
            override fun onHeaderClicked() {
                callback?.onTemplateEntranceClick()
            }

            override fun onEntranceSelected() {
                callback?.onIntelligentEntranceClick()
            }

            // The entrance is laid out: its tip can be anchored to it now.
            override fun onEntranceLaidOut() {
                callback?.onIntelligentTipShown()
            }

            override fun onTemplateSelected(template: Template?) {
                callback?.onTemplateSelected(template)
            }
        }

        // The consumer replaces the template panel's list each time the async query delivers, not
        // just on the first result.
        templatesSubscription = CacheRealmManager.findAllAsync(DefaultEditorTemplates::class.java, false, false,
                RealmConsumer<DefaultEditorTemplates> { templates ->
                    templatePanel.setTemplates(templates.templates)
                })
        filterPanel.onFilterChosenListener = object : EditFilterPanel.OnFilterChosenListener {

            // An unchosen filter is reported to the host as onFilterChanged.
            override fun onFilterUnchosen(filter: Filter) {
                callback?.onFilterChanged(filter)
            }

            override fun onFilterChosen(filter: Filter?, chosen: Boolean) {
                callback?.onFilterChosen(filter, chosen)
            }

            // A legacy filter choice is reported to the host as onFilterApplied.
            override fun onLegacyFilterChosen(filter: Filter) {
                callback?.onFilterApplied(filter)
            }
        }
        // The filter panel receives this view's parent as its editor root.
        filterPanel.editorRootView = parent as ViewGroup
        adjustmentPanel.onClickAdjustmentListener = object : AdjustmentPanel.OnClickAdjustmentListener {
            override fun onAdjustmentSelected(adjustmentEntry: Adjustment) {
                callback?.onAdjustmentSelected(adjustmentEntry)
            }

            override fun onMoreSelected() {
                callback?.onMoreAdjustments()
            }
        }
        panelTabs.callback = object : SceneEditLayout.Callback {
            override fun onPrimaryClick() {
                callback?.onPrimaryClick()
            }

            override fun onTipVisibilityChanged(visible: Boolean) {
                callback?.onTipVisibilityChanged(visible)
            }

            override fun onSecondaryClick() {
                callback?.onSecondaryClick()
            }
        }
        panelTabs.positionResetTips()
        publishInfo.callback = object : SceneEditPublish.PublishCallback {
            override fun onPublishClick() {
                // Publishing reports isSaveClick as false, and saving reports it as true.
                callback?.onPublishPhaseChanged(false)
            }

            override fun onSaveClick() {
                callback?.onPublishPhaseChanged(true)
            }
        }
    }

    /**
     * setupPanels subscribes as the edit screen's view is made, and this view never comes back to
     * a window: the screen inflates a new one each time. So the subscription ends here.
     */
    override fun onDetachedFromWindow() {
        (templatesSubscription as? RealmResults<*>)?.removeAllChangeListeners()
        super.onDetachedFromWindow()
    }

    fun setHeaderBitmap(bitmap: Bitmap?) {
        templatePanel.setHeaderBitmap(bitmap)
    }

    /**
     * The host implements this to receive every event raised by the pages and panels. Position
     * arguments use the page indices EDIT_PHASE and PUBLISH_PHASE.
     */
    interface Callback {
        fun onFilterChosen(filter: Filter?, chosen: Boolean)

        fun onAdjustmentSelected(adjustmentEntry: Adjustment)

        fun onFilterChanged(filter: Filter)

        fun onFilterApplied(filter: Filter)

        fun onPublishPhaseChanged(isSaveClick: Boolean)

        fun onCropEnabledChanged(enabled: Boolean)

        fun onToggleCropMode()

        fun onChangeScaleType()

        fun onToggleRotate()

        fun onToggleFlip()

        fun onTemplateSelected(template: Template?)

        fun onTemplateDeselected()

        fun onMoreAdjustments()
        fun onTemplateEntranceClick()
        fun onTipVisibilityChanged(visible: Boolean)
        fun onPrimaryClick()
        fun onSecondaryClick()
        fun onIntelligentEntranceClick()
        fun onIntelligentTipShown()
        fun onInvokeBackgroundColorPanel()
        fun onPanelAnimationStart(position: Int)
        fun onPanelAnimationEnd(position: Int)
    }

    /**
     * A video has no still frame for the intelligent template entrance to show, so the entrance
     * is taken out of the template panel.
     */
    fun hideVideoPreview() {
        templatePanel.removeIntelligentEntrance()
    }
}
