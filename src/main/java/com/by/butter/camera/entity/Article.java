/*
 * Article is an article feed entry that Gson fills from JSON by the serialized names and that is
 * kept as a Realm object keyed by its string id. As a Feed it offers three hooks: update passes
 * itself to the given realm and returns the result, createSchema makes a Picture from its id with
 * the values 2 and 0, and deleteWithSchema runs a chain on Picture keyed by that id and type 2
 * before deleting the article. The realmGet$ and realmSet$ methods read and write the public
 * fields directly.
 */
package com.by.butter.camera.entity;

import com.by.butter.camera.feed.Feed;
import com.by.butter.camera.feed.Picture;
import com.google.gson.annotations.SerializedName;

import io.realm.ArticleRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Article extends RealmObject implements Feed, ArticleRealmProxyInterface {

    /**
     * Equals the name of the id field below, which is the Realm primary key.
     */
    public static final String FIELD_ID = "id";

    @SerializedName("title")
    public String title;

    @SerializedName("articleTemplateId")
    public String articleTemplateId;

    @SerializedName("content")
    public String content;

    @SerializedName("coverImageUrl")
    public String coverImageUrl;

    @SerializedName("createdAt")
    public long createdAt;

    /**
     * The JSON key is updateAt while the field is updatedAt; the serialized name, not the field
     * name, has to match the server payload.
     */
    @SerializedName("updateAt")
    public long updatedAt;

    /**
     * As the primary key, Realm keeps at most one stored article per id.
     */
    @SerializedName("id")
    @PrimaryKey
    public String id;

    @SerializedName("user")
    public UserEntity user;

    @SerializedName("starred")
    public boolean starred;

    @SerializedName("starsCount")
    public int starsCount;

    @SerializedName("commentsCount")
    public int commentsCount;

    @Override
    public Article update(Realm realm) {
        return realm.b(this);
    }

    @Override
    public Picture createSchema() {
        // The 2 here must stay equal to the feedType value in deleteWithSchema, so both refer to
        // the same Picture entries.
        return new Picture(realmGet$id(), 2, 0);
    }

    @Override
    public void deleteWithSchema(Realm realm) {
        // When isValid is false or no realm is passed, nothing at all is done.
        if (isValid() && realm != null) {
            // This runs first, while the id can still be read; a Realm object can no longer be
            // read after deleteFromRealm.
            realm.b(Picture.class)
                    .a("feedId", realmGet$id())
                    .a("feedType", 2)
                    .g()
                    .f();
            // The article itself is removed last.
            deleteFromRealm();
        }
    }

    /**
     * Each realmGet$/realmSet$ pair below reads or writes its field with no checks.
     */
    @Override
    public String realmGet$articleTemplateId() {
        return articleTemplateId;
    }

    @Override
    public int realmGet$commentsCount() {
        return commentsCount;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$coverImageUrl() {
        return coverImageUrl;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$starred() {
        return starred;
    }

    @Override
    public int realmGet$starsCount() {
        return starsCount;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public UserEntity realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$articleTemplateId(String value) {
        articleTemplateId = value;
    }

    @Override
    public void realmSet$commentsCount(int value) {
        commentsCount = value;
    }

    @Override
    public void realmSet$content(String value) {
        content = value;
    }

    @Override
    public void realmSet$coverImageUrl(String value) {
        coverImageUrl = value;
    }

    @Override
    public void realmSet$createdAt(long value) {
        createdAt = value;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public void realmSet$starred(boolean value) {
        starred = value;
    }

    @Override
    public void realmSet$starsCount(int value) {
        starsCount = value;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }

    @Override
    public void realmSet$updatedAt(long value) {
        updatedAt = value;
    }

    @Override
    public void realmSet$user(UserEntity value) {
        user = value;
    }
}
