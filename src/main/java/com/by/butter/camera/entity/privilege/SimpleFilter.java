/*
 * Describes one filter that counts as a Privileges.Privilege. It has the same id, name,
 * downloadUrl, thumbnailUrl and remark fields as a packet plus a screenName, all filled by Gson
 * from matching JSON keys and stored by Realm under id as primary key. Reads go through the
 * realmGet$ methods, which a subclass may override, while the realmSet$ methods here only assign
 * the plain field.
 */
package com.by.butter.camera.entity.privilege;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.bu;
import io.realm.cj;
import io.realm.internal.o;

@RealmClass
public class SimpleFilter extends bu implements Privileges.Privilege, cj {

    /**
     * As primary key, Realm requires this to be unique among stored filters, and getId returns it
     * to callers that work through Privileges.Privilege.
     */
    @SerializedName("id")
    @PrimaryKey
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("downloadUrl")
    public String downloadUrl;

    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;

    @SerializedName("remark")
    public String remark;

    /**
     * Only field beyond the set shared with packets; it reaches Realm through its own
     * realmGet$screenName and realmSet$screenName pair.
     */
    @SerializedName("screenName")
    public String screenName;

    public SimpleFilter() {
        // Realm proxy instances need their state initialised on construction
        if (this instanceof o) {
            ((o) this).W_();
        }
    }

    @Override
    @NonNull
    public String getId() {
        return realmGet$id();
    }

    @Override
    public String realmGet$downloadUrl() {
        return downloadUrl;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public String realmGet$screenName() {
        return screenName;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public void realmSet$downloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public void realmSet$screenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
