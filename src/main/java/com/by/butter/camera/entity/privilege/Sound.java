package com.by.butter.camera.entity.privilege;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.File;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A piece of music an artwork can play, in a category; path is where it was downloaded to.
 */
public class Sound extends RealmObject implements SoundItem {
    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    @SerializedName("artist")
    private String artist;

    @SerializedName("categoryId")
    private String categoryId;

    @SerializedName("name")
    private String name;

    @SerializedName("order")
    private int order;

    @SerializedName("usageType")
    private String usageType;

    private String path;

    public String getId() {
        return id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getArtist() {
        return artist;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getUsageType() {
        return usageType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isDownloaded() {
        return !TextUtils.isEmpty(path);
    }

    /**
     * The downloaded file, or null before the download.
     */
    public Uri getFileUri() {
        return isDownloaded() ? Uri.fromFile(new File(path)) : null;
    }
}
