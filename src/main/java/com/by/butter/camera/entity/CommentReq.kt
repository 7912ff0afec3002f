package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * The text of a new comment.
 */
class CommentReq(@SerializedName("content") val content: String)
