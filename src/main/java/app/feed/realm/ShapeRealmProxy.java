/*
 * Maps the Shape model onto one row of a Realm table with thirteen columns. Each instance is bound
 * to a realm and a row, and its getters and setters read and write that row through column indices
 * cached in ShapeColumnInfo. The static helpers build the expected schema, create or update rows
 * from JSON, copy unmanaged objects into a realm, bulk-insert through native table calls and make
 * detached copies back out. An instance gets its realm, row and column indices from the
 * thread-local object context in injectRealmState, which callers fill just before constructing it
 * and clear right after. The string id is the primary key: it is written only when a row is
 * created, and the insert and update paths look it up first to find an existing row or reject a
 * duplicate.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.privilege.Shape;

import app.common.util.helper.RealmUtils;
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

/**
 * Each realmGet$/realmSet$ override replaces Shape's field access with reads and writes on the
 * bound row, so a managed Shape always shows what is stored rather than Java field values.
 */
public class ShapeRealmProxy extends Shape
        implements RealmObjectProxy, ShapeRealmProxyInterface {

    /**
     * Keep this name the same as the schema name in createExpectedObjectSchemaInfo and the value
     * returned by getTableName. All three refer to the same table.
     */
    public static final class ClassNameHolder {
        public static final String NAME = "Shape";
    }

    /**
     * Holds the column index of each persisted property, resolved by name against the "Shape"
     * object schema. Getters, setters and insert helpers use these longs directly, so no name
     * lookup happens per access.
     */
    public static final class ShapeColumnInfo extends ColumnInfo {
        public long idIndex;
        public long typeIndex;
        public long nameIndex;
        public long colorModeIndex;
        public long downloadUrlIndex;
        public long widthIndex;
        public long heightIndex;
        public long thumbnailUrlIndex;
        public long pathIndex;
        /**
         * Column of the sortIndex property. Every reader and writer of that property in this file
         * goes through this field.
         */
        public long sortIndexCol;
        public long packetIdIndex;
        public long packetNameIndex;
        public long usageTypeIndex;

        public ShapeColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity passed here matches the thirteen addColumnDetails calls below. Adding a
            // property means raising this count, the count in createExpectedObjectSchemaInfo and
            // the list in copy.
            super(13);
            // Each addColumnDetails call maps a Java field name to a column name and returns the
            // column's index. The two names are identical for every property here.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Shape");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.colorModeIndex = addColumnDetails("colorMode", "colorMode", objectSchemaInfo);
            this.downloadUrlIndex = addColumnDetails("downloadUrl", "downloadUrl", objectSchemaInfo);
            this.widthIndex = addColumnDetails("width", "width", objectSchemaInfo);
            this.heightIndex = addColumnDetails("height", "height", objectSchemaInfo);
            this.thumbnailUrlIndex = addColumnDetails("thumbnailUrl", "thumbnailUrl", objectSchemaInfo);
            this.pathIndex = addColumnDetails("path", "path", objectSchemaInfo);
            this.sortIndexCol = addColumnDetails("sortIndex", "sortIndex", objectSchemaInfo);
            this.packetIdIndex = addColumnDetails("packetId", "packetId", objectSchemaInfo);
            this.packetNameIndex = addColumnDetails("packetName", "packetName", objectSchemaInfo);
            this.usageTypeIndex = addColumnDetails("usageType", "usageType", objectSchemaInfo);
        }

        /**
         * The base constructor copies its own column details with the requested mutability. The
         * base class knows nothing about the thirteen index fields, so the copy call fills them in
         * afterwards.
         */
        public ShapeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Produces a snapshot of these indices whose mutability is chosen by the caller,
            // through the copy constructor above.
            return new ShapeColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShapeColumnInfo src = (ShapeColumnInfo) rawSrc;
            final ShapeColumnInfo dst = (ShapeColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.typeIndex = src.typeIndex;
            dst.nameIndex = src.nameIndex;
            dst.colorModeIndex = src.colorModeIndex;
            dst.downloadUrlIndex = src.downloadUrlIndex;
            dst.widthIndex = src.widthIndex;
            dst.heightIndex = src.heightIndex;
            dst.thumbnailUrlIndex = src.thumbnailUrlIndex;
            dst.pathIndex = src.pathIndex;
            dst.sortIndexCol = src.sortIndexCol;
            dst.packetIdIndex = src.packetIdIndex;
            dst.packetNameIndex = src.packetNameIndex;
            dst.usageTypeIndex = src.usageTypeIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getSchemaInfo. It describes the
     * columns this proxy expects the table to have.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Stays null until injectRealmState runs. Every getter and setter dereferences it, so
     * accessors must not run before injection.
     */
    public ShapeColumnInfo columnInfo;
    /**
     * Holds the owning realm, the bound row and the construction flags. Like columnInfo, it is
     * null until injectRealmState fills it in.
     */
    public ProxyState<Shape> proxyState;

    public ShapeRealmProxy() {
        // Ends the construction phase. Setters called before this point take the default-value
        // path, and later calls take the checked write path. proxyState must already exist when
        // this line runs.
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectRealmState() {
        // Makes injection run only once. A second call returns here instead of rebinding the proxy
        // to whatever row the context holds at that moment.
        if (proxyState != null) {
            return;
        }
        // The context is per thread. createOrUpdateUsingJsonObject and copyOrUpdate set it just
        // before calling new ShapeRealmProxy() and clear it in a finally block, so this method
        // reads exactly the row they chose.
        final BaseRealm.RealmObjectContext context = BaseRealm.localObjectContext.get();
        // Assumes the context was filled with Shape's column info. Any other ColumnInfo type fails
        // this cast.
        columnInfo = (ShapeColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // Decides whether setters called while the object is still under construction actually
        // write. The context.set calls in this file pass false, so proxies built for updates
        // ignore those early setter calls.
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        // The field names to exclude are kept on the proxy state. The callers in this file always
        // pass an empty list.
        proxyState.setExcludeFields(context.getExcludeFields());
    }


    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }


    @Override
    public String realmGet$id() {
        // Every getter first checks that the realm is still usable, then reads the cell at the
        // cached column index of the bound row. A closed realm or an access from the wrong thread
        // therefore fails before any read.
        proxyState.getRealm().checkIfValid();
        return (String) proxyState.getRow().getString(columnInfo.idIndex);
    }

    @Override
    public String realmGet$type() {
        proxyState.getRealm().checkIfValid();
        return (String) proxyState.getRow().getString(columnInfo.typeIndex);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm().checkIfValid();
        return (String) proxyState.getRow().getString(columnInfo.nameIndex);
    }

    @Override
    public String realmGet$colorMode() {
        proxyState.getRealm().checkIfValid();
        return (String) proxyState.getRow().getString(columnInfo.colorModeIndex);
    }

    @Override
    public String realmGet$downloadUrl() {
        proxyState.getRealm().checkIfValid();
        return (String) proxyState.getRow().getString(columnInfo.downloadUrlIndex);
    }

    @Override
    public int realmGet$width() {
        proxyState.getRealm().checkIfValid();
        // Integer columns are stored as long and narrowed to int here. A stored value outside the
        // int range wraps: 4294967301 (2^32 + 5) reads back as 5.
        return (int) proxyState.getRow().getLong(columnInfo.widthIndex);
    }

    @Override
    public int realmGet$height() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.heightIndex);
    }

    @Override
    public String realmGet$thumbnailUrl() {
        proxyState.getRealm().checkIfValid();
        return (String) proxyState.getRow().getString(columnInfo.thumbnailUrlIndex);
    }

    @Override
    public String realmGet$path() {
        proxyState.getRealm().checkIfValid();
        return (String) proxyState.getRow().getString(columnInfo.pathIndex);
    }

    @Override
    public int realmGet$sortIndex() {
        proxyState.getRealm().checkIfValid();
        // Same narrowing as width. The stored long is cast to int, so only values within the int
        // range round-trip unchanged.
        return (int) proxyState.getRow().getLong(columnInfo.sortIndexCol);
    }

    @Override
    public String realmGet$packetId() {
        proxyState.getRealm().checkIfValid();
        return (String) proxyState.getRow().getString(columnInfo.packetIdIndex);
    }

    @Override
    public String realmGet$packetName() {
        proxyState.getRealm().checkIfValid();
        return (String) proxyState.getRow().getString(columnInfo.packetNameIndex);
    }

    @Override
    public int realmGet$usageType() {
        proxyState.getRealm().checkIfValid();
        // Same narrowing as the other integer getters.
        return (int) proxyState.getRow().getLong(columnInfo.usageTypeIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // During construction the value is dropped silently. The id is written when the row is
        // created, through createObjectInternal or createRowWithPrimaryKey, so no later write is
        // needed.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        throw RealmUtils.createPrimaryKeyException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$type(String value) {
        // Setters have two modes. While the proxy is under construction they write only when
        // default values are accepted, writing through the table with the trailing true flag that
        // marks the write as a default. Otherwise they check the realm and write the row directly.
        if (proxyState.isUnderConstruction()) {
            // With default values rejected, the call returns without touching the row. This
            // happens for proxies built in createOrUpdateUsingJsonObject and copyOrUpdate, which
            // pass false to the context.
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // Strings are nullable in the schema, so null goes to setNull instead of setString.
            // The same branch appears in every string setter.
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal path: fails first if the realm is closed or used from another thread, then writes
        // the row directly.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.typeIndex);
        } else {
            proxyState.getRow().setString(columnInfo.typeIndex, value);
        }
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow().setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public void realmSet$colorMode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.colorModeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.colorModeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.colorModeIndex);
        } else {
            proxyState.getRow().setString(columnInfo.colorModeIndex, value);
        }
    }

    @Override
    public void realmSet$downloadUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.downloadUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.downloadUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.downloadUrlIndex);
        } else {
            proxyState.getRow().setString(columnInfo.downloadUrlIndex, value);
        }
    }

    @Override
    public void realmSet$width(int value) {
        // An int can never be null, so the integer setters have no null branch. The int widens to
        // long on its way into the column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // The trailing true marks this as a default-value write, the same flag the string
            // setters pass during construction.
            row.getTable().setLong(columnInfo.widthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.widthIndex, value);
    }

    @Override
    public void realmSet$height(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.heightIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.heightIndex, value);
    }

    @Override
    public void realmSet$thumbnailUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbnailUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.thumbnailUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.thumbnailUrlIndex);
        } else {
            proxyState.getRow().setString(columnInfo.thumbnailUrlIndex, value);
        }
    }

    @Override
    public void realmSet$path(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.pathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pathIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.pathIndex);
        } else {
            proxyState.getRow().setString(columnInfo.pathIndex, value);
        }
    }

    @Override
    public void realmSet$sortIndex(int value) {
        // Same two-mode pattern as width: during construction it writes only when defaults are
        // accepted, otherwise it checks validity first.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.sortIndexCol, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.sortIndexCol, value);
    }

    @Override
    public void realmSet$packetId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.packetIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.packetIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.packetIdIndex);
        } else {
            proxyState.getRow().setString(columnInfo.packetIdIndex, value);
        }
    }

    @Override
    public void realmSet$packetName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.packetNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.packetNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.packetNameIndex);
        } else {
            proxyState.getRow().setString(columnInfo.packetNameIndex, value);
        }
    }

    @Override
    public void realmSet$usageType(int value) {
        // Same two-mode pattern as the other integer setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.acceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.usageTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.usageTypeIndex, value);
    }


    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the "Shape" class with thirteen persisted properties and zero computed ones.
        // The order of addPersistedProperty calls here matches the order in ShapeColumnInfo.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Shape", 13, 0);
        // The flags are primary key, indexed and required. id is the only key and the only indexed
        // column, and it is not required, which is why the lookups below handle a null id.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("colorMode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("downloadUrl", RealmFieldType.STRING, false, false, false);
        // Integer properties are marked required, so they can never hold null. The JSON loaders
        // reject a null width, height, sortIndex or usageType with an exception.
        builder.addPersistedProperty("width", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("height", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("thumbnailUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("path", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sortIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("packetId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("packetName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("usageType", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Resolves fresh column indices against the given schema. The result is what the static
     * helpers later get back from realm.getSchema().getColumnInfo(Shape.class).
     */
    public static ShapeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShapeColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        return "Shape";
    }

    /**
     * Applies one JSON object to a Shape row. With update true it first looks for a row with the
     * same id and binds a proxy to it. Otherwise, or when no row matches, it creates a row keyed
     * by the JSON id. Only keys present in the JSON are written, so with {"id":"a","width":3} and
     * an existing row "a", only width changes. A null for an int field throws partway through, and
     * this method does not undo the fields it already set.
     */
    public static Shape createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        Shape obj = null;
        if (update) {
            Table table = realm.getTable(Shape.class);
            ShapeColumnInfo columnInfo = (ShapeColumnInfo) realm.getSchema().getColumnInfo(Shape.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent. With update true and no "id"
            // key, the search looks for the row whose id is null, and if one exists it is updated
            // without reaching the missing-key check below.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.localObjectContext.get();
                try {
                    // Fills this thread's context with the matched row, accepting no default
                    // values and excluding no fields. The proxy picks these up in
                    // injectRealmState.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Shape.class), false, Collections.<String>emptyList());
                    obj = new ShapeRealmProxy();
                } finally {
                    // Clearing in finally keeps a later proxy constructed on this thread from
                    // picking up this row, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // This point is reached when update is false or no row matched. A new row needs an
            // explicit id key, which may be JSON null.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The third argument accepts default values, so setter calls made while the
                    // new object is under construction are written.
                    obj = (ShapeRealmProxy) realm.createObjectInternal(Shape.class, null, true, excludeFields);
                } else {
                    obj = (ShapeRealmProxy) realm.createObjectInternal(Shape.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Setters run through the interface so that each write goes to the bound row under the
        // checks in the realmSet$ methods above.
        final ShapeRealmProxyInterface objProxy = (ShapeRealmProxyInterface) obj;
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("colorMode")) {
            if (json.isNull("colorMode")) {
                objProxy.realmSet$colorMode(null);
            } else {
                objProxy.realmSet$colorMode((String) json.getString("colorMode"));
            }
        }
        if (json.has("downloadUrl")) {
            if (json.isNull("downloadUrl")) {
                objProxy.realmSet$downloadUrl(null);
            } else {
                objProxy.realmSet$downloadUrl((String) json.getString("downloadUrl"));
            }
        }
        if (json.has("width")) {
            if (json.isNull("width")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'width' to null.");
            } else {
                // org.json's getInt coerces numbers and numeric strings, so "12" and 12 both store
                // 12. A value it cannot convert throws JSONException.
                objProxy.realmSet$width((int) json.getInt("width"));
            }
        }
        if (json.has("height")) {
            if (json.isNull("height")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'height' to null.");
            } else {
                objProxy.realmSet$height((int) json.getInt("height"));
            }
        }
        if (json.has("thumbnailUrl")) {
            if (json.isNull("thumbnailUrl")) {
                objProxy.realmSet$thumbnailUrl(null);
            } else {
                objProxy.realmSet$thumbnailUrl((String) json.getString("thumbnailUrl"));
            }
        }
        if (json.has("path")) {
            if (json.isNull("path")) {
                objProxy.realmSet$path(null);
            } else {
                objProxy.realmSet$path((String) json.getString("path"));
            }
        }
        if (json.has("sortIndex")) {
            if (json.isNull("sortIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortIndex' to null.");
            } else {
                objProxy.realmSet$sortIndex((int) json.getInt("sortIndex"));
            }
        }
        if (json.has("packetId")) {
            if (json.isNull("packetId")) {
                objProxy.realmSet$packetId(null);
            } else {
                objProxy.realmSet$packetId((String) json.getString("packetId"));
            }
        }
        if (json.has("packetName")) {
            if (json.isNull("packetName")) {
                objProxy.realmSet$packetName(null);
            } else {
                objProxy.realmSet$packetName((String) json.getString("packetName"));
            }
        }
        if (json.has("usageType")) {
            if (json.isNull("usageType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'usageType' to null.");
            } else {
                objProxy.realmSet$usageType((int) json.getInt("usageType"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Shape createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Fields are collected into a plain, unmanaged Shape first, so these realmSet$ calls use
        // Shape's own implementation rather than the proxy setters. The object enters the realm
        // only at the end through copyToRealm.
        final Shape obj = new Shape();
        final ShapeRealmProxyInterface objProxy = (ShapeRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasPrimaryKey = false;
        // Keys may come in any order. A repeated key overwrites the earlier value because each
        // branch simply calls the setter again.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A JSON null token must be consumed with skipValue before the next nextName
                    // call, or the reader would still be positioned on the value.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((String) reader.nextString());
                }
                // Recorded so the missing-key check after endObject can reject objects with no id.
                // An explicit null still counts as present.
                hasPrimaryKey = true;
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                } else {
                    objProxy.realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("colorMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$colorMode(null);
                } else {
                    objProxy.realmSet$colorMode((String) reader.nextString());
                }
            } else if (name.equals("downloadUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$downloadUrl(null);
                } else {
                    objProxy.realmSet$downloadUrl((String) reader.nextString());
                }
            } else if (name.equals("width")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Integer properties are required, so a null token throws. The exception is
                    // built from the reader, and the null is not consumed.
                    throw RealmUtils.createException(reader, "Trying to set non-nullable field 'width' to null.");
                } else {
                    objProxy.realmSet$width((int) reader.nextInt());
                }
            } else if (name.equals("height")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.createException(reader, "Trying to set non-nullable field 'height' to null.");
                } else {
                    objProxy.realmSet$height((int) reader.nextInt());
                }
            } else if (name.equals("thumbnailUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$thumbnailUrl(null);
                } else {
                    objProxy.realmSet$thumbnailUrl((String) reader.nextString());
                }
            } else if (name.equals("path")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$path(null);
                } else {
                    objProxy.realmSet$path((String) reader.nextString());
                }
            } else if (name.equals("sortIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.createException(reader, "Trying to set non-nullable field 'sortIndex' to null.");
                } else {
                    objProxy.realmSet$sortIndex((int) reader.nextInt());
                }
            } else if (name.equals("packetId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$packetId(null);
                } else {
                    objProxy.realmSet$packetId((String) reader.nextString());
                }
            } else if (name.equals("packetName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$packetName(null);
                } else {
                    objProxy.realmSet$packetName((String) reader.nextString());
                }
            } else if (name.equals("usageType")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.createException(reader, "Trying to set non-nullable field 'usageType' to null.");
                } else {
                    objProxy.realmSet$usageType((int) reader.nextInt());
                }
            } else {
                // Keys the model does not know are skipped together with their whole value,
                // including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the whole object is read, so an object with no id is parsed
        // completely before it is rejected.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm((Shape) obj);
    }

    /**
     * Resolves the managed counterpart of a Shape. A proxy already in a realm at the same path is
     * returned as is. A proxy from another thread's realm is refused. Otherwise the result comes
     * from the cache, from update() on a row with a matching id when update is true, or from
     * copy() into a new row.
     */
    public static Shape copyOrUpdate(Realm realm, Shape object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().getRealm() != null) {
                BaseRealm otherRealm = proxy.getProxyState().getRealm();
                // Checked before the path comparison, so even an object from the same file but
                // owned by a realm on another thread is refused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.localObjectContext.get();
        // The cache maps each source object to its managed counterpart for the length of one copy
        // operation, so an object reached twice resolves to the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Shape) cachedRealmObject;
        } else {
            Shape realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Shape.class);
                ShapeColumnInfo columnInfo = (ShapeColumnInfo) realm.getSchema().getColumnInfo(Shape.class);
                long pkColumnIndex = columnInfo.idIndex;
                String value = ((ShapeRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // With no row holding this id, the call falls back to copy, which creates one with
                // the source's id.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Shape.class), false, Collections.<String>emptyList());
                        realmObject = new ShapeRealmProxy();
                        // The source is cached against the bound proxy before update() runs, so
                        // reaching the same source again returns this proxy instead of searching
                        // again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // canUpdate is true only when update was requested and a row with the same id was
            // found. Every other case creates a new row through copy.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    public static Shape copy(Realm realm, Shape newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Shape) cachedRealmObject;
        } else {
            // Creates the row with the source's id, accepting no default values. The twelve
            // non-key fields are then copied through the new object's setters.
            Shape realmObject = realm.createObjectInternal(Shape.class, ((ShapeRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Caching before the field copy means a repeated reference to newObject returns this
            // same object instead of creating a second row with a duplicate id.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ShapeRealmProxyInterface realmObjectSource = (ShapeRealmProxyInterface) newObject;
            ShapeRealmProxyInterface realmObjectCopy = (ShapeRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$colorMode(realmObjectSource.realmGet$colorMode());
            realmObjectCopy.realmSet$downloadUrl(realmObjectSource.realmGet$downloadUrl());
            realmObjectCopy.realmSet$width(realmObjectSource.realmGet$width());
            realmObjectCopy.realmSet$height(realmObjectSource.realmGet$height());
            realmObjectCopy.realmSet$thumbnailUrl(realmObjectSource.realmGet$thumbnailUrl());
            realmObjectCopy.realmSet$path(realmObjectSource.realmGet$path());
            realmObjectCopy.realmSet$sortIndex(realmObjectSource.realmGet$sortIndex());
            realmObjectCopy.realmSet$packetId(realmObjectSource.realmGet$packetId());
            realmObjectCopy.realmSet$packetName(realmObjectSource.realmGet$packetName());
            realmObjectCopy.realmSet$usageType(realmObjectSource.realmGet$usageType());
            return realmObject;
        }
    }

    /**
     * Writes one unmanaged Shape straight into the table through native calls and returns the row
     * index. An object already managed by a realm with this path returns its existing row index. A
     * matching id in the table throws a duplicate-key error instead of overwriting the row.
     */
    public static long insert(Realm realm, Shape object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && RealmUtils.getRealmName((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmUtils.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(Shape.class);
        long tableNativePtr = table.getNativePtr();
        ShapeColumnInfo columnInfo = (ShapeColumnInfo) realm.getSchema().getColumnInfo(Shape.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((ShapeRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its key in a single call, because id cannot be written
            // afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes, so the caller's cache already maps this object to its
        // row.
        cache.put(object, rowIndex);
        String realmGet$type = ((ShapeRealmProxyInterface) object).realmGet$type();
        // A null string is simply not written, so the freshly created row keeps that column's
        // initial value. insertOrUpdate writes null explicitly instead.
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$name = ((ShapeRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$colorMode = ((ShapeRealmProxyInterface) object).realmGet$colorMode();
        if (realmGet$colorMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorModeIndex, rowIndex, realmGet$colorMode, false);
        }
        String realmGet$downloadUrl = ((ShapeRealmProxyInterface) object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        }
        // Integer fields are always written because an int has no null. The false flag marks the
        // write as an ordinary value rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$width(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$height(), false);
        String realmGet$thumbnailUrl = ((ShapeRealmProxyInterface) object).realmGet$thumbnailUrl();
        if (realmGet$thumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
        }
        String realmGet$path = ((ShapeRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexCol, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$sortIndex(), false);
        String realmGet$packetId = ((ShapeRealmProxyInterface) object).realmGet$packetId();
        if (realmGet$packetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packetIdIndex, rowIndex, realmGet$packetId, false);
        }
        String realmGet$packetName = ((ShapeRealmProxyInterface) object).realmGet$packetName();
        if (realmGet$packetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packetNameIndex, rowIndex, realmGet$packetName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$usageType(), false);
        return rowIndex;
    }

    /**
     * Bulk version of insert. The table, native pointer and column indices are fetched once
     * outside the loop. Objects already in the cache are skipped, so a Shape appearing twice in
     * the iterator is written once. A duplicate id in the table still throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Shape.class);
        long tableNativePtr = table.getNativePtr();
        ShapeColumnInfo columnInfo = (ShapeColumnInfo) realm.getSchema().getColumnInfo(Shape.class);
        long pkColumnIndex = columnInfo.idIndex;
        Shape object = null;
        while (objects.hasNext()) {
            object = (Shape) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && RealmUtils.getRealmName((RealmObjectProxy) object).equals(realm.getPath())) {
                    // A managed object from this realm gets no new row. Its current row index is
                    // recorded and the loop moves on.
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().getRow().getIndex());
                    continue;
                }
                String primaryKeyValue = ((ShapeRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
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
                cache.put(object, rowIndex);
                String realmGet$type = ((ShapeRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                String realmGet$name = ((ShapeRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$colorMode = ((ShapeRealmProxyInterface) object).realmGet$colorMode();
                if (realmGet$colorMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorModeIndex, rowIndex, realmGet$colorMode, false);
                }
                String realmGet$downloadUrl = ((ShapeRealmProxyInterface) object).realmGet$downloadUrl();
                if (realmGet$downloadUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$width(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$height(), false);
                String realmGet$thumbnailUrl = ((ShapeRealmProxyInterface) object).realmGet$thumbnailUrl();
                if (realmGet$thumbnailUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
                }
                String realmGet$path = ((ShapeRealmProxyInterface) object).realmGet$path();
                if (realmGet$path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexCol, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$sortIndex(), false);
                String realmGet$packetId = ((ShapeRealmProxyInterface) object).realmGet$packetId();
                if (realmGet$packetId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packetIdIndex, rowIndex, realmGet$packetId, false);
                }
                String realmGet$packetName = ((ShapeRealmProxyInterface) object).realmGet$packetName();
                if (realmGet$packetName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packetNameIndex, rowIndex, realmGet$packetName, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$usageType(), false);
            }
        }
    }

    /**
     * Like insert, but a row already holding the same id is reused and overwritten instead of
     * causing an error. Every column is written, and null strings become explicit nulls: if row
     * "a" has name "x" and the object's name is null, the name becomes null.
     * createOrUpdateUsingJsonObject, by contrast, leaves absent keys alone.
     */
    public static long insertOrUpdate(Realm realm, Shape object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && RealmUtils.getRealmName((RealmObjectProxy) object).equals(realm.getPath())) {
            return RealmUtils.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(Shape.class);
        long tableNativePtr = table.getNativePtr();
        ShapeColumnInfo columnInfo = (ShapeColumnInfo) realm.getSchema().getColumnInfo(Shape.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((ShapeRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, a found row is not an error here. rowIndex stays at the matched row and
        // the field writes below replace its values.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$type = ((ShapeRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            // An explicit null is needed because a reused row may still hold an older value that
            // must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$name = ((ShapeRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$colorMode = ((ShapeRealmProxyInterface) object).realmGet$colorMode();
        if (realmGet$colorMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorModeIndex, rowIndex, realmGet$colorMode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorModeIndex, rowIndex, false);
        }
        String realmGet$downloadUrl = ((ShapeRealmProxyInterface) object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$width(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$height(), false);
        String realmGet$thumbnailUrl = ((ShapeRealmProxyInterface) object).realmGet$thumbnailUrl();
        if (realmGet$thumbnailUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
        }
        String realmGet$path = ((ShapeRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexCol, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$sortIndex(), false);
        String realmGet$packetId = ((ShapeRealmProxyInterface) object).realmGet$packetId();
        if (realmGet$packetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packetIdIndex, rowIndex, realmGet$packetId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packetIdIndex, rowIndex, false);
        }
        String realmGet$packetName = ((ShapeRealmProxyInterface) object).realmGet$packetName();
        if (realmGet$packetName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packetNameIndex, rowIndex, realmGet$packetName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packetNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$usageType(), false);
        return rowIndex;
    }

    /**
     * Bulk version of insertOrUpdate with the same overwrite-and-null rules. Lookups are hoisted
     * out of the loop, cached objects are skipped, and managed objects from this realm just record
     * their existing row index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Shape.class);
        long tableNativePtr = table.getNativePtr();
        ShapeColumnInfo columnInfo = (ShapeColumnInfo) realm.getSchema().getColumnInfo(Shape.class);
        long pkColumnIndex = columnInfo.idIndex;
        Shape object = null;
        while (objects.hasNext()) {
            object = (Shape) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && RealmUtils.getRealmName((RealmObjectProxy) object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().getRow().getIndex());
                    continue;
                }
                String primaryKeyValue = ((ShapeRealmProxyInterface) object).realmGet$id();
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
                String realmGet$type = ((ShapeRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                String realmGet$name = ((ShapeRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$colorMode = ((ShapeRealmProxyInterface) object).realmGet$colorMode();
                if (realmGet$colorMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorModeIndex, rowIndex, realmGet$colorMode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorModeIndex, rowIndex, false);
                }
                String realmGet$downloadUrl = ((ShapeRealmProxyInterface) object).realmGet$downloadUrl();
                if (realmGet$downloadUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$width(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$height(), false);
                String realmGet$thumbnailUrl = ((ShapeRealmProxyInterface) object).realmGet$thumbnailUrl();
                if (realmGet$thumbnailUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, realmGet$thumbnailUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.thumbnailUrlIndex, rowIndex, false);
                }
                String realmGet$path = ((ShapeRealmProxyInterface) object).realmGet$path();
                if (realmGet$path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexCol, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$sortIndex(), false);
                String realmGet$packetId = ((ShapeRealmProxyInterface) object).realmGet$packetId();
                if (realmGet$packetId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packetIdIndex, rowIndex, realmGet$packetId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.packetIdIndex, rowIndex, false);
                }
                String realmGet$packetName = ((ShapeRealmProxyInterface) object).realmGet$packetName();
                if (realmGet$packetName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packetNameIndex, rowIndex, realmGet$packetName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.packetNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, ((ShapeRealmProxyInterface) object).realmGet$usageType(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Shape holding the values of a managed one. It returns null past maxDepth
     * or for a null source. The cache records the shallowest depth at which each source was
     * copied: reached first at depth 2 and again at depth 1, the same copy is refilled and its
     * minDepth drops to 1; reached later at depth 3, it is returned unchanged.
     */
    public static Shape createDetachedCopy(Shape realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Shape unmanagedObject;
        if (cachedObject == null) {
            // Cached before the fields are filled, so a reference back to this object during the
            // copy finds it and does not loop.
            unmanagedObject = new Shape();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (Shape) cachedObject.object;
            } else {
                unmanagedObject = (Shape) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        ShapeRealmProxyInterface unmanagedCopy = (ShapeRealmProxyInterface) unmanagedObject;
        ShapeRealmProxyInterface realmSource = (ShapeRealmProxyInterface) realmObject;
        // The target is a plain Shape, so this setter assigns the id directly instead of throwing
        // like the proxy's realmSet$id.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$colorMode(realmSource.realmGet$colorMode());
        unmanagedCopy.realmSet$downloadUrl(realmSource.realmGet$downloadUrl());
        unmanagedCopy.realmSet$width(realmSource.realmGet$width());
        unmanagedCopy.realmSet$height(realmSource.realmGet$height());
        unmanagedCopy.realmSet$thumbnailUrl(realmSource.realmGet$thumbnailUrl());
        unmanagedCopy.realmSet$path(realmSource.realmGet$path());
        unmanagedCopy.realmSet$sortIndex(realmSource.realmGet$sortIndex());
        unmanagedCopy.realmSet$packetId(realmSource.realmGet$packetId());
        unmanagedCopy.realmSet$packetName(realmSource.realmGet$packetName());
        unmanagedCopy.realmSet$usageType(realmSource.realmGet$usageType());
        return unmanagedObject;
    }

    /**
     * Copies the twelve non-key fields from newObject onto the managed realmObject through its
     * checked setters, so null strings become nulls. The id is left alone because the row was
     * found by matching it.
     */
    public static Shape update(Realm realm, Shape realmObject, Shape newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ShapeRealmProxyInterface realmObjectTarget = (ShapeRealmProxyInterface) realmObject;
        ShapeRealmProxyInterface realmObjectSource = (ShapeRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$colorMode(realmObjectSource.realmGet$colorMode());
        realmObjectTarget.realmSet$downloadUrl(realmObjectSource.realmGet$downloadUrl());
        realmObjectTarget.realmSet$width(realmObjectSource.realmGet$width());
        realmObjectTarget.realmSet$height(realmObjectSource.realmGet$height());
        realmObjectTarget.realmSet$thumbnailUrl(realmObjectSource.realmGet$thumbnailUrl());
        realmObjectTarget.realmSet$path(realmObjectSource.realmGet$path());
        realmObjectTarget.realmSet$sortIndex(realmObjectSource.realmGet$sortIndex());
        realmObjectTarget.realmSet$packetId(realmObjectSource.realmGet$packetId());
        realmObjectTarget.realmSet$packetName(realmObjectSource.realmGet$packetName());
        realmObjectTarget.realmSet$usageType(realmObjectSource.realmGet$usageType());
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first because every getter below calls checkIfValid and would throw on a deleted
        // object or a closed realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // String fields pass through RealmUtils.appendField together with the closing brace, the
        // separator and the next field's label. Int fields are appended inline with the same
        // punctuation. A null string prints as the text null.
        StringBuilder stringBuilder = RealmUtils.beginToString("Shape = proxy[", "{id:");
        RealmUtils.appendField(stringBuilder, (realmGet$id() != null) ? realmGet$id() : "null", "}", ",", "{type:");
        RealmUtils.appendField(stringBuilder, (realmGet$type() != null) ? realmGet$type() : "null", "}", ",", "{name:");
        RealmUtils.appendField(stringBuilder, (realmGet$name() != null) ? realmGet$name() : "null", "}", ",", "{colorMode:");
        RealmUtils.appendField(stringBuilder, (realmGet$colorMode() != null) ? realmGet$colorMode() : "null", "}", ",", "{downloadUrl:");
        RealmUtils.appendField(stringBuilder, (realmGet$downloadUrl() != null) ? realmGet$downloadUrl() : "null", "}", ",", "{width:");
        stringBuilder.append(realmGet$width());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{height:");
        stringBuilder.append(realmGet$height());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnailUrl:");
        RealmUtils.appendField(stringBuilder, (realmGet$thumbnailUrl() != null) ? realmGet$thumbnailUrl() : "null", "}", ",", "{path:");
        RealmUtils.appendField(stringBuilder, (realmGet$path() != null) ? realmGet$path() : "null", "}", ",", "{sortIndex:");
        stringBuilder.append(realmGet$sortIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packetId:");
        RealmUtils.appendField(stringBuilder, (realmGet$packetId() != null) ? realmGet$packetId() : "null", "}", ",", "{packetName:");
        RealmUtils.appendField(stringBuilder, (realmGet$packetName() != null) ? realmGet$packetName() : "null", "}", ",", "{usageType:");
        return stringBuilder.append(realmGet$usageType()).append("}").append("]").toString();
    }

    /**
     * Identity comes from the realm path, the table name and the row index, not from field values,
     * so two proxies bound to the same row hash alike. The usual 17/31 fold is used, and the long
     * row index is folded to an int by XOR with its upper 32 bits: row 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = RealmUtils.getTableName(proxyState);
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check means a plain Shape with the same values never equals a proxy.
        // This keeps equals consistent with the row-based hashCode.
        if (o == null || ShapeRealmProxy.class != o.getClass()) {
            return false;
        }
        ShapeRealmProxy other = (ShapeRealmProxy) o;

        String path = proxyState.getRealm().getPath();
        String otherPath = other.proxyState.getRealm().getPath();
        // Paths that are both null count as equal. One null and one non-null count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = RealmUtils.getTableName(proxyState);
        String otherTableName = RealmUtils.getTableName(other.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Proxies with the same realm path and table name are equal when they point at the same
        // row index.
        return proxyState.getRow().getIndex() == other.proxyState.getRow().getIndex();
    }
}
