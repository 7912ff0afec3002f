/*
 * Fills LocalAlbumAdView's five view fields from the source tree and its five int dimension fields
 * from resources, then nulls the view fields again on unbind. A view that binds itself passes
 * itself as both target and source, which is what the one-argument constructor does.
 */
package com.by.butter.camera.campaign.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class LocalAlbumAdView_ViewBinding implements Unbinder {

    public LocalAlbumAdView target;

    @UiThread
    public LocalAlbumAdView_ViewBinding(LocalAlbumAdView target) {
        this(target, target);
    }

    @UiThread
    public LocalAlbumAdView_ViewBinding(LocalAlbumAdView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, naming the field
        // in the message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'mTitleView'", TextView.class);
        target.mDescView = Utils.findRequiredViewAsType(source, R.id.ad_desc, "field 'mDescView'", TextView.class);
        target.mIconView = Utils.findRequiredViewAsType(source, R.id.ad_icon, "field 'mIconView'", ButterDraweeView.class);
        target.mVendorLogoView = Utils.findRequiredViewAsType(source, R.id.ad_vendor_logo, "field 'mVendorLogoView'", ImageView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.ad_button, "field 'mButton'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize turns each dimension into an integer pixel count, which is why the
        // view sets its text sizes in pixel units.
        target.mNormalTextSize = res.getDimensionPixelSize(R.dimen.common_text_size_normal);
        target.mTitleTextSize = res.getDimensionPixelSize(R.dimen.common_text_size_medium);
        target.mAdIconSize = res.getDimensionPixelSize(R.dimen.ad_icon_max_dimension);
        target.mLargeRadius = res.getDimensionPixelSize(R.dimen.common_radius_app_icon);
        target.mNormalRadius = res.getDimensionPixelSize(R.dimen.card_radius_small);
    }

    /**
     * CallSuper requires any subclass binder that overrides unbind to run this clearing as well.
     */
    @Override
    @CallSuper
    public void unbind() {
        LocalAlbumAdView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The int dimension fields are left as they are; only the view references are dropped.
        target.mTitleView = null;
        target.mDescView = null;
        target.mIconView = null;
        target.mVendorLogoView = null;
        target.mButton = null;
    }
}
