/*
 * Stores a bubble style entry as a Realm record that can also be downloaded, and keeps its local
 * download flag and display order in step with the stored copy. updateFromRealm merges incoming
 * data with the stored record and keeps the downloaded flag only when the style JSON is unchanged.
 * Entries without a download URL are marked downloaded at once. Others become downloaded in
 * postDownload, which also moves them to the front of the sort order. delete clears the flag on a
 * background thread and removes the files, and the bubble property turns the stored JSON into a
 * Bubble rooted at the entry's folder.
 */
package com.by.butter.camera.entity.privilege

import android.annotation.SuppressLint
import app.download.downloadable.Downloadable
import app.gson.GsonProvider
import app.cache.PersistenceRealmManager
import app.collections.AppFolders
import app.util.executeTransactionVoid
import app.util.toList
import com.by.butter.camera.entity.edit.bubble.Bubble
import com.by.butter.camera.gson.AsString
import com.by.butter.camera.gson.Exclude
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.File

open class BubblePrivilege : RealmObject(), Privilege, Downloadable {
    @PrimaryKey
    @SerializedName("id")
    override var id: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * Raw style JSON kept as text. It is parsed on each read of bubble and compared in
     * updateFromRealm to decide whether the stored download state still holds.
     */
    @AsString
    @SerializedName("style")
    var bubbleJson: String? = null

    @SerializedName("iconUrl")
    var iconUrl: String? = null

    @SerializedName("downloadUrl")
    override var downloadUrl: String? = null

    @SerializedName("usageType")
    override var usageType: String? = null

    @SerializedName("uri")
    override var uri: String? = null

    @SerializedName("ownership")
    override var ownership: String? = null

    @SerializedName("remark")
    var remark: String? = null

    /**
     * Local state only, left out of serialization. postDownload, the no-URL paths and
     * updateFromRealm set it, and delete clears it.
     */
    @Exclude
    var downloaded: Boolean = false

    @Exclude
    var sortIndex: Int = 0

    override val targetFolder: String get() = File(AppFolders.bubbleFolderPath, id).absolutePath

    override val downloadableType: String get() = "bubble"

    override fun createCustomDownloadSingle(): Single<Downloadable>? {
        if (downloadUrl.isNullOrBlank()) {
            // 没有下载地址的气泡素材直接将已下载属性变成 true 即可。
            PersistenceRealmManager.getRealm().executeTransactionVoid {
                // The flag is written to the stored record found by id, and this instance's own
                // downloaded field is left as it was.
                val privilege = it.where(BubblePrivilege::class.java).equalTo(FIELD_ID, id).findFirst()
                privilege?.downloaded = true
            }
            return Single.just(this)
        }
        return null
    }

    override fun unzip(zipPath: String?, targetFolderPath: String): List<String>? {
        return super.unzip(zipPath, targetFolderPath)
    }

    override fun postUnzip(files: List<String>) {
        // do nothing for now
    }

    override fun postDownload() {
        downloaded = true
        PersistenceRealmManager.getRealm().executeTransactionVoid {
            it.copyToRealmOrUpdate(this)
            // Every stored bubble is renumbered in its current order, with the downloaded one
            // forced to 0. For example, stored A=0, B=1, C=2 with C downloaded gives A=1, B=2,
            // C=0.
            it.where(BubblePrivilege::class.java)
                .sort(FIELD_SORT_INDEX)
                .findAll()
                .toList()
                .forEachIndexed { index, bubble ->
                    bubble.sortIndex = if (bubble.id == this.id) 0 else index + 1
                }
        }
    }

    @SuppressLint("CheckResult")
    override fun delete(deleteFile: Boolean, deleted: (() -> Unit)?) {
        // Runs on the io scheduler. The record is kept with downloaded set to false rather than
        // removed, then the folder is deleted, and the callback runs on the main thread only if no
        // error was raised.
        Single.just(id)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                PersistenceRealmManager.getRealm().executeTransaction { realm ->
                    realm.where(BubblePrivilege::class.java)
                        .equalTo(FIELD_ID, it)
                        .findFirst()
                        ?.let {
                            it.downloaded = false
                        }
                }
                File(targetFolder).deleteRecursively()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                deleted?.invoke()
            }) {
                // do nothing
            }
    }

    val bubble: Bubble?
        get() {
            // Each read parses the JSON anew. A null JSON or a syntax or parse error yields null,
            // and any parsed result gets rootFolder set to targetFolder.
            return bubbleJson?.let {
                try {
                    gson.fromJson<Bubble>(it, object : TypeToken<Bubble>() {}.type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    null
                }
            }.also {
                it?.rootFolder = targetFolder
            }
        }

    override fun updateFromRealm(realm: Realm) {
        realm.where(BubblePrivilege::class.java).equalTo(FIELD_ID, id).findFirst()?.let {
            // the stored download state only holds while the style is unchanged
            downloaded = if (it.bubbleJson == bubbleJson) it.downloaded else false
            sortIndex = it.sortIndex
        } ?: run {
            if (downloadUrl.isNullOrBlank()) {
                // 无下载地址的气泡素材视为已下载
                downloaded = true
            }
        }
    }

    companion object : PrivilegeUpdater<BubblePrivilege> {
        /**
         * 周期体验的气泡 ID 有固定的前缀
         */
        const val PREFIX_TRIAL = "trial-"

        /**
         * Realm 中气泡 ID 的字段名，无额外语义。
         */
        const val FIELD_ID = "id"

        /**
         * Realm 中气泡位置索引的字段名，无额外语义。
         */
        const val FIELD_SORT_INDEX = "sortIndex"

        @JvmField
        val gson: Gson = GsonProvider.buildDefault()
    }
}
