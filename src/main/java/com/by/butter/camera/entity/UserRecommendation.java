/*
 * Pairs a recommended user with a recommendation text, with chaining setters.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 广场页面推荐用户
 */
public class UserRecommendation{

    @SerializedName("recommend_description")
    private String description;

    @SerializedName("user")
    private UserEntity user;

    public UserRecommendation() {
    }

    public String getDescription() {
        return description;
    }

    public UserEntity getUser() {
        // Falls back to UserEntity.EMPTY, so callers never get null even when the JSON omits user.
        return user != null ? user : UserEntity.EMPTY;
    }

    public UserRecommendation setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Returns this, so it can be chained after setDescription.
     */
    public UserRecommendation setUser(UserEntity user) {
        this.user = user;
        return this;
    }
}
