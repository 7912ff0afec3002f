/*
 * Persists one stroke entry in Realm and tracks whether its files are present locally. The server
 * JSON keeps the paint groups as a raw string, which is decoded on demand. A new server copy is
 * first merged with the stored row by updateFromRealm. After that, the downloader either uses
 * createCustomDownloadSingle (for entries without a URL) or its own download followed by
 * postDownload. postDownload saves the row and moves it to the front of the order. delete clears
 * the flag on a background thread, removes the folder and then reports back on the main thread.
 */
package com.by.butter.camera.entity.privilege

import android.annotation.SuppressLint
import app.cache.PersistenceRealmManager
import app.download.downloadable.Downloadable
import app.gson.GsonProvider
import app.util.executeTransactionVoid
import app.util.toList
import app.collections.AppFolders
import com.by.butter.camera.entity.edit.stroke.PaintGroup
import com.by.butter.camera.gson.AsString
import com.by.butter.camera.gson.Exclude
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.File

@NBSInstrumented
open class StrokePrivilege : RealmObject(), Privilege, Downloadable {
    /**
     * FIELD_ID and FIELD_SORT_INDEX name the Realm fields used by every query in this class; one
     * Gson instance is shared by all entries.
     */
    companion object : PrivilegeUpdater<StrokePrivilege> {
        const val PREFIX_TRIAL = "trial-"
        const val FIELD_ID = "id"
        const val FIELD_SORT_INDEX = "sortIndex"

        private val gson = GsonProvider.buildDefault()
    }

    @SerializedName("id")
    @PrimaryKey
    override var id: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("uri")
    override var uri: String? = null
    @SerializedName("ownership")
    override var ownership: String? = null
    @SerializedName("usageType")
    override var usageType: String? = null
    @SerializedName("remark")
    var remark: String? = null
    @SerializedName("downloadUrl")
    override var downloadUrl: String? = null
    @SerializedName("iconUrl")
    var iconUrl: String? = null
    @SerializedName("paintGroups")
    @AsString
    var paintGroupsJson: String? = null

    @Exclude
    var downloaded: Boolean = false
    @Exclude
    var sortIndex: Int = 0

    val paintGroups: List<PaintGroup>?
        get() {
            // The JSON is parsed again on every read. The result is null both when paintGroupsJson
            // is null and when it fails to parse.
            return paintGroupsJson?.let {
                try {
                    gson.fromJson<List<PaintGroup>>(it, object : TypeToken<List<PaintGroup>>() {}.type)
                } catch (ex: JsonSyntaxException) {
                    ex.printStackTrace()
                    null
                } catch (ex: JsonParseException) {
                    ex.printStackTrace()
                    null
                }
            }
        }

    override fun createCustomDownloadSingle(): Single<Downloadable>? {
        // An entry with a download URL returns null here and is left to the regular download path.
        // Only URL-less entries are finished here by marking the stored row downloaded.
        if (!downloadUrl.isNullOrBlank()) return null
        // This writes the managed Realm row found by id, not this object, so this instance's own
        // downloaded field is unchanged.
        PersistenceRealmManager.getRealm().executeTransactionVoid {
            it.where(StrokePrivilege::class.java)
                    .equalTo(FIELD_ID, id)
                    .findFirst()?.downloaded = true
        }
        return Single.just(this as Downloadable)
    }

    override val targetFolder: String
        get() = File(AppFolders.strokeFolderPath, id).absolutePath

    override val downloadableType: String
        get() = "stroke"

    @SuppressLint("CheckResult")
    override fun delete(deleteFiles: Boolean, deleted: (() -> Unit)?) {
        // The id is captured first so that the Realm write and the file deletion both run on the
        // io scheduler. The callback runs on the main thread only on success.
        Single.just(id)
                .observeOn(Schedulers.io())
                .doOnSuccess { id ->
                    with(PersistenceRealmManager.getRealm()) {
                        executeTransaction {
                            it.where(StrokePrivilege::class.java)
                                    .equalTo(FIELD_ID, id)
                                    .findFirst()
                                    ?.downloaded = false
                        }
                    }
                    // The folder is removed after the flag is cleared. An interrupted delete
                    // therefore leaves files behind rather than a row marked downloaded with no
                    // files.
                    File(targetFolder).deleteRecursively()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deleted?.invoke() }, {})
    }

    override fun postUnzip(files: List<String>) {
    }

    override fun postDownload() {
        downloaded = true
        PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
            realm.copyToRealmOrUpdate(this)
            (realm.where(StrokePrivilege::class.java)
                    .sort(StrokePrivilege.FIELD_SORT_INDEX)
                    .findAll())
                    .toList()
                    .forEachIndexed { idx, privilege ->
                        privilege.sortIndex = if (privilege.id == this.id) 0 else idx + 1
                    }
        }
    }

    /**
     * Copies local state from the stored row with the same id onto this freshly parsed object,
     * before it overwrites that row.
     */
    override fun updateFromRealm(realm: Realm) {
        val privilege = realm.where(StrokePrivilege::class.java)
                .equalTo(FIELD_ID, this.id)
                .findFirst()
        if (privilege != null) {
            // Changed paint group JSON means the stored files no longer match, so the entry must
            // be downloaded again.
            downloaded = if (privilege.paintGroupsJson == paintGroupsJson) {
                privilege.downloaded
            } else {
                false
            }
            sortIndex = privilege.sortIndex
        } else {
            // A new entry with no download URL has nothing to fetch and counts as downloaded at
            // once.
            if (downloadUrl.isNullOrBlank()) {
                downloaded = true
            }
        }
    }
}
