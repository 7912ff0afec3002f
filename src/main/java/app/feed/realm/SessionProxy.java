/*
 * Maps a session record onto a Realm table row with a string primary key `sessionId`, two integer
 * columns and a list of links to crumb records. Each instance is a proxy: its getters and setters
 * read and write the row through `proxyState`, using the column indexes held in
 * `SessionColumnInfo`. `l()` fills both fields from the context returned by `BaseRealm.o.get()`,
 * so it must run before any accessor. The static methods build rows from JSON objects or JSON
 * streams, copy unmanaged objects in (`copyOrUpdate`, `copy`, `update`), write rows straight
 * through native table calls (`insert`, `insertOrUpdate`), and make detached copies. Every path
 * that walks the crumbs list hands each item to `RealmCrumbProxy` with the same identity cache, so
 * an object reached twice maps to one row or one copy.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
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

import app.events.model.EventRecord;
import app.events.model.SessionRecord;
import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;

public class SessionProxy extends SessionRecord
        implements RealmObjectProxy, SessionProxyInterface {

    /**
     * Holds the schema class name "Session" as a constant; `getClassName` and
     * `createExpectedObjectSchemaInfo` use the same literal.
     */
    public static final class ClassNameHolder {
        public static final String CLASS_NAME = "Session";
    }

    /**
     * Keeps one column index per Session property, so accessors read a field instead of looking a
     * column up by name on every call.
     */
    public static final class SessionColumnInfo extends ColumnInfo {
        public long sessionIdIndex;
        public long createdAtIndex;
        public long nextIndexIndex;
        public long crumbsIndex;

        /**
         * Resolves each of the four indexes from the "Session" object schema; the 4 passed to the
         * base class matches the number of `a(...)` lookups that follow.
         */
        public SessionColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Session");
            this.sessionIdIndex = a("sessionId", "sessionId", objectSchemaInfo);
            this.createdAtIndex = a("createdAt", "createdAt", objectSchemaInfo);
            this.nextIndexIndex = a("nextIndex", "nextIndex", objectSchemaInfo);
            this.crumbsIndex = a("crumbs", "crumbs", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class receives `src` and the mutable flag, and then `a(src,
         * this)` copies the four index fields across.
         */
        public SessionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Returns a new instance that carries this instance's indexes, with the requested mutable
         * flag.
         */
        @Override
        public final ColumnInfo a(boolean mutable) {
            return new SessionColumnInfo(this, mutable);
        }

        /**
         * Copies all four index fields from `src` to `dst`. Both arguments must really be
         * `SessionColumnInfo`, or the casts throw `ClassCastException`.
         */
        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SessionColumnInfo src = (SessionColumnInfo) rawSrc;
            final SessionColumnInfo dst = (SessionColumnInfo) rawDst;
            dst.sessionIdIndex = src.sessionIdIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.nextIndexIndex = src.nextIndexIndex;
            dst.crumbsIndex = src.crumbsIndex;
        }
    }

    /**
     * Built once when the class loads; `getExpectedObjectSchemaInfo` hands back this same instance
     * on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * `columnInfo` and `proxyState` are assigned together in `l()`. Until then, every accessor
     * would dereference null.
     */
    public SessionColumnInfo columnInfo;
    public ProxyState<SessionRecord> proxyState;
    /**
     * Caches the list wrapper created on the first `getCrumbs` call, so later calls return the
     * same `RealmList` instance.
     */
    public RealmList<EventRecord> crumbs;

    public SessionProxy() {
        proxyState.i();
    }

    /**
     * Binds the proxy lazily. The null check on `proxyState` makes every call after the first a
     * no-op, so the context captured the first time is kept even if the thread's context changes
     * later.
     */
    @Override
    public void l() {
        if (this.proxyState != null) {
            return;
        }
        // Takes column info and four further values from the object context, then passes them into
        // the new `ProxyState` in a fixed order.
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        this.columnInfo = (SessionColumnInfo) context.c();
        this.proxyState = new ProxyState<SessionRecord>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Each getter calls `proxyState.c().B()` before touching the row, so whatever `B()` checks is
     * checked on every read.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSessionId() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.sessionIdIndex);
    }

    /**
     * Neither branch writes `value`. When `f()` is false, `B()` runs and the method then always
     * throws, so the key cannot be changed through this setter.
     */
    @Override
    public void setSessionId(String value) {
        // The primary key may only be assigned while the object is being built.
        if (proxyState.f()) {
            return;
        }
        proxyState.c().B();
        throw new io.realm.exceptions.RealmException("Primary key field 'sessionId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public long getCreatedAt() {
        proxyState.c().B();
        return (long) proxyState.d().b(columnInfo.createdAtIndex);
    }

    /**
     * Has two write paths. When `f()` is true, nothing is written unless `a()` is also true, and
     * then the write goes through the row's table using `row.h()` as the row index with a trailing
     * `true`. Otherwise `B()` runs first and the row is written directly.
     */
    @Override
    public void setCreatedAt(long value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().b(columnInfo.createdAtIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        proxyState.d().b(columnInfo.createdAtIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getNextIndex() {
        proxyState.c().B();
        return (long) proxyState.d().b(columnInfo.nextIndexIndex);
    }

    /**
     * Uses the same two write paths as `setCreatedAt`, applied to the `nextIndex` column.
     */
    @Override
    public void setNextIndex(long value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().b(columnInfo.nextIndexIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        proxyState.d().b(columnInfo.nextIndexIndex, value);
    }

    /**
     * `B()` runs even when the cached wrapper is returned. The wrapper is built over the row's
     * native list, so it sees later changes to that list without being rebuilt.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<EventRecord> getCrumbs() {
        proxyState.c().B();
        // use the cached value if available
        if (crumbs != null) {
            return crumbs;
        } else {
            OsList osList = proxyState.d().c(columnInfo.crumbsIndex);
            crumbs = new RealmList<EventRecord>(EventRecord.class, osList, proxyState.c());
            return crumbs;
        }
    }

    /**
     * Replaces the stored links with `value`, in order. On the `f()` path the method returns early
     * unless `a()` holds and `b()` does not contain "crumbs". On that path, a list that is not
     * managed is first rebuilt so every element can be linked.
     */
    @Override
    public void setCrumbs(RealmList<EventRecord> value) {
        if (proxyState.f()) {
            if (!proxyState.a() || proxyState.b().contains("crumbs")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                // The cast to `Realm` requires `proxyState.c()` to be a `Realm`; any other
                // `BaseRealm` subtype throws `ClassCastException` here.
                final Realm realm = (Realm) proxyState.c();
                final RealmList<EventRecord> original = value;
                value = new RealmList<EventRecord>();
                for (EventRecord item : original) {
                    // Null items and items that are already managed are kept as they are. Every
                    // other item is replaced by the result of `realm.b(item)`, and the original
                    // order is preserved.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.b(item));
                    }
                }
            }
        }

        proxyState.c().B();
        OsList osList = proxyState.d().c(columnInfo.crumbsIndex);
        // Same length: overwrite each slot in place instead of clearing the list.
        if (value != null && value.size() == osList.i()) {
            // Before its row index is read via `o().d().h()`, each item goes through
            // `proxyState.a(linkedObject)`. Example: storing 3 items over 3 existing links
            // overwrites slots 0, 1 and 2 with `c(i, row)`; storing 3 over 2 takes the else branch
            // instead.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EventRecord linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.c(i, ((RealmObjectProxy) linkedObject).o().d().h());
            }
        } else {
            // `g()` runs before the null check, so passing null still applies `g()` to the stored
            // list before returning. A non-null list is then appended item by item with `b(row)`.
            osList.g();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EventRecord linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).o().d().h());
            }
        }
    }

    /**
     * Declares the four properties in the same order as the `SessionColumnInfo` lookups. `crumbs`
     * is a `LIST` whose target class is "RealmCrumb", which is the name `toString` prints for the
     * list.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Session", 4, 0);
        builder.a("sessionId", RealmFieldType.STRING, true, true, false);
        builder.a("createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.a("nextIndex", RealmFieldType.INTEGER, false, false, true);
        builder.a("crumbs", RealmFieldType.LIST, "RealmCrumb");
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    public static SessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SessionColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static String getClassName() {
        return "Session";
    }

    /**
     * With `update`, the method first looks for an existing row keyed by `sessionId`. A JSON null
     * uses `table.d` and a string uses `table.b`, and a match is wrapped in a new `SessionProxy`.
     * If nothing was found, a new object is created with the key. After that, only keys present in
     * the JSON are applied; absent keys leave the stored values unchanged.
     */
    @SuppressWarnings("cast")
    public static SessionRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        SessionRecord obj = null;
        final List<String> excludeFields = new ArrayList<String>(1);
        if (update) {
            Table table = realm.c(SessionRecord.class);
            final long pkColumnIndex = ((SessionColumnInfo)realm.J().a(SessionRecord.class)).sessionIdIndex;
            long rowIndex = Table.NO_MATCH;
            // `org.json`'s `isNull` is also true when the key is missing. With `update` and no
            // "sessionId" key, the search therefore looks for a null-keyed row. If none exists,
            // the `has` check below throws.
            if (json.isNull("sessionId")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("sessionId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled before the proxy is constructed, and the no-argument `a()`
                // in `finally` runs even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(SessionRecord.class), false, Collections.<String>emptyList());
                    obj = new SessionProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // "crumbs" goes into `excludeFields` whenever the JSON carries it, null or not. The
            // list itself is then written by the block further down.
            if (json.has("crumbs")) {
                excludeFields.add("crumbs");
            }
            if (json.has("sessionId")) {
                if (json.isNull("sessionId")) {
                    obj = (SessionProxy) realm.a(SessionRecord.class, null, true, excludeFields);
                } else {
                    obj = (SessionProxy) realm.a(SessionRecord.class, json.getString("sessionId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
            }
        }

        // A present but null `createdAt` or `nextIndex` throws `IllegalArgumentException`, because
        // both columns hold primitive longs.
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
            } else {
                ((SessionProxyInterface) obj).setCreatedAt((long) json.getLong("createdAt"));
            }
        }
        if (json.has("nextIndex")) {
            if (json.isNull("nextIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nextIndex' to null.");
            } else {
                ((SessionProxyInterface) obj).setNextIndex((long) json.getLong("nextIndex"));
            }
        }
        // A JSON null clears the links through `setCrumbs(null)`. An array first clears the
        // current list, then creates or updates each element through `RealmCrumbProxy` with the
        // same `update` flag and appends it. Example: with 2 stored links and `[a,b,c]` in the
        // JSON, the list ends with exactly 3 links.
        if (json.has("crumbs")) {
            if (json.isNull("crumbs")) {
                ((SessionProxyInterface) obj).setCrumbs(null);
            } else {
                ((SessionProxyInterface) obj).getCrumbs().clear();
                JSONArray array = json.getJSONArray("crumbs");
                for (int i = 0; i < array.length(); i++) {
                    EventRecord item = RealmCrumbProxy.createOrUpdateFromJson(realm, array.getJSONObject(i), update);
                    ((SessionProxyInterface) obj).getCrumbs().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged `SessionRecord` from the stream, reading keys in any order and skipping
     * unknown ones. It then hands the object to `realm.b(obj)` and returns that call's result.
     * Example: `{"sessionId":"s1","x":5}` skips `x`, and `createdAt` and `nextIndex` keep whatever
     * values a new `SessionRecord` starts with.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static SessionRecord createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final SessionRecord obj = new SessionRecord();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("sessionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((SessionProxyInterface) obj).setSessionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((SessionProxyInterface) obj).setSessionId(null);
                }
                // The flag is set for an explicit null as well, so `{"sessionId":null}` passes the
                // key check after `endObject`.
                jsonHasPrimaryKey = true;
            } else if (name.equals("createdAt")) {
                // The null token is consumed before throwing, but the reader is left inside the
                // object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
                } else {
                    ((SessionProxyInterface) obj).setCreatedAt((long) reader.nextLong());
                }
            } else if (name.equals("nextIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'nextIndex' to null.");
                } else {
                    ((SessionProxyInterface) obj).setNextIndex((long) reader.nextLong());
                }
            } else if (name.equals("crumbs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((SessionProxyInterface) obj).setCrumbs(null);
                } else {
                    ((SessionProxyInterface) obj).setCrumbs(new RealmList<EventRecord>());
                    // The reader enters the array itself, and each element is then read as a whole
                    // object by `RealmCrumbProxy.createFromJsonStream`.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EventRecord item = RealmCrumbProxy.createFromJsonStream(realm, reader);
                        ((SessionProxyInterface) obj).getCrumbs().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been read, so a missing key is
        // reported after any nested crumbs have already been passed to
        // `RealmCrumbProxy.createFromJsonStream`.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'sessionId'.");
        }
        return realm.b(obj);
    }

    /**
     * When the object is a proxy bound to a realm, a different `a` value on the two realms throws.
     * A matching path from `I()` returns the object unchanged. Otherwise the cache is checked
     * first. With `update`, a row whose key equals the object's key is wrapped in a proxy and
     * overwritten through `update`. When no such row exists, or `update` is false, the method
     * falls back to `copy`.
     */
    @SuppressWarnings("cast")
    public static SessionRecord copyOrUpdate(Realm realm, SessionRecord object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.o().c() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)cachedRealmObject).o().c();
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (SessionRecord) cachedRealmObject;
        } else {
            SessionRecord realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.c(SessionRecord.class);
                final long pkColumnIndex = ((SessionColumnInfo)realm.J().a(SessionRecord.class)).sessionIdIndex;
                long rowIndex = Table.NO_MATCH;
                String value = ((SessionProxyInterface) object).getSessionId();
                if (value == null) {
                    rowIndex = table.d(pkColumnIndex);
                } else {
                    rowIndex = table.b(pkColumnIndex, value);
                }
                // When no row matches, `canUpdate` drops to false, but `copy` still receives the
                // caller's original `update` flag for the crumbs.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.a(realm, table.i(rowIndex), realm.J().a(SessionRecord.class), false, Collections.<String> emptyList());
                        realmObject = new SessionProxy();
                        // The new proxy is cached before `update` walks the crumbs, so any lookup
                        // of `object` in the same cache during that walk returns this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by `newObject`'s `sessionId` and caches it before the crumbs are copied,
     * so any later lookup of `newObject` in the same cache returns the new row. The scalar fields
     * are copied next, and then the list.
     */
    public static SessionRecord copy(Realm realm, SessionRecord newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SessionRecord) cachedRealmObject;
        } else {
            SessionRecord realmObject = (SessionRecord) realm.a(SessionRecord.class, ((SessionProxyInterface) newObject).getSessionId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((SessionProxyInterface) realmObject).setCreatedAt(((SessionProxyInterface) newObject).getCreatedAt());
            ((SessionProxyInterface) realmObject).setNextIndex(((SessionProxyInterface) newObject).getNextIndex());

            RealmList<EventRecord> crumbsList = ((SessionProxyInterface) newObject).getCrumbs();
            // A null source list leaves the new row's list as created. A non-null list is cleared
            // and rebuilt in order: items already cached are reused, and the rest go through
            // `RealmCrumbProxy.copyOrUpdate` with the same `update` flag.
            if (crumbsList != null) {
                RealmList<EventRecord> crumbsRealmList = ((SessionProxyInterface) realmObject).getCrumbs();
                crumbsRealmList.clear();
                for (int i = 0; i < crumbsList.size(); i++) {
                    EventRecord crumbsItem = crumbsList.get(i);
                    EventRecord cachecrumbs = (EventRecord) cache.get(crumbsItem);
                    if (cachecrumbs != null) {
                        crumbsRealmList.add(cachecrumbs);
                    } else {
                        crumbsRealmList.add(RealmCrumbProxy.copyOrUpdate(realm, crumbsItem, update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes the object straight through native table calls and returns its row index. A proxy
     * from a realm with the same path just returns its own row index. Otherwise a row is located
     * by key, or created through `OsObject.createRowWithPrimaryKey` when none matches.
     */
    @SuppressWarnings("cast")
    public static long insert(Realm realm, SessionRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).o().c() != null
                && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
            return ((RealmObjectProxy)object).o().d().h();
        }
        Table table = realm.c(SessionRecord.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.J().a(SessionRecord.class);
        long pkColumnIndex = columnInfo.sessionIdIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((SessionProxyInterface) object).getSessionId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A row with this primary key already exists.
            Table.a((Object) primaryKeyValue);
        }
        // Caching the row index before the crumbs are inserted lets `RealmCrumbProxy.insert` find
        // this object in the cache if it comes up again during that walk.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, rowIndex, ((SessionProxyInterface) object).getCreatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nextIndexIndex, rowIndex, ((SessionProxyInterface) object).getNextIndex(), false);

        // Links are appended only. A crumb already in the cache reuses its row index; otherwise
        // `RealmCrumbProxy.insert` writes it and returns the new index. A null list leaves the
        // stored links untouched.
        RealmList<EventRecord> crumbsList = ((SessionProxyInterface) object).getCrumbs();
        if (crumbsList != null) {
            OsList crumbsOsList = new OsList(table.i(rowIndex), columnInfo.crumbsIndex);
            for (EventRecord crumbsItem : crumbsList) {
                Long cacheItemIndexcrumbs = cache.get(crumbsItem);
                if (cacheItemIndexcrumbs == null) {
                    cacheItemIndexcrumbs = RealmCrumbProxy.insert(realm, crumbsItem, cache);
                }
                crumbsOsList.b(cacheItemIndexcrumbs.longValue());
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of `insert`. The table, native pointer and column info are fetched once, before
     * the loop. Objects already in the cache are skipped, so a duplicate in the iterator is
     * written once. Row indexes are reported only through `cache`.
     */
    @SuppressWarnings("cast")
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.c(SessionRecord.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.J().a(SessionRecord.class);
        long pkColumnIndex = columnInfo.sessionIdIndex;
        SessionRecord object = null;
        while (objects.hasNext()) {
            object = (SessionRecord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).o().c() != null
                        && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
                    // A proxy from a realm with the same path is only recorded with its existing
                    // row index; none of its fields are written.
                    cache.put(object, ((RealmObjectProxy)object).o().d().h());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((SessionProxyInterface) object).getSessionId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A row with this primary key already exists.
                    Table.a((Object) primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, rowIndex, ((SessionProxyInterface) object).getCreatedAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.nextIndexIndex, rowIndex, ((SessionProxyInterface) object).getNextIndex(), false);

                RealmList<EventRecord> crumbsList = ((SessionProxyInterface) object).getCrumbs();
                if (crumbsList != null) {
                    OsList crumbsOsList = new OsList(table.i(rowIndex), columnInfo.crumbsIndex);
                    for (EventRecord crumbsItem : crumbsList) {
                        Long cacheItemIndexcrumbs = cache.get(crumbsItem);
                        if (cacheItemIndexcrumbs == null) {
                            cacheItemIndexcrumbs = RealmCrumbProxy.insert(realm, crumbsItem, cache);
                        }
                        crumbsOsList.b(cacheItemIndexcrumbs.longValue());
                    }
                }

            }
        }
    }

    /**
     * Unlike `insert`, a row that already has this key is reused and overwritten rather than
     * passed to `Table.a`. The crumbs are then resynchronised and the row index is returned.
     */
    @SuppressWarnings("cast")
    public static long insertOrUpdate(Realm realm, SessionRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).o().c() != null
                && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
            return ((RealmObjectProxy)object).o().d().h();
        }
        Table table = realm.c(SessionRecord.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.J().a(SessionRecord.class);
        long pkColumnIndex = columnInfo.sessionIdIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((SessionProxyInterface) object).getSessionId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, rowIndex, ((SessionProxyInterface) object).getCreatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nextIndexIndex, rowIndex, ((SessionProxyInterface) object).getNextIndex(), false);

        // Same size: each slot is overwritten in place with `c(i, index)`. A different size, or a
        // null source, runs `g()` first and then appends. Example: 2 stored links and 3 source
        // items means `g()` followed by 3 appends; a null source means `g()` alone.
        OsList crumbsOsList = new OsList(table.i(rowIndex), columnInfo.crumbsIndex);
        RealmList<EventRecord> crumbsList = ((SessionProxyInterface) object).getCrumbs();
        if (crumbsList != null && crumbsList.size() == crumbsOsList.i()) {
            int objectCount = crumbsList.size();
            for (int i = 0; i < objectCount; i++) {
                EventRecord crumbsItem = crumbsList.get(i);
                Long cacheItemIndexcrumbs = cache.get(crumbsItem);
                if (cacheItemIndexcrumbs == null) {
                    // Crumbs go through `RealmCrumbProxy.insertOrUpdate`, so existing crumb rows
                    // are updated rather than passed through the insert-only path.
                    cacheItemIndexcrumbs = RealmCrumbProxy.insertOrUpdate(realm, crumbsItem, cache);
                }
                crumbsOsList.c(i, cacheItemIndexcrumbs);
            }
        } else {
            crumbsOsList.g();
            if (crumbsList != null) {
                for (EventRecord crumbsItem : crumbsList) {
                    Long cacheItemIndexcrumbs = cache.get(crumbsItem);
                    if (cacheItemIndexcrumbs == null) {
                        cacheItemIndexcrumbs = RealmCrumbProxy.insertOrUpdate(realm, crumbsItem, cache);
                    }
                    crumbsOsList.b(cacheItemIndexcrumbs.longValue());
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of `insertOrUpdate`. It has the same per-object steps as the single version, with
     * the table and column info fetched once. Cached objects are skipped, and objects managed by a
     * realm with the same path are only recorded.
     */
    @SuppressWarnings("cast")
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.c(SessionRecord.class);
        long tableNativePtr = table.getNativePtr();
        SessionColumnInfo columnInfo = (SessionColumnInfo) realm.J().a(SessionRecord.class);
        long pkColumnIndex = columnInfo.sessionIdIndex;
        SessionRecord object = null;
        while (objects.hasNext()) {
            object = (SessionRecord) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).o().c() != null
                        && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
                    cache.put(object, ((RealmObjectProxy)object).o().d().h());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((SessionProxyInterface) object).getSessionId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtIndex, rowIndex, ((SessionProxyInterface) object).getCreatedAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.nextIndexIndex, rowIndex, ((SessionProxyInterface) object).getNextIndex(), false);

                OsList crumbsOsList = new OsList(table.i(rowIndex), columnInfo.crumbsIndex);
                RealmList<EventRecord> crumbsList = ((SessionProxyInterface) object).getCrumbs();
                if (crumbsList != null && crumbsList.size() == crumbsOsList.i()) {
                    int objectCount = crumbsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        EventRecord crumbsItem = crumbsList.get(i);
                        Long cacheItemIndexcrumbs = cache.get(crumbsItem);
                        if (cacheItemIndexcrumbs == null) {
                            cacheItemIndexcrumbs = RealmCrumbProxy.insertOrUpdate(realm, crumbsItem, cache);
                        }
                        crumbsOsList.c(i, cacheItemIndexcrumbs);
                    }
                } else {
                    crumbsOsList.g();
                    if (crumbsList != null) {
                        for (EventRecord crumbsItem : crumbsList) {
                            Long cacheItemIndexcrumbs = cache.get(crumbsItem);
                            if (cacheItemIndexcrumbs == null) {
                                cacheItemIndexcrumbs = RealmCrumbProxy.insertOrUpdate(realm, crumbsItem, cache);
                            }
                            crumbsOsList.b(cacheItemIndexcrumbs.longValue());
                        }
                    }
                }

            }
        }
    }

    /**
     * Produces an unmanaged copy, following links down to `maxDepth`. Past that depth, or for null
     * input, the result is null. `cache.a` records the shallowest depth at which each source
     * object was copied.
     */
    public static SessionRecord createDetachedCopy(SessionRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SessionRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SessionRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (SessionRecord)cachedObject.b;
            }
            unmanagedObject = (SessionRecord)cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((SessionProxyInterface)unmanagedObject).setSessionId(((SessionProxyInterface) realmObject).getSessionId());
        ((SessionProxyInterface)unmanagedObject).setCreatedAt(((SessionProxyInterface) realmObject).getCreatedAt());
        ((SessionProxyInterface)unmanagedObject).setNextIndex(((SessionProxyInterface) realmObject).getNextIndex());

        // At the depth limit the copy's crumbs are set to null rather than to an empty list.
        // Example: with `maxDepth` 0, a session copies its three scalar fields and gets null
        // crumbs.
        if (currentDepth == maxDepth) {
            ((SessionProxyInterface)unmanagedObject).setCrumbs(null);
        } else {
            RealmList<EventRecord> managedCrumbsList = ((SessionProxyInterface) realmObject).getCrumbs();
            // The empty list is attached to the copy before it is filled, and each crumb is copied
            // at `currentDepth + 1` with the same cache.
            RealmList<EventRecord> unmanagedCrumbsList = new RealmList<EventRecord>();
            ((SessionProxyInterface)unmanagedObject).setCrumbs(unmanagedCrumbsList);
            int nextDepth = currentDepth + 1;
            int size = managedCrumbsList.size();
            for (int i = 0; i < size; i++) {
                EventRecord item = RealmCrumbProxy.createDetachedCopy(managedCrumbsList.get(i), nextDepth, maxDepth, cache);
                unmanagedCrumbsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites `createdAt` and `nextIndex` but never the key. Lists of equal size are updated
     * slot by slot with `set`. Otherwise the stored list is cleared, and a null source leaves it
     * empty. Crumb items are copied or updated with `update` forced to true, whatever the caller
     * chose.
     */
    public static SessionRecord update(Realm realm, SessionRecord realmObject, SessionRecord newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((SessionProxyInterface) realmObject).setCreatedAt(((SessionProxyInterface) newObject).getCreatedAt());
        ((SessionProxyInterface) realmObject).setNextIndex(((SessionProxyInterface) newObject).getNextIndex());
        RealmList<EventRecord> crumbsList = ((SessionProxyInterface) newObject).getCrumbs();
        RealmList<EventRecord> crumbsRealmList = ((SessionProxyInterface) realmObject).getCrumbs();
        if (crumbsList != null && crumbsList.size() == crumbsRealmList.size()) {
            int objects = crumbsList.size();
            for (int i = 0; i < objects; i++) {
                EventRecord crumbsItem = crumbsList.get(i);
                EventRecord cachecrumbs = (EventRecord) cache.get(crumbsItem);
                if (cachecrumbs != null) {
                    crumbsRealmList.set(i, cachecrumbs);
                } else {
                    crumbsRealmList.set(i, RealmCrumbProxy.copyOrUpdate(realm, crumbsItem, true, cache));
                }
            }
        } else {
            crumbsRealmList.clear();
            if (crumbsList != null) {
                for (int i = 0; i < crumbsList.size(); i++) {
                    EventRecord crumbsItem = crumbsList.get(i);
                    EventRecord cachecrumbs = (EventRecord) cache.get(crumbsItem);
                    if (cachecrumbs != null) {
                        crumbsRealmList.add(cachecrumbs);
                    } else {
                        crumbsRealmList.add(RealmCrumbProxy.copyOrUpdate(realm, crumbsItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Example output: "Session =
     * proxy[{sessionId:s1},{createdAt:5},{nextIndex:2},{crumbs:RealmList<RealmCrumb>[3]}]". Only
     * the size of the crumbs list is printed, and an invalid object prints just "Invalid object".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Session = proxy[");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(getSessionId() != null ? getSessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(getCreatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextIndex:");
        stringBuilder.append(getNextIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{crumbs:");
        stringBuilder.append("RealmList<RealmCrumb>[").append(getCrumbs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The static methods reach another proxy's realm through `o().c()` and its row through
     * `o().d()`.
     */
    @Override
    public ProxyState<?> o() {
        return proxyState;
    }

    /**
     * Hashes the same three values that `equals` compares: the realm path from `I()`, the table
     * name and the row index. Equal proxies therefore hash alike. The 64-bit row index is folded
     * by XOR-ing its high 32 bits into the low ones.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = proxyState.d().a().getName();
        long rowIndex = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact `SessionProxy` class, so a plain `SessionRecord`, or a subclass, is
        // never equal to a proxy.
        if (o == null || SessionProxy.class != o.getClass()) return false;

        SessionProxy aSession = (SessionProxy)o;

        String path = proxyState.c().I();
        String otherPath = aSession.proxyState.c().I();
        // Two null paths count as equal, and so do two null table names; a null paired with a
        // non-null value does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().a().getName();
        String otherTableName = aSession.proxyState.d().a().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().h() != aSession.proxyState.d().h()) return false;

        return true;
    }

}
