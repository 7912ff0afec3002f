/*
 * Maps ShareForbiddenConfig objects (an int primary key id plus nullable name and errorJson
 * strings) onto a Realm table. The column-info class resolves the three column indices from the
 * schema. Each managed proxy reads and writes its row through those indices, after l() pulls its
 * column info and state from the shared BaseRealm.o context. Static helpers bring data in from a
 * JSONObject, a JsonReader stream or an object, each looking for an existing row by id before
 * creating one. The insert helpers write straight to the native table and record row indices in a
 * caller's cache, while createDetachedCopy goes the other way and builds unmanaged copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.config.app.ShareForbiddenConfig;

import io.realm.RealmFieldType;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import shared.util.proxy.helper.RealmUtils;

/**
 * ShareForbiddenConfig 的 Realm 代理
 */
public class ShareForbiddenConfigRealmProxy extends ShareForbiddenConfig
        implements RealmObjectProxy, ShareForbiddenConfigRealmInterface {

    /**
     * Holds the table's internal class name; it is the same literal used by the schema builder,
     * the column lookup and getSimpleClassName, so a rename must touch all of them.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ShareForbiddenConfig";
    }

    /**
     * Keeps the column index of each of the three persisted fields; every getter, setter and
     * insert helper in this file addresses columns only through these values.
     */
    public static final class ShareForbiddenConfigColumnInfo extends ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long errorJsonIndex;

        public ShareForbiddenConfigColumnInfo(OsSchemaInfo schemaInfo) {
            // Three is the number of columns this info tracks: id, name and errorJson.
            super(3);
            // Looks up the schema entry under the same name the builder registers, then resolves
            // each field's index by name against it.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ShareForbiddenConfig");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.errorJsonIndex = a("errorJson", "errorJson", objectSchemaInfo);
        }

        /**
         * Copy constructor used by a(boolean): after the base copy, a(src, this) transfers the
         * three indices, so the new info starts with the same column positions.
         */
        public ShareForbiddenConfigColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        public final ColumnInfo a(boolean mutable) {
            return new ShareForbiddenConfigColumnInfo(this, mutable);
        }

        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShareForbiddenConfigColumnInfo src = (ShareForbiddenConfigColumnInfo) rawSrc;
            final ShareForbiddenConfigColumnInfo dst = (ShareForbiddenConfigColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.errorJsonIndex = src.errorJsonIndex;
        }
    }

    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields are set by l(), which must have run before any accessor, since the accessors use
     * them directly.
     */
    public ShareForbiddenConfigColumnInfo columnInfo;
    public ProxyState<ShareForbiddenConfig> proxyState;

    public ShareForbiddenConfigRealmProxy() {
        proxyState.i();
    }

    /**
     * Initialises the proxy once; a non-null proxyState means it already ran. It takes the column
     * info, and the values handed to the new ProxyState, from the context in BaseRealm.o. Callers
     * such as copyOrUpdate fill that context just before constructing a proxy and clear it in a
     * finally block.
     */
    @Override
    public void l() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        this.columnInfo = (ShareForbiddenConfigColumnInfo) context.c();
        this.proxyState = new ProxyState<ShareForbiddenConfig>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public int realmGet$id() {
        // Calls B() on the state's c() object before reading the row, as every getter and the
        // second setter path do, then narrows the stored long to the int field type.
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // When f() is true the call returns without writing; otherwise it throws, so the id of a
        // managed object never changes through this setter.
        if (proxyState.f()) {
            return;
        }
        throw RealmUtils.newProxyException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // When f() is true, the write goes through the row's table with the row index h() and a
        // final true flag, and it is dropped silently when a() is false; null uses the overload
        // that takes no value.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.nameIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.nameIndex, row.h(), value, true);
            }
            return;
        }
        // Otherwise B() runs first; then null clears the column through i(), and any other string
        // is stored with a().
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.nameIndex);
            return;
        }
        proxyState.d().a(columnInfo.nameIndex, value);
    }

    @Override
    public String realmGet$errorJson() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.errorJsonIndex);
    }

    @Override
    public void realmSet$errorJson(String value) {
        // Same two paths as realmSet$name, applied to the errorJson column.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.errorJsonIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.errorJsonIndex, row.h(), value, true);
            }
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.errorJsonIndex);
            return;
        }
        proxyState.d().a(columnInfo.errorJsonIndex, value);
    }

    @Override
    public ProxyState<?> o() {
        return proxyState;
    }

    /**
     * Declares the three persisted fields in the order the column info resolves them. id is
     * INTEGER with all three flags true, and both strings are STRING with all flags false, in line
     * with the stream parser rejecting a null id and accepting null strings.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShareForbiddenConfig", 3, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("errorJson", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the three column indices against the given schema through the first column-info
     * constructor.
     */
    public static ShareForbiddenConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShareForbiddenConfigColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ShareForbiddenConfig";
    }

    /**
     * Creates or updates a managed object from a JSONObject. With update true and a non-null id,
     * the id is looked up in the table; a hit wraps that row in a new proxy, and a miss, or update
     * false, creates a new object with the JSON id. Only keys present in the JSON are written: an
     * absent key leaves a column as it is, and an explicit null clears it. Example:
     * {"id":3,"name":null} over a stored row 3 clears name and keeps errorJson.
     */
    public static ShareForbiddenConfig createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        ShareForbiddenConfigRealmProxy obj = null;
        if (update) {
            Table table = realm.c(ShareForbiddenConfig.class);
            long pkColumnIndex = ((ShareForbiddenConfigColumnInfo) realm.J().a(ShareForbiddenConfig.class)).idIndex;
            // -1 means no row was found; it stays -1 when the id is JSON null, because the lookup
            // is skipped.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // The context is filled with the realm, the found row and the column info before
                // the proxy is constructed. The finally call empties it even when construction
                // throws, so no later proxy sees this row's data.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex),
                            realm.J().a(ShareForbiddenConfig.class), false, Collections.<String>emptyList());
                    obj = new ShareForbiddenConfigRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched; a missing id key is an error, and a
            // present id is read here with getInt, whereas the lookup above used getLong.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (ShareForbiddenConfigRealmProxy) realm.a(ShareForbiddenConfig.class, null, true, excludeFields);
            } else {
                obj = (ShareForbiddenConfigRealmProxy) realm.a(ShareForbiddenConfig.class, json.getInt("id"), true, excludeFields);
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("errorJson")) {
            if (json.isNull("errorJson")) {
                obj.realmSet$errorJson(null);
            } else {
                obj.realmSet$errorJson(json.getString("errorJson"));
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object from the stream into an unmanaged ShareForbiddenConfig, then hands it
     * to realm.b. Unknown keys are skipped, and a null id throws at once. A missing id throws only
     * after the whole object has been consumed by endObject.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ShareForbiddenConfig createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final ShareForbiddenConfig obj = new ShareForbiddenConfig();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.newJsonException(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    jsonHasPrimaryKey = true;
                    obj.realmSet$id(reader.nextInt());
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name(reader.nextString());
                } else {
                    // skipValue consumes the null token, so the reader moves on to the next name
                    // before the field is set to null.
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("errorJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$errorJson(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$errorJson(null);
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
     * Returns a managed object for the given one. A proxy whose realm has the same I() value is
     * returned as it is, and one whose realm has a different a field fails. Otherwise the cache is
     * checked; then, with update true, the id picks an existing row to update, and a missing row
     * falls back to copy.
     */
    public static ShareForbiddenConfig copyOrUpdate(Realm realm, ShareForbiddenConfig object, boolean update,
                                                    Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.o().c();
            if (otherRealm != null) {
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        // The cache maps each source object to its managed proxy, so an object reached twice in
        // one operation yields the same proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ShareForbiddenConfig) cachedRealmObject;
        }

        ShareForbiddenConfig realmObject = null;
        // canUpdate turns false when no row has this id, which routes the call to copy with the
        // caller's update flag.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(ShareForbiddenConfig.class);
            final long pkColumnIndex = ((ShareForbiddenConfigColumnInfo) realm.J().a(ShareForbiddenConfig.class)).idIndex;
            final long rowIndex = table.b(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.i(rowIndex),
                            realm.J().a(ShareForbiddenConfig.class), false, Collections.<String>emptyList());
                    realmObject = new ShareForbiddenConfigRealmProxy();
                    // Caching before update runs lets any repeated reference to this source
                    // resolve to the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache)
                : copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row keyed by the source's id, caches it before copying fields, then
     * copies name and errorJson. The id is given at creation because its setter never writes a
     * managed id afterwards.
     */
    public static ShareForbiddenConfig copy(Realm realm, ShareForbiddenConfig newObject, boolean update,
                                            Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ShareForbiddenConfig) cachedRealmObject;
        }

        ShareForbiddenConfig realmObject = realm.a(ShareForbiddenConfig.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$errorJson(newObject.realmGet$errorJson());
        return realmObject;
    }

    /**
     * Writes one object straight into the native table and returns its row index. An object
     * already managed by this realm, judged by matching path, returns its own row index untouched.
     * Otherwise the row with the same id is reused or created, its index is cached, and both
     * strings are written, with null written as null, so insert overwrites. Example: id 4 with
     * name null over a stored row 4 named "x" leaves name null.
     */
    public static long insert(Realm realm, ShareForbiddenConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).o().c() != null
                && RealmUtils.getRealmPath(((RealmObjectProxy) object))
                .equals(realm.I())) {
            return RealmUtils.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.c(ShareForbiddenConfig.class);
        long tableNativePtr = table.getNativePtr();
        ShareForbiddenConfigColumnInfo columnInfo = (ShareForbiddenConfigColumnInfo) realm.J().a(ShareForbiddenConfig.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        // The row index is cached before the fields are written; the cached value is a row index,
        // not a proxy as in copy.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$errorJson = object.realmGet$errorJson();
        if (realmGet$errorJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.errorJsonIndex, rowIndex, realmGet$errorJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.errorJsonIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert over an iterator; each element is cast to ShareForbiddenConfig, so
     * another model type fails with ClassCastException. Elements already in the cache are skipped,
     * so a duplicate in the batch is written once. For objects already managed by this realm, only
     * their existing row index is recorded.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> cache) {
        Table table = realm.c(ShareForbiddenConfig.class);
        long tableNativePtr = table.getNativePtr();
        ShareForbiddenConfigColumnInfo columnInfo = (ShareForbiddenConfigColumnInfo) realm.J().a(ShareForbiddenConfig.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (iterator.hasNext()) {
            object = (ShareForbiddenConfig) iterator.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).o().c() != null
                    && RealmUtils.getRealmPath(((RealmObjectProxy) object))
                    .equals(realm.I())) {
                // Records the managed object's own row index so later lookups in the same cache
                // find it without rewriting the row.
                cache.put(object, ((RealmObjectProxy) object).o().d().h());
                continue;
            }
            long rowIndex = -1L;
            Object primaryKeyValue = ((ShareForbiddenConfigRealmInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ShareForbiddenConfigRealmInterface) object).realmGet$id());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ShareForbiddenConfigRealmInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$name = ((ShareForbiddenConfigRealmInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$errorJson = ((ShareForbiddenConfigRealmInterface) object).realmGet$errorJson();
            if (realmGet$errorJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.errorJsonIndex, rowIndex, realmGet$errorJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.errorJsonIndex, rowIndex, false);
            }
        }
    }

    /**
     * Same lookup and creation as insert, but when a row is found the id is passed to Table.a, and
     * only non-null strings are written, so null fields keep whatever the row held. Example: id 4
     * with name null over a stored row 4 named "x" keeps "x".
     */
    public static long insertExisting(Realm realm, ShareForbiddenConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).o().c() != null
                && RealmUtils.getRealmPath(((RealmObjectProxy) object))
                .equals(realm.I())) {
            return RealmUtils.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.c(ShareForbiddenConfig.class);
        long tableNativePtr = table.getNativePtr();
        ShareForbiddenConfigColumnInfo columnInfo = (ShareForbiddenConfigColumnInfo) realm.J().a(ShareForbiddenConfig.class);
        long pkColumnIndex = columnInfo.idIndex;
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
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$errorJson = object.realmGet$errorJson();
        if (realmGet$errorJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.errorJsonIndex, rowIndex, realmGet$errorJson, false);
        }
        return rowIndex;
    }

    /**
     * Batch counterpart of insertExisting, with the same skipping rules as insertList: cached
     * elements and objects already in this realm are not written, and null strings leave existing
     * columns unchanged.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> cache) {
        Table table = realm.c(ShareForbiddenConfig.class);
        long tableNativePtr = table.getNativePtr();
        ShareForbiddenConfigColumnInfo columnInfo = (ShareForbiddenConfigColumnInfo) realm.J().a(ShareForbiddenConfig.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (iterator.hasNext()) {
            object = (ShareForbiddenConfig) iterator.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).o().c() != null
                    && RealmUtils.getRealmPath(((RealmObjectProxy) object))
                    .equals(realm.I())) {
                cache.put(object, ((RealmObjectProxy) object).o().d().h());
                continue;
            }
            Object primaryKeyValue = ((ShareForbiddenConfigRealmInterface) object).realmGet$id();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ShareForbiddenConfigRealmInterface) object).realmGet$id());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ShareForbiddenConfigRealmInterface) object).realmGet$id());
            } else {
                Table.a(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = ((ShareForbiddenConfigRealmInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$errorJson = ((ShareForbiddenConfigRealmInterface) object).realmGet$errorJson();
            if (realmGet$errorJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.errorJsonIndex, rowIndex, realmGet$errorJson, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy, returning null past maxDepth or for null input. The cache holds
     * each source's copy with the shallowest depth seen. A source met again at the same or a
     * deeper depth returns the stored copy, while a shallower visit refills it and lowers the
     * depth. Example: cached at depth 2 and visited at 1, the fields are recopied and the depth
     * becomes 1; visited at 3, the cached copy returns unchanged.
     */
    public static ShareForbiddenConfig createDetachedCopy(ShareForbiddenConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ShareForbiddenConfig unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ShareForbiddenConfig();
            // Cached before the fields are copied, so a reference back to this source resolves to
            // the same copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (ShareForbiddenConfig) cachedObject.b;
            }
            unmanagedObject = (ShareForbiddenConfig) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$errorJson(realmObject.realmGet$errorJson());
        return unmanagedObject;
    }

    /**
     * Copies only name and errorJson onto the managed object, and null values clear those columns;
     * the id already matches, because the row was found by it.
     */
    public static ShareForbiddenConfig update(Realm realm, ShareForbiddenConfig realmObject, ShareForbiddenConfig newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$errorJson(newObject.realmGet$errorJson());
        return realmObject;
    }

    /**
     * Prints each field in braces inside proxy[...], with null strings shown as the text null; an
     * invalid object prints only "Invalid object", so no row is read.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmUtils.startBuilder("ShareForbiddenConfig = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        RealmUtils.appendParts(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{errorJson:");
        return RealmUtils.finishBuilder(stringBuilder, realmGet$errorJson() != null ? realmGet$errorJson() : "null", "}", "]");
    }

    /**
     * Hashes the realm's I() value, the table name and the row index with the 17/31 scheme, using
     * the same three values equals compares. The long row index is folded to int by XOR of its
     * halves; for index 5 the high half is zero and the term is 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = RealmUtils.getTableName(proxyState);
        long index = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and share the I() value, the table name
     * and the row index; for the first two, null on both sides counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means an unmanaged ShareForbiddenConfig never equals a proxy, even
        // with equal fields.
        if (o == null || ShareForbiddenConfigRealmProxy.class != o.getClass()) {
            return false;
        }

        ShareForbiddenConfigRealmProxy aShareForbiddenConfig = (ShareForbiddenConfigRealmProxy)o;

        String path = proxyState.c().I();
        String otherPath = aShareForbiddenConfig.proxyState.c().I();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.getTableName(proxyState);
        String otherTableName = RealmUtils.getTableName(aShareForbiddenConfig.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        return proxyState.d().h() == aShareForbiddenConfig.proxyState.d().h();
    }

}
