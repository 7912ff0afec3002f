/*
 * Manages the user's locally stored shape packets by filling in the hooks of ProductListActivity.
 * Loading runs in the background: packets are read from the local store, those missing icons are
 * checked against the server, and only usable ones reach setShapes. Deleting or reordering writes
 * to local storage off the main thread and then reloads through loadShapes, with each UI callback
 * first checking isAlive. Packets listed in the privileges details but not already in the list are
 * offered as available products.
 */
package com.by.butter.camera.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.PacketService;
import com.by.butter.camera.api.service.PrivilegeService;
import com.by.butter.camera.entity.PacketSpecificityCheckEntity;
import com.by.butter.camera.entity.Pageable;
import com.by.butter.camera.entity.PrivilegesDetails;
import com.by.butter.camera.entity.Product;
import com.by.butter.camera.entity.ProductShape;
import com.by.butter.camera.entity.privilege.Packet;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.provider.ProviderContract;
import com.by.butter.camera.util.DialogUtils;
import com.by.butter.camera.util.EditorIntents;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.util.ThreadHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

public class ShapeManagerActivity extends ProductListActivity<Packet, ProductShape> {
    private static final String TAG = "ShapeManagerActivity";

    @Override
    protected void loadShapes() {
        new AsyncTask<Void, Void, List<ProductShape>>() {
            @Override
            protected List<ProductShape> doInBackground(Void... params) {
                // First, get all packets from local.
                List<ProductShape> shapes = ProductShape.getAllPacketsWithLocalIconCount(ShapeManagerActivity.this);
                // Second, collect packets whose icons are not all local
                Map<String, ProductShape> shapeMap = new HashMap<>();
                for (ProductShape shape : shapes) {
                    // A packet counts as incomplete when fewer icons are stored than it declares:
                    // 3 of 5 local puts it in the map, while 5 of 5 leaves it out.
                    if (shape.getLocalIconCount() < shape.getIconCount()) {
                        shapeMap.put(shape.getId(), shape);
                    }
                }
                // Third, get packets not ready
                String[] ids = shapeMap.keySet().toArray(new String[shapeMap.size()]);
                Call<Pageable<PacketSpecificityCheckEntity>> call =
                        ApiClient.getRetrofit().create(PacketService.class).checkSpecificity(ids);
                Pageable<PacketSpecificityCheckEntity> pageable = ApiClient.execute(context, call, false);
                // If the check returns null, nothing is removed from the map, so every incomplete
                // packet is dropped from the result.
                if (pageable != null) {
                    for (PacketSpecificityCheckEntity entity : pageable.getData()) {
                        // Incomplete packets the server reports as not common leave the map and so
                        // stay in the list; common ones remain in the map and are removed below.
                        if (!entity.isCommon()) {
                            shapeMap.remove(entity.getPacketId());
                        }
                    }
                }
                // Find ready shapes
                shapes.removeAll(shapeMap.values());
                return shapes;
            }

            @Override
            protected void onPostExecute(List<ProductShape> shapes) {
                // The task can finish after the screen is gone, so its results are discarded
                // rather than applied to a dead activity.
                if (!isAlive()) {
                    return;
                }
                for (ProductShape shape : shapes) {
                    Logger.debug(TAG, shape.getTitle());
                }
                setShapes(shapes);
            }
        }.execute();
    }

    @Override
    protected Product loadProduct(String id) {
        try {
            Response<ProductShape> response =
                    ApiClient.getDirectRetrofit().create(PacketService.class).getPacket(id).a();
            return response.e() ? response.f() : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException is printed and reported to the caller as null.
        return null;
    }

    @Override
    protected List<Product> loadAvailableProducts() {
        Call<PrivilegesDetails> request = ApiClient.getRetrofit().create(PrivilegeService.class).getPrivilegesDetails("packet");
        PrivilegesDetails details = ApiClient.execute(this, request, true);
        // A failed privileges request returns null, which differs from an empty list meaning every
        // listed packet is already present.
        if (details == null) {
            return null;
        }
        List<Product> available = new ArrayList<>();
        Set<String> disabled = new HashSet<>();

        // Ids in the activity's current shapes list are excluded. For example, local ids {1,2} and
        // listed packets {1,2,3} leave only packet 3 available.
        for (ProductShape shape : shapes) {
            disabled.add(shape.getId());
        }

        for (ProductShape shape : details.getPackets()) {
            if (!disabled.contains(shape.getId())) {
                available.add(shape);
            }
        }
        return available;
    }

    @Override
    protected void confirmDelete(ProductShape shape) {
        // Deletion starts only from the dialog's confirm button, and the dialog is dismissed
        // before the background delete begins.
        DialogUtils.showConfirmDialog(context,
                context.getString(R.string.warning),
                context.getString(R.string.shape_delete_prompt, shape.getTitle()),
                context.getString(R.string.common_dialog_confirm_btn_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteShape(shape);
                    }
                });
    }

    private void deleteShape(final ProductShape shape) {
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Rows are matched on packet_id using getPacketId(), which is passed as a
                // selection argument.
                getContentResolver().delete(
                        ProviderContract.PacketTable.CONTENT_URI,
                        "packet_id=?",
                        new String[]{shape.getPacketId()});
                // The reload has to go back to the UI thread, and it is skipped if the activity is
                // no longer alive.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAlive()) {
                            loadShapes();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void openProduct(String id) {
        startActivity(EditorIntents.productDetail(id));
    }

    @Override
    protected void onPrivilegesLoaded(Privileges privileges) {
        updateList(null, privileges.getPackets());
    }

    @Override
    protected void bindPacket(ViewHolder holder, Packet packet) {
        holder.getTitleView().setText(packet.realmGet$name());
        holder.getRemarkView().setText(packet.realmGet$remark());
        holder.getImageView().setImageURI(packet.realmGet$thumbnailUrl());
    }

    @Override
    protected void bindShape(ViewHolder holder, ProductShape shape) {
        holder.getTitleView().setText(shape.getTitle());
        holder.getRemarkView().setText(R.string.privilege_unavailable);
        // Uses the first icon's thumbnail when the icon list is non-empty and that thumbnail is
        // not empty. Otherwise it uses the packet's own icon URL.
        String firstIcon = null;
        if (shape.getIcon().size() > 0) {
            firstIcon = shape.getIcon().get(0).getThumbnail();
        }
        String url = !TextUtils.isEmpty(firstIcon) ? firstIcon : shape.getPacketIcon();
        holder.getImageView().setImageURI(url);
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean isPlaceholder(ProductShape shape) {
        // A shape with id "-1" marks a placeholder entry; null never counts as one.
        return shape != null && TextUtils.equals(shape.getId(), "-1");
    }

    @Override
    protected boolean isDownloadable(Packet packet) {
        return !TextUtils.isEmpty(packet.realmGet$downloadUrl());
    }

    @Override
    protected void saveOrder(final List<ProductShape> shapes) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The new order is written in the background, then the list is reloaded from
                // storage so it reflects what was saved.
                ProductShape.reorder(context, shapes);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (isAlive()) {
                    loadShapes();
                }
            }
        }.execute();
    }

}
