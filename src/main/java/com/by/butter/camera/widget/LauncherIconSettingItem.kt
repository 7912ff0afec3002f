/*
 * A settings row that inflates its own layout and shows one launcher icon, chosen by the
 * launcherIconName attribute, next to a check mark that follows checked. When the view is created
 * with attributes, the icon is looked up through LauncherIconManager. Its image resource is set
 * only if a match is found.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.by.butter.camera.R

import app.launcher.icon.LauncherIcon
import app.launcher.icon.LauncherIconManager

class LauncherIconSettingItem(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {
    @BindView(R.id.icon) lateinit var iconView: ImageView
    @BindView(R.id.check) lateinit var checkView: View

    var icon: LauncherIcon? = null
    /**
     * The setter updates the check mark immediately, so it works only after init has bound
     * checkView.
     */
    var checked: Boolean = false
        set(it) {
            field = it
            checkView.visibility = if (it) View.VISIBLE else View.GONE
        }

    init {
        // Inflating with attachToRoot true adds the layout's children to this FrameLayout;
        // ButterKnife must run afterwards so the bound views exist.
        LayoutInflater.from(context).inflate(R.layout.launcher_icon_setting_item, this, true)
        ButterKnife.bind(this, this)
        // With null attrs no lookup happens, and icon stays null until it is assigned.
        attrs?.run {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.LauncherIconSettingItem)
            // If findIcon returns null, icon stays null and no image is set.
            val iconName = ta.getString(R.styleable.LauncherIconSettingItem_launcherIconName)
            ta.recycle()
            icon = LauncherIconManager.INSTANCE.findIcon(iconName)
            icon?.run {
                iconView.setImageResource(this.iconRes)
            }
        }
    }
}
