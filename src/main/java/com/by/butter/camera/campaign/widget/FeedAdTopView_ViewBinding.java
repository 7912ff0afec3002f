/*
 * Binds a feed ad top bar: finds its icon, close, title and content views in the source and reads
 * two dimensions from resources as whole pixel counts into the view's fields. Unbind throws if
 * called twice.
 */
package com.by.butter.camera.campaign.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public final class FeedAdTopView_ViewBinding implements Unbinder {
    public FeedAdTopView target;

    @UiThread
    public FeedAdTopView_ViewBinding(FeedAdTopView target) {
        this(target, target);
    }

    @UiThread
    public FeedAdTopView_ViewBinding(FeedAdTopView target, View source) {
        this.target = target;

        target.iconView = Utils.findRequiredViewAsType(source, R.id.ad_icon, "field 'iconView'", ButterDraweeView.class);
        // Kept as a plain View, with no cast and no listener set here.
        target.closingButton = Utils.findRequiredView(source, R.id.ad_close, "field 'closingButton'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'titleView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.ad_content, "field 'contentView'", TextView.class);

        // Resources come from the source view's context, so the pixel values follow that context's
        // density.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.closingAdButtonExpand = res.getDimensionPixelSize(R.dimen.closing_ad_button_expand);
        target.avatarSize = res.getDimensionPixelSize(R.dimen.avatar_size_medium);
    }

    @Override
    public void unbind() {
        FeedAdTopView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view fields are nulled; the two int dimensions keep their values after unbind.
        target.iconView = null;
        target.closingButton = null;
        target.titleView = null;
        target.contentView = null;
    }
}
