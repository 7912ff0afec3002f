/*
 * Projections and selection strings for media store queries: a per-folder summary that relies on
 * SQL grouping, and per-item projections whose column order MediaItem reads by index.
 */
package app.camera.media;

import android.provider.MediaStore;

public class MediaQuery {
    public static class QuerySource {
        public static final int SOURCE_IMAGES = 0;
        public static final int SOURCE_VIDEOS = 1;
        public static final int SOURCE_ALL = 4;
    }

    public static class MediaKind {
        public static final int KIND_IMAGE = 0;
        public static final int KIND_VIDEO = 1;
        public static final int KIND_FILE = 2;
        public static final int KIND_AUDIO = 3;
        public static final int KIND_MIXED = 4;
        public static final int KIND_UNKNOWN = 5;
    }

    /**
     * MAX(_ID) gives the highest file id in each folder group, and DATA comes from a row of that
     * group.
     */
    public static final String[] BUCKET_PROJECTION = {
            // 文件夹 id
            MediaStore.Files.FileColumns.BUCKET_ID,
            // 文件夹名称
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            // 文件夹下文件数
            // 必须使用 group by bucket_id,
            // 否则不能使用 count(bucket_id)

            "COUNT(" + MediaStore.Files.FileColumns.BUCKET_ID + ")",
            "MAX(" + MediaStore.Files.FileColumns._ID + ")",
            MediaStore.Files.FileColumns.DATA
    };

    /**
     * The provider wraps the selection in parentheses, so this becomes WHERE (0=0) GROUP BY
     * (bucket_id): 0=0 keeps every row and the unmatched parentheses let GROUP BY follow.
     */
    public static final String IMAGE_SELECTION = "0=0) GROUP BY (" +
            MediaStore.Files.FileColumns.BUCKET_ID;

    public static final String VIDEO_SELECTION = "0=0) GROUP BY (" +
            MediaStore.Files.FileColumns.BUCKET_ID;

    /**
     * Wrapped the same way, it becomes WHERE (media_type=image OR media_type=video) GROUP BY
     * (bucket_id), leaving other file kinds out of the counts.
     */
    public static final String ALL_MEDIA_SELECTION =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " +
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ") GROUP BY (" +
                    MediaStore.Files.FileColumns.BUCKET_ID;

    /**
     * MediaItem.fromImageCursor reads columns 0 to 4 by position, so reordering this array changes
     * what each field receives.
     */
    public static final String[] IMAGE_PROJECTION = new String[] {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
    };

    /**
     * Same first five columns as IMAGE_PROJECTION plus DURATION at index 5, which fromVideoCursor
     * reads.
     */
    public static final String[] VIDEO_PROJECTION = new String[] {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DURATION,
    };
}
