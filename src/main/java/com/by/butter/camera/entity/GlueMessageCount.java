/*
 * Gson maps count to sum and the two unread_ keys to notice and comment; each is an int that stays
 * zero when its key is absent.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Entity for {@link MessageEntity} count stat.
 */

public class GlueMessageCount {

    @SerializedName("count")
    public int sum;
    @SerializedName("unread_notice_count")
    public int notice;
    @SerializedName("unread_comment_count")
    public int comment;
}
