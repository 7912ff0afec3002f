/*
 * Holds one feed image record: identifiers, flags and counts kept as strings, a picurl entity,
 * author and like lists, fonts, comments and an optional video. It is Serializable, and most
 * members are plain public fields with accessors. The logic lies in two places: the aspect ratio,
 * which is decoded once from the scale entry of the img_info JSON string and then cached, and
 * equality, which depends only on imgid.
 */
package com.by.butter.camera.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class Image implements Serializable {
    /**
     * Values for the string field feed_type; compare with equals, since both sides are strings.
     */
    public static final String FEED_TYPE_NORMAL = "0";
    public static final String FEED_TYPE_OFFICIAL = "3";
    public static final String FEED_TYPE_VIDEO = "15";
    public static final String FEED_TYPE_RECOMMENDATION = "12";
    public String id;
    public String imgid;
    public String store;
    public String square;
    public String is_store;
    public String title;
    public String img_title;
    public String img_param;
    public String ps_origin_imgid;
    public String ps_origin_uid;
    public String imgid_md5;
    @Deprecated
    public String font_id;
    public String ps;
    public String is_del;
    public String is_ding;
    public String is_like;
    public String is_private;
    public String like_count;
    public String ding_count;
    public String comment;
    public String feed_type;
    public String ding_weight;
    public String admin_time;
    public String activity_id;
    public String editor_comment;
    public String img_info;
    public String latitude_user;
    public String longitude_user;
    public String store_time;
    public PicurlEntity picurl;
    public List<UserEntity> like_userlist;
    public List<Font> font;
    public List<ImageInfoEntity> img;
    public PsUserEntity ps_user;
    public List<CommentEntity> comment_list;
    public UserEntity user;
    public UserEntity official_user;
    /**
     * fastjson skips this field when serializing, so uploadInfo never appears in fastjson output
     * of an image.
     */
    @JSONField(serialize = false)
    public UploadInfo uploadInfo;
    public boolean isDing;
    public boolean isLocalData = false;
    public Video video;

    private String link;

    /**
     * Cached result of getAspectRatio; 0 means it is not yet computed.
     */
    private float aspectRatio = 0;

    /**
     * Cached packed scale, with the first number in bits 8 to 15 and the second in bits 0 to 7; 0
     * means it is not yet parsed.
     */
    private int scaleInfo = 0;

    public String filePath;

    public String getIs_store() {
        return is_store;
    }

    public void setIs_store(String is_store) {
        this.is_store = is_store;
    }

    public List<CommentEntity> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentEntity> comment_list) {
        this.comment_list = comment_list;
    }

    public void setEditor_comment(String editor_comment) {
        this.editor_comment = editor_comment;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setAdmin_time(String admin_time) {
        this.admin_time = admin_time;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDing_count(String ding_count) {
        this.ding_count = ding_count;
    }

    public void setDing_weight(String ding_weight) {
        this.ding_weight = ding_weight;
    }

    public void setFont(List<Font> font) {
        this.font = font;
    }

    public void setFont_id(String font_id) {
        this.font_id = font_id;
    }

    public void setImg_info(String img_info) {
        this.img_info = img_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg_param(String img_param) {
        this.img_param = img_param;
    }

    public void setImg_title(String img_title) {
        this.img_title = img_title;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public void setImgid_md5(String imgid_md5) {
        this.imgid_md5 = imgid_md5;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setIs_ding(String is_ding) {
        this.is_ding = is_ding;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setIs_private(String is_private) {
        this.is_private = is_private;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public void setLike_userlist(List<UserEntity> like_userlist) {
        this.like_userlist = like_userlist;
    }

    public void setPicurl(PicurlEntity picurl) {
        this.picurl = picurl;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public void setPs_origin_imgid(String ps_origin_imgid) {
        this.ps_origin_imgid = ps_origin_imgid;
    }

    public void setPs_origin_uid(String ps_origin_uid) {
        this.ps_origin_uid = ps_origin_uid;
    }

    public void setImg(List<ImageInfoEntity> img) {
        this.img = img;
    }

    public void setPs_user(PsUserEntity ps_user) {
        this.ps_user = ps_user;
    }

    public void setSquare(String square) {
        this.square = square;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public List<Font> getFont() {
        return font;
    }

    public List<UserEntity> getLike_userlist() {
        return like_userlist;
    }

    public PicurlEntity getPicurl() {
        return picurl;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getAdmin_time() {
        return admin_time;
    }

    public String getComment() {
        return comment;
    }

    public String getDing_count() {
        return ding_count;
    }

    public String getDing_weight() {
        return ding_weight;
    }

    public String getEditor_comment() {
        return editor_comment;
    }

    public String getFont_id() {
        return font_id;
    }

    /**
     * Divides the high byte of the packed scale by its low byte. For scale "4:3" the bits are
     * 0x0403, giving 4 / 3 ≈ 1.333, and the 1:1 default gives 1.0. The 1.0f factor forces float
     * division, since integer division would give 1. The divisor is at least 1 because
     * getScaleBits accepts only values from 1 to 254.
     */
    public float getAspectRatio() {
        if (aspectRatio != 0.0f) {
            return aspectRatio;
        }
        int scaleInfo = getScaleBits();
        aspectRatio = 1.0f * ((scaleInfo & 0xff00) >> 8) / (scaleInfo & 0x00ff);
        return aspectRatio;
    }

    /**
     * Parses img_info as JSON and reads its scale string as two integers separated by a colon,
     * each of which must be between 1 and 254 so it fits in one byte. For "16:9" it returns 16 <<
     * 8 | 9 = 4105.
     */
    public int getScaleBits() {
        if (scaleInfo != 0) {
            return scaleInfo;
        }
        // default ratio 1:1
        scaleInfo = (1 << 8) + 1;
        // Any failure, such as a null or non-JSON img_info or a non-numeric part, is caught and
        // leaves the 1:1 default of 257. Every result is non-zero, so parsing runs only once, and
        // later changes to img_info do not alter the cached value.
        try {
            JSONObject info = new JSONObject(img_info);
            String scale = info.optString("scale");
            if (scale != null) {
                String[] hws = scale.split(":");
                // Inputs without exactly one colon, such as "4:3:2" or a missing scale, keep the
                // default.
                if (hws.length == 2) {
                    int h = Integer.parseInt(hws[0]);
                    int w = Integer.parseInt(hws[1]);
                    // Out-of-range values such as "300:200" or "0:1" are ignored rather than
                    // clamped.
                    if ((h > 0 && h < 255) && (w > 0 && w < 255)) {
                        // The mask keeps the result within 16 bits; with both parts under 255 it
                        // changes nothing.
                        scaleInfo = (h << 8 | w) & 0xffff;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scaleInfo;
    }

    public String getImg_info() {
        return img_info;
    }

    public String getImg_param() {
        return img_param;
    }

    public String getImg_title() {
        return img_title;
    }

    public String getImgid() {
        return imgid;
    }

    public String getImgid_md5() {
        return imgid_md5;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getIs_ding() {
        return is_ding;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getIs_private() {
        return is_private;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getPs() {
        return ps;
    }

    public String getPs_origin_imgid() {
        return ps_origin_imgid;
    }

    public String getPs_origin_uid() {
        return ps_origin_uid;
    }

    public PsUserEntity getPs_user() {
        return ps_user;
    }

    public String getSquare() {
        return square;
    }

    public String getStore() {
        return store;
    }

    public UserEntity getUser() {
        return user;
    }

    public List<ImageInfoEntity> getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public boolean equals(Object object) {
        return (object == this) || ((object instanceof Image) && (((Image) object).hashCode() == hashCode()));
    }

    @Override
    public int hashCode() {
        return imgid != null ? imgid.hashCode() : 0;
    }

}
