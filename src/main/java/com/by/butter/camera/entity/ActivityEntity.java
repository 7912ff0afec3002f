/*
 * Holds one activity as a serializable bean. It carries a title, content, time text, participant
 * count, related image ID, picture URLs, template image, share title, user, web link and a kind
 * flag. Each field is reached only through its getter and setter, which store and return the value
 * as given, with no checks and no copying.
 */
package com.by.butter.camera.entity;

public class ActivityEntity extends BaseEntity {
    /**
     * These are the values for type. FORMATION is 0 and PROJECT is 1, and a new object starts as
     * FORMATION.
     */
    public static final int FORMATION = 0;
    public static final int PROJECT = 1;
    private String web_link;
    private int type = FORMATION;
    private String activity_title;
    private String activity_content;
    private String admin_time;
    /**
     * The participant count is kept as text, not as a number, so callers must parse it before
     * doing any arithmetic.
     */
    private String join_usernum;
    private String related_imgid;
    private PicurlEntity picurl;
    private Image templet;
    private String share_title;
    /**
     * The user is attached to the activity as a whole UserEntity object rather than as an ID.
     */
    private UserEntity user;

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setActivity_content(String activity_content) {
        this.activity_content = activity_content;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public void setAdmin_time(String admin_time) {
        this.admin_time = admin_time;
    }

    public void setJoin_usernum(String join_usernum) {
        this.join_usernum = join_usernum;
    }

    public void setPicurl(PicurlEntity picurl) {
        this.picurl = picurl;
    }

    public void setRelated_imgid(String related_imgid) {
        this.related_imgid = related_imgid;
    }

    public void setTemplet(Image templet) {
        this.templet = templet;
    }

    public Image getTemplet() {
        return templet;
    }

    public PicurlEntity getPicurl() {
        return picurl;
    }

    public String getActivity_content() {
        return activity_content;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public String getAdmin_time() {
        return admin_time;
    }

    public String getJoin_usernum() {
        return join_usernum;
    }

    public String getRelated_imgid() {
        return related_imgid;
    }

    public UserEntity getUser() {
        return user;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is stored here; nothing limits it to FORMATION or PROJECT.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getWeb_link() {
        return web_link;
    }

    public void setWeb_link(String web_link) {
        this.web_link = web_link;
    }
}
