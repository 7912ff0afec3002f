/*
 * Realm entity holding an id and one uri read from JSON, with setters private to the class.
 */
package com.by.butter.camera.entity.config.app

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class IconMuseum : RealmObject() {

  @PrimaryKey
  var id: Int = 0
    private set

  @SerializedName("uri")
  var uri: String? = null
    private set

}
