/*
 * Serializable feed event. It records which kind of action happened (posting, liking, storing or
 * commenting on an image, following a user, or joining an activity), when it happened, the users
 * behind it, and a list of content items whose meaning depends on the kind. The fields are public
 * and also have plain accessors.
 */
package com.by.butter.camera.entity;

import java.util.List;

public class DynamicEntity extends BaseEntity {

    /**
     * 动态是发了一张图片
     */
    public static final int DYNAMIC_TYPE_POST_IMG       = 0;

    /**
     * 动态是对一张图片点了赞
     */
    public static final int DYNAMIC_TYPE_LIKE_IMG       = 1;

    /**
     * 动态是关注了一个用户
     */
    public static final int DYNAMIC_TYPE_FOLLOW_USER    = 2;

    /**
     * 动态是收藏了一张图片
     */
    public static final int DYNAMIC_TYPE_STORE_IMG      = 3;

    /**
     * 动态是参加了一个活动
     */
    public static final int DYNAMIC_TYPE_JOIN_ACTIVITY  = 4;

    /**
     * 动态是评论了一张图片
     */
    public static final int DYNAMIC_TYPE_COMMENT        = 5;

    /**
     * 动态项ID
     */
    public String id;

    /**
     * 触发该动态的用户们，有可能是1个，也有可能是多个
     */
    public List<UserEntity> users;

    /**
     * 动态类型
     */
    public int dynamicType;

    /**
     * 动态时间
     */
    public String dynamicTime;

    /**
     * 动态内容，根据不同的动态类型，有不同的内容
     */
    public List<DynamicContentEntity> dynamicContent;

    /**
     * Shows the id, type, time and content, but leaves out the users.
     */
    @Override
    public String toString() {
        return "[id=" + id + ",dynamicType=" + dynamicType + ",dynamicTime=" + dynamicTime +
                ",dynamicContent=" + dynamicContent + "]";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the list itself, so any change made through it shows up in this object.
     */
    public List<UserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<UserEntity> users) {
        this.users = users;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    /**
     * Any int is accepted here; only 0 to 5 match the DYNAMIC_TYPE constants.
     */
    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getDynamicTime() {
        return dynamicTime;
    }

    /**
     * The time is kept as text and is never parsed here.
     */
    public void setDynamicTime(String dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public List<DynamicContentEntity> getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(List<DynamicContentEntity> dynamicContent) {
        this.dynamicContent = dynamicContent;
    }
}
