/*
 * Binds FeedViewItemRecommendation's fields to its layout and wires its two click handlers. The
 * follow and more views call onClickFollow and onClickMore through debouncing listeners. The
 * binding keeps its own references to those two views so that unbind can detach their listeners
 * after clearing the target's fields. The three thumbnails become one list in id order.
 */
package com.by.butter.camera.widget.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.styled.ButterFollowButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FeedViewItemRecommendation_ViewBinding implements Unbinder {
    public FeedViewItemRecommendation target;

    /**
     * These are kept only so that unbind can remove the listeners; the more view has no field on
     * the target.
     */
    public View followButtonView;
    public View moreButtonView;

    @UiThread
    public FeedViewItemRecommendation_ViewBinding(FeedViewItemRecommendation target) {
        this(target, target);
    }

    @UiThread
    public FeedViewItemRecommendation_ViewBinding(final FeedViewItemRecommendation target, View source) {
        this.target = target;

        target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.layout_pics, "field 'mImageContainer'", ViewGroup.class);
        target.mHeaderContent = Utils.findRequiredViewAsType(source, R.id.item_header_content, "field 'mHeaderContent'", HyperlinkTextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mContent'", HyperlinkTextView.class);
        // A single lookup serves both the field and the click handler, and the description names
        // both for the error message.
        View view = Utils.findRequiredView(source, R.id.item_follow_button, "field 'mFollowButton' and method 'onClickFollow'");
        // castView fails here if the view with this id is not a ButterFollowButton.
        target.mFollowButton = Utils.castView(view, R.id.item_follow_button, "field 'mFollowButton'", ButterFollowButton.class);
        followButtonView = view;
        // The debouncing listener drops clicks that arrive before it re-enables on the next
        // main-thread pass, so a quick double tap calls onClickFollow once.
        followButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClickFollow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'mAvatar'", Avatar.class);
        // This view is looked up only to attach the onClickMore handler.
        moreButtonView = Utils.findRequiredView(source, R.id.item_more, "method 'onClickMore'");
        moreButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClickMore();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // All three lookups are required and so never null, so the list always holds image0,
        // image1 and image2 in that order. This matches the indexes used in onFeedChanged.
        target.mImages = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.item_image0, "field 'mImages'", ButterDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.item_image1, "field 'mImages'", ButterDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.item_image2, "field 'mImages'", ButterDraweeView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedViewItemRecommendation target = this.target;
        // Nulling this.target first makes a second unbind throw here, before the listener views
        // would be dereferenced as null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageContainer = null;
        target.mHeaderContent = null;
        target.mContent = null;
        target.mFollowButton = null;
        target.mAvatar = null;
        target.mImages = null;

        // Detaching the listeners keeps later taps from calling into the target after its fields
        // are cleared.
        followButtonView.setOnClickListener(null);
        followButtonView = null;
        moreButtonView.setOnClickListener(null);
        moreButtonView = null;
    }
}
