/*
 * Plain holder of an id, a name and an image id, all ints, plus a package name string. Chained
 * setters exist for the three ints, while the package name can be set only through the
 * four-argument constructor.
 */
package com.by.butter.camera.entity;

public class ShareEntity {

    private int mId;
    private int mName;
    private int mImageId;
    private String mPackageName;

    public ShareEntity() {
    }

    public ShareEntity(int mId, int mName, int mImageId, String mPackageName) {
        this.mId = mId;
        this.mName = mName;
        this.mImageId = mImageId;
        this.mPackageName = mPackageName;
    }

    public int getId() {
        return mId;
    }

    public ShareEntity setId(int mId) {
        this.mId = mId;
        return this;
    }

    public int getName() {
        return mName;
    }

    public ShareEntity setName(int mName) {
        this.mName = mName;
        return this;
    }

    public int getImageId() {
        return mImageId;
    }

    public ShareEntity setImageId(int mImageId) {
        this.mImageId = mImageId;
        return this;
    }

    public String getPackage() {
        return mPackageName;
    }
}
