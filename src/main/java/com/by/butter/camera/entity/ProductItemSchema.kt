package com.by.butter.camera.entity

import app.download.schema.BrushGroupSchema
import app.download.schema.BubblePrivilegeSchema
import app.download.schema.DownloadItem
import app.download.schema.FilterSchema
import app.download.schema.FontSchema
import app.download.schema.LutSchema
import app.download.schema.MaterialSchema
import app.download.schema.ShapeTask
import app.download.schema.StickerSchema
import app.download.schema.StrokeSchema
import com.by.butter.camera.entity.privilege.Filter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One item of a shop product, by kind and id: what the download page fetches for it.
 */
class ProductItemSchema(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("id")
    var id: String? = null
) : Serializable {

    /** The download of this item; null for kinds with nothing to download (a membership). */
    fun createDownloadSchema(): DownloadItem? {
        val itemId = id ?: return null
        return when (type) {
            TYPE_FILTER -> FilterSchema(itemId)
            TYPE_FONT -> FontSchema(itemId)
            TYPE_BRUSH -> BrushGroupSchema(itemId)
            TYPE_BUBBLE -> BubblePrivilegeSchema(itemId)
            TYPE_STROKE -> StrokeSchema(itemId)
            TYPE_PACKET -> StickerSchema(itemId)
            TYPE_SHAPE -> ShapeTask(itemId)
            TYPE_SOUND -> LutSchema(itemId)
            TYPE_WALLPAPER -> MaterialSchema(itemId)
            else -> null
        }
    }

    companion object {
        const val TYPE_FILTER = "filter"
        const val TYPE_FONT = "font"
        const val TYPE_BRUSH = "brush"
        const val TYPE_BUBBLE = "bubble"
        const val TYPE_STROKE = "stroke"
        const val TYPE_PACKET = "packet"
        const val TYPE_SHAPE = "shape"
        const val TYPE_SOUND = "sound"
        const val TYPE_WALLPAPER = "wallpaper"

        /** The items a filter's download page gets: the filter alone. */
        @JvmStatic
        fun createList(filter: Filter): List<ProductItemSchema> = listOf(ProductItemSchema(TYPE_FILTER, filter.id))
    }
}
