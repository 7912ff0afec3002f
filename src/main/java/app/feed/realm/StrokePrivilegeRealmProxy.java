/*
 * Maps the StrokePrivilege model onto a table of eleven columns: a string id key, eight nullable
 * strings, a boolean downloaded flag and an int sortIndex. The nested column-info class resolves
 * each field's column from the schema, and each getter on a bound proxy reads its value from the
 * row held by proxyState; each setter except id's writes it there. Data comes in through static
 * helpers. copyOrUpdate chooses between update, which fills an existing row found by id, and copy,
 * which creates a new row. The two JSON entry points parse an object or a stream, and the insert
 * family writes through native table calls keyed by an id lookup. createDetachedCopy moves values
 * back out into plain objects, and equals and hashCode identify a proxy by its realm, table and
 * row.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.privilege.StrokePrivilege;

import io.realm.RealmFieldType;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.realm.util.RealmUtils;

/**
 * Extends the model and implements its accessor interface, so code written against StrokePrivilege
 * receives values backed by a row. Every accessor dereferences columnInfo and proxyState, so l()
 * must have filled both before any accessor is called.
 */
public class StrokePrivilegeRealmProxy extends StrokePrivilege
    implements RealmObjectProxy, StrokePrivilegeRealmInterface {

    /**
     * Holds the column index of each of the eleven model fields. Adding a field means adding it
     * here, in both constructors, in the copying a(src, dst), and in the schema builder, whose
     * count must change with it.
     */
    public static final class StrokePrivilegeColumnInfo extends ColumnInfo {
        /**
         * Column of the id key, which every lookup in copyOrUpdate, createOrUpdateUsingJsonObject
         * and the insert family searches.
         */
        public long idColumn;
        public long paintGroupsJsonColumn;
        public long downloadUrlColumn;
        public long iconUrlColumn;
        public long nameColumn;
        public long remarkColumn;
        public long uriColumn;
        public long usageTypeColumn;
        public long ownershipColumn;
        public long downloadedColumn;
        public long sortIndexColumn;

        public StrokePrivilegeColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes 11, the same as the number of column fields declared above.
            super(11);
            // Looks up the entry under the literal StrokePrivilege. The same literal appears in
            // the schema builder, getTableName and ClassNameHolder, and all four must match.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("StrokePrivilege");
            // Each call passes the field name twice and keeps the returned long as that field's
            // column. The other ten calls follow the same form in declaration order.
            this.idColumn = this.a("id", "id", objectSchemaInfo);
            this.paintGroupsJsonColumn = this.a("paintGroupsJson", "paintGroupsJson", objectSchemaInfo);
            this.downloadUrlColumn = this.a("downloadUrl", "downloadUrl", objectSchemaInfo);
            this.iconUrlColumn = this.a("iconUrl", "iconUrl", objectSchemaInfo);
            this.nameColumn = this.a("name", "name", objectSchemaInfo);
            this.remarkColumn = this.a("remark", "remark", objectSchemaInfo);
            this.uriColumn = this.a("uri", "uri", objectSchemaInfo);
            this.usageTypeColumn = this.a("usageType", "usageType", objectSchemaInfo);
            this.ownershipColumn = this.a("ownership", "ownership", objectSchemaInfo);
            this.downloadedColumn = this.a("downloaded", "downloaded", objectSchemaInfo);
            this.sortIndexColumn = this.a("sortIndex", "sortIndex", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info. The mutable flag goes to the base constructor, and
         * the eleven indexes are then copied through a(src, this) below.
         */
        public StrokePrivilegeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.a(src, this);
        }

        /**
         * Each call allocates a fresh object whose indexes are plain long copies, so later changes
         * to the copy do not reach this instance.
         */
        @Override
        public final ColumnInfo a(boolean mutable) {
            return new StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo(this, mutable);
        }

        /**
         * Both casts throw ClassCastException if either argument is another ColumnInfo subtype. A
         * field left out of this list would keep its previous index in dst.
         */
        @Override
        public final void a(ColumnInfo src, ColumnInfo dst) {
            StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo srcCasted = (StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo)src;
            StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo dstCasted = (StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo)dst;
            dstCasted.idColumn = srcCasted.idColumn;
            dstCasted.paintGroupsJsonColumn = srcCasted.paintGroupsJsonColumn;
            dstCasted.downloadUrlColumn = srcCasted.downloadUrlColumn;
            dstCasted.iconUrlColumn = srcCasted.iconUrlColumn;
            dstCasted.nameColumn = srcCasted.nameColumn;
            dstCasted.remarkColumn = srcCasted.remarkColumn;
            dstCasted.uriColumn = srcCasted.uriColumn;
            dstCasted.usageTypeColumn = srcCasted.usageTypeColumn;
            dstCasted.ownershipColumn = srcCasted.ownershipColumn;
            dstCasted.downloadedColumn = srcCasted.downloadedColumn;
            dstCasted.sortIndexColumn = srcCasted.sortIndexColumn;
        }
    }

    /**
     * Assigned only in l() and then read by every getter and setter to pick the column.
     */
    public StrokePrivilegeColumnInfo columnInfo;
    /**
     * Assigned in l() and exposed through o(). The static helpers reach another proxy's realm
     * (c(), a BaseRealm) and row (d(), a Row) through it, and equals and hashCode read both from
     * it.
     */
    public ProxyState<StrokePrivilege> proxyState;
    /**
     * Built once during class initialisation by the method below. getExpectedObjectSchemaInfo
     * hands out this same instance on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 11 here must equal the number of builder.a calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("StrokePrivilege", 11, 0);
        // Only id passes true in the two middle flags. The final flag is true only for downloaded
        // and sortIndex, which are also the two fields the JSON readers refuse to set to null.
        builder.a("id",RealmFieldType.STRING, true, true, false);
        builder.a("paintGroupsJson", RealmFieldType.STRING, false, false, false);
        builder.a("downloadUrl", RealmFieldType.STRING, false, false, false);
        builder.a("iconUrl", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("remark", RealmFieldType.STRING, false, false, false);
        builder.a("uri", RealmFieldType.STRING, false, false, false);
        builder.a("usageType", RealmFieldType.STRING, false, false, false);
        builder.a("ownership", RealmFieldType.STRING, false, false, false);
        // Boolean column. The matching getter returns a primitive and never returns null.
        builder.a("downloaded", RealmFieldType.BOOLEAN, false, false, true);
        // Integer column holding sortIndex as a long. The int setter widens the value and the
        // getter narrows it back.
        builder.a("sortIndex", RealmFieldType.INTEGER, false, false, true);
        // The no-argument builder.a() returns the finished schema info.
        return builder.a();
    }

    public StrokePrivilegeRealmProxy() {
        this.proxyState.i();
    }

    // Binds this proxy to the object context prepared for the current thread.
    @Override
    public void l() {
        // The early return means binding happens once. A second call keeps the first columnInfo
        // and state instead of re-reading the context.
        if (proxyState != null) {
            return;
        }

        // Reads the context held in BaseRealm.o for the current thread. copyOrUpdate and
        // createOrUpdateUsingJsonObject load that context with the five-argument a() immediately
        // before they construct a proxy, and call the no-argument a() right after construction.
        BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        // The cast assumes the loaded context carries this class's column info. Any other
        // ColumnInfo subtype throws ClassCastException here.
        this.columnInfo = (StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo)context.c();
        // The state is created first and then given four values from the same context, one setter
        // call each.
        this.proxyState = new ProxyState<>(this);
        this.proxyState.a(context.e());
        this.proxyState.b(context.f());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
    }

    @Override
    public ProxyState<?> o() {
        return this.proxyState;
    }

    @Override
    public String realmGet$id() {
        // Each getter follows the same two steps: B() is called on the owning realm, and then the
        // value is read from this proxy's row at the field's column. This one reads a string
        // through n().
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.idColumn);
    }


    @Override
    public void realmSet$id(String value) {
        // The key cannot be changed through a proxy. Outside the f() branch the call always throws
        // the message below, and inside it the value is dropped, so a different id only comes from
        // creating a new row.
        if (this.proxyState.f()) {
            return;
        }
        throw RealmUtils.a(this.proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$paintGroupsJson() {
        // Same two-step read as realmGet$id, on paintGroupsJsonColumn. A column holding null
        // returns null.
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.paintGroupsJsonColumn);
    }

    @Override
    public void realmSet$paintGroupsJson(String value) {
        // There are two write paths. When f() is true, a() decides whether to write at all, and a
        // write goes through the table from row.a() at row position h(). Otherwise B() runs on the
        // realm first and the row is written directly.
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }

            Row row = this.proxyState.d();
            // Null needs its own calls on both paths: a three-argument table call here, and i() on
            // the row in the other branch. The overloads taking a value receive the String itself.
            if (value == null) {
                row.a().a(this.columnInfo.paintGroupsJsonColumn, row.h(), true);
            } else {
                row.a().a(this.columnInfo.paintGroupsJsonColumn, row.h(), value, true);
            }
        } else {
            // B() comes before the write, in the same order as in the getters.
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.paintGroupsJsonColumn);
            } else {
                this.proxyState.d().a(this.columnInfo.paintGroupsJsonColumn, value);
            }
        }
    }

    @Override
    public String realmGet$downloadUrl() {
        // Same read as the other string getters, on downloadUrlColumn.
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.downloadUrlColumn);
    }

    @Override
    public void realmSet$downloadUrl(String value) {
        // Same two-path write as realmSet$paintGroupsJson. Null clears downloadUrlColumn instead
        // of storing text.
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }

            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.downloadUrlColumn, row.h(), true);
            } else {
                row.a().a(this.columnInfo.downloadUrlColumn, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.downloadUrlColumn);
            } else {
                this.proxyState.d().a(this.columnInfo.downloadUrlColumn, value);
            }
        }
    }

    @Override
    public String realmGet$iconUrl() {
        // Reads iconUrlColumn, returning null when the column holds null.
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.iconUrlColumn);
    }

    @Override
    public void realmSet$iconUrl(String value) {
        // Same two-path shape. update, copy and both JSON readers call this setter and may pass
        // null.
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }

            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.iconUrlColumn, row.h(), true);
            } else {
                row.a().a(this.columnInfo.iconUrlColumn, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.iconUrlColumn);
            } else {
                this.proxyState.d().a(this.columnInfo.iconUrlColumn, value);
            }
        }
    }

    @Override
    public String realmGet$name() {
        // Reads nameColumn through the same B()-then-n() sequence.
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.nameColumn);
    }

    @Override
    public void realmSet$name(String value) {
        // Same two-path shape on nameColumn. A null from update() or JSON clears the stored name.
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }

            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.nameColumn, row.h(), true);
            } else {
                row.a().a(this.columnInfo.nameColumn, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.nameColumn);
            } else {
                this.proxyState.d().a(this.columnInfo.nameColumn, value);
            }
        }
    }

    @Override
    public String realmGet$remark() {
        // Reads remarkColumn through the same B()-then-n() sequence.
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.remarkColumn);
    }

    @Override
    public void realmSet$remark(String value) {
        // Same two-path shape on remarkColumn.
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }

            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.remarkColumn, row.h(), true);
            } else {
                row.a().a(this.columnInfo.remarkColumn, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.remarkColumn);
            } else {
                this.proxyState.d().a(this.columnInfo.remarkColumn, value);
            }
        }
    }

    @Override
    public String realmGet$uri() {
        // Reads uriColumn through the same B()-then-n() sequence.
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.uriColumn);
    }

    @Override
    public void realmSet$uri(String value) {
        // Same two-path shape on uriColumn.
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }

            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.uriColumn, row.h(), true);
            } else {
                row.a().a(this.columnInfo.uriColumn, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.uriColumn);
            } else {
                this.proxyState.d().a(this.columnInfo.uriColumn, value);
            }
        }
    }

    @Override
    public String realmGet$usageType() {
        // Reads usageTypeColumn through the same B()-then-n() sequence.
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.usageTypeColumn);
    }

    @Override
    public void realmSet$usageType(String value) {
        // Same two-path shape on usageTypeColumn.
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }

            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.usageTypeColumn, row.h(), true);
            } else {
                row.a().a(this.columnInfo.usageTypeColumn, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.usageTypeColumn);
            } else {
                this.proxyState.d().a(this.columnInfo.usageTypeColumn, value);
            }
        }
    }

    @Override
    public String realmGet$ownership() {
        // Reads ownershipColumn through the same B()-then-n() sequence.
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.ownershipColumn);
    }


    @Override
    public void realmSet$ownership(String value) {
        // Same two-path shape on ownershipColumn.
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }

            Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(this.columnInfo.ownershipColumn, row.h(), true);
            } else {
                row.a().a(this.columnInfo.ownershipColumn, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if (value == null) {
                this.proxyState.d().i(this.columnInfo.ownershipColumn);
            } else {
                this.proxyState.d().a(this.columnInfo.ownershipColumn, value);
            }
        }
    }

    @Override
    public boolean realmGet$downloaded() {
        this.proxyState.c().B();
        // Reads through a(column) on the row instead of n(), returning a primitive, so this getter
        // has no null result.
        return this.proxyState.d().a(this.columnInfo.downloadedColumn);
    }

    @Override
    public void realmSet$downloaded(boolean value) {
        // Same two paths as the string setters, but with no null branch, because a boolean
        // primitive cannot be null.
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }

            Row row = this.proxyState.d();
            row.a().a(this.columnInfo.downloadedColumn, row.h(), value, true);
        } else {
            this.proxyState.c().B();
            this.proxyState.d().a(this.columnInfo.downloadedColumn, value);
        }
    }

    @Override
    public int realmGet$sortIndex() {
        this.proxyState.c().B();
        // The row holds a long, and the cast keeps its low 32 bits. A stored 5 reads as 5, and a
        // stored 4294967301 (2^32 + 5) would also read as 5.
        return (int)this.proxyState.d().b(this.columnInfo.sortIndexColumn);
    }

    @Override
    public void realmSet$sortIndex(int value) {
        // The int is widened to long on both paths, so every int from -2147483648 to 2147483647
        // comes back unchanged through the getter.
        if (this.proxyState.f()) {
            if (!this.proxyState.a()) {
                return;
            }

            Row row = this.proxyState.d();
            row.a().b(this.columnInfo.sortIndexColumn, row.h(), (long)value, true);
        } else {
            this.proxyState.c().B();
            this.proxyState.d().b(this.columnInfo.sortIndexColumn, (long)value);
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared static instance rather than building a new schema.
        return expectedObjectSchemaInfo;
    }

    public static StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Creates a new column info resolved against the given schema on each call. Nothing is
        // cached here.
        return new StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        // Same literal as the schema builder, the column info lookup and
        // ClassNameHolder.CLASS_NAME.
        return "StrokePrivilege";
    }

    /**
     * Returns a StrokePrivilege backed by a row in realm for newObject. An object already in this
     * realm comes back unchanged, and a cached proxy is reused. With update true the id is looked
     * up, and a match is refreshed by update(). Update false or a missed lookup falls through to
     * copy(). Example: update is true and id abc has no row, so key is -1, needUpdate becomes
     * false, and copy() creates the row.
     */
    public static StrokePrivilege copyOrUpdate(Realm realm, StrokePrivilege newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)newObject;
            // A proxy whose c() is null has no realm and is treated like a plain object from here
            // on.
            if (proxy.o().c() != null) {
                BaseRealm realfm = proxy.o().c();
                // The a fields of the two realms are compared first. When they differ the call
                // throws even if the I() values are equal, and the message blames other threads.
                if (realfm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (realfm.I().equals(realm.I())) {
                    return newObject;
                }
            }
        }

        BaseRealm.RealmObjectContext localRealmObjectContext = BaseRealm.o.get();
        // The cache maps source objects to proxies already produced in this operation. A source
        // object seen twice therefore maps to the same proxy.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (StrokePrivilege)realmObjectProxy;
        } else {
            Object object = null;
            // needUpdate starts as update and drops to false when the id has no row. The final
            // line therefore picks copy both for update false and for a missed lookup.
            boolean needUpdate = update;
            if (update) {
                Table table = realm.c(StrokePrivilege.class);
                long idColumn = ((StrokePrivilegeColumnInfo)realm.J().a(StrokePrivilege.class)).idColumn;
                String idString =  newObject.realmGet$id();
                long key;
                // A null id is searched with d(idColumn) and a text id with b(idColumn, id). Both
                // report no match as -1.
                if (idString == null) {
                    key = table.d(idColumn);
                } else {
                    key = table.b(idColumn, idString);
                }

                if (key == -1L) {
                    needUpdate = false;
                } else {
                    try {
                        // The five-argument a() loads the per-thread context with this realm, the
                        // row from table.i(key) and the column info. The proxy constructed next
                        // binds from that context through l(), so these two steps cannot be
                        // swapped.
                        localRealmObjectContext.a(realm, table.i(key), realm.J().a(StrokePrivilege.class), false, Collections.emptyList());
                        object = new StrokePrivilegeRealmProxy();
                        // The proxy is cached before update() writes any field.
                        cache.put(newObject, (RealmObjectProxy)object);
                    } finally {
                        // Runs even if construction throws, so every load of the context is paired
                        // with the no-argument a().
                        localRealmObjectContext.a();
                    }
                }
            }

            // needUpdate is true only on the branch that assigned object, so the cast never
            // receives null.
            return needUpdate ? update(realm, (StrokePrivilegeRealmProxy)object, newObject, cache) : copy(realm, newObject, update, cache);
        }
    }

    /**
     * Overwrites every field except id on the existing proxy with newObject's values, nulls
     * included, so a null name in newObject clears the stored name. id is left alone because it
     * was the lookup key and its proxy setter rejects changes. Returns the same proxy it was
     * given.
     */
    public static StrokePrivilege update(Realm realm,
                                    StrokePrivilege realmObject, StrokePrivilege newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$paintGroupsJson(newObject.realmGet$paintGroupsJson());
        realmObject.realmSet$downloadUrl(newObject.realmGet$downloadUrl());
        realmObject.realmSet$iconUrl(newObject.realmGet$iconUrl());
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$remark(newObject.realmGet$remark());
        realmObject.realmSet$uri(newObject.realmGet$uri());
        realmObject.realmSet$usageType(newObject.realmGet$usageType());
        realmObject.realmSet$ownership(newObject.realmGet$ownership());
        realmObject.realmSet$downloaded(newObject.realmGet$downloaded());
        realmObject.realmSet$sortIndex(newObject.realmGet$sortIndex());
        return realmObject;
    }

    /**
     * Writes only the keys present in json, so absent keys leave an existing row's values as they
     * were. With update true, an existing row with the same id is reused. Otherwise, or when no
     * row matches, a new row is created, and json must then contain id.
     */
    public static StrokePrivilege createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Empty list passed to realm.a when a row is created below.
        List<String> excludeFields = Collections.emptyList();
        StrokePrivilegeRealmProxy obj = null;
        if (update) {
            Table table = realm.c(StrokePrivilege.class);
            long pkColumnIndex = ((StrokePrivilegeColumnInfo)realm.J().a(StrokePrivilege.class)).idColumn;
            long rowIndex;
            // JSONObject.isNull is also true when id is absent. With update true, a json without
            // id therefore searches for the row whose id is null and, if one exists, updates it
            // without reaching the missing-key error below.
            if (json.isNull("id")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("id"));
            }

            // A match follows the same load, construct and finally sequence as in copyOrUpdate.
            if (rowIndex != -1L) {
                BaseRealm.RealmObjectContext context = BaseRealm.o.get();

                try {
                    context.a(realm, table.i(rowIndex), realm.J().a(StrokePrivilege.class), false, Collections.emptyList());
                    obj = new StrokePrivilegeRealmProxy();
                } finally {
                    context.a();
                }
            }
        }

        // Reached when update is false or the id lookup found no row.
        if (obj == null) {
            if (json.has("id")) {
                // An explicit JSON null creates a row keyed by null. The true argument and
                // excludeFields are passed straight to realm.a.
                if (json.isNull("id")) {
                    obj = (StrokePrivilegeRealmProxy)realm.a(StrokePrivilege.class, null, true, excludeFields);
                } else {
                    obj = (StrokePrivilegeRealmProxy)realm.a(StrokePrivilege.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Thrown only on the creating path. A json without id that matched the null-id row
                // above never gets here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }


        // For each nullable string key, JSON null stores null and any other value goes through
        // getString, which turns numbers and booleans into text, so 42 is stored as the text 42.
        if (json.has("paintGroupsJson")) {
            if (json.isNull("paintGroupsJson")) {
                obj.realmSet$paintGroupsJson(null);
            } else {
                obj.realmSet$paintGroupsJson(json.getString("paintGroupsJson"));
            }
        }

        if (json.has("downloadUrl")) {
            if (json.isNull("downloadUrl")) {
                obj.realmSet$downloadUrl(null);
            } else {
                obj.realmSet$downloadUrl(json.getString("downloadUrl"));
            }
        }

        if (json.has("iconUrl")) {
            if (json.isNull("iconUrl")) {
                obj.realmSet$iconUrl(null);
            } else {
                obj.realmSet$iconUrl(json.getString("iconUrl"));
            }
        }

        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }

        if (json.has("remark")) {
            if (json.isNull("remark")) {
                obj.realmSet$remark(null);
            } else {
                obj.realmSet$remark(json.getString("remark"));
            }
        }

        if (json.has("uri")) {
            if (json.isNull("uri")) {
                obj.realmSet$uri(null);
            } else {
                obj.realmSet$uri(json.getString("uri"));
            }
        }

        if (json.has("usageType")) {
            if (json.isNull("usageType")) {
                obj.realmSet$usageType(null);
            } else {
                obj.realmSet$usageType(json.getString("usageType"));
            }
        }

        if (json.has("ownership")) {
            if (json.isNull("ownership")) {
                obj.realmSet$ownership(null);
            } else {
                obj.realmSet$ownership(json.getString("ownership"));
            }
        }

        // downloaded and sortIndex reject JSON null with an exception instead of storing a
        // default. By the time of the throw, the string fields have already been passed to their
        // setters.
        if (json.has("downloaded")) {
            if (json.isNull("downloaded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'downloaded' to null.");
            } else {
                // getBoolean accepts a JSON boolean or the strings true and false in any letter
                // case. Anything else throws JSONException.
                obj.realmSet$downloaded(json.getBoolean("downloaded"));
            }
        }

        if (json.has("sortIndex")) {
            if (json.isNull("sortIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortIndex' to null.");
            } else {
                // getInt converts other numbers and numeric strings by dropping the fraction, so
                // 2.7 becomes 2.
                obj.realmSet$sortIndex(json.getInt("sortIndex"));
            }
        }


        return obj;
    }

    /**
     * Writes object into the table through direct native calls and returns the row index. An
     * object already in this realm is not written, and the value from RealmUtils.b is returned for
     * it. Otherwise the row with the same id is found or created, and every other column is
     * overwritten, nulls included.
     */
    public static long insertOrUpdate(Realm realm, StrokePrivilege object, Map<RealmModel, Long> cache) {
        // All three tests must pass before writing is skipped: the object is a proxy, it has a
        // realm, and its RealmUtils.a value equals this realm's I().
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && RealmUtils.a((RealmObjectProxy)object).equals(realm.I())) {
            return RealmUtils.b((RealmObjectProxy)object);
        } else {
            long rowIndex;
            Table table = realm.c(StrokePrivilege.class);
            long tableNativePtr = table.getNativePtr();
            StrokePrivilegeColumnInfo columnInfo = (StrokePrivilegeColumnInfo)realm.J().a(StrokePrivilege.class);
            long pkColumnIndex = columnInfo.idColumn;
            String objectPrimaryKey = object.realmGet$id();
            // A null key is searched with nativeFindFirstNull and a text key with
            // nativeFindFirstString. Both return -1 when no row matches.
            if (objectPrimaryKey == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, objectPrimaryKey);
            }

            // -1 means no row has this id, so one is created with the key already set. A found row
            // is overwritten in place, which is what makes this an upsert.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectPrimaryKey);
            }

            // The cache records the row index before the field values are written.
            cache.put(object, rowIndex);

            // Null strings are written with nativeSetNull, so an existing row loses any value the
            // object no longer has. insert() below skips nulls instead.
            String value = object.realmGet$paintGroupsJson();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paintGroupsJsonColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.paintGroupsJsonColumn, rowIndex, false);
            }

            value = object.realmGet$downloadUrl();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlColumn, rowIndex, false);
            }

            value = object.realmGet$iconUrl();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconUrlColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlColumn, rowIndex, false);
            }

            value = object.realmGet$name();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
            }

            value = object.realmGet$remark();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remarkColumn, rowIndex, false);
            }

            value = object.realmGet$uri();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uriColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uriColumn, rowIndex, false);
            }

            value = object.realmGet$usageType();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usageTypeColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeColumn, rowIndex, false);
            }

            value = object.realmGet$ownership();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownershipColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ownershipColumn, rowIndex, false);
            }

            // Primitives are written on every call. sortIndex is widened to long as in its setter.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedColumn, rowIndex, object.realmGet$downloaded(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexColumn, rowIndex, (long)object.realmGet$sortIndex(), false);
            return rowIndex;
        }
    }

    /**
     * Runs the per-object steps of insertOrUpdate for each element, resolving the table, native
     * pointer and column info once for the whole run. Elements already in cache are skipped, so a
     * duplicate in the iterator is written once. Elements already in this realm get their own
     * row's h() recorded instead of being written.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(StrokePrivilege.class);
        long tableNativePtr = table.getNativePtr();
        StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo columnInfo = (StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo)realm.J().a(StrokePrivilege.class);
        long pkColumnIndex = columnInfo.idColumn;

        while (objects.hasNext()) {
            // The cast throws ClassCastException for any element that is not a StrokePrivilege.
            StrokePrivilege object = (StrokePrivilege)objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // Same three-part test as in insertOrUpdate. Here the cache receives the h() of the
            // object's own row, where other entries hold row indexes.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && RealmUtils.a((RealmObjectProxy)object).equals(realm.I())) {
                cache.put(object, ((RealmObjectProxy)object).o().d().h());
                continue;
            }
            // Values are read through the accessor interface cast, which throws if the element
            // does not implement it.
            String objectPrimaryKey = ((StrokePrivilegeRealmInterface)object).realmGet$id();
            long rowIndex;
            if (objectPrimaryKey == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, objectPrimaryKey);
            }

            // No matching id creates a new keyed row, and a match is updated in place.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectPrimaryKey);
            }

            // Recorded before the writes, so a later duplicate of this element is skipped by the
            // check at the top of the loop.
            cache.put(object, rowIndex);


            // Each string column from here on is written as in insertOrUpdate, with null stored
            // explicitly.
            String value = ((StrokePrivilegeRealmInterface)object).realmGet$paintGroupsJson();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paintGroupsJsonColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.paintGroupsJsonColumn, rowIndex, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$downloadUrl();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlColumn, rowIndex, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$iconUrl();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconUrlColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlColumn, rowIndex, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$name();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$remark();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remarkColumn, rowIndex, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$uri();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uriColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uriColumn, rowIndex, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$usageType();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usageTypeColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeColumn, rowIndex, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$ownership();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownershipColumn, rowIndex, value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ownershipColumn, rowIndex, false);
            }

            // Both primitives are written for every element, with sortIndex widened to long.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedColumn, rowIndex, ((StrokePrivilegeRealmInterface)object).realmGet$downloaded(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexColumn, rowIndex, (long)((StrokePrivilegeRealmInterface)object).realmGet$sortIndex(), false);
        }
    }

    /**
     * Reads one JSON object from the stream into a plain StrokePrivilege and hands it to realm.b.
     * No existing row is looked up here. Fields missing from the stream keep whatever a freshly
     * constructed model holds.
     */
    @TargetApi(11)
    public static StrokePrivilege createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // This is a plain model, not a proxy, so realmSet$id below is the model's own setter and
        // not the throwing one above.
        StrokePrivilege obj = new StrokePrivilege();
        reader.beginObject();
        //Flag set if any primary keys are in json
        boolean jsonHasPrimaryKey = false;

        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are handled as they arrive, so a repeated key overwrites the earlier value.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextString());
                } else {
                    // skipValue consumes the null token. Without it the reader would still sit on
                    // the value when nextName runs on the next pass.
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set for a null id as well, so {"id": null} passes the check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("paintGroupsJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$paintGroupsJson(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$paintGroupsJson(null);
                }
            } else if (name.equals("downloadUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$downloadUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$downloadUrl(null);
                }
            } else if (name.equals("iconUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$iconUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$iconUrl(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("remark")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$remark(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$remark(null);
                }
            } else if (name.equals("uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$uri(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$uri(null);
                }
            } else if (name.equals("usageType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$usageType(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$usageType(null);
                }
            } else if (name.equals("ownership")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$ownership(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$ownership(null);
                }
            } else if (name.equals("downloaded")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$downloaded(reader.nextBoolean());
                } else {
                    // Throws on JSON null, and the message names the field. A default value is
                    // never substituted.
                    throw RealmUtils.a(reader, "Trying to set non-nullable field 'downloaded' to null.");
                }
            } else if (name.equals("sortIndex")) {
                if (reader.peek() != JsonToken.NULL) {
                    // JsonReader.nextInt throws NumberFormatException for a value such as 2.5 that
                    // is not an exact int. The JSONObject path would truncate it instead.
                    obj.realmSet$sortIndex(reader.nextInt());
                } else {
                    throw RealmUtils.a(reader, "Trying to set non-nullable field 'sortIndex' to null.");
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check comes only after endObject, so a malformed object fails inside the reader
        // before this message can appear.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The fully read plain object goes to realm.b as one unit.
        return realm.b(obj);
    }

    /**
     * Creates a new row keyed by newObject's id through realm.a and fills the other ten fields
     * from newObject. A source already in cache returns its earlier proxy without creating
     * anything.
     */
    public static StrokePrivilege copy(Realm realm, StrokePrivilege newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (StrokePrivilege)cachedRealmObject;
        } else {
            // The id is supplied at creation because the proxy's id setter does not accept a value
            // afterwards.
            StrokePrivilege realmObject = (StrokePrivilege)realm.a(StrokePrivilege.class, newObject.realmGet$id(), false, Collections.emptyList());
            // Cached before any field is written, the same order as in copyOrUpdate.
            cache.put(newObject, (RealmObjectProxy)realmObject);
            realmObject.realmSet$paintGroupsJson(newObject.realmGet$paintGroupsJson());
            realmObject.realmSet$downloadUrl(newObject.realmGet$downloadUrl());
            realmObject.realmSet$iconUrl(newObject.realmGet$iconUrl());
            realmObject.realmSet$name(newObject.realmGet$name());
            realmObject.realmSet$remark(newObject.realmGet$remark());
            realmObject.realmSet$uri(newObject.realmGet$uri());
            realmObject.realmSet$usageType(newObject.realmGet$usageType());
            realmObject.realmSet$ownership(newObject.realmGet$ownership());
            realmObject.realmSet$downloaded(newObject.realmGet$downloaded());
            realmObject.realmSet$sortIndex(newObject.realmGet$sortIndex());
            return realmObject;
        }
    }

    /**
     * Same lookup and skip test as insertOrUpdate. The difference is that null strings are not
     * written, so a row found by id keeps its stored text wherever object has null. Returns the
     * row index.
     */
    public static long insert(Realm realm, StrokePrivilege object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && RealmUtils.a((RealmObjectProxy)object).equals(realm.I())) {
            return RealmUtils.b((RealmObjectProxy)object);
        } else {
            long rowIndex;
            Table table = realm.c(StrokePrivilege.class);
            long tableNativePtr = table.getNativePtr();
            StrokePrivilegeColumnInfo columnInfo = (StrokePrivilegeColumnInfo)realm.J().a(StrokePrivilege.class);
            long pkColumnIndex = columnInfo.idColumn;
            String objectPrimaryKey = object.realmGet$id();
            if (objectPrimaryKey == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, objectPrimaryKey);
            }

            // A new row is created when the id is missing. Otherwise the existing key is passed to
            // Table.a before any field is written.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectPrimaryKey);
            } else {
                Table.a((Object) objectPrimaryKey);
            }

            cache.put(object, rowIndex);

            // No else branch: a null leaves the column as the created or existing row had it.
            String value = object.realmGet$paintGroupsJson();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paintGroupsJsonColumn, rowIndex, value, false);
            }

            value = object.realmGet$downloadUrl();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlColumn, rowIndex, value, false);
            }

            value = object.realmGet$iconUrl();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconUrlColumn, rowIndex, value, false);
            }

            value = object.realmGet$name();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, value, false);
            }

            value = object.realmGet$remark();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkColumn, rowIndex, value, false);
            }

            value = object.realmGet$uri();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uriColumn, rowIndex, value, false);
            }

            value = object.realmGet$usageType();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usageTypeColumn, rowIndex, value, false);
            }

            value = object.realmGet$ownership();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownershipColumn, rowIndex, value, false);
            }

            // Primitives have no null case and are written on every call, exactly as in
            // insertOrUpdate.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedColumn, rowIndex, object.realmGet$downloaded(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexColumn, rowIndex, (long)object.realmGet$sortIndex(), false);
            return rowIndex;
        }
    }

    /**
     * Per-element form of insert, with the same cache and same-realm skips as insertOrUpdateList,
     * and table details resolved once before the loop.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(StrokePrivilege.class);
        long tableNativePtr = table.getNativePtr();
        StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo columnInfo = (StrokePrivilegeRealmProxy.StrokePrivilegeColumnInfo)realm.J().a(StrokePrivilege.class);
        long pkColumnIndex = columnInfo.idColumn;

        while (objects.hasNext()) {
            StrokePrivilege object = (StrokePrivilege)objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // An object already in this realm is not copied. The h() of its row goes into the
            // cache in place of a new row index.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && RealmUtils.a((RealmObjectProxy)object).equals(realm.I())) {
                cache.put(object, ((RealmObjectProxy)object).o().d().h());
                continue;
            }
            String objectPrimaryKey = ((StrokePrivilegeRealmInterface)object).realmGet$id();
            long rowIndex;
            if (objectPrimaryKey == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, objectPrimaryKey);
            }

            // As in insert, a found id goes through Table.a and a missing one gets a new keyed
            // row.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectPrimaryKey);
            } else {
                Table.a((Object) objectPrimaryKey);
            }
            cache.put(object, rowIndex);


            // Null strings are skipped here too, so existing text survives where the element holds
            // null.
            String value = ((StrokePrivilegeRealmInterface)object).realmGet$paintGroupsJson();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paintGroupsJsonColumn, rowIndex, value, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$downloadUrl();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlColumn, rowIndex, value, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$iconUrl();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconUrlColumn, rowIndex, value, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$name();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, value, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$remark();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkColumn, rowIndex, value, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$uri();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uriColumn, rowIndex, value, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$usageType();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usageTypeColumn, rowIndex, value, false);
            }

            value = ((StrokePrivilegeRealmInterface)object).realmGet$ownership();
            if (value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ownershipColumn, rowIndex, value, false);
            }

            // Primitives are written for every element that reaches this point.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedColumn, rowIndex, ((StrokePrivilegeRealmInterface)object).realmGet$downloaded(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexColumn, rowIndex, (long)((StrokePrivilegeRealmInterface)object).realmGet$sortIndex(), false);
        }
    }

    /**
     * Builds a plain StrokePrivilege holding realmObject's values. Returns null when realmObject
     * is null or currentDepth exceeds maxDepth; for example, depth 2 with a maximum of 1 gives
     * null. The cache keeps one plain copy per source, tagged with the shallowest depth seen.
     */
    public static StrokePrivilege createDetachedCopy(StrokePrivilege realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            StrokePrivilege unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new StrokePrivilege();
                // A first visit records the new copy with its depth before any field is filled.
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                // A copy cached at an equal or shallower depth is returned as is. Example: cached
                // at depth 3 and reached again at depth 1, the test 1 >= 3 fails, so the same copy
                // is refilled and its depth becomes 1. A later visit at depth 2 then returns it
                // untouched.
                if (currentDepth >= cachedObject.a) {
                    return (StrokePrivilege)cachedObject.b;
                }

                unmanagedObject = (StrokePrivilege)cachedObject.b;
                cachedObject.a = currentDepth;
            }

            // id is copied here, unlike in update(), because the target is a plain object.
            unmanagedObject.realmSet$id(realmObject.realmGet$id());
            unmanagedObject.realmSet$paintGroupsJson(realmObject.realmGet$paintGroupsJson());
            unmanagedObject.realmSet$downloadUrl(realmObject.realmGet$downloadUrl());
            unmanagedObject.realmSet$iconUrl(realmObject.realmGet$iconUrl());
            unmanagedObject.realmSet$name(realmObject.realmGet$name());
            unmanagedObject.realmSet$remark(realmObject.realmGet$remark());
            unmanagedObject.realmSet$uri(realmObject.realmGet$uri());
            unmanagedObject.realmSet$usageType(realmObject.realmGet$usageType());
            unmanagedObject.realmSet$ownership(realmObject.realmGet$ownership());
            unmanagedObject.realmSet$downloaded(realmObject.realmGet$downloaded());
            unmanagedObject.realmSet$sortIndex(realmObject.realmGet$sortIndex());
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Builds a text form from the getters in field order. The parts handed to RealmUtils carry
     * each label, value, closing brace and comma. Null strings are passed as the text null, and
     * the two primitives are appended to the builder directly before the closing bracket.
     */
    @Override
    public String toString() {
        // Validity is checked first, so no getter runs on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = RealmUtils.b("StrokePrivilege = proxy[", "{id:");
            RealmUtils.a(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{paintGroupsJson:");
            RealmUtils.a(stringBuilder, realmGet$paintGroupsJson() != null ? realmGet$paintGroupsJson() : "null", "}", ",", "{downloadUrl:");
            RealmUtils.a(stringBuilder, realmGet$downloadUrl() != null ? realmGet$downloadUrl() : "null", "}", ",", "{iconUrl:");
            RealmUtils.a(stringBuilder, realmGet$iconUrl() != null ? realmGet$iconUrl() : "null", "}", ",", "{name:");
            RealmUtils.a(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{remark:");
            RealmUtils.a(stringBuilder, realmGet$remark() != null ? realmGet$remark() : "null", "}", ",", "{uri:");
            RealmUtils.a(stringBuilder, realmGet$uri() != null ? realmGet$uri() : "null", "}", ",", "{usageType:");
            RealmUtils.a(stringBuilder, realmGet$usageType() != null ? realmGet$usageType() : "null", "}", ",", "{ownership:");
            RealmUtils.a(stringBuilder, realmGet$ownership() != null ? realmGet$ownership() : "null", "}", ",", "{downloaded:");
            return RealmUtils.a(stringBuilder.append(realmGet$downloaded()).append("}").append(",").append("{sortIndex:")
                    .append(realmGet$sortIndex()), "}", "]");
        }
    }

    /**
     * Combines the realm's I() string, the RealmUtils.a table string and the row's h() with the 17
     * and 31 scheme. These are the three values equals compares, so equal proxies get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.c().I();
        String tableName = RealmUtils.a(this.proxyState);
        long currentRow = this.proxyState.d().h();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row into an int by XOR with its upper half. With both strings null and
        // row 5: 31*17 = 527, 31*527 = 16337, 31*16337 + 5 = 506452. Row 4294967297 folds to 0.
        result = 31 * result + (int)(currentRow ^ currentRow >>> 32);
        return result;
    }


    @Override
    public boolean equals(Object o) {
        // Identity short-circuit before any state is read.
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else {
            // Requires exactly this proxy class, so a plain StrokePrivilege with the same values
            // is never equal to a proxy.
            if (StrokePrivilegeRealmProxy.class == o.getClass()) {
                StrokePrivilegeRealmProxy a_StrokePrivilegeRealmProxy = (StrokePrivilegeRealmProxy)o;
                String path = this.proxyState.c().I();
                String otherPath = a_StrokePrivilegeRealmProxy.proxyState.c().I();
                // Null-aware comparison: two null values count as equal and a single null as
                // different. The table names below are compared the same way.
                if (path != null) {
                    if (!path.equals(otherPath)) {
                        return false;
                    }
                } else if (otherPath != null) {
                    return false;
                }

                String tableName = RealmUtils.a(this.proxyState);
                String otherTableName = RealmUtils.a(a_StrokePrivilegeRealmProxy.proxyState);
                if (tableName != null) {
                    if (!tableName.equals(otherTableName)) {
                        return false;
                    }
                } else if (otherTableName != null) {
                    return false;
                }

                // Once the realm and table match, the result depends only on whether both rows
                // report the same h().
                if (this.proxyState.d().h() != a_StrokePrivilegeRealmProxy.proxyState.d().h()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Exposes the model name as a compile-time constant equal to getTableName().
     */
    public static final class ClassNameHolder {
        public static final String CLASS_NAME = "StrokePrivilege";
    }
}
