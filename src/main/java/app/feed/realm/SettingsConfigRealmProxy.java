/*
 * Backs a SettingsConfig that lives in a Realm database: each getter and setter reads or writes
 * one native table row through column indices cached in SettingsConfigColumnInfo. The static
 * helpers move data into the Realm. copyOrUpdate either rebinds to an existing row keyed by the
 * integer id and calls updateFields, or creates a row through copy. The JSON methods build or
 * update objects from a JSONObject or a JsonReader, and the insert family writes rows straight
 * through native table calls without building proxies. Every recursive helper passes one identity
 * cache, so each source object is written once and cycles end. A proxy takes its realm, row and
 * column info from the thread-local BaseRealm.objectContext, which callers set before constructing
 * it and clear afterwards.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.config.app.AdditionalSetting;
import com.by.butter.camera.entity.config.app.IconMuseum;
import com.by.butter.camera.entity.config.app.SettingsConfig;

import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;
import app.support.outline.util.RealmUtils;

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

public class SettingsConfigRealmProxy extends SettingsConfig
    implements RealmObjectProxy, SettingsConfigRealmInterface {

    /**
     * Maps each persisted field to its native column index. The indices are resolved by field name
     * from the schema, so a renamed field must be renamed in the schema description too.
     */
    public static final class SettingsConfigColumnInfo extends ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long iconMuseumIndex;
        public long additionalSettingIndex;

        /**
         * Looks up the "SettingsConfig" object schema and registers one column per field. super(4)
         * sizes the storage for these four entries, so adding a field means raising this count as
         * well.
         */
        public SettingsConfigColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SettingsConfig");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.iconMuseumIndex = addColumnDetails("iconMuseum", "iconMuseum", objectSchemaInfo);
            this.additionalSettingIndex = addColumnDetails("additionalSetting", "additionalSetting", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info. The superclass handles the mutable flag, then
         * copy(src, this) transfers the four indices.
         */
        public SettingsConfigColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SettingsConfigColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to SettingsConfigColumnInfo, so passing column info of any other
         * model class throws ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SettingsConfigColumnInfo src = (SettingsConfigColumnInfo) rawSrc;
            final SettingsConfigColumnInfo dst = (SettingsConfigColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.iconMuseumIndex = src.iconMuseumIndex;
            dst.additionalSettingIndex = src.additionalSettingIndex;
        }
    }

    public static final class SettingsConfigConstants {
        /**
         * This name is also used by getSimpleClassName and by the schema builder below, and all
         * three must stay identical.
         */
        public static final String className = "SettingsConfig";
    }

    /**
     * Built once when the class loads, and returned unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Filled by injectProxyState from the thread-local object context, and used by every getter
     * and setter to find its column.
     */
    public SettingsConfigColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the construction flag, acceptDefaultValue and excludeFields, all
     * of which the setters consult.
     */
    public ProxyState<SettingsConfig> proxyState;
    /**
     * Caches the wrapper around the native list, so repeated calls to realmGet$additionalSetting
     * return the same RealmList instance.
     */
    public RealmList<AdditionalSetting> additionalSettingList;

    public SettingsConfigRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs only once per proxy; the null check makes later calls no-ops. It reads whatever the
     * caller placed in BaseRealm.objectContext, so the context must be set before the proxy is
     * built, as copyOrUpdate and createOrUpdateUsingJsonObject do inside their try blocks.
     */
    @Override
    public void injectProxyState() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (SettingsConfigColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // Nothing to do while the object is under construction
        } else {
            throw RealmUtils.primaryKeyException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public IconMuseum realmGet$iconMuseum() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.iconMuseumIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(IconMuseum.class, proxyState.getRow$realm().getLink(columnInfo.iconMuseumIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$iconMuseum(IconMuseum value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            RealmModel iconMuseum = (RealmModel) value;
            if (proxyState.getExcludeFields$realm().contains("iconMuseum")) {
                return;
            }
            if (value != null) {
                iconMuseum = RealmObjectUtils.isManaged(iconMuseum) ? iconMuseum : ((Realm) proxyState.getRealm$realm()).copyToRealm(iconMuseum);
            }
            Row row = proxyState.getRow$realm();
            if (iconMuseum == null) {
                row.nullifyLink(columnInfo.iconMuseumIndex);
            } else {
                proxyState.checkValidObject(iconMuseum);
                // The linked row index comes from the now-managed object, and the trailing true
                // marks this as a default-value write.
                row.getTable().setLink(columnInfo.iconMuseumIndex, row.getIndex(), RealmUtils.rowIndexOf((RealmObjectProxy) iconMuseum), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.iconMuseumIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.iconMuseumIndex, ((RealmObjectProxy) value).getProxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public RealmList<AdditionalSetting> realmGet$additionalSetting() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (additionalSettingList != null) {
            return additionalSettingList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.additionalSettingIndex);
            additionalSettingList = new RealmList<AdditionalSetting>(AdditionalSetting.class, osList, proxyState.getRealm$realm());
            return additionalSettingList;
        }
    }

    @Override
    public void realmSet$additionalSetting(RealmList<AdditionalSetting> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            if (proxyState.getExcludeFields$realm().contains("additionalSetting")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<AdditionalSetting> original = value;
                value = new RealmList<AdditionalSetting>();
                for (AdditionalSetting item : original) {
                    if (item == null || RealmObjectUtils.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Shared by both states. A null value clears the stored list and returns. For example, 3
        // stored links and a 3-item value overwrite the links in place, while a 2-item value
        // clears all 3 and appends 2.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.additionalSettingIndex);
        // The equal-size branch reuses the existing link slots by index instead of removing and
        // re-adding them.
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are updated element by element.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element must be a valid managed object of this realm before its row index
                // can be read through the RealmObjectProxy cast.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise, remove all links and add the new objects to the list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).getProxyState().getRow$realm().getIndex());
            }
        }
    }

    public static String getSimpleClassName() {
        return "SettingsConfig";
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return SCHEMA_INFO;
    }

    public static SettingsConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SettingsConfigColumnInfo(schemaInfo);
    }

    /**
     * Creates a new row that carries newObject's id, then fills the remaining fields through the
     * managed setters. Linked objects come either from the cache or from a recursive copyOrUpdate
     * with the same update flag.
     */
    public static SettingsConfig copy(Realm realm, SettingsConfig newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source object that was already copied earlier in this operation returns its existing
        // proxy instead of creating a second row.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (SettingsConfig) realmObjectProxy;
        }

        SettingsConfig realmObject = realm.createObjectInternal(SettingsConfig.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        // The new proxy is registered before any children are visited, so a cycle that leads back
        // to newObject resolves to this proxy and does not recurse forever.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.realmSet$name(newObject.realmGet$name());

        IconMuseum iconMuseumObj = newObject.realmGet$iconMuseum();
        if (iconMuseumObj == null) {
            realmObject.realmSet$iconMuseum(null);
        } else {
            IconMuseum cacheiconMuseum = (IconMuseum) cache.get(iconMuseumObj);
            if (cacheiconMuseum != null) {
                realmObject.realmSet$iconMuseum(cacheiconMuseum);
            } else {
                realmObject.realmSet$iconMuseum(IconMuseumRealmProxy.copyOrUpdate(realm, iconMuseumObj, update, cache));
            }
        }

        RealmList<AdditionalSetting> additionalSettingList = newObject.realmGet$additionalSetting();
        // A null source list leaves the new row's list untouched. Otherwise the list is cleared
        // and refilled in source order, with cached copies reused for shared items.
        if (additionalSettingList != null) {
            RealmList<AdditionalSetting> additionalSettingRealmList = realmObject.realmGet$additionalSetting();
            additionalSettingRealmList.clear();
            for (int i = 0; i < additionalSettingList.size(); i++) {
                AdditionalSetting additionalSettingItem = additionalSettingList.get(i);
                AdditionalSetting cacheadditionalSetting = (AdditionalSetting) cache.get(additionalSettingItem);
                if (cacheadditionalSetting != null) {
                    additionalSettingRealmList.add(cacheadditionalSetting);
                } else {
                    additionalSettingRealmList.add(AdditionalSettingRealmProxy.copyOrUpdate(realm, additionalSettingItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Returns the object unchanged when it is already managed by a realm with the same path. A
     * managed object from another thread's realm throws. With update set, the id is looked up: a
     * match binds a proxy to the existing row and calls updateFields. No match turns canUpdate off
     * and falls back to copy. For example, with id 5 at row 12, row 12 is updated; with no row for
     * id 5, a new row is created.
     */
    public static SettingsConfig copyOrUpdate(Realm realm, SettingsConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = ((RealmObjectProxy) realmObjectProxy).getProxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy realmObjectProxy = cache.get(object);
        SettingsConfig realmObject = null;
        boolean canUpdate = update;
        // A cache hit means this source object was already handled in the current operation, so
        // its result is reused.
        if (realmObjectProxy != null) {
            return (SettingsConfig) realmObjectProxy;
        } else if (canUpdate) {
            Table table = realm.getTable(SettingsConfig.class);
            long pkColumnIndex = ((SettingsConfigColumnInfo) realm.getSchema().getColumnInfo(SettingsConfig.class)).idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                // The finally block clears the thread-local context even if proxy construction
                // throws, so a later proxy cannot pick up this row by mistake.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SettingsConfig.class), false, Collections.<String>emptyList());
                    realmObject = new SettingsConfigRealmProxy();
                    // The cache entry is added before updateFields recurses, which keeps cyclic
                    // references pointing at this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        return canUpdate ? updateFields(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Makes an unmanaged copy that stops at maxDepth. The cache records the depth at which each
     * managed object was first copied. A repeat visit at the same or greater depth reuses the
     * earlier copy. A shallower visit refills that same instance, so its links are copied to more
     * levels. For example, with maxDepth 2, an object first reached at depth 2 has a null list;
     * reached again at depth 0, it is refilled and its list is copied.
     */
    public static SettingsConfig createDetachedCopy(SettingsConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth beyond the limit, or a null link from the parent, yields null, which leaves the
        // parent's field empty.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SettingsConfig unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SettingsConfig();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // minDepth holds the shallowest depth filled so far; only a shallower visit needs to
            // redo the copy.
            if (currentDepth >= cachedObject.minDepth) {
                return (SettingsConfig) cachedObject.object;
            }
            unmanagedObject = (SettingsConfig) cachedObject.object;
            // Lowering minDepth first means that later visits at this depth or deeper will reuse
            // this instance.
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());

        // Deep copy of iconMuseum
        unmanagedObject.realmSet$iconMuseum(IconMuseumRealmProxy.createDetachedCopy(realmObject.realmGet$iconMuseum(), currentDepth + 1, maxDepth, cache));

        // Deep copy of additionalSetting
        if (currentDepth == maxDepth) {
            // At maxDepth the list is set to null rather than to an empty list. The iconMuseum
            // call above also returns null at this depth, because currentDepth + 1 exceeds
            // maxDepth.
            unmanagedObject.realmSet$additionalSetting(null);
        } else {
            RealmList<AdditionalSetting> managedadditionalSettingList = realmObject.realmGet$additionalSetting();
            RealmList<AdditionalSetting> unmanagedadditionalSettingList = new RealmList<AdditionalSetting>();
            // The unmanaged list is attached before it is filled, so a cyclic visit during the
            // loop sees the same list instance.
            unmanagedObject.realmSet$additionalSetting(unmanagedadditionalSettingList);
            int nextDepth = currentDepth + 1;
            int size = managedadditionalSettingList.size();
            for (int i = 0; i < size; i++) {
                AdditionalSetting item = AdditionalSettingRealmProxy.createDetachedCopy(managedadditionalSettingList.get(i), nextDepth, maxDepth, cache);
                unmanagedadditionalSettingList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every field except the primary key on an already-managed row. Nested objects go
     * through copyOrUpdate with update forced to true, so their rows are matched by key as well. A
     * null source link clears the link. A null source list empties the stored list, because clear
     * runs before the null check.
     */
    public static SettingsConfig updateFields(Realm realm, SettingsConfig realmObject, SettingsConfig newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$name(newObject.realmGet$name());

        IconMuseum iconMuseumObj = newObject.realmGet$iconMuseum();
        if (iconMuseumObj == null) {
            realmObject.realmSet$iconMuseum(null);
        } else {
            IconMuseum cacheiconMuseum = (IconMuseum) cache.get(iconMuseumObj);
            if (cacheiconMuseum != null) {
                realmObject.realmSet$iconMuseum(cacheiconMuseum);
            } else {
                realmObject.realmSet$iconMuseum(IconMuseumRealmProxy.copyOrUpdate(realm, iconMuseumObj, true, cache));
            }
        }

        RealmList<AdditionalSetting> additionalSettingList = newObject.realmGet$additionalSetting();
        RealmList<AdditionalSetting> additionalSettingRealmList = realmObject.realmGet$additionalSetting();
        // Equal sizes are handled by set(i, ...) on each slot. Any other size, including a null
        // source, clears the list and appends the items in order.
        if (additionalSettingList != null && additionalSettingList.size() == additionalSettingRealmList.size()) {
            // Lists of equal length are updated element by element.
            int objects = additionalSettingList.size();
            for (int i = 0; i < objects; i++) {
                AdditionalSetting additionalSettingItem = additionalSettingList.get(i);
                AdditionalSetting cacheadditionalSetting = (AdditionalSetting) cache.get(additionalSettingItem);
                if (cacheadditionalSetting != null) {
                    additionalSettingRealmList.set(i, cacheadditionalSetting);
                } else {
                    additionalSettingRealmList.set(i, AdditionalSettingRealmProxy.copyOrUpdate(realm, additionalSettingItem, true, cache));
                }
            }
        } else {
            // Otherwise, remove all links and add the new objects to the list.
            additionalSettingRealmList.clear();
            if (additionalSettingList != null) {
                for (int i = 0; i < additionalSettingList.size(); i++) {
                    AdditionalSetting additionalSettingItem = additionalSettingList.get(i);
                    AdditionalSetting cacheadditionalSetting = (AdditionalSetting) cache.get(additionalSettingItem);
                    if (cacheadditionalSetting != null) {
                        additionalSettingRealmList.add(cacheadditionalSetting);
                    } else {
                        additionalSettingRealmList.add(AdditionalSettingRealmProxy.copyOrUpdate(realm, additionalSettingItem, true, cache));
                    }
                }
            }
        }

        return realmObject;
    }

    /**
     * With update set and a non-null id, the row holding that id is reused. Otherwise a new row is
     * created, which requires an "id" key; a JSON null id passes a null key to
     * createObjectInternal. Only the keys present in the JSON are then applied, so absent fields
     * keep their stored or default values.
     */
    public static SettingsConfig createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(2);
        SettingsConfigRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(SettingsConfig.class);
            long pkColumnIndex = ((SettingsConfigColumnInfo) realm.getSchema().getColumnInfo(SettingsConfig.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup, so the new-row branch below handles it.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SettingsConfig.class), false, Collections.<String>emptyList());
                    obj = new SettingsConfigRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Link fields present in the JSON are excluded from the construction defaults, because
            // the JSON values are written right after.
            if (json.has("iconMuseum")) {
                excludeFields.add("iconMuseum");
            }
            if (json.has("additionalSetting")) {
                excludeFields.add("additionalSetting");
            }
            // The key check runs only when no existing row was found, so an update that matched a
            // row has already passed it.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // Passes a null primary key when the JSON id is explicitly null.
                obj = (SettingsConfigRealmProxy) realm.createObjectInternal(SettingsConfig.class, null, true, excludeFields);
            } else {
                obj = (SettingsConfigRealmProxy) realm.createObjectInternal(SettingsConfig.class, json.getInt("id"), true, excludeFields);
            }
        }

        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("iconMuseum")) {
            if (json.isNull("iconMuseum")) {
                obj.realmSet$iconMuseum(null);
            } else {
                IconMuseum iconMuseumObj = IconMuseumRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("iconMuseum"), update);
                obj.realmSet$iconMuseum(iconMuseumObj);
            }
        }
        if (json.has("additionalSetting")) {
            if (json.isNull("additionalSetting")) {
                obj.realmSet$additionalSetting(null);
            } else {
                // The stored list is cleared first, so the JSON array replaces it rather than
                // extending it. Each element is created or updated with the same update flag and
                // appended in array order.
                obj.realmGet$additionalSetting().clear();
                JSONArray array = json.getJSONArray("additionalSetting");
                for (int i = 0; i < array.length(); i++) {
                    AdditionalSetting item = AdditionalSettingRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$additionalSetting().add(item);
                }
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static SettingsConfig createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        final SettingsConfig obj = new SettingsConfig();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipAndFail consumes the null value before building the exception, so the
                    // reader is not left in the middle of a value.
                    throw RealmUtils.skipAndFail(reader, "Trying to set non-nullable field 'id' to null.");
                }
                obj.realmSet$id(reader.nextInt());
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("iconMuseum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$iconMuseum(null);
                } else {
                    obj.realmSet$iconMuseum(IconMuseumRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("additionalSetting")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$additionalSetting(null);
                } else {
                    // A fresh list is attached first, then each array element is parsed in order
                    // and appended through the getter.
                    obj.realmSet$additionalSetting(new RealmList<AdditionalSetting>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AdditionalSetting item = AdditionalSettingRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$additionalSetting().add(item);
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
        // The finished object is unmanaged until this call, which writes it and its links into the
        // realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes a row and its links without building proxies, and returns the new row index. An
     * object already managed by a realm with this path returns its current row index. An id that
     * already exists throws a duplicate primary key exception. The cache maps each inserted object
     * to its row, so an object shared between parents is inserted once.
     */
    public static long insert(Realm realm, SettingsConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm$realm() != null && RealmUtils.realmPathOf(proxy).equals(realm.getPath())) {
                return RealmUtils.rowIndexOf(proxy);
            }
        }
        Table table = realm.getTable(SettingsConfig.class);
        long tableNativePtr = table.getNativePtr();
        SettingsConfigColumnInfo columnInfo = (SettingsConfigColumnInfo) realm.getSchema().getColumnInfo(SettingsConfig.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the links are inserted, so a cycle back to this object reuses its row
        // index.
        cache.put(object, rowIndex);

        String realmGet$name = object.realmGet$name();
        // A null name is simply not written, so the new row keeps its column default.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }

        IconMuseum iconMuseumObj = object.realmGet$iconMuseum();
        if (iconMuseumObj != null) {
            // A linked object already inserted in this batch is linked by its cached row index;
            // otherwise it is inserted recursively first.
            Long cacheiconMuseum = cache.get(iconMuseumObj);
            if (cacheiconMuseum == null) {
                cacheiconMuseum = IconMuseumRealmProxy.insert(realm, iconMuseumObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.iconMuseumIndex, rowIndex, cacheiconMuseum, false);
        }

        RealmList<AdditionalSetting> additionalSettingList = object.realmGet$additionalSetting();
        if (additionalSettingList != null) {
            // The OsList is bound to the new row's list column, and items are appended in source
            // order, with nulls not expected.
            OsList additionalSettingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.additionalSettingIndex);
            for (AdditionalSetting additionalSettingItem : additionalSettingList) {
                Long cacheItemIndex = cache.get(additionalSettingItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = AdditionalSettingRealmProxy.insert(realm, additionalSettingItem, cache);
                }
                additionalSettingOsList.addRow(cacheItemIndex.longValue());
            }
        }
        return rowIndex;
    }

    /**
     * Resolves the table and column indices once for the whole batch. Objects already in the
     * cache, for example those inserted as a child of an earlier element, are skipped. Managed
     * objects from the same realm path are recorded with their existing row index. Each other
     * object follows the same rules as insert, including the duplicate-key error.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SettingsConfig.class);
        long tableNativePtr = table.getNativePtr();
        SettingsConfigColumnInfo columnInfo = (SettingsConfigColumnInfo) realm.getSchema().getColumnInfo(SettingsConfig.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            SettingsConfig object = (SettingsConfig) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.getProxyState().getRealm$realm() != null && RealmUtils.realmPathOf(proxy).equals(realm.getPath())) {
                    cache.put(object, proxy.getProxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);

            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }

            IconMuseum iconMuseumObj = object.realmGet$iconMuseum();
            if (iconMuseumObj != null) {
                Long cacheiconMuseum = cache.get(iconMuseumObj);
                if (cacheiconMuseum == null) {
                    cacheiconMuseum = IconMuseumRealmProxy.insert(realm, iconMuseumObj, cache);
                }
                // Uses table.setLink with the unboxed row index, which writes the same link as
                // nativeSetLink in insert.
                table.setLink(columnInfo.iconMuseumIndex, rowIndex, cacheiconMuseum.longValue(), false);
            }

            RealmList<AdditionalSetting> additionalSettingList = object.realmGet$additionalSetting();
            if (additionalSettingList != null) {
                OsList additionalSettingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.additionalSettingIndex);
                for (AdditionalSetting additionalSettingItem : additionalSettingList) {
                    Long cacheItemIndex = cache.get(additionalSettingItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = AdditionalSettingRealmProxy.insert(realm, additionalSettingItem, cache);
                    }
                    additionalSettingOsList.addRow(cacheItemIndex.longValue());
                }
            }
        }
    }

    /**
     * Works like insert, except that an existing row with the same id is reused instead of raising
     * an error. Every field is then written, so a null name sets the column to null and a null
     * link clears the stored link.
     */
    public static long insertOrUpdate(Realm realm, SettingsConfig object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm$realm() != null && RealmUtils.realmPathOf(proxy).equals(realm.getPath())) {
                return RealmUtils.rowIndexOf(proxy);
            }
        }
        Table table = realm.getTable(SettingsConfig.class);
        long tableNativePtr = table.getNativePtr();
        SettingsConfigColumnInfo columnInfo = (SettingsConfigColumnInfo) realm.getSchema().getColumnInfo(SettingsConfig.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);

        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Unlike insert, a null name is written explicitly, because the reused row may already
            // hold a value.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }

        IconMuseum iconMuseumObj = object.realmGet$iconMuseum();
        if (iconMuseumObj != null) {
            Long cacheiconMuseum = cache.get(iconMuseumObj);
            if (cacheiconMuseum == null) {
                cacheiconMuseum = IconMuseumRealmProxy.insertOrUpdate(realm, iconMuseumObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.iconMuseumIndex, rowIndex, cacheiconMuseum, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.iconMuseumIndex, rowIndex);
        }

        // Created for every row, because the stored list is always rewritten here. With equal
        // sizes the slots are overwritten by index; otherwise, including a null source list, all
        // links are removed and the source items appended.
        OsList additionalSettingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.additionalSettingIndex);
        RealmList<AdditionalSetting> additionalSettingList = object.realmGet$additionalSetting();
        if (additionalSettingList != null && additionalSettingList.size() == additionalSettingOsList.size()) {
            // Lists of equal length are updated element by element.
            int objectCount = additionalSettingList.size();
            for (int i = 0; i < objectCount; i++) {
                AdditionalSetting additionalSettingItem = additionalSettingList.get(i);
                Long cacheItemIndex = cache.get(additionalSettingItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = AdditionalSettingRealmProxy.insertOrUpdate(realm, additionalSettingItem, cache);
                }
                additionalSettingOsList.setRow(i, cacheItemIndex);
            }
        } else {
            // Otherwise, remove all links and add the new objects to the list.
            additionalSettingOsList.removeAll();
            if (additionalSettingList != null) {
                for (AdditionalSetting additionalSettingItem : additionalSettingList) {
                    Long cacheItemIndex = cache.get(additionalSettingItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = AdditionalSettingRealmProxy.insertOrUpdate(realm, additionalSettingItem, cache);
                    }
                    additionalSettingOsList.addRow(cacheItemIndex.longValue());
                }
            }
        }
        return rowIndex;
    }

    /**
     * Applies the insertOrUpdate rules to each object of the iterator, skipping cached objects and
     * recording managed same-path objects by their current row. Table and column lookups are done
     * once for the whole batch.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SettingsConfig.class);
        long tableNativePtr = table.getNativePtr();
        SettingsConfigColumnInfo columnInfo = (SettingsConfigColumnInfo) realm.getSchema().getColumnInfo(SettingsConfig.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            SettingsConfig object = (SettingsConfig) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.getProxyState().getRealm$realm() != null && RealmUtils.realmPathOf(proxy).equals(realm.getPath())) {
                    cache.put(object, proxy.getProxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);

            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }

            IconMuseum iconMuseumObj = object.realmGet$iconMuseum();
            if (iconMuseumObj != null) {
                Long cacheiconMuseum = cache.get(iconMuseumObj);
                if (cacheiconMuseum == null) {
                    cacheiconMuseum = IconMuseumRealmProxy.insertOrUpdate(realm, iconMuseumObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.iconMuseumIndex, rowIndex, cacheiconMuseum, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.iconMuseumIndex, rowIndex);
            }

            // Same list handling as insertOrUpdate. For example, a source list of 2 items against
            // 4 stored links removes all 4 and appends 2.
            OsList additionalSettingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.additionalSettingIndex);
            RealmList<AdditionalSetting> additionalSettingList = object.realmGet$additionalSetting();
            if (additionalSettingList != null && additionalSettingList.size() == additionalSettingOsList.size()) {
                // Lists of equal length are updated element by element.
                int objectCount = additionalSettingList.size();
                for (int i = 0; i < objectCount; i++) {
                    AdditionalSetting additionalSettingItem = additionalSettingList.get(i);
                    Long cacheItemIndex = cache.get(additionalSettingItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = AdditionalSettingRealmProxy.insertOrUpdate(realm, additionalSettingItem, cache);
                    }
                    additionalSettingOsList.setRow(i, cacheItemIndex);
                }
            } else {
                // Otherwise, remove all links and add the new objects to the list.
                additionalSettingOsList.removeAll();
                if (additionalSettingList != null) {
                    for (AdditionalSetting additionalSettingItem : additionalSettingList) {
                        Long cacheItemIndex = cache.get(additionalSettingItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = AdditionalSettingRealmProxy.insertOrUpdate(realm, additionalSettingItem, cache);
                        }
                        additionalSettingOsList.addRow(cacheItemIndex.longValue());
                    }
                }
            }
        }
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the expected table: four persisted properties and no computed ones. The id is
        // an INTEGER marked as primary key, indexed and required, while name is an optional
        // STRING. The two links point at the IconMuseum and AdditionalSetting tables. The names
        // here must match those looked up by SettingsConfigColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SettingsConfig", 4, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("iconMuseum", RealmFieldType.OBJECT, "IconMuseum");
        builder.addPersistedLinkProperty("additionalSetting", RealmFieldType.LIST, "AdditionalSetting");
        return builder.build();
    }

    @Override
    public String toString() {
        // A proxy whose row or realm is no longer valid is reported as "Invalid object" instead of
        // reading from it.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmUtils.newStringBuilder("SettingsConfig = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null").append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconMuseum:");
        // The link is shown only as its type name, and the list only by its size, so the output
        // never walks into linked objects.
        stringBuilder.append(realmGet$iconMuseum() != null ? "IconMuseum" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalSetting:");
        stringBuilder.append("RealmList<AdditionalSetting>[").append(realmGet$additionalSetting().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the realm path, the table name and the row index, so it follows
        // row identity and not field values. The long index is folded by XOR of its high and low
        // halves; for example, row 5 contributes 5.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmUtils.tableNameOf(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();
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
        // An exact class check, so a plain SettingsConfig or a subclass is never equal to a proxy.
        if (SettingsConfigRealmProxy.class != o.getClass()) return false;

        SettingsConfigRealmProxy aSettingsConfig = (SettingsConfigRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSettingsConfig.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.tableNameOf(proxyState);
        String otherTableName = RealmUtils.tableNameOf(aSettingsConfig.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getIndex() == aSettingsConfig.proxyState.getRow$realm().getIndex();
    }
}
