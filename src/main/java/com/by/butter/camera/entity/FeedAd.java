/*
 * Realm-stored ad entry in a feed, filled from JSON by its serialized names and handled through
 * the FeedItem contract. Its primary key is adId, and the same id links the ad to the FeedRecord
 * rows built by createSchema and removed by deleteWithSchema. hasBind is persisted along with the
 * server fields.
 */
package com.by.butter.camera.entity;

import com.by.butter.camera.feed.FeedItem;
import com.by.butter.camera.feed.FeedRecord;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 广告
 */
public class FeedAd extends RealmObject implements FeedItem {

    /**
     * Same text as the adId field name, for lookups by field name.
     */
    public static final String FIELD_AD_ID = "adId";

    @PrimaryKey
    @SerializedName("adId")
    private String adId;
    @SerializedName("vendor")
    private String vendor;
    @SerializedName("placementId")
    private String placementId;
    @SerializedName("link")
    private String link;
    /**
     * 物理宽度
     */
    @SerializedName("width")
    private int width;
    /**
     * 物理高度
     */
    @SerializedName("height")
    private int height;
    @SerializedName("backgroundImageUrl")
    private String backgroundImageUrl;
    @SerializedName("fallbackImageUrl")
    private String fallbackImageUrl;
    @SerializedName("fallbackActionUri")
    private String fallbackActionUri;
    @SerializedName("ip")
    private String ip;
    /**
     * 宽度占的SpanSize总数
     */
    @SerializedName("span")
    private int span;
    /**
     * 是否已经开始客户端的展示
     */
    private boolean hasBind;

    public FeedAd() {
    }

    public String getAdId() {
        return adId;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getVendor() {
        return vendor;
    }

    public String getIp() {
        return ip;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getLink() {
        return link;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Width over height, or 0 when height is 0 instead of Infinity or NaN; for example 1080 by
     * 1920 gives 0.5625.
     */
    public double getAspectRatio() {
        return height == 0 ? 0 : (double) width / height;
    }

    public String getFallbackActionUri() {
        return fallbackActionUri;
    }

    public String getFallbackImageUrl() {
        return fallbackImageUrl;
    }

    @Override
    public int getSpan() {
        return span;
    }

    @Override
    public FeedItem update(Realm realm) {
        // Inserts, or overwrites the row with the same adId, including this object's hasBind;
        // callers should keep the returned managed copy.
        return realm.copyToRealmOrUpdate(this);
    }

    @Override
    public FeedRecord createSchema() {
        return new FeedRecord(getAdId(), 3, 0);
    }

    /**
     * Realm deletes need an open write transaction, and nothing happens if this object is no
     * longer valid or realm is null.
     */
    @Override
    public void deleteWithSchema(final Realm realm) {
        if (isValid() && realm != null) {
            // Matching FeedRecord rows are removed first because getAdId() is read here, and
            // reading a field after deleteFromRealm() would throw.
            realm.where(FeedRecord.class)
                    .equalTo("feedId", getAdId())
                    .equalTo("feedType", 3)
                    .findAll()
                    .deleteAllFromRealm();
            deleteFromRealm();
        }
    }

    public boolean hasBind() {
        return hasBind;
    }

    public void setHasBind(boolean hasBind) {
        this.hasBind = hasBind;
    }
}
