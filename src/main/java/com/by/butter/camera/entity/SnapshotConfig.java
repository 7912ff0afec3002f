/*
 * User settings for snapshots: whether to save them locally and who can see them.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

public class SnapshotConfig {

    /**
     * Allowed values of mVisibility, from public to private.
     */
    public static final int VISIBILITY_ANYONE = 0;
    public static final int VISIBILITY_FANS = 1;
    public static final int VISIBILITY_JUST_ME = 2;

    @SerializedName("snapshotSaveToLocal")
    private boolean mSaveToLocal;
    @SerializedName("snapshotVisibility")
    private int mVisibility;

    public int getVisibility() {
        return mVisibility;
    }

    public boolean saveToLocal() {
        return mSaveToLocal;
    }
}
