package app.gallery.loader;

import android.net.Uri;
import android.provider.MediaStore;

import app.camera.media.MediaItem;
import app.font.UrlUtils;

import java.net.URLConnection;

/**
 * Builds a LocalMedia from a URL, with zero size and duration and the URL as id.
 */
public class UrlMedia extends LocalMedia {
    public UrlMedia(String url) {
        super();
        item = new MediaItem();
        item.duration = 0;
        item.id = url;
        item.duration = 0;
        item.size = 0;
        item.path = Uri.parse(url).getPath();
        String mimeType = URLConnection.guessContentTypeFromName(url);
        // Only a guessed MIME type starting with "video" gives a video; anything else, including an
        // unknown type, gives an image.
        if (UrlUtils.indexOfIgnoreCase(mimeType, "video") == 0) {
            item.mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else {
            item.mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
    }
}
