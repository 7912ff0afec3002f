/*
 * Describes one photo frame: its name, list position, preview, logo and background image names,
 * the id text with its colours, and nine edge and corner drawable names. fromJson builds a frame
 * from JSON, toContentValues turns it into storage columns, and fromCursor rebuilds it from a
 * database cursor. Only fromCursor marks a frame shouldAddFrame, and it fills the nine drawable
 * names only for the frame whose name matches the theme frame in AppConfig. The position getters
 * then turn those names into drawable ids through the app's resources.
 */
package com.by.butter.camera.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.by.butter.camera.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相框信息封装
 */
public class Frame {

    /**
     * Written as the id column by toContentValues; fromCursor leaves it null.
     */
    private String id;
    /**
     * Integer read from meta.position in JSON, or from cursor column 1.
     */
    private int position;
    private String name;
    /**
     * Frame框各位置的drawable资源名
     */
    private String resTopLeft;
    /**
     * This name and the seven after it, like resTopLeft, stay null unless fromCursor matched the
     * theme frame, and toContentValues writes none of them.
     */
    private String resTopCenter;
    private String resTopRight;
    private String resLeft;
    private String resCenter;
    private String resRight;
    private String resBottomLeft;
    private String resBottomCenter;
    private String resBottomRight;

    /**
     * Background, preview and logo names come from the meta object's ImageFileName keys; only
     * background is optional and becomes an empty string when absent.
     */
    private String resBackground;
    private String resPreview;
    private String resLogo;
    /**
     * 框内展示的Id文字
     */
    private String idText;
    /**
     * Id文字颜色
     */
    private String idTextColor;
    /**
     * 作者名称颜色
     */
    private String authorTextColor;

    /**
     * Taken from download_url and stored under a column of the same name.
     */
    private String resUrl;
    /**
     * Required resource_id from meta; it lives only in memory, since toContentValues does not
     * write it.
     */
    private String resId;
    /**
     * False for frames built by fromJson and true for every frame built by fromCursor.
     */
    private boolean shouldAddFrame;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResTopLeft() {
        return resTopLeft;
    }

    public void setResTopLeft(String resTopLeft) {
        this.resTopLeft = resTopLeft;
    }

    public String getResTopRight() {
        return resTopRight;
    }

    public void setResTopRight(String resTopRight) {
        this.resTopRight = resTopRight;
    }

    public String getResTopCenter() {
        return resTopCenter;
    }

    public void setResTopCenter(String resTopCenter) {
        this.resTopCenter = resTopCenter;
    }

    public String getResLeft() {
        return resLeft;
    }

    public void setResLeft(String resLeft) {
        this.resLeft = resLeft;
    }

    public String getResCenter() {
        return resCenter;
    }

    public void setResCenter(String resCenter) {
        this.resCenter = resCenter;
    }

    public String getResRight() {
        return resRight;
    }

    public void setResRight(String resRight) {
        this.resRight = resRight;
    }

    public String getResBottomLeft() {
        return resBottomLeft;
    }

    public void setResBottomLeft(String resBottomLeft) {
        this.resBottomLeft = resBottomLeft;
    }

    public String getResBottomCenter() {
        return resBottomCenter;
    }

    public void setResBottomCenter(String resBottomCenter) {
        this.resBottomCenter = resBottomCenter;
    }

    public String getResBottomRight() {
        return resBottomRight;
    }

    public void setResBottomRight(String resBottomRight) {
        this.resBottomRight = resBottomRight;
    }

    public String getIdTextColor() {
        return idTextColor;
    }

    public void setIdTextColor(String idTextColor) {
        this.idTextColor = idTextColor;
    }

    public String getAuthorTextColor() {
        return authorTextColor;
    }

    public void setAuthorTextColor(String authorTextColor) {
        this.authorTextColor = authorTextColor;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getIdText() {
        return idText;
    }

    public void setIdText(String idText) {
        this.idText = idText;
    }

    public boolean shouldAddFrame() {
        return shouldAddFrame;
    }

    public void setShouldAddFrame(boolean shouldAddFrame) {
        this.shouldAddFrame = shouldAddFrame;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getResLogo() {
        return resLogo;
    }

    public void setResLogo(String resLogo) {
        this.resLogo = resLogo;
    }

    public String getResBackground() {
        return resBackground;
    }

    public void setResBackground(String resBackground) {
        this.resBackground = resBackground;
    }

    public String getResPreview() {
        return resPreview;
    }

    public void setResPreview(String resPreview) {
        this.resPreview = resPreview;
    }

    /**
     * Looks the name up as a drawable in the caller's own package. A null name yields 0 without a
     * lookup, and Resources.getIdentifier also returns 0 when no such drawable exists, so callers
     * must treat 0 as no image.
     */
    private int getResIdByResName(Context context, String resName) {
        if (resName == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    /**
     * The nine position getters below only resolve names that fromCursor sets for the theme frame;
     * for any other frame the names stay null and lookup returns 0.
     */
    public int getTopLeftResId(Context context) {
        return getResIdByResName(context, resTopLeft);
    }

    public int getTopRightResId(Context context) {
        return getResIdByResName(context, resTopRight);
    }

    public int getTopCenterResId(Context context) {
        return getResIdByResName(context, resTopCenter);
    }

    public int getLeftResId(Context context) {
        return getResIdByResName(context, resLeft);
    }

    public int getRightResId(Context context) {
        return getResIdByResName(context, resRight);
    }

    public int getCenterResId(Context context) {
        return getResIdByResName(context, resCenter);
    }

    public int getBottomLeftResId(Context context) {
        return getResIdByResName(context, resBottomLeft);
    }

    public int getBottomRightResId(Context context) {
        return getResIdByResName(context, resBottomRight);
    }

    public int getBottomCenterResId(Context context) {
        return getResIdByResName(context, resBottomCenter);
    }

    /**
     * Reads the top-level id and the optional download_url, then parses meta, which holds JSON as
     * a string, with a second JSONObject. name, position, logoImageFileName, previewImageFileName
     * and resource_id are required: if any is missing or has the wrong type, the JSONException is
     * caught and null is returned, because the Frame is built only after every read. Optional keys
     * go through optString and become empty strings rather than null. shouldAddFrame stays false
     * and the nine position names stay null.
     */
    @Nullable
    public static Frame fromJson(JSONObject jsonObject) {
        Frame frame = null;
        try {
            String id = jsonObject.getString("id");
            String metaString = jsonObject.getString("meta");
            String resUrl = jsonObject.optString("download_url");
            JSONObject metaJson = new JSONObject(metaString);
            String name = metaJson.getString("name");
            int position = metaJson.getInt("position");
            String resLogo = metaJson.getString("logoImageFileName");
            String resBackground = metaJson.optString("backgroundImageFileName");
            String resPreview = metaJson.getString("previewImageFileName");
            String idText = metaJson.optString("idText");
            String idTextColor = metaJson.optString("idTextColor");
            String authorTextColor = metaJson.optString("authorTextColor");
            String resId = metaJson.getString("resource_id");
            frame = new Frame();
            frame.setId(id);
            frame.setPosition(position);
            frame.setName(name);
            frame.setResLogo(resLogo);
            frame.setResBackground(resBackground);
            frame.setResPreview(resPreview);
            frame.setIdText(idText);
            frame.setIdTextColor(idTextColor);
            frame.setAuthorTextColor(authorTextColor);
            frame.setResUrl(resUrl);
            frame.setResId(resId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return frame;

    }

    /**
     * Reads by column index, so the query must return name, position, preview, logo, background,
     * id text, id colour and author colour in exactly that order (0 to 7); id, resUrl and resId
     * are not read. Every frame is marked shouldAddFrame. The nine position drawable names are
     * copied in only when the name equals AppConfig's theme frame name, compared with
     * TextUtils.equals; every other frame keeps them null.
     */
    public static Frame fromCursor(Cursor cursor) {
        Frame frame = new Frame();
        frame.name = cursor.getString(0);
        frame.position = cursor.getInt(1);
        frame.resPreview = cursor.getString(2);
        frame.resLogo = cursor.getString(3);
        frame.resBackground = cursor.getString(4);
        frame.idText = cursor.getString(5);
        frame.idTextColor = cursor.getString(6);
        frame.authorTextColor = cursor.getString(7);
        frame.setShouldAddFrame(true);
        if (TextUtils.equals(frame.name, AppConfig.FrameConfig.ThemeFrame.name)) {
            frame.resTopLeft = AppConfig.FrameConfig.ThemeFrame.resTopLeft;
            frame.resTopCenter = AppConfig.FrameConfig.ThemeFrame.resTopCenter;
            frame.resTopRight = AppConfig.FrameConfig.ThemeFrame.resTopRight;
            frame.resLeft = AppConfig.FrameConfig.ThemeFrame.resLeft;
            frame.resCenter = AppConfig.FrameConfig.ThemeFrame.resCenter;
            frame.resRight = AppConfig.FrameConfig.ThemeFrame.resRight;
            frame.resBottomLeft = AppConfig.FrameConfig.ThemeFrame.resBottomLeft;
            frame.resBottomCenter = AppConfig.FrameConfig.ThemeFrame.resBottomCenter;
            frame.resBottomRight = AppConfig.FrameConfig.ThemeFrame.resBottomRight;
        }
        return frame;
    }

    /**
     * Maps the frame to storage columns and always sets downloaded to 1. shouldAddFrame, resId and
     * the nine position names are left out, and null fields are put as null values.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", getId());
        values.put("frame_name", getName());
        values.put("position", getPosition());
        values.put("preview_res_name", getResPreview());
        values.put("logo_res_name", getResLogo());
        values.put("bg_res_name", getResBackground());
        values.put("id_text", getIdText());
        values.put("id_text_color", getIdTextColor());
        values.put("author_text_color", getAuthorTextColor());
        values.put("downloaded", 1);
        values.put("download_url", getResUrl());
        return values;
    }
}
