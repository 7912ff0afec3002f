/*
 * Maps the SoundCategory model onto a Realm table with three string columns: id as the primary
 * key, plus name and thumbnailUrl. A proxy instance reads and writes one row through proxyState,
 * using the column indices held in SoundCategoryColumnInfo; realm$injectObjectContext loads both
 * from the current object context. Static helpers move data in from a JSONObject, a streaming
 * JsonReader or unmanaged objects, through insert, copy and update. createDetachedCopy moves data
 * back out into unmanaged objects. Helpers that wrap an existing row set the shared object context
 * before constructing a proxy and reset it in a finally block; equals and hashCode tie a proxy to
 * its realm, table and row.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.privilege.SoundCategory;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import common.support.util.helper.RealmUtils;

public class SoundCategoryRealmProxy extends SoundCategory
    implements RealmObjectProxy, SoundCategoryRealmProxyInterface {

    /**
     * Built once when the class loads and handed out by getSchemaInfo. It depends on no other
     * static field, so initialisation order is not a concern.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them from the current object
     * context.
     */
    public SoundCategoryColumnInfo columnInfo;
    public ProxyState<SoundCategory> proxyState;

    @SuppressWarnings("unused")
    public static final class SoundCategoryColumnInfo extends ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long thumbnailUrlIndex;

        public SoundCategoryColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 passed here matches the three columns registered just below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SoundCategory");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.thumbnailUrlIndex = addColumnDetails("thumbnailUrl", "thumbnailUrl", objectSchemaInfo);
        }

        /**
         * Builds the base part from src and then copies the three indices over with copy(src,
         * this).
         */
        public SoundCategoryColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SoundCategoryColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SoundCategoryColumnInfo src = (SoundCategoryColumnInfo) rawSrc;
            final SoundCategoryColumnInfo dst = (SoundCategoryColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.thumbnailUrlIndex = src.thumbnailUrlIndex;
        }
    }

    @SuppressWarnings("unused")
    public static final class ClassNameHolder {
        public static final String CLASS_NAME = "SoundCategory";
    }

    public SoundCategoryRealmProxy() {
        proxyState.i();
    }

    @SuppressWarnings("AccessorAndMutatorHaveUnequalComplexity")
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        this.columnInfo = (SoundCategoryColumnInfo) context.c();
        this.proxyState = new ProxyState<SoundCategory>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$id() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        if (!proxyState.f()) {
            // Primary key is immutable once the object exists
            throw RealmUtils.createException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            io.realm.internal.Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.nameIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.nameIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.nameIndex);
                return;
            }
            proxyState.d().a(columnInfo.nameIndex, value);
        }
    }

    @Override
    public String realmGet$thumbnailUrl() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.thumbnailUrlIndex);
    }

    @Override
    public void realmSet$thumbnailUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            io.realm.internal.Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.thumbnailUrlIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.thumbnailUrlIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.thumbnailUrlIndex);
                return;
            }
            proxyState.d().a(columnInfo.thumbnailUrlIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SoundCategory", 3, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("thumbnailUrl", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves indices against a live schema, which must hold a "SoundCategory" entry with the
     * three column names used here.
     */
    public static SoundCategoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SoundCategoryColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SoundCategory";
    }

    /**
     * With update set, a row whose key matches the JSON id is wrapped in a new proxy; otherwise a
     * new object is created with that id. Then name and thumbnailUrl are applied: an absent key
     * leaves the field alone and a JSON null sets null. Example: {"id":"7","name":null} with
     * update, and row "7" present, clears name and keeps thumbnailUrl.
     */
    public static SoundCategory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        SoundCategory obj = null;
        if (update) {
            Table table = realm.c(SoundCategory.class);
            SoundCategoryColumnInfo columnInfo = (SoundCategoryColumnInfo) realm.J().a(SoundCategory.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = io.realm.internal.Table.NO_MATCH;
            // org.json's isNull is also true for a missing key. An object with no "id" is
            // therefore matched here against a row with a null key, and the missing-key exception
            // below fires only when no such row exists.
            if (json.isNull("id")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != io.realm.internal.Table.NO_MATCH) {
                // The context is filled before the proxy is constructed, because
                // realm$injectObjectContext reads it during construction. The finally call runs
                // even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(SoundCategory.class), false, Collections.emptyList());
                    obj = new SoundCategoryRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. An explicit "id": null creates an
            // object with a null key, while a missing "id" key throws.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (SoundCategoryRealmProxy) realm.a(SoundCategory.class, null, true, excludeFields);
                } else {
                    obj = (SoundCategoryRealmProxy) realm.a(SoundCategory.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Both branches above yield a proxy, so this cast holds and the setters write to the row.
        SoundCategoryRealmProxyInterface objProxy = (SoundCategoryRealmProxyInterface) obj;
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("thumbnailUrl")) {
            if (json.isNull("thumbnailUrl")) {
                objProxy.realmSet$thumbnailUrl(null);
            } else {
                objProxy.realmSet$thumbnailUrl((String) json.getString("thumbnailUrl"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static SoundCategory createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set for an explicit null id too, so {"id":null} passes the check below while
        // {"name":"Rain"} throws.
        boolean jsonHasPrimaryKey = false;
        // Fields are filled on a plain SoundCategory. The object goes to realm.b only after the
        // whole JSON object has been read and the id check has passed.
        SoundCategory obj = new SoundCategory();
        SoundCategoryRealmProxyInterface objProxy = (SoundCategoryRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token must be consumed with skipValue, because JsonReader.nextString
                // throws on NULL and the reader would be left before the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("thumbnailUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$thumbnailUrl(null);
                } else {
                    objProxy.realmSet$thumbnailUrl((String) reader.nextString());
                }
            } else {
                // skipValue drops the whole value under an unknown key, nested objects and arrays
                // included, so the loop stays aligned on the next name.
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
     * If the object is already a proxy whose path equals this realm's, its row index is returned
     * and nothing is written. Otherwise the row with the object's id is found, or created with
     * that id. Only non-null fields are written, so a null in the object leaves an existing cell
     * as it was.
     */
    public static long insert(Realm realm, SoundCategory object, java.util.Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().c() != null && RealmUtils.getPath(objProxy).equals(realm.I())) {
                return RealmUtils.getRowIndex(objProxy);
            }
        }
        Table table = realm.c(SoundCategory.class);
        long tableNativePtr = table.getNativePtr();
        SoundCategoryColumnInfo columnInfo = (SoundCategoryColumnInfo) realm.J().a(SoundCategory.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((SoundCategoryRealmProxyInterface) object).realmGet$id();
        long rowIndex = io.realm.internal.Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == io.realm.internal.Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.a((Object) primaryKeyValue);
        }
        // Recording object to row here lets list callers skip objects already handled.
        cache.put(object, rowIndex);
        String realmGetName = ((SoundCategoryRealmProxyInterface) object).realmGet$name();
        if (realmGetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGetName, false);
        }
        String realmGetThumbnailUrl = ((SoundCategoryRealmProxyInterface) object).realmGet$thumbnailUrl();
        if (realmGetThumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGetThumbnailUrl, false);
        }
        return rowIndex;
    }

    /**
     * Fetches the table, pointer and column info once for the whole batch, then repeats insert's
     * steps for each object. An object already in the cache is skipped, so the same instance
     * listed twice is written once. A proxy from this realm is only cached with its own row index.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, java.util.Map<RealmModel, Long> cache) {
        Table table = realm.c(SoundCategory.class);
        long tableNativePtr = table.getNativePtr();
        SoundCategoryColumnInfo columnInfo = (SoundCategoryColumnInfo) realm.J().a(SoundCategory.class);
        long pkColumnIndex = columnInfo.idIndex;
        SoundCategory object = null;
        while (objects.hasNext()) {
            object = (SoundCategory) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().c() != null && RealmUtils.getPath(objProxy).equals(realm.I())) {
                    cache.put(object, objProxy.realmGet$proxyState().d().h());
                    continue;
                }
            }
            String primaryKeyValue = ((SoundCategoryRealmProxyInterface) object).realmGet$id();
            long rowIndex = io.realm.internal.Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == io.realm.internal.Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.a((Object) primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGetName = ((SoundCategoryRealmProxyInterface) object).realmGet$name();
            if (realmGetName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGetName, false);
            }
            String realmGetThumbnailUrl = ((SoundCategoryRealmProxyInterface) object).realmGet$thumbnailUrl();
            if (realmGetThumbnailUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGetThumbnailUrl, false);
            }
        }
    }

    /**
     * Unlike insert, a null field is written as null instead of being skipped. Example: row "7"
     * holds name "Rain" and the object has id "7" with name null. insert keeps "Rain", while
     * insertOrUpdate clears it.
     */
    public static long insertOrUpdate(Realm realm, SoundCategory object, java.util.Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().c() != null && RealmUtils.getPath(objProxy).equals(realm.I())) {
                return RealmUtils.getRowIndex(objProxy);
            }
        }
        Table table = realm.c(SoundCategory.class);
        long tableNativePtr = table.getNativePtr();
        SoundCategoryColumnInfo columnInfo = (SoundCategoryColumnInfo) realm.J().a(SoundCategory.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((SoundCategoryRealmProxyInterface) object).realmGet$id();
        long rowIndex = io.realm.internal.Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == io.realm.internal.Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the field writes, as in insert, so list callers see the row even if a
        // write below throws.
        cache.put(object, rowIndex);
        String realmGetName = ((SoundCategoryRealmProxyInterface) object).realmGet$name();
        if (realmGetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGetName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGetThumbnailUrl = ((SoundCategoryRealmProxyInterface) object).realmGet$thumbnailUrl();
        if (realmGetThumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGetThumbnailUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with insertList's skipping rules: cached objects and proxies
     * from this realm get no field writes.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, java.util.Map<RealmModel, Long> cache) {
        Table table = realm.c(SoundCategory.class);
        long tableNativePtr = table.getNativePtr();
        SoundCategoryColumnInfo columnInfo = (SoundCategoryColumnInfo) realm.J().a(SoundCategory.class);
        long pkColumnIndex = columnInfo.idIndex;
        SoundCategory object = null;
        while (objects.hasNext()) {
            object = (SoundCategory) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().c() != null && RealmUtils.getPath(objProxy).equals(realm.I())) {
                    cache.put(object, objProxy.realmGet$proxyState().d().h());
                    continue;
                }
            }
            String primaryKeyValue = ((SoundCategoryRealmProxyInterface) object).realmGet$id();
            long rowIndex = io.realm.internal.Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == io.realm.internal.Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGetName = ((SoundCategoryRealmProxyInterface) object).realmGet$name();
            if (realmGetName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGetName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGetThumbnailUrl = ((SoundCategoryRealmProxyInterface) object).realmGet$thumbnailUrl();
            if (realmGetThumbnailUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGetThumbnailUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
            }
        }
    }

    /**
     * Returns null past maxDepth, so with maxDepth 0 a call at depth 0 copies and one at depth 1
     * returns null. The cache keeps one unmanaged copy per source object, so repeated references
     * share an instance.
     */
    public static SoundCategory createDetachedCopy(SoundCategory realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData<RealmModel>) cache.get(realmObject);
        SoundCategory unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SoundCategory();
            cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Example: the entry was stored at depth 2. A call at depth 3 returns the cached copy
            // as is. A call at depth 1 refills the same instance and lowers the stored depth to 1,
            // so the shallower path gets its fuller copy.
            if (currentDepth >= cachedObject.a) {
                return (SoundCategory) cachedObject.b;
            } else {
                unmanagedObject = (SoundCategory) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        SoundCategoryRealmProxyInterface unmanagedCopy = (SoundCategoryRealmProxyInterface) unmanagedObject;
        SoundCategoryRealmProxyInterface realmSource = (SoundCategoryRealmProxyInterface) realmObject;
        // All three fields are copied, id included, because the unmanaged copy has no row holding
        // the key.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$thumbnailUrl(realmSource.realmGet$thumbnailUrl());
        return unmanagedObject;
    }

    /**
     * Creates a new object with the source's id and puts it in the cache before copying fields, so
     * later lookups of newObject find it. Only name and thumbnailUrl are copied, since id was
     * given at creation.
     */
    public static SoundCategory copy(Realm realm, SoundCategory newObject, boolean update, java.util.Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SoundCategory) cachedRealmObject;
        } else {
            SoundCategory realmObject = realm.a(SoundCategory.class, ((SoundCategoryRealmProxyInterface) newObject).realmGet$id(), false, Collections.emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            SoundCategoryRealmProxyInterface realmObjectSource = (SoundCategoryRealmProxyInterface) newObject;
            SoundCategoryRealmProxyInterface realmObjectCopy = (SoundCategoryRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$thumbnailUrl(realmObjectSource.realmGet$thumbnailUrl());
            return realmObject;
        }
    }

    /**
     * Returns the object itself when it already belongs to this realm. If it comes from a realm
     * that differs in field a, it throws. Otherwise the cache is checked. With update, a row
     * matching the id is wrapped and overwritten by update; with no match, or without update, copy
     * creates a new row.
     */
    public static SoundCategory copyOrUpdate(Realm realm, SoundCategory object, boolean update, java.util.Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().c() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().c();
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same realm path: the object is already managed here, so it is handed back
                // without copying.
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (SoundCategory) cachedRealmObject;
        } else {
            SoundCategory realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.c(SoundCategory.class);
                long pkColumnIndex = ((SoundCategoryColumnInfo) realm.J().a(SoundCategory.class)).idIndex;
                String value = ((SoundCategoryRealmProxyInterface) object).realmGet$id();
                long rowIndex = io.realm.internal.Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.d(pkColumnIndex);
                } else {
                    rowIndex = table.b(pkColumnIndex, value);
                }
                // A miss switches to copy, so update=true still inserts objects whose id is not
                // yet stored.
                if (rowIndex == io.realm.internal.Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Same context handling as in createOrUpdateUsingJsonObject. The proxy is
                        // cached before update runs.
                        objectContext.a(realm, table.i(rowIndex), realm.J().a(SoundCategory.class), false, Collections.emptyList());
                        realmObject = new SoundCategoryRealmProxy();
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
     * Overwrites name and thumbnailUrl with the source's values, nulls included. id is left alone,
     * since the target row was found by that same key.
     */
    public static SoundCategory update(Realm realm, SoundCategory realmObject, SoundCategory newObject, Map<RealmModel, RealmObjectProxy> cache) {
        SoundCategoryRealmProxyInterface realmObjectTarget = (SoundCategoryRealmProxyInterface) realmObject;
        SoundCategoryRealmProxyInterface realmObjectSource = (SoundCategoryRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$thumbnailUrl(realmObjectSource.realmGet$thumbnailUrl());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first so that no getter is called on an object that fails RealmObject.isValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // After the prefix from newStringBuilder, id "7", name null and thumbnailUrl "u" append as
        // {id:7},{name:null},{thumbnailUrl:u}].
        StringBuilder stringBuilder = RealmUtils.newStringBuilder("SoundCategory = proxy[", "{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnailUrl:");
        stringBuilder.append(realmGet$thumbnailUrl() != null ? realmGet$thumbnailUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares, so proxies that are equal always
        // hash alike.
        String realmName = proxyState.c().I();
        String tableName = RealmUtils.getTableName(proxyState);
        long rowIndex = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int by XOR of its high and low halves. Example:
        // 4294967297 has both halves equal to 1, so this term contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs the exact proxy class, so a plain SoundCategory never equals a proxy, even one
        // holding the same values.
        if (o == null || o.getClass() != SoundCategoryRealmProxy.class) return false;

        SoundCategoryRealmProxy aSoundCategory = (SoundCategoryRealmProxy)o;

        String path = proxyState.c().I();
        String otherPath = aSoundCategory.proxyState.c().I();
        // Null-safe comparison: two null paths count as equal, while a null and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.getTableName(proxyState);
        String otherTableName = RealmUtils.getTableName(aSoundCategory.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once path and table match, two proxies are equal only when they point at the same row
        // index.
        return proxyState.d().h() == aSoundCategory.proxyState.d().h();
    }
}
