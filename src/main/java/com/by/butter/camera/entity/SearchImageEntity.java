/*
 * Holds the imgid integer and the picurl string in public fields, each with a plain getter and
 * setter.
 */
package com.by.butter.camera.entity;

/**
 * 搜索中心封装的返回图片信息
 */
public class SearchImageEntity extends BaseEntity {

    public int imgid;
    public String picurl;

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
