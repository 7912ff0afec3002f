/*
 * Gson request body for a report: the target id, the reporting user, the target type, and a reason
 * flattened into its id and text.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

class ReportRequest(@SerializedName(value = "targetId") val targetId: String?,
                    @SerializedName(value = "userId") val userId: String?,
                    @SerializedName(value = "type") val type: String,
                    reason: ReportReason) {

    /**
     * The reason's id and content are copied at construction, so a custom reason is sent as id
     * "-1" with the user's text.
     */
    @SerializedName(value = "reason")
    val reason = reason.id
    @SerializedName(value = "content")
    val content = reason.content

    /**
     * The ID_ values are the integer keys of ReportReasonGroup, and the TYPE_ strings are what
     * goes into type; idTypeMap links the two sets.
     */
    companion object {
        /**
         * 图片
         */
        const val ID_IMAGE = 0
        const val ID_LIVEPHOTO = 1
        const val ID_VIDEO = 2
        /**
         * 快照
         */
        const val ID_SNAPSHOT = 3
        /**
         * 文章
         */
        const val ID_ARTICLE = 4
        /**
         *  一级评论 二级评论
         */
        const val ID_COMMENT = 5
        /**
         * 客服消息
         */
        const val ID_IM = 6
        const val ID_USER = 7


        /**
         * Type strings sent as the request's "type" field and passed to the report API when
         * reasons are fetched.
         */
        const val TYPE_IMAGE = "image"
        const val TYPE_LIVEPHOTO = "livephoto"
        const val TYPE_VIDEO = "video"
        const val TYPE_SNAPSHOT = "snapshot"
        const val TYPE_ARTICLE = "article"
        const val TYPE_COMMENT = "comment"
        const val TYPE_IM = "im"
        const val TYPE_USER = "user"

    }

}
