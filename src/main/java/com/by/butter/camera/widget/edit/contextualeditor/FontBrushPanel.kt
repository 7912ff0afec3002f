/*
 * Edits the style of the layout's chosen text label: one button toggles a background fill, one
 * cycles the shadow and one toggles a stroke. Each click handler calls into `layout`, then sets
 * the level of the button's top compound drawable (index 1 of left, top, right, bottom) to match
 * the new state, then redraws. When a background or stroke cannot be applied with `ownedColors`, a
 * snackbar offers a promotion link instead. `stopDownloads` runs the other way: it reads the
 * chosen element back into the button levels and the brush adapter's selection.
 */
package com.by.butter.camera.widget.edit.contextualeditor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import app.cache.CacheRealmManager
import app.util.startActivitySafely
import app.manager.PrivilegeRepository
import app.config.AppIntents
import com.by.butter.camera.util.ViewUtil
import app.editor.contextual.BrushPanelView
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.edit.brush.InvalidBrush
import com.by.butter.camera.entity.edit.element.LabelElement
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.privilege.BrushGroup
import com.google.android.material.snackbar.Snackbar

class FontBrushPanel(context: Context, attrs: AttributeSet) : BrushPanelView(context, attrs) {

    @BindView(R.id.fragment_edit_background)
    internal lateinit var backgroundButton: Button

    @BindView(R.id.fragment_edit_shadow)
    internal lateinit var shadowButton: Button

    @BindView(R.id.fragment_edit_stroke)
    internal lateinit var strokeButton: Button

    /**
     * Must run after `ButterKnife.bind`, because the lateinit button fields throw if they are read
     * before binding.
     */
    private fun getListener() {
        shadowButton.setOnClickListener { cycleShadowStyle() }
        strokeButton.setOnClickListener { toggleStroke() }
        backgroundButton.setOnClickListener { headerCount() }
    }

    /**
     * Toggles the background: when `allLabelsFilled()` is true it applies "none", otherwise
     * "fill". The drawable level changes only if the apply call succeeds, so the button never
     * shows a state the layout rejected.
     */
    private fun headerCount() {
        layout?.apply {
            val success: Boolean
            if (allLabelsFilled()) {
                // The `this@FontBrushPanel` qualifier is needed because `this` inside `apply` is
                // the layout, not the panel.
                success = applyBackground("none", this@FontBrushPanel.ownedColors)
                if (success) {
                    backgroundButton.compoundDrawables[1].level = 0
                }
            } else {
                success = applyBackground("fill", this@FontBrushPanel.ownedColors)
                if (success) {
                    backgroundButton.compoundDrawables[1].level = 1
                }
            }
            // On failure the early return also skips `invalidate()`, so nothing is redrawn.
            if (!success) {
                showNoColorSnackbar()
                return
            }
            invalidate()
        }
    }

    // Cycles the shadow style: none -> hard -> soft -> none
    private fun cycleShadowStyle() {
        // Any style other than "none" or "hard" takes the else branch and resets to "none". The
        // levels follow that order: none 0, hard 1, soft 2.
        layout?.apply {
            when (shadowStyle) {
                "none" -> {
                    setShadow("hard", ViewUtil.getHardShadowParams(this@FontBrushPanel.context))
                    shadowButton.compoundDrawables[1].level = 1
                }
                "hard" -> {
                    setShadow("soft", ViewUtil.getSoftShadowParams(this@FontBrushPanel.context))
                    shadowButton.compoundDrawables[1].level = 2
                }
                else -> {
                    setShadow("none", ViewUtil.getNoShadowParams(this@FontBrushPanel.context))
                    shadowButton.compoundDrawables[1].level = 0
                }
            }
            invalidate()
        }
    }

    /**
     * Stroke is off only when the relative width is exactly 0f. For example, 0f becomes 0.08f and
     * level 1, and 0.08f becomes 0f and level 0. As with the background, the level changes only on
     * success, and a failure shows the snackbar without a redraw.
     */
    private fun toggleStroke() {
        layout?.apply {
            val success: Boolean
            if (relativeStrokeWidth == 0f) {
                success = applyStroke(0.08f, this@FontBrushPanel.ownedColors)
                if (success) {
                    strokeButton.compoundDrawables[1].level = 1
                }
            } else {
                success = applyStroke(0f, this@FontBrushPanel.ownedColors)
                if (success) {
                    strokeButton.compoundDrawables[1].level = 0
                }
            }
            if (!success) {
                showNoColorSnackbar()
                return
            }
            invalidate()
        }
    }

    private fun showNoColorSnackbar() {
        // The action reads the cached `EditorConfig` at tap time, not when the snackbar is built.
        // It opens the promotion only if the config, its promotion and the uri are all non-null;
        // otherwise the tap does nothing.
        val onClickListener = View.OnClickListener {
            val configuration = CacheRealmManager.findCached(EditorConfig::class.java)
            configuration?.brushPromotion?.let { promotion ->
                promotion.uri?.let { uri ->
                    context.startActivitySafely(AppIntents.uriStringIntent(uri))
                }
            }
        }

        // The snackbar is anchored to the layout, so with no layout nothing is shown.
        layout?.let {
            val message = resources.getString(R.string.no_color)
            val snackBar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                    .setAction(R.string.tap_to_get, onClickListener)
            snackBar.setActionTextColor(ContextCompat.getColor(snackBar.context, R.color.yellow))
            snackBar.view.setBackgroundColor(ContextCompat.getColor(snackBar.context, R.color.snack_bar_background))
            snackBar.show()
        }
    }

    /**
     * Nothing changes when there is no layout or no chosen element. A label sets the background
     * and stroke levels from its own flags and uses the text brush. A shape uses the shape brush.
     * Anything else selects `InvalidBrush` with shadow "none".
     */
    override fun stopDownloads() {
        super.stopDownloads()
        layout?.let { layout ->
            layout.chosenElement?.let {
                val (brush, shadowStyle) = if (LiteElement.isLabel(it)) {
                    with(it as LabelElement) {
                        backgroundButton.compoundDrawables[1].level = if (hasBackground) 1 else 0
                        strokeButton.compoundDrawables[1].level = if (hasStroke) 1 else 0
                        layout.textBrush to layout.shadowStyle
                    }
                } else if (LiteElement.isShape(layout.chosenElement)) {
                    layout.shapeBrush to layout.shadowStyle
                } else {
                    InvalidBrush to "none"
                }
                adapter.selectBrush(brush)
                // Uses the same none 0, hard 1, soft 2 levels that `cycleShadowStyle` sets, so a
                // synced button continues the cycle from the right step.
                with(shadowButton.compoundDrawables[1]) {
                    level = when (shadowStyle) {
                        "soft" -> 2
                        "hard" -> 1
                        else -> 0
                    }
                }
            }
        }
    }

    /**
     * Offers only the text brushes filtered from all brushes, while promotions come from the
     * built-in set.
     */
    override val brushes: List<BrushGroup>?
        get() = PrivilegeRepository.textBrushes(PrivilegeRepository.getBrushes()).toList()

    override val promotions: List<BrushGroup>?
        get() = PrivilegeRepository.getBuiltinBrushes()

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        getListener()
    }

}
