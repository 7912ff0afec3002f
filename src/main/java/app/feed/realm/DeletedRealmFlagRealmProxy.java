/*
 * Maps a record whose only stored field is an integer primary key, key, onto the Realm table
 * DeletedRealmFlag. The nested column-info class resolves that column's index from the schema, and
 * each proxy gets its realm, row and column info from the thread-local object context through
 * injectObjectContext. Static helpers build the schema, create objects from a JSONObject or a
 * JsonReader stream, copy unmanaged records into a realm, write rows directly by primary key, and
 * make detached copies. Reads and writes go through the key column index, and existing rows are
 * found by searching that column for the key value.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.common.code.outline.RealmUtils;
import app.cache.DeleteFlagRecord;
import db.realm.internal.ColumnInfo;
import db.realm.internal.RealmObjectProxy;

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

public class DeletedRealmFlagRealmProxy extends DeleteFlagRecord
        implements RealmObjectProxy, PrimaryKeyed {

    /**
     * Holds the table column index of the key field; copies of it keep that index so proxies can
     * read the row without looking up the column by name.
     */
    public static final class DeletedRealmFlagColumnInfo extends ColumnInfo {
        public long keyIndex;

        public DeletedRealmFlagColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for exactly one column, matching the single persisted property in the schema.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DeletedRealmFlag");
            // Records the column index of "key" in the DeletedRealmFlag object schema; getKey, the
            // finders and the insert helpers all read it.
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
        }

        public DeletedRealmFlagColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The base constructor takes the mutability flag; the key index itself is carried over
            // by the copy below.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new DeletedRealmFlagColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DeletedRealmFlagColumnInfo src = (DeletedRealmFlagColumnInfo) rawSrc;
            final DeletedRealmFlagColumnInfo dst = (DeletedRealmFlagColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
        }
    }

    public DeletedRealmFlagColumnInfo columnInfo;
    public ProxyState<DeleteFlagRecord> proxyState;
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public DeletedRealmFlagRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void injectObjectContext() {
        // Already injected, so the context is not read twice and an existing proxy state is never
        // replaced.
        if (this.proxyState != null) {
            return;
        }
        // The context carries the realm, row, column info, default-value flag and excluded fields
        // that the creating code set on this thread just before the proxy was built.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DeletedRealmFlagColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DeleteFlagRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public int getKey() {
        // Throws if the realm is closed or invalid before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long; the value is narrowed to int to match the record's key type.
        return (int) proxyState.getRow().getLong(columnInfo.keyIndex);
    }

    @Override
    public void setKey(int value) {
        // While the object is being built, the incoming key is ignored, because the row was
        // already created with its primary key; any later change is rejected with an exception.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
        } else {
            throw RealmUtils.buildProxyException(proxyState,
                "Primary key field 'key' cannot be changed after object was created.");
        }
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // One persisted property and no computed ones.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DeletedRealmFlag", 1, 0);
        // Integer key flagged as primary key, indexed and required, so it can never hold null in
        // the stored schema.
        builder.addPersistedProperty("key", RealmFieldType.INTEGER, true, true, true);
        return builder.build();
    }

    public static DeletedRealmFlagColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DeletedRealmFlagColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DeletedRealmFlag";
    }

    public static final class ClassName {
        public static final String CLASS_NAME = "DeletedRealmFlag";
    }

    @Override
    public String toString() {

        // Checked first so a deleted or closed object prints a fixed text instead of reading a row
        // that is gone.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmUtils.toStringBuilder(
            "DeletedRealmFlag = proxy[", "{key:");
        stringBuilder.append(getKey());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hash is built from where the row lives (realm path, table name, row index), not from the
        // key value, so it agrees with equals.
        String realmName = proxyState.getRealm$realm().getPath();
        String columnName = RealmUtils.getTableName(proxyState);
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((columnName != null) ? columnName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high and low halves; for row 5 the
        // high half is 0 and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only this exact proxy class compares equal; an unmanaged record is never equal to a
        // proxy.
        if (o == null || DeletedRealmFlagRealmProxy.class != o.getClass()) return false;

        DeletedRealmFlagRealmProxy aDeletedRealmFlag = (DeletedRealmFlagRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDeletedRealmFlag.proxyState.getRealm$realm().getPath();
        // Two proxies are equal only when they point at the same row of the same table in the same
        // realm file, whatever their keys are.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.getTableName(proxyState);
        String otherTableName = RealmUtils.getTableName(aDeletedRealmFlag.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow().getIndex() == aDeletedRealmFlag.proxyState.getRow().getIndex();
    }

    public static DeleteFlagRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();

        DeletedRealmFlagRealmProxy obj = null;
        // With update on, a non-null key in the JSON is searched in the key column; a match is
        // wrapped in a proxy over that existing row instead of creating a new one.
        if (update) {
            Table table = realm.getTable(DeleteFlagRecord.class);
            DeletedRealmFlagColumnInfo columnInfo = (DeletedRealmFlagColumnInfo) realm.getSchema().getColumnInfo(DeleteFlagRecord.class);
            long pkColumnIndex = columnInfo.keyIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("key")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("key"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Fills the thread-local context that injectObjectContext reads; the finally
                    // block clears it so later objects built on this thread don't pick up this
                    // row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DeleteFlagRecord.class), false, Collections.<String> emptyList());
                    obj = new DeletedRealmFlagRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off, the key was null, or no row matched.
        if (obj == null) {
            // The key must be present, even when it is null; a missing field fails with
            // IllegalArgumentException.
            if (!json.has("key")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
            if (json.isNull("key")) {
                // A null JSON key is passed to createObjectInternal as a null primary key.
                obj = (DeletedRealmFlagRealmProxy) realm.createObjectInternal(DeleteFlagRecord.class, null, true, excludeFields);
            } else {
                // The lookup above read the key with getLong, but creation reads it with getInt.
                obj = (DeletedRealmFlagRealmProxy) realm.createObjectInternal(DeleteFlagRecord.class, json.getInt("key"), true, excludeFields);
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static DeleteFlagRecord createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        final DeleteFlagRecord obj = new DeleteFlagRecord();

        reader.beginObject();
        // Only the "key" name is used; every other value is skipped so unknown fields don't break
        // parsing.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null key fails at once with a reader exception that points at the current
                    // position.
                    throw RealmUtils.buildReaderException(reader, "Trying to set non-nullable field 'key' to null.");
                } else {
                    ((PrimaryKeyed) obj).setKey((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // An object without a key field is rejected only after the whole object has been read, so
        // the reader is already past it.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
        }
        // The filled unmanaged record is copied into the realm, which creates the row with that
        // key.
        return realm.copyToRealm(obj);
    }

    public static DeleteFlagRecord copyOrUpdate(Realm realm, DeleteFlagRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A record already managed by a realm on another thread fails; one managed by this same
        // realm file is returned as it is, without copying.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.getProxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source records to copies already made in this pass, so the same record is
        // copied only once.
        RealmObjectProxy realmObject = cache.get(object);
        if (realmObject != null) {
            return (DeleteFlagRecord) realmObject;
        }

        DeletedRealmFlagRealmProxy realmObjectCopy = null;
        // In update mode the key is searched; if no row has it, update is switched off and the
        // record is copied as a new row instead.
        if (update) {
            Table table = realm.getTable(DeleteFlagRecord.class);
            long pkColumnIndex = ((DeletedRealmFlagColumnInfo) realm.getSchema().getColumnInfo(DeleteFlagRecord.class)).keyIndex;
            long colIndex=table.findFirstLong(pkColumnIndex, ((PrimaryKeyed) object).getKey());
            if (colIndex == Table.NO_MATCH) {
                update = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(colIndex), realm.getSchema().getColumnInfo(DeleteFlagRecord.class), false, Collections.<String> emptyList());
                    realmObjectCopy = new DeletedRealmFlagRealmProxy();
                    // The wrapped existing row is cached before update runs, so later references
                    // to the same source record reuse it.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (update) ? update(realm, realmObjectCopy, object, cache)
                        : copy(realm, object, update, cache);
    }

    public static DeleteFlagRecord copy(Realm realm, DeleteFlagRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (DeleteFlagRecord) realmObject;
        }

        // Creates the row with the source record's key as its primary key; there are no other
        // fields to copy.
        DeleteFlagRecord realmObject_deletedRealmFlag_1 = realm.createObjectInternal(DeleteFlagRecord.class, ((PrimaryKeyed) newObject).getKey(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject_deletedRealmFlag_1);

        return realmObject_deletedRealmFlag_1;
    }

    public static DeleteFlagRecord update(Realm realm, DeleteFlagRecord realmObject, DeleteFlagRecord newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // The only persisted field is the primary key, which already matches, so the existing
        // managed object is returned unchanged.
        return realmObject;
    }

    public static long insert(Realm realm, DeleteFlagRecord object, Map<RealmModel,Long> cache) {
        // A record already managed by this realm file is not written again; its current row index
        // is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && RealmUtils.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return RealmUtils.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(DeleteFlagRecord.class);
        long tableNativePtr = table.getNativePtr();
        DeletedRealmFlagColumnInfo columnInfo = (DeletedRealmFlagColumnInfo) realm.getSchema().getColumnInfo(DeleteFlagRecord.class);
        long pkColumnIndex = columnInfo.keyIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((PrimaryKeyed) object).getKey();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PrimaryKeyed) object).getKey());
        }
        // A new row is created with the key; if a row already has that key, it is handed to
        // throwDuplicatePrimaryKeyException instead of being reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PrimaryKeyed) object).getKey());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached so callers can resolve references to this record without
        // inserting it again.
        cache.put(object, Long.valueOf(rowIndex));
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Table, pointer and key column are looked up once and reused for every record in the
        // iterator.
        Table table = realm.getTable(DeleteFlagRecord.class);
        long tableNativePtr = table.getNativePtr();
        DeletedRealmFlagColumnInfo columnInfo = (DeletedRealmFlagColumnInfo) realm.getSchema().getColumnInfo(DeleteFlagRecord.class);
        long pkColumnIndex = columnInfo.keyIndex;
        DeleteFlagRecord object = null;
        while (objects.hasNext()) {
            object = (DeleteFlagRecord) objects.next();
            // Records already in the cache, including repeats within this same batch, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && RealmUtils.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    // A record managed by this realm keeps its own row; only its index is cached.
                    cache.put(object, (((RealmObjectProxy)object).getProxyState().getRow().getIndex()));
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((PrimaryKeyed) object).getKey();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PrimaryKeyed) object).getKey());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PrimaryKeyed) object).getKey());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, Long.valueOf(rowIndex));
            }
        }
    }

    public static long insertOrUpdate(Realm realm, DeleteFlagRecord object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && RealmUtils.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return RealmUtils.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(DeleteFlagRecord.class);
        long tableNativePtr = table.getNativePtr();
        DeletedRealmFlagColumnInfo columnInfo = (DeletedRealmFlagColumnInfo) realm.getSchema().getColumnInfo(DeleteFlagRecord.class);
        long pkColumnIndex = columnInfo.keyIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((PrimaryKeyed) object).getKey();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PrimaryKeyed) object).getKey());
        }
        // Unlike insert, a row that already has the key is reused as it is; with the key as the
        // only column, nothing else needs writing.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PrimaryKeyed) object).getKey());
        }
        cache.put(object, Long.valueOf(rowIndex));
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DeleteFlagRecord.class);
        long tableNativePtr = table.getNativePtr();
        DeletedRealmFlagColumnInfo columnInfo = (DeletedRealmFlagColumnInfo) realm.getSchema().getColumnInfo(DeleteFlagRecord.class);
        long pkColumnIndex = columnInfo.keyIndex;
        DeleteFlagRecord object = null;
        while (objects.hasNext()) {
            object = (DeleteFlagRecord) objects.next();
            // Same walk as the batch insert, except that matching rows are reused rather than
            // reported as duplicates.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm$realm() != null && RealmUtils.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, (((RealmObjectProxy)object).getProxyState().getRow().getIndex()));
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((PrimaryKeyed) object).getKey();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PrimaryKeyed) object).getKey());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PrimaryKeyed) object).getKey());
                }
                cache.put(object, Long.valueOf(rowIndex));
            }
        }
    }

    public static DeleteFlagRecord createDetachedCopy(DeleteFlagRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past the depth limit; for example, with maxDepth 0 only the top-level call
        // at depth 0 gets a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DeleteFlagRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DeleteFlagRecord();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused. If the record is reached
            // again at a shallower depth, the cached copy is refreshed and its recorded depth
            // lowered, so a record first seen at depth 2 and then at depth 1 gets minDepth 1.
            if (currentDepth >= cachedObject.minDepth){
                return (DeleteFlagRecord) cachedObject.object;
            }
            unmanagedObject = (DeleteFlagRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((PrimaryKeyed) unmanagedObject).setKey(((PrimaryKeyed) realmObject).getKey());
        return unmanagedObject;
    }
}
