/*
 * Plain Gson holder for an article template, describing its version, download and thumbnail
 * locations and the fonts it lists; unlike Article it is not a Realm object.
 */
package com.by.butter.camera.entity;

import com.by.butter.camera.entity.privilege.Font;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleTemplate {

    @SerializedName("id")
    public String id;

    @SerializedName("version")
    public long version;

    @SerializedName("downloadUrl")
    public String downloadUrl;

    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;

    @SerializedName("meta")
    public String meta;

    @SerializedName("fonts")
    public List<Font> fonts;

}
