/*
 * Maps the IconMuseum entity onto a Realm table with an int key column "id" and a nullable string
 * column "uri". Accessors read and write the backing row through column indexes held in
 * IconMuseumColumnInfo, and they use the ProxyState that l() builds from the shared BaseRealm
 * object context. Static helpers turn JSON objects, JSON streams and plain IconMuseum instances
 * into rows. They also write rows in bulk through native Table calls and build detached copies.
 * createOrUpdateUsingJsonObject and copyOrUpdate fill that object context before constructing a
 * proxy and clear it in a finally block. equals and hashCode identify a proxy by its realm's I()
 * value, its table name and its row index.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.config.app.IconMuseum;

import app.feed.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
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

import common.util.helper.support.RealmUtils;

public class IconMuseumRealmProxy extends com.by.butter.camera.entity.config.app.IconMuseum
    implements RealmObjectProxy, IconMuseumRealmProxyInterface {

    /**
     * Keeps the schema class name as a constant; the same literal is used by getClassName,
     * buildSchemaInfo and the column info constructor.
     */
    public static final class ClassNameHolder {
        public static final String CLASS_NAME = "IconMuseum";
    }

    /**
     * Holds the table column index for each of the two fields, so accessors and native writes can
     * address a column without looking it up by name.
     */
    public static final class IconMuseumColumnInfo extends ColumnInfo {
        public long idIndex;
        public long uriIndex;

        public IconMuseumColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 2 matches the two columns, id and uri, that are resolved just below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("IconMuseum");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.uriIndex = a("uri", "uri", objectSchemaInfo);
        }

        /**
         * Copy constructor: the superclass takes the mutable flag, then the two-argument a below
         * copies both indexes from src into this instance.
         */
        public IconMuseumColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Produces a new column info carrying this instance's indexes and the requested mutable
         * flag.
         */
        @Override
        public final ColumnInfo a(boolean mutable) {
            return new IconMuseumColumnInfo(this, mutable);
        }

        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must really be IconMuseumColumnInfo; passing any other ColumnInfo
            // subtype fails here with a ClassCastException.
            final IconMuseumColumnInfo src = (IconMuseumColumnInfo) rawSrc;
            final IconMuseumColumnInfo dst = (IconMuseumColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.uriIndex = src.uriIndex;
        }
    }

    /**
     * Built once when the class loads; getSchemaInfo hands out this same instance rather than
     * building a new one.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = buildSchemaInfo();

    public IconMuseumColumnInfo columnInfo;
    public ProxyState<com.by.butter.camera.entity.config.app.IconMuseum> proxyState;

    public IconMuseumRealmProxy() {
        proxyState.i();
    }

    /**
     * Declares the two fields in the same order as the column info: id as INTEGER with three true
     * flags, and uri as STRING with three false flags; the builder is given the counts 2 and 0.
     */
    public static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("IconMuseum", 2, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("uri", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return SCHEMA_INFO;
    }

    public static IconMuseumColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new IconMuseumColumnInfo(schemaInfo);
    }

    public static String getClassName() {
        return "IconMuseum";
    }

    /**
     * Returns at once when proxyState is already set, so only the first call takes its state.
     * Otherwise it takes the column info and four further values from the shared object context,
     * so that context must already be filled for this object.
     */
    @Override
    public void l() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        columnInfo = (IconMuseumColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.c().B();
        // The column value comes back as a long, and the cast narrows it to the field's int type,
        // so a stored value outside int range would wrap.
        return (int) proxyState.d().b(columnInfo.idIndex);
    }

    public void realmSet$id(int value) {
        // When proxyState.f() is false, any call throws the primary-key exception. When it is
        // true, the method returns without writing anything.
        if (!proxyState.f()) {
            // Primary Key.
            throw RealmUtils.stateException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    public String realmGet$uri() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.uriIndex);
    }

    /**
     * There are two write paths. When f() is true, the write goes through the row's table and is
     * skipped entirely if a() is false. Otherwise a null value clears the column through i, and
     * any other value is set directly.
     */
    public void realmSet$uri(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.uriIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.uriIndex, row.h(), value, true);
            }
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.uriIndex);
            return;
        }
        proxyState.d().a(columnInfo.uriIndex, value);
    }

    /**
     * Reuses an existing row only when update is true and a row with the JSON id exists. In every
     * other case it creates a new object keyed by the JSON id, which may be null. For example,
     * {"id":5,"uri":"x"} with update set and row 5 present reuses row 5 and sets uri to "x".
     */
    @SuppressWarnings("cast")
    public static com.by.butter.camera.entity.config.app.IconMuseum createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        com.by.butter.camera.entity.config.app.IconMuseum obj = null;
        if (update) {
            Table table = realm.c(com.by.butter.camera.entity.config.app.IconMuseum.class);
            final IconMuseumColumnInfo columnInfo = (IconMuseumColumnInfo) realm.J().a(com.by.butter.camera.entity.config.app.IconMuseum.class);
            long pkColumnIndex = columnInfo.idIndex;
            // -1 is the not-found sentinel; it also stays in place when the JSON id is null, so a
            // null id never matches an existing row.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    // The context is filled just for the duration of the proxy construction, and
                    // the finally block clears it even if construction throws.
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(com.by.butter.camera.entity.config.app.IconMuseum.class), false, Collections.<String> emptyList());
                    obj = new IconMuseumRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched; a missing "id" key is rejected here,
            // while an explicit JSON null id is passed on to object creation.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (IconMuseumRealmProxy) realm.a(com.by.butter.camera.entity.config.app.IconMuseum.class, null, true, excludeFields);
            } else {
                obj = (IconMuseumRealmProxy) realm.a(com.by.butter.camera.entity.config.app.IconMuseum.class, json.getInt("id"), true, excludeFields);
            }
        }

        final IconMuseumRealmProxyInterface objProxy = (IconMuseumRealmProxyInterface) obj;
        // An absent "uri" key leaves the column as it was, for example a reused row keeps its old
        // value. An explicit JSON null writes null.
        if (json.has("uri")) {
            if (json.isNull("uri")) {
                objProxy.realmSet$uri(null);
            } else {
                objProxy.realmSet$uri((String) json.getString("uri"));
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged IconMuseum from the stream and passes it to realm.b at the end. If a key
     * repeats, its last occurrence wins, and unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.by.butter.camera.entity.config.app.IconMuseum createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com.by.butter.camera.entity.config.app.IconMuseum obj = new com.by.butter.camera.entity.config.app.IconMuseum();
        final IconMuseumRealmProxyInterface objProxy = (IconMuseumRealmProxyInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null id is rejected at once with the reader's position, rather than being
                // read as a number.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.readerException(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uri((String) reader.nextString());
                } else {
                    // The null token must still be consumed, or the next nextName call would find
                    // a value where it expects a name.
                    reader.skipValue();
                    objProxy.realmSet$uri((String) null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so an object without "id" is fully read before
        // IllegalArgumentException is thrown and nothing is added to the realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.b(obj);
    }

    /**
     * An object already attached to a realm with a different a value is rejected. One whose realm
     * has the same I() value as the target is returned unchanged. Otherwise the cache makes sure
     * each source object yields a single result within one call tree.
     */
    public static com.by.butter.camera.entity.config.app.IconMuseum copyOrUpdate(Realm realm, com.by.butter.camera.entity.config.app.IconMuseum object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.o().c() != null) {
                BaseRealm realm$realm = objProxy.o().c();
                if (realm$realm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$realm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.by.butter.camera.entity.config.app.IconMuseum) cachedRealmObject;
        } else {
            com.by.butter.camera.entity.config.app.IconMuseum realmObject = null;
            boolean canUpdate = update;
            // In update mode it looks up the row by the source's id. A hit builds a proxy for that
            // row and caches it before update runs. A miss turns canUpdate off, so the source is
            // copied as a new row instead.
            if (canUpdate) {
                Table table = realm.c(com.by.butter.camera.entity.config.app.IconMuseum.class);
                final IconMuseumColumnInfo columnInfo = (IconMuseumColumnInfo) realm.J().a(com.by.butter.camera.entity.config.app.IconMuseum.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = table.b(pkColumnIndex, object.realmGet$id());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.a(realm, table.i(rowIndex), realm.J().a(com.by.butter.camera.entity.config.app.IconMuseum.class), false, Collections.<String> emptyList());
                        realmObject = new IconMuseumRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            // Example: with update=true and id 7 already stored, update overwrites row 7's uri.
            // With update=false, or no row 7, copy creates a new row 7.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with the source's id as key, then copies uri; id is not set again, since it
     * is fixed when the row is created.
     */
    public static com.by.butter.camera.entity.config.app.IconMuseum copy(Realm realm, com.by.butter.camera.entity.config.app.IconMuseum newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.by.butter.camera.entity.config.app.IconMuseum) cachedRealmObject;
        }

        com.by.butter.camera.entity.config.app.IconMuseum realmObject = realm.a(com.by.butter.camera.entity.config.app.IconMuseum.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        // The cache entry is added before fields are copied, so any re-entry for the same source
        // during copying gets this object back instead of creating a second row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        final IconMuseumRealmProxyInterface realmObjectSource = (IconMuseumRealmProxyInterface) newObject;
        final IconMuseumRealmProxyInterface realmObjectCopy = (IconMuseumRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$uri(realmObjectSource.realmGet$uri());
        return realmObject;
    }

    /**
     * Writes one object straight through native table calls and returns its row index. An object
     * whose realm path equals this realm's I() value keeps its own row. Otherwise the row with the
     * same id is found or a new row is created. The row index is recorded in the cache.
     */
    public static long insert(Realm realm, com.by.butter.camera.entity.config.app.IconMuseum object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && RealmUtils.realmPath((RealmObjectProxy)object).equals(realm.I())) {
            return RealmUtils.rowIndex((RealmObjectProxy)object);
        }
        Table table = realm.c(com.by.butter.camera.entity.config.app.IconMuseum.class);
        long tableNativePtr = table.getNativePtr();
        IconMuseumColumnInfo columnInfo = (IconMuseumColumnInfo) realm.J().a(com.by.butter.camera.entity.config.app.IconMuseum.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.a(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$uri = object.realmGet$uri();
        // Only a non-null uri is written, so inserting with a null uri leaves whatever the column
        // already held; insertOrUpdate writes null instead.
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        }
        return rowIndex;
    }

    /**
     * Bulk version of insert. The table, native pointer and column info are resolved once for all
     * objects. An object already in the cache is skipped, so a duplicate in the iterator is
     * processed only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(com.by.butter.camera.entity.config.app.IconMuseum.class);
        long tableNativePtr = table.getNativePtr();
        IconMuseumColumnInfo columnInfo = (IconMuseumColumnInfo) realm.J().a(com.by.butter.camera.entity.config.app.IconMuseum.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.by.butter.camera.entity.config.app.IconMuseum object = null;
        while (objects.hasNext()) {
            object = (com.by.butter.camera.entity.config.app.IconMuseum) objects.next();
            if(!cache.containsKey(object)) {
                 if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && RealmUtils.realmPath((RealmObjectProxy)object).equals(realm.I())) {
                     // Objects already managed by this realm just record their current row index
                     // and are not written again.
                     cache.put(object, ((RealmObjectProxy)object).o().d().h());
                     continue;
                 }
                 long rowIndex = -1L;
                 Integer primaryKeyValue = object.realmGet$id();
                 if (primaryKeyValue != null) {
                     rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                 }
                 if (rowIndex == -1L) {
                     rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                 } else {
                     Table.a(primaryKeyValue);
                 }
                 cache.put(object, rowIndex);
                 String realmGet$uri = object.realmGet$uri();
                 if (realmGet$uri != null) {
                     Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
                 }
            }
        }
    }

    /**
     * Like insert, but the row found for an existing id is simply reused, and uri is always
     * written. For example, storing id 3 with a null uri over a row 3 holding "a" leaves that
     * column null.
     */
    public static long insertOrUpdate(Realm realm, com.by.butter.camera.entity.config.app.IconMuseum object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && RealmUtils.realmPath((RealmObjectProxy)object).equals(realm.I())) {
            return RealmUtils.rowIndex((RealmObjectProxy)object);
        }
        Table table = realm.c(com.by.butter.camera.entity.config.app.IconMuseum.class);
        long tableNativePtr = table.getNativePtr();
        IconMuseumColumnInfo columnInfo = (IconMuseumColumnInfo) realm.J().a(com.by.butter.camera.entity.config.app.IconMuseum.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        if (Integer.valueOf(object.realmGet$id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$uri = object.realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        } else {
            // Writing null explicitly is what makes a null uri overwrite a previously stored
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk version of insertOrUpdate, using the same cache skip and managed-object shortcut as the
     * bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(com.by.butter.camera.entity.config.app.IconMuseum.class);
        long tableNativePtr = table.getNativePtr();
        IconMuseumColumnInfo columnInfo = (IconMuseumColumnInfo) realm.J().a(com.by.butter.camera.entity.config.app.IconMuseum.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.by.butter.camera.entity.config.app.IconMuseum object = null;
        while (objects.hasNext()) {
            object = (com.by.butter.camera.entity.config.app.IconMuseum) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && RealmUtils.realmPath((RealmObjectProxy)object).equals(realm.I())) {
                    cache.put(object, ((RealmObjectProxy)object).o().d().h());
                    continue;
                }
                long rowIndex = -1L;
                if (Integer.valueOf(object.realmGet$id()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$uri = object.realmGet$uri();
                if (realmGet$uri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null once currentDepth exceeds maxDepth or when the source is null. The cache maps
     * each managed object to its unmanaged copy and the depth at which that copy was filled.
     */
    public static com.by.butter.camera.entity.config.app.IconMuseum createDetachedCopy(com.by.butter.camera.entity.config.app.IconMuseum realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.by.butter.camera.entity.config.app.IconMuseum unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.by.butter.camera.entity.config.app.IconMuseum();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (com.by.butter.camera.entity.config.app.IconMuseum)cachedObject.b;
            }
            unmanagedObject = (com.by.butter.camera.entity.config.app.IconMuseum) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        final IconMuseumRealmProxyInterface unmanagedCopy = (IconMuseumRealmProxyInterface) unmanagedObject;
        final IconMuseumRealmProxyInterface realmSource = (IconMuseumRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$uri(realmSource.realmGet$uri());
        return unmanagedObject;
    }

    /**
     * Only uri is copied, since the target row already carries the same id. The managed target is
     * returned after the write.
     */
    public static com.by.butter.camera.entity.config.app.IconMuseum update(Realm realm, com.by.butter.camera.entity.config.app.IconMuseum realmObject, com.by.butter.camera.entity.config.app.IconMuseum newObject, Map<RealmModel, RealmObjectProxy> cache) {
        final IconMuseumRealmProxyInterface realmObjectTarget = (IconMuseumRealmProxyInterface) realmObject;
        final IconMuseumRealmProxyInterface realmObjectSource = (IconMuseumRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$uri(realmObjectSource.realmGet$uri());
        return realmObject;
    }

    @Override
    public String toString() {
        // Invalid objects print a fixed marker without touching their row. For valid ones, a null
        // uri is printed as the text "null".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmUtils.newBuilder("IconMuseum = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uri:");
        return RealmUtils.appendAll(stringBuilder, realmGet$uri() != null ? realmGet$uri() : "null", "}", "]");
    }

    @Override
    public ProxyState<?> o() {
        return proxyState;
    }

    /**
     * Hashes the same three values that equals compares, so equal proxies get equal hash codes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = RealmUtils.getTableName(proxyState);
        long rowIndex = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high and low halves; row index 5
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a plain IconMuseum or any subclass never equals a proxy, even
        // with the same field values.
        if (o == null || IconMuseumRealmProxy.class != o.getClass()) return false;

        IconMuseumRealmProxy aIconMuseum = (IconMuseumRealmProxy)o;

        String path = proxyState.c().I();
        String otherPath = aIconMuseum.proxyState.c().I();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.getTableName(proxyState);
        String otherTableName = RealmUtils.getTableName(aIconMuseum.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when their realm I() values, table names and row indexes all
        // match, so two proxies for the same row are equal.
        if (proxyState.d().h() != aIconMuseum.proxyState.d().h()) return false;

        return true;
    }
}
