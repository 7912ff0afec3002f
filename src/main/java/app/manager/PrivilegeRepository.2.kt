package app.manager

import app.cache.PersistenceRealmManager
import app.util.executeTransactionVoid
import com.by.butter.camera.entity.edit.ButterFilterSchema
import com.by.butter.camera.entity.edit.bubble.Region
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.entity.edit.element.TextElement
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.entity.privilege.BubblePrivilege
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.entity.privilege.ShapePacket
import com.by.butter.camera.entity.privilege.StrokePrivilege
import io.reactivex.functions.Consumer

object PrivilegeRepository {
    object FilterSchemaIdMapper : (ButterFilterSchema) -> String {
        override fun invoke(it: ButterFilterSchema): String {
            return it.filterId
        }
    }

    /**
     * The ids set is taken at construction; later changes to the caller's set affect this
     * predicate only if the same set instance is mutated.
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

    object LabelElementPredicate : (LiteElement) -> Boolean {
        override fun invoke(element: LiteElement): Boolean {
            return element.isLabel
        }
    }

    /**
     * Regions with a null font file path pass, so they are the ones that still need a font
     * resolved.
     */
    object RegionWithoutFontFilePredicate : (Region) -> Boolean {
        override fun invoke(region: Region): Boolean {
            return region.fontFilePath == null
        }
    }

    /**
     * Non-text elements map to null, as do text elements without a font id, so callers should drop
     * nulls.
     */
    object TextElementFontIdMapper : (LiteElement) -> String? {
        override fun invoke(element: LiteElement): String? {
            return (element as? TextElement)?.fontId
        }
    }

    object RegionFontMapper : (Region) -> Font? {
        override fun invoke(region: Region): Font? {
            // Looks the font up by family name, so a region whose family has no stored font yields
            // null.
            return findFontByFamilyName(region.fontFamilyName)
        }
    }

    object NotDownloadedFontPredicate : (Font) -> Boolean {
        override fun invoke(font: Font): Boolean {
            return !font.downloaded
        }
    }

    /**
     * An id passes only when neither set contains it; two empty sets let every id through.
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
            executeTransactionVoid(realm) {
                // Key 0 is the single Privileges row every saver shares, so whichever saver runs
                // first creates it and the others reuse it.
                val privilege = getPrivilegesOf(it) ?: it.createObject(Privileges::class.java, 0)
                // Each element refreshes itself against the open transaction before being linked,
                // so the list holds the state it has at that point.
                privileges.forEach { element ->
                    element.updateFromRealm(it)
                }
                // Clearing before addAll makes this a full replacement; an empty input list leaves
                // the bubble list empty rather than unchanged.
                privilege.bubbles.clear()
                privilege.bubbles.addAll(privileges)
            }
        }
    }

    object FilterPrivilegeSaver : Consumer<List<Filter>> {
        override fun accept(privileges: List<Filter>) {
            val realm = PersistenceRealmManager.getRealm()
            executeTransactionVoid(realm) {
                val privilege = getPrivilegesOf(it) ?: it.createObject(Privileges::class.java, 0)
                privileges.forEach { element ->
                    element.updateFromRealm(it)
                }
                // As with bubbles, the stored filters become exactly the given list, in its order.
                privilege.filters.clear()
                privilege.filters.addAll(privileges)
            }
        }
    }

    object FontPrivilegeSaver : Consumer<List<Font>> {
        override fun accept(privileges: List<Font>) {
            val realm = PersistenceRealmManager.getRealm()
            executeTransactionVoid(realm) {
                val privilege = getPrivilegesOf(it) ?: it.createObject(Privileges::class.java, 0)
                privileges.forEach { element ->
                    element.updateFromRealm(it)
                }
                privilege.fonts.clear()
                privilege.fonts.addAll(privileges)
            }
        }
    }

    object BrushGroupIdMapper : (BrushGroup) -> String? {
        override fun invoke(group: BrushGroup): String? {
            return group.id
        }
    }

    object StrokePrivilegeSaver : Consumer<List<StrokePrivilege>> {
        override fun accept(privileges: List<StrokePrivilege>) {
            val realm = PersistenceRealmManager.getRealm()
            executeTransactionVoid(realm) {
                val privilege = getPrivilegesOf(it) ?: it.createObject(Privileges::class.java, 0)
                privileges.forEach { element ->
                    element.updateFromRealm(it)
                }
                privilege.strokes.clear()
                privilege.strokes.addAll(privileges)
            }
        }
    }

    object ShapePacketSaver : Consumer<List<ShapePacket>> {
        override fun accept(packets: List<ShapePacket>) {
            val realm = PersistenceRealmManager.getRealm()
            executeTransactionVoid(realm) {
                // Packets share the same Privileges row as the other savers; only the packets list
                // is replaced here.
                val privilege = getPrivilegesOf(it) ?: it.createObject(Privileges::class.java, 0)
                packets.forEach { element ->
                    element.updateFromRealm(it)
                }
                privilege.packets.clear()
                privilege.packets.addAll(packets)
            }
        }
    }
}
