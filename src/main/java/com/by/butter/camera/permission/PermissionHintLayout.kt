/*
 * A horizontal hint bar that inflates its own layout and shows a message in its content text view.
 * The message comes from the custom permissionHint attribute, and the colour comes from the
 * standard textColor attribute, falling back to white. A tap on the settings view is passed on to
 * the optional onClickSetting callback.
 */
package com.by.butter.camera.permission

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R

class PermissionHintLayout(context: Context, attrsSet: AttributeSet?) : LinearLayout(context, attrsSet) {

    @BindView(R.id.content_text_view)
    lateinit var contentView: TextView

    var onClickSetting: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.permission_hint_layout, this, true)
        // Binding has to come after inflating with attachToRoot true, because the lateinit
        // contentView only exists once the layout is part of this view.
        ButterKnife.bind(this, this)

        val attribute = context.obtainStyledAttributes(attrsSet, R.styleable.PermissionHintLayout)
        val text = attribute.getString(R.styleable.PermissionHintLayout_permissionHint)
        attribute.recycle()
        // A one-element attribute array is read here, so index 0 is textColor. If the attribute is
        // absent, Color.WHITE is used.
        val styleContext = context.obtainStyledAttributes(attrsSet, intArrayOf(android.R.attr.textColor))
        val color = styleContext.getColor(0, Color.WHITE)
        styleContext.recycle()
        contentView.setTextColor(color)
        contentView.text = text

    }

    @OnClick(R.id.settings_text_view)
    fun onClickSettings() {
        // If no callback has been set, the tap does nothing.
        onClickSetting?.invoke()
    }
}
