package com.by.butter.camera.entity.edit

import com.google.gson.annotations.SerializedName

/**
 * The beautification values of a template, each on the sliders' 0..100 scale.
 */
class BeautificationFilterSchema : FilterSchema(Type.MAKEUP) {

    @SerializedName("shrinkFace")
    var shrinkFace: Int = 0

    @SerializedName("shrinkJaw")
    var shrinkJaw: Int = 0

    @SerializedName("enlargeEye")
    var enlargeEye: Int = 0

    @SerializedName("smoothAndWhiten")
    var smoothAndWhiten: Int = 0

    @SerializedName("redden")
    var redden: Int = 0
}
