/*
 * Groups a nested ProfileImageUrlEntity with screen_name and uid strings. The fields are public
 * and snake_case, and the accessors keep the underscores, as in getScreen_name.
 */
package com.by.butter.camera.entity;

public class PsUserEntity extends BaseEntity {
    public ProfileImageUrlEntity profile_image_url;

    public String screen_name;
    public String uid;

    public void setProfile_image_url(ProfileImageUrlEntity profileImageUrlEntity) {
        this.profile_image_url = profileImageUrlEntity;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ProfileImageUrlEntity getProfile_image_url() {
        return profile_image_url;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getUid() {
        return uid;
    }
}
