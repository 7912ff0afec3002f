/*
 * Realm entity holding the pixel count used by the intelligent template, with a default used when
 * the value is unset.
 */
package com.by.butter.camera.entity.config.app

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * 智能模板运行所需要的配置信息
 */
open class IntelligentTemplate : RealmObject() {

  @PrimaryKey
  var id: Int = 0
    private set

  @SerializedName("pixelCount")
  var pixelCount: Int = 0
    get() {
      // A stored 0, as when the JSON lacks the field, reads as 22500; a stored 40000 reads back as
      // 40000.
      return if (field <= 0) {
        DEFAULT_PIXEL_COUNT
      } else {
        field
      }
    }
    private set

  companion object {
    //pixelCount 未配置（<= 0）时使用的默认像素数
    const val DEFAULT_PIXEL_COUNT = 22500
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as IntelligentTemplate

    if (id != other.id) return false
    // This goes through the getter, so a stored 0 and a stored -5 compare equal because both read
    // as the default.
    if (pixelCount != other.pixelCount) return false

    return true
  }

  /**
   * Uses the same two values as equals, so equal objects hash alike.
   */
  override fun hashCode(): Int {
    var result = id
    result = 31 * result + pixelCount
    return result
  }


}
