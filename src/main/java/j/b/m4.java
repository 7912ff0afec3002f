/*
 * Maps the feed item type onto the Realm table "FeedSchema". A nested column-info class resolves
 * the six column keys, the instance accessors read and write one bound row through proxyState, and
 * static helpers copy, insert, upsert, parse JSON into, and detach objects of that table. An
 * instance has no usable state until l() fills columnInfo and proxyState from the thread-local
 * context in j.b.a_2.o. The copy paths fill that context just before new m4() and call
 * objectContext.a() in a finally block. The static row-writing helpers locate rows by the integer
 * managedId primary key, and they use a caller-supplied cache map so that an object met twice is
 * handled once.
 */
package j.b;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.data.feed.FeedItem;
import j.b.b5.c_2;
import j.b.b5.p_2;
import j.b.b5.r_2;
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
 * Extends the plain FeedItem so it can stand wherever a FeedItem is expected, but each accessor
 * reads or writes the bound row instead of the inherited fields.
 */
public class m4 extends app.data.feed.FeedItem
 implements p_2, n4 {

    /**
     * Holds the column key of each of the six FeedSchema fields. The keys are resolved once from
     * the runtime schema and then carried across copies by the a(src, dst) overload.
     */
    public static final class FeedItemColumnInfo extends c_2 {

        /**
         * Column of the integer primary key; the static insert, update and JSON paths search this
         * column to find an existing row.
         */
        public long managedIdIndex;
        public long feedIdIndex;
        public long feedTypeIndex;
        public long feedSpanIndex;
        public long payloadIndex;
        public long sourceIdIndex;

        /**
         * Looks up the FeedSchema object schema and resolves each field's column key by name. The
         * 6 passed to super equals the number of fields resolved here and declared in
         * createExpectedObjectSchemaInfo, so adding a field means changing all three places
         * together.
         */
        public FeedItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FeedSchema");
            this.managedIdIndex = a("managedId", "managedId", objectSchemaInfo);
            this.feedIdIndex = a("feedId", "feedId", objectSchemaInfo);
            this.feedTypeIndex = a("feedType", "feedType", objectSchemaInfo);
            this.feedSpanIndex = a("feedSpan", "feedSpan", objectSchemaInfo);
            this.payloadIndex = a("payload", "payload", objectSchemaInfo);
            this.sourceIdIndex = a("sourceId", "sourceId", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the given mutability, then copies every column key across
         * through the a(src, dst) overload below.
         */
        public FeedItemColumnInfo(c_2 src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        public final c_2 a(boolean mutable) {
            return new FeedItemColumnInfo(this, mutable);
        }

        @Override
        public final void a(c_2 rawSrc, c_2 rawDst) {
            final FeedItemColumnInfo src = (FeedItemColumnInfo) rawSrc;
            final FeedItemColumnInfo dst = (FeedItemColumnInfo) rawDst;
            dst.managedIdIndex = src.managedIdIndex;
            dst.feedIdIndex = src.feedIdIndex;
            dst.feedTypeIndex = src.feedTypeIndex;
            dst.feedSpanIndex = src.feedSpanIndex;
            dst.payloadIndex = src.payloadIndex;
            dst.sourceIdIndex = src.sourceIdIndex;
        }
    }

    // Realm class name of the schema
    public static final class ClassNameHolder {
        /**
         * Same string used in the schema lookups, in the schema builder and by getClassName; all
         * of them must agree.
         */
        public static final String CLASS_NAME = "FeedSchema";
    }

    /**
     * Built once at class load and returned unchanged by getSchemaInfo, so it describes the
     * declared schema, not the one read at runtime.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Filled by l() from the thread-local context; every accessor dereferences it, so l() must
     * have run first.
     */
    public FeedItemColumnInfo columnInfo;
    /**
     * Binding to the realm and row. It is created once in l(), and being non-null is what makes
     * any later l() call return early.
     */
    public y<app.data.feed.FeedItem> proxyState;

    public m4() {
        proxyState.i();
    }

    @Override
    public void l() {
        if (proxyState != null) {
            return;
        }
        // All four context values below are copied into proxyState, so the context must be filled
        // for this object's row before the call.
        final j.b.a_2.h_2 context = j.b.a_2.o.get();
        columnInfo = (FeedItemColumnInfo) context.c();
        proxyState = new y<app.data.feed.FeedItem>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public y<?> o() {
        return proxyState;
    }

    @Override
    public String getFeedId() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.feedIdIndex);
    }

    @Override
    public void setFeedId(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            r_2 row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.feedIdIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.feedIdIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.feedIdIndex);
            } else {
                proxyState.d().a(columnInfo.feedIdIndex, value);
            }
        }
    }

    @Override
    public String realmGet$feedType() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.feedTypeIndex);
    }

    @Override
    public void realmSet$feedType(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            r_2 row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.feedTypeIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.feedTypeIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.feedTypeIndex);
            } else {
                proxyState.d().a(columnInfo.feedTypeIndex, value);
            }
        }
    }

    @Override
    public int getFeedSpan() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.feedSpanIndex);
    }

    @Override
    public void setFeedSpan(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            r_2 row = proxyState.d();
            row.a().b(columnInfo.feedSpanIndex, row.h(), value, true);
        } else {
            proxyState.c().B();
            proxyState.d().b(columnInfo.feedSpanIndex, value);
        }
    }

    @Override
    public String getPayload() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.payloadIndex);
    }

    @Override
    public void setPayload(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            r_2 row = proxyState.d();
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
    public String getSourceId() {
        proxyState.c().B();
        return proxyState.d().n(columnInfo.sourceIdIndex);
    }

    @Override
    public void setSourceId(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            r_2 row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.sourceIdIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.sourceIdIndex, row.h(), value, true);
            }
        } else {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.sourceIdIndex);
            } else {
                proxyState.d().a(columnInfo.sourceIdIndex, value);
            }
        }
    }

    @Override
    public int realmGet$managedId() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.managedIdIndex);
    }

    @Override
    public void setManagedId(int value) {
        if (proxyState.f()) {
            return;
        }
        proxyState.c().B();
        throw new io.realm.exceptions.RealmException("Primary key field 'managedId' cannot be changed after object was created.");
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares six properties with their Realm field types. The last flag is true only for the
        // two INTEGER properties, managedId and feedSpan, which are also the two fields the JSON
        // readers refuse to set to null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FeedSchema", 6, 0);
        builder.a("managedId", RealmFieldType.INTEGER, true, true, true);
        builder.a("feedId", RealmFieldType.STRING, false, false, false);
        builder.a("feedType", RealmFieldType.STRING, false, false, false);
        builder.a("feedSpan", RealmFieldType.INTEGER, false, false, true);
        builder.a("payload", RealmFieldType.STRING, false, false, false);
        builder.a("sourceId", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return SCHEMA_INFO;
    }

    /**
     * Must stay equal to ClassNameHolder.CLASS_NAME and to the name used in the schema lookups.
     */
    public static String getClassName() {
        return "FeedSchema";
    }

    /**
     * Resolves column keys against the schema passed in, so the keys come from the live schema
     * rather than from SCHEMA_INFO.
     */
    public static FeedItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FeedItemColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    public static app.data.feed.FeedItem copyOrUpdate(a0 realm, app.data.feed.FeedItem object, boolean update, Map<i0, p_2> cache) {
        if (object instanceof p_2) {
            final j.b.a_2 otherRealm = ((p_2) object).o().c();
            if (otherRealm != null) {
                // A bound object whose realm differs in field a is rejected before any other
                // check, including the path comparison.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Equal I() on both realms means the object already lives in this realm, so no
                // copy is made.
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
        // The cache is checked before any table lookup, so a graph that reaches the same object
        // twice produces one managed object.
        p_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (app.data.feed.FeedItem) cachedRealmObject;
        }

        app.data.feed.FeedItem realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(app.data.feed.FeedItem.class);
            long pkColumnIndex = ((FeedItemColumnInfo)realm.J().a(app.data.feed.FeedItem.class)).managedIdIndex;
            // Searches the primary key column for the object's managedId. A result of -1 means
            // there is no such row, which turns the update into a plain copy.
            long rowIndex = table.b(pkColumnIndex, ((n4) object).realmGet$managedId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Fills the context just before new m4() so the new proxy binds to the found
                    // row. The finally block calls objectContext.a() whether or not construction
                    // throws.
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(app.data.feed.FeedItem.class), false, Collections.<String> emptyList());
                    realmObject = new m4();
                    // Caching happens before the fields are written, so later lookups with the
                    // same cache find this proxy rather than starting another copy.
                    cache.put(object, (p_2) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // copy receives the caller's original update flag, not canUpdate.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static app.data.feed.FeedItem createOrUpdateUsingJsonObject(a0 realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        app.data.feed.FeedItem obj = null;
        if (update) {
            Table table = realm.c(app.data.feed.FeedItem.class);
            long pkColumnIndex = ((FeedItemColumnInfo)realm.J().a(app.data.feed.FeedItem.class)).managedIdIndex;
            long rowIndex = -1L;
            // org.json's isNull is also true when the key is absent. Both a null and a missing
            // managedId therefore skip the lookup and leave rowIndex at -1.
            if (!json.isNull("managedId")) {
                rowIndex = table.b(pkColumnIndex, json.getLong("managedId"));
            }
            if (rowIndex != -1L) {
                final j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(app.data.feed.FeedItem.class), false, Collections.<String> emptyList());
                    obj = new m4();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // has() separates a missing key, which throws, from an explicit null, which is passed
            // to realm.a as a null key.
            if (json.has("managedId")) {
                if (json.isNull("managedId")) {
                    obj = (m4) realm.a(app.data.feed.FeedItem.class, null, true, excludeFields);
                } else {
                    // Example: {"managedId": 5, "feedSpan": 2} with update false creates the
                    // object with key 5 and sets feedSpan to 2, leaving the four string fields
                    // unset.
                    obj = (m4) realm.a(app.data.feed.FeedItem.class, json.getInt("managedId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
            }
        }
        // Each optional string field uses the same three-way rule: key absent means no write, JSON
        // null writes null, and anything else writes the string value.
        if (json.has("feedId")) {
            if (json.isNull("feedId")) {
                ((n4) obj).setFeedId(null);
            } else {
                ((n4) obj).setFeedId(json.getString("feedId"));
            }
        }
        if (json.has("feedType")) {
            if (json.isNull("feedType")) {
                ((n4) obj).realmSet$feedType(null);
            } else {
                ((n4) obj).realmSet$feedType(json.getString("feedType"));
            }
        }
        // feedSpan is the one non-key field that rejects null, in line with its primitive int
        // setter. The exception comes after feedId and feedType have already been written to obj.
        if (json.has("feedSpan")) {
            if (json.isNull("feedSpan")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'feedSpan' to null.");
            } else {
                ((n4) obj).setFeedSpan((int) json.getInt("feedSpan"));
            }
        }
        if (json.has("payload")) {
            if (json.isNull("payload")) {
                ((n4) obj).setPayload(null);
            } else {
                ((n4) obj).setPayload(json.getString("payload"));
            }
        }
        if (json.has("sourceId")) {
            if (json.isNull("sourceId")) {
                ((n4) obj).setSourceId(null);
            } else {
                ((n4) obj).setSourceId(json.getString("sourceId"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static app.data.feed.FeedItem createUsingJsonStream(a0 realm, JsonReader reader)
        throws IOException {
        boolean foundPrimaryKey = false;
        app.data.feed.FeedItem obj = new app.data.feed.FeedItem();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("managedId")) {
                // skipValue consumes the null token before the throw, so the reader stands past
                // that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'managedId' to null.");
                } else {
                    ((n4) obj).setManagedId((int) reader.nextInt());
                }
                // Reached only when a non-null key was read, because the null branch throws first.
                foundPrimaryKey = true;
            } else if (name.equals("feedId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((n4) obj).setFeedId(null);
                } else {
                    ((n4) obj).setFeedId(reader.nextString());
                }
            } else if (name.equals("feedType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((n4) obj).realmSet$feedType(null);
                } else {
                    ((n4) obj).realmSet$feedType(reader.nextString());
                }
            } else if (name.equals("feedSpan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'feedSpan' to null.");
                } else {
                    ((n4) obj).setFeedSpan((int) reader.nextInt());
                }
            } else if (name.equals("payload")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((n4) obj).setPayload(null);
                } else {
                    ((n4) obj).setPayload(reader.nextString());
                }
            } else if (name.equals("sourceId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((n4) obj).setSourceId(null);
                } else {
                    ((n4) obj).setSourceId(reader.nextString());
                }
            } else {
                // Keys other than the six known fields are consumed and ignored, so extra JSON
                // properties do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a stream without managedId has been read to the object's end
        // before the error is raised.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
        }
        return realm.b(obj);
    }

    /**
     * Writes object as a row without creating a proxy and returns the row index. An object already
     * bound to this realm just returns its current row index. Otherwise the primary key column is
     * searched, and a new row is created only when no match exists. Null string fields are
     * skipped, so their cells keep whatever the row already held.
     */
    public static long insert(a0 realm, app.data.feed.FeedItem object, Map<i0, Long> cache) {
        if (object instanceof p_2 && ((p_2)object).o().c() != null && ((p_2)object).o().c().I().equals(realm.I())) {
            return ((p_2)object).o().d().h();
        }
        Table table = realm.c(app.data.feed.FeedItem.class);
        // The native pointer is fetched once so the static native setters below can address the
        // table for every column.
        long tableNativePtr = table.getNativePtr();
        FeedItemColumnInfo columnInfo = (FeedItemColumnInfo) realm.J().a(app.data.feed.FeedItem.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        long rowIndex = -1L;
        // Example: managedId 12 with no row holding 12, so createRowWithPrimaryKey makes the row,
        // its index is cached for object, and the other five columns are filled.
        Integer primaryKeyValue = ((n4) object).realmGet$managedId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((n4) object).realmGet$managedId());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((n4) object).realmGet$managedId());
        } else {
            // a row with this primary key already exists
            Table.a(primaryKeyValue);
        }
        // Records object's row index before the field writes, for later calls that share this
        // cache.
        cache.put(object, rowIndex);
        String realmGet$feedId = ((n4)object).getFeedId();
        if (realmGet$feedId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedIdIndex, rowIndex, realmGet$feedId, false);
        }
        String realmGet$feedType = ((n4)object).realmGet$feedType();
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        }
        // feedSpan is written unconditionally, since a primitive int has no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.feedSpanIndex, rowIndex, ((n4)object).getFeedSpan(), false);
        String realmGet$payload = ((n4)object).getPayload();
        if (realmGet$payload != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payloadIndex, rowIndex, realmGet$payload, false);
        }
        String realmGet$sourceId = ((n4)object).getSourceId();
        if (realmGet$sourceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, realmGet$sourceId, false);
        }
        return rowIndex;
    }

    /**
     * Performs the same per-object steps as insert, but table, pointer and column info are
     * resolved once for the whole iterator. Elements already in cache are skipped, so a repeated
     * element is written once. Every element must be a FeedItem, or the cast throws.
     */
    public static void insertList(a0 realm, Iterator<? extends i0> objects, Map<i0, Long> cache) {
        Table table = realm.c(app.data.feed.FeedItem.class);
        long tableNativePtr = table.getNativePtr();
        FeedItemColumnInfo columnInfo = (FeedItemColumnInfo) realm.J().a(app.data.feed.FeedItem.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        app.data.feed.FeedItem object = null;
        while (objects.hasNext()) {
            object = (app.data.feed.FeedItem) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // Objects already bound to this realm are only recorded in the cache with their
            // current row index; nothing is written for them.
            if (object instanceof p_2 && ((p_2)object).o().c() != null && ((p_2)object).o().c().I().equals(realm.I())) {
                cache.put(object, ((p_2)object).o().d().h());
                continue;
            }
            long rowIndex = -1L;
            Integer primaryKeyValue = ((n4) object).realmGet$managedId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((n4) object).realmGet$managedId());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((n4) object).realmGet$managedId());
            } else {
                // a row with this primary key already exists
                Table.a(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$feedId = ((n4)object).getFeedId();
            if (realmGet$feedId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.feedIdIndex, rowIndex, realmGet$feedId, false);
            }
            String realmGet$feedType = ((n4)object).realmGet$feedType();
            if (realmGet$feedType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.feedSpanIndex, rowIndex, ((n4)object).getFeedSpan(), false);
            String realmGet$payload = ((n4)object).getPayload();
            if (realmGet$payload != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payloadIndex, rowIndex, realmGet$payload, false);
            }
            String realmGet$sourceId = ((n4)object).getSourceId();
            if (realmGet$sourceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, realmGet$sourceId, false);
            }
        }
    }

    /**
     * Upsert counterpart of insert. An existing row with the same managedId is reused with no
     * further call, and every nullable string column is written, with null written explicitly. The
     * row therefore ends up matching the object field for field. Example: an existing row has a
     * payload and the object's payload is null, so after the call that row's payload is null.
     */
    public static long insertOrUpdate(a0 realm, app.data.feed.FeedItem object, Map<i0, Long> cache) {
        if (object instanceof p_2 && ((p_2)object).o().c() != null && ((p_2)object).o().c().I().equals(realm.I())) {
            return ((p_2)object).o().d().h();
        }
        Table table = realm.c(app.data.feed.FeedItem.class);
        long tableNativePtr = table.getNativePtr();
        FeedItemColumnInfo columnInfo = (FeedItemColumnInfo) realm.J().a(app.data.feed.FeedItem.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        long rowIndex = -1L;
        Object primaryKeyValue = ((n4) object).realmGet$managedId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((n4) object).realmGet$managedId());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((n4) object).realmGet$managedId());
        }
        cache.put(object, rowIndex);
        String realmGet$feedId = ((n4)object).getFeedId();
        if (realmGet$feedId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedIdIndex, rowIndex, realmGet$feedId, false);
        } else {
            // Writing null clears any value the reused row held; insert has no such branch.
            Table.nativeSetNull(tableNativePtr, columnInfo.feedIdIndex, rowIndex, false);
        }
        String realmGet$feedType = ((n4)object).realmGet$feedType();
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.feedSpanIndex, rowIndex, ((n4)object).getFeedSpan(), false);
        String realmGet$payload = ((n4)object).getPayload();
        if (realmGet$payload != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payloadIndex, rowIndex, realmGet$payload, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
        }
        String realmGet$sourceId = ((n4)object).getSourceId();
        if (realmGet$sourceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, realmGet$sourceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate's logic to each element, with table data resolved once. Elements
     * already in cache are skipped, and elements bound to this realm are only cached.
     */
    public static void insertOrUpdateList(a0 realm, Iterator<? extends i0> objects, Map<i0, Long> cache) {
        Table table = realm.c(app.data.feed.FeedItem.class);
        long tableNativePtr = table.getNativePtr();
        FeedItemColumnInfo columnInfo = (FeedItemColumnInfo) realm.J().a(app.data.feed.FeedItem.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        app.data.feed.FeedItem object = null;
        while (objects.hasNext()) {
            object = (app.data.feed.FeedItem) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof p_2 && ((p_2)object).o().c() != null && ((p_2)object).o().c().I().equals(realm.I())) {
                cache.put(object, ((p_2)object).o().d().h());
                continue;
            }
            long rowIndex = -1L;
            Object primaryKeyValue = ((n4) object).realmGet$managedId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((n4) object).realmGet$managedId());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((n4) object).realmGet$managedId());
            }
            cache.put(object, rowIndex);
            String realmGet$feedId = ((n4)object).getFeedId();
            if (realmGet$feedId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.feedIdIndex, rowIndex, realmGet$feedId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.feedIdIndex, rowIndex, false);
            }
            String realmGet$feedType = ((n4)object).realmGet$feedType();
            if (realmGet$feedType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.feedSpanIndex, rowIndex, ((n4)object).getFeedSpan(), false);
            String realmGet$payload = ((n4)object).getPayload();
            if (realmGet$payload != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payloadIndex, rowIndex, realmGet$payload, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.payloadIndex, rowIndex, false);
            }
            String realmGet$sourceId = ((n4)object).getSourceId();
            if (realmGet$sourceId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, realmGet$sourceId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sourceIdIndex, rowIndex, false);
            }
        }
    }

    /**
     * Returns an unmanaged FeedItem holding realmObject's values, or null past maxDepth or for
     * null input. The cache maps each source object to its copy and the depth at which that copy
     * was made. A copy cached at a depth no greater than currentDepth is returned as is. A copy
     * cached at a deeper level is reused, its depth is lowered, and its fields are refilled.
     * Example: a copy cached at depth 2 and reached again at depth 1 gets depth 1 and its fields
     * copied again.
     */
    public static app.data.feed.FeedItem createDetachedCopy(app.data.feed.FeedItem realmObject, int currentDepth, int maxDepth, Map<i0, p_2.a_2<i0>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        p_2.a_2<i0> cachedObject = cache.get(realmObject);
        app.data.feed.FeedItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new app.data.feed.FeedItem();
            cache.put(realmObject, new p_2.a_2<i0>(currentDepth, unmanagedObject));
        } else {
            // currentDepth at least the cached depth means the existing copy was made at the same
            // or a shallower level, so it is returned unchanged.
            if (currentDepth >= cachedObject.a) {
                return (app.data.feed.FeedItem) cachedObject.b;
            } else {
                unmanagedObject = (app.data.feed.FeedItem) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ((n4) unmanagedObject).setManagedId(((n4) realmObject).realmGet$managedId());
        ((n4) unmanagedObject).setFeedId(((n4) realmObject).getFeedId());
        ((n4) unmanagedObject).realmSet$feedType(((n4) realmObject).realmGet$feedType());
        ((n4) unmanagedObject).setFeedSpan(((n4) realmObject).getFeedSpan());
        ((n4) unmanagedObject).setPayload(((n4) realmObject).getPayload());
        ((n4) unmanagedObject).setSourceId(((n4) realmObject).getSourceId());
        return unmanagedObject;
    }

    /**
     * Creates a new row keyed by newObject's managedId through realm.a and caches it against
     * newObject before filling it. It then copies the five non-key fields through the proxy
     * setters. A cached entry for newObject short-circuits to the earlier result.
     */
    public static app.data.feed.FeedItem copy(a0 realm, app.data.feed.FeedItem newObject, boolean update, Map<i0, p_2> cache) {
        p_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (app.data.feed.FeedItem) cachedRealmObject;
        }
        app.data.feed.FeedItem realmObject = realm.a(app.data.feed.FeedItem.class, Integer.valueOf(((n4) newObject).realmGet$managedId()), false,
                Collections.<String> emptyList());
        // Caching comes before the field copies, so the cache already maps newObject to this row
        // while its fields are being written.
        cache.put(newObject, (p_2) realmObject);
        ((n4) realmObject).setFeedId(((n4) newObject).getFeedId());
        ((n4) realmObject).realmSet$feedType(((n4) newObject).realmGet$feedType());
        ((n4) realmObject).setFeedSpan(((n4) newObject).getFeedSpan());
        ((n4) realmObject).setPayload(((n4) newObject).getPayload());
        ((n4) realmObject).setSourceId(((n4) newObject).getSourceId());
        return realmObject;
    }

    /**
     * Overwrites the five non-key fields of realmObject with newObject's values, nulls included.
     * managedId is not touched because it is what located the row.
     */
    public static app.data.feed.FeedItem update(a0 realm, app.data.feed.FeedItem realmObject, app.data.feed.FeedItem newObject, Map<i0, p_2> cache) {
        ((n4) realmObject).setFeedId(((n4) newObject).getFeedId());
        ((n4) realmObject).realmSet$feedType(((n4) newObject).realmGet$feedType());
        ((n4) realmObject).setFeedSpan(((n4) newObject).getFeedSpan());
        ((n4) realmObject).setPayload(((n4) newObject).getPayload());
        ((n4) realmObject).setSourceId(((n4) newObject).getSourceId());
        return realmObject;
    }

    @Override
    public String toString() {
        if (!k0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FeedSchema = proxy[");
        stringBuilder.append("{managedId:");
        stringBuilder.append(realmGet$managedId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedId:");
        // Example: managedId 3, feedId null and feedSpan 1 give a string starting "FeedSchema =
        // proxy[{managedId:3},{feedId:null}," with {feedSpan:1} further along.
        stringBuilder.append(getFeedId() != null ? getFeedId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedType:");
        stringBuilder.append(realmGet$feedType() != null ? realmGet$feedType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedSpan:");
        stringBuilder.append(getFeedSpan());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payload:");
        stringBuilder.append(getPayload() != null ? getPayload() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceId:");
        stringBuilder.append(getSourceId() != null ? getSourceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
