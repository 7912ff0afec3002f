/*
 * Maps FeedButtons objects onto a Realm table with four columns: feedType, span, managedId (the
 * primary key) and buttonsJson. The nested FeedButtonsColumnInfo holds each column's index as
 * found in the schema. Each instance's getters and setters use those indexes to read and write its
 * row through proxyState. Static helpers build the expected schema, read objects from JSON (a
 * stream or a JSONObject), copy or update objects into a realm, make detached copies up to a
 * depth, and bulk-write rows through native table calls keyed on managedId. The instance accessors
 * need columnInfo and proxyState, which are set by realm$injectObjectContext.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.feed.FeedButtons;

import app.common.realm.util.RealmUtils;

import io.realm.RealmFieldType;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FeedButtons 的 Realm 代理类，负责字段读写以及与数据库表之间的同步
 */
public class FeedButtonsRealmProxy extends FeedButtons
    implements RealmObjectProxy, FeedButtonsRealmProxyInterface {

    /**
     * Holds one column index per persisted field. super(4) matches the four index fields, and both
     * constructors plus copy keep all four in step.
     */
    public static final class FeedButtonsColumnInfo extends ColumnInfo {
        public long feedTypeIndex;
        public long spanIndex;
        public long managedIdIndex;
        public long buttonsJsonIndex;

        public FeedButtonsColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            // Every index below is filled from this object schema entry, passing the field name
            // twice. The Java field and the column share one name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FeedButtons");
            this.feedTypeIndex = a("feedType", "feedType", objectSchemaInfo);
            this.spanIndex = a("span", "span", objectSchemaInfo);
            this.managedIdIndex = a("managedId", "managedId", objectSchemaInfo);
            this.buttonsJsonIndex = a("buttonsJson", "buttonsJson", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info with a chosen mutability. The indexes are carried
         * over by copy(src, this), so both instances resolve to the same columns.
         */
        public FeedButtonsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new FeedButtonsColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to FeedButtonsColumnInfo, so passing any other ColumnInfo
         * subtype fails with ClassCastException before any index is copied.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FeedButtonsColumnInfo src = (FeedButtonsColumnInfo) rawSrc;
            final FeedButtonsColumnInfo dst = (FeedButtonsColumnInfo) rawDst;
            dst.feedTypeIndex = src.feedTypeIndex;
            dst.spanIndex = src.spanIndex;
            dst.managedIdIndex = src.managedIdIndex;
            dst.buttonsJsonIndex = src.buttonsJsonIndex;
        }
    }

    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo returns this same instance
     * on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both are filled by realm$injectObjectContext. Every accessor and equals/hashCode
     * dereferences them, so they must be set before any field access.
     */
    public FeedButtonsColumnInfo columnInfo;
    public ProxyState<FeedButtons> proxyState;

    public FeedButtonsRealmProxy() {
        proxyState.i();
    }

    /**
     * Runs its body at most once per instance, because a non-null proxyState returns early.
     * Otherwise it takes the current context from BaseRealm.o, casts its c() value to
     * FeedButtonsColumnInfo, and hands four more context values to a fresh ProxyState. Those
     * values are the ones that copyOrUpdate and createOrUpdateUsingJsonObject put in place just
     * before constructing a proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        columnInfo = (FeedButtonsColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Every getter first calls B() on proxyState.c(), then reads its column by index from
     * proxyState.d(). A changed column index would make the getter read another field's data.
     */
    @Override
    public String realmGet$feedType() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.feedTypeIndex);
    }

    /**
     * A setter has two write paths. When proxyState.f() is true, it writes through row.a() at
     * row.h() with a trailing true flag, and it skips the write entirely if proxyState.a() is
     * false. Otherwise it calls B() and writes straight on the row. A null value uses the
     * dedicated null call in each path instead of storing a string.
     */
    @Override
    public void realmSet$feedType(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.feedTypeIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.feedTypeIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.feedTypeIndex);
            return;
        }
        proxyState.d().a(columnInfo.feedTypeIndex, value);
    }

    /**
     * The column is read as a long and narrowed to int, so a stored value outside int range wraps.
     * For example, 4294967297L becomes 1.
     */
    @Override
    public int realmGet$span() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.spanIndex);
    }

    /**
     * Same two write paths as the string setters, but span is a primitive int, so there is no null
     * branch.
     */
    @Override
    public void realmSet$span(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().b(columnInfo.spanIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        proxyState.d().b(columnInfo.spanIndex, value);
    }

    @Override
    public String realmGet$managedId() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.managedIdIndex);
    }

    /**
     * This setter never writes the column. When f() is false it throws; when f() is true it
     * returns without storing value. The key is given only when the row is created, as in copy and
     * createOrUpdateUsingJsonObject.
     */
    @Override
    public void realmSet$managedId(String value) {
        if (!proxyState.f()) {
            throw RealmUtils.createException(proxyState, "Primary key field 'managedId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$buttonsJson() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.buttonsJsonIndex);
    }

    /**
     * Mirrors realmSet$feedType exactly, including null handling, but targets buttonsJson's
     * column.
     */
    @Override
    public void realmSet$buttonsJson(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.buttonsJsonIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.buttonsJsonIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.buttonsJsonIndex);
            return;
        }
        proxyState.d().a(columnInfo.buttonsJsonIndex, value);
    }

    /**
     * The 4 passed to the builder matches the four properties added below. managedId is the only
     * one with its third and fourth flags true. span is the only one with its last flag true,
     * matching that span is the one field both JSON readers refuse to set to null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FeedButtons", 4, 0);
        builder.a("feedType", RealmFieldType.STRING, false, false, false);
        builder.a("span", RealmFieldType.INTEGER, false, false, true);
        builder.a("managedId", RealmFieldType.STRING, true, true, false);
        builder.a("buttonsJson", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The given schema must contain a "FeedButtons" entry, because the constructor resolves all
     * four indexes from it.
     */
    public static FeedButtonsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FeedButtonsColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        return TableName.CLASS_NAME;
    }

    /**
     * Reads one JSON object, field by field, into a new unmanaged FeedButtons and hands the result
     * to realm.b. Unknown names are skipped, so {"managedId":"k","span":2,"extra":[1]} sets only
     * managedId and span. feedType and buttonsJson keep their defaults.
     */
    @TargetApi(11)
    public static FeedButtons createUsingJsonStream(Realm realm, JsonReader jsonReader)
        throws IOException {
        final FeedButtons obj = new FeedButtons();
        final FeedButtonsRealmProxyInterface objProxy = (FeedButtonsRealmProxyInterface) obj;
        jsonReader.beginObject();
        // Tracks whether the key appeared, not whether it had a value. {"managedId":null}
        // therefore passes the check below and sets a null key.
        boolean hasManagedId = false;
        while (jsonReader.hasNext()) {
            final String name = jsonReader.nextName();
            if (name.equals("feedType")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$feedType(jsonReader.nextString());
                } else {
                    // The null token must be consumed with skipValue before setting null;
                    // otherwise the next nextName call would find a value where a name is
                    // expected.
                    jsonReader.skipValue();
                    objProxy.realmSet$feedType(null);
                }
            } else if (name.equals("span")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    // span is the only field where JSON null is an error, since it maps to a
                    // primitive int.
                    throw RealmUtils.createJsonException(jsonReader, "Trying to set non-nullable field 'span' to null.");
                } else {
                    objProxy.realmSet$span((int) jsonReader.nextInt());
                }
            } else if (name.equals("managedId")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$managedId(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    objProxy.realmSet$managedId(null);
                }
                hasManagedId = true;
            } else if (name.equals("buttonsJson")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$buttonsJson(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    objProxy.realmSet$buttonsJson(null);
                }
            } else {
                jsonReader.skipValue();
            }
        }
        // The primary-key check comes after endObject, so the whole object has been consumed from
        // the reader even when the exception is thrown.
        jsonReader.endObject();
        if (!hasManagedId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
        }
        return realm.b(obj);
    }

    /**
     * Has three outcomes. First, an object that is already a proxy with a non-null c() throws if
     * its realm's a field differs from this realm's, and is returned unchanged if its I() equals
     * realm.I(). Second, an object already in cache returns its earlier result, so one source
     * object maps to one realm object. Third, the object is copied, or updated when update is true
     * and a row with the same managedId exists.
     */
    public static FeedButtons copyOrUpdate(Realm realm, FeedButtons object, boolean update,
                                           Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().c() != null) {
                final BaseRealm baseRealm = proxy.realmGet$proxyState().c();
                if (baseRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                if (baseRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FeedButtons) cachedRealmObject;
        }

        FeedButtons realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.c(FeedButtons.class);
            // The key lookup uses the current schema's column index for managedId, not this
            // instance's columnInfo field, because this method is static.
            final long pkColumnIndex = ((FeedButtonsColumnInfo) realm.J().a(FeedButtons.class)).managedIdIndex;

            final String value = object.realmGet$managedId();
            final long rowIndex;

            // A null key is searched with the null-specific table call, so one row with a null
            // managedId can be found and updated like any other.
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, value);
            }
            // No row matched, so the update request turns into a plain copy below.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The objectContext.a(...) call with the realm and the matched row comes right
                    // before the proxy is constructed. The no-argument objectContext.a() in
                    // finally runs even if construction throws.
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(FeedButtons.class), false, Collections.emptyList());
                    realmObject = new FeedButtonsRealmProxy();
                    // The proxy is cached before its fields are written by update, so a second
                    // reference to the same source object during this copy resolves to the same
                    // proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // canUpdate is false both when update was false and when no matching row exists; either
        // way a new object is created by copy.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the realm object with the source's managedId as its key, then copies the three other
     * fields. managedId is not set again afterward, since its setter would not store it.
     */
    public static FeedButtons copy(Realm realm, FeedButtons newObject, boolean update,
                                   Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FeedButtons) cachedRealmObject;
        }

        FeedButtons realmObject = realm.a(FeedButtons.class, newObject.realmGet$managedId(), false, Collections.emptyList());
        // Cached before field copying, matching copyOrUpdate, so repeated references to newObject
        // map to this one result.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        final FeedButtonsRealmProxyInterface realmObjectSource = (FeedButtonsRealmProxyInterface) newObject;
        final FeedButtonsRealmProxyInterface realmObjectCopy = (FeedButtonsRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$feedType(realmObjectSource.realmGet$feedType());
        realmObjectCopy.realmSet$span(realmObjectSource.realmGet$span());
        realmObjectCopy.realmSet$buttonsJson(realmObjectSource.realmGet$buttonsJson());
        return realmObject;
    }

    /**
     * Overwrites feedType, span and buttonsJson on an existing row from newObject, and writes
     * nulls where the source has them. managedId is left alone because it is the key the row was
     * found by.
     */
    public static FeedButtons update(Realm realm, FeedButtons realmObject, FeedButtons newObject,
                                                             Map<RealmModel, RealmObjectProxy> cache) {
        final FeedButtonsRealmProxyInterface realmObjectProxy = (FeedButtonsRealmProxyInterface) realmObject;
        final FeedButtonsRealmProxyInterface realmObjectSource = (FeedButtonsRealmProxyInterface) newObject;
        realmObjectProxy.realmSet$feedType(realmObjectSource.realmGet$feedType());
        realmObjectProxy.realmSet$span(realmObjectSource.realmGet$span());
        realmObjectProxy.realmSet$buttonsJson(realmObjectSource.realmGet$buttonsJson());
        return realmObject;
    }

    /**
     * Makes an unmanaged copy, using the cache to keep one copy per managed object. Past maxDepth
     * or on null it returns null. A cached entry's depth (assigned from currentDepth at creation
     * and on refresh) decides reuse. For example, first seen at depth 2, it is stored with 2. Seen
     * again at depth 3, it returns the cached copy untouched. Seen at depth 1, it refills the same
     * copy's fields and records depth 1.
     */
    public static FeedButtons createDetachedCopy(FeedButtons realmObject,
                                                             int currentDepth, int maxDepth,
                                                             Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final FeedButtons standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new FeedButtons();
            cache.put(realmObject, new CacheData<>(currentDepth, standaloneObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (FeedButtons) cachedObject.b;
            }
            standaloneObject = (FeedButtons) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        final FeedButtonsRealmProxyInterface standaloneObjectProxy = (FeedButtonsRealmProxyInterface) standaloneObject;
        final FeedButtonsRealmProxyInterface realmSource = (FeedButtonsRealmProxyInterface) realmObject;

        standaloneObjectProxy.realmSet$feedType(realmSource.realmGet$feedType());
        standaloneObjectProxy.realmSet$span(realmSource.realmGet$span());
        // Unlike copy and update, managedId is set here, because the unmanaged copy is created
        // without a key.
        standaloneObjectProxy.realmSet$managedId(realmSource.realmGet$managedId());
        standaloneObjectProxy.realmSet$buttonsJson(realmSource.realmGet$buttonsJson());

        return standaloneObject;
    }

    /**
     * With update true, it looks for an existing row by managedId and wraps it in a proxy. If none
     * is found, or update is false, it requires the managedId key and creates a new object with
     * it. It then sets only the fields present in json. Absent keys leave an existing row's
     * values, or a new object's defaults, as they are.
     */
    public static FeedButtons createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
                                                            boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        FeedButtons obj = null;
        if (update) {
            final Table table = realm.c(FeedButtons.class);
            final long pkColumnIndex = ((FeedButtonsColumnInfo) realm.J().a(FeedButtons.class)).managedIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so JSON without managedId
            // searches here for the row whose key is null.
            if (json.isNull("managedId")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("managedId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(FeedButtons.class), false, Collections.emptyList());
                    obj = new FeedButtonsRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // has() is false only for a missing key. An explicit JSON null passes and creates an
            // object with a null key below.
            if (!json.has("managedId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
            }
            if (json.isNull("managedId")) {
                obj = realm.a(FeedButtons.class, null, true, excludeFields);
            } else {
                obj = realm.a(FeedButtons.class, json.getString("managedId"), true, excludeFields);
            }
        }
        final FeedButtonsRealmProxyInterface objProxy = (FeedButtonsRealmProxyInterface) obj;
        if (json.has("feedType")) {
            if (json.isNull("feedType")) {
                objProxy.realmSet$feedType(null);
            } else {
                objProxy.realmSet$feedType((String) json.getString("feedType"));
            }
        }
        if (json.has("span")) {
            if (json.isNull("span")) {
                // An explicit null for span is rejected, while a missing span key is allowed and
                // leaves the value unchanged.
                throw new IllegalArgumentException("Trying to set non-nullable field 'span' to null.");
            } else {
                objProxy.realmSet$span((int) json.getInt("span"));
            }
        }
        if (json.has("buttonsJson")) {
            if (json.isNull("buttonsJson")) {
                objProxy.realmSet$buttonsJson(null);
            } else {
                objProxy.realmSet$buttonsJson((String) json.getString("buttonsJson"));
            }
        }
        return obj;
    }

    /**
     * Writes one object straight into the table through native calls and returns its row index. A
     * proxy whose c() is non-null and whose RealmUtils.realmPathOf matches realm.I() is returned
     * as its own row index without writing. Otherwise it finds the row by managedId, or creates it
     * with that key, then writes the fields.
     */
    public static long insert(Realm realm, FeedButtons object,
                              Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().c() != null && RealmUtils.realmPathOf(proxy).equals(realm.I())) {
                return RealmUtils.rowIndexOf(proxy);
            }
        }
        final Table table = realm.c(FeedButtons.class);
        final long tableNativePtr = table.getNativePtr();
        final FeedButtonsColumnInfo columnInfo = (FeedButtonsColumnInfo) realm.J().a(FeedButtons.class);
        final long pkColumnIndex = columnInfo.managedIdIndex;
        final FeedButtonsRealmProxyInterface objectProxy = (FeedButtonsRealmProxyInterface) object;
        long rowIndex;
        String value = objectProxy.realmGet$managedId();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            // Reached only when a row with this key already exists; Table.a receives the key value
            // before any field is written.
            Table.a((Object) value);
        }
        // The row index is cached before the fields are written, keyed by the source object, so
        // callers see which row each object landed in.
        cache.put(object, rowIndex);
        String realmGet$feedType = objectProxy.realmGet$feedType();
        // A null string is skipped, not written as null, so the column keeps whatever value the
        // row already had, or the default for a new row.
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        }
        // span is always written, since it has no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, objectProxy.realmGet$span(), false);
        String realmGet$buttonsJson = objectProxy.realmGet$buttonsJson();
        if (realmGet$buttonsJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttonsJsonIndex, rowIndex, realmGet$buttonsJson, false);
        }
        return rowIndex;
    }

    /**
     * Resolves the table, native pointer and column info once for the whole iterator, then runs
     * insert's per-object logic. Objects already in cache are skipped, so an object listed twice
     * is written once. Same-realm proxies only record their row index from d().h().
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> iterator,
                                  Map<RealmModel, Long> cache) {
        final Table table = realm.c(FeedButtons.class);
        final long tableNativePtr = table.getNativePtr();
        final FeedButtonsColumnInfo columnInfo = (FeedButtonsColumnInfo) realm.J().a(FeedButtons.class);
        final long pkColumnIndex = columnInfo.managedIdIndex;
        FeedButtons object = null;
        while (iterator.hasNext()) {
            object = (FeedButtons) iterator.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    final RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().c() != null && RealmUtils.realmPathOf(proxy).equals(realm.I())) {
                        cache.put(object, proxy.realmGet$proxyState().d().h());
                        continue;
                    }
                }
                final FeedButtonsRealmProxyInterface objectProxy = (FeedButtonsRealmProxyInterface) object;
                long rowIndex;
                String value = objectProxy.realmGet$managedId();
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                } else {
                    Table.a((Object) value);
                }
                cache.put(object, rowIndex);
                String realmGet$feedType = objectProxy.realmGet$feedType();
                if (realmGet$feedType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, objectProxy.realmGet$span(), false);
                String realmGet$buttonsJson = objectProxy.realmGet$buttonsJson();
                if (realmGet$buttonsJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buttonsJsonIndex, rowIndex, realmGet$buttonsJson, false);
                }
            }
        }
    }

    /**
     * Differs from insert in two ways. An existing row is reused with no further call before
     * writing. Null strings are written as explicit nulls, so a null feedType in the object clears
     * a stored value.
     */
    public static long insertOrUpdate(Realm realm, FeedButtons object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().c() != null && RealmUtils.realmPathOf(proxy).equals(realm.I())) {
                return RealmUtils.rowIndexOf(proxy);
            }
        }
        final Table table = realm.c(FeedButtons.class);
        final long tableNativePtr = table.getNativePtr();
        final FeedButtonsColumnInfo columnInfo = (FeedButtonsColumnInfo) realm.J().a(FeedButtons.class);
        final long pkColumnIndex = columnInfo.managedIdIndex;
        final FeedButtonsRealmProxyInterface objectProxy = (FeedButtonsRealmProxyInterface) object;
        long rowIndex;
        final String value = objectProxy.realmGet$managedId();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        cache.put(object, rowIndex);
        String realmGet$feedType = objectProxy.realmGet$feedType();
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, objectProxy.realmGet$span(), false);
        String realmGet$buttonsJson = objectProxy.realmGet$buttonsJson();
        if (realmGet$buttonsJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttonsJsonIndex, rowIndex, realmGet$buttonsJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buttonsJsonIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * The list form of insertOrUpdate. Table lookups are done once, objects already in cache are
     * skipped, and same-realm proxies only record their row index.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> cache) {
        final Table table = realm.c(FeedButtons.class);
        final long tableNativePtr = table.getNativePtr();
        final FeedButtonsColumnInfo columnInfo = (FeedButtonsColumnInfo) realm.J().a(FeedButtons.class);
        final long pkColumnIndex = columnInfo.managedIdIndex;
        FeedButtons object = null;
        while (iterator.hasNext()) {
            object = (FeedButtons) iterator.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    final RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().c() != null && RealmUtils.realmPathOf(proxy).equals(realm.I())) {
                        cache.put(object, proxy.realmGet$proxyState().d().h());
                        continue;
                    }
                }
                final FeedButtonsRealmProxyInterface objectProxy = (FeedButtonsRealmProxyInterface) object;
                long rowIndex;
                String value = objectProxy.realmGet$managedId();
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                }
                cache.put(object, rowIndex);
                String realmGet$feedType = objectProxy.realmGet$feedType();
                if (realmGet$feedType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, objectProxy.realmGet$span(), false);
                String realmGet$buttonsJson = objectProxy.realmGet$buttonsJson();
                if (realmGet$buttonsJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buttonsJsonIndex, rowIndex, realmGet$buttonsJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buttonsJsonIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * An invalid object prints "Invalid object" instead of reading columns. Otherwise each field
     * is appended in braces, and each non-null string getter is called twice, once for the test
     * and once for the value.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmUtils.newStringBuilder("FeedButtons = proxy[", "{");
        stringBuilder.append("feedType:");
        stringBuilder.append(realmGet$feedType() != null ? realmGet$feedType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{span:");
        stringBuilder.append(realmGet$span());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managedId:");
        stringBuilder.append(realmGet$managedId() != null ? realmGet$managedId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buttonsJson:");
        stringBuilder.append(realmGet$buttonsJson() != null ? realmGet$buttonsJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the three values equals compares: realm.I(), the table name, and the row index. It
     * uses a start of 17 and a multiplier of 31. The long row index is folded into an int by
     * XORing its high and low halves; for row 5 that gives 5 ^ 0 = 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = RealmUtils.tableNameOf(proxyState);
        long currentRow = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (currentRow ^ (currentRow >>> 32));
        return result;
    }

    /**
     * Equal only for another FeedButtonsRealmProxy of exactly this class with the same c().I()
     * value, table name and row index. A plain FeedButtons with identical field values is never
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (FeedButtonsRealmProxy.class != o.getClass()) return false;

        FeedButtonsRealmProxy aFeedButtons = (FeedButtonsRealmProxy) o;

        String path = proxyState.c().I();
        String otherPath = aFeedButtons.proxyState.c().I();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.tableNameOf(proxyState);
        String otherTableName = RealmUtils.tableNameOf(aFeedButtons.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        if (proxyState.d().h() != aFeedButtons.proxyState.d().h()) return false;

        return true;
    }

    /**
     * CLASS_NAME is the string getTableName returns; it is the same name used for the schema and
     * column lookups above.
     */
    public static final class TableName {
        public static final String CLASS_NAME = "FeedButtons";
    }
}
