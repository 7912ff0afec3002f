/*
 * Serializable comment record holding the comment text, its time, the comment ID, the image ID, a
 * user ID, a screen name and a full user object. The fields are public and also have plain
 * accessors, which store and return values unchanged.
 */
package com.by.butter.camera.entity;

public class CommentEntity extends BaseEntity {
    public String admin_time;
    public String content;
    public String id;
    public String imgid;
    public String screen_name;
    public String uid;
    /**
     * A whole UserEntity is kept next to the separate uid and screen_name fields, and nothing here
     * keeps the two in step.
     */
    public UserEntity user;

    public void setId(String id) {
        this.id = id;
    }

    public void setAdmin_time(String admin_time) {
        this.admin_time = admin_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getAdmin_time() {
        return admin_time;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImgid() {
        return imgid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getUid() {
        return uid;
    }

    public UserEntity getUser() {
        return user;
    }
}
