/*
 * Promotion details listing shape packets and font bundles, with getters that return an empty list
 * instead of null.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

//促销类型
public class PrivilegesDetails {

    /**
     * Read from the packets key; fonts below come from fontBundles.
     */
    @SerializedName("packets")
    private List<ProductShape> packets;

    @SerializedName("fontBundles")
    private List<ProductFont> fonts;

    public List<ProductShape> getPackets() {
        return packets == null ? Collections.<ProductShape>emptyList() : packets;
    }

    public List<ProductFont> getFonts() {
        return fonts == null ? Collections.<ProductFont>emptyList() : fonts;
    }
}
