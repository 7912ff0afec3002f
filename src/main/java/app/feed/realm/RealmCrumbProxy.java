/*
 * Maps the EventRecord model onto the "RealmCrumb" table of a Realm database, so that each proxy
 * instance reads and writes one table row through the column keys held in RealmCrumbColumnInfo.
 * The static methods build the expected schema, copy or update plain objects into a Realm, make
 * detached copies of managed ones, load records from JSON, and write rows directly through native
 * table calls. The update and insert paths find rows by the string key id and create a row with
 * that key when none exists. Each copy or insert call shares one cache map, so a source object
 * already in the map is not written a second time. copyOrUpdate and createOrUpdateFromJson fill
 * the context object from BaseRealm.o with a row just before constructing a proxy and clear it in
 * a finally block; l() reads its column info and settings from that context.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.RealmFieldType;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import f.c.a.a.a_2;

/**
 * Subclasses EventRecord, so a managed proxy can be handed out wherever an EventRecord is
 * expected. Its getters and setters override the model's own and go to the backing row instead of
 * Java fields.
 */
public class RealmCrumbProxy extends app.events.model.EventRecord implements RealmObjectProxy, RealmCrumbProxyInterface {

    /**
     * Built once when the class loads, so every call to getExpectedObjectSchemaInfo returns this
     * same instance.
     */
    public final static OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    // Column keys of the "RealmCrumb" table, resolved from the schema.
    public static final class RealmCrumbColumnInfo extends ColumnInfo {

        /**
         * Each ...Index field holds the column key for the property of the same name. The schema
         * constructor fills all nine, and a(ColumnInfo, ColumnInfo) copies all nine, so a new
         * column needs a line in both places.
         */
        public long idIndex;
        public long sessionIdIndex;
        public long eventTimeIndex;
        public long sequenceNumberIndex;
        public long eventNameIndex;
        public long uidIndex;
        public long payloadIndex;
        public long extraIndex;
        public long accessTokenIndex;

        /**
         * super(9) gives the column count, which matches the nine lookups below. Each lookup
         * passes the property name twice together with the "RealmCrumb" object schema taken from
         * schemaInfo.
         */
        public RealmCrumbColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmCrumb");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.sessionIdIndex = a("sessionId", "sessionId", objectSchemaInfo);
            this.eventTimeIndex = a("eventTime", "eventTime", objectSchemaInfo);
            this.sequenceNumberIndex = a("sequenceNumber", "sequenceNumber", objectSchemaInfo);
            this.eventNameIndex = a("eventName", "eventName", objectSchemaInfo);
            this.uidIndex = a("uid", "uid", objectSchemaInfo);
            this.payloadIndex = a("payload", "payload", objectSchemaInfo);
            this.extraIndex = a("extra", "extra", objectSchemaInfo);
            this.accessTokenIndex = a("accessToken", "accessToken", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class takes src and the mutable flag, then a(src, this)
         * copies the nine keys, so the new instance starts with the same column keys as src.
         */
        public RealmCrumbColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        public final ColumnInfo a(boolean mutable) {
            return new RealmCrumbColumnInfo(this, mutable);
        }

        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmCrumbColumnInfo src = (RealmCrumbColumnInfo) rawSrc;
            final RealmCrumbColumnInfo dst = (RealmCrumbColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.sessionIdIndex = src.sessionIdIndex;
            dst.eventTimeIndex = src.eventTimeIndex;
            dst.sequenceNumberIndex = src.sequenceNumberIndex;
            dst.eventNameIndex = src.eventNameIndex;
            dst.uidIndex = src.uidIndex;
            dst.payloadIndex = src.payloadIndex;
            dst.extraIndex = src.extraIndex;
            dst.accessTokenIndex = src.accessTokenIndex;
        }
    }

    // Internal name of the backing table.
    public static final class TableNameHolder {
        /**
         * Must stay equal to the name used in the column-info constructor, the schema builder and
         * getTableName, which all repeat the same literal.
         */
        public static final String TABLE_NAME = "RealmCrumb";
    }

    /**
     * Null until l() runs; every getter and setter dereferences it to find the column key.
     */
    public RealmCrumbColumnInfo columnInfo;
    /**
     * Links this proxy to its realm and row; o() exposes it to the static methods, which use
     * o().c() to learn which realm owns an object.
     */
    public ProxyState<app.events.model.EventRecord> proxyState;

    public RealmCrumbProxy() {
        proxyState.i();
    }

    @Override
    public void l() {
        if (proxyState != null) {
            return;
        }
        // Reads the shared context from BaseRealm.o, so the values captured here are whatever the
        // last objectContext.a(...) call stored; copyOrUpdate and createOrUpdateFromJson fill it
        // before constructing a proxy and reset it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        this.columnInfo = (RealmCrumbColumnInfo) context.c();
        this.proxyState = new ProxyState<app.events.model.EventRecord>(this);
        // Copies four more values from the context into the new ProxyState, one per call; changing
        // what the context holds changes what each proxy is bound to.
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public ProxyState<?> o() {
        return proxyState;
    }

    @Override
    public String realmGet$id() {
        // Every getter in this class follows this shape: call B() on the realm returned by
        // proxyState.c(), then read the column from the row returned by proxyState.d(). String
        // columns are read with n(key) and long columns with b(key).
        proxyState.c().B();
        return proxyState.d().n(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        if (!proxyState.f()) {
            // Primary Key
            throw a_2.a(proxyState,
                    "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String getSessionId3() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.sessionIdIndex);
    }

    @Override
    public void setSessionId2(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.sessionIdIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.sessionIdIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.sessionIdIndex);
            } else {
                proxyState.d().a(columnInfo.sessionIdIndex, value);
            }
        }
    }

    @Override
    public long getEventTime2() {
        proxyState.c().B();
        return proxyState.d().b(columnInfo.eventTimeIndex);
    }

    @Override
    public void setEventTime(long value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.a().b(columnInfo.eventTimeIndex, row.h(), value, true);
        } else {
            proxyState.c().B();
            proxyState.d().b(columnInfo.eventTimeIndex, value);
        }
    }

    @Override
    public long getSequenceNumber() {
        proxyState.c().B();
        return proxyState.d().b(columnInfo.sequenceNumberIndex);
    }

    @Override
    public void setSequenceNumber(long value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.a().b(columnInfo.sequenceNumberIndex, row.h(), value, true);
        } else {
            proxyState.c().B();
            proxyState.d().b(columnInfo.sequenceNumberIndex, value);
        }
    }

    @Override
    public String getEventName2() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.eventNameIndex);
    }

    @Override
    public void setEventName(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.eventNameIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.eventNameIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.eventNameIndex);
            } else {
                proxyState.d().a(columnInfo.eventNameIndex, value);
            }
        }
    }

    @Override
    public String getUid2() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.uidIndex);
    }

    @Override
    public void setUid(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.uidIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.uidIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.uidIndex);
            } else {
                proxyState.d().a(columnInfo.uidIndex, value);
            }
        }
    }

    @Override
    public String getPayload2() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.payloadIndex);
    }

    @Override
    public void setPayload(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.payloadIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.payloadIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.payloadIndex);
            } else {
                proxyState.d().a(columnInfo.payloadIndex, value);
            }
        }
    }

    @Override
    public String getExtra2() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.extraIndex);
    }

    @Override
    public void setExtra(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.extraIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.extraIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.extraIndex);
            } else {
                proxyState.d().a(columnInfo.extraIndex, value);
            }
        }
    }

    @Override
    public String getAccessToken() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.accessTokenIndex);
    }

    @Override
    public void setAccessToken(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.accessTokenIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.accessTokenIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.accessTokenIndex);
            } else {
                proxyState.d().a(columnInfo.accessTokenIndex, value);
            }
        }
    }

    /**
     * Builds the schema this proxy expects, with nine properties in the same order as the
     * column-info lookups. Only id has the first two flags set, matching its use as the key column
     * through idIndex. Only eventTime and sequenceNumber have the last flag set, and they are the
     * two fields the JSON readers refuse to set to null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmCrumb",
                9, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);

        builder.a("sessionId", RealmFieldType.STRING, false, false, false);

        builder.a("eventTime", RealmFieldType.INTEGER, false, false, true);

        builder.a("sequenceNumber", RealmFieldType.INTEGER, false, false, true);

        builder.a("eventName", RealmFieldType.STRING, false, false, false);

        builder.a("uid", RealmFieldType.STRING, false, false, false);

        builder.a("payload", RealmFieldType.STRING, false, false, false);

        builder.a("extra", RealmFieldType.STRING, false, false, false);

        builder.a("accessToken", RealmFieldType.STRING, false, false, false);

        return builder.a();
    }

    /**
     * Returns the instance built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the given schema through the nine-key constructor.
     */
    public static RealmCrumbColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmCrumbColumnInfo(schemaInfo);
    }

    /**
     * Returns the same literal as TableNameHolder.TABLE_NAME.
     */
    public static String getTableName() {
        return "RealmCrumb";
    }

    /**
     * Creates a new row for newObject, keyed by its id, and copies the eight other fields into it.
     * If the cache already maps newObject, that earlier copy is returned and no second row is
     * made.
     */
    public static app.events.model.EventRecord copy(Realm realm, app.events.model.EventRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (app.events.model.EventRecord) cachedRealmObject;
        }

        app.events.model.EventRecord realmObject = realm.a(app.events.model.EventRecord.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        // Caching happens before the fields are copied, so a later lookup of the same source
        // within this pass finds the new object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        realmObject.setSessionId2(((RealmCrumbProxyInterface) newObject).getSessionId3());
        realmObject.setEventTime(((RealmCrumbProxyInterface) newObject).getEventTime2());
        realmObject.setSequenceNumber(((RealmCrumbProxyInterface) newObject).getSequenceNumber());
        realmObject.setEventName(((RealmCrumbProxyInterface) newObject).getEventName2());
        realmObject.setUid(((RealmCrumbProxyInterface) newObject).getUid2());
        realmObject.setPayload(((RealmCrumbProxyInterface) newObject).getPayload2());
        realmObject.setExtra(((RealmCrumbProxyInterface) newObject).getExtra2());
        realmObject.setAccessToken(((RealmCrumbProxyInterface) newObject).getAccessToken());
        return realmObject;
    }

    /**
     * Either returns the object as is, reuses an existing row with the same id, or creates a new
     * row. An object that is already a proxy of a realm with a different field a is rejected. A
     * proxy whose realm's I() matches this realm's I() is returned unchanged, with no copying.
     */
    public static app.events.model.EventRecord copyOrUpdate(Realm realm, app.events.model.EventRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.o().c() != null) {
                BaseRealm otherRealm = objProxy.o().c();
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        // Taken before the cache check so that the update branch below can fill it with the found
        // row before constructing the proxy.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (app.events.model.EventRecord) cachedRealmObject;
        }

        app.events.model.EventRecord realmObject = null;
        boolean canUpdate = update;
        // Looks up the row for the object's id: a null id uses d(pk), any other value uses b(pk,
        // value), and -1 means no such row. For example, with update true and id "x" not present,
        // rowIndex is -1, canUpdate turns false, and the object falls through to copy.
        if (canUpdate) {
            Table table = realm.c(app.events.model.EventRecord.class);
            long pkColumnIndex = ((RealmCrumbColumnInfo) realm.J().a(app.events.model.EventRecord.class)).idIndex;
            long rowIndex;
            String value = ((RealmCrumbProxyInterface) object).realmGet$id();
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Stores the realm, the found row and its column info in the context so the
                    // new proxy can pick them up; the finally block resets the context even if
                    // construction throws, so no stale row leaks into a later proxy.
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(app.events.model.EventRecord.class), false, Collections.<String>emptyList());
                    realmObject = new RealmCrumbProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // With a found row, every non-key field is overwritten from object; otherwise copy creates
        // a new row with object's id.
        return (canUpdate) ? updateEmbeddedObject(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Builds an unmanaged EventRecord holding the row's current values. It returns null once
     * currentDepth exceeds maxDepth; for example, maxDepth 0 still copies an object at depth 0 but
     * returns null at depth 1.
     */
    public static app.events.model.EventRecord createDetachedCopy(app.events.model.EventRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        app.events.model.EventRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new app.events.model.EventRecord();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at the same or a shallower depth is reused as is. One made
            // deeper is refilled and its depth lowered: for example, cached at depth 3 and now
            // reached at depth 1, 1 < 3, so the fields are copied again and the entry records 1.
            if (currentDepth >= cachedObject.a) {
                return (app.events.model.EventRecord) cachedObject.b;
            } else {
                unmanagedObject = (app.events.model.EventRecord) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }


        // The plain model accepts the key through its own realmSet$id, unlike the managed proxy
        // setter, which only rejects changes.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.setSessionId2(((RealmCrumbProxyInterface) realmObject).getSessionId3());
        unmanagedObject.setEventTime(((RealmCrumbProxyInterface) realmObject).getEventTime2());
        unmanagedObject.setSequenceNumber(((RealmCrumbProxyInterface) realmObject).getSequenceNumber());
        unmanagedObject.setEventName(((RealmCrumbProxyInterface) realmObject).getEventName2());
        unmanagedObject.setUid(((RealmCrumbProxyInterface) realmObject).getUid2());
        unmanagedObject.setPayload(((RealmCrumbProxyInterface) realmObject).getPayload2());
        unmanagedObject.setExtra(((RealmCrumbProxyInterface) realmObject).getExtra2());
        unmanagedObject.setAccessToken(((RealmCrumbProxyInterface) realmObject).getAccessToken());
        return unmanagedObject;
    }

    /**
     * Overwrites the eight non-key fields of realmObject with newObject's values, null strings
     * included; id is left alone because it selected the row. The cache argument is not read here.
     */
    public static app.events.model.EventRecord updateEmbeddedObject(Realm realm, app.events.model.EventRecord realmObject, app.events.model.EventRecord newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setSessionId2(((RealmCrumbProxyInterface) newObject).getSessionId3());
        realmObject.setEventTime(((RealmCrumbProxyInterface) newObject).getEventTime2());
        realmObject.setSequenceNumber(((RealmCrumbProxyInterface) newObject).getSequenceNumber());
        realmObject.setEventName(((RealmCrumbProxyInterface) newObject).getEventName2());
        realmObject.setUid(((RealmCrumbProxyInterface) newObject).getUid2());
        realmObject.setPayload(((RealmCrumbProxyInterface) newObject).getPayload2());
        realmObject.setExtra(((RealmCrumbProxyInterface) newObject).getExtra2());
        realmObject.setAccessToken(((RealmCrumbProxyInterface) newObject).getAccessToken());
        return realmObject;
    }

    /**
     * Finds or creates the row for the JSON "id", then copies the other fields that are present.
     * When update is false, an existing row is not looked up first.
     */
    public static app.events.model.EventRecord createOrUpdateFromJson(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String>emptyList();
        app.events.model.EventRecord obj = null;
        if (update) {
            Table table = realm.c(app.events.model.EventRecord.class);
            long pkColumnIndex = ((RealmCrumbColumnInfo) realm.J().a(app.events.model.EventRecord.class)).idIndex;
            long rowIndex;
            // JSONObject.isNull is true both for an explicit null and for a missing key, so an
            // update call without "id" looks for the row whose key is null.
            if (json.isNull("id")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(app.events.model.EventRecord.class), false, Collections.<String>emptyList());
                    obj = new RealmCrumbProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no row matched. A missing "id" key throws, while an
        // explicit null creates a row whose key is null.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (RealmCrumbProxy) realm.a(app.events.model.EventRecord.class, null, true, excludeFields);
                } else {
                    obj = (RealmCrumbProxy) realm.a(app.events.model.EventRecord.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final app.events.model.EventRecord objProxy = (app.events.model.EventRecord) obj;
        // A field absent from the JSON leaves the column untouched; a JSON null sets a nullable
        // string column to null.
        if (json.has("sessionId")) {
            if (json.isNull("sessionId")) {
                ((RealmCrumbProxyInterface) objProxy).setSessionId2(null);
            } else {
                ((RealmCrumbProxyInterface) objProxy).setSessionId2((String) json.getString("sessionId"));
            }
        }
        // The two long columns reject null with IllegalArgumentException. getLong throws
        // JSONException for a value it cannot convert to a long.
        if (json.has("eventTime")) {
            if (json.isNull("eventTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'eventTime' to null.");
            } else {
                ((RealmCrumbProxyInterface) objProxy).setEventTime((long) json.getLong("eventTime"));
            }
        }
        if (json.has("sequenceNumber")) {
            if (json.isNull("sequenceNumber")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sequenceNumber' to null.");
            } else {
                ((RealmCrumbProxyInterface) objProxy).setSequenceNumber((long) json.getLong("sequenceNumber"));
            }
        }
        // eventName follows the sessionId rules: absent means unchanged, null clears the column,
        // and any other value is read with getString.
        if (json.has("eventName")) {
            if (json.isNull("eventName")) {
                ((RealmCrumbProxyInterface) objProxy).setEventName(null);
            } else {
                ((RealmCrumbProxyInterface) objProxy).setEventName((String) json.getString("eventName"));
            }
        }
        // uid gets the same three-way handling as the other nullable strings.
        if (json.has("uid")) {
            if (json.isNull("uid")) {
                ((RealmCrumbProxyInterface) objProxy).setUid(null);
            } else {
                ((RealmCrumbProxyInterface) objProxy).setUid((String) json.getString("uid"));
            }
        }
        // payload is read with getString, so a non-string JSON value is stored as its string form.
        if (json.has("payload")) {
            if (json.isNull("payload")) {
                ((RealmCrumbProxyInterface) objProxy).setPayload(null);
            } else {
                ((RealmCrumbProxyInterface) objProxy).setPayload((String) json.getString("payload"));
            }
        }
        // extra follows the same has/isNull/getString sequence as the strings above.
        if (json.has("extra")) {
            if (json.isNull("extra")) {
                ((RealmCrumbProxyInterface) objProxy).setExtra(null);
            } else {
                ((RealmCrumbProxyInterface) objProxy).setExtra((String) json.getString("extra"));
            }
        }
        // accessToken is the last field checked; fields the JSON does not name are never read.
        if (json.has("accessToken")) {
            if (json.isNull("accessToken")) {
                ((RealmCrumbProxyInterface) objProxy).setAccessToken(null);
            } else {
                ((RealmCrumbProxyInterface) objProxy).setAccessToken((String) json.getString("accessToken"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static app.events.model.EventRecord createFromJsonStream(Realm realm, JsonReader reader) throws IOException {
        final app.events.model.EventRecord obj = new app.events.model.EventRecord();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek decides whether the value is a string or a null token. The null token still
                // has to be consumed with skipValue, or the next nextName call would fail.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set for a null id too; only a missing "id" key counts as no primary key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("sessionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((RealmCrumbProxyInterface) obj).setSessionId2((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((RealmCrumbProxyInterface) obj).setSessionId2(null);
                }
            } else if (name.equals("eventTime")) {
                // nextLong accepts a number token and also a string that parses as a long; any
                // other token makes the reader throw.
                if (reader.peek() != JsonToken.NULL) {
                    ((RealmCrumbProxyInterface) obj).setEventTime((long) reader.nextLong());
                } else {
                    // Throws what a_2.a builds from the reader and the message; the null token is
                    // left unread, since parsing stops here.
                    throw a_2.a(reader, "Trying to set non-nullable field 'eventTime' to null.");
                }
            } else if (name.equals("sequenceNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((RealmCrumbProxyInterface) obj).setSequenceNumber((long) reader.nextLong());
                } else {
                    throw a_2.a(reader, "Trying to set non-nullable field 'sequenceNumber' to null.");
                }
            } else if (name.equals("eventName")) {
                // The remaining nullable strings repeat the sessionId handling under their own
                // names.
                if (reader.peek() != JsonToken.NULL) {
                    ((RealmCrumbProxyInterface) obj).setEventName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((RealmCrumbProxyInterface) obj).setEventName(null);
                }
            } else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((RealmCrumbProxyInterface) obj).setUid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((RealmCrumbProxyInterface) obj).setUid(null);
                }
            } else if (name.equals("payload")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((RealmCrumbProxyInterface) obj).setPayload((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((RealmCrumbProxyInterface) obj).setPayload(null);
                }
            } else if (name.equals("extra")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((RealmCrumbProxyInterface) obj).setExtra((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((RealmCrumbProxyInterface) obj).setExtra(null);
                }
            } else if (name.equals("accessToken")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((RealmCrumbProxyInterface) obj).setAccessToken((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((RealmCrumbProxyInterface) obj).setAccessToken(null);
                }
            } else {
                // Unknown names are consumed with skipValue, which also skips nested objects or
                // arrays, so extra keys do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object has been read before the missing-key
        // error is raised.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.b(obj);
    }

    /**
     * Writes one object straight into the table through native calls and returns its row index. An
     * object that already belongs to this realm, as judged by comparing a_2.a(object) with
     * realm.I(), is not written; a_2.b's result is returned instead.
     */
    public static long insert(Realm realm, app.events.model.EventRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).o().c() != null
                && a_2.a((RealmObjectProxy) object).equals(realm.I())) {
            return a_2.b((RealmObjectProxy) object);
        }
        Table table = realm.c(app.events.model.EventRecord.class);
        long tableNativePtr = table.getNativePtr();
        RealmCrumbColumnInfo columnInfo = (RealmCrumbColumnInfo) realm.J().a(app.events.model.EventRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        String primaryKeyValue = ((RealmCrumbProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            // A null key uses nativeFindFirstNull; both lookups return -1 when no row holds the
            // key.
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        if (rowIndex == -1L) {
            // When a row with this key already exists, Table.a is given the key instead of a new
            // row being made; insertOrUpdate has no such branch.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.a((Object) primaryKeyValue);
        }
        // Recorded before the fields are written; the bulk variant checks this map to skip objects
        // already written in the same call.
        cache.put(object, rowIndex);


        // Null strings are skipped rather than written, so the column keeps whatever the row held;
        // insertOrUpdate instead writes null explicitly.
        String realmGetterSessionId3 = ((RealmCrumbProxyInterface) object).getSessionId3();
        if (realmGetterSessionId3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGetterSessionId3, false);
        }
        // The long columns are written unconditionally, since a primitive has no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.eventTimeIndex, rowIndex, ((RealmCrumbProxyInterface) object).getEventTime2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sequenceNumberIndex, rowIndex, ((RealmCrumbProxyInterface) object).getSequenceNumber(), false);
        String realmGetterEventName2 = ((RealmCrumbProxyInterface) object).getEventName2();
        if (realmGetterEventName2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGetterEventName2, false);
        }
        String realmGetterUid2 = ((RealmCrumbProxyInterface) object).getUid2();
        if (realmGetterUid2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGetterUid2, false);
        }
        String realmGetterPayload2 = ((RealmCrumbProxyInterface) object).getPayload2();
        if (realmGetterPayload2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payloadIndex, rowIndex, realmGetterPayload2, false);
        }
        String realmGetterExtra2 = ((RealmCrumbProxyInterface) object).getExtra2();
        if (realmGetterExtra2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extraIndex, rowIndex, realmGetterExtra2, false);
        }
        String realmGetterAccessToken = ((RealmCrumbProxyInterface) object).getAccessToken();
        if (realmGetterAccessToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, realmGetterAccessToken, false);
        }
        return rowIndex;
    }

    /**
     * Looks up the table, its native pointer and the column keys once, then handles every object
     * in the iterator. Each object is cast to EventRecord, so other model types in the iterator
     * throw ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(app.events.model.EventRecord.class);
        long tableNativePtr = table.getNativePtr();
        RealmCrumbColumnInfo columnInfo = (RealmCrumbColumnInfo) realm.J().a(app.events.model.EventRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        app.events.model.EventRecord object = null;
        while (objects.hasNext()) {
            object = (app.events.model.EventRecord) objects.next();
            // An object already in the cache was handled earlier in this call, or by the caller,
            // and is not written twice.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).o().c() != null
                    && a_2.a((RealmObjectProxy) object).equals(realm.I())) {
                // A proxy of this realm is only recorded with its own row index, o().d().h(), and
                // its fields are not rewritten.
                cache.put(object, ((RealmObjectProxy) object).o().d().h());
                continue;
            }
            long rowIndex;
            String primaryKeyValue = ((RealmCrumbProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // Same existing-row branch as the single-object insert.
                Table.a((Object) primaryKeyValue);
            }
            cache.put(object, rowIndex);
            // From here on the per-object field writes match the single-object insert, including
            // skipping null strings.
            String realmGetterSessionId3 = ((RealmCrumbProxyInterface) object).getSessionId3();
            if (realmGetterSessionId3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGetterSessionId3, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.eventTimeIndex, rowIndex, ((RealmCrumbProxyInterface) object).getEventTime2(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sequenceNumberIndex, rowIndex, ((RealmCrumbProxyInterface) object).getSequenceNumber(), false);
            String realmGetterEventName2 = ((RealmCrumbProxyInterface) object).getEventName2();
            if (realmGetterEventName2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGetterEventName2, false);
            }
            String realmGetterUid2 = ((RealmCrumbProxyInterface) object).getUid2();
            if (realmGetterUid2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGetterUid2, false);
            }
            String realmGetterPayload2 = ((RealmCrumbProxyInterface) object).getPayload2();
            if (realmGetterPayload2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payloadIndex, rowIndex, realmGetterPayload2, false);
            }
            String realmGetterExtra2 = ((RealmCrumbProxyInterface) object).getExtra2();
            if (realmGetterExtra2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.extraIndex, rowIndex, realmGetterExtra2, false);
            }
            String realmGetterAccessToken = ((RealmCrumbProxyInterface) object).getAccessToken();
            if (realmGetterAccessToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, realmGetterAccessToken, false);
            }
        }
    }

    /**
     * Upsert of one object: it finds or creates the row for the id, then overwrites every non-key
     * column. Unlike insert, a null string clears the column with nativeSetNull, so a re-written
     * row holds exactly the source object's values.
     */
    public static long insertOrUpdate(Realm realm, app.events.model.EventRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).o().c() != null
                && a_2.a((RealmObjectProxy) object).equals(realm.I())) {
            return a_2.b((RealmObjectProxy) object);
        }
        Table table = realm.c(app.events.model.EventRecord.class);
        long tableNativePtr = table.getNativePtr();
        RealmCrumbColumnInfo columnInfo = (RealmCrumbColumnInfo) realm.J().a(app.events.model.EventRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        String primaryKeyValue = ((RealmCrumbProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        // An existing row is reused with no further check, and its old values are replaced below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);


        String realmGetterSessionId3 = ((RealmCrumbProxyInterface) object).getSessionId3();
        if (realmGetterSessionId3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGetterSessionId3, false);
        } else {
            // Without this branch, a field set to null in the object would keep the row's previous
            // text.
            Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.eventTimeIndex, rowIndex, ((RealmCrumbProxyInterface) object).getEventTime2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sequenceNumberIndex, rowIndex, ((RealmCrumbProxyInterface) object).getSequenceNumber(), false);
        String realmGetterEventName2 = ((RealmCrumbProxyInterface) object).getEventName2();
        if (realmGetterEventName2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGetterEventName2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventNameIndex, rowIndex, false);
        }
        String realmGetterUid2 = ((RealmCrumbProxyInterface) object).getUid2();
        if (realmGetterUid2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGetterUid2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
        }
        String realmGetterPayload2 = ((RealmCrumbProxyInterface) object).getPayload2();
        if (realmGetterPayload2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payloadIndex, rowIndex, realmGetterPayload2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
        }
        String realmGetterExtra2 = ((RealmCrumbProxyInterface) object).getExtra2();
        if (realmGetterExtra2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extraIndex, rowIndex, realmGetterExtra2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extraIndex, rowIndex, false);
        }
        String realmGetterAccessToken = ((RealmCrumbProxyInterface) object).getAccessToken();
        if (realmGetterAccessToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, realmGetterAccessToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: it shares the skip rules of the bulk insert and the
     * null-clearing writes of the single-object upsert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(app.events.model.EventRecord.class);
        long tableNativePtr = table.getNativePtr();
        RealmCrumbColumnInfo columnInfo = (RealmCrumbColumnInfo) realm.J().a(app.events.model.EventRecord.class);
        long pkColumnIndex = columnInfo.idIndex;
        app.events.model.EventRecord object = null;
        while (objects.hasNext()) {
            object = (app.events.model.EventRecord) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).o().c() != null
                    && a_2.a((RealmObjectProxy) object).equals(realm.I())) {
                // Same-realm proxies are recorded with their own row index and not rewritten.
                cache.put(object, ((RealmObjectProxy) object).o().d().h());
                continue;
            }
            long rowIndex;
            String primaryKeyValue = ((RealmCrumbProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            } else {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            }
            // Creates the row only when no row has this key; an existing row is overwritten by the
            // writes that follow.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            // Each string column gets either the object's text or an explicit null, never its
            // previous stored value.
            String realmGetterSessionId3 = ((RealmCrumbProxyInterface) object).getSessionId3();
            if (realmGetterSessionId3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, realmGetterSessionId3, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sessionIdIndex, rowIndex, false);
            }
            // eventTime and sequenceNumber are copied as is for every object that reaches this
            // point.
            Table.nativeSetLong(tableNativePtr, columnInfo.eventTimeIndex, rowIndex, ((RealmCrumbProxyInterface) object).getEventTime2(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sequenceNumberIndex, rowIndex, ((RealmCrumbProxyInterface) object).getSequenceNumber(), false);
            String realmGetterEventName2 = ((RealmCrumbProxyInterface) object).getEventName2();
            if (realmGetterEventName2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.eventNameIndex, rowIndex, realmGetterEventName2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.eventNameIndex, rowIndex, false);
            }
            String realmGetterUid2 = ((RealmCrumbProxyInterface) object).getUid2();
            if (realmGetterUid2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGetterUid2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
            }
            String realmGetterPayload2 = ((RealmCrumbProxyInterface) object).getPayload2();
            if (realmGetterPayload2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payloadIndex, rowIndex, realmGetterPayload2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
            }
            String realmGetterExtra2 = ((RealmCrumbProxyInterface) object).getExtra2();
            if (realmGetterExtra2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.extraIndex, rowIndex, realmGetterExtra2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.extraIndex, rowIndex, false);
            }
            String realmGetterAccessToken = ((RealmCrumbProxyInterface) object).getAccessToken();
            if (realmGetterAccessToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, realmGetterAccessToken, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.accessTokenIndex, rowIndex, false);
            }
        }
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = a_2.b("RealmCrumb = proxy[", "{id:");
        a_2.a(stringBuilder, realmGet$id() != null
                ? realmGet$id()
                : "null", "}", ",", "{sessionId:");
        a_2.a(stringBuilder, getSessionId3() != null
                ? getSessionId3()
                : "null", "}", ",", "{eventTime:");
        // The long fields are appended directly; they cannot be null, so they need no "null"
        // fallback.
        stringBuilder.append(getEventTime2());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{sequenceNumber:");
        stringBuilder.append(getSequenceNumber());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{eventName:");
        a_2.a(stringBuilder, getEventName2() != null
                ? getEventName2()
                : "null", "}", ",", "{uid:");
        a_2.a(stringBuilder, getUid2() != null
                ? getUid2()
                : "null", "}", ",", "{payload:");
        a_2.a(stringBuilder, getPayload2() != null
                ? getPayload2()
                : "null", "}", ",", "{extra:");
        a_2.a(stringBuilder, getExtra2() != null
                ? getExtra2()
                : "null", "}", ",", "{accessToken:");
        return a_2.a(stringBuilder, getAccessToken() != null
                ? getAccessToken()
                : "null", "}", "]");
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = a_2.a(proxyState);
        long rowIndex = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmCrumbProxy aRealmCrumb = (RealmCrumbProxy) o;

        String path = proxyState.c().I();
        String otherPath = aRealmCrumb.proxyState.c().I();
        // Two null values count as equal here; a null on only one side makes the proxies unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = a_2.a(proxyState);
        String otherTableName = a_2.a(aRealmCrumb.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        // Compares the row indexes, so proxies in different tables or realms never reach this line
        // with the same result by accident: the two checks above already returned false for them.
        return proxyState.d().h() == aRealmCrumb.proxyState.d().h();
    }
}
