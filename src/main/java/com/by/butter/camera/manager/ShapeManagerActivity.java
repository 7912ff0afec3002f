/*
 * Manages downloaded shape packets and offers server packets that are not yet present locally.
 * Local packets come from ProductShape.list(true) on an AsyncTask and are passed to setItems.
 * Deleting a packet removes its content-provider row by packet id, then reloads while the activity
 * is active. fetchProducts compares the server's packet privileges with the ids of the loaded
 * items. Sorting is reported as disabled.
 */
package com.by.butter.camera.manager;

import android.os.AsyncTask;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.ProductApi;
import com.by.butter.camera.api.service.UserApi;
import com.by.butter.camera.entity.PrivilegesDetails;
import com.by.butter.camera.entity.Product;
import com.by.butter.camera.entity.ProductShape;
import com.by.butter.camera.entity.Shape;
import com.by.butter.camera.entity.privilege.Packet;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.provider.ProviderContract;
import com.by.butter.camera.utils.ThreadUtils;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.utils.dialog.ButterBottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

/**
 * 形状管理
 */

public class ShapeManagerActivity extends ManagerActivity<Packet, ProductShape> {

    private static final String TAG = "ShapeManagerActivity";

    @Override
    protected void loadData() {
        new AsyncTask<Void, Void, List<ProductShape>>() {
            @Override
            protected List<ProductShape> doInBackground(Void... params) {
                List<ProductShape> list = new ArrayList<>();
                List<ProductShape> downloadedPackets = ProductShape.list(true);
                list.addAll(downloadedPackets);
                return list;
            }

            @Override
            protected void onPostExecute(List<ProductShape> list) {
                super.onPostExecute(list);
                setItems(list);
            }
        }.execute();
    }

    @Override
    protected Product fetchProduct(String productId) {
        try {
            Response<ProductShape> response = ApiClient.getShapeRetrofit().create(ProductApi.class)
                    .getShapeProduct(productId).execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the privileges request yields nothing. Otherwise it keeps only the server
     * packets whose getId() is not among the loaded items' ids.
     */
    @Override
    protected List<Product> fetchProducts() {
        PrivilegesDetails details = ApiClient.execute(this,
                ApiClient.getRetrofit().create(UserApi.class).getPrivilegesDetails("packet"), true);
        if (details == null) {
            return null;
        }
        List<Product> result = new ArrayList<>();
        Set<String> existingPacketIds = new HashSet<>();
        for (ProductShape productShape : items) {
            existingPacketIds.add(productShape.getId());
        }
        for (ProductShape productShape : details.getPackets()) {
            if (!existingPacketIds.contains(productShape.getId())) {
                result.add(productShape);
            }
        }
        return result;
    }

    @Override
    protected void openProduct(String productId) {
        startActivity(IntentUtils.createShapeProductIntent(productId));
    }

    @Override
    protected void onPrivilegesLoaded(Privileges details) {
        // Passes the server's packet list to the privilege section, with the first argument null
        // as in the other managers.
        setPrivileges(null, details.getPackets());
    }

    @Override
    protected boolean isSortEnabled() {
        return false;
    }

    /**
     * Deletable only when the item's id equals the string "-1". A null item is never deletable.
     */
    @Override
    protected boolean isDeletable(ProductShape item) {
        return item != null && TextUtils.equals(item.getId(), "-1");
    }

    /**
     * A packet is downloadable only when it has a non-empty download URL.
     */
    @Override
    protected boolean isDownloadEnabled(Packet item) {
        return !TextUtils.isEmpty(item.getDownloadUrl());
    }

    @Override
    protected void confirmDelete(@NonNull final ProductShape collection) {
        String message = context.getString(R.string.shape_delete_prompt, collection.getTitle());
        new ButterBottomSheetDialog.Builder(context)
                .setMessage(message)
                .addItem(R.string.delete, true)
                .setOnItemClickListener(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(int id) {
                        deleteShape(collection);
                    }
                })
                .build().show(getSupportFragmentManager(), TAG);
    }

    /**
     * Runs off the main thread and deletes the provider row whose packet_id matches getPacketId().
     * The reload on the UI thread is skipped once isActive() returns false.
     */
    private void deleteShape(@NonNull final ProductShape collection) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                getContentResolver().delete(
                        ProviderContract.Packets.CONTENT_URI,
                        "packet_id=?",
                        new String[]{collection.getPacketId()}
                );
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isActive()) {
                            loadData();
                        }
                    }
                });
            }
        });
    }

    /**
     * Shapes with an empty packet id are skipped, but they still occupy a position, because the
     * index is taken from the full list with indexOf. For example, with [A (no id), B], only B is
     * saved, with index 1.
     */
    @Override
    protected void saveOrder(List ia) {
        final List<ProductShape> newOrder = (List<ProductShape>) ia;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (ProductShape shape : newOrder) {
                    String packetId = shape.getPacketId();
                    if (!TextUtils.isEmpty(packetId)) {
                        ProductShapeStatusHelper.saveSortIndex(ShapeManagerActivity.this, packetId, newOrder.indexOf(shape));
                    }
                }
                List<ProductShape> collections = ProductShape.list(true);
                setItems(collections);
                return null;
            }
        }.execute();
    }

    @Override
    protected void bindPrivilege(ViewHolder holder, Packet item) {
        holder.getTitleView().setText(item.getName());
        holder.getRemarkView().setText(item.getRemark());
        holder.getThumbnailView().setImageURI(item.getThumbnailUrl());
    }

    /**
     * The title comes from the packet. The remark is always the unavailable-privilege text.
     */
    @Override
    protected void bindItem(ViewHolder holder, @NonNull ProductShape idt) {
        holder.getTitleView().setText(idt.getTitle());
        holder.getRemarkView().setText(R.string.privilege_unavailable);
        // The thumbnail is the first icon entry's thumbnail, cast to Shape. If the icon list is
        // empty or that thumbnail is empty, the packet icon is used instead.
        String thumb = null;
        if (idt.getIcon().size() > 0) {
            thumb = ((Shape) idt.getIcon().get(0)).getThumbnail();
        }
        if (TextUtils.isEmpty(thumb)) {
            thumb = idt.getPacketIcon();
        }
        holder.getThumbnailView().setImageURI(thumb);
    }
}
