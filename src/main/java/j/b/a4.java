/*
 * Maps the ReportReasonGroup model onto a Realm table with an int primary key "id" and a list of
 * links to ReportReason rows. An instance is a managed proxy: the ProxyState in b and the column
 * keys in a locate its row, and the getters and setters read and write that row directly, caching
 * the reasons list in c. Static methods build the schema and column info, create or update rows
 * from a JSONObject or a streaming JsonReader, copy unmanaged objects into a Realm, insert rows by
 * raw row index, and make depth-limited unmanaged copies. The copy, insert and detach methods each
 * take a map keyed by source object, so an object reached twice resolves to one row or one copy.
 */
package j.b;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.report.ReportReason;
import com.by.butter.camera.entity.report.ReportReasonGroup;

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

@SuppressWarnings("all")
public class a4 extends ReportReasonGroup implements RealmObjectProxy, b4 {
    /**
     * Holds the two column keys for this table: d for "id" and e for "reasons"; super(2) reserves
     * room for exactly those two.
     */
    public static final class b_2 extends ColumnInfo {
        public long d;
        public long e;

        /**
         * Looks the keys up by name in the "ReportReasonGroup" entry of the given schema, so the
         * keys match the file actually opened.
         */
        public b_2(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ReportReasonGroup");
            this.d = a("id", "id", objectSchemaInfo);
            this.e = a("reasons", "reasons", objectSchemaInfo);
        }

        /**
         * Copy constructor; the call to a(src, this) copies d and e after the superclass has
         * copied its own state.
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
            dst.d = src.d;
            dst.e = src.e;
        }
    }

    /**
     * The schema is built once, when the class loads, and S() hands out this same instance.
     */
    public static final OsObjectSchemaInfo d = R();

    /**
     * Column keys and proxy state are filled by l() from the thread's BaseRealm.o context; until
     * then b is null.
     */
    public b_2 a;
    public ProxyState<ReportReasonGroup> b;
    /**
     * Cached wrapper around the row's native list, created on first read by realmGet$reasons and
     * reused afterwards.
     */
    public RealmList<ReportReason> c;

    public a4() {
        b.i();
    }

    @Override
    public void l() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        this.a = (b_2) context.c();
        this.b = new ProxyState<ReportReasonGroup>(this);
        b.a(context.e());
        b.b(context.f());
        b.a(context.b());
        b.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        b.c().B();
        // The column value is read as a long and narrowed to int, matching the INTEGER "id" column
        // declared in R().
        return (int) b.d().b(a.d);
    }

    @Override
    public void realmSet$id(int value) {
        // When b.f() is true the call does nothing at all, so the key is never written here; when
        // it is false the call always throws, whatever the value.
        if (!b.f()) {
            // Primary key can only be set while the object is under construction
            b.c().B();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public RealmList<ReportReason> realmGet$reasons() {
        b.c().B();
        // use the cached value if available
        if (c != null) {
            return c;
        } else {
            OsList osList = b.d().c(a.e);
            c = new RealmList<ReportReason>(ReportReason.class, osList, b.c());
            return c;
        }
    }

    @Override
    public void realmSet$reasons(RealmList<ReportReason> value) {
        // While b.f() is true, an excluded "reasons" field (listed in b.b()) or a false b.a()
        // makes this a no-op. Otherwise any unmanaged element is first passed through
        // realm.b(item) into a new list, while null and already managed elements are kept as they
        // are.
        if (b.f()) {
            if (!b.a() || b.b().contains("reasons")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) b.c();
                final RealmList<ReportReason> original = value;
                value = new RealmList<ReportReason>();
                for (ReportReason item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.b(item));
                    }
                }
            }
        }

        b.c().B();
        OsList osList = b.d().c(a.e);
        // Same size means overwrite in place: a 3-element value over a 3-element stored list does
        // three c(i, row) writes. A 2-element value over 3 stored elements clears the list with
        // g() and appends 2 rows; a null value just clears it.
        if (value != null && value.size() == osList.i()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                b.a(linkedObject);
                // Each element must be a RealmObjectProxy by this point, because its row index is
                // taken from its own ProxyState.
                osList.c(i, ((RealmObjectProxy)linkedObject).o().d().h());
            }
        } else {
            osList.g();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                b.a(linkedObject);
                osList.b(((RealmObjectProxy)linkedObject).o().d().h());
            }
        }
    }

    public static OsObjectSchemaInfo R() {
        // Declares two fields and no computed properties; "id" carries the three true flags and
        // "reasons" is a LIST linked to the ReportReason table.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ReportReasonGroup", 2, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("reasons", RealmFieldType.LIST, "ReportReason");
        return builder.a();
    }

    public static OsObjectSchemaInfo S() {
        return d;
    }

    /**
     * Builds column info for an opened schema; unlike d, a new instance is made on every call.
     */
    public static b_2 a(OsSchemaInfo schemaInfo) {
        return new b_2(schemaInfo);
    }

    public static String T() {
        return "ReportReasonGroup";
    }

    public static final class a_2 {
        public static final String a = "ReportReasonGroup";
    }

    @SuppressWarnings("cast")
    public static ReportReasonGroup a(Realm realm,
                                      JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        ReportReasonGroup obj = null;
        if (update) {
            Table table = realm.c(ReportReasonGroup.class);
            b_2 columnInfo = (b_2) realm.J().a(ReportReasonGroup.class);
            long pkColumnIndex = columnInfo.d;
            long rowIndex = -1L;
            // A null "id" skips the lookup, so rowIndex stays -1 and the create branch below runs
            // with a null key.
            if (!json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    // The thread context is filled only around the constructor call and is always
                    // reset in finally, even if construction throws.
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(ReportReasonGroup.class), false, Collections.<String> emptyList());
                    obj = new a4();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Excluding "reasons" here stops creation from touching the list, because it is
            // rebuilt from the JSON array below.
            if (json.has("reasons")) {
                excludeFields.add("reasons");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (a4) realm.a(ReportReasonGroup.class, null, true, excludeFields);
                } else {
                    obj = (a4) realm.a(ReportReasonGroup.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final b4 objProxy = (b4) obj;
        // A missing "reasons" key leaves an existing row's list unchanged. JSON null empties it.
        // An array clears the list and then appends one element per entry, each produced by c4.a
        // with the same update flag.
        if (json.has("reasons")) {
            if (json.isNull("reasons")) {
                objProxy.realmSet$reasons(null);
            } else {
                objProxy.realmGet$reasons().clear();
                JSONArray array = json.getJSONArray("reasons");
                for (int i = 0; i < array.length(); i++) {
                    ReportReason item = c4.a(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$reasons().add(item);
                }
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static ReportReasonGroup a(Realm realm, JsonReader reader)
        throws IOException {
        ReportReasonGroup obj = new ReportReasonGroup();
        final b4 objProxy = (b4) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("reasons")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reasons(null);
                } else {
                    // A fresh unmanaged list is set before the array is read, so every element is
                    // appended to that list in array order.
                    objProxy.realmSet$reasons(new RealmList<ReportReason>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ReportReason item = c4.a(realm, reader);
                        objProxy.realmGet$reasons().add(item);
                    }
                    reader.endArray();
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
     * Entry point for copying an object into this Realm. It rejects objects whose realm has a
     * different a field, returns objects already in a realm with the same I() unchanged, and
     * returns a cached result when the map already has one. Otherwise it either updates an
     * existing row with the same id or creates a new row.
     */
    public static ReportReasonGroup b(Realm realm, ReportReasonGroup object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().a != realm.a) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ReportReasonGroup) cachedRealmObject;
        }

        ReportReasonGroup realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(ReportReasonGroup.class);
            b_2 columnInfo = (b_2) realm.J().a(ReportReasonGroup.class);
            long pkColumnIndex = columnInfo.d;
            long rowIndex = -1L;
            // The int id is boxed, so primaryKeyValue is never null and the lookup always runs.
            Object primaryKeyValue = ((b4) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = table.b(pkColumnIndex, ((b4) object).realmGet$id());
            }
            if (rowIndex != -1L) {
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(ReportReasonGroup.class), false, Collections.<String> emptyList());
                    realmObject = new a4();
                    // The wrapper for the existing row goes into the cache before its fields are
                    // updated, so a link cycle back to this object resolves to this same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                // No row with this id exists, so the call falls through to the create path even
                // though update was requested.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return a(realm, realmObject, object, cache);
        } else {
            return a(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source id and caches it before copying links, so a cycle
     * through the reasons list returns this row instead of recursing again. The reasons list is
     * then cleared and refilled in source order, using cached copies where present and c4.b for
     * the rest.
     */
    public static ReportReasonGroup a(Realm realm, ReportReasonGroup newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ReportReasonGroup) cachedRealmObject;
        }

        ReportReasonGroup realmObject = realm.a(ReportReasonGroup.class, ((b4) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        b4 realmObjectSource = (b4) newObject;
        b4 realmObjectCopy = (b4) realmObject;

        RealmList<ReportReason> reasonsList = realmObjectSource.realmGet$reasons();
        if (reasonsList != null) {
            RealmList<ReportReason> reasonsRealmList = realmObjectCopy.realmGet$reasons();
            reasonsRealmList.clear();
            for (int i = 0; i < reasonsList.size(); i++) {
                ReportReason item = reasonsList.get(i);
                ReportReason cacheitem = (ReportReason) cache.get(item);
                if (cacheitem != null) {
                    reasonsRealmList.add(cacheitem);
                } else {
                    reasonsRealmList.add(c4.b(realm, item, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes the object's row by raw table access and returns its row index; an object already in
     * a realm with the same I() just returns its current index. The row is found by id or created,
     * and its index is cached before the reasons are written, so cyclic links see it.
     */
    public static long b(Realm realm, ReportReasonGroup object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
            return ((RealmObjectProxy)object).o().d().h();
        }
        Table table = realm.c(ReportReasonGroup.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ReportReasonGroup.class);
        long pkColumnIndex = columnInfo.d;
        long rowIndex = -1L;
        Object primaryKeyValue = ((b4) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((b4) object).realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((b4) object).realmGet$id());
        }
        cache.put(object, rowIndex);

        OsList reasonsOsList = new OsList(table.i(rowIndex), columnInfo.e);
        RealmList<ReportReason> reasonsList = ((b4) object).realmGet$reasons();
        // Same size means the stored links are overwritten by position; any other size, or a null
        // list, clears the stored list first, and a null list leaves it empty.
        if (reasonsList != null && reasonsList.size() == reasonsOsList.i()) {
            int objectsCount = reasonsList.size();
            for (int i = 0; i < objectsCount; i++) {
                ReportReason reasonsItem = reasonsList.get(i);
                Long cacheItemIndexreasons = cache.get(reasonsItem);
                if (cacheItemIndexreasons == null) {
                    // Elements not yet in the cache are written through c4.b with the same cache,
                    // which supplies the row index to link.
                    cacheItemIndexreasons = c4.b(realm, reasonsItem, cache);
                }
                reasonsOsList.c(i, cacheItemIndexreasons);
            }
        } else {
            reasonsOsList.g();
            if (reasonsList != null) {
                for (ReportReason reasonsItem : reasonsList) {
                    Long cacheItemIndexreasons = cache.get(reasonsItem);
                    if (cacheItemIndexreasons == null) {
                        cacheItemIndexreasons = c4.b(realm, reasonsItem, cache);
                    }
                    reasonsOsList.b(cacheItemIndexreasons);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of the single-object method above; objects already in the cache are skipped, so a
     * duplicate in the iterator is written only once.
     */
    public static void b(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.c(ReportReasonGroup.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ReportReasonGroup.class);
        long pkColumnIndex = columnInfo.d;
        ReportReasonGroup object = null;
        while (objects.hasNext()) {
            object = (ReportReasonGroup) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already in a realm with the same I() only record their existing row index.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
                cache.put(object, ((RealmObjectProxy)object).o().d().h());
                continue;
            }
            long rowIndex = -1L;
            Object primaryKeyValue = ((b4) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((b4) object).realmGet$id());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((b4) object).realmGet$id());
            }
            cache.put(object, rowIndex);

            OsList reasonsOsList = new OsList(table.i(rowIndex), columnInfo.e);
            RealmList<ReportReason> reasonsList = ((b4) object).realmGet$reasons();
            if (reasonsList != null && reasonsList.size() == reasonsOsList.i()) {
                int objectsCount = reasonsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    ReportReason reasonsItem = reasonsList.get(i);
                    Long cacheItemIndexreasons = cache.get(reasonsItem);
                    if (cacheItemIndexreasons == null) {
                        cacheItemIndexreasons = c4.b(realm, reasonsItem, cache);
                    }
                    reasonsOsList.c(i, cacheItemIndexreasons);
                }
            } else {
                reasonsOsList.g();
                if (reasonsList != null) {
                    for (ReportReason reasonsItem : reasonsList) {
                        Long cacheItemIndexreasons = cache.get(reasonsItem);
                        if (cacheItemIndexreasons == null) {
                            cacheItemIndexreasons = c4.b(realm, reasonsItem, cache);
                        }
                        reasonsOsList.b(cacheItemIndexreasons);
                    }
                }
            }
        }
    }

    /**
     * Insert variant returning a row index. Unlike the b overloads, it calls
     * Table.a(primaryKeyValue) when a row with this id already exists. Reasons are appended
     * without clearing first and only when the list is non-null: a row already holding 2 links
     * that receives a 3-element list ends up with 5.
     */
    public static long a(Realm realm, ReportReasonGroup object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
            return ((RealmObjectProxy)object).o().d().h();
        }
        Table table = realm.c(ReportReasonGroup.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ReportReasonGroup.class);
        long pkColumnIndex = columnInfo.d;
        Object primaryKeyValue = ((b4) object).realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((b4) object).realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((b4) object).realmGet$id());
        } else {
            Table.a(primaryKeyValue);
        }
        cache.put(object, rowIndex);

        RealmList<ReportReason> reasonsList = ((b4) object).realmGet$reasons();
        if (reasonsList != null) {
            OsList reasonsOsList = new OsList(table.i(rowIndex), columnInfo.e);
            for (ReportReason reasonsItem : reasonsList) {
                Long cacheItemIndexreasons = cache.get(reasonsItem);
                if (cacheItemIndexreasons == null) {
                    // This variant links elements through c4.a rather than c4.b, keeping the
                    // insert path separate from the insert-or-update path.
                    cacheItemIndexreasons = c4.a(realm, reasonsItem, cache);
                }
                reasonsOsList.b(cacheItemIndexreasons);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of the insert variant above, with the same cache skip, existing-row short cut and
     * append-only list handling.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.c(ReportReasonGroup.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(ReportReasonGroup.class);
        long pkColumnIndex = columnInfo.d;
        ReportReasonGroup object = null;
        while (objects.hasNext()) {
            object = (ReportReasonGroup) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
                cache.put(object, ((RealmObjectProxy)object).o().d().h());
                continue;
            }
            Object primaryKeyValue = ((b4) object).realmGet$id();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((b4) object).realmGet$id());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((b4) object).realmGet$id());
            } else {
                Table.a(primaryKeyValue);
            }
            cache.put(object, rowIndex);

            RealmList<ReportReason> reasonsList = ((b4) object).realmGet$reasons();
            if (reasonsList != null) {
                OsList reasonsOsList = new OsList(table.i(rowIndex), columnInfo.e);
                for (ReportReason reasonsItem : reasonsList) {
                    Long cacheItemIndexreasons = cache.get(reasonsItem);
                    if (cacheItemIndexreasons == null) {
                        cacheItemIndexreasons = c4.a(realm, reasonsItem, cache);
                    }
                    reasonsOsList.b(cacheItemIndexreasons);
                }
            }
        }
    }

    /**
     * Makes an unmanaged copy whose depth is limited: at currentDepth == maxDepth the reasons list
     * becomes null, and deeper levels return null. For example, maxDepth 0 copies only the id, and
     * maxDepth 1 also copies each reason at depth 1 through c4.a.
     */
    public static ReportReasonGroup a(ReportReasonGroup realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ReportReasonGroup unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ReportReasonGroup();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy made at the same or a shallower depth is complete enough to reuse. If
            // the object was first reached at depth 2 and now at depth 1, the same copy is
            // refilled from depth 1 and its recorded depth lowered, so it can hold deeper links.
            if (currentDepth >= cachedObject.a) {
                return (ReportReasonGroup) cachedObject.b;
            }
            unmanagedObject = (ReportReasonGroup) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        b4 unmanagedCopy = (b4) unmanagedObject;
        b4 realmSource = (b4) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$reasons(null);
        } else {
            RealmList<ReportReason> managedreasonsList = realmSource.realmGet$reasons();
            RealmList<ReportReason> unmanagedreasonsList = new RealmList<ReportReason>();
            unmanagedCopy.realmSet$reasons(unmanagedreasonsList);
            int nextDepth = currentDepth + 1;
            // The managed list is read without a null check, so this branch relies on the source
            // being managed; realmGet$reasons always returns a list for a proxy.
            int size = managedreasonsList.size();
            for (int i = 0; i < size; i++) {
                ReportReason item = c4.a(managedreasonsList.get(i), nextDepth, maxDepth, cache);
                unmanagedreasonsList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Updates an existing row from an unmanaged source. Only the reasons list is written, since id
     * is the key and is already equal. Elements missing from the cache are copied with c4.b in
     * update mode.
     */
    public static ReportReasonGroup a(Realm realm, ReportReasonGroup realmObject, ReportReasonGroup newObject, Map<RealmModel, RealmObjectProxy> cache) {
        b4 realmObjectTarget = (b4) realmObject;
        b4 realmObjectSource = (b4) newObject;
        RealmList<ReportReason> reasonsList = realmObjectSource.realmGet$reasons();
        RealmList<ReportReason> reasonsRealmList = realmObjectTarget.realmGet$reasons();
        if (reasonsList != null && reasonsList.size() == reasonsRealmList.size()) {
            // Equal lengths: replace each element in place.
            int objects = reasonsList.size();
            for (int i = 0; i < objects; i++) {
                ReportReason reasonsItem = reasonsList.get(i);
                ReportReason cachereasons = (ReportReason) cache.get(reasonsItem);
                if (cachereasons != null) {
                    reasonsRealmList.set(i, cachereasons);
                } else {
                    reasonsRealmList.set(i, c4.b(realm, reasonsItem, true, cache));
                }
            }
        } else {
            // Otherwise clear the list and add all elements again.
            reasonsRealmList.clear();
            if (reasonsList != null) {
                for (int i = 0; i < reasonsList.size(); i++) {
                    ReportReason reasonsItem = reasonsList.get(i);
                    ReportReason cachereasons = (ReportReason) cache.get(reasonsItem);
                    if (cachereasons != null) {
                        reasonsRealmList.add(cachereasons);
                    } else {
                        reasonsRealmList.add(c4.b(realm, reasonsItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints a fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For id 5 with three reasons this yields ReportReasonGroup =
        // proxy[{id:5},{reasons:RealmList<ReportReason>[3]}]; list elements are never printed,
        // only the size.
        StringBuilder stringBuilder = new StringBuilder("ReportReasonGroup = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reasons:");
        stringBuilder.append("RealmList<ReportReason>[").append(realmGet$reasons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> o() {
        return b;
    }

    @Override
    public int hashCode() {
        String realmName = b.c().I();
        String tableName = b.d().getTable().b();
        long rowIndex = b.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (a4.class != o.getClass()) return false;

        a4 aReportReasonGroup = (a4)o;

        String path = b.c().I();
        String otherPath = aReportReasonGroup.b.c().I();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.d().getTable().b();
        String otherTableName = aReportReasonGroup.b.d().getTable().b();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.d().h() != aReportReasonGroup.b.d().h()) return false;

        return true;
    }
}
