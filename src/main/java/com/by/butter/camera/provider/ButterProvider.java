/*
 * Exposes the app's SQLite tables through a content provider. Each URI path maps to a numeric
 * match code and a table name, and query, insert, update and delete look up that table name and
 * run the matching SQLiteDatabase call on it. The product_shape/with_preview path has no table and
 * is answered by a fixed join instead. Each write notifies observers of the URI it was given, and
 * insert returns a row URI only for UploadInfo. The database helper is created in onCreate, which
 * must run before the other methods.
 */
package com.by.butter.camera.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.HashMap;

public class ButterProvider extends ContentProvider {

    private static final String LOG_TAG = "ButterProvider";

    /**
     * These codes are both UriMatcher results and keys in codeToTable, so they must stay distinct;
     * a repeated code would overwrite the earlier table name in the map.
     */
    private static final int BUBBLE_CODE = 0;
    private static final int FONT_CODE = 1;
    private static final int SHAPE_CODE = 2;
    private static final int PRODUCT_SHAPE_CODE = 3;
    private static final int PRODUCT_SHAPE_PREVIEW_CODE = 4;
    private static final int FRAME_CODE = 5;
    private static final int UPLOAD_INFO_CODE = 6;
    private static final int LUT_FILTER_CODE = 7;
    @SuppressWarnings("FieldCanBeLocal")
    private DatabaseHelper databaseHelper;

    private static final UriTableMatcher matcher = new UriTableMatcher();

    static {
        matcher.addTable("bubble", BUBBLE_CODE, "Bubble");
        matcher.addTable("font", FONT_CODE, "Font");
        matcher.addTable("shape", SHAPE_CODE, "Shape");
        matcher.addTable("product_shape", PRODUCT_SHAPE_CODE, "ProductShape");
        matcher.addTable("frame", FRAME_CODE, "Frame");
        matcher.addTable("upload_info", UPLOAD_INFO_CODE, "UploadInfo");
        matcher.addTable("lut_filter", LUT_FILTER_CODE, "LutFilter");
        // This two-segment path matches separately from product_shape; its null table name makes
        // getTableName return null, so query routes this code to queryProductShapes.
        matcher.addTable("product_shape/with_preview", PRODUCT_SHAPE_PREVIEW_CODE, null);
    }

    public ButterProvider() {
    }

    @Override
    public boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor;
        // Unregistered URIs match NO_MATCH and fall into the default branch, where getTableName
        // also returns null.
        switch (matcher.match(uri)) {
            case PRODUCT_SHAPE_PREVIEW_CODE:
                cursor = queryProductShapes(db);
                break;
            default:
                cursor = db.query(matcher.getTableName(uri), projection, selection,
                        selectionArgs, null, null, sortOrder);
        }
        return cursor;
    }

    /**
     * Each ProductShape packet is joined with one thumbnail from its Shape rows; the LEFT JOIN
     * keeps packets that have no shapes, with a null packet_icon. The caller's projection,
     * selection and sort order play no part here.
     */
    private Cursor queryProductShapes(SQLiteDatabase db) {
        String query = "SELECT ProductShape.packet_id, " +
                "thumbnail AS packet_icon, " +
                "title, " +
                "download_url, " +
                "icon_count FROM " + "  ProductShape " +
                "LEFT JOIN " + "  (" + "SELECT min(sort_index), " +
                "thumbnail, " +
                "packet_id FROM Shape " +
                "GROUP BY packet_id" +
                ")  " + "USING (packet_id) " +
                "ORDER BY sort_index";
        return db.rawQuery(query, null);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // 根据URI匹配出相应的表名，然后添加数据
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        String tableName = matcher.getTableName(uri);
        // With CONFLICT_REPLACE, a row clashing on a unique key is removed and the new values
        // inserted, so writing the same key twice replaces the row instead of failing.
        long rowId = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        Uri result = null;
        // Only UploadInfo inserts get a result URI, the contract's CONTENT_URI with the row id
        // appended; for row 7 the last segment is "7". Other tables return null.
        if ("UploadInfo".equals(tableName)) {
            result = Uri.withAppendedPath(ButterContract.UploadInfoTable.CONTENT_URI, String.valueOf(rowId));
        }
        // 插入数据后，一定要通知内容观察者
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // 根据URI匹配出相应的表名，然后删除数据
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // The returned count is the number of rows removed; observers are notified even when it is
        // zero.
        int count = db.delete(matcher.getTableName(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // 根据URI匹配出相应的表名，然后更新数据
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int count = db.update(matcher.getTableName(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private static class UriTableMatcher extends UriMatcher {
        /**
         * Filled only by addTable; a lookup for NO_MATCH (-1) finds no key and yields null.
         */
        private HashMap<Integer, String> codeToTable = new HashMap<>();

        public UriTableMatcher() {
            // NO_MATCH is the code for the root node, so any URI that reaches no registered path
            // matches -1.
            super(UriMatcher.NO_MATCH);
        }

        public void addTable(String path, int code, String table) {
            // Every path is registered under the "com.daldario.camera" authority, so URIs with any
            // other authority do not match.
            this.addURI("com.daldario.camera", path, code);
            codeToTable.put(code, table);
        }

        public String getTableName(Uri uri) {
            return codeToTable.get(this.match(uri));
        }

    }

}
