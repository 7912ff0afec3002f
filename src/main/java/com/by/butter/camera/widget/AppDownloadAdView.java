/*
 * Shows an ad card with title, icon, action button and background image. Child views are bound by
 * ButterKnife once inflation finishes, and each one is optional, so a layout may omit any of them.
 * bindAd fills the title, icon and button label from an AdInfo and skips missing views. The
 * background image is set separately through setBackground.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.ads.model.AdInfo;
import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class AppDownloadAdView extends RelativeLayout {

    /**
     * Nullable because the binding uses optional lookups; a layout without this id leaves the
     * field null.
     */
    @Nullable
    @BindView(R.id.title)
    TextView mTitleView;
    @Nullable
    @BindView(R.id.background)
    ButterDraweeView mBackground;
    @Nullable
    @BindView(R.id.icon)
    ButterDraweeView mIconView;
    @Nullable
    @BindView(R.id.button)
    TextView mButton;

    public AppDownloadAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until onFinishInflate, since the children are not attached yet when the
        // constructor runs.
        ButterKnife.bind(this);
    }

    public void bindAd(@NonNull AdInfo adInfo) {
        if (mTitleView != null) mTitleView.setText(adInfo.getTitle());
        if (mIconView != null) {
            mIconView.setImageURI(adInfo.getIconUrl());
            // The icon URL and aspect ratio come from the same AdInfo so the icon keeps the ad's
            // proportions.
            mIconView.setAspectRatio((float) adInfo.getIconAspectRatio());
        }
        if (mButton != null) {
            // 判断广告种类，投放广告均为直接下载 or 访问网页
            int type = adInfo.getType();
            if (type == 1) {
                mButton.setText(R.string.ad_download);
            } else {
                mButton.setText(R.string.ad_learn_more);
            }
        }
    }

    public void setBackground(String url) {
        if (mBackground != null) mBackground.setImageURI(url);
    }
}
