/*
 * Avatar urls at three sizes, stored as a Realm model and also Serializable and Cloneable. origin,
 * x100 and x180 map to the original, low-res and high-res fields, and clone gives a shallow copy
 * of the three strings.
 */
package com.by.butter.camera.entity;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * 头像模型
 */
@RealmClass
public class ProfileAvatarUrl implements RealmModel, Serializable,Cloneable {

    @SerializedName(value = "origin")
    private String original;

    @SerializedName(value = "x100")
    private String lowRes;

    @SerializedName(value = "x180")
    private String highRes;

    public ProfileAvatarUrl() {
    }

    public String getOriginal() {
        return original;
    }

    public String getLowRes() {
        return lowRes;
    }

    public String getHighRes() {
        return highRes;
    }

    @NonNull
    @Override
    public ProfileAvatarUrl clone() {
        try {
            return (ProfileAvatarUrl) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return EMPTY;
        }
    }

    public static final ProfileAvatarUrl EMPTY = new ProfileAvatarUrl();
}
