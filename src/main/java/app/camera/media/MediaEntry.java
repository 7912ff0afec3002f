package app.camera.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.by.butter.camera.R;

import java.io.File;

/**
 * One media folder (bucket) of the album list: read from a row of MediaQuery.BUCKET_PROJECTION, or
 * one of the special all / online / camera entries. The thumbnail of the all and online entries
 * arrives later, so they start loading.
 */
public class MediaEntry {
    public String id;
    public Uri uri;
    public String title;
    public boolean loading;

    /**
     * Reads bucket id 0, name 1 and the newest row's file path 4; a row without a
     * path gives null.
     */
    public static final CursorMapper<MediaEntry> mapper = new CursorMapper<MediaEntry>() {
        @Override
        public MediaEntry read(Cursor cursor) {
            String path = cursor.getString(4);
            if (path == null) {
                return null;
            }
            MediaEntry entry = new MediaEntry();
            entry.id = cursor.getString(0);
            entry.title = cursor.getString(1);
            entry.uri = Uri.fromFile(new File(path));
            return entry;
        }
    };

    public static MediaEntry createAllBucket(Context context) {
        return special("all_album", context.getString(R.string.all_images), Uri.EMPTY, true);
    }

    public static MediaEntry createOnlineBucket(Context context) {
        return special("online_album", context.getString(R.string.online_album), Uri.EMPTY, true);
    }

    public static MediaEntry createCameraBucket(Context context) {
        return special("camera_album", context.getString(R.string.camera_album),
                Uri.parse("res:///" + R.drawable.album_btn_camera), false);
    }

    private static MediaEntry special(String id, String title, Uri uri, boolean loading) {
        MediaEntry entry = new MediaEntry();
        entry.id = id;
        entry.title = title;
        entry.uri = uri;
        entry.loading = loading;
        return entry;
    }

    @Override
    public String toString() {
        return "MediaEntry{id=" + id + ", title=" + title + ", uri=" + uri + "}";
    }

    public interface CursorMapper<T> {
        T read(Cursor cursor);
    }
}
