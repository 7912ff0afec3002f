/*
 * Shows bubbles from the local database as a horizontal row of thumbnails and adds the tapped
 * bubble's element to the edit layout. After inflation, onFinishInflate binds the RecyclerView and
 * installs the adapter, layout manager, spacing and a tap detector from overridable hooks. It then
 * builds bubbleListQuery on BubbleList with the "type" key and getBubbleListType(), and hands it a
 * callback that pushes the bubbles of a single valid result into the adapter. A tap runs
 * onBubbleSelected and then applyBubble, which looks the element's font up among the built-in
 * fonts and either shows the element at once or offers to download the font first. release removes
 * the query's change listeners and relies on onFinishInflate having set bubbleListQuery.
 */
package com.by.butter.camera.widget.edit.panel;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.SimpleItemAdapter;
import com.by.butter.camera.entity.Disposable;
import com.by.butter.camera.entity.bubble.Bubble;
import com.by.butter.camera.entity.bubble.BubbleList;
import com.by.butter.camera.entity.edit.element.BubbleElement;
import com.by.butter.camera.entity.privilege.Font;
import com.by.butter.camera.privilege.PrivilegeManager;
import com.by.butter.camera.productdownload.service.DownloadRequest;
import com.by.butter.camera.productdownload.service.DownloadService;
import com.by.butter.camera.productdownload.service.DownloadTask;
import com.by.butter.camera.realm.RealmListeners;
import com.by.butter.camera.ui.ScreenUtil;
import com.by.butter.camera.util.LogUtil;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.util.toast.Toaster;
import com.by.butter.camera.util.touch.ItemClickDetector;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.realm.ae;
import io.realm.ap;

import java.io.File;
import java.util.List;

/**
 * 气泡元素列表面板
 */
public class BubblePanel extends EditPanel2 implements Disposable {

    private static final String logTag = "BubblePanel";

    /**
     * Set once from getAdapter in onFinishInflate and shared by the data callback and
     * onBubbleSelected.
     */
    protected BubbleAdapter adapter;

    @BindView(R.id.bubbles)
    RecyclerView mBubbles;

    /**
     * 监听本地数据库内气泡元素的变化
     */
    private ap<BubbleList> bubbleListQuery;

    public BubblePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills mBubbles, which every later step here uses.
        ButterKnife.bind(this);
        // The adapter exists before the data callback is attached, so the first delivered list has
        // somewhere to go.
        adapter = getAdapter();
        mBubbles.setAdapter(adapter);
        mBubbles.setLayoutManager(getLayoutManager());
        mBubbles.addItemDecoration(getItemDecoration());
        mBubbles.addOnItemTouchListener(new ItemClickDetector(getContext()) {
            @Override
            public void onItemClick(int position) {
                // The detector hands over the tapped item's position, which onBubbleSelected
                // resolves through the adapter.
                onBubbleSelected(position);
            }
        });

        // 设置数据源监听
        LogUtil.debug(logTag, "getting bubbles:" + getBubbleListType());
        bubbleListQuery = RealmListeners.getRealm().b(BubbleList.class)
                .a("type", getBubbleListType())
                .i();
        bubbleListQuery.a(new ae<ap<BubbleList>>() {
            @Override
            public void a(ap<BubbleList> element) {
                // Only a valid result with exactly one row is used; zero or several rows leave the
                // shown items as they were.
                if (!element.isValid() || element.size() != 1) {
                    LogUtil.debug(logTag, "bubble list invalid or has wrong size, return");
                    return;
                }
                BubbleList bubbleList = element.a();
                // A row without a bubble list is likewise ignored instead of clearing the adapter.
                if (bubbleList.getBubbles() == null) {
                    LogUtil.debug(logTag, "bubble list is empty");
                    return;
                }
                LogUtil.debug(logTag, "bubbles changed:" + bubbleList.getBubbles().size());
                if (adapter != null) {
                    adapter.setItems(bubbleList.getBubbles());
                }
            }
        });
        // Turning off change animations keeps items that setItems rebinds in place from fading;
        // the cast assumes the RecyclerView's item animator is a SimpleItemAnimator, as the
        // default one is.
        if (!shouldAnimateChanges()) {
            ((SimpleItemAnimator) mBubbles.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * 获取气泡列表的Adapter
     *
     * @return adapter
     */
    protected BubbleAdapter getAdapter() {
        return new BubbleAdapter();
    }

    protected void onBubbleSelected(int position) {
        Bubble bubble = (Bubble) adapter.getItem(position);
        // A null or no longer valid bubble is ignored, so taps on stale rows do nothing.
        if (bubble == null || !bubble.isValid()) return;
        applyBubble(bubble.getElement());
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing in pixels: every item gets 20 above, below and to its right, and the
                // child at index 0 also gets 20 on its left, so neighbours sit 20 apart and the
                // row is inset 20 at both ends.
                final int offset = 20;
                outRect.top = offset;
                outRect.bottom = offset;
                outRect.right = offset;
                if (parent.indexOfChild(view) == 0) {
                    outRect.left = offset;
                }
            }
        };
    }

    protected void applyBubble(final BubbleElement element) {
        if (element == null) return;
        // Matches the element's font name against each built-in font with TextUtils.equals and
        // stops at the first hit.
        List<Font> builtin = PrivilegeManager.instance.getBuiltinFonts();
        Font font = null;
        for (Font f : builtin) {
            if (TextUtils.equals(f.getName(), element.getFontName())) {
                font = f;
                break;
            }
        }

        // An unknown font does not block anything: the element is shown right away and a warning
        // is logged.
        if (font == null) {
            LogUtil.warn(logTag, "Not find builtin fonts");
            showBubbleOnLayout(element);
            return;
        }
        // A non-empty path is treated as the font being available, so the element is shown
        // immediately.
        if (!TextUtils.isEmpty(font.getPath())) {
            showBubbleOnLayout(element);
            return;
        }
        // Copied to a final local so the dialog's listener can use it; the dialog names the font
        // and shows its size formatted by Formatter.
        final Font downloadFont = font;
        // the font is missing locally: offer to download it
        new ButterBottomSheetDialog.Builder(getContext())
                .setContent(getResources().getString(R.string.font_download_hint, font.getName(), Formatter.formatFileSize(getContext(), font.getSize())))
                .setConfirmText(R.string.font_download_download)
                .setCancelText(R.string.font_download_cancel)
                .setActionListener(new ButterBottomSheetDialog.ActionListener() {
                    @Override
                    public void onConfirm(int which) {
                        // Confirming only shows a toast and queues a download task keyed by the
                        // font's id; the element is not added to the layout on this path.
                        Toaster.show(getContext().getString(R.string.font_download_status_downloading, downloadFont.getName()));
                        DownloadService.instance.enqueue(new DownloadTask(downloadFont.getId(), new DownloadRequest(downloadFont.getId())));
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling adds the element without downloading the font.
                        showBubbleOnLayout(element);
                    }
                }).build().show(getFragmentManager(), BubblePanel.logTag);
    }

    protected void showBubbleOnLayout(BubbleElement element) {
        // After adding, refresh and invalidate are called so the layout shows the new element.
        getLayout().addElement(element, true, false);
        getLayout().refresh();
        getLayout().invalidate();
    }

    @Override
    public void bindEditor(ContextualEditor editor) {

    }

    /**
     * The editor moves a cached panel between its collections, so detaching is no end; the
     * listener set in onFinishInflate ends here, when the editor releases its panels.
     */
    @Override
    public void release() {
        bubbleListQuery.removeAllChangeListeners();
    }

    /**
     * 本地数据库里面气泡变化时，是否保留气泡过渡动画
     *
     * @return Default true.
     */
    protected boolean shouldAnimateChanges() {
        return true;
    }

    /**
     * 获取气泡列表的公共参数
     *
     * @return type. Default to "edit".
     */
    protected String getBubbleListType() {
        return "edit";
    }

    /**
     * The whole item view is the drawee, so the holder just keeps it typed.
     */
    public class BubbleViewHolder extends RecyclerView.ViewHolder {
        public ButterDraweeView image;

        BubbleViewHolder(ButterDraweeView itemView) {
            super(itemView);
            image = itemView;
        }
    }

    /**
     * 通过{@link ButterDraweeView}显示气泡列表
     */
    public class BubbleAdapter extends SimpleItemAdapter {
        @Override
        protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
            bindBubble((BubbleViewHolder) holder, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
            return inflateBubbleView(parent, viewType);
        }

        protected BubbleViewHolder inflateBubbleView(ViewGroup parent, int viewType) {
            // The root of item_bubble must be a ButterDraweeView for this cast to succeed.
            ButterDraweeView bubbleView = (ButterDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.item_bubble, parent, false);
            return new BubbleViewHolder(bubbleView);
        }

        protected void bindBubble(BubbleViewHolder vh, int position) {
            Bubble bubble = (Bubble) getItem(position);
            // An invalid or unloaded bubble, or one without a thumbnail path, returns before any
            // image is set, so a recycled holder keeps whatever it showed before.
            if (!bubble.isValid() || !bubble.isLoaded()) {
                LogUtil.debug(logTag, "bubble invalid or unloaded");
                return;
            }
            String thumbFilePath = bubble.getThumbFilePath();
            if (thumbFilePath == null) return;
            File thumbFile = new File(thumbFilePath);
            // The thumbnail is decoded down to a square of the item size instead of at full
            // resolution, e.g. 60 by 60 pixels if getDimension returns 60.
            int size = ScreenUtil.getDimension(getContext(), R.dimen.bubble_panel_item_size);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(thumbFile))
                    .setResizeOptions(new ResizeOptions(size, size))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(vh.image.getController())
                    .setImageRequest(request)
                    .build();
            vh.image.setController(controller);
        }
    }
}
