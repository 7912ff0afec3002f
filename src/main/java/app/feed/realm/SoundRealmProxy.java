/*
 * Maps the Sound entity onto a Realm table named "Sound" with eight columns: a string id and seven
 * other fields. A proxy gets its SoundColumnInfo and ProxyState from the context returned by
 * BaseRealm.o.get() in realm$injectObjectContext. From then on, every getter and setter reads or
 * writes one column of the current row through those indexes. The static helpers build the
 * expected schema, create or update rows from a JSONObject or a JsonReader, and copy unmanaged
 * objects in, with copyOrUpdate handing off to update or copy. They also write rows straight
 * through native Table calls in insert and insertOrUpdate, and make unmanaged copies in
 * createDetachedCopy. Rows are found by id, a lookup result of -1 means no match, and the copy,
 * insert and detached-copy helpers take a cache map keyed by the source object so one source
 * object is handled once per pass.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.privilege.Sound;

import app.feed.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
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

import common.util.realm.helper.RealmUtils;

public class SoundRealmProxy extends Sound
        implements RealmObjectProxy, SoundRealmInterface {

    // Holds the internal class name of the Sound table
    public static final class ClassNames {
        public static final String CLASS_NAME = "Sound";
    }

    /**
     * Per-table column indexes, one long per Sound field, resolved by name against the "Sound"
     * object schema; getters, setters and the static helpers pass these to Row and Table calls, so
     * a field added to the schema needs an index here and a line in copy(ColumnInfo, ColumnInfo).
     */
    public static final class SoundColumnInfo extends ColumnInfo {
        public long idIndex;
        public long downloadUrlIndex;
        public long artistIndex;
        public long categoryIdIndex;
        public long nameIndex;
        public long orderIndex;
        public long usageTypeIndex;
        public long pathIndex;

        public SoundColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 8 matches the eight fields declared in createExpectedObjectSchemaInfo, and
            // each index below is looked up by the same name that schema uses.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Sound");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.downloadUrlIndex = this.a("downloadUrl", "downloadUrl", objectSchemaInfo);
            this.artistIndex = this.a("artist", "artist", objectSchemaInfo);
            this.categoryIdIndex = this.a("categoryId", "categoryId", objectSchemaInfo);
            this.nameIndex = this.a("name", "name", objectSchemaInfo);
            this.orderIndex = this.a("order", "order", objectSchemaInfo);
            this.usageTypeIndex = this.a("usageType", "usageType", objectSchemaInfo);
            this.pathIndex = this.a("path", "path", objectSchemaInfo);
        }

        /**
         * Builds a copy from another SoundColumnInfo: super takes the mutable flag, then copy(src,
         * this) fills all eight indexes, so src must be a SoundColumnInfo or the cast in copy
         * throws ClassCastException.
         */
        public SoundColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Hands back a fresh instance carrying the same indexes; this instance is not
            // modified.
            return new SoundColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException for a ColumnInfo of another table; an index
            // field left out of the assignments below would keep its default 0 in the copy.
            final SoundColumnInfo src = (SoundColumnInfo) rawSrc;
            final SoundColumnInfo dst = (SoundColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.downloadUrlIndex = src.downloadUrlIndex;
            dst.artistIndex = src.artistIndex;
            dst.categoryIdIndex = src.categoryIdIndex;
            dst.nameIndex = src.nameIndex;
            dst.orderIndex = src.orderIndex;
            dst.usageTypeIndex = src.usageTypeIndex;
            dst.pathIndex = src.pathIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields stay null until realm$injectObjectContext runs, and the getters and setters
     * dereference them without a check.
     */
    public SoundColumnInfo columnInfo;
    public ProxyState<Sound> proxyState;

    /**
     * The static helpers create proxies only after loading the BaseRealm.o context with a row
     * through objectContext.a(...), and they call objectContext.a() in a finally block once the
     * constructor returns.
     */
    public SoundRealmProxy() {
        proxyState.i();
    }

    @Override
    public void realm$injectObjectContext() {
        // An already bound proxy returns here, so a second call never replaces the row or column
        // info it got the first time.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        // The column info comes from the context's c() and is cast, so the context must have been
        // loaded with the Sound column info, as the helpers do with realm.J().a(Sound.class).
        this.columnInfo = (SoundColumnInfo) context.c();
        this.proxyState = new ProxyState<Sound>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$id() {
        // Every getter in this class calls proxyState.c().B() before reading from the row in
        // proxyState.d(); the string getters read with n(index).
        proxyState.c().B();
        return proxyState.d().n(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // The primary key may only be set while the object is being built
        if (!proxyState.f()) {
            throw RealmUtils.a(proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$downloadUrl() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.downloadUrlIndex);
    }

    @Override
    public void realmSet$downloadUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.downloadUrlIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.downloadUrlIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.downloadUrlIndex);
                return;
            }
            proxyState.d().a(columnInfo.downloadUrlIndex, value);
        }
    }

    @Override
    public String realmGet$artist() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.artistIndex);
    }

    @Override
    public void realmSet$artist(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.artistIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.artistIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.artistIndex);
                return;
            }
            proxyState.d().a(columnInfo.artistIndex, value);
        }
    }

    @Override
    public String realmGet$categoryId() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.categoryIdIndex);
    }

    @Override
    public void realmSet$categoryId(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.categoryIdIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.categoryIdIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.categoryIdIndex);
                return;
            }
            proxyState.d().a(columnInfo.categoryIdIndex, value);
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.nameIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.nameIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.nameIndex);
                return;
            }
            proxyState.d().a(columnInfo.nameIndex, value);
        }
    }

    @Override
    public int realmGet$order() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.orderIndex);
    }

    @Override
    public void realmSet$order(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.d();
            row.a().b(columnInfo.orderIndex, row.h(), value, true);
        } else {
            proxyState.c().B();
            proxyState.d().b(columnInfo.orderIndex, value);
        }
    }

    @Override
    public String realmGet$usageType() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.usageTypeIndex);
    }

    @Override
    public void realmSet$usageType(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.usageTypeIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.usageTypeIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.usageTypeIndex);
                return;
            }
            proxyState.d().a(columnInfo.usageTypeIndex, value);
        }
    }

    @Override
    public String realmGet$path() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.pathIndex);
    }

    @Override
    public void realmSet$path(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = this.proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.pathIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.pathIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.pathIndex);
                return;
            }
            proxyState.d().a(columnInfo.pathIndex, value);
        }
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder gets the table name, the field count 8 and a 0; the field calls below must
        // stay in step with SoundColumnInfo, which resolves the same eight names.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Sound", 8, 0);
        // id is the only field given true for the first two flags, and order is the only one given
        // true for the last. Elsewhere id is used as the primary key, and both JSON loaders refuse
        // a null order.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("downloadUrl", RealmFieldType.STRING, false, false, false);
        builder.a("artist", RealmFieldType.STRING, false, false, false);
        builder.a("categoryId", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("order", RealmFieldType.INTEGER, false, false, true);
        builder.a("usageType", RealmFieldType.STRING, false, false, false);
        builder.a("path", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the instance built at class load rather than a new one, so every caller shares
        // it.
        return expectedObjectSchemaInfo;
    }

    public static SoundColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // A new SoundColumnInfo is built on each call, resolving its indexes from the schemaInfo
        // passed in.
        return new SoundColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        // Must equal ClassNames.CLASS_NAME and the name given to the schema builder and to
        // SoundColumnInfo's schema lookup; all of them read "Sound".
        return "Sound";
    }

    /**
     * With update set, the row whose id matches json's id is reused: a null id is looked up with
     * table.d, a string id with table.b, and -1 means no such row. A new object is made through
     * realm.a only when no row was reused, and that path needs an "id" key. Each remaining field
     * is written only when its key is present, so absent keys leave a reused row's columns as they
     * were.
     */
    public static Sound createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Always empty here; it is passed to realm.a when a new object is made.
        final List<String> excludeFields = Collections.<String> emptyList();
        Sound obj = null;
        if (update) {
            Table table = realm.c(Sound.class);
            long pkColumnIndex = ((SoundColumnInfo) realm.J().a(Sound.class)).idIndex;
            long rowIndex;
            // org.json's isNull is also true for a missing key, so a JSON object without "id" is
            // looked up here the same way as one with an explicit null id.
            if (json.isNull("id")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                // The proxy is created while the context holds this row and Sound's column info,
                // and the finally block calls objectContext.a() even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(Sound.class), false, Collections.<String> emptyList());
                    obj = new SoundRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Reached with update off, or with update on when no row matched; has("id") tells a
            // missing key, which is rejected, from an explicit null, which is passed to realm.a as
            // a null key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (SoundRealmProxy) realm.a(Sound.class, null, true, excludeFields);
                } else {
                    obj = (SoundRealmProxy) realm.a(Sound.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        if (json.has("downloadUrl")) {
            // Each field check needs has() first, because isNull alone cannot tell a missing key,
            // which must leave the column alone, from a JSON null, which passes null to the
            // setter.
            if (json.isNull("downloadUrl")) {
                ((SoundRealmInterface) obj).realmSet$downloadUrl(null);
            } else {
                ((SoundRealmInterface) obj).realmSet$downloadUrl((String) json.getString("downloadUrl"));
            }
        }
        if (json.has("artist")) {
            if (json.isNull("artist")) {
                ((SoundRealmInterface) obj).realmSet$artist(null);
            } else {
                ((SoundRealmInterface) obj).realmSet$artist((String) json.getString("artist"));
            }
        }
        if (json.has("categoryId")) {
            if (json.isNull("categoryId")) {
                ((SoundRealmInterface) obj).realmSet$categoryId(null);
            } else {
                ((SoundRealmInterface) obj).realmSet$categoryId((String) json.getString("categoryId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((SoundRealmInterface) obj).realmSet$name(null);
            } else {
                ((SoundRealmInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("order")) {
            // order is the one field with no null path; when an explicit null throws here, the
            // object and the fields before it have already been written.
            if (json.isNull("order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
            } else {
                ((SoundRealmInterface) obj).realmSet$order((int) json.getInt("order"));
            }
        }
        if (json.has("usageType")) {
            if (json.isNull("usageType")) {
                ((SoundRealmInterface) obj).realmSet$usageType(null);
            } else {
                ((SoundRealmInterface) obj).realmSet$usageType((String) json.getString("usageType"));
            }
        }
        if (json.has("path")) {
            if (json.isNull("path")) {
                ((SoundRealmInterface) obj).realmSet$path(null);
            } else {
                ((SoundRealmInterface) obj).realmSet$path((String) json.getString("path"));
            }
        }
        // The result is the managed object, whether it was reused from an existing row or newly
        // made.
        return obj;
    }

    /**
     * Reads one JSON object into a new unmanaged Sound through Sound's own setters, then hands it
     * to realm.b once the whole object has been read. Keys may come in any order, and a key
     * repeated in the stream sets its field again, so the last value wins. The id check runs after
     * endObject, so a stream without "id" is read to its end before IllegalArgumentException is
     * thrown.
     */
    @TargetApi(11)
    public static Sound createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        Sound obj = new Sound();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek is checked first because nextString throws on a JSON null; a null is
                // consumed with skipValue and the field set to null, and an id given as null still
                // counts as present.
                if (reader.peek() != JsonToken.NULL) {
                    ((SoundRealmInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((SoundRealmInterface) obj).realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("downloadUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((SoundRealmInterface) obj).realmSet$downloadUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((SoundRealmInterface) obj).realmSet$downloadUrl(null);
                }
            } else if (name.equals("artist")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((SoundRealmInterface) obj).realmSet$artist((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((SoundRealmInterface) obj).realmSet$artist(null);
                }
            } else if (name.equals("categoryId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((SoundRealmInterface) obj).realmSet$categoryId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((SoundRealmInterface) obj).realmSet$categoryId(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((SoundRealmInterface) obj).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((SoundRealmInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("order")) {
                // A null order is refused: the exception built by RealmUtils.a(reader, ...) is
                // thrown before the null token is consumed.
                if (reader.peek() != JsonToken.NULL) {
                    ((SoundRealmInterface) obj).realmSet$order((int) reader.nextInt());
                } else {
                    throw RealmUtils.a(reader, "Trying to set non-nullable field 'order' to null.");
                }
            } else if (name.equals("usageType")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((SoundRealmInterface) obj).realmSet$usageType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((SoundRealmInterface) obj).realmSet$usageType(null);
                }
            } else if (name.equals("path")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((SoundRealmInterface) obj).realmSet$path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((SoundRealmInterface) obj).realmSet$path(null);
                }
            } else {
                // Unknown names are skipped whole, nested objects and arrays included, so extra
                // keys do not stop the read.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.b(obj);
    }

    /**
     * Returns a Sound that belongs to realm for the given object. A bound proxy whose realm has
     * the same a and the same I() as realm comes back unchanged, and one whose a differs throws
     * IllegalArgumentException. Otherwise the cache is consulted. With update set, the id is
     * looked up so that an existing row is refreshed by update, and a miss falls through to copy.
     */
    public static Sound copyOrUpdate(Realm realm, Sound object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().c() != null) {
                BaseRealm realm$realm = objectProxy.realmGet$proxyState().c();
                if (realm$realm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$realm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        // A cache hit returns the object made earlier in the same pass, so an object reached twice
        // yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Sound) cachedRealmObject;
        } else {
            Sound realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.c(Sound.class);
                long pkColumnIndex = ((SoundColumnInfo) realm.J().a(Sound.class)).idIndex;
                long rowIndex;
                String value = ((SoundRealmInterface) object).realmGet$id();
                if (value == null) {
                    rowIndex = table.d(pkColumnIndex);
                } else {
                    rowIndex = table.b(pkColumnIndex, value);
                }
                // No row has this id, so canUpdate drops to false and copy makes a new row; copy
                // is still passed the caller's update flag.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.a(realm, table.i(rowIndex), realm.J().a(Sound.class), false, Collections.<String> emptyList());
                        realmObject = new SoundRealmProxy();
                        // Cached before update copies the fields, as copy also caches before it
                        // writes.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Makes a new row keyed by newObject's id through realm.a, then copies the seven other fields
     * in through the proxy setters; the id is not set again because it went in with the row.
     */
    public static Sound copy(Realm realm, Sound newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Sound) cachedRealmObject;
        } else {
            // Default values are rejected for the new managed object.
            Sound realmObject = realm.a(Sound.class, ((SoundRealmInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Cached before the field copies, so a later lookup for newObject in the same pass
            // gets this object.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((SoundRealmInterface) realmObject).realmSet$downloadUrl(((SoundRealmInterface) newObject).realmGet$downloadUrl());
            ((SoundRealmInterface) realmObject).realmSet$artist(((SoundRealmInterface) newObject).realmGet$artist());
            ((SoundRealmInterface) realmObject).realmSet$categoryId(((SoundRealmInterface) newObject).realmGet$categoryId());
            ((SoundRealmInterface) realmObject).realmSet$name(((SoundRealmInterface) newObject).realmGet$name());
            ((SoundRealmInterface) realmObject).realmSet$order(((SoundRealmInterface) newObject).realmGet$order());
            ((SoundRealmInterface) realmObject).realmSet$usageType(((SoundRealmInterface) newObject).realmGet$usageType());
            ((SoundRealmInterface) realmObject).realmSet$path(((SoundRealmInterface) newObject).realmGet$path());
            return realmObject;
        }
    }

    /**
     * Writes one object through native Table calls and returns its row index. An object already
     * managed by this realm, where RealmUtils.a of it equals realm.I(), returns RealmUtils.b of it
     * with no writes. Otherwise the row is found by id, or created with the id when the lookup
     * gives -1; when a row is found, Table.a is called with the id before the fields are written.
     */
    public static long insert(Realm realm, Sound object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().c() != null && RealmUtils.a((RealmObjectProxy) object).equals(realm.I())) {
            return RealmUtils.b((RealmObjectProxy) object);
        }
        Table table = realm.c(Sound.class);
        long tableNativePtr = table.getNativePtr();
        SoundColumnInfo columnInfo = (SoundColumnInfo) realm.J().a(Sound.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((SoundRealmInterface) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.a((Object) primaryKeyValue);
        }
        // The row index is cached, keyed by the source object, before any field is written.
        cache.put(object, rowIndex);
        // Only non-null strings are written here, so a null field sends no write to its column;
        // insertOrUpdate writes null instead.
        String realmGet$downloadUrl = ((SoundRealmInterface) object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        }
        String realmGet$artist = ((SoundRealmInterface) object).realmGet$artist();
        if (realmGet$artist != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artistIndex, rowIndex, realmGet$artist, false);
        }
        String realmGet$categoryId = ((SoundRealmInterface) object).realmGet$categoryId();
        if (realmGet$categoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
        }
        String realmGet$name = ((SoundRealmInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        // order has no null case and is written every time.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((SoundRealmInterface) object).realmGet$order(), false);
        String realmGet$usageType = ((SoundRealmInterface) object).realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
        }
        String realmGet$path = ((SoundRealmInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that looks up the table, native pointer and column info once for the
     * whole iterator. An object already in the cache is skipped, so a repeat in the iterator is
     * written once. An object already managed by this realm is cached with proxyState.d().h() and
     * not written. Each element is cast to Sound, so a non-Sound element throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(Sound.class);
        long tableNativePtr = table.getNativePtr();
        SoundColumnInfo columnInfo = (SoundColumnInfo) realm.J().a(Sound.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (Sound) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().c() != null && RealmUtils.a((RealmObjectProxy) object).equals(realm.I())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().d().h());
                    continue;
                }
                String primaryKeyValue = ((SoundRealmInterface) object).realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // As in the single-object insert, a found row makes Table.a be called with the
                    // id.
                    Table.a((Object) primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Per object, the writes match the single-object insert: null strings are skipped
                // and order is always written.
                String realmGet$downloadUrl = ((SoundRealmInterface) object).realmGet$downloadUrl();
                if (realmGet$downloadUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
                }
                String realmGet$artist = ((SoundRealmInterface) object).realmGet$artist();
                if (realmGet$artist != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.artistIndex, rowIndex, realmGet$artist, false);
                }
                String realmGet$categoryId = ((SoundRealmInterface) object).realmGet$categoryId();
                if (realmGet$categoryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
                }
                String realmGet$name = ((SoundRealmInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((SoundRealmInterface) object).realmGet$order(), false);
                String realmGet$usageType = ((SoundRealmInterface) object).realmGet$usageType();
                if (realmGet$usageType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
                }
                String realmGet$path = ((SoundRealmInterface) object).realmGet$path();
                if (realmGet$path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
                }
            }
        }
    }

    /**
     * Same lookup, early return and row creation as insert, except that a found row gets no
     * Table.a call and every column is written, with a null string going to nativeSetNull. For
     * example, an object whose artist is null, saved over a row whose artist is "X", leaves that
     * row's artist null.
     */
    public static long insertOrUpdate(Realm realm, Sound object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().c() != null && RealmUtils.a((RealmObjectProxy) object).equals(realm.I())) {
            return RealmUtils.b((RealmObjectProxy) object);
        }
        Table table = realm.c(Sound.class);
        long tableNativePtr = table.getNativePtr();
        SoundColumnInfo columnInfo = (SoundColumnInfo) realm.J().a(Sound.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((SoundRealmInterface) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$downloadUrl = ((SoundRealmInterface) object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
        }
        String realmGet$artist = ((SoundRealmInterface) object).realmGet$artist();
        if (realmGet$artist != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artistIndex, rowIndex, realmGet$artist, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.artistIndex, rowIndex, false);
        }
        String realmGet$categoryId = ((SoundRealmInterface) object).realmGet$categoryId();
        if (realmGet$categoryId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, false);
        }
        String realmGet$name = ((SoundRealmInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((SoundRealmInterface) object).realmGet$order(), false);
        String realmGet$usageType = ((SoundRealmInterface) object).realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
        }
        String realmGet$path = ((SoundRealmInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch insertOrUpdate with one table lookup for all objects. Cache hits are skipped, and
     * objects already managed by this realm are cached with proxyState.d().h(). The rest are found
     * or created by id and have all eight columns written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(Sound.class);
        long tableNativePtr = table.getNativePtr();
        SoundColumnInfo columnInfo = (SoundColumnInfo) realm.J().a(Sound.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (Sound) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().c() != null && RealmUtils.a((RealmObjectProxy) object).equals(realm.I())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().d().h());
                    continue;
                }
                String primaryKeyValue = ((SoundRealmInterface) object).realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A found row is reused as is, with no Table.a call, and is then overwritten field
                // by field.
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$downloadUrl = ((SoundRealmInterface) object).realmGet$downloadUrl();
                if (realmGet$downloadUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
                }
                String realmGet$artist = ((SoundRealmInterface) object).realmGet$artist();
                if (realmGet$artist != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.artistIndex, rowIndex, realmGet$artist, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.artistIndex, rowIndex, false);
                }
                String realmGet$categoryId = ((SoundRealmInterface) object).realmGet$categoryId();
                if (realmGet$categoryId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, realmGet$categoryId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, false);
                }
                String realmGet$name = ((SoundRealmInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderIndex, rowIndex, ((SoundRealmInterface) object).realmGet$order(), false);
                String realmGet$usageType = ((SoundRealmInterface) object).realmGet$usageType();
                if (realmGet$usageType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
                }
                String realmGet$path = ((SoundRealmInterface) object).realmGet$path();
                if (realmGet$path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns an unmanaged Sound holding realmObject's current values, or null when realmObject is
     * null or currentDepth is past maxDepth. The cache maps each source to a CacheData built from
     * the depth and the copy, so one source yields one copy across the recursion.
     */
    public static Sound createDetachedCopy(Sound realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Sound unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Sound();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Sound)cachedObject.b;
            } else {
                unmanagedObject = (Sound)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ((SoundRealmInterface) unmanagedObject).realmSet$id(((SoundRealmInterface) realmObject).realmGet$id());
        ((SoundRealmInterface) unmanagedObject).realmSet$downloadUrl(((SoundRealmInterface) realmObject).realmGet$downloadUrl());
        ((SoundRealmInterface) unmanagedObject).realmSet$artist(((SoundRealmInterface) realmObject).realmGet$artist());
        ((SoundRealmInterface) unmanagedObject).realmSet$categoryId(((SoundRealmInterface) realmObject).realmGet$categoryId());
        ((SoundRealmInterface) unmanagedObject).realmSet$name(((SoundRealmInterface) realmObject).realmGet$name());
        ((SoundRealmInterface) unmanagedObject).realmSet$order(((SoundRealmInterface) realmObject).realmGet$order());
        ((SoundRealmInterface) unmanagedObject).realmSet$usageType(((SoundRealmInterface) realmObject).realmGet$usageType());
        ((SoundRealmInterface) unmanagedObject).realmSet$path(((SoundRealmInterface) realmObject).realmGet$path());
        // All eight fields, id included, were copied above, since the result is unmanaged and no
        // row supplies the id.
        return unmanagedObject;
    }

    /**
     * Copies the seven non-id fields of newObject onto the managed realmObject through its proxy
     * setters, so null strings take the null-writing path and the row's id stays as it was; the
     * object returned is realmObject itself.
     */
    public static Sound update(Realm realm, Sound realmObject, Sound newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((SoundRealmInterface) realmObject).realmSet$downloadUrl(((SoundRealmInterface) newObject).realmGet$downloadUrl());
        ((SoundRealmInterface) realmObject).realmSet$artist(((SoundRealmInterface) newObject).realmGet$artist());
        ((SoundRealmInterface) realmObject).realmSet$categoryId(((SoundRealmInterface) newObject).realmGet$categoryId());
        ((SoundRealmInterface) realmObject).realmSet$name(((SoundRealmInterface) newObject).realmGet$name());
        ((SoundRealmInterface) realmObject).realmSet$order(((SoundRealmInterface) newObject).realmGet$order());
        ((SoundRealmInterface) realmObject).realmSet$usageType(((SoundRealmInterface) newObject).realmGet$usageType());
        ((SoundRealmInterface) realmObject).realmSet$path(((SoundRealmInterface) newObject).realmGet$path());
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmUtils.b("Sound = proxy[", "{id:");
        RealmUtils.a(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{downloadUrl:");
        RealmUtils.a(stringBuilder, realmGet$downloadUrl() != null ? realmGet$downloadUrl() : "null", "}", ",", "{artist:");
        RealmUtils.a(stringBuilder, realmGet$artist() != null ? realmGet$artist() : "null", "}", ",", "{categoryId:");
        RealmUtils.a(stringBuilder, realmGet$categoryId() != null ? realmGet$categoryId() : "null", "}", ",", "{name:");
        RealmUtils.a(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usageType:");
        RealmUtils.a(stringBuilder, realmGet$usageType() != null ? realmGet$usageType() : "null", "}", ",", "{path:");
        return RealmUtils.a(stringBuilder, realmGet$path() != null ? realmGet$path() : "null", "}", "]");
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = RealmUtils.a(proxyState);
        long rowIndex = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by xoring its high half onto its low half: 5
        // stays 5, and 4294967299 (2^32 + 3) gives 3 ^ 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact class test means a plain Sound, or any subclass of this proxy, is never equal
        // to it, even with the same field values.
        if (o.getClass() != SoundRealmProxy.class) return false;

        SoundRealmProxy aSound = (SoundRealmProxy)o;

        final String path = proxyState.c().I();
        final String otherPath = aSound.proxyState.c().I();
        // Null-safe comparison: two null strings count as equal, while a null against a non-null
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        final String tableName = RealmUtils.a(proxyState);
        final String otherTableName = RealmUtils.a(aSound.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().h() != aSound.proxyState.d().h()) return false;

        return true;
    }
}
