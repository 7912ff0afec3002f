/*
 * Backs the AlbumSecondaryCampaignConfig model with a Realm table row of four columns: nullable
 * strings name, backgroundImageUrl and actionUri, and a required, indexed integer primary key id.
 * The nested column-info class resolves column keys from the schema, and the instance accessors
 * read and write cells of the row held by proxyState through those keys. Static methods copy or
 * update objects into a realm, write straight into the native table while filling an object-to-row
 * cache, build detached plain copies, and parse JSON. Objects bound to existing rows are made with
 * new e1() while the context from j.b.a_2.o is filled; l() reads that same context.
 */
package j.b;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.config.app.AlbumSecondaryCampaignConfig;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import j.b.b5.c_2;
import j.b.b5.p_2;
import j.b.b5.r_2;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every accessor of the model is overridden so that values live in table cells rather than Java
 * fields. The static copy, insert and JSON methods cast objects to f1 to reach these same
 * accessors, so a new column needs a getter and setter here plus matching lines in each of those
 * methods.
 */
@SuppressWarnings("all")
public class e1 extends AlbumSecondaryCampaignConfig
    implements p_2, f1 {

    /**
     * Maps the four Java fields to column keys of the "AlbumSecondaryCampaignConfig" schema;
     * super(4) passes 4, the number of keys looked up below.
     */
    public static final class AlbumSecondaryCampaignConfigColumnInfo extends c_2 {

        /**
         * Column keys used by every getter, setter and native insert call to pick a cell in a row.
         */
        public long nameColumn;
        public long idColumn;
        public long backgroundImageUrlColumn;
        public long actionUriColumn;

        /**
         * Each a(...) call gets the Java field name and the stored column name, identical here,
         * plus the object schema, and its return value becomes the key for that field.
         */
        public AlbumSecondaryCampaignConfigColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AlbumSecondaryCampaignConfig");
            this.nameColumn = a("name", "name", objectSchemaInfo);
            this.idColumn = a("id", "id", objectSchemaInfo);
            this.backgroundImageUrlColumn = a("backgroundImageUrl", "backgroundImageUrl", objectSchemaInfo);
            this.actionUriColumn = a("actionUri", "actionUri", objectSchemaInfo);
        }

        /**
         * After the base constructor, a(src, this) copies the four keys, so the new instance
         * addresses the same columns as src.
         */
        public AlbumSecondaryCampaignConfigColumnInfo(c_2 src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        public final c_2 a(boolean mutable) {
            return new AlbumSecondaryCampaignConfigColumnInfo(this, mutable);
        }

        @Override
        public final void a(c_2 rawSrc, c_2 rawDst) {
            final AlbumSecondaryCampaignConfigColumnInfo src = (AlbumSecondaryCampaignConfigColumnInfo) rawSrc;
            final AlbumSecondaryCampaignConfigColumnInfo dst = (AlbumSecondaryCampaignConfigColumnInfo) rawDst;
            dst.nameColumn = src.nameColumn;
            dst.idColumn = src.idColumn;
            dst.backgroundImageUrlColumn = src.backgroundImageUrlColumn;
            dst.actionUriColumn = src.actionUriColumn;
        }
    }

    /**
     * Both stay null until l() assigns them, and every accessor dereferences them, so l() must
     * have run before the first get or set.
     */
    public AlbumSecondaryCampaignConfigColumnInfo columnInfo;
    public y<AlbumSecondaryCampaignConfig> proxyState;

    public e1() {
        proxyState.i();
    }

    @Override
    public void l() {
        if (this.proxyState != null) {
            return;
        }

        final j.b.a_2.h_2 context = j.b.a_2.o.get();
        this.columnInfo = (AlbumSecondaryCampaignConfigColumnInfo) context.c();
        this.proxyState = new y<AlbumSecondaryCampaignConfig>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        // Every getter calls B() on proxyState.c() before touching the row, then reads the cell at
        // its own column key from proxyState.d(); string columns come back through n() and are
        // cast to String.
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.nameColumn);
    }

    @Override
    public void realmSet$name(String value) {
        // Setters take one of two paths. When proxyState.f() is true, the value is dropped if
        // proxyState.a() is false, and otherwise written through row.a() at row key row.h() with
        // true as the final flag. Any other time B() runs first and the row's i() or a() stores
        // the value. A null value goes to setNull or i() rather than to setString or a().
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            r_2 row = proxyState.d();
            if (value == null) {
                row.a().setNull(columnInfo.nameColumn, row.h(), true);
            } else {
                row.a().setString(columnInfo.nameColumn, row.h(), value, true);
            }
            return;
        }

        // B() is called only on this path; the f() branch above writes without it.
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.nameColumn);
        } else {
            proxyState.d().a(columnInfo.nameColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.c().B();
        // The stored integer comes back from b() as a long and is narrowed with (int), so a stored
        // 4294967297 would be read as 1.
        return (int) proxyState.d().b(columnInfo.idColumn);
    }

    @Override
    public void realmSet$id(int value) {
        // No value is ever stored by this setter: the f() branch returns without writing and every
        // other call throws, so copy and createOrUpdateUsingJsonObject supply id when the row is
        // created, and update leaves id alone.
        if (proxyState.f()) {
            // default value of the primary key is always ignored.
            return;
        }

        // As this is a primary key, it can only be changed while the object is under construction.
        throw f.c.a.a.a_2.a(proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$backgroundImageUrl() {
        // Reads the backgroundImageUrl column after the same B() check the other getters make.
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.backgroundImageUrlColumn);
    }

    @Override
    public void realmSet$backgroundImageUrl(String value) {
        // Same two write paths as realmSet$name, aimed at backgroundImageUrlColumn; the f() branch
        // passes true as the last flag while the native inserts below pass false.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            r_2 row = proxyState.d();
            if (value == null) {
                row.a().setNull(columnInfo.backgroundImageUrlColumn, row.h(), true);
            } else {
                row.a().setString(columnInfo.backgroundImageUrlColumn, row.h(), value, true);
            }
            return;
        }

        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.backgroundImageUrlColumn);
        } else {
            proxyState.d().a(columnInfo.backgroundImageUrlColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$actionUri() {
        // Reads the actionUri column after the same B() check.
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.actionUriColumn);
    }

    @Override
    public void realmSet$actionUri(String value) {
        // Same two write paths as realmSet$name, aimed at actionUriColumn.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            r_2 row = proxyState.d();
            if (value == null) {
                row.a().setNull(columnInfo.actionUriColumn, row.h(), true);
            } else {
                row.a().setString(columnInfo.actionUriColumn, row.h(), value, true);
            }
            return;
        }

        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.actionUriColumn);
        } else {
            proxyState.d().a(columnInfo.actionUriColumn, value);
        }
    }

    @Override
    public y<?> o() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the single schema instance built during class initialisation, so callers share
        // one object instead of building a new one each time.
        return expectedObjectSchemaInfo;
    }

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Builder takes the class name, 4 persisted properties and 0 computed ones; the 4 must
        // equal the number of addPersistedProperty calls. The three flags are primary key, indexed
        // and required, so id is the only required, indexed key and the three strings accept null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AlbumSecondaryCampaignConfig", 4, 0);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("backgroundImageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("actionUri", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static AlbumSecondaryCampaignConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Unlike expectedObjectSchemaInfo, this resolves keys against the schema passed in, so
        // they follow that schema's column layout.
        return new AlbumSecondaryCampaignConfigColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name that the schema builder and the column-info constructor use;
     * these strings must stay equal.
     */
    public static String getSimpleClassName() {
        return "AlbumSecondaryCampaignConfig";
    }

    public static final class ClassNames {
        public static final String className = "AlbumSecondaryCampaignConfig";
    }

    /**
     * Returns the managed counterpart of object. A p_2 with non-null o().c() is rejected when its
     * field a differs from this realm's, and returned unchanged when its I() string equals this
     * realm's. A cached result is reused next. With update true, id is looked up: no match falls
     * back to copy, which creates a row; a match binds a new e1 to that row and update overwrites
     * its strings. Example: update true and a row with id 7 exists, so name, backgroundImageUrl
     * and actionUri of row 7 are replaced and id stays 7.
     */
    public static AlbumSecondaryCampaignConfig copyOrUpdate(a0 realm, AlbumSecondaryCampaignConfig object, boolean update, Map<i0,p_2> cache) {
        if (object instanceof p_2) {
            p_2 proxy = (p_2) object;
            if (proxy.o().c() != null) {
                j.b.a_2 otherRealm = proxy.o().c();
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
        // The cache maps each source object to its managed result, so the same source reached
        // twice yields one managed object.
        p_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AlbumSecondaryCampaignConfig) cachedRealmObject;
        }

        AlbumSecondaryCampaignConfig realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(AlbumSecondaryCampaignConfig.class);
            long pkColumnIndex = ((AlbumSecondaryCampaignConfigColumnInfo) realm.J().a(AlbumSecondaryCampaignConfig.class)).idColumn;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            // NO_MATCH means no row has this id, so canUpdate turns false and the ternary below
            // takes copy instead of update.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled with the found row and this class's column info right
                    // before new e1(), and objectContext.a() runs in finally even if construction
                    // throws.
                    objectContext.a(realm, table.getUncheckedRow(rowIndex), realm.J().a(AlbumSecondaryCampaignConfig.class), false, Collections.<String> emptyList());
                    realmObject = new e1();
                    // Cached before update runs, so the entry already exists while the fields are
                    // written.
                    cache.put(object, (p_2) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a managed object through realm.a with the id as primary key, caches it before
     * writing, then copies the three strings. id is not set again, since realmSet$id on a managed
     * object throws. A cache hit returns the earlier result without touching the realm.
     */
    public static AlbumSecondaryCampaignConfig copy(a0 realm, AlbumSecondaryCampaignConfig newObject, boolean update, Map<i0,p_2> cache) {
        p_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AlbumSecondaryCampaignConfig) cachedRealmObject;
        }

        AlbumSecondaryCampaignConfig realmObject = realm.a(AlbumSecondaryCampaignConfig.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (p_2) realmObject);

        realmObject.realmSet$name(newObject.realmGet$name());


        realmObject.realmSet$backgroundImageUrl(newObject.realmGet$backgroundImageUrl());


        realmObject.realmSet$actionUri(newObject.realmGet$actionUri());

        return realmObject;
    }

    /**
     * Writes object straight into the native table and returns its row key. A p_2 with non-null
     * o().c() whose f.c.a.a.a_2.a(proxy) equals realm.I() is not written; f.c.a.a.a_2.b(proxy) is
     * returned instead. A new row is made with the id as primary key, and an id already present
     * throws through throwDuplicatePrimaryKeyException. Only non-null strings are written, so a
     * null field leaves that cell untouched. Example: inserting id 3 twice throws on the second
     * call.
     */
    public static long insert(a0 realm, AlbumSecondaryCampaignConfig object, Map<i0,Long> cache) {
        if (object instanceof p_2) {
            p_2 proxy = (p_2) object;
            if (proxy.o().c() != null && f.c.a.a.a_2.a(proxy).equals(realm.I())) {
                return f.c.a.a.a_2.b(proxy);
            }
        }
        Table table = realm.c(AlbumSecondaryCampaignConfig.class);
        long tableNativePtr = table.getNativePtr();
        AlbumSecondaryCampaignConfigColumnInfo columnInfo = (AlbumSecondaryCampaignConfigColumnInfo) realm.J().a(AlbumSecondaryCampaignConfig.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = (Integer)object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row key for the caller, keyed by the source object.
        cache.put(object, rowIndex);

        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        }

        String realmGet$backgroundImageUrl = object.realmGet$backgroundImageUrl();
        if (realmGet$backgroundImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundImageUrlColumn, rowIndex, realmGet$backgroundImageUrl, false);
        }

        String realmGet$actionUri = object.realmGet$actionUri();
        if (realmGet$actionUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionUriColumn, rowIndex, realmGet$actionUri, false);
        }
        return rowIndex;
    }

    /**
     * Resolves the table, native pointer and column keys once, then inserts each element by
     * insert's rules. Objects already in the cache are skipped, so one object listed twice is
     * written once; managed objects of the same realm are only cached with their row key h(). A
     * repeated id still throws, and this method does not remove rows written for earlier elements.
     */
    public static void insertList(a0 realm, Iterator<? extends i0> objects, Map<i0,Long> cache) {
        Table table = realm.c(AlbumSecondaryCampaignConfig.class);
        long tableNativePtr = table.getNativePtr();
        AlbumSecondaryCampaignConfigColumnInfo columnInfo = (AlbumSecondaryCampaignConfigColumnInfo) realm.J().a(AlbumSecondaryCampaignConfig.class);
        long pkColumnIndex = columnInfo.idColumn;
        AlbumSecondaryCampaignConfig object = null;
        while (objects.hasNext()) {
            object = (AlbumSecondaryCampaignConfig) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof p_2) {
                p_2 proxy = (p_2) object;
                if (proxy.o().c() != null && f.c.a.a.a_2.a(proxy).equals(realm.I())) {
                    cache.put(object, proxy.o().d().h());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = (Integer)((f1) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((f1) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((f1) object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = ((f1) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
            }

            String realmGet$backgroundImageUrl = ((f1) object).realmGet$backgroundImageUrl();
            if (realmGet$backgroundImageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundImageUrlColumn, rowIndex, realmGet$backgroundImageUrl, false);
            }

            String realmGet$actionUri = ((f1) object).realmGet$actionUri();
            if (realmGet$actionUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.actionUriColumn, rowIndex, realmGet$actionUri, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of throwing, and null
     * strings are written as nulls, so the row ends up matching the object field by field.
     * Example: row 5 holds name "a" and the object has id 5 with a null name; the row keeps key 5
     * and its name becomes null.
     */
    public static long insertOrUpdate(a0 realm, AlbumSecondaryCampaignConfig object, Map<i0,Long> cache) {
        if (object instanceof p_2) {
            p_2 proxy = (p_2) object;
            if (proxy.o().c() != null && f.c.a.a.a_2.a(proxy).equals(realm.I())) {
                return f.c.a.a.a_2.b(proxy);
            }
        }
        Table table = realm.c(AlbumSecondaryCampaignConfig.class);
        long tableNativePtr = table.getNativePtr();
        AlbumSecondaryCampaignConfigColumnInfo columnInfo = (AlbumSecondaryCampaignConfigColumnInfo) realm.J().a(AlbumSecondaryCampaignConfig.class);
        long pkColumnIndex = columnInfo.idColumn;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = (Integer)object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);

        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
        }

        String realmGet$backgroundImageUrl = object.realmGet$backgroundImageUrl();
        if (realmGet$backgroundImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundImageUrlColumn, rowIndex, realmGet$backgroundImageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundImageUrlColumn, rowIndex, false);
        }

        String realmGet$actionUri = object.realmGet$actionUri();
        if (realmGet$actionUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionUriColumn, rowIndex, realmGet$actionUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actionUriColumn, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate's rules to each element, with the same cache skip and same-realm
     * shortcut as insertList; with no duplicate-key check, two distinct objects sharing an id
     * leave the row holding the values of the later one.
     */
    public static void insertOrUpdateList(a0 realm, Iterator<? extends i0> objects, Map<i0,Long> cache) {
        Table table = realm.c(AlbumSecondaryCampaignConfig.class);
        long tableNativePtr = table.getNativePtr();
        AlbumSecondaryCampaignConfigColumnInfo columnInfo = (AlbumSecondaryCampaignConfigColumnInfo) realm.J().a(AlbumSecondaryCampaignConfig.class);
        long pkColumnIndex = columnInfo.idColumn;
        AlbumSecondaryCampaignConfig object = null;
        while (objects.hasNext()) {
            object = (AlbumSecondaryCampaignConfig) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof p_2) {
                p_2 proxy = (p_2) object;
                if (proxy.o().c() != null && f.c.a.a.a_2.a(proxy).equals(realm.I())) {
                    cache.put(object, proxy.o().d().h());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = (Integer)((f1) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((f1) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((f1) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$name = ((f1) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
            }

            String realmGet$backgroundImageUrl = ((f1) object).realmGet$backgroundImageUrl();
            if (realmGet$backgroundImageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backgroundImageUrlColumn, rowIndex, realmGet$backgroundImageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.backgroundImageUrlColumn, rowIndex, false);
            }

            String realmGet$actionUri = ((f1) object).realmGet$actionUri();
            if (realmGet$actionUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.actionUriColumn, rowIndex, realmGet$actionUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.actionUriColumn, rowIndex, false);
            }
        }
    }

    /**
     * Returns an unmanaged copy of realmObject, or null when realmObject is null or currentDepth
     * is past maxDepth. The cache keeps, per source object, the shallowest depth seen and the copy
     * made. Example: first met at depth 2, a copy is cached with 2; met again at depth 3, that
     * copy is returned as is; met at depth 1, the cached depth becomes 1 and the same copy's
     * fields are written again.
     */
    public static AlbumSecondaryCampaignConfig createDetachedCopy(AlbumSecondaryCampaignConfig realmObject, int currentDepth, int maxDepth, Map<i0, p_2.a_2<i0>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        p_2.a_2<i0> cachedObject = cache.get(realmObject);
        AlbumSecondaryCampaignConfig unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AlbumSecondaryCampaignConfig();
            cache.put(realmObject, new p_2.a_2<i0>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (AlbumSecondaryCampaignConfig)cachedObject.b;
            }
            unmanagedObject = (AlbumSecondaryCampaignConfig) cachedObject.b;
            cachedObject.a = currentDepth;
        }

        // id is copied here too because unmanagedObject is created with new
        // AlbumSecondaryCampaignConfig(), not as an e1.
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$backgroundImageUrl(realmObject.realmGet$backgroundImageUrl());
        unmanagedObject.realmSet$actionUri(realmObject.realmGet$actionUri());
        return unmanagedObject;
    }

    /**
     * Overwrites the three string columns of realmObject with newObject's values, nulls included;
     * id is left alone because copyOrUpdate found this row by that id and the id setter on e1
     * throws.
     */
    public static AlbumSecondaryCampaignConfig update(a0 realm, AlbumSecondaryCampaignConfig realmObject, AlbumSecondaryCampaignConfig newObject, Map<i0, p_2> cache) {
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$backgroundImageUrl(newObject.realmGet$backgroundImageUrl());
        realmObject.realmSet$actionUri(newObject.realmGet$actionUri());
        return realmObject;
    }

    @Override
    public String toString() {
        // An object for which k0.isValid(this) is false yields "Invalid object" before any column
        // is read.
        if (!k0.isValid(this)) {
            return "Invalid object";
        }
        // Appends the four fields in schema order, substituting the text "null" for a null string.
        StringBuilder stringBuilder = f.c.a.a.a_2.b("AlbumSecondaryCampaignConfig = proxy[", "{name:");
        f.c.a.a.a_2.a(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundImageUrl:");
        f.c.a.a.a_2.a(stringBuilder, realmGet$backgroundImageUrl() != null ? realmGet$backgroundImageUrl() : "null", "}", ",", "{actionUri:");
        return f.c.a.a.a_2.a(stringBuilder, realmGet$actionUri() != null ? realmGet$actionUri() : "null", "}", "]");
    }

    @Override
    public int hashCode() {
        // Hashes the I() string of the realm, the table name and the row key, the three values
        // equals compares, so equal objects get equal hashes. The long row key is folded by xoring
        // its halves: 4294967299 (2^32 + 3) gives 1 xor 3 = 2. Example: with both names null and
        // row key 5, result goes 17, 527, 16337, then 31 * 16337 + 5 = 506452.
        String realmName = proxyState.c().I();
        String tableName = f.c.a.a.a_2.a(proxyState);
        long rowIndex = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Matches only another e1 exactly (getClass, not instanceof), then requires equal I() strings
     * and table names, null matching null, and the same row key h(); two separately created e1
     * objects on the same row are equal.
     */
    @SuppressWarnings("ArrayToString")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (e1.class != o.getClass()) return false;

        e1 aAlbumSecondaryCampaignConfig = (e1)o;

        String path = proxyState.c().I();
        String otherPath = aAlbumSecondaryCampaignConfig.proxyState.c().I();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = f.c.a.a.a_2.a(proxyState);
        String otherTableName = f.c.a.a.a_2.a(aAlbumSecondaryCampaignConfig.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().h() != aAlbumSecondaryCampaignConfig.proxyState.d().h()) return false;

        return true;
    }

    /**
     * With update true, looks up a row by the JSON id read with getLong and, on a match, binds a
     * new e1 to it inside the context window. Otherwise creates a new object: a missing "id" key
     * throws IllegalArgumentException, a JSON null id passes null, and any other id is read with
     * getInt. Example: {"id":4,"name":null} with update true and row 4 existing clears its name
     * and leaves both URLs unchanged.
     */
    public static AlbumSecondaryCampaignConfig createOrUpdateUsingJsonObject(a0 realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        AlbumSecondaryCampaignConfig obj = null;
        if (update) {
            Table table = realm.c(AlbumSecondaryCampaignConfig.class);
            long pkColumnIndex = ((AlbumSecondaryCampaignConfigColumnInfo) realm.J().a(AlbumSecondaryCampaignConfig.class)).idColumn;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup, leaving rowIndex at NO_MATCH, so the create branch
            // below runs.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
                try {
                    objectContext.a(realm, table.getUncheckedRow(rowIndex), realm.J().a(AlbumSecondaryCampaignConfig.class), false, Collections.<String> emptyList());
                    obj = new e1();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (e1) realm.a(AlbumSecondaryCampaignConfig.class, null, true, excludeFields);
                } else {
                    obj = (e1) realm.a(AlbumSecondaryCampaignConfig.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // has is checked before isNull because org.json's isNull is also true for an absent key;
        // this way an absent key leaves the column as it is, while an explicit JSON null stores
        // null.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((f1) obj).realmSet$name(null);
            } else {
                ((f1) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("backgroundImageUrl")) {
            if (json.isNull("backgroundImageUrl")) {
                ((f1) obj).realmSet$backgroundImageUrl(null);
            } else {
                ((f1) obj).realmSet$backgroundImageUrl((String) json.getString("backgroundImageUrl"));
            }
        }
        if (json.has("actionUri")) {
            if (json.isNull("actionUri")) {
                ((f1) obj).realmSet$actionUri(null);
            } else {
                ((f1) obj).realmSet$actionUri((String) json.getString("actionUri"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object, keys in any order, into a new plain model and hands it to realm.b. id
     * may not be JSON null, and when no id key appears, IllegalArgumentException is thrown once
     * the whole object has been consumed.
     */
    @TargetApi(11)
    public static AlbumSecondaryCampaignConfig createUsingJsonStream(a0 realm, JsonReader reader)
        throws IOException {
        AlbumSecondaryCampaignConfig obj = new AlbumSecondaryCampaignConfig();
        reader.beginObject();
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token, which peek only inspects; without it the
                    // next nextName call would meet the null instead of a name.
                    reader.skipValue();
                    ((f1) obj).realmSet$name(null);
                } else {
                    ((f1) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw f.c.a.a.a_2.a(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    ((f1) obj).realmSet$id((int) reader.nextInt());
                }
                foundPrimaryKey = true;
            } else if (name.equals("backgroundImageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((f1) obj).realmSet$backgroundImageUrl(null);
                } else {
                    ((f1) obj).realmSet$backgroundImageUrl((String) reader.nextString());
                }
            } else if (name.equals("actionUri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((f1) obj).realmSet$actionUri(null);
                } else {
                    ((f1) obj).realmSet$actionUri((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing id is reported once the reader has moved past
        // this object.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.b(obj);
    }
}
