package com.by.butter.camera.snapshot.model;

import com.by.butter.camera.entity.user.User;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The snapshot (short story videos) of one user, keyed by the user's id; its items keep the order
 * they were added in.
 */
public class Snapshot extends RealmObject {

    @PrimaryKey
    private String id;

    private User user;

    private RealmList<SnapshotItem> items;

    public String getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.id = userId;
    }

    public User getUser() {
        return user;
    }

    /**
     * Gives a new snapshot its empty item list.
     */
    public void initialize() {
        if (items == null) {
            items = new RealmList<>();
        }
    }

    public RealmList<SnapshotItem> getItems() {
        return items;
    }

    /**
     * Appends the item; its position is its index in this snapshot.
     */
    public void addItem(SnapshotItem item) {
        initialize();
        item.setPosition(items.size());
        items.add(item);
    }
}
