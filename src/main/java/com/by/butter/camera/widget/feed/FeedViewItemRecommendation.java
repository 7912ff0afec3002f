/*
 * Shows a user recommendation card with header and body text, up to three artwork thumbnails that
 * each open their link, the user's avatar and a follow button. onFeedChanged refreshes all of this
 * from the feed object. A follow click flips the follow state through the user repository and
 * updates the cached feed. The more-menu offers hiding the card, which logs a not-interested event
 * and deletes the feed record in a Realm transaction.
 */
package com.by.butter.camera.widget.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.FollowContext;
import com.by.butter.camera.entity.HyperlinkImageContent;
import com.by.butter.camera.entity.feed.FeedUserRecommendation;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.styled.ButterFollowButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import app.analytics2.TrackingReporter;
import app.cache.CacheRealmManager;
import app.feed.BaseFeedView;
import io.realm.Realm;
import com.by.butter.camera.util.Logger;

import java.util.List;

public class FeedViewItemRecommendation extends BaseFeedView<FeedUserRecommendation> {
    /**
     * Used as the fragment tag when the more-menu sheet is shown.
     */
    public static final String TAG = "FeedViewItemRec";

    @BindView(R.id.layout_pics)
    public ViewGroup mImageContainer;

    @BindView(R.id.item_header_content)
    public HyperlinkTextView mHeaderContent;

    @BindView(R.id.item_content)
    public HyperlinkTextView mContent;

    @BindView(R.id.item_follow_button)
    public ButterFollowButton mFollowButton;

    @BindView(R.id.item_avatar)
    public Avatar mAvatar;

    @BindViews({R.id.item_image0, R.id.item_image1, R.id.item_image2})
    public List<ButterDraweeView> mImages;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // All @BindView fields and both @OnClick handlers are wired only after this call.
        ButterKnife.bind(this, this);
    }

    public FeedViewItemRecommendation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFeedChanged() {
        Logger.debug("onBind");
        List<HyperlinkImageContent> images = getFeedObject().getArtworks();
        // With missing or empty artworks only the container is hidden. Header, content, avatar and
        // follow state are updated in every case.
        mHeaderContent.setText(getFeedObject().getHeader());
        mContent.setText(getFeedObject().getContent());
        if (images == null || images.isEmpty()) {
            mImageContainer.setVisibility(GONE);
        } else {
            // Visibility is changed only when needed, so a card that already shows images is not
            // touched.
            if (mImageContainer.getVisibility() != VISIBLE) {
                mImageContainer.setVisibility(VISIBLE);
            }

            // 最多显示3张
            for (int i = 0; i < images.size() && i < 3; i++) {
                final HyperlinkImageContent artwork = images.get(i);
                // mImages holds exactly three views, matching the loop bound. Thumbnails past
                // images.size() are hidden after this loop.
                ButterDraweeView thumbnail = mImages.get(i);
                thumbnail.setVisibility(VISIBLE);
                thumbnail.setImageUri(artwork.getImageUrl());
                thumbnail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        openScheme(artwork.getUri());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            // This starts at the first unused slot, e.g. two images clear slot 2 and five images
            // skip the loop. The listener is cleared so that a hidden slot does not open a stale
            // link.
            for (int i = Math.min(images.size(), 3); i < mImages.size(); i++) {
                mImages.get(i).setOnClickListener(null);
                // INVISIBLE keeps the slot's space, so the remaining thumbnails keep their
                // positions.
                mImages.get(i).setVisibility(INVISIBLE);
            }
        }
        // getAvatar() must not be null here, or this line throws.
        mAvatar.setImageWithUid(getFeedObject().getAvatar().getImageUrl(), getFeedObject().getFollowContextId());
        Boolean followed = getFeedObject().getFollowed();
        // A null followed flag leaves the button as the previous bind left it. Otherwise the
        // button is followable exactly when the user is not yet followed.
        if (followed != null) {
            mFollowButton.setFollowable(!followed);
        }
    }

    @OnClick(R.id.item_follow_button)
    public void onClickFollow() {
        // The follow button's context is taken as a FollowContext (the generic type's implicit
        // cast); any other type throws ClassCastException.
        FollowContext context = getFeedObject().getFollowButton().getContext();
        // Both calls receive the negation of the context's current flag, e.g. false gives true:
        // follow.
        getUserRepo().setFollowed(context.getId(), !context.getFollowed());
        getUserRepo().updateFollow(context.getId(), !context.getFollowed(), null);
        // The cached feed is updated with true through the cache Realm, whichever way the follow
        // went.
        getFeedObject().updateFollowStatus(true, CacheRealmManager.getRealm());
    }

    @OnClick(R.id.item_more)
    public void onClickMore() {
        new ButterBottomSheetDialog.Builder(getContext())
                .setTitle(R.string.recommend_user_setting_hide)
                .setListener(new ButterBottomSheetDialog.EmptyCallback() {
                    @Override
                    public void onActionClick(int position) {
                        // Only the first sheet action hides the card; every other position is
                        // ignored.
                        if (position == 0) {
                            deleteRecommendation(FeedViewItemRecommendation.this);
                        }
                    }
                })
                .build().show(getFragmentManager(), TAG);
    }

    /**
     * This static entry point lets callers such as the sheet callback run the private deletion on
     * a given item.
     */
    public static void deleteRecommendation(FeedViewItemRecommendation itemView) {
        itemView.deleteFeed();
    }

    private void deleteFeed() {
        // The feed type and id are read and reported before the record is deleted in the
        // transaction below.
        TrackingReporter.INSTANCE.trackNotInterested(getFeedObject().getFeedType(), getFeedObject().getManagedId());
        // executeTransaction runs synchronously and commits only if execute returns without
        // throwing.
        CacheRealmManager.getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                getFeedObject().deleteWithSchema(realm);
            }
        });
    }
}
