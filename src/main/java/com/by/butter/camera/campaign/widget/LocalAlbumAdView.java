/*
 * Shows a local album ad card from an AdItem. After inflation the view fields and pixel dimensions
 * are bound, and bind then fills in title, description, icon, vendor logo and button, hiding each
 * part whose data is empty or zero. Whether a description exists decides the title's line count
 * and text size, and the icon's aspect ratio picks its corner radius. bind uses the bound fields
 * directly, so it depends on onFinishInflate having run first.
 */
package com.by.butter.camera.campaign.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

import app.ad.AdItem;
import app.shared.ad.core.campaign.widget.BaseAdView;

public class LocalAlbumAdView extends BaseAdView<AdItem> {

    @BindView(R.id.ad_title)
    public TextView mTitleView;

    @BindView(R.id.ad_desc)
    public TextView mDescView;

    @BindView(R.id.ad_icon)
    public ButterDraweeView mIconView;

    @BindView(R.id.ad_vendor_logo)
    public ImageView mVendorLogoView;

    @BindView(R.id.ad_button)
    public TextView mButton;

    /**
     * These ints hold pixel sizes read with getDimensionPixelSize by the binding class, not dp
     * values.
     */
    @BindDimen(R.dimen.common_text_size_normal)
    public int mNormalTextSize;

    @BindDimen(R.dimen.common_text_size_medium)
    public int mTitleTextSize;

    @BindDimen(R.dimen.ad_icon_max_dimension)
    public int mAdIconSize;

    @BindDimen(R.dimen.common_radius_app_icon)
    public int mLargeRadius;

    @BindDimen(R.dimen.card_radius_small)
    public int mNormalRadius;

    /**
     * The Context and AttributeSet constructor is the one used when the view is inflated from XML.
     */
    public LocalAlbumAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until here because the child views exist only after inflation finishes;
        // this call fills every BindView and BindDimen field.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(@NonNull AdItem data) {
        String title = data.getTitle();

        // Visibility is set on both branches so binding the view again with different data does
        // not keep a stale hidden or shown state.
        if (TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(GONE);
        } else {
            mTitleView.setVisibility(VISIBLE);
            mTitleView.setText(title);
        }

        String desc = data.getDesc();

        // Without a description the title may use two lines at the normal size; with one, the
        // title drops to one line at the medium size.
        if (TextUtils.isEmpty(desc)) {
            mDescView.setVisibility(GONE);
            mTitleView.setMaxLines(2);
            // The sizes are already pixels, so the unit must be COMPLEX_UNIT_PX; the default
            // scaled unit would enlarge them a second time.
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
        } else {
            mDescView.setVisibility(VISIBLE);
            mDescView.setText(desc);
            mTitleView.setMaxLines(1);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        }

        float ratio = data.getIconAspectRatio();

        mIconView.loadImage(data.getIconUrl(), false, false, mAdIconSize);
        mIconView.setAspectRatio(ratio);

        GenericDraweeHierarchy hierarchy = mIconView.getHierarchy();

        // square icons get the larger app-icon corner radius
        if (hierarchy != null) {
            // This is exact float equality: a ratio of 1.0 gets mLargeRadius, while 0.99 or 1.5
            // both get mNormalRadius.
            hierarchy.setRoundingParams(ratio == 1 ? RoundingParams.fromCornersRadius(mLargeRadius) : RoundingParams.fromCornersRadius(mNormalRadius));
        }

        // A resource id of 0 stands for no logo, since Android resource ids are never 0; the same
        // rule hides the button below.
        if (data.getVendorLogoRes() != 0) {
            mVendorLogoView.setVisibility(VISIBLE);
            mVendorLogoView.setImageResource(data.getVendorLogoRes());
        } else {
            mVendorLogoView.setVisibility(GONE);
        }

        if (data.getButtonTextRes() != 0) {
            mButton.setVisibility(VISIBLE);
            mButton.setText(data.getButtonTextRes());
        } else {
            mButton.setVisibility(GONE);
        }
    }
}
