/*
 * Shows a bottom-sheet editor for the selected element: it picks a panel group for the element,
 * builds a button and an optional panel for each item through PanelManager, and shows one panel at
 * a time. bindEditable and bindEditorConfig both lead into applyEditor. applyEditor rebuilds the
 * button bar and the panel container only when the group changes; otherwise it refreshes the
 * current panel. The sheet's visibility comes from a BottomSheetBehaviorEx, and the dismissing
 * flag tells its hidden callback whether this class started the hide itself. Child views found by
 * id stay cached until clearViewCache is called.
 */
package com.by.butter.camera.widget.edit.contextualeditor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.edit.brush.Modifiable
import app.editor.contextual.BaseEditAction
import app.editor.contextual.ColorPanelGroup
import app.editor.contextual.DefaultPanelConfig
import app.editor.contextual.EditPanelItem
import app.editor.contextual.EditableAction
import app.editor.contextual.EditorPanel
import app.editor.contextual.FontPanelGroup
import app.editor.contextual.PanelGroup
import app.editor.contextual.PanelManager
import app.editor.contextual.PanelParams
import app.editor.contextual.ScaleLabelParams
import app.editor.contextual.ShapePanelMenu
import app.editor.contextual.TextPanelMenu
import app.editor.contextual.TextboxPanelGroup
import com.by.butter.camera.R
import com.by.butter.camera.behavior.BottomSheetBehaviorEx
import com.by.butter.camera.entity.Editable
import com.by.butter.camera.entity.ElementBatch
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.edit.element.ShapeElement
import com.by.butter.camera.util.Logger
import com.by.butter.camera.widget.template.TemplateLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ContextualEditor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), Modifiable {

    private var editorConfig: PanelGroup? = null
    private var panelArgs: PanelParams? = null
    private var currentPanel: EditorPanel? = null
    /**
     * Set to true just before a programmatic hide; the STATE_HIDDEN callback reads it and then
     * resets it to false, so it suppresses one callback's deselect and onDismiss.
     */
    private var dismissing = false
    private var fontNameView: TextView? = null
    var listener: DismissListener? = null
    private var templateLayout: TemplateLayout? = null
    private var editable: Editable? = null

    init {
        inflate(context, R.layout.contextual_editor, this)
    }

    /**
     * Resolved lazily from this view on first use; the type is nullable, so every call site goes
     * through a safe call.
     */
    private val bottomSheetBehavior: BottomSheetBehaviorEx<ContextualEditor>? by lazy { BottomSheetBehaviorEx.from(this) }
    /**
     * The cast assumes the parent is a CoordinatorLayout and throws ClassCastException on first
     * access, in onAttachedToWindow, if it is not.
     */
    private val lp by lazy {
        layoutParams as CoordinatorLayout.LayoutParams
    }
    private val buttonFactory: PanelManager = PanelManager()

    override fun onAttachedToWindow() {
        // Gives the sheet half the screen height, for example 960 px on a display 1920 px tall,
        // before the behavior is configured.
        lp.height = context.resources.displayMetrics.heightPixels / 2
        setupBottomSheet()
        super.onAttachedToWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        (getChildView(R.id.confirm) as ImageView).setOnClickListener {
            // 主动收起时标记 dismissing，隐藏回调中不再重复处理面板和监听
            dismissing = true
            resetPanel()
            hideSheet()
        }
    }

    fun setBehaviorState(state: Int) {
        bottomSheetBehavior?.state = state
    }

    fun setFontNameView(fontNameTextView: TextView) {
        fontNameView = fontNameTextView
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior?.peekHeight = context.resources.getDimensionPixelSize(R.dimen.contextual_editor_height)
        // Hideable must be true, or the STATE_HIDDEN request below would not be accepted.
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Logger.debug("bottom sheet behavior, on state changed: $newState")
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // When false, the sheet was hidden by a swipe, so the panel is deselected
                        // and the listener notified here; programmatic hides have already done
                        // both.
                        if (!dismissing) {
                            hideCurrentPanel()
                            listener?.onDismiss()
                        }
                        dismissing = false
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Logger.debug("bottom sheet behavior, on slide: slideOffset $slideOffset")
            }
        })
        // The sheet starts hidden and appears only once a caller sets another state through
        // setBehaviorState.
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun hideSheet() {
        bottomSheetBehavior?.run {
            // Skips a sheet that is moving or already hidden; in that case neither the state
            // change nor onDismiss happens.
            if (state != BottomSheetBehavior.STATE_DRAGGING
                    && state != BottomSheetBehavior.STATE_SETTLING
                    && state != BottomSheetBehavior.STATE_HIDDEN
            ) {
                Logger.info("dismiss editor")
                setState(BottomSheetBehavior.STATE_HIDDEN)
                listener?.onDismiss()
            }
        }
    }

    private fun highlightButton(@IdRes id: Int) {
        val buttonBar = getChildView(R.id.buttonBar) as LinearLayout
        // Exactly the button whose id matches gets selected with the yellow background; resource 0
        // clears the background of every other button.
        for (i in 0..(buttonBar.childCount - 1)) {
            buttonBar.getChildAt(i).also {
                it.isSelected = it.id == id
            }.also {
                it.setBackgroundResource(if (it.isSelected) R.drawable.shape_round_rect_tint_yellow else 0)
            }
        }
    }

    private fun hideCurrentPanel() {
        currentPanel?.deselect()
    }

    /**
     * Unlike hideCurrentPanel, this also calls onHidden before deselecting; only the confirm
     * button uses it.
     */
    private fun resetPanel() {
        currentPanel?.onHidden()
        currentPanel?.deselect()
    }

    /**
     * Always reports dirty; as a side effect, a visible sheet is hidden with dismissing set, so
     * listener notification comes only from hideSheet.
     */
    override fun isDirty(): Boolean {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            return true
        }
        dismissing = true
        hideCurrentPanel()
        hideSheet()
        return true
    }

    fun runConfirmAction() {
        // Performs the action of the first item whose action is EditableAction, with the current
        // template and editable; nothing happens if there is no such item.
        editorConfig?.panels?.firstOrNull { it.action == EditableAction }?.action?.perform(context, templateLayout, editable)
    }

    fun resetButtonFactory() {
        buttonFactory.releaseAll()
    }

    fun bindTemplateLayout(tl: TemplateLayout) {
        templateLayout = tl
        templateLayout?.setElementActionListener(object : TemplateLayout.ElementActionListener {
            override fun onElementActionStart() {
                // Collapses an expanded sheet as soon as an element action begins on the template.
                if (bottomSheetBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
        })
    }

    fun bindEditorConfig(config: PanelGroup, args: PanelParams? = null): Boolean {
        return applyEditor(null, config, args)
    }

    fun bindEditable(editable: Editable?): Boolean {
        if (editable == null) {
            return false
        }
        // Labels get TextPanelMenu with font-scaling params, colorful shapes ShapePanelMenu, other
        // shapes DefaultPanelConfig, bubbles TextboxPanelGroup; batches are chosen by their
        // dominant category.
        var config: PanelGroup? = null
        var params: PanelParams? = null
        when (editable) {
            is LiteElement -> when {
                editable.isLabel -> {
                    config = TextPanelMenu
                    params = ScaleLabelParams(fontNameView)
                }
                else -> config = if (editable.isShape && (editable as ShapeElement).colorful) {
                    ShapePanelMenu
                } else if (editable.isShape && !(editable as ShapeElement).colorful) {
                    DefaultPanelConfig
                } else if (editable.isBubble) {
                    TextboxPanelGroup.INSTANCE
                } else null
            }
            is ElementBatch -> when (editable.dominantCategory) {
                ElementBatch.DominantCategory.SHAPE -> config = ColorPanelGroup.INSTANCE
                ElementBatch.DominantCategory.LABEL -> {
                    config = FontPanelGroup.INSTANCE
                    params = ScaleLabelParams(fontNameView)
                }
                else -> {
                }
            }
            else -> {
                Logger.warn("no suitable editor for :$editable")
            }
        }
        // Returning false leaves the previously bound group, panels and editable in place.
        return if (config != null) {
            applyEditor(editable, config, params)
        } else {
            false
        }
    }

    private fun applyEditor(editable: Editable?, config: PanelGroup, args: PanelParams? = null): Boolean {
        this.editable = editable
        // For the same group, only the editable changes and the panel is refreshed; args given
        // here are not stored, so the earlier panelArgs remain.
        if (editorConfig == config) {
            refreshPanel(false)
            return true
        }
        editorConfig = config
        panelArgs = args
        (getChildView(R.id.buttonBar) as LinearLayout).removeAllViews()
        (getChildView(R.id.panelContainer) as FrameLayout).removeAllViews()
        config.panels.forEach {
            val (button, panel) = buttonFactory.buildEntry(context, getChildView(R.id.buttonBar) as LinearLayout, getChildView(R.id.panelContainer) as FrameLayout, it)
            // A button with this container id gets no click handler, so tapping it does nothing.
            if(button .id == R.id.contextual_editor_panel_button_container) {
                button.setOnClickListener(null)
            }else {
                button.setOnClickListener(ButtonClickListener(panel, it, this, args))
            }
            (getChildView(R.id.buttonBar) as LinearLayout).addView(button)
            panel?.run {
                // Each panel receives the sheet behavior so it can drive the sheet itself.
                bottomSheetBehavior = this@ContextualEditor.bottomSheetBehavior
                (getChildView(R.id.panelContainer) as FrameLayout).addView(this)
            }
        }
        // config.order selects the panel shown first; with order 0, the first item's panel becomes
        // current.
        showPanel(config.panels[config.order].viewId, args)
        return true
    }

    private fun showPanel(@IdRes id: Int, args: PanelParams?) {
        highlightButton(id)
        val panelContainer = getChildView(R.id.panelContainer) as FrameLayout
        // Every child other than the one matching the id is set to GONE; each selected panel is
        // deselected, and the matching one is shown and becomes currentPanel.
        for (i in 0..(panelContainer.childCount - 1)) {
            panelContainer.getChildAt(i).apply {
                visibility = if (id == this.id) View.VISIBLE else View.GONE
            }.let { it as? EditorPanel }?.run {
                if (select) {
                    deselect()
                }
                if (id == this.id) {
                    show(templateLayout, args, lp)
                    currentPanel = this
                }
            }
        }
    }

    fun refreshPanel(checkSheet: Boolean) {
        // With checkSheet set, nothing is refreshed while the behavior is missing or the sheet is
        // hidden.
        if (checkSheet) {
            bottomSheetBehavior.run {
                if (this == null) {
                    return
                } else if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    return
                }
            }
        }
        // The current panel is re-shown with the stored args; if no panel has been shown yet, the
        // group's order panel is shown instead.
        currentPanel?.run {
            highlightButton(id)
            show(templateLayout, panelArgs, lp)
        }
                ?: editorConfig?.run {
                    showPanel(panels[order].viewId, panelArgs)
                }
    }

    /**
     * A null lookup result is stored, but the elvis check treats it as a miss, so ids that are not
     * found are searched again on every call.
     */
    private val viewCache by lazy { HashMap<Int, View?>() }
    /**
     * 按 id 查找子 View，查找结果会被缓存
     * @return 可能为 null 的 View
     */
    fun getChildView(@IdRes id: Int) = viewCache[id] ?: findViewById<View>(id).also {
        viewCache[id] = it
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * onDismiss does nothing by default; subclasses override only what they need.
     */
    abstract class DismissListener {
        open fun onDismiss() {

        }
    }

    private class ButtonClickListener(
            private val panel: EditorPanel?,
            private val item: EditPanelItem,
            private val editor: ContextualEditor,
            private val panelArgs: PanelParams?
    ) : View.OnClickListener {
        /**
         * Tapping the active panel's button only refreshes that panel. Items without a panel run
         * their action directly, and only BaseEditAction items highlight their button first.
         */
        override fun onClick(v: View) {
            if (panel != null) {
                if (editor.currentPanel == panel) {
                    editor.refreshPanel(false)
                    return
                }
                editor.showPanel(item.viewId, panelArgs)
            } else {
                if (item.action is BaseEditAction) {
                    editor.highlightButton(item.viewId)
                }
                item.action.perform(editor.context, editor.templateLayout, editor.editable)
            }
        }
    }
}
