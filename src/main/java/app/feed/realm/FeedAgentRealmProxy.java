/*
 * Maps the FeedAgent model onto a Realm table of ten columns, with managedId as the string primary
 * key and span as the only required integer. Managed instances of the proxy read and write their
 * fields straight through a native row, using column indexes held in FeedAgentColumnInfo and
 * per-object state held in ProxyState. Static helpers create or refresh rows from org.json
 * objects, JsonReader streams, unmanaged FeedAgent objects and iterators of models, and also copy
 * a managed row back out into a plain object. Helpers that bind a proxy to an existing row set the
 * thread-local object context before calling the constructor and clear it in a finally block.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.feed.FeedAgent;

import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;
import app.support.realm.helpers.RealmUtils;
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
 * A FeedAgent subclass whose instances stand for one stored row. Its accessors override the
 * model's and go to the row through proxyState and columnInfo, not to any inherited field, so a
 * value read from a proxy is always the row's current value.
 */
public class FeedAgentRealmProxy extends FeedAgent
        implements RealmObjectProxy, FeedAgentRealmProxyInterface {
    /**
     * The stored class name. The same literal appears in createExpectedObjectSchemaInfo,
     * getTableName and the FeedAgentColumnInfo constructor, and a change to one has to be made in
     * all of them so that lookups by name still find this table.
     */
    public static final class ClassNames {
        public static final String CLASS_NAME = "FeedAgent";
    }

    /**
     * Built once when the class is initialised, so every caller of getExpectedObjectSchemaInfo
     * shares the same instance instead of rebuilding the schema.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Describes the table this proxy expects. The flags after each type are, in order, primary
     * key, indexed and required, and the order of the calls fixes the order in which the
     * properties are declared.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for ten persisted and zero computed properties, which matches the
        // ten addPersistedProperty calls below; adding a property means raising the first count as
        // well.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FeedAgent", 10, 0);
        builder.addPersistedProperty("feedType", RealmFieldType.STRING, false, false, false);
        // managedId is both primary key and indexed but not required, so a null key is allowed;
        // every lookup in this class switches to findFirstNull when the key value is null.
        builder.addPersistedProperty("managedId", RealmFieldType.STRING, true, true, false);
        // span is the only required property, which is why both JSON readers reject a null value
        // for it instead of storing one.
        builder.addPersistedProperty("span", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("icon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("target", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imagesJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("clickTrackerJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("presentTrackerJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("moreActionJson", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared schema built once into expectedObjectSchemaInfo; it never builds a new
     * one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh FeedAgentColumnInfo for the given schema, resolving each of the ten column
     * indexes by property name.
     */
    public static FeedAgentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FeedAgentColumnInfo(schemaInfo);
    }

    /**
     * Column indexes for this proxy's table, filled by injectObjectContext. Every getter and
     * setter takes its index from here, so the proxy has to be bound before any field is accessed.
     */
    public FeedAgentColumnInfo columnInfo;
    /**
     * Holds the Realm, the bound row, the under-construction flag, the accept-default flag and the
     * excluded fields for this proxy; it is filled once by injectObjectContext and read by every
     * accessor.
     */
    public ProxyState<FeedAgent> proxyState;

    public FeedAgentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context into this proxy: column info, Realm, row, the
     * accept-default flag and the excluded fields. Callers such as createOrUpdateUsingJsonObject
     * and copyOrUpdate set that context right before constructing a proxy and clear it in a
     * finally block, so the context read here belongs to that one construction.
     */
    @Override
    public void injectObjectContext() {
        // A non-null proxyState means the proxy is already bound, so a second call returns at once
        // and cannot replace the row chosen the first time.
        if (this.proxyState != null) {
            return;
        }
        // objectContext is per thread, so the values read here are the ones the calling thread set
        // just before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            this.columnInfo = (FeedAgentColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<FeedAgent>(this);
            proxyState.setRealm$realm(context.getRealm());
            proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            proxyState.setRow$realm(context.getRow());
            proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Exposes the binding state; the static helpers use it to find the owning Realm and row index
     * of an object that is already managed.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Reads feedType from the bound row; a null stored value comes back as null.
     */
    @Override
    public String realmGet$feedType() {
        // checkIfValid runs before every read in this class, letting the Realm reject the access
        // before the native row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.feedTypeIndex);
    }

    /**
     * Writes feedType in one of three ways, chosen by whether the proxy is still under
     * construction and whether defaults are accepted.
     */
    @Override
    public void realmSet$feedType(String value) {
        // Under construction, writes come from the model's own initialisation rather than from a
        // caller, so they are handled as default values.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted the value is dropped. createOrUpdateUsingJsonObject
            // and copyOrUpdate bind existing rows with this flag false, so any setter call made
            // during construction cannot overwrite values already stored in that row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table form of the setters takes the row index explicitly plus a final flag,
            // passed as true here to mark the write as a default value.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.feedTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.feedTypeIndex, row.getIndex(), value, true);
            }
        } else {
            // Outside construction the Realm is checked first, then the row setter writes; null
            // goes through setNull and any other string through setString.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.feedTypeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.feedTypeIndex, value);
            }
        }
    }

    /**
     * Reads the primary key; it can be null because the column is not required.
     */
    @Override
    public String realmGet$managedId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.managedIdIndex);
    }

    @Override
    public void realmSet$managedId(String value) {
        // The primary key may only be set while the object is being constructed.
        if (!proxyState.isUnderConstruction()) {
            // Outside construction any change is refused with the exception built by RealmUtils.
            // During construction nothing is written here, since the key is given to createObject
            // or createRowWithPrimaryKey when the row is made.
            throw RealmUtils.createPrimaryKeyException(proxyState, "Primary key field 'managedId' cannot be changed after object was created.");
        }
    }

    /**
     * Reads span from the required integer column.
     */
    @Override
    public int realmGet$span() {
        proxyState.getRealm$realm().checkIfValid();
        // getLong returns a long and the cast keeps its low 32 bits, so a stored 4294967301 (2^32
        // + 5) would read back as 5; values written through this class start as ints and
        // round-trip unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.spanIndex);
    }

    /**
     * Follows the same construction and default-value rules as the string setters, but has no null
     * branch because span is a primitive and its column is required.
     */
    @Override
    public void realmSet$span(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Written as a default value through the table form, like the string columns during
            // construction.
            row.getTable().setLong(columnInfo.spanIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // The int widens to a long for the integer column; for example -1 is stored as -1L and
            // reads back as -1.
            proxyState.getRow$realm().setLong(columnInfo.spanIndex, (long) value);
        }
    }

    /**
     * Reads text from the bound row; null when the column holds null.
     */
    @Override
    public String realmGet$text() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textIndex);
    }

    /**
     * Repeats the feedType pattern with textIndex; the icon, target and three JSON-string setters
     * below do the same with their own indexes, so a change to the pattern has to be made in each
     * of them.
     */
    @Override
    public void realmSet$text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.textIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.textIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.textIndex, value);
            }
        }
    }

    /**
     * Reads icon from the bound row; null when the column holds null.
     */
    @Override
    public String realmGet$icon() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.iconIndex);
    }

    /**
     * Same three-way write as feedType, using iconIndex.
     */
    @Override
    public void realmSet$icon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.iconIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.iconIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.iconIndex, value);
            }
        }
    }

    /**
     * Reads target from the bound row; null when the column holds null.
     */
    @Override
    public String realmGet$target() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.targetIndex);
    }

    /**
     * Same three-way write as feedType, using targetIndex.
     */
    @Override
    public void realmSet$target(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.targetIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.targetIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.targetIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.targetIndex, value);
            }
        }
    }

    /**
     * imagesJson is stored and returned as a plain string; nothing in this class parses or checks
     * it as JSON, and the same holds for the other three JSON-string columns.
     */
    @Override
    public String realmGet$imagesJson() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.imagesJsonIndex);
    }

    /**
     * Same three-way write as feedType, using imagesJsonIndex.
     */
    @Override
    public void realmSet$imagesJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imagesJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imagesJsonIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.imagesJsonIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.imagesJsonIndex, value);
            }
        }
    }

    /**
     * Reads clickTrackerJson as a plain string from the bound row.
     */
    @Override
    public String realmGet$clickTrackerJson() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.clickTrackerJsonIndex);
    }

    /**
     * Same three-way write as feedType, using clickTrackerJsonIndex.
     */
    @Override
    public void realmSet$clickTrackerJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clickTrackerJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.clickTrackerJsonIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.clickTrackerJsonIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.clickTrackerJsonIndex, value);
            }
        }
    }

    /**
     * Reads presentTrackerJson as a plain string from the bound row.
     */
    @Override
    public String realmGet$presentTrackerJson() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.presentTrackerJsonIndex);
    }

    /**
     * Same three-way write as feedType, using presentTrackerJsonIndex.
     */
    @Override
    public void realmSet$presentTrackerJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.presentTrackerJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.presentTrackerJsonIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.presentTrackerJsonIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.presentTrackerJsonIndex, value);
            }
        }
    }

    /**
     * Reads moreActionJson as a plain string from the bound row.
     */
    @Override
    public String realmGet$moreActionJson() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.moreActionJsonIndex);
    }

    /**
     * Same three-way write as feedType, using moreActionJsonIndex; it is the last of the ten
     * columns.
     */
    @Override
    public void realmSet$moreActionJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.moreActionJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.moreActionJsonIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.moreActionJsonIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.moreActionJsonIndex, value);
            }
        }
    }

    /**
     * Creates a FeedAgent in the Realm from the json object, or updates the existing one with the same primary key.
     *
     * @param realm   the Realm to write into.
     * @param json    the json object.
     * @param update  true if the <code>json</code> can update an existing object with the same primary key in the <code>realm</code>,
     *                false if a new object is always created.
     * @return the created or updated object.
     * @throws JSONException if there is any error during processing the json data.
     */
    @SuppressWarnings("cast")
    public static FeedAgent createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No field is excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.emptyList();
        // Stays null unless the update branch finds an existing row; a null here then selects
        // creation below.
        FeedAgent obj = null;
        if (update) {
            Table table = realm.getTable(FeedAgent.class);
            FeedAgentColumnInfo columnInfo = (FeedAgentColumnInfo) realm.getSchemaInfo().getColumnInfo(FeedAgent.class);
            long pkColumnIndex = columnInfo.managedIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both when managedId is missing and when it holds JSON
            // null, so in either case the search looks for the row whose key is null.
            if (json.isNull("managedId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("managedId"));
            }
            // Only a matching row leads to binding; with no match obj stays null and the object is
            // created further down.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context gets the found row and acceptDefaultValue false before the proxy
                    // is constructed, so setter calls made while it is under construction return
                    // without writing and the stored values survive.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchemaInfo().getColumnInfo(FeedAgent.class), false, Collections.<String> emptyList());
                    obj = new FeedAgentRealmProxy();
                } finally {
                    // Clearing in finally keeps this row out of any later proxy construction on
                    // the same thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row has the key.
        if (obj == null) {
            // Unlike the lookup above, creation needs the managedId key itself to be present; a
            // missing key throws here, while an explicit null is accepted and creates a row with a
            // null key.
            if (!json.has("managedId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
            }
            if (json.isNull("managedId")) {
                obj = realm.createObject(FeedAgent.class, null, true, excludeFields);
            } else {
                obj = realm.createObject(FeedAgent.class, json.getString("managedId"), true, excludeFields);
            }
        }
        // Each field is set only when its key is present, so a missing key leaves the current
        // value. Updating with {"managedId":"a","text":"x"} changes text and keeps feedType, span
        // and the others as stored; an explicit null clears a nullable string.
        if (json.has("feedType")) {
            if (json.isNull("feedType")) {
                ((FeedAgentRealmProxyInterface) obj).realmSet$feedType(null);
            } else {
                ((FeedAgentRealmProxyInterface) obj).realmSet$feedType((String) json.getString("feedType"));
            }
        }
        if (json.has("span")) {
            // A JSON null for span throws IllegalArgumentException; by then the row has already
            // been found or created above, and fields set before span keep their new values.
            if (json.isNull("span")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'span' to null.");
            } else {
                ((FeedAgentRealmProxyInterface) obj).realmSet$span((int) json.getInt("span"));
            }
        }
        // Same present-or-null handling as feedType, for text.
        if (json.has("text")) {
            if (json.isNull("text")) {
                ((FeedAgentRealmProxyInterface) obj).realmSet$text(null);
            } else {
                ((FeedAgentRealmProxyInterface) obj).realmSet$text((String) json.getString("text"));
            }
        }
        if (json.has("icon")) {
            if (json.isNull("icon")) {
                ((FeedAgentRealmProxyInterface) obj).realmSet$icon(null);
            } else {
                ((FeedAgentRealmProxyInterface) obj).realmSet$icon((String) json.getString("icon"));
            }
        }
        if (json.has("target")) {
            if (json.isNull("target")) {
                ((FeedAgentRealmProxyInterface) obj).realmSet$target(null);
            } else {
                ((FeedAgentRealmProxyInterface) obj).realmSet$target((String) json.getString("target"));
            }
        }
        if (json.has("imagesJson")) {
            if (json.isNull("imagesJson")) {
                ((FeedAgentRealmProxyInterface) obj).realmSet$imagesJson(null);
            } else {
                ((FeedAgentRealmProxyInterface) obj).realmSet$imagesJson((String) json.getString("imagesJson"));
            }
        }
        if (json.has("clickTrackerJson")) {
            if (json.isNull("clickTrackerJson")) {
                ((FeedAgentRealmProxyInterface) obj).realmSet$clickTrackerJson(null);
            } else {
                ((FeedAgentRealmProxyInterface) obj).realmSet$clickTrackerJson((String) json.getString("clickTrackerJson"));
            }
        }
        if (json.has("presentTrackerJson")) {
            if (json.isNull("presentTrackerJson")) {
                ((FeedAgentRealmProxyInterface) obj).realmSet$presentTrackerJson(null);
            } else {
                ((FeedAgentRealmProxyInterface) obj).realmSet$presentTrackerJson((String) json.getString("presentTrackerJson"));
            }
        }
        if (json.has("moreActionJson")) {
            if (json.isNull("moreActionJson")) {
                ((FeedAgentRealmProxyInterface) obj).realmSet$moreActionJson(null);
            } else {
                ((FeedAgentRealmProxyInterface) obj).realmSet$moreActionJson((String) json.getString("moreActionJson"));
            }
        }
        // Returns either the proxy bound to the existing row or the object returned by
        // createObject.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged FeedAgent, then hands it to
     * copyToRealm, so nothing reaches the Realm until the whole object has been read. It never
     * looks up an existing row itself.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static FeedAgent createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain FeedAgent, not a proxy, so these setter calls fill fields in memory only.
        FeedAgent obj = new FeedAgent();
        // Set when the managedId key is read, even with a null value, so {"managedId":null} passes
        // the check below while an object without the key fails it.
        boolean hasOverriddenPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("feedType")) {
                // peek checks for JSON null before consuming; a null token is consumed with
                // skipValue because nextString does not accept it.
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedAgentRealmProxyInterface) obj).realmSet$feedType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedAgentRealmProxyInterface) obj).realmSet$feedType(null);
                }
            } else if (name.equals("managedId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedAgentRealmProxyInterface) obj).realmSet$managedId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedAgentRealmProxyInterface) obj).realmSet$managedId(null);
                }
                // Recorded after either branch, since a null key is still a key that was given.
                hasOverriddenPrimaryKey = true;
            } else if (name.equals("span")) {
                // span cannot be null; the error is built by RealmUtils from the reader so it can
                // describe where in the input the problem is.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.createJsonException(reader, "Trying to set non-nullable field 'span' to null.");
                } else {
                    ((FeedAgentRealmProxyInterface) obj).realmSet$span((int) reader.nextInt());
                }
            } else if (name.equals("text")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedAgentRealmProxyInterface) obj).realmSet$text((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedAgentRealmProxyInterface) obj).realmSet$text(null);
                }
            } else if (name.equals("icon")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedAgentRealmProxyInterface) obj).realmSet$icon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedAgentRealmProxyInterface) obj).realmSet$icon(null);
                }
            } else if (name.equals("target")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedAgentRealmProxyInterface) obj).realmSet$target((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedAgentRealmProxyInterface) obj).realmSet$target(null);
                }
            } else if (name.equals("imagesJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedAgentRealmProxyInterface) obj).realmSet$imagesJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedAgentRealmProxyInterface) obj).realmSet$imagesJson(null);
                }
            } else if (name.equals("clickTrackerJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedAgentRealmProxyInterface) obj).realmSet$clickTrackerJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedAgentRealmProxyInterface) obj).realmSet$clickTrackerJson(null);
                }
            } else if (name.equals("presentTrackerJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedAgentRealmProxyInterface) obj).realmSet$presentTrackerJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedAgentRealmProxyInterface) obj).realmSet$presentTrackerJson(null);
                }
            } else if (name.equals("moreActionJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedAgentRealmProxyInterface) obj).realmSet$moreActionJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedAgentRealmProxyInterface) obj).realmSet$moreActionJson(null);
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays, so extra fields in the input do not stop the read.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object, for example at
        // the next element of an enclosing array.
        reader.endObject();
        // Checked only after the whole object is read, since managedId may appear at any position
        // among the keys.
        if (!hasOverriddenPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
        }
        // Returns the managed object that copyToRealm produces, not the unmanaged one built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed FeedAgent for the given object: the object itself when it already lives in
     * this Realm, an updated existing row when update is true and the key is found, otherwise a
     * new copy.
     */
    public static FeedAgent copyOrUpdate(Realm realm, FeedAgent object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // The Realm owning the source object; null for a proxy not bound to any Realm, which
            // then goes through the copy path.
            final BaseRealm otherRealm = ((RealmObjectProxy) realmObjectProxy).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // An object managed by a Realm on another thread is refused, since its row cannot
                // be read from this thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object is already managed here and is
                // returned unchanged; a managed object from a different file falls through and is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to results already made in this operation, so the same
        // source seen twice yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FeedAgent) cachedRealmObject;
        }

        FeedAgent realmObject = null;
        // Starts as the caller's update flag and drops to false when no row has the key, which
        // sends the object to copy instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FeedAgent.class);
            FeedAgentColumnInfo columnInfo = (FeedAgentColumnInfo) realm.getSchemaInfo().getColumnInfo(FeedAgent.class);
            long pkColumnIndex = columnInfo.managedIdIndex;
            String value = ((FeedAgentRealmProxyInterface) object).realmGet$managedId();
            long rowIndex = Table.NO_MATCH;
            // A null key is searched with findFirstNull, matching the nullable primary key column.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // With update true and a new key, falling back to copy creates the row, so this path
            // behaves like an insert for keys not yet stored.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Bound with acceptDefaultValue false, as in the JSON path, so construction
                    // cannot overwrite the stored row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchemaInfo().getColumnInfo(FeedAgent.class), false, Collections.<String> emptyList());
                    realmObject = new FeedAgentRealmProxy();
                    // Cached before update runs, so any later reference to the same source in this
                    // operation resolves to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Either overwrites the found row with the source's values or creates a new row via copy.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row holding the source object's values and records it in the cache.
     */
    public static FeedAgent copy(Realm realm, FeedAgent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source already copied in this operation returns its earlier result instead of creating
        // a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FeedAgent) cachedRealmObject;
        }

        // The key is given at creation because the managedId setter refuses changes once the
        // object is built; the other nine fields are then copied one by one.
        FeedAgent realmObject = realm.createObject(FeedAgent.class, ((FeedAgentRealmProxyInterface) newObject).realmGet$managedId(), false, Collections.<String>emptyList());
        // Cached before the fields are filled, so the mapping exists even if a later setter
        // throws.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((FeedAgentRealmProxyInterface) realmObject).realmSet$feedType(((FeedAgentRealmProxyInterface) newObject).realmGet$feedType());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$span(((FeedAgentRealmProxyInterface) newObject).realmGet$span());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$text(((FeedAgentRealmProxyInterface) newObject).realmGet$text());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$icon(((FeedAgentRealmProxyInterface) newObject).realmGet$icon());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$target(((FeedAgentRealmProxyInterface) newObject).realmGet$target());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$imagesJson(((FeedAgentRealmProxyInterface) newObject).realmGet$imagesJson());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$clickTrackerJson(((FeedAgentRealmProxyInterface) newObject).realmGet$clickTrackerJson());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$presentTrackerJson(((FeedAgentRealmProxyInterface) newObject).realmGet$presentTrackerJson());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$moreActionJson(((FeedAgentRealmProxyInterface) newObject).realmGet$moreActionJson());
        // Returns the new managed object; with a key that already exists, the error from
        // createObject surfaces before this point.
        return realmObject;
    }

    /**
     * Writes one object into a new row and returns its row index, using native table calls rather
     * than a proxy; it fails on a key that already exists.
     */
    public static long insert(Realm realm, FeedAgent object, Map<RealmModel, Long> cache) {
        // An object already managed by this same Realm file is not written again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmUtils.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(FeedAgent.class);
        // The native pointer and column info are fetched once and used for every write below.
        long tableNativePtr = table.getNativePtr();
        FeedAgentColumnInfo columnInfo = (FeedAgentColumnInfo) realm.getSchemaInfo().getColumnInfo(FeedAgent.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        String primaryKeyValue = ((FeedAgentRealmProxyInterface) object).realmGet$managedId();
        long rowIndex = Table.NO_MATCH;
        // A null key is searched with nativeFindFirstNull, since the key column accepts null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; the key is written as part of creation.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A key that already exists is an error here instead of a row to reuse, which is what
            // separates insert from insertOrUpdate.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written, mapping this object to its new row index.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written, leaving the new row's column at its
        // initial value; the final false on each native setter marks the write as not a default.
        String realmGet$feedType = ((FeedAgentRealmProxyInterface) object).realmGet$feedType();
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        }
        // span is always written, because an int has no null to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedAgentRealmProxyInterface) object).realmGet$span(), false);
        String realmGet$text = ((FeedAgentRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        }
        String realmGet$icon = ((FeedAgentRealmProxyInterface) object).realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$icon, false);
        }
        String realmGet$target = ((FeedAgentRealmProxyInterface) object).realmGet$target();
        if (realmGet$target != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, realmGet$target, false);
        }
        String realmGet$imagesJson = ((FeedAgentRealmProxyInterface) object).realmGet$imagesJson();
        if (realmGet$imagesJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagesJsonIndex, rowIndex, realmGet$imagesJson, false);
        }
        String realmGet$clickTrackerJson = ((FeedAgentRealmProxyInterface) object).realmGet$clickTrackerJson();
        if (realmGet$clickTrackerJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clickTrackerJsonIndex, rowIndex, realmGet$clickTrackerJson, false);
        }
        String realmGet$presentTrackerJson = ((FeedAgentRealmProxyInterface) object).realmGet$presentTrackerJson();
        if (realmGet$presentTrackerJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.presentTrackerJsonIndex, rowIndex, realmGet$presentTrackerJson, false);
        }
        String realmGet$moreActionJson = ((FeedAgentRealmProxyInterface) object).realmGet$moreActionJson();
        if (realmGet$moreActionJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.moreActionJsonIndex, rowIndex, realmGet$moreActionJson, false);
        }
        // The returned row index is the same value placed in the cache.
        return rowIndex;
    }

    /**
     * Applies the single-object insert steps to each object of the iterator, looking up the table,
     * pointer, column info and key column once for the whole run.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FeedAgent.class);
        long tableNativePtr = table.getNativePtr();
        FeedAgentColumnInfo columnInfo = (FeedAgentColumnInfo) realm.getSchemaInfo().getColumnInfo(FeedAgent.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        // Cast from each element; an element of another model type would fail the cast.
        FeedAgent object = null;
        while (objects.hasNext()) {
            object = (FeedAgent) objects.next();
            // An object already in the cache was handled earlier, in this call or by another
            // helper sharing the map, and is not written twice.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                // A managed object of this same Realm is only recorded with its existing row
                // index; its row is not rewritten.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((FeedAgentRealmProxyInterface) object).realmGet$managedId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // As in the single insert, a duplicate key is an error and ends the run with
                // whatever rows were already written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$feedType = ((FeedAgentRealmProxyInterface) object).realmGet$feedType();
            if (realmGet$feedType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedAgentRealmProxyInterface) object).realmGet$span(), false);
            String realmGet$text = ((FeedAgentRealmProxyInterface) object).realmGet$text();
            if (realmGet$text != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
            }
            String realmGet$icon = ((FeedAgentRealmProxyInterface) object).realmGet$icon();
            if (realmGet$icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$icon, false);
            }
            String realmGet$target = ((FeedAgentRealmProxyInterface) object).realmGet$target();
            if (realmGet$target != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, realmGet$target, false);
            }
            String realmGet$imagesJson = ((FeedAgentRealmProxyInterface) object).realmGet$imagesJson();
            if (realmGet$imagesJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imagesJsonIndex, rowIndex, realmGet$imagesJson, false);
            }
            String realmGet$clickTrackerJson = ((FeedAgentRealmProxyInterface) object).realmGet$clickTrackerJson();
            if (realmGet$clickTrackerJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clickTrackerJsonIndex, rowIndex, realmGet$clickTrackerJson, false);
            }
            String realmGet$presentTrackerJson = ((FeedAgentRealmProxyInterface) object).realmGet$presentTrackerJson();
            if (realmGet$presentTrackerJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.presentTrackerJsonIndex, rowIndex, realmGet$presentTrackerJson, false);
            }
            String realmGet$moreActionJson = ((FeedAgentRealmProxyInterface) object).realmGet$moreActionJson();
            if (realmGet$moreActionJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.moreActionJsonIndex, rowIndex, realmGet$moreActionJson, false);
            }
        }
    }

    /**
     * Like insert, but a row that already has the key is reused and overwritten instead of raising
     * an error; returns that row's index.
     */
    public static long insertOrUpdate(Realm realm, FeedAgent object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmUtils.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(FeedAgent.class);
        long tableNativePtr = table.getNativePtr();
        FeedAgentColumnInfo columnInfo = (FeedAgentColumnInfo) realm.getSchemaInfo().getColumnInfo(FeedAgent.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        String primaryKeyValue = ((FeedAgentRealmProxyInterface) object).realmGet$managedId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No else branch: a found row is kept and its columns are overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recorded before the fields are written, so this object maps to its row whether it was
        // found or created.
        cache.put(object, rowIndex);
        String realmGet$feedType = ((FeedAgentRealmProxyInterface) object).realmGet$feedType();
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        } else {
            // Null is written explicitly here, unlike in insert, because the row may already hold
            // a value: a stored text of "old" with a null incoming text ends as null instead of
            // keeping "old".
            Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
        }
        // span is overwritten on every call; the incoming int always replaces the stored one.
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedAgentRealmProxyInterface) object).realmGet$span(), false);
        String realmGet$text = ((FeedAgentRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        String realmGet$icon = ((FeedAgentRealmProxyInterface) object).realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconIndex, rowIndex, false);
        }
        String realmGet$target = ((FeedAgentRealmProxyInterface) object).realmGet$target();
        if (realmGet$target != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, realmGet$target, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIndex, rowIndex, false);
        }
        String realmGet$imagesJson = ((FeedAgentRealmProxyInterface) object).realmGet$imagesJson();
        if (realmGet$imagesJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagesJsonIndex, rowIndex, realmGet$imagesJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imagesJsonIndex, rowIndex, false);
        }
        String realmGet$clickTrackerJson = ((FeedAgentRealmProxyInterface) object).realmGet$clickTrackerJson();
        if (realmGet$clickTrackerJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clickTrackerJsonIndex, rowIndex, realmGet$clickTrackerJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clickTrackerJsonIndex, rowIndex, false);
        }
        String realmGet$presentTrackerJson = ((FeedAgentRealmProxyInterface) object).realmGet$presentTrackerJson();
        if (realmGet$presentTrackerJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.presentTrackerJsonIndex, rowIndex, realmGet$presentTrackerJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.presentTrackerJsonIndex, rowIndex, false);
        }
        String realmGet$moreActionJson = ((FeedAgentRealmProxyInterface) object).realmGet$moreActionJson();
        if (realmGet$moreActionJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.moreActionJsonIndex, rowIndex, realmGet$moreActionJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.moreActionJsonIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate to each object of the iterator, with the table, pointer, column info
     * and key column looked up once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FeedAgent.class);
        long tableNativePtr = table.getNativePtr();
        FeedAgentColumnInfo columnInfo = (FeedAgentColumnInfo) realm.getSchemaInfo().getColumnInfo(FeedAgent.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        FeedAgent object = null;
        while (objects.hasNext()) {
            object = (FeedAgent) objects.next();
            // Objects already in the cache are skipped, so a source listed twice is written once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                // A managed object of this same Realm keeps its row untouched and is only recorded
                // with that row's index.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((FeedAgentRealmProxyInterface) object).realmGet$managedId();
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
            String realmGet$feedType = ((FeedAgentRealmProxyInterface) object).realmGet$feedType();
            if (realmGet$feedType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedAgentRealmProxyInterface) object).realmGet$span(), false);
            String realmGet$text = ((FeedAgentRealmProxyInterface) object).realmGet$text();
            if (realmGet$text != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
            }
            String realmGet$icon = ((FeedAgentRealmProxyInterface) object).realmGet$icon();
            if (realmGet$icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconIndex, rowIndex, realmGet$icon, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconIndex, rowIndex, false);
            }
            String realmGet$target = ((FeedAgentRealmProxyInterface) object).realmGet$target();
            if (realmGet$target != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.targetIndex, rowIndex, realmGet$target, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.targetIndex, rowIndex, false);
            }
            String realmGet$imagesJson = ((FeedAgentRealmProxyInterface) object).realmGet$imagesJson();
            if (realmGet$imagesJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imagesJsonIndex, rowIndex, realmGet$imagesJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imagesJsonIndex, rowIndex, false);
            }
            String realmGet$clickTrackerJson = ((FeedAgentRealmProxyInterface) object).realmGet$clickTrackerJson();
            if (realmGet$clickTrackerJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clickTrackerJsonIndex, rowIndex, realmGet$clickTrackerJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.clickTrackerJsonIndex, rowIndex, false);
            }
            String realmGet$presentTrackerJson = ((FeedAgentRealmProxyInterface) object).realmGet$presentTrackerJson();
            if (realmGet$presentTrackerJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.presentTrackerJsonIndex, rowIndex, realmGet$presentTrackerJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.presentTrackerJsonIndex, rowIndex, false);
            }
            String realmGet$moreActionJson = ((FeedAgentRealmProxyInterface) object).realmGet$moreActionJson();
            if (realmGet$moreActionJson != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.moreActionJsonIndex, rowIndex, realmGet$moreActionJson, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.moreActionJsonIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged FeedAgent holding the current values of a managed one, tracking the
     * depth at which each source was met in the cache.
     */
    public static FeedAgent createDetachedCopy(FeedAgent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth or for a null input the result is null; with maxDepth 0, depth 0 is
        // copied and depth 1 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache entry pairs the unmanaged copy with the lowest depth at which its source has
        // been met.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FeedAgent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FeedAgent();
            // A first sighting creates the copy and records the current depth as its minimum.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A source met again at the same or a greater depth returns the existing copy
                // without refilling it.
                return (FeedAgent)cachedObject.object;
            } else {
                unmanagedObject = (FeedAgent)cachedObject.object;
                // Example: first met at depth 2 and now at depth 1, so the fields are refilled and
                // minDepth becomes 1; met again at depth 3, the cached copy is returned as is.
                cachedObject.minDepth = currentDepth;
            }
        }
        ((FeedAgentRealmProxyInterface) unmanagedObject).realmSet$feedType(((FeedAgentRealmProxyInterface) realmObject).realmGet$feedType());
        ((FeedAgentRealmProxyInterface) unmanagedObject).realmSet$managedId(((FeedAgentRealmProxyInterface) realmObject).realmGet$managedId());
        ((FeedAgentRealmProxyInterface) unmanagedObject).realmSet$span(((FeedAgentRealmProxyInterface) realmObject).realmGet$span());
        ((FeedAgentRealmProxyInterface) unmanagedObject).realmSet$text(((FeedAgentRealmProxyInterface) realmObject).realmGet$text());
        ((FeedAgentRealmProxyInterface) unmanagedObject).realmSet$icon(((FeedAgentRealmProxyInterface) realmObject).realmGet$icon());
        ((FeedAgentRealmProxyInterface) unmanagedObject).realmSet$target(((FeedAgentRealmProxyInterface) realmObject).realmGet$target());
        ((FeedAgentRealmProxyInterface) unmanagedObject).realmSet$imagesJson(((FeedAgentRealmProxyInterface) realmObject).realmGet$imagesJson());
        ((FeedAgentRealmProxyInterface) unmanagedObject).realmSet$clickTrackerJson(((FeedAgentRealmProxyInterface) realmObject).realmGet$clickTrackerJson());
        ((FeedAgentRealmProxyInterface) unmanagedObject).realmSet$presentTrackerJson(((FeedAgentRealmProxyInterface) realmObject).realmGet$presentTrackerJson());
        ((FeedAgentRealmProxyInterface) unmanagedObject).realmSet$moreActionJson(((FeedAgentRealmProxyInterface) realmObject).realmGet$moreActionJson());
        // All ten fields, managedId included, are copied; the key setter on a plain FeedAgent is
        // the model's own, not the proxy's refusing one.
        return unmanagedObject;
    }

    /**
     * Copies every field except managedId from newObject onto the managed realmObject and returns
     * it; the key is left out because the rows were matched on it and the proxy's key setter
     * throws once construction has finished.
     */
    public static FeedAgent update(Realm realm, FeedAgent realmObject, FeedAgent newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$feedType(((FeedAgentRealmProxyInterface) newObject).realmGet$feedType());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$span(((FeedAgentRealmProxyInterface) newObject).realmGet$span());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$text(((FeedAgentRealmProxyInterface) newObject).realmGet$text());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$icon(((FeedAgentRealmProxyInterface) newObject).realmGet$icon());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$target(((FeedAgentRealmProxyInterface) newObject).realmGet$target());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$imagesJson(((FeedAgentRealmProxyInterface) newObject).realmGet$imagesJson());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$clickTrackerJson(((FeedAgentRealmProxyInterface) newObject).realmGet$clickTrackerJson());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$presentTrackerJson(((FeedAgentRealmProxyInterface) newObject).realmGet$presentTrackerJson());
        ((FeedAgentRealmProxyInterface) realmObject).realmSet$moreActionJson(((FeedAgentRealmProxyInterface) newObject).realmGet$moreActionJson());
        // Returns the same managed object that was passed in, now holding newObject's values.
        return realmObject;
    }

    /**
     * Returns the stored table name, which has to stay equal to CLASS_NAME and the name used in
     * the schema and column lookups.
     */
    public static String getTableName() {
        return "FeedAgent";
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A proxy whose object is no longer valid is reported with a fixed text rather than read,
        // since its accessors would fail.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // Each string field is passed as its value or the literal "null", followed by the closing
        // brace, the separator and the next field's label.
        StringBuilder stringBuilder = RealmUtils.createStringBuilder("FeedAgent = proxy[", "{feedType:");
        RealmUtils.appendAll(stringBuilder, realmGet$feedType() != null ? realmGet$feedType() : "null", "}", ",", "{managedId:");
        RealmUtils.appendAll(stringBuilder, realmGet$managedId() != null ? realmGet$managedId() : "null", "}", ",", "{span:");
        // span is appended directly as an int, so it needs no null check.
        stringBuilder.append(realmGet$span());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        RealmUtils.appendAll(stringBuilder, realmGet$text() != null ? realmGet$text() : "null", "}", ",", "{icon:");
        RealmUtils.appendAll(stringBuilder, realmGet$icon() != null ? realmGet$icon() : "null", "}", ",", "{target:");
        RealmUtils.appendAll(stringBuilder, realmGet$target() != null ? realmGet$target() : "null", "}", ",", "{imagesJson:");
        RealmUtils.appendAll(stringBuilder, realmGet$imagesJson() != null ? realmGet$imagesJson() : "null", "}", ",", "{clickTrackerJson:");
        RealmUtils.appendAll(stringBuilder, realmGet$clickTrackerJson() != null ? realmGet$clickTrackerJson() : "null", "}", ",", "{presentTrackerJson:");
        RealmUtils.appendAll(stringBuilder, realmGet$presentTrackerJson() != null ? realmGet$presentTrackerJson() : "null", "}", ",", "{moreActionJson:");
        // The last field closes the text with "}" and "]" and returns the built string.
        return RealmUtils.appendAndBuild(stringBuilder, realmGet$moreActionJson() != null ? realmGet$moreActionJson() : "null", "}", "]");
    }

    /**
     * Hashes the same three parts that equals compares, the Realm path, the table name and the row
     * index, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmUtils.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the 17 and 31 scheme: each part is folded in as result = 31 * result + partHash,
        // with 0 standing for a null path or table name.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its halves; index 7 gives 7, and index
        // 4294967297 (2^32 + 1) gives 1 ^ 1, so it contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are bound to the same row of the same table in the same
     * Realm file; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means an unmanaged FeedAgent never equals a proxy, even with
        // identical field values.
        if (o == null || FeedAgentRealmProxy.class != o.getClass()) return false;

        FeedAgentRealmProxy aFeedAgent = (FeedAgentRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFeedAgent.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.getTableName(proxyState);
        String otherTableName = RealmUtils.getTableName(aFeedAgent.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table equal, the row index decides; two distinct proxy instances on one
        // row are equal.
        if (proxyState.getRow$realm().getIndex() != aFeedAgent.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Holds the column index of each of the ten properties, resolved once from the schema and then
     * read by every accessor and native write in this class.
     */
    public static final class FeedAgentColumnInfo extends ColumnInfo {
        public long feedTypeIndex;
        public long managedIdIndex;
        public long spanIndex;
        public long textIndex;
        public long iconIndex;
        public long targetIndex;
        public long imagesJsonIndex;
        public long clickTrackerJsonIndex;
        public long presentTrackerJsonIndex;
        public long moreActionJsonIndex;

        public FeedAgentColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the parent for ten column entries, one per property in the schema.
            super(10);
            // The object schema is found under the same "FeedAgent" name as the table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FeedAgent");
            // Registers the property under its Java name and its stored name, identical here, and
            // keeps the column index that addColumnDetails returns.
            this.feedTypeIndex = addColumnDetails("feedType", "feedType", objectSchemaInfo);
            this.managedIdIndex = addColumnDetails("managedId", "managedId", objectSchemaInfo);
            this.spanIndex = addColumnDetails("span", "span", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.iconIndex = addColumnDetails("icon", "icon", objectSchemaInfo);
            this.targetIndex = addColumnDetails("target", "target", objectSchemaInfo);
            this.imagesJsonIndex = addColumnDetails("imagesJson", "imagesJson", objectSchemaInfo);
            this.clickTrackerJsonIndex = addColumnDetails("clickTrackerJson", "clickTrackerJson", objectSchemaInfo);
            this.presentTrackerJsonIndex = addColumnDetails("presentTrackerJson", "presentTrackerJson", objectSchemaInfo);
            this.moreActionJsonIndex = addColumnDetails("moreActionJson", "moreActionJson", objectSchemaInfo);
        }

        /**
         * Returns a new instance built by the copy constructor, carrying the requested mutability.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new FeedAgentColumnInfo(this, mutable);
        }

        /**
         * Copies all ten indexes from src to dst; both must be FeedAgentColumnInfo or the casts
         * throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FeedAgentColumnInfo src = (FeedAgentColumnInfo) rawSrc;
            final FeedAgentColumnInfo dst = (FeedAgentColumnInfo) rawDst;
            dst.feedTypeIndex = src.feedTypeIndex;
            dst.managedIdIndex = src.managedIdIndex;
            dst.spanIndex = src.spanIndex;
            dst.textIndex = src.textIndex;
            dst.iconIndex = src.iconIndex;
            dst.targetIndex = src.targetIndex;
            dst.imagesJsonIndex = src.imagesJsonIndex;
            dst.clickTrackerJsonIndex = src.clickTrackerJsonIndex;
            dst.presentTrackerJsonIndex = src.presentTrackerJsonIndex;
            dst.moreActionJsonIndex = src.moreActionJsonIndex;
        }

        /**
         * Builds a copy of another column info, with the given mutability.
         */
        public FeedAgentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The parent constructor handles the shared details first, then copy fills the ten
            // index fields of this subclass from the source.
            copy(src, this);
        }
    }

}
