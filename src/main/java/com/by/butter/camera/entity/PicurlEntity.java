/*
 * Set of picurl strings for one image, used as Image.picurl and as Product.picurlEntity. No field
 * is annotated, so each one is read from the JSON key with the same name. The fields are public
 * and also have accessors, and both fastjson, in Product.parse, and Gson can fill them.
 */
package com.by.butter.camera.entity;

public class PicurlEntity extends BaseEntity {
    /**
     * origin and the size-named fields are kept exactly as the JSON spells them, so renaming any
     * field breaks the key mapping for both parsers.
     */
    public String origin;
    public String a640x320;
    public String picurl_1;
    public String picurl_2;
    public String picurl_3;
    public String picurl_4;
    public String x1000;
    public String x210;
    public String x316;
    public String x480;
    public String x640;

    public void setA640x320(String a640x320) {
        this.a640x320 = a640x320;
    }

    public void setPicurl_1(String picurl_1) {
        this.picurl_1 = picurl_1;
    }

    public void setPicurl_2(String picurl_2) {
        this.picurl_2 = picurl_2;
    }

    public void setPicurl_3(String picurl_3) {
        this.picurl_3 = picurl_3;
    }

    public void setPicurl_4(String picurl_4) {
        this.picurl_4 = picurl_4;
    }

    public String getPicurl_1() {
        return picurl_1;
    }

    public String getPicurl_2() {
        return picurl_2;
    }

    public String getPicurl_3() {
        return picurl_3;
    }

    public String getPicurl_4() {
        return picurl_4;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }

    public void setX1000(String x1000) {
        this.x1000 = x1000;
    }

    public void setX210(String x210) {
        this.x210 = x210;
    }

    public void setX316(String x316) {
        this.x316 = x316;
    }

    public void setX480(String x480) {
        this.x480 = x480;
    }

    public void setX640(String x640) {
        this.x640 = x640;
    }

    public String getX1000() {
        return x1000;
    }

    public String getX210() {
        return x210;
    }

    public String getX316() {
        return x316;
    }

    public String getX480() {
        return x480;
    }

    public String getX640() {
        return x640;
    }

    public String getA640x320() {
        return a640x320;
    }
}
