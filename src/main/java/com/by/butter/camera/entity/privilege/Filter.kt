package com.by.butter.camera.entity.privilege

import android.net.Uri
import app.cache.PersistenceRealmManager
import app.collections.AppFolders
import app.download.downloadable.Downloadable
import app.util.executeTransactionVoid
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.io.File

/**
 * A colour filter the user owns or may get: built-in ones come with the app (their [path] points
 * into the assets), the others are downloaded into a folder of their own under the filter folder.
 * A "lut" filter is one lookup image; "graph" and "encryptedGraph" filters are a folder holding
 * shader.json.
 */
open class Filter : RealmObject(), Privilege, Downloadable {
    companion object : PrivilegeUpdater<Filter> {
        const val TYPE_LUT = "lut"
        const val TYPE_GRAPH = "graph"
        const val TYPE_ENCRYPTED_GRAPH = "encryptedGraph"
    }

    @PrimaryKey
    @SerializedName("id")
    override var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("codeName")
    var codeName: String? = null

    @SerializedName("uri")
    override var uri: String? = null

    @SerializedName("downloadUrl")
    override var downloadUrl: String? = null

    @SerializedName("usageType")
    override var usageType: String? = null

    @SerializedName("iconUrl")
    var iconUrl: String? = null

    @SerializedName("remark")
    var remark: String? = null

    @SerializedName("defaultStrength")
    var defaultStrength: Int = 0

    @SerializedName("type")
    var type: String? = TYPE_LUT

    @SerializedName("overrideThumbnail")
    var overrideThumbnail: Boolean = false

    @Exclude
    var sortIndex: Int = 0

    @Exclude
    var builtin: Boolean = false

    @Exclude
    var favorite: Boolean = false

    /** The size of the lookup table (filters sort by it first). */
    @SerializedName("lutSizeNumber")
    var lutSizeNumber: Int? = null

    /** The membership passes that include the filter. */
    @SerializedName("vippassId")
    var vippassId: RealmList<Int>? = null

    @SerializedName("paid")
    var paid: Boolean? = null

    /** When the user got the filter. */
    @SerializedName("privilegeDate")
    var privilegeDate: Long? = null

    /** The lookup image (lut) or the folder of shader.json (graph); null until downloaded. */
    @Exclude
    var path: String? = null

    /** Built-in filters the user removed stay stored, hidden. */
    @Exclude
    var visible: Boolean = true

    @Exclude
    var migratedFromLegacyShader: Boolean = false

    /** The strength in use (0..100); the default strength until one is chosen. */
    @Ignore
    @Exclude
    var strength: Int? = null
        get() = field ?: defaultStrength

    /** Where the renderer loads a lut filter from: the asset or file URI of its image. */
    val filterResPath: String?
        get() = path?.let { if (it.contains("://")) it else Uri.fromFile(File(it)).toString() }

    /**
     * The key an encrypted graph filter is opened with. The tree holds no key for these packages,
     * so there is none: they stay closed, as the effect loader refuses encrypted packages.
     */
    fun loadKey(): String? = null

    override val targetFolder: String
        get() = File(AppFolders.filterFolderPath, id ?: "").absolutePath

    override val downloadableType: String
        get() = "filter"

    /** A built-in filter has nothing to fetch: getting it again only shows it. */
    override fun createCustomDownloadSingle(): Single<Downloadable>? = if (builtin) Single.just(this) else null

    /** A lut filter is its first (non-hidden) image; other types are their folder. */
    override fun postUnzip(files: List<String>) {
        path = if (type == TYPE_LUT) {
            files.firstOrNull { !it.startsWith(".") && !it.contains("/.") && !it.endsWith("/") }
                ?.let { File(targetFolder, it).absolutePath }
                ?: targetFolder
        } else {
            targetFolder
        }
    }

    override fun postDownload() {
        visible = true
        PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
            val stored = realm.where(Filter::class.java).equalTo(Privilege.FIELD_ID, id).findFirst()
            if (stored != null) {
                sortIndex = stored.sortIndex
                favorite = stored.favorite
                builtin = stored.builtin
                migratedFromLegacyShader = stored.migratedFromLegacyShader
                if (path == null) path = stored.path
            }
            realm.insertOrUpdate(this)
        }
    }

    /**
     * A built-in filter is only hidden. A downloaded one loses its files when [deleteFile] is set,
     * and its path, so it counts as not downloaded.
     */
    override fun delete(deleteFile: Boolean, onDeleted: (() -> Unit)?) {
        val filterId = id
        PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
            val stored = realm.where(Filter::class.java).equalTo(Privilege.FIELD_ID, filterId).findFirst()
            if (builtin) {
                stored?.visible = false
                visible = false
            } else {
                if (deleteFile) File(targetFolder).deleteRecursively()
                stored?.path = null
                path = null
            }
        }
        onDeleted?.invoke()
    }

    /**
     * The server knows nothing of what is on the device: the stored path, order, favourite and
     * visibility are kept over fresh data.
     */
    override fun updateFromRealm(realm: Realm) {
        realm.where(Filter::class.java).equalTo(Privilege.FIELD_ID, id).findFirst()?.let {
            path = it.path
            sortIndex = it.sortIndex
            favorite = it.favorite
            builtin = it.builtin
            visible = it.visible
            migratedFromLegacyShader = it.migratedFromLegacyShader
        }
    }

    override fun toString(): String = "Filter(id=$id, name=$name, type=$type, path=$path)"
}
