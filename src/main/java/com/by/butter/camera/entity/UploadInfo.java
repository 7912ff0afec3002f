/*
 * Holds one queued upload and converts it to and from a database row. fromCursor builds an
 * instance by reading a Cursor at fixed column positions, and toContentValues writes the stored
 * fields under column names. Setters return the same instance so calls can be chained, except
 * setBackgroundFilePath, which returns nothing. Identity rests on id alone: equals and hashCode
 * ignore every other field, so collections treat two records with the same id as one upload.
 */
package com.by.butter.camera.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.by.butter.camera.qiniuupload.c_2;

import java.io.Serializable;

public class UploadInfo implements Serializable{

    /**
     * Row key used by equals and hashCode. fromCursor fills it from column 13, but toContentValues
     * never writes it, so a stored row's id is not set from this field.
     */
    private long id;
    private int state;// 上传状态
    private String filePath;// 上传文件路径
    private double progress;
    /**
     * Kept in memory only: neither toContentValues nor fromCursor touches it, so an instance
     * rebuilt from the database has a null callBack until setCallBack is called.
     */
    private c_2.a_2 callBack;
    private String imageInfo;
    private String fontId;
    private String ps;
    private String psOriginImageId;
    private String dingImageId;
    private String activityId;
    private String longitudeUser;
    private String latitudeUser;
    private String isPrivate;
    private String imageId;
    /**
     * Also memory-only, so an instance read back through fromCursor starts with false.
     */
    private boolean haveShownOnce;

    private String backgroundFilePath;

    public UploadInfo() {
    }

    public boolean haveShownOnce() {
        return haveShownOnce;
    }

    public UploadInfo setHaveShownOnce(boolean haveShownOnce) {
        this.haveShownOnce = haveShownOnce;
        return this;
    }

    public c_2.a_2 getCallBack() {
        return callBack;
    }

    public UploadInfo setCallBack(c_2.a_2 callBack) {
        this.callBack = callBack;
        return this;
    }

    public int getState() {
        return state;
    }

    public UploadInfo setState(int state) {
        this.state = state;
        return this;
    }


    public String getFilePath() {
        return filePath;
    }

    public UploadInfo setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public double getProgress() {
        return progress;
    }

    public UploadInfo setProgress(double progress) {
        this.progress = progress;
        return this;
    }



    public String getImageInfo() {
        return imageInfo;
    }

    public UploadInfo setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
        return this;
    }

    public String getFontId() {
        return fontId;
    }

    public UploadInfo setFontId(String fontId) {
        this.fontId = fontId;
        return this;
    }

    public String getPs() {
        return ps;
    }

    public UploadInfo setPs(String ps) {
        this.ps = ps;
        return this;
    }

    public String getPsOriginImageId() {
        return psOriginImageId;
    }

    public UploadInfo setPsOriginImageId(String psOriginImageId) {
        this.psOriginImageId = psOriginImageId;
        return this;
    }


    public String getDingImageId() {
        return dingImageId;
    }

    public UploadInfo setDingImageId(String dingImageId) {
        this.dingImageId = dingImageId;
        return this;
    }

    public String getActivityId() {
        return activityId;
    }

    public UploadInfo setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public String getLongitudeUser() {
        return longitudeUser;
    }

    public UploadInfo setLongitudeUser(String longitudeUser) {
        this.longitudeUser = longitudeUser;
        return this;
    }

    public String getLatitudeUser() {
        return latitudeUser;
    }

    public UploadInfo setLatitudeUser(String latitudeUser) {
        this.latitudeUser = latitudeUser;
        return this;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public UploadInfo setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
        return this;
    }

    public String getImageId() {
        return imageId;
    }

    public UploadInfo setImageId(String imageId) {
        this.imageId = imageId;
        return this;
    }

    public long getId() {
        return id;
    }

    public UploadInfo setId(long id) {
        this.id = id;
        return this;
    }

    public String getBackgroundFilePath() {
        return backgroundFilePath;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be used inside a setter chain.
     */
    public void setBackgroundFilePath(String backgroundFilePath) {
        this.backgroundFilePath = backgroundFilePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadInfo)) return false;

        UploadInfo that = (UploadInfo) o;

        // Only id is compared, so an instance whose state or progress has changed still equals its
        // older copy, and two fresh instances with the default id 0 are equal too.
        if (id != that.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, giving the same
        // result as Long.hashCode. For example, id 4294967297 (high half 1, low half 1) hashes to
        // 0, the same as id 0.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Columns are read by position, not by name, so the query's projection must list them in this
     * order: state, file path, progress, image info, font id, ps, ps origin image id, ding image
     * id, activity id, longitude, latitude, is private and image id at positions 0 to 12, then id
     * at 13 and background file path at 14. Any other order puts values into the wrong fields or
     * fails the type conversion.
     */
    public static UploadInfo fromCursor(Cursor cursor) {
        UploadInfo info = new UploadInfo();
        info.id = cursor.getLong(13);
        info.state = cursor.getInt(0);
        info.filePath = cursor.getString(1);
        info.progress = cursor.getDouble(2);
        info.imageInfo = cursor.getString(3);
        info.fontId = cursor.getString(4);
        info.ps = cursor.getString(5);
        info.psOriginImageId = cursor.getString(6);
        info.dingImageId = cursor.getString(7);
        info.activityId = cursor.getString(8);
        info.longitudeUser = cursor.getString(9);
        info.latitudeUser = cursor.getString(10);
        info.isPrivate = cursor.getString(11);
        info.imageId = cursor.getString(12);
        info.backgroundFilePath = cursor.getString(14);
        return info;
    }

    public ContentValues toContentValues() {
        // Writes 14 columns, leaving out id, callBack and haveShownOnce.
        ContentValues values = new ContentValues();
        values.put("state", this.state);
        values.put("file_path", this.filePath);
        values.put("progress", this.progress);
        values.put("image_info", this.imageInfo);
        values.put("font_id", this.fontId);
        values.put("ps", this.ps);
        values.put("ps_origin_image_id", this.psOriginImageId);
        values.put("ding_image_id", this.dingImageId);
        values.put("activity_id", this.activityId);
        values.put("longitude_user", this.longitudeUser);
        values.put("latitude_user", this.latitudeUser);
        values.put("is_private", this.isPrivate);
        values.put("image_id", this.imageId);
        values.put("background_file_path", this.backgroundFilePath);
        return values;
    }
}
