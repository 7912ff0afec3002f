/*
 * Serializable banner record that pairs a picture with either an activity ID or an ad URL. Its
 * fields are public and also have plain accessors.
 */
package com.by.butter.camera.entity;

public class BannerEntity extends BaseEntity {
    /**
     * type is a String, so compare it with these "0" and "1" constants using equals, not ==.
     */
    public static final String TYPE_ACTIVITY = "0";
    public static final String TYPE_AD = "1";
    public String ad_url;

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public String getAd_url() {
        return ad_url;
    }

    public String activity_id;
    public PicurlEntity picurl;
    public String type;

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setPicurl(PicurlEntity picurl) {
        this.picurl = picurl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PicurlEntity getPicurl() {
        return picurl;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getType() {
        return type;
    }
}
