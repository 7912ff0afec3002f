package com.by.butter.camera.entity.account

import com.google.gson.annotations.SerializedName

/**
 * The answer to a verification code request: the context that the register, reset and bind
 * requests send back with the code.
 */
class VerificationCodeContext {
    @SerializedName("context")
    var context: String? = null
}
