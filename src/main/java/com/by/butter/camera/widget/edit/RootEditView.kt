/*
 * Hosts the editor's bottom bar, which has two parts: an edit bar with four tab buttons over a
 * container of four control panels, and a publish bar with a lock checkbox and a description
 * field. onFinishInflate must run first, because it binds both groups and builds the panels and
 * the panel-to-button map that the other methods read. Panel events are forwarded to the
 * EditCallback in callback, which may be unset, so every forward is null-safe. The back and next
 * buttons call navigate(), which asks segue() for the next phase. When edit and publish swap, the
 * two bars slide horizontally, driven by one reused animator.
 */
package com.by.butter.camera.widget.edit

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.by.butter.camera.R
import com.by.butter.camera.activity.DescriptionActivity
import com.by.butter.camera.entity.DefaultEditorTemplates
import com.by.butter.camera.entity.Ratio
import com.by.butter.camera.entity.edit.FilterSchema
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.helper.TypedArrayUtils
import com.by.butter.camera.realm.RealmCallback
import com.by.butter.camera.realm.RealmHelper
import com.by.butter.camera.util.Logger
import com.by.butter.camera.util.TextViewHelper
import com.by.butter.camera.util.animation.AnimatorListeners
import com.by.butter.camera.util.display.ArgbColors
import com.by.butter.camera.widget.RippleImageView
import com.by.butter.camera.widget.TipLayout
import com.by.butter.camera.widget.control.ElementPanel
import com.by.butter.camera.widget.control.FilterPanel
import com.by.butter.camera.widget.control.TemplatePanel
import io.realm.RealmResults

class RootEditView(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet) {

    companion object {
        private const val TAG = "ButtonView"
        /**
         * Tab indices are reported through onPanelSwitched and getSelectedPanelIndex; they share
         * the values 0 to 3 with the PHASE_ constants below, which segue() relies on when it looks
         * a phase up in PANEL_INDICES.
         */
        const val PANEL_TEMPLATE = 0
        const val PANEL_LAYOUT = 1
        const val PANEL_FILTER = 2
        const val PANEL_ELEMENT = 3

        // Order in which segue() steps through the phases.
        private val PANEL_INDICES = intArrayOf(PANEL_TEMPLATE, PANEL_LAYOUT, PANEL_FILTER, PANEL_ELEMENT)

        /**
         * phase only ever holds PHASE_EDIT or PHASE_PUBLISH; segue() hands the other two values to
         * onNavigate without entering them.
         */
        const val PHASE_NONE = 0
        const val PHASE_EDIT = 1
        const val PHASE_PUBLISH = 2
        const val PHASE_EXIT = 3
    }

    /**
     * Receives everything the bar cannot handle itself; RootEditView only forwards to it and reads
     * back a result only from getCropModeLevel.
     */
    interface EditCallback {
        fun onTemplateChanged(feedImage: FeedImage?)
        fun onFilterChosen(filter: Filter?)
        fun onPanelSwitched(from: Int?, to: Int)
        fun onPhaseChanged(forward: Boolean, phase: Int)
        fun onNavigate(forward: Boolean, phase: Int)
        fun onCancel()
        fun onStrengthTouch(on: Boolean)
        fun onAdjustmentChosen()
        fun onStrengthChanged(strength: Float)
        fun onRatioChanged(ratio: Ratio)
        fun getCropModeLevel(): Int
        fun onTemplateReset()

        fun onBackgroundColorPanel()
        fun onFlip()
        fun onRotate()
        fun onTemplateTap()
        fun onTemplatePanel()
    }

    /**
     * ButterKnife fills this holder from the edit bar layout; its click handlers reach into the
     * outer view's private panels and switchPanel.
     */
    class EditGroup(val view: RootEditView) {
        @BindView(R.id.control_panel_container)
        lateinit var controlPanelContainer: ViewGroup

        @BindView(R.id.reset_filter_hint)
        lateinit var resetFilterHint: TipLayout
        @BindView(R.id.button_template)
        lateinit var templateButton: View
        @BindView(R.id.button_layout)
        lateinit var layoutButton: View
        @BindView(R.id.button_filter)
        lateinit var filterButton: View
        @BindView(R.id.button_element)
        lateinit var elementButton: View

        /**
         * Each tab passes its panel, not its button, because editPanelToButton is keyed by panel.
         */
        @OnClick(R.id.button_filter)
        fun onClickFilterButtonContainer() {
            view.switchPanel(view.filterPanel)
        }

        @OnClick(R.id.button_template)
        fun onClickTemplateButtonContainer() {
            view.switchPanel(view.templatePanel)
        }

        @OnClick(R.id.button_element)
        fun onClickElementButtonContainer() {
            view.switchPanel(view.elementPanel)
        }

        @OnClick(R.id.button_layout)
        fun onClickLayoutButtonContainer() {
            view.switchPanel(view.layoutPanel)
        }

        /**
         * Places resetFilterHint centred above filterButton. Measuring first sets measuredWidth
         * and measuredHeight, and the post defers reading the button's bounds to a later UI-thread
         * message. Example: bounds with left 300, width 100 and top 1000, with an 80 by 60 hint,
         * give margins 310 and 940. If getBoundsInAncestor returns null, the hint keeps its old
         * margins.
         */
        fun positionResetHint() {
            resetFilterHint.measure(
                ArgbColors.UNSPECIFIED_MEASURE_SPEC,
                ArgbColors.UNSPECIFIED_MEASURE_SPEC
            )
            filterButton.post {
                TypedArrayUtils.getBoundsInAncestor(filterButton, view)?.let {
                    val x = it.left + it.width() / 2 - resetFilterHint.measuredWidth / 2
                    val y = it.top - resetFilterHint.measuredHeight
                    val params = resetFilterHint.layoutParams as ViewGroup.MarginLayoutParams
                    params.leftMargin = x
                    params.topMargin = y
                    resetFilterHint.layoutParams = params
                }
            }
        }

        /**
         * The hint is made VISIBLE in both branches so the fade-out has something to animate.
         * Showing resets alpha to 1 at once. Hiding calls hide(), fades alpha to 0 over duration
         * and only then sets GONE.
         */
        fun setResetHintVisible(visible: Boolean) {
            resetFilterHint.visibility = View.VISIBLE
            if (visible) {
                resetFilterHint.alpha = 1f
                resetFilterHint.show()
            } else {
                resetFilterHint.hide()
                resetFilterHint.animate()
                    .alpha(if (visible) 1f else 0f)
                    .setDuration(duration.toLong())
                    .setListener(object : AnimatorListeners.AnimatorEndListener() {
                        override fun onAnimationEnd(animation: Animator?) {
                            resetFilterHint.visibility = View.GONE
                        }
                    })
                    .start()
            }
        }

        /**
         * Filled by the generated binding from the same integer resource as segueAnimator's
         * duration.
         */
        @BindInt(R.integer.default_anim_duration)
        @JvmField
        var duration: Int = 0
    }

    class PublishGroup(val view: RootEditView) {
        @BindView(R.id.save_picture_save_lock_cb)
        lateinit var lockCheckBox: CheckBox
        @BindView(R.id.description)
        lateinit var descriptionView: TextView

        /**
         * Starts DescriptionActivity with the current description under the extra key "text".
         */
        @OnClick(R.id.description)
        fun onClickDescription() {
            view.context.startActivity(Intent(view.context, DescriptionActivity::class.java).apply {
                putExtra("text", view.getDescription())
            })
        }
    }


    /**
     * May stay null; events are then dropped and the crop toggle reads level 0.
     */
    var callback: EditCallback? = null
    private lateinit var layoutPanel: LayoutPanel
    private lateinit var templatePanel: TemplatePanel
    private lateinit var filterPanel: FilterPanel
    private lateinit var elementPanel: ElementPanel
    private lateinit var editView: View
    private lateinit var publishView: View

    /**
     * Keyed by panel view; each value pairs that panel's tab button with its PANEL_ index. It is
     * built in onFinishInflate, so reading it earlier throws.
     */
    private lateinit var editPanelToButton: Map<View, Pair<View, Int>>

    /**
     * Holds the panel currently shown, which is a key of editPanelToButton; it is null until the
     * first switchPanel call.
     */
    private var selectedButton: View? = null

    /**
     * Kept only for the detach cleanup, which acts on it only when it is a RealmResults.
     */
    private lateinit var realmSubscription: Any

    /**
     * Replacing a button clears the old one's listener first, so the replaced button no longer
     * navigates; next goes forward and back goes backward.
     */
    var backButton: RippleImageView? = null
        set(value) {
            field?.setOnClickListener(null)
            field = value
            value?.setOnClickListener { navigate(false) }
        }

    var nextButton: RippleImageView? = null
        set(value) {
            field?.setOnClickListener(null)
            field = value
            value?.setOnClickListener { navigate(true) }
        }

    private val editGroup = EditGroup(this)
    private val publishGroup = PublishGroup(this)

    /**
     * Starts in PHASE_EDIT to match onFinishInflate, which attaches only editView.
     */
    private var phase = PHASE_EDIT

    /**
     * Shared by every segue; segue() strips its listeners before each run.
     */
    private val segueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = DecelerateInterpolator()
        duration =
            resources.getInteger(R.integer.default_anim_duration).toLong()
    }

    /**
     * Maps the shown panel to its tab index, falling back to PANEL_TEMPLATE before any panel is
     * selected.
     */
    fun getSelectedPanelIndex() =
        selectedButton?.let { editPanelToButton[it]?.second } ?: PANEL_TEMPLATE

    fun setDescription(description: String?) {
        TextViewHelper.setText(publishGroup.descriptionView, description)
    }

    fun getDescription() = publishGroup.descriptionView.text.toString()

    fun isPrivate() = publishGroup.lockCheckBox.isChecked

    fun getChosenFilter() = filterPanel.getChosenFilter()

    fun setDingTemplate(feedImage: FeedImage?) {
        templatePanel.setDingTemplate(feedImage)
    }

    fun setCropModeLevel(level: Int) {
        layoutPanel.setCropModeLevel(level)
    }

    fun setRatio(ratio: Ratio) {
        layoutPanel.setRatio(ratio)
    }

    fun setTemplateImage(feedImage: FeedImage?) {
        templatePanel.addTemplate(feedImage)
    }

    fun setTemplateBitmap(bitmap: Bitmap?) {
        templatePanel.setSourceBitmap(bitmap)
    }

    fun setTemplateOverlay(overlay: Bitmap?) {
        templatePanel.setCameraBitmap(overlay)
    }

    fun resetTemplate() {
        templatePanel.resetIntelligentTemplate()
    }

    fun setFilterBitmap(bitmap: Bitmap?) {
        bitmap?.let { filterPanel.saveThumbnail(it) }
    }

    fun resetFilter() {
        filterPanel.resetSelection()
    }

    fun setFilterStrengthSeekView(seekView: SeekView?) {
        seekView?.let { filterPanel.setFilterStrengthSeekView(it) }
    }

    fun clearTemplateSelection() {
        templatePanel.cancelPendingSelection()
    }

    /**
     * A null from segue() while a slide is running suppresses onNavigate. Otherwise the callback
     * receives the phase value segue() stepped to, even when no animation ran.
     */
    fun navigate(forward: Boolean) {
        segue(forward)?.let { callback?.onNavigate(forward, it) }
    }

    fun showResetHint() {
        editGroup.setResetHintVisible(true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val inflater = LayoutInflater.from(context)
        editView = inflater.inflate(R.layout.button_bar_edit, this, false)
        publishView = inflater.inflate(R.layout.button_bar_save, this, false)
        // Binding comes first because the panel inflations below use controlPanelContainer for
        // their layout params.
        ButterKnife.bind(editGroup, editView)
        ButterKnife.bind(publishGroup, publishView)

        // Inflate the control panels.
        templatePanel = inflater.inflate(
            R.layout.control_panel_template,
            editGroup.controlPanelContainer,
            false
        ) as TemplatePanel
        layoutPanel = inflater.inflate(
            R.layout.button_bar_layout,
            editGroup.controlPanelContainer,
            false
        ) as LayoutPanel
        filterPanel = inflater.inflate(
            R.layout.control_panel_filter,
            editGroup.controlPanelContainer,
            false
        ) as FilterPanel
        elementPanel = inflater.inflate(
            R.layout.control_panel_element,
            editGroup.controlPanelContainer,
            false
        ) as ElementPanel

        // With no callback, the crop toggle reads level 0.
        layoutPanel.setOnToggleCropMode { callback?.getCropModeLevel() ?: 0 }
        layoutPanel.setOnChangeScaleType { callback?.onRatioChanged(it) }
        layoutPanel.setOnInvokeBackgroundColorPanel { callback?.onBackgroundColorPanel() }
        layoutPanel.setOnToggleRotate { callback?.onRotate() }
        layoutPanel.setOnToggleFlip { callback?.onFlip() }

        // All four panels stay in the container; switchPanel only toggles which one is VISIBLE.
        editGroup.controlPanelContainer.addView(templatePanel)
        editGroup.controlPanelContainer.addView(layoutPanel)
        editGroup.controlPanelContainer.addView(filterPanel)
        editGroup.controlPanelContainer.addView(elementPanel)

        // Only the edit bar is attached now; segue() adds publishView when the publish phase
        // starts.
        addView(editView)

        editPanelToButton = mapOf(
            templatePanel to Pair(editGroup.templateButton, PANEL_TEMPLATE),
            layoutPanel to Pair(editGroup.layoutButton, PANEL_LAYOUT),
            filterPanel to Pair(editGroup.filterButton, PANEL_FILTER),
            elementPanel to Pair(editGroup.elementButton, PANEL_ELEMENT)
        )

        publishGroup.descriptionView.movementMethod = ScrollingMovementMethod()

        templatePanel.setCallback(object : TemplatePanel.TemplateCallback {
            override fun onTemplateSelected(feedImage: FeedImage?) {
                callback?.onTemplateChanged(feedImage)
            }

            override fun onOriginalSelected() {
                callback?.onTemplatePanel()
            }

            override fun onMoreClicked() {
                callback?.onTemplateTap()
            }

            override fun onIntelligentTemplateReady() {
                callback?.onTemplateReset()
            }
        })

        filterPanel.setOnFilterChosenListener(object : FilterPanel.OnFilterChosenListener {
            override fun onFilterChosen(filter: Filter?) {
                callback?.onFilterChosen(filter)
            }
        })

        // Each change to the stored DefaultEditorTemplates replaces the template panel's list.
        realmSubscription =
                RealmHelper.subscribe(DefaultEditorTemplates::class.java, false, false, object : RealmCallback<DefaultEditorTemplates> {
                    override fun onChanged(templates: DefaultEditorTemplates) {
                        templatePanel.setTemplates(templates.templates)
                    }
                })


        filterPanel.setOnAdjustmentChosenListener(object : FilterPanel.OnMoreClickedListener {
            override fun onMoreClicked() {
                callback?.onAdjustmentChosen()
            }
        })

        // The filter argument is dropped and only strength reaches the callback; seek start and
        // end become onStrengthTouch(true) and onStrengthTouch(false).
        filterPanel.setOnStrengthChangedListener(object : FilterPanel.OnStrengthChangedListener {
            override fun onStrengthChanged(filter: Filter?, strength: Float) {
                callback?.onStrengthChanged(strength)
            }

            override fun onStrengthSeekStart() {
                callback?.onStrengthTouch(true)
            }

            override fun onStrengthSeekEnd() {
                callback?.onStrengthTouch(false)
            }
        })

        // These run last because switchPanel reads editPanelToButton; the initial switch reports a
        // null source tab and PANEL_TEMPLATE.
        editGroup.positionResetHint()
        switchPanel(templatePanel)
    }

    /**
     * The templates subscription is made once, at inflate, and this view never comes back to a
     * window without being inflated anew. So it ends here.
     */
    override fun onDetachedFromWindow() {
        (realmSubscription as? RealmResults<*>)?.removeAllChangeListeners()
        super.onDetachedFromWindow()
    }

    /**
     * Returns the phase value to step to, or null while an animation runs. Phase values are looked
     * up in PANEL_INDICES. From PHASE_EDIT (1, at index 1), forward gives 2, which is
     * PHASE_PUBLISH and animates, while backward gives 0. From PHASE_PUBLISH, forward gives 3 and
     * backward gives 1. Values 0 and 3 are returned at once, with phase unchanged and no
     * animation.
     */
    private fun segue(forward: Boolean): Int? {
        if (segueAnimator.isStarted) return null
        val source = phase
        val target = PANEL_INDICES[PANEL_INDICES.indexOf(phase) + if (forward) 1 else -1]
        if (target == PANEL_TEMPLATE || target == PANEL_ELEMENT) return target

        // Only the edit and publish bars can slide; any other phase value throws here.
        val fromView = when (source) {
            PHASE_EDIT -> editView
            PHASE_PUBLISH -> publishView
            else -> throw RuntimeException("invalid source phase:$source")
        }

        val toView = when (target) {
            PHASE_EDIT -> {
                editView
            }
            PHASE_PUBLISH -> {
                publishView
            }
            else -> throw RuntimeException("invalid target phase:$source")
        }

        Logger.log("ButtonView", "segue from $fromView to $toView")

        // phase is updated before animating, so onPhaseChanged in the end listener reports the new
        // phase.
        phase = target

        // Both buttons stay disabled for the whole slide and are re-enabled in onAnimationEnd.
        nextButton?.isEnabled = false
        backButton?.isEnabled = false
        val deltaX = ArgbColors.getScreenWidth(context)
        // The animator is reused, so the previous segue's listeners, which hold that segue's
        // views, are removed first.
        segueAnimator.removeAllUpdateListeners()
        segueAnimator.removeAllListeners()
        segueAnimator.addUpdateListener(SegueUpdateListener(forward, fromView, deltaX, toView))
        segueAnimator.addListener(object : AnimatorListeners() {
            override fun onAnimationStart(animation: Animator) {
                // toView is offset to the side it enters from before it is added, so it does not
                // land over fromView.
                toView.translationX = (if (forward) deltaX else -deltaX).toFloat()
                addView(toView)
            }

            override fun onAnimationEnd(animation: Animator) {
                // fromView keeps its final offset after removal; onAnimationStart resets it if it
                // is added again later.
                removeView(fromView)
                callback?.onPhaseChanged(forward, phase)

                nextButton?.isEnabled = true
                backButton?.isEnabled = true
                // Back in the edit bar, switchPanel re-applies the stored panel and reports it
                // again, with the same index as both source and target.
                if (target == PHASE_EDIT) {
                    switchPanel(selectedButton)
                    nextButton?.setImageResource(R.drawable.edit_btn_next)
                } else if (target == PHASE_PUBLISH) {
                    nextButton?.setImageResource(R.drawable.btn_confirm)
                }
            }
        })
        segueAnimator.start()
        return target
    }


    /**
     * Shows the given panel, hides the other three and marks only its tab button as selected, then
     * reports the previous and new tab indices. A null argument does nothing. A view that is not a
     * key makes getValue throw after the loop has hidden every panel.
     */
    private fun switchPanel(selectedButton: View?) {
        if (selectedButton == null) return
        // Every panel switch hides the reset-filter hint.
        editGroup.setResetHintVisible(false)
        val fromTab = this.selectedButton?.let { editPanelToButton[it]?.second }
        this.selectedButton = selectedButton
        editPanelToButton.forEach {
            it.key.visibility = if (it.key == selectedButton) View.VISIBLE else View.GONE
            it.value.first.isSelected = it.key == selectedButton
        }
        callback?.onPanelSwitched(fromTab, editPanelToButton.getValue(selectedButton).second)
    }

    /**
     * A null schema passes a null id to selectFilterById.
     */
    fun setFilterSchema(filterSchema: FilterSchema?) {
        filterPanel.selectFilterById(filterSchema?.filterId)
    }

}
