/*
 * Holds a name read from the JSON name key and exposes it read-only.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

public class ImageCollectionInfo {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
