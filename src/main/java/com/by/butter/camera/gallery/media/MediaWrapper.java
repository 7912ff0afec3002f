package com.by.butter.camera.gallery.media;

import com.google.gson.JsonObject;

/**
 * One picture or video that the gallery lists, whatever its source (the device's media store or
 * the user's feed).
 */
public abstract class MediaWrapper {

    /** The full media: a file uri or the video/picture url. */
    public abstract String getPath();

    /** The duration in milliseconds, -1 when unknown. */
    public abstract long getDuration();

    public abstract String getId();

    public abstract String getMimeType();

    /** The uri of the thumbnail the grid shows. */
    public abstract String getUri();

    public abstract long getSize();

    /** 0 for a picture, 1 for a video. */
    public abstract int getType();

    /** What a page receives for the picked media. */
    public abstract JsonObject toJson();
}
