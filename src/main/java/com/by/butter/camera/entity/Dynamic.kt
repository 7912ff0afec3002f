/*
 * Gson model for one interaction entry: an avatar image, text content, attached artworks and
 * comment text, each nullable and filled only by parsing.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * Describe:D互动动态
 */
class Dynamic {
    /**
     * 头像
     */
    @SerializedName("avatar")
    var avatar: HyperlinkImageContent? = null
        private set
    /**
     * 正文
     */
    @SerializedName("content")
    var content: List<HyperlinkTextContent>? = null
        private set
    /**
     * 配图
     */
    @SerializedName("artworks")
    var artworks: List<HyperlinkImageContent>? = null
        private set
    /**
     * 评论
     */
    @SerializedName("comment")
    var comment: List<HyperlinkTextContent>? = null
        private set

}
