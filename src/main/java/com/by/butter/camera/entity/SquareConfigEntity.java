/*
 * Gson-mapped configuration holding a square title, a mini banner title, a nested MiniBannerMore
 * object, a benefits link and a banner looping flag.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

public class SquareConfigEntity {

    /**
     * Defaults to true. Gson builds the object through its no-argument constructor, so the
     * initializer runs and the flag stays true when the key is absent.
     */
    @SerializedName("banner_is_loop")
    private boolean mLoopBanner = true;

    @SerializedName("square_title")
    private String mSquareTitle;

    @SerializedName("minibanner_title")
    private String mMiniBannerTitle;

    @SerializedName("minibanner_more")
    private MiniBannerMore mMiniBannerMore;

    @SerializedName("butter_benefit_link")
    private String mBenefitsUrl;

    public boolean isLoopBanner() {
        return mLoopBanner;
    }

    public void setLoopBanner(boolean loopBanner) {
        this.mLoopBanner = loopBanner;
    }

    public String getSquareTitle() {
        return mSquareTitle;
    }

    public void setSquareTitle(String squareTitle) {
        this.mSquareTitle = squareTitle;
    }

    public String getMiniBannerTitle() {
        return mMiniBannerTitle;
    }

    public void setMiniBannerTitle(String miniBannerTitle) {
        this.mMiniBannerTitle = miniBannerTitle;
    }

    public MiniBannerMore getMiniBannerMore() {
        return mMiniBannerMore;
    }

    public void setMiniBannerMore(MiniBannerMore miniBannerMore) {
        this.mMiniBannerMore = miniBannerMore;
    }

    public String getBenefitsUrl() {
        return mBenefitsUrl;
    }

    /**
     * The setter name differs from getBenefitsUrl, but both read and write mBenefitsUrl.
     */
    public void setBenefitUrl(String url) {
        this.mBenefitsUrl = url;
    }

    /**
     * Nested object under the minibanner_more key, with its own link and title keys. The outer
     * field stays null when that key is missing.
     */
    public static class MiniBannerMore {


        @SerializedName("minibanner_more_link")
        private String mMiniBannerMoreLink;

        @SerializedName("minibanner_more_title")
        private String mMiniBannerMoreTitle;

        public String getMiniBannerMoreTitle() {
            return mMiniBannerMoreTitle;
        }

        public void setMiniBannerMoreTitle(String miniBannerMoreTitle) {
            this.mMiniBannerMoreTitle = miniBannerMoreTitle;
        }

        public String getMiniBannerMoreLink() {
            return mMiniBannerMoreLink;
        }

        public void setMiniBannerMoreLink(String miniBannerMoreLink) {
            this.mMiniBannerMoreLink = miniBannerMoreLink;
        }
    }
}
