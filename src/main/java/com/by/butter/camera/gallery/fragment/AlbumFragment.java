/*
 * Shows a three-column grid of media thumbnails, with optional header and leading rows before the
 * media and an optional footer after them. An item click either opens that item or picks it
 * through a MediaSelector. Callers set a selector and call applyConfig; onCreateView binds the
 * views, and onLazyLoad then sizes thumbnails, creates the MediaAdapter and installs the grid
 * layout and spacing. The adapter maps list positions to mediaList indexes by subtracting the rows
 * above the media. ThumbnailHolder loads a resized static image per item, and clicks come back
 * through MediaAdapter.onItemClick to either the selector or the subclass's onMediaClicked.
 */
package com.by.butter.camera.gallery.fragment;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.butter.fragment.LazyLoadFragment;
import app.gesture.MediaSelector;
import app.gesture.PickOptions;
import app.font.FontManager;
import app.util.ContextExtKt;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.butter.camera.R;
import com.by.butter.camera.gallery.GalleryConfirmButton;
import com.by.butter.camera.gallery.media.MediaWrapper;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@NBSInstrumented
public abstract class AlbumFragment extends LazyLoadFragment {

    /**
     * Pixel edge of one square thumbnail. It is static, so every AlbumFragment shares the value
     * last computed in onLazyLoad, and each holder reads it when it is created and when it is
     * bound.
     */
    public static int thumbnailSize;
    public static final int SPAN_COUNT = 3;
    /**
     * Evaluates to 1, so a media cell fills one of the SPAN_COUNT columns.
     */
    public static final int SPAN_SIZE_SINGLE = SPAN_COUNT / SPAN_COUNT;
    /**
     * View types run from 0 to 3. Header, leading and footer rows span the full grid width; media
     * rows take one column.
     */
    public static final int VIEW_TYPE_MEDIA = 0;
    public static final int VIEW_TYPE_LEADING = VIEW_TYPE_MEDIA + 1;
    public static final int VIEW_TYPE_HEADER = VIEW_TYPE_LEADING + 1;
    public static final int VIEW_TYPE_FOOTER = VIEW_TYPE_HEADER + 1;
    /**
     * Upper bound in pixels for thumbnailSize. It also caps the decode size that bind passes to
     * the image pipeline.
     */
    public static final int MAX_THUMBNAIL_SIZE = 480;

    @BindView(R.id.gallery)
    public RecyclerView mGallery;
    /**
     * Pixel size read from the divider dimension resource. The spacing code applies it either once
     * or doubled on each side of a cell.
     */
    @BindDimen(R.dimen.gallery_activity_thumbnail_divider_size)
    public int mThumbnailDividerSizeHalf;
    @BindView(R.id.confirm)
    public GalleryConfirmButton mConfirm;

    /**
     * Backing list for MediaAdapter. setMedia clears and refills it in place, so the adapter and
     * the fragment keep sharing the same instance.
     */
    public List<MediaWrapper> mediaList = new ArrayList<>();

    public boolean allowVideo;
    public boolean allowGif;

    public PickOptions.TypeSelection leftOption;
    public PickOptions.TypeSelection rightOption;

    /**
     * Must be set through setSelector before onLazyLoad runs, because the confirm button, click
     * handling and check states all read it.
     */
    public MediaSelector selector;
    /**
     * When true, item clicks toggle selection instead of calling onMediaClicked.
     */
    public boolean selectionMode;
    /**
     * Read when onLazyLoad sets up the confirm button and when each holder is created, so
     * applyConfig must run before those points to have any effect.
     */
    public boolean showCheckBox;
    public MediaAdapter adapter;
    public NBSTraceUnit nbsTraceUnit;

    /**
     * Always returns null from this class; the grid itself is reached through mGallery.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    /**
     * @return the layout inflated as this fragment's view
     */
    @LayoutRes
    public abstract int getLayoutRes();

    /**
     * Called when a media item is clicked while not in selection mode.
     */
    public abstract void onMediaClicked(MediaWrapper media);

    /**
     * Runs after the views are bound. It computes thumbnailSize before creating the adapter,
     * because ThumbnailHolder reads that size when it sets each poster's height.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        mConfirm.bindSelector(selector);
        if (showCheckBox) {
            mConfirm.setVisibility(View.VISIBLE);
        }
        // leaves room for SPAN_COUNT + 1 dividers across the screen width
        thumbnailSize = (ContextExtKt.screenWidth(getActivity()) - mThumbnailDividerSizeHalf * 2 * (SPAN_COUNT + 1)) / SPAN_COUNT;
        // Worked example: a 1080 px screen with a divider of 4 gives (1080 - 4*2*4) / 3 = 1048 / 3
        // = 349 by integer division. A 1600 px screen gives 522, which is clamped to 480.
        if (thumbnailSize > MAX_THUMBNAIL_SIZE) {
            thumbnailSize = MAX_THUMBNAIL_SIZE;
        }

        adapter = new MediaAdapter();
        mGallery.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        // Header, leading and footer rows take all three columns, while each media cell takes one.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == VIEW_TYPE_FOOTER || type == VIEW_TYPE_HEADER || type == VIEW_TYPE_LEADING) {
                    return SPAN_COUNT;
                }
                return SPAN_SIZE_SINGLE;
            }
        });
        mGallery.setLayoutManager(gridLayoutManager);
        mGallery.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Adds spacing around media cells and the footer only; header and leading rows get no
        // offsets.
        mGallery.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int type = adapter.getItemViewType(position);
                if (type != VIEW_TYPE_HEADER && type != VIEW_TYPE_LEADING) {
                    outRect.top = mThumbnailDividerSizeHalf * 2;
                    // The column is taken from the media index rather than the adapter position,
                    // so header and leading rows do not shift it. With a divider of 4, each cell
                    // gets top 8; columns 0 and 1 get left 8 and right 4, and column 2 gets left 4
                    // and right 8.
                    int modulus = adapter.toMediaIndex(position) % SPAN_COUNT;
                    switch (modulus) {
                        case 0:
                            outRect.left = mThumbnailDividerSizeHalf * 2;
                            outRect.right = mThumbnailDividerSizeHalf;
                            break;
                        case 1:
                            outRect.left = mThumbnailDividerSizeHalf * 2;
                            outRect.right = mThumbnailDividerSizeHalf;
                            break;
                        default:
                            outRect.left = mThumbnailDividerSizeHalf;
                            outRect.right = mThumbnailDividerSizeHalf * 2;
                            break;
                    }
                }
            }
        });
    }

    @OnClick(R.id.close)
    public void onClickClose() {
        getActivity().finish();
    }

    @Override
    public void refresh() {

    }

    /**
     * Each lifecycle override wraps the superclass call with NBS instrumentation calls that mark
     * where the step begins and ends, keyed by the concrete class name.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.by.butter.camera.gallery.fragment.AlbumFragment",container);
        // Inflates without a parent, so the layout params of the resource's root view are not
        // applied. ButterKnife.bind then fills mGallery, mConfirm and the divider size through
        // AlbumFragment_ViewBinding.
        final View view = inflater.inflate(getLayoutRes(), null);
        ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.by.butter.camera.gallery.fragment.AlbumFragment");
        return view;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, this refreshes the confirm button and rebinds every item so check
        // marks and masks match the selector's current state. The mConfirm test skips the refresh
        // before the views are bound.
        if (isVisibleToUser && mConfirm != null) {
            mConfirm.update();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies pick options into fields that are read later: pick mode drives selectionMode, and
     * multi-selection drives showCheckBox.
     */
    public void applyConfig(PickOptions configs) {
        selectionMode = configs.isInPickMode();
        showCheckBox = configs.isMultiSelection();
        leftOption = configs.getLocalTypes();
        rightOption = configs.getOnlineTypes();
        allowVideo = configs.isLocalEnabled();
        allowGif = configs.canPickOnline();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.by.butter.camera.gallery.fragment.AlbumFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.by.butter.camera.gallery.fragment.AlbumFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.by.butter.camera.gallery.fragment.AlbumFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.by.butter.camera.gallery.fragment.AlbumFragment");
    }

    public void setSelector(MediaSelector selector) {
        this.selector = selector;
    }

    /**
     * Wraps a caller-supplied header, leading or footer view and carries no binding logic.
     */
    public class PlaceholderHolder extends RecyclerView.ViewHolder {

        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapter over mediaList that can put up to two rows before the media (header first, then
     * leading) and one footer row after them.
     */
    public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int VIEW_TYPE_MEDIA_ITEM = VIEW_TYPE_MEDIA;
        public static final int VIEW_TYPE_LEADING_ITEM = VIEW_TYPE_LEADING;
        public static final int VIEW_TYPE_HEADER_ITEM = VIEW_TYPE_HEADER;

        public View headerView;
        public View footerView;
        public View leadingView;

        public MediaAdapter() {
            // Stable ids let RecyclerView match items across notifyDataSetChanged calls; getItemId
            // supplies those ids.
            setHasStableIds(true);
        }

        /**
         * Each setter replaces its view and rebinds the whole list, because adding or removing a
         * row shifts every later position.
         */
        public void setLeadingView(View leadingView) {
            this.leadingView = leadingView;
            notifyDataSetChanged();
        }

        public void setHeaderView(View headerView) {
            this.headerView = headerView;
            notifyDataSetChanged();
        }

        public void setFooterView(View footerView) {
            this.footerView = footerView;
            notifyDataSetChanged();
        }

        /**
         * Removes the header row and then the leading row from the position before comparing it
         * with mediaList. Example: with both views and three media, positions 0 and 1 are header
         * and leading, 2 to 4 are media, and 5 reduces to 3, the footer. With no footer view,
         * getItemCount stops at 5, so position 5 is never requested.
         */
        @Override
        public int getItemViewType(int position) {
            if (headerView != null) {
                if (position == 0) {
                    return VIEW_TYPE_HEADER_ITEM;
                }
                position--;
            }
            if (leadingView != null) {
                if (position == 0) {
                    return VIEW_TYPE_LEADING_ITEM;
                }
                position--;
            }
            if (position == mediaList.size()) {
                return VIEW_TYPE_FOOTER;
            }
            return VIEW_TYPE_MEDIA_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Placeholder types reuse the single stored view. Any other type, including an unknown
            // one, inflates a fresh thumbnail cell.
            switch (viewType) {
                case VIEW_TYPE_HEADER_ITEM:
                    return new PlaceholderHolder(headerView);
                case VIEW_TYPE_LEADING_ITEM:
                    return new PlaceholderHolder(leadingView);
                case VIEW_TYPE_FOOTER:
                    return new PlaceholderHolder(footerView);
                default:
                case VIEW_TYPE_MEDIA_ITEM:
                    ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity())
                            .inflate(R.layout.gallery_thumbnail, parent, false);
                    return new ThumbnailHolder(view);
            }
        }

        /**
         * Returns null for positions that fall outside mediaList, such as header, leading and
         * footer rows, or RecyclerView.NO_POSITION (-1).
         */
        private MediaWrapper getMedia(int position) {
            int index = toMediaIndex(position);
            if (index >= 0 && index < mediaList.size()) {
                return mediaList.get(index);
            }
            return null;
        }

        /**
         * Subtracts the header and leading rows, so the footer position maps to mediaList.size().
         */
        private int toMediaIndex(int position) {
            return position - getHeaderCount();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Placeholder rows need no binding. For a media row, a lone Boolean payload (as sent
            // by onItemClick) updates only the check mark and mask, without reloading the image.
            int type = getItemViewType(position);
            switch (type) {
                case VIEW_TYPE_HEADER_ITEM:
                case VIEW_TYPE_FOOTER:
                case VIEW_TYPE_LEADING_ITEM:
                    return;
                case VIEW_TYPE_MEDIA_ITEM:
                default:
                    MediaWrapper media = getMedia(position);
                    if (media == null) {
                        return;
                    }

                    ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
                    // a single Boolean payload only updates the checked state
                    if (payloads != null && payloads.size() == 1 && payloads.get(0) instanceof Boolean) {
                        thumbnailHolder.setChecked((Boolean) payloads.get(0));
                    } else {
                        // Any other payload triggers a full bind, which reloads the image and the
                        // labels.
                        MediaWrapper data = getMedia(position);
                        if (data != null) {
                            thumbnailHolder.bind(data);
                        }
                    }
            }
        }

        @Override
        public int getItemCount() {
            return mediaList.size() + getHeaderCount() + getFooterCount();
        }

        @Override
        public long getItemId(int position) {
            int type = getItemViewType(position);
            switch (type) {
                case VIEW_TYPE_HEADER_ITEM:
                    return 1;
                case VIEW_TYPE_LEADING_ITEM:
                    return 0;
                case VIEW_TYPE_FOOTER:
                    return 2;
                default:
                case VIEW_TYPE_MEDIA_ITEM:
                    MediaWrapper mediaItem = getMedia(position);
                    if (mediaItem == null) {
                        return -1;
                    }
                    return mediaItem.hashCode();
            }
        }

        private int getHeaderCount() {
            int headerCount = 0;
            if (headerView != null) {
                headerCount += 1;
            }
            if (leadingView != null) {
                headerCount += 1;
            }
            return headerCount;
        }

        private int getFooterCount() {
            return footerView == null ? 0 : 1;
        }

        public void onItemClick(int position) {
            // Also returns early for NO_POSITION, since getMedia gives null for it.
            MediaWrapper media = getMedia(position);
            if (media == null) {
                return;
            }
            if (selectionMode) {
                // isFull is recorded before selecting so that a change can be detected afterwards.
                // Example: if this pick reaches the selector's limit, isFull goes from false to
                // true, every unchecked item must now show its mask, and the whole list is
                // rebound. Otherwise only this item receives a Boolean payload with its new state.
                boolean isAvailable = selector.isFull();
                selector.select(media);
                // a change of the full state affects every item's mask
                if (isAvailable != selector.isFull()) {
                    notifyDataSetChanged();
                } else {
                    notifyItemChanged(position, isItemSelected(position));
                }
                // Refreshes the confirm button after every selection change.
                mConfirm.update();
            } else {
                onMediaClicked(media);
            }

        }

        public boolean isItemSelected(int position) {
            // Returns false for rows with no media; otherwise asks the selector using the media
            // id.
            MediaWrapper mediaItem = getMedia(position);
            if (mediaItem == null) {
                return false;
            }
            return selector.isSelected(mediaItem.getId());
        }

        public void setMedia(@Nullable List<? extends MediaWrapper> mediaItems) {
            // A null argument leaves the list empty. The list is cleared and refilled in place,
            // then every row is rebound.
            mediaList.clear();
            if (mediaItems != null) {
                mediaList.addAll(mediaItems);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * One thumbnail cell: an image, a video or GIF label, an optional check mark, and a mask that
     * setChecked shows on unchecked items while the selector is full.
     */
    public class ThumbnailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        public ButterDraweeView mPoster;
        @BindView(R.id.video_title)
        public TextView mVideoTitle;
        @BindView(R.id.video_logo)
        public View mVideoLogo;
        @BindView(R.id.check)
        @Nullable
        public ImageView mCheck;
        @BindView(R.id.disabled_mask)
        public View mDisabledMask;

        public ThumbnailHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            mPoster.getHierarchy().setPlaceholderImage(R.color.gallery_placeholder);
            if (showCheckBox) {
                mCheck.setVisibility(View.VISIBLE);
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPoster.getLayoutParams();
            // The poster height is thumbnailSize plus one divider unit, so onLazyLoad must already
            // have computed thumbnailSize.
            layoutParams.height = thumbnailSize + mThumbnailDividerSizeHalf;
            mPoster.setLayoutParams(layoutParams);

            mPoster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Passes the current adapter position, which can be NO_POSITION; onItemClick
                    // returns early in that case.
                    adapter.onItemClick(getAdapterPosition());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }

        private boolean hasCheckBox() {
            return mCheck != null;
        }

        public void bind(MediaWrapper mediaWrapper) {
            // Forcing a static image decodes only the first frame of animated files. Resizing to a
            // thumbnailSize square keeps the decoded bitmaps small.
            ImageDecodeOptions builder = new ImageDecodeOptionsBuilder()
                    .setForceStaticImage(true)
                    .build();

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mediaWrapper.getUri()))
                    .setImageDecodeOptions(builder)
                    .setResizeOptions(new ResizeOptions(thumbnailSize, thumbnailSize))
                    .build();

            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(mPoster.getController())
                    .setImageRequest(request)
                    .build();

            mPoster.setController(controller);

            if (hasCheckBox()) {
                // The check state is looked up from the selector by adapter position, so it
                // follows the current selection.
                setChecked(adapter.isItemSelected(getAdapterPosition()));
            }

            // type 1 marks a video
            if (mediaWrapper.getType() == 1) {
                mVideoTitle.setVisibility(View.VISIBLE);
                mVideoTitle.setTypeface(FontManager.getDefaultNumberTypeface());
                mVideoLogo.setVisibility(View.VISIBLE);
                long duration = mediaWrapper.getDuration();
                if (duration != -1) {
                    // Rounds milliseconds to the nearest second. Example: 65400 ms gives 65900 /
                    // 1000 = 65 s, shown as 01:05. A duration of -1 leaves the label text as it
                    // was.
                    long sec = (duration + 500) / 1000;
                    mVideoTitle.setText(String.format(Locale.getDefault(), "%02d:%02d", sec / 60, sec % 60));
                }
            } else if ("image/gif".equalsIgnoreCase(mediaWrapper.getMimeType())) {
                mVideoTitle.setTypeface(FontManager.getDefaultNumberTypeface());
                mVideoTitle.setVisibility(View.VISIBLE);
                mVideoTitle.setText(R.string.gif);
                mVideoLogo.setVisibility(View.GONE);
            } else {
                mVideoTitle.setVisibility(View.GONE);
                mVideoLogo.setVisibility(View.GONE);
            }

        }

        public void setChecked(boolean checked) {
            // Without a check view nothing changes, not even the mask.
            if (!hasCheckBox()) {
                return;
            }
            // A checked item never shows the mask. An unchecked item shows it only while the
            // selector is full, which marks items that cannot be added.
            if (checked) {
                mCheck.setSelected(true);
                mDisabledMask.setVisibility(View.GONE);
            } else {
                mCheck.setSelected(false);
                boolean selection = selector.isFull();
                mDisabledMask.setVisibility(selection ? View.VISIBLE : View.GONE);
            }

        }

    }
}
