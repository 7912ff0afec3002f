/*
 * A downloadable packet of shapes, read from JSON by Gson and stored in Realm with its shapes.
 * After download, postUnzip gives each unpacked shape a local path and fails unless every shape
 * has a file; postDownload then swaps out any stored copy's shapes, saves this packet and moves it
 * to the front of the sort order. updateFromRealm merges stored state into a fresh instance.
 * delete clears records or paths in Realm on an IO thread, then removes files on the main thread.
 */
package com.by.butter.camera.entity.privilege

import android.content.Context
import app.cache.PersistenceRealmManager
import app.download.downloadable.Downloadable
import com.by.butter.camera.R
import com.by.butter.camera.gson.Exclude
import app.util.executeTransactionVoid
import app.util.toList
import app.collections.AppFolders
import app.config.AppPreferences
import com.google.gson.annotations.SerializedName
import app.cache.findById
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import timber.log.Timber
import java.io.File
import java.util.zip.ZipException

open class ShapePacket : RealmObject(), Downloadable, Privilege {

    @SerializedName("id")
    @PrimaryKey
    override var id: String? = null

    @SerializedName("ownership")
    override var ownership: String? = null

    @SerializedName("shapeCount")
    var shapeCount: Int = 0

    @SerializedName("uri")
    override var uri: String? = null

    /**
     * The packet whose id is RECENT_ID always reports a bundled drawable resource URI, whatever
     * value is stored.
     */
    @SerializedName("iconUrl")
    var iconUrl: String? = null
        get() = if (id == RECENT_ID) "res:///${R.drawable.shape_packet_recent}" else field
        set(value) {
            field = value
        }

    @SerializedName("name")
    var name: String? = null
        internal set

    @SerializedName("remark")
    var remark: String? = null
        internal set

    @SerializedName("usageType")
    override var usageType: String? = null

    @SerializedName("downloadUrl")
    override var downloadUrl: String? = null

    @SerializedName("shapes")
    var shapes: RealmList<Shape> = RealmList()

    @SerializedName("vippassId")
    var vippassId: RealmList<Int>? = null

    @SerializedName("paid")
    var paid: Boolean? = null

    @SerializedName("privilegeDate")
    var privilegeDate: Long? = null

    @Exclude
    var sortIndex = 0

    /**
     * Folder named by the packet name, or by the id when the name is null.
     */
    override val targetFolder: String
        get() = getTargetFolder(name, id)

    override val downloadableType: String
        get() = "packet"

    override fun postDownload() {
        PersistenceRealmManager.getRealm().executeTransactionVoid {
            // 在 Realm 中查找是否有旧的 ShapePacket，如果有则先删除其中的 Shape
            it.findById<ShapePacket>(id)?.apply {
                // Iterates a snapshot copy, so the live RealmList is not walked while its elements
                // are deleted.
                shapes.toList().forEach { shape ->
                    shape.deleteFromRealm()
                }
                shapes.clear()
            }

            // 将该 ShapePacket 中的所有 Shape 与其 ShapePacket 的状态同步
            shapes.forEach(::renewStatus)
            // Inserts or overwrites by the primary key id, together with the shapes just synced.
            it.copyToRealmOrUpdate(this)
            // This packet gets index 0 and every other packet moves up one: packets at 0 and 1
            // plus a new one become 1, 2 and 0.
            it.where(ShapePacket::class.java)
                .findAll()
                .forEach { sp ->
                    if (id == sp.id) sp.sortIndex = 0
                    else sp.sortIndex++
                }
        }
    }

    @Throws(ZipException::class)
    override fun postUnzip(files: List<String>) {
        // Only shapes whose fileName was extracted get a path; the others keep what they had.
        shapes.toList()
            .filter { it.fileName in files }
            .forEach { it.path = File(targetFolder, it.fileName).absolutePath }
        // unabridged compares shapes with a non-empty path to shapeCount, so 9 extracted files
        // against a shapeCount of 10 throws.
        if (!unabridged) {
            throw ZipException("not all shapes are downloaded")
        }
    }

    private fun renewStatus(shape: Shape) {
        shape.updatePrivilegeUsageType(usageType, false)
        shape.packetName = name
        shape.packetId = id
    }

    /**
     * Stored deletions need the caller to be inside a Realm write transaction.
     */
    override fun updateFromRealm(realm: Realm) {
        realm.findById<ShapePacket>(id)?.let {
            sortIndex = it.sortIndex
            if (shapes.isEmpty()) {
                // Server data without shapes falls back to detached copies of the stored shapes.
                this.shapes.addAll(it.shapes.map { shape -> realm.copyFromRealm(shape) })
            }
            // Each shape takes the path stored under its id, so files already downloaded stay
            // known.
            this.shapes.toList().forEach { shape ->
                realm.where(Shape::class.java).equalTo(Shape.FIELD_ID, shape.id).findFirst()?.let { stored ->
                    shape.path = stored.path
                }
                renewStatus(shape)
            }
            // The stored packet is left with no shapes.
            it.shapes.toList().forEach { shape ->
                shape.deleteFromRealm()
            }
            it.shapes.clear()
        }
    }

    override fun delete(fromRealm: Boolean, deleted: (() -> Unit)?) {
        // Realm work runs on an IO thread, and file deletion runs on the main thread after it.
        // Paths are collected before any record is removed.
        Single.just(id)
            .subscribeOn(Schedulers.io())
            .map {
                var filePaths: Array<String> = arrayOf()
                PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
                    realm.findById<ShapePacket>(it)?.let { packet ->
                        filePaths = packet.shapes.toList()
                            .mapNotNull(Shape::path)
                            .filter(String::isNotEmpty)
                            .toTypedArray()
                        // When fromRealm is true, the shapes and the packet are removed. When it
                        // is false, the records stay but their paths are cleared, so the packet no
                        // longer counts as downloaded.
                        if (fromRealm) {
                            packet.shapes.toList().forEach { shape ->
                                shape.deleteFromRealm()
                            }
                            packet.shapes.clear()
                            packet.deleteFromRealm()
                        } else {
                            packet.shapes.toList().forEach { shape ->
                                shape.path = null
                            }
                        }
                    }
                }
                filePaths
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { it.forEach { path -> File(path).delete() } }
            .subscribeWith(object : DisposableSingleObserver<Array<String>>() {
                override fun onError(e: Throwable) {
                    Timber.e(e)
                }

                override fun onSuccess(paths: Array<String>) {
                    // Runs only on success; any error is just logged.
                    deleted?.invoke()
                }
            })
    }

    /**
     * 在 [ShapePacket.shapes] 列表中找到 [shape] 对象，成功返回 Shape 在列表中的位置，失败返回 -1
     */
    fun findShape(shape: Shape?): Int {
        // Matches by id rather than by object identity; a null shape gives -1.
        shape?.let {
            shapes.forEachIndexed { i, item ->
                if (item.id == it.id) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * 返回该组资源是否是官方自带资源
     */
    val builtin: Boolean
        get() = ownership == "builtin"

    /**
     * 返回该组资源是否已经下载完毕
     */
    val unabridged: Boolean
        get() = shapes.toList().filter { !it.path.isNullOrEmpty() }.size == shapeCount

    companion object : PrivilegeUpdater<ShapePacket> {

        const val FIELD_ID = "id"
        const val FIELD_OWNERSHIP = "ownership"
        const val FIELD_SORT_INDEX = "sortIndex"
        /**
         * Id of the packet made by createRecent, which iconUrl checks.
         */
        const val RECENT_ID = "recent"
        const val RECENT_MAX_COUNT = 30

        @JvmStatic
        fun createRecent(): ShapePacket {
            return ShapePacket().apply { id = RECENT_ID }
        }

        @JvmStatic
        fun findRecentShapes(context: Context): List<Shape>? {
            // The preference holds shape ids joined by commas, in recent-use order.
            val s = AppPreferences.getString("recent_used_shape_packets")
            if (s.isNullOrEmpty()) return null
            // Strips trailing empty entries: "a,b," gives [a, b].
            val ids = s.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (ids.isEmpty()) return null
            val realm = PersistenceRealmManager.getRealm()
            // Returns detached copies. Ids with no stored shape are simply absent, and the rest
            // follow their order in the preference.
            return realm.copyFromRealm(realm.where(Shape::class.java).`in`(Shape.FIELD_ID, ids).findAll()).apply {
                // 按 id 在最近使用记录中的顺序排序
                sortWith(Comparator { shape, other -> ids.indexOf(shape.id) - ids.indexOf(other.id) })
            }
        }

        fun getTargetFolder(name: String?, id: String?): String =
            File(AppFolders.shapeFolderPath, name ?: id).absolutePath
    }
}
