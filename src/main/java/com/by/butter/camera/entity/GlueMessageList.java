/*
 * Gson maps the msg key to a list of MessageEntity items.
 */
package com.by.butter.camera.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlueMessageList {
    @SerializedName("msg")
    public List<MessageEntity> messages;
}
