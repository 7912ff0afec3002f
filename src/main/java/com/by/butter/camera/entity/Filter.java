/*
 * Describes one image filter: its ID, asset file name, display name, default and current strength,
 * and visibility flag. fromCursor builds a filter from a database row. The strength can be changed
 * and reset, and getFilterRes decodes the filter's image from the app assets.
 */
package com.by.butter.camera.entity;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从Assets中读取的滤镜
 */
public class Filter {
    /* 滤镜的ID */
    private final int mId;

    /* 滤镜文件名 */
    private final String mFileName;

    private final String mDisplayName;

    private final float mDefaultStrength;

    private float mStrength;

    private boolean mVisible;


    /**
     * Reads columns by position: 0 is the ID, 1 the display name, 2 the file name, 3 the default
     * strength as a whole-number percentage, and 5 the visible flag. Column 4 is not read.
     */
    public static Filter fromCursor(Cursor cursor) {
        int id = cursor.getInt(0);
        String fileName = cursor.getString(2);
        String displayName = cursor.getString(1);
        int defaultStrength = cursor.getInt(3);
        int visible = cursor.getInt(5);

        // The percentage is divided as a float, so 75 becomes 0.75. Only a stored 1 makes the
        // filter visible.
        return new Filter(id, fileName, displayName, ((float)defaultStrength / 100), visible == 1);
    }

    public Filter(int id, String fileName, String displayName, float defaultStrength, boolean visible) {
        mId = id;
        mFileName = fileName;
        mDisplayName = displayName;
        mDefaultStrength = defaultStrength;
        mVisible = visible;
        // The current strength starts at the default, so resetStrength brings back the starting
        // value.
        mStrength = mDefaultStrength;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public int getId() {
        return mId;
    }

    public float getStrength() {
        return mStrength;
    }

    public void setStrength(float strength) {
        mStrength = strength;
    }

    public float resetStrength() {
        mStrength = mDefaultStrength;

        return mStrength;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public Bitmap getFilterRes(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the image at full resolution.
        options.inSampleSize = 1;

        AssetManager am = context.getAssets();
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = am.open(this.getFileName());
            // Returns null when the asset cannot be opened or its bytes do not decode. The stream
            // is closed in every case.
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }
}
