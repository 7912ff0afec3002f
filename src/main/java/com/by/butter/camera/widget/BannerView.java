/*
 * Shows up to three parts: a paged banner strip, a horizontal row of mini banners and a row of
 * icon entries, all hidden until configured. setSquareConfig decides which parts are visible and
 * rebuilds the icon row, while setBannerGroup fills the two banner adapters. The two calls can
 * come in either order, because visibility and content are handled separately. Every tap, whether
 * on a page, a mini banner or an icon, goes through openUri, which starts an activity for the
 * item's URI. pause and resume pass the host's lifecycle on to the pager.
 */
package com.by.butter.camera.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Banner;
import com.by.butter.camera.entity.BannerGroup;
import com.by.butter.camera.entity.SquareConfigEntity;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.utils.analytics.Analytics;
import com.by.butter.camera.utils.analytics.AnalyticsConstants;
import com.by.butter.camera.widget.styled.BannerViewPager;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends LinearLayout {

    private static final String TAG = "BannerView";

    @BindView(R.id.square_picture_banner_viewpager) BannerViewPager mBannerViewPager;
    @BindView(R.id.mini_banner) RecyclerView mMiniBanner;
    @BindView(R.id.entries) ViewGroup mEntries;

    private BannerPagerAdapter pagerAdapter;
    private MiniBannerAdapter miniAdapter;
    /**
     * Holds the hash of the icon list last shown and starts at 0. Under List's contract an empty
     * list hashes to 1, so even an empty first list takes the rebuild branch and hides the row.
     */
    private int lastIconHash = 0;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        setupBanners();
        // All three parts start hidden, and only setSquareConfig makes them visible.
        mBannerViewPager.setVisibility(GONE);
        mMiniBanner.setVisibility(GONE);
        mEntries.setVisibility(GONE);
        final int maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen.max_entries_height);
        // Runs on every layout pass and caps the entries row at max_entries_height: with a 200 px
        // cap and content laid out at 260 px, the height is fixed at 200. setSquareConfig resets
        // the height to WRAP_CONTENT before showing new icons, so the cap is checked again.
        mEntries.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mEntries.getHeight() > maxHeight) {
                    Logger.log(TAG, "reach the max height");
                    ViewGroup.LayoutParams layoutParams = mEntries.getLayoutParams();
                    layoutParams.height = maxHeight;
                    mEntries.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void setupBanners() {
        final float divider = getResources().getDimension(R.dimen.banner_divider);
        mMiniBanner.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Layout position 0 gets a divider on its left and every item gets one on its
                // right. With three items this leaves one divider at each end and one between each
                // pair.
                if (parent.getChildLayoutPosition(view) < 1) outRect.left += divider;
                outRect.right += divider;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
        mMiniBanner.setLayoutManager(layoutManager);
        miniAdapter = new MiniBannerAdapter();
        mMiniBanner.setAdapter(miniAdapter);

        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = mBannerViewPager.getLayoutParams();
        // The pager height is the screen width divided by an integer ratio using integer division,
        // e.g. 1080 / 3 = 360 px. The ratio resource must not be 0.
        layoutParams.height = width / getResources().getInteger(R.integer.banner_aspect_ratio);
        mBannerViewPager.setLayoutParams(layoutParams);
        pagerAdapter = new BannerPagerAdapter();
        mBannerViewPager.setAdapter(pagerAdapter);

        mBannerViewPager.setOnSingleTouchListener(new BannerViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(int position) {
                Analytics.logEvent(AnalyticsConstants.SquareBanner.EVENT, AnalyticsConstants.SquareBanner.TYPE_KEY,
                        AnalyticsConstants.SquareBanner.TYPE_BANNER, AnalyticsConstants.SquareBanner.POSITION_KEY,
                        String.valueOf(position));
                // The position from the pager is used directly as an index into the pager
                // adapter's items.
                openUri(((Banner) pagerAdapter.getItem(position)).getUri());
            }
        });
    }

    public void setSquareConfig(SquareConfigEntity config) {
        // A null config changes nothing.
        if (config != null) {
            if (config.isShowBanner()) {
                mBannerViewPager.setVisibility(VISIBLE);
                mBannerViewPager.setScrollable(config.isLoopBanner());
            } else {
                mBannerViewPager.setVisibility(GONE);
                // Hiding the pager also empties its items and stops scrolling. A later
                // setBannerGroup refills the items but does not make the pager visible.
                pagerAdapter.setItems(null);
                mBannerViewPager.setScrollable(false);
            }
            List<SquareConfigEntity.IconEntry> icons = config.getIconEntries();
            // icons must be non-null. The row is rebuilt only when the list's hash changes, so a
            // config with an equal list leaves the existing icon views alone; whether entries
            // count as equal depends on IconEntry's hashCode.
            int iconHash = icons.hashCode();
            if (iconHash != lastIconHash) {
                lastIconHash = iconHash;
                if (icons.isEmpty()) {
                    mEntries.setVisibility(GONE);
                } else {
                    ViewGroup.LayoutParams layoutParams = mEntries.getLayoutParams();
                    // Removes any cap set by the layout listener, so the new icons are laid out at
                    // full height before being checked.
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                    mEntries.setLayoutParams(layoutParams);
                    mEntries.setVisibility(VISIBLE);
                    setIconEntries(icons);
                }
            }
            if (config.isShowMiniBanner()) {
                mMiniBanner.setVisibility(VISIBLE);
            } else {
                mMiniBanner.setVisibility(GONE);
                miniAdapter.setBanners(null);
            }
        }
    }

    /**
     * The null checks cover calls that arrive before the view has been inflated and bound.
     */
    public void pause() {
        if (mBannerViewPager != null) {
            mBannerViewPager.pause();
        }
    }

    public void resume() {
        if (mBannerViewPager != null) {
            mBannerViewPager.resume();
        }
        if (pagerAdapter != null) {
            pagerAdapter.updateVisibility();
        }
    }

    /**
     * group must be non-null. This fills both adapters but leaves visibility to setSquareConfig.
     */
    public void setBannerGroup(BannerGroup group) {
        pagerAdapter.setItems(group.getBanners());
        miniAdapter.setBanners(group.getMiniBanners());
    }

    /**
     * A banner page that fills the pager. It implements the adapter's VisibilityListener, and
     * setActive maps to activate or deactivate.
     */
    private class BannerItemView extends ButterDraweeView implements BaseItemAdapter.VisibilityListener {
        public BannerItemView(Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((GenericDraweeHierarchy) getHierarchy()).setActualImageScaleType(ScalingUtils.ScaleType.g_3);
        }

        public void setPicUrl(String picUrl) {
            setImageUrl(picUrl, true);
        }

        @Override
        public void setActive(boolean active) {
            if (active) {
                activate();
            } else {
                deactivate();
            }
        }
    }

    private class MiniBannerViewHolder extends RecyclerView.ViewHolder {
        private ButterDraweeView imageView;
        public MiniBannerViewHolder(ButterDraweeView itemView) {
            super(itemView);
            imageView = itemView;
        }

        public void bind(final Banner entity) {
            // Each bind sets a fresh listener, which replaces the one from the holder's previous
            // item. The logged position is read with getAdapterPosition at click time, not at bind
            // time.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.logEvent(AnalyticsConstants.SquareBanner.EVENT, AnalyticsConstants.SquareBanner.TYPE_KEY,
                            AnalyticsConstants.SquareBanner.TYPE_MINI_BANNER, AnalyticsConstants.SquareBanner.POSITION_KEY,
                            String.valueOf(getAdapterPosition()));

                    openUri(entity.getUri());
                }
            });
            imageView.loadImage(entity.getPicUrl(), true, true);
        }
    }

    private class MiniBannerAdapter extends RecyclerView.Adapter<MiniBannerViewHolder> {
        Context context;
        List<Banner> banners = new ArrayList<>();

        public MiniBannerAdapter() {
        }

        /**
         * Copies the given items into the adapter's own list, so later changes to the caller's
         * list do not affect it; null empties it.
         */
        public void setBanners(List<Banner> banners) {
            this.banners.clear();
            if (banners != null) {
                this.banners.addAll(banners);
            }
            notifyDataSetChanged();
        }

        @Override
        public MiniBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of mini_banner_item must be a ButterDraweeView. attachToRoot is false
            // because RecyclerView adds the view itself.
            ButterDraweeView draweeView = (ButterDraweeView) LayoutInflater.from(getContext())
                    .inflate(R.layout.mini_banner_item, parent, false);
            return new MiniBannerViewHolder(draweeView);
        }

        @Override
        public void onBindViewHolder(MiniBannerViewHolder holder, int position) {
            holder.bind(banners.get(position));
        }

        @Override
        public int getItemCount() {
            return banners != null ? banners.size() : 0;
        }
    }

    /**
     * Supplies BannerItemView pages through the BaseItemAdapter hooks and binds each page to its
     * banner's picture URL.
     */
    public class BannerPagerAdapter extends BaseItemAdapter<Banner> {

        @Override
        protected View createView() {
            return new BannerItemView(getContext());
        }

        @Override
        protected void bindView(View convertView, Banner itemData) {
            ((BannerItemView)convertView).setPicUrl(itemData.getPicUrl());
        }

    }

    private void setIconEntries(@NonNull List<SquareConfigEntity.IconEntry> entries) {
        // The row is rebuilt from scratch each time, which drops the old icons and their
        // listeners.
        mEntries.removeAllViews();
        for (final SquareConfigEntity.IconEntry entry : entries) {
            final ButterDraweeView iconView = new ButterDraweeView(getContext());
            // A width of 0 with weight 1 gives each icon an equal share of the row, e.g. four
            // icons take a quarter each.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            iconView.setLayoutParams(layoutParams);
            iconView.setBackgroundResource(R.drawable.ripple);
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.banner_icon_entry_padding);
            iconView.setPadding(padding, 0, padding, 0);
            mEntries.addView(iconView);
            iconView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.c);
            iconView.loadImage(entry.getIconUrl(), true, true);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUri(entry.getUri());
                }
            });
        }
    }

    private void openUri(String uriString) {
        // Null or empty URIs are ignored. For a URI that no activity can handle, the exception's
        // stack trace is printed and nothing else happens.
        if (!TextUtils.isEmpty(uriString)) {
            Uri uri = Uri.parse(uriString);
            Intent intent = IntentUtils.createIntent(uri);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

}
