package com.by.butter.camera.entity.edit

import com.google.gson.annotations.SerializedName

/**
 * A colour filter of a template, by the id of the filter privilege.
 */
class ButterFilterSchema : FilterSchema(Type.BUTTER) {

    @SerializedName("id")
    var filterId: String = ""

    @SerializedName("name")
    var filterName: String? = null
}
