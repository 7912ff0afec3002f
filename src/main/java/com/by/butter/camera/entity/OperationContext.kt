package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * A button the server describes by the context its action works on.
 */
open class OperationContext<T> {
    @SerializedName("context")
    var context: T? = null
}
