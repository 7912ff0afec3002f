package com.by.butter.camera.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite file behind {@link ButterProvider}. It holds the tables that the app reads and writes
 * through the provider, with the columns of {@link ButterContract}. The key of each table is the
 * one its callers replace rows by (inserts use CONFLICT_REPLACE).
 */
class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "butter.db";
    private static final int DATABASE_VERSION = 1;

    DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A partial font is stored beside the full one under "<name>-partial-<image id>", so the
        // name, not the id, is what one row stands for.
        db.execSQL("CREATE TABLE Font (font_id INTEGER, name TEXT, font_name TEXT UNIQUE, "
                + "font_from TEXT, font_style TEXT, font_author TEXT, font_icon_1 TEXT, "
                + "font_icon_2 TEXT, font_icon_3 TEXT, filename TEXT, built_in INTEGER DEFAULT 0, "
                + "download_status INTEGER DEFAULT 0, download_progress INTEGER DEFAULT 0, "
                + "download_url TEXT, size INTEGER, region INTEGER, unabridged INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE Shape (icon_id TEXT, icon_name TEXT UNIQUE, thumbnail TEXT, "
                + "packet_id TEXT, packet_name TEXT, width TEXT, height TEXT, download_url TEXT, "
                + "file_path TEXT, colorful INTEGER, sort_index INTEGER, hidden INTEGER)");
        db.execSQL("CREATE TABLE ProductShape (packet_id TEXT PRIMARY KEY, packet_icon TEXT, "
                + "title TEXT, download_url TEXT, icon_count INTEGER, sort_index INTEGER)");
        db.execSQL("CREATE TABLE Frame (id TEXT PRIMARY KEY, frame_name TEXT, position INTEGER, "
                + "preview_res_name TEXT, logo_res_name TEXT, bg_res_name TEXT, id_text TEXT, "
                + "id_text_color TEXT, author_text_color TEXT, downloaded INTEGER DEFAULT 0, "
                + "download_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
