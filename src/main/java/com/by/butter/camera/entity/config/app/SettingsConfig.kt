/*
 * Cached Realm config named "setting" that holds an icon museum and a list of additional settings.
 * doTransaction replaces the stored copy and first deletes the old AdditionalSetting rows.
 */
package com.by.butter.camera.entity.config.app

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.AppApi
import app.util.toList
import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SettingsConfig : RealmObject(), SingleCacheable,Config {

  @Exclude
  @PrimaryKey
  var id: Int = 0

  @SerializedName("iconMuseum")
  var iconMuseum: IconMuseum? = null

  @SerializedName("additionalSettings")
  var additionalSetting: RealmList<AdditionalSetting>? = null

  override var name: String = "setting"

  /**
   * Deletes and writes objects, so it must run inside a Realm write transaction.
   */
  override fun doTransaction(realm: Realm) {
    val config = realm.where(SettingsConfig::class.java).findFirst()

    for (additionalSetting in config?.additionalSetting.toList()) {
      // Skips elements that are already deleted, since deleteFromRealm on an invalid object fails.
      if (additionalSetting.isValid) {
        additionalSetting.deleteFromRealm()
      }
    }

    // Empties the old list after its rows are deleted and before the new object is saved.
    config?.additionalSetting?.clear()

    // Matches on primary key id, so the row with the same id is overwritten rather than
    // duplicated.
    realm.copyToRealmOrUpdate(this)
  }

  /**
   * The id argument is ignored; only name selects the config.
   */
  override fun getObservable(id: Int): Single<out CacheableRealmObject> = AppApi.INSTANCE.getConfig(name).map { it as CacheableRealmObject }
  
}
