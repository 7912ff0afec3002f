/*
 * Shows a horizontal RecyclerView of template thumbnails, optionally headed by an
 * intelligent-template entrance, and tracks which template is chosen. Adapter item 0 is a reserved
 * slot that holds a placeholder or the ding template, shows the camera bitmap when one is set, and
 * is kept across setTemplates. Selection happens in two steps: setPendingPosition records an index
 * and may notify the TemplateCallback, and commitPendingSelection later makes that index the
 * selected one, redraws the list and can flip to it. AppConfig changes observed through
 * RealmHelper add or remove the header and refresh the icon and title of the "more templates"
 * entry. The adapter and views exist only after onFinishInflate, so the public setters must not be
 * called before inflation.
 */
package com.by.butter.camera.widget.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.BaseRecyclerAdapter;
import com.by.butter.camera.entity.config.app.AppConfig;
import com.by.butter.camera.entity.config.app.EditorConfig;
import com.by.butter.camera.entity.config.app.IntelligentTemplate;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.realm.RealmCallback;
import com.by.butter.camera.realm.RealmHelper;
import com.by.butter.camera.util.listener.FrameClickListener;
import com.by.butter.camera.widget.FilterFlipper;
import com.by.butter.camera.widget.edit.IntelligentTemplateEntrance;
import com.by.butter.camera.widget.edit.TemplateView;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import io.realm.ct;

import java.util.List;

public class TemplatePanel extends LinearLayout {

    /**
     * 模板面板的回调，只起通知作用，选中状态由TemplatePanel内部更新
     */
    public interface TemplateCallback {

        /**
         * 用户选择“不使用模板”
         */
        void onOriginalSelected();

        /**
         * 用户选择了某个模板
         */
        void onTemplateSelected(FeedImage feed);

        /**
         * 点击了“更多”
         */
        void onMoreClicked();

        /**
         * 智能模板入口已加入列表
         */
        void onIntelligentTemplateReady();
    }

    @BindView(R.id.templates)
    RecyclerView mTemplates;
    @BindView(R.id.more)
    View mMore;
    @BindView(R.id.more_template)
    ButterDraweeView mMoreTemplateIcon;
    @BindView(R.id.more_template_title)
    TextView mMoreTemplateTitle;
    @BindDimen(R.dimen.filter_item_offset)
    int mItemOffset;

    /**
     * Static, so it is shared by every panel. The value 0 means it has not been read from
     * resources yet.
     */
    private static int thumbnailSize;

    private TemplateCallback callback;
    private Object configSubscription;
    /**
     * Created on the first valid intelligent template and kept afterwards. While it is non-null,
     * commitPendingSelection adds one to the flip target.
     */
    private IntelligentTemplateEntrance intelligentTemplateEntrance;

    private TemplateAdapter adapter;
    // 待确认的选中位置，-1 表示没有
    private int pendingPosition = -1;
    // 当前选中的位置
    private int selectedPosition = 0;
    /**
     * Performs the flipTo scroll animations and is advanced from computeScroll.
     */
    private FilterFlipper centerScrollHelper;
    /**
     * Each holds the result of Bitmap.createBitmap on the last bitmap passed in. The previously
     * held bitmap is recycled before it is replaced.
     */
    private Bitmap sourceBitmap;
    private Bitmap cameraBitmap;

    public TemplatePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(TemplateCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the reserved item at index 0; a null template is ignored. The adapter must already
     * exist, so this call is valid only after onFinishInflate.
     */
    public void setDingTemplate(FeedImage pep) {
        adapter.setFirstTemplate(pep);
    }

    /**
     * The new template goes in at index 1, right after the reserved slot. It is reported through
     * onTemplateSelected and then committed without animation. If the template is null, nothing is
     * inserted, but pending index 1 is still set and committed.
     */
    public void addTemplate(FeedImage pep) {
        adapter.insertTemplate(pep);
        selectPosition(1);
        commitPendingSelection(false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        // Only the first panel to inflate reads the dimension into the shared static field.
        if (thumbnailSize == 0) {
            thumbnailSize = getResources().getDimensionPixelSize(R.dimen.control_panel_image_size);
        }

        mTemplates.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMoreClicked();
                }
            }
        });

        adapter = new TemplateAdapter();
        mTemplates.setAdapter(adapter);
        // Adds mItemOffset to the right of every item. The item for which parent.g returns 0 also
        // gets it on the left, so with 8px that item has 8px on both sides and the rest have 8px
        // on the right only.
        mTemplates.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right += mItemOffset;
                if (parent.g(view) == 0) {
                    outRect.left += mItemOffset;
                }
            }
        });
        // The helper is given this panel and the list. computeScroll forwards to it.
        centerScrollHelper = new FilterFlipper(this, mTemplates);
        mTemplates.a(new FrameClickListener(getContext()) {
            @Override
            public void onItemClick(int i) {
                // A negative data position at list index 0 counts as choosing the original image.
                // Every other tap goes to selectPosition, which only records a pending index and
                // notifies the callback. A negative index recorded there is never committed.
                int position = adapter.getDataPosition(i);
                if (position < 0 && i == 0) {
                    // 选择了原图
                    if (callback != null) {
                        callback.onOriginalSelected();
                    }
                    // -1 matches no adapter position, so after the refresh no thumbnail is marked
                    // as chosen.
                    selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                    centerScrollHelper.flipTo(0);
                } else {
                    selectPosition(position);
                }
            }
        });
        // For each non-null config, the header is updated first and then, if present, the "more
        // templates" entry.
        configSubscription = RealmHelper.observe(AppConfig.class, false, false, new RealmCallback<AppConfig>() {
            @Override
            public void onChange(AppConfig config) {
                if (config != null) {
                    applyAppConfig(config);
                    if (config.getEditorConfig() != null) {
                        applyEditorConfig(config.getEditorConfig());
                    }
                }
            }
        });
    }

    private void applyAppConfig(AppConfig config) {
        // getFeatureConfig is used without a null check, so the config must carry one.
        boolean enableIntelligentTemplate = config.getFeatureConfig().isIntelligentTemplateEnabled();
        EditorConfig editorConfig = config.getEditorConfig();
        IntelligentTemplate intelligentTemplate = editorConfig != null ? editorConfig.getIntelligentTemplate() : null;
        // The header is shown only when the feature flag is on and the template exists and passes
        // isDataValid. Otherwise it is removed from the adapter, but the entrance object is kept.
        if (enableIntelligentTemplate &&
                intelligentTemplate != null && intelligentTemplate.isDataValid()) {
            showIntelligentTemplate(intelligentTemplate);
        } else {
            adapter.setHeaderView((View) null);
        }
        adapter.notifyDataSetChanged();
        mTemplates.f(0);
    }

    private void applyEditorConfig(EditorConfig config) {
        // getTemplateRecommendation is used without a check. An empty or null icon URL or title
        // leaves the current one on screen.
        String moreTemplateIcon = config.getTemplateRecommendation().getIconUrl();
        String moreTemplateTitle = config.getTemplateRecommendation().getTitle();
        if (!TextUtils.isEmpty(moreTemplateIcon)) {
            mMoreTemplateIcon.loadImage(moreTemplateIcon, true);
        }
        if (!TextUtils.isEmpty(moreTemplateTitle)) {
            mMoreTemplateTitle.setText(moreTemplateTitle);
        }
    }

    private void showIntelligentTemplate(IntelligentTemplate intelligentTemplate) {
        // Only the first valid template builds and binds the entrance. Later configs do not rebind
        // it here; refreshIntelligentTemplate does that from the locally stored config.
        if (intelligentTemplateEntrance == null) {
            // 智能模板入口作为列表的头部
            intelligentTemplateEntrance = (IntelligentTemplateEntrance) LayoutInflater.from(getContext()).inflate(R.layout.view_intelligent_template_entry, this, false);
            intelligentTemplateEntrance.bindTemplate(sourceBitmap, intelligentTemplate);
            adapter.setHeaderView(intelligentTemplateEntrance);
            // Posted on the entrance, so onIntelligentTemplateReady fires on a later message-loop
            // turn, after setHeaderView has returned.
            intelligentTemplateEntrance.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onIntelligentTemplateReady();
                    }
                }
            });
        }
    }

    /**
     * 切换智能模板入口的状态
     */
    public void resetIntelligentTemplate() {
        // Requires the entrance to exist, which means a valid intelligent template must have been
        // shown first.
        intelligentTemplateEntrance.toggleStatus();
    }

    /**
     * Makes the pending index the selected one and animates the list to it. With nothing pending,
     * it does nothing.
     */
    public void cancelPendingSelection() {
        commitPendingSelection(true);
    }

    @SuppressWarnings("ConstantConditions")
    private void commitPendingSelection(boolean withAnimation) {
        // Negative values, including the -1 reset, are skipped.
        if (pendingPosition >= 0) {
            // offset is the list index to flip to. For example, pending 2 with an entrance present
            // flips to 3.
            int offset = pendingPosition;
            if (intelligentTemplateEntrance != null) {
                offset++;
            }
            selectedPosition = pendingPosition;
            adapter.notifyDataSetChanged();
            if (withAnimation) {
                centerScrollHelper.flipTo(offset);
            }
            // Reset last, so each pending index is committed at most once.
            pendingPosition = -1;
        }
    }

    private void selectPosition(int index) {
        setPendingPosition(index, true);
    }

    @SuppressWarnings("ConstantConditions")
    private void setPendingPosition(int index, boolean doCallback) {
        // With doCallback set, the item at index is reported to the callback. A null item is not
        // reported.
        pendingPosition = index;
        if (callback != null && doCallback) {
            FeedImage pep = (FeedImage) adapter.getItem(index);
            if (pep != null) {
                callback.onTemplateSelected(pep);
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Lets the helper advance its scroll animation whenever the view system asks this panel to
        // compute scroll.
        centerScrollHelper.computeScroll();
    }

    public void setSourceBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the current source stays in place.
        if (bitmap == null) {
            return;
        }
        // A held bitmap that is still live is recycled before the new one is stored and pushed to
        // the entrance.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = Bitmap.createBitmap(bitmap);
        refreshIntelligentTemplate();
    }

    public void setCameraBitmap(Bitmap bitmap) {
        if (cameraBitmap != null && !cameraBitmap.isRecycled()) {
            cameraBitmap.recycle();
        }
        cameraBitmap = Bitmap.createBitmap(bitmap);
        // The camera bitmap is drawn in place of slot 0's thumbnail, so the whole list is rebound.
        adapter.notifyDataSetChanged();
        refreshIntelligentTemplate();
    }


    /**
     * 用当前的源图和本地保存的编辑配置刷新智能模板入口
     */
    private void refreshIntelligentTemplate() {
        // Does nothing until the entrance exists. With no stored EditorConfig, nothing changes.
        // Otherwise the entrance is rebound with the current source bitmap and that config's
        // intelligent template.
        if (intelligentTemplateEntrance != null) {
            ct realm = RealmHelper.getRealm();
            EditorConfig localConfig = RealmHelper.load(EditorConfig.class);
            EditorConfig config = null;
            if (localConfig != null) {
                config = realm.e(localConfig);
            }
            if (config != null) {
                intelligentTemplateEntrance.bindTemplate(sourceBitmap, config.getIntelligentTemplate());
            }
        }
    }

    /**
     * 更换模板列表，保留第一张模板
     */
    public void setTemplates(List<FeedImage> templates) {
        // Selection then returns to index 0, the reserved slot, without notifying the callback or
        // animating.
        adapter.replaceItems(templates);
        setPendingPosition(0, false);
        commitPendingSelection(false);
    }

    /**
     * Starts with a blank FeedImage at index 0 as the reserved slot. setFirstTemplate,
     * insertTemplate and replaceItems all keep that slot at the front.
     */
    private class TemplateAdapter extends BaseRecyclerAdapter {

        {
            // Instance initializer, so the reserved slot exists before any caller reaches
            // setFirstTemplate or replaceItems.
            items.add(new FeedImage());
        }

        public void setFirstTemplate(FeedImage pep) {
            if (pep != null) {
                items.set(0, pep);
            }
        }

        public void insertTemplate(FeedImage pep) {
            if (pep != null) {
                items.add(1, pep);
                // Setting selectedPosition here moves the chosen marker to the new item on this
                // refresh, before addTemplate commits it.
                selectedPosition = 1;
                notifyDataSetChanged();
            }
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return createTemplateView(parent, viewType);
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder h, int position) {
            bindTemplateView((TemplateViewHolder) h, position);
        }

        @SuppressWarnings("ConstantConditions")
        protected TemplateViewHolder createTemplateView(ViewGroup parent, int viewType) {
            TemplateView view = (TemplateView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.template_view, parent, false);
            return new TemplateViewHolder(view);
        }

        @SuppressWarnings("RedundantCast")
        protected void bindTemplateView(TemplateViewHolder holder, int position) {
            // Slot 0 shows the camera bitmap when one is set. Otherwise an item with a thumbnail
            // URL loads it, and a null URL leaves the reused view's previous image.
            String thumb = ((FeedImage) getItem(position)).getPictureSet().getThumbnailUrl();
            if (position == 0 && cameraBitmap != null) {
                holder.templateView.setBitmap(cameraBitmap);
            } else if (thumb != null) {
                holder.templateView.setImageUrl(thumb);
            }
            // The chosen state is recomputed on every bind, which is why each selection change
            // calls notifyDataSetChanged.
            holder.templateView.setChosen(position == selectedPosition);
        }

        @Override
        public void replaceItems(List newItems) {
            // Saves slot 0, replaces the rest, then puts the saved item back in front. For
            // example, the new list [a, b] becomes [ding, a, b].
            FeedImage dingTemplate = (FeedImage) items.get(0);
            items.clear();
            items.addAll(newItems);
            items.add(0, dingTemplate);
            notifyDataSetChanged();
        }
    }

    private static class TemplateViewHolder extends RecyclerView.ViewHolder {

        TemplateView templateView;

        public TemplateViewHolder(TemplateView itemView) {
            super(itemView);
            this.templateView = itemView;
        }
    }
}
