/*
 * Holds the two banner lists of a response. The getters return an immutable empty list for an
 * absent key, so callers can iterate without null checks but cannot add to the result.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class BannerGroup {
    @SerializedName("banner")
    private List<Banner> banners;

    @SerializedName("miniBanner")
    private List<Banner> miniBanners;

    public List<Banner> getBanners() {
        return this.banners != null ? this.banners : Collections.<Banner>emptyList();
    }

    public List<Banner> getMiniBanners() {
        return this.miniBanners != null ? this.miniBanners : Collections.<Banner>emptyList();
    }
}
