/*
 * Gson-mapped banner entry: a link target from "uri" and an image address from "picurl", each null
 * when its key is absent.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

public class Banner {
    @SerializedName("uri")
    private String uri;

    @SerializedName("picurl")
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getUri() {
        return uri;
    }
}
