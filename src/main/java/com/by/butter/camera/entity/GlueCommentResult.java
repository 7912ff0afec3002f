/*
 * Holds a status code, with the JSON key datas mapped to data by Gson.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

public class GlueCommentResult {
    public int status;
    @SerializedName("datas")
    public String data;
}
