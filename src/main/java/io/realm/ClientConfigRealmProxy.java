/*
 * Binds the ClientConfig model to a table of thirteen columns keyed by the integer id, and moves
 * values between that table, plain ClientConfig objects and JSON. ClientConfigColumnInfo resolves
 * each column's index by name once, and every realmGet$/realmSet$ accessor applies those indices
 * to the row held in proxyState. The JSON readers and the copy methods go through the setters of a
 * proxy bound to a row, while insert and insertOrUpdate write straight to the table through its
 * native pointer and record row indices in a caller-supplied cache. createDetachedCopy goes the
 * other way, and updateFrom refreshes a bound proxy from a plain object. equals, hashCode and
 * toString work from the bound row's realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.by.butter.camera.entity.config.app.ClientConfig;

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

// Managed proxy of ClientConfig: every field is read from and written to its table column.
public class ClientConfigRealmProxy extends ClientConfig implements RealmObjectProxy, ClientConfigRealmInterface {
    /**
     * Built once when the class loads, from createExpectedObjectSchemaInfo, and handed back
     * unchanged by getSchemaInfo.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set in l() from the object context; every getter and setter reads its column index from
     * here, so an instance whose l() has not run would fail on first access.
     */
    public ClientConfigColumnInfo columnInfo;
    /**
     * Created in l() only while still null, so the first context an instance sees stays bound to
     * it for its lifetime.
     */
    public ProxyState<ClientConfig> proxyState;

    /**
     * Holds the column index of each of the thirteen persisted fields; the indices are looked up
     * by name in the schema rather than assumed from declaration order.
     */
    public static final class ClientConfigColumnInfo extends ColumnInfo {
        public long domainWhiteListStringIndex;
        public long idIndex;
        public long mainIndex;
        public long membershipUrlIndex;
        public long nameIndex;
        public long printUrlIndex;
        public long searchUrlIndex;
        public long shopUrlIndex;
        public long splashAlwaysShowIndex;
        public long splashDisplayTimeoutIndex;
        public long splashIntervalIndex;
        public long splashLoadingTimeoutIndex;
        public long templateSquareUrlIndex;

        /**
         * Looks up the ClientConfig object schema, then resolves each index by its column name;
         * seven column names start with an underscore that the Java field names drop, e.g.
         * splashIntervalIndex holds the index of "_splashInterval".
         */
        public ClientConfigColumnInfo(OsSchemaInfo schemaInfo) {
            // Thirteen matches both the number of index fields resolved below and the property
            // count given to the schema builder in createExpectedObjectSchemaInfo.
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ClientConfig");
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.mainIndex = a("main", "main", objectSchemaInfo);
            this.splashDisplayTimeoutIndex = a("splashDisplayTimeout", "splashDisplayTimeout", objectSchemaInfo);
            this.splashLoadingTimeoutIndex = a("splashLoadingTimeout", "splashLoadingTimeout", objectSchemaInfo);
            this.splashIntervalIndex = a("_splashInterval", "_splashInterval", objectSchemaInfo);
            this.splashAlwaysShowIndex = a("_splashAlwaysShow", "_splashAlwaysShow", objectSchemaInfo);
            this.membershipUrlIndex = a("_membershipUrl", "_membershipUrl", objectSchemaInfo);
            this.printUrlIndex = a("_printUrl", "_printUrl", objectSchemaInfo);
            this.shopUrlIndex = a("_shopUrl", "_shopUrl", objectSchemaInfo);
            this.searchUrlIndex = a("_searchUrl", "_searchUrl", objectSchemaInfo);
            this.templateSquareUrlIndex = a("_templateSquareUrl", "_templateSquareUrl", objectSchemaInfo);
            this.domainWhiteListStringIndex = a("domainWhiteListString", "domainWhiteListString", objectSchemaInfo);
        }

        /**
         * Copy constructor: after the superclass copy, the override of a(ColumnInfo, ColumnInfo)
         * below copies all thirteen indices from src into the new instance.
         */
        public ClientConfigColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        public final ColumnInfo a(boolean mutable) {
            return new ClientConfigColumnInfo(this, mutable);
        }

        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            ClientConfigColumnInfo src = (ClientConfigColumnInfo) rawSrc;
            ClientConfigColumnInfo dst = (ClientConfigColumnInfo) rawDst;
            dst.nameIndex = src.nameIndex;
            dst.idIndex = src.idIndex;
            dst.mainIndex = src.mainIndex;
            dst.splashDisplayTimeoutIndex = src.splashDisplayTimeoutIndex;
            dst.splashLoadingTimeoutIndex = src.splashLoadingTimeoutIndex;
            dst.splashIntervalIndex = src.splashIntervalIndex;
            dst.splashAlwaysShowIndex = src.splashAlwaysShowIndex;
            dst.membershipUrlIndex = src.membershipUrlIndex;
            dst.printUrlIndex = src.printUrlIndex;
            dst.shopUrlIndex = src.shopUrlIndex;
            dst.searchUrlIndex = src.searchUrlIndex;
            dst.templateSquareUrlIndex = src.templateSquareUrlIndex;
            dst.domainWhiteListStringIndex = src.domainWhiteListStringIndex;
        }
    }

    /**
     * Supplies the name that getTableName returns, the same string used for the schema lookup and
     * the builder.
     */
    public static final class ClassNameHolder {
        public static final String className = "ClientConfig";
    }

    public ClientConfigRealmProxy() {
        this.proxyState.i();
    }

    @Override
    public void l() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.o.get();
            // The cast assumes the context carries a ClientConfigColumnInfo; any other ColumnInfo
            // subtype throws ClassCastException here.
            this.columnInfo = (ClientConfigColumnInfo) context.c();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.a(context.e());
            this.proxyState.b(context.f());
            this.proxyState.a(context.b());
            this.proxyState.a(context.d());
        }
    }

    @Override
    public ProxyState<?> o() {
        return this.proxyState;
    }

    @Override
    public String realmGet$name() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            // Null never reaches the string write: it takes a separate call that carries only the
            // column and row index, on both paths.
            if (value == null) {
                row.a().a(this.columnInfo.nameIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.nameIndex, row.h(), value, true);
            }
        } else {
            // The same B() call that precedes every read also precedes this direct write.
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.nameIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public int realmGet$id() {
        this.proxyState.c().B();
        return (int) this.proxyState.d().b(this.columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        if (!this.proxyState.f()) {
            throw GeneratedOutlineSupport.a(this.proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$main() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.mainIndex);
    }

    @Override
    public void realmSet$main(String value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.mainIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.mainIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.mainIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.mainIndex, value);
            }
        }
    }

    @Override
    public int realmGet$splashDisplayTimeout() {
        this.proxyState.c().B();
        return (int) this.proxyState.d().b(this.columnInfo.splashDisplayTimeoutIndex);
    }

    @Override
    public void realmSet$splashDisplayTimeout(int value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            row.a().b(this.columnInfo.splashDisplayTimeoutIndex, row.h(), value, true);
            return;
        }
        // Direct path for ints: B() on proxyState.c() again runs before the write on the row.
        this.proxyState.c().B();
        this.proxyState.d().b(this.columnInfo.splashDisplayTimeoutIndex, value);
    }

    @Override
    public int realmGet$splashLoadingTimeout() {
        this.proxyState.c().B();
        return (int) this.proxyState.d().b(this.columnInfo.splashLoadingTimeoutIndex);
    }

    @Override
    public void realmSet$splashLoadingTimeout(int value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            row.a().b(this.columnInfo.splashLoadingTimeoutIndex, row.h(), value, true);
            return;
        }
        this.proxyState.c().B();
        this.proxyState.d().b(this.columnInfo.splashLoadingTimeoutIndex, value);
    }

    @Override
    public int realmGet$_splashInterval() {
        this.proxyState.c().B();
        return (int) this.proxyState.d().b(this.columnInfo.splashIntervalIndex);
    }

    @Override
    public void realmSet$_splashInterval(int value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            row.a().b(this.columnInfo.splashIntervalIndex, row.h(), value, true);
            return;
        }
        this.proxyState.c().B();
        this.proxyState.d().b(this.columnInfo.splashIntervalIndex, value);
    }

    @Override
    public boolean realmGet$_splashAlwaysShow() {
        this.proxyState.c().B();
        return this.proxyState.d().a(this.columnInfo.splashAlwaysShowIndex);
    }

    @Override
    public void realmSet$_splashAlwaysShow(boolean value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            row.a().a(this.columnInfo.splashAlwaysShowIndex, row.h(), value, true);
            return;
        }
        this.proxyState.c().B();
        this.proxyState.d().a(this.columnInfo.splashAlwaysShowIndex, value);
    }

    @Override
    public String realmGet$_membershipUrl() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.membershipUrlIndex);
    }

    @Override
    public void realmSet$_membershipUrl(String value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.membershipUrlIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.membershipUrlIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.membershipUrlIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.membershipUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$_printUrl() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.printUrlIndex);
    }

    @Override
    public void realmSet$_printUrl(String value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.printUrlIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.printUrlIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.printUrlIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.printUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$_shopUrl() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.shopUrlIndex);
    }

    @Override
    public void realmSet$_shopUrl(String value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.shopUrlIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.shopUrlIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.shopUrlIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.shopUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$_searchUrl() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.searchUrlIndex);
    }

    @Override
    public void realmSet$_searchUrl(String value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.searchUrlIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.searchUrlIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.searchUrlIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.searchUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$_templateSquareUrl() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.templateSquareUrlIndex);
    }

    @Override
    public void realmSet$_templateSquareUrl(String value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.templateSquareUrlIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.templateSquareUrlIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.templateSquareUrlIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.templateSquareUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$domainWhiteListString() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.domainWhiteListStringIndex);
    }

    @Override
    public void realmSet$domainWhiteListString(String value) {
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }
            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.domainWhiteListStringIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.domainWhiteListStringIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.domainWhiteListStringIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.domainWhiteListStringIndex, value);
            }
        }
    }

    /**
     * Declares the thirteen persisted properties, with 13 as the property count. id is the only
     * entry whose first two flags are true; the last flag is true for id, the three int fields and
     * the boolean, exactly the fields whose JSON readers refuse null, and false for all eight
     * string fields.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ClientConfig", 13, 0);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        // id is the column that table.b and nativeFindFirstInt search in the static helpers below.
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("main", RealmFieldType.STRING, false, false, false);
        builder.a("splashDisplayTimeout", RealmFieldType.INTEGER, false, false, true);
        builder.a("splashLoadingTimeout", RealmFieldType.INTEGER, false, false, true);
        builder.a("_splashInterval", RealmFieldType.INTEGER, false, false, true);
        builder.a("_splashAlwaysShow", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("_membershipUrl", RealmFieldType.STRING, false, false, false);
        builder.a("_printUrl", RealmFieldType.STRING, false, false, false);
        builder.a("_shopUrl", RealmFieldType.STRING, false, false, false);
        builder.a("_searchUrl", RealmFieldType.STRING, false, false, false);
        builder.a("_templateSquareUrl", RealmFieldType.STRING, false, false, false);
        builder.a("domainWhiteListString", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    /**
     * Returns the shared instance built at class load rather than a new one.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Builds a fresh ClientConfigColumnInfo, which resolves all thirteen indices against the given
     * schema.
     */
    public static ClientConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ClientConfigColumnInfo(schemaInfo);
    }

    /**
     * Same "ClientConfig" string used for the schema lookup in ClientConfigColumnInfo.
     */
    public static String getTableName() {
        return ClassNameHolder.className;
    }

    /**
     * Turns a JSONObject into a managed ClientConfig. With update true it first looks for a row
     * whose id equals the JSON id and binds a proxy to it; otherwise, or when nothing matches, it
     * creates a row with that id. Then each key present in the JSON is written through the
     * setters, and absent keys are left as they are, so an update only touches the fields the JSON
     * names.
     */
    public static ClientConfig createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // No field is excluded when creating the row; this empty list is passed to realm.a below.
        List<String> excludeFields = Collections.emptyList();
        ClientConfigRealmProxy obj = null;
        if (update) {
            Table table = realm.c(ClientConfig.class);
            // The primary key column index comes from the ColumnInfo that realm.J().a returns for
            // ClientConfig, cast to this type.
            long pkColumnIndex = ((ClientConfigColumnInfo) realm.J().a(ClientConfig.class)).idIndex;
            // -1 is the not-found value: it stays -1 when the JSON id is null, and table.b's
            // result is compared against it.
            long rowIndex = -1;
            if (!json.isNull("id")) {
                // The id is read as a long for this lookup but as an int when a row is created
                // below.
                rowIndex = table.b(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1) {
                // The context is loaded with the realm, the found row and the column info before
                // the proxy is constructed, and its no-argument a() runs in finally whether or not
                // construction throws.
                BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(ClientConfig.class), false, Collections.emptyList());
                    obj = new ClientConfigRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no row matched. A null id is passed to realm.a as null
        // and an id of 7 as Integer 7, each with true and the empty exclusion list.
        if (obj == null) {
            // has is true for a key mapped to JSON null, so {"id":null} reaches the null branch,
            // while a JSON object without id throws IllegalArgumentException.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (ClientConfigRealmProxy) realm.a(ClientConfig.class, null, true, excludeFields);
                } else {
                    obj = (ClientConfigRealmProxy) realm.a(ClientConfig.class, Integer.valueOf(json.getInt("id")), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // String fields: JSON null clears the field through the setter's null branch, any other
        // value is read with getString.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("main")) {
            if (json.isNull("main")) {
                obj.realmSet$main(null);
            } else {
                obj.realmSet$main(json.getString("main"));
            }
        }
        // Non-nullable fields: a JSON null throws IllegalArgumentException, but name and main have
        // already been written by then, so a failure leaves those earlier writes on the row.
        if (json.has("splashDisplayTimeout")) {
            if (json.isNull("splashDisplayTimeout")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'splashDisplayTimeout' to null.");
            }
            obj.realmSet$splashDisplayTimeout(json.getInt("splashDisplayTimeout"));
        }
        if (json.has("splashLoadingTimeout")) {
            if (json.isNull("splashLoadingTimeout")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'splashLoadingTimeout' to null.");
            }
            obj.realmSet$splashLoadingTimeout(json.getInt("splashLoadingTimeout"));
        }
        if (json.has("_splashInterval")) {
            if (json.isNull("_splashInterval")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_splashInterval' to null.");
            }
            obj.realmSet$_splashInterval(json.getInt("_splashInterval"));
        }
        if (json.has("_splashAlwaysShow")) {
            if (json.isNull("_splashAlwaysShow")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_splashAlwaysShow' to null.");
            }
            obj.realmSet$_splashAlwaysShow(json.getBoolean("_splashAlwaysShow"));
        }
        if (json.has("_membershipUrl")) {
            if (json.isNull("_membershipUrl")) {
                obj.realmSet$_membershipUrl(null);
            } else {
                obj.realmSet$_membershipUrl(json.getString("_membershipUrl"));
            }
        }
        if (json.has("_printUrl")) {
            if (json.isNull("_printUrl")) {
                obj.realmSet$_printUrl(null);
            } else {
                obj.realmSet$_printUrl(json.getString("_printUrl"));
            }
        }
        if (json.has("_shopUrl")) {
            if (json.isNull("_shopUrl")) {
                obj.realmSet$_shopUrl(null);
            } else {
                obj.realmSet$_shopUrl(json.getString("_shopUrl"));
            }
        }
        if (json.has("_searchUrl")) {
            if (json.isNull("_searchUrl")) {
                obj.realmSet$_searchUrl(null);
            } else {
                obj.realmSet$_searchUrl(json.getString("_searchUrl"));
            }
        }
        if (json.has("_templateSquareUrl")) {
            if (json.isNull("_templateSquareUrl")) {
                obj.realmSet$_templateSquareUrl(null);
            } else {
                obj.realmSet$_templateSquareUrl(json.getString("_templateSquareUrl"));
            }
        }
        if (json.has("domainWhiteListString")) {
            if (json.isNull("domainWhiteListString")) {
                obj.realmSet$domainWhiteListString(null);
            } else {
                obj.realmSet$domainWhiteListString(json.getString("domainWhiteListString"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static ClientConfig createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain ClientConfig, so these setters change its own fields rather than a table row.
        ClientConfig obj = new ClientConfig();
        reader.beginObject();
        // Set only when an id key with a non-null value has been read; it is checked after the
        // whole object has been consumed.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (nextName.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name(reader.nextString());
                } else {
                    // A null token still has to be consumed before the next nextName call;
                    // skipValue does that, and then the field is set to null.
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (nextName.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Null is refused for id and for each int and boolean field; the exception
                    // GeneratedOutlineSupport.a builds from the reader and this message is thrown
                    // at the first such key, leaving the rest of the object unread.
                    throw GeneratedOutlineSupport.a(reader, "Trying to set non-nullable field 'id' to null.");
                }
                // nextInt throws NumberFormatException for a value that does not fit an int,
                // before the flag is set.
                obj.realmSet$id(reader.nextInt());
                jsonHasPrimaryKey = true;
            } else if (nextName.equals("main")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$main(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$main(null);
                }
            } else if (nextName.equals("splashDisplayTimeout")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw GeneratedOutlineSupport.a(reader, "Trying to set non-nullable field 'splashDisplayTimeout' to null.");
                }
                obj.realmSet$splashDisplayTimeout(reader.nextInt());
            } else if (nextName.equals("splashLoadingTimeout")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw GeneratedOutlineSupport.a(reader, "Trying to set non-nullable field 'splashLoadingTimeout' to null.");
                }
                obj.realmSet$splashLoadingTimeout(reader.nextInt());
            } else if (nextName.equals("_splashInterval")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw GeneratedOutlineSupport.a(reader, "Trying to set non-nullable field '_splashInterval' to null.");
                }
                obj.realmSet$_splashInterval(reader.nextInt());
            } else if (nextName.equals("_splashAlwaysShow")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw GeneratedOutlineSupport.a(reader, "Trying to set non-nullable field '_splashAlwaysShow' to null.");
                }
                obj.realmSet$_splashAlwaysShow(reader.nextBoolean());
            } else if (nextName.equals("_membershipUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$_membershipUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$_membershipUrl(null);
                }
            } else if (nextName.equals("_printUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$_printUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$_printUrl(null);
                }
            } else if (nextName.equals("_shopUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$_shopUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$_shopUrl(null);
                }
            } else if (nextName.equals("_searchUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$_searchUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$_searchUrl(null);
                }
            } else if (nextName.equals("_templateSquareUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$_templateSquareUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$_templateSquareUrl(null);
                }
            } else if (nextName.equals("domainWhiteListString")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$domainWhiteListString(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$domainWhiteListString(null);
                }
            } else {
                // Any other key is skipped together with its whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (jsonHasPrimaryKey) {
            return realm.b(obj);
        }
        // A missing id is only reported after endObject, so the reader has already moved past this
        // object.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }

    /**
     * Returns a managed ClientConfig for object in realm. The checks run in order: a proxy whose
     * realm's a field differs from realm.a is refused; a proxy whose realm path from I() equals
     * this realm's is returned unchanged; an object already in cache gets its earlier result.
     * Otherwise, with update true, the row with the same id is looked up: a found row gets a bound
     * proxy filled by updateFrom, and a missing one drops update so copy creates the row.
     */
    public static ClientConfig copyOrUpdate(Realm realm, ClientConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).o().c() != null && ((RealmObjectProxy) object).o().c().a != realm.a) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        } else if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).o().c() != null && ((RealmObjectProxy) object).o().c().I().equals(realm.I())) {
            return object;
        } else {
            // The context is fetched before the cache check but only used when an existing row is
            // found.
            BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return (ClientConfig) cachedRealmObject;
            }
            ClientConfigRealmProxy clientConfigRealmProxy = null;
            if (update) {
                Table table = realm.c(ClientConfig.class);
                // The search uses the id read from the incoming object itself, in the primary key
                // column.
                long rowIndex = table.b(((ClientConfigColumnInfo) realm.J().a(ClientConfig.class)).idIndex, object.realmGet$id());
                if (rowIndex != -1) {
                    try {
                        objectContext.a(realm, table.i(rowIndex), realm.J().a(ClientConfig.class), false, Collections.emptyList());
                        clientConfigRealmProxy = new ClientConfigRealmProxy();
                        // The object is cached before updateFrom runs, so a later lookup of the
                        // same object in this pass reuses this proxy.
                        cache.put(object, clientConfigRealmProxy);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    // No row has this id, so the result falls to copy, which creates the row and
                    // also receives update as false.
                    update = false;
                }
            }
            return update ? updateFrom(realm, clientConfigRealmProxy, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by newObject's id through realm.a and copies the other twelve fields in
     * through the setters; id is not set again because it was given when the row was created.
     */
    public static ClientConfig copy(Realm realm, ClientConfig newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClientConfig) cachedRealmObject;
        }
        // Passes false where the JSON path passes true, again with an empty exclusion list.
        ClientConfig realmObject = realm.a(ClientConfig.class, Integer.valueOf(newObject.realmGet$id()), false, Collections.emptyList());
        // The cache entry is added before the fields are copied, so another copy of the same
        // object in this pass returns this row instead of making a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$main(newObject.realmGet$main());
        realmObject.realmSet$splashDisplayTimeout(newObject.realmGet$splashDisplayTimeout());
        realmObject.realmSet$splashLoadingTimeout(newObject.realmGet$splashLoadingTimeout());
        realmObject.realmSet$_splashInterval(newObject.realmGet$_splashInterval());
        realmObject.realmSet$_splashAlwaysShow(newObject.realmGet$_splashAlwaysShow());
        realmObject.realmSet$_membershipUrl(newObject.realmGet$_membershipUrl());
        realmObject.realmSet$_printUrl(newObject.realmGet$_printUrl());
        realmObject.realmSet$_shopUrl(newObject.realmGet$_shopUrl());
        realmObject.realmSet$_searchUrl(newObject.realmGet$_searchUrl());
        realmObject.realmSet$_templateSquareUrl(newObject.realmGet$_templateSquareUrl());
        realmObject.realmSet$domainWhiteListString(newObject.realmGet$domainWhiteListString());
        return realmObject;
    }

    // Adds a new row; an already existing primary key is rejected and null strings are left unset.
    public static long insert(Realm realm, ClientConfig object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with this realm's path is not written again; the
        // value GeneratedOutlineSupport.b gives for it is returned instead.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).o().c() != null && GeneratedOutlineSupport.a((RealmObjectProxy) object).equals(realm.I())) {
            return GeneratedOutlineSupport.b((RealmObjectProxy) object);
        }
        // The table, its native pointer and the column info are fetched on every call; the
        // iterator overload fetches them once.
        Table table = realm.c(ClientConfig.class);
        long tableNativePtr = table.getNativePtr();
        ClientConfigColumnInfo columnInfo = (ClientConfigColumnInfo) realm.J().a(ClientConfig.class);
        long idIndex = columnInfo.idIndex;
        Integer primaryKeyValue = object.realmGet$id();
        // Searches the primary key column for this id; -1 means no row has it yet and a new row is
        // created with that key.
        long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstInt(tableNativePtr, idIndex, object.realmGet$id()) : -1;
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object.realmGet$id());
        } else {
            Table.a(primaryKeyValue);
        }
        long objectRowIndex = rowIndex;
        // The cache maps the source object to its row index; the iterator overload checks it to
        // skip objects already handled.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objectRowIndex, realmGet$name, false);
        }
        String realmGet$main = object.realmGet$main();
        if (realmGet$main != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainIndex, objectRowIndex, realmGet$main, false);
        }
        // The int and boolean columns are written for every row regardless of value, since they
        // can't hold null.
        Table.nativeSetLong(tableNativePtr, columnInfo.splashDisplayTimeoutIndex, objectRowIndex, object.realmGet$splashDisplayTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.splashLoadingTimeoutIndex, objectRowIndex, object.realmGet$splashLoadingTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.splashIntervalIndex, objectRowIndex, object.realmGet$_splashInterval(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.splashAlwaysShowIndex, objectRowIndex, object.realmGet$_splashAlwaysShow(), false);
        String realmGet$_membershipUrl = object.realmGet$_membershipUrl();
        if (realmGet$_membershipUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.membershipUrlIndex, objectRowIndex, realmGet$_membershipUrl, false);
        }
        String realmGet$_printUrl = object.realmGet$_printUrl();
        if (realmGet$_printUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printUrlIndex, objectRowIndex, realmGet$_printUrl, false);
        }
        String realmGet$_shopUrl = object.realmGet$_shopUrl();
        if (realmGet$_shopUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopUrlIndex, objectRowIndex, realmGet$_shopUrl, false);
        }
        String realmGet$_searchUrl = object.realmGet$_searchUrl();
        if (realmGet$_searchUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchUrlIndex, objectRowIndex, realmGet$_searchUrl, false);
        }
        String realmGet$_templateSquareUrl = object.realmGet$_templateSquareUrl();
        if (realmGet$_templateSquareUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.templateSquareUrlIndex, objectRowIndex, realmGet$_templateSquareUrl, false);
        }
        String realmGet$domainWhiteListString = object.realmGet$domainWhiteListString();
        if (realmGet$domainWhiteListString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.domainWhiteListStringIndex, objectRowIndex, realmGet$domainWhiteListString, false);
        }
        return objectRowIndex;
    }

    /**
     * Bulk form of insert: the table, pointer and column info are fetched once for the whole
     * iterator. Objects already in cache are skipped, so an object listed twice is written once,
     * and a managed object of this realm only has its row index recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> cache) {
        Table table = realm.c(ClientConfig.class);
        long tableNativePtr = table.getNativePtr();
        ClientConfigColumnInfo columnInfo = (ClientConfigColumnInfo) realm.J().a(ClientConfig.class);
        long idIndex = columnInfo.idIndex;
        while (it.hasNext()) {
            // Every element must be a ClientConfig or the cast throws ClassCastException partway
            // through, after earlier elements have been written.
            ClientConfigRealmInterface object = (ClientConfig) it.next();
            if (!cache.containsKey(object)) {
                // Objects that are not proxies, have no realm, or belong to a realm with another
                // path get a row written; the rest fall to the else branch.
                if (!(object instanceof RealmObjectProxy) || ((RealmObjectProxy) object).o().c() == null || !GeneratedOutlineSupport.a((RealmObjectProxy) object).equals(realm.I())) {
                    Integer primaryKeyValue = object.realmGet$id();
                    long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstInt(tableNativePtr, idIndex, object.realmGet$id()) : -1;
                    if (rowIndex == -1) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object.realmGet$id());
                    } else {
                        Table.a(primaryKeyValue);
                    }
                    long objectRowIndex = rowIndex;
                    ((Map) cache).put(object, rowIndex);
                    String realmGet$name = object.realmGet$name();
                    if (realmGet$name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objectRowIndex, realmGet$name, false);
                    }
                    String realmGet$main = object.realmGet$main();
                    if (realmGet$main != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.mainIndex, objectRowIndex, realmGet$main, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.splashDisplayTimeoutIndex, objectRowIndex, object.realmGet$splashDisplayTimeout(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.splashLoadingTimeoutIndex, objectRowIndex, object.realmGet$splashLoadingTimeout(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.splashIntervalIndex, objectRowIndex, object.realmGet$_splashInterval(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.splashAlwaysShowIndex, objectRowIndex, object.realmGet$_splashAlwaysShow(), false);
                    String realmGet$_membershipUrl = object.realmGet$_membershipUrl();
                    if (realmGet$_membershipUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.membershipUrlIndex, objectRowIndex, realmGet$_membershipUrl, false);
                    }
                    String realmGet$_printUrl = object.realmGet$_printUrl();
                    if (realmGet$_printUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.printUrlIndex, objectRowIndex, realmGet$_printUrl, false);
                    }
                    String realmGet$_shopUrl = object.realmGet$_shopUrl();
                    if (realmGet$_shopUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.shopUrlIndex, objectRowIndex, realmGet$_shopUrl, false);
                    }
                    String realmGet$_searchUrl = object.realmGet$_searchUrl();
                    if (realmGet$_searchUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.searchUrlIndex, objectRowIndex, realmGet$_searchUrl, false);
                    }
                    String realmGet$_templateSquareUrl = object.realmGet$_templateSquareUrl();
                    if (realmGet$_templateSquareUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.templateSquareUrlIndex, objectRowIndex, realmGet$_templateSquareUrl, false);
                    }
                    String realmGet$domainWhiteListString = object.realmGet$domainWhiteListString();
                    if (realmGet$domainWhiteListString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.domainWhiteListStringIndex, objectRowIndex, realmGet$domainWhiteListString, false);
                    }
                } else {
                    ((Map) cache).put(object, ((RealmObjectProxy) object).o().d().h());
                }
            }
        }
    }

    // Writes into the row with the same primary key (creating it if missing); null strings clear their column.
    public static long insertOrUpdate(Realm realm, ClientConfig object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).o().c() != null && GeneratedOutlineSupport.a((RealmObjectProxy) object).equals(realm.I())) {
            return GeneratedOutlineSupport.b((RealmObjectProxy) object);
        }
        Table table = realm.c(ClientConfig.class);
        long tableNativePtr = table.getNativePtr();
        ClientConfigColumnInfo columnInfo = (ClientConfigColumnInfo) realm.J().a(ClientConfig.class);
        long idIndex = columnInfo.idIndex;
        // A found row is written over in place, so calling this twice with the same object leaves
        // one row holding the latest values.
        long rowIndex = Integer.valueOf(object.realmGet$id()) != null ? Table.nativeFindFirstInt(tableNativePtr, idIndex, object.realmGet$id()) : -1;
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object.realmGet$id());
        }
        long objectRowIndex = rowIndex;
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objectRowIndex, realmGet$name, false);
        } else {
            // For a stored row whose name is "a" and an object whose name is null, the name column
            // ends up null, not "a".
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objectRowIndex, false);
        }
        String realmGet$main = object.realmGet$main();
        if (realmGet$main != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mainIndex, objectRowIndex, realmGet$main, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mainIndex, objectRowIndex, false);
        }
        // The non-nullable columns are overwritten unconditionally, exactly as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.splashDisplayTimeoutIndex, objectRowIndex, object.realmGet$splashDisplayTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.splashLoadingTimeoutIndex, objectRowIndex, object.realmGet$splashLoadingTimeout(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.splashIntervalIndex, objectRowIndex, object.realmGet$_splashInterval(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.splashAlwaysShowIndex, objectRowIndex, object.realmGet$_splashAlwaysShow(), false);
        String realmGet$_membershipUrl = object.realmGet$_membershipUrl();
        if (realmGet$_membershipUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.membershipUrlIndex, objectRowIndex, realmGet$_membershipUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.membershipUrlIndex, objectRowIndex, false);
        }
        String realmGet$_printUrl = object.realmGet$_printUrl();
        if (realmGet$_printUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printUrlIndex, objectRowIndex, realmGet$_printUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printUrlIndex, objectRowIndex, false);
        }
        String realmGet$_shopUrl = object.realmGet$_shopUrl();
        if (realmGet$_shopUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopUrlIndex, objectRowIndex, realmGet$_shopUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopUrlIndex, objectRowIndex, false);
        }
        String realmGet$_searchUrl = object.realmGet$_searchUrl();
        if (realmGet$_searchUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.searchUrlIndex, objectRowIndex, realmGet$_searchUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.searchUrlIndex, objectRowIndex, false);
        }
        String realmGet$_templateSquareUrl = object.realmGet$_templateSquareUrl();
        if (realmGet$_templateSquareUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.templateSquareUrlIndex, objectRowIndex, realmGet$_templateSquareUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.templateSquareUrlIndex, objectRowIndex, false);
        }
        String realmGet$domainWhiteListString = object.realmGet$domainWhiteListString();
        if (realmGet$domainWhiteListString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.domainWhiteListStringIndex, objectRowIndex, realmGet$domainWhiteListString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.domainWhiteListStringIndex, objectRowIndex, false);
        }
        return objectRowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same per-object rules; the cache check skips repeats,
     * and the lookups share one table, pointer and column info.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> cache) {
        Table table = realm.c(ClientConfig.class);
        long tableNativePtr = table.getNativePtr();
        ClientConfigColumnInfo columnInfo = (ClientConfigColumnInfo) realm.J().a(ClientConfig.class);
        long idIndex = columnInfo.idIndex;
        while (it.hasNext()) {
            ClientConfig object = (ClientConfig) it.next();
            if (!cache.containsKey(object)) {
                if (!(object instanceof RealmObjectProxy) || ((RealmObjectProxy) object).o().c() == null || !GeneratedOutlineSupport.a((RealmObjectProxy) object).equals(realm.I())) {
                    boolean hasPrimaryKey = Integer.valueOf(object.realmGet$id()) != null;
                    long foundRowIndex = hasPrimaryKey ? Table.nativeFindFirstInt(tableNativePtr, idIndex, object.realmGet$id()) : -1;
                    if (foundRowIndex == -1) {
                        foundRowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, object.realmGet$id());
                    }
                    long rowIndex = foundRowIndex;
                    cache.put(object, foundRowIndex);
                    String realmGet$name = object.realmGet$name();
                    if (realmGet$name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                    }
                    String realmGet$main = object.realmGet$main();
                    if (realmGet$main != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.mainIndex, rowIndex, realmGet$main, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.mainIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.splashDisplayTimeoutIndex, rowIndex, object.realmGet$splashDisplayTimeout(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.splashLoadingTimeoutIndex, rowIndex, object.realmGet$splashLoadingTimeout(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.splashIntervalIndex, rowIndex, object.realmGet$_splashInterval(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.splashAlwaysShowIndex, rowIndex, object.realmGet$_splashAlwaysShow(), false);
                    String realmGet$_membershipUrl = object.realmGet$_membershipUrl();
                    if (realmGet$_membershipUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.membershipUrlIndex, rowIndex, realmGet$_membershipUrl, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.membershipUrlIndex, rowIndex, false);
                    }
                    String realmGet$_printUrl = object.realmGet$_printUrl();
                    if (realmGet$_printUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.printUrlIndex, rowIndex, realmGet$_printUrl, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.printUrlIndex, rowIndex, false);
                    }
                    String realmGet$_shopUrl = object.realmGet$_shopUrl();
                    if (realmGet$_shopUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.shopUrlIndex, rowIndex, realmGet$_shopUrl, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.shopUrlIndex, rowIndex, false);
                    }
                    String realmGet$_searchUrl = object.realmGet$_searchUrl();
                    if (realmGet$_searchUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.searchUrlIndex, rowIndex, realmGet$_searchUrl, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.searchUrlIndex, rowIndex, false);
                    }
                    String realmGet$_templateSquareUrl = object.realmGet$_templateSquareUrl();
                    if (realmGet$_templateSquareUrl != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.templateSquareUrlIndex, rowIndex, realmGet$_templateSquareUrl, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.templateSquareUrlIndex, rowIndex, false);
                    }
                    String realmGet$domainWhiteListString = object.realmGet$domainWhiteListString();
                    if (realmGet$domainWhiteListString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.domainWhiteListStringIndex, rowIndex, realmGet$domainWhiteListString, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.domainWhiteListStringIndex, rowIndex, false);
                    }
                } else {
                    // A managed object of this realm contributes only its own row index, read
                    // through o().d().h(), with nothing written.
                    cache.put(object, ((RealmObjectProxy) object).o().d().h());
                }
            }
        }
    }

    /**
     * Builds an unmanaged ClientConfig holding this object's values, giving null when currentDepth
     * exceeds maxDepth or realmObject is null. Each cache entry is made from the depth and the
     * copy; later its a is compared with and lowered to currentDepth, and its b is cast back to
     * ClientConfig.
     */
    public static ClientConfig createDetachedCopy(ClientConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClientConfig unmanagedObject;
        if (cachedObject == null) {
            // First time this source is seen: a new plain copy is made and cached with the current
            // depth.
            unmanagedObject = new ClientConfig();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.a) {
            return (ClientConfig) cachedObject.b;
        } else {
            unmanagedObject = (ClientConfig) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        // Unlike copy and updateFrom, id is copied here, since the result is a plain object with
        // no row that fixed its key.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$main(realmObject.realmGet$main());
        unmanagedObject.realmSet$splashDisplayTimeout(realmObject.realmGet$splashDisplayTimeout());
        unmanagedObject.realmSet$splashLoadingTimeout(realmObject.realmGet$splashLoadingTimeout());
        unmanagedObject.realmSet$_splashInterval(realmObject.realmGet$_splashInterval());
        unmanagedObject.realmSet$_splashAlwaysShow(realmObject.realmGet$_splashAlwaysShow());
        unmanagedObject.realmSet$_membershipUrl(realmObject.realmGet$_membershipUrl());
        unmanagedObject.realmSet$_printUrl(realmObject.realmGet$_printUrl());
        unmanagedObject.realmSet$_shopUrl(realmObject.realmGet$_shopUrl());
        unmanagedObject.realmSet$_searchUrl(realmObject.realmGet$_searchUrl());
        unmanagedObject.realmSet$_templateSquareUrl(realmObject.realmGet$_templateSquareUrl());
        unmanagedObject.realmSet$domainWhiteListString(realmObject.realmGet$domainWhiteListString());
        return unmanagedObject;
    }

    /**
     * Copies every field except id from newObject onto realmObject through its setters; realm and
     * cache are not read. Null strings take the setters' null branch.
     */
    public static ClientConfig updateFrom(Realm realm, ClientConfig realmObject, ClientConfig newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$main(newObject.realmGet$main());
        realmObject.realmSet$splashDisplayTimeout(newObject.realmGet$splashDisplayTimeout());
        realmObject.realmSet$splashLoadingTimeout(newObject.realmGet$splashLoadingTimeout());
        realmObject.realmSet$_splashInterval(newObject.realmGet$_splashInterval());
        realmObject.realmSet$_splashAlwaysShow(newObject.realmGet$_splashAlwaysShow());
        realmObject.realmSet$_membershipUrl(newObject.realmGet$_membershipUrl());
        realmObject.realmSet$_printUrl(newObject.realmGet$_printUrl());
        realmObject.realmSet$_shopUrl(newObject.realmGet$_shopUrl());
        realmObject.realmSet$_searchUrl(newObject.realmGet$_searchUrl());
        realmObject.realmSet$_templateSquareUrl(newObject.realmGet$_templateSquareUrl());
        realmObject.realmSet$domainWhiteListString(newObject.realmGet$domainWhiteListString());
        return realmObject;
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        // getClass must match exactly, so a plain ClientConfig never equals a proxy even when
        // every value is the same.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ClientConfigRealmProxy aClientConfig = (ClientConfigRealmProxy) o;
        String path = this.proxyState.c().I();
        String otherPath = aClientConfig.proxyState.c().I();
        if (path != null) {
            if (!path.equals(otherPath)) {
                return false;
            }
        } else if (otherPath != null) {
            return false;
        }
        String tableName = GeneratedOutlineSupport.a(this.proxyState);
        String otherTableName = GeneratedOutlineSupport.a(aClientConfig.proxyState);
        if (tableName != null) {
            if (!tableName.equals(otherTableName)) {
                return false;
            }
        } else if (otherTableName != null) {
            return false;
        }
        if (this.proxyState.d().h() != aClientConfig.proxyState.d().h()) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        String realmName = this.proxyState.c().I();
        String tableName = GeneratedOutlineSupport.a(this.proxyState);
        long objectIndex = this.proxyState.d().h();
        // 527 is 17 * 31; a null realm path contributes 0 before the multiply.
        int hashCode2 = ((realmName != null ? realmName.hashCode() : 0) + 527) * 31;
        if (tableName != null) {
            hashCode = tableName.hashCode();
        }
        // The xor folds the high 32 bits of the row index onto the low 32, so indices that differ
        // only in the upper half still hash differently; for index 5 the upper half is zero and it
        // adds 5.
        return ((hashCode2 + hashCode) * 31) + ((int) ((objectIndex >>> 32) ^ objectIndex));
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        String str = "null";
        StringBuilder stringBuilder = GeneratedOutlineSupport.b("ClientConfig = proxy[", "{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{main:");
        stringBuilder.append(realmGet$main() != null ? realmGet$main() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{splashDisplayTimeout:");
        stringBuilder.append(realmGet$splashDisplayTimeout());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{splashLoadingTimeout:");
        stringBuilder.append(realmGet$splashLoadingTimeout());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_splashInterval:");
        stringBuilder.append(realmGet$_splashInterval());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_splashAlwaysShow:");
        stringBuilder.append(realmGet$_splashAlwaysShow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_membershipUrl:");
        stringBuilder.append(realmGet$_membershipUrl() != null ? realmGet$_membershipUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_printUrl:");
        stringBuilder.append(realmGet$_printUrl() != null ? realmGet$_printUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_shopUrl:");
        stringBuilder.append(realmGet$_shopUrl() != null ? realmGet$_shopUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_searchUrl:");
        stringBuilder.append(realmGet$_searchUrl() != null ? realmGet$_searchUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_templateSquareUrl:");
        stringBuilder.append(realmGet$_templateSquareUrl() != null ? realmGet$_templateSquareUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{domainWhiteListString:");
        // The last field is assembled in its own builder and then appended, producing the same
        // {domainWhiteListString:value} form as the others.
        StringBuilder stringBuilder2 = new StringBuilder();
        if (realmGet$domainWhiteListString() != null) {
            str = realmGet$domainWhiteListString();
        }
        stringBuilder2.append(str);
        stringBuilder2.append("}");
        stringBuilder.append(stringBuilder2.toString());
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
