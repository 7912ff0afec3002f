/*
 * Represents a downloadable shape packet and moves it between three forms: parsed JSON (fromJson,
 * or Gson through the annotated fields when fetched via ShapeApi), rows of the local product table
 * (fromCursor, fromPacketId, getAllPackets), and ContentValues for writing back (toContentValues).
 * shouldDownload combines two provider queries. The packet must have a product row, and the shape
 * table must hold exactly iconCount rows whose files all exist on disk. The icon list is filled
 * only from JSON; table reads and writes carry just the five scalar columns.
 */
package com.by.butter.camera.entity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.ShapeApi;
import com.by.butter.camera.utils.FileUtils;
import com.by.butter.camera.provider.ButterContract;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ProductShape extends Product {
    private static final String TAG = "ProductShape";
    /**
     * Packet id that Shape.isLocal compares against to tell shapes of the local packet apart from
     * other shapes.
     */
    public static final String LOCAL_PACKETID = "-1";

    @SerializedName("packetid")
    private String packetId;

    @SerializedName("packet_icon")
    private String packetIcon;

    @SerializedName("title")
    private String title;

    @SerializedName("download_url")
    private String downloadUrl;

    @SerializedName("icon_count")
    private int iconCount;

    /**
     * Shape entries of the packet as delivered in JSON. They are not written by toContentValues or
     * restored by fromCursor, so a packet read from the table has this null.
     */
    @SerializedName("icon")
    private List<Shape> icon;

    public String getPacketId() {
        return packetId;
    }

    public ProductShape setPacketId(String packetId) {
        this.packetId = packetId;
        return this;
    }

    public String getPacketIcon() {
        return packetIcon;
    }

    public ProductShape setPacketIcon(String packetIcon) {
        this.packetIcon = packetIcon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ProductShape setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public ProductShape setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public int getIconCount() {
        return iconCount;
    }

    public ProductShape setIconCount(int iconCount) {
        this.iconCount = iconCount;
        return this;
    }

    public List<Shape> getIcon() {
        return icon;
    }

    public ProductShape setIcon(List<Shape> icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Builds a product-table row keyed by column name. The icon list is left out; shapes live in
     * the shape table, matched by packet_id.
     */
    public ContentValues toContentValues() {

        ContentValues contentValues = new ContentValues();
        contentValues.put("packet_id", packetId);
        contentValues.put("packet_icon", packetIcon);
        contentValues.put("title", title);
        contentValues.put("download_url", downloadUrl);
        contentValues.put("icon_count", iconCount);

        return contentValues;
    }

    /**
     * The superclass parse(jo) runs first, then the packet fields are read with opt* getters,
     * which yield defaults instead of throwing on missing keys. A fastjson JSONException while
     * parsing the icon array makes the whole result null.
     */
    public static ProductShape fromJson(JSONObject jo) {
        ProductShape productShape = null;
        try {
            productShape = new ProductShape();
            productShape.parse(jo);
            productShape.setPacketId(jo.optString("packetid"));
            productShape.setPacketIcon(jo.optString("packet_icon"));
            productShape.setTitle(jo.optString("title"));
            productShape.setDownloadUrl(jo.optString("download_url"));
            productShape.setIconCount(jo.optInt("icon_count"));
            // The icon value is taken back as a string and re-parsed by fastjson into Shape
            // objects, using the @JSONField names declared on Shape.
            productShape.setIcon(JSON.parseArray(jo.optString("icon"), Shape.class));
        } catch (JSONException e) {
            e.printStackTrace();
            productShape = null;
        }
        return productShape;
    }


    /**
     * Reads columns by position, so it relies on the cursor's projection listing packet_id,
     * packet_icon, title, download_url and icon_count in that order. It does not move the cursor;
     * the caller positions it.
     */
    public static ProductShape fromCursor(Cursor cursor) {
        ProductShape productShape = new ProductShape();
        productShape.setPacketId(cursor.getString(0));
        productShape.setPacketIcon(cursor.getString(1));
        productShape.setTitle(cursor.getString(2));
        productShape.setDownloadUrl(cursor.getString(3));
        productShape.setIconCount(cursor.getInt(4));
        return productShape;
    }

    /**
     * Returns the first product row whose packet_id matches, or null when no row matches.
     */
    public static ProductShape fromPacketId(Context context, String packetId) {

        ProductShape productShape = null;

        ContentResolver contentResolver = context.getContentResolver();

        Cursor productCursor = contentResolver.query(ButterContract.ProductTable.CONTENT_URI, ButterContract.ProductTable.PROJECTION, "packet_id=?", new String[]{packetId}, null);

        assert productCursor != null;

        try {

            if (productCursor.moveToNext()) {

                productShape = fromCursor(productCursor);

            }

        } finally {

            // Closed in finally so the cursor is released even if fromCursor throws.
            productCursor.close();
        }

        return productShape;
    }

    /**
     * Runs the ShapeApi call synchronously on the calling thread. An IOException or
     * NullPointerException is printed and turned into a null return.
     */
    public static ProductShape fromPacketIdCloud(String packetId) {

        ShapeApi shapeApi = ApiClient.getInstance().create(ShapeApi.class);
        Call<ProductShape> call = shapeApi.getProductShape(packetId);

        ProductShape productShape = null;

        try {
            productShape = call.a().f();
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }

        return productShape;
    }

    public static List<ProductShape> getAllPacketsWithPreview(Context context) {
        // Same query as the one-argument getAllPackets, but against the content URI with the
        // with_preview path segment appended. What rows come back for that URI is decided by the
        // provider.
        return getAllPackets(context, Uri.withAppendedPath(ButterContract.ProductTable.CONTENT_URI, "with_preview"));
    }

    public static List<ProductShape> getAllPackets(Context context) {
        return getAllPackets(context, ButterContract.ProductTable.CONTENT_URI);
    }

    /**
     * Collects every product row for the given URI into a new list, ordered by sort_index. The
     * list is empty when the query returns no rows.
     */
    private static List<ProductShape> getAllPackets(Context context, Uri uri) {
        List<ProductShape> productShapes = new ArrayList<>();

        ContentResolver contentResolver = context.getContentResolver();
        Cursor productCursor = contentResolver.query(uri, ButterContract.ProductTable.PROJECTION, null, null, "sort_index");

        assert productCursor != null;

        try {

            while (productCursor.moveToNext()) {
                ProductShape productShape = fromCursor(productCursor);
                productShapes.add(productShape);
            }

        } finally {
            productCursor.close();
        }

        return productShapes;
    }

    /**
     * True when the packet has no product row or its shapes are incomplete. The || short-circuits,
     * so the shape table is queried only when the product row exists.
     */
    public boolean shouldDownload(Context context) {

        return !inProductList(context, packetId) || !shapesAllDownloaded(context, packetId, iconCount);

    }

    /**
     * For example, with iconCount 12: twelve rows whose files all exist give true; eleven rows, or
     * twelve rows with one missing file, give false. With iconCount 0 and no rows the result is
     * true.
     */
    private static boolean shapesAllDownloaded(Context context, String packetId, int iconCount) {
        ContentResolver contentResolver = context.getContentResolver();

        String selection = "packet_id=?";
        String[] selectionArgs = new String[1];
        selectionArgs[0] = packetId;
        String[] projection = new String[1];
        projection[0] = "file_path";

        Cursor cursor = contentResolver.query(ButterContract.ShapeTable.CONTENT_URI, projection, selection, selectionArgs, null);

        assert cursor != null;

        try {

            // The row count is taken before iterating, because the loop may return early on the
            // first missing file.
            long ratio = cursor.getCount();

            // every stored shape file must exist and the row count must match the packet's icon count
            while (cursor.moveToNext()) {
                // Each stored path is resolved through FileUtils.toAbsolutePath before the
                // existence check.
                File iconFile = new File(FileUtils.toAbsolutePath(cursor.getString(0)));
                if (!iconFile.exists()) {
                    return false;
                }
            }

            return ratio == iconCount;

        } finally {
            cursor.close();
        }
    }

    /**
     * Only the row count matters; any matching row makes this true.
     */
    private boolean inProductList(Context context, String packetId) {
        ContentResolver contentResolver = context.getContentResolver();

        String selection = "packet_id=?";
        String[] selectionArgs = new String[1];
        selectionArgs[0] = packetId;
        Cursor productCursor = contentResolver.query(ButterContract.ProductTable.CONTENT_URI, ButterContract.ProductTable.PROJECTION, selection, selectionArgs, null);

        assert productCursor != null;

        try {
            return productCursor.getCount() > 0;
        } finally {
            productCursor.close();
        }


    }

}
