/*
 * Backs an IntelligentTemplate with a row in a Realm table that has two integer columns, id as the
 * primary key and pixelCount. Column indexes are looked up once into
 * IntelligentTemplateColumnInfo. A proxy gets its realm, row and column info from the per-thread
 * BaseRealm.objectContext, so callers must set that context before constructing one and clear it
 * afterwards. The JSON readers, copy, copyOrUpdate and the insert methods all find a row by id or
 * create one, then write pixelCount; createDetachedCopy goes the other way, copying a row back
 * into a plain object. Maps passed in as caches send each source object through only once per call
 * chain.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.config.app.IntelligentTemplate;

import app.feed.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;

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

/**
 * Every getter checks that the owning Realm is still valid before it reads the row through
 * proxyState, so using an object after its Realm has gone fails at the accessor.
 */
public class IntelligentTemplateRealmProxy extends IntelligentTemplate
        implements RealmObjectProxy, IntelligentTemplateRealmProxyInterface {

    /**
     * The table name here must match the strings used in the schema builder, the column lookup and
     * getSimpleClassName, so renaming the table means changing every one of them.
     */
    public static final class ClassNameHolder {
        public static final String CLASS_NAME = "IntelligentTemplate";
    }

    /**
     * Maps each field name to its column index in the stored schema. A new field needs a slot in
     * the count passed to super, a lookup in the schema constructor and a line in copy(ColumnInfo,
     * ColumnInfo).
     */
    public static final class IntelligentTemplateColumnInfo extends ColumnInfo {
        public long idIndex;
        public long pixelCountIndex;

        /**
         * Looks up the IntelligentTemplate object schema and records the index of each column
         * under the same field name; the count of 2 given to super matches the two columns added.
         */
        public IntelligentTemplateColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("IntelligentTemplate");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.pixelCountIndex = addColumnDetails("pixelCount", "pixelCount", objectSchemaInfo);
        }

        /**
         * The base constructor copies its own state first, then copy(src, this) carries over this
         * class's two indexes; src must be an IntelligentTemplateColumnInfo or that cast fails.
         */
        public IntelligentTemplateColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new IntelligentTemplateColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast, so passing any other ColumnInfo subtype throws
         * ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final IntelligentTemplateColumnInfo src = (IntelligentTemplateColumnInfo) rawSrc;
            final IntelligentTemplateColumnInfo dst = (IntelligentTemplateColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.pixelCountIndex = src.pixelCountIndex;
        }
    }

    /**
     * Both fields stay null until injectDependencies runs, and every accessor dereferences them.
     */
    public IntelligentTemplateColumnInfo columnInfo;
    public ProxyState<IntelligentTemplate> proxyState;
    /**
     * Built once when the class loads, by createExpectedObjectSchema.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    /**
     * proxyState must already be set when this body runs or the call throws NullPointerException;
     * the field has no initializer, so a value assigned by injectDependencies during superclass
     * construction survives.
     */
    public IntelligentTemplateRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectDependencies() {
        // Returning early on a second call keeps the realm and row from the first call.
        if (this.proxyState != null) {
            return;
        }
        // These values are whatever the caller stored with objectContext.set on this thread, so
        // this has to run between set and clear.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (IntelligentTemplateColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<IntelligentTemplate>(this);
        this.proxyState.setRealm(context.getRealm());
        this.proxyState.setRow(context.getRow());
        this.proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        this.proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$id() {
        proxyState.getRealm().checkIfValid();
        // The column stores a long, which is narrowed to int here; a stored value outside int
        // range would wrap around.
        return (int) proxyState.getRow().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // While the object is being built, the key has already been fixed by createObject, so the
        // write is ignored; once construction is finished, any attempt to change the key throws
        // after the validity check.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public int realmGet$pixelCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.pixelCountIndex);
    }

    @Override
    public void realmSet$pixelCount(int value) {
        // During construction the value is written only when acceptDefaultValue is set, and it
        // goes through the row's table rather than through the row itself; after construction it
        // is a plain checked row write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.pixelCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.pixelCountIndex, value);
    }

    /**
     * The property count 2 passed to the builder must equal the number of columns added below.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("IntelligentTemplate", 2, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("pixelCount", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static IntelligentTemplateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new IntelligentTemplateColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "IntelligentTemplate";
    }

    /**
     * With update true and a non-null id, looks for an existing row with that key; if one is
     * found, the result is a proxy over it. Otherwise a new object is created, which requires the
     * id key to be present. pixelCount is then set if present, a JSON null for it throws, and if
     * it is absent the created value is kept. Example: {"id":5,"pixelCount":12} with row 5
     * existing gives a proxy over row 5 with pixelCount set to 12.
     */
    @SuppressWarnings("cast")
    public static IntelligentTemplate createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        IntelligentTemplate obj = null;
        if (update) {
            Table table = realm.getTable(IntelligentTemplate.class);
            IntelligentTemplateColumnInfo columnInfo = (IntelligentTemplateColumnInfo) realm.getSchema().getColumnInfo(IntelligentTemplate.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key, so an absent id skips this lookup
            // and is caught by the has("id") check below.
            if (!json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is cleared in finally, so a failing constructor cannot leave this
                // row behind for the next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.i(rowIndex), realm.getSchema().getColumnInfo(IntelligentTemplate.class), false, Collections.<String> emptyList());
                    obj = new IntelligentTemplateRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = realm.createObject(IntelligentTemplate.class, null, true, excludeFields);
            } else {
                obj = realm.createObject(IntelligentTemplate.class, json.getInt("id"), true, excludeFields);
            }
        }
        if (json.has("pixelCount")) {
            if (json.isNull("pixelCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pixelCount' to null.");
            } else {
                ((IntelligentTemplateRealmProxyInterface) obj).realmSet$pixelCount((int) json.getInt("pixelCount"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a plain IntelligentTemplate, skipping unknown names, and only
     * then copies it into the Realm. The id check runs after the whole object has been read, so
     * {"pixelCount":3} is consumed completely before it throws.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static IntelligentTemplate createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        IntelligentTemplate obj = new IntelligentTemplate();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null is skipped before throwing, so the reader has moved past the value that
                // caused the error.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((IntelligentTemplateRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("pixelCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pixelCount' to null.");
                } else {
                    ((IntelligentTemplateRealmProxyInterface) obj).realmSet$pixelCount((int) reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Nothing is written to the Realm until this line; up to here obj is a plain object.
        return realm.copyToRealm(obj);
    }

    /**
     * An object already managed at the same Realm path comes back unchanged, and one managed on
     * another thread throws. The cache is checked next, so a source reached twice maps to a single
     * managed object. With update true, an existing row with the same id is wrapped and refreshed
     * by update; otherwise copy creates a new row.
     */
    public static IntelligentTemplate copyOrUpdate(Realm realm, IntelligentTemplate object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.getProxyState().getRealm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).getProxyState().getRealm();
                // The thread check comes before the path check, so even an object from the same
                // file that belongs to another thread is rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread but a different path falls through, and the object is copied as new.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (IntelligentTemplate) cachedRealmObject;
        }
        IntelligentTemplate realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(IntelligentTemplate.class);
            IntelligentTemplateColumnInfo columnInfo = (IntelligentTemplateColumnInfo) realm.getSchema().getColumnInfo(IntelligentTemplate.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.b(pkColumnIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                // No row has this key, so the work falls to copy, which is passed the original
                // update flag.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.i(rowIndex), realm.getSchema().getColumnInfo(IntelligentTemplate.class), false, Collections.<String> emptyList());
                    realmObject = new IntelligentTemplateRealmProxy();
                    // The proxy is cached before update runs, so any path that leads back to this
                    // source finds the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the source's id and caches it before copying fields, so later lookups
     * for the same source resolve to this object. Only pixelCount is copied afterwards, because
     * the id is fixed when the row is created.
     */
    public static IntelligentTemplate copy(Realm realm, IntelligentTemplate newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (IntelligentTemplate) cachedRealmObject;
        }
        IntelligentTemplate realmObject = realm.createObject(IntelligentTemplate.class, ((IntelligentTemplateRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((IntelligentTemplateRealmProxyInterface) realmObject).realmSet$pixelCount(((IntelligentTemplateRealmProxyInterface) newObject).realmGet$pixelCount());
        return realmObject;
    }

    /**
     * Writes straight to the table through its native pointer without building proxies, and
     * returns the row index. An object already managed at this Realm's path returns its existing
     * row index. Otherwise the id is looked up; a new row is created when no row has it, and
     * pixelCount is then written to the row that was found or created.
     */
    public static long insert(Realm realm, IntelligentTemplate object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(IntelligentTemplate.class);
        long tableNativePtr = table.getNativePtr();
        IntelligentTemplateColumnInfo columnInfo = (IntelligentTemplateColumnInfo) realm.getSchema().getColumnInfo(IntelligentTemplate.class);
        long pkColumnIndex = columnInfo.idIndex;
        // The value is autoboxed from the int getter, so it is never null and the lookup below
        // always runs.
        Integer primaryKeyValue = ((IntelligentTemplateRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$id());
        } else {
            // a row with this primary key already exists
            Table.a(primaryKeyValue);
        }
        // The row is recorded in the cache before its fields are written, matching the order used
        // in copy.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.pixelCountIndex, rowIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$pixelCount(), false);
        return rowIndex;
    }

    /**
     * The table, pointer and column info are resolved once for the whole batch. Objects already in
     * the cache are skipped, so a duplicate in the iterator is written once; each remaining object
     * goes through the same steps as insert.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(IntelligentTemplate.class);
        long tableNativePtr = table.getNativePtr();
        IntelligentTemplateColumnInfo columnInfo = (IntelligentTemplateColumnInfo) realm.getSchema().getColumnInfo(IntelligentTemplate.class);
        long pkColumnIndex = columnInfo.idIndex;
        IntelligentTemplate object = null;
        while (objects.hasNext()) {
            object = (IntelligentTemplate) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                        && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().getRow().getIndex());
                    continue;
                }
                Integer primaryKeyValue = ((IntelligentTemplateRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$id());
                } else {
                    // a row with this primary key already exists
                    Table.a(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.pixelCountIndex, rowIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$pixelCount(), false);
            }
        }
    }

    /**
     * Differs from insert only when a row with the id already exists: that row is reused and
     * overwritten. Example: id 7 already stored at row 3 means rowIndex stays 3 and pixelCount at
     * row 3 is replaced.
     */
    public static long insertOrUpdate(Realm realm, IntelligentTemplate object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(IntelligentTemplate.class);
        long tableNativePtr = table.getNativePtr();
        IntelligentTemplateColumnInfo columnInfo = (IntelligentTemplateColumnInfo) realm.getSchema().getColumnInfo(IntelligentTemplate.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((IntelligentTemplateRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.pixelCountIndex, rowIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$pixelCount(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Setup happens once, cached objects are skipped, and an
     * existing row for an id is overwritten rather than replaced.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(IntelligentTemplate.class);
        long tableNativePtr = table.getNativePtr();
        IntelligentTemplateColumnInfo columnInfo = (IntelligentTemplateColumnInfo) realm.getSchema().getColumnInfo(IntelligentTemplate.class);
        long pkColumnIndex = columnInfo.idIndex;
        IntelligentTemplate object = null;
        while (objects.hasNext()) {
            object = (IntelligentTemplate) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                        && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().getRow().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((IntelligentTemplateRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.pixelCountIndex, rowIndex, ((IntelligentTemplateRealmProxyInterface) object).realmGet$pixelCount(), false);
            }
        }
    }

    /**
     * Returns null past maxDepth or for null input. The cache keeps the shallowest depth at which
     * each object was reached. Example: first copied at depth 2 and then reached at depth 1; since
     * 1 < 2, the same plain instance has its fields rewritten and minDepth becomes 1. Reaching it
     * at depth 2 or deeper reuses it as it is.
     */
    public static IntelligentTemplate createDetachedCopy(IntelligentTemplate realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        IntelligentTemplate unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new IntelligentTemplate();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (IntelligentTemplate) cachedObject.object;
            }
            unmanagedObject = (IntelligentTemplate) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((IntelligentTemplateRealmProxyInterface) unmanagedObject).realmSet$id(((IntelligentTemplateRealmProxyInterface) realmObject).realmGet$id());
        ((IntelligentTemplateRealmProxyInterface) unmanagedObject).realmSet$pixelCount(((IntelligentTemplateRealmProxyInterface) realmObject).realmGet$pixelCount());
        return unmanagedObject;
    }

    /**
     * Only pixelCount is copied, because id is the key used to find realmObject and cannot change.
     */
    public static IntelligentTemplate update(Realm realm, IntelligentTemplate realmObject, IntelligentTemplate newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((IntelligentTemplateRealmProxyInterface) realmObject).realmSet$pixelCount(((IntelligentTemplateRealmProxyInterface) newObject).realmGet$pixelCount());
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid gets a fixed text without its row being read,
        // since the getters would fail their validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // A valid object with id 5 and pixelCount 12 gives "IntelligentTemplate =
        // proxy[{id:5},{pixelCount:12}]".
        StringBuilder stringBuilder = new StringBuilder("IntelligentTemplate = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pixelCount:");
        stringBuilder.append(realmGet$pixelCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
