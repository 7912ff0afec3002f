/*
 * Maps a BrushGroup model onto one row of the Realm table named BrushGroup, which has fourteen
 * columns keyed by a string primary key, id. Each proxy wraps one row. initProxyState takes the
 * realm, row, column indexes and default-value flag from an object context that callers set just
 * before construction and clear right after. From then on, every getter and setter reads or writes
 * that row by a cached column index. Static helpers bring data in from a JSONObject, a JsonReader
 * stream or another BrushGroup, finding rows by id first, and createDetachedCopy reads a row back
 * out into a plain BrushGroup. The schema builder and the column-index table must list the same
 * fourteen properties under the same names.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.privilege.BrushGroup;

import app.common.util.helper.RealmUtils;
import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;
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
 * Extends BrushGroup so it can be used wherever the model is expected, and implements
 * RealmObjectProxy so the library can reach its ProxyState. Its identity, in equals and hashCode,
 * comes from the row it wraps, not from field values.
 */
public class BrushGroupRealmProxy extends BrushGroup implements RealmObjectProxy, BrushGroupRealmProxyInterface {

    /**
     * Holds the column index of every BrushGroup property, resolved once from the live schema, so
     * accessors never look a column up by name; every accessor reads it through the columnInfo
     * field.
     */
    public static final class BrushGroupColumnInfo extends ColumnInfo {

        /**
         * Column index of the primary key; each static helper below copies it into pkColumnIndex
         * for its id lookup.
         */
        public long idIndex;
        public long backgroundBrushStringIndex;
        public long foregroundBrushStringIndex;
        public long strokeBrushStringIndex;
        public long downloadUrlIndex;
        public long iconUrlIndex;
        public long nameIndex;
        public long remarkIndex;
        public long targetsIndex;
        public long uriIndex;
        public long ownershipIndex;
        public long usageTypeIndex;
        public long downloadedIndex;
        /**
         * Column index of the sortIndex property: the property name with Index appended, hence the
         * doubled word.
         */
        public long sortIndexIndex;

        /**
         * Resolves all fourteen indexes from the BrushGroup entry of the schema. super(14) sizes
         * the base for that many columns, so adding a property means raising this count, adding an
         * addColumnDetails call here and adding a line in copy.
         */
        public BrushGroupColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BrushGroup");
            // Each call passes the property name twice and keeps the returned long in the field of
            // the same name.
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.backgroundBrushStringIndex = this.addColumnDetails("backgroundBrushString", "backgroundBrushString", objectSchemaInfo);
            this.foregroundBrushStringIndex = this.addColumnDetails("foregroundBrushString", "foregroundBrushString", objectSchemaInfo);
            this.strokeBrushStringIndex = this.addColumnDetails("strokeBrushString", "strokeBrushString", objectSchemaInfo);
            this.downloadUrlIndex = this.addColumnDetails("downloadUrl", "downloadUrl", objectSchemaInfo);
            this.iconUrlIndex = this.addColumnDetails("iconUrl", "iconUrl", objectSchemaInfo);
            this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.remarkIndex = this.addColumnDetails("remark", "remark", objectSchemaInfo);
            this.targetsIndex = this.addColumnDetails("targets", "targets", objectSchemaInfo);
            this.uriIndex = this.addColumnDetails("uri", "uri", objectSchemaInfo);
            this.ownershipIndex = this.addColumnDetails("ownership", "ownership", objectSchemaInfo);
            this.usageTypeIndex = this.addColumnDetails("usageType", "usageType", objectSchemaInfo);
            this.downloadedIndex = this.addColumnDetails("downloaded", "downloaded", objectSchemaInfo);
            this.sortIndexIndex = this.addColumnDetails("sortIndex", "sortIndex", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the base copies its own state with the requested
         * mutability, then copy(src, this) moves the fourteen index fields across.
         */
        public BrushGroupColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance rather than this, so the caller gets a separate snapshot whose
         * mutability may differ from the source.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new BrushGroupColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be BrushGroupColumnInfo or the casts throw ClassCastException.
         * Fields are copied one to one, so an index field left out here would stay 0 in every
         * copy.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BrushGroupColumnInfo src = (BrushGroupColumnInfo) rawSrc;
            final BrushGroupColumnInfo dst = (BrushGroupColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.backgroundBrushStringIndex = src.backgroundBrushStringIndex;
            dst.foregroundBrushStringIndex = src.foregroundBrushStringIndex;
            dst.strokeBrushStringIndex = src.strokeBrushStringIndex;
            dst.downloadUrlIndex = src.downloadUrlIndex;
            dst.iconUrlIndex = src.iconUrlIndex;
            dst.nameIndex = src.nameIndex;
            dst.remarkIndex = src.remarkIndex;
            dst.targetsIndex = src.targetsIndex;
            dst.uriIndex = src.uriIndex;
            dst.ownershipIndex = src.ownershipIndex;
            dst.usageTypeIndex = src.usageTypeIndex;
            dst.downloadedIndex = src.downloadedIndex;
            dst.sortIndexIndex = src.sortIndexIndex;
        }
    }

    /**
     * Assigned by initProxyState from the object context; null before that.
     */
    public BrushGroupColumnInfo columnInfo;
    /**
     * Carries the realm, the row and the construction flag that every accessor consults; null
     * until initProxyState runs.
     */
    public ProxyState<BrushGroup> proxyState;
    /**
     * Built once during class initialisation and returned as the same object by
     * getExpectedObjectSchemaInfo on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Ends the construction phase: from here on setters take the checked row path and realmSet$id
     * throws. proxyState must already be set when this body runs, or this call throws
     * NullPointerException.
     */
    public BrushGroupRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once on a second call, so the state captured first is never replaced. Otherwise
     * it reads the context that createOrUpdateUsingJsonObject and copyOrUpdate set just before new
     * BrushGroupRealmProxy() and clear in a finally block.
     */
    @Override
    public void initProxyState() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires BrushGroupColumnInfo; the lookup paths here supply
        // realm.getSchema().getColumnInfo(BrushGroup.class).
        columnInfo = (BrushGroupColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // Decides whether setters may write while the object is still under construction. The
        // lookup paths pass false, so a setter call made during construction of a proxy over an
        // existing row is ignored.
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * Validates the realm before touching native data, then reads the string at the cached id
     * column. Null is a possible result because the schema declares the key as not required.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.idIndex);
    }

    /**
     * Accepted only while under construction, where the value is dropped because the key comes
     * from the row itself. Afterwards every call throws the error built by
     * RealmUtils.rejectChange, even one that passes the current id.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // Primary key fields are not allowed to be changed after they have been set.
            return;
        } else {
            throw RealmUtils.rejectChange(proxyState, 
                "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$backgroundBrushString() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.backgroundBrushStringIndex);
    }

    /**
     * Takes one of two paths. During construction the write is skipped unless default values were
     * accepted; otherwise it goes straight to the table at this row's index with a trailing true
     * flag. After construction the realm is validated first and the write goes through the row.
     * For example, createOrUpdateUsingJsonObject on an existing id builds the proxy with
     * acceptDefaultValue false, and its later setter calls happen after construction, so they take
     * the second path.
     */
    @Override
    public void realmSet$backgroundBrushString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // Null is stored as a real null, because every string column is declared not required
            // in the schema builder.
            if (value == null) {
                row.getTable().setNull(columnInfo.backgroundBrushStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.backgroundBrushStringIndex, row.getIndex(), value, true);
            }
        } else {
            // Validated before writing, so a realm that is no longer usable fails here rather than
            // inside the row write.
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.backgroundBrushStringIndex);
            } else {
                proxyState.getRow().setString(columnInfo.backgroundBrushStringIndex, value);
            }
        }
    }

    @Override
    public String realmGet$foregroundBrushString() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.foregroundBrushStringIndex);
    }

    @Override
    public void realmSet$foregroundBrushString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.foregroundBrushStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.foregroundBrushStringIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.foregroundBrushStringIndex);
            } else {
                proxyState.getRow().setString(columnInfo.foregroundBrushStringIndex, value);
            }
        }
    }

    @Override
    public String realmGet$strokeBrushString() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.strokeBrushStringIndex);
    }

    @Override
    public void realmSet$strokeBrushString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.strokeBrushStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.strokeBrushStringIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.strokeBrushStringIndex);
            } else {
                proxyState.getRow().setString(columnInfo.strokeBrushStringIndex, value);
            }
        }
    }

    @Override
    public String realmGet$downloadUrl() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.downloadUrlIndex);
    }

    @Override
    public void realmSet$downloadUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.downloadUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.downloadUrlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.downloadUrlIndex);
            } else {
                proxyState.getRow().setString(columnInfo.downloadUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$iconUrl() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.iconUrlIndex);
    }

    @Override
    public void realmSet$iconUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.iconUrlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.iconUrlIndex);
            } else {
                proxyState.getRow().setString(columnInfo.iconUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public String realmGet$remark() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.remarkIndex);
    }

    @Override
    public void realmSet$remark(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.remarkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.remarkIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.remarkIndex);
            } else {
                proxyState.getRow().setString(columnInfo.remarkIndex, value);
            }
        }
    }

    /**
     * The column stores a long and the cast keeps only its low 32 bits, so any int written through
     * realmSet$targets reads back unchanged.
     */
    @Override
    public int realmGet$targets() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.targetsIndex);
    }

    /**
     * Takes a primitive, so there is no null branch. targets is a required column, and both JSON
     * readers reject a null for it before reaching this setter.
     */
    @Override
    public void realmSet$targets(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.targetsIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.targetsIndex, value);
        }
    }

    @Override
    public String realmGet$uri() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.uriIndex);
    }

    @Override
    public void realmSet$uri(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.uriIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.uriIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.uriIndex);
            } else {
                proxyState.getRow().setString(columnInfo.uriIndex, value);
            }
        }
    }

    @Override
    public String realmGet$ownership() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.ownershipIndex);
    }

    @Override
    public void realmSet$ownership(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.ownershipIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ownershipIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.ownershipIndex);
            } else {
                proxyState.getRow().setString(columnInfo.ownershipIndex, value);
            }
        }
    }

    @Override
    public String realmGet$usageType() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.usageTypeIndex);
    }

    @Override
    public void realmSet$usageType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.usageTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.usageTypeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.usageTypeIndex);
            } else {
                proxyState.getRow().setString(columnInfo.usageTypeIndex, value);
            }
        }
    }

    /**
     * Required boolean column, so the read always yields true or false.
     */
    @Override
    public boolean realmGet$downloaded() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.downloadedIndex);
    }

    /**
     * Follows the same construction and checked-write split as the string setters, without a null
     * case, since downloaded is required.
     */
    @Override
    public void realmSet$downloaded(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.downloadedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.downloadedIndex, value);
        }
    }

    /**
     * Narrowed from the stored long exactly as in realmGet$targets.
     */
    @Override
    public int realmGet$sortIndex() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.sortIndexIndex);
    }

    @Override
    public void realmSet$sortIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.sortIndexIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.sortIndexIndex, value);
        }
    }

    /**
     * Describes the table the code expects. The Builder takes the class name with 14 persisted and
     * 0 computed properties. Each addPersistedProperty passes the name, the type, then the
     * primary-key, indexed and required flags. That makes id an indexed, nullable string key, and
     * targets, downloaded and sortIndex the only required columns.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BrushGroup", 14, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("backgroundBrushString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("foregroundBrushString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("strokeBrushString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("downloadUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("iconUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("remark", RealmFieldType.STRING, false, false, false);
        // Required INTEGER backing the int accessors; a JSON null for it is rejected with an
        // exception instead of being stored.
        builder.addPersistedProperty("targets", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("uri", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ownership", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("usageType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("downloaded", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("sortIndex", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class initialisation, not a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh index table from the given schema through the constructor that resolves
     * indexes by name.
     */
    public static BrushGroupColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BrushGroupColumnInfo(schemaInfo);
    }

    /**
     * Holds the same text as the schema builder's class name and ClassNames.CLASS_NAME.
     */
    public static String getTableName() {
        return "BrushGroup";
    }

    /**
     * Returns a managed BrushGroup filled from json. With update true it first looks for a row
     * whose id equals the JSON id. org.json's isNull is true both for an explicit null and for a
     * missing key, so JSON without id searches for the row with a null key. A hit wraps that row
     * in a new proxy; a miss, or update false, creates a row. Only keys present in json are
     * written afterwards, so absent keys leave an updated row's values as they were.
     */
    public static BrushGroup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Rows created from JSON exclude no fields.
        final List<String> excludeFields = Collections.emptyList();
        BrushGroup obj = null;
        if (update) {
            Table table = realm.getTable(BrushGroup.class);
            BrushGroupColumnInfo columnInfo = (BrushGroupColumnInfo) realm.getSchema().getColumnInfo(BrushGroup.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            if (json.isNull("id")) {
                // findFirstNull and findFirstString return -1 when no row matches, which the check
                // below relies on.
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                // The proxy constructor takes its realm, row and column info from this context, so
                // it must be set before new and cleared in finally, even if construction throws.
                // The false disables construction-time setter writes over the existing row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BrushGroup.class), false, Collections.emptyList());
                    obj = new BrushGroupRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A present but null id still creates a row, keyed by null, because the key
                    // column is nullable. The true lets setter calls made during construction
                    // write.
                    obj = (BrushGroupRealmProxy) realm.createObjectInternal(BrushGroup.class, null, true, excludeFields);
                } else {
                    obj = (BrushGroupRealmProxy) realm.createObjectInternal(BrushGroup.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Thrown only when no row was found and the JSON has no id key at all. An update
                // that matched the null-key row skips this branch, because obj is already set.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Both branches produce a BrushGroupRealmProxy, so this cast holds and every setter below
        // writes to the row after construction.
        final BrushGroupRealmProxyInterface objProxy = (BrushGroupRealmProxyInterface) obj;
        // Each nullable string follows the same rule: present and null clears the column, present
        // with a value sets it, absent leaves it alone. For example {"id":"a","name":null} clears
        // name and touches no other field.
        if (json.has("backgroundBrushString")) {
            if (json.isNull("backgroundBrushString")) {
                objProxy.realmSet$backgroundBrushString(null);
            } else {
                objProxy.realmSet$backgroundBrushString(json.getString("backgroundBrushString"));
            }
        }
        if (json.has("foregroundBrushString")) {
            if (json.isNull("foregroundBrushString")) {
                objProxy.realmSet$foregroundBrushString(null);
            } else {
                objProxy.realmSet$foregroundBrushString(json.getString("foregroundBrushString"));
            }
        }
        if (json.has("strokeBrushString")) {
            if (json.isNull("strokeBrushString")) {
                objProxy.realmSet$strokeBrushString(null);
            } else {
                objProxy.realmSet$strokeBrushString(json.getString("strokeBrushString"));
            }
        }
        if (json.has("downloadUrl")) {
            if (json.isNull("downloadUrl")) {
                objProxy.realmSet$downloadUrl(null);
            } else {
                objProxy.realmSet$downloadUrl(json.getString("downloadUrl"));
            }
        }
        if (json.has("iconUrl")) {
            if (json.isNull("iconUrl")) {
                objProxy.realmSet$iconUrl(null);
            } else {
                objProxy.realmSet$iconUrl(json.getString("iconUrl"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                objProxy.realmSet$remark(null);
            } else {
                objProxy.realmSet$remark(json.getString("remark"));
            }
        }
        // targets, downloaded and sortIndex are required, so a JSON null for any of them throws
        // IllegalArgumentException. Fields are written in order and none are undone here before
        // the throw.
        if (json.has("targets")) {
            if (json.isNull("targets")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'targets' to null.");
            } else {
                objProxy.realmSet$targets(json.getInt("targets"));
            }
        }
        if (json.has("uri")) {
            if (json.isNull("uri")) {
                objProxy.realmSet$uri(null);
            } else {
                objProxy.realmSet$uri(json.getString("uri"));
            }
        }
        if (json.has("ownership")) {
            if (json.isNull("ownership")) {
                objProxy.realmSet$ownership(null);
            } else {
                objProxy.realmSet$ownership(json.getString("ownership"));
            }
        }
        if (json.has("usageType")) {
            if (json.isNull("usageType")) {
                objProxy.realmSet$usageType(null);
            } else {
                objProxy.realmSet$usageType(json.getString("usageType"));
            }
        }
        if (json.has("downloaded")) {
            if (json.isNull("downloaded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'downloaded' to null.");
            } else {
                objProxy.realmSet$downloaded(json.getBoolean("downloaded"));
            }
        }
        if (json.has("sortIndex")) {
            if (json.isNull("sortIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortIndex' to null.");
            } else {
                objProxy.realmSet$sortIndex(json.getInt("sortIndex"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static BrushGroup createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final BrushGroup obj = new BrushGroup();
        final BrushGroupRealmProxyInterface objProxy = (BrushGroupRealmProxyInterface) obj;
        // Set by any id entry, including an explicit null, so {"id":null} passes the check below
        // and copyToRealm receives a null key.
        boolean hasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A JSON null must be consumed with skipValue before moving on, or the reader
                    // would still be on the null token when nextName is called.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id(reader.nextString());
                }
                hasPrimaryKey = true;
            } else if (name.equals("backgroundBrushString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$backgroundBrushString(null);
                } else {
                    objProxy.realmSet$backgroundBrushString(reader.nextString());
                }
            } else if (name.equals("foregroundBrushString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$foregroundBrushString(null);
                } else {
                    objProxy.realmSet$foregroundBrushString(reader.nextString());
                }
            } else if (name.equals("strokeBrushString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$strokeBrushString(null);
                } else {
                    objProxy.realmSet$strokeBrushString(reader.nextString());
                }
            } else if (name.equals("downloadUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$downloadUrl(null);
                } else {
                    objProxy.realmSet$downloadUrl(reader.nextString());
                }
            } else if (name.equals("iconUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$iconUrl(null);
                } else {
                    objProxy.realmSet$iconUrl(reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name(reader.nextString());
                }
            } else if (name.equals("remark")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$remark(null);
                } else {
                    objProxy.realmSet$remark(reader.nextString());
                }
            } else if (name.equals("targets")) {
                if (reader.peek() == JsonToken.NULL) {
                    // nullFieldError builds the exception from the reader, and it is thrown here,
                    // so the rest of the object is not read.
                    throw RealmUtils.nullFieldError(reader, "Trying to set non-nullable field 'targets' to null.");
                } else {
                    objProxy.realmSet$targets(reader.nextInt());
                }
            } else if (name.equals("uri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uri(null);
                } else {
                    objProxy.realmSet$uri(reader.nextString());
                }
            } else if (name.equals("ownership")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ownership(null);
                } else {
                    objProxy.realmSet$ownership(reader.nextString());
                }
            } else if (name.equals("usageType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$usageType(null);
                } else {
                    objProxy.realmSet$usageType(reader.nextString());
                }
            } else if (name.equals("downloaded")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldError(reader, "Trying to set non-nullable field 'downloaded' to null.");
                } else {
                    objProxy.realmSet$downloaded(reader.nextBoolean());
                }
            } else if (name.equals("sortIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldError(reader, "Trying to set non-nullable field 'sortIndex' to null.");
                } else {
                    objProxy.realmSet$sortIndex(reader.nextInt());
                }
            } else {
                // Unrecognised names are consumed whole, including nested objects or arrays, by
                // skipValue.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Only this call writes to the realm, so an exception raised while parsing above leaves
        // the realm untouched by this method.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed BrushGroup for object. A proxy owned by a realm on another thread is
     * refused, and one owned by a realm at the same path is returned as is. Otherwise the cache,
     * keyed by the source object, supplies any earlier result. With update true the id is looked
     * up so an existing row is overwritten by update; with no match, or update false, copy creates
     * a new row.
     */
    public static BrushGroup copyOrUpdate(Realm realm, BrushGroup object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.getProxyState().getRealm() != null) {
                BaseRealm otherRealm = proxy.getProxyState().getRealm();
                // Only objects whose proxy state has a realm reach these tests; an unmanaged
                // BrushGroup skips both.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object is already stored here, so nothing is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Checked before any lookup, so an object reached twice in one run maps to a single
        // managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BrushGroup) cachedRealmObject;
        }

        BrushGroup realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(BrushGroup.class);
            BrushGroupColumnInfo columnInfo = (BrushGroupColumnInfo) realm.getSchema().getColumnInfo(BrushGroup.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((BrushGroupRealmProxyInterface) object).realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                // No row has this id, so the call falls through to copy, which creates one; update
                // is still passed on as copy's flag.
                canUpdate = false;
            } else {
                try {
                    // Same context steps as the JSON path: set, construct, then clear in finally.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BrushGroup.class), false, Collections.<String> emptyList());
                    realmObject = new BrushGroupRealmProxy();
                    // Cached before update runs, so the source maps to this proxy for the rest of
                    // the run.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // For example, with update true and id "a" already stored, this takes update; for id "b"
        // not stored, it takes copy and a row keyed "b" is inserted.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's id and copies the other thirteen fields across through
     * the setters. The cache entry is added as soon as the row exists, before the field writes.
     * The id goes to createObjectInternal instead of a setter, because realmSet$id on a built
     * proxy throws.
     */
    public static BrushGroup copy(Realm realm, BrushGroup newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BrushGroup) cachedRealmObject;
        }

        // The false means setter calls made during construction of the new proxy are ignored; the
        // fields are written below, after construction.
        BrushGroup realmObject = realm.createObjectInternal(BrushGroup.class, ((BrushGroupRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        BrushGroupRealmProxyInterface realmObjectSource = (BrushGroupRealmProxyInterface) newObject;
        BrushGroupRealmProxyInterface realmObjectCopy = (BrushGroupRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$backgroundBrushString(realmObjectSource.realmGet$backgroundBrushString());
        realmObjectCopy.realmSet$foregroundBrushString(realmObjectSource.realmGet$foregroundBrushString());
        realmObjectCopy.realmSet$strokeBrushString(realmObjectSource.realmGet$strokeBrushString());
        realmObjectCopy.realmSet$downloadUrl(realmObjectSource.realmGet$downloadUrl());
        realmObjectCopy.realmSet$iconUrl(realmObjectSource.realmGet$iconUrl());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$remark(realmObjectSource.realmGet$remark());
        realmObjectCopy.realmSet$targets(realmObjectSource.realmGet$targets());
        realmObjectCopy.realmSet$uri(realmObjectSource.realmGet$uri());
        realmObjectCopy.realmSet$ownership(realmObjectSource.realmGet$ownership());
        realmObjectCopy.realmSet$usageType(realmObjectSource.realmGet$usageType());
        realmObjectCopy.realmSet$downloaded(realmObjectSource.realmGet$downloaded());
        realmObjectCopy.realmSet$sortIndex(realmObjectSource.realmGet$sortIndex());
        return realmObject;
    }

    /**
     * Writes object into the table with native calls, without creating a proxy, and returns its
     * row index. An object already managed by a realm at this path returns its own row untouched.
     * Otherwise the id is expected not to exist yet, and a new row is made with that key. Each
     * nullable string is written only when non-null, leaving that column as the new row created
     * it. The three required fields are always written.
     */
    public static long insert(Realm realm, BrushGroup object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && RealmUtils.realmPathOf((RealmObjectProxy)object).equals(realm.getPath())) {
            return RealmUtils.rowIndexOf((RealmObjectProxy)object);
        }
        Table table = realm.getTable(BrushGroup.class);
        // Raw native pointer used by every static Table.native call below, so no Table wrapper
        // call is needed per field.
        long tableNativePtr = table.getNativePtr();
        BrushGroupColumnInfo columnInfo = (BrushGroupColumnInfo) realm.getSchema().getColumnInfo(BrushGroup.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((BrushGroupRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // Creates the row with its key already set; the id column is not written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A plain insert must not reuse an existing primary key.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Maps the source to its row; the batch variants consult the same kind of map to skip
        // objects already written.
        cache.put(object, rowIndex);
        String realmGet$backgroundBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$backgroundBrushString();
        if (realmGet$backgroundBrushString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundBrushStringIndex, rowIndex, realmGet$backgroundBrushString, false);
        }
        String realmGet$foregroundBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$foregroundBrushString();
        if (realmGet$foregroundBrushString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.foregroundBrushStringIndex, rowIndex, realmGet$foregroundBrushString, false);
        }
        String realmGet$strokeBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$strokeBrushString();
        if (realmGet$strokeBrushString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.strokeBrushStringIndex, rowIndex, realmGet$strokeBrushString, false);
        }
        String realmGet$downloadUrl = ((BrushGroupRealmProxyInterface) object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        }
        String realmGet$iconUrl = ((BrushGroupRealmProxyInterface) object).realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
        }
        String realmGet$name = ((BrushGroupRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$remark = ((BrushGroupRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        // Required column, written unconditionally; the int widens to long without loss.
        Table.nativeSetLong(tableNativePtr, columnInfo.targetsIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$targets(), false);
        String realmGet$uri = ((BrushGroupRealmProxyInterface) object).realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        }
        String realmGet$ownership = ((BrushGroupRealmProxyInterface) object).realmGet$ownership();
        if (realmGet$ownership != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
        }
        String realmGet$usageType = ((BrushGroupRealmProxyInterface) object).realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$downloaded(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$sortIndex(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: table, pointer and column info are fetched once for all objects. An
     * object already in the cache is skipped, so a source listed twice is inserted once. A managed
     * object at this path only records its existing row index. Every other object gets the same
     * key check and per-field writes as the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BrushGroup.class);
        long tableNativePtr = table.getNativePtr();
        BrushGroupColumnInfo columnInfo = (BrushGroupColumnInfo) realm.getSchema().getColumnInfo(BrushGroup.class);
        long pkColumnIndex = columnInfo.idIndex;
        BrushGroup object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any other model type.
            object = (BrushGroup) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && RealmUtils.realmPathOf((RealmObjectProxy)object).equals(realm.getPath())) {
                    // Records the object's current row index without writing anything, then moves
                    // to the next object.
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow().getIndex());
                    continue;
                }
                String primaryKeyValue = ((BrushGroupRealmProxyInterface) object).realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$backgroundBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$backgroundBrushString();
                if (realmGet$backgroundBrushString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundBrushStringIndex, rowIndex, realmGet$backgroundBrushString, false);
                }
                String realmGet$foregroundBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$foregroundBrushString();
                if (realmGet$foregroundBrushString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.foregroundBrushStringIndex, rowIndex, realmGet$foregroundBrushString, false);
                }
                String realmGet$strokeBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$strokeBrushString();
                if (realmGet$strokeBrushString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.strokeBrushStringIndex, rowIndex, realmGet$strokeBrushString, false);
                }
                String realmGet$downloadUrl = ((BrushGroupRealmProxyInterface) object).realmGet$downloadUrl();
                if (realmGet$downloadUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
                }
                String realmGet$iconUrl = ((BrushGroupRealmProxyInterface) object).realmGet$iconUrl();
                if (realmGet$iconUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
                }
                String realmGet$name = ((BrushGroupRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$remark = ((BrushGroupRealmProxyInterface) object).realmGet$remark();
                if (realmGet$remark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.targetsIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$targets(), false);
                String realmGet$uri = ((BrushGroupRealmProxyInterface) object).realmGet$uri();
                if (realmGet$uri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
                }
                String realmGet$ownership = ((BrushGroupRealmProxyInterface) object).realmGet$ownership();
                if (realmGet$ownership != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
                }
                String realmGet$usageType = ((BrushGroupRealmProxyInterface) object).realmGet$usageType();
                if (realmGet$usageType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$downloaded(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$sortIndex(), false);
            }
        }
    }

    /**
     * Like insert, but an existing id is reused instead of rejected, and every nullable string is
     * written even when null, through nativeSetNull. If the stored remark is "x" and the object's
     * remark is null, the row ends with a null remark.
     */
    public static long insertOrUpdate(Realm realm, BrushGroup object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && RealmUtils.realmPathOf((RealmObjectProxy)object).equals(realm.getPath())) {
            return RealmUtils.rowIndexOf((RealmObjectProxy)object);
        }
        Table table = realm.getTable(BrushGroup.class);
        long tableNativePtr = table.getNativePtr();
        BrushGroupColumnInfo columnInfo = (BrushGroupColumnInfo) realm.getSchema().getColumnInfo(BrushGroup.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((BrushGroupRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A missing id creates the row; a found id is reused, with no duplicate check.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$backgroundBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$backgroundBrushString();
        if (realmGet$backgroundBrushString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundBrushStringIndex, rowIndex, realmGet$backgroundBrushString, false);
        } else {
            // Writes an explicit null so a reused row does not keep its previous value.
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundBrushStringIndex, rowIndex, false);
        }
        String realmGet$foregroundBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$foregroundBrushString();
        if (realmGet$foregroundBrushString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.foregroundBrushStringIndex, rowIndex, realmGet$foregroundBrushString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.foregroundBrushStringIndex, rowIndex, false);
        }
        String realmGet$strokeBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$strokeBrushString();
        if (realmGet$strokeBrushString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.strokeBrushStringIndex, rowIndex, realmGet$strokeBrushString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.strokeBrushStringIndex, rowIndex, false);
        }
        String realmGet$downloadUrl = ((BrushGroupRealmProxyInterface) object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
        }
        String realmGet$iconUrl = ((BrushGroupRealmProxyInterface) object).realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
        }
        String realmGet$name = ((BrushGroupRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$remark = ((BrushGroupRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.targetsIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$targets(), false);
        String realmGet$uri = ((BrushGroupRealmProxyInterface) object).realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
        }
        String realmGet$ownership = ((BrushGroupRealmProxyInterface) object).realmGet$ownership();
        if (realmGet$ownership != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownershipIndex, rowIndex, false);
        }
        String realmGet$usageType = ((BrushGroupRealmProxyInterface) object).realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$downloaded(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$sortIndex(), false);
        return rowIndex;
    }

    /**
     * Batch upsert that combines the batch insert's skipping rules with the single
     * insertOrUpdate's overwrite rules. Two different source objects with the same id land on the
     * same row, and the later one's values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(BrushGroup.class);
        long tableNativePtr = table.getNativePtr();
        BrushGroupColumnInfo columnInfo = (BrushGroupColumnInfo) realm.getSchema().getColumnInfo(BrushGroup.class);
        long pkColumnIndex = columnInfo.idIndex;
        BrushGroup object = null;
        while (objects.hasNext()) {
            object = (BrushGroup) objects.next();
            // The cache check comes first, so an object already handled earlier in the run, here
            // or by a caller sharing the map, is not rewritten.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && RealmUtils.realmPathOf((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow().getIndex());
                    continue;
                }
                String primaryKeyValue = ((BrushGroupRealmProxyInterface) object).realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$backgroundBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$backgroundBrushString();
                if (realmGet$backgroundBrushString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundBrushStringIndex, rowIndex, realmGet$backgroundBrushString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backgroundBrushStringIndex, rowIndex, false);
                }
                String realmGet$foregroundBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$foregroundBrushString();
                if (realmGet$foregroundBrushString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.foregroundBrushStringIndex, rowIndex, realmGet$foregroundBrushString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.foregroundBrushStringIndex, rowIndex, false);
                }
                String realmGet$strokeBrushString = ((BrushGroupRealmProxyInterface) object).realmGet$strokeBrushString();
                if (realmGet$strokeBrushString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.strokeBrushStringIndex, rowIndex, realmGet$strokeBrushString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.strokeBrushStringIndex, rowIndex, false);
                }
                String realmGet$downloadUrl = ((BrushGroupRealmProxyInterface) object).realmGet$downloadUrl();
                if (realmGet$downloadUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
                }
                String realmGet$iconUrl = ((BrushGroupRealmProxyInterface) object).realmGet$iconUrl();
                if (realmGet$iconUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
                }
                String realmGet$name = ((BrushGroupRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$remark = ((BrushGroupRealmProxyInterface) object).realmGet$remark();
                if (realmGet$remark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.targetsIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$targets(), false);
                String realmGet$uri = ((BrushGroupRealmProxyInterface) object).realmGet$uri();
                if (realmGet$uri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
                }
                String realmGet$ownership = ((BrushGroupRealmProxyInterface) object).realmGet$ownership();
                if (realmGet$ownership != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownershipIndex, rowIndex, false);
                }
                String realmGet$usageType = ((BrushGroupRealmProxyInterface) object).realmGet$usageType();
                if (realmGet$usageType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$downloaded(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((BrushGroupRealmProxyInterface) object).realmGet$sortIndex(), false);
            }
        }
    }

    /**
     * Produces an unmanaged BrushGroup holding the row's current values, or null past maxDepth or
     * for null input. The cache, keyed by the managed object, stores the copy and the smallest
     * depth it was reached at. A later visit at the same or deeper depth returns the cached copy,
     * while a shallower visit refills that same copy and lowers minDepth. For example, reached
     * first at depth 2 and then at depth 1, the second visit refills the object and sets minDepth
     * to 1.
     */
    public static BrushGroup createDetachedCopy(BrushGroup realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, a call at depth 0 copies and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BrushGroup unmanagedObject;
        if (cachedObject == null) {
            // Cached before the fields are filled, so any later visit in the same run finds the
            // entry.
            unmanagedObject = new BrushGroup();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (BrushGroup) cachedObject.object;
            } else {
                unmanagedObject = (BrushGroup) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        BrushGroupRealmProxyInterface unmanagedCopy = (BrushGroupRealmProxyInterface) unmanagedObject;
        BrushGroupRealmProxyInterface realmSource = (BrushGroupRealmProxyInterface) realmObject;
        // Unlike update and copy, this also sets id, because the target is a new BrushGroup, not a
        // BrushGroupRealmProxy whose realmSet$id would throw.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$backgroundBrushString(realmSource.realmGet$backgroundBrushString());
        unmanagedCopy.realmSet$foregroundBrushString(realmSource.realmGet$foregroundBrushString());
        unmanagedCopy.realmSet$strokeBrushString(realmSource.realmGet$strokeBrushString());
        unmanagedCopy.realmSet$downloadUrl(realmSource.realmGet$downloadUrl());
        unmanagedCopy.realmSet$iconUrl(realmSource.realmGet$iconUrl());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$remark(realmSource.realmGet$remark());
        unmanagedCopy.realmSet$targets(realmSource.realmGet$targets());
        unmanagedCopy.realmSet$uri(realmSource.realmGet$uri());
        unmanagedCopy.realmSet$ownership(realmSource.realmGet$ownership());
        unmanagedCopy.realmSet$usageType(realmSource.realmGet$usageType());
        unmanagedCopy.realmSet$downloaded(realmSource.realmGet$downloaded());
        unmanagedCopy.realmSet$sortIndex(realmSource.realmGet$sortIndex());
        return unmanagedObject;
    }

    /**
     * Copies every field except id from newObject onto the managed realmObject; id is left out
     * because both already share it and realmSet$id on a built proxy throws. Each setter validates
     * the realm and writes through the row, nulls included, so the row ends with exactly
     * newObject's values. The cache argument is neither read nor written here.
     */
    public static BrushGroup update(Realm realm, BrushGroup realmObject, BrushGroup newObject, Map<RealmModel, RealmObjectProxy> cache) {
        BrushGroupRealmProxyInterface realmObjectTarget = (BrushGroupRealmProxyInterface) realmObject;
        BrushGroupRealmProxyInterface realmObjectSource = (BrushGroupRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$backgroundBrushString(realmObjectSource.realmGet$backgroundBrushString());
        realmObjectTarget.realmSet$foregroundBrushString(realmObjectSource.realmGet$foregroundBrushString());
        realmObjectTarget.realmSet$strokeBrushString(realmObjectSource.realmGet$strokeBrushString());
        realmObjectTarget.realmSet$downloadUrl(realmObjectSource.realmGet$downloadUrl());
        realmObjectTarget.realmSet$iconUrl(realmObjectSource.realmGet$iconUrl());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$remark(realmObjectSource.realmGet$remark());
        realmObjectTarget.realmSet$targets(realmObjectSource.realmGet$targets());
        realmObjectTarget.realmSet$uri(realmObjectSource.realmGet$uri());
        realmObjectTarget.realmSet$ownership(realmObjectSource.realmGet$ownership());
        realmObjectTarget.realmSet$usageType(realmObjectSource.realmGet$usageType());
        realmObjectTarget.realmSet$downloaded(realmObjectSource.realmGet$downloaded());
        realmObjectTarget.realmSet$sortIndex(realmObjectSource.realmGet$sortIndex());
        return realmObject;
    }

    /**
     * Holds the same class name as getTableName and the schema builder.
     */
    public static final class ClassNames {
        public static final String CLASS_NAME = "BrushGroup";
    }

    /**
     * Prints every field as a {name:value} pair, joined by commas, with null strings shown as the
     * word null, between the prefix and closing text passed to RealmUtils.startBuilder and
     * finishBuilder. An invalid object prints Invalid object without reading any column.
     */
    @Override
    public String toString() {
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // The builder starts with the id label already appended, which is why the id block below
        // begins directly with the value.
        StringBuilder stringBuilder = RealmUtils.startBuilder("BrushGroup = proxy[", "{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundBrushString:");
        stringBuilder.append(realmGet$backgroundBrushString() != null ? realmGet$backgroundBrushString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{foregroundBrushString:");
        stringBuilder.append(realmGet$foregroundBrushString() != null ? realmGet$foregroundBrushString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{strokeBrushString:");
        stringBuilder.append(realmGet$strokeBrushString() != null ? realmGet$strokeBrushString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadUrl:");
        stringBuilder.append(realmGet$downloadUrl() != null ? realmGet$downloadUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconUrl:");
        stringBuilder.append(realmGet$iconUrl() != null ? realmGet$iconUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(realmGet$remark() != null ? realmGet$remark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targets:");
        stringBuilder.append(realmGet$targets());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uri:");
        stringBuilder.append(realmGet$uri() != null ? realmGet$uri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownership:");
        stringBuilder.append(realmGet$ownership() != null ? realmGet$ownership() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usageType:");
        stringBuilder.append(realmGet$usageType() != null ? realmGet$usageType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloaded:");
        stringBuilder.append(realmGet$downloaded());
        stringBuilder.append("}");
        stringBuilder.append(",");
        // The closing brace for this last field comes from finishBuilder's arguments rather than
        // from an append.
        stringBuilder.append("{sortIndex:");
        stringBuilder.append(realmGet$sortIndex());
        return RealmUtils.finishBuilder(stringBuilder, "}", "]");
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike. With both strings null and row index 5: 17, then 31*17 = 527, then
     * 31*527 = 16337, then 31*16337 + 5 = 506452. The xor with the shifted copy folds the high
     * half of a 64-bit index into the int.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = RealmUtils.tableNameOf(proxyState);
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equals only another BrushGroupRealmProxy at the same realm path, with the same table and the
     * same row index. A plain BrushGroup or a subclass never matches. Field contents are not
     * compared, so two proxies over one row are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || BrushGroupRealmProxy.class != o.getClass()) return false;

        BrushGroupRealmProxy aBrushGroup = (BrushGroupRealmProxy) o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aBrushGroup.proxyState.getRealm().getPath();
        // Compares without assuming a non-null path: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.tableNameOf(proxyState);
        String otherTableName = RealmUtils.tableNameOf(aBrushGroup.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, once path and table agree.
        if (proxyState.getRow().getIndex() != aBrushGroup.proxyState.getRow().getIndex()) return false;

        return true;
    }

}
