/*
 * Binds an ImageDetailsFragment's view fields to views found under a given source view, attaches
 * debounced click listeners that call the fragment's handlers, and reads two colors. Each listener
 * calls its handler between instrumentation enter and exit calls. The binding keeps its own
 * references to the eight clickable views, so unbind can remove their listeners after the
 * fragment's fields are nulled. Both methods are marked for the UI thread, and unbind may run at
 * most once after construction.
 */
package com.by.butter.camera.image.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.IconContainer;
import com.by.butter.camera.widget.MembershipAvatar;
import com.by.butter.camera.widget.PromotionInfoView;
import com.by.butter.camera.widget.ScrollAwareLinearLayout;
import com.by.butter.camera.widget.artworkinfo.ArtworkInfoLayout;
import com.by.butter.camera.widget.feed.ImageInteractInfoView;
import com.by.butter.camera.widget.image.ImageFloatingLayout;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.styled.ButterFollowButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ImageDetailsFragment_ViewBinding implements Unbinder {
    public ImageDetailsFragment target;

    /**
     * Held here as well as in the fragment, because unbind nulls the fragment's fields before it
     * detaches these listeners.
     */
    public View avatarView;

    public View followButtonView;

    public View imageDetailRootView;

    public View likeView;

    public View starView;

    public View commentView;

    public View moreView;

    public View dingView;

    @UiThread
    public ImageDetailsFragment_ViewBinding(final ImageDetailsFragment target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent; the description string only names the
        // field and handler in that failure message.
        View avatarView = Utils.findRequiredView(source, R.id.picture_details_portrait, "field 'mAvatar' and method 'onAvatarClicked'");
        // castView checks the found view's class, so a layout using the wrong widget fails at bind
        // time rather than on first use.
        target.mAvatar = Utils.castView(avatarView, R.id.picture_details_portrait, "field 'mAvatar'", MembershipAvatar.class);
        this.avatarView = avatarView;
        // The debouncing listener ignores a click that arrives shortly after a previous one, so a
        // quick double tap runs onAvatarClicked once.
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onAvatarClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mScreenName = Utils.findRequiredViewAsType(source, R.id.picture_details_name, "field 'mScreenName'", TextView.class);
        target.icons = Utils.findRequiredViewAsType(source, R.id.icons, "field 'icons'", IconContainer.class);
        View followButtonView = Utils.findRequiredView(source, R.id.picture_details_btn_follow, "field 'mFollowButton' and method 'onFollowClicked'");
        target.mFollowButton = Utils.castView(followButtonView, R.id.picture_details_btn_follow, "field 'mFollowButton'", ButterFollowButton.class);
        this.followButtonView = followButtonView;
        followButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onFollowClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mPoster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'mPoster'", ButterDraweeView.class);
        // The whole detail root is clickable and routes its clicks to onGuestClicked.
        View imageDetailRootView = Utils.findRequiredView(source, R.id.image_detail_root, "field 'mImageDetailRoot' and method 'onGuestClicked'");
        target.mImageDetailRoot = Utils.castView(imageDetailRootView, R.id.image_detail_root, "field 'mImageDetailRoot'", ScrollAwareLinearLayout.class);
        this.imageDetailRootView = imageDetailRootView;
        imageDetailRootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onGuestClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mLock = Utils.findRequiredViewAsType(source, R.id.item_locked_tag, "field 'mLock'", ImageView.class);
        target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.poster_layout, "field 'mDetailsContainer'", ViewGroup.class);
        View likeView = Utils.findRequiredView(source, R.id.item_like_view, "field 'mLikeView' and method 'onLikeClicked'");
        target.mLikeView = Utils.castView(likeView, R.id.item_like_view, "field 'mLikeView'", ImageView.class);
        this.likeView = likeView;
        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onLikeClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View starView = Utils.findRequiredView(source, R.id.item_star_view, "field 'mStartView' and method 'onStarClicked'");
        target.mStartView = Utils.castView(starView, R.id.item_star_view, "field 'mStartView'", ImageView.class);
        this.starView = starView;
        starView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onStarClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View commentView = Utils.findRequiredView(source, R.id.item_comment_view, "field 'mCommentView' and method 'onCommentsClicked'");
        // The comment, more and ding views are assigned without castView, so any View type is
        // accepted for them.
        target.mCommentView = commentView;
        this.commentView = commentView;
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onCommentsClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View moreView = Utils.findRequiredView(source, R.id.item_more_view, "field 'mMoreView' and method 'onMoreClicked'");
        target.mMoreView = moreView;
        this.moreView = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onMoreClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View dingView = Utils.findRequiredView(source, R.id.item_ding_rbtn, "field 'mDingButton' and method 'onDingClicked'");
        target.mDingButton = dingView;
        this.dingView = dingView;
        dingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onDingClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The views from here on have no listeners. findRequiredViewAsType therefore does the
        // lookup and cast in one call, and the binding keeps no reference of its own.
        target.mImageInteractInfoView = Utils.findRequiredViewAsType(source, R.id.details_interact_info, "field 'mImageInteractInfoView'", ImageInteractInfoView.class);
        target.mArtworkInfoLayout = Utils.findRequiredViewAsType(source, R.id.artwork_info_layout, "field 'mArtworkInfoLayout'", ArtworkInfoLayout.class);
        target.mPromotionInfoView = Utils.findRequiredViewAsType(source, R.id.details_shopwindow_view, "field 'mPromotionInfoView'", PromotionInfoView.class);
        target.mFloatingLayout = Utils.findRequiredViewAsType(source, R.id.image_floating_layout, "field 'mFloatingLayout'", ImageFloatingLayout.class);
        // Colors are resolved once, at bind time, from the source view's context. A later theme or
        // configuration change is not reflected until the fragment is bound again.
        Context context = source.getContext();
        target.mYellowColor = ContextCompat.getColor(context, R.color.textYellow_on_white);
        target.mGreyColor = ContextCompat.getColor(context, R.color.gray);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version, so the
     * fragment's fields and listeners are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Taking and clearing target first makes a second unbind fail fast instead of touching
        // views that were already released.
        ImageDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view hierarchy is
        // discarded.
        target.mAvatar = null;
        target.mScreenName = null;
        target.icons = null;
        target.mFollowButton = null;
        target.mPoster = null;
        target.mImageDetailRoot = null;
        target.mLock = null;
        target.mDetailsContainer = null;
        target.mLikeView = null;
        target.mStartView = null;
        target.mCommentView = null;
        target.mMoreView = null;
        target.mDingButton = null;
        target.mImageInteractInfoView = null;
        target.mArtworkInfoLayout = null;
        target.mPromotionInfoView = null;
        target.mFloatingLayout = null;

        // Removing each listener also drops its captured reference to the fragment, since every
        // handler closes over target.
        avatarView.setOnClickListener(null);
        this.avatarView = null;
        followButtonView.setOnClickListener(null);
        this.followButtonView = null;
        imageDetailRootView.setOnClickListener(null);
        this.imageDetailRootView = null;
        likeView.setOnClickListener(null);
        this.likeView = null;
        starView.setOnClickListener(null);
        this.starView = null;
        commentView.setOnClickListener(null);
        this.commentView = null;
        moreView.setOnClickListener(null);
        this.moreView = null;
        dingView.setOnClickListener(null);
        this.dingView = null;
    }
}
