/*
 * Wraps a feed entry as gallery media, preferring its video URL over its high-resolution image URL
 * for both the path and the JSON payload. Identity is the managed id, which both equals and
 * hashCode use, so two wrappers of the same entry compare equal. The no-argument instance serves
 * as a factory whose createMedia wraps each entry.
 */
package app.gallery.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.gallery.media.MediaWrapper;

import com.google.gson.JsonObject;

public class FeedMedia extends MediaWrapper implements MediaFactory<FeedImage> {

    /**
     * Image might be contains 2 parts:
     * <ul>
     * <li>images: id, url</li>
     * <li>video: url, poster</li>
     * </ul>
     */
    public FeedImage feedImage;

    public FeedMedia() {
    }

    public FeedMedia(FeedImage feedImage) {
        this.feedImage = feedImage;
    }

    @Override
    public MediaWrapper createMedia(@NonNull FeedImage feedImage) {
        return new FeedMedia(feedImage);
    }

    /**
     * A non-empty video URL wins; an empty or null one falls back to the high-resolution image
     * URL.
     */
    @Override
    public String getPath() {
        String imageUrl = feedImage.getPictureSet().getHighUrl();
        String videoUrl = feedImage.getVideo().getUrl();
        return !TextUtils.isEmpty(videoUrl) ? videoUrl : imageUrl;
    }

    /**
     * -1 marks an unknown duration, the same value LocalMedia reports for a zero duration.
     */
    @Override
    public long getDuration() {
        return -1L;
    }

    @Override
    public String getId() {
        return feedImage.getManagedId();
    }

    @Override
    public String getMimeType() {
        return null;
    }

    @Override
    public String getUri() {
        return feedImage.getPictureSet().getThumbnailUrl();
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public int getType() {
        // Only the feed type "video" yields 1; every other type yields 0, and a null feed type
        // throws.
        return feedImage.getFeedType().equals("video") ? 1 : 0;
    }

    @Override
    public JsonObject toJson() {
        JsonObject payload = new JsonObject();
        payload.addProperty("url", feedImage.getPictureSet().getHighUrl());
        payload.addProperty("imageInfo", feedImage.getMetaJsonString());
        payload.addProperty("imageId", feedImage.getManagedId());

        String videoUrl = feedImage.getVideo().getUrl();

        // For a video, the second url put replaces the image URL with the video URL, and the image
        // URL moves to posterUrl.
        if (!TextUtils.isEmpty(videoUrl)) {
            payload.addProperty("url", videoUrl);
            payload.addProperty("posterUrl", feedImage.getPictureSet().getHighUrl());
        }

        return payload;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a FeedMedia; two null
        // ids count as equal.
        if (obj != null && FeedMedia.class == obj.getClass()) {
            FeedMedia that = (FeedMedia) obj;
            return this.getId() != null ? this.getId().equals(that.getId()) : that.getId() == null;
        }

        return false;

    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }
}
