/*
 * Maps the AvailableUserIcons entity onto a Realm table that has an integer primary key column id
 * and a list column userIconEntities linking to UserIcon rows. A proxy instance is bound to one
 * row through the context taken from a_2.o in l(). Its getters and setters then reach that row
 * through proxyState and the column indexes held in AvailableUserIconsColumnInfo. The static
 * methods work on objects from outside: copyOrUpdate, copy and update turn plain objects into
 * managed ones; insert and insertOrUpdate write rows and return row indexes; createDetachedCopy
 * builds plain copies down to a depth limit; the two JSON readers build objects from a JSONObject
 * or a JsonReader. Each copy and insert path passes one identity map through the nested
 * UserIconRealmProxy calls and records an object before filling its list, so an object reached
 * twice maps to one row.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.AvailableUserIcons;
import com.by.butter.camera.entity.user.UserIcon;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import app.feed.realm.a0;
import app.feed.realm.a_2;
import app.feed.realm.g0;
import app.feed.realm.i0;
import app.feed.realm.k0;
import app.feed.realm.y;
import j.b.b5.c_2;
import j.b.b5.p_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.code.util.RealmUtils;

public class AvailableUserIconsRealmProxy extends AvailableUserIcons
    implements p_2, AvailableUserIconsRealmProxyInterface {

    /**
     * Holds the column index of each of the two fields. The indexes are looked up by name in the
     * AvailableUserIcons object schema and used by every row read and write in the proxy.
     */
    public static final class AvailableUserIconsColumnInfo extends c_2 {
        public long idIndex;
        public long userIconEntitiesIndex;

        /**
         * super(2) matches the two columns looked up below. Adding a field means raising this
         * count and adding a matching lookup line and copy line.
         */
        public AvailableUserIconsColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AvailableUserIcons");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.userIconEntitiesIndex = a("userIconEntities", "userIconEntities", objectSchemaInfo);
        }

        /**
         * Copies an existing instance. The index values are carried over by a(src, this) below.
         */
        public AvailableUserIconsColumnInfo(c_2 src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Returns a copy of this instance with the given mutable flag, built by the copy
         * constructor above.
         */
        @Override
        public final c_2 a(boolean mutable) {
            return new AvailableUserIconsColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be AvailableUserIconsColumnInfo or the casts throw
         * ClassCastException. Only the two index fields are copied.
         */
        @Override
        public final void a(c_2 rawSrc, c_2 rawDst) {
            final AvailableUserIconsColumnInfo src = (AvailableUserIconsColumnInfo) rawSrc;
            final AvailableUserIconsColumnInfo dst = (AvailableUserIconsColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.userIconEntitiesIndex = src.userIconEntitiesIndex;
        }
    }

    public static final class ClassNameHolder {
        public static final String CLASS_NAME = "AvailableUserIcons";
    }

    /**
     * Column indexes for the row this proxy reads. l() sets this field from the context together
     * with proxyState.
     */
    public AvailableUserIconsColumnInfo columnInfo;
    /**
     * Every getter and setter goes through proxyState.c() and proxyState.d(). l() assigns this
     * field.
     */
    public y<AvailableUserIcons> proxyState;
    /**
     * Cached wrapper over the native list column. It is built on the first
     * realmGet$userIconEntities call and reused after that, so all callers of one proxy share one
     * list object.
     */
    public g0<UserIcon> userIconEntitiesList;

    public AvailableUserIconsRealmProxy() {
        proxyState.i();
    }

    /**
     * Returns at once when proxyState is already set, so later calls keep the first state.
     * Otherwise it takes the column info and four further values from the context in a_2.o and
     * hands them to a new proxyState.
     */
    @Override
    public void l() {
        if (this.proxyState != null) {
            return;
        }

        // Called the first time this proxy object is used to setup instance variables
        final a_2.h_2 context = a_2.o.get();
        this.columnInfo = (AvailableUserIconsColumnInfo) context.c();
        this.proxyState = new y<AvailableUserIcons>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Reads the long stored in the id column and narrows it to int with a cast.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.f()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key of the object and can't be set after the object is created.
        throw RealmUtils.createException(proxyState,
                "Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Builds the wrapper from the OsList of the list column only once, then returns the same
     * instance from the cache field.
     */
    @Override
    public g0<UserIcon> realmGet$userIconEntities() {
        proxyState.c().B();
        // use the cached value if available
        if (userIconEntitiesList != null) {
            return userIconEntitiesList;
        } else {
            OsList osList = proxyState.d().c(columnInfo.userIconEntitiesIndex);
            userIconEntitiesList = new g0<UserIcon>(UserIcon.class, osList, proxyState.c());
            return userIconEntitiesList;
        }
    }

    /**
     * When proxyState.f() is true, the value is prepared first. The call returns early if a() is
     * false or b() names this field. An unmanaged list is replaced by a new list in which each
     * unmanaged item goes through realm.b, while null and managed items are kept as they are. The
     * caller's own list is not changed.
     */
    @Override
    public void realmSet$userIconEntities(g0<UserIcon> value) {
        if (proxyState.f()) {
            if (!proxyState.a() || proxyState.b().contains("userIconEntities")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final a0 realm = (a0) proxyState.c();
                final g0<UserIcon> original = value;
                value = new g0<UserIcon>();
                for (UserIcon item : original) {
                    if (item == null || k0.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.b(item));
                    }
                }
            }
        }

        // The native list is then written. For example, three items against a native list of size
        // three are written position by position through setListRow. Three items against two, or a
        // null value, take the branch that calls g() first, and a null value stops right after
        // g().
        proxyState.c().B();
        OsList osList = proxyState.d().c(columnInfo.userIconEntitiesIndex);
        // Lists of equal length are overwritten element by element.
        if (value == null || value.size() != osList.i()) {
            osList.g();
            if (value == null) {
                return;
            }
            int size = value.size();
            UserIcon linkedObject;
            // The body runs before the update expression, so each linkedObject is fetched and
            // passed to proxyState.a before addListRow receives it. The return value of addListRow
            // becomes the next i.
            for (int i = 0; i < size; i = RealmUtils.addListRow((p_2) linkedObject, osList, i, 1)) {
                linkedObject = value.get(i);
                proxyState.a(linkedObject);
            }
        } else {
            int size = value.size();
            UserIcon linkedObject;
            // Same order as the loop above, but setListRow receives i twice, so each item is
            // written at the position it has in value.
            for (int i = 0; i < size; i = RealmUtils.setListRow((p_2) linkedObject, osList, i, i, 1)) {
                linkedObject = value.get(i);
                proxyState.a(linkedObject);
            }
        }
    }

    /**
     * Returns the schema built once in SCHEMA_INFO instead of building a new one on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchema() {
        return SCHEMA_INFO;
    }

    public static AvailableUserIconsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AvailableUserIconsColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        return ClassNameHolder.CLASS_NAME;
    }

    public static OsObjectSchemaInfo buildExpectedObjectSchema() {
        // The 2 matches the two fields added below, so each new field must raise it.
        final OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2(ClassNameHolder.CLASS_NAME, 2, 0);

        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        // A LIST column whose elements link to the UserIcon type.
        builder.a("userIconEntities", RealmFieldType.LIST, "UserIcon");

        return builder.a();
    }

    /**
     * Built once during class initialization and shared by every caller of
     * getExpectedObjectSchema.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = buildExpectedObjectSchema();

    /**
     * Returns object unchanged when it is a proxy in a realm with the same I() value. Throws when
     * its realm's field a differs from this realm's. Otherwise it checks the cache, and with
     * update set it looks up the row by id and either updates that row or falls back to copy. A
     * missing row turns canUpdate off, but update is still passed to copy, so the nested UserIcon
     * items can still be updated.
     */
    public static AvailableUserIcons copyOrUpdate(a0 realm,
                                                  AvailableUserIcons object, boolean update, Map<i0,
                                                  p_2> cache) {
        if (object instanceof p_2) {
            final p_2 proxy = (p_2) object;
            if (proxy.o().c() != null) {
                final a_2 otherRealm = proxy.o().c();
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final a_2.h_2 objectContext = a_2.o.get();
        // The cache keeps an object met twice in one call tree mapped to a single managed object.
        p_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AvailableUserIcons) cachedRealmObject;
        }

        AvailableUserIcons realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(AvailableUserIcons.class);
            final long pkColumnIndex = ((AvailableUserIconsColumnInfo) realm.J().a(AvailableUserIcons.class)).idIndex;
            long rowIndex = table.b(pkColumnIndex, object.realmGet$id());
            // A result of -1 turns canUpdate off, so the object is copied instead of updated.
            if (rowIndex != -1L) {
                // The context is loaded with the found row before the proxy is constructed. The
                // no-argument a() call sits in finally, so it runs even if construction throws.
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(AvailableUserIcons.class), false, Collections.<String> emptyList());
                    realmObject = new AvailableUserIconsRealmProxy();
                    // The proxy is cached before update runs, so nested items that point back to
                    // this object resolve to it.
                    cache.put(object, (p_2) realmObject);
                } finally {
                    objectContext.a();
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

    /**
     * Creates the managed object through realm.a with the source id and caches it before touching
     * the list, so a UserIcon that refers back here finds it. A null source list leaves the new
     * object's list as created. Otherwise the list is cleared and each item is added, taken from
     * the cache or from UserIconRealmProxy.copyOrUpdate with the same update flag.
     */
    public static AvailableUserIcons copy(a0 realm, AvailableUserIcons newObject, boolean update, Map<i0, p_2> cache) {
        p_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AvailableUserIcons) cachedRealmObject;
        }

        AvailableUserIcons realmObject = realm.a(AvailableUserIcons.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (p_2) realmObject);
        g0<UserIcon> userIconEntitiesList = newObject.realmGet$userIconEntities();
        if (userIconEntitiesList != null) {
            g0<UserIcon> userIconEntitiesRealmList = realmObject.realmGet$userIconEntities();
            userIconEntitiesRealmList.clear();
            for (int i = 0; i < userIconEntitiesList.size(); i++) {
                UserIcon userIconEntitiesItem = userIconEntitiesList.get(i);
                UserIcon cacheuserIconEntities = (UserIcon) cache.get(userIconEntitiesItem);
                if (cacheuserIconEntities != null) {
                    userIconEntitiesRealmList.add(cacheuserIconEntities);
                } else {
                    userIconEntitiesRealmList.add(UserIconRealmProxy.copyOrUpdate(realm, userIconEntitiesItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes the object straight to the table and returns its row index without creating a proxy.
     * An object already managed in a realm with this path returns its own row index. Otherwise a
     * row is looked up by id and created when none is found. When one is found, Table.a is handed
     * the key, a step that insertOrUpdate leaves out.
     */
    public static long insert(a0 realm, AvailableUserIcons object, Map<i0, Long> cache) {
        if (object instanceof p_2
                && ((p_2)object).o().c() != null
                && RealmUtils.realmPath((p_2)object).equals(realm.I())) {
            return RealmUtils.rowIndex((p_2)object);
        }
        Table table = realm.c(AvailableUserIcons.class);
        long tableNativePtr = table.getNativePtr();
        AvailableUserIconsColumnInfo columnInfo = (AvailableUserIconsColumnInfo) realm.J().a(AvailableUserIcons.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.a(primaryKeyValue);
        }
        // Recorded before the list is written, so a UserIcon that links back to this object reuses
        // this row instead of being inserted again.
        cache.put(object, rowIndex);
        g0<UserIcon> userIconEntitiesList = object.realmGet$userIconEntities();
        if (userIconEntitiesList != null) {
            OsList userIconEntitiesOsList = new OsList(table.i(rowIndex), columnInfo.userIconEntitiesIndex);
            // Each item is resolved to a row index, from the cache when an earlier step already
            // wrote it and otherwise from UserIconRealmProxy.insert. That index is passed to b()
            // on the native list.
            for (UserIcon userIconEntitiesItem : userIconEntitiesList) {
                Long cacheItemIndexuserIconEntities = cache.get(userIconEntitiesItem);
                if (cacheItemIndexuserIconEntities == null) {
                    cacheItemIndexuserIconEntities = UserIconRealmProxy.insert(realm, userIconEntitiesItem, cache);
                }
                userIconEntitiesOsList.b(cacheItemIndexuserIconEntities.longValue());
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are fetched once for the
     * whole iterator, and each element must be an AvailableUserIcons or the cast throws
     * ClassCastException.
     */
    public static void insert(a0 realm, Iterator<? extends i0> objects, Map<i0, Long> cache) {
        Table table = realm.c(AvailableUserIcons.class);
        long tableNativePtr = table.getNativePtr();
        AvailableUserIconsColumnInfo columnInfo = (AvailableUserIconsColumnInfo) realm.J().a(AvailableUserIcons.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            AvailableUserIcons object = (AvailableUserIcons) objects.next();
            // An object already in the cache is skipped, so an object that appears twice in the
            // iterator is written once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof p_2) {
                p_2 proxy = (p_2) object;
                // A proxy already stored in a realm with this path only records its row index from
                // d().h(); nothing is written for it.
                if (proxy.o().c() != null && RealmUtils.realmPath(proxy).equals(realm.I())) {
                    cache.put(object, proxy.o().d().h());
                    continue;
                }
            }
            long rowIndex = -1L;
            Integer primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            } else {
                Table.a(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            g0<UserIcon> userIconEntitiesList = object.realmGet$userIconEntities();
            if (userIconEntitiesList != null) {
                OsList userIconEntitiesOsList = new OsList(table.i(rowIndex), columnInfo.userIconEntitiesIndex);
                for (UserIcon userIconEntitiesItem : userIconEntitiesList) {
                    Long cacheItemIndexuserIconEntities = cache.get(userIconEntitiesItem);
                    if (cacheItemIndexuserIconEntities == null) {
                        cacheItemIndexuserIconEntities = UserIconRealmProxy.insert(realm, userIconEntitiesItem, cache);
                    }
                    userIconEntitiesOsList.b(cacheItemIndexuserIconEntities.longValue());
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused as it is, and the list column is
     * rewritten to match the object.
     */
    public static long insertOrUpdate(a0 realm, AvailableUserIcons object, Map<i0, Long> cache) {
        if (object instanceof p_2
                && ((p_2)object).o().c() != null
                && RealmUtils.realmPath((p_2)object).equals(realm.I())) {
            return RealmUtils.rowIndex((p_2)object);
        }
        Table table = realm.c(AvailableUserIcons.class);
        long tableNativePtr = table.getNativePtr();
        AvailableUserIconsColumnInfo columnInfo = (AvailableUserIconsColumnInfo) realm.J().a(AvailableUserIcons.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = -1L;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        OsList userIconEntitiesOsList = new OsList(table.i(rowIndex), columnInfo.userIconEntitiesIndex);
        g0<UserIcon> userIconEntitiesList = object.realmGet$userIconEntities();
        // Example: two items against a stored list of two are written position by position. Three
        // items against two, or a null list, take the else branch, which calls g() and then passes
        // each row index to b(); for null it passes none.
        if (userIconEntitiesList != null && userIconEntitiesList.size() == userIconEntitiesOsList.i()) {
            // Lists of equal length are overwritten element by element.
            int objectCount = userIconEntitiesList.size();
            Long cacheItemIndexuserIconEntities;
            // setListRowKey runs after the body, so it receives the row index just resolved for
            // position i and writes it at i. Its return value becomes the next i.
            for (int i = 0; i < objectCount; i = RealmUtils.setListRowKey(cacheItemIndexuserIconEntities, userIconEntitiesOsList, i, i, 1)) {
                UserIcon userIconEntitiesItem = userIconEntitiesList.get(i);
                cacheItemIndexuserIconEntities = cache.get(userIconEntitiesItem);
                if (cacheItemIndexuserIconEntities == null) {
                    cacheItemIndexuserIconEntities = UserIconRealmProxy.insertOrUpdate(realm, userIconEntitiesItem, cache);
                }
            }
        } else {
            userIconEntitiesOsList.g();
            if (userIconEntitiesList != null) {
                for (UserIcon userIconEntitiesItem : userIconEntitiesList) {
                    Long cacheItemIndexuserIconEntities = cache.get(userIconEntitiesItem);
                    if (cacheItemIndexuserIconEntities == null) {
                        cacheItemIndexuserIconEntities = UserIconRealmProxy.insertOrUpdate(realm, userIconEntitiesItem, cache);
                    }
                    userIconEntitiesOsList.b(cacheItemIndexuserIconEntities.longValue());
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert: cached objects
     * are skipped, and proxies already in this realm only record their row index.
     */
    public static void insertOrUpdate(a0 realm, Iterator<? extends i0> objects, Map<i0, Long> cache) {
        Table table = realm.c(AvailableUserIcons.class);
        long tableNativePtr = table.getNativePtr();
        AvailableUserIconsColumnInfo columnInfo = (AvailableUserIconsColumnInfo) realm.J().a(AvailableUserIcons.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            AvailableUserIcons object = (AvailableUserIcons) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof p_2) {
                p_2 proxy = (p_2) object;
                if (proxy.o().c() != null && RealmUtils.realmPath(proxy).equals(realm.I())) {
                    cache.put(object, proxy.o().d().h());
                    continue;
                }
            }
            long rowIndex = -1L;
            Integer primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            cache.put(object, rowIndex);
            OsList userIconEntitiesOsList = new OsList(table.i(rowIndex), columnInfo.userIconEntitiesIndex);
            g0<UserIcon> userIconEntitiesList = object.realmGet$userIconEntities();
            if (userIconEntitiesList != null && userIconEntitiesList.size() == userIconEntitiesOsList.i()) {
                // Lists of equal length are overwritten element by element.
                int objectCount = userIconEntitiesList.size();
                Long cacheItemIndexuserIconEntities;
                for (int i = 0; i < objectCount; i = RealmUtils.setListRowKey(cacheItemIndexuserIconEntities, userIconEntitiesOsList, i, i, 1)) {
                    UserIcon userIconEntitiesItem = userIconEntitiesList.get(i);
                    cacheItemIndexuserIconEntities = cache.get(userIconEntitiesItem);
                    if (cacheItemIndexuserIconEntities == null) {
                        cacheItemIndexuserIconEntities = UserIconRealmProxy.insertOrUpdate(realm, userIconEntitiesItem, cache);
                    }
                }
                // Skips the g() call and the loop below, which only the unequal-size or null case
                // runs.
                continue;
            }
            userIconEntitiesOsList.g();
            if (userIconEntitiesList != null) {
                for (UserIcon userIconEntitiesItem : userIconEntitiesList) {
                    Long cacheItemIndexuserIconEntities = cache.get(userIconEntitiesItem);
                    if (cacheItemIndexuserIconEntities == null) {
                        cacheItemIndexuserIconEntities = UserIconRealmProxy.insertOrUpdate(realm, userIconEntitiesItem, cache);
                    }
                    userIconEntitiesOsList.b(cacheItemIndexuserIconEntities.longValue());
                }
            }
        }
    }

    /**
     * Returns null beyond maxDepth or for a null source. The cache maps each managed object to its
     * plain copy and the depth at which the copy was made. A copy made deeper is reused but
     * refilled from the shallower depth, because more levels below it then fit under maxDepth.
     */
    public static AvailableUserIcons createDetachedCopy(AvailableUserIcons realmObject, int currentDepth, int maxDepth, Map<i0, p_2.a_2<i0>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        p_2.a_2<i0> cachedObject = cache.get(realmObject);
        AvailableUserIcons unmanagedObject = null;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (AvailableUserIcons)cachedObject.b;
            } else {
                unmanagedObject = (AvailableUserIcons)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new AvailableUserIcons();
            cache.put(realmObject, new p_2.a_2<i0>(currentDepth, unmanagedObject));
        }
        AvailableUserIconsRealmProxyInterface unmanagedCopy = (AvailableUserIconsRealmProxyInterface) unmanagedObject;
        AvailableUserIconsRealmProxyInterface realmSource = (AvailableUserIconsRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of userIconEntities
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$userIconEntities(null);
        } else {
            g0<UserIcon> manageduserIconEntitiesList = realmSource.realmGet$userIconEntities();
            g0<UserIcon> unmanageduserIconEntitiesList = new g0<UserIcon>();
            unmanagedCopy.realmSet$userIconEntities(unmanageduserIconEntitiesList);
            int nextDepth = currentDepth + 1;
            int size = manageduserIconEntitiesList.size();
            for (int i = 0; i < size; i++) {
                UserIcon item = UserIconRealmProxy.createDetachedCopy(manageduserIconEntitiesList.get(i), nextDepth, maxDepth, cache);
                unmanageduserIconEntitiesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Writes the list of newObject into the managed realmObject; id is not written, and in
     * copyOrUpdate the row was found by that id. Nested items go through
     * UserIconRealmProxy.copyOrUpdate with update forced to true, and items already in the cache
     * are reused. A null source list leaves the target list cleared.
     */
    public static AvailableUserIcons update(a0 realm, AvailableUserIcons realmObject, AvailableUserIcons newObject, Map<i0, p_2> cache) {
        AvailableUserIconsRealmProxyInterface realmObjectTarget = (AvailableUserIconsRealmProxyInterface) realmObject;
        AvailableUserIconsRealmProxyInterface realmObjectSource = (AvailableUserIconsRealmProxyInterface) newObject;
        g0<UserIcon> userIconEntitiesList = realmObjectSource.realmGet$userIconEntities();
        g0<UserIcon> userIconEntitiesRealmList = realmObjectTarget.realmGet$userIconEntities();
        if (userIconEntitiesList != null && userIconEntitiesList.size() == userIconEntitiesRealmList.size()) {
            // Lists of equal length are overwritten element by element.
            int objects = userIconEntitiesList.size();
            for (int i = 0; i < objects; i++) {
                UserIcon userIconEntitiesItem = userIconEntitiesList.get(i);
                UserIcon cacheuserIconEntities = (UserIcon) cache.get(userIconEntitiesItem);
                if (cacheuserIconEntities != null) {
                    userIconEntitiesRealmList.set(i, cacheuserIconEntities);
                } else {
                    userIconEntitiesRealmList.set(i, UserIconRealmProxy.copyOrUpdate(realm, userIconEntitiesItem, true, cache));
                }
            }
        } else {
            // Otherwise the list is cleared and refilled.
            userIconEntitiesRealmList.clear();
            if (userIconEntitiesList != null) {
                for (int i = 0; i < userIconEntitiesList.size(); i++) {
                    UserIcon userIconEntitiesItem = userIconEntitiesList.get(i);
                    UserIcon cacheuserIconEntities = (UserIcon) cache.get(userIconEntitiesItem);
                    if (cacheuserIconEntities != null) {
                        userIconEntitiesRealmList.add(cacheuserIconEntities);
                    } else {
                        userIconEntitiesRealmList.add(UserIconRealmProxy.copyOrUpdate(realm, userIconEntitiesItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a proxy that k0.isValid rejects. Otherwise it shows the id and
     * only the size of the list, such as {id:7},{userIconEntities:RealmList<UserIcon>[3]} after
     * the builder's prefix, and ends with a closing bracket.
     */
    @Override
    public String toString() {
        if (!k0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmUtils.newBuilder("AvailableUserIcons = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userIconEntities:");
        stringBuilder.append("RealmList<UserIcon>[").append(realmGet$userIconEntities().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public y<?> o() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they have the same class, the same path from c().I(), the same
     * table name and the same row index from d().h(). Field values are not compared, so two rows
     * with equal contents are not equal. The path and table name checks treat two nulls as a
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AvailableUserIconsRealmProxy.class != o.getClass()) return false;

        AvailableUserIconsRealmProxy aAvailableUserIcons = (AvailableUserIconsRealmProxy)o;

        String path = proxyState.c().I();
        String otherPath = aAvailableUserIcons.proxyState.c().I();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.tableName(proxyState);
        String otherTableName = RealmUtils.tableName(aAvailableUserIcons.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().h() != aAvailableUserIcons.proxyState.d().h()) return false;

        return true;
    }

    /**
     * Combines the same three values that equals compares, so equal proxies hash alike. Starting
     * from 17, each step multiplies by 31 and adds the next part. A row index of 5 adds (int)(5 ^
     * 0) = 5, and for larger indexes the upper 32 bits are folded in by the xor with rowIndex >>>
     * 32.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = RealmUtils.tableName(proxyState);
        long rowIndex = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * With update set, looks up an existing row by the JSON id and binds a proxy to it. Otherwise,
     * or when no row is found, it creates an object through realm.a. The list field is excluded at
     * creation when the JSON names it, because it is filled below.
     */
    public static AvailableUserIcons createOrUpdateFromJson(a0 realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        AvailableUserIcons obj = null;
        if (update) {
            Table table = realm.c(AvailableUserIcons.class);
            final long pkColumnIndex = ((AvailableUserIconsColumnInfo) realm.J().a(AvailableUserIcons.class)).idIndex;
            long rowIndex = -1L;
            // org.json isNull is also true for an absent key, so a JSON object without id leaves
            // rowIndex at -1 and reaches the throw below even when update is set.
            if (!json.isNull("id")) {
                // The lookup reads the id with getLong, while creation below reads it with getInt.
                rowIndex = table.b(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                final a_2.h_2 objectContext = a_2.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(AvailableUserIcons.class), false, Collections.<String> emptyList());
                    obj = new AvailableUserIconsRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            if (json.has("userIconEntities")) {
                excludeFields.add("userIconEntities");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit null id is passed on to realm.a as null.
                    obj = (AvailableUserIconsRealmProxy) realm.a(AvailableUserIcons.class, null, true, excludeFields);
                } else {
                    obj = (AvailableUserIconsRealmProxy) realm.a(AvailableUserIcons.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        final AvailableUserIconsRealmProxyInterface objProxy = (AvailableUserIconsRealmProxyInterface) obj;
        // A list key set to null goes through the setter with null. An array clears the list and
        // refills it, parsing each element with UserIconRealmProxy.createOrUpdateFromJson and the
        // same update flag. An absent key leaves the list as it is.
        if (json.has("userIconEntities")) {
            if (json.isNull("userIconEntities")) {
                objProxy.realmSet$userIconEntities(null);
            } else {
                objProxy.realmGet$userIconEntities().clear();
                JSONArray array = json.getJSONArray("userIconEntities");
                for (int i = 0; i < array.length(); i++) {
                    UserIcon item = UserIconRealmProxy.createOrUpdateFromJson(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$userIconEntities().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Builds a plain AvailableUserIcons, not this proxy, so the entity's own setters are used
     * rather than the proxy's throwing id setter. The object goes to realm.b only after the whole
     * JSON object has been read. Unknown keys are skipped, a null id throws, and a missing id
     * throws after endObject.
     */
    @TargetApi(11)
    public static AvailableUserIcons createUsingJsonStream(a0 realm, JsonReader reader)
        throws IOException {
        AvailableUserIcons obj = new AvailableUserIcons();
        final AvailableUserIconsRealmProxyInterface objProxy = (AvailableUserIconsRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.createJsonException(reader,
                            "Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                hasId = true;
            } else if (name.equals("userIconEntities")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the field is set, so the reader stays
                    // positioned at the next name.
                    reader.skipValue();
                    objProxy.realmSet$userIconEntities(null);
                } else {
                    objProxy.realmSet$userIconEntities(new g0<UserIcon>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        UserIcon item = UserIconRealmProxy.parseFromJsonReader(realm, reader);
                        objProxy.realmGet$userIconEntities().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The value returned by realm.b replaces the parsed instance, so the caller receives that
        // value and not the plain object built above.
        obj = realm.b(obj);
        return obj;
    }
}
