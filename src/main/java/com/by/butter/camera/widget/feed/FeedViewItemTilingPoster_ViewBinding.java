package com.by.butter.camera.widget.feed;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;

/**
 * Binding for the poster tile. The click handlers are Kotlin internal members, seen from Java under
 * their module-suffixed names.
 */
public final class FeedViewItemTilingPoster_ViewBinding implements Unbinder {
    public FeedViewItemTilingPoster target;

    public View posterView;

    public View videoTagView;

    @UiThread
    public FeedViewItemTilingPoster_ViewBinding(FeedViewItemTilingPoster target) {
        this(target, target);
    }

    @UiThread
    public FeedViewItemTilingPoster_ViewBinding(final FeedViewItemTilingPoster target, View source) {
        this.target = target;

        posterView = Utils.findRequiredView(source, R.id.item_poster, "field 'poster' and method 'onClickPoster'");
        target.poster = Utils.castView(posterView, R.id.item_poster, "field 'poster'", ButterDraweeView.class);
        posterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPoster$camera();
            }
        });
        videoTagView = Utils.findRequiredView(source, R.id.item_video_tag, "field 'videoTag' and method 'onClickVideoTag'");
        target.videoTag = videoTagView;
        videoTagView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickVideoTag$camera();
            }
        });
        target.lockedTag = Utils.findRequiredViewAsType(source, R.id.item_locked_tag, "field 'lockedTag'", ButterDraweeView.class);
    }

    @Override
    public void unbind() {
        FeedViewItemTilingPoster target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.poster = null;
        target.videoTag = null;
        target.lockedTag = null;

        posterView.setOnClickListener(null);
        posterView = null;
        videoTagView.setOnClickListener(null);
        videoTagView = null;
    }
}
