/*
 * Shop window model built from JSON: a click uri, an icon, a background color string and a list of
 * styled title parts. Getters turn these into what a view needs: a parsed color int, a copied
 * title list and the icon's image url.
 */
package com.by.butter.camera.entity;

import android.graphics.Color;

import app.font.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 橱窗模型
 */
public class ShopWindowEntity {

    /**
     * 点击的链接
     */
    @SerializedName("uri")
    private String mActionUri;

    /**
     * 图标实体
     */
    @SerializedName("icon")
    private ShopWindowIcon mIcon;

    /**
     * 背景颜色
     */
    @SerializedName("background")
    private String mBackgroundColorString;

    /**
     * 标题内容
     */
    @SerializedName("titleContents")
    private List<SpannableTextContent> mTitleContents;

    public String getActionUri() {
        return mActionUri;
    }

    public int getBackgroundColor() {
        // Empty string gives 0, which is transparent; otherwise "#FF0000" parses to 0xFFFF0000,
        // and a bad string makes parseColor throw.
        return StringUtils.isEmpty(mBackgroundColorString) ? 0 : Color.parseColor(mBackgroundColorString);
    }

    public List<SpannableTextContent> getTitleContents() {
        // Copies into a new list, so callers may change it without touching the parsed data; the
        // elements are shared.
        List<SpannableTextContent> spannableTextContents = new ArrayList<>();
        if (mTitleContents != null) {
            for (SpannableTextContent t :
                    mTitleContents) {
                spannableTextContents.add(t);
            }
        }
        return spannableTextContents;
    }

    public String getIconUri() {
        // Null when the JSON had no icon object.
        return mIcon == null ? null : mIcon.mImage;
    }

    public static class ShopWindowIcon {
        @SerializedName("image")
        private String mImage;
    }
}
