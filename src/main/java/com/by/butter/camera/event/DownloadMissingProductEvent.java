/*
 * Reports the progress of fetching a missing font or shape. The category is fixed at construction,
 * while status and progress can be updated on the same instance. Status codes run from start
 * through fetching metadata, downloading and unzipping to finish (0 to 4), with 5 marking failure.
 */
package com.by.butter.camera.event;

public class DownloadMissingProductEvent {

    public static final int CATEGORY_FONT = 0;
    public static final int CATEGORY_SHAPE = 1;
    public static final int STATUS_START = 0;
    public static final int STATUS_FETCHING_META = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_UNZIPPING = 3;
    public static final int STATUS_FINISH = 4;
    public static final int STATUS_FAIL = 5;

    private int mCategory;
    private int mStatus;
    /**
     * Starts at 0 and is not set by the constructor; toString leaves it out.
     */
    private float mProgress;

    public DownloadMissingProductEvent(int category, int status) {
        mCategory = category;
        mStatus = status;
    }

    public void setProgress(float progress) {
        mProgress = progress;
    }

    public float getProgress() { return mProgress; }

    public int getCategory() {
        return mCategory;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return "DownloadMissingProductEvent" + "[cat=" + mCategory + ", status:" + mStatus + "]";
    }
}
