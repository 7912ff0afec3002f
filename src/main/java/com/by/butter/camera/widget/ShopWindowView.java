/*
 * Shows a card made of a background color, an icon and segmented text, filled from a
 * ShopWindowEntity. bindEntity makes the card visible and makes a tap anywhere on it open the
 * entity's action URI through IntentUtils. A null entity leaves the card as it was, including any
 * earlier content and listeners.
 */
package com.by.butter.camera.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.ShopWindowEntity;
import com.by.butter.camera.entity.SpannableTextContent;
import com.by.butter.camera.utils.IntentUtils;
import app.font.StringUtils;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import java.util.List;

/**
 * ShopWindowView
 */

public class ShopWindowView extends FrameLayout {

    private static final String TAG = "ShopWindowView";

    @BindView(R.id.shopwindow_background_view) ShopWindowBackgroundView mBackgroundView;
    @BindView(R.id.shopwindow_text_view) SpannableTextView mTextView;
    @BindView(R.id.shopwindow_icon_view) ButterDraweeView mIconView;

    public ShopWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout before
        // ButterKnife binds them.
        LayoutInflater.from(context).inflate(R.layout.shop_window_layout, this, true);
        ButterKnife.bind(this);
    }

    public void setText(List<SpannableTextContent> textContents) {
        mTextView.setText(textContents);
    }

    public void setColor(int color) {
        mBackgroundView.setColor(color);
    }

    public void setIcon(String iconUrl) {
        mIconView.setImageURI(iconUrl);
    }

    public void bindEntity(final ShopWindowEntity entity) {
        if (entity != null) {
            setVisibility(VISIBLE);
            setColor(entity.getBackgroundColor());
            setIcon(entity.getIconUri());
            setText(entity.getTitleContents());
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUri(entity.getActionUri());
                }
            });
            // 文字要单独设置 Click
            mTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SpannableTextView.setText installs LinkMovementMethod, so touches on the
                    // text are handled by the text view itself and would not reach the card's
                    // listener.
                    openUri(entity.getActionUri());
                }
            });
        }
    }

    private void openUri(String uriString) {
        // Skips URIs that StringUtils.isEmpty reports as empty.
        if (!StringUtils.isEmpty(uriString)) {
            Uri uri = Uri.parse(uriString);
            Intent intent = IntentUtils.createIntent(uri);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed activity handles this URI; the tap is ignored.
            }
        }
    }

}
