/*
 * Shows a feed item's list of image buttons as a row of equally wide image views, each of which
 * opens its own link when tapped. onFeedChanged hashes the current list and rebuilds the row only
 * when the hash differs from the last refresh; an empty list hides the row instead. ButterKnife
 * binds mEntries in onFinishInflate, which must happen before the first onFeedChanged.
 */
package com.by.butter.camera.widget.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.HyperlinkImageContent;
import com.by.butter.camera.entity.feed.FeedButtons;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import app.feed.BaseFeedView;
import app.util.ContextExtKt;

import java.util.List;

public class FeedViewItemButtons extends BaseFeedView<FeedButtons> {

    @BindView(R.id.entries)
    public ViewGroup mEntries;

    // Keep track of the last hash code, so we can avoid unnecessary UI refreshing.
    public int lastHash = 0;

    public FeedViewItemButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFeedChanged() {
        List<HyperlinkImageContent> entries = getFeedObject().getButtons();
        // List.hashCode combines the element hashes, so an equal list skips the rebuild. An empty
        // list hashes to 1, not the initial 0, so even the first empty feed reaches the hide
        // branch.
        int hashcode = entries.hashCode();
        if (hashcode != lastHash) {
            lastHash = hashcode;
            if (entries.isEmpty()) {
                // The old child views stay attached but hidden; the next non-empty list removes
                // them in addEntries.
                mEntries.setVisibility(View.GONE);
            } else {
                mEntries.setVisibility(View.VISIBLE);
                addEntries(entries);
            }
        }
    }

    private void addEntries(@NonNull List<HyperlinkImageContent> entries) {
        // The row is rebuilt from scratch, so clearing first keeps a refresh from appending
        // duplicates.
        mEntries.removeAllViews();
        for (final HyperlinkImageContent content : entries) {
            ButterDraweeView view = new ButterDraweeView(getContext());
            // Width 0 with weight 1 splits the row evenly, e.g. four entries get a quarter each.
            // This relies on mEntries being a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.gravity = Gravity.CENTER_VERTICAL;
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.ripple);
            // The padding is read once per entry and applied only horizontally.
            int padding = ContextExtKt.getDimensionPixelSize(getContext(), R.dimen.banner_icon_entry_padding);
            view.setPadding(padding, 0, padding, 0);
            mEntries.addView(view);
            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            view.setImageUriWithRatio(content.getImageUrl(), true, true);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The entry is captured by the listener, so each button opens the URI of the
                    // entry it was built from.
                    openScheme(content.getUri());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // mEntries is null until this bind runs.
        ButterKnife.bind(this, this);
    }

}
