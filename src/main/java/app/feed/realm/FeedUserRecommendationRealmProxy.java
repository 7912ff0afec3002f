/*
 * Maps the FeedUserRecommendation model onto a Realm table row with a string primary key
 * managedId, a required integer span, and six nullable string fields. Each managed instance reads
 * and writes its row through proxyState, which holds the realm and row, and through columnInfo,
 * which maps each field to its column index. injectProxyState fills both from the shared object
 * context. The static methods build the expected schema, create or update rows from a JSONObject
 * or a streaming JsonReader, and copy unmanaged objects in by proxies or by bulk native table
 * writes. Rows for incoming unmanaged objects are found by their managedId value, and a null key
 * matches the row whose key is null.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.feed.FeedUserRecommendation;

import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;
import support.common.util.realm.RealmUtils;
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
 * Extends the model so a managed instance can be used anywhere the model is expected, with each
 * realmGet$/realmSet$ accessor overridden to go to the row instead of a Java field.
 */
public class FeedUserRecommendationRealmProxy extends FeedUserRecommendation implements RealmObjectProxy, FeedRealmInterface2 {

    /**
     * Built once when the class is initialised and handed out unchanged by
     * getExpectedObjectSchemaInfo, so each caller sees the same expected schema object.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the realm this instance belongs to. They are set only in injectProxyState
     * and read by every accessor, so no accessor may run before injection.
     */
    public FeedUserRecommendationColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction and default-value flags. It stays null until
     * injectProxyState assigns it, and that is its only assignment in this class.
     */
    public ProxyState<FeedUserRecommendation> proxyState;

    @SuppressWarnings("all")
    public static final class TableName {
        /**
         * Returned by getTableName. The schema lookups below repeat the same name as a literal, so
         * a rename must change every occurrence together.
         */
        public static final String CLASS_NAME = "FeedUserRecommendation";
    }

    /**
     * Column index of each persisted field, resolved against one concrete schema, so the accessors
     * never depend on fixed column positions.
     */
    public static final class FeedUserRecommendationColumnInfo extends ColumnInfo {
        public long managedIdIndex;
        public long feedTypeIndex;
        public long spanIndex;
        public long artworksJsonIndex;
        public long avatarJsonIndex;
        public long contentJsonIndex;
        public long followButtonJsonIndex;
        public long headerJsonIndex;

        public FeedUserRecommendationColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 sizes the base for the eight persisted fields. It must stay equal to the
            // number of addColumnDetails calls and to the count given to the schema builder.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FeedUserRecommendation");
            // Each call looks up the field in the object schema and returns its column index. The
            // same name is passed twice, so the Java field name and the stored column name are
            // identical.
            this.managedIdIndex = addColumnDetails("managedId", "managedId", objectSchemaInfo);
            this.feedTypeIndex = addColumnDetails("feedType", "feedType", objectSchemaInfo);
            this.spanIndex = addColumnDetails("span", "span", objectSchemaInfo);
            this.artworksJsonIndex = addColumnDetails("artworksJson", "artworksJson", objectSchemaInfo);
            this.avatarJsonIndex = addColumnDetails("avatarJson", "avatarJson", objectSchemaInfo);
            this.contentJsonIndex = addColumnDetails("contentJson", "contentJson", objectSchemaInfo);
            this.followButtonJsonIndex = addColumnDetails("followButtonJson", "followButtonJson", objectSchemaInfo);
            this.headerJsonIndex = addColumnDetails("headerJson", "headerJson", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(). The base copies its own state with the requested
         * mutability, then copyColumnInfo duplicates the eight indices.
         */
        public FeedUserRecommendationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copyColumnInfo(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new FeedUserRecommendationColumnInfo(this, mutable);
        }

        @Override
        public final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast to this class, so a ColumnInfo belonging to another model
            // fails here with ClassCastException.
            final FeedUserRecommendationColumnInfo src = (FeedUserRecommendationColumnInfo) rawSrc;
            final FeedUserRecommendationColumnInfo dst = (FeedUserRecommendationColumnInfo) rawDst;
            dst.managedIdIndex = src.managedIdIndex;
            dst.feedTypeIndex = src.feedTypeIndex;
            dst.spanIndex = src.spanIndex;
            dst.artworksJsonIndex = src.artworksJsonIndex;
            dst.avatarJsonIndex = src.avatarJsonIndex;
            dst.contentJsonIndex = src.contentJsonIndex;
            dst.followButtonJsonIndex = src.followButtonJsonIndex;
            dst.headerJsonIndex = src.headerJsonIndex;
        }
    }

    public FeedUserRecommendationRealmProxy() {
        // Ends the construction phase. After this, setters stop taking the construction path and
        // write through validated row calls. The callers shown always set the object context
        // immediately before constructing a proxy.
        proxyState.setConstructionFinished();
    }

    @Override
    @SuppressWarnings("cast")
    public void injectProxyState() {
        // An already injected proxy keeps its first realm and row. Repeated calls change nothing.
        if (proxyState != null) {
            return;
        }
        // Realm, row, column info, default-value flag and excluded fields are all taken from the
        // context that the creating code set just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (FeedUserRecommendationColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$managedId() {
        // Every getter checks the realm through checkIfValid before touching the row, then reads
        // the column by its index in columnInfo.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.managedIdIndex);
    }

    @Override
    public void realmSet$managedId(String value) {
        // The primary key can only be "set" while under construction. Even then the value is
        // ignored, because the row was already created with its key. Any call after construction
        // throws through RealmUtils.proxyException.
        if (proxyState.isUnderConstruction()) {
            // Primary Key
            return;
        }
        throw RealmUtils.proxyException(proxyState, "Primary key field 'managedId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$feedType() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.feedTypeIndex);
    }

    @Override
    public void realmSet$feedType(String value) {
        // While under construction, a write is dropped unless the proxy state accepts default
        // values. When it does, the write goes straight to the table at this row's index, so the
        // field initialisers of a new object can seed the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            // feedType is a nullable column, so null clears it instead of storing a string.
            if (value == null) {
                row.getTable().setNull(columnInfo.feedTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.feedTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, the realm is validated, then the write goes through the row object.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.feedTypeIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.feedTypeIndex, value);
    }

    @Override
    public int realmGet$span() {
        proxyState.getRealm().checkIfValid();
        // The column is read as a 64-bit integer and narrowed to int. Every writer in this class
        // passes an int, so values it writes come back unchanged.
        return (int) proxyState.getRow().getLong(columnInfo.spanIndex);
    }

    @Override
    public void realmSet$span(int value) {
        // There is no null branch, because span is a required integer and the setter takes a
        // primitive int.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.spanIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.spanIndex, value);
    }

    /**
     * The remaining accessor pairs repeat the feedType pattern, each bound to its own index in
     * columnInfo. A new field needs a pair like these, a ColumnInfo index, a schema property, and
     * a line in every copy, insert, JSON and toString method.
     */
    @Override
    public String realmGet$artworksJson() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.artworksJsonIndex);
    }

    @Override
    public void realmSet$artworksJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.artworksJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.artworksJsonIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.artworksJsonIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.artworksJsonIndex, value);
    }

    @Override
    public String realmGet$avatarJson() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.avatarJsonIndex);
    }

    @Override
    public void realmSet$avatarJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.avatarJsonIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.avatarJsonIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.avatarJsonIndex, value);
    }

    @Override
    public String realmGet$contentJson() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.contentJsonIndex);
    }

    @Override
    public void realmSet$contentJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.contentJsonIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.contentJsonIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.contentJsonIndex, value);
    }

    @Override
    public String realmGet$followButtonJson() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.followButtonJsonIndex);
    }

    @Override
    public void realmSet$followButtonJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.followButtonJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.followButtonJsonIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.followButtonJsonIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.followButtonJsonIndex, value);
    }

    @Override
    public String realmGet$headerJson() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.headerJsonIndex);
    }

    @Override
    public void realmSet$headerJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.headerJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.headerJsonIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.headerJsonIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.headerJsonIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Indices come from the schema of the opened realm, not from expectedObjectSchemaInfo, so
     * accessors always address the realm's real columns.
     */
    public static FeedUserRecommendationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FeedUserRecommendationColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        return TableName.CLASS_NAME;
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 8 persisted properties and 0 computed ones. The three booleans per property are
        // primary key, indexed and required. managedId is the indexed primary key but may be null,
        // span is the only required field, and the six string fields are nullable. That is why
        // only span rejects null in the JSON readers.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FeedUserRecommendation", 8, 0);
        builder.addPersistedProperty("managedId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("feedType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("span", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("artworksJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("avatarJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("contentJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("followButtonJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("headerJson", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * With update true, first tries to reuse the row whose managedId equals the JSON value. If no
     * row is reused, a new row is created with that key. Each field then present in the JSON is
     * written, and each absent one is left alone, so a partial object changes only the keys it
     * names.
     */
    public static FeedUserRecommendation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // No field is excluded from the row created here.
        final List<String> excludeFields = Collections.emptyList();
        FeedUserRecommendationRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(FeedUserRecommendation.class);
            long pkColumnIndex = ((FeedUserRecommendationColumnInfo) realm.getSchema().getColumnInfo(FeedUserRecommendation.class)).managedIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing. So with update true, a JSON
            // object without managedId matches the null-key row if one exists.
            if (json.isNull("managedId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("managedId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor takes its row from the object context. The context is set
                // only for that call and cleared in finally, even if construction throws, so a
                // later construction cannot inherit this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FeedUserRecommendation.class), false, Collections.emptyList());
                    obj = new FeedUserRecommendationRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (obj == null) {
            // Only reached when no row was reused. Here an explicit null key is allowed, but a
            // missing key is rejected.
            if (json.has("managedId")) {
                if (json.isNull("managedId")) {
                    obj = (FeedUserRecommendationRealmProxy) realm.createObjectInternal(FeedUserRecommendation.class, null, true, excludeFields);
                } else {
                    obj = (FeedUserRecommendationRealmProxy) realm.createObjectInternal(FeedUserRecommendation.class, json.getString("managedId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
            }
        }

        // has() is checked first so that absent keys keep their stored value, while an explicit
        // JSON null writes null into the nullable column.
        if (json.has("feedType")) {
            if (json.isNull("feedType")) {
                obj.realmSet$feedType(null);
            } else {
                obj.realmSet$feedType(json.getString("feedType"));
            }
        }
        if (json.has("span")) {
            if (json.isNull("span")) {
                // span is required, so a JSON null fails the whole call. By this point the row has
                // already been created or looked up.
                throw new IllegalArgumentException("Trying to set non-nullable field 'span' to null.");
            } else {
                obj.realmSet$span(json.getInt("span"));
            }
        }
        if (json.has("artworksJson")) {
            if (json.isNull("artworksJson")) {
                obj.realmSet$artworksJson(null);
            } else {
                obj.realmSet$artworksJson(json.getString("artworksJson"));
            }
        }
        if (json.has("avatarJson")) {
            if (json.isNull("avatarJson")) {
                obj.realmSet$avatarJson(null);
            } else {
                obj.realmSet$avatarJson(json.getString("avatarJson"));
            }
        }
        if (json.has("contentJson")) {
            if (json.isNull("contentJson")) {
                obj.realmSet$contentJson(null);
            } else {
                obj.realmSet$contentJson(json.getString("contentJson"));
            }
        }
        if (json.has("followButtonJson")) {
            if (json.isNull("followButtonJson")) {
                obj.realmSet$followButtonJson(null);
            } else {
                obj.realmSet$followButtonJson(json.getString("followButtonJson"));
            }
        }
        if (json.has("headerJson")) {
            if (json.isNull("headerJson")) {
                obj.realmSet$headerJson(null);
            } else {
                obj.realmSet$headerJson(json.getString("headerJson"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static FeedUserRecommendation createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        FeedUserRecommendation obj = new FeedUserRecommendation();
        boolean hasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("managedId")) {
                // JsonReader.nextString fails on a null token, so the next token is peeked first.
                // A null is consumed with skipValue and stored as null.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$managedId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$managedId(null);
                }
                // An explicit null key still counts as present. Only a missing managedId fails the
                // check below.
                hasPrimaryKey = true;
            } else if (name.equals("feedType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$feedType(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$feedType(null);
                }
            } else if (name.equals("span")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$span(reader.nextInt());
                } else {
                    // span cannot be null, so the stream is rejected through
                    // RealmUtils.jsonException.
                    throw RealmUtils.jsonException(reader, "Trying to set non-nullable field 'span' to null.");
                }
            } else if (name.equals("artworksJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$artworksJson(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$artworksJson(null);
                }
            } else if (name.equals("avatarJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$avatarJson(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$avatarJson(null);
                }
            } else if (name.equals("contentJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$contentJson(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$contentJson(null);
                }
            } else if (name.equals("followButtonJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$followButtonJson(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$followButtonJson(null);
                }
            } else if (name.equals("headerJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$headerJson(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$headerJson(null);
                }
            } else {
                // skipValue consumes the whole value, including nested objects or arrays, so the
                // loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The primary-key check runs after endObject, so a missing managedId is reported only once
        // the full object has been consumed.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
        }
        return realm.copyToRealm(obj);
    }

    public static FeedUserRecommendation copyOrUpdate(Realm realm, FeedUserRecommendation object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only proxies can already belong to a realm. Plain model instances go straight to the
        // cache lookup.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.getProxyState().getRealm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.getProxyState().getRealm();
                // A managed object from a realm on another thread is refused outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this realm, so it is
                // returned unchanged. A managed object from another realm file on this thread
                // falls through and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Within one copy operation, the cache maps each source object to its managed counterpart,
        // so an object reached twice yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FeedUserRecommendation) cachedRealmObject;
        }

        FeedUserRecommendationRealmProxy realmObject = null;
        // canUpdate starts as the caller's update flag. It is cleared when no row holds the key,
        // which sends the object to copy() and a new row.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FeedUserRecommendation.class);
            long pkColumnIndex = ((FeedUserRecommendationColumnInfo) realm.getSchema().getColumnInfo(FeedUserRecommendation.class)).managedIdIndex;
            long rowIndex = Table.NO_MATCH;
            String value = object.realmGet$managedId();
            // A null key is looked up as the null row, matching how nullable primary keys are
            // stored.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FeedUserRecommendation.class), false, Collections.<String>emptyList());
                    realmObject = new FeedUserRecommendationRealmProxy();
                    // Cached before updateFields runs, so later references to the same source in
                    // this operation resolve to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Existing rows get their fields overwritten in place. Otherwise a fresh row is created.
        return (canUpdate) ? updateFields(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's managedId, caches it, then copies the other seven fields
     * through the managed setters. Those setters write directly, because construction has finished
     * by then.
     */
    public static FeedUserRecommendation copy(Realm realm, FeedUserRecommendation newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (FeedUserRecommendation) realmObject;
        }

        // The key is supplied at creation because managedId cannot be set once the proxy exists.
        FeedUserRecommendation realmObject2 = realm.createObjectInternal(FeedUserRecommendation.class, newObject.realmGet$managedId(), false, Collections.<String>emptyList());
        // Caching before the field copies ensures that later lookups of this source in the same
        // operation reuse this row.
        cache.put(newObject, (RealmObjectProxy) realmObject2);
        FeedUserRecommendation realmObjectSource = newObject;
        FeedUserRecommendation realmObjectCopy = realmObject2;
        realmObjectCopy.realmSet$feedType(realmObjectSource.realmGet$feedType());
        realmObjectCopy.realmSet$span(realmObjectSource.realmGet$span());
        realmObjectCopy.realmSet$artworksJson(realmObjectSource.realmGet$artworksJson());
        realmObjectCopy.realmSet$avatarJson(realmObjectSource.realmGet$avatarJson());
        realmObjectCopy.realmSet$contentJson(realmObjectSource.realmGet$contentJson());
        realmObjectCopy.realmSet$followButtonJson(realmObjectSource.realmGet$followButtonJson());
        realmObjectCopy.realmSet$headerJson(realmObjectSource.realmGet$headerJson());
        return realmObject2;
    }

    /**
     * Upserts one object without building a proxy. An object already managed by this realm returns
     * its row index. Otherwise the row with the same managedId is reused or created, cached, and
     * every field is written. Null strings are written as null, so old values on a reused row are
     * overwritten. Returns the row index.
     */
    public static long insert(Realm realm, FeedUserRecommendation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm() != null && RealmUtils.realmPathOf(proxy).equals(realm.getPath())) {
                return RealmUtils.rowIndexOf(proxy);
            }
        }
        Table table = realm.getTable(FeedUserRecommendation.class);
        // The native pointer lets each column be written through static Table calls.
        long tableNativePtr = table.getNativePtr();
        FeedUserRecommendationColumnInfo columnInfo = (FeedUserRecommendationColumnInfo) realm.getSchema().getColumnInfo(FeedUserRecommendation.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        String primaryKeyValue = object.realmGet$managedId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // No row has this key yet, so a new row is created carrying the key. This path also
            // covers a null key.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache records source object to row index, for callers that resolve the same object
        // again.
        cache.put(object, rowIndex);
        String realmGet$feedType = object.realmGet$feedType();
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
        }
        // span is written unconditionally because it is a primitive and never null.
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, object.realmGet$span(), false);
        String realmGet$artworksJson = object.realmGet$artworksJson();
        if (realmGet$artworksJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artworksJsonIndex, rowIndex, realmGet$artworksJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.artworksJsonIndex, rowIndex, false);
        }
        String realmGet$avatarJson = object.realmGet$avatarJson();
        if (realmGet$avatarJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, false);
        }
        String realmGet$contentJson = object.realmGet$contentJson();
        if (realmGet$contentJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, realmGet$contentJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, false);
        }
        String realmGet$followButtonJson = object.realmGet$followButtonJson();
        if (realmGet$followButtonJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.followButtonJsonIndex, rowIndex, realmGet$followButtonJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.followButtonJsonIndex, rowIndex, false);
        }
        String realmGet$headerJson = object.realmGet$headerJson();
        if (realmGet$headerJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headerJsonIndex, rowIndex, realmGet$headerJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.headerJsonIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies insert's per-object steps to a batch, fetching the table, pointer and column info
     * once. Objects already in the cache are skipped, so a repeated object is written once.
     * Objects already managed by this realm are cached with their existing row index and are not
     * rewritten.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FeedUserRecommendation.class);
        long tableNativePtr = table.getNativePtr();
        FeedUserRecommendationColumnInfo columnInfo = (FeedUserRecommendationColumnInfo) realm.getSchema().getColumnInfo(FeedUserRecommendation.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        FeedUserRecommendation object = null;
        while (objects.hasNext()) {
            object = (FeedUserRecommendation) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.getProxyState().getRealm() != null && RealmUtils.realmPathOf(proxy).equals(realm.getPath())) {
                        // The existing row index is recorded so later references in the batch
                        // resolve without a write.
                        cache.put(object, proxy.getProxyState().getRow().getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$managedId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$feedType = object.realmGet$feedType();
                if (realmGet$feedType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, object.realmGet$span(), false);
                String realmGet$artworksJson = object.realmGet$artworksJson();
                if (realmGet$artworksJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.artworksJsonIndex, rowIndex, realmGet$artworksJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.artworksJsonIndex, rowIndex, false);
                }
                String realmGet$avatarJson = object.realmGet$avatarJson();
                if (realmGet$avatarJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, false);
                }
                String realmGet$contentJson = object.realmGet$contentJson();
                if (realmGet$contentJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, realmGet$contentJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, false);
                }
                String realmGet$followButtonJson = object.realmGet$followButtonJson();
                if (realmGet$followButtonJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.followButtonJsonIndex, rowIndex, realmGet$followButtonJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.followButtonJsonIndex, rowIndex, false);
                }
                String realmGet$headerJson = object.realmGet$headerJson();
                if (realmGet$headerJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headerJsonIndex, rowIndex, realmGet$headerJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.headerJsonIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Insert-only counterpart of insert. If a row with the same managedId exists, including the
     * null-key row for a null key, Table.throwDuplicatePrimaryKeyException is called instead of
     * overwriting it. Null strings are skipped rather than written, so those columns keep whatever
     * the newly created row holds.
     */
    public static long insertWithPrimaryKeyCheck(Realm realm, FeedUserRecommendation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm() != null && RealmUtils.realmPathOf(proxy).equals(realm.getPath())) {
                return RealmUtils.rowIndexOf(proxy);
            }
        }
        Table table = realm.getTable(FeedUserRecommendation.class);
        long tableNativePtr = table.getNativePtr();
        FeedUserRecommendationColumnInfo columnInfo = (FeedUserRecommendationColumnInfo) realm.getSchema().getColumnInfo(FeedUserRecommendation.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        String primaryKeyValue = object.realmGet$managedId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Reusing a row would silently overwrite another object, so an existing key is
            // reported as a duplicate.
            Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$feedType = object.realmGet$feedType();
        // Unlike insert, a null value causes no write here.
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, object.realmGet$span(), false);
        String realmGet$artworksJson = object.realmGet$artworksJson();
        if (realmGet$artworksJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artworksJsonIndex, rowIndex, realmGet$artworksJson, false);
        }
        String realmGet$avatarJson = object.realmGet$avatarJson();
        if (realmGet$avatarJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
        }
        String realmGet$contentJson = object.realmGet$contentJson();
        if (realmGet$contentJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, realmGet$contentJson, false);
        }
        String realmGet$followButtonJson = object.realmGet$followButtonJson();
        if (realmGet$followButtonJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.followButtonJsonIndex, rowIndex, realmGet$followButtonJson, false);
        }
        String realmGet$headerJson = object.realmGet$headerJson();
        if (realmGet$headerJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.headerJsonIndex, rowIndex, realmGet$headerJson, false);
        }
        return rowIndex;
    }

    /**
     * Applies insertWithPrimaryKeyCheck's rule to each object in turn, with the table and column
     * info fetched once. The cache check comes before the duplicate check, so the same object
     * appearing twice in one batch is skipped, not reported as a duplicate.
     */
    public static void insertListWithPrimaryKeyCheck(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FeedUserRecommendation.class);
        long tableNativePtr = table.getNativePtr();
        FeedUserRecommendationColumnInfo columnInfo = (FeedUserRecommendationColumnInfo) realm.getSchema().getColumnInfo(FeedUserRecommendation.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        FeedUserRecommendation object = null;
        while (objects.hasNext()) {
            object = (FeedUserRecommendation) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.getProxyState().getRealm() != null && RealmUtils.realmPathOf(proxy).equals(realm.getPath())) {
                        cache.put(object, proxy.getProxyState().getRow().getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = object.realmGet$managedId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$feedType = object.realmGet$feedType();
                if (realmGet$feedType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, object.realmGet$span(), false);
                String realmGet$artworksJson = object.realmGet$artworksJson();
                if (realmGet$artworksJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.artworksJsonIndex, rowIndex, realmGet$artworksJson, false);
                }
                String realmGet$avatarJson = object.realmGet$avatarJson();
                if (realmGet$avatarJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
                }
                String realmGet$contentJson = object.realmGet$contentJson();
                if (realmGet$contentJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, realmGet$contentJson, false);
                }
                String realmGet$followButtonJson = object.realmGet$followButtonJson();
                if (realmGet$followButtonJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.followButtonJsonIndex, rowIndex, realmGet$followButtonJson, false);
                }
                String realmGet$headerJson = object.realmGet$headerJson();
                if (realmGet$headerJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.headerJsonIndex, rowIndex, realmGet$headerJson, false);
                }
            }
        }
    }

    /**
     * Returns null for a null source or once currentDepth exceeds maxDepth. For each source, the
     * cache keeps the unmanaged copy and the shallowest depth at which it was filled. For example,
     * with maxDepth 1, a source met at depth 2 yields null, and one cached at depth 1 but met
     * again at depth 0 is refilled and recorded at depth 0.
     */
    public static FeedUserRecommendation createDetachedCopy(FeedUserRecommendation realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FeedUserRecommendation standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new FeedUserRecommendation();
            // Cached before the fields are filled, so a second encounter of the same source
            // returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Met at the same or a deeper level than before, the existing copy is already as
            // complete as it can get here, so it is returned unchanged.
            if (currentDepth >= cachedObject.depth) {
                return (FeedUserRecommendation) cachedObject.object;
            }
            standaloneObject = (FeedUserRecommendation) cachedObject.object;
            cachedObject.depth = currentDepth;
        }
        FeedUserRecommendation standaloneObjectSource = realmObject;
        FeedUserRecommendation standaloneObjectCopy = standaloneObject;
        // Unlike copy and updateFields, the key is copied too, because the target is an unmanaged
        // object whose managedId setter is not restricted.
        standaloneObjectCopy.realmSet$managedId(standaloneObjectSource.realmGet$managedId());
        standaloneObjectCopy.realmSet$feedType(standaloneObjectSource.realmGet$feedType());
        standaloneObjectCopy.realmSet$span(standaloneObjectSource.realmGet$span());
        standaloneObjectCopy.realmSet$artworksJson(standaloneObjectSource.realmGet$artworksJson());
        standaloneObjectCopy.realmSet$avatarJson(standaloneObjectSource.realmGet$avatarJson());
        standaloneObjectCopy.realmSet$contentJson(standaloneObjectSource.realmGet$contentJson());
        standaloneObjectCopy.realmSet$followButtonJson(standaloneObjectSource.realmGet$followButtonJson());
        standaloneObjectCopy.realmSet$headerJson(standaloneObjectSource.realmGet$headerJson());
        return standaloneObject;
    }

    /**
     * Overwrites every non-key field of the managed target with the source's values, nulls
     * included. managedId is left out because the proxy setter refuses changes after construction.
     * Returns the target.
     */
    public static FeedUserRecommendation updateFields(Realm realm, FeedUserRecommendation realmObject, FeedUserRecommendation newObject, Map<RealmModel, RealmObjectProxy> cache) {
        FeedUserRecommendation realmObjectTarget = realmObject;
        FeedUserRecommendation realmObjectSource = newObject;
        realmObjectTarget.realmSet$feedType(realmObjectSource.realmGet$feedType());
        realmObjectTarget.realmSet$span(realmObjectSource.realmGet$span());
        realmObjectTarget.realmSet$artworksJson(realmObjectSource.realmGet$artworksJson());
        realmObjectTarget.realmSet$avatarJson(realmObjectSource.realmGet$avatarJson());
        realmObjectTarget.realmSet$contentJson(realmObjectSource.realmGet$contentJson());
        realmObjectTarget.realmSet$followButtonJson(realmObjectSource.realmGet$followButtonJson());
        realmObjectTarget.realmSet$headerJson(realmObjectSource.realmGet$headerJson());
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints as "Invalid object" and its row is never read.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // Fields are appended in schema order, and null strings are shown as the text null.
        StringBuilder builder = RealmUtils.newBuilder("FeedUserRecommendation = proxy[", "{managedId:");
        RealmUtils.appendAll(builder, realmGet$managedId() != null ? realmGet$managedId() : "null", "}", ",", "{feedType:");
        RealmUtils.appendAll(builder, realmGet$feedType() != null ? realmGet$feedType() : "null", "}", ",", "{span:");
        // span is an int and cannot be null, so it is appended without a null check.
        builder.append(realmGet$span());
        builder.append("}");
        builder.append(",");
        builder.append("{artworksJson:");
        RealmUtils.appendAll(builder, realmGet$artworksJson() != null ? realmGet$artworksJson() : "null", "}", ",", "{avatarJson:");
        RealmUtils.appendAll(builder, realmGet$avatarJson() != null ? realmGet$avatarJson() : "null", "}", ",", "{contentJson:");
        RealmUtils.appendAll(builder, realmGet$contentJson() != null ? realmGet$contentJson() : "null", "}", ",", "{followButtonJson:");
        RealmUtils.appendAll(builder, realmGet$followButtonJson() != null ? realmGet$followButtonJson() : "null", "}", ",", "{headerJson:");
        return RealmUtils.appendAndBuild(builder, realmGet$headerJson() != null ? realmGet$headerJson() : "null", "}", "]");
    }

    @Override
    public int hashCode() {
        // Combines realm path, table name and row index with the 17/31 scheme. These are the three
        // values equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm().getPath();
        String tableName = RealmUtils.tableNameOf(proxyState);
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR with its upper half. For example, index 5
        // gives 5, and index 4294967297 (2^32 + 1) becomes 2^32 XOR 1 = 2^32, whose low 32 bits
        // are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is compared exactly, so an unmanaged FeedUserRecommendation never equals a
        // proxy, even if it has the same managedId.
        if (o == null || FeedUserRecommendationRealmProxy.class != o.getClass()) return false;

        FeedUserRecommendationRealmProxy aFeedUserRecommendation = (FeedUserRecommendationRealmProxy) o;

        String realmName = proxyState.getRealm().getPath();
        String otherRealmName = aFeedUserRecommendation.proxyState.getRealm().getPath();
        // The paths are compared null-safely, so two null paths count as equal, and a null path
        // never equals a non-null one.
        if ((realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null)) return false;

        String tableName = RealmUtils.tableNameOf(proxyState);
        String otherTableName = RealmUtils.tableNameOf(aFeedUserRecommendation.proxyState);
        if ((tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)) return false;

        // Row index is compared last, after the realm and table are known to match, because
        // indices are only meaningful within one table.
        if (proxyState.getRow().getIndex() != aFeedUserRecommendation.proxyState.getRow().getIndex()) return false;

        return true;
    }
}
