/*
 * Pairs a user with a list of image entries and a fans string. The fields are public and also
 * exposed through plain getters and setters, so both routes read and write the same state.
 */
package com.by.butter.camera.entity;

import java.util.List;

public class User_SquareEntity extends BaseEntity {
    public UserEntity user;
    public List<ImageInfoEntity> img;
    public String fans;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public List<ImageInfoEntity> getImg() {
        return img;
    }

    public void setImg(List<ImageInfoEntity> img) {
        this.img = img;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }
}
