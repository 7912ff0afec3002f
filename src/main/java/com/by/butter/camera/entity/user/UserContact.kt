/*
 * Gson model of a contact's name and raw mobile number, with an optional lambda that fills the
 * fields during construction.
 */
package com.by.butter.camera.entity.user

import com.google.gson.annotations.SerializedName

class UserContact(init: ((UserContact) -> Unit)? = null) {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("rawMobileNumber")
    var rawMobileNumber: String? = null

    init {
        init?.invoke(this)
    }
}
