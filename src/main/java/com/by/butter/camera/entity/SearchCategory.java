/*
 * Search category stored as a Realm object keyed by its name and filled by Gson from the JSON keys
 * image, name and url. The public getters and setters go through the realmGet$ and realmSet$
 * methods instead of the fields, so a Realm-managed proxy that overrides those methods supplies
 * the stored values.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.SearchCategoryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class SearchCategory extends RealmObject implements SearchCategoryRealmProxyInterface {
    @SerializedName("image")
    private String image;

    /**
     * Name is the primary key, so Realm keeps at most one stored category per name.
     */
    @SerializedName("name")
    @PrimaryKey
    private String name;

    @SerializedName("url")
    private String url;

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * These accessors touch the fields directly; other code uses the getters and setters above.
     */
    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$image(String value) {
        image = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$url(String value) {
        url = value;
    }
}
