/*
 * Builds a horizontal strip of a 16dp icon and a text view. bindData fills it from a
 * PromotionInfo: the background colour, the icon URL, the spanned text and a uri that a tap opens.
 * A null promotion hides the strip and leaves its earlier contents and listeners in place.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.by.butter.camera.entity.PromotionInfo;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import app.config.AppIntents;
import app.util.AndroidUtilsKt;

/**
 * Rounded strip with a promotion's icon and text on the promotion's colour; a tap anywhere on it
 * opens the promotion's uri.
 */
public class PromotionInfoView extends LinearLayout {

    private final ButterDraweeView iconView;
    private final HyperlinkTextView textView;

    public PromotionInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        // Vertical padding is half the horizontal: at density 2 the 8dp padding is 16px left and
        // right and 8px top and bottom.
        setPadding(padding, padding / 2, padding, padding / 2);
        int iconSize = Math.round(16 * density);
        iconView = new ButterDraweeView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        textView = new HyperlinkTextView(context, null);
        // The text sits padding/2 from the icon, which is 8px at density 2.
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(@Nullable final PromotionInfo promotion) {
        if (promotion == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A new rounded background filled with the promotion colour is built on each bind.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable clamps a radius larger than half the shorter side, so the ends become
        // full semicircles whatever the height.
        drawable.setCornerRadius(Float.MAX_VALUE);
        drawable.setColor(promotion.getBackgroundColor());
        setBackground(drawable);
        iconView.setImageUriWithOptions(promotion.getIconUrl(), false, false, null, false, false);
        textView.applySpannedText(promotion.getContents());
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uri is parsed on each tap rather than at bind time, from the promotion
                // captured by this listener.
                AndroidUtilsKt.startActivitySafely(getContext(), AppIntents.uriIntent(Uri.parse(promotion.getUri())), false);
            }
        };
        setOnClickListener(clickListener);
        // The same listener goes on both children, so a tap on the icon or the text opens the uri
        // as well.
        textView.setOnClickListener(clickListener);
        iconView.setOnClickListener(clickListener);
    }

    public void bindPromotionInfo(@Nullable PromotionInfo promotion) {
        bindData(promotion);
    }
}
