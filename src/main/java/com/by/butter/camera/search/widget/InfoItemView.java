/*
 * A list row for one tag search result. bind fills an icon and a text from the tag and keeps the
 * tag, and the two click handlers open intents built either from the tag's thumbnail URI or from
 * the tag's own URI.
 */
package com.by.butter.camera.search.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.TagSearchResult;
import com.by.butter.camera.util.intent.UriIntentFactory;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class InfoItemView extends LinearLayout {

    @BindView(R.id.icon)
    ButterDraweeView mIcon;
    @BindView(R.id.content)
    HyperlinkTextView mContent;

    private TagSearchResult tag;

    public InfoItemView(Context context) {
        super(context);
    }

    public InfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are bound only after inflation completes, so mIcon and mContent stay null for a
        // view built in code without a layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.icon)
    public void onClickIcon() {
        // A click before a successful bind does nothing.
        if (tag != null && tag.getThumbnail() != null && tag.getThumbnail().getUri() != null) {
            Intent intent = UriIntentFactory.createIntent(Uri.parse(tag.getThumbnail().getUri()));
            getContext().startActivity(intent);
        }
    }

    @OnClick(R.id.search_list_item_root)
    public void onClickTag() {
        // A null tag or URI makes the click do nothing.
        if (tag != null && tag.getUri() != null) {
            Intent intent = UriIntentFactory.createIntent(Uri.parse(tag.getUri()));
            getContext().startActivity(intent);
        }
    }

    public void bind(TagSearchResult tag) {
        // A tag that lacks a thumbnail or content is ignored entirely. The views and the stored
        // tag keep their previous values, so a reused row can still show and open an earlier tag.
        if (tag == null || tag.getThumbnail() == null || tag.getContent() == null) {
            return;
        }

        mIcon.setImageURI(tag.getThumbnail().getImageUrl());

        mContent.setText(tag.getContent());

        this.tag = tag;
    }
}
