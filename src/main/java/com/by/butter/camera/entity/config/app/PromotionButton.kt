/*
 * Realm entity for a promotion button with an icon URL, a title and a uri from JSON. Its id is
 * excluded from Gson and is set in code; the companion names ids 0 to 4.
 */
package com.by.butter.camera.entity.config.app

import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PromotionButton : RealmObject() {

  /**
   * Not read from JSON, so code that creates the object must assign it.
   */
  @Exclude
  @PrimaryKey
  var id: Int = 0

  @SerializedName("iconUrl")
  var iconUrl: String? = null
    private set

  @SerializedName("title")
  var title: String? = null
    private set

  @SerializedName("uri")
  var uri: String? = null
    private set

  companion object {
    const val ID_FILTER = 0
    const val ID_FONT = 1
    const val ID_SHAPE = 2
    const val ID_BRUSH = 3
    const val ID_TEMPLATE = 4
  }
}
