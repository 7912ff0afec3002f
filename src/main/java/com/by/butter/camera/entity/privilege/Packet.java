/*
 * Describes one downloadable item that counts as a Privileges.Privilege. Gson reads it from the
 * JSON keys id, name, downloadUrl, thumbnailUrl and remark, and Realm stores it with id as primary
 * key. Callers identify it through getId, which reads via realmGet$id rather than the public
 * field, so an overriding subclass supplies the value.
 */
package com.by.butter.camera.entity.privilege;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.bb;
import io.realm.bu;
import io.realm.internal.o;

@RealmClass
public class Packet extends bu implements Privileges.Privilege, bb {

    /**
     * Realm requires this value to be unique across stored packets, so it identifies a packet in
     * both the JSON and the database.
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

    public Packet() {
        // Realm proxy instances need their state initialised on construction
        if (this instanceof o) {
            ((o) this).W_();
        }
    }

    /**
     * Satisfies Privileges.Privilege; on a plain instance whose JSON had no id, this is null.
     */
    @Override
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
    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
