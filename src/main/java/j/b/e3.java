/*
 * Maps the Feature entity onto a five-column string table named "Feature", keyed by id, and
 * provides the accessors and copy helpers around it. Each instance reads and writes its row
 * through the state object b and the column indices in a; l() fills both from the shared context
 * in j.b.a_2.o, so it must run before any getter or setter. The static helpers declare the schema
 * once into c, build or update objects from JSONObject or a streaming JsonReader, and copy
 * unmanaged objects into a realm. They also write objects straight into native table rows and
 * produce detached copies. Every helper that may reuse an existing row locates it by the id column
 * first.
 */
package j.b;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.privilege.Feature;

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
import outline.RealmUtils;

/**
 * Implements the generated accessor interfaces over the Feature fields; every realmGet/realmSet
 * call goes through the row held by b rather than through the Feature fields.
 */
public class e3 extends Feature
    implements p_2, f3 {

    public static final class a_2 {
        public static final String a = "Feature";
    }

    /**
     * Holds the column index of each of the five properties, in declaration order: d for id, e for
     * name, f for iconUrl, g for usageType and h for uri.
     */
    public static final class b_2 extends c_2 {
        public long d;
        public long e;
        public long f;
        public long g;
        public long h;

        /**
         * Resolves each column index by name from the "Feature" entry of the schema; the 5 passed
         * to super matches the five lookups that follow.
         */
        public b_2(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Feature");
            this.d = a("id", "id", objectSchemaInfo);
            this.e = a("name", "name", objectSchemaInfo);
            this.f = a("iconUrl", "iconUrl", objectSchemaInfo);
            this.g = a("usageType", "usageType", objectSchemaInfo);
            this.h = a("uri", "uri", objectSchemaInfo);
        }

        /**
         * Copy constructor; a(src, this) copies all five indices after the superclass constructor
         * has run.
         */
        public b_2(c_2 src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        public final c_2 a(boolean mutable) {
            return new b_2(this, mutable);
        }

        @Override
        public final void a(c_2 rawSrc, c_2 rawDst) {
            final b_2 src = (b_2) rawSrc;
            final b_2 dst = (b_2) rawDst;
            dst.d = src.d;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
        }
    }

    /**
     * Built once at class load by R(); S() returns this same instance rather than rebuilding the
     * schema.
     */
    public static final OsObjectSchemaInfo c = R();
    /**
     * Column indices for this object's table; set by l() and read by every accessor.
     */
    public b_2 a;
    /**
     * Per-object state used to reach the realm and the row; it is null until l() runs.
     */
    public y<Feature> b;

    public e3() {
        b.i();
    }

    /**
     * Returns at once if b is already set, so calling it again keeps the first binding. Otherwise
     * it copies the column info and four more values from the current context into a fresh b.
     */
    @Override
    public void l() {
        if (b != null) {
            return;
        }
        final j.b.a_2.h_2 context = j.b.a_2.o.get();
        // The context must already hold column info of type b_2 for this table, or the cast fails.
        a = (b_2) context.c();
        b = new y<Feature>(this);
        b.a(context.e());
        b.b(context.f());
        b.a(context.b());
        b.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        b.c().B();
        return (String) b.d().n(a.d);
    }

    @Override
    public void realmSet$id(String value) {
        // The id column is the primary key, so any call made while b.f() is false throws instead
        // of changing it.
        if (!b.f()) {
            // Primary Key
            throw RealmUtils.createRealmException(b, "Primary key field 'id' cannot be changed after object was created.");
        }
        // Ignored while the object is still being constructed.
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        b.c().B();
        return (String) b.d().n(a.e);
    }

    @Override
    public void realmSet$name(String value) {
        // Two write paths exist. When b.f() is true, the write returns early unless b.a() holds.
        // Otherwise it goes through the row's table with the row index and a trailing true flag.
        // When b.f() is false, the write goes to the row directly after b.c().B().
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            r_2 row = b.d();
            // A null value clears the column instead of storing a string, so name can be null in
            // the table.
            if (value == null) {
                row.a().a(a.e, row.h(), true);
                return;
            }
            row.a().a(a.e, row.h(), value, true);
            return;
        }

        // Every getter also runs b.c().B() before it reads the row.
        b.c().B();
        if (value == null) {
            b.d().i(a.e);
            return;
        }
        b.d().a(a.e, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$iconUrl() {
        b.c().B();
        return (String) b.d().n(a.f);
    }

    @Override
    public void realmSet$iconUrl(String value) {
        // Same two-path logic as realmSet$name, applied to column f.
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            r_2 row = b.d();
            if (value == null) {
                row.a().a(a.f, row.h(), true);
                return;
            }
            row.a().a(a.f, row.h(), value, true);
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().i(a.f);
            return;
        }
        b.d().a(a.f, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$usageType() {
        b.c().B();
        return (String) b.d().n(a.g);
    }

    @Override
    public void realmSet$usageType(String value) {
        // Same two-path logic as realmSet$name, applied to column g.
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            r_2 row = b.d();
            if (value == null) {
                row.a().a(a.g, row.h(), true);
                return;
            }
            row.a().a(a.g, row.h(), value, true);
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().i(a.g);
            return;
        }
        b.d().a(a.g, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$uri() {
        b.c().B();
        return (String) b.d().n(a.h);
    }

    @Override
    public void realmSet$uri(String value) {
        // Same two-path logic as realmSet$name, applied to column h.
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            r_2 row = b.d();
            if (value == null) {
                row.a().a(a.h, row.h(), true);
                return;
            }
            row.a().a(a.h, row.h(), value, true);
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().i(a.h);
            return;
        }
        b.d().a(a.h, value);
    }

    @Override
    public y<?> o() {
        return b;
    }

    @SuppressWarnings("all")
    @Override
    public String toString() {
        if (!k0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmUtils.startBuilder("Feature = proxy[", "{id:");
        // Each getter is called twice, once for the null test and once for the value; a null field
        // prints as the text "null".
        String finishField = realmGet$id() != null ? realmGet$id() : "null";
        RealmUtils.appendField(stringBuilder, finishField, "}", ",", "{name:");
        String finishField1 = realmGet$name() != null ? realmGet$name() : "null";
        RealmUtils.appendField(stringBuilder, finishField1, "}", ",", "{iconUrl:");
        String finishField2 = realmGet$iconUrl() != null ? realmGet$iconUrl() : "null";
        RealmUtils.appendField(stringBuilder, finishField2, "}", ",", "{usageType:");
        String finishField3 = realmGet$usageType() != null ? realmGet$usageType() : "null";
        RealmUtils.appendField(stringBuilder, finishField3, "}", ",", "{uri:");
        String finishField4 = realmGet$uri() != null ? realmGet$uri() : "null";
        return RealmUtils.finishBuilder(stringBuilder, finishField4, "}", "]");
    }

    /**
     * Hashes the realm path, the table name and the row index, the same three values equals
     * compares, so equal proxies always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = b.c().I();
        String tableName = RealmUtils.getTableName(b);
        long rowIndex = b.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. For example, 4294967298 (2^32+2) gives 2 ^ 1 = 3
        // in the low bits, so rows above 2^32 still spread out.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact proxy class, so a plain unmanaged Feature is never equal to a proxy.
        if (e3.class != o.getClass()) return false;

        e3 aFeature = (e3) o;

        String path = b.c().I();
        String otherPath = aFeature.b.c().I();
        // The realm path comparison treats two null paths as equal and a null against a non-null
        // path as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.getTableName(b);
        String otherTableName = RealmUtils.getTableName(aFeature.b);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal only when path, table and row index all match; their field values
        // are never compared.
        return b.d().h() == aFeature.b.d().h();
    }

    /**
     * Declares five string properties in the order the column indices in b_2 use. Only id passes
     * true for its first two flags, which matches its use as the primary key in the lookups below.
     */
    public static OsObjectSchemaInfo R() {
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Feature", 5, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("iconUrl", RealmFieldType.STRING, false, false, false);
        builder.a("usageType", RealmFieldType.STRING, false, false, false);
        builder.a("uri", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo S() {
        return c;
    }

    public static b_2 a(OsSchemaInfo schemaInfo) {
        return new b_2(schemaInfo);
    }

    public static String T() {
        return "Feature";
    }

    /**
     * Builds or updates a managed Feature from a JSONObject. Keys absent from the JSON leave
     * existing values untouched, while explicit JSON nulls clear them. For example,
     * {"id":"x","name":null} on an existing row clears name and keeps iconUrl.
     */
    public static Feature a(a0 realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        Feature obj = null;
        // With update set, the method first looks for a row whose id matches. A JSON null id
        // searches for the first row with a null id.
        if (update) {
            Table table = realm.c(Feature.class);
            long pkColumnIndex = ((b_2) realm.J().a(Feature.class)).d;
            long rowIndex;
            if (json.isNull("id")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("id"));
            }
            // A row index of -1 means no match, so obj stays null and the creation branch below
            // runs.
            if (rowIndex != -1L) {
                final j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
                try {
                    // The context is filled just before construction and cleared in the finally
                    // block, so the new proxy binds to the found row even if construction throws.
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(Feature.class), false, Collections.<String> emptyList());
                    obj = new e3();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // New objects must carry an "id" key, though its value may be JSON null. A missing key
            // throws IllegalArgumentException even when update was requested.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (e3) realm.a(Feature.class, null, true, excludeFields);
                } else {
                    obj = (e3) realm.a(Feature.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("iconUrl")) {
            if (json.isNull("iconUrl")) {
                obj.realmSet$iconUrl(null);
            } else {
                obj.realmSet$iconUrl((String) json.getString("iconUrl"));
            }
        }
        if (json.has("usageType")) {
            if (json.isNull("usageType")) {
                obj.realmSet$usageType(null);
            } else {
                obj.realmSet$usageType((String) json.getString("usageType"));
            }
        }
        if (json.has("uri")) {
            if (json.isNull("uri")) {
                obj.realmSet$uri(null);
            } else {
                obj.realmSet$uri((String) json.getString("uri"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static Feature a(a0 realm, JsonReader reader)
        throws IOException {
        Feature obj = new Feature();
        boolean foundPrimaryKey = false;
        reader.beginObject();
        // Keys may come in any order, and a repeated key overwrites the earlier value because each
        // one is handled as it is read.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // JSON null must be consumed with skipValue before moving on, since calling
                // nextString on a null token would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$id(null);
                } else {
                    obj.realmSet$id((String) reader.nextString());
                }
                foundPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("iconUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$iconUrl(null);
                } else {
                    obj.realmSet$iconUrl((String) reader.nextString());
                }
            } else if (name.equals("usageType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$usageType(null);
                } else {
                    obj.realmSet$usageType((String) reader.nextString());
                }
            } else if (name.equals("uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$uri(null);
                } else {
                    obj.realmSet$uri((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped so they do not break the object's parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after the whole object has been read, so an id that appears last
        // is still accepted.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.b(obj);
    }

    /**
     * Copies a Feature into the realm, updating the row with the same id when update is set and
     * such a row exists. The cache maps source objects to their managed results so that repeated
     * sources are copied once.
     */
    public static Feature b(a0 realm, Feature object, boolean update,
            Map<i0, p_2> cache) {
        if (object instanceof p_2) {
            p_2 realmObjectProxy = (p_2) object;
            if (realmObjectProxy.o().c() != null) {
                j.b.a_2 realm$realm = realmObjectProxy.o().c();
                // A proxy whose realm's field a differs from the target's field a is rejected with
                // IllegalArgumentException.
                if (realm$realm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy already managed by a realm with the same path is returned unchanged, and
                // no copy is made.
                if (realm$realm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
        // The cache is checked only after the proxy shortcut, so a managed same-path object never
        // enters it here.
        p_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Feature) cachedRealmObject;
        }

        Feature realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(Feature.class);
            long pkColumnIndex = ((b_2) realm.J().a(Feature.class)).d;
            long rowIndex;
            String primaryKeyValue = object.realmGet$id();
            // A null id looks up the first row whose id is null, so a null primary key can still
            // match one existing row.
            if (primaryKeyValue == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, primaryKeyValue);
            }
            // No matching row turns the call into a plain create, which is passed the caller's
            // update value.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(Feature.class), false, Collections.<String> emptyList());
                    realmObject = new e3();
                    // The new proxy is cached before its fields are copied, so a later lookup of
                    // the same source object finds it.
                    cache.put(object, (p_2) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            return a(realm, realmObject, object, cache);
        } else {
            return a(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row with newObject's id, then copies the four non-key fields through the proxy
     * setters.
     */
    public static Feature a(a0 realm, Feature newObject, boolean update,
            Map<i0, p_2> cache) {
        p_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Feature) cachedRealmObject;
        }

        Feature realmObject = realm.a(Feature.class, newObject.realmGet$id(), false, Collections.<String> emptyList());
        // Caching happens before the field copy, so the same source maps to this row even if a
        // later setter throws.
        cache.put(newObject, (p_2) realmObject);

        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$iconUrl(newObject.realmGet$iconUrl());
        realmObject.realmSet$usageType(newObject.realmGet$usageType());
        realmObject.realmSet$uri(newObject.realmGet$uri());
        return realmObject;
    }

    /**
     * Writes one object straight into the native table and returns its row index. If no row has
     * the object's id, a row is created with that id. Every non-key column is then overwritten,
     * and null values clear the stored value.
     */
    public static long b(a0 realm, Feature object, Map<i0, Long> cache) {
        if (object instanceof p_2) {
            p_2 proxy = (p_2) object;
            // A proxy whose realm path equals this realm's path already has a row, so its index is
            // returned as is and the cache is not updated.
            if (proxy.o().c() != null && RealmUtils.getRealmPath(proxy).equals(realm.I())) {
                return RealmUtils.getRowIndex(proxy);
            }
        }
        Table table = realm.c(Feature.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(Feature.class);
        long pkColumnIndex = columnInfo.d;
        long rowIndex;
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing row is created with the primary key set, so the column writes below always
        // target a valid index.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        String realmGet$name = object.realmGet$name();
        // A null field writes a null value instead of being skipped, which clears any older string
        // in that row.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$iconUrl = object.realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$iconUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$usageType = object.realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$usageType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$uri = object.realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$uri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of the overwriting insert above. It fetches the table pointer and column info
     * once for the whole iterator, then applies the same per-object steps.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void b(a0 realm, Iterator<? extends i0> objects, Map<i0, Long> cache) {
        Table table = realm.c(Feature.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(Feature.class);
        long pkColumnIndex = columnInfo.d;
        f3 object = null;
        while (objects.hasNext()) {
            object = (Feature) objects.next();
            // Objects already in the cache are skipped entirely. Their fields are not written
            // again, even if they changed since they were cached.
            if(!cache.containsKey(object)) {
                if (object instanceof p_2) {
                    p_2 proxy = (p_2) object;
                    // Same-path proxies are recorded with their existing row index and skip the
                    // writes; here, unlike the single form, they do enter the cache.
                    if (proxy.o().c() != null && RealmUtils.getRealmPath(proxy).equals(realm.I())) {
                        ((Map) cache).put(object, proxy.o().d().h());
                        continue;
                    }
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
                ((Map) cache).put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
                }
                String realmGet$iconUrl = object.realmGet$iconUrl();
                if (realmGet$iconUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$iconUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$usageType = object.realmGet$usageType();
                if (realmGet$usageType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$usageType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$uri = object.realmGet$uri();
                if (realmGet$uri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$uri, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
            }
        }
    }

    /**
     * Writes one object into the native table like the overwriting insert above, but only non-null
     * fields are written. A null field leaves the column's current value in place.
     */
    public static long a(a0 realm, Feature object, Map<i0, Long> cache) {
        if (object instanceof p_2) {
            p_2 proxy = (p_2) object;
            if (proxy.o().c() != null && RealmUtils.getRealmPath(proxy).equals(realm.I())) {
                return RealmUtils.getRowIndex(proxy);
            }
        }
        Table table = realm.c(Feature.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(Feature.class);
        long pkColumnIndex = columnInfo.d;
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
            Table.a((Object) primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // No nativeSetNull call appears in this method, so a null name on the source object keeps
        // whatever value the row already holds.
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
        }
        String realmGet$iconUrl = object.realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$iconUrl, false);
        }
        String realmGet$usageType = object.realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$usageType, false);
        }
        String realmGet$uri = object.realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$uri, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of the write that skips null fields. It uses the same cache and same-path rules
     * as the other batch method and applies the per-object steps of the single form.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(a0 realm, Iterator<? extends i0> objects, Map<i0, Long> cache) {
        Table table = realm.c(Feature.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(Feature.class);
        long pkColumnIndex = columnInfo.d;
        f3 object = null;
        while (objects.hasNext()) {
            object = (Feature) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof p_2) {
                    p_2 proxy = (p_2) object;
                    if (proxy.o().c() != null && RealmUtils.getRealmPath(proxy).equals(realm.I())) {
                        ((Map) cache).put(object, proxy.o().d().h());
                        continue;
                    }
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
                    Table.a((Object) primaryKeyValue);
                }
                ((Map) cache).put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
                }
                String realmGet$iconUrl = object.realmGet$iconUrl();
                if (realmGet$iconUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$iconUrl, false);
                }
                String realmGet$usageType = object.realmGet$usageType();
                if (realmGet$usageType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$usageType, false);
                }
                String realmGet$uri = object.realmGet$uri();
                if (realmGet$uri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$uri, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Feature for use outside the realm. It returns null
     * when the object is null or currentDepth exceeds maxDepth.
     */
    public static Feature a(Feature realmObject, int currentDepth,
            int maxDepth, Map<i0, p_2.a_2<i0>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache pairs each source with its copy and the shallowest depth at which that copy
        // was filled.
        p_2.a_2<i0> cachedObject = cache.get(realmObject);
        Feature unmanagedObject = null;
        if (cachedObject != null) {
            // A copy filled at the same or a shallower depth is reused as is. For example, cached
            // at depth 1 and reached again at depth 2, it returns the cached copy unchanged.
            if (currentDepth >= cachedObject.a) {
                return (Feature) cachedObject.b;
            }
            unmanagedObject = (Feature) cachedObject.b;
            // Reached at a shallower depth, for example cached at 3 and now at 1, the existing
            // copy is refilled and its recorded depth lowered to 1.
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new Feature();
            cache.put(realmObject, new p_2.a_2<i0>(currentDepth, unmanagedObject));
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$iconUrl(realmObject.realmGet$iconUrl());
        unmanagedObject.realmSet$usageType(realmObject.realmGet$usageType());
        unmanagedObject.realmSet$uri(realmObject.realmGet$uri());
        return unmanagedObject;
    }

    /**
     * Updates an already-managed object from newObject by copying the four non-key fields in
     * place. id is left alone because it is the primary key, and realm and cache are not used.
     */
    public static Feature a(a0 realm, Feature realmObject, Feature newObject,
            Map<i0, p_2> cache) {
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$iconUrl(newObject.realmGet$iconUrl());
        realmObject.realmSet$usageType(newObject.realmGet$usageType());
        realmObject.realmSet$uri(newObject.realmGet$uri());
        return realmObject;
    }
}
