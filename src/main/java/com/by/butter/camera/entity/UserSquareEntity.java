/*
 * Serializable pairing of a user with their images, where getters substitute UserEntity.EMPTY or
 * an empty list so neither result is null.
 */
package com.by.butter.camera.entity;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 广场模型
 */
public class UserSquareEntity implements Serializable {

    @SerializedName("user")
    private UserEntity user;

    @SerializedName("img")
    private List<ImageInfoEntity> images;

    @NonNull
    public UserEntity getUser() {
        return user != null ? user : UserEntity.EMPTY;
    }

    @NonNull
    public List<ImageInfoEntity> getImages() {
        // An empty result is immutable, while a list set by setImages is returned as is.
        return images != null ? images : Collections.<ImageInfoEntity>emptyList();
    }

    public UserSquareEntity setUser(UserEntity user) {
        this.user = user;
        return this;
    }

    /**
     * Null is allowed here, and getImages then reads it back as an empty list.
     */
    public UserSquareEntity setImages(List<ImageInfoEntity> images) {
        this.images = images;
        return this;
    }
}
