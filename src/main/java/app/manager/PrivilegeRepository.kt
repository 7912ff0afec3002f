/*
 * Reads and writes the stored privilege data in the persistence Realm and fetches privilege lists
 * from ShopApi. The stored data is one Privileges record that holds lists of brushes, bubbles,
 * filters, fonts, strokes, packets, sounds and memberships, plus Font, Filter, Shape and
 * BrushGroup rows that some methods query directly. Most readers open a Realm with `use`, run a
 * query, and return copies made with copyFromRealm, so the results stay usable after the instance
 * closes. Writers run inside executeTransactionVoid. The saver objects replace one list on the
 * record and create it with key 0 when it is absent. The "missing" helpers compare a template's
 * elements against what is stored and downloaded and return the ids still to fetch, and the
 * comparators set the order in which lists are shown.
 */
package app.manager

import android.annotation.SuppressLint
import app.cache.PersistenceRealmManager
import app.collections.AppFolders
import com.by.butter.camera.util.FileUtils
import app.remote.api.ShopApi
import app.util.executeTransactionVoid
import app.util.toList
import com.by.butter.camera.entity.privilege.findPrivilegeById
import com.by.butter.camera.entity.privilege.queryPrivilege
import io.realm.RealmObject
import io.reactivex.subscribers.DisposableSubscriber
import com.by.butter.camera.entity.edit.ButterFilterSchema
import com.by.butter.camera.entity.edit.SoundSchema
import com.by.butter.camera.entity.edit.bubble.Region
import com.by.butter.camera.entity.edit.element.BubbleElement
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.edit.element.ShapeElement
import com.by.butter.camera.entity.edit.element.TextElement
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.entity.privilege.BubblePrivilege
import com.by.butter.camera.entity.privilege.Feature
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.entity.privilege.Membership
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.entity.privilege.Shape
import com.by.butter.camera.entity.privilege.ShapePacket
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.entity.privilege.StrokePrivilege
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmModel
import com.by.butter.camera.entity.privilege.Privilege
import java.io.File
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * 功能特权、素材相关信息的仓库类。
 */
object PrivilegeRepository {

	/**
	 * Returns the first Privileges row, or null before any saver has created it; the savers create
	 * it with primary key 0 and reuse it afterwards.
	 */
	private fun findPrivileges(realm: Realm): Privileges? =
			realm.where(Privileges::class.java).findFirst()

	/** The items still stored (not deleted from the realm). */
	private fun <T : RealmModel> Iterable<T>.filterValid(): List<T> = filter { RealmObject.isValid(it) }

	/**
	 * The stored items whose usage type is known; of the filters only those on offer (a promotion):
	 * the filter strips put these first, and take the filters on the phone from getVisibleFilters;
	 * of the fonts only those not on the phone: the font grid puts these first, and takes the fonts on
	 * the phone from getDownloadedOrBuiltinFonts.
	 */
	private fun <T : Privilege> Iterable<T>.filterAvailable(): List<T> =
			filter {
				// RealmObject.isValid is checked first, so the usage-type and flag reads that
				// follow only run on rows that are still stored.
				RealmObject.isValid(it) && it.usageType != Privilege.USAGE_TYPE_UNKNOWN &&
						(it !is Filter || it.isPromotion) &&
						(it !is Font || !(it.isAccessible && it.unabridged && (it.downloaded || it.builtin)))
			}

	/**
	 * Sorts ascending by sortIndex. sortedBy is stable, so items with equal indexes keep their
	 * input order; the next four functions use the same ordering.
	 */
	fun sortedFilters(filters: List<Filter>): List<Filter> =
			filters.sortedBy { it.sortIndex }

	fun sortedFavoriteFilters(filters: List<Filter>): List<Filter> =
			filters.sortedBy { it.sortIndex }

	fun sortedFonts(fonts: List<Font>): List<Font> =
			fonts.sortedBy { it.sortIndex }

	/**
	 * Sorts shape packets exactly as sortedShapePackets does.
	 */
	fun sortedShapes(shapes: List<ShapePacket>): List<ShapePacket> =
			shapes.sortedBy { it.sortIndex }

	fun sortedShapePackets(packets: List<ShapePacket>): List<ShapePacket> =
			packets.sortedBy { it.sortIndex }

	/**
	 * Queries every Font row in the realm with unabridged false, not only the fonts linked from
	 * Privileges. The list may hold null paths. The transaction lambda returns nothing, so the
	 * result is passed out through the captured var.
	 */
	fun abridgedFontPaths(): List<String?> {
		var paths: List<String?> = emptyList()
		PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
			paths = realm.where(Font::class.java)
					.equalTo("unabridged", false)
					.findAll()
					.map { it.path }
		}
		return paths
	}

	/**
	 * Used by deleteFontCache after filterNotNull, so that no empty path is passed on to be
	 * deleted.
	 */
	val nonEmptyPath = Predicate<String> { it.isNotEmpty() }

	/**
	 * Writes the favorite flag inside a transaction. If no Filter row has this id, findFirst
	 * returns null and nothing changes.
	 */
	fun setFilterFavorite(favorite: Boolean, id: String) {
		PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
			// Lookup by primary key; the type check guards against the wrong lookup being used.
			if (Filter::class.java.isAssignableFrom(Font::class.java)) {
				throw IllegalArgumentException("Please use Realm.findById() function here.")
			}
			// Queries Filter rows across the whole realm, not only those linked from Privileges,
			// and takes the first match.
			val filter = realm.where(Filter::class.java).equalTo(Privilege.FIELD_ID, id).findFirst()
			filter?.favorite = favorite
		}
	}

	/**
	 * Like the other brush selectors, this returns a lazy sequence, so the predicate only runs
	 * when the caller iterates it. Bitmap background brushes must both apply to the background and
	 * have a bitmap foreground.
	 */
	fun bitmapBackgroundBrushes(brushes: Iterable<BrushGroup>): Sequence<BrushGroup> =
			brushes.asSequence().filter { it.couldApplyToBackground && it.foreground.isBitmapBrush() }

	/**
	 * The predicate accepts every group, so allBrushes and unfilteredBrushes give the same groups
	 * as the input.
	 */
	fun allBrushes(brushes: Iterable<BrushGroup>): Sequence<BrushGroup> =
			brushes.asSequence().filter { true }

	fun unfilteredBrushes(brushes: Iterable<BrushGroup>): Sequence<BrushGroup> =
			brushes.asSequence().filter { true }

	fun backgroundBrushes(brushes: Iterable<BrushGroup>): Sequence<BrushGroup> =
			brushes.asSequence().filter { it.couldApplyToBackground }

	fun shapeBrushes(brushes: Iterable<BrushGroup>): Sequence<BrushGroup> =
			brushes.asSequence().filter { it.couldApplyToShape }

	fun textBrushes(brushes: Iterable<BrushGroup>): Sequence<BrushGroup> =
			brushes.asSequence().filter { it.couldApplyToText }

	/**
	 * The color counterpart of bitmapBackgroundBrushes; a group whose foreground is neither color
	 * nor bitmap is in neither sequence.
	 */
	fun colorBackgroundBrushes(brushes: Iterable<BrushGroup>): Sequence<BrushGroup> =
			brushes.asSequence().filter { it.couldApplyToBackground && it.foreground.isColorBrush() }

	/**
	 * Groups without an id are skipped rather than yielding null.
	 */
	fun fontIds(fonts: Iterable<Font>): Sequence<String> =
			fonts.asSequence().mapNotNull { it.id }

	/**
	 * Elements that are not ShapeElement, or that have a null shape name, are dropped. Duplicates
	 * are kept: shapes "a", "a", "b" with downloaded {"b"} yield "a", "a".
	 */
	fun missingShapeNames(elements: Iterable<LiteElement>, downloaded: Set<String>): Sequence<String> =
			elements.asSequence()
					.mapNotNull { (it as? ShapeElement)?.shapeName }
					.filter { !downloaded.contains(it) }

	/**
	 * Keeps schemas whose id is in ids. Because ids is Set<String?>, a schema with a null id
	 * matches when ids contains null. Duplicates pass through.
	 */
	fun soundIds(schemas: Iterable<SoundSchema>, ids: Set<String?>): Sequence<String?> =
			schemas.asSequence()
					.filter { ids.contains(it.id) }
					.map { it.id }

	/**
	 * A sound with a null or empty path counts as not downloaded; its id, possibly null, is
	 * emitted.
	 */
	fun undownloadedSoundIds(sounds: Iterable<Sound>): Sequence<String?> =
			sounds.asSequence()
					.filter { it.path.isNullOrEmpty() }
					.map { it.id }

	/**
	 * The owned* variants apply the same predicates as the selectors above, to the brushes list of
	 * the given Privileges record.
	 */
	fun ownedBrushes(privileges: Privileges): Sequence<BrushGroup> =
			privileges.brushes.asSequence().filter { true }

	fun ownedBackgroundBrushes(privileges: Privileges): Sequence<BrushGroup> =
			privileges.brushes.asSequence().filter { it.couldApplyToBackground }

	fun ownedShapeBrushes(privileges: Privileges): Sequence<BrushGroup> =
			privileges.brushes.asSequence().filter { it.couldApplyToShape }

	fun ownedTextBrushes(privileges: Privileges): Sequence<BrushGroup> =
			privileges.brushes.asSequence().filter { it.couldApplyToText }

	fun ownedColorBackgroundBrushes(privileges: Privileges): Sequence<BrushGroup> =
			privileges.brushes.asSequence().filter { it.couldApplyToBackground && it.foreground.isColorBrush() }

	fun ownedBitmapBackgroundBrushes(privileges: Privileges): Sequence<BrushGroup> =
			privileges.brushes.asSequence().filter { it.couldApplyToBackground && it.foreground.isBitmapBrush() }

	// Marks the stored brushes with the given foreground and without a download url as downloaded.
	fun markBrushDownloaded(brushString: String) {
		// Does nothing when no Privileges record exists. Groups that have a download url are never
		// marked here, even if their foreground matches.
		PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
			findPrivileges(realm)?.brushes
					?.filter { it.foregroundBrushString == brushString && it.downloadUrl.isNullOrEmpty() }
					?.forEach { it.downloaded = true }
		}
	}

	// Replaces the stored brushes, creating the privileges record when there is none yet.
	val saveBrushes = Consumer<List<BrushGroup>> { brushes ->
		PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
			val privileges = findPrivileges(realm) ?: realm.createObject(Privileges::class.java, 0)
			// updateFromRealm runs on every incoming group against this realm before the list is
			// swapped.
			brushes.forEach { it.updateFromRealm(realm) }
			// Clearing a RealmList only unlinks the old groups; their rows stay in the realm.
			// addAll then sets the list to the incoming order.
			privileges.brushes.clear()
			privileges.brushes.addAll(brushes)
		}
	}

	/**
	 * Subscriber for deleteFontCache. onNext deletes each emitted path. onComplete then deletes
	 * every entry in the font folder whose name starts with "partial-". That sweep only happens on
	 * normal completion; an error is logged and the partial files remain.
	 */
	class PartialFileCleaner : DisposableSubscriber<String>() {
		override fun onComplete() {
			val files = File(AppFolders.fontFolderPath).listFiles()
			files.filter { it.name.startsWith("partial-") }
					.forEach { FileUtils.delete(it) }
		}

		override fun onError(e: Throwable) {
			Timber.e(e)
		}

		override fun onNext(t: String?) {
			// The result of delete is ignored, so a path that no longer exists is passed over
			// silently.
			File(t).delete()
		}
	}


    /**
     * Maps a filter schema to its filterId; being a Kotlin function type, it can be passed
     * straight to map or filter.
     */
    object FilterSchemaIdMapper : (ButterFilterSchema) -> String {
        override fun invoke(schema: ButterFilterSchema): String {
            return schema.filterId
        }
    }

    /**
     * Keeps the schemas whose filterId is in the given set.
     */
    class FilterSchemaIdInSetPredicate(private val ids: Set<String>) : (ButterFilterSchema) -> Boolean {
        override fun invoke(schema: ButterFilterSchema): Boolean {
            return ids.contains(schema.filterId)
        }
    }

    class IdInSetPredicate(private val ids: Set<String>) : (String) -> Boolean {
        override fun invoke(id: String): Boolean {
            return ids.contains(id)
        }
    }

    /**
     * Selects the elements flagged as labels.
     */
    object LabelElementPredicate : (LiteElement) -> Boolean {
        override fun invoke(element: LiteElement): Boolean {
            return element.isLabel
        }
    }

    /**
     * Selects the regions with no font file of their own. getRegionFontNames uses the same test.
     */
    object RegionWithoutFontFilePredicate : (Region) -> Boolean {
        override fun invoke(region: Region): Boolean {
            return region.fontFilePath == null
        }
    }

    /**
     * Returns null for any element that is not a TextElement, so mapNotNull drops it;
     * getMissingFontIds relies on this.
     */
    object TextElementFontIdMapper : (LiteElement) -> String? {
        override fun invoke(element: LiteElement): String? {
            return (element as? TextElement)?.fontId
        }
    }

    /**
     * A region with no family name returns null without opening a realm. Otherwise
     * findFontByFamilyName is called, which only matches built-in fonts.
     */
    object RegionFontMapper : (Region) -> Font? {
        override fun invoke(region: Region): Font? {
            return findFontByFamilyName(region.fontFamilyName ?: return null)
        }
    }

    /**
     * Selects fonts whose downloaded flag is false.
     */
    object NotDownloadedFontPredicate : (Font) -> Boolean {
        override fun invoke(font: Font): Boolean {
            return !font.downloaded
        }
    }

    /**
     * Keeps an id only when it is absent from both sets: with {"a"} and {"b"}, "c" passes and "a"
     * and "b" do not.
     */
    class NotInEitherSetPredicate(private val excluded: Set<String>, private val otherExcluded: Set<String>) : (String) -> Boolean {
        override fun invoke(id: String): Boolean {
            return !excluded.contains(id) && !otherExcluded.contains(id)
        }
    }

    // Replaces the stored bubble list, creating the Privileges row (key 0) if it does not exist yet
    object BubblePrivilegeSaver : Consumer<List<BubblePrivilege>> {
        override fun accept(privileges: List<BubblePrivilege>) {
            val realm = PersistenceRealmManager.getRealm()
            realm.executeTransactionVoid {
                // The same pattern is used by every saver below: find or create the Privileges row
                // with key 0, update each incoming item from the realm, then clear and refill one
                // list.
                val privilege = findPrivileges(it) ?: it.createObject(Privileges::class.java, 0)
                privileges.forEach { element ->
                    element.updateFromRealm(it)
                }
                privilege.bubbles.clear()
                privilege.bubbles.addAll(privileges)
            }
        }
    }

    /**
     * Replaces Privileges.filters. Unlinked Filter rows stay in the realm, and getVisibleFilters
     * queries built-in Filter rows directly, so those can still appear there.
     */
    object FilterPrivilegeSaver : Consumer<List<Filter>> {
        override fun accept(privileges: List<Filter>) {
            val realm = PersistenceRealmManager.getRealm()
            realm.executeTransactionVoid {
                val privilege = findPrivileges(it) ?: it.createObject(Privileges::class.java, 0)
                privileges.forEach { element ->
                    element.updateFromRealm(it)
                }
                privilege.filters.clear()
                privilege.filters.addAll(privileges)
            }
        }
    }

    /**
     * Replaces Privileges.fonts. Methods such as findFontByFamilyName only see the linked fonts,
     * while abridgedFontPaths and getMissingFontIds query every Font row.
     */
    object FontPrivilegeSaver : Consumer<List<Font>> {
        override fun accept(privileges: List<Font>) {
            val realm = PersistenceRealmManager.getRealm()
            realm.executeTransactionVoid {
                val privilege = findPrivileges(it) ?: it.createObject(Privileges::class.java, 0)
                privileges.forEach { element ->
                    element.updateFromRealm(it)
                }
                privilege.fonts.clear()
                privilege.fonts.addAll(privileges)
            }
        }
    }

    /**
     * Maps a brush group to its id, which may be null.
     */
    object BrushGroupIdMapper : (BrushGroup) -> String? {
        override fun invoke(group: BrushGroup): String? {
            return group.id
        }
    }

    /**
     * Replaces Privileges.strokes in the same way as the other savers.
     */
    object StrokePrivilegeSaver : Consumer<List<StrokePrivilege>> {
        override fun accept(privileges: List<StrokePrivilege>) {
            val realm = PersistenceRealmManager.getRealm()
            realm.executeTransactionVoid {
                val privilege = findPrivileges(it) ?: it.createObject(Privileges::class.java, 0)
                privileges.forEach { element ->
                    element.updateFromRealm(it)
                }
                privilege.strokes.clear()
                privilege.strokes.addAll(privileges)
            }
        }
    }

    /**
     * Replaces Privileges.packets. Unlinked ShapePacket rows remain, and findPacketForShape
     * queries every ShapePacket row.
     */
    object ShapePacketSaver : Consumer<List<ShapePacket>> {
        override fun accept(packets: List<ShapePacket>) {
            val realm = PersistenceRealmManager.getRealm()
            realm.executeTransactionVoid {
                val privilege = findPrivileges(it) ?: it.createObject(Privileges::class.java, 0)
                packets.forEach { element ->
                    element.updateFromRealm(it)
                }
                privilege.packets.clear()
                privilege.packets.addAll(packets)
            }
        }
    }


    /**
     * Same query as findPrivileges; the methods below use this one.
     */
    private fun queryPrivileges(realm: Realm): Privileges? {
        return realm.where(Privileges::class.java).findFirst()
    }

    /**
     * Opens the persistence Realm again when the instance kept by PersistenceRealmManager is
     * missing or closed; the feed loaders call it before they write.
     */
    @JvmStatic
    fun ensureRealmOpen() {
        // `isClosed != false` is true both when the stored realm is null (null != false) and when
        // it is closed; only an open instance is kept.
        if (PersistenceRealmManager.realm?.isClosed != false) {
            PersistenceRealmManager.realm = PersistenceRealmManager.openRealm()
        }
    }

    /**
     * Deletes the files of fonts that did not finish downloading, then the partial downloads left
     * in the font folder (the editor does it when it closes).
     */
    fun deleteFontCache() {
        // abridgedFontPaths runs at once on the calling thread. Only the emission of paths and the
        // deletions move to the io scheduler. Null and empty paths are removed before deletion.
        Flowable.fromIterable(abridgedFontPaths().filterNotNull())
            .filter(nonEmptyPath)
            .subscribeOn(Schedulers.io())
            .subscribe(PartialFileCleaner())
    }

    // region 跳过广告控制
    @JvmStatic
    @JvmName("skipAd")
    fun skipAd(): Boolean {
        // 编号 "36" 的功能特权对应跳过广告
        val feature = getFeature("36")
        // Returns false when there is no Privileges record, no matching feature, or the feature is
        // not accessible.
        return feature != null && feature.isAccessible
    }
    // endregion

    fun getFeature(id: String?): Feature? {
        // The feature is copied so it can be used after `use` closes the realm; null if there is
        // no record or no such feature.
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.getFeature(id)?.let {
                realm.copyFromRealm(it)
            }
        }
    }

    /**
     * Goes through filterAvailable, so fonts that are accessible, unabridged and already on the
     * phone are left out; empty when there is no Privileges record.
     */
    fun getFonts(): List<Font> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.let { privileges ->
                privileges.fonts.filterAvailable().map {
                    realm.copyFromRealm(it)
                }
            } ?: listOf()
        }
    }

    /**
     * Packets are neither Filter nor Font, so filterAvailable only drops invalid packets and those
     * with an unknown usage type.
     */
    fun getPackets(): List<ShapePacket> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.let { privileges ->
                privileges.packets.filterAvailable().map {
                    realm.copyFromRealm(it)
                }
            } ?: listOf()
        }
    }

    /**
     * Subscribes on the io scheduler and drops every brush group that has no id before the list
     * reaches a saver.
     */
    fun fetchBrushes(): Single<List<BrushGroup>> {
        return ShopApi.INSTANCE.getBrushGroups()
            .subscribeOn(Schedulers.io())
            .map { brushes ->
                brushes.filter { brush ->
                    brush.id != null
                }
            }
    }

    /**
     * There is no subscribeOn here, unlike the other fetchers, so the request runs where the
     * subscriber subscribes, unless the Single from ShopApi sets its own scheduler.
     */
    fun fetchBubbles(): Single<List<BubblePrivilege>> {
        return ShopApi.INSTANCE.getBubblePrivileges()
            .map { bubbles ->
                bubbles.filter { bubble ->
                    bubble.id != null
                }
            }
    }

    fun fetchFilters(): Single<List<Filter>> {
        return ShopApi.INSTANCE.getFilterPrivileges()
            .subscribeOn(Schedulers.io())
            .map { filters ->
                filters.filter { filter ->
                    filter.id != null
                }
            }
    }

    fun fetchFonts(): Single<List<Font>> {
        return ShopApi.INSTANCE.getFonts()
            .subscribeOn(Schedulers.io())
            .map { fonts ->
                fonts.filter { font ->
                    font.id != null
                }
            }
    }

    fun fetchPackets(): Single<List<ShapePacket>> {
        return ShopApi.INSTANCE.getShapePackets()
            .subscribeOn(Schedulers.io())
            .map { packets ->
                packets.filter { packet ->
                    packet.id != null
                }
            }
    }

    fun fetchStrokes(): Single<List<StrokePrivilege>> {
        return ShopApi.INSTANCE.getStrokePrivileges()
            .subscribeOn(Schedulers.io())
            .map { strokes ->
                strokes.filter { stroke ->
                    stroke.id != null
                }
            }
    }

    /**
     * Delegates clearing of the Privileges type to PersistenceRealmManager.
     */
    fun clearPrivileges() {
        PersistenceRealmManager.clear(Privileges::class.java)
    }

    fun deletePrivileges() {
        PersistenceRealmManager.getRealm().use { realm ->
            try {
                // Any exception is logged and swallowed, so callers never see whether the delete
                // happened.
                realm.where(Privileges::class.java).findAll().deleteAllFromRealm()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * A null family name returns null without opening a realm. A match must be among the
     * Privileges fonts, be unabridged, and have usage type "unlimited"; the first such font is
     * copied out.
     */
    fun findUnabridgedFont(fontFamilyName: String?): Font? {
        return fontFamilyName?.let {
            PersistenceRealmManager.getRealm().use { realm ->
                queryPrivileges(realm)?.fonts?.where()
                    ?.equalTo("fontFamilyName", fontFamilyName)?.equalTo("unabridged", true)
                    ?.equalTo("usageType", "unlimited")
                    ?.findFirst()?.let { realm.copyFromRealm(it) }
            }
        }
    }

    /**
     * Uses the same conditions as findUnabridgedFont, keyed by id. downloaded is checked on the
     * first match only, and a font that is not downloaded gives null.
     */
    fun findFont(fontId: String?): Font? {
        return fontId?.let {
            PersistenceRealmManager.getRealm().use { realm ->
                queryPrivileges(realm)?.fonts?.where()
                    ?.equalTo("id", fontId)?.equalTo("unabridged", true)
                    ?.equalTo("usageType", "unlimited")
                    ?.findFirst()?.takeIf {
                        it.downloaded
                    }?.let { realm.copyFromRealm(it) }
            }
        }
    }

    /**
     * FontSortComparator puts built-in fonts first. sortedWith is stable, so the rest keep query
     * order; empty when there is no record.
     */
    fun getUnlimitedFonts(): List<Font> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.fonts?.where()?.equalTo("usageType", "unlimited")
                ?.equalTo("unabridged", true)
                ?.findAll()?.map { font ->
                    realm.copyFromRealm(font)
                }?.sortedWith(FontSortComparator()) ?: listOf()
        }
    }

    /**
     * 查询模板用到的音效中有哪些没有下载到本地。
     */
    fun getMissingSoundIds(sounds: List<SoundSchema>?): Set<String> {
        // Local sounds are the valid stored sounds with a non-empty path; their ids form the set
        // checked below.
        val localSoundIds = PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.let { privileges ->
                privileges.sounds?.toList()?.filterValid()?.asSequence()
                    ?.filterNot { it.path.isNullOrEmpty() }
                    ?.map { it.id }
                    ?.toSet() ?: setOf()
            } ?: setOf()
        }
        // A null or empty input returns an empty set without comparing. With local {"s1"} and
        // schemas s1, s2 and one with a null id, the result is {"s2"}.
        return if ((sounds?.size ?: 0) == 0) {
            setOf()
        } else {
            sounds!!.asSequence()
                .filterNot { localSoundIds.contains(it.id) }
                .mapNotNull { it.id }
                .toSet()
        }
    }

    /**
     * Scans only the Privileges fonts and matches built-in fonts only; a downloaded, non-built-in
     * font with this family is not found.
     */
    fun findFontByFamilyName(familyName: String): Font? {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.fonts?.find {
                it.fontFamilyName == familyName &&
                    it.builtin
            }?.let { realm.copyFromRealm(it) }
        }
    }

    /**
     * Looks the filter up through findPrivilegeById and returns a copy, or null.
     */
    fun findFilter(filterId: String?): Filter? {
        return PersistenceRealmManager.getRealm().use { realm ->
            realm.findPrivilegeById<Filter>(filterId)?.let {
                realm.copyFromRealm(it)
            }
        }
    }

    /**
     * Queries Shape rows across the whole realm by id and returns a copy of the first match.
     */
    fun findShape(id: String): Shape? {
        return PersistenceRealmManager.getRealm().use { realm ->
            realm.where(Shape::class.java).equalTo("id", id).findFirst()?.let {
                realm.copyFromRealm(it)
            }
        }
    }

    /**
     * A null or empty name returns null before the realm is opened. A match must also have a
     * non-null path.
     */
    fun findShapeByName(shapeName: String?): Shape? {
        if (shapeName.isNullOrEmpty()) {
            return null
        }
        return PersistenceRealmManager.getRealm().use { realm ->
            realm.where(Shape::class.java).equalTo("name", shapeName).isNotNull("path")
                .findFirst()?.let { realm.copyFromRealm(it) }
        }
    }

    /**
     * Only a sound with a non-null path is returned; one without a path gives null.
     */
    fun findSound(soundId: String?): Sound? {
        return PersistenceRealmManager.getRealm().use { realm ->
            realm.queryPrivilege<Sound>(soundId).isNotNull("path")
                .findFirst()?.let { realm.copyFromRealm(it) }
        }
    }

    fun markBrushGroupDownloaded(brushGroupId: String?) {
        // Marks the first BrushGroup row in the realm with this id; nothing happens if none
        // matches.
        PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
            realm.where(BrushGroup::class.java).equalTo("id", brushGroupId).findFirst()
                ?.downloaded = true
        }
    }

    /**
     * Starts from getUnlimitedFonts, so only unabridged unlimited fonts are considered, in
     * built-in-first order.
     */
    fun getDownloadedFonts(): List<Font> {
        return getUnlimitedFonts()
            .filter {
                it.downloaded
            }
    }

    /**
     * Same source and order as getDownloadedFonts, but built-in fonts count even when not
     * downloaded.
     */
    fun getDownloadedOrBuiltinFonts(): List<Font> {
        return getUnlimitedFonts()
            .filter {
                it.downloaded || it.builtin
            }
    }

    /**
     * Keeps the unabridged packets, copies them and orders them with ShapePacketSortComparator1;
     * empty when there is no record.
     */
    fun getUnabridgedPackets(): List<ShapePacket> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.packets?.filter {
                it.unabridged
            }?.filterValid()?.map {
                realm.copyFromRealm(it)
            }?.sortedWith(ShapePacketSortComparator1()) ?: listOf()
        }
    }

    /**
     * Unlike filterAvailable, no usage-type check is applied: every stored valid sound is
     * returned.
     */
    fun getSounds(): List<Sound> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.let { privileges ->
                privileges.sounds.filterValid().map {
                    realm.copyFromRealm(it)
                }
            } ?: listOf()
        }
    }

    /**
     * Strokes still stored with the downloaded flag set, copied out.
     */
    fun getDownloadedStrokes(): List<StrokePrivilege> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.let { privileges ->
                privileges.strokes.filterValid().filter {
                    // 下载到本地的特权素材
                    it.downloaded
                }.map {
                    realm.copyFromRealm(it)
                }
            } ?: listOf()
        }
    }

    fun getMemberships(): List<Membership> {
        // The whole Privileges record is copied first. Copies are unmanaged, and Realm treats
        // unmanaged objects as valid, so filterValid keeps every membership.
        val memberships = PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.let { privileges ->
                realm.copyFromRealm(privileges).memberships.filterValid()
            }
        }
        return memberships ?: listOf()
    }

    /**
     * Filters flagged migratedFromLegacyShader, kept only when visible, and ordered with
     * FilterSortComparator2.
     */
    fun getMigratedFilters(): List<Filter> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.filters?.where()
                ?.equalTo("migratedFromLegacyShader", true)?.findAll()
                ?.filterValid()?.map {
                    realm.copyFromRealm(it)
                }?.filter { it.visible }?.sortedWith(FilterSortComparator2()) ?: listOf()
        }
    }

    /**
     * filterAvailable keeps only the promotion filters among the stored valid ones with a known
     * usage type.
     */
    fun getFilterList(): List<Filter> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.let { privileges ->
                privileges.filters.filterAvailable().map {
                    realm.copyFromRealm(it)
                }
            } ?: listOf()
        }
    }

    fun getVisibleFilters(showAll: Boolean = false): List<Filter> {
        return PersistenceRealmManager.getRealm().use { realm ->
            val builtinFilters = realm.where(Filter::class.java).equalTo("builtin", true).findAll()
            // Remote filters are the linked ones that have a path and are not migrated; null when
            // there is no Privileges record.
            val remoteFilters = queryPrivileges(realm)?.filters?.where()?.isNotNull("path")
                ?.equalTo("migratedFromLegacyShader", false)?.findAll()
            // 内置滤镜在前，去重后再拼接远端滤镜
            val filters = LinkedHashSet<Filter>()
            filters.addAll(builtinFilters)
            remoteFilters?.filterValid()?.let {
                filters.addAll(it)
            }
            // showAll true keeps hidden filters as well. The final order comes from
            // FilterSortComparator1, not from insertion order.
            filters.map { realm.copyFromRealm(it) }
                .filter { it.visible || showAll }
                .sortedWith(FilterSortComparator1())
        }
    }

    /**
     * 查询模板用到的滤镜中有哪些没有下载到本地。
     */
    fun getMissingFilterIds(remoteFilters: List<ButterFilterSchema>?): Set<String> {
        // Stored filters count as local when their path is non-empty; their ids form the
        // comparison set.
        val currentFilterIds = PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.filters?.toList()?.filterValid()
                ?.filter {
                    // 下载到本地的滤镜
                    !it.path.isNullOrEmpty()
                }
                ?.map {
                    it.id
                }?.toSet() ?: setOf()
        }
        // Null or empty input gives an empty set. With local {"f1"} and schemas f1, f2, f2, the
        // result is {"f2"}.
        return if ((remoteFilters?.size ?: 0) == 0) {
            setOf()
        } else {
            remoteFilters!!.asSequence()
                .filterNot {
                    currentFilterIds.contains(it.filterId)
                }
                .map { it.filterId }
                .toSet()
        }
    }

    /**
     * Like getUnabridgedPackets, but built-in packets are kept too, ordered with
     * ShapePacketSortComparator2.
     */
    fun getUnabridgedOrBuiltinPackets(): List<ShapePacket> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.packets?.filter {
                it.unabridged || it.builtin
            }?.filterValid()?.map {
                realm.copyFromRealm(it)
            }?.sortedWith(ShapePacketSortComparator2()) ?: listOf()
        }
    }

    /**
     * Keeps bubbles that are a promotion or accessible; no validity filter is applied here.
     */
    fun getBubbles(): List<BubblePrivilege> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.let { privileges ->
                privileges.bubbles.filter {
                    (it.isPromotion || it.isAccessible)
                }.map {
                    realm.copyFromRealm(it)
                }
            } ?: listOf()
        }
    }

    /**
     * Every stored valid bubble, whatever its access; getBubbleState matches template bubbles
     * against this list.
     */
    fun getAllBubbles(): List<BubblePrivilege> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.let { privileges ->
                privileges.bubbles.filterValid().map {
                    realm.copyFromRealm(it)
                }
            } ?: listOf()
        }
    }

    /**
     * 查询元素用到的形状中有哪些不在已拥有的素材包里。
     */
    fun getMissingShapeNames(elements: List<LiteElement>?): Set<String> {
        // Shape names come only from unabridged packets, so a shape in a built-in, abridged packet
        // still counts as missing.
        val shapeNames = getUnabridgedPackets().flatMap { packet ->
            packet.shapes.map { shape ->
                shape.name
            }
        }.toSet()
        // With owned names {"star"} and elements using "star", "heart" and "heart", the result is
        // {"heart"}; null or empty input gives an empty set.
        return if ((elements?.size ?: 0) == 0) {
            setOf()
        } else {
            elements!!.asSequence().mapNotNull {
                (it as? ShapeElement)?.shapeName
            }.filter {
                !shapeNames.contains(it)
            }.toSet()
        }
    }

    fun findBubble(bubbleId: String?): BubblePrivilege? {
        // Linear scan of the linked bubbles; a null id matches a bubble whose id is also null.
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.bubbles?.find {
                it.id == bubbleId
            }?.let { realm.copyFromRealm(it) }
        }
    }

    fun findAccessibleBubble(bubbleId: String?): BubblePrivilege? {
        // Returns the copy from findBubble only when it is accessible, otherwise null.
        return findBubble(bubbleId)?.takeIf {
            it.isAccessible
        }
    }

    /**
     * Strokes that are accessible or a promotion, copied out; empty when there is no record.
     */
    fun getFreeStrokes(): List<StrokePrivilege> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.let { privileges ->
                privileges.strokes.filter {
                    // 免费的描边
                    it.isAccessible || it.isPromotion
                }.map {
                    realm.copyFromRealm(it)
                }
            } ?: listOf()
        }
    }

    fun getFontForTemplate(familyName: String?, templateId: String? = null): Font? {
        // A null family name returns null before any lookup.
        if (familyName == null) {
            return null
        }
        // The first choice is the unabridged unlimited font of this family, taken only if
        // downloaded.
        var font = findUnabridgedFont(familyName)?.takeIf {
            it.downloaded
        }
        // Only when that fails and a template id is given are Font rows of this family with that
        // templateId queried; downloaded is not checked there.
        PersistenceRealmManager.getRealm().use { realm ->
            if (font == null && !templateId.isNullOrEmpty()) {
                // 没有公共字体时，按模板匹配字体
                font = realm.where(Font::class.java).equalTo("fontFamilyName", familyName)
                    .equalTo("templateId", templateId)
                    .findFirst()
            } else if (font != null) {
                Timber.d("found a unabridged font! path is ${font?.path}")
            }
        }
        return font
    }

    fun getRegionFontNames(privileges: List<BubblePrivilege>): Set<String> {
        // For each bubble, takes regions without a font file, then non-blank family names,
        // trimmed. " Foo ", "Foo" and "" give {"Foo"}.
        return privileges.map { privilege ->
            privilege.bubble?.regions?.asSequence()?.filter { region ->
                region.fontFilePath == null
            }?.mapNotNull {
                it.fontFamilyName
            }?.filter {
                it.isNotBlank()
            }?.mapNotNull {
                it.trim()
            }?.toList() ?: listOf()
        }.flatten().toSet()
    }

    /**
     * Looks up the group through findPrivilegeById and returns a copy, or null.
     */
    fun findBrushGroup(brushGroupId: String?): BrushGroup? {
        return PersistenceRealmManager.getRealm().use { realm ->
            realm.findPrivilegeById<BrushGroup>(brushGroupId)?.let { realm.copyFromRealm(it) }
        }
    }

    /**
     * @return 未下载的爆炸字 id，以及这些爆炸字用到的字体。
     */
    fun getBubbleState(elements: List<LiteElement>?): Pair<Set<String>, Set<String>> {
        // Collects the bubble ids used by BubbleElement entries; a null list gives no ids.
        val bubbleIds = elements?.mapNotNull {
            (it as? BubbleElement)?.bubbleId
        } ?: listOf()
        // Only stored valid bubbles whose ids appear in the template are considered; unknown ids
        // are ignored.
        val bubbles = getAllBubbles().filter {
            bubbleIds.contains(it.id)
        }
        // Font names come from every matched bubble, including ones already downloaded; only the
        // id set is limited to undownloaded bubbles.
        val fontNames = getRegionFontNames(bubbles)
        return bubbles.filter {
            !it.downloaded
        }.mapNotNull { bubble ->
            bubble.id
        }.toSet() to fontNames
    }

    @SuppressLint("CheckResult")
    fun syncShapePackets() {
        var packets: List<ShapePacket>? = null
        // The packets are copied inside a transaction and passed out through the var.
        PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
            packets = queryPrivileges(realm)?.packets?.let {
                realm.copyFromRealm(it)
            }
        }
        // Returns at once when there is no Privileges record.
        val result = packets ?: return
        Flowable.fromIterable(result)
            .subscribeOn(Schedulers.io())
            .filter {
                it.shapes.isNotEmpty()
            }.subscribe {
            }
    }

    /**
     * A null shape returns null without opening the realm.
     */
    fun findPacketForShape(shape: Shape?): ShapePacket? {
        if (shape == null) {
            return null
        }
        return PersistenceRealmManager.getRealm().use { realm ->
            val allManaged = realm.where(ShapePacket::class.java).findAll()
            // Maps each shape id to its packet across every ShapePacket row. toMap keeps the last
            // pair, so a shape in two packets resolves to the later packet in query order.
            realm.copyFromRealm(allManaged).flatMap { packet ->
                packet.shapes.map { shapeInPacket ->
                    shapeInPacket.id to packet
                }
            }.toMap()[shape.id]
        }
    }

    fun updateFontFlag(path: String?, state: Boolean) {
        // When state is true nothing happens; when false, the file at the matched font's path is
        // deleted. The Font row itself is never written, and a path with no matching row does
        // nothing.
        PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
            // A font counts as downloaded while its file is there (Font.downloaded), so clearing the
            // flag removes the file.
            realm.where(Font::class.java).equalTo("path", path).findFirst()
                ?.path?.takeIf { !state }?.let { File(it).delete() }
        }
    }

    /**
     * 查询元素用到的字体中有哪些既不是已下载的公共字体，也不是模板自带的字体。
     */
    fun getMissingFontIds(
        templateId: String?,
        elements: List<LiteElement>?
    ): Set<String> {
        // Ids of downloaded unabridged unlimited fonts, from getDownloadedFonts.
        val downloadedFontIds = getDownloadedFonts().map {
            it.id
        }.toSet()
        // Template fonts are abridged Font rows with this templateId that are downloaded; only
        // those ids count as local.
        val templateFontIds = PersistenceRealmManager.getRealm().use { realm ->
            realm.where(Font::class.java).equalTo("templateId", templateId)
                .equalTo("unabridged", false)
                .findAll()
                .mapNotNull {
                    if (it.downloaded) it.id else null
                }.toSet()
        }
        // With downloaded {"f1"}, template {"t1"} and text elements using f1, t1 and f2, the
        // result is {"f2"}; null or empty elements give an empty set.
        return if ((elements?.size ?: 0) == 0) {
            setOf()
        } else {
            // Bubble elements are skipped. Their fonts are reported by getBubbleState instead.
            elements!!.asSequence().filter {
                it !is BubbleElement
            }.mapNotNull {
                TextElementFontIdMapper(it)
            }.filter {
                !downloadedFontIds.contains(it) && !templateFontIds.contains(it)
            }.toSet()
        }
    }

    fun getMissingBrushIds(brushIds: List<String>?): Set<String> {
        // A null list returns an empty set before the realm is opened.
        if (brushIds == null) {
            return setOf()
        }
        // getDownloadedBrushes falls back to BrushGroup.DEFAULT when no record exists, so default
        // groups count as downloaded then.
        val downloadedBrushIds = getDownloadedBrushes().asSequence().mapNotNull {
            it.id
        }.toSet()
        return if (brushIds.isEmpty()) {
            setOf()
        } else {
            // Duplicates collapse: requested "b1", "b1", "b2" with downloaded {"b2"} gives {"b1"}.
            brushIds.asSequence().filterNot {
                downloadedBrushIds.contains(it)
            }.toSet()
        }
    }

    /**
     * The query* helpers differ as follows: queryBrushes applies filterAvailable and returns empty
     * without a record; the others fall back to BrushGroup.DEFAULT; querySortedBrushes and
     * queryBrushesFrom sort by sortIndex.
     */
    fun getBrushes(): List<BrushGroup> = queryBrushes { true }

    /** The user's brush groups; until privileges are stored, the default ones (a new label's white among them). */
    fun getBrushGroups(): List<BrushGroup> = queryBrushesOrDefault { true }

    fun getPromoBrushes(): List<BrushGroup> = queryBrushes { it.isPromotion }

    fun getPaidBrushes(): List<BrushGroup> = queryBrushes { !it.isAccessible }

    fun getFreeBrushes(): List<BrushGroup> = queryBrushes { it.isAccessible }

    fun getBuiltinBrushes(): List<BrushGroup> = queryBrushes { it.builtin }

    fun getRemoteBrushes(): List<BrushGroup> = queryBrushes { !it.builtin }

    /**
     * The downloaded predicate is the only filter here; neither filterAvailable nor a validity
     * check is applied.
     */
    fun getDownloadedBrushesOrDefault(): List<BrushGroup> = queryBrushesOrDefault { it.downloaded }

    /**
     * In the sorted variants, the downloaded check inside querySortedBrushes is added to each
     * predicate.
     */
    fun getDownloadedBuiltinBrushes(): List<BrushGroup> = querySortedBrushes { it.builtin }

    fun getOwnedBrushes(): List<BrushGroup> = querySortedBrushes { it.isAccessible }

    fun getUnownedBrushes(): List<BrushGroup> = querySortedBrushes { !it.isAccessible }

    fun getDownloadedPromoBrushes(): List<BrushGroup> = querySortedBrushes { it.isPromotion }

    fun getDownloadedBrushes(): List<BrushGroup> = querySortedBrushes { true }

    /**
     * Sorted by sortIndex with every valid group kept, downloaded or not.
     */
    fun getSortedBrushes(): List<BrushGroup> = queryBrushesFrom { true }

    /**
     * The caller's predicate runs before filterAvailable, so it sees every linked group, including
     * invalid ones.
     */
    private fun queryBrushes(filter: (BrushGroup) -> Boolean): List<BrushGroup> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.brushes?.toList()
                ?.filter { filter.invoke(it) }
                ?.filterAvailable()
                ?.map { realm.copyFromRealm(it) }
                ?: listOf()
        }
    }

    /**
     * BrushGroup.DEFAULT is returned only when there is no Privileges record. A record whose
     * groups all fail the predicate gives an empty list.
     */
    private fun queryBrushesOrDefault(filter: (BrushGroup) -> Boolean): List<BrushGroup> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.brushes?.toList()
                ?.filter { filter.invoke(it) }
                ?.map { realm.copyFromRealm(it) }
                ?: BrushGroup.DEFAULT
        }
    }

    /**
     * 按 sortIndex 排序，只保留已下载的画笔。
     */
    private fun querySortedBrushes(filter: (BrushGroup) -> Boolean): List<BrushGroup> {
        // The DEFAULT fallback is returned as it is, without the downloaded check applied to
        // stored groups.
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.brushes
                ?.sort("sortIndex")?.toList()?.filter { filter.invoke(it) }
                ?.filterValid()
                ?.filter { it.downloaded }?.map { realm.copyFromRealm(it) }
                ?: BrushGroup.DEFAULT
        }
    }

    /**
     * Same as querySortedBrushes, but groups that are not downloaded are kept.
     */
    private fun queryBrushesFrom(filter: (BrushGroup) -> Boolean): List<BrushGroup> {
        return PersistenceRealmManager.getRealm().use { realm ->
            queryPrivileges(realm)?.brushes
                ?.sort("sortIndex")?.toList()?.filter { filter.invoke(it) }
                ?.filterValid()
                ?.map { realm.copyFromRealm(it) }
                ?: BrushGroup.DEFAULT
        }
    }

    /**
     * The keys in order are: smaller lutSizeNumber, favorite, built-in, smaller first vippassId,
     * unpaid, earlier privilegeDate, smaller sortIndex. The first key that differs decides.
     */
    private class FilterSortComparator1 : Comparator<Filter> {
        override fun compare(o1: Filter?, o2: Filter?): Int {
            // 此处顺序控制滤镜排列的优先级。
            if ((o1?.lutSizeNumber ?: 0) != (o2?.lutSizeNumber ?: 0)) {
                return if ((o1?.lutSizeNumber ?: 0) < (o2?.lutSizeNumber ?: 0))
                    -1 else 1
            }
            if ((o1?.favorite == true) != (o2?.favorite == true)) {
                return if (o1?.favorite == true) -1 else 1
            }
            if (o1?.builtin == true != (o2?.builtin == true)) {
                return if (o1?.builtin == true) -1 else 1
            }
            // A missing or empty vippassId counts as -1, so filters without one come before those
            // that have one.
            if ((o1?.vippassId?.firstOrNull() ?: -1) != (o2?.vippassId?.firstOrNull() ?: -1)) {
                return if ((o1?.vippassId?.firstOrNull() ?: -1) < (o2?.vippassId?.firstOrNull()
                        ?: -1)
                ) -1 else 1
            }
            if (o1?.paid != o2?.paid) {
                // An unpaid filter comes before a paid one.
                return if (o1?.paid == true) 1 else -1
            }
            if (o1?.privilegeDate != o2?.privilegeDate) {
                // Ascending by date: dates 100 and 250 give 100 - 250 = -150, so the earlier date
                // comes first.
                return ((o1?.privilegeDate ?: 0) - (o2?.privilegeDate ?: 0)).toInt()
            }
            if (o1?.sortIndex != o2?.sortIndex) {
                return ((o1?.sortIndex ?: 0) - (o2?.sortIndex ?: 0))
            }
            return 0
        }
    }

    /**
     * Used for migrated filters. The keys in order are favorite, unpaid, earlier privilegeDate and
     * smaller sortIndex; LUT size, built-in and vippassId are not compared.
     */
    private class FilterSortComparator2 : Comparator<Filter> {
        override fun compare(o1: Filter?, o2: Filter?): Int {
            // 此处顺序控制滤镜排列的优先级。
            if ((o1?.favorite == true) != (o2?.favorite == true)) {
                return if (o1?.favorite == true) -1 else 1
            }
            if (o1?.paid != o2?.paid) {
                return if (o1?.paid == true) 1 else -1
            }
            if (o1?.privilegeDate != o2?.privilegeDate) {
                return ((o1?.privilegeDate ?: 0) - (o2?.privilegeDate ?: 0)).toInt()
            }
            if (o1?.sortIndex != o2?.sortIndex) {
                return ((o1?.sortIndex ?: 0) - (o2?.sortIndex ?: 0)).toInt()
            }
            return 0
        }
    }

    /**
     * The keys in order are built-in first, unpaid, earlier privilegeDate, smaller first vippassId
     * (missing counts as -1) and smaller sortIndex.
     */
    private class ShapePacketSortComparator1 : Comparator<ShapePacket> {
        override fun compare(o1: ShapePacket?, o2: ShapePacket?): Int {
            // 此处顺序控制素材包排列的优先级。
            if (o1?.builtin != o2?.builtin) {
                return if (o1?.builtin == true) -1 else 1
            }
            if (o1?.paid != o2?.paid) {
                return if (o1?.paid == true) 1 else -1
            }
            if (o1?.privilegeDate != o2?.privilegeDate) {
                return ((o1?.privilegeDate ?: 0) - (o2?.privilegeDate ?: 0)).toInt()
            }
            if ((o1?.vippassId?.firstOrNull() ?: -1) != (o2?.vippassId?.firstOrNull() ?: -1)) {
                return if ((o1?.vippassId?.firstOrNull()
                        ?: -1) < (o2?.vippassId?.firstOrNull() ?: -1)
                ) -1 else 1
            }
            if (o1?.sortIndex != o2?.sortIndex) {
                return ((o1?.sortIndex ?: 0) - (o2?.sortIndex ?: 0))
            }
            return 0
        }
    }

    /**
     * Uses the same keys and order as ShapePacketSortComparator1; it orders
     * getUnabridgedOrBuiltinPackets.
     */
    private class ShapePacketSortComparator2 : Comparator<ShapePacket> {
        override fun compare(o1: ShapePacket?, o2: ShapePacket?): Int {
            // 此处顺序控制素材包排列的优先级。
            if (o1?.builtin != o2?.builtin) {
                return if (o1?.builtin == true) -1 else 1
            }
            if (o1?.paid != o2?.paid) {
                return if (o1?.paid == true) 1 else -1
            }
            if (o1?.privilegeDate != o2?.privilegeDate) {
                return ((o1?.privilegeDate ?: 0) - (o2?.privilegeDate ?: 0)).toInt()
            }
            if ((o1?.vippassId?.firstOrNull() ?: -1) != (o2?.vippassId?.firstOrNull() ?: -1)) {
                return if ((o1?.vippassId?.firstOrNull()
                        ?: -1) < (o2?.vippassId?.firstOrNull() ?: -1)
                ) -1 else 1
            }
            if (o1?.sortIndex != o2?.sortIndex) {
                return ((o1?.sortIndex ?: 0) - (o2?.sortIndex ?: 0))
            }
            return 0
        }
    }

    /**
     * Only the built-in flag is compared; every other pair returns 0, and the stable sort keeps
     * their query order.
     */
    private class FontSortComparator : Comparator<Font> {
        override fun compare(o1: Font?, o2: Font?): Int {
            // 内置字体排在前面。
            if ((o1?.builtin == true) != (o2?.builtin == true)) {
                return if (o1?.builtin == true) -1 else 1
            }
            return 0
        }
    }
}
