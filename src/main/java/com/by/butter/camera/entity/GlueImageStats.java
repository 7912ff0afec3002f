/*
 * Gson result that maps total_num to total and the list key to a list of Image.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlueImageStats {
    @SerializedName("total_num")
    public int total;
    @SerializedName("list")
    public List<Image> list;
}
