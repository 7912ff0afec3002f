/*
 * Sticker picker made of a horizontal strip of group icons above a five-column grid of the
 * selected group's stickers. setGroups fills the strip, and the first group becomes selected,
 * which loads its stickers into the grid. Tapping a group icon selects that group, and tapping a
 * sticker sends it to the registered listener. mSelectedGroup is shared by the panel and the group
 * holders, which draw a white background behind the selected group's icon.
 */
package com.by.butter.camera.nim.ui.input;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.BaseRecyclerAdapter;
import com.by.butter.camera.nim.model.StickerAttachment;
import com.by.butter.camera.nim.model.StickerGroup;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import java.util.List;

public class StickerPanel extends LinearLayout {

    @BindView(R.id.stickers)
    RecyclerView mStickers;
    @BindView(R.id.groups)
    RecyclerView mGroupList;
    private StickerAdapter mStickerAdapter;
    private GroupAdapter mGroupAdapter;
    /**
     * Compared by identity, not equals, in selectGroup and in GroupHolder.bind.
     */
    private StickerGroup mSelectedGroup = null;
    /**
     * Optional; sticker taps are dropped while it is null.
     */
    private OnStickerSelectListener mListener;

    public StickerPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout is attached to this view itself, so ButterKnife.bind(this) can then find both
        // RecyclerViews among its children.
        LayoutInflater.from(context).inflate(R.layout.nim_sticker_panel, this, true);
        ButterKnife.bind(this);

        initLists(context);

    }

    private void initLists(Context context) {
        LinearLayoutManager groupLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mGroupList.setLayoutManager(groupLayoutManager);
        mGroupAdapter = new GroupAdapter();
        mGroupList.setAdapter(mGroupAdapter);

        GridLayoutManager stickerLayoutManager = new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false);
        mStickers.setLayoutManager(stickerLayoutManager);
        mStickerAdapter = new StickerAdapter();
        mStickers.setAdapter(mStickerAdapter);
    }

    public void setListener(OnStickerSelectListener listener) {
        mListener = listener;
    }

    /**
     * The list must not be null. With one group the explicit select is skipped, but
     * GroupAdapter.setItems still selects it. With two or more the group is selected twice, and
     * the second call does nothing because the same object is already selected. An empty list
     * clears the grid and hides the strip.
     */
    public void setGroups(List<StickerGroup> groups) {
        if (groups.size() > 1) {
            selectGroup(groups.get(0));
        }
        mGroupAdapter.setItems(groups);
        // The strip is not worth showing for a single group, so it is hidden when fewer than two
        // groups are given.
        if (groups.size() < 2) {
            mGroupList.setVisibility(GONE);
        }
    }

    private void selectGroup(StickerGroup group) {
        // Selecting the current group again returns at once, so the grid is not reloaded when its
        // icon is tapped again.
        if (mSelectedGroup != group) {
            mSelectedGroup = group;
            mGroupAdapter.f();
            // group.getStickers() is read here, so the group must not be null.
            mStickerAdapter.setItems(group.getStickers());
        }

    }

    private class GroupAdapter extends BaseRecyclerAdapter<GroupHolder, StickerGroup> {

        @Override
        protected GroupHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.nim_item_sticker_group, parent, false);
            return new GroupHolder(itemView);
        }

        @Override
        protected void bindHolder(GroupHolder holder, int position) {
            holder.bind(getItem(position));
        }

        @Override
        public void setItems(List<StickerGroup> list) {
            // The new items are stored before selectGroup runs, so any rebind it causes sees the
            // new list.
            super.setItems(list);
            if (list.isEmpty()) {
                // Null is passed instead of an empty list when there are no groups.
                mStickerAdapter.setItems(null);
            } else {
                selectGroup(list.get(0));
            }
        }
    }

    private class GroupHolder extends RecyclerView.ViewHolder {

        private ButterDraweeView mImage;

        public GroupHolder(View itemView) {
            super(itemView);
            mImage = (ButterDraweeView) itemView.findViewById(R.id.content);
        }

        public void bind(final StickerGroup group) {
            mImage.loadImage(group.getIconUrl(), false, true);
            if (group == mSelectedGroup) {
                mImage.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                mImage.setBackground(null);
            }

            // The listener is set again on every bind, so a recycled holder always selects the
            // group it currently shows.
            this.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectGroup(group);
                }
            });
        }
    }

    private class StickerAdapter extends BaseRecyclerAdapter<StickerHolder, StickerAttachment> {

        @Override
        protected StickerHolder createHolder(ViewGroup parent, int viewType) {
            // The item layout's root must itself be a ButterDraweeView, or this cast throws
            // ClassCastException.
            ButterDraweeView draweeView = (ButterDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.nim_item_sticker, parent, false);
            return new StickerHolder(draweeView);
        }

        @Override
        protected void bindHolder(StickerHolder holder, int position) {
            holder.bind(getItem(position));
        }
    }

    private class StickerHolder extends RecyclerView.ViewHolder {

        private ButterDraweeView mImage;

        public StickerHolder(ButterDraweeView itemView) {
            super(itemView);
            mImage = itemView;
        }

        public void bind(final StickerAttachment sticker) {
            // The grid shows each sticker's thumbnail URL, and the sticker itself is what gets
            // sent on tap.
            mImage.loadImage(sticker.getSticker().getThumbnail().getUrl(), false, true);

            this.mImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onStickerSelected(sticker);
                    }
                }
            });
        }
    }

    public interface OnStickerSelectListener {
        /**
         * The sticker passed is never null, because it comes from the adapter item that was bound.
         */
        void onStickerSelected(@NonNull StickerAttachment sticker);
    }
}
