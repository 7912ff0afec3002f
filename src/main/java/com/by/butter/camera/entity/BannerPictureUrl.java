/*
 * Gson holder mapping a banner picture's JSON origin key to imageUrl; EMPTY has it null.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

public class BannerPictureUrl {

    public final static BannerPictureUrl EMPTY = new BannerPictureUrl();

    @SerializedName("origin")
    public String imageUrl;
}
