/*
 * Wires a holder's fields to views under a given root, in the form ButterKnife-generated binders
 * take. Each required lookup throws if its id is missing or the view has the wrong type, so the
 * whole layout must provide every id. The close view gets a debouncing listener that calls the
 * holder's onClose inside instrumentation enter and exit calls. The dimension is read in the same
 * constructor. unbind drops the holder reference and the close listener, and a second unbind
 * throws.
 */
package com.by.butter.camera.campaign.butteragent

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

class ImagesAdViewBindingHolderViewBinding @UiThread constructor(target: ButterAgentFeedController.ImagesAdViewBindingHolder, source: View) : Unbinder {
    /**
     * Nullable so that unbind can clear it and detect a repeated call.
     */
    private var target: ButterAgentFeedController.ImagesAdViewBindingHolder? = null
    /**
     * Kept so that unbind can remove the listener it set.
     */
    private var closingButton: View? = null

    init {
        this.target = target
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon,
                "field 'icon'", ButterDraweeView::class.java)
        target.title = Utils.findRequiredViewAsType(source, R.id.title,
                "field 'title'", TextView::class.java)
        target.text = Utils.findRequiredViewAsType(source, R.id.text,
                "field 'text'", TextView::class.java)
        val view = Utils.findRequiredView(source, R.id.close,
                "field 'closingButton' and method 'onClose'")
        target.closingButton = view
        closingButton = view
        // A debouncing listener drops rapid repeat clicks, so onClose fires once per burst.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // The enter and exit calls bracket the forwarded click.
                NBSActionInstrumentation.onClickEventEnter(v, this)
                target.onClose(v)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        target.vendorText = Utils.findRequiredViewAsType(source, R.id.ad_vendor_text,
                "field 'vendorText'", TextView::class.java)
        // All three lookups are required and throw instead of returning null, so the array always
        // holds three views in the order of their ids.
        target.images = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.image0, "field 'images'", ButterDraweeView::class.java),
                Utils.findRequiredViewAsType(source, R.id.image1, "field 'images'", ButterDraweeView::class.java),
                Utils.findRequiredViewAsType(source, R.id.image2, "field 'images'", ButterDraweeView::class.java))
        val context = source.context
        val res = context.resources
        // getDimensionPixelSize rounds the dimension to whole pixels, giving at least 1 px for a
        // non-zero value.
        target.closingAdButtonExpand = res.getDimensionPixelSize(R.dimen.closing_ad_button_expand)
    }

    override fun unbind() {
        // The reference is cleared first, so any further unbind call throws here. The holder's own
        // fields are left as they are.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        closingButton?.setOnClickListener(null)
        closingButton = null
    }
}
