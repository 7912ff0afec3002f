/*
 * Hosts one edit panel at a time inside a bottom sheet and reports when editing ends. openItem
 * accepts an item only while the sheet is hidden, and picks a layout by the item's type. showPanel
 * then reuses or inflates that panel, makes it the only child and collapses the sheet to its peek
 * height. Closing runs either through dismiss or through the sheet's STATE_HIDDEN callback, and
 * the dismissHandled flag decides which of them cancels and notifies. Panels are cached per layout
 * through weak references, so one panel instance may serve several openings.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.by.butter.camera.R
import com.by.butter.camera.behavior.BottomSheetBehaviorEx
import com.by.butter.camera.widget.edit.panel.sound.SoundPanel
import app.edit.brush.Modifiable
import app.edit.brush.panel.AdjustmentItem
import app.edit.brush.panel.BeautyAdjustItem
import app.edit.brush.panel.BrushItem
import app.edit.brush.panel.EditItem
import app.edit.brush.panel.RatioPanelItem
import app.edit.brush.panel.TemplateItem
import com.by.butter.camera.util.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * 提供简单的基于 Panel 编辑的具象 UI。该类只进行 UI 展示、状态控制，对于具体是哪些组件、效果发生
 * 改变则只做调用，不做具体的参数设置。
 */
class SimpleEditor(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs), Modifiable {

    interface OnEditorDismissListener {

        fun onDismiss()

    }

    /**
     * The result is nullable, and every user handles null. dismiss and openItem stop early,
     * setupBehavior skips configuration, and isDirty treats a missing behavior as an open editor.
     */
    private val bottomSheetBehavior: BottomSheetBehaviorEx<SimpleEditor>? by lazy {
        BottomSheetBehaviorEx.from(this)
    }

    var onEditorDismissListener: OnEditorDismissListener? = null
    /**
     * Set when a close is triggered by our own code. The STATE_HIDDEN callback then skips its own
     * cancel and onDismiss, which avoids running them twice. It is reset there for the next close.
     */
    private var dismissHandled = false

    /**
     * Keyed by layout resource id. A cached panel held by nothing else may be collected, and then
     * obtainPanel inflates a fresh one.
     */
    private val panelCache = SparseArray<WeakReference<EditPanel>>()

    /**
     * Each button sets the flag before acting, so the STATE_HIDDEN callback that follows neither
     * cancels again nor repeats onDismiss. A confirm therefore never reaches cancel.
     */
    private val onButtonClickListener: EditPanel.ButtonClickListener by lazy {
        object : EditPanel.ButtonClickListener {

            override fun onCancelButtonClick(panel: EditPanel) {
                dismissHandled = true
                panel.cancel()
                dismiss()
            }

            override fun onConfirmButtonClick(panel: EditPanel) {
                dismissHandled = true
                panel.confirm()
                dismiss()
            }

        }
    }

    /**
     * obtainPanel detaches a reused panel from any old parent before addView. removeAllViews keeps
     * that panel as the only child, which is what getChildAt(0) relies on elsewhere.
     */
    private fun showPanel(@LayoutRes layoutRes: Int): EditPanel {
        val panel = obtainPanel(context, this, layoutRes)
        removeAllViews()
        addView(panel)
        bringToFront()
        panel.requestFocus()
        panel.onButtonClickListener = onButtonClickListener
        // The sheet leaves STATE_HIDDEN here. openItem() refuses new items until it is hidden
        // again.
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        return panel
    }

    private fun dismiss() {
        val behavior = bottomSheetBehavior ?: return
        // No close is requested while the sheet is dragging, settling or hidden. In those states
        // onDismiss is not sent from here.
        if (behavior.getState() == BottomSheetBehavior.STATE_DRAGGING ||
            behavior.getState() == BottomSheetBehavior.STATE_SETTLING ||
            behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            return
        }

        // Callers set dismissHandled before coming here, so this onDismiss is the only one sent
        // for the close.
        Logger.logErrorAndReportToFabric("dismiss editor")
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        onEditorDismissListener?.onDismiss()
    }

    private fun setupBehavior() {
        bottomSheetBehavior?.apply {
            // Peek height is the collapsed height that showPanel opens to. Hideable must be true
            // before STATE_HIDDEN can be set, and starting hidden lets openItem accept the first
            // item.
            setPeekHeight(resources.getDimensionPixelSize(R.dimen.contextual_editor_height))
            setHideable(true)
            setState(BottomSheetBehavior.STATE_HIDDEN)
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    Logger.logGeneralInfoAndReportToFabric("bottom sheet behavior, on slide: slideOffset $slideOffset")
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Logger.logGeneralInfoAndReportToFabric("bottom sheet behavior, on state changed: $newState")
                    // STATE_HIDDEN also covers closes that no button caused. A panel left open this way
                    // is cancelled so its edits are not kept half-applied.
                    if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                        if (!dismissHandled) {
                            // BottomSheet 是通过 BottomSheetBehavior 关闭的，没有按照成功或取消的方式来关闭。
                            // 为了保证编辑状态能被正确处理，我们在这儿进行回调。
                            val child = getChildAt(0)
                            if (child is EditPanel) {
                                child.cancel()
                            }
                            onEditorDismissListener?.onDismiss()
                        }
                        // Reset on every hide, handled or not. After removeAllViews, panels live
                        // on only in panelCache.
                        dismissHandled = false
                        removeAllViews()
                    }
                }

            })
        }
    }

    /**
     * 始终返回 true。
     *
     * 值得注意的是，这里有副作用：如果编辑界面处于打开状态，会取消当前 Panel 并关闭编辑界面。
     */
    override fun isDirty(): Boolean {
        // Example: with the sheet collapsed, this sets the flag, cancels the panel, hides the
        // sheet and sends onDismiss. With the sheet hidden, it does nothing. Both paths return
        // true.
        val behavior = bottomSheetBehavior
        if (behavior == null || behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            dismissHandled = true
            val child = getChildAt(0)
            if (child is EditPanel) {
                child.cancel()
            }
            dismiss()
            return true
        }

        return true
    }

    /**
     * The behavior is configured before super runs. Each attach sets STATE_HIDDEN again.
     */
    override fun onAttachedToWindow() {
        setupBehavior()
        super.onAttachedToWindow()
    }

    fun openItem(param: EditItem): Boolean {
        val behavior = bottomSheetBehavior ?: return false
        // 当前 Editor 已经打开，不将新的事件传递给 Editor
        if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            return false
        }
        // An item of any other EditItem type matches no branch, yet still returns true while the
        // sheet stays hidden.
        when (param) {
            is BeautyAdjustItem -> showMakeupPanel(param)
            is BrushItem -> showSoundPanel(param)
            is RatioPanelItem -> showAspectRatioPanel(param)
            is AdjustmentItem -> showSeekPanel(param)
            is TemplateItem -> showMaskPanel(param)
        }
        return true
    }

    private fun showMakeupPanel(param: BeautyAdjustItem) {
        val panel = showPanel(R.layout.simple_panel_makeup) as EditMakeupPanel
        // Clears the enabled flag before editing, so only a confirm in this panel sets it again.
        param.beautification.isEnabled = false
        panel.setup(param.beautification, param.adjuster)
    }

    private fun showSoundPanel(param: BrushItem) {
        val panel = showPanel(R.layout.simple_panel_sound) as SoundPanel
        // With a null brush, null is passed here and the selection callback does nothing.
        panel.setSelectedSound(param.brush?.sound)
        panel.onSoundSelected = { sound -> param.brush?.updateSound(sound) }
    }

    private fun showAspectRatioPanel(param: RatioPanelItem) {
        val panel = showPanel(R.layout.simple_panel_aspect_ratio) as AspectRatioSelectionPanel
        panel.selectRatio(param.ratio)
        // The panel's callbacks go straight to the item's listeners. The editor only shows the
        // panel and does not handle the ratio itself.
        panel.listener = param.ratioSelectionListener
        panel.onClickListener = param.editListener
    }

    private fun showSeekPanel(param: AdjustmentItem) {
        val panel = showPanel(R.layout.simple_panel_seek) as SeekPanel
        panel.setup(param.adjustmentValue, param.title)
        // Assigned after setup, which is fine because SeekPanel reads this listener only when an
        // event fires.
        panel.onSeekListener = param.seekListener
        panel.onClickListener = param.editListener
    }

    private fun showMaskPanel(param: TemplateItem) {
        val panel = showPanel(R.layout.simple_panel_mask) as MaskPanel
        panel.setLayout(param.templateLayout)
    }

    /**
     * Example: a second AdjustmentItem gets the same SeekPanel back if it is still cached, and
     * setup then rebinds it. Otherwise the panel is inflated with attachToRoot false, so showPanel
     * adds it, and it is stored under layoutRes.
     */
    private fun obtainPanel(context: Context, group: ViewGroup, @LayoutRes layoutRes: Int): EditPanel {
        var panel = panelCache.get(layoutRes)?.get()
        if (panel != null) {
            val parent = panel.parent
            if (parent is ViewGroup) {
                parent.removeView(panel)
            }
            return panel
        } else {
            panel = LayoutInflater.from(context).inflate(layoutRes, group, false) as EditPanel
            panelCache.put(layoutRes, WeakReference(panel))
            return panel
        }
    }
}
