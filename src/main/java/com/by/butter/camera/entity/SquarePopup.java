/*
 * Realm-stored popup for the square page, kept as one row with key 0 and stamped by the
 * versionCode value.
 */
package com.by.butter.camera.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class SquarePopup extends RealmObject {

    @PrimaryKey
    private int id;

    @SerializedName("versionCode")
    private long updateTime;

    /**
     * Ignored by Realm, so a copy read back from the database has null uri and imageUrl.
     */
    @Ignore
    @SerializedName("link")
    private String uri;

    @Ignore
    @SerializedName("popup_img")
    private String imageUrl;

    public SquarePopup() {
        id = 0;
    }


    public SquarePopup(long time) {
        id = 0;
        updateTime = time;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUri() {
        return uri;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean valid() {
        // A popup only counts as valid with an image url, which is false for any copy loaded from
        // Realm.
        return !TextUtils.isEmpty(imageUrl);
    }
}
