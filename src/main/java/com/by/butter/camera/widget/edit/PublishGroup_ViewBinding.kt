/*
 * Wires the publish bar to RootEditView.PublishGroup when ButterKnife.bind(publishGroup,
 * publishView) runs. It stores the lock checkbox and the description view in the group's fields
 * and sends description clicks to onClickDescription, which starts DescriptionActivity. unbind()
 * detaches that click listener and can run only once.
 */
package com.by.butter.camera.widget.edit

import android.support.annotation.UiThread
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.by.butter.camera.R

class `RootEditView$PublishGroup_ViewBinding` @UiThread constructor(
    target: RootEditView.PublishGroup,
    source: View
) : Unbinder {

    private var target: RootEditView.PublishGroup? = null

    private var descriptionClickView: View? = null

    init {
        this.target = target
        target.lockCheckBox =
                Utils.findRequiredViewAsType(source, R.id.save_picture_save_lock_cb, "field 'lockCheckBox'",
                    CheckBox::class.java)
        var view =
                Utils.findRequiredView(source, R.id.description, "field 'descriptionView' and method 'onClickDescription'")

        // The view found above is cast to TextView for the field and kept untyped for the listener
        // and unbind(); a view of another type throws here.
        target.descriptionView = Utils.castView(view, R.id.description, "field 'descriptionView'",
            TextView::class.java)
        descriptionClickView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                target.onClickDescription()
            }
        })
    }

    override fun unbind() {
        // Throws on a second call, before anything is cleared.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        descriptionClickView?.setOnClickListener(null)
        descriptionClickView = null
    }
}
