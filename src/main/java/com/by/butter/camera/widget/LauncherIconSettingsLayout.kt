/*
 * Shows the launcher icon choices and keeps the checked item and the selected-name label in step
 * with LauncherIconManager. The constructor inflates the settings layout into this view.
 * onFinishInflate binds the label and icon group, then gives each item a click handler. A click on
 * a different icon sets it through the manager, re-reads the selection through refreshSelection
 * and shows a warning dialog.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import butterknife.BindView
import butterknife.ButterKnife

import app.launcher.icon.LauncherIconManager
import app.ui.divider.DividerLinearLayout

import com.by.butter.camera.R

class LauncherIconSettingsLayout(context: Context, attrs: AttributeSet?) : DividerLinearLayout(context, attrs) {

    @BindView(R.id.selected_icon_text_view)
    lateinit var selectedTextView: TextView
    @BindView(R.id.icons_group)
    lateinit var iconsGroup: ViewGroup

    init {
        LayoutInflater.from(context).inflate(R.layout.launcher_icon_settings, this, true)
    }

    /**
     * One stateless listener shared by every dialog; the OK button only dismisses.
     */
    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must come before the loop, because iconsGroup and selectedTextView are lateinit
        // fields filled here.
        ButterKnife.bind(this, this)
        for (i in 0 until iconsGroup.childCount) {
            // Each child must be a LauncherIconSettingItem here, or this cast throws.
            val item = iconsGroup.getChildAt(i) as LauncherIconSettingItem
            item.setOnClickListener {
                // An item with no icon, or with the icon already selected, ignores the click, so
                // no dialog appears.
                item.icon?.let {
                    if (LauncherIconManager.INSTANCE.getSelectedIcon() == it) {
                        return@setOnClickListener
                    }
                    LauncherIconManager.INSTANCE.setLauncherIcon(it)
                    refreshSelection()
                    showWarningDialog()
                }
            }
        }
        refreshSelection()
    }

    private fun showWarningDialog() {
        AlertDialog.Builder(context, R.style.CustomAlertDialog)
                .setTitle(R.string.warning)
                .setMessage(R.string.launcher_icon_changed_content)
                .setPositiveButton(R.string.ok, DismissListener)
                .create().show()
    }

    private fun refreshSelection() {
        val selected = LauncherIconManager.INSTANCE.getSelectedIcon()
        selectedTextView.setText(selected.displayNameRes)
        for (i in 0 until iconsGroup.childCount) {
            (iconsGroup.getChildAt(i) as? LauncherIconSettingItem)?.run {
                checked = icon == selected
            }
        }
    }
}
