/*
 * Shows the editor's horizontal strip of templates and tracks which one is highlighted. The
 * TemplateAdapter's data holds, in order, an optional intelligent-template entrance placeholder,
 * the ding template slot, then the templates given to setTemplates, and a header view sits before
 * them at adapter position 0. currentIndex, previousIndex and pendingIndex count from the ding
 * slot as 0: the data position adds one when the entrance is shown, and the adapter position adds
 * one more for the header. Template clicks set pendingIndex, which commitPendingSelection, run
 * from showFirstApplyTip and setTemplates, later moves into currentIndex. Realm privilege updates
 * and new entrance bitmaps re-run configIntelligentTemplate, which adds or removes the entrance
 * and so shifts every later position by one.
 */
package com.by.butter.camera.widget.edit.root;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.privilege.Feature;
import com.by.butter.camera.entity.privilege.PrivilegeKt;
import com.by.butter.camera.entity.privilege.Privileges;
import com.facebook.drawee.view.SimpleDraweeView;

import app.feed.adapter.HeaderFooterAdapter;
import app.analytics.events.EditEvents;
import app.cache.PersistenceRealmManager;
import app.cache.RealmConsumer;
import app.util.ContextExtKt;
import app.util.AndroidUtilsKt;
import timber.log.Timber;
import app.manager.PrivilegeRepository;
import com.by.butter.camera.widget.RecyclerViewFlipper;
import app.filter.tip.TipVisibilityListener;
import app.launcher.icon.AndroidUtils;
import app.config.AppIntents;
import app.config.AppPreferences;
import app.scroll.ItemClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.realm.RealmResults;

public class TemplatePanel extends LinearLayout implements TipVisibilityListener {

    @BindView(R.id.templates) public RecyclerView mTemplates;

    /**
     * Edge length in pixels, used for both width and height, that each template thumbnail is
     * decoded to through Fresco ResizeOptions.
     */
    @BindDimen(R.dimen.edit_template_panel_thumbnail_size) public int mThumbnailSize;

    public TemplateAdapter adapter;

    public Callback callback;

    /**
     * Created in onFinishInflate; performs the flipTo scrolling and is advanced from
     * computeScroll.
     */
    public RecyclerViewFlipper scrollHelper;

    /**
     * Pending index specifies the template index that should be selected, but has not been committed
     * to the highlighted item yet.
     */
    public int pendingIndex = -1;

    /**
     * Index that was highlighted before the current one.
     */
    public int previousIndex = 0;
    /**
     * Current index always has the same offset against user selected template index.
     */
    public int currentIndex = 0;

    /**
     * Ids from the last list given to setTemplates; a selected template whose id is in this set is
     * reported as an official template source.
     */
    public Set<String> templateIds = new HashSet<>();

    /**
     * Holds whatever PersistenceRealmManager.findAllAsync returns; listeners are removed on detach
     * only when it is a RealmResults.
     */
    public Object privilegeSubscription;

    /**
     * The single inflated entrance view, reused as the item view of the entrance row; null while
     * no entrance has been added.
     */
    public IntelligentTemplateEntrance intelligentEntrance;
    /**
     * Bitmaps owned by the panel; each is recycled when a newer one replaces it.
     */
    public Bitmap entranceBitmap;
    public Bitmap headerBitmap;
    /**
     * Link opened when the entrance is clicked while its feature is not accessible; empty when the
     * feature gives no URI.
     */
    public String featureUri;
    /**
     * Chosen by configIntelligentTemplate: true makes an entrance click select the entrance, false
     * makes it open featureUri.
     */
    public boolean accessible;
    public boolean entranceVisible; // True when entrance is physically added to the RecyclerView.

    public TemplatePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Keeps scrollHelper's flip animation moving on each scroll step of this view.
        scrollHelper.computeScroll();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to come first, since mTemplates and mThumbnailSize are read just below and
        // when rows bind.
        ButterKnife.bind(this);

        mTemplates.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The header takes adapter position 0, so the click handler reads a negative data index at
        // position 0 as a header click.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_template_header, mTemplates, false);
        adapter = new TemplateAdapter();
        adapter.setHeaderView(headerView);
        mTemplates.setAdapter(adapter);
        scrollHelper = new RecyclerViewFlipper(this, mTemplates);

        mTemplates.addOnItemTouchListener(new ItemClickListener(getContext()) {
            @Override
            public void onItemClick(int viewAdapterPosition) {
                // Example with the entrance shown: adapter position 3 gives data index 2, the
                // first template after the ding slot, which the decrement below turns into
                // selection index 1.
                int index = adapter.toDataPosition(viewAdapterPosition);

                if (index < 0 && viewAdapterPosition == 0) {
                    if (callback != null) {
                        callback.onHeaderClicked();
                    }
                } else if (index == 0 && entranceVisible) {
                    // Intelligent template entrance clicked
                    if (accessible) {
                        if (callback != null) {
                            callback.onEntranceSelected();
                        }
                        previousIndex = currentIndex;
                        // With -1 no template is highlighted; notifyItemsChanged then refreshes
                        // the old highlighted row and, at -1 + 2 = 1, the entrance row itself.
                        currentIndex = -1;
                        adapter.notifyItemsChanged();
                        scrollHelper.flipTo(viewAdapterPosition);
                    } else {
                        // Without access the click only opens the feature's link; the selection
                        // stays as it was.
                        AndroidUtilsKt.startActivitySafely(getContext(), AppIntents.uriStringIntent(featureUri), true);
                    }
                } else {
                    if (entranceVisible) {
                        index--; // justify for intelligent entrance item.
                        // The selection is only pending here and is highlighted once
                        // commitPendingSelection runs.
                        selectPosition(index);
                    } else {
                        selectPosition(index);
                    }
                }

            }
        });

        // Re-evaluates the entrance each time the async Privileges query delivers; a null delivery
        // is ignored.
        privilegeSubscription = PersistenceRealmManager.findAllAsync(Privileges.class, new RealmConsumer<Privileges>() {
            @Override
            public void accept(Privileges privileges) {
                if (privileges == null) return;

                configIntelligentTemplate();
            }
        });
    }

    /**
     * The subscription is made once, in onFinishInflate, and the panel never comes back to a
     * window: the edit screen builds a new one each time. So it ends here.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (privilegeSubscription instanceof RealmResults) {
            ((RealmResults<?>) privilegeSubscription).removeAllChangeListeners();
        }
        super.onDetachedFromWindow();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the ding slot without notifying the adapter, so its row changes on its next bind.
     */
    public void setDingTemplate(Template dingTemplate) {
        adapter.setDingTemplateItem(dingTemplate);
    }

    /**
     * Reads the privilege feature: a null or unknown feature hides the entrance, an accessible one
     * lets a click select it, and otherwise a click opens the feature URI when one exists. Both
     * fields are written before adding or removing so the thumbnail and later clicks see the new
     * state, and the full notify covers the rows shifted by the add or remove.
     */
    private void configIntelligentTemplate() {
        Timber.d("configIntelligentTemplate");
        boolean visible = true;
        boolean accessible = false;
        String featureUri = "";

        Feature feature = PrivilegeRepository.INSTANCE.getFeature("35");
        if (PrivilegeKt.isNullOrUnknown(feature)) {
            visible = false;
        } else {
            if (feature.isAccessible()) {
                accessible = true;
            } else if (feature.getUri() != null) {
                featureUri = feature.getUri();
            }
        }
        this.accessible = accessible;
        this.featureUri = featureUri;

        if (visible) {
            addIntelligentEntrance();
        } else {
            removeIntelligentEntrance();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when no entrance exists; otherwise drops the placeholder at data index 0 and
     * clears the flag without notifying the adapter, which configIntelligentTemplate does after
     * calling it.
     */
    public void removeIntelligentEntrance() {
        if (intelligentEntrance == null) return;

        intelligentEntrance = null;
        adapter.removeEntranceItem();
        entranceVisible = false;
    }

    /**
     * An existing entrance only has its thumbnail and access state refreshed; the first call
     * inflates it, inserts the placeholder at data index 0 and sets entranceVisible, moving every
     * later item up by one.
     */
    private void addIntelligentEntrance() {
        if (intelligentEntrance != null) {
            intelligentEntrance.showThumbnail(entranceBitmap, accessible);
        } else {
            intelligentEntrance = (IntelligentTemplateEntrance) LayoutInflater.from(getContext()).inflate(R.layout.view_intelligent_template_entry,
                    mTemplates, false);
            intelligentEntrance.showThumbnail(entranceBitmap, accessible);
            adapter.addEntranceItem();
            entranceVisible = true;
            // onEntranceLaidOut fires once, after the first layout of the new entrance view, if the
            // panel is in place; else onVisibilityChanged fires it once the panel has slid in. The
            // listener then removes itself.
            intelligentEntrance.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    AndroidUtils.removeLayoutListener(intelligentEntrance, this);
                    if (callback != null && getTranslationX() == 0) {
                        callback.onEntranceLaidOut();
                    }
                }
            });
        }
    }

    /**
     * Commits any pending click with scrolling, then, while the preference still holds its default
     * true, starts a one-time popup for the highlighted template. The flag is cleared only when
     * the popup is started, which needs a template there with a non-empty id.
     */
    public void showFirstApplyTip() {
        commitPendingSelection(true);
        if (AppPreferences.getBoolean("apply_template_first_time_190910", true)) {
            int index = currentIndex;
            // Turns the selection index into a data position by stepping past the entrance
            // placeholder.
            if (entranceVisible) index++;
            Template template = adapter.getItemAt(index);
            if (template != null && !TextUtils.isEmpty(template.getId())) {
                AndroidUtilsKt.startActivitySafely(getContext(), AppIntents.uriStringIntent("butter://camera/popup-notification?content=eyJhcmVhcyI6W3siaGVpZ2h0IjoxNTAwLCJ1cmkiOiIiLCJ3aWR0aCI6MTEyNSwieCI6MCwieSI6MH1dLCJiYWNrZ3JvdW5kIjoiaHR0cHM6Ly9tMC1maWxlMi5ieWJ1dHRlci5jb20vcG9wdXBfTXVsdGlTZWxlY3QucG5nIiwiZGVhZExpbmUiOjYxNzkxMDkxMjAwMDAwLCJoZWlnaHQiOjE1MDAsIndpZHRoIjoxMTI1fQ"), false);
                AppPreferences.putBoolean("apply_template_first_time_190910", false);
            }
        }
    }


    /**
     * Fires onEntranceLaidOut on every change to visible while an entrance exists, not only the
     * first.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible && intelligentEntrance != null && callback != null) {
            callback.onEntranceLaidOut();
        }
    }

    /**
     * Returns at once when pendingIndex is negative, meaning nothing is pending. Otherwise it
     * redraws just the old and new rows and, with scroll, flips to pending + 1 for the header + 1
     * for a shown entrance: pending 2 with the entrance shown flips to adapter position 4.
     */
    private void commitPendingSelection(boolean scroll) {
        if (pendingIndex < 0) {
            return;
        }

        previousIndex = currentIndex;
        currentIndex = pendingIndex;
        adapter.notifyItemsChanged();
        if (scroll) {
            int position = pendingIndex + 1;
            if (entranceVisible) position++;
            scrollHelper.flipTo(position);
        }
        // Reset so a repeated call finds nothing pending.
        pendingIndex = -1;
    }

    /**
     * Finds the template by id or inserts it after the ding slot, then selects it and commits with
     * scrolling through showFirstApplyTip; a null template gives -1 and stops here.
     */
    public void selectTemplate(Template template) {
        int index = adapter.addOrSelectTemplate(template);
        if (index == -1) {
            return;
        }
        selectPosition(index);
        showFirstApplyTip();
    }

    public void refreshEntrance() {
        intelligentEntrance.toggleStatus();
    }

    private void selectPosition(int index) {
        selectAndNotify(index, true);
    }

    /**
     * Stores the pending index and, only when notify is true, passes the template at the matching
     * data position to the callback; a null item there is not reported. Example: index 0 with the
     * entrance shown reads data position 1, the ding slot.
     */
    private void selectAndNotify(int index, boolean notify) {
        pendingIndex = index;
        if (callback != null && notify) {
            int i = entranceVisible ? index + 1 : index;
            Template template = adapter.getItemAt(i);
            if (template != null) {
                callback.onTemplateSelected(template);
                if (this.templateIds.contains(template.getId())) {
                    EditEvents.reportTemplateSourceOfficial(template.getId());
                }
            }
        }
    }

    /**
     * A null bitmap is ignored. The previous bitmap is recycled before the one from
     * Bitmap.createBitmap is stored, and the entrance is reconfigured so its thumbnail uses it.
     */
    public void setEntranceBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (entranceBitmap != null && !entranceBitmap.isRecycled()) {
                entranceBitmap.recycle();
            }
            entranceBitmap = Bitmap.createBitmap(bitmap);
            configIntelligentTemplate();
        }
    }

    /**
     * Same replace-and-recycle rule as setEntranceBitmap; the full notify rebinds the ding slot,
     * which draws this bitmap.
     */
    public void setHeaderBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (headerBitmap != null && !headerBitmap.isRecycled()) {
                headerBitmap.recycle();
            }
            headerBitmap = Bitmap.createBitmap(bitmap);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the templates after the ding slot and resets the highlight to index 0, the ding
     * slot, with no callback and no scrolling.
     */
    public void setTemplates(List<Template> templates) {
        adapter.setItems(templates);
        selectAndNotify(0, false);
        commitPendingSelection(false);

        // Null templates and null ids are skipped; repeated ids collapse in the set.
        templateIds.clear();
        for (Template template : templates) {
            if (template != null && template.getId() != null) {
                templateIds.add(template.getId());
            }
        }
    }

    /**
     * Receives panel events; every call site skips the call while no callback is set.
     */
    public interface Callback {
        void onHeaderClicked();

        void onEntranceSelected();

        void onEntranceLaidOut();

        void onTemplateSelected(Template template);
    }

    /**
     * The entrance placeholder is an empty Template; its row is drawn by intelligentEntrance, not
     * by bindItem.
     */
    public class TemplateAdapter extends HeaderFooterAdapter<Template, RecyclerView.ViewHolder> {
        public static final int VIEW_TYPE_ENTRANCE = 0x1;
        public int translationOffset;

        public TemplateAdapter() {
            super();
            // Seeds the ding slot so setItems and setDingTemplateItem always find it at the front.
            items.add(new Template.Builder().build());
            // How far the selected row is lifted: 10 dp converted to pixels.
            translationOffset = ContextExtKt.dip2px(getContext(), 10.0f);
        }

        /**
         * Returns the selection index, with the ding slot as 0, and sets currentIndex to it. A
         * template whose id matches an item is selected in place, so data index 3 with the
         * entrance shown gives 2; otherwise it is inserted right after the ding slot and gets
         * index 1.
         */
        public int addOrSelectTemplate(Template template) {
            if (template == null) return -1;

            int index = -1;
            for (int i = 0, size = items.size(); i < size; i++) {
                if (items.get(i).getId().equals(template.getId())) {
                    index = i;
                    break;
                }
            }
            previousIndex = currentIndex;
            if (index == -1) {
                if (entranceVisible) {
                    // if entrance exists, always add after ding's template
                    items.add(2, template);
                } else {
                    // if entrance is absent, add after ding's template
                    items.add(1, template);
                }
                currentIndex = 1;
            } else {
                currentIndex = index;
                if (entranceVisible) currentIndex--;
            }
            // Full refresh, since an insert shifts every row after it.
            notifyDataSetChanged();

            return currentIndex;
        }

        public void setDingTemplateItem(Template item) {
            if (item == null) return;

            if (entranceVisible) {
                items.set(1, item);
            } else {
                items.set(0, item);
            }
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int subViewType) {
            // Rows tagged with VIEW_TYPE_ENTRANCE reuse the one intelligentEntrance view instead
            // of inflating a template row.
            if (getSubType(subViewType) == VIEW_TYPE_ENTRANCE) {
                return new HeaderViewHolder(intelligentEntrance);
            }
            ViewGroup root = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false);
            return new TemplateViewHolder(root);
        }

        /**
         * Refreshes only the previousIndex and currentIndex rows, offset by the header and a shown
         * entrance; the payload makes bindItem animate the lift. Example: currentIndex 1 with the
         * entrance shown refreshes adapter position 3.
         */
        public void notifyItemsChanged() {
            if (entranceVisible) {
                adapter.notifyItemChanged(previousIndex + 2, "payload");
                adapter.notifyItemChanged(currentIndex + 2, "payload");
            } else {
                adapter.notifyItemChanged(previousIndex + 1, "payload");
                adapter.notifyItemChanged(currentIndex + 1, "payload");
            }
        }

        public void removeEntranceItem() {
            items.remove(0);
        }

        public void addEntranceItem() {
            items.add(0, new Template.Builder().build());
        }

        /**
         * position is a data position here: the selected row is currentIndex plus one when the
         * entrance is shown, and entranceIndex is the ding slot, which shows headerBitmap instead
         * of a URL image.
         */
        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {


            if (holder instanceof HeaderViewHolder) {
                return;
            }

            int background, entranceIndex = 0;
            float selectionOffset = 0;
            int checkIndex = currentIndex;
            if (entranceVisible) {
                entranceIndex = 1;
                checkIndex = checkIndex + 1;
            }

            if (position == checkIndex) {
                background = R.drawable.edit_item_background_selected;
                selectionOffset = -translationOffset;
            } else {
                background = R.drawable.edit_item_background_unselected;
            }
            TemplateViewHolder vh = (TemplateViewHolder) holder;
            vh.background.setBackgroundResource(background);

            // A full bind sets the lift at once; a payload bind from notifyItemsChanged animates
            // it over 100 ms.
            if (payloads.isEmpty()) {
                vh.container.setTranslationY(selectionOffset);
            } else {
                vh.container.animate().setDuration(100).translationY(selectionOffset);
            }

            // Only the last row gets the rounded right edge.
            if (position == items.size() - 1) {
                vh.root.setBackgroundResource(R.drawable.shape_round_rect_right_top_bottom_white);
            } else {
                vh.root.setBackgroundColor(Color.WHITE);
            }

            if (position == entranceIndex) {
                // set header icon
                vh.thumbnail.setController(null);
                if (headerBitmap == null) {
                    vh.thumbnail.getHierarchy().setPlaceholderImage((Drawable) null);
                } else {
                    vh.thumbnail.getHierarchy().setImage(new BitmapDrawable(vh.thumbnail.getResources(), headerBitmap), 1.0f, true);
                }

            } else {
                Template item = getItemAt(position);
                String pictureUrl = item.getPictureUrl();
                if (pictureUrl == null) return;

                final ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(pictureUrl))
                        .setResizeOptions(new ResizeOptions(mThumbnailSize, mThumbnailSize))
                        .build();
                // Passing the old controller lets Fresco reuse it when the holder is rebound.
                final PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(vh.thumbnail.getController()).setImageRequest(request).build();
                vh.thumbnail.setController(controller);
            }

        }

        /**
         * Keeps the ding slot and, when shown, the entrance placeholder, then rebuilds the list
         * around them: with the entrance shown, input [A, B] becomes [entrance, ding, A, B]. A
         * null list leaves only those front items.
         */
        @Override
        public void setItems(List<? extends Template> items) {
            Template dingTemplate = null, headerTemplate = null;

            // find current headerItem
            if (entranceVisible) {
                headerTemplate = this.items.get(0);
                dingTemplate = this.items.get(1);
            } else {
                dingTemplate = this.items.get(0);
            }

            this.items.clear();

            if (items != null) {
                this.items.addAll(items);
            }

            //add back the ding's template
            this.items.add(0, dingTemplate);
            if (entranceVisible) this.items.add(0, headerTemplate);

            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = super.getItemViewType(position);
            // Position 1 is the entrance row because the header holds position 0; the added bit
            // lets createItemViewHolder pick it out through getSubType.
            if (viewType == TYPE_ITEM && position == 1 && entranceVisible) {
                viewType |= VIEW_TYPE_ENTRANCE; // intelligent template entrance
            }
            return viewType;
        }
    }

    /**
     * Holds the parts bindItem changes: root for the edge shape, container for the lift,
     * background for the selected look and thumbnail for the image.
     */
    public static class TemplateViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup root, container;
        public ImageView background;
        public SimpleDraweeView thumbnail;

        public TemplateViewHolder(ViewGroup itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            container = itemView.findViewById(com.google.android.material.R.id.container);
            background = itemView.findViewById(R.id.background);
            thumbnail = itemView.findViewById(R.id.thumbnail);
        }
    }

    /**
     * Wraps the entrance view; bindItem returns before touching it.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(ViewGroup itemView) {
            super(itemView);
        }
    }

}
