/*
 * Wires the edit button bar to RootEditView.EditGroup when ButterKnife.bind(editGroup, editView)
 * runs. The constructor finds each required child of the inflated bar and stores it in the group's
 * lateinit fields. It routes the four tab buttons' clicks to the group's handlers, which switch
 * panels, and copies the shared animation-duration integer into the group. unbind() detaches those
 * click listeners and can run only once.
 */
package com.by.butter.camera.widget.edit

import android.support.annotation.UiThread
import android.view.View
import android.view.ViewGroup

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.by.butter.camera.R
import com.by.butter.camera.widget.TipLayout

class `RootEditView$EditGroup_ViewBinding` @UiThread constructor(target: RootEditView.EditGroup, source: View) : Unbinder {
    /**
     * Held only so unbind() can detect a second call; the click listeners capture the constructor
     * argument instead.
     */
    private var target: RootEditView.EditGroup? = null

    /**
     * Each button is kept separately so unbind() can detach exactly the listeners set here.
     */
    private var filterButtonView: View? = null
    private var templateButtonView: View? = null
    private var elementButtonView: View? = null
    private var layoutButtonView: View? = null

    init {
        this.target = target

        var view: View
        // Throws if the id is absent from source, with the quoted text naming the field and
        // handler, so a layout missing a button fails at bind time.
        view = Utils.findRequiredView(source, R.id.button_filter,
            "field 'filterButton' and method 'onClickFilterButtonContainer'")
        target.filterButton = view
        filterButtonView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                target.onClickFilterButtonContainer()
            }
        })
        view = Utils.findRequiredView(source, R.id.button_template,
            "field 'templateButton' and method 'onClickTemplateButtonContainer'")
        target.templateButton = view
        templateButtonView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                target.onClickTemplateButtonContainer()
            }
        })
        view = Utils.findRequiredView(source, R.id.button_element,
            "field 'elementButton' and method 'onClickElementButtonContainer'")
        target.elementButton = view
        elementButtonView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                target.onClickElementButtonContainer()
            }
        })
        view = Utils.findRequiredView(source, R.id.button_layout,
            "field 'layoutButton' and method 'onClickLayoutButtonContainer'")
        target.layoutButton = view
        layoutButtonView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                target.onClickLayoutButtonContainer()
            }
        })
        // These two views get no listeners, so unbind() leaves them untouched.
        target.controlPanelContainer =
            Utils.findRequiredViewAsType(source, R.id.control_panel_container, "field 'controlPanelContainer'",
                ViewGroup::class.java)
        target.resetFilterHint =
            Utils.findRequiredViewAsType(source, R.id.reset_filter_hint, "field 'resetFilterHint'", TipLayout::class.java)
        // Fills the @BindInt duration that the reset-hint fade-out uses.
        target.duration = source.context.resources.getInteger(R.integer.default_anim_duration)
    }

    override fun unbind() {
        // A second unbind() throws here, before anything is cleared.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        (filterButtonView)?.setOnClickListener(null)
        filterButtonView = null
        (templateButtonView)?.setOnClickListener(null)
        templateButtonView = null
        (elementButtonView)?.setOnClickListener(null)
        elementButtonView = null
        (layoutButtonView)?.setOnClickListener(null)
        layoutButtonView = null
    }

}
