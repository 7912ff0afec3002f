/*
 * Holds one ad placement's metadata as Gson reads it from the JSON keys placementId, link, width,
 * height and ip, and also serves as a Realm model through the realmGet$/realmSet$ pairs. The
 * public getters never touch the fields directly: each goes through its realmGet$ method, so a
 * subclass that overrides those methods supplies the values instead.
 */
package com.by.butter.camera.entity.ad;

import com.google.gson.annotations.SerializedName;

import io.realm.bu;
import io.realm.d_2;
import io.realm.internal.o;

public class AdMeta extends bu implements d_2 {

    /**
     * Shared instance made by the no-arg constructor, so its strings stay null and both sizes stay
     * 0; getAspectRatio on it computes 0.0/0.0, which is NaN.
     */
    public static final AdMeta EMPTY = new AdMeta();

    /**
     * 广告位的标识字符串
     */
    @SerializedName("placementId")
    private String placementId;

    /**
     * 广告地址
     */
    @SerializedName("link")
    private String link;

    /**
     * 广告宽度
     */
    @SerializedName("width")
    private int width;

    /**
     * 广告高度
     */
    @SerializedName("height")
    private int height;

    /**
     * IP地址
     */
    @SerializedName("ip")
    private String ip;

    public AdMeta() {
        // Realm proxy instances need their state initialised on construction
        if (this instanceof o) {
            ((o) this).W_();
        }
    }

    public String getIp() {
        return realmGet$ip();
    }

    public String getPlacementId() {
        return realmGet$placementId();
    }

    public String getLink() {
        return realmGet$link();
    }

    public int getWidth() {
        return realmGet$width();
    }

    public int getHeight() {
        return realmGet$height();
    }

    /**
     * Divides width by height in double arithmetic, so 640 by 360 gives about 1.778; a height of 0
     * gives Infinity, or NaN when the width is 0 too.
     */
    public double getAspectRatio() {
        return (double) realmGet$width() / (double) realmGet$height();
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    @Override
    public String realmGet$ip() {
        return ip;
    }

    @Override
    public String realmGet$link() {
        return link;
    }

    @Override
    public String realmGet$placementId() {
        return placementId;
    }

    @Override
    public int realmGet$width() {
        return width;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    @Override
    public void realmSet$ip(String ip) {
        this.ip = ip;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public void realmSet$placementId(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }
}
