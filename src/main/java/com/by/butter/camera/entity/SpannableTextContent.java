/*
 * One styled piece of text with content, a color string, an action uri and a style int. It is read
 * from JSON or built in code through setters that return this for chaining.
 */
package com.by.butter.camera.entity;

import android.graphics.Color;

import app.font.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 文本内容分割
 */
public class SpannableTextContent {

    @SerializedName("content")
    private String content;
    @SerializedName("color")
    private String color;
    @SerializedName("uri")
    private String actionUri;
    @SerializedName("style")
    private int style;

    public SpannableTextContent() {
    }

    public String getContent() {
        return content;
    }

    /**
     * Null when no color is set or the string cannot be parsed; the exception is printed, not
     * thrown.
     */
    public Integer getColor() {
        Integer cl = null;
        if (!StringUtils.isEmpty(color)) {
            try {
                cl = Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cl;
    }

    public int getStyle() {
        return style;
    }

    public String getActionUri() {
        return actionUri;
    }

    // --------builder---------
    public SpannableTextContent setContent(String content) {
        this.content = content;
        return this;
    }

    public SpannableTextContent setColor(String color) {
        this.color = color;
        return this;
    }

    public SpannableTextContent setColor(int color) {
        // Writes eight hex digits, alpha first, so 0xFFFF0000 becomes "#FFFF0000" and getColor
        // reads back the same int.
        this.color = String.format("#%08X", (0xFFFFFFFF & color));
        return this;
    }

    public SpannableTextContent setActionUri(String actionUri) {
        this.actionUri = actionUri;
        return this;
    }

    public SpannableTextContent setStyle(int style) {
        this.style = style;
        return this;
    }


}
