/*
 * Lists bubble presets from a Realm BubbleList in a horizontal RecyclerView and applies the tapped
 * one to the edit layout as a Template. onFinishInflate binds the view, then wires the adapter,
 * layout manager, spacing and a click listener. It also keeps a Realm result whose change listener
 * refills the adapter. A click parses the bubble's element JSON. If the template's font is built
 * in but has no local path, a bottom sheet offers a download instead of applying the template at
 * once. Subclasses change behavior through the protected getters and hooks, and release() drops
 * the Realm listener.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.bn;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.BaseRecyclerAdapter;
import com.by.butter.camera.entity.Template;
import com.by.butter.camera.entity.bubble.Bubble;
import com.by.butter.camera.entity.bubble.BubbleList;
import com.by.butter.camera.entity.privilege.Font;
import com.by.butter.camera.privilege.FilterPrivileges;
import com.by.butter.camera.productdownload.service.DownloadCallback;
import com.by.butter.camera.productdownload.service.DownloadDispatcher;
import com.by.butter.camera.productdownload.service.DownloadTask;
import com.by.butter.camera.realm.RealmConfigProvider;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.util.listener.FrameClickListener;
import com.by.butter.camera.util.toast.Toaster;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.File;

public class BubblePanel extends EditPanel {

    private static final String TAG = "BubblePanel";

    @BindView(R.id.bubbles)
    RecyclerView mBubbles;

    /**
     * Created by getAdapter() in onFinishInflate; it stays null before that.
     */
    protected BubbleAdapter adapter;
    /**
     * Kept in a field so release() can remove the change listener registered on it.
     */
    private RealmResults<BubbleList> bubbleListResults;

    public BubblePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, since mBubbles stays null until BubblePanel_ViewBinding fills
        // it.
        ButterKnife.bind(this);

        // getAdapter, getLayoutManager and getItemDecoration are overridable, so subclasses supply
        // their own pieces through this same path.
        adapter = getAdapter();
        mBubbles.setAdapter(adapter);
        mBubbles.setLayoutManager(getLayoutManager());
        mBubbles.addItemDecoration(getItemDecoration());
        mBubbles.a(new FrameClickListener(getContext()) {
            @Override
            public void onItemClick(int position) {
                onBubbleClicked(position);
            }
        });

        Logger.info(TAG, "getting bubbles:" + getBubbleListType());
        bubbleListResults = RealmConfigProvider.getRealm()
                .b(BubbleList.class)
                .a("type", getBubbleListType())
                .h();

        bubbleListResults.a(new RealmChangeListener<RealmResults<BubbleList>>() {
            @Override
            public void onChange(RealmResults<BubbleList> element) {
                // The update is used only when the result is valid and holds exactly one list.
                // Zero or several entries leave the adapter as it was.
                if (!element.isValid() || element.size() != 1) {
                    Logger.info(TAG, "bubble list invalid or has wrong size, return");
                    return;
                }

                BubbleList list = element.a();
                if (list.getBubbles() == null) {
                    Logger.info(TAG, "bubble list is empty");
                } else {
                    Logger.info(TAG, "bubbles changed:" + list.getBubbles().size());
                    if (adapter != null) {
                        adapter.setItems(list.getBubbles());
                    }
                }
            }
        });

        // Only subclasses that return false from isAnimationEnabled take this branch. The cast
        // requires the current item animator to be of that type, or a ClassCastException is
        // thrown.
        if (!isAnimationEnabled()) ((bn) mBubbles.getItemAnimator()).a(false);
    }

    /**
     * This value is logged and passed into the Realm query next to the "type" field name;
     * subclasses return another value to show another list.
     */
    protected String getBubbleListType() {
        return "edit";
    }

    protected BubbleAdapter getAdapter() {
        return new BubbleAdapter();
    }

    protected boolean isAnimationEnabled() {
        return true;
    }

    /**
     * Positions whose item is null or not valid are ignored, so such a tap does nothing.
     */
    protected void onBubbleClicked(int position) {
        Bubble bubble = (Bubble) adapter.getItem(position);
        if (bubble == null || !bubble.isValid()) {
            return;
        }
        applyElements(bubble.getElementsJsonString());
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 20px above, below and to its right. Only the first attached child
                // also gets 20px on its left, so the strip starts with the same gap that separates
                // items. indexOfChild counts the currently attached children, not adapter
                // positions.
                outRect.top = 20;
                outRect.bottom = 20;
                outRect.right = 20;
                if (parent.indexOfChild(view) == 0) {
                    outRect.left = 20;
                }
            }
        };
    }

    protected void applyElements(String elementsJson) {
        final Template template = Template.fromJson(elementsJson);
        // A null result from Template.fromJson ends the call with no change to the layout.
        if (template == null) {
            return;
        }
        Font font = null;
        // Fonts are matched by exact name. TextUtils.equals treats two nulls as equal, so a
        // template without a font name can match a font without a name.
        for (Font local : FilterPrivileges.INSTANCE.getFonts()) {
            if (TextUtils.equals(local.getName(), template.getFontName())) {
                font = local;
                break;
            }
        }
        // Without a matching builtin font the template is still applied, and only a warning is
        // logged.
        if (font == null) {
            Logger.warning(TAG, "Not find builtin fonts");
            applyTemplate(template);
            return;
        }
        // A font with a non-empty path is applied at once; an empty path sends the flow to the
        // download prompt.
        if (!TextUtils.isEmpty(font.getPath())) {
            applyTemplate(template);
            return;
        }

        // A final copy is needed so the anonymous dialog listener can reach the font.
        final Font downloadFont = font;
        new ButterBottomSheetDialog.ButterBottomSheetDialogBuilder(getContext())
                .setMessage(getResources().getString(R.string.font_download_hint,
                        font.getScreenName(),
                        Formatter.formatFileSize(getContext(), font.getSize())))
                .setPositiveText(R.string.font_download_download)
                .setNegativeText(R.string.font_download_cancel)
                .setListener(new ButterBottomSheetDialog.DialogActionAdapter() {
                    @Override
                    public void onItemClick(int item) {
                        // Any item click only shows a toast and enqueues a download keyed by the
                        // font's id; the template is not applied on this path.
                        Toaster.show(getContext().getString(R.string.font_download_status_downloading, downloadFont.getScreenName()));
                        DownloadDispatcher.INSTANCE.enqueue(new DownloadTask(downloadFont.getId(), new DownloadCallback(downloadFont.getId())));
                    }

                    @Override
                    public void onSkip() {
                        // Skipping applies the template right away, without the font file.
                        applyTemplate(template);
                    }
                }).build().show(getFragmentManager(), "BubblePanel");
    }

    protected void applyTemplate(Template template) {
        // updateLayout and invalidate follow so the new template is laid out and redrawn.
        getLayout().setTemplate(template, true, false);
        getLayout().updateLayout();
        getLayout().invalidate();
    }

    @Override
    public void onReset() {

    }

    /**
     * Ends the listener set in onFinishInflate when the screen closes; detaching is no end, as
     * the editor moves a cached panel between its collections.
     */
    public void release() {
        // Throws a NullPointerException if called before onFinishInflate has created the results.
        bubbleListResults.removeAllChangeListeners();
    }

    public class BubbleAdapter extends BaseRecyclerAdapter {

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds only while createBubbleViewHolder returns a BubbleViewHolder, which
            // any subclass that overrides it must keep.
            bindThumbnail((BubbleViewHolder) holder, position);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return createBubbleViewHolder(parent, viewType);
        }

        protected BubbleViewHolder createBubbleViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated without attaching, because RecyclerView adds it itself. The
            // layout's root must be a ButterDraweeView or the cast fails.
            ButterDraweeView view = (ButterDraweeView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_bubble, parent, false);
            BubbleViewHolder viewHolder = new BubbleViewHolder(view);
            return viewHolder;
        }

        protected void bindThumbnail(final BubbleViewHolder holder, final int position){
            Bubble bubble = (Bubble) getItem(position);
            // A bubble that is invalid or not yet loaded gets no new controller.
            if (!bubble.isValid() || !bubble.isLoaded()) {
                Logger.info(TAG, "bubble invalid or unloaded");
                return;
            }

            // check thumbFilePath of bubble model
            String filePath = bubble.getThumbFilePath();
            if (filePath != null) {
                File file = new File(filePath);
                // The image is decoded resized to the square item dimension: an item size of 96px
                // asks for 96x96, so large thumbnail files are not decoded at full size.
                int size = getContext().getResources().getDimensionPixelSize(R.dimen.bubble_panel_item_size);
                final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file))
                        .setResizeOptions(new ResizeOptions(size, size))
                        .build();
                // Passing the holder's existing controller as the old one lets Fresco reuse it
                // when the view is recycled.
                PipelineDraweeController controller = (PipelineDraweeController)
                        ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                                .setOldController(holder.draweeView.getController()))
                                .b(request)
                                .build();
                holder.draweeView.setController(controller);
            }

        }

    }

    public class BubbleViewHolder extends RecyclerView.ViewHolder {
        public ButterDraweeView draweeView;
        BubbleViewHolder(ButterDraweeView itemView) {
            super(itemView);
            draweeView = itemView;
        }
    }

}
