/*
 * Fixed names for the content provider's data: one authority and base URI and, for each table, its
 * SQLite table name and its content URI under the base. For three tables it also gives the column
 * list a cursor is read with. Nothing here runs queries; it only builds constants once, when the
 * class loads.
 */
package com.by.butter.camera.provider;

import android.net.Uri;

/**
 * URIs and columns of the tables that {@link ButterProvider} serves under the
 * "com.daldario.camera" authority.
 */
public final class ButterContract {

    public static final String AUTHORITY = "com.daldario.camera";

    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private ButterContract() {
    }

    public static final class FontTable {
        public static final String TABLE = "Font";
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, "font");
        /** Font.fromCursor reads the columns by these positions. */
        public static final String[] ALL_COLUMNS = {
                "font_id", "name", "font_name", "font_from", "font_style", "font_author",
                "font_icon_1", "font_icon_2", "font_icon_3", "filename", "built_in",
                "download_status", "download_progress", "download_url", "size", "region",
                "unabridged"};
    }

    public static final class ShapeTable {
        public static final String TABLE = "Shape";
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, "shape");
        /** Shape.fromCursor reads the columns by these positions. */
        public static final String[] PROJECTION = {
                "icon_id", "icon_name", "thumbnail", "packet_id", "packet_name", "width", "height",
                "download_url", "file_path", "colorful"};
    }

    public static final class ProductTable {
        /**
         * The table name ProductShape and the URI path product_shape differ, so code that works by
         * table name and code that works by URI use different strings.
         */
        public static final String TABLE = "ProductShape";
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, "product_shape");
        /** ProductShape.fromCursor reads the columns by these positions. */
        public static final String[] PROJECTION = {
                "packet_id", "packet_icon", "title", "download_url", "icon_count"};
    }

    public static final class FrameTable {
        public static final String TABLE = "Frame";
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, "frame");
    }

    /**
     * This table has only a URI, with the path upload_info, and no table name or column list here.
     */
    public static final class UploadInfoTable {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI, "upload_info");
    }
}
