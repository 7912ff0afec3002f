package app.manager

import app.cache.PersistenceRealmManager
import app.collections.AppFolders
import app.collections.FileUtils
import app.util.executeTransactionVoid
import com.by.butter.camera.entity.edit.SoundSchema
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.edit.element.ShapeElement
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.entity.privilege.ShapePacket
import com.by.butter.camera.entity.privilege.Sound
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.realm.Realm
import java.io.File

object PrivilegeRepository {

	private fun findPrivileges(realm: Realm): Privileges? =
			realm.where(Privileges::class.java).findFirst()

	fun sortedFilters(filters: List<Filter>): List<Filter> =
			filters.sortedBy { it.sortIndex }

	fun sortedFavoriteFilters(filters: List<Filter>): List<Filter> =
			filters.sortedBy { it.sortIndex }

	fun sortedFonts(fonts: List<Font>): List<Font> =
			fonts.sortedBy { it.sortIndex }

	fun sortedShapes(shapes: List<ShapePacket>): List<ShapePacket> =
			shapes.sortedBy { it.sortIndex }

	fun sortedShapePackets(packets: List<ShapePacket>): List<ShapePacket> =
			packets.sortedBy { it.sortIndex }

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

	val nonEmptyPath = Predicate<String> { it.isNotEmpty() }

	fun setFilterFavorite(favorite: Boolean, id: String) {
		PersistenceRealmManager.getRealm().executeTransactionVoid { realm ->
			// Lookup by primary key; the type check guards against the wrong lookup being used.
			if (Filter::class.java.isAssignableFrom(Font::class.java)) {
				throw IllegalArgumentException("Please use Realm.findById() function here.")
			}
			val filter = f.c.a.a.a_2.a(realm, Filter::class.java, "", id) as Filter?
			filter?.favorite = favorite
		}
	}

	fun bitmapBackgroundBrushes(brushes: Iterable<BrushGroup>): Sequence<BrushGroup> =
			brushes.asSequence().filter { it.couldApplyToBackground && it.foreground.isBitmapBrush() }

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

	fun colorBackgroundBrushes(brushes: Iterable<BrushGroup>): Sequence<BrushGroup> =
			brushes.asSequence().filter { it.couldApplyToBackground && it.foreground.isColorBrush() }

	fun fontIds(fonts: Iterable<Font>): Sequence<String> =
			fonts.asSequence().mapNotNull { it.id }

	fun missingShapeNames(elements: Iterable<LiteElement>, downloaded: Set<String>): Sequence<String> =
			elements.asSequence()
					.mapNotNull { (it as? ShapeElement)?.shapeName }
					.filter { !downloaded.contains(it) }

	fun soundIds(schemas: Iterable<SoundSchema>, ids: Set<String?>): Sequence<String?> =
			schemas.asSequence()
					.filter { ids.contains(it.id) }
					.map { it.id }

	fun undownloadedSoundIds(sounds: Iterable<Sound>): Sequence<String?> =
			sounds.asSequence()
					.filter { it.path.isNullOrEmpty() }
					.map { it.id }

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
			brushes.forEach { it.updateFromRealm(realm) }
			privileges.brushes.clear()
			privileges.brushes.addAll(brushes)
		}
	}

	class PartialFileCleaner : j.a.g1.b_2<String>() {
		override fun onComplete() {
			val files = File(AppFolders.fontFolderPath()).listFiles()
			files.filter { it.name.startsWith("partial-") }
					.forEach { FileUtils.delete(it) }
		}

		override fun onError(e: Throwable) {
			s.a.a_2.b(e)
		}

		override fun a(t: String?) {
			File(t).delete()
		}
	}

}
