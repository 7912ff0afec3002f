/*
 * Maps ReportReason objects to rows of a Realm table named "ReportReason", keyed by the String
 * field "id" with one further String field, "content". The nested b_2 holds the values looked up
 * for those fields, and every row access below passes d (id) or e (content) as its column.
 * Instance accessors work on the row behind the state object b; static methods build or update
 * rows from a JSONObject, a JsonReader or a plain ReportReason, insert plain objects through
 * native Table calls, and copy managed objects into detached ones. Insert paths look a row up by
 * id and create one only when the lookup returns -1.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.report.ReportReason;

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

public class c4 extends ReportReason
    implements j.b.b5.p_2, ReportReasonRealmProxyInterface {

    /**
     * Holds one long per field of the "ReportReason" schema: d for "id", which every method below
     * uses as the primary key column, and e for "content".
     */
    public static final class b_2 extends j.b.b5.c_2 {
        public long d;
        public long e;

        public b_2(OsSchemaInfo osSchemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a(a_2.a);
            this.d = a("id", "id", objectSchemaInfo);
            this.e = a("content", "content", objectSchemaInfo);
        }

        /**
         * Copies d and e from another column info through a(src, dst), which casts both sides to
         * b_2, so passing any other subclass throws ClassCastException.
         */
        public b_2(j.b.b5.c_2 columnInfo, boolean mutable) {
            super(columnInfo, mutable);
            a(columnInfo, this);
        }

        @Override
        public final j.b.b5.c_2 a(boolean mutable) {
            return new b_2(this, mutable);
        }

        @Override
        public final void a(j.b.b5.c_2 src, j.b.b5.c_2 dst) {
            final b_2 srcInfo = (b_2) src;
            final b_2 dstInfo = (b_2) dst;
            dstInfo.d = srcInfo.d;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * Built once when the class loads; S() returns this same instance instead of building a new
     * schema on each call.
     */
    public static final OsObjectSchemaInfo c = R();

    /**
     * Describes both fields under the table name held in a_2; "id" gets two true flags that
     * "content" lacks, matching its use as the primary key elsewhere, and the last flag is false
     * for both.
     */
    public static OsObjectSchemaInfo R() {
        OsObjectSchemaInfo.b_2 osObjectSchemaInfoBuilder =
            new OsObjectSchemaInfo.b_2(a_2.a, 2, 0);
        osObjectSchemaInfoBuilder.a("id", RealmFieldType.STRING, true, true, false);
        osObjectSchemaInfoBuilder.a("content", RealmFieldType.STRING, false, false, false);
        return osObjectSchemaInfoBuilder.a();
    }

    public static OsObjectSchemaInfo S() {
        return c;
    }

    public static b_2 a(OsSchemaInfo osSchemaInfo) {
        return new b_2(osSchemaInfo);
    }

    /**
     * Column info for this object's table, set in l() and read by the accessors as a.d and a.e.
     */
    public b_2 a;
    /**
     * Proxy state used by every accessor; it stays null until l() runs, and l() relies on that
     * null to run its setup only once.
     */
    public y<ReportReason> b;

    public c4() {
        b.i();
    }

    @Override
    public void l() {
        if (this.b != null) {
            return;
        }
        final j.b.a_2.h_2 context = j.b.a_2.o.get();
        this.a = (b_2) context.c();
        this.b = new y<ReportReason>(this);
        b.a(context.e());
        b.b(context.f());
        b.a(context.b());
        b.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public y<?> o() {
        return b;
    }

    @Override
    public String realmGet$id() {
        b.c().B();
        return b.d().n(a.d);
    }

    @Override
    public void realmSet$id(String value) {
        // The primary key can only be set while the object is under construction.
        if (!b.f()) {
            throw f.c.a.a.a_2.a(b, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$content() {
        b.c().B();
        return b.d().n(a.e);
    }

    @Override
    public void realmSet$content(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            j.b.b5.r_2 row = b.d();
            if (value == null) {
                row.a().a(a.e, row.h(), true);
            } else {
                row.a().a(a.e, row.h(), value, true);
            }
        } else {
            b.c().B();
            if (value == null) {
                b.d().i(a.e);
            } else {
                b.d().a(a.e, value);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!c4.class.equals(o.getClass())) {
            return false;
        }
        c4 obj = (c4)o;
        String path = b.c().I();
        String otherPath = obj.b.c().I();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = f.c.a.a.a_2.a(b);
        String otherTableName = f.c.a.a.a_2.a(obj.b);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        if (b.d().h() != obj.b.d().h()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = b.c().I();
        String tableName = f.c.a.a.a_2.a(b);
        long rowIndex = b.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int: row 4294967297 has high and low words both 1, so
        // the XOR leaves 0 in the low word and contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        if (!k0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = f.c.a.a.a_2.b("ReportReason = proxy[", "{id:");
        f.c.a.a.a_2.a(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{content:");
        return f.c.a.a.a_2.a(stringBuilder, realmGet$content() != null ? realmGet$content() : "null", "}", "]");
    }

    /**
     * With update true, looks up the id (null or missing via table.d, otherwise table.b) and wraps
     * a matching row in a new c4. If nothing matched, or update is false, an "id" key is required
     * and realm.a(...) makes the row with it; without one, IllegalArgumentException is thrown.
     * JSONObject.isNull is also true for a missing key, so update mode with no "id" reuses the row
     * whose id is null, if one exists.
     */
    public static ReportReason a(a0 realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        c4 obj = null;
        if (update) {
            Table table = realm.c(ReportReason.class);
            long pkColumnIndex = ((b_2) realm.J().a(ReportReason.class)).d;
            long rowIndex = -1L;
            if (json.isNull("id")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                final j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(ReportReason.class), false, Collections.<String> emptyList());
                    obj = new c4();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (c4) realm.a(ReportReason.class, null, true, excludeFields);
                } else {
                    obj = (c4) realm.a(ReportReason.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // A missing "content" key leaves the stored value alone, while an explicit JSON null
        // clears it.
        if (json.has("content")) {
            if (json.isNull("content")) {
                obj.realmSet$content(null);
            } else {
                obj.realmSet$content((String) json.getString("content"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ReportReason a(a0 realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final ReportReason obj = new ReportReason();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$id(null);
                } else {
                    obj.realmSet$id((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("content")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$content(null);
                } else {
                    obj.realmSet$content((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.b(obj);
    }

    /**
     * A proxy whose b.c() is set throws IllegalArgumentException when its a differs from realm.a,
     * and is returned unchanged when its I() equals this realm's. Otherwise a cached result is
     * reused; with update true, a row with the same id is wrapped, cached and given the new
     * content by the four-argument a. With no match or update false, a(realm, object, update,
     * cache) makes a new row.
     */
    public static ReportReason b(a0 realm, ReportReason object, boolean update, Map<i0,j.b.b5.p_2> cache) {
        if (object instanceof j.b.b5.p_2) {
            j.b.b5.p_2 realmObjectProxy = (j.b.b5.p_2) object;
            if (realmObjectProxy.o().c() != null) {
                j.b.a_2 otherRealm = realmObjectProxy.o().c();
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
        j.b.b5.p_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ReportReason) cachedRealmObject;
        }
        ReportReason realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(ReportReason.class);
            long pkColumnIndex = ((b_2) realm.J().a(ReportReason.class)).d;
            long rowIndex = -1L;
            String value = ((ReportReasonRealmProxyInterface) object).realmGet$id();
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, value);
            }
            // -1 means no row has this id, so the code falls back to creating one.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(ReportReason.class), false, Collections.<String> emptyList());
                    realmObject = new c4();
                    cache.put(object, (j.b.b5.p_2) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        return canUpdate ? a(realm, realmObject, object, cache) : a(realm, object, update, cache);
    }

    /**
     * Creates the row from newObject's id, caches it before copying content, and copies only
     * content because the id was fixed at creation; update is not read here.
     */
    public static ReportReason a(a0 realm, ReportReason newObject, boolean update, Map<i0,j.b.b5.p_2> cache) {
        j.b.b5.p_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ReportReason) cachedRealmObject;
        }

        ReportReason realmObject = realm.a(ReportReason.class, ((ReportReasonRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (j.b.b5.p_2) realmObject);
        ((ReportReasonRealmProxyInterface) realmObject).realmSet$content(((ReportReasonRealmProxyInterface) newObject).realmGet$content());
        return realmObject;
    }

    /**
     * Writes one plain object by id without building a proxy. A managed object whose
     * f.c.a.a.a_2.a(...) equals realm.I() is not written, and f.c.a.a.a_2.b(...) gives the result.
     * Otherwise the id is found with nativeFindFirstNull or nativeFindFirstString, a row is
     * created on -1, and content is always written, so null content clears an existing row's
     * value.
     */
    public static long b(a0 realm, ReportReason object, Map<i0,Long> cache) {
        if (object instanceof j.b.b5.p_2 && ((j.b.b5.p_2)object).o().c() != null && f.c.a.a.a_2.a(((j.b.b5.p_2) object)).equals(realm.I())) {
            return f.c.a.a.a_2.b(((j.b.b5.p_2) object));
        }
        Table table = realm.c(ReportReason.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ReportReason.class);
        long pkColumnIndex = columnInfo.d;
        String value = ((ReportReasonRealmProxyInterface)object).realmGet$id();
        long rowIndex;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        cache.put(object, rowIndex);
        String realmGet$content = ((ReportReasonRealmProxyInterface)object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of the method above: table, pointer and column info are fetched once, objects
     * already in cache are skipped so a repeated object is written once, and managed objects of
     * this realm are only cached with row index o().d().h().
     */
    public static void b(a0 realm, Iterator<? extends i0> objects, Map<i0,Long> cache) {
        Table table = realm.c(ReportReason.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ReportReason.class);
        long pkColumnIndex = columnInfo.d;
        ReportReason object = null;
        while (objects.hasNext()) {
            object = (ReportReason) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof j.b.b5.p_2 && ((j.b.b5.p_2)object).o().c() != null && f.c.a.a.a_2.a(((j.b.b5.p_2) object)).equals(realm.I())) {
                cache.put(object, ((j.b.b5.p_2)object).o().d().h());
                continue;
            }
            String value = ((ReportReasonRealmProxyInterface)object).realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
            }
            cache.put(object, rowIndex);
            String realmGet$content = ((ReportReasonRealmProxyInterface)object).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$content, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
            }
        }
    }

    /**
     * Like b(realm, object, cache), except an existing id is passed to Table.a(value) before the
     * row is reused, and content is written only when non-null, so null content leaves the column
     * untouched.
     */
    public static long a(a0 realm, ReportReason object, Map<i0,Long> cache) {
        if (object instanceof j.b.b5.p_2 && ((j.b.b5.p_2)object).o().c() != null && f.c.a.a.a_2.a(((j.b.b5.p_2) object)).equals(realm.I())) {
            return f.c.a.a.a_2.b(((j.b.b5.p_2) object));
        }
        Table table = realm.c(ReportReason.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ReportReason.class);
        long pkColumnIndex = columnInfo.d;
        String value = ((ReportReasonRealmProxyInterface)object).realmGet$id();
        long rowIndex;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            Table.a((Object) value);
        }
        cache.put(object, rowIndex);
        String realmGet$content = ((ReportReasonRealmProxyInterface)object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$content, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of a(realm, object, cache) with the same skips: cached objects and managed
     * objects of this realm are not written.
     */
    public static void a(a0 realm, Iterator<? extends i0> objects, Map<i0,Long> cache) {
        Table table = realm.c(ReportReason.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ReportReason.class);
        long pkColumnIndex = columnInfo.d;
        ReportReason object = null;
        while (objects.hasNext()) {
            object = (ReportReason) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof j.b.b5.p_2 && ((j.b.b5.p_2)object).o().c() != null && f.c.a.a.a_2.a(((j.b.b5.p_2) object)).equals(realm.I())) {
                cache.put(object, ((j.b.b5.p_2)object).o().d().h());
                continue;
            }
            String value = ((ReportReasonRealmProxyInterface)object).realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
            } else {
                Table.a((Object) value);
            }
            cache.put(object, rowIndex);
            String realmGet$content = ((ReportReasonRealmProxyInterface)object).realmGet$content();
            if (realmGet$content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$content, false);
            }
        }
    }

    /**
     * Returns null for a null object or when currentDepth exceeds maxDepth. The cache pairs each
     * source with its copy and its depth. A copy met at the same or a greater depth is returned as
     * is; met shallower, it is refilled and its depth lowered. Copied at depth 2 and met at depth
     * 1, its fields are set again and its depth becomes 1; met later at depth 3, it comes back
     * unchanged.
     */
    public static ReportReason a(ReportReason realmObject, int currentDepth, int maxDepth, Map<i0, j.b.b5.p_2.a_2<i0>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        j.b.b5.p_2.a_2<i0> cachedObject = cache.get(realmObject);
        ReportReason unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ReportReason();
            cache.put(realmObject, new j.b.b5.p_2.a_2<i0>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (ReportReason) cachedObject.b;
            }
            unmanagedObject = (ReportReason) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((ReportReasonRealmProxyInterface) unmanagedObject).realmSet$id(((ReportReasonRealmProxyInterface) realmObject).realmGet$id());
        ((ReportReasonRealmProxyInterface) unmanagedObject).realmSet$content(((ReportReasonRealmProxyInterface) realmObject).realmGet$content());
        return unmanagedObject;
    }

    /**
     * Used by b(...) when a row already exists: only content is copied since the id identifies the
     * row; realm and cache are not read.
     */
    public static ReportReason a(a0 realm, ReportReason realmObject, ReportReason newObject, Map<i0, j.b.b5.p_2> cache) {
        ((ReportReasonRealmProxyInterface) realmObject).realmSet$content(((ReportReasonRealmProxyInterface) newObject).realmGet$content());
        return realmObject;
    }

    public static String T() {
        return a_2.a;
    }

    /**
     * Single source for the table name used by R(), b_2 and T().
     */
    public static final class a_2 {
        public static final String a = "ReportReason";
    }
}
