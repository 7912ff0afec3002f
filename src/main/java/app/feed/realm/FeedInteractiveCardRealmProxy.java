/*
 * Stores FeedInteractiveCard objects in a Realm table of eleven columns: a nullable string primary
 * key managedId, six nullable strings, three required integers and a list of links to
 * InteractiveButton rows. Column indexes are resolved once per schema into
 * FeedInteractiveCardColumnInfo. A proxy takes those indexes, with its realm and row, from the
 * thread-local object context, which callers set before constructing a proxy and clear afterwards.
 * The accessors then read and write that row. Static methods bring data in from JSON, JSON streams
 * or unmanaged objects, through proxies or raw native writes, and createDetachedCopy copies rows
 * back out.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.feed.FeedInteractiveCard;
import com.by.butter.camera.entity.feed.InteractiveButton;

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

import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;
import shared.helper.realm.util.RealmUtils;

/**
 * Managed view of one FeedInteractiveCard row. Each overridden accessor goes to the row held in
 * proxyState instead of the superclass fields, and equality and hashing follow the row's identity
 * rather than its field values.
 */
public class FeedInteractiveCardRealmProxy extends FeedInteractiveCard
    implements RealmObjectProxy, FeedInteractiveCardRealmProxyInterface {

    /**
     * Holds the table column index of each persisted field, looked up by name in the object
     * schema, so no accessor has to search for a column at run time.
     */
    public static final class FeedInteractiveCardColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. The create, update and insert paths below all search this
         * column to find an existing row for a key.
         */
        public long managedIdIndex;
        public long feedTypeIndex;
        public long spanIndex;
        public long posterUrlIndex;
        public long posterUriIndex;
        public long posterWidthIndex;
        public long posterHeightIndex;
        public long avatarJsonIndex;
        public long titleJsonIndex;
        public long contentJsonIndex;
        /**
         * Column of the link list. It is read as an OsList rather than as a scalar value.
         */
        public long buttonsIndex;

        /**
         * Resolves all eleven indexes from the given schema. Each addColumnDetails call takes the
         * Java field name and the column name, here the same string, and returns the index kept in
         * the matching field.
         */
        public FeedInteractiveCardColumnInfo(OsSchemaInfo schemaInfo) {
            // The 11 passed up equals the number of columns registered below, so adding a
            // persisted field means changing both.
            super(11);
            // Looks the class up under the name FeedInteractiveCard, the same string that
            // ClassNameHelper and getTableName return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FeedInteractiveCard");
            this.managedIdIndex = addColumnDetails("managedId", "managedId", objectSchemaInfo);
            this.feedTypeIndex = addColumnDetails("feedType", "feedType", objectSchemaInfo);
            this.spanIndex = addColumnDetails("span", "span", objectSchemaInfo);
            this.posterUrlIndex = addColumnDetails("posterUrl", "posterUrl", objectSchemaInfo);
            this.posterUriIndex = addColumnDetails("posterUri", "posterUri", objectSchemaInfo);
            this.posterWidthIndex = addColumnDetails("posterWidth", "posterWidth", objectSchemaInfo);
            this.posterHeightIndex = addColumnDetails("posterHeight", "posterHeight", objectSchemaInfo);
            this.avatarJsonIndex = addColumnDetails("avatarJson", "avatarJson", objectSchemaInfo);
            this.titleJsonIndex = addColumnDetails("titleJson", "titleJson", objectSchemaInfo);
            this.contentJsonIndex = addColumnDetails("contentJson", "contentJson", objectSchemaInfo);
            this.buttonsIndex = addColumnDetails("buttons", "buttons", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The mutable flag goes to the base class, and the index values are
         * then taken over field by field from src.
         */
        public FeedInteractiveCardColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Produces a new instance carrying the same indexes, with the mutability chosen by the
            // caller.
            return new FeedInteractiveCardColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be FeedInteractiveCardColumnInfo; any other ColumnInfo subtype
            // makes these casts throw ClassCastException.
            final FeedInteractiveCardColumnInfo src = (FeedInteractiveCardColumnInfo) rawSrc;
            final FeedInteractiveCardColumnInfo dst = (FeedInteractiveCardColumnInfo) rawDst;
            // Every index field has to be listed here. One left out would keep its Java default of
            // 0 in an instance built by the copy constructor, which points at the first column.
            dst.managedIdIndex = src.managedIdIndex;
            dst.feedTypeIndex = src.feedTypeIndex;
            dst.spanIndex = src.spanIndex;
            dst.posterUrlIndex = src.posterUrlIndex;
            dst.posterUriIndex = src.posterUriIndex;
            dst.posterWidthIndex = src.posterWidthIndex;
            dst.posterHeightIndex = src.posterHeightIndex;
            dst.avatarJsonIndex = src.avatarJsonIndex;
            dst.titleJsonIndex = src.titleJsonIndex;
            dst.contentJsonIndex = src.contentJsonIndex;
            dst.buttonsIndex = src.buttonsIndex;
        }
    }

    public static final class ClassNameHelper {
        /**
         * Exposes the internal class name as a constant; it matches the schema name and table name
         * strings used elsewhere in the class.
         */
        public static final String INTERNAL_CLASS_NAME = "FeedInteractiveCard";
    }

    /**
     * Set only by realm$injectObjectContext from the thread-local context; every accessor
     * dereferences it to find its column.
     */
    public FeedInteractiveCardColumnInfo columnInfo;
    /**
     * Carries this proxy's realm, row, construction flag, default-value flag and excluded field
     * names. A non-null value also marks the context as already injected.
     */
    public ProxyState<FeedInteractiveCard> proxyState;
    /**
     * Lazily built wrapper over the row's button link list, kept so that later realmGet$buttons
     * calls on this proxy return the same object.
     */
    public RealmList<InteractiveButton> buttonsRealmList;

    /**
     * Built once when the class loads and then shared; it describes the table layout this class
     * expects to find in the realm.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public FeedInteractiveCardRealmProxy() {
        // Ends construction. From here on the setters write straight to the row, and the primary
        // key setter throws.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context into this proxy. It has to run while that context is
     * set, which is why the methods below build proxies inside try blocks that clear it in
     * finally.
     */
    @Override
    public void realm$injectObjectContext() {
        // Runs only once. A second call finds proxyState set and keeps the first realm and row.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the realm, row and column info come from whatever the
        // current thread set last.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FeedInteractiveCardColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FeedInteractiveCard>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When false, setter calls made during construction are ignored. Values the model assigns
        // while it is being built then do not overwrite what the row holds.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields that the setters skip during construction.
        // createOrUpdateUsingJsonObject puts buttons here so the list is filled only after the
        // object exists.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$managedId() {
        // The validity check comes before every row read in the getters, so an unusable realm is
        // reported before any native access.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.managedIdIndex);
    }

    @Override
    public void realmSet$managedId(String value) {
        if (!proxyState.isUnderConstruction()) {
            // Primary Key
            throw RealmUtils.primaryKeyError(proxyState, "Primary key field 'managedId' cannot be changed after object was created.");
        }

    }

    @Override
    public String realmGet$feedType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.feedTypeIndex);
    }

    @Override
    public void realmSet$feedType(String value) {
        if (proxyState.isUnderConstruction()) {
            // A context built with acceptDefaultValue false, as for an existing row found by key,
            // drops the value so the stored one survives.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true flags this table write as a default value.
                row.getTable().setNull(columnInfo.feedTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.feedTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Reached only after construction. Null goes through setNull because the column is
        // nullable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.feedTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.feedTypeIndex, value);
        }
    }

    @Override
    public int realmGet$span() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.spanIndex);
    }

    @Override
    public void realmSet$span(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            // The int is widened to long for the table call and flagged as a default value.
            row.getTable().setLong(columnInfo.spanIndex, row.getIndex(), value, true);
        } else {
            // Outside construction the realm is checked before the row write, as in the string
            // setters.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.spanIndex, value);
        }
    }

    @Override
    public String realmGet$posterUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.posterUrlIndex);
    }

    @Override
    public void realmSet$posterUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.posterUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.posterUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.posterUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.posterUrlIndex, value);
        }
    }

    @Override
    public String realmGet$posterUri() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.posterUriIndex);
    }

    @Override
    public void realmSet$posterUri(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.posterUriIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.posterUriIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.posterUriIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.posterUriIndex, value);
        }
    }

    @Override
    public int realmGet$posterWidth() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.posterWidthIndex);
    }

    @Override
    public void realmSet$posterWidth(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.posterWidthIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.posterWidthIndex, value);
        }
    }

    @Override
    public int realmGet$posterHeight() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.posterHeightIndex);
    }

    @Override
    public void realmSet$posterHeight(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.posterHeightIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.posterHeightIndex, value);
        }
    }

    @Override
    public String realmGet$avatarJson() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.avatarJsonIndex);
    }

    @Override
    public void realmSet$avatarJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.avatarJsonIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarJsonIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.avatarJsonIndex, value);
        }
    }

    @Override
    public String realmGet$titleJson() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleJsonIndex);
    }

    @Override
    public void realmSet$titleJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleJsonIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleJsonIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleJsonIndex, value);
        }
    }

    @Override
    public String realmGet$contentJson() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contentJsonIndex);
    }

    @Override
    public void realmSet$contentJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contentJsonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.contentJsonIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contentJsonIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.contentJsonIndex, value);
        }
    }

    @Override
    public RealmList<InteractiveButton> realmGet$buttons() {
        // The validity check runs even when the cached list is returned.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (buttonsRealmList != null) {
            return buttonsRealmList;
        } else {
            // The OsList is bound to this row and column, so adds and removes on the wrapper
            // change the stored links.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.buttonsIndex);
            buttonsRealmList = new RealmList<InteractiveButton>(InteractiveButton.class, osList, proxyState.getRealm$realm());
            return buttonsRealmList;
        }
    }

    @Override
    public void realmSet$buttons(RealmList<InteractiveButton> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skips buttons when the creator marked it as excluded, which leaves the list to be
            // filled later.
            if (proxyState.getExcludeFields$realm().contains("buttons")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // Unmanaged buttons cannot be linked as they are, so each one is copied into this
                // realm first. The cast requires the proxy's realm to be a Realm.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<InteractiveButton> original = value;
                // A new list is built, so the caller's list itself is not altered. Managed items
                // and null entries are carried over unchanged.
                value = new RealmList<InteractiveButton>();
                for (InteractiveButton item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // copyToRealm returns the managed copy, which takes the unmanaged item's
                        // place in the new list.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path and the normal path end here, so a write made during
        // construction also checks the realm.
        proxyState.getRealm$realm().checkIfValid();
        // This is the row's stored link list. Its length decides between replacing links in place
        // and clearing the list.
        OsList LinkList = proxyState.getRow$realm().getModelList(columnInfo.buttonsIndex);
        // Equal lengths allow replacing each position in place. For example, 3 stored and 3 new
        // buttons are overwritten slot by slot, while 3 against 2, or a null value, goes to the
        // clear-and-append branch.
        if (value != null && value.size() == LinkList.size()) {
            int objects = value.size();
            // The counter is not incremented here. It takes whatever setProxyRow returns, so the
            // loop ends only once that value reaches the count.
            for (int i = 0; i < objects; ) {
                InteractiveButton linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.setProxyRow((RealmObjectProxy) linkedObject, LinkList, i, i, 1);
            }
        } else {
            // Removes every stored link. With a null value the list is left empty.
            LinkList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            // Uses the same returned-counter pattern as above, here appending each item in order
            // through addProxyRow.
            for (int i = 0; i < objects; ) {
                InteractiveButton linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.addProxyRow((RealmObjectProxy) linkedObject, LinkList, i, 1);
            }
        }
    }

    /**
     * Describes the expected table. Each addPersistedProperty call gives a name, a field type and
     * three flags, which the builder reads as primary key, indexed and required.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 11 persisted properties and no computed ones, matching the eleven add calls
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FeedInteractiveCard", 11, 0);
        // managedId is the primary key and indexed but not required, so a null key is allowed. The
        // lookups in this class handle that case with findFirstNull.
        builder.addPersistedProperty("managedId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("feedType", RealmFieldType.STRING, false, false, false);
        // The integer columns are marked required, which is why the JSON paths reject null for
        // span, posterWidth and posterHeight.
        builder.addPersistedProperty("span", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("posterUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("posterUri", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("posterWidth", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("posterHeight", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("avatarJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("titleJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("contentJson", RealmFieldType.STRING, false, false, false);
        // The list column points at rows of the class named InteractiveButton.
        builder.addPersistedLinkProperty("buttons", RealmFieldType.LIST, "InteractiveButton");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built at class load; no new schema object is made per call.
        return expectedObjectSchemaInfo;
    }

    public static FeedInteractiveCardColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves column indexes against the given schema, so two schemas can yield different
        // index values.
        return new FeedInteractiveCardColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        // Returns the same string as ClassNameHelper.INTERNAL_CLASS_NAME and the schema name.
        return "FeedInteractiveCard";
    }

    /**
     * Turns one JSON object into a managed card. With update true it first looks for an existing
     * row by managedId and wraps it; otherwise, or if no row matches, it creates a row with that
     * key. Every field present in the JSON is then written, absent fields are left as they are,
     * and buttons are rebuilt from the JSON array.
     */
    public static FeedInteractiveCard createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The list holds at most buttons, the only link field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        FeedInteractiveCardRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(FeedInteractiveCard.class);
            // Takes the key column index from the realm's schema rather than from any proxy.
            long pkColumnIndex = ((FeedInteractiveCardColumnInfo) realm.getSchema().getColumnInfo(FeedInteractiveCard.class)).managedIdIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key. A JSON
            // object without managedId therefore searches for the row whose key is null.
            if (json.isNull("managedId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("managedId"));
            }
            // NO_MATCH leaves obj null, which sends the code into the create branch below.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set with acceptDefaultValue false and no excluded fields. The
                    // proxy wraps the existing row, and setter calls during its construction leave
                    // the stored values in place.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FeedInteractiveCard.class), false, Collections.<String>emptyList());
                    obj = new FeedInteractiveCardRealmProxy();
                } finally {
                    // Clearing in finally stops the thread-local context from carrying over to the
                    // next proxy built on this thread, even when construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row had the key.
        if (obj == null) {
            // Excluding buttons stops the setter from writing the list during creation, since the
            // list is filled from the JSON at the end.
            if (json.has("buttons")) {
                excludeFields.add("buttons");
            }
            // Checked only on creation. Trace with update true and no managedId: isNull is true
            // and findFirstNull runs. If no row has a null key, obj stays null and this throws; if
            // one does, that row is updated instead.
            if (!json.has("managedId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
            }
            if (json.isNull("managedId")) {
                // The third argument, true, lets the new proxy accept default values during
                // construction, with buttons excluded as set above.
                obj = (FeedInteractiveCardRealmProxy) realm.createObjectInternal(FeedInteractiveCard.class, null, true, excludeFields);
            } else {
                obj = (FeedInteractiveCardRealmProxy) realm.createObjectInternal(FeedInteractiveCard.class, json.getString("managedId"), true, excludeFields);
            }
        }

        // Each field is set only when its key is present, so a partial JSON object changes only
        // the named fields of an existing row.
        if (json.has("feedType")) {
            if (json.isNull("feedType")) {
                obj.realmSet$feedType(null);
            } else {
                obj.realmSet$feedType(json.getString("feedType"));
            }
        }
        // The integer columns are required, so an explicit null throws instead of being stored.
        if (json.has("span")) {
            if (json.isNull("span")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'span' to null.");
            }
            // getInt throws JSONException when the value cannot be read as an int.
            obj.realmSet$span(json.getInt("span"));
        }
        if (json.has("posterUrl")) {
            if (json.isNull("posterUrl")) {
                obj.realmSet$posterUrl(null);
            } else {
                obj.realmSet$posterUrl(json.getString("posterUrl"));
            }
        }
        if (json.has("posterUri")) {
            if (json.isNull("posterUri")) {
                obj.realmSet$posterUri(null);
            } else {
                obj.realmSet$posterUri(json.getString("posterUri"));
            }
        }
        if (json.has("posterWidth")) {
            if (json.isNull("posterWidth")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'posterWidth' to null.");
            }
            obj.realmSet$posterWidth(json.getInt("posterWidth"));
        }
        if (json.has("posterHeight")) {
            if (json.isNull("posterHeight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'posterHeight' to null.");
            }
            obj.realmSet$posterHeight(json.getInt("posterHeight"));
        }
        if (json.has("avatarJson")) {
            if (json.isNull("avatarJson")) {
                obj.realmSet$avatarJson(null);
            } else {
                obj.realmSet$avatarJson(json.getString("avatarJson"));
            }
        }
        if (json.has("titleJson")) {
            if (json.isNull("titleJson")) {
                obj.realmSet$titleJson(null);
            } else {
                obj.realmSet$titleJson(json.getString("titleJson"));
            }
        }
        if (json.has("contentJson")) {
            if (json.isNull("contentJson")) {
                obj.realmSet$contentJson(null);
            } else {
                obj.realmSet$contentJson(json.getString("contentJson"));
            }
        }
        // buttons is handled last, once the object exists, because it was excluded from creation.
        if (json.has("buttons")) {
            if (json.isNull("buttons")) {
                // A JSON null clears the stored links through the setter.
                obj.realmSet$buttons(null);
            } else {
                // An array replaces the stored links, because the list is cleared first. A JSON
                // array of 2 on a row holding 5 buttons leaves exactly 2.
                obj.realmGet$buttons().clear();
                JSONArray array = json.getJSONArray("buttons");
                for (int i = 0; i < array.length(); i++) {
                    // Each element goes through InteractiveButtonRealmProxy with the same update
                    // flag, and the managed button it returns is appended in array order.
                    InteractiveButton item = InteractiveButtonRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$buttons().add(item);
                }
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static FeedInteractiveCard createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The object is built unmanaged, so the setters here only fill Java fields and nothing
        // reaches the realm until the final copy.
        final FeedInteractiveCard obj = new FeedInteractiveCard();
        reader.beginObject();
        // Set whenever the name appears, even with a null value, since null is an allowed key.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("managedId")) {
                // peek picks the branch without consuming the value. For a null, skipValue
                // consumes it so the reader stays aligned on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$managedId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$managedId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("feedType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$feedType(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$feedType(null);
                }
            } else if (name.equals("span")) {
                // A null for a required integer throws through nullFieldError, which is built with
                // the reader.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldError(reader, "Trying to set non-nullable field 'span' to null.");
                }
                // nextInt consumes the value and throws if it is not a number that fits in an int.
                obj.realmSet$span(reader.nextInt());
            } else if (name.equals("posterUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$posterUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$posterUrl(null);
                }
            } else if (name.equals("posterUri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$posterUri(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$posterUri(null);
                }
            } else if (name.equals("posterWidth")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldError(reader, "Trying to set non-nullable field 'posterWidth' to null.");
                }
                obj.realmSet$posterWidth(reader.nextInt());
            } else if (name.equals("posterHeight")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldError(reader, "Trying to set non-nullable field 'posterHeight' to null.");
                }
                obj.realmSet$posterHeight(reader.nextInt());
            } else if (name.equals("avatarJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$avatarJson(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$avatarJson(null);
                }
            } else if (name.equals("titleJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$titleJson(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$titleJson(null);
                }
            } else if (name.equals("contentJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$contentJson(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$contentJson(null);
                }
            } else if (name.equals("buttons")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A JSON null sets the list to null on the unmanaged object.
                    reader.skipValue();
                    obj.realmSet$buttons(null);
                } else {
                    // An empty list is set first so that realmGet$buttons returns a list to append
                    // to.
                    obj.realmSet$buttons(new RealmList<InteractiveButton>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read by the button class's own stream reader,
                        // which consumes that element before the loop checks hasNext again.
                        InteractiveButton item = InteractiveButtonRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$buttons().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so the stream has been consumed even
        // when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
        }
        // copyToRealm makes and returns the managed copy; the unmanaged obj built here is not the
        // object returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed card for object. A proxy already in this realm comes back unchanged. With
     * update true, an existing row with the same key is wrapped and overwritten through update;
     * otherwise copy creates a new row. The cache maps source objects to managed results, so a
     * graph that reaches the same object twice copies it once.
     */
    public static FeedInteractiveCard copyOrUpdate(Realm realm, FeedInteractiveCard object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // An unmanaged proxy has no realm and falls through to the copy logic.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A proxy from a realm on another thread is refused before any copying starts.
                if (otherRealm.threadId != realm.threadId) {
                    final String errMsg =
                        "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.";
                    throw new IllegalArgumentException(errMsg);
                }
                // Same thread and same file means the object is already managed here, so no copy
                // is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the cache check and used only when an existing row is wrapped below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FeedInteractiveCard) cachedRealmObject;
        }

        FeedInteractiveCard realmObject = null;
        // canUpdate drops to false when no row has the key, which switches the final call from
        // update to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FeedInteractiveCard.class);
            long pkColumnIndex = ((FeedInteractiveCardColumnInfo) realm.getSchema().getColumnInfo(FeedInteractiveCard.class)).managedIdIndex;
            long rowIndex = Table.NO_MATCH;
            // A null key is looked up with findFirstNull, so it matches a row that was created
            // with a null key.
            String value = object.realmGet$managedId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Uses the same wrap-existing-row steps as createOrUpdateUsingJsonObject:
                    // acceptDefaultValue is false so construction keeps stored values, and the
                    // context is cleared in finally.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FeedInteractiveCard.class), false, Collections.<String> emptyList());
                    realmObject = new FeedInteractiveCardRealmProxy();
                    // Cached before update runs, so any later visit to the same source object
                    // within this operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the wrapped row. copy creates a new row and still passes the update
        // flag on to the buttons.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by newObject's managedId and copies every other field into it
     * through the proxy setters. If the cache already holds a result for this source, that result
     * is returned instead.
     */
    public static FeedInteractiveCard copy(Realm realm, FeedInteractiveCard newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FeedInteractiveCard) cachedRealmObject;
        }

        // The flag false means setter calls during construction are ignored. The fields are
        // written below, once construction has ended.
        FeedInteractiveCard realmObject = realm.createObjectInternal(FeedInteractiveCard.class, newObject.realmGet$managedId(), false, Collections.<String>emptyList());
        // Cached right after creation and before the buttons, so a path through the buttons that
        // returns to newObject finds this copy instead of recursing.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // These calls run after construction, so each one writes straight to the new row, nulls
        // included.
        realmObject.realmSet$feedType(newObject.realmGet$feedType());
        realmObject.realmSet$span(newObject.realmGet$span());
        realmObject.realmSet$posterUrl(newObject.realmGet$posterUrl());
        realmObject.realmSet$posterUri(newObject.realmGet$posterUri());
        realmObject.realmSet$posterWidth(newObject.realmGet$posterWidth());
        realmObject.realmSet$posterHeight(newObject.realmGet$posterHeight());
        realmObject.realmSet$avatarJson(newObject.realmGet$avatarJson());
        realmObject.realmSet$titleJson(newObject.realmGet$titleJson());
        realmObject.realmSet$contentJson(newObject.realmGet$contentJson());

        // A null list on the source leaves the new row's list empty. Otherwise the list is cleared
        // and refilled in source order.
        RealmList<InteractiveButton> buttonsList = newObject.realmGet$buttons();
        if (buttonsList != null) {
            RealmList<InteractiveButton> buttonsRealmList = realmObject.realmGet$buttons();
            buttonsRealmList.clear();
            for (int i = 0; i < buttonsList.size(); i++) {
                InteractiveButton buttonsItem = buttonsList.get(i);
                // A button already copied in this operation is linked again rather than copied a
                // second time.
                InteractiveButton cachebuttons = (InteractiveButton) cache.get(buttonsItem);
                if (cachebuttons != null) {
                    buttonsRealmList.add(cachebuttons);
                } else {
                    // Buttons not yet copied go through copyOrUpdate with the caller's update
                    // flag.
                    buttonsRealmList.add(InteractiveButtonRealmProxy.copyOrUpdate(realm, buttonsItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes straight to the native table without building proxies. An object already managed by
     * this realm is returned as its existing row index. Otherwise a row is created for the key and
     * every field is written; a key that a row already has throws instead.
     */
    public static long insert(Realm realm, FeedInteractiveCard object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && RealmUtils.realmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmUtils.rowIndex((RealmObjectProxy) object);
        }
        // The table, its native pointer and the column info are fetched once and reused by every
        // native write below.
        Table table = realm.getTable(FeedInteractiveCard.class);
        long tableNativePtr = table.getNativePtr();
        FeedInteractiveCardColumnInfo columnInfo = (FeedInteractiveCardColumnInfo) realm.getSchema().getColumnInfo(FeedInteractiveCard.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        String primaryKeyValue = object.realmGet$managedId();
        long rowIndex = Table.NO_MATCH;
        // Looks for any row already holding the key, including a null key.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the buttons are written, so a button path that comes back to this object
        // reuses the row index instead of inserting again.
        cache.put(object, rowIndex);

        String realmGet$feedType = object.realmGet$feedType();
        if (realmGet$feedType != null) {
            // The trailing false on each native write marks it as a normal value rather than a
            // default.
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
        }
        // Primitive fields need no null branch; the int is widened to long for the native call.
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, object.realmGet$span(), false);
        String realmGet$posterUrl = object.realmGet$posterUrl();
        if (realmGet$posterUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posterUrlIndex, rowIndex, realmGet$posterUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posterUrlIndex, rowIndex, false);
        }
        String realmGet$posterUri = object.realmGet$posterUri();
        if (realmGet$posterUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posterUriIndex, rowIndex, realmGet$posterUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posterUriIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.posterWidthIndex, rowIndex, object.realmGet$posterWidth(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.posterHeightIndex, rowIndex, object.realmGet$posterHeight(), false);
        String realmGet$avatarJson = object.realmGet$avatarJson();
        if (realmGet$avatarJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, false);
        }
        String realmGet$titleJson = object.realmGet$titleJson();
        if (realmGet$titleJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleJsonIndex, rowIndex, realmGet$titleJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleJsonIndex, rowIndex, false);
        }
        String realmGet$contentJson = object.realmGet$contentJson();
        if (realmGet$contentJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, realmGet$contentJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, false);
        }

        // Wraps the row's link column so buttons can be linked by row index without building any
        // proxy.
        OsList buttonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.buttonsIndex);
        RealmList<InteractiveButton> buttonsList = object.realmGet$buttons();
        if (buttonsList != null && buttonsList.size() == buttonsOsList.size()) {
            int objectsCount = buttonsList.size();
            for (int i = 0; i < objectsCount; ) {
                InteractiveButton buttonsItem = buttonsList.get(i);
                // A button already written in this operation is linked by its cached row index.
                // Otherwise it is inserted first and its new index is used.
                Long cacheItemIndexbuttons = cache.get(buttonsItem);
                if (cacheItemIndexbuttons == null) {
                    cacheItemIndexbuttons = InteractiveButtonRealmProxy.insert(realm, buttonsItem, cache);
                }
                // As in realmSet$buttons, the loop counter comes from the helper's return value.
                i = RealmUtils.setRowIndex(cacheItemIndexbuttons, buttonsOsList, i, i, 1);
            }
        } else {
            // Clear-and-append path, used when the lengths differ or the list is null. A null list
            // leaves the stored list empty.
            buttonsOsList.removeAll();
            if (buttonsList != null) {
                for (InteractiveButton buttonsItem : buttonsList) {
                    Long cacheItemIndexbuttons = cache.get(buttonsItem);
                    if (cacheItemIndexbuttons == null) {
                        cacheItemIndexbuttons = InteractiveButtonRealmProxy.insert(realm, buttonsItem, cache);
                    }
                    buttonsOsList.addRow(cacheItemIndexbuttons);
                }
            }
        }

        // The returned index is also the value the cache now holds for object.
        return rowIndex;
    }

    /**
     * Batch form of insert. It walks the iterator and writes each card not yet in the cache, using
     * the single form's key check, field writes and button linking, and returns nothing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FeedInteractiveCard.class);
        long tableNativePtr = table.getNativePtr();
        FeedInteractiveCardColumnInfo columnInfo = (FeedInteractiveCardColumnInfo) realm.getSchema().getColumnInfo(FeedInteractiveCard.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        FeedInteractiveCard object = null;
        // object is reused across iterations, and each pass reads its fields from the current
        // element.
        while (objects.hasNext()) {
            object = (FeedInteractiveCard) objects.next();
            // An element that was already handled in this operation is skipped, so an object
            // listed twice is written once.
            if (!cache.containsKey(object)) {
                // A proxy already stored in this realm is not written. Its current row index goes
                // into the cache so that later links can point at it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && RealmUtils.realmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = object.realmGet$managedId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A key already present in the table throws. A batch with two different
                    // objects sharing a key therefore fails at the second one.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                String realmGet$feedType = object.realmGet$feedType();
                if (realmGet$feedType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, object.realmGet$span(), false);
                String realmGet$posterUrl = object.realmGet$posterUrl();
                if (realmGet$posterUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posterUrlIndex, rowIndex, realmGet$posterUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posterUrlIndex, rowIndex, false);
                }
                String realmGet$posterUri = object.realmGet$posterUri();
                if (realmGet$posterUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posterUriIndex, rowIndex, realmGet$posterUri, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posterUriIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.posterWidthIndex, rowIndex, object.realmGet$posterWidth(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.posterHeightIndex, rowIndex, object.realmGet$posterHeight(), false);
                String realmGet$avatarJson = object.realmGet$avatarJson();
                if (realmGet$avatarJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, false);
                }
                String realmGet$titleJson = object.realmGet$titleJson();
                if (realmGet$titleJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleJsonIndex, rowIndex, realmGet$titleJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleJsonIndex, rowIndex, false);
                }
                String realmGet$contentJson = object.realmGet$contentJson();
                if (realmGet$contentJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, realmGet$contentJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, false);
                }

                // Button linking works the same way as in the single insert.
                OsList buttonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.buttonsIndex);
                RealmList<InteractiveButton> buttonsList = object.realmGet$buttons();
                if (buttonsList != null && buttonsList.size() == buttonsOsList.size()) {
                    int objectsCount = buttonsList.size();
                    for (int i = 0; i < objectsCount; ) {
                        InteractiveButton buttonsItem = buttonsList.get(i);
                        Long cacheItemIndexbuttons = cache.get(buttonsItem);
                        if (cacheItemIndexbuttons == null) {
                            cacheItemIndexbuttons = InteractiveButtonRealmProxy.insert(realm, buttonsItem, cache);
                        }
                        i = RealmUtils.setRowIndex(cacheItemIndexbuttons, buttonsOsList, i, i, 1);
                    }
                } else {
                    buttonsOsList.removeAll();
                    if (buttonsList != null) {
                        for (InteractiveButton buttonsItem : buttonsList) {
                            Long cacheItemIndexbuttons = cache.get(buttonsItem);
                            if (cacheItemIndexbuttons == null) {
                                cacheItemIndexbuttons = InteractiveButtonRealmProxy.insert(realm, buttonsItem, cache);
                            }
                            buttonsOsList.addRow(cacheItemIndexbuttons);
                        }
                    }
                }

            }
        }
    }

    /**
     * Updates the row that already has this key, or creates it. A null string field is written as
     * null, so an updated row keeps no value from before.
     */
    public static long insertOrUpdate(Realm realm, FeedInteractiveCard object, Map<RealmModel, Long> cache) {
        // A proxy already in this realm is returned by its row index without any write.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && RealmUtils.realmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmUtils.rowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(FeedInteractiveCard.class);
        long tableNativePtr = table.getNativePtr();
        FeedInteractiveCardColumnInfo columnInfo = (FeedInteractiveCardColumnInfo) realm.getSchema().getColumnInfo(FeedInteractiveCard.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        String primaryKeyValue = object.realmGet$managedId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, a row found for the key is reused and overwritten field by field.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the buttons, as in insert, so a link back to this object finds the row
        // index.
        cache.put(object, rowIndex);

        String realmGet$feedType = object.realmGet$feedType();
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
        }
        // Integer columns are overwritten unconditionally; this path has no way to leave one
        // unchanged.
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, object.realmGet$span(), false);
        String realmGet$posterUrl = object.realmGet$posterUrl();
        if (realmGet$posterUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posterUrlIndex, rowIndex, realmGet$posterUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posterUrlIndex, rowIndex, false);
        }
        String realmGet$posterUri = object.realmGet$posterUri();
        if (realmGet$posterUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posterUriIndex, rowIndex, realmGet$posterUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posterUriIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.posterWidthIndex, rowIndex, object.realmGet$posterWidth(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.posterHeightIndex, rowIndex, object.realmGet$posterHeight(), false);
        String realmGet$avatarJson = object.realmGet$avatarJson();
        if (realmGet$avatarJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, false);
        }
        String realmGet$titleJson = object.realmGet$titleJson();
        if (realmGet$titleJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleJsonIndex, rowIndex, realmGet$titleJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleJsonIndex, rowIndex, false);
        }
        String realmGet$contentJson = object.realmGet$contentJson();
        if (realmGet$contentJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, realmGet$contentJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, false);
        }

        RealmList<InteractiveButton> buttonsList = object.realmGet$buttons();
        // The stored buttons are cleared first, so an updated row keeps only the new ones.
        OsList buttonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.buttonsIndex);
        buttonsOsList.removeAll();
        if (buttonsList != null) {
            for (InteractiveButton buttonsItem : buttonsList) {
                Long cacheItemIndexbuttons = cache.get(buttonsItem);
                if (cacheItemIndexbuttons == null) {
                    // Buttons go through the button class's insertOrUpdate, matching this method,
                    // rather than through insert.
                    cacheItemIndexbuttons = InteractiveButtonRealmProxy.insertOrUpdate(realm, buttonsItem, cache);
                }
                buttonsOsList.addRow(cacheItemIndexbuttons);
            }
        }

        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate, with the same update of an existing row and the same
     * clearing of its buttons.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FeedInteractiveCard.class);
        long tableNativePtr = table.getNativePtr();
        FeedInteractiveCardColumnInfo columnInfo = (FeedInteractiveCardColumnInfo) realm.getSchema().getColumnInfo(FeedInteractiveCard.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        FeedInteractiveCard object = null;
        while (objects.hasNext()) {
            object = (FeedInteractiveCard) objects.next();
            // Skips elements already in the cache, so an object listed twice is written once.
            if (!cache.containsKey(object)) {
                // Managed proxies of this realm are cached by their row index and left unwritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && RealmUtils.realmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = object.realmGet$managedId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A missing key creates a row and a found key reuses it. Two elements sharing a
                // key both write to the same row, and the later one's values remain.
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
                String realmGet$posterUrl = object.realmGet$posterUrl();
                if (realmGet$posterUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posterUrlIndex, rowIndex, realmGet$posterUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posterUrlIndex, rowIndex, false);
                }
                String realmGet$posterUri = object.realmGet$posterUri();
                if (realmGet$posterUri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posterUriIndex, rowIndex, realmGet$posterUri, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posterUriIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.posterWidthIndex, rowIndex, object.realmGet$posterWidth(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.posterHeightIndex, rowIndex, object.realmGet$posterHeight(), false);
                String realmGet$avatarJson = object.realmGet$avatarJson();
                if (realmGet$avatarJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, false);
                }
                String realmGet$titleJson = object.realmGet$titleJson();
                if (realmGet$titleJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleJsonIndex, rowIndex, realmGet$titleJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleJsonIndex, rowIndex, false);
                }
                String realmGet$contentJson = object.realmGet$contentJson();
                if (realmGet$contentJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, realmGet$contentJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentJsonIndex, rowIndex, false);
                }

                RealmList<InteractiveButton> buttonsList = object.realmGet$buttons();
                OsList buttonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.buttonsIndex);
                // Cleared before appending, so each row ends up with exactly the current element's
                // buttons.
                buttonsOsList.removeAll();
                if (buttonsList != null) {
                    for (InteractiveButton buttonsItem : buttonsList) {
                        Long cacheItemIndexbuttons = cache.get(buttonsItem);
                        if (cacheItemIndexbuttons == null) {
                            cacheItemIndexbuttons = InteractiveButtonRealmProxy.insertOrUpdate(realm, buttonsItem, cache);
                        }
                        buttonsOsList.addRow(cacheItemIndexbuttons);
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed card, following links down to maxDepth levels. The
     * card itself is at currentDepth, and its buttons are copied at currentDepth + 1; at
     * currentDepth == maxDepth the list is set to null instead. The cache maps each managed object
     * to its copy and to the shallowest depth at which it was copied.
     */
    public static FeedInteractiveCard createDetachedCopy(FeedInteractiveCard realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null input, the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FeedInteractiveCard unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FeedInteractiveCard();
            // The new copy is cached before its fields are filled, so a link cycle back to this
            // card returns the same copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one, so that copy has at least as
                // many levels as this call could give.
                return (FeedInteractiveCard)cachedObject.object;
            } else {
                // Seen before only at a deeper level, so its copy stopped too early. The same
                // instance is refilled from this shallower depth and the recorded depth is
                // lowered. For example, first met at depth 2 with maxDepth 2, its buttons were
                // null; met again at depth 1, its buttons are now copied.
                unmanagedObject = (FeedInteractiveCard)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // Scalars, the key included, are copied each time the object is filled or refilled.
        unmanagedObject.realmSet$managedId(realmObject.realmGet$managedId());
        unmanagedObject.realmSet$feedType(realmObject.realmGet$feedType());
        unmanagedObject.realmSet$span(realmObject.realmGet$span());
        unmanagedObject.realmSet$posterUrl(realmObject.realmGet$posterUrl());
        unmanagedObject.realmSet$posterUri(realmObject.realmGet$posterUri());
        unmanagedObject.realmSet$posterWidth(realmObject.realmGet$posterWidth());
        unmanagedObject.realmSet$posterHeight(realmObject.realmGet$posterHeight());
        unmanagedObject.realmSet$avatarJson(realmObject.realmGet$avatarJson());
        unmanagedObject.realmSet$titleJson(realmObject.realmGet$titleJson());
        unmanagedObject.realmSet$contentJson(realmObject.realmGet$contentJson());
        // At the depth limit the buttons are cut off. With maxDepth 0 the result holds just the
        // card's own fields and a null list.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$buttons(null);
        } else {
            RealmList<InteractiveButton> managedbuttonsList = realmObject.realmGet$buttons();
            RealmList<InteractiveButton> unmanagedbuttonsList = new RealmList<InteractiveButton>();
            // The new list is attached before it is filled, and items are appended in stored
            // order.
            unmanagedObject.realmSet$buttons(unmanagedbuttonsList);
            // Children are one level deeper. With currentDepth 0 and maxDepth 1 they are copied at
            // depth 1, where the depth limit is reached.
            int nextDepth = currentDepth + 1;
            int size = managedbuttonsList.size();
            for (int i = 0; i < size; i++) {
                InteractiveButton item = InteractiveButtonRealmProxy.createDetachedCopy(managedbuttonsList.get(i), nextDepth, maxDepth, cache);
                unmanagedbuttonsList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed card with newObject's values through the proxy setters,
     * leaving the key as it is. Buttons are replaced in place when the lengths match and are
     * otherwise cleared and re-added. Each button comes from the cache or from copyOrUpdate with
     * update true.
     */
    public static FeedInteractiveCard update(Realm realm, FeedInteractiveCard realmObject, FeedInteractiveCard newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // The realmObject here is already constructed, so each setter writes straight to its row,
        // nulls included.
        realmObject.realmSet$feedType(newObject.realmGet$feedType());
        realmObject.realmSet$span(newObject.realmGet$span());
        realmObject.realmSet$posterUrl(newObject.realmGet$posterUrl());
        realmObject.realmSet$posterUri(newObject.realmGet$posterUri());
        realmObject.realmSet$posterWidth(newObject.realmGet$posterWidth());
        realmObject.realmSet$posterHeight(newObject.realmGet$posterHeight());
        realmObject.realmSet$avatarJson(newObject.realmGet$avatarJson());
        realmObject.realmSet$titleJson(newObject.realmGet$titleJson());
        realmObject.realmSet$contentJson(newObject.realmGet$contentJson());
        RealmList<InteractiveButton> buttonsList = newObject.realmGet$buttons();
        RealmList<InteractiveButton> buttonsRealmList = realmObject.realmGet$buttons();
        int i;
        // Same-length lists are overwritten slot by slot with set. For instance, 2 stored and 2
        // new buttons cause two set calls and no clear.
        if (buttonsList != null && buttonsList.size() == buttonsRealmList.size()) {
            int objects = buttonsList.size();
            for (i = 0; i < objects; i++) {
                InteractiveButton buttonsItem = buttonsList.get(i);
                InteractiveButton cachebuttons = (InteractiveButton) cache.get(buttonsItem);
                if (cachebuttons != null) {
                    buttonsRealmList.set(i, cachebuttons);
                } else {
                    // Buttons always go through copyOrUpdate with update true here.
                    buttonsRealmList.set(i, InteractiveButtonRealmProxy.copyOrUpdate(realm, buttonsItem, true, cache));
                }
            }
        } else {
            // Otherwise we have to clear the list first.
            buttonsRealmList.clear();
            // A null new list leaves the stored list empty after the clear.
            if (buttonsList != null) {
                for (i = 0; i < buttonsList.size(); i++) {
                    InteractiveButton buttonsItem = buttonsList.get(i);
                    InteractiveButton cachebuttons = (InteractiveButton) cache.get(buttonsItem);
                    if (cachebuttons != null) {
                        buttonsRealmList.add(cachebuttons);
                    } else {
                        buttonsRealmList.add(InteractiveButtonRealmProxy.copyOrUpdate(realm, buttonsItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The helper calls join each value with the literal closing brace, comma and next label
        // passed to them. Null strings appear as the text null.
        StringBuilder stringBuilder = RealmUtils.newBuilder("FeedInteractiveCard = proxy[", "{managedId:");
        RealmUtils.appendFields(stringBuilder, realmGet$managedId() != null ? realmGet$managedId() : "null", "}", ",", "{feedType:");
        RealmUtils.appendFields(stringBuilder, realmGet$feedType() != null ? realmGet$feedType() : "null", "}", ",", "{span:");
        // Integers are appended directly, followed by the same closing brace, comma and next
        // label, written out by hand.
        stringBuilder.append(realmGet$span());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posterUrl:");
        RealmUtils.appendFields(stringBuilder, realmGet$posterUrl() != null ? realmGet$posterUrl() : "null", "}", ",", "{posterUri:");
        RealmUtils.appendFields(stringBuilder, realmGet$posterUri() != null ? realmGet$posterUri() : "null", "}", ",", "{posterWidth:");
        stringBuilder.append(realmGet$posterWidth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posterHeight:");
        stringBuilder.append(realmGet$posterHeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatarJson:");
        RealmUtils.appendFields(stringBuilder, realmGet$avatarJson() != null ? realmGet$avatarJson() : "null", "}", ",", "{titleJson:");
        RealmUtils.appendFields(stringBuilder, realmGet$titleJson() != null ? realmGet$titleJson() : "null", "}", ",", "{contentJson:");
        RealmUtils.appendFields(stringBuilder, realmGet$contentJson() != null ? realmGet$contentJson() : "null", "}", ",", "{buttons:");
        // Buttons appear only as a count, for example RealmList<InteractiveButton>[3] for three
        // links, and their contents are not shown.
        stringBuilder.append("RealmList<InteractiveButton>[").append(realmGet$buttons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmUtils.tableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its two halves. Index 5 gives 5, while
        // 4294967297 (2^32 + 1) gives 0 because its high and low halves are both 1 and cancel.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a plain FeedInteractiveCard or any subclass is never
        // equal to a proxy.
        if (o == null || FeedInteractiveCardRealmProxy.class != o.getClass()) return false;
        FeedInteractiveCardRealmProxy aFeedInteractiveCard = (FeedInteractiveCardRealmProxy)o;

        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = aFeedInteractiveCard.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = RealmUtils.tableName(proxyState);
        String otherTableName = RealmUtils.tableName(aFeedInteractiveCard.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, once realm and table already agree.
        return proxyState.getRow$realm().getIndex() == aFeedInteractiveCard.proxyState.getRow$realm().getIndex();
    }
}
