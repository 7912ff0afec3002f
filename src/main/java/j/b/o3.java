/*
 * Maps ShapePacket objects onto rows of a Realm table named "ShapePacket" with eleven columns, one
 * of which is a list of links to Shape. The nested b_2 holds each column's index. Every managed
 * getter and setter works on the current row through proxyState and columnInfo, and l() fills both
 * from the context returned by BaseRealm.o.get(). Static helpers turn plain objects into rows:
 * copyOrUpdate, copy and update build managed objects; insert, insertOrUpdate and their list forms
 * call native table methods and return row indexes; createDetachedCopy makes plain copies down to
 * a depth limit. Two JSON readers create or update rows keyed by the string primary key id and
 * hand each Shape to q3, sharing a cache map so one source object maps to one row.
 */
package j.b;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.privilege.Shape;
import com.by.butter.camera.entity.privilege.ShapePacket;

import app.feed.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class o3 extends ShapePacket
    implements RealmObjectProxy, p3 {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance
     * every time.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes used by every accessor; null until l() assigns it.
     */
    public b_2 columnInfo;
    /**
     * Binds this instance to its Realm and row. The constructor and every accessor dereference it,
     * so l() must have set it before any of them runs.
     */
    public ProxyState<ShapePacket> proxyState;
    /**
     * Wrapper over the row's shapes list. It is built on the first realmGet$shapes call and then
     * reused for the life of this proxy.
     */
    public RealmList<Shape> shapesList;

    /**
     * Holds the native index of each of the eleven columns, looked up once by field name so
     * accessors never search by name. Adding a column takes four changes: a field here, a lookup
     * in the first constructor, a copy line in a(ColumnInfo, ColumnInfo), and a larger count
     * passed to super.
     */
    public static final class b_2 extends ColumnInfo {
        public long idIndex;
        public long downloadUrlIndex;
        public long shapesIndex;
        public long nameIndex;
        public long ownershipIndex;
        public long iconUrlIndex;
        public long remarkIndex;
        public long shapeCountIndex;
        public long usageTypeIndex;
        public long uriIndex;
        public long sortIndexIndex;

        public b_2(OsSchemaInfo osSchemaInfo) {
            // The 11 must match the number of lookups below and the column count declared in
            // createExpectedObjectSchemaInfo.
            super(11);
            // Lookups use the schema entry named "ShapePacket", the same string as getTableName
            // and INTERNAL_CLASS_NAME.
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("ShapePacket");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.downloadUrlIndex = a("downloadUrl", "downloadUrl", objectSchemaInfo);
            this.shapesIndex = a("shapes", "shapes", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.ownershipIndex = a("ownership", "ownership", objectSchemaInfo);
            this.iconUrlIndex = a("iconUrl", "iconUrl", objectSchemaInfo);
            this.remarkIndex = a("remark", "remark", objectSchemaInfo);
            this.shapeCountIndex = a("shapeCount", "shapeCount", objectSchemaInfo);
            this.usageTypeIndex = a("usageType", "usageType", objectSchemaInfo);
            this.uriIndex = a("uri", "uri", objectSchemaInfo);
            this.sortIndexIndex = a("sortIndex", "sortIndex", objectSchemaInfo);
        }

        /**
         * Copy constructor: it takes the indexes from src through a(src, this) instead of reading
         * the schema again.
         */
        public b_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        public final ColumnInfo a(boolean mutable) {
            return new b_2(this, mutable);
        }

        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final b_2 src = (b_2) rawSrc;
            final b_2 dst = (b_2) rawDst;
            dst.idIndex = src.idIndex;
            dst.downloadUrlIndex = src.downloadUrlIndex;
            dst.shapesIndex = src.shapesIndex;
            dst.nameIndex = src.nameIndex;
            dst.ownershipIndex = src.ownershipIndex;
            dst.iconUrlIndex = src.iconUrlIndex;
            dst.remarkIndex = src.remarkIndex;
            dst.shapeCountIndex = src.shapeCountIndex;
            dst.usageTypeIndex = src.usageTypeIndex;
            dst.uriIndex = src.uriIndex;
            dst.sortIndexIndex = src.sortIndexIndex;
        }
    }

    /**
     * proxyState is dereferenced at once, so it must already be non-null when this body runs; in
     * this class, l() is the method that assigns it.
     */
    public o3() {
        proxyState.i();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares the expected table: its name, the count 11, and for each column a name, a type and
     * three flags. Only id has the first two flags set. Only the two INTEGER columns, shapeCount
     * and sortIndex, have the last one, and those are also the fields the JSON readers refuse to
     * set to null. shapes is the one LIST column, and it names Shape as its target.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShapePacket", 11, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("downloadUrl", RealmFieldType.STRING, false, false, false);
        builder.a("shapes", RealmFieldType.LIST, "Shape");
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("ownership", RealmFieldType.STRING, false, false, false);
        builder.a("iconUrl", RealmFieldType.STRING, false, false, false);
        builder.a("remark", RealmFieldType.STRING, false, false, false);
        builder.a("shapeCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("usageType", RealmFieldType.STRING, false, false, false);
        builder.a("uri", RealmFieldType.STRING, false, false, false);
        builder.a("sortIndex", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    /**
     * Builds a b_2 whose indexes come from the given schemaInfo, rather than from the static
     * expected layout above.
     */
    public static b_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new b_2(schemaInfo);
    }

    public static String getTableName() {
        return "ShapePacket";
    }

    /**
     * Returns a managed ShapePacket for object, checking in this order: the object itself if it is
     * already a proxy of this Realm; a result cached earlier in the same call tree; with update
     * true, an existing row with the same id, updated in place; otherwise a new row filled by
     * copy. The cache maps each source object to the proxy made for it, so an object reachable
     * twice still yields one row.
     */
    public static ShapePacket copyOrUpdate(Realm realm, ShapePacket object, boolean update, Map<RealmModel,
            RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // Only proxies whose o().c() is non-null are checked here; anything else is treated as
            // a plain object to copy.
            if (cachedRealmObject.o().c() != null) {
                BaseRealm otherRealm = cachedRealmObject.o().c();
                // A differing a field means the other object belongs to a Realm instance that the
                // message places on another thread, and copying it is refused with
                // IllegalArgumentException.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Matching I() means the object is already stored in this Realm, so it is returned
                // as is and neither the cache nor the table is touched.
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        // Fetched here but used only when an existing row is found and wrapped below.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        // A hit returns the proxy made earlier for the same source object, which stops a shared
        // object from producing two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShapePacket) cachedRealmObject;
        }

        o3 realmObject = null;
        boolean canUpdate = update;
        // With update false there is no lookup, and copy is asked to create a row with this id.
        if (canUpdate) {
            Table table = realm.c(ShapePacket.class);
            long pkColumnIndex = ((b_2) realm.J().a(ShapePacket.class)).idIndex;
            String value = object.realmGet$id();
            long rowIndex;
            // A null id is a valid key, so the row keyed by null is found through d(), while a
            // string key is matched through b().
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, value);
            }
            // -1 means no row holds this id yet, so the call falls through to copy as if update
            // were false.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled just before new o3(), and l() is the method that reads
                    // this context from BaseRealm.o.get() into a proxy's fields, so this order
                    // binds the new proxy to the found row. objectContext.a() sits in finally and
                    // runs even if construction throws.
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(ShapePacket.class), false, Collections.<String> emptyList());
                    realmObject = new o3();
                    // Cached before update runs, so a nested path that meets the same source
                    // object reuses this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // With a found row, update overwrites its fields; otherwise copy creates the row. The
        // original update flag still goes to copy, so nested Shapes get the same flag.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by newObject's id, copies every other field into it, and goes
     * through q3.copyOrUpdate for each Shape. The id is handed to realm.a at creation rather than
     * set afterwards, because this class's realmSet$id throws whenever proxyState.f() is false.
     */
    public static ShapePacket copy(Realm realm, ShapePacket newObject, boolean update, Map<RealmModel,
            RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ShapePacket) cachedRealmObject;
        }

        // The result is cast to RealmObjectProxy for the cache on the next line, so realm.a must
        // return a proxy here.
        ShapePacket realmObject = (ShapePacket) realm.a(ShapePacket.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        // Cached before shapes are walked, so a nested call that meets newObject again gets this
        // object instead of creating a second row with the same id.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        realmObject.realmSet$downloadUrl(newObject.realmGet$downloadUrl());

        RealmList<Shape> shapesList = newObject.realmGet$shapes();
        // A null source list leaves the new row's list as realm.a created it. A non-null list
        // replaces its content through clear() followed by add().
        if (shapesList != null) {
            RealmList<Shape> shapesRealmList = realmObject.realmGet$shapes();
            shapesRealmList.clear();
            for (int i = 0; i < shapesList.size(); i++) {
                Shape shapesItem = shapesList.get(i);
                // A Shape already converted in this call tree is linked again rather than
                // converted twice, so two packets sharing one Shape instance point at one row.
                Shape cachefshapes = (Shape) cache.get(shapesItem);
                if (cachefshapes != null) {
                    shapesRealmList.add(cachefshapes);
                } else {
                    // update is passed on unchanged, so nested Shapes get the same flag as this
                    // packet.
                    shapesRealmList.add(q3.copyOrUpdate(realm, shapesItem, update, cache));
                }
            }
        }

        // The scalar fields come after shapes. Their order does not matter, because each setter
        // writes only its own column.
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$ownership(newObject.realmGet$ownership());
        realmObject.realmSet$iconUrl(newObject.realmGet$iconUrl());
        realmObject.realmSet$remark(newObject.realmGet$remark());
        realmObject.realmSet$shapeCount(newObject.realmGet$shapeCount());
        realmObject.realmSet$usageType(newObject.realmGet$usageType());
        realmObject.realmSet$uri(newObject.realmGet$uri());
        realmObject.realmSet$sortIndex(newObject.realmGet$sortIndex());
        return realmObject;
    }

    /**
     * Writes object into the table through native calls and returns its row index, creating the
     * row when no row has its id. Unlike insert, a found row is reused and every column is
     * overwritten, nulls included, so a field that is null on object ends up null in the row. The
     * cache maps each written object, this one and its nested Shapes, to its row index.
     */
    public static long insertOrUpdate(Realm realm, ShapePacket object, Map<RealmModel, Long> cache) {
        // Shortcut for a proxy already in this Realm: only a non-null c() together with a name
        // matching realm.I() qualifies. No columns are written, and the value a_2.b gives for the
        // proxy is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && f.c.a.a.a_2.a(((RealmObjectProxy)object)).equals(realm.I())) {
            return f.c.a.a.a_2.b(((RealmObjectProxy)object));
        }
        // The native pointer and column info are read once and reused for every write below.
        Table table = realm.c(ShapePacket.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ShapePacket.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            // A null id matches the row keyed by null, the same rule copyOrUpdate follows.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // The row is created already holding the key, so the id column is never written
            // afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recorded before shapes are handled, so a nested write that reaches this object again
        // finds its index instead of writing it a second time.
        cache.put(object, rowIndex);
        String realmGet$downloadUrl = object.realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        } else {
            // Null is written explicitly, so a value left by an earlier write of the same id does
            // not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
        }

        // Wraps the row's shapes list so it can be compared with, and brought in line with,
        // object's list.
        OsList osList = new OsList(table.i(rowIndex), columnInfo.shapesIndex);
        RealmList<Shape> shapesList = object.realmGet$shapes();
        // There are two paths. A null list, or one whose size differs from the stored list, goes
        // through g() once and then b() for each item in order. A list of equal size is written
        // position by position through the a_2 helper. For example, a stored list of 3 with an
        // incoming list of 3 takes the second path; an incoming list of 2, or null, takes the
        // first.
        if (shapesList == null || shapesList.size() != osList.i()) {
            osList.g();
            // With a null list, g() is the only list call.
            if (shapesList != null) {
                for (Shape shapesItem : shapesList) {
                    // A Shape already written in this call tree reuses its cached row index; any
                    // other Shape is written through q3.insertOrUpdate first.
                    Long cacheItemIndexshapes = cache.get(shapesItem);
                    if (cacheItemIndexshapes == null) {
                        cacheItemIndexshapes = q3.insertOrUpdate(realm, shapesItem, cache);
                    }
                    osList.b(cacheItemIndexshapes.longValue());
                }
            }
        } else {
            // same length: each entry is written at its position, the helper yields the next index
            int objectCount = shapesList.size();
            for (int i = 0; i < objectCount; ) {
                Shape shapesItem = shapesList.get(i);
                Long cacheItemIndexshapes = cache.get(shapesItem);
                if (cacheItemIndexshapes == null) {
                    cacheItemIndexshapes = q3.insertOrUpdate(realm, shapesItem, cache);
                }
                // The for header has no increment. The helper's return value becomes the next i,
                // so the loop depends on it to move forward.
                i = f.c.a.a.a_2.a(cacheItemIndexshapes, osList, i, i, 1);
            }
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$ownership = object.realmGet$ownership();
        if (realmGet$ownership != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownershipIndex, rowIndex, false);
        }
        String realmGet$iconUrl = object.realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
        }
        String realmGet$remark = object.realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        // int columns are always written; they have no null branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.shapeCountIndex, rowIndex, object.realmGet$shapeCount(), false);
        String realmGet$usageType = object.realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
        }
        String realmGet$uri = object.realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, object.realmGet$sortIndex(), false);
        // The returned index lets a caller, such as the list-writing code in a parent object, link
        // to this row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Each object gets the same writes, but the table pointer and
     * column info are fetched once for the whole iterator. Nothing is returned; each object's row
     * index is left in the cache.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(ShapePacket.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ShapePacket.class);
        long pkColumnIndex = columnInfo.idIndex;
        ShapePacket object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields anything other than a
            // ShapePacket.
            object = (ShapePacket) objects.next();
            // Objects already in the cache are skipped, whether they repeat in the iterator or
            // were written earlier as a nested link, so each source object is written at most once
            // per cache.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && f.c.a.a.a_2.a(((RealmObjectProxy)object)).equals(realm.I())) {
                // A proxy of this Realm is not written again; the h() of its own row d() goes into
                // the cache so later links to it can be resolved.
                cache.put(object, ((RealmObjectProxy)object).o().d().h());
                continue;
            }
            long rowIndex;
            String primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$downloadUrl = object.realmGet$downloadUrl();
            if (realmGet$downloadUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
            }

            OsList osList = new OsList(table.i(rowIndex), columnInfo.shapesIndex);
            RealmList<Shape> shapesList = object.realmGet$shapes();
            // Same two paths as in insertOrUpdate: g() then b() when the sizes differ or the list
            // is null, and positional helper calls when the sizes match.
            if (shapesList == null || shapesList.size() != osList.i()) {
                osList.g();
                if (shapesList != null) {
                    for (Shape shapesItem : shapesList) {
                        Long cacheItemIndexshapes = cache.get(shapesItem);
                        if (cacheItemIndexshapes == null) {
                            cacheItemIndexshapes = q3.insertOrUpdate(realm, shapesItem, cache);
                        }
                        osList.b(cacheItemIndexshapes.longValue());
                    }
                }
            } else {
                // same length: each entry is written at its position, the helper yields the next index
                int objectCount = shapesList.size();
                for (int i = 0; i < objectCount; ) {
                    Shape shapesItem = shapesList.get(i);
                    Long cacheItemIndexshapes = cache.get(shapesItem);
                    if (cacheItemIndexshapes == null) {
                        cacheItemIndexshapes = q3.insertOrUpdate(realm, shapesItem, cache);
                    }
                    // As in insertOrUpdate, the helper's return value is the only thing that moves
                    // i forward.
                    i = f.c.a.a.a_2.a(cacheItemIndexshapes, osList, i, i, 1);
                }
            }
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$ownership = object.realmGet$ownership();
            if (realmGet$ownership != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ownershipIndex, rowIndex, false);
            }
            String realmGet$iconUrl = object.realmGet$iconUrl();
            if (realmGet$iconUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
            }
            String realmGet$remark = object.realmGet$remark();
            if (realmGet$remark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.shapeCountIndex, rowIndex, object.realmGet$shapeCount(), false);
            String realmGet$usageType = object.realmGet$usageType();
            if (realmGet$usageType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
            }
            String realmGet$uri = object.realmGet$uri();
            if (realmGet$uri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, object.realmGet$sortIndex(), false);
        }
    }

    /**
     * Differs from insertOrUpdate in three ways: null strings are skipped rather than written as
     * null, shapes is touched only when the list is non-null, and nested Shapes go through
     * q3.insert. The same-Realm proxy shortcut and the cache handling are the same.
     */
    public static long insert(Realm realm, ShapePacket object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && f.c.a.a.a_2.a(((RealmObjectProxy)object)).equals(realm.I())) {
            return f.c.a.a.a_2.b(((RealmObjectProxy)object));
        }
        Table table = realm.c(ShapePacket.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ShapePacket.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // When a row with this id already exists, the key is passed to Table.a before the
            // method goes on; insertOrUpdate has no such step.
            Table.a((Object) primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$downloadUrl = object.realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            // A null downloadUrl writes nothing, so the column keeps what the row already held,
            // which for a row just created is its initial value.
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        }

        // No OsList is built for a null list. For a non-null list, the loop calls b() for each
        // item, with no g() call first as in insertOrUpdate.
        RealmList<Shape> shapesList = object.realmGet$shapes();
        if (shapesList != null) {
            OsList osList = new OsList(table.i(rowIndex), columnInfo.shapesIndex);
            for (Shape shapesItem : shapesList) {
                Long cacheItemIndexshapes = cache.get(shapesItem);
                if (cacheItemIndexshapes == null) {
                    // A cached Shape is linked by its stored index, so one Shape instance shared
                    // by several packets is inserted once.
                    cacheItemIndexshapes = q3.insert(realm, shapesItem, cache);
                }
                osList.b(cacheItemIndexshapes.longValue());
            }
        }

        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$ownership = object.realmGet$ownership();
        if (realmGet$ownership != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
        }
        String realmGet$iconUrl = object.realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
        }
        String realmGet$remark = object.realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        // int columns are written even when they hold zero, since there is no null check for them.
        Table.nativeSetLong(tableNativePtr, columnInfo.shapeCountIndex, rowIndex, object.realmGet$shapeCount(), false);
        String realmGet$usageType = object.realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
        }
        String realmGet$uri = object.realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, object.realmGet$sortIndex(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert, with the same skip rules as insertOrUpdateList: objects already in the
     * cache and proxies of this Realm are not written again.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(ShapePacket.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ShapePacket.class);
        long pkColumnIndex = columnInfo.idIndex;
        ShapePacket object = null;
        while (objects.hasNext()) {
            object = (ShapePacket) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && f.c.a.a.a_2.a(((RealmObjectProxy)object)).equals(realm.I())) {
                cache.put(object, ((RealmObjectProxy)object).o().d().h());
                continue;
            }
            long rowIndex;
            String primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // Same step as in insert for an id that already has a row.
                Table.a((Object) primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$downloadUrl = object.realmGet$downloadUrl();
            if (realmGet$downloadUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
            }

            RealmList<Shape> shapesList = object.realmGet$shapes();
            if (shapesList != null) {
                OsList osList = new OsList(table.i(rowIndex), columnInfo.shapesIndex);
                for (Shape shapesItem : shapesList) {
                    Long cacheItemIndexshapes = cache.get(shapesItem);
                    if (cacheItemIndexshapes == null) {
                        cacheItemIndexshapes = q3.insert(realm, shapesItem, cache);
                    }
                    osList.b(cacheItemIndexshapes.longValue());
                }
            }

            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$ownership = object.realmGet$ownership();
            if (realmGet$ownership != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
            }
            String realmGet$iconUrl = object.realmGet$iconUrl();
            if (realmGet$iconUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
            }
            String realmGet$remark = object.realmGet$remark();
            if (realmGet$remark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.shapeCountIndex, rowIndex, object.realmGet$shapeCount(), false);
            String realmGet$usageType = object.realmGet$usageType();
            if (realmGet$usageType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
            }
            String realmGet$uri = object.realmGet$uri();
            if (realmGet$uri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, object.realmGet$sortIndex(), false);
        }
    }

    /**
     * Builds a plain ShapePacket holding the managed object's values and follows the shapes links
     * down to maxDepth. The object passed in is at depth 0, and each step into shapes adds one.
     * With maxDepth 1, the top packet gets a new list whose items are q3 copies made at depth 1;
     * with maxDepth 0, its shapes is set to null. The cache maps each managed object to its copy
     * and the depth at which it was made.
     */
    public static ShapePacket createDetachedCopy(ShapePacket realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // An object beyond the depth limit, or a null input, yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShapePacket unmanagedObject;
        // On a first visit the new object is cached before its fields are filled, so a link that
        // leads back here during the copy returns this same object instead of recursing without
        // end.
        if (cachedObject == null) {
            unmanagedObject = new ShapePacket();
            // Reference to an object is cached even if its fields are not yet copied.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: an object first met at depth 2 and now at depth 1 fails 1 >= 2, so it
                // is filled again from depth 1 and its links can be followed one level further.
                // Met again later at depth 3, it passes 3 >= 1 and is returned unchanged.
                return (ShapePacket) cachedObject.b;
            } else {
                unmanagedObject = (ShapePacket) cachedObject.b;
                cachedObject.a = currentDepth; // Update the cached depth if it's been encountered at a lower depth.
            }
        }
        // Deep copy of id.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Deep copy of downloadUrl.
        unmanagedObject.realmSet$downloadUrl(realmObject.realmGet$downloadUrl());
        // Deep copy of shapes.
        if (currentDepth == maxDepth) {
            // At exactly maxDepth the list is set to null, not emptied; an empty list in a copy
            // means the stored list had no items.
            unmanagedObject.realmSet$shapes(null);
        } else {
            RealmList<Shape> managedshapesList = realmObject.realmGet$shapes();
            RealmList<Shape> unmanagedshapesList = new RealmList<Shape>();
            // The new list is attached before any item is copied, so it is already in place if a
            // nested copy reaches this object through the cache.
            unmanagedObject.realmSet$shapes(unmanagedshapesList);
            int nextDepth = currentDepth + 1;
            // managedshapesList is used without a null check, so realmObject must return a
            // non-null list here, which this class's realmGet$shapes does.
            int size = managedshapesList.size();
            for (int i = 0; i < size; i ++) {
                // q3 receives the same cache and nextDepth, so Shapes share the depth bookkeeping
                // with this packet.
                Shape item = q3.createDetachedCopy(managedshapesList.get(i), nextDepth, maxDepth, cache);
                unmanagedshapesList.add(item);
            }
        }
        // Deep copy of name.
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        // Deep copy of ownership.
        unmanagedObject.realmSet$ownership(realmObject.realmGet$ownership());
        // Deep copy of iconUrl.
        unmanagedObject.realmSet$iconUrl(realmObject.realmGet$iconUrl());
        // Deep copy of remark.
        unmanagedObject.realmSet$remark(realmObject.realmGet$remark());
        // Deep copy of shapeCount.
        unmanagedObject.realmSet$shapeCount(realmObject.realmGet$shapeCount());
        // Deep copy of usageType.
        unmanagedObject.realmSet$usageType(realmObject.realmGet$usageType());
        // Deep copy of uri.
        unmanagedObject.realmSet$uri(realmObject.realmGet$uri());
        // Deep copy of sortIndex.
        unmanagedObject.realmSet$sortIndex(realmObject.realmGet$sortIndex());
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject from newObject except id, which as the
     * primary key is left alone. Nested Shapes go through q3.copyOrUpdate with update true,
     * whatever flag led to this call.
     */
    public static ShapePacket update(Realm realm, ShapePacket realmObject, ShapePacket newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$downloadUrl(newObject.realmGet$downloadUrl());
        RealmList<Shape> shapesList = newObject.realmGet$shapes();
        RealmList<Shape> shapesRealmList = realmObject.realmGet$shapes();
        // With equal sizes, each position is replaced through set(i, ...), keeping the length;
        // otherwise the list is cleared and rebuilt with add. For example, a stored list of 4 with
        // an incoming list of 4 takes the set path, while an incoming list of 2 ends with 2 items
        // and a null one ends empty.
        if (shapesList != null && shapesList.size() == shapesRealmList.size()) {
            int objects = shapesList.size();
            for (int i = 0; i < objects; i++) {
                Shape shapesItem = shapesList.get(i);
                Shape cache12 = (Shape) cache.get(shapesItem);
                if (cache12 != null) {
                    shapesRealmList.set(i, cache12);
                } else {
                    shapesRealmList.set(i, q3.copyOrUpdate(realm, shapesItem, true, cache));
                }
            }
        } else {
            shapesRealmList.clear();
            // A null incoming list leaves the managed list empty after clear(), never null.
            if (shapesList != null) {
                for (int i = 0; i < shapesList.size(); i++) {
                    Shape shapesItem = shapesList.get(i);
                    Shape cache12 = (Shape) cache.get(shapesItem);
                    if (cache12 != null) {
                        shapesRealmList.add(cache12);
                    } else {
                        shapesRealmList.add(q3.copyOrUpdate(realm, shapesItem, true, cache));
                    }
                }
            }
        }

        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$ownership(newObject.realmGet$ownership());
        realmObject.realmSet$iconUrl(newObject.realmGet$iconUrl());
        realmObject.realmSet$remark(newObject.realmGet$remark());
        realmObject.realmSet$shapeCount(newObject.realmGet$shapeCount());
        realmObject.realmSet$usageType(newObject.realmGet$usageType());
        realmObject.realmSet$uri(newObject.realmGet$uri());
        realmObject.realmSet$sortIndex(newObject.realmGet$sortIndex());
        return realmObject;
    }

    /**
     * Gives a one-line text of the row's columns in schema order. A null string prints as the word
     * null, and shapes prints only its size, for example RealmList<Shape>[2] for two links, never
     * the linked Shapes themselves.
     */
    @Override
    public String toString() {
        // A proxy whose row is no longer valid returns fixed text before any accessor reads a
        // column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // From here the pieces go into one StringBuilder: the a_2 helpers receive each value along
        // with its closing brace, comma and the next field's label, and the remaining parts are
        // appended directly.
        StringBuilder stringBuilder = f.c.a.a.a_2.b("ShapePacket = proxy[", "{id:");
        f.c.a.a.a_2.a(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{downloadUrl:");
        f.c.a.a.a_2.a(stringBuilder, realmGet$downloadUrl() != null ? realmGet$downloadUrl() : "null", "}", ",", "{shapes:");

        stringBuilder.append("RealmList<Shape>[");
        stringBuilder.append(realmGet$shapes().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");

        f.c.a.a.a_2.a(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{ownership:");
        f.c.a.a.a_2.a(stringBuilder, realmGet$ownership() != null ? realmGet$ownership() : "null", "}", ",", "{iconUrl:");
        f.c.a.a.a_2.a(stringBuilder, realmGet$iconUrl() != null ? realmGet$iconUrl() : "null", "}", ",", "{remark:");
        f.c.a.a.a_2.a(stringBuilder, realmGet$remark() != null ? realmGet$remark() : "null", "}", ",", "{shapeCount:");

        stringBuilder.append(realmGet$shapeCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usageType:");

        f.c.a.a.a_2.a(stringBuilder, realmGet$usageType() != null ? realmGet$usageType() : "null", "}", ",", "{uri:");
        f.c.a.a.a_2.a(stringBuilder, realmGet$uri() != null ? realmGet$uri() : "null", "}", ",", "{sortIndex:");

        return stringBuilder.append(realmGet$sortIndex()).append("}").append("]").toString();
    }

    /**
     * Binds this proxy to the context from BaseRealm.o.get(): columnInfo comes from c(), and four
     * more values are copied into a new ProxyState. A second call returns at once, so a proxy that
     * is already bound keeps its first binding.
     */
    @Override
    public void l() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        // The cast requires the context to carry a b_2; any other ColumnInfo throws
        // ClassCastException.
        columnInfo = (b_2) context.c();
        proxyState = new ProxyState<ShapePacket>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Returns proxyState; the static helpers in this class call o() on other proxies to reach
     * their Realm and row.
     */
    @Override
    public ProxyState<?> o() {
        return proxyState;
    }

    /**
     * Each getter runs c().B() and then reads its column from the current row d(); string columns
     * come back through n() and may be null.
     */
    @Override
    public String realmGet$id() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.idIndex);
    }

    /**
     * The id cannot be changed through this proxy. When f() is false it throws with the message
     * below; when f() is true the value is ignored. The key is set only when a row is created, as
     * copy and the JSON readers do through realm.a.
     */
    @Override
    public void realmSet$id(String value) {
        if (!proxyState.f()) {
            throw f.c.a.a.a_2.a(proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$downloadUrl() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.downloadUrlIndex);
    }

    /**
     * There are two write paths. While f() is true, a false a() skips the write; otherwise the
     * value goes to the table from row.a(), with a call for null or for a string, each ending in
     * true. When f() is false, c().B() runs first and the row itself is written: i(...) for null,
     * a(..., value) for a string. The other string setters below follow the same shape.
     */
    @Override
    public void realmSet$downloadUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.downloadUrlIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.downloadUrlIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.downloadUrlIndex);
            return;
        }
        proxyState.d().a(columnInfo.downloadUrlIndex, value);
    }

    /**
     * Once built, the same RealmList is returned on every call, and c().B() still runs each time.
     * The JSON reader relies on this when it clears the list and then adds items through repeated
     * realmGet$shapes calls.
     */
    @Override
    public RealmList<Shape> realmGet$shapes() {
        proxyState.c().B();
        if (shapesList != null) {
            return shapesList;
        }
        OsList osList = proxyState.d().c(columnInfo.shapesIndex);
        shapesList = new RealmList<Shape>(Shape.class, osList, proxyState.c());
        return shapesList;
    }

    /**
     * Replaces the row's list of links with value. While f() is true, the write is skipped when
     * a() is false or when b() lists "shapes", and an unmanaged list is rebuilt first. The write
     * then uses positional helper calls when the sizes match, and otherwise g() followed by one
     * helper call per item.
     */
    @Override
    public void realmSet$shapes(RealmList<Shape> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("shapes")) {
                return;
            }
            // unmanaged items are copied into the Realm before being linked
            if (value != null && !value.isManaged()) {
                // The cast requires c() to be a Realm; any other BaseRealm kind throws
                // ClassCastException.
                final Realm realm = (Realm) proxyState.c();
                final RealmList<Shape> original = value;
                value = new RealmList<Shape>();
                for (Shape item : original) {
                    // Null items and items already managed are copied into the new list as they
                    // are; only plain Shapes go through realm.b.
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.b(item));
                    } else {
                        value.add(item);
                    }
                }
            }
        }

        proxyState.c().B();
        OsList osList = proxyState.d().c(columnInfo.shapesIndex);
        if (value != null && value.size() == osList.i()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Shape linkedObject = value.get(i);
                // proxyState.a(linkedObject) runs on every item before it is placed, in both
                // branches.
                proxyState.a(linkedObject);
                i = f.c.a.a.a_2.a((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            osList.g();
            // With value null, g() is the last list call and nothing is added.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Shape linkedObject = value.get(i);
                proxyState.a(linkedObject);
                // This branch calls the four-argument helper, while the equal-size branch calls
                // the five-argument one; in both, the return value becomes the next i.
                i = f.c.a.a.a_2.a((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.nameIndex);
    }

    /**
     * Same two write paths as realmSet$downloadUrl, on the name column.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.nameIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.nameIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.nameIndex);
            return;
        }
        proxyState.d().a(columnInfo.nameIndex, value);
    }

    @Override
    public String realmGet$ownership() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.ownershipIndex);
    }

    /**
     * Same two write paths as realmSet$downloadUrl, on the ownership column.
     */
    @Override
    public void realmSet$ownership(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.ownershipIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.ownershipIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.ownershipIndex);
            return;
        }
        proxyState.d().a(columnInfo.ownershipIndex, value);
    }

    @Override
    public String realmGet$iconUrl() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.iconUrlIndex);
    }

    /**
     * Same two write paths as realmSet$downloadUrl, on the iconUrl column.
     */
    @Override
    public void realmSet$iconUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.iconUrlIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.iconUrlIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.iconUrlIndex);
            return;
        }
        proxyState.d().a(columnInfo.iconUrlIndex, value);
    }

    @Override
    public String realmGet$remark() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.remarkIndex);
    }

    /**
     * Same two write paths as realmSet$downloadUrl, on the remark column.
     */
    @Override
    public void realmSet$remark(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.remarkIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.remarkIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.remarkIndex);
            return;
        }
        proxyState.d().a(columnInfo.remarkIndex, value);
    }

    /**
     * The stored value is read as a long and cast to int, which keeps the low 32 bits: a stored
     * 4294967297 (2^32 + 1) reads back as 1.
     */
    @Override
    public int realmGet$shapeCount() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.shapeCountIndex);
    }

    /**
     * There is no null branch because the column holds an int; otherwise this follows the two
     * paths of the string setters, using b(...) calls instead of a(...).
     */
    @Override
    public void realmSet$shapeCount(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().b(columnInfo.shapeCountIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        proxyState.d().b(columnInfo.shapeCountIndex, value);
    }

    @Override
    public String realmGet$usageType() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.usageTypeIndex);
    }

    /**
     * Same two write paths as realmSet$downloadUrl, on the usageType column.
     */
    @Override
    public void realmSet$usageType(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.usageTypeIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.usageTypeIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.usageTypeIndex);
            return;
        }
        proxyState.d().a(columnInfo.usageTypeIndex, value);
    }

    @Override
    public String realmGet$uri() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.uriIndex);
    }

    /**
     * Same two write paths as realmSet$downloadUrl, on the uri column.
     */
    @Override
    public void realmSet$uri(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.uriIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.uriIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.uriIndex);
            return;
        }
        proxyState.d().a(columnInfo.uriIndex, value);
    }

    /**
     * Same long-to-int cast as realmGet$shapeCount, so only the low 32 bits of the stored value
     * are returned.
     */
    @Override
    public int realmGet$sortIndex() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.sortIndexIndex);
    }

    /**
     * Same int write paths as realmSet$shapeCount, on the sortIndex column.
     */
    @Override
    public void realmSet$sortIndex(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().b(columnInfo.sortIndexIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        proxyState.d().b(columnInfo.sortIndexIndex, value);
    }

    /**
     * Hashes the Realm name from I(), the table name and the row index, so two proxies of the same
     * row hash alike whatever their field values. Example with both names null and row 2^32 + 3:
     * both names add 0, giving 17, then 527, then 16337; the row folds to 2, and 31 × 16337 + 2 =
     * 506449.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = f.c.a.a.a_2.a(proxyState);
        long rowIndex = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the upper half folds the high 32 bits into the low ones before the int cast,
        // the same folding that Long.hashCode uses.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when both are exactly o3 and they share Realm name, table name and row
     * index. Field values are never compared, and a plain ShapePacket never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (o3.class != o.getClass()) return false;

        o3 aShapePacket = (o3) o;

        String path = proxyState.c().I();
        String otherPath = aShapePacket.proxyState.c().I();
        // Null-safe comparison: two null names count as equal, while one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = f.c.a.a.a_2.a(proxyState);
        String otherTableName = f.c.a.a.a_2.a(aShapePacket.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().h() != aShapePacket.proxyState.d().h()) return false;

        return true;
    }

    /**
     * Reads one JSON object into a plain ShapePacket and returns what realm.b gives for it. Keys
     * may come in any order and unknown keys are skipped with skipValue. A key that appears twice
     * is applied twice, so the later value wins. A null id still counts as present.
     */
    @TargetApi(11)
    public static ShapePacket createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        ShapePacket obj = new ShapePacket();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek tells a JSON null apart from a string; the null is consumed with skipValue
                // so the reader moves past it.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("downloadUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$downloadUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$downloadUrl(null);
                }
            } else if (name.equals("shapes")) {
                // A JSON null sets shapes to null. An array builds a fresh list whose items are
                // read by q3.createUsingJsonStream in array order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$shapes(null);
                } else {
                    obj.realmSet$shapes(new RealmList<Shape>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Shape item = q3.createUsingJsonStream(realm, reader);
                        obj.realmGet$shapes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("ownership")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$ownership(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$ownership(null);
                }
            } else if (name.equals("iconUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$iconUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$iconUrl(null);
                }
            } else if (name.equals("remark")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$remark(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$remark(null);
                }
            } else if (name.equals("shapeCount")) {
                // The int fields accept no JSON null and throw through a_2.a; nextInt also throws
                // when the value cannot be read as an int.
                if (reader.peek() == JsonToken.NULL) {
                    throw f.c.a.a.a_2.a(reader, "Trying to set non-nullable field 'shapeCount' to null.");
                } else {
                    obj.realmSet$shapeCount(reader.nextInt());
                }
            } else if (name.equals("usageType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$usageType(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$usageType(null);
                }
            } else if (name.equals("uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$uri(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$uri(null);
                }
            } else if (name.equals("sortIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw f.c.a.a.a_2.a(reader, "Trying to set non-nullable field 'sortIndex' to null.");
                } else {
                    obj.realmSet$sortIndex(reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing id is reported after the whole object has
        // been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The caller gets the object returned by realm.b, not obj itself.
        return realm.b(obj);
    }

    /**
     * Creates or updates a managed ShapePacket from an org.json object. With update true and a row
     * already holding the id, that row is wrapped in a new o3 and changed. Otherwise a row is
     * created with the id, and a missing "id" key throws. Only keys present in json are written,
     * so absent keys leave stored values unchanged.
     */
    public static ShapePacket createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most one name, "shapes", and goes to realm.a only when a new row is created.
        final List<String> excludeFields = new ArrayList<String>(1);
        o3 obj = null;
        if (update) {
            Table table = realm.c(ShapePacket.class);
            long pkColumnIndex = ((b_2) realm.J().a(ShapePacket.class)).idIndex;
            long rowIndex;
            // JSONObject.isNull is true both for an explicit null and for a missing key. So with
            // update true and no "id" key, the row keyed by null is looked up, and if it exists it
            // is updated.
            if (json.isNull("id")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("id"));
            }
            // Same binding order as in copyOrUpdate: fill the context, build the o3, and run
            // objectContext.a() in finally.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(ShapePacket.class), false, Collections.<String> emptyList());
                    obj = new o3();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or when no row matched.
        if (obj == null) {
            if (json.has("shapes")) {
                // "shapes" goes on the list for realm.a only when json carries that key; the list
                // itself is then written from json further below.
                excludeFields.add("shapes");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit null id creates the row keyed by null; the cast requires realm.a
                    // to return an o3.
                    obj = (o3) realm.a(ShapePacket.class, null, true, excludeFields);
                } else {
                    obj = (o3) realm.a(ShapePacket.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Without a matching row to update, a JSON object that lacks "id" is rejected
                // here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        if (json.has("downloadUrl")) {
            if (json.isNull("downloadUrl")) {
                obj.realmSet$downloadUrl(null);
            } else {
                obj.realmSet$downloadUrl(json.getString("downloadUrl"));
            }
        }
        if (json.has("shapes")) {
            if (json.isNull("shapes")) {
                obj.realmSet$shapes(null);
            } else {
                // An array replaces the list's content: the list is cleared, then each element is
                // created or updated by q3.createOrUpdateFromJson with the same update flag and
                // appended in array order.
                obj.realmGet$shapes().clear();
                JSONArray array = json.getJSONArray("shapes");
                for (int i = 0; i < array.length(); i++) {
                    Shape item = q3.createOrUpdateFromJson(realm, array.getJSONObject(i), update);
                    obj.realmGet$shapes().add(item);
                }
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("ownership")) {
            if (json.isNull("ownership")) {
                obj.realmSet$ownership(null);
            } else {
                obj.realmSet$ownership(json.getString("ownership"));
            }
        }
        if (json.has("iconUrl")) {
            if (json.isNull("iconUrl")) {
                obj.realmSet$iconUrl(null);
            } else {
                obj.realmSet$iconUrl(json.getString("iconUrl"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                obj.realmSet$remark(null);
            } else {
                obj.realmSet$remark(json.getString("remark"));
            }
        }
        if (json.has("shapeCount")) {
            if (json.isNull("shapeCount")) {
                // An explicit null is rejected for shapeCount; getInt throws JSONException when
                // the value cannot be read as an int.
                throw new IllegalArgumentException("Trying to set non-nullable field 'shapeCount' to null.");
            } else {
                obj.realmSet$shapeCount(json.getInt("shapeCount"));
            }
        }
        if (json.has("usageType")) {
            if (json.isNull("usageType")) {
                obj.realmSet$usageType(null);
            } else {
                obj.realmSet$usageType(json.getString("usageType"));
            }
        }
        if (json.has("uri")) {
            if (json.isNull("uri")) {
                obj.realmSet$uri(null);
            } else {
                obj.realmSet$uri(json.getString("uri"));
            }
        }
        if (json.has("sortIndex")) {
            if (json.isNull("sortIndex")) {
                // Same rule as shapeCount: sortIndex refuses an explicit null.
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortIndex' to null.");
            } else {
                obj.realmSet$sortIndex(json.getInt("sortIndex"));
            }
        }
        // obj is an o3 whether it came from the lookup or from realm.a.
        return obj;
    }

    /**
     * Holds the class name "ShapePacket", the same string used above as table name and schema
     * name.
     */
    public static final class a_2 {
        public static final String INTERNAL_CLASS_NAME = "ShapePacket";
    }
}
