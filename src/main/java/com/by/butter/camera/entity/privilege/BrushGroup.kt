/*
 * Models a brush group, a set of foreground, stroke and background brush strings, that Gson fills
 * from JSON and Realm stores, with a mask of the targets it applies to. The parsed Brush objects
 * are built on first access and cached in ignored fields. The companion merges a fetched list with
 * stored rows, copying each row's download state and sort order onto the incoming objects.
 * postDownload stores the object and, for a new row, moves it to the front of the order; delete
 * clears the downloaded flag and the files on an IO thread, then calls back on the main thread.
 */
package com.by.butter.camera.entity.privilege

import android.annotation.SuppressLint
import app.download.downloadable.Downloadable
import app.util.executeTransactionVoid
import app.util.toList
import app.cache.PersistenceRealmManager
import app.collections.AppFolders
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.edit.brush.BrushParser
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.kotlin.where
import java.io.File

open class BrushGroup() : RealmObject(), Privilege, Downloadable {

    companion object : PrivilegeUpdater<BrushGroup> {
        const val DEFAULT_SORT_INDEX = -1

        const val PREFIX_TRIAL = "trial-"

        const val FIELD_ID = "id"

        const val FIELD_SORT_INDEX = "sortIndex"

        /**
         * The constructor takes foreground, stroke, background in that order, so WHITE has a white
         * foreground with a dark stroke and background; its sortIndex stays at -1.
         */
        @JvmField
        val WHITE = BrushGroup("#FFFFFFFF", "#FF303030", "#FF303030")

        @JvmField
        val DARK = BrushGroup("#FF303030", "#FFFFFFFF", "#FFFFFFFF")

        @JvmField
        val DEFAULT = listOf(WHITE, DARK)

        /**
         * Each call returns a new list, but it holds the same WHITE and DARK instances as DEFAULT,
         * so changing an item changes it everywhere.
         */
        @JvmStatic
        val defaultMutable: MutableList<BrushGroup>
            get() = mutableListOf(WHITE, DARK)

        override fun updateFromRealm(realm: Realm, privileges: RealmList<BrushGroup>) {
            // 将默认数据的 sortIndex 设为非负值
            if (realm.where<BrushGroup>().findAll().isEmpty()) {
                privileges.forEachIndexed { index, brushGroup ->
                    brushGroup.sortIndex = index
                }
            }
            privileges.forEach {
                it.updateFromRealm(realm)
            }
        }

        /**
         * Bit flags OR-ed into targets; for example, targets = 5 (1 or 4) applies to shape and
         * background but not text.
         */
        const val MASK_APPLYING_TO_SHAPE = 1
        const val MASK_APPLYING_TO_TEXT = 2
        const val MASK_APPLYING_TO_BACKGROUND = 4
    }

    @PrimaryKey
    @SerializedName("id")
    override var id: String? = null

    @SerializedName("remark")
    var remark: String? = null

    @SerializedName("ownership")
    override var ownership: String? = null

    @SerializedName("uri")
    override var uri: String? = null

    @SerializedName("usageType")
    override var usageType: String? = null

    @Exclude
    var downloaded: Boolean = false

    @SerializedName("downloadUrl")
    override var downloadUrl: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * Not read from JSON; -1 marks a group that has no place in the stored order yet.
     */
    @Exclude
    var sortIndex: Int = DEFAULT_SORT_INDEX

    @SerializedName("foregroundBrush")
    var foregroundBrushString: String? = null

    @SerializedName("backgroundBrush")
    var backgroundBrushString: String? = null

    @SerializedName("strokeBrush")
    var strokeBrushString: String? = null

    @SerializedName("targets") // 用掩码表示应用的范围
    var targets: Int = 0

    @Ignore
    @Exclude
    var featureRequired: Boolean = false

    @Ignore
    private var _background: Brush? = null

    @Ignore
    private var _stroke: Brush? = null

    @Ignore
    private var _foreground: Brush? = null

    @SerializedName("iconUrl")
    var iconUrl: String? = null

    val builtin: Boolean
        get() = ownership == "builtin"

    val foreground: Brush
        get() {
            // Parsed once per instance; changing the brush string later does not refresh the
            // cached Brush.
            if (_foreground != null) {
                return _foreground!!
            }

            _foreground = BrushParser.get(foregroundBrushString)
            return _foreground!!
        }

    val background: Brush
        get() {
            if (_background != null) {
                return _background!!
            }

            _background = BrushParser.get(backgroundBrushString)
            return _background!!
        }

    val stroke: Brush
        get() {
            if (_stroke != null) {
                return _stroke!!
            }

            _stroke = BrushParser.get(strokeBrushString)
            return _stroke!!
        }

    /**
     * A color string is returned only when the raw string starts with "#", e.g. "#FF303030"; a
     * color Int only when the parsed brush is a SolidColorBrush, otherwise null.
     */
    fun tryToGetForegroundColorString(): String? = tryToGetColorString(foregroundBrushString)
    fun tryToGetForegroundColor(): Int? = tryToGetColor(foreground)

    fun tryToGetBackgroundColorString(): String? = tryToGetColorString(backgroundBrushString)
    fun tryToGetBackgroundColor(): Int? = tryToGetColor(background)

    fun tryToGetStrokeColorString(): String? = tryToGetColorString(strokeBrushString)
    fun tryToGetStrokeColor(): Int? = tryToGetColor(stroke)

    constructor(foregroundBrush: String, strokeBrush: String, backgroundBrush: String) : this() {
        foregroundBrushString = foregroundBrush
        strokeBrushString = strokeBrush
        backgroundBrushString = backgroundBrush
        // With targets 0 every couldApply check is false.
        targets = 0
    }

    private fun tryToGetColorString(brushString: String?): String? {
        return brushString?.takeIf {
            it.startsWith("#")
        }
    }

    private fun tryToGetColor(brush: Brush): Int? {
        return (brush as? SolidColorBrush)?.color
    }

    /**
     * An infix call such as `and` binds tighter than `!=`, so this reads `(targets and MASK) != 0`:
     * whether the mask's bit is set in targets.
     */
    val couldApplyToBackground: Boolean get() = targets and MASK_APPLYING_TO_BACKGROUND != 0
    val couldApplyToShape: Boolean get() = targets and MASK_APPLYING_TO_SHAPE != 0
    val couldApplyToText: Boolean get() = targets and MASK_APPLYING_TO_TEXT != 0

    override fun createCustomDownloadSingle(): Single<Downloadable>? {
        // With no download URL there is nothing to fetch, so the stored row is marked downloaded
        // and a Single emitting this group is returned; otherwise the result is null.
        if (downloadUrl.isNullOrEmpty()) {
            PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
                realm.where<BrushGroup>()
                    .equalTo(FIELD_ID, id)
                    .findFirst()?.let {
                        it.downloaded = true
                    }
            }
            return Single.just(this)
        }
        return null
    }

    override val targetFolder: String get() = File(AppFolders.brushFolderPath, id).absolutePath
    override val downloadableType: String get() = "brush"

    @Suppress("UNUSED_PARAMETER")
    override fun postUnzip(files: List<String>) {
        // 解压后无需额外处理
    }

    override fun postDownload() {
        if (isTrial) {
            // substringAfter returns the whole id when the prefix is missing, so the prefix is
            // added once: "abc" and "trial-abc" both become "trial-abc".
            id = id?.let { "$PREFIX_TRIAL${it.substringAfter(PREFIX_TRIAL, it)}" }
        }
        PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
            downloaded = true
            realm.copyToRealmOrUpdate(this)?.let {
                // Only a row that had no sort position yet is reordered.
                if (it.sortIndex == DEFAULT_SORT_INDEX) {
                    resetSortIndex(id, realm)
                }
            }
        }
    }

    override fun updateFromRealm(realm: Realm) {
        realm.where<BrushGroup>()
            .equalTo(FIELD_ID, id)
            .findFirst()?.let {
                // A stored row counts as downloaded only if all three brush strings are unchanged;
                // any color change marks it as not downloaded, so it is fetched again.
                downloaded =
                    it.strokeBrushString == strokeBrushString && // 检查色彩是否更新
                    it.foregroundBrushString == foregroundBrushString && // 检查色彩是否更新
                    it.backgroundBrushString == backgroundBrushString && // 检查色彩是否更新
                        it.downloaded
                sortIndex = it.sortIndex
            }
            ?: let {
                // 默认第三方画笔组未下载
                downloaded = downloadUrl.isNullOrEmpty()
            }
    }

    private fun resetSortIndex(newId: String?, realm: Realm) {
        // Rows are sorted by sortIndex ascending; the new row gets 0 and every other row gets its
        // position plus one, e.g. [new(-1), A(0), B(1)] becomes new 0, A 2, B 3.
        realm.where<BrushGroup>().sort(FIELD_SORT_INDEX).findAll()
            .toList()
            .forEachIndexed { index, brushGroup ->
                brushGroup.sortIndex = (index + 1).takeUnless {
                    brushGroup.id == newId
                } ?: 0
            }
    }

    @SuppressLint("CheckResult")
    override fun delete(ignorable: Boolean, deleted: (() -> Unit)?) {
        // 因为涉及 IO，不要在主线程里直接 delete
        Single.just(id)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { id ->

                PersistenceRealmManager.getRealm().executeTransaction { realm ->
                    realm.where<BrushGroup>()
                        .equalTo(FIELD_ID, id)
                        .findFirst()?.let {
                            it.downloaded = false
                        }
                }

                // The folder is removed after the stored flag is cleared, within the same IO step.
                File(targetFolder).deleteRecursively()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                deleted?.invoke()
            }, {

            })
    }
}
