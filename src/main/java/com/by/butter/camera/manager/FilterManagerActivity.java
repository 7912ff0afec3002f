/*
 * Lists the locally stored filters from Realm next to the filters granted by the user's
 * privileges, and lets the user reorder, hide or delete them. loadData reads the visible filters
 * in descending sortIndex order and hands detached copies to setItems. saveOrder writes sortIndex
 * values back in a way that keeps that order. deleteFilter and RefreshEvent both call loadData and
 * then refresh. Thumbnails are either loaded from a URL or drawn by running a FilterPostprocessor
 * over a sample image, which is either the one passed in the intent or a bundled drawable.
 */
package com.by.butter.camera.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.ProductApi;
import com.by.butter.camera.entity.Filter;
import com.by.butter.camera.entity.Identifiable;
import com.by.butter.camera.entity.Product;
import com.by.butter.camera.entity.ProductFilter;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.entity.privilege.SimpleFilter;
import com.by.butter.camera.eventbus.event.RefreshEvent;
import com.by.butter.camera.image.postprocessor.FilterPostprocessor;
import com.by.butter.camera.realm.RealmHelper;
import com.by.butter.camera.utils.Logger;
import com.by.butter.camera.utils.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 滤镜管理
 */
public class FilterManagerActivity extends ManagerActivity<SimpleFilter, Filter> {

    private static final String TAG = "FilterManagerActivity";
    /**
     * Fallback preview image used when the intent carries no "image_uri". bindThumbnail compares
     * against this exact instance to decide whether to load the bundled drawable.
     */
    private static final Uri DEFAULT_IMAGE_URI = Uri.parse("android.resource://com.by.butter.camera/2130838685");
    private Uri imageUri;

    /**
     * Reads the sample image from the "image_uri" extra. Both null and empty strings fall back to
     * DEFAULT_IMAGE_URI, so imageUri is non-null once this has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String imageUri = intent.getStringExtra("image_uri");
        if (!TextUtils.isEmpty(imageUri)) {
            this.imageUri = Uri.parse(imageUri);
        } else {
            this.imageUri = DEFAULT_IMAGE_URI;
        }
    }

    /**
     * On a RefreshEvent the list is reloaded from Realm first and then refreshed, so the redraw
     * sees the new items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull RefreshEvent event) {
        loadData();
        refresh();
    }

    @Override
    protected void loadData() {
        // The query runs in a Runnable posted to the list view, so it executes on the main thread
        // after the current message.
        findViewById(R.id.list).post(new Runnable() {
            @Override
            public void run() {
                Realm realm = RealmHelper.getRealm();
                // Filters hidden by deleteFilter (visible = false) are excluded here. Sorting is
                // descending, so the highest sortIndex comes first.
                RealmResults<Filter> result = realm.where(Filter.class).equalTo("visible", true).findAll()
                        .sort("sortIndex", Sort.DESCENDING);
                // copyFromRealm gives the adapter unmanaged copies, so later edits such as
                // setSortIndex in saveOrder do not need an open transaction.
                setItems(realm.copyFromRealm(result));
            }
        });
    }

    @Override
    protected int getProductItemLayout() {
        return R.layout.filter_manager_product_item;
    }

    @Override
    protected void onPrivilegesLoaded(Privileges details) {
        // The local Filter records are updated from the server's filter list before the same list
        // is passed on to the privilege section.
        Filter.update(details.getFilters());
        setPrivileges(null, details.getFilters());
    }

    @Override
    protected boolean isSortEnabled() {
        return true;
    }

    @Override
    protected List<Product> fetchProducts() {
        return null;
    }

    @Override
    protected Product fetchProduct(String productId) {
        try {
            Response<ProductFilter> response = ApiClient.getRetrofit().create(ProductApi.class)
                    .getFilterProduct(productId).execute();
            if (response.isSuccessful()) {
                return response.body();

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Product listing is switched off for filters, so fetchProducts and openProduct are not used
     * to populate this screen.
     */
    @Override
    protected boolean showProducts() {
        return false;
    }


    @Override
    protected void openProduct(String id) {
        // Do nothing.
    }



    @Override
    protected boolean isDownloadEnabled(SimpleFilter filter) {
        return true;
    }

    /**
     * The first row is always pinned, in addition to whatever the base class pins.
     */
    @Override
    protected boolean isPinned(int position, @NonNull Identifiable idt) {
        return super.isPinned(position, idt) || position == 0;
    }

    /**
     * Only internal filters can be deleted. For those, deleteFilter hides the filter rather than
     * removing the record.
     */
    @Override
    protected boolean isDeletable(@NonNull Filter item) {
        return !item.isExternal();
    }

    /**
     * Assigns descending sort indexes so that loadData, which sorts DESCENDING, reproduces the
     * list order. For three filters [A, B, C], size is 2, so A gets 2, B gets 1 and C gets 0.
     */
    @Override
    protected void saveOrder(List ia) {
        List<Filter> filters = (List<Filter>) ia;
        int i = 0;
        int size = filters.size() - 1;
        for (Filter filter : filters) {
            filter.setSortIndex(size - i);
            i++;
        }
        Realm realm = RealmHelper.getRealm();
        realm.beginTransaction();
        realm.b(filters);
        realm.commitTransaction();
        // Reloads so the list reflects the stored order.
        loadData();
    }

    @Override
    protected void bindPrivilege(ViewHolder holder, SimpleFilter item) {
        holder.getTitleView().setText(item.getScreenName());
        holder.getRemarkView().setText(item.getRemark());

        // If a local filter with the same id exists, bindThumbnail can render a processed preview
        // when the privilege has no thumbnail URL. Otherwise the privilege URL is set directly.
        Filter filter = (Filter) findItem(item.getId());
        if (filter != null) {
            bindThumbnail(filter, item.getThumbnailUrl(), holder.getThumbnailView());
        } else {
            holder.getThumbnailView().setImageURI(item.getThumbnailUrl());
        }
    }


    @Override
    protected void bindItem(ViewHolder holder, @NonNull final Filter filter) {
        holder.getTitleView().setText(filter.getScreenName());
        // External filters show the unavailable-privilege text, and internal ones show the
        // built-in label.
        holder.getRemarkView().setText(getString(
                filter.isExternal() ? R.string.privilege_unavailable : R.string.filter_internal
        ));
        bindThumbnail(filter, filter.getThumbnailUrl(), holder.getThumbnailView());
    }


    /**
     * Chooses the thumbnail source. A non-empty URL wins. Otherwise the sample image is loaded
     * with a FilterPostprocessor that applies this filter to it. Only when imageUri is null is a
     * log line written and nothing bound.
     */
    private void bindThumbnail(@NonNull final Filter filter, @Nullable String url, ButterDraweeView view) {
        if (!TextUtils.isEmpty(url)) {
            view.setImageURI(url);
        } else if (imageUri != null) {
            // Uses a reference comparison, which holds only when onCreate assigned the constant
            // itself. In that case the drawable is loaded by resource id instead of through the
            // URI.
            ImageRequest request = (imageUri == DEFAULT_IMAGE_URI
                    ? ImageRequestBuilder.newBuilderWithResourceId(R.drawable.filter_example_img)
                    : ImageRequestBuilder.newBuilderWithSource(imageUri))
                    .setPostprocessor(new FilterPostprocessor(this, filter)).build();
            view.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).build());
        } else {
            Logger.log(TAG, "bindThumbnail: no url");
        }
    }

    @Override
    protected void confirmDelete(@NonNull final Filter filter) {
        new ButterBottomSheetDialog.Builder(context).setMessage(getString(R.string.filter_delete_prompt, filter.getName()))
                .addItem(R.string.delete, true)
                .setOnItemClickListener(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(int id) {
                        deleteFilter(filter);
                    }
                }).build().show(getSupportFragmentManager(), TAG);
    }

    /**
     * The Realm lookup happens before the transaction begins. The deletion or hiding and the
     * commit follow, and then the list is reloaded and refreshed.
     */
    private void deleteFilter(@NonNull Filter filter) {
        Realm realm = RealmHelper.getRealm();
        Filter item = realm.where(Filter.class).equalTo("id", filter.getId()).findFirst();
        realm.beginTransaction();
        // An external filter loses both its Realm record and its file, which is resolved by
        // filter.getPath() under the app's files/lut directory.
        if (filter.isExternal()) {
            item.deleteFromRealm();
            File cacheDir = new File(getFilesDir().getAbsolutePath(), "lut");
            //noinspection ResultOfMethodCallIgnored
            new File(cacheDir, filter.getPath()).delete();
        } else {
            // An internal filter is only hidden. The query in loadData filters on visible == true,
            // so the filter disappears from the list but its record remains.
            item.setVisible(false);
        }
        realm.commitTransaction();
        loadData();
        refresh();
    }
}
