/*
 * Gson-mapped dialog payload with a title, a URI and a message, each nullable.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

class DialogInfo {
    @SerializedName("title")
    var title: String? = null
    @SerializedName("uri")
    var uri: String? = null
    @SerializedName("message")
    var message: String? = null
}
