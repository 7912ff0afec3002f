/*
 * Describes one font that counts as a Privileges.Privilege, read by Gson from JSON and stored by
 * Realm with id as primary key. Besides the fields shared with filters and packets, it carries a
 * file name. Each realmGet$ and realmSet$ method here only reads or writes its matching field, and
 * getId routes through realmGet$id so an overriding subclass supplies the id.
 */
package com.by.butter.camera.entity.privilege;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.bu;
import io.realm.cl;
import io.realm.internal.o;

@RealmClass
public class SimpleFont extends bu implements Privileges.Privilege, cl {

    /**
     * Must be unique among stored fonts, as Realm enforces for a primary key.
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
     * The JSON key is all lower case while the field is camel case, so this annotation, not the
     * field name, decides which key Gson reads; without it Gson would look for fileName.
     */
    @SerializedName("filename")
    public String fileName;

    public SimpleFont() {
        // Realm proxy instances need their state initialised on construction
        if (this instanceof o) {
            ((o) this).W_();
        }
    }

    @Override
    public String getId() {
        return realmGet$id();
    }

    @Override
    public String realmGet$downloadUrl() {
        return downloadUrl;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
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
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public void realmSet$downloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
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
    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
