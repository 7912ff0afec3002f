/*
 * Shows an Article as a square cover image that opens the article's action URL when tapped.
 */
package com.by.butter.camera.widget.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.by.butter.camera.R;
import com.by.butter.camera.article.model.Article;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class FeedViewArticleItemPoster extends FeedItemView<Article> {

    private ButterDraweeView coverView;
    private String actionUrl;

    public FeedViewArticleItemPoster(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the view as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverView = (ButterDraweeView) findViewById(R.id.cover);
        // Reads actionUrl at tap time, so a tap opens the URL from the latest bind; an empty or
        // null URL does nothing.
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(actionUrl)) {
                    getContext().startActivity(IntentUtils.getActionIntent(actionUrl));
                }
            }
        });
    }

    @Override
    public void bindData() {
        Article item = this.item;
        coverView.setImageURI(item.getCoverUrl());
        actionUrl = item.getActionUrl();
    }
}
