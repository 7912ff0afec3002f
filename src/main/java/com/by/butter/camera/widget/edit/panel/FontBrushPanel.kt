/*
 * Edits the brush, shadow, stroke and background of the element chosen in the template layout.
 * After inflation, ButterKnife binds the three buttons and click listeners are attached. Each
 * listener asks the layout to switch one style, sets the level of the button's top compound
 * drawable to show the new state, and redraws the layout. Stroke and background changes pass
 * ownedColors and can be refused, in which case a snackbar links to a promotion page. bindEditor
 * copies the chosen element's state back into the buttons and the brush adapter, so the icons
 * match the element when the panel is shown.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.edit.brush.InvalidBrush
import com.by.butter.camera.entity.edit.element.Element
import com.by.butter.camera.entity.edit.element.LabelElement
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.privilege.FilterManager
import com.by.butter.camera.realm.ConfigStore
import com.by.butter.camera.navigation.ActivityLauncher
import com.by.butter.camera.util.intent.IntentUtils
import com.by.butter.camera.util.shadow.ShadowStyles
import com.by.butter.camera.widget.template.TemplateLayout
import java.util.HashMap

class FontBrushPanel(context: Context, attrs: AttributeSet)
    : BrushEditPanel(context, attrs) {

    @BindView(R.id.fragment_edit_shadow)
    internal lateinit var shadowButton: Button

    @BindView(R.id.fragment_edit_stroke)
    internal lateinit var strokeButton: Button

    @BindView(R.id.fragment_edit_background)
    internal lateinit var backgroundButton: Button

    private var viewCache: HashMap<Int, View>? = null

    override fun getBrushes(): List<BrushGroup>? = FilterManager.brushes()

    override fun getPromotions(): List<BrushGroup>? = FilterManager.promotions()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must come before bindClickListeners, because the lateinit buttons are only set
        // here and reading them earlier would throw.
        ButterKnife.bind(this)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        shadowButton.setOnClickListener {
            cycleShadowStyle()
        }
        strokeButton.setOnClickListener {
            showStrokeToggle()
        }

        backgroundButton.setOnClickListener {
            updateBackgroundButton()
        }
    }

    /**
     * Toggles the background: a layout that has one is switched to "none" (drawable level 0),
     * otherwise to "fill" (level 1).
     */
    private fun updateBackgroundButton() {
        val layout = layout ?: return
        val success = if (layout.hasBackground()) {
            layout.applyBackgroundStyle("none", ownedColors).apply {
                if (this) {
                    backgroundButton.compoundDrawables[1].level = 0
                }
            }
        } else {
            layout.applyBackgroundStyle("fill", ownedColors).apply {
                if (this) {
                    backgroundButton.compoundDrawables[1].level = 1
                }
            }
        }
        // When the style is refused, the icon keeps its level and the no-color snackbar is shown
        // instead of a redraw.
        if (!success) {
            showNoColorSnackbar()
        } else {
            layout.invalidate()
            return
        }
    }

    private fun showStrokeToggle() {
        val layout = layout ?: return
        // Toggles between no stroke and a relative width of 0.08; for example, width 0 becomes
        // 0.08 with level 1, and any nonzero width becomes 0 with level 0.
        val success = if (layout.relativeStrokeWidth == 0f) {
            layout.applyStrokeWidth(0.08f, ownedColors).apply {
                if (this) {
                    strokeButton.compoundDrawables[1].level = 1
                }
            }
        } else {
            layout.applyStrokeWidth(0f, ownedColors).apply {
                if (this) {
                    strokeButton.compoundDrawables[1].level = 0
                }
            }
        }
        if (!success) {
            showNoColorSnackbar()
        } else {
            layout.invalidate()
            return
        }
    }

    // Cycles the shadow style: none -> hard -> soft -> none.
    private fun cycleShadowStyle() {
        val layout = layout ?: return
        val drawable = shadowButton.compoundDrawables[1]
        // Any style other than "none" or "hard" takes the else branch and resets to "none", so
        // unknown values re-enter the cycle.
        when (layout.shadowStyle) {
            "none" -> {
                layout.applyShadow("hard",
                        ShadowStyles.hard(context)).also { drawable.level = 1 }
            }
            "hard" -> {
                layout.applyShadow("soft",
                        ShadowStyles.soft(context)).also { drawable.level = 2 }
            }
            else -> {
                layout.applyShadow("none",
                        ShadowStyles.none(context)).also { drawable.level = 0 }
            }
        }
        layout.invalidate()
    }

    private fun showNoColorSnackbar() {
        val listener = View.OnClickListener {
            // The action opens the brush promotion uri from EditorConfig as a web intent; if the
            // config, promotion or uri is null, the tap does nothing.
            ConfigStore.get(EditorConfig::class.java)?.brushPromotion?.uri?.let {
                ActivityLauncher.launch(context, IntentUtils.webIntent(it))
            }
        }
        val message = resources.getString(R.string.no_color)
        Snackbar.make(layout!!, message, Snackbar.LENGTH_LONG).apply {
            setAction(R.string.tap_to_get, listener)
            setActionTextColor(ContextCompat.getColor(context, R.color.yellow))
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.snack_bar_background))
        }.show()
    }

    private fun hasChosenElement(layout: TemplateLayout?): Boolean {
        return layout?.chosenElement != null
    }

    override fun bindEditor(editor: ContextualEditor) {
        super.bindEditor(editor)
        val layout = layout ?: return
        if (!hasChosenElement(layout)) return
        // Labels also sync the background and stroke icons and use the text brush; shapes use the
        // shape brush; any other element gets InvalidBrush with shadow "none".
        val (brush, shadow) = when {
            Element.isLabel(layout.chosenElement) -> {
                val element = layout.chosenElement as LabelElement
                backgroundButton.compoundDrawables[1].level = if (element.hasBackground()) 1 else 0
                strokeButton.compoundDrawables[1].level = if (element.hasStroke()) 1 else 0
                layout.textBrush to layout.shadowStyle
            }
            Element.isShape(layout.chosenElement) -> {
                layout.shapeBrush to layout.shadowStyle
            }
            else -> {
                InvalidBrush to "none"
            }
        }
        adapter.setBrush(brush)
        // Uses the same levels that cycleShadowStyle sets: hard is 1, soft is 2, anything else is
        // 0.
        shadowButton.compoundDrawables[1].level = when (shadow) {
            "hard" -> 1
            "soft" -> 2
            else -> 0
        }
    }

    override fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // A stored view is returned without a lookup; a null result from findViewById is stored,
        // but because it is null the next call looks it up again.
        return viewCache!![resId] ?: findViewById<View>(resId).also {
            viewCache!![resId] = it
        }
    }

    override fun clearViews() {
        viewCache?.clear()
    }
}
