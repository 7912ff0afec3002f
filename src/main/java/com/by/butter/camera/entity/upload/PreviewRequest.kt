package com.by.butter.camera.entity.upload

import android.graphics.Bitmap
import android.util.Base64
import com.google.gson.annotations.SerializedName
import java.io.ByteArrayOutputStream

/**
 * A preview of an artwork sent before it is published: the bitmap as base64 JPEG.
 */
class PreviewRequest(bitmap: Bitmap) {
    @SerializedName("image")
    val image: String = ByteArrayOutputStream().use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
        Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
    }
}
