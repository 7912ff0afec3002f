/*
 * Lets the user pick a brush and a shadow style (none, hard or soft) for the chosen label or
 * shape. A radio group listener writes the picked shadow to the layout and redraws it. bindEditor
 * works the other way, copying the layout's current brush and shadow back into the brush adapter
 * and radio group unless the layout is locked. Brush and promotion lists come from the shape
 * privilege groups.
 */
package com.by.butter.camera.widget.edit.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.brush.InvalidBrush
import com.by.butter.camera.entity.edit.element.Element
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.privilege.PrivilegeManager
import com.by.butter.camera.util.shadow.ShadowStyles

class ShapeBrushPanel(context: Context, attrs: AttributeSet) : BrushEditPanel(context, attrs) {

    /**
     * Bound by ButterKnife in onFinishInflate, so it must not be read before inflation finishes.
     */
    @BindView(R.id.fragment_edit_modify_shadow_rg)
    internal lateinit var shadowRadioGroup: RadioGroup

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must come before the listener setup, or the lateinit field is still unset and
        // reading it throws.
        ButterKnife.bind(this)
        setupShadowListener()
    }

    private fun setupShadowListener() {
        shadowRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val layout = layout ?: return@setOnCheckedChangeListener
            // Any other id, including the -1 sent when the check is cleared, maps to no shadow.
            val (shadowName, shadowStrategy) = when (checkedId) {
                R.id.fragment_edit_shadow_hard -> "hard" to ShadowStyles.hardShadow(context)
                R.id.fragment_edit_shadow_soft -> "soft" to ShadowStyles.softShadow(context)
                else -> "none" to ShadowStyles.noneShadow(context)
            }
            layout.apply {
                // The strategy is spread into setShadow's vararg, and invalidate redraws the
                // layout with the new shadow.
                setShadow(shadowName, *shadowStrategy)
                invalidate()
            }
        }
    }

    override fun bindEditor(editor: ContextualEditor) {
        super.bindEditor(editor)

        layout?.let {
            if (!it.isLocked()) {
                // Labels take textBrush and shapes take shapeBrush; any other element gets
                // InvalidBrush and no shadow.
                val (brush, style) = when {
                    Element.isLabel(it.chosenElement) -> it.textBrush to it.shadowStyle
                    Element.isShape(it.chosenElement) -> it.shapeBrush to it.shadowStyle
                    else -> InvalidBrush to "none"
                }
                // The index is a child position, so the group's children must be ordered none,
                // hard, soft; for example "soft" checks child 2.
                val index = when (style) {
                    "hard" -> 1
                    "soft" -> 2
                    else -> 0
                }
                // If the check changes the selection, the listener above fires and applies the
                // same shadow to the layout again.
                val brushAdapter = adapter
                brushAdapter.selectBrush(brush)
                (shadowRadioGroup.getChildAt(index) as? RadioButton)?.isChecked = true
            }
        }
    }

    override val brushes: List<BrushGroup>?
        get() = PrivilegeManager.shapeBrushGroups()

    override val promotions: List<BrushGroup>?
        get() = PrivilegeManager.shapePromotionGroups()
}
