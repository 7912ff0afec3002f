/*
 * Reply for a packet check, holding the packet id and whether everything can be downloaded.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

public class PacketSpecificityCheckEntity {

    /**
     * Defaults to true, so a reply without canDownloadAll reads as common.
     */
    @SerializedName("canDownloadAll")
    private boolean common = true;
    @SerializedName("packetId")
    private String packetId;

    public PacketSpecificityCheckEntity() {

    }

    public boolean isCommon() {
        return common;
    }

    public String getPacketId() {
        return packetId;
    }
}
