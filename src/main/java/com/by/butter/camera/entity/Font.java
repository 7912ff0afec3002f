/*
 * Models a font, built in or downloaded, and moves it between three forms: JSON through fastjson
 * and Gson field names, content-provider rows through toContentValues and fromCursor, and lookups
 * that query FontTable through the ContentResolver and build an object from the first matching
 * row. Partial copies are named by appending "-partial-" and a version number to the original
 * name. fromFontName matches that suffix and getOriginalFontName strips it off. fromTemplate uses
 * these lookups to choose a template's font, and on the first call it records the original name on
 * the template.
 */
package com.by.butter.camera.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.by.butter.camera.provider.ButterContract.FontTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字体类
 */
public class Font implements Serializable {

    private static final String TAG = "Font";

    /**
     * Group 1 captures everything before the last "-partial-" that is followed only by digits.
     * "Foo-partial-12" gives "Foo", and because (.*) is greedy, "A-partial-1-partial-2" gives
     * "A-partial-1". The digits may be absent, so "Foo-partial-" gives "Foo".
     */
    private static Pattern PARTIAL_NAME_PATTERN = Pattern.compile("(.*)-partial-\\d*");

    /**
     * 一般用做字体的唯一ID
     */
    @JSONField(name="font_id") @SerializedName("font_id") private String id;

    /**
     * 字体显示的名称
     */
    @JSONField(name="name") @SerializedName("name") private String displayName;

    /**
     * 用户服务器字体的原名
     */
    @JSONField(name="font_name") @SerializedName("font_name") private String name;

    /**
     * 字体对应的字体文件名
     */
    @JSONField(name="filename") @SerializedName("filename") private String fileName;

    /**
     * 字体的风格描述
     */
    @JSONField(name="font_style") @SerializedName("font_style") private String style;

    /**
     * 字体的作者/版权人
     */
    @JSONField(name="font_author") @SerializedName("font_author") private String author;

    /**
     * 字体的来源
     */
    @JSONField(name="font_from") @SerializedName("font_from") private String from;

    /**
     * 字体的Icon
     */
    @JSONField(name="font_icon_1") @SerializedName("font_icon_1") private String icon;

    /**
     * 字体的Icon，当选中时使用
     */
    @JSONField(name="font_icon_2") @SerializedName("font_icon_2") private String iconSelected;

    /**
     * 字体的Icon，保留字段
     */
    @JSONField(name="font_icon_3") @SerializedName("font_icon_3") private String iconReserved;

    /**
     * 是否是内置字体
     */
    private boolean isBuiltIn;

    /**
     * 下载状态
     */
    @JSONField(name="download_status") @SerializedName("download_status") private int downloadStatus;

    /**
     * 下载进度
     */
    private int downloadProgress;
    
    /**
     * 下载网址
     */
    @JSONField(name="download_url") @SerializedName("download_url") private String downloadUrl;

    /**
     * 字体大小
     */
    @JSONField(name="size") @SerializedName("size") private int size;
    
    /**
     * 地区
     */
    @JSONField(name="region") private int region;

    /**
     * 是否是删繁的版本
     */
    private int unabridged;

    /**
     * Mapped to JSON only: toContentValues does not write it and fromCursor does not read it.
     */
    @JSONField(name="sort_index") @SerializedName("sort_index") private String sortIndex;

    /**
     * Returns the raw int. The trial lookup and fontFileExists select only rows where this value
     * equals 0.
     */
    public int isUnabridged() {
        return unabridged;
    }

    /**
     * The setters return this so that fromCursor can chain them.
     */
    public Font setIsUnabridged(int unabridged) {
        this.unabridged = unabridged;
        return this;
    }

    public int getRegion() {
        return region;
    }

    public Font setRegion(int region) {
        this.region = region;
        return this;
    }

    public String getSortIndex() {
        return sortIndex;
    }

    public Font setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
        return this;
    }

    /**
     * Integer.parseInt throws NumberFormatException when the ID is null or is not a decimal
     * number.
     */
    public int getIdInt() {
        return Integer.parseInt(id);
    }

    public String getId() {
        return id;
    }

    public Font setId(String id) {
        this.id = id;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Font setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getName() {
        return name;
    }

    public Font setName(String name) {
        this.name = name;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public Font setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public Font setFrom(String from) {
        this.from = from;
        return this;
    }

    public String getStyle() {
        return style;
    }

    public Font setStyle(String style) {
        this.style = style;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public Font setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public Font setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public Font setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
        return this;
    }

    public String getIconReserved() {
        return iconReserved;
    }

    public Font setIconReserved(String iconReserved) {
         this.iconReserved = iconReserved;
        return this;
    }

    public boolean isBuiltIn() {
        return isBuiltIn;
    }

    public Font setIsBuiltIn(boolean isBuiltIn) {
        this.isBuiltIn = isBuiltIn;
        return this;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public Font setDownloadStatus(int status) {
        downloadStatus = status;
        return this;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public Font setDownloadProgress(int progress) {
        downloadProgress = progress;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Font setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public int getSize() {
        return size;
    }

    public Font setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * The keys match the JSON names above, plus download_progress; isBuiltIn and sortIndex are not
     * written. font_id is parsed to an int, so a non-numeric ID throws here just as it does in
     * getIdInt.
     */
    public ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        v.put("font_id", Integer.parseInt(id));
        v.put("filename", fileName);
        v.put("name", displayName);
        v.put("font_name", name);
        v.put("font_style", style);
        v.put("font_author", author);
        v.put("font_from", from);
        v.put("font_icon_1", icon);
        v.put("font_icon_2", iconSelected);
        v.put("font_icon_3", iconReserved);
        v.put("download_status", downloadStatus);
        v.put("download_url", downloadUrl);
        v.put("download_progress", downloadProgress);
        v.put("size", size);
        v.put("region", region);
        v.put("unabridged", unabridged);
        return v;
    }

    /**
     * Reads by position, so the indices must follow the order of FontTable.ALL_COLUMNS, which the
     * lookups here pass as the projection. The order is: 0 ID, 1 display name, 2 font name, 3
     * source, 4 style, 5 author, 6 to 8 the three icons, 9 file name, 10 built-in flag (only 1
     * means true), 11 status, 12 progress, 13 URL, 14 size, 15 region, 16 unabridged. The ID is
     * read as an int and turned back into text.
     */
    public static Font fromCursor(Cursor c) {
        return new Font()
                .setId(String.valueOf(c.getInt(0)))
                .setDisplayName(c.getString(1))
                .setName(c.getString(2))
                .setFileName(c.getString(9))
                .setStyle(c.getString(4))
                .setAuthor(c.getString(5))
                .setIcon(c.getString(6))
                .setIconSelected(c.getString(7))
                .setIconReserved(c.getString(8))
                .setFrom(c.getString(3))
                .setDownloadStatus(c.getInt(11))
                .setDownloadProgress(c.getInt(12))
                .setDownloadUrl(c.getString(13))
                .setSize(c.getInt(14))
                .setRegion(c.getInt(15))
                .setIsUnabridged(c.getInt(16))
                .setIsBuiltIn(c.getInt(10) == 1);
    }

    /**
     * 从本地根据字体ID获取对应的Font对象
     */
    public static Font fromFontId(final Context c, int fontId) {
        // Plain lookup with no unabridged restriction.
        return fromFontId(c, fontId, false);
    }

    /**
     * 从本地根据字体ID获取对应的Font对象
     */
    public static Font fromFontId(final Context c, int fontId, boolean isTrial) {
        Font f = null;
        String trialSelection;
        // A trial lookup also requires unabridged to be 0. The ID itself is bound as a parameter.
        if(isTrial) {
            trialSelection = "font_id=?" + " AND " + "unabridged" + "=" + 0;
        }
        else {
            trialSelection = "font_id=?";
        }

        Cursor fontCursor = c.getContentResolver().query(
                FontTable.CONTENT_URI, FontTable.ALL_COLUMNS, trialSelection,
                new String[]{String.valueOf(fontId)}, null);
        try {
            // Returns null when the cursor is null or has no row. If several rows match, only the
            // first is used.
            if (fontCursor != null && fontCursor.moveToNext()) {
                f = fromCursor(fontCursor);
            }
        } finally {
            if(fontCursor != null)
                fontCursor.close();
        }

        return f;
    }

    /**
     * 通过字体名称及字体分片版本号获取字体对象
     * 下载完成，并且，如果字体做过分片，分片的版本号相同的情况下
     */
    public static Font fromFontName(final Context c, String fontPartialVersion, String fontName) {
        Font f = null;

        String[] selectionArgs;
        String selection;
        // Without a version, only the exact name matches. With a version, either the name or its
        // partial form matches; for example, name "Foo" with version "3" matches "Foo" or
        // "Foo-partial-3". No sort order is passed, so which matching row comes first is left to
        // the provider.
        if (fontPartialVersion == null) {
            selection = "font_name=?";
            selectionArgs = new String[]{fontName};
        } else {
            selection = "font_name=?" + " OR font_name = ?";
            selectionArgs = new String[]{fontName, fontName + "-partial-" + fontPartialVersion};
        }

        // Only rows whose download_status is 2 or 4 qualify.
        String trialSelection = "download_status IN (2, 4)";
        // The brackets keep the OR inside the status condition. Without them, a row with the
        // partial name would match whatever its status.
        selection = trialSelection + " AND " + "(" + selection + ")";

        Cursor fontCursor = c.getContentResolver().query(
                FontTable.CONTENT_URI, FontTable.ALL_COLUMNS, selection, selectionArgs, null
        );
        try {
            if (fontCursor != null && fontCursor.moveToNext()) {
                f = fromCursor(fontCursor);
            }
        } finally {
            if (fontCursor != null)
                fontCursor.close();
        }

        return f;
    }


    /**
     * 通过字体名称获取字体对象
     */
    public static Font fromFontName(final Context c, String fontName) {
        // Passing a null version limits the match to the exact name.
        return fromFontName(c, null, fontName);
    }

    /**
     * On the first call for a template, it copies the template's font name and ID into the
     * original fields and looks up that name. If nothing matches, it falls back to a fixed default
     * font and rewrites the template's font name and ID to that font. Later calls find the
     * original name already set and look it up instead, with no fallback, so they may return null.
     */
    public static Font fromTemplate(Context c, String fontPartialVersion, TemplateEntity templateEntity) {
        Font font;
        // 查询OriginFontName是否被赋值，如果原有字体已经被分片，则赋值OriginFontName
        if (!TextUtils.isEmpty(templateEntity.getOriginalFontName())) {
            // 通过OriginFontName作为key查询
            font = Font.fromFontName(c, fontPartialVersion, templateEntity.getOriginalFontName());
        } else {
            // 如果还没有被分片那么赋值以备后用
            templateEntity.setOriginalFontName(templateEntity.getFontName());
            templateEntity.setOriginalFontID(templateEntity.getFontID());
            // 用通常的流程确定最终使用的字体
            font = Font.fromFontName(c, fontPartialVersion, templateEntity.getFontName());
            if (font == null) {
                // The fallback font is looked up by exact name, with no version.
                font = Font.fromFontName(c, "FZLanTingHei-EL-GBK");
                templateEntity.setFontName(font.getName());
                templateEntity.setFontID(Integer.parseInt(font.getId()));
            }
        }
        return font;
    }
    
    /**
     * Returns true when at least one provider row has this file name and unabridged equal to 0,
     * and false when the cursor is null. Only the table is consulted, not the stored files.
     */
    public static boolean fontFileExists(Context c, String fileName) {
        boolean result = false;
        Cursor cursor = c.getContentResolver().query(
                FontTable.CONTENT_URI,
                FontTable.ALL_COLUMNS,
                "filename=? AND unabridged=?",
                new String[]{fileName, String.valueOf(0)},
                null);
        try {
            if (cursor != null) {
                result = cursor.getCount() > 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * 获取字体中的原字体名称。
     * 如果这个字体没有做过分片，返回Null
     */
    public static String getOriginalFontName(String fontName) {
        // The contains check filters first. A null name, a name without the marker, and a name
        // whose suffix is not all digits (such as "Foo-partial-v2") all return null.
        if (fontName != null && fontName.contains("-partial-")) {
            Matcher matcher = PARTIAL_NAME_PATTERN.matcher(fontName);
            if (matcher.matches()) {
                return matcher.group(1);
            }
        }
        return null;
    }
}
