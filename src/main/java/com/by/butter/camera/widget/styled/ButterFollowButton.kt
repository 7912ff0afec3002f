/*
 * Compound follow button that inflates its own layout, binds the add icon, starts hidden and then
 * applies the style from the followStyle attribute, defaulting to yellow. followable is backed
 * only by visibility, while style swaps the background ripple and the icon drawable together.
 */
package com.by.butter.camera.widget.styled

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R

import app.util.use

class ButterFollowButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    @BindView(R.id.follow_add_view)
    lateinit var addIconView: ImageView

    /**
     * True shows the button and false hides it as GONE; an INVISIBLE button also reads as false.
     */
    var followable: Boolean
        set(value) {
            visibility = if (value) View.VISIBLE else View.GONE
        }
        get() = visibility == View.VISIBLE

    /**
     * -1 matches neither style, so the first valid assignment in init passes the change check and
     * applies its drawables.
     */
    var style: Int = -1
        set(value) {
            if (field != value) {
                when (value) {
                    STYLE_YELLOW -> {
                        setBackgroundResource(R.drawable.ripple_yellow)
                        addIconView.setImageResource(R.drawable.btn_follow_add)
                    }
                    STYLE_LIGHT -> {
                        setBackgroundResource(R.drawable.ripple_rect_clip)
                        addIconView.setImageResource(R.drawable.btn_follow_add_light)
                    }
                    else -> throw IllegalArgumentException("unknown style")
                }
                // Stored only after the drawables are set, so an unknown value throws and leaves
                // the previous style in place.
                field = value
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.follow_button_layout, this, true)
        // Binding must come before the style is set, because the style setter writes to the
        // lateinit addIconView.
        ButterKnife.bind(this, this)
        followable = false
        context.obtainStyledAttributes(attrs, R.styleable.ButterFollowButton).use {
            style = getInteger(R.styleable.ButterFollowButton_followStyle, STYLE_YELLOW)
        }
    }

    companion object {
        const val STYLE_YELLOW = 0
        const val STYLE_LIGHT = 1
    }

}
