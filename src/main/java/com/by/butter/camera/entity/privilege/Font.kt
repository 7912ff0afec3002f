/*
 * Holds a font record that is parsed with Gson, stored in Realm, and downloaded, unzipped,
 * persisted and deleted as a downloadable privilege. Fonts tied to a template live in a
 * per-template partial folder, and other fonts live in the shared font folder. The Realm key
 * managedId combines id and templateId, so one font can be stored once per template. postDownload
 * writes the record and, for full list fonts, moves it to the front of the sort order.
 * updateFromRealm copies the stored order and usage onto a freshly parsed instance, and delete
 * works on an IO thread, reporting back on the main thread.
 */
package com.by.butter.camera.entity.privilege

import android.graphics.Typeface
import app.download.downloadable.Downloadable
import com.by.butter.camera.gson.Exclude
import app.cache.PersistenceRealmManager
import app.collections.AppFolders
import app.util.executeTransactionVoid
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.util.zip.ZipException

open class Font : RealmObject(), Downloadable, Privilege {
    companion object : PrivilegeUpdater<Font> {
        const val PARTIAL_FOLDER_PREFIX = "partial-"

        /**
         * Builds the template's own folder, e.g. templateId "t1" gives fontFolderPath/partial-t1
         * as an absolute path.
         */
        fun getTemplateFontsTargetFolder(templateId: String): String =
                File(AppFolders.fontFolderPath, "$PARTIAL_FOLDER_PREFIX$templateId").absolutePath

        const val FIELD_ID = "id"
        const val FIELD_MANAGED_ID = "managedId"
        const val FIELD_FONT_FAMILY_NAME = "fontFamilyName"
        const val FIELD_TEMPLATE_ID = "templateId"
        const val FIELD_UNABRIDGED = "unabridged"
    }

    @SerializedName("id")
    override var id: String? = null

    /**
     * postDownload sets this key to the id alone for list fonts or to "id-templateId" for template
     * fonts, so id "5" with template "t1" is stored as "5-t1".
     */
    @Exclude
    @PrimaryKey
    internal var managedId: String? = null

    @SerializedName("category")
    var category: String? = null
        private set

    @SerializedName("fontFamilyName")
    var fontFamilyName: String? = null
        internal set

    @SerializedName("fileName")
    var fontFileName: String? = null
        internal set

    @SerializedName("downloadUrl")
    override var downloadUrl: String? = null

    @SerializedName("iconUrl")
    var iconUrl: String? = null
        internal set

    @SerializedName("usageType")
    override var usageType: String? = null

    @SerializedName("ownership")
    override var ownership: String? = null

    @SerializedName("defaultText")
    var defaultText: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        internal set

    @SerializedName("copyright")
    var copyright: String? = null
        private set

    @SerializedName("remark")
    var remark: String? = null
        private set

    @SerializedName("uri")
    override var uri: String? = null
        internal set

    @Exclude
    @Deprecated("This field is useless temporarily")
    var region: Int = 2
        internal set

    @Exclude
    var size: Int = 0
        internal set

    @Exclude
    var templateId: String? = null

    @Exclude
    var used: Boolean = true

    /**
     * 是否为完整（非节略）版本
     */
    @Exclude
    var unabridged: Boolean = true

    val builtin get() = ownership == "builtin"

    override val downloadableType get() = "font"

    /**
     * 排列顺序
     */
    @Exclude
    var sortIndex: Int = 0

    /**
     * A set templateId selects the partial folder, and downloaded, path and typeface all resolve
     * against this folder.
     */
    override val targetFolder get() = templateId?.let { getTemplateFontsTargetFolder(it) } ?: AppFolders.fontFolderPath

    override fun updateFromRealm(realm: Realm) {
        // The lookup key here is the bare id, so it only matches fonts stored without a template
        // suffix.
        managedId = id
        val managed = realm.where(Font::class.java).equalTo(FIELD_MANAGED_ID, managedId).findFirst()
        if (managed != null) {
            sortIndex = managed.sortIndex
            // Builtin fonts stay used whatever value was stored.
            used = if (builtin) true else managed.used
        } else {
            // A font with no stored record counts as not yet used.
            used = false
        }
    }

    override fun postDownload() = PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
        managedId = if (templateId.isNullOrEmpty()) id else "$id-$templateId"
        // Only builtin fonts start out as used.
        used = builtin
        realm.insertOrUpdate(this)
        // 如果是取自字体列表的字体，将其他字体的 order 值加 1
        if (templateId.isNullOrEmpty() && unabridged) {
            // Every stored font is renumbered, template copies included: those with this id get 0
            // and all others move back one, e.g. orders 0,1,2 become 1,2,3.
            realm.where(Font::class.java).findAll()
                    .forEach { font ->
                        if (id == font.id) {
                            font.sortIndex = 0
                        } else {
                            font.sortIndex++
                        }
                    }
        }
    }

    /**
     * This is false when fontFileName is null, since there is no file to check.
     */
    val downloaded get() = targetFile?.exists() ?: false

    private val targetFile get() = fontFileName?.let { File(targetFolder, it) }

    val path get() = targetFile?.absolutePath

    /**
     * Callers get null until the file exists on disk.
     */
    val typeface: Typeface? get() = if (downloaded) Typeface.createFromFile(path) else null

    /**
     * The unzip passes if at least one entry is neither hidden at the top level nor inside a "/."
     * path, so an archive holding only ".DS_Store" throws.
     */
    @Throws(ZipException::class)
    override fun postUnzip(files: List<String>) {
        // 忽略以 . 开头的文件和文件夹
        files.firstOrNull { it.startsWith(".").not() && it.contains("""/.""").not() }
                ?: throw ZipException("failed to unzip font")
    }

    override fun delete(fromRealm: Boolean, deleted: (() -> Unit)?) {
        // Builtin fonts are never deleted, and the callback is not invoked for them.
        if (builtin) {
            Timber.d("this is builtin font so do nothing")
        } else {
            // This uses this instance's managedId, so it must already have been set by
            // postDownload or updateFromRealm.
            Maybe.just<String>(managedId)
                    .subscribeOn(Schedulers.io())
                    .map(Function<String, String> { key ->
                        var filePath = ""
                        PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
                            val managedFont = realm.where(Font::class.java).equalTo(FIELD_MANAGED_ID, key).findFirst()
                            // The path is read before deleteFromRealm, because a deleted managed
                            // object can no longer be read.
                            filePath = managedFont?.path ?: ""
                            if (fromRealm && managedFont != null) managedFont.deleteFromRealm()
                        }
                        filePath
                    })
                    .filter(Predicate<String> { it.isNotEmpty() })
                    .doOnSuccess(Consumer<String> { fontPath -> File(fontPath).delete() })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DisposableMaybeObserver<String>() {
                        override fun onSuccess(path: String) {
                            deleted?.invoke()
                        }

                        override fun onError(e: Throwable) {
                            Timber.e(e)
                        }

                        // This is reached when the filter dropped the path, and it does nothing.
                        override fun onComplete() {}
                    })
        }
    }

}
