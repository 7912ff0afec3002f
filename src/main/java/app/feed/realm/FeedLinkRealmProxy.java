/*
 * Maps FeedLink objects to rows of the Realm table named FeedLink and back. FeedLinkColumnInfo
 * holds the column index of each of the eight fields, and every getter and setter on a proxy reads
 * or writes its row through proxyState using those indexes. The static methods move data in from a
 * JSONObject, from a streaming JsonReader, or from plain FeedLink objects by copy, update or
 * direct native insert, and createDetachedCopy moves data out into a plain FeedLink. managedId is
 * the primary key: each write path looks a row up by it first, and the proxy setter does not let
 * it change after creation. The schema builder, the column lookups, getTableName and
 * ClassNameHolder all use the name FeedLink and must stay in agreement.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.feed.FeedLink;

import app.common.util.helper.RealmUtils;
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

/**
 * Extends FeedLink so a proxy can stand wherever a FeedLink is expected, and implements
 * FeedLinkRealmProxyInterface, whose realmGet$/realmSet$ methods the static helpers call after
 * casting either a proxy or a plain FeedLink to that interface.
 */
public class FeedLinkRealmProxy extends FeedLink
    implements RealmObjectProxy, FeedLinkRealmProxyInterface {

    /**
     * Caches the column index of each FeedLink field so accessors can address columns by number.
     * Instances are built either from a schema or by copying another instance through a(boolean).
     */
    public static final class FeedLinkColumnInfo extends ColumnInfo {
        /**
         * One index per persisted field, in the same order as the schema builder. The copy method
         * a(ColumnInfo, ColumnInfo) must list every one of them, or a copied instance keeps the
         * Java default 0 for the missing index and addresses the wrong column.
         */
        public long feedTypeIndex;
        public long spanIndex;
        public long managedIdIndex;
        public long imageUrlIndex;
        public long videoUrlIndex;
        public long uriIndex;
        public long widthIndex;
        public long heightIndex;

        /**
         * The 8 passed to super equals the number of index fields below. Each index is taken from
         * this.a, called with the column name twice and with the object schema fetched from
         * schemaInfo by the name FeedLink.
         */
        public FeedLinkColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FeedLink");
            this.feedTypeIndex = this.a("feedType", "feedType", objectSchemaInfo);
            this.spanIndex = this.a("span", "span", objectSchemaInfo);
            this.managedIdIndex = this.a("managedId", "managedId", objectSchemaInfo);
            this.imageUrlIndex = this.a("imageUrl", "imageUrl", objectSchemaInfo);
            this.videoUrlIndex = this.a("videoUrl", "videoUrl", objectSchemaInfo);
            this.uriIndex = this.a("uri", "uri", objectSchemaInfo);
            this.widthIndex = this.a("width", "width", objectSchemaInfo);
            this.heightIndex = this.a("height", "height", objectSchemaInfo);
        }

        /**
         * Copy constructor: after the superclass copy, a(src, this) copies all eight indexes, so
         * the new instance addresses the same columns as src.
         */
        public FeedLinkColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Returns a fresh copy made by the copy constructor, passing the mutable flag on
         * unchanged.
         */
        @Override
        public final ColumnInfo a(boolean mutable) {
            return new FeedLinkColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast before anything is copied, so any other ColumnInfo subtype fails
         * with ClassCastException and leaves dst untouched.
         */
        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FeedLinkColumnInfo src = (FeedLinkColumnInfo) rawSrc;
            final FeedLinkColumnInfo dst = (FeedLinkColumnInfo) rawDst;
            dst.feedTypeIndex = src.feedTypeIndex;
            dst.spanIndex = src.spanIndex;
            dst.managedIdIndex = src.managedIdIndex;
            dst.imageUrlIndex = src.imageUrlIndex;
            dst.videoUrlIndex = src.videoUrlIndex;
            dst.uriIndex = src.uriIndex;
            dst.widthIndex = src.widthIndex;
            dst.heightIndex = src.heightIndex;
        }
    }

    /**
     * Holds the class name as a compile-time constant; it equals getTableName() and the name
     * handed to the schema builder.
     */
    public static final class ClassNameHolder {
        public static final String INTERNAL_NAME = "FeedLink";
    }

    /**
     * Built once when the class is initialised and handed out as the same instance by
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields are assigned together by l() from the object context; l() leaves them alone once
     * proxyState is non-null.
     */
    public FeedLinkColumnInfo columnInfo;
    public ProxyState<FeedLink> proxyState;

    public FeedLinkRealmProxy() {
        proxyState.i();
    }

    /**
     * Attaches this proxy to the data held by the object context from BaseRealm.o: the column info
     * comes from context.c(), and a new ProxyState is filled from context.e(), f(), b() and d().
     * The early return means a repeat call changes nothing. createOrUpdateUsingJsonObject and
     * copyOrUpdate fill that context before constructing a proxy and reset it in a finally block.
     */
    @Override
    public void l() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        this.columnInfo = (FeedLinkColumnInfo) context.c();
        this.proxyState = new ProxyState<FeedLink>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Exposes the proxy state; copyOrUpdate and the insert methods reach o().c() and o().d() of
     * other objects through this method.
     */
    @Override
    public ProxyState<?> o() {
        return proxyState;
    }

    /**
     * Runs proxyState.c().B() before the read, the same step each setter takes outside its f()
     * branch, then reads the string column at feedTypeIndex from the row returned by
     * proxyState.d().
     */
    @Override
    public String realmGet$feedType() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.feedTypeIndex);
    }

    /**
     * Two write paths. When proxyState.f() is true the value goes through the row's a() with the
     * row position h() and a trailing true, and nothing is written at all if proxyState.a() is
     * false. Otherwise the c().B() step runs first and the row from d() is written directly. In
     * both paths a null value takes its own call instead of the string one.
     */
    @Override
    public void realmSet$feedType(String value) {
        if (proxyState.f()) {
            // With a false proxyState.a() the value is dropped without any error reaching the
            // caller.
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.feedTypeIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.feedTypeIndex, row.h(), value, true);
            return;
        }
        // Same step that opens every getter; it precedes the direct write so both reads and writes
        // pass through it.
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.feedTypeIndex);
        } else {
            proxyState.d().a(columnInfo.feedTypeIndex, value);
        }
    }

    /**
     * The column is read as a long and narrowed by the (int) cast, so a stored 4294967297 would
     * read back as 1. Values written through realmSet$span come from an int and round-trip
     * unchanged.
     */
    @Override
    public int realmGet$span() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.spanIndex);
    }

    /**
     * Same two paths as the string setters but with no null case, since an int cannot be null;
     * both JSON readers reject a null span before reaching this method.
     */
    @Override
    public void realmSet$span(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().b(columnInfo.spanIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        proxyState.d().b(columnInfo.spanIndex, value);
    }

    /**
     * Reads the primary-key column; copy, copyOrUpdate and the insert methods take this value to
     * find or create the row they write.
     */
    @Override
    public String realmGet$managedId() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.managedIdIndex);
    }

    /**
     * The key is fixed once the row exists: in the f() branch the value is ignored, and otherwise
     * RealmUtils.createException builds the exception thrown with the message below. copy and
     * update therefore leave managedId out and rely on realm.a having set it at creation.
     */
    @Override
    public void realmSet$managedId(String value) {
        if (proxyState.f()) {
            // Primary Key
            return;
        }
        throw RealmUtils.createException(proxyState,
                "Primary key field 'managedId' cannot be changed after object was created.");
    }

    /**
     * Same read pattern as realmGet$feedType, on imageUrlIndex.
     */
    @Override
    public String realmGet$imageUrl() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.imageUrlIndex);
    }

    /**
     * Mirrors realmSet$feedType with only the column index changed; a change to the path logic of
     * one string setter should be made in all four.
     */
    @Override
    public void realmSet$imageUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.imageUrlIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.imageUrlIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.imageUrlIndex);
        } else {
            proxyState.d().a(columnInfo.imageUrlIndex, value);
        }
    }

    /**
     * Same read pattern as the other string getters, on videoUrlIndex.
     */
    @Override
    public String realmGet$videoUrl() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.videoUrlIndex);
    }

    /**
     * Mirrors realmSet$feedType on videoUrlIndex, including the separate null call in both paths.
     */
    @Override
    public void realmSet$videoUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.videoUrlIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.videoUrlIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.videoUrlIndex);
        } else {
            proxyState.d().a(columnInfo.videoUrlIndex, value);
        }
    }

    /**
     * Same read pattern as the other string getters, on uriIndex.
     */
    @Override
    public String realmGet$uri() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.uriIndex);
    }

    /**
     * Mirrors realmSet$feedType on uriIndex.
     */
    @Override
    public void realmSet$uri(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.uriIndex, row.h(), true);
                return;
            }
            row.a().a(columnInfo.uriIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.uriIndex);
        } else {
            proxyState.d().a(columnInfo.uriIndex, value);
        }
    }

    /**
     * Narrowed from the stored long exactly as in realmGet$span.
     */
    @Override
    public int realmGet$width() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.widthIndex);
    }

    /**
     * Same structure as realmSet$span, on widthIndex; the JSON readers reject a null width before
     * calling it.
     */
    @Override
    public void realmSet$width(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().b(columnInfo.widthIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        proxyState.d().b(columnInfo.widthIndex, value);
    }

    /**
     * Narrowed from the stored long exactly as in realmGet$span.
     */
    @Override
    public int realmGet$height() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.heightIndex);
    }

    /**
     * Same structure as realmSet$span, on heightIndex.
     */
    @Override
    public void realmSet$height(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().b(columnInfo.heightIndex, row.h(), value, true);
            return;
        }
        proxyState.c().B();
        proxyState.d().b(columnInfo.heightIndex, value);
    }

    /**
     * Returns the same name as ClassNameHolder.INTERNAL_NAME and the schema builder; renaming one
     * without the others would make them disagree.
     */
    @SuppressWarnings("all")
    public static String getTableName() {
        return "FeedLink";
    }

    /**
     * Declares eight columns under the same names FeedLinkColumnInfo looks up, and the 8 given to
     * the builder matches that count. Of the three flags after each type, managedId alone has the
     * first two set, matching its role as primary key, and only the three INTEGER columns have the
     * last one set, matching the JSON paths that reject null for span, width and height.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FeedLink", 8, 0);
        builder.a("feedType", RealmFieldType.STRING, false, false, false);
        builder.a("span", RealmFieldType.INTEGER, false, false, true);
        builder.a("managedId", RealmFieldType.STRING, true, true, false);
        builder.a("imageUrl", RealmFieldType.STRING, false, false, false);
        builder.a("videoUrl", RealmFieldType.STRING, false, false, false);
        builder.a("uri", RealmFieldType.STRING, false, false, false);
        builder.a("width", RealmFieldType.INTEGER, false, false, true);
        builder.a("height", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    /**
     * Returns the shared instance built at class initialisation rather than a new schema on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Delegates to the schema-reading constructor of FeedLinkColumnInfo.
     */
    public static FeedLinkColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FeedLinkColumnInfo(schemaInfo);
    }

    /**
     * With update set, first tries to reuse the row whose managedId matches the JSON; otherwise,
     * or when no such row exists, creates a new object with that key through realm.a. Each other
     * field is then set only when its key is present: an absent key leaves the field untouched, a
     * JSON null is passed as null to a string setter, and a JSON null for span, width or height
     * throws IllegalArgumentException.
     */
    public static FeedLink createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        FeedLink obj = null;
        if (update) {
            final Table table = realm.c(FeedLink.class);
            final long pkColumnIndex = ((FeedLinkColumnInfo) realm.J().a(FeedLink.class)).managedIdIndex;
            long rowIndex;
            // org.json's isNull is true both for a JSON null and for a missing key, so with update
            // set a JSON without managedId still looks a row up through table.d instead of
            // failing; the missing key is only rejected further down, once no row was found.
            if (json.isNull("managedId")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("managedId"));
            }
            // A result of -1 means no row matched; obj stays null and the create branch below
            // runs.
            if (rowIndex != -1L) {
                // The context is filled with the found row before the proxy is constructed and
                // reset in finally, so this row is not left in the context for later proxy
                // creation, even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(FeedLink.class), false, Collections.<String> emptyList());
                    obj = new FeedLinkRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no row matched. Example: update true, JSON
        // {"managedId":"a1"} and no row keyed a1: rowIndex is -1, obj stays null, and a new object
        // keyed a1 is created here.
        if (obj == null) {
            if (!json.has("managedId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
            }
            if (json.isNull("managedId")) {
                // A JSON null key creates the object with a null primary key instead of failing.
                obj = (FeedLinkRealmProxy) realm.a(FeedLink.class, null, true, excludeFields);
            } else {
                obj = (FeedLinkRealmProxy) realm.a(FeedLink.class, json.getString("managedId"), true, excludeFields);
            }
        }
        // A JSON that carries only managedId leaves every other column as realm.a created it.
        if (json.has("feedType")) {
            if (json.isNull("feedType")) {
                ((FeedLinkRealmProxyInterface) obj).realmSet$feedType(null);
            } else {
                ((FeedLinkRealmProxyInterface) obj).realmSet$feedType((String) json.getString("feedType"));
            }
        }
        // An explicit null is rejected for the int columns; fields set before the throw have
        // already been written to obj, which was found or created above.
        if (json.has("span")) {
            if (json.isNull("span")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'span' to null.");
            } else {
                ((FeedLinkRealmProxyInterface) obj).realmSet$span((int) json.getInt("span"));
            }
        }
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                ((FeedLinkRealmProxyInterface) obj).realmSet$imageUrl(null);
            } else {
                ((FeedLinkRealmProxyInterface) obj).realmSet$imageUrl((String) json.getString("imageUrl"));
            }
        }
        if (json.has("videoUrl")) {
            if (json.isNull("videoUrl")) {
                ((FeedLinkRealmProxyInterface) obj).realmSet$videoUrl(null);
            } else {
                ((FeedLinkRealmProxyInterface) obj).realmSet$videoUrl((String) json.getString("videoUrl"));
            }
        }
        if (json.has("uri")) {
            if (json.isNull("uri")) {
                ((FeedLinkRealmProxyInterface) obj).realmSet$uri(null);
            } else {
                ((FeedLinkRealmProxyInterface) obj).realmSet$uri((String) json.getString("uri"));
            }
        }
        // org.json's getInt also accepts numeric strings, so "width":"640" stores 640, while a
        // non-numeric string throws JSONException.
        if (json.has("width")) {
            if (json.isNull("width")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'width' to null.");
            } else {
                ((FeedLinkRealmProxyInterface) obj).realmSet$width((int) json.getInt("width"));
            }
        }
        if (json.has("height")) {
            if (json.isNull("height")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'height' to null.");
            } else {
                ((FeedLinkRealmProxyInterface) obj).realmSet$height((int) json.getInt("height"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain FeedLink, then passes it to realm.b and
     * returns that result. Unlike the JSONObject path it does not look up an existing row, and the
     * primary-key check runs only after the whole object has been read. android.util.JsonReader
     * first appeared in API 11, which the annotation records.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static FeedLink createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain FeedLink, so realmSet$managedId below is the FeedLink method, not this class's
        // version that rejects key changes.
        FeedLink obj = new FeedLink();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("feedType")) {
                // A JSON null must still be consumed with skipValue, or the next nextName call
                // would meet the null value instead of a name and fail.
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedLinkRealmProxyInterface) obj).realmSet$feedType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedLinkRealmProxyInterface) obj).realmSet$feedType(null);
                }
            } else if (name.equals("span")) {
                // peek() is checked before nextInt so a null fails with the createException
                // message rather than the reader's own error.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.createException(reader, "Trying to set non-nullable field 'span' to null.");
                }
                ((FeedLinkRealmProxyInterface) obj).realmSet$span((int) reader.nextInt());
            } else if (name.equals("managedId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedLinkRealmProxyInterface) obj).realmSet$managedId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedLinkRealmProxyInterface) obj).realmSet$managedId(null);
                }
                // Set for an explicit null key too: only a key absent from the stream fails the
                // check after endObject.
                jsonHasPrimaryKey = true;
            } else if (name.equals("imageUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedLinkRealmProxyInterface) obj).realmSet$imageUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedLinkRealmProxyInterface) obj).realmSet$imageUrl(null);
                }
            } else if (name.equals("videoUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedLinkRealmProxyInterface) obj).realmSet$videoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedLinkRealmProxyInterface) obj).realmSet$videoUrl(null);
                }
            } else if (name.equals("uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FeedLinkRealmProxyInterface) obj).realmSet$uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FeedLinkRealmProxyInterface) obj).realmSet$uri(null);
                }
            } else if (name.equals("width")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.createException(reader, "Trying to set non-nullable field 'width' to null.");
                }
                ((FeedLinkRealmProxyInterface) obj).realmSet$width((int) reader.nextInt());
            } else if (name.equals("height")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.createException(reader, "Trying to set non-nullable field 'height' to null.");
                }
                ((FeedLinkRealmProxyInterface) obj).realmSet$height((int) reader.nextInt());
            } else {
                // Unknown names are skipped with their whole value, nested objects and arrays
                // included, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
        }
        return realm.b(obj);
    }

    /**
     * Returns a FeedLink held by this realm for object. A proxy whose o().c() is non-null is
     * checked first: a differing a field on the two realms throws, and an equal I() value returns
     * object itself with nothing copied. Otherwise the cache is consulted, and with update set a
     * row holding the same managedId is reused through update(); without update, or with no match,
     * copy() creates a new row.
     */
    public static FeedLink copyOrUpdate(Realm realm, FeedLink object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.o().c() != null) {
                final BaseRealm otherRealm = proxy.o().c();
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        // The cache maps each source object to its result across the calls that share this map, so
        // the same source passed twice yields one result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FeedLink) cachedRealmObject;
        } else {
            FeedLink realmObject = null;
            // Example: update true, key "x", no row keyed "x": rowIndex is -1, canUpdate turns
            // false and copy() runs, still receiving update as true.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.c(FeedLink.class);
                final long pkColumnIndex = ((FeedLinkColumnInfo) realm.J().a(FeedLink.class)).managedIdIndex;
                long rowIndex;
                String primaryKeyValue = ((FeedLinkRealmProxyInterface) object).realmGet$managedId();
                if (primaryKeyValue == null) {
                    rowIndex = table.d(pkColumnIndex);
                } else {
                    rowIndex = table.b(pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // Filled and reset around construction in the same way as in
                        // createOrUpdateUsingJsonObject.
                        objectContext.a(realm, table.i(rowIndex), realm.J().a(FeedLink.class), false, Collections.<String> emptyList());
                        realmObject = new FeedLinkRealmProxy();
                        // Cached before update() runs so a repeat of this source maps to the same
                        // proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with the source's managedId through realm.a, registers it in the cache
     * before copying, then copies the seven other fields one by one. managedId is left out because
     * it was fixed at creation and realmSet$managedId on the new proxy would not change it.
     */
    public static FeedLink copy(Realm realm, FeedLink newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FeedLink) cachedRealmObject;
        } else {
            FeedLink realmObject = realm.a(FeedLink.class, ((FeedLinkRealmProxyInterface) newObject).realmGet$managedId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);

            FeedLinkRealmProxyInterface realmObjectSource = (FeedLinkRealmProxyInterface) newObject;
            FeedLinkRealmProxyInterface realmObjectCopy = (FeedLinkRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$feedType(realmObjectSource.realmGet$feedType());
            realmObjectCopy.realmSet$span(realmObjectSource.realmGet$span());
            realmObjectCopy.realmSet$imageUrl(realmObjectSource.realmGet$imageUrl());
            realmObjectCopy.realmSet$videoUrl(realmObjectSource.realmGet$videoUrl());
            realmObjectCopy.realmSet$uri(realmObjectSource.realmGet$uri());
            realmObjectCopy.realmSet$width(realmObjectSource.realmGet$width());
            realmObjectCopy.realmSet$height(realmObjectSource.realmGet$height());
            return realmObject;
        }
    }

    /**
     * Writes object straight into the native table without building proxies and returns its row
     * index. An object already managed by a realm whose RealmUtils.getRealmPath equals realm.I()
     * is not written again; its current row index is returned instead.
     */
    public static long insert(Realm realm, FeedLink object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).o().c() != null && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.I())) {
            return RealmUtils.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.c(FeedLink.class);
        long tableNativePtr = table.getNativePtr();
        FeedLinkColumnInfo columnInfo = (FeedLinkColumnInfo) realm.J().a(FeedLink.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        long rowIndex;
        Object primaryKeyValue = ((FeedLinkRealmProxyInterface) object).realmGet$managedId();
        // The row is found by key: a string key through nativeFindFirstString, a null key through
        // nativeFindFirstNull; -1 means none.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        // A missing row is created with the key, while an existing one sends the key to Table.a
        // before any field is written.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.a(primaryKeyValue);
        }
        // The row is recorded in the cache before its fields are written.
        cache.put(object, rowIndex);
        String realmGet$feedType = ((FeedLinkRealmProxyInterface)object).realmGet$feedType();
        // Null strings are skipped here rather than written as null, so on a row that already
        // existed the earlier value stays; insertOrUpdate writes nativeSetNull instead.
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        }
        // Int columns have no null case and are written on every call.
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$span(), false);
        String realmGet$imageUrl = ((FeedLinkRealmProxyInterface)object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        }
        String realmGet$videoUrl = ((FeedLinkRealmProxyInterface)object).realmGet$videoUrl();
        if (realmGet$videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
        }
        String realmGet$uri = ((FeedLinkRealmProxyInterface)object).realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$width(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$height(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, column info and key index are fetched once for all objects.
     * An object already in cache is passed over, so a repeated object is written once, and an
     * object managed by the same realm only has its row index, o().d().h(), recorded. Nothing is
     * returned; callers read row indexes from cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.c(FeedLink.class);
        long tableNativePtr = table.getNativePtr();
        FeedLinkColumnInfo columnInfo = (FeedLinkColumnInfo) realm.J().a(FeedLink.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        FeedLink object = null;
        while (objects.hasNext()) {
            object = (FeedLink) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).o().c() != null && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.I())) {
                    cache.put(object, ((RealmObjectProxy) object).o().d().h());
                    continue;
                }
                // Per-object steps repeat insert(Realm, FeedLink, Map) line for line; a change to
                // one must be made in the other.
                long rowIndex;
                Object primaryKeyValue = ((FeedLinkRealmProxyInterface) object).realmGet$managedId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                } else {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.a(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$feedType = ((FeedLinkRealmProxyInterface)object).realmGet$feedType();
                if (realmGet$feedType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$span(), false);
                String realmGet$imageUrl = ((FeedLinkRealmProxyInterface)object).realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
                }
                String realmGet$videoUrl = ((FeedLinkRealmProxyInterface)object).realmGet$videoUrl();
                if (realmGet$videoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
                }
                String realmGet$uri = ((FeedLinkRealmProxyInterface)object).realmGet$uri();
                if (realmGet$uri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$width(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$height(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same managedId is overwritten without passing
     * through Table.a, and a null string is written with nativeSetNull, so each column ends up
     * matching the source. Example: a stored row has uri "u" and the source has uri null; insert
     * leaves "u", while insertOrUpdate writes null there.
     */
    public static long insertOrUpdate(Realm realm, FeedLink object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).o().c() != null && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.I())) {
            return RealmUtils.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.c(FeedLink.class);
        long tableNativePtr = table.getNativePtr();
        FeedLinkColumnInfo columnInfo = (FeedLinkColumnInfo) realm.J().a(FeedLink.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        long rowIndex;
        Object primaryKeyValue = ((FeedLinkRealmProxyInterface) object).realmGet$managedId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        // No else branch: a found row is reused and overwritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$feedType = ((FeedLinkRealmProxyInterface)object).realmGet$feedType();
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$span(), false);
        String realmGet$imageUrl = ((FeedLinkRealmProxyInterface)object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
        }
        String realmGet$videoUrl = ((FeedLinkRealmProxyInterface)object).realmGet$videoUrl();
        if (realmGet$videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, false);
        }
        String realmGet$uri = ((FeedLinkRealmProxyInterface)object).realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$width(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$height(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert: cached objects
     * are passed over and objects managed by the same realm only have their row index recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.c(FeedLink.class);
        long tableNativePtr = table.getNativePtr();
        FeedLinkColumnInfo columnInfo = (FeedLinkColumnInfo) realm.J().a(FeedLink.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        FeedLink object = null;
        while (objects.hasNext()) {
            object = (FeedLink) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).o().c() != null && RealmUtils.getRealmPath((RealmObjectProxy) object).equals(realm.I())) {
                    cache.put(object, ((RealmObjectProxy) object).o().d().h());
                    continue;
                }
                long rowIndex;
                Object primaryKeyValue = ((FeedLinkRealmProxyInterface) object).realmGet$managedId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                } else {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                }
                // Same find-or-create step as the single-object insertOrUpdate; the per-object
                // writes below must be kept in step with it.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$feedType = ((FeedLinkRealmProxyInterface)object).realmGet$feedType();
                if (realmGet$feedType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$span(), false);
                String realmGet$imageUrl = ((FeedLinkRealmProxyInterface)object).realmGet$imageUrl();
                if (realmGet$imageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
                }
                String realmGet$videoUrl = ((FeedLinkRealmProxyInterface)object).realmGet$videoUrl();
                if (realmGet$videoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, false);
                }
                String realmGet$uri = ((FeedLinkRealmProxyInterface)object).realmGet$uri();
                if (realmGet$uri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.widthIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$width(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heightIndex, rowIndex, ((FeedLinkRealmProxyInterface)object).realmGet$height(), false);
            }
        }
    }

    /**
     * Builds a plain FeedLink holding the values of realmObject. Returns null when realmObject is
     * null or currentDepth exceeds maxDepth, so with maxDepth 0 only a call at depth 0 copies. The
     * cache maps each managed object to its plain copy and the depth it was made at, so one
     * managed object yields one plain copy across calls sharing the map.
     */
    public static FeedLink createDetachedCopy(FeedLink realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        FeedLink unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (FeedLink) cachedObject.b;
            } else {
                unmanagedObject = (FeedLink) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new FeedLink();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        FeedLinkRealmProxyInterface unmanagedCopy = (FeedLinkRealmProxyInterface) unmanagedObject;
        FeedLinkRealmProxyInterface realmSource = (FeedLinkRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$feedType(realmSource.realmGet$feedType());
        unmanagedCopy.realmSet$span(realmSource.realmGet$span());
        // Unlike copy and update, managedId is copied here because the target is a plain FeedLink
        // rather than a proxy.
        unmanagedCopy.realmSet$managedId(realmSource.realmGet$managedId());
        unmanagedCopy.realmSet$imageUrl(realmSource.realmGet$imageUrl());
        unmanagedCopy.realmSet$videoUrl(realmSource.realmGet$videoUrl());
        unmanagedCopy.realmSet$uri(realmSource.realmGet$uri());
        unmanagedCopy.realmSet$width(realmSource.realmGet$width());
        unmanagedCopy.realmSet$height(realmSource.realmGet$height());
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with the values of newObject field by field and
     * returns realmObject. managedId is skipped: copyOrUpdate found realmObject by that same key,
     * and the proxy setter would not change it.
     */
    public static FeedLink update(Realm realm, FeedLink realmObject, FeedLink newObject, Map<RealmModel, RealmObjectProxy> cache) {
        FeedLinkRealmProxyInterface realmObjectTarget = (FeedLinkRealmProxyInterface) realmObject;
        FeedLinkRealmProxyInterface realmObjectSource = (FeedLinkRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$feedType(realmObjectSource.realmGet$feedType());
        realmObjectTarget.realmSet$span(realmObjectSource.realmGet$span());
        realmObjectTarget.realmSet$imageUrl(realmObjectSource.realmGet$imageUrl());
        realmObjectTarget.realmSet$videoUrl(realmObjectSource.realmGet$videoUrl());
        realmObjectTarget.realmSet$uri(realmObjectSource.realmGet$uri());
        realmObjectTarget.realmSet$width(realmObjectSource.realmGet$width());
        realmObjectTarget.realmSet$height(realmObjectSource.realmGet$height());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid fails, so no field is read from an invalid
     * object. Otherwise the pieces passed in lay each field out in schema order as {name:value},
     * joined by commas inside "FeedLink = proxy[" and "]", with null strings printed as null and
     * the int fields appended directly.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmUtils.createBuilder("FeedLink = proxy[", "{feedType:");
        RealmUtils.appendParts(stringBuilder, realmGet$feedType() != null ? realmGet$feedType() : "null", "}", ",", "{span:");
        stringBuilder.append(realmGet$span());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managedId:");
        RealmUtils.appendParts(stringBuilder, realmGet$managedId() != null ? realmGet$managedId() : "null", "}", ",", "{imageUrl:");
        RealmUtils.appendParts(stringBuilder, realmGet$imageUrl() != null ? realmGet$imageUrl() : "null", "}", ",", "{videoUrl:");
        RealmUtils.appendParts(stringBuilder, realmGet$videoUrl() != null ? realmGet$videoUrl() : "null", "}", ",", "{uri:");
        RealmUtils.appendParts(stringBuilder, realmGet$uri() != null ? realmGet$uri() : "null", "}", ",", "{width:");
        stringBuilder.append(realmGet$width());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{height:");
        stringBuilder.append(realmGet$height());
        return RealmUtils.appendAndBuild(stringBuilder, "}", "]");
    }

    /**
     * Hashes the same three values equals compares, the I() value of proxyState.c(), the table
     * name and the row index, so equal proxies get equal hashes. A null part adds 0. The long row
     * index is folded to an int by xoring its high and low halves: row 5 gives 5, and row
     * 4294967296 gives 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = RealmUtils.getTableName(proxyState);
        long rowIndex = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Requires the exact class, so a plain FeedLink never equals a proxy even with the same
     * values. Two proxies are equal when the I() values of their proxyState.c(), their table names
     * and their row indexes all match; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FeedLinkRealmProxy.class != o.getClass()) return false;

        FeedLinkRealmProxy that = (FeedLinkRealmProxy) o;

        String path = proxyState.c().I();
        String otherPath = that.proxyState.c().I();
        // Null-safe: two null values count as equal here and in the table-name check below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = RealmUtils.getTableName(proxyState);
        String otherTableName = RealmUtils.getTableName(that.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        if (proxyState.d().h() != that.proxyState.d().h())
            return false;

        return true;
    }
}
