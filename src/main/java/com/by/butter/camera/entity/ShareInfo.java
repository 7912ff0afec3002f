/*
 * Carries share data that arrives either as server JSON, read into the private fields by their
 * serialized names, or built locally through ShareInfoBuilder. The getters are the only way out.
 * The builder fills just title, content, link and picture, so a built instance has a null type and
 * no video or behavior.
 */
package com.by.butter.camera.entity;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * What to share on one platform (or, with no type, on any platform): text, link, picture and
 * video, and the behaviour the server wants reported back when the share happens.
 */
public class ShareInfo {
    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("link")
    private String link;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * Kept as a raw JsonObject, so whatever keys the server puts in the behavior pass through
     * without being bound to a class here.
     */
    @SerializedName("behavior")
    private JsonObject behaviorObject;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public JsonObject getBehaviorObject() {
        return behaviorObject;
    }

    public static class ShareInfoBuilder {
        /**
         * One instance per builder: build hands back this same object, so setters called
         * afterwards still change it.
         */
        private final ShareInfo shareInfo = new ShareInfo();

        public ShareInfoBuilder setTitle(String title) {
            shareInfo.title = title;
            return this;
        }

        public ShareInfoBuilder setContent(String content) {
            shareInfo.content = content;
            return this;
        }

        public ShareInfoBuilder setLink(String link) {
            shareInfo.link = link;
            return this;
        }

        public ShareInfoBuilder setPicture(String imageUrl) {
            shareInfo.imageUrl = imageUrl;
            return this;
        }

        public ShareInfo build() {
            return shareInfo;
        }
    }
}
