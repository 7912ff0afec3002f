/*
 * Base for items that carry a price, a preview, a picurl entity and download flags; Gson can read
 * them through the annotations, or parse can read them by hand. fromJson picks the concrete
 * subclass: an object without a non-empty packetid becomes a ProductFont, and any other object
 * becomes a ProductShape.
 */
package com.by.butter.camera.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class Product implements Serializable {
    protected String price;
    @SerializedName("list_pic")
    protected String preview;
    @SerializedName("picurl")
    protected PicurlEntity picurlEntity;
    protected boolean needToDownload;
    @SerializedName("is_download")
    protected int isDownload;

    public String getPrice() {
        return price;
    }

    public Product setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getPreview() {
        return preview;
    }

    public Product setPreview(String preview) {
        this.preview = preview;
        return this;
    }

    public PicurlEntity getPicurlEntity() {
        return picurlEntity;
    }

    public Product setPicurlEntity(PicurlEntity picurlEntity) {
        this.picurlEntity = picurlEntity;
        return this;
    }

    public boolean isNeedToDownload() {
        return needToDownload;
    }

    public Product setNeedToDownload(boolean needToDownload) {
        this.needToDownload = needToDownload;
        return this;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public Product setIsDownload(int isDownload) {
        this.isDownload = isDownload;
        return this;
    }

    /**
     * Fills the shared fields with org.json opt getters, so absent keys give empty strings or 0
     * instead of throwing. picurl is read as text, which for a nested object is its JSON string,
     * and fastjson parses it again; a fastjson error is only logged and leaves picurlEntity null.
     * needToDownload is not set here.
     */
    protected void parse(JSONObject jobj) {
        price = jobj.optString("price");
        preview = jobj.optString("list_pic");
        String picurl = jobj.optString("picurl");
        if (!TextUtils.isEmpty(picurl)) {
            try {
                picurlEntity = JSON.parseObject(picurl, PicurlEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        isDownload = jobj.optInt("is_download");
    }

    /**
     * Returns null when data is not valid JSON or when a subclass parser throws either kind of
     * JSONException. The org.json exception is named in full because the fastjson class of the
     * same name is imported.
     */
    public static Product fromJson(String data) {
        Product product = null;
        try {
            JSONObject jobj = new JSONObject(data);
            if (TextUtils.isEmpty(jobj.optString("packetid"))) {
                product = ProductFont.fromJson(jobj);
            } else {
                product = ProductShape.fromJson(jobj);
            }
        } catch (org.json.JSONException | JSONException e) {
            e.printStackTrace();
        }
        return product;
    }
}
