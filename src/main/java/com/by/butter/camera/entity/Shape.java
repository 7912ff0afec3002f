/*
 * Each field carries both a Gson @SerializedName and a fastjson @JSONField with the same key, so
 * either library fills the same Shape; ProductShape.fromJson uses fastjson for its icon array.
 * fromCursor maps the shape table by column position, and toContentValues maps it by column name.
 * fromIconName looks up a single row by icon_name through the content resolver. toContentValues
 * writes sort_index and hidden, which fromCursor never reads back, and packetIcon, packetIconCount
 * and packetDownloadUrl are never stored.
 */
package com.by.butter.camera.entity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.by.butter.camera.provider.ButterContract;
import com.google.gson.annotations.SerializedName;

/*
 * A single shape icon, read from the remote JSON icon entries or from the local shape table.
 */
public class Shape {
    @SerializedName("icon_id")
    @JSONField(name = "icon_id")
    private String iconId;

    @SerializedName("icon_name")
    @JSONField(name = "icon_name")
    private String iconName;

    @SerializedName("download_url")
    @JSONField(name = "download_url")
    private String downloadUrl;

    @SerializedName("file_path")
    @JSONField(name = "file_path")
    private String filePath;

    /**
     * The JSON key thumbtail fills this field, while toContentValues writes it to the thumbnail
     * column.
     */
    @SerializedName("thumbtail")
    @JSONField(name = "thumbtail")
    private String thumbnail;

    /**
     * Width and height stay strings in JSON, in the object and in the table.
     */
    @SerializedName("width")
    @JSONField(name = "width")
    private String width;

    @SerializedName("height")
    @JSONField(name = "height")
    private String height;

    @SerializedName("packetid")
    @JSONField(name = "packetid")
    private String packetId;

    @SerializedName("packet_icon")
    @JSONField(name = "packet_icon")
    private String packetIcon;

    @SerializedName("packetname")
    @JSONField(name = "packetname")
    private String packetName;

    /**
     * Integer stored in the colorful column and read from cursor position 9.
     */
    @SerializedName("colorful")
    @JSONField(name = "colorful")
    private int colorful;

    /**
     * Written to the sort_index column; fromCursor does not read it, so it stays 0 on shapes
     * loaded from the table.
     */
    @SerializedName("index")
    @JSONField(name = "index")
    private int index;

    /**
     * Packet-level count carried in each shape's JSON; it is not written to the table.
     */
    @SerializedName("packeticon_count")
    @JSONField(name = "packeticon_count")
    private int packetIconCount;

    @SerializedName("packetdownloadurl")
    @JSONField(name = "packetdownloadurl")
    private String packetDownloadUrl;

    /**
     * Written to the hidden column; fromCursor leaves it at 0.
     */
    @SerializedName("hidden")
    @JSONField(name = "hidden")
    private int hidden;

    public String getPacketIcon() {
        return packetIcon;
    }

    public Shape setPacketIcon(String packetIcon) {
        this.packetIcon = packetIcon;
        return this;
    }

    public String getIconId() {
        return iconId;
    }

    public Shape setIconId(String iconId) {
        this.iconId = iconId;
        return this;
    }

    public String getPacketId() {
        return packetId;
    }

    public Shape setPacketId(String packetId) {
        this.packetId = packetId;
        return this;
    }

    public String getWidth() {
        return width;
    }

    public Shape setWidth(String width) {
        this.width = width;
        return this;
    }

    public String getHeight() {
        return height;
    }

    public Shape setHeight(String height) {
        this.height = height;
        return this;
    }

    public String getIconName() {
        return iconName;
    }

    public Shape setIconName(String iconName) {
        this.iconName = iconName;
        return this;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Shape setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public String getPacketName() {
        return packetName;
    }

    public Shape setPacketName(String packetName) {
        this.packetName = packetName;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Shape setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public Shape setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public int getHidden() {
        return hidden;
    }

    public Shape setHidden(int hidden) {
        this.hidden = hidden;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public Shape setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * String.valueOf turns a null packetId into "null", so a shape with no packet id is never
     * local. Only an id exactly equal to LOCAL_PACKETID matches.
     */
    public boolean isLocal() {
        return TextUtils.equals(ProductShape.LOCAL_PACKETID, String.valueOf(packetId));
    }

    public int getColorful() {
        return colorful;
    }

    public Shape setColorful(int colorful) {
        this.colorful = colorful;
        return this;
    }

    public int getPacketIconCount() {
        return packetIconCount;
    }

    public Shape setPacketIconCount(int packetIconCount) {
        this.packetIconCount = packetIconCount;
        return this;
    }

    public String getPacketDownloadUrl() {
        return packetDownloadUrl;
    }

    public Shape setPacketDownloadUrl(String packetDownloadUrl) {
        this.packetDownloadUrl = packetDownloadUrl;
        return this;
    }

    /**
     * Reads by position, so it relies on ShapeTable.PROJECTION placing file_path at 8 and colorful
     * at 9, after the eight text columns. The chain order differs from the column order, but each
     * setter reads its own index. It does not move the cursor.
     */
    public static Shape fromCursor(Cursor cursor) {
        return new Shape()
                .setIconId(cursor.getString(0))
                .setIconName(cursor.getString(1))
                .setThumbnail(cursor.getString(2))
                .setPacketId(cursor.getString(3))
                .setPacketName(cursor.getString(4))
                .setWidth(cursor.getString(5))
                .setHeight(cursor.getString(6))
                .setDownloadUrl(cursor.getString(7))
                .setColorful(cursor.getInt(9))
                .setFilePath(cursor.getString(8));
    }

    /**
     * The column names packet_id, packet_name and sort_index differ from the JSON keys, so a table
     * row and the server JSON are not interchangeable.
     */
    public ContentValues toContentValues() {

        ContentValues contentValues = new ContentValues();
        contentValues.put("icon_id", iconId);
        contentValues.put("icon_name", iconName);
        contentValues.put("thumbnail", thumbnail);
        contentValues.put("packet_id", packetId);
        contentValues.put("packet_name", packetName);
        contentValues.put("width", width);
        contentValues.put("height", height);
        contentValues.put("download_url", downloadUrl);
        contentValues.put("file_path", filePath);
        contentValues.put("colorful", colorful);
        contentValues.put("sort_index", index);
        contentValues.put("hidden", hidden);
        return contentValues;
    }

    /**
     * Returns the first shape whose icon_name equals key, or null when the query yields no cursor
     * or no row.
     */
    public static Shape fromIconName(Context context, String key) {

        Shape shape = null;

        ContentResolver contentResolver = context.getContentResolver();
        String selection = "icon_name=?";
        String[] selectionArgs = new String[1];
        selectionArgs[0] = key;

        Cursor shapeCursor = contentResolver.query(ButterContract.ShapeTable.CONTENT_URI, ButterContract.ShapeTable.PROJECTION, selection, selectionArgs, null);

        if (shapeCursor == null) {
            return shape;
        }

        try {
            if (shapeCursor.moveToNext()) {
                shape = fromCursor(shapeCursor);
            }
        } finally {
            // Closed in finally so the cursor is released even if fromCursor throws.
            shapeCursor.close();
        }

        return shape;
    }

}
