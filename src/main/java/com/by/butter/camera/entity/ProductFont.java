/*
 * Product holding a list of Font entries, adding an id, a name and a download URL to the shared
 * product fields. Gson can fill it through the annotations, and Product.fromJson builds it by hand
 * through fromJson when packetid is empty.
 */
package com.by.butter.camera.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

public class ProductFont extends Product {

    @SerializedName("productid")
    public String productId;
    @SerializedName("font")
    public List<Font> fonts;
    @SerializedName("downloadurl")
    public String downloadurl;

    @SerializedName("sery_name")
    public String productName;

    public String getProductId() {
        return productId;
    }

    public ProductFont setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public List<Font> getFonts() {
        return fonts;
    }

    public ProductFont setFonts(List<Font> fonts) {
        this.fonts = fonts;
        return this;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public ProductFont setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public ProductFont setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    /**
     * Runs the base parse first, then reads the font fields. Absent string keys become empty
     * strings. fonts stays null when font is absent or when fastjson cannot parse it as an array
     * of Font, and that error is only logged.
     */
    public static ProductFont fromJson(JSONObject jobj) {
        ProductFont productFont = new ProductFont();
        productFont.parse(jobj);
        productFont.productId = jobj.optString("productid");
        String font = jobj.optString("font");
        if (!TextUtils.isEmpty(font)) {
            try {
                productFont.fonts = JSON.parseArray(font, Font.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        productFont.downloadurl = jobj.optString("downloadurl");
        productFont.productName= jobj.optString("sery_name");
        return productFont;
    }
}
