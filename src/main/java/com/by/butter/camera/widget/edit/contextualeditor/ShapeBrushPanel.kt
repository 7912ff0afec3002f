/*
 * Lets the user pick a brush and a shadow style for the chosen element through a radio group.
 * Checking a radio button sets that shadow on the layout and redraws it. `stopDownloads`, when the
 * layout is not editing, pushes the current brush to the adapter and the current shadow style back
 * into the radio group. Checking a button from code fires the group's listener, which re-applies
 * that same style, unless that button was already checked.
 */
package com.by.butter.camera.widget.edit.contextualeditor

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import app.manager.PrivilegeRepository
import com.by.butter.camera.util.ViewUtil
import app.editor.contextual.BrushPanelView
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.brush.InvalidBrush
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.privilege.BrushGroup

class ShapeBrushPanel(context: Context, attrs: AttributeSet) : BrushPanelView(context, attrs) {

    @BindView(R.id.fragment_edit_modify_shadow_rg)
    internal lateinit var shadowRadioGroup: RadioGroup

    private fun getListener() {
        shadowRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            layout?.let {
                // Any id other than soft or hard, including the -1 reported when the group is
                // cleared, maps to "none".
                val (style, params) = when (checkedId) {
                    R.id.fragment_edit_shadow_soft -> "soft" to ViewUtil.getSoftShadowParams(context)
                    R.id.fragment_edit_shadow_hard -> "hard" to ViewUtil.getHardShadowParams(context)
                    else -> "none" to ViewUtil.getNoShadowParams(context)
                }
                it.setShadow(style, params)
                it.invalidate()
            }
        }
    }

    override fun stopDownloads() {
        super.stopDownloads()
        layout?.apply {
            // While the layout is editing, the brush selection and radio group are left as they
            // are.
            if (!isEditing()) {
                val (brush, shadowStyle) = when {
                    LiteElement.isLabel(chosenElement) -> textBrush to shadowStyle
                    LiteElement.isShape(chosenElement) -> shapeBrush to shadowStyle
                    else -> InvalidBrush to "none"
                }
                // The qualifier reaches the panel's adapter, since `this` inside `apply` is the
                // layout.
                this@ShapeBrushPanel.adapter.selectBrush(brush)
                // Radio buttons are ordered none, hard, soft
                val selectedId = when (shadowStyle) {
                    "soft" -> 2
                    "hard" -> 1
                    else -> 0
                }
                (shadowRadioGroup.getChildAt(selectedId) as? RadioButton)?.isChecked = true
            }
        }
    }

    /**
     * Lists only downloaded brushes, with promo brushes as promotions.
     */
    override val brushes: List<BrushGroup>?
        get() = PrivilegeRepository.getDownloadedBrushes()

    override val promotions: List<BrushGroup>?
        get() = PrivilegeRepository.getPromoBrushes()

    /**
     * Binding must come before `getListener`, which reads the lateinit radio group.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        getListener()
    }

}
