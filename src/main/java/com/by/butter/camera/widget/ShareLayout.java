/*
 * Overlays a background picture and a set of share buttons on a feed item, showing only the
 * buttons whose target app is installed. show notifies the callback and prepares the buttons. If
 * any button remains, it adds this layout to the given parent, aligned with the item_poster view,
 * and fades it in. The pre-share callback of every shown button calls hide, which notifies the
 * callback and fades the layout out before removing it from the parent. The layout is attached
 * only when some target app is installed, so hide animates only after such a show.
 */
package com.by.butter.camera.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.util.NetworkUtils;
import com.by.butter.camera.util.animation.AnimatorListeners;
import com.by.butter.camera.util.display.ArgbColors;
import com.by.butter.camera.widget.styled.ButterDraweeView;

/**
 * 分享流程：
 * 1.{@link ShareLayout#show(ViewGroup, FeedImage)}展示分享动画并通知父组件
 * 2.用户选择第三方分享按钮 {@link ShareButton#onClick(View)}
 * 3.{@link ShareLayout#hide()}通知父组件并退出
 * 4.启动分享流程{@link com.by.butter.camera.activity.SelectPhotoFrameActivity}
 */

public class ShareLayout extends FrameLayout {

    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater
                .from(context)
                .inflate(R.layout.share_layout, this, true);

        // Fills the BindView fields below; mBackgroundView and mShareButtonsViewGroup stay null
        // until this runs.
        ButterKnife.bind(this);
    }

    public interface ShareLayoutCallback {
        /**
         * 在{@link ShareLayout}展示之前调用。
         */
        void onShow();

        /**
         * 在{@link ShareLayout}关闭之前调用。
         */
        void onHide();
    }

    private ShareLayoutCallback callback;

    public void setCallback(ShareLayoutCallback callback) {
        this.callback = callback;
    }

    @BindView(R.id.share_background_draweeView)
    ButterDraweeView mBackgroundView;
    @BindView(R.id.platforms)
    ViewGroup mShareButtonsViewGroup;

    /**
     * Set only by a show that found an installed app; hide uses it both as a sign that the layout
     * was added and as the parent to remove it from.
     */
    private ViewGroup parentView;

    private boolean updateButtons(FeedImage image) {
        boolean hasAppInstalled = false;
        // Every child of the platforms group must be a ShareButton, or the cast throws.
        for (int i = 0; i < mShareButtonsViewGroup.getChildCount(); i++) {
            ShareButton button = (ShareButton) mShareButtonsViewGroup.getChildAt(i);
            // A button is offered only when its package is installed; the rest are set to GONE, so
            // visibility is recomputed on each show.
            if (NetworkUtils.isAppInstalled(getContext(), button.getPackage())) {
                hasAppInstalled = true;
                button.setImage(image);
                button.setVisibility(View.VISIBLE);
                // Choosing a target closes this layout before the button starts the share
                // activity, because ShareButton runs the pre-share callback first.
                button.setCallback(new ShareButton.PreShareCallback() {
                    @Override
                    public void onPreShare() {
                        hide();
                    }
                });
            } else {
                button.setVisibility(View.GONE);
            }
        }
        return hasAppInstalled;
    }

    public void show(ViewGroup parent, FeedImage image) {
        // onShow fires even when no app is installed and nothing is shown.
        if (callback != null) {
            callback.onShow();
        }
        if (updateButtons(image)) {
            parentView = parent;
            // The background uses the image's standard-size picture URL, so the image and its
            // picture set must be non-null.
            final Uri uri = Uri.parse(image.getPictureSet().getStandardUrl());
            ArgbColors.loadImage(mBackgroundView, uri, true, false);
            // Starting fully transparent but visible lets the alpha animation below fade the
            // layout in from nothing.
            setAlpha(0.f);
            setVisibility(View.VISIBLE);
            // The alignment rules are honored only by a RelativeLayout parent that contains a view
            // with id item_poster. The layout must not already have a parent, or addView throws.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.item_poster);
            params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.item_poster);
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.item_poster);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.item_poster);
            parent.addView(this, params);
            final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0.f, 1.f);
            animator.setDuration(ButterApplication.getInstance().getResources().getInteger(R.integer.default_anim_duration));
            animator.start();
        }
    }

    public void hide() {
        if (callback != null) {
            // onHide fires even when the layout was never added.
            callback.onHide();
        }
        if (parentView != null) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1.f, 0.f);
            animator.setDuration(ButterApplication.getInstance().getResources().getInteger(R.integer.default_anim_duration));
            animator.addListener(new AnimatorListeners.AnimatorEndListener() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.GONE);
                    parentView.removeView(ShareLayout.this);
                }
            });
            animator.start();
        }
    }
}
