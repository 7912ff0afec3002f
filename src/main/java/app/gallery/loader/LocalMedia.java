/*
 * Wraps a local media-store item as gallery media, turning its file path into a file URI for the
 * path, the uri and the JSON payload. The no-argument instance acts as the factory whose
 * createMedia wraps each item. Every other getter reads the wrapped item, so that item must be set
 * first.
 */
package app.gallery.loader;

import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import app.camera.media.MediaItem;

import com.by.butter.camera.gallery.media.MediaWrapper;

import com.google.gson.JsonObject;

import java.io.File;

public class LocalMedia extends MediaWrapper implements MediaFactory<MediaItem> {

    public MediaItem item;

    public LocalMedia() {
    }

    public LocalMedia(MediaItem item) {
        this.item = item;
    }

    @Override
    public MediaWrapper createMedia(@NonNull MediaItem item) {
        return new LocalMedia(item);
    }

    @Override
    public String getPath() {
        return Uri.fromFile(new File(item.path)).toString();
    }

    /**
     * A stored duration of 0 is reported as -1, the value FeedMedia also uses for an unknown
     * duration.
     */
    @Override
    public long getDuration() {
        return item.duration != 0 ? item.duration : -1;
    }

    @Override
    public String getId() {
        return item.id;
    }

    @Override
    public String getMimeType() {
        return item.mimeType;
    }

    @Override
    public String getUri() {
        return Uri.fromFile(new File(item.path)).toString();
    }

    @Override
    public long getSize() {
        return item.size;
    }

    @Override
    public int getType() {
        // An image maps to 0; every other type maps to 1.
        return item.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ? 0 : 1;
    }

    @Override
    public JsonObject toJson() {
        JsonObject payload = new JsonObject();
        payload.addProperty("url", getPath());
        return payload;
    }
}
