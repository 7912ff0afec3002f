/*
 * Maps a CampaignSchemasConfig entity onto a Realm table with an integer primary key id and two
 * nullable string columns, name and schemasJson. Static helpers build the table schema, resolve
 * column keys, create or update rows from a JSONObject or a streaming JsonReader, copy objects in,
 * bulk insert them, and make unmanaged copies. Instance accessors read and write the bound row
 * through field b, using column keys held in field a. Finder code fills the shared context from
 * j.b.a_2.o.get() before constructing an i1 and calls its no-argument a() in a finally block,
 * while l() reads that same context to set a and b.
 */
package j.b;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.config.app.CampaignSchemasConfig;

import app.common.realm.util.RealmUtils;
import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import j.b.b5.c_2;
import j.b.b5.p_2;
import j.b.b5.r_2;

public class i1 extends CampaignSchemasConfig
    implements p_2, j1 {

    /**
     * Built once when the class loads; S() returns this same instance instead of rebuilding it.
     */
    public static final OsObjectSchemaInfo c = R();

    public a_2 a;
    public y<CampaignSchemasConfig> b;

    @SuppressWarnings("all")
    public static final class b_2 {
        public static final String a = "CampaignSchemasConfig";
    }

    /**
     * Holds the native column keys for id (d), name (e) and schemasJson (f); super(3) sizes the
     * base for these three columns.
     */
    @SuppressWarnings("all")
    public static final class a_2 extends c_2 {
        public long d;
        public long e;
        public long f;

        /**
         * Looks up each column key by name in the CampaignSchemasConfig table of the given schema,
         * so the keys follow the schema actually opened rather than fixed positions.
         */
        public a_2(final OsSchemaInfo schemaInfo) {
            super(3);
            final OsObjectSchemaInfo objectSchemaInfo =
                    schemaInfo.a(b_2.a);
            this.d =
                    a("id", "id", objectSchemaInfo);
            this.e =
                    a("name", "name", objectSchemaInfo);
            this.f =
                    a("schemasJson", "schemasJson", objectSchemaInfo);
        }

        @Override
        public final c_2 a(final boolean mutable) {
            return new a_2(this, mutable);
        }

        @Override
        public final void a(final c_2 rawSrc,
                final c_2 rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.d = src.d;
            dst.e = src.e;
            dst.f = src.f;
        }

        /**
         * The base constructor runs first, then a(src, this) copies the three keys, so the copy
         * starts with the same keys as src.
         */
        public a_2(final c_2 src, final boolean mutable) {
            super(src, mutable);
            a(src, this);
        }
    }

    public i1() {
        b.i();
    }

    @Override
    public void l() {
        if (b != null) {
            return;
        }
        final j.b.a_2.h_2 context = j.b.a_2.o.get();
        a = (a_2) context.c();
        b = new y<>(this);
        b.a(context.e());
        b.b(context.f());
        b.a(context.b());
        b.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Calls b.c().B() before every read; the value is then read with key a.d and narrowed from
        // long to int.
        b.c().B();
        return (int) b.d().b(a.d);
    }

    @Override
    public void realmSet$id(int value) {
        // Only when b.f() is true does the call return silently; any other call throws, so a bound
        // object's id cannot change.
        if (b.f()) {
            // default value of the primary key is always ignored.
            return;
        }

        throw RealmUtils.primaryKeyException(b, "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        b.c().B();
        return b.d().n(a.e);
    }

    @Override
    public void realmSet$name(String value) {
        // When b.f() is true, the write goes straight to the row's table with row.h() and a final
        // true, or is skipped entirely if b.a() is false; otherwise b.c().B() runs before the row
        // is changed.
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            final r_2 row = b.d();
            // Null takes a separate call because name is a nullable column.
            if (value == null) {
                row.a().a(a.e, row.h(), true);
            } else {
                row.a().a(a.e, row.h(), value, true);
            }
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().i(a.e);
        } else {
            b.d().a(a.e, value);
        }
    }

    @Override
    public String realmGet$schemasJson() {
        b.c().B();
        return b.d().n(a.f);
    }

    @Override
    public void realmSet$schemasJson(String value) {
        // Same branch structure as realmSet$name, applied to column key a.f.
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            final r_2 row = b.d();
            if (value == null) {
                row.a().a(a.f, row.h(), true);
            } else {
                row.a().a(a.f, row.h(), value, true);
            }
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().i(a.f);
        } else {
            b.d().a(a.f, value);
        }
    }

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo R() {
        final OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("CampaignSchemasConfig", 3, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("schemasJson", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo S() {
        return c;
    }

    public static a_2 a(final OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    public static String T() {
        return "CampaignSchemasConfig";
    }

    @SuppressWarnings("cast")
    public static CampaignSchemasConfig a(final a0 realm, final JSONObject json,
        final boolean update) throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        CampaignSchemasConfig obj = null;
        if (update) {
            final Table table = realm.c(CampaignSchemasConfig.class);
            // The primary key column key is taken from the a_2 registered for this class, which is
            // field d.
            final long pkColumnIndex = ((a_2) realm.J().a(CampaignSchemasConfig.class)).d;
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                // The lookup returns -1 when no row has this id, and the code treats that as a
                // miss.
                rowIndex = table.b(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                final j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
                try {
                    // The context is filled just before new i1() so that the proxy binds to the
                    // found row; the finally block runs even if construction throws.
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(CampaignSchemasConfig.class), false, Collections.emptyList());
                    obj = new i1();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // A missing id key throws, but an explicit null id creates a row with a null key; this
            // check applies only when no existing row was found.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = realm.a(CampaignSchemasConfig.class, null, true, excludeFields);
            } else {
                obj = realm.a(CampaignSchemasConfig.class, (int) json.getInt("id"), true, excludeFields);
            }
        }
        // Fields are written only when the key is present, so absent keys keep their current
        // values, while an explicit JSON null clears them.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("schemasJson")) {
            if (json.isNull("schemasJson")) {
                obj.realmSet$schemasJson(null);
            } else {
                obj.realmSet$schemasJson((String) json.getString("schemasJson"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static CampaignSchemasConfig a(final a0 realm, final JsonReader reader)
        throws IOException {
        final CampaignSchemasConfig obj = new CampaignSchemasConfig();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.createRealmException(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                // For a null token, the value is consumed with skipValue so that the reader moves
                // on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("schemasJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$schemasJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$schemasJson(null);
                }
            } else {
                // Unknown keys are skipped so they do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the whole object is read, so the id may appear anywhere among the keys.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.b(obj);
    }

    public static CampaignSchemasConfig b(final a0 realm, final CampaignSchemasConfig object, final boolean update,
        final Map<i0, p_2> cache) {
        if (object instanceof p_2) {
            final p_2 realmObjectProxy = (p_2) object;
            final j.b.a_2 otherRealm = realmObjectProxy.o().c();
            if (otherRealm != null) {
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                        + " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
        // An object already copied during this call chain returns the same result, so one source
        // object yields one row.
        p_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CampaignSchemasConfig) cachedRealmObject;
        }

        CampaignSchemasConfig realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.c(CampaignSchemasConfig.class);
            final long pkColumnIndex = ((a_2) realm.J().a(CampaignSchemasConfig.class)).d;
            // With update set, a miss turns canUpdate off so that the object is created fresh
            // below; a hit binds a proxy to the row and caches it before the fields are copied.
            long rowIndex = table.b(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(CampaignSchemasConfig.class), false, Collections.emptyList());
                    realmObject = new i1();
                    cache.put(object, (p_2) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // A hit copies only the two string fields onto the existing row; a miss creates a new row
        // through the overload below.
        return (canUpdate) ? a(realm, realmObject, object, cache) : a(realm, object, update, cache);
    }

    public static CampaignSchemasConfig a(final a0 realm, final CampaignSchemasConfig newObject, final boolean update,
        final Map<i0, p_2> cache) {
        p_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CampaignSchemasConfig) cachedRealmObject;
        }

        // Creates the row with the given id, then caches it before copying the fields so that
        // repeated lookups of newObject reuse it.
        CampaignSchemasConfig realmObject = realm.a(CampaignSchemasConfig.class, newObject.realmGet$id(), false, Collections.emptyList());
        cache.put(newObject, (p_2) realmObject);

        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$schemasJson(newObject.realmGet$schemasJson());

        return realmObject;
    }

    /**
     * Returns the existing row index for an object already stored in this Realm; otherwise it
     * finds or creates the row by id and writes only the strings that are not null, so stored
     * values are never cleared.
     */
    public static long a(final a0 realm, final CampaignSchemasConfig object, final Map<i0, Long> cache) {
        if (object instanceof p_2) {
            final p_2 proxy = (p_2) object;
            if (proxy.o().c() != null && RealmUtils.getRealmPath(proxy).equals(realm.I())) {
                return RealmUtils.getRowIndex(proxy);
            }
        }
        final Table table = realm.c(CampaignSchemasConfig.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.J().a(CampaignSchemasConfig.class);
        long pkColumnIndex = columnInfo.d;
        long rowIndex = -1L;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            // An existing row was found for this key; the key is passed to Table.a and then the
            // strings are still written below.
            Table.a(primaryKeyValue);
        }
        // Cached before the field writes, so callers can map the object to its row index.
        cache.put(object, rowIndex);
        final String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
        }
        final String realmGet$schemasJson = object.realmGet$schemasJson();
        if (realmGet$schemasJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$schemasJson, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of the single-object insert: objects already present in cache are skipped, so a
     * duplicate in the iterator is written once.
     */
    public static void a(final a0 realm, final Iterator<? extends i0> objects, final Map<i0, Long> cache) {
        final Table table = realm.c(CampaignSchemasConfig.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.J().a(CampaignSchemasConfig.class);
        long pkColumnIndex = columnInfo.d;
        CampaignSchemasConfig object = null;
        while (objects.hasNext()) {
            object = (CampaignSchemasConfig) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof p_2) {
                    final p_2 proxy = (p_2) object;
                    if (proxy.o().c() != null && RealmUtils.getRealmPath(proxy).equals(realm.I())) {
                        // An object already stored in this Realm records its own row index and
                        // nothing is written.
                        cache.put(object, proxy.o().d().h());
                        continue;
                    }
                }
                long rowIndex = -1L;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                } else {
                    Table.a(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                final String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
                }
                final String realmGet$schemasJson = object.realmGet$schemasJson();
                if (realmGet$schemasJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$schemasJson, false);
                }
            }
        }
    }

    /**
     * Like the insert above, but missing rows are created without the Table.a call, and null
     * strings are written as null, so the stored row always ends up matching the object.
     */
    public static long b(final a0 realm, final CampaignSchemasConfig object, final Map<i0, Long> cache) {
        if (object instanceof p_2) {
            final p_2 proxy = (p_2) object;
            if (proxy.o().c() != null && RealmUtils.getRealmPath(proxy).equals(realm.I())) {
                return RealmUtils.getRowIndex(proxy);
            }
        }
        final Table table = realm.c(CampaignSchemasConfig.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.J().a(CampaignSchemasConfig.class);
        long pkColumnIndex = columnInfo.d;
        long rowIndex = -1L;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        final String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
        } else {
            // Clearing explicitly makes a null in the object overwrite an older stored value.
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        final String realmGet$schemasJson = object.realmGet$schemasJson();
        if (realmGet$schemasJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$schemasJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of b(realm, object, cache) with the same cache-based skipping of duplicates and of
     * objects already stored in this Realm.
     */
    public static void b(final a0 realm, final Iterator<? extends i0> objects, final Map<i0, Long> cache) {
        final Table table = realm.c(CampaignSchemasConfig.class);
        final long tableNativePtr = table.getNativePtr();
        final a_2 columnInfo = (a_2) realm.J().a(CampaignSchemasConfig.class);
        long pkColumnIndex = columnInfo.d;
        CampaignSchemasConfig object = null;
        while (objects.hasNext()) {
            object = (CampaignSchemasConfig) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof p_2) {
                    final p_2 proxy = (p_2) object;
                    if (proxy.o().c() != null && RealmUtils.getRealmPath(proxy).equals(realm.I())) {
                        cache.put(object, proxy.o().d().h());
                        continue;
                    }
                }
                long rowIndex = -1L;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                final String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                final String realmGet$schemasJson = object.realmGet$schemasJson();
                if (realmGet$schemasJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$schemasJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null once currentDepth passes maxDepth. A cached copy made at the same or a
     * shallower depth is returned unchanged; one made deeper is refilled and its depth lowered.
     * Example: cached at depth 2 and reached again at depth 1, the copy is refilled and its depth
     * becomes 1.
     */
    public static CampaignSchemasConfig a(final CampaignSchemasConfig realmObject, final int currentDepth, final int maxDepth, final Map<i0, p_2.a_2<i0>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final p_2.a_2<i0> cachedObject = cache.get(realmObject);
        final CampaignSchemasConfig unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CampaignSchemasConfig();
            // Cached before the fields are copied, so a second visit to the same object returns
            // this copy.
            cache.put(realmObject, new p_2.a_2<i0>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (CampaignSchemasConfig) cachedObject.b;
            }
            unmanagedObject = (CampaignSchemasConfig) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$schemasJson(realmObject.realmGet$schemasJson());
        return unmanagedObject;
    }

    /**
     * Copies only name and schemasJson; the id is left alone because it selected this row.
     */
    public static CampaignSchemasConfig a(final a0 realm, final CampaignSchemasConfig realmObject, final CampaignSchemasConfig newObject, final Map<i0, p_2> cache) {
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$schemasJson(newObject.realmGet$schemasJson());
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that fails k0.isValid prints a fixed marker instead of reading any fields.
        if (!k0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmUtils.createStringBuilder("CampaignSchemasConfig = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Null strings are printed as the literal text null.
        RealmUtils.appendAll(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{schemasJson:");
        return RealmUtils.appendAll(stringBuilder, realmGet$schemasJson() != null ? realmGet$schemasJson() : "null", "}", "]");
    }

    @Override
    public y<?> o() {
        return b;
    }

    @Override
    public int hashCode() {
        String realmName = b.c().I();
        String tableName = RealmUtils.getTableName(b);
        long rowIndex = b.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || i1.class != o.getClass()) {
            return false;
        }

        i1 aCampaignSchemasConfig = (i1)o;

        String path = b.c().I();
        String otherPath = aCampaignSchemasConfig.b.c().I();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.getTableName(b);
        String otherTableName = RealmUtils.getTableName(aCampaignSchemasConfig.b);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.d().h() != aCampaignSchemasConfig.b.d().h()) return false;

        return true;
    }

}
