/*
 * Binds an Article feed entry to an author row, a relative timestamp, a cover, a title, a snippet,
 * and like and comment counts. onFinishInflate looks up the child views and hides the overflow
 * button once. bindData fills those views for each item, and the cover and go button open the
 * item's action URL.
 */
package com.by.butter.camera.widget.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.article.model.Article;
import com.by.butter.camera.utils.DateUtils;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.widget.MembershipAvatar;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import java.util.Date;

public class FeedViewArticleItem extends FeedItemView {

    private static final String TAG = "FeedViewArticleItem";
    /**
     * Set on each bind and read at click time, so the listeners open the URL of the most recently
     * bound item.
     */
    private String actionUrl;
    private MembershipAvatar portraitView;
    private TextView screenNameView;
    private TextView timeView;
    private ButterDraweeView coverView;
    private TextView titleView;
    private TextView snippetView;
    private TextView goView;
    private TextView likedCountView;
    private TextView commentCountView;

    public FeedViewArticleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        findViewById(R.id.item_more_btn).setVisibility(GONE);

        timeView = (TextView) findViewById(R.id.item_admin_time);
        titleView = (TextView) findViewById(R.id.title);
        snippetView = (TextView) findViewById(R.id.snippet);
        likedCountView = (TextView) findViewById(R.id.liked_count);
        commentCountView = (TextView) findViewById(R.id.comment_count);
        coverView = (ButterDraweeView) findViewById(R.id.cover);

        portraitView = (MembershipAvatar) findViewById(R.id.item_portrait);
        screenNameView = (TextView) findViewById(R.id.item_screen_name);
        goView = (TextView) findViewById(R.id.go);

        // One listener serves both the go button and the cover; an empty or null action URL makes
        // taps do nothing.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(actionUrl)) {
                    getContext().startActivity(IntentUtils.getActionIntent(actionUrl));
                }
            }
        };
        goView.setOnClickListener(onClickListener);
        coverView.setOnClickListener(onClickListener);
    }

    @Override
    public void bindData() {
        // The base class is used raw here, so item is cast, and a non-Article item would throw
        // ClassCastException.
        Article item = (Article) this.item;
        actionUrl = item.getActionUrl();
        // The time is in seconds; multiplying by the long 1000L gives milliseconds without int
        // overflow, e.g. 1500000000 becomes 1500000000000.
        final Date date = new Date(item.getTime() * 1000L);
        // The date is first formatted with DateUtils.dateFormat, and that string is what
        // formatRelative receives.
        final String formattedString = DateUtils.formatRelative(DateUtils.dateFormat.format(date), getContext());
        timeView.setText(formattedString);
        titleView.setText(item.getTitle());
        snippetView.setText(item.getSnippet());
        coverView.setImageURI(item.getCoverUrl());
        portraitView.setUser(item.getAuthor());
        screenNameView.setText(item.getAuthor().getScreenName());
        // Both counts are inserted through format string resources.
        commentCountView.setText(getContext().getString(R.string.comment_num, item.getCommentCount()));
        likedCountView.setText(getContext().getString(R.string.like_num, item.getLikeCount()));
    }
}
