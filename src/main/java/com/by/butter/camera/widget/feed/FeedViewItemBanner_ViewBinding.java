/*
 * Gives FeedViewItemBanner its banner pager from the layout and reads the banner aspect ratio from
 * integer resources. unbind clears only the pager and can run once.
 */
package com.by.butter.camera.widget.feed;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.BannerViewPager;

public final class FeedViewItemBanner_ViewBinding implements Unbinder {
    public FeedViewItemBanner target;

    @UiThread
    public FeedViewItemBanner_ViewBinding(FeedViewItemBanner target) {
        this(target, target);
    }

    @UiThread
    public FeedViewItemBanner_ViewBinding(FeedViewItemBanner target, View source) {
        this.target = target;

        target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'bannerViewPager'", BannerViewPager.class);
        // This is a resource integer, not a view, so unbind does not reset it.
        target.bannerAspectRatio = source.getContext().getResources().getInteger(R.integer.banner_aspect_ratio);
    }

    @Override
    public void unbind() {
        FeedViewItemBanner target = this.target;
        // Clearing this.target before the fields makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerViewPager = null;
    }
}
