/*
 * Builds one makeup parameter cell: it inflates its row layout into itself, reads its icon and
 * label from XML attributes, then binds and fills the child views. setNumber formats the value
 * shown under the label.
 */
package com.by.butter.camera.gallery.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import app.font.FontManager
import app.util.use

import com.by.butter.camera.R

class CameraMakeupParamView(context: Context, attributeSet: AttributeSet?)
    : LinearLayout(context, attributeSet) {

    @BindView(R.id.makeup_item_icon)
    lateinit var makeupItemIcon: ImageView

    @BindView(R.id.makeup_item_number)
    lateinit var numberTextView: TextView

    @BindView(R.id.makeup_item_name)
    lateinit var nameTextView: TextView
    private var icon: Drawable? = null
    private var label: String? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.item_makeup_param, this, true)
        // Inside this block the attribute array is the receiver, so getDrawable and getString read
        // this view's styled attributes.
        context.obtainStyledAttributes(attributeSet, R.styleable.CameraMakeupParamView).use {
            icon = getDrawable(R.styleable.CameraMakeupParamView_makeupIcon)
            label = getString(R.styleable.CameraMakeupParamView_makeupLabel)
        }
        // Binding must follow the inflate call, because the bound child views exist only after it.
        ButterKnife.bind(this)
        makeupItemIcon.setImageDrawable(icon)
        nameTextView.text = label
        numberTextView.typeface = FontManager.defaultNumberTypeface
    }

    /**
     * Negative values clear the text, zero shows "0" and positive values get a plus and a space,
     * so 35 shows "+ 35".
     */
    fun setNumber(i: Int) {
        numberTextView.text = if (i < 0) {
            ""
        } else if (i == 0) {
            "0"
        } else {
            "+ $i"
        }
    }
}
