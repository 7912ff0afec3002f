/*
 * A list row that shows one search result's thumbnail and text, and opens a link when tapped.
 * setSearchResult fills the icon and text and keeps the result. The two click handlers later read
 * that stored result: the icon builds an intent from the thumbnail's URI, and the whole row builds
 * one from the result's own URI. Views are bound in onFinishInflate, which must happen before
 * setSearchResult writes to them.
 */
package com.by.butter.camera.search;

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
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.widget.HyperlinkTextView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

public class InfoItemView extends LinearLayout {

    @BindView(R.id.icon)
    ButterDraweeView mIcon;

    @BindView(R.id.content)
    HyperlinkTextView mContent;

    private TagSearchResult searchResult;

    public InfoItemView(Context context) {
        super(context);
    }

    public InfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs once the children have been inflated, so mIcon and mContent exist before
        // any setSearchResult call.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.icon)
    public void onClickIcon() {
        // searchResult stays null until setSearchResult accepts a result, so a click before that
        // does nothing.
        if (searchResult != null && searchResult.getThumbnail() != null && searchResult.getThumbnail().getUri() != null) {
            Intent intent = IntentUtils.buildIntent(Uri.parse(searchResult.getThumbnail().getUri()));
            getContext().startActivity(intent);
        }
    }

    @OnClick(R.id.search_list_item_root)
    public void onClickTag() {
        // Skips the tap when no result was accepted or the result carries no URI.
        if (searchResult != null && searchResult.getUri() != null) {
            Intent intent = IntentUtils.buildIntent(Uri.parse(searchResult.getUri()));
            getContext().startActivity(intent);
        }
    }

    public void setSearchResult(TagSearchResult result) {
        // A result lacking a thumbnail or content is ignored entirely, so the previous display and
        // the stored result stay in place.
        if (result != null && result.getThumbnail() != null && result.getContent() != null) {

            mIcon.setImageURI(result.getThumbnail().getImageUrl());

            mContent.setText(result.getContent());
            this.searchResult = result;
        }
    }
}
