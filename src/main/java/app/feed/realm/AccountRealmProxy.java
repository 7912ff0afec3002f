/*
 * Maps an account record with an int id and two nullable strings, accessToken and uid, onto a
 * Realm table named "Account". A proxy instance reads and writes one table row through its
 * ProxyState and column indexes. The static methods insert plain or managed objects by primary
 * key, copy objects into a Realm or update them, make detached copies, and build objects from a
 * JSONObject or a JsonReader stream. The insert and copy helpers share caller-supplied identity
 * maps, so an object already seen in one pass is written or copied only once.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.account.CachedAccount;
import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;
import app.util.RealmUtils;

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

public class AccountRealmProxy extends CachedAccount
    implements RealmObjectProxy, AccountRealmProxyInterface {

    /**
     * Holds the three column indexes of the Account table, resolved once from the schema and then
     * copied between instances with copy.
     */
    public static final class AccountColumnInfo extends ColumnInfo {
        public long idIndex;
        public long accessTokenIndex;
        public long uidIndex;

        /**
         * Each index is looked up in the "Account" schema under the same Java and column name, and
         * the count passed to super matches the three columns set here.
         */
        public AccountColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Account");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.accessTokenIndex = a("accessToken", "accessToken", objectSchemaInfo);
            this.uidIndex = a("uid", "uid", objectSchemaInfo);
        }

        public AccountColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The super constructor receives src but cannot fill these subclass fields, so copy
            // moves the three indexes over explicitly.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new AccountColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast without a check, so passing a ColumnInfo of another model
            // class throws ClassCastException.
            final AccountColumnInfo src = (AccountColumnInfo) rawSrc;
            final AccountColumnInfo dst = (AccountColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.accessTokenIndex = src.accessTokenIndex;
            dst.uidIndex = src.uidIndex;
        }
    }

    public static final class ClassNameHolder {
        public static final String CLASS_NAME = "Account";
    }

    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo always returns the same
     * instance.
     */
    public static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Resolved in l() from the context, and used by every getter and setter to find its column in
     * the row.
     */
    public AccountColumnInfo columnInfo;
    public ProxyState<CachedAccount> proxyState;

    public AccountRealmProxy() {
        proxyState.i();
    }

    /**
     * Initialises the proxy only once: after proxyState is set, later calls return at once.
     */
    @Override
    public void l() {
        if (proxyState != null) {
            return;
        }
        // Column info and every part of the new ProxyState come from this one context, so it must
        // be filled before l() runs; copyOrUpdate and createOrUpdateFromJson fill it just before
        // they construct a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        columnInfo = (AccountColumnInfo) context.c();
        proxyState = new ProxyState<CachedAccount>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public int realmGet$id() {
        // B() is called on proxyState.c() before each read here, and before each write in the
        // setters' second branch, so that check always runs before the row is touched.
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // When f() is true the call does nothing, so an id set in that state is quietly dropped;
        // in any other state it throws.
        if (proxyState.f()) {
            return;
        }
        // throw an exception if someone tries to change the primary key.
        throw RealmUtils.newProxyException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String getAccessToken() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.accessTokenIndex);
    }

    @Override
    public void setAccessToken(String value) {
        // Two write paths: when f() is true the value goes through the row's a() with the row
        // index h(); otherwise it is written straight to the row.
        if (proxyState.f()) {
            // In the f() branch, if a() is false the new value is discarded without an error.
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            // Null needs its own call on both paths, because the row is given either a null marker
            // or a string, never a null string.
            if (value == null) {
                row.a().a(columnInfo.accessTokenIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.accessTokenIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.accessTokenIndex);
            } else {
                proxyState.d().a(columnInfo.accessTokenIndex, value);
            }
        }
    }

    @Override
    public String getUid() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.uidIndex);
    }

    /**
     * Follows the same two paths as setAccessToken, but writes the uid column.
     */
    @Override
    public void setUid(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.uidIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.uidIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.uidIndex);
            } else {
                proxyState.d().a(columnInfo.uidIndex, value);
            }
        }
    }

    /**
     * Exposes the proxy state, which the static helpers use to see whether an object already
     * belongs to a Realm and which row it uses.
     */
    @Override
    public ProxyState<?> o() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    /**
     * Declares three properties, matching the three columns that AccountColumnInfo resolves; id is
     * the integer column, and the two string columns have every flag set to false.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Account", 3, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("accessToken", RealmFieldType.STRING, false, false, false);
        builder.a("uid", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static AccountColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AccountColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Account";
    }

    /**
     * Writes one object and returns its row index. A proxy of this same Realm is not written again
     * and only returns its own row. Otherwise the row with the object's id is looked up and
     * created if missing, and both strings are then overwritten, with null values written as null.
     */
    public static long num(Realm realm, CachedAccount object, Map<RealmModel, Long> cache) {
        // Reuse needs all three checks: a proxy, a non-null c(), and a realm path equal to
        // realm.I(); a proxy of another Realm is written as a new or matching row.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).o().c() != null
            && RealmUtils.getRealmPath(((RealmObjectProxy) object)).equals(realm.I())) {
            return RealmUtils.getRowIndex(((RealmObjectProxy) object));
        }
        Table table = realm.c(CachedAccount.class);
        long tableNativePtr = table.getNativePtr();
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.J().a(CachedAccount.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // Example: id 42 with no matching row gives -1 from the search, so a new row keyed 42 is
        // created and its index is used for the field writes.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        // The object is mapped to its row before the fields are written, so the caller's cache
        // holds the row even for objects written here.
        cache.put(object, rowIndex);
        String realmGet$accessToken = object.getAccessToken();
        if (realmGet$accessToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, realmGet$accessToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, false);
        }
        String realmGet$uid = object.getUid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of num over an iterator. Objects already in the cache are skipped, so a duplicate
     * in the input is written only once; the row index is not returned but stored in the cache.
     */
    public static void nums(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(CachedAccount.class);
        long tableNativePtr = table.getNativePtr();
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.J().a(CachedAccount.class);
        long pkColumnIndex = columnInfo.idIndex;
        CachedAccount object = null;
        while (objects.hasNext()) {
            object = (CachedAccount) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // A proxy of this Realm is only recorded, with its own row index h(), and its fields
            // are not written back.
            if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).o().c() != null
                && RealmUtils.getRealmPath(((RealmObjectProxy) object)).equals(realm.I())) {
                cache.put(object, ((RealmObjectProxy) object).o().d().h());
                continue;
            }
            long rowIndex = -1L;
            Integer primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$accessToken = object.getAccessToken();
            if (realmGet$accessToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, realmGet$accessToken, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, false);
            }
            String realmGet$uid = object.getUid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
            }
        }
    }

    /**
     * Works like num, with two differences: when the row already exists, Table.a is called with
     * the key, and a null field is not written, so the value the row already holds stays in place.
     */
    public static long numWithNative(Realm realm, CachedAccount object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).o().c() != null
            && RealmUtils.getRealmPath(((RealmObjectProxy) object)).equals(realm.I())) {
            return RealmUtils.getRowIndex(((RealmObjectProxy) object));
        }
        Table table = realm.c(CachedAccount.class);
        long tableNativePtr = table.getNativePtr();
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.J().a(CachedAccount.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            // This call happens only on the found-row path, so a newly created row never reaches
            // it.
            Table.a(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Unlike num, a null token leaves the stored token alone; example: an existing row with
        // token "t" keeps "t" when the object's token is null.
        String realmGet$accessToken = object.getAccessToken();
        if (realmGet$accessToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, realmGet$accessToken, false);
        }
        String realmGet$uid = object.getUid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of numWithNative with the same cache skipping as nums; null fields again leave
     * stored values untouched.
     */
    public static void numsWithNative(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(CachedAccount.class);
        long tableNativePtr = table.getNativePtr();
        AccountColumnInfo columnInfo = (AccountColumnInfo) realm.J().a(CachedAccount.class);
        long pkColumnIndex = columnInfo.idIndex;
        CachedAccount object = null;
        while (objects.hasNext()) {
            object = (CachedAccount) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).o().c() != null
                && RealmUtils.getRealmPath(((RealmObjectProxy) object)).equals(realm.I())) {
                cache.put(object, ((RealmObjectProxy) object).o().d().h());
                continue;
            }
            long rowIndex = -1L;
            Integer primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            // The Table.a call on an existing key happens for each object in turn, so it can fire
            // in the middle of a batch after earlier objects were already written.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            } else {
                Table.a(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$accessToken = object.getAccessToken();
            if (realmGet$accessToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, realmGet$accessToken, false);
            }
            String realmGet$uid = object.getUid();
            if (realmGet$uid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
            }
        }
    }

    /**
     * Creates a new managed object from newObject's id through realm.a and copies both strings
     * into it with the proxy setters; if the cache already maps newObject, that managed copy is
     * returned instead.
     */
    public static CachedAccount copy(Realm realm, CachedAccount newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CachedAccount) cachedRealmObject;
        }
        final CachedAccount realmObject = realm.a(CachedAccount.class, Integer.valueOf(newObject.realmGet$id()), false, Collections.emptyList());
        // Caching before the setters run means a second request for the same source object in this
        // pass gets this same managed object.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setAccessToken(newObject.getAccessToken());
        realmObject.setUid(newObject.getUid());
        return realmObject;
    }

    /**
     * Returns the object itself if it already belongs to this Realm. With update set and an
     * existing row for the id, it wraps that row in a new proxy and overwrites its fields; in
     * every other case it falls back to copy, which creates a new row.
     */
    public static CachedAccount copyOrUpdate(Realm realm, CachedAccount object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).o().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).o().c();
            // The a fields of the two Realm instances must match; the message ties a mismatch to
            // objects from other threads.
            if (otherRealm.a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                    + " threads cannot be copied into this Realm instance.");
            }
            // Same I() value means the same Realm, so no copy is needed and the caller gets its
            // own object back.
            if (otherRealm.I().equals(realm.I())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.o.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CachedAccount) cachedRealmObject;
        }
        CachedAccount realmObject = null;
        // canUpdate starts as the caller's flag and is turned off when no row has the object's id,
        // so only existing rows are updated.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(CachedAccount.class);
            long pkColumnIndex = ((AccountColumnInfo) realm.J().a(CachedAccount.class)).idIndex;
            long rowIndex = table.b(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The context is filled right before the proxy is constructed, because l() reads
                // its column info and state from that same context; a() in finally runs even if
                // construction throws.
                try {
                    realmObjectContext.a(realm, table.i(rowIndex), realm.J().a(CachedAccount.class), false, Collections.emptyList());
                    realmObject = new AccountRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    realmObjectContext.a();
                }
            }
        }
        // Example: update true, id 7 found in row 3: the proxy on row 3 receives the new strings;
        // id 7 not found: copy makes a new row keyed 7.
        return (canUpdate) ? copyFields(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Copies only the two strings: the id is the primary key and already matches the row found by
     * copyOrUpdate.
     */
    public static CachedAccount copyFields(Realm realm, CachedAccount realmObject, CachedAccount newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setAccessToken(newObject.getAccessToken());
        realmObject.setUid(newObject.getUid());
        return realmObject;
    }

    /**
     * Builds a plain CachedAccount from a managed one. The cache maps each source to its copy and
     * the shallowest depth at which it was reached, so an object met more than once yields a
     * single copy.
     */
    public static CachedAccount createDetachedCopy(CachedAccount realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, depth 0 is copied but depth 1 returns null; a null source also
        // gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CachedAccount unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CachedAccount();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at depth 2 is reused as it is when met again at depth 2 or deeper; met
            // at depth 1, it is refilled, and its recorded depth drops to 1.
            if (currentDepth >= cachedObject.a) {
                return (CachedAccount) cachedObject.b;
            }
            unmanagedObject = (CachedAccount) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.setAccessToken(realmObject.getAccessToken());
        unmanagedObject.setUid(realmObject.getUid());
        return unmanagedObject;
    }

    /**
     * Builds or updates a managed Account from a JSONObject. With update set and a non-null id
     * matching a row, that row is wrapped; otherwise a new object is created from the id. Only the
     * string keys that appear in the JSON are then applied.
     */
    public static CachedAccount createOrUpdateFromJson(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        CachedAccount realmObject = null;
        if (update) {
            Table table = realm.c(CachedAccount.class);
            long pkColumnIndex = ((AccountColumnInfo) realm.J().a(CachedAccount.class)).idIndex;
            long rowIndex = -1L;
            // A null or missing id skips the lookup, so in update mode it goes straight on to
            // creation.
            if (!json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(CachedAccount.class), false, Collections.emptyList());
                    realmObject = new AccountRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (realmObject == null) {
            // A missing id key is an error, but an explicit JSON null id is passed on to realm.a
            // as a null key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    realmObject = (AccountRealmProxy) realm.a(CachedAccount.class, null, true, excludeFields);
                } else {
                    realmObject = (AccountRealmProxy) realm.a(CachedAccount.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // An absent key leaves the field as it is, and an explicit null clears it; example:
        // {"id":3,"uid":null} updating row 3 keeps its token and sets uid to null.
        if (json.has("accessToken")) {
            if (json.isNull("accessToken")) {
                ((AccountRealmProxyInterface) realmObject).setAccessToken(null);
            } else {
                ((AccountRealmProxyInterface) realmObject).setAccessToken((String) json.getString("accessToken"));
            }
        }
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                ((AccountRealmProxyInterface) realmObject).setUid(null);
            } else {
                ((AccountRealmProxyInterface) realmObject).setUid((String) json.getString("uid"));
            }
        }
        return realmObject;
    }

    /**
     * Reads one JSON object from the stream into a plain CachedAccount and hands it to realm.b
     * once the whole object has been read. Because every value is collected first, the keys may
     * arrive in any order.
     */
    @TargetApi(11)
    public static CachedAccount createFromJsonStream(Realm realm, JsonReader reader) throws IOException {
        CachedAccount jsonObject = new CachedAccount();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id is rejected at once, while null strings are consumed with skipValue
                // and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.newJsonException(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    ((AccountRealmProxyInterface) jsonObject).realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("accessToken")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AccountRealmProxyInterface) jsonObject).setAccessToken((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AccountRealmProxyInterface) jsonObject).setAccessToken(null);
                }
            } else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AccountRealmProxyInterface) jsonObject).setUid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AccountRealmProxyInterface) jsonObject).setUid(null);
                }
            } else {
                // Unknown keys are skipped, so extra properties in the JSON are ignored and never
                // fail the read.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after endObject, since the key may be the last one in the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.b(jsonObject);
    }

    /**
     * Two proxies are equal when their Realm instances give the same I() value, their tables have
     * the same name, and they sit on the same row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a plain CachedAccount is never equal to a proxy, even
        // if its values are the same.
        if (o == null || AccountRealmProxy.class != o.getClass()) return false;

        AccountRealmProxy aAccount = (AccountRealmProxy)o;

        String path = proxyState.c().I();
        String otherPath = aAccount.proxyState.c().I();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.getTableName(proxyState);
        String otherTableName = RealmUtils.getTableName(aAccount.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().h() != aAccount.proxyState.d().h()) return false;

        return true;
    }

    /**
     * Hashes the same three values that equals compares, so equal proxies give equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = RealmUtils.getTableName(proxyState);
        long rowIndex = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded from long to int by XOR-ing its high half into its low half;
        // example: with both names null and row 5, the result is 31*(31*17)+5 = 16342.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // isValid is checked first, so no getter is called on an object that is not valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder builder = RealmUtils.newBuilder("Account = proxy[", "{id:");
        builder.append(realmGet$id());
        builder.append("}");
        builder.append(",");
        builder.append("{accessToken:");
        // A null token or uid is printed as the text "null" rather than left out.
        RealmUtils.appendAll(builder, getAccessToken() != null ? getAccessToken() : "null", "}", ",", "{uid:");
        return RealmUtils.appendAndBuild(builder, getUid() != null ? getUid() : "null", "}", "]");
    }
}
