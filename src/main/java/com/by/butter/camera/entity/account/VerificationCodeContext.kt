package com.by.butter.camera.entity.account

import com.google.gson.annotations.SerializedName

/**
 * Answer to a verification-code request: the context the code is checked against later.
 */
class VerificationCodeContext {
    @SerializedName("context")
    var context: String? = null
}
