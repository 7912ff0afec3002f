package com.by.butter.camera.entity.shop

import com.google.gson.annotations.SerializedName

/**
 * Asks for a (free) order of one shop product.
 */
class OrderRequest(
    @SerializedName("productId")
    val productId: String
)
