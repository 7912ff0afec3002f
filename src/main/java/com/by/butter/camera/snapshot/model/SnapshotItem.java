package com.by.butter.camera.snapshot.model;

import com.by.butter.camera.entity.feed.UploadInfo;

import io.realm.RealmObject;

/**
 * One video of a snapshot. A video recorded here is stored under the hash of its file path
 * ({@code storedId}) with the upload that sends it; the server's id replaces it once the upload has
 * its token.
 */
public class SnapshotItem extends RealmObject {

    private String id;

    private String storedId;

    private String videoUri;

    private long createdAt;

    private int position;

    private UploadInfo uploadInfo;

    public String getId() {
        return id;
    }

    public void updateId(String id) {
        this.id = id;
    }

    public String getStoredId() {
        return storedId;
    }

    public void setStoredId(String storedId) {
        this.storedId = storedId;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public UploadInfo getUploadInfo() {
        return uploadInfo;
    }

    public void setUploadInfo(UploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }
}
