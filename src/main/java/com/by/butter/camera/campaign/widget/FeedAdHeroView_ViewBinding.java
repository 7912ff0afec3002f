/*
 * Wires a feed ad hero card: finds its image, top bar, vendor logo, vendor text, button, star and
 * download count views inside the source and writes them into the card, then puts a debounced
 * click handler on the close view that forwards to the card's onClose. The binder keeps the close
 * view itself so unbind can detach that handler. Unbind nulls every reference and throws if called
 * a second time.
 */
package com.by.butter.camera.campaign.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class FeedAdHeroView_ViewBinding implements Unbinder {
    public FeedAdHeroView target;

    public View closeButton;

    @UiThread
    public FeedAdHeroView_ViewBinding(FeedAdHeroView target) {
        // The card is passed as its own source, so every lookup searches the card's own view tree.
        this(target, target);
    }

    @UiThread
    public FeedAdHeroView_ViewBinding(final FeedAdHeroView target, View source) {
        this.target = target;

        target.adImage = Utils.findRequiredViewAsType(source, R.id.ad_hero_image, "field 'adImage'", ButterDraweeView.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.ad_top, "field 'topView'", FeedAdTopView.class);
        target.vendorLogoView = Utils.findRequiredViewAsType(source, R.id.ad_vendor_logo, "field 'vendorLogoView'", ImageView.class);
        target.vendorText = Utils.findRequiredViewAsType(source, R.id.ad_vendor_text, "field 'vendorText'", TextView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.ad_button, "field 'buttonView'", TextView.class);
        target.starView = Utils.findRequiredViewAsType(source, R.id.ad_star, "field 'starView'", ImageView.class);
        target.downloadCountTextView = Utils.findRequiredViewAsType(source, R.id.ad_download_count, "field 'downloadCountTextView'", TextView.class);
        // The description names the onClose method, so a missing ad_close view is reported against
        // that method rather than a field; the view is only held by the binder, not written into
        // the card.
        closeButton = Utils.findRequiredView(source, R.id.ad_close, "method 'onClose'");
        // The anonymous listener holds the final target, so a click reaches this card for as long
        // as the listener stays attached.
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The instrumentation enter and exit calls bracket the call to onClose.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClose(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        FeedAdHeroView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.adImage = null;
        target.topView = null;
        target.vendorLogoView = null;
        target.vendorText = null;
        target.buttonView = null;
        target.starView = null;
        target.downloadCountTextView = null;

        // Removing the listener before dropping closeButton stops a later click on that view from
        // still calling onClose on a card that was unbound.
        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
