/*
 * Maps the SearchRecommendation model onto a Realm table with an integer primary key id, two
 * nullable strings and a list of links to HotTerm rows. The static methods are the entry points.
 * The schema and column-index builders describe the table. The JSON readers and the copy,
 * copyOrUpdate and update methods turn parsed or unmanaged data into managed objects, and the
 * insert family writes rows straight through the native table pointer. createDetachedCopy reads
 * managed objects back into plain ones, and child HotTerm rows are handled by HotTermRealmProxy's
 * matching method, with the copy and insert paths sharing one cache map. A proxy instance wraps
 * one row, takes its realm, row and column indices from the per-thread object context that callers
 * set just before construction and clear in a finally block, and its getters and setters work on
 * that row.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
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

import app.camera.model.HotTerm;
import app.camera.model.SearchRecommendation;
import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;
import app.util.RealmUtils;

/**
 * Managed subclass of the model: each instance is bound to one table row, and the accessors
 * inherited from SearchRecommendation are overridden to go through that row instead of Java
 * fields.
 */
public class SearchRecommendationRealmProxy extends SearchRecommendation
        implements RealmObjectProxy, SearchRecommendationInterface {

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo,
     * so the schema description is never rebuilt per realm.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column index of each of the four persisted properties, resolved against the schema
     * that is actually open, so accessors never look a column up by name at run time.
     */
    public static final class SearchRecommendationColumnInfo extends ColumnInfo {
        /**
         * Filled either by addColumnDetails from a live schema or by copyIndices from another
         * instance; each stays a plain long index into the table.
         */
        public long idIndex;
        public long defaultQueryIndex;
        public long searchBoxPlaceholderIndex;
        public long hotTermsIndex;

        /**
         * Resolves each column in the SearchRecommendation object schema; the Java field names and
         * column names are identical here, which is why each name is passed twice.
         */
        public SearchRecommendationColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 4 matches the four properties registered below; adding a field means
            // raising this count and adding a matching addColumnDetails line.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SearchRecommendation");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.defaultQueryIndex = addColumnDetails("defaultQuery", "defaultQuery", objectSchemaInfo);
            this.searchBoxPlaceholderIndex = addColumnDetails("searchBoxPlaceholder", "searchBoxPlaceholder", objectSchemaInfo);
            this.hotTermsIndex = addColumnDetails("hotTerms", "hotTerms", objectSchemaInfo);
        }

        /**
         * Returns a new column info carrying the same indices, mutable or not as requested,
         * through the copying constructor further down.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SearchRecommendationColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be SearchRecommendationColumnInfo, or the casts throw
         * ClassCastException. All four indices are copied, so any new column needs a line here
         * too.
         */
        @Override
        public final void copyIndices(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SearchRecommendationColumnInfo src = (SearchRecommendationColumnInfo) rawSrc;
            final SearchRecommendationColumnInfo dst = (SearchRecommendationColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.defaultQueryIndex = src.defaultQueryIndex;
            dst.searchBoxPlaceholderIndex = src.searchBoxPlaceholderIndex;
            dst.hotTermsIndex = src.hotTermsIndex;
        }

        /**
         * Lets the base class copy its own state first, then copies the four indices from the
         * source onto this instance.
         */
        public SearchRecommendationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copyIndices(src, this);
        }
    }

    /**
     * Row, realm and option flags for this proxy; it stays null until injectObjectContext runs,
     * and nearly every accessor dereferences it.
     */
    public ProxyState<SearchRecommendation> proxyState;
    /**
     * Set together with proxyState from the object context and used by every accessor to find its
     * column.
     */
    public SearchRecommendationColumnInfo columnInfo;
    /**
     * Lazily created wrapper around the native link list; once getHotTerms builds it, later calls
     * return this same instance.
     */
    public RealmList<HotTerm> hotTerms;

    public SearchRecommendationRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded fields out of the
     * thread-local context. The null check makes the injection happen only once per instance, so a
     * second call cannot rebind the proxy to another row.
     */
    @Override
    public void injectObjectContext() {
        if (this.proxyState == null) {
            final BaseRealm.RealmObjectContext context = (BaseRealm.objectContext.get());
            this.columnInfo = (SearchRecommendationColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRow(context.getRow());
            this.proxyState.setRealm(context.getRealm());
            this.proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields(context.getExcludeFields());
        }
    }

    /**
     * Describes the table layout the code expects: four persisted properties and no computed ones,
     * which are the two counts given to the builder.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SearchRecommendation", 4, 0);

        // The boolean flags mark id as the primary key, indexed and required, which is why a null
        // id is rejected when creating from a JSON stream.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // Strings are neither primary key, indexed nor required, so both text columns accept null.
        builder.addPersistedProperty("defaultQuery", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("searchBoxPlaceholder", RealmFieldType.STRING, false, false, false);
        // A list column whose elements are links into the HotTerm table, not embedded values.
        builder.addPersistedLinkProperty("hotTerms", RealmFieldType.LIST, "HotTerm");

        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column indices from the schema that is actually open, as opposed to the
     * expected schema description above.
     */
    public static SearchRecommendationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SearchRecommendationColumnInfo(schemaInfo);
    }

    /**
     * Creates a managed object from a JSONObject, or with update set reuses the row whose id
     * matches and overwrites only the keys present in the JSON. Keys that are absent leave the
     * column as it was. Keys that are present but null write null, or empty the link list.
     */
    public static SearchRecommendation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Collects fields that the object-creation call must not fill with defaults because this
        // method writes them itself afterwards.
        final List<String> excludeFields = new ArrayList<>(1);
        SearchRecommendationRealmProxy obj;
        if (update) {
            final Table table = realm.getTable(SearchRecommendation.class);
            final long pkColumnIndex = ((SearchRecommendationColumnInfo) realm.getSchema().getColumnInfo(SearchRecommendation.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true for a missing key, so a JSON without id skips the
            // lookup here and is rejected further down.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // An existing row was found, so a proxy is bound to it and no new row is made;
            // createObjectInternal is skipped on this path.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set before the constructor runs, because the new proxy
                    // takes its row and realm from it; the finally clear stops a later
                    // construction on this thread from inheriting this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SearchRecommendation.class), false, Collections.<String> emptyList());
                    obj = new SearchRecommendationRealmProxy();
                } finally {
                    objectContext.clear();
                }
            } else {
                obj = null;
            }
        } else {
            obj = null;
        }
        if (obj == null) {
            // When the JSON supplies hotTerms, that list is built below, so it is marked excluded
            // here to keep creation from filling it first.
            if (json.has("hotTerms")) {
                excludeFields.add("hotTerms");
            }
            // New objects need the id key. An explicit null is passed on as a null primary key,
            // while a missing key throws IllegalArgumentException.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (SearchRecommendationRealmProxy) realm.createObjectInternal(SearchRecommendation.class, null, true, excludeFields);
                } else {
                    // The lookup above reads the id with getLong, but creation reads it with
                    // getInt, so the value must fit an int when a new row is created.
                    obj = (SearchRecommendationRealmProxy) realm.createObjectInternal(SearchRecommendation.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Each string is handled in three cases: an absent key leaves the column alone, null
        // writes null, and any other value is read with getString.
        if (json.has("defaultQuery")) {
            if (json.isNull("defaultQuery")) {
                obj.setDefaultQuery(null);
            } else {
                obj.setDefaultQuery(json.getString("defaultQuery"));
            }
        }
        if (json.has("searchBoxPlaceholder")) {
            if (json.isNull("searchBoxPlaceholder")) {
                obj.setSearchBoxPlaceholder(null);
            } else {
                obj.setSearchBoxPlaceholder(json.getString("searchBoxPlaceholder"));
            }
        }

        // A null hotTerms value goes to setHotTerms(null), which empties the link list; an array
        // replaces the list's contents entirely.
        if (json.has("hotTerms")) {
            if (json.isNull("hotTerms")) {
                obj.setHotTerms(null);
            } else {
                // Clearing first means the result holds exactly the array's items in order, for
                // example an old list [a, b, c] and the array [x] leave [x].
                obj.getHotTerms().clear();
                final JSONArray jsonArray = json.getJSONArray("hotTerms");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // Each element goes through HotTermRealmProxy with the same update flag, so
                    // with update set an existing HotTerm of the same key is reused.
                    final HotTerm item = HotTermRealmProxy.createOrUpdateUsingJsonObject(realm, jsonArray.getJSONObject(i), update);
                    obj.getHotTerms().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged SearchRecommendation and then copies it into the
     * realm in one step, so nothing is written if parsing fails partway.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static SearchRecommendation createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain model instance, not a proxy, so the setters below only fill Java fields until
        // copyToRealm runs.
        final SearchRecommendation obj = new SearchRecommendation();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("id")) {
                // A null id throws at once because the schema marks id as required.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.createReaderException(reader, "Trying to set non-nullable field 'id' to null.");
                }
                obj.realmSet$id(reader.nextInt());
                jsonHasPrimaryKey = true;
            } else if (name.equals("defaultQuery")) {
                // The reader must still consume the null token, which is why skipValue runs before
                // the field is set to null.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setDefaultQuery(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setDefaultQuery(null);
                }
            } else if (name.equals("searchBoxPlaceholder")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setSearchBoxPlaceholder(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setSearchBoxPlaceholder(null);
                }
            } else if (name.equals("hotTerms")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setHotTerms(null);
                } else {
                    obj.setHotTerms(new RealmList<HotTerm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        final HotTerm item = HotTermRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getHotTerms().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are consumed and ignored, so extra fields in the input do not break
                // parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The presence check runs only after the whole object is read, because keys may come in
        // any order.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Hands the finished unmanaged object to the realm, which creates the managed row and
        // returns the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes one object and its HotTerm links straight through the native table and returns the
     * row index. If the id already exists, that row is overwritten instead of a new one being
     * added.
     */
    public static long insert(Realm realm, SearchRecommendation object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at this path needs no write, so its own row index
        // is returned as is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmUtils.getRowIndex((RealmObjectProxy) object);
        }
        final Table table = realm.getTable(SearchRecommendation.class);
        final long tableNativePtr = table.getNativePtr();
        final SearchRecommendationColumnInfo columnInfo = (SearchRecommendationColumnInfo) realm.getSchema().getColumnInfo(SearchRecommendation.class);
        final long pkColumnIndex = columnInfo.idIndex;
        final SearchRecommendationInterface searchRecommendationInterface = (SearchRecommendationInterface) object;
        long rowIndex = Table.NO_MATCH;
        // With a null id the lookup is skipped and a new row is made with a null key.
        Integer primaryKeyValue = searchRecommendationInterface.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SearchRecommendationInterface) object).realmGet$id());
        }
        // Only when no row with this id exists is one created, which makes this an upsert rather
        // than a plain insert.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SearchRecommendationInterface) object).realmGet$id());
        }
        // Recorded before the links are written, so a HotTerm graph that leads back to this object
        // finds the row in the cache instead of inserting it again.
        cache.put(object, rowIndex);

        // Null strings are written as explicit nulls, because the row may be an existing one whose
        // old value must be overwritten.
        final String realmGetterdefaultQuery = searchRecommendationInterface.getDefaultQuery();
        if (realmGetterdefaultQuery != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultQueryIndex, rowIndex, realmGetterdefaultQuery, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultQueryIndex, rowIndex, false);
        }
        final String realmGettersearchBoxPlaceholder = searchRecommendationInterface.getSearchBoxPlaceholder();
        if (realmGettersearchBoxPlaceholder != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchBoxPlaceholderIndex, rowIndex, realmGettersearchBoxPlaceholder, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.searchBoxPlaceholderIndex, rowIndex, false);
        }

        // Native view of this row's link list, compared below with the object's list to pick
        // in-place sync or rebuild.
        OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hotTermsIndex);
        final RealmList<HotTerm> hotTermList = searchRecommendationInterface.getHotTerms();
        // Equal lengths let each slot be synced at its own index. For example, 3 stored links and
        // 3 new items give 3 in-place writes, while 2 new items against 3 stored ones force a
        // clear and 2 appends.
        if (hotTermList != null && hotTermList.size() == osList.size()) {
            int objectCount = hotTermList.size();
            HotTerm hotTermItem;
            Long cacheItemIndexhotTerms;
            // The loop body fetches the item and its cached row. The update expression inserts the
            // item if it was not cached, writes that row at index i, and advances i to the value
            // the helper returns.
            for (int i = 0; i < objectCount; i = RealmUtils.syncListItem(cacheItemIndexhotTerms == null
                    ? Long.valueOf(HotTermRealmProxy.insert(realm, hotTermItem, cache)) : cacheItemIndexhotTerms, osList, i, i, 1)) {
                hotTermItem = hotTermList.get(i);
                cacheItemIndexhotTerms = cache.get(hotTermItem);
            }
        } else {
            // Different lengths or a null list: all links are dropped, and a null list leaves the
            // list empty.
            osList.removeAll();
            if (hotTermList != null) {
                for (HotTerm hotTermItem : hotTermList) {
                    Long cacheItemIndexhotTerms = cache.get(hotTermItem);
                    if (cacheItemIndexhotTerms == null) {
                        cacheItemIndexhotTerms = HotTermRealmProxy.insert(realm, hotTermItem, cache);
                    }
                    osList.addRow(cacheItemIndexhotTerms);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the same upsert per object over an iterator, with the table and column
     * lookups done once for the whole batch.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> cache) {
        final Table table = realm.getTable(SearchRecommendation.class);
        final long tableNativePtr = table.getNativePtr();
        final SearchRecommendationColumnInfo columnInfo = (SearchRecommendationColumnInfo) realm.getSchema().getColumnInfo(SearchRecommendation.class);
        final long pkColumnIndex = columnInfo.idIndex;
        SearchRecommendationInterface object;
        while (iterator.hasNext() ) {
            object = (SearchRecommendation) iterator.next();
            // Objects already in the cache were written earlier in this batch or reached through
            // another object's links, so they are not written twice.
            if (cache.containsKey(object)) {
                continue;
            }
            // Managed objects of the same realm only have their existing row index recorded, so
            // later links to them resolve without a write.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                    && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                ((Map) cache).put(object, ((RealmObjectProxy) object).getProxyState().getRow().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            ((Map) cache).put(object, rowIndex);

            final String realmGetterdefaultQuery = object.getDefaultQuery();
            if (realmGetterdefaultQuery != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultQueryIndex, rowIndex, realmGetterdefaultQuery, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultQueryIndex, rowIndex, false);
            }
            final String realmGettersearchBoxPlaceholder = object.getSearchBoxPlaceholder();
            if (realmGettersearchBoxPlaceholder != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.searchBoxPlaceholderIndex, rowIndex, realmGettersearchBoxPlaceholder, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.searchBoxPlaceholderIndex, rowIndex, false);
            }

            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hotTermsIndex);
            final RealmList<HotTerm> hotTermList = object.getHotTerms();
            if (hotTermList != null && hotTermList.size() == osList.size()) {
                int objectCount = hotTermList.size();
                HotTerm hotTermItem;
                Long cacheItemIndexhotTerms;
                for (int i = 0; i < objectCount; i = RealmUtils.syncListItem(cacheItemIndexhotTerms == null
                        ? Long.valueOf(HotTermRealmProxy.insert(realm, hotTermItem, cache)) : cacheItemIndexhotTerms, osList, i, i, 1)) {
                    hotTermItem = hotTermList.get(i);
                    cacheItemIndexhotTerms = cache.get(hotTermItem);
                }
            } else {
                osList.removeAll();
                if (hotTermList != null) {
                    for (HotTerm hotTermItem : hotTermList) {
                        Long cacheItemIndexhotTerms = cache.get(hotTermItem);
                        if (cacheItemIndexhotTerms == null) {
                            cacheItemIndexhotTerms = HotTermRealmProxy.insert(realm, hotTermItem, cache);
                        }
                        osList.addRow(cacheItemIndexhotTerms);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but meant for new objects only. An id that already exists throws a
     * duplicate-key exception instead of overwriting the row.
     */
    public static long insertObject(Realm realm, SearchRecommendation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmUtils.getRowIndex((RealmObjectProxy) object);
        }
        final Table table = realm.getTable(SearchRecommendation.class);
        final long tableNativePtr = table.getNativePtr();
        final SearchRecommendationColumnInfo columnInfo = (SearchRecommendationColumnInfo) realm.getSchema().getColumnInfo(SearchRecommendation.class);
        final long pkColumnIndex = columnInfo.idIndex;
        final SearchRecommendationInterface searchRecommendationInterface = (SearchRecommendationInterface) object;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = searchRecommendationInterface.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SearchRecommendationInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SearchRecommendationInterface) object).realmGet$id());
        } else {
            // A match means the id is taken, so this throws rather than reusing the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);

        // The row is always new here, so null strings are simply not written and keep the column's
        // initial value.
        final String realmGetterdefaultQuery = searchRecommendationInterface.getDefaultQuery();
        if (realmGetterdefaultQuery != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultQueryIndex, rowIndex, realmGetterdefaultQuery, false);
        }
        final String realmGettersearchBoxPlaceholder = searchRecommendationInterface.getSearchBoxPlaceholder();
        if (realmGettersearchBoxPlaceholder != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchBoxPlaceholderIndex, rowIndex, realmGettersearchBoxPlaceholder, false);
        }

        // The new row's link list starts empty, so items are only appended, with no size
        // comparison or clearing as in insert.
        RealmList<HotTerm> hotTermList = searchRecommendationInterface.getHotTerms();
        if (hotTermList != null) {
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hotTermsIndex);
            for (HotTerm hotTermItem : hotTermList) {
                Long cacheItemIndexhotTerms = cache.get(hotTermItem);
                if (cacheItemIndexhotTerms == null) {
                    cacheItemIndexhotTerms = HotTermRealmProxy.insertObject(realm, hotTermItem, cache);
                }
                osList.addRow(cacheItemIndexhotTerms);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertObject: objects already cached or already managed in this realm are
     * skipped, and any other object whose id already exists throws a duplicate-key exception.
     */
    public static void insertAllIterator(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> cache) {
        final Table table = realm.getTable(SearchRecommendation.class);
        final long tableNativePtr = table.getNativePtr();
        final SearchRecommendationColumnInfo columnInfo = (SearchRecommendationColumnInfo) realm.getSchema().getColumnInfo(SearchRecommendation.class);
        final long pkColumnIndex = columnInfo.idIndex;
        SearchRecommendationInterface object;
        while (iterator.hasNext() ) {
            object = (SearchRecommendation) iterator.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null
                    && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                ((Map) cache).put(object, ((RealmObjectProxy) object).getProxyState().getRow().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SearchRecommendationInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SearchRecommendationInterface) object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            ((Map) cache).put(object, rowIndex);

            final String realmGetterdefaultQuery = object.getDefaultQuery();
            if (realmGetterdefaultQuery != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultQueryIndex, rowIndex, realmGetterdefaultQuery, false);
            }
            final String realmGettersearchBoxPlaceholder = object.getSearchBoxPlaceholder();
            if (realmGettersearchBoxPlaceholder != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.searchBoxPlaceholderIndex, rowIndex, realmGettersearchBoxPlaceholder, false);
            }

            RealmList<HotTerm> hotTermList = object.getHotTerms();
            if (hotTermList != null) {
                OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hotTermsIndex);
                for (HotTerm hotTermItem : hotTermList) {
                    Long cacheItemIndexhotTerms = cache.get(hotTermItem);
                    if (cacheItemIndexhotTerms == null) {
                        cacheItemIndexhotTerms = HotTermRealmProxy.insertObject(realm, hotTermItem, cache);
                    }
                    osList.addRow(cacheItemIndexhotTerms);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following HotTerm links down to maxDepth. The
     * cache maps each source object to its copy and the shallowest depth at which it was copied.
     */
    public static SearchRecommendation createDetachedCopy(SearchRecommendation realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit or on a null source, the caller gets null instead of a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final SearchRecommendation unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SearchRecommendation();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at this depth or shallower is reused as is. If it was
            // copied deeper, it is refilled here because a shallower visit may follow more links:
            // copied first at depth 2 with maxDepth 2, then reached at depth 1, it is copied again
            // from depth 1 and its minDepth becomes 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (SearchRecommendation) cachedObject.object;
            }
            unmanagedObject = (SearchRecommendation) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.setDefaultQuery(realmObject.getDefaultQuery());
        unmanagedObject.setSearchBoxPlaceholder(realmObject.getSearchBoxPlaceholder());
        // At the last allowed level the link list is set to null rather than emptied, so the copy
        // shows the list was not followed.
        if (currentDepth == maxDepth) {
            unmanagedObject.setHotTerms(null);
        } else {
            final RealmList<HotTerm> managed__list_hotTerms = realmObject.getHotTerms();
            final RealmList<HotTerm> unmanaged__list_hotTerms = new RealmList<HotTerm>();
            unmanagedObject.setHotTerms(unmanaged__list_hotTerms);
            final int len__list_hotTerms = managed__list_hotTerms.size();
            for (int i__list_hotTerms = 0; i__list_hotTerms < len__list_hotTerms; ++i__list_hotTerms) {
                // Children are copied one level deeper with the same cache, so an item shared by
                // two parents becomes one shared copy.
                unmanaged__list_hotTerms.add(HotTermRealmProxy.createDetachedCopy(managed__list_hotTerms.get(i__list_hotTerms), currentDepth + 1, maxDepth, cache));
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites an already managed object with the values of newObject, including its HotTerm
     * links, and returns the managed object. The primary key is left untouched.
     */
    public static SearchRecommendation update(Realm realm, SearchRecommendation realmObject, SearchRecommendation newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setDefaultQuery(newObject.getDefaultQuery());
        realmObject.setSearchBoxPlaceholder(newObject.getSearchBoxPlaceholder());
        RealmList<HotTerm> realmlist_hotTerms = newObject.getHotTerms();
        RealmList<HotTerm> managedlist_hotTerms = realmObject.getHotTerms();
        // The same size rule as insert: equal lengths replace each slot by index, otherwise the
        // list is cleared and rebuilt, and a null new list leaves it empty.
        if (realmlist_hotTerms != null && realmlist_hotTerms.size() == managedlist_hotTerms.size()) {
            int len_hotTerms = realmlist_hotTerms.size();
            for (int i_hotTerms = 0; i_hotTerms < len_hotTerms; i_hotTerms++) {
                HotTerm hotTerms_item = realmlist_hotTerms.get(i_hotTerms);
                HotTerm cache_hotTerms = (HotTerm) cache.get(hotTerms_item);
                if (cache_hotTerms != null) {
                    managedlist_hotTerms.set(i_hotTerms, cache_hotTerms);
                } else {
                    // Items not yet in the cache are copied or updated into the realm with update
                    // on, so an existing HotTerm with the same key is reused.
                    managedlist_hotTerms.set(i_hotTerms, HotTermRealmProxy.copyOrUpdate(realm, hotTerms_item, true, cache));
                }
            }
        } else {
            managedlist_hotTerms.clear();
            if (realmlist_hotTerms != null) {
                int len_hotTerms = realmlist_hotTerms.size();
                for (int i_hotTerms = 0; i_hotTerms < len_hotTerms; i_hotTerms++) {
                    HotTerm hotTerms_item = realmlist_hotTerms.get(i_hotTerms);
                    HotTerm cache_hotTerms = (HotTerm) cache.get(hotTerms_item);
                    if (cache_hotTerms != null) {
                        managedlist_hotTerms.add(cache_hotTerms);
                    } else {
                        managedlist_hotTerms.add(HotTermRealmProxy.copyOrUpdate(realm, hotTerms_item, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Creates a new managed row for newObject and fills it from the unmanaged values; if the
     * object was already copied in this operation, the earlier result is returned.
     */
    public static SearchRecommendation copy(Realm realm, SearchRecommendation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SearchRecommendation) cachedRealmObject;
        }

        // The row is created with the object's id as primary key. Creation defaults are turned
        // off, because every column is set just below.
        SearchRecommendation realmObject = realm.createObjectInternal(SearchRecommendation.class, newObject.realmGet$id(), false, Collections.<String> emptyList());
        // Cached before the children are copied, so a HotTerm path that leads back to this object
        // gets the same managed object instead of a second row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setDefaultQuery(newObject.getDefaultQuery());
        realmObject.setSearchBoxPlaceholder(newObject.getSearchBoxPlaceholder());

        RealmList<HotTerm> hotTermsList = newObject.getHotTerms();
        if (hotTermsList != null) {
            RealmList<HotTerm> hotTermsRealmList = realmObject.getHotTerms();
            hotTermsRealmList.clear();
            for (int i = 0; i < hotTermsList.size(); i++) {
                HotTerm hotTermsItem = hotTermsList.get(i);
                HotTerm cacheHotTerms = (HotTerm) cache.get(hotTermsItem);
                if (cacheHotTerms != null) {
                    hotTermsRealmList.add(cacheHotTerms);
                } else {
                    // Children pass on the caller's update flag, so with update set an existing
                    // HotTerm is updated rather than duplicated.
                    hotTermsRealmList.add(HotTermRealmProxy.copyOrUpdate(realm, hotTermsItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Entry point for copying into the realm. A managed object of the same realm file is returned
     * unchanged, an object from a realm on another thread throws, and anything else is either
     * updated into the row with its id or copied as a new row.
     */
    public static SearchRecommendation copyOrUpdate(Realm realm, SearchRecommendation object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).getProxyState().getRealm();
            // Realm objects are tied to the thread that owns their realm, so mixing threads is
            // refused before any data is read.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A cache hit means this object was already handled earlier in the same copy, so its
        // managed result is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SearchRecommendation) cachedRealmObject;
        }

        SearchRecommendationRealmProxy realmObject = null;
        boolean canUpdate = update;
        // With update set, the id lookup picks the path: a matching row is wrapped and updated in
        // place, otherwise canUpdate falls back to false and a new row is copied.
        if (canUpdate) {
            Table table = realm.getTable(SearchRecommendation.class);
            long pkColumnIndex = ((SearchRecommendationColumnInfo) realm.getSchema().getColumnInfo(SearchRecommendation.class)).idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$id());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SearchRecommendation.class), false, Collections.<String> emptyList());
                    realmObject = new SearchRecommendationRealmProxy();
                    // The wrapped proxy is cached before update runs, so links back to this object
                    // inside the update resolve to it.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    @Override
    public ProxyState<?> getProxyState() {
        return this.proxyState;
    }

    /**
     * The column holds a long, and the narrowing cast returns only its low 32 bits as the int id.
     */
    @Override
    public int realmGet$id() {
        this.proxyState.getRealm().checkIfValid();
        return (int) this.proxyState.getRow().getLong(this.columnInfo.idIndex);
    }

    /**
     * The primary key is never rewritten through the proxy; once the object is managed, any
     * attempt throws a field exception.
     */
    @Override
    public void realmSet$id(int value) {
        // The primary key may only be set while the object is being constructed.
        if (!this.proxyState.isUnmanaged()) {
            throw RealmUtils.createFieldException(this.proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String getDefaultQuery() {
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.defaultQueryIndex);
    }

    /**
     * Writes the string through the bound row and checks the realm first, so a closed realm throws
     * instead of writing; null clears the column.
     */
    @Override
    public void setDefaultQuery(String value) {
        // In the unmanaged state the value is written only when the state is partial, through the
        // table with the default flag set; otherwise the call returns without writing.
        if (this.proxyState.isUnmanaged()) {
            if (!this.proxyState.isPartial()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.defaultQueryIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.defaultQueryIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow().setNull(this.columnInfo.defaultQueryIndex);
            } else {
                this.proxyState.getRow().setString(this.columnInfo.defaultQueryIndex, value);
            }
        }
    }

    /**
     * Reads straight from the row each time, so the value always reflects the current stored
     * column and nothing is cached on the proxy.
     */
    @Override
    public String getSearchBoxPlaceholder() {
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.searchBoxPlaceholderIndex);
    }

    /**
     * Same write rules as setDefaultQuery, but for the placeholder column.
     */
    @Override
    public void setSearchBoxPlaceholder(String value) {
        if (this.proxyState.isUnmanaged()) {
            if (!this.proxyState.isPartial()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.searchBoxPlaceholderIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.searchBoxPlaceholderIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow().setNull(this.columnInfo.searchBoxPlaceholderIndex);
            } else {
                this.proxyState.getRow().setString(this.columnInfo.searchBoxPlaceholderIndex, value);
            }
        }
    }

    /**
     * Builds the RealmList wrapper only on the first call and then returns the cached wrapper, so
     * every caller sees the same live list backed by the native link column.
     */
    @Override
    public RealmList<HotTerm> getHotTerms() {
        this.proxyState.getRealm().checkIfValid();
        if (this.hotTerms != null) {
            return this.hotTerms;
        }
        final OsList osList = this.proxyState.getRow().getModelList(this.columnInfo.hotTermsIndex);
        this.hotTerms = new RealmList<HotTerm>(HotTerm.class, osList, this.proxyState.getRealm());
        return this.hotTerms;
    }

    /**
     * Replaces the row's HotTerm links with the items of value. Passing null or an empty list
     * leaves no links.
     */
    @Override
    public void setHotTerms(RealmList<HotTerm> value) {
        if (this.proxyState.isUnmanaged()) {
            if (!this.proxyState.isPartial()) {
                return;
            }
            // A field listed as excluded in the object context is left for the caller to fill, so
            // this setter does nothing for it.
            if (this.proxyState.getExcludeFields().contains("hotTerms")) {
                return;
            }
            // Items of an unmanaged list are copied into the realm first, because a link list can
            // only point at managed rows; null and already managed items are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) (this.proxyState.getRealm());
                final RealmList<HotTerm> newvalue = new RealmList<HotTerm>();
                for (HotTerm itemvalue : value) {
                    if (itemvalue == null || RealmObjectUtils.isManaged(itemvalue)) {
                        newvalue.add(itemvalue);
                    } else {
                        newvalue.add(realm.copyToRealm(itemvalue));
                    }
                }
                value = newvalue;
            }
        }
        this.proxyState.getRealm().checkIfValid();
        OsList osList = this.proxyState.getRow().getModelList(this.columnInfo.hotTermsIndex);
        int objects = (value == null) ? 0 : value.size();
        // Same length: overwrite each row in place; otherwise clear the list and append.
        if (value != null && objects == osList.size()) {
            // Items are checked one by one through checkValidObject before their row is linked.
            HotTerm linkedObject;
            // Equal lengths overwrite each position in place; the loop moves on through the index
            // the helper returns.
            for (int i = 0; i < objects; i = RealmUtils.setListRow((RealmObjectProxy) linkedObject, osList, i, i, 1)) {
                linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
            }
        } else {
            // For a different length every link is removed first, and a null value stops here with
            // an empty list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            HotTerm linkedObject;
            // Appends each checked item's row to the end of the now empty list, in order.
            for (int i = 0; i < objects; i = RealmUtils.addListRow((RealmObjectProxy) linkedObject, osList, i, 1)) {
                linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
            }
        }
    }

    /**
     * Returns the model's table-level name, which matches the class name used in the schema.
     */
    public static String getSimpleClassName() {
        return "SearchRecommendation";
    }

    public static final class SchemaNames {
        public static final String CLASS_NAME = "SearchRecommendation";
    }

    /**
     * Returns "Invalid object" for a deleted or closed object instead of reading its row.
     * Otherwise it lists id, both strings (null shown as the text null) and only the size of the
     * HotTerm list, not its items.
     */
    @Override
    public String toString() {
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = RealmUtils.openProxyString("SearchRecommendation = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultQuery:");
        RealmUtils.appendAll(stringBuilder, getDefaultQuery() != null ? getDefaultQuery() : "null", "}", ",", "{searchBoxPlaceholder:");
        RealmUtils.appendAll(stringBuilder, getSearchBoxPlaceholder() != null ? getSearchBoxPlaceholder() : "null", "}", ",", "{hotTerms:");
        return stringBuilder.append("RealmList<HotTerm>[").append(getHotTerms().size()).append("]").append("}").append("]").toString();
    }

    /**
     * The hash depends only on realm path, table name and row index, which are also the three
     * things equals compares, so equal proxies always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm().getPath();
        String tableName = RealmUtils.getTableName(this.proxyState);
        long rowIndex = this.proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its halves; for row 5 the high half is
        // 0, so this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same realm
     * file, whatever their field values.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Requires the exact proxy class, so a plain unmanaged SearchRecommendation is never equal
        // to a managed proxy.
        if (SearchRecommendationRealmProxy.class != object.getClass()) {
            return false;
        }

        SearchRecommendationRealmProxy aSearchRecommendation = (SearchRecommendationRealmProxy) object;

        String realmName = this.proxyState.getRealm().getPath();
        String otherRealmName = aSearchRecommendation.proxyState.getRealm().getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = RealmUtils.getTableName(this.proxyState);
        String otherTableName = RealmUtils.getTableName(aSearchRecommendation.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table already equal, the row index alone decides equality.
        if (this.proxyState.getRow().getIndex() != aSearchRecommendation.proxyState.getRow().getIndex()) return false;

        return true;
    }
}
