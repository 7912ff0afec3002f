/*
 * Gson result pairing a download URL, keyed downloadurl, with a list of Font entries.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlueDingFontResult {
    @SerializedName("downloadurl")
    public String downloadUrl;
    public List<Font> fonts;
}
