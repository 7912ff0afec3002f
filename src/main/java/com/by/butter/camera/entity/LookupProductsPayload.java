/*
 * Parses a JSON payload into font, shape and filter product lists. get is the only way in: it
 * gives null for null, empty or malformed input, and otherwise an instance whose getters never
 * return null.
 */
package com.by.butter.camera.entity;

import android.text.TextUtils;

import com.by.butter.camera.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class LookupProductsPayload {

    private static final String TAG = "LookupProductsPayload";

    @SerializedName("fontProducts") private List<ProductFont> fontProducts;
    @SerializedName("shapeProducts") private List<ProductShape> shapeProducts;
    /**
     * Filled from the filterProducts key even though the field is named filters.
     */
    @SerializedName("filterProducts") private List<Filter> filters;

    /**
     * JsonParseException also covers syntax errors, and the full payload is logged before parsing.
     */
    public static LookupProductsPayload get(String payload) {
        LookupProductsPayload pack = null;

        if (!TextUtils.isEmpty(payload)) {
            Logger.log(TAG, "get: payload = " + payload);
            try {
                pack = new Gson().fromJson(payload, LookupProductsPayload.class);
            } catch (JsonParseException e) {
                Logger.log(TAG, "gson error : " + e.getMessage());
                pack = null;
            }
        }

        return pack;
    }

    public List<ProductFont> getFontProducts() {
        // Absent key yields an immutable empty list, so callers must not add to it.
        return fontProducts == null ? Collections.<ProductFont>emptyList() : fontProducts;
    }

    public List<ProductShape> getShapeProducts() {
        return shapeProducts == null ? Collections.<ProductShape>emptyList() : shapeProducts;
    }

    public List<Filter> getFilters() {
        return filters == null ? Collections.<Filter>emptyList() : filters;
    }
}
