/*
 * Realm-stored search term keyed by its name, with an icon url read from the icon_url key.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HotTerm extends RealmObject{

    @PrimaryKey
    @SerializedName("name")
    private String name;
    @SerializedName("icon_url")
    private String iconUrl;

    public HotTerm() {
    }

    /**
     * Terms sharing a name share one primary key, so they map to the same Realm row.
     */
    public HotTerm(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
