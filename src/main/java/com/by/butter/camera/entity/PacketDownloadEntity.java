/*
 * Gson holder for a packet id and a flag for whether the whole packet may be downloaded.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

public class PacketDownloadEntity {
    /**
     * Defaults to true, and Gson keeps that value when can_download_all is absent because the
     * class has a no-argument constructor.
     */
    @SerializedName("can_download_all")
    private boolean mAllDownloadable = true;

    @SerializedName("packetid")
    private String mPacketId;

    public boolean isAllDownloadable() {
        return mAllDownloadable;
    }

    public void setAllDownloadable(boolean mAllDownloadable) {
        this.mAllDownloadable = mAllDownloadable;
    }

    public String getPacketId() {
        return mPacketId;
    }

    public void setPacketId(String mPacketId) {
        this.mPacketId = mPacketId;
    }
}
