/*
 * Holds up to four product picture urls, read from picurl_1 to picurl_4.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 商品图片地址
 */
public class ProductPictureUrl {

    /**
     * Shared instance whose four urls are all null.
     */
    public static final ProductPictureUrl EMPTY = new ProductPictureUrl();

    @SerializedName("picurl_1")
    public String mPicture1;

    @SerializedName("picurl_2")
    public String mPicture2;

    @SerializedName("picurl_3")
    public String mPicture3;

    @SerializedName("picurl_4")
    public String mPicture4;

}
