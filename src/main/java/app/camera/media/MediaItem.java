/*
 * Plain holder for one image or video row from a media store cursor, with two factories that copy
 * columns by position.
 */
package app.camera.media;

import android.database.Cursor;
import android.provider.MediaStore;

public class MediaItem {
    public String id;
    public String path;
    public int mediaType;
    public int dateModified;
    public long size;
    public String mimeType;
    public long duration;

    /**
     * Reads by index, so the cursor must follow IMAGE_PROJECTION order: 0 id, 1 path, 2 size, 3
     * MIME type, 4 date modified; duration stays 0.
     */
    public static MediaItem fromImageCursor(Cursor cursor) {
        MediaItem item = new MediaItem();
        item.mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;

        item.id = cursor.getString(0);
        item.path = cursor.getString(1);
        item.dateModified = cursor.getInt(4);
        item.size = cursor.getLong(2);
        item.mimeType = cursor.getString(3);

        return item;
    }

    public static MediaItem fromVideoCursor(Cursor cursor) {
        MediaItem item = new MediaItem();
        item.mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        item.id = cursor.getString(0);
        item.path = cursor.getString(1);
        item.dateModified = cursor.getInt(4);
        // Column 5 exists only in VIDEO_PROJECTION, so this factory needs a cursor built with that
        // projection.
        item.duration = cursor.getLong(5);
        item.size = cursor.getLong(2);
        item.mimeType = cursor.getString(3);
        return item;
    }
}
