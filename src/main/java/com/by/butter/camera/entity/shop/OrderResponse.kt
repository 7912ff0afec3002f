package com.by.butter.camera.entity.shop

import com.by.butter.camera.entity.ProductItemSchema
import com.google.gson.annotations.SerializedName

/**
 * A placed order: the products it bought, each with the items to download.
 */
class OrderResponse {

    class Product {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("items")
        var items: List<ProductItemSchema>? = null
    }

    @SerializedName("id")
    var id: String? = null

    @SerializedName("products")
    var products: List<Product>? = null
}
