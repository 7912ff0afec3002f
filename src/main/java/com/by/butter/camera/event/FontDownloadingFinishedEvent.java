/*
 * Carries the name of a font whose download has finished; the constructor sets the name and
 * setFontName can replace it.
 */
package com.by.butter.camera.event;

/**
 * 字体下载完成eventbus
 */
public class FontDownloadingFinishedEvent {
    private String mFontName;

    public String getFontName() {
        return mFontName;
    }

    public void setFontName(String fontName) {
        this.mFontName = fontName;
    }

    public FontDownloadingFinishedEvent(String fontName) {
        this.mFontName = fontName;
    }

}
