/*
 * Renders the interaction block under a picture: a time line with an optional remark, up to three
 * comment lines with tappable @mentions, and a row of liker names or a like count. The constructor
 * inflates the layout, binds the views through ButterKnife, then fixes the order of the three
 * comment views. bindImage and bindLikes fill the block from an Image and can be called again for
 * a new one. A listener given to setOnClickCommentListener is shared by the all-comments button
 * and the likers row. It is attached only by the next bindImage or bindLikes call, so it must be
 * set before them. A tapped mention is looked up by name through the API, and that user's profile
 * opens on success.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiCallback;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.PrivilegeService;
import com.by.butter.camera.entity.CommentEntity;
import com.by.butter.camera.entity.Image;
import com.by.butter.camera.entity.UserEntity;
import com.by.butter.camera.util.EditorIntents;
import com.by.butter.camera.util.TimeFormatter;
import com.by.butter.camera.widget.styled.ButterTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class ImageInteractInfoView extends FrameLayout {

    @BindView(R.id.picture_details_like_layout)
    LinearLayout mLikeLayout;
    @BindView(R.id.picture_details_like_user_layout)
    CustomHotView mLikesLayout;
    @BindView(R.id.picture_details_comment1)
    TextView mCommentText1;
    @BindView(R.id.picture_details_comment2)
    TextView mCommentText2;
    @BindView(R.id.picture_details_comment3)
    TextView mCommentText3;
    @BindView(R.id.btn_all_comment_layout)
    TextView mAllComments;
    @BindView(R.id.picture_details_time)
    TextView mAdminTime;
    @BindView(R.id.picture_details_comment_layout)
    LinearLayout mCommentLayout;

    /**
     * Comment slots in display order; bindImage maps comment index i to the view at index i, so
     * this order decides which line shows which comment.
     */
    private List<TextView> commentViews = new ArrayList<>();

    /**
     * Construction context, reused for inflation, color lookups, the API callback and starting the
     * profile activity.
     */
    private Context context;

    /**
     * Null until setOnClickCommentListener is called; both bind methods skip wiring clicks while
     * it is null.
     */
    private View.OnClickListener commentClickListener;

    public ImageInteractInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.picture_item_full_bottom, this, true);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because the bound fields are still null before it.
        commentViews.add(mCommentText1);
        commentViews.add(mCommentText2);
        commentViews.add(mCommentText3);
    }

    public void bindImage(Image image) {
        String remark = image.getRemark() == null ? "" : image.getRemark();
        // The remark is appended directly after the formatted time with no separator; a null
        // remark becomes an empty string so the text never reads "null".
        mAdminTime.setText(TimeFormatter.format(image.getAdminTime(), context) + remark);

        List<CommentEntity> commentList = image.getCommentList();

        if (!commentList.isEmpty()) {
            mCommentLayout.setVisibility(VISIBLE);
            for (int i = 0; i < commentViews.size(); i++) {
                if (i == 3) {
                    break;
                }

                TextView tv = commentViews.get(i);

                if (i < commentList.size()) {
                    CommentEntity comment = commentList.get(i);
                    tv.setVisibility(VISIBLE);
                    bindComment(tv, comment);
                } else {
                    tv.setVisibility(GONE);
                }
            }
        } else {
            mCommentLayout.setVisibility(GONE);
        }

        // A listener set after this call is not attached until bindImage runs again.
        if (commentClickListener != null) {
            mAllComments.setOnClickListener(commentClickListener);
        }
    }

    private void bindComment(TextView tv, final CommentEntity comment) {
        String username = comment.getScreenName();
        String content = comment.getContent();
        String text = username + " · " + content;
        final SpannableString ss = new SpannableString(text);

        // Highlights each @mention and opens the mentioned user's profile on click
        Pattern pattern = Pattern.compile("@([\\u4e00-\\u9fa5\\w\\-]+)");
        // The scanned text includes the author name, so an @ inside a screen name is also made
        // clickable. For example, author "amy" and content "hi @bob!" give "amy · hi @bob!", where
        // the match covers indices 9 to 13 and group 1 is "bob".
        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            final String userName = matcher.group(1);
            final int start = matcher.start();
            final int end = matcher.end();
            // Each match gets a click span and a color span over the same start/end range;
            // exclusive flags keep text typed at either edge from taking on the styling.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUserProfile(userName);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textYellow_on_white)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The movement method is set only when at least one mention is found, so lines without
            // mentions stay plain, non-clickable text.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tv.setText(ss);
    }

    private void openUserProfile(String userName) {
        // The lookup is asynchronous and only onSuccess is overridden here, so the profile opens
        // when the response arrives rather than on the tap itself.
        ApiClient.getInstance()
                .create(PrivilegeService.class)
                .getUserByName(userName)
                .enqueue(new ApiCallback<UserEntity>(context) {
                    @Override
                    public void onSuccess(Response<UserEntity> response) {
                        // The profile intent uses the uid returned for the name, not the name
                        // matched in the text.
                        Intent intent = EditorIntents.userProfile(response.body().getUid());
                        ImageInteractInfoView.this.context.startActivity(intent);
                    }
                });

    }

    public void bindLikes(Image image) {
        int likeCount = image.getLikeCount();
        List<UserEntity> likes = image.getLikesList();

        // likeCount comes from the image and is independent of the size of the likes list; zero or
        // less hides the whole like row.
        if (likeCount > 0) {
            // Clears entries from a previous bind so that rebinding does not stack names.
            mLikesLayout.removeAllViews();
            mLikeLayout.setVisibility(VISIBLE);
            // Above five likes, a single count string replaces the names; for example, 8 likes
            // give one view formatted from liked_users_count with 8.
            if (likeCount > 5) {
                TextView countView = createLikeView(getResources().getString(R.string.liked_users_count, image.getLikeCount()));
                mLikesLayout.addView(countView);
            } else {
                // The loop stops at whichever is smaller, likeCount or the list size. Every name
                // except the last list entry gets a trailing comma, so three likers give "A, ",
                // "B, " and "C".
                for (int i = 0; i < likeCount; i++) {
                    if (i >= likes.size()) {
                        break;
                    }
                    UserEntity like = likes.get(i);
                    TextView likeView =
                            createLikeView(like.getScreenName() + ((i != likes.size() - 1) ? ", " : ""));
                    mLikesLayout.addView(likeView);
                }
            }

            if (commentClickListener != null) {
                mLikesLayout.setOnClickListener(commentClickListener);
            }
        } else {
            mLikeLayout.setVisibility(GONE);
        }

    }

    /**
     * Each liker entry is its own wrap-content ButterTextView, added as a child of the likes
     * container.
     */
    private TextView createLikeView(String like) {
        TextView textView = new ButterTextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.brightgray));
        textView.setText(like);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public void setOnClickCommentListener(View.OnClickListener clickListener){
        commentClickListener = clickListener;
    }

}
