/*
 * Maps the FeedRequestContext model onto rows of a Realm table keyed by the string column
 * sourceId, with one link to a FeedSource row and a list of FeedItem rows.
 * FeedRequestContextColumnInfo resolves each column index once by name, and the proxy's getters
 * and setters then read and write the bound row through proxyState. The static helpers import from
 * a JSONObject or a JsonReader stream, bulk-write through native Table calls, copy or update
 * objects into a realm, and build detached copies up to a depth limit. All of them share a
 * caller-supplied cache map from object to row or proxy, passed down into ChangingDescriptionProxy
 * and FeedRealmProxy, so an object reached twice in one call tree is written once. A proxy must be
 * constructed while the shared a_2.o context holds its row, because l() reads its binding from
 * there.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.feed.FeedItem;
import app.data.feed.FeedRequestContext;
import app.data.feed.FeedSource;
import app.util.RealmUtils;
import app.feed.realm.a0;
import app.feed.realm.a_2;
import app.feed.realm.g0;
import app.feed.realm.i0;
import app.feed.realm.k0;
import app.feed.realm.y;
import j.b.b5.c_2;
import j.b.b5.p_2;
import j.b.b5.r_2;

/**
 * Managed view of FeedRequestContext that extends the model class, so it can be returned wherever
 * the model type is expected. Its per-instance state is the column indices, the proxyState binding
 * and a lazily built list wrapper, and l() fills the first two.
 */
public class FeedRequestContextRealmProxy extends FeedRequestContext implements p_2, FeedRequestContextRealmInterface {

    // Name of the backing table.
    public static final class TableNames {
        /**
         * Same literal as getTableName() and the name passed to the schema builder; the three must
         * stay equal or lookups by table name will not line up.
         */
        public static final String NAME = "FeedRequestContext";
    }

    /**
     * Column index for each of the nine persisted properties, looked up by property name in the
     * realm's schema. The 9 passed to super matches the nine lookups below and the nine properties
     * added in createSchemaInfo, so adding a property means changing all three places.
     */
    public static final class FeedRequestContextColumnInfo extends c_2 {
        public long mDescriptionIndex;
        public long sourceIdIndex;
        public long totalCountIndex;
        public long publicOnlyIndex;
        public long keyWordIndex;
        public long previousPageIndex;
        public long nextPageIndex;
        public long apiIndex;
        public long feedSchemasIndex;

        public FeedRequestContextColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            // Every name passed to a(...) below must match a property name in createSchemaInfo
            // exactly; feedSchemasIndex, for instance, is resolved from "mFeedSchemas", not from
            // the Java field name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FeedRequestContext");
            this.mDescriptionIndex = this.a("mDescription", "mDescription", objectSchemaInfo);
            this.sourceIdIndex = this.a("sourceId", "sourceId", objectSchemaInfo);
            this.totalCountIndex = this.a("totalCount", "totalCount", objectSchemaInfo);
            this.publicOnlyIndex = this.a("publicOnly", "publicOnly", objectSchemaInfo);
            this.keyWordIndex = this.a("keyWord", "keyWord", objectSchemaInfo);
            this.previousPageIndex = this.a("previousPage", "previousPage", objectSchemaInfo);
            this.nextPageIndex = this.a("nextPage", "nextPage", objectSchemaInfo);
            this.apiIndex = this.a("api", "api", objectSchemaInfo);
            this.feedSchemasIndex = this.a("mFeedSchemas", "mFeedSchemas", objectSchemaInfo);
        }

        /**
         * Copy constructor used by a(boolean): it takes the state of src through super and then
         * duplicates every index field through a(src, this).
         */
        public FeedRequestContextColumnInfo(c_2 src, boolean mutable) {
            super(src, mutable);
            this.a(src, this);
        }

        @Override
        public final c_2 a(boolean mutable) {
            return new FeedRequestContextColumnInfo(this, mutable);
        }

        @Override
        public final void a(c_2 src, c_2 dst) {
            FeedRequestContextColumnInfo srcInfo = (FeedRequestContextColumnInfo)src;
            FeedRequestContextColumnInfo dstInfo = (FeedRequestContextColumnInfo)dst;
            dstInfo.mDescriptionIndex = srcInfo.mDescriptionIndex;
            dstInfo.sourceIdIndex = srcInfo.sourceIdIndex;
            dstInfo.totalCountIndex = srcInfo.totalCountIndex;
            dstInfo.publicOnlyIndex = srcInfo.publicOnlyIndex;
            dstInfo.keyWordIndex = srcInfo.keyWordIndex;
            dstInfo.previousPageIndex = srcInfo.previousPageIndex;
            dstInfo.nextPageIndex = srcInfo.nextPageIndex;
            dstInfo.apiIndex = srcInfo.apiIndex;
            dstInfo.feedSchemasIndex = srcInfo.feedSchemasIndex;
        }
    }

    /**
     * Built once when the class loads; getSchemaInfo() hands out this same instance rather than
     * rebuilding it.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = createSchemaInfo();
    /**
     * Filled by l() from the shared context; every accessor below indexes the row with these
     * values.
     */
    public FeedRequestContextColumnInfo columnInfo;
    /**
     * Binds this proxy to its realm, row and column info; null until l() runs, and l() uses that
     * null as its "not yet initialised" test.
     */
    public y<FeedRequestContext> proxyState;
    /**
     * Cached wrapper over the stored list column, created on the first getFeedSchemas() call and
     * reused after that, so all callers see the same list object.
     */
    public g0<FeedItem> feedSchemasList;

    public FeedRequestContextRealmProxy() {
        this.proxyState.i();
    }

    @Override
    public void l() {
        if (this.proxyState != null) return;
        a_2.h_2 context = a_2.o.get();
        this.columnInfo = (FeedRequestContextColumnInfo) context.c();
        this.proxyState = new y(this);
        this.proxyState.a(context.e());
        this.proxyState.b(context.f());
        this.proxyState.a(context.b());
        this.proxyState.a(context.d());
    }

    @Override
    public y<?> o() {
        return this.proxyState;
    }

    @Override
    public int getTotalCount() {
        this.proxyState.c().B();
        return (int) this.proxyState.d().b(this.columnInfo.totalCountIndex);
    }

    @Override
    public FeedSource getDescription() {
        this.proxyState.c().B();
        return this.proxyState.d().h(this.columnInfo.mDescriptionIndex) ? null : (FeedSource) this.proxyState.c().a(FeedSource.class, this.proxyState.d().l(this.columnInfo.mDescriptionIndex), false, Collections.emptyList());
    }

    @Override
    public String getApi() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.apiIndex);
    }

    @Override
    public String getNextPage() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.nextPageIndex);
    }

    @Override
    public String getPreviousPage() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.previousPageIndex);
    }

    @Override
    public String getKeyWord() {
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.keyWordIndex);
    }

    @Override
    public String getSourceId() {
        // The key column: lookups in insert, copyOrUpdate and createOrUpdateUsingJsonObject search
        // by this value, and a null key is looked up through the separate null-search path.
        this.proxyState.c().B();
        return this.proxyState.d().n(this.columnInfo.sourceIdIndex);
    }

    @Override
    public boolean getPublicOnly() {
        this.proxyState.c().B();
        return this.proxyState.d().a(this.columnInfo.publicOnlyIndex);
    }

    @Override
    public void setSourceId(String value) {
        if(!this.proxyState.f()) {
            throw RealmUtils.newPrimaryKeyException(this.proxyState, "Primary key field 'sourceId' cannot be changed after object was created.");
        }
    }

    @Override
    public g0<FeedItem> getFeedSchemas() {
        this.proxyState.c().B();
        if(this.feedSchemasList != null) {
            return this.feedSchemasList;
        } else {
            Class className = FeedItem.class;
            OsList osList = this.proxyState.d().c(this.columnInfo.feedSchemasIndex);
            this.feedSchemasList = new g0(className, osList, this.proxyState.c());
            return this.feedSchemasList;
        }
    }

    @Override
    public void setDescription(FeedSource value) {
        if(this.proxyState.f()) {
            if(!this.proxyState.a()) {
                return;
            }

            if(this.proxyState.b().contains("mDescription")) {
                return;
            }

            if(value != null && !k0.isManaged(value)) {
                a0 imports = (a0)this.proxyState.c();
                FeedSource row1 = (FeedSource)imports.b(value);
                value = row1;
            }

            r_2 row = this.proxyState.d();
            if(value == null) {
                row.g(this.columnInfo.mDescriptionIndex);
            } else {
                this.proxyState.a(value);
                // Links the row to the row index of the already managed value; the value must be a
                // p_2 at this point, which the import step above ensures for unmanaged input.
                row.a().a(this.columnInfo.mDescriptionIndex, row.h(), RealmUtils.getRowIndex((p_2) value), true);
            }
        } else {
            this.proxyState.c().B();
            if(value == null) {
                this.proxyState.d().g(this.columnInfo.mDescriptionIndex);
            } else {
                this.proxyState.a(value);
                // The linked row index is reached through the value's own binding, o().d().h(), so
                // the value has to be managed already or the cast to p_2 fails.
                this.proxyState.d().a(this.columnInfo.mDescriptionIndex, ((p_2) value).o().d().h());
            }
        }
    }

    @Override
    public void setPreviousPage(String value) {
        if(this.proxyState.f()) {
            if(!this.proxyState.a()) {
                return;
            }

            r_2 row = this.proxyState.d();
            if(value == null) {
                row.a().a(this.columnInfo.previousPageIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.previousPageIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if(value == null) {
                this.proxyState.d().i(this.columnInfo.previousPageIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.previousPageIndex, value);
            }
        }
    }

    @Override
    public void setApi(String value) {
        if(this.proxyState.f()) {
            if(!this.proxyState.a()) {
                return;
            }

            r_2 row = this.proxyState.d();
            if(value == null) {
                row.a().a(this.columnInfo.apiIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.apiIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if(value == null) {
                this.proxyState.d().i(this.columnInfo.apiIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.apiIndex, value);
            }
        }
    }

    @Override
    public void setPublicOnly(boolean value) {
        if(this.proxyState.f()) {
            if(!this.proxyState.a()) {
                return;
            }

            r_2 row = this.proxyState.d();
            row.a().a(this.columnInfo.publicOnlyIndex, row.h(), value, true);
        } else {
            this.proxyState.c().B();
            this.proxyState.d().a(this.columnInfo.publicOnlyIndex, value);
        }
    }

    @Override
    public void setKeyWord(String value) {
        if(this.proxyState.f()) {
            if(!this.proxyState.a()) {
                return;
            }

            r_2 row = this.proxyState.d();
            if(value == null) {
                row.a().a(this.columnInfo.keyWordIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.keyWordIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if(value == null) {
                this.proxyState.d().i(this.columnInfo.keyWordIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.keyWordIndex, value);
            }
        }
    }

    @Override
    public void setNextPage(String value) {
        if(this.proxyState.f()) {
            if(!this.proxyState.a()) {
                return;
            }

            r_2 row = this.proxyState.d();
            if(value == null) {
                row.a().a(this.columnInfo.nextPageIndex, row.h(), true);
            } else {
                row.a().a(this.columnInfo.nextPageIndex, row.h(), value, true);
            }
        } else {
            this.proxyState.c().B();
            if(value == null) {
                this.proxyState.d().i(this.columnInfo.nextPageIndex);
            } else {
                this.proxyState.d().a(this.columnInfo.nextPageIndex, value);
            }
        }
    }

    @Override
    public void setFeedSchemas(g0<FeedItem> value) {
        if(this.proxyState.f()) {
            if(!this.proxyState.a()) {
                return;
            }

            if(this.proxyState.b().contains("mFeedSchemas")) {
                return;
            }

            if(value != null && !value.isManaged()) {
                a0 imports = (a0)this.proxyState.c();
                g0 row = new g0();
                Iterator list = value.iterator();

                while(list.hasNext()) {
                    FeedItem item = (FeedItem)list.next();
                    if(item != null && !k0.isManaged(item)) {
                        row.add((FeedItem)imports.b(item));
                    } else {
                        row.add(item);
                    }
                }

                value = row;
            }
        }

        this.proxyState.c().B();
        // Compares the incoming size with imports1.i(): a null value or a different size calls g()
        // and then adds items one by one, while an equal size overwrites each position in place.
        // For example, three stored and three new items gives three in-place writes, while three
        // stored and two new takes the g()-then-add path.
        OsList imports1 = this.proxyState.d().c(this.columnInfo.feedSchemasIndex);
        int row1;
        if(value == null || (long)value.size() != imports1.i()) {
            imports1.g();
            // A null value ends the method right after g(), with no items added.
            if(value == null) {
                return;
            }

            row1 = value.size();
            FeedItem item;

            // The next index comes from the return value of RealmUtils.addListItem, called with a
            // step of 1. The loop body runs first on each pass, so item and proxyState.a(item) are
            // set before the helper uses them.
            for(int index = 0; index < row1; index = RealmUtils.addListItem((p_2)item, imports1, index, 1)) {
                item = (FeedItem)value.get(index);
                this.proxyState.a(item);
            }
        } else {
            row1 = value.size();
            FeedItem items;

            // Same loop shape as above, but setListItem writes into the existing position index
            // instead of adding a new entry, so the list's size is left as it was.
            for(int index = 0; index < row1; index = RealmUtils.setListItem((p_2)items, imports1, index, index, 1)) {
                items = (FeedItem)value.get(index);
                this.proxyState.a(items);
            }
        }
    }

    @Override
    public void setTotalCount(int value) {
        if(this.proxyState.f()) {
            if(!this.proxyState.a()) {
                return;
            }

            r_2 row = this.proxyState.d();
            row.a().b(this.columnInfo.totalCountIndex, row.h(), (long)value, true);
        } else {
            this.proxyState.c().B();
            this.proxyState.d().b(this.columnInfo.totalCountIndex, (long)value);
        }

    }

    /**
     * Imports one JSON object. When update is true it first searches the key column for the JSON
     * sourceId. Since JSONObject.isNull is also true for a missing key, a JSON object with no
     * "sourceId" searches for the null-keyed row, and if one exists it is updated without the key
     * check below. When no row is bound it creates a new object with that key. Fields absent from
     * the JSON are left untouched.
     */
    public static FeedRequestContext createOrUpdateUsingJsonObject(a0 realm, JSONObject json, boolean update) throws JSONException {
        ArrayList excludeFields = new ArrayList(2);
        FeedRequestContextRealmProxy obj = null;
        if(update) {
            long flag = 0L;
            Table cache = realm.c(FeedRequestContext.class);
            long pkIndex = ((FeedRequestContextColumnInfo) realm.J().a(FeedRequestContext.class)).sourceIdIndex;
            if(json.isNull("sourceId")) {
                flag = cache.d(pkIndex);
            } else {
                flag = cache.b(pkIndex, json.getString("sourceId"));
            }

            // -1 is the no-match result; any other value is a row index to bind.
            if(flag != -1L) {
                a_2.h_2 realmObjectContext = (a_2.h_2) a_2.o.get();

                // The shared context holds the found row only while the proxy is constructed, and
                // the finally block resets it even if construction throws, so no other proxy picks
                // up this binding.
                try {
                    realmObjectContext.a(realm, cache.i(flag), realm.J().a(FeedRequestContext.class), false, Collections.emptyList());
                    obj = new FeedRequestContextRealmProxy();
                } finally {
                    realmObjectContext.a();
                }
            }
        }

        if(obj == null) {
            // Link and list fields present in the JSON are excluded when the object is created
            // because the setters below assign them right after.
            if(json.has("mDescription")) {
                excludeFields.add("mDescription");
            }

            if(json.has("mFeedSchemas")) {
                excludeFields.add("mFeedSchemas");
            }

            // The key check runs only on the create path, so it throws for a JSON object without
            // "sourceId" only when no existing row was bound above.
            if(!json.has("sourceId")) {
                throw new IllegalArgumentException("JSON object doesn\'t have the primary key field \'sourceId\'.");
            }

            if(json.isNull("sourceId")) {
                obj = (FeedRequestContextRealmProxy)realm.a(FeedRequestContext.class, null, true, excludeFields);
            } else {
                obj = (FeedRequestContextRealmProxy)realm.a(FeedRequestContext.class, json.getString("sourceId"), true, excludeFields);
            }
        }

        if(json.has("mDescription")) {
            if(json.isNull("mDescription")) {
                obj.setDescription(null);
            } else {
                // The nested object is imported first, with the same update flag, and the returned
                // object is then linked.
                obj.setDescription(ChangingDescriptionProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mDescription"), update));
            }
        }

        // A JSON null here is rejected rather than mapped to 0, since the column is non-nullable.
        // org.json's getInt also accepts a numeric string such as "12".
        if(json.has("totalCount")) {
            if(json.isNull("totalCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'totalCount\' to null.");
            }

            obj.setTotalCount(json.getInt("totalCount"));
        }

        // As with totalCount, a JSON null is rejected; getBoolean also accepts the strings "true"
        // and "false".
        if(json.has("publicOnly")) {
            if(json.isNull("publicOnly")) {
                throw new IllegalArgumentException("Trying to set non-nullable field \'publicOnly\' to null.");
            }

            obj.setPublicOnly(json.getBoolean("publicOnly"));

        }

        if(json.has("keyWord")) {
            if(json.isNull("keyWord")) {
                obj.setKeyWord(null);
            } else {
                obj.setKeyWord(json.getString("keyWord"));
            }
        }

        if(json.has("previousPage")) {
            if(json.isNull("previousPage")) {
                obj.setPreviousPage(null);
            } else {
                obj.setPreviousPage(json.getString("previousPage"));
            }
        }

        if(json.has("nextPage")) {
            if(json.isNull("nextPage")) {
                obj.setNextPage(null);
            } else {
                obj.setNextPage(json.getString("nextPage"));
            }
        }

        if(json.has("api")) {
            if(json.isNull("api")) {
                obj.setApi(null);
            } else {
                obj.setApi(json.getString("api"));
            }
        }

        // A JSON null calls setFeedSchemas(null). Otherwise the stored list is cleared and rebuilt
        // in array order, each element imported through FeedRealmProxy with the same update flag;
        // stored [A, B, C] with a one-element array ends as a single item.
        if(json.has("mFeedSchemas")) {
            if(json.isNull("mFeedSchemas")) {
                obj.setFeedSchemas(null);
            } else {
                obj.getFeedSchemas().clear();
                JSONArray jsonArray = json.getJSONArray("mFeedSchemas");

                for(int i = 0; i < jsonArray.length(); ++i) {
                    FeedItem items = FeedRealmProxy.createOrUpdateUsingJsonObject(realm, jsonArray.getJSONObject(i), update);
                    obj.getFeedSchemas().add(items);
                }
            }
        }

        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged FeedRequestContext and hands it to
     * realm.b(obj) once the whole object has been consumed. Unknown names are skipped with
     * skipValue, JSON null is rejected for totalCount and publicOnly through
     * RealmUtils.newJsonNullException, and the key is required but may be null. JsonReader exists
     * from API level 11, hence the annotation.
     */
    @TargetApi(11)
    public static FeedRequestContext createUsingJsonStream(a0 realm, JsonReader reader) throws IOException {
        FeedRequestContext obj = new FeedRequestContext();
        boolean jsonHasPrimaryKey = false;

        reader.beginObject();
        while(reader.hasNext()) {
            String name = reader.nextName();
            if(name.equals("mDescription")) {
                if(reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription(null);
                } else {
                    obj.setDescription(ChangingDescriptionProxy.createUsingJsonStream(realm, reader));
                }

            } else if(name.equals("sourceId")) {
                // An explicit null key still counts as present; only a missing "sourceId" name
                // fails the check after the loop.
                if(reader.peek() != JsonToken.NULL) {
                    obj.setSourceId(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setSourceId(null);
                }

                jsonHasPrimaryKey = true;
            } else if(name.equals("totalCount")) {
                if(reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.newJsonNullException(reader, "Trying to set non-nullable field \'totalCount\' to null.");
                }

                obj.setTotalCount(reader.nextInt());
            } else if(name.equals("publicOnly")) {
                if(reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.newJsonNullException(reader, "Trying to set non-nullable field \'publicOnly\' to null.");
                }

                obj.setPublicOnly(reader.nextBoolean());
            } else if(name.equals("keyWord")) {
                if(reader.peek() != JsonToken.NULL) {
                    obj.setKeyWord(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setKeyWord(null);
                }
            } else if(name.equals("previousPage")) {
                if(reader.peek() != JsonToken.NULL) {
                    obj.setPreviousPage(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setPreviousPage(null);
                }
            } else if(name.equals("nextPage")) {
                if(reader.peek() != JsonToken.NULL) {
                    obj.setNextPage(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setNextPage(null);
                }
            } else if(name.equals("api")) {
                if(reader.peek() != JsonToken.NULL) {
                    obj.setApi(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.setApi(null);
                }
            } else if(name.equals("mFeedSchemas")) {
                if(reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFeedSchemas(null);
                } else {
                    // An empty g0 is installed first and each streamed item is added through
                    // getFeedSchemas(), so the stored order follows the array order.
                    obj.setFeedSchemas(new g0<>());
                    reader.beginArray();

                    while(reader.hasNext()) {
                        FeedItem item = FeedRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getFeedSchemas().add(item);
                    }

                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
        // The key check runs only after endObject, so the reader is positioned past the whole
        // object even when this throws.
        if(!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn\'t have the primary key field \'sourceId\'.");
        } else {
            return (FeedRequestContext)realm.b(obj);
        }
    }

    /**
     * Writes one object through native Table calls and returns its row index. An object already
     * bound to a realm whose path equals realm.I() is not rewritten; its row index is returned as
     * is. Otherwise it finds the row by key or creates it and then overwrites every column: a null
     * string stores null and a null description clears the link.
     */
    public static long insert(a0 realm, FeedRequestContext object, Map<i0, Long> cache) {
        if(object instanceof p_2 && ((p_2)object).o().c() != null && RealmUtils.getRealmPath((p_2)object).equals(realm.I())) {
            return RealmUtils.getRowIndex((p_2)object);
        } else {
            long flag = 0L;
            Table table = realm.c(FeedRequestContext.class);
            long tableNativePtr = table.getNativePtr();
            FeedRequestContextRealmProxy.FeedRequestContextColumnInfo columnInfo = (FeedRequestContextRealmProxy.FeedRequestContextColumnInfo) realm.J().a(FeedRequestContext.class);
            long pkIndex = columnInfo.sourceIdIndex;
            String value = object.getSourceId();
            // Chooses the null search or the string search on the key column; -1 from either leads
            // to creating a row with that key, so an existing key is reused and its fields
            // overwritten.
            if(value == null) {
                flag = Table.nativeFindFirstNull(tableNativePtr, pkIndex);
            } else {
                flag = Table.nativeFindFirstString(tableNativePtr, pkIndex, value);
            }

            if(flag == -1L) {
                flag = OsObject.createRowWithPrimaryKey(table, pkIndex, value);
            }

            // The mapping is recorded before nested objects are written, so a nested object that
            // refers back to this one finds the row in the cache instead of recursing again.
            cache.put(object, flag);
            FeedSource mDescriptionObj = object.getDescription();
            Long cacheDescription;
            if(mDescriptionObj != null) {
                cacheDescription = cache.get(mDescriptionObj);
                if(cacheDescription == null) {
                    // An uncached FeedSource is inserted through ChangingDescriptionProxy with the
                    // same cache, and the row index it returns is linked.
                    cacheDescription = ChangingDescriptionProxy.insert(realm, mDescriptionObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.mDescriptionIndex, flag, cacheDescription.longValue(), false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.mDescriptionIndex, flag);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.totalCountIndex, flag, (long)object.getTotalCount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.publicOnlyIndex, flag, object.getPublicOnly(), false);
            String keyWord = object.getKeyWord();
            if(keyWord != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyWordIndex, flag, keyWord, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.keyWordIndex, flag, false);
            }

            String previousPage = object.getPreviousPage();
            if(previousPage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.previousPageIndex, flag, previousPage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.previousPageIndex, flag, false);
            }

            String nextPage = object.getNextPage();
            if(nextPage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nextPageIndex, flag, nextPage, false);
            } else {

                Table.nativeSetNull(tableNativePtr, columnInfo.nextPageIndex, flag, false);
            }

            String api = object.getApi();
            if(api != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.apiIndex, flag, api, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.apiIndex, flag, false);
            }

            OsList osList = new OsList(table.i(flag), columnInfo.feedSchemasIndex);
            g0 feedSchemas = object.getFeedSchemas();
            FeedItem itemsObj;
            Long cacheItemIndex;
            // An equal size overwrites each stored position; otherwise g() runs and each element's
            // row index is passed to b(...). For example, two stored and two new items overwrite
            // positions 0 and 1, while two stored and three new go through g() and then three
            // b(...) calls.
            if(feedSchemas != null && (long)feedSchemas.size() == osList.i()) {
                int size = feedSchemas.size();

                // The loop body runs first on each pass to set itemsObj and cacheItemIndex; the
                // update step then inserts the item if it is not cached and gets the next index
                // from RealmUtils.setListRow.
                for(int i = 0; i < size; i = RealmUtils.setListRow(cacheItemIndex == null ? Long.valueOf(FeedRealmProxy.insert(realm, itemsObj, cache)) : cacheItemIndex, osList, i, i, 1)) {
                    itemsObj = (FeedItem)feedSchemas.get(i);
                    cacheItemIndex = cache.get(itemsObj);
                }
            } else {
                osList.g();
                if(feedSchemas != null) {
                    Iterator iterator = feedSchemas.iterator();

                    while(iterator.hasNext()) {
                        itemsObj = (FeedItem)iterator.next();
                        cacheItemIndex = cache.get(itemsObj);
                        if(cacheItemIndex == null) {
                            cacheItemIndex = FeedRealmProxy.insert(realm, itemsObj, cache);
                        }

                        osList.b(cacheItemIndex.longValue());
                    }
                }
            }

            return flag;
        }
    }

    /**
     * Batch form of insert. The table, column info and key column are resolved once, then each
     * object from the iterator is written the same way insert writes one. Objects already in the
     * cache are skipped, so one object repeated in the iterator is written once. A bound object
     * from a realm with the same path only has its row index h() recorded.
     */
    public static void insertList(a0 realm, Iterator<? extends i0> objects, Map<i0, Long> cache) {
        Table table = realm.c(FeedRequestContext.class);
        long tableNativePtr = table.getNativePtr();
        FeedRequestContextRealmProxy.FeedRequestContextColumnInfo columnInfo = (FeedRequestContextRealmProxy.FeedRequestContextColumnInfo)realm.J().a(FeedRequestContext.class);
        long pkIndex = columnInfo.sourceIdIndex;

        while(true) {
            while(true) {
                while(objects.hasNext()) {
                    long flag = 0L;
                    FeedRequestContextRealmInterface object = (FeedRequestContext)objects.next();
                    // The cache check comes before any lookup, so objects written earlier in this
                    // batch or by nested calls cost no further table work.
                    if(!cache.containsKey(object)) {
                        if(object instanceof p_2 && ((p_2)object).o().c() != null && RealmUtils.getRealmPath((p_2)object).equals(realm.I())) {
                            ((Map)cache).put(object, ((p_2)object).o().d().h());
                        } else {
                            String value = object.getSourceId();
                            if(value == null) {
                                flag = Table.nativeFindFirstNull(tableNativePtr, pkIndex);
                            } else {
                                flag = Table.nativeFindFirstString(tableNativePtr, pkIndex, value);
                            }

                            if(flag == -1L) {
                                flag = OsObject.createRowWithPrimaryKey(table, pkIndex, value);
                            }

                            ((Map)cache).put(object, flag);
                            FeedSource mDescriptionObj = object.getDescription();
                            Long cacheDescription;
                            if(mDescriptionObj != null) {
                                cacheDescription = cache.get(mDescriptionObj);
                                if(cacheDescription == null) {
                                    cacheDescription = ChangingDescriptionProxy.insert(realm, mDescriptionObj, cache);
                                }

                                Table.nativeSetLink(tableNativePtr, columnInfo.mDescriptionIndex, flag, cacheDescription.longValue(), false);
                            } else {
                                Table.nativeNullifyLink(tableNativePtr, columnInfo.mDescriptionIndex, flag);
                            }

                            Table.nativeSetLong(tableNativePtr, columnInfo.totalCountIndex, flag, (long)object.getTotalCount(), false);
                            Table.nativeSetBoolean(tableNativePtr, columnInfo.publicOnlyIndex, flag, object.getPublicOnly(), false);
                            String keyWord = object.getKeyWord();
                            if(keyWord != null) {
                                Table.nativeSetString(tableNativePtr, columnInfo.keyWordIndex, flag, keyWord, false);
                            } else {
                                Table.nativeSetNull(tableNativePtr, columnInfo.keyWordIndex, flag, false);
                            }

                            String previousPage = object.getPreviousPage();
                            if(previousPage != null) {
                                Table.nativeSetString(tableNativePtr, columnInfo.previousPageIndex, flag, previousPage, false);
                            } else {
                                Table.nativeSetNull(tableNativePtr, columnInfo.previousPageIndex, flag, false);
                            }

                            String nextPage = object.getNextPage();
                            if(nextPage != null) {
                                Table.nativeSetString(tableNativePtr, columnInfo.nextPageIndex, flag, nextPage, false);
                            } else {
                                Table.nativeSetNull(tableNativePtr, columnInfo.nextPageIndex, flag, false);
                            }

                            String api = object.getApi();
                            if(api != null) {
                                Table.nativeSetString(tableNativePtr, columnInfo.apiIndex, flag, api, false);
                            } else {
                                Table.nativeSetNull(tableNativePtr, columnInfo.apiIndex, flag, false);
                            }

                            OsList osList = new OsList(table.i(flag), columnInfo.feedSchemasIndex);
                            g0<FeedItem> feedSchemas = object.getFeedSchemas();
                            FeedItem itemsObj;
                            Long cacheItemIndex;
                            // Same size rule as in insert: equal sizes overwrite by position,
                            // other sizes go through g() and then b(...) for each element.
                            if(feedSchemas != null && (long)feedSchemas.size() == osList.i()) {
                                int size = feedSchemas.size();

                                for(int i = 0; i < size; i = RealmUtils.setListRow(cacheItemIndex == null ? Long.valueOf(FeedRealmProxy.insert(realm, itemsObj, cache)) : cacheItemIndex, osList, i, i, 1)) {
                                    itemsObj = feedSchemas.get(i);
                                    cacheItemIndex = cache.get(itemsObj);
                                }
                            } else {
                                osList.g();
                                if(feedSchemas != null) {
                                    Iterator iterator = feedSchemas.iterator();

                                    while(iterator.hasNext()) {
                                        itemsObj = (FeedItem)iterator.next();
                                        cacheItemIndex = cache.get(itemsObj);
                                        if(cacheItemIndex == null) {
                                            cacheItemIndex = FeedRealmProxy.insert(realm, itemsObj, cache);
                                        }

                                        osList.b(cacheItemIndex.longValue());
                                    }
                                }
                            }
                        }
                    }
                }

                return;
            }
        }
    }

    /**
     * Like insert, but values are merged rather than overwritten: a null description leaves the
     * stored link, and null strings leave the stored text. The list gets each element's row index
     * passed to b(...) with no prior g() call, and nested objects go through the insertOrUpdate
     * variants.
     */
    public static long insertOrUpdate(a0 realm, FeedRequestContext object, Map<i0, Long> cache) {
        if(object instanceof p_2 && ((p_2)object).o().c() != null && RealmUtils.getRealmPath((p_2)object).equals(realm.I())) {
            return RealmUtils.getRowIndex((p_2)object);
        } else {
            long flag = 0L;
            Table table = realm.c(FeedRequestContext.class);
            long tableNativePtr = table.getNativePtr();
            FeedRequestContextRealmProxy.FeedRequestContextColumnInfo columnInfo = (FeedRequestContextRealmProxy.FeedRequestContextColumnInfo)realm.J().a(FeedRequestContext.class);
            long pkIndex = columnInfo.sourceIdIndex;
            String value = object.getSourceId();
            if(value == null) {
                flag = Table.nativeFindFirstNull(tableNativePtr, pkIndex);
            } else {
                flag = Table.nativeFindFirstString(tableNativePtr, pkIndex, value);
            }

            if(flag == -1L) {
                flag = OsObject.createRowWithPrimaryKey(table, pkIndex, value);
            } else {
                Table.a((Object) value);
            }

            // Recorded before nested writes for the same cycle reason as in insert.
            cache.put(object, Long.valueOf(flag));
            FeedSource mDescriptionObj = object.getDescription();
            Long cacheDescription;
            if(mDescriptionObj != null) {
                cacheDescription = cache.get(mDescriptionObj);
                if(cacheDescription == null) {
                    cacheDescription = ChangingDescriptionProxy.insertOrUpdate(realm, mDescriptionObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.mDescriptionIndex, flag, cacheDescription.longValue(), false);
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.totalCountIndex, flag, (long)object.getTotalCount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.publicOnlyIndex, flag, object.getPublicOnly(), false);
            String keyWord = object.getKeyWord();
            if(keyWord != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyWordIndex, flag, keyWord, false);
            }

            String previousPage = object.getPreviousPage();
            if(previousPage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.previousPageIndex, flag, previousPage, false);
            }

            String nextPage = object.getNextPage();
            if(nextPage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nextPageIndex, flag, nextPage, false);
            }

            String api = object.getApi();
            if(api != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.apiIndex, flag, api, false);
            }

            // Only a non-null list is written; each element reuses a cached row index or is
            // written through FeedRealmProxy.insertOrUpdate first.
            g0 feedSchemas = object.getFeedSchemas();
            if(feedSchemas != null) {
                OsList osList = new OsList(table.i(flag), columnInfo.feedSchemasIndex);
                Iterator cacheItemIndex = feedSchemas.iterator();

                while(cacheItemIndex.hasNext()) {
                    FeedItem itemsObj = (FeedItem)cacheItemIndex.next();
                    Long itemIndex = cache.get(itemsObj);
                    if(itemIndex == null) {
                        itemIndex = FeedRealmProxy.insertOrUpdate(realm, itemsObj, cache);
                    }

                    osList.b(itemIndex.longValue());
                }
            }

            return flag;
        }
    }

    /**
     * Batch form of insertOrUpdate with the same cache skip as insertList. Null fields are skipped
     * rather than cleared, and the description link is set through table.a(...).
     */
    public static void insertOrUpdateList(a0 realm, Iterator<? extends i0> objects, Map<i0, Long> cache) {
        Table table = realm.c(FeedRequestContext.class);
        long tableNativePtr = table.getNativePtr();
        FeedRequestContextRealmProxy.FeedRequestContextColumnInfo columnInfo = (FeedRequestContextRealmProxy.FeedRequestContextColumnInfo)realm.J().a(FeedRequestContext.class);
        long pkIndex = columnInfo.sourceIdIndex;

        while(true) {
            while(objects.hasNext()) {
                long flag = 0L;
                FeedRequestContextRealmInterface object = (FeedRequestContext)objects.next();
                if(!cache.containsKey(object)) {
                    if(object instanceof p_2 && ((p_2)object).o().c() != null && RealmUtils.getRealmPath((p_2)object).equals(realm.I())) {
                        ((Map)cache).put(object, ((p_2)object).o().d().h());
                    } else {
                        String value = object.getSourceId();
                        if(value == null) {
                            flag = Table.nativeFindFirstNull(tableNativePtr, pkIndex);
                        } else {
                            flag = Table.nativeFindFirstString(tableNativePtr, pkIndex, value);
                        }

                        if(flag == -1L) {
                            flag = OsObject.createRowWithPrimaryKey(table, pkIndex, value);
                        } else {
                            Table.a((Object) value);
                        }

                        ((Map)cache).put(object, Long.valueOf(flag));
                        FeedSource mDescriptionObj = object.getDescription();
                        Long cacheDescription;
                        if(mDescriptionObj != null) {
                            cacheDescription = cache.get(mDescriptionObj);
                            if(cacheDescription == null) {
                                cacheDescription = ChangingDescriptionProxy.insertOrUpdate(realm, mDescriptionObj, cache);
                            }

                            table.a(columnInfo.mDescriptionIndex, flag, cacheDescription.longValue(), false);
                        }

                        Table.nativeSetLong(tableNativePtr, columnInfo.totalCountIndex, flag, (long)object.getTotalCount(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.publicOnlyIndex, flag, object.getPublicOnly(), false);
                        String keyWord = object.getKeyWord();
                        if(keyWord != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.keyWordIndex, flag, keyWord, false);
                        }

                        String previousPage = object.getPreviousPage();
                        if(previousPage != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.previousPageIndex, flag, previousPage, false);
                        }

                        String nextPage = object.getNextPage();
                        if(nextPage != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.nextPageIndex, flag, nextPage, false);
                        }

                        String api = object.getApi();
                        if(api != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.apiIndex, flag, api, false);
                        }

                        g0 feedSchemas = object.getFeedSchemas();
                        if(feedSchemas != null) {
                            OsList osList = new OsList(table.i(flag), columnInfo.feedSchemasIndex);
                            Iterator cacheItemIndex = feedSchemas.iterator();

                            while(cacheItemIndex.hasNext()) {
                                FeedItem itemsObj = (FeedItem)cacheItemIndex.next();
                                Long itemIndex = cache.get(itemsObj);
                                if(itemIndex == null) {
                                    itemIndex = FeedRealmProxy.insertOrUpdate(realm, itemsObj, cache);
                                }

                                osList.b(itemIndex.longValue());
                            }
                        }
                    }
                }
            }

            return;
        }
    }

    /**
     * Builds an unmanaged copy down to maxDepth and returns null for null input or when
     * currentDepth is past maxDepth. The cache maps each source object to its copy and the depth
     * recorded in its a field. A copy is reused as is when reached again at the same or a greater
     * depth, and refilled when reached at a smaller depth so that more levels get copied. With
     * maxDepth 0 the top object is copied, the description comes back null and the list is set to
     * null.
     */
    public static FeedRequestContext createDetachedCopy(FeedRequestContext realmObject, int currentDepth, int maxDepth, Map<i0, p_2.a_2<i0>> cache) {
        if(currentDepth <= maxDepth && realmObject != null) {
            p_2.a_2 cachedObject = cache.get(realmObject);
            FeedRequestContext unmanagedObject;
            if(cachedObject == null) {
                unmanagedObject = new FeedRequestContext();
                cache.put(realmObject, new p_2.a_2<>(currentDepth, unmanagedObject));
            } else {
                // For example, an object first copied at depth 2 and then reached at depth 1 is
                // not returned here: its recorded depth drops to 1 and its fields are copied
                // again.
                if(currentDepth >= cachedObject.a) {
                    return (FeedRequestContext)cachedObject.b;
                }

                unmanagedObject = (FeedRequestContext)cachedObject.b;
                cachedObject.a = currentDepth;
            }

            FeedSource mDescriptionObj = realmObject.getDescription();
            // The nested copy is requested at currentDepth + 1; past maxDepth that call returns
            // null, so at the depth limit the description is left null.
            unmanagedObject.setDescription(ChangingDescriptionProxy.createDetachedCopy(mDescriptionObj, currentDepth + 1, maxDepth, cache));
            unmanagedObject.setSourceId(realmObject.getSourceId());
            unmanagedObject.setTotalCount(realmObject.getTotalCount());
            unmanagedObject.setPublicOnly(realmObject.getPublicOnly());
            unmanagedObject.setKeyWord(realmObject.getKeyWord());
            unmanagedObject.setPreviousPage(realmObject.getPreviousPage());
            unmanagedObject.setNextPage(realmObject.getNextPage());
            unmanagedObject.setApi(realmObject.getApi());
            // At the limit the list is set to null rather than to an empty list, so callers cannot
            // tell a cut-off list from a missing one.
            if(currentDepth == maxDepth) {
                unmanagedObject.setFeedSchemas(null);
            } else {
                g0 mFeedSchemasList = realmObject.getFeedSchemas();
                g0<FeedItem> managedMFeedSchemasList = new g0<>();
                unmanagedObject.setFeedSchemas(managedMFeedSchemasList);
                int nextDepth = currentDepth + 1;
                int size = mFeedSchemasList.size();

                for(int i = 0; i < size; ++i) {
                    FeedItem item = FeedRealmProxy.createDetachedCopy((FeedItem)mFeedSchemasList.get(i), nextDepth, maxDepth, cache);
                    managedMFeedSchemasList.add(item);
                }
            }

            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Overwrites a managed row's fields from newObject, leaving the key as it was. A cached
     * counterpart is used where one exists, otherwise the nested object goes through copyOrUpdate
     * with update true. A null description is written as null.
     */
    public static FeedRequestContext update(a0 realm, FeedRequestContext realmObject, FeedRequestContext newObject, Map<i0, p_2> cache) {
        FeedSource mDescriptionObj = newObject.getDescription();
        if(mDescriptionObj == null) {
            realmObject.setDescription(null);
        } else {
            FeedSource cacheMDescription = (FeedSource)cache.get(mDescriptionObj);
            if(cacheMDescription != null) {
                realmObject.setDescription(cacheMDescription);
            } else {
                realmObject.setDescription(ChangingDescriptionProxy.copyOrUpdate(realm, mDescriptionObj, true, cache));
            }
        }

        realmObject.setTotalCount(newObject.getTotalCount());
        realmObject.setPublicOnly(newObject.getPublicOnly());
        realmObject.setKeyWord(newObject.getKeyWord());
        realmObject.setPreviousPage(newObject.getPreviousPage());
        realmObject.setNextPage(newObject.getNextPage());
        realmObject.setApi(newObject.getApi());
        g0 mFeedSchemasList = newObject.getFeedSchemas();
        g0 managedMFeedSchemasList = realmObject.getFeedSchemas();
        int i;
        int size;
        FeedItem item;
        FeedItem cachemFeedSchemas;
        // Equal sizes replace each element through set(i, ...); otherwise the managed list is
        // cleared and refilled. A null incoming list therefore leaves the managed list empty.
        if(mFeedSchemasList != null && (long)mFeedSchemasList.size() == managedMFeedSchemasList.size()) {
            size = mFeedSchemasList.size();

            for(i = 0; i < size; ++i) {
                item = (FeedItem)mFeedSchemasList.get(i);
                cachemFeedSchemas = (FeedItem)cache.get(item);
                if(cachemFeedSchemas != null) {
                    managedMFeedSchemasList.set(i, cachemFeedSchemas);
                } else {
                    managedMFeedSchemasList.set(i, FeedRealmProxy.copyOrUpdate(realm, item, true, cache));
                }
            }
        } else {
            managedMFeedSchemasList.clear();
            if(mFeedSchemasList != null) {
                size = mFeedSchemasList.size();

                for(i = 0; i < size; ++i) {
                    item = (FeedItem)mFeedSchemasList.get(i);
                    cachemFeedSchemas = (FeedItem)cache.get(item);
                    if(cachemFeedSchemas != null) {
                        managedMFeedSchemasList.add(cachemFeedSchemas);
                    } else {
                        managedMFeedSchemasList.add(FeedRealmProxy.copyOrUpdate(realm, item, true, cache));
                    }
                }
            }
        }

        return realmObject;
    }

    /**
     * Entry point for copying into a realm. A bound object is rejected when its realm's a differs
     * from this realm's, and returned unchanged when both realms report the same I(). A cached
     * result is returned next. With update true and an existing row for the key, the object is
     * bound to that row, cached and passed to update(); in every other case copy() creates a new
     * one.
     */
    public static FeedRequestContext copyOrUpdate(a0 realm, FeedRequestContext newObject, boolean update, Map<i0, p_2> cache) {
        if(newObject instanceof p_2) {
            if(((p_2)newObject).o().c() != null) {
                a_2 realm1 = ((p_2)newObject).o().c();
                if(realm1.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if(realm1.I().equals(realm.I())) {
                    return newObject;
                }
            }
        }

        a_2.h_2 realmObjectContext = (a_2.h_2)a_2.o.get();
        p_2 obj = cache.get(newObject);
        if(obj != null) {
            return (FeedRequestContext)obj;
        } else {
            FeedRequestContextRealmProxy realmObject = null;
            boolean canUpdate = update;
            if(update) {
                Table table = realm.c(FeedRequestContext.class);
                long pkColumnIndex = ((FeedRequestContextRealmProxy.FeedRequestContextColumnInfo) realm.J().a(FeedRequestContext.class)).sourceIdIndex;
                long rowIndex = -1L;
                Object value = newObject.getSourceId();
                // Key lookup as in the JSON import: a null key searches for the null-keyed row.
                if(value == null) {
                    rowIndex = table.d(pkColumnIndex);
                }else{
                    rowIndex = table.b(pkColumnIndex, (String) value);
                }

                if(rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        realmObjectContext.a(realm, table.i(rowIndex), realm.J().a(FeedRequestContext.class), false, Collections.emptyList());
                        realmObject = new FeedRequestContextRealmProxy();
                        // The bound proxy is cached before update() runs, so nested references
                        // back to newObject resolve to this proxy instead of creating a second
                        // row.
                        cache.put(newObject, realmObject);
                    } finally {
                        realmObjectContext.a();
                    }
                }
            }

            // canUpdate starts as the update flag and turns false only when no row has the key, so
            // update() is called only with a non-null realmObject.
            return canUpdate ? update(realm, realmObject, newObject, cache) : copy(realm, newObject, update, cache);
        }
    }

    /**
     * Obtains a managed object for newObject's key from realm.a(...) with no excluded fields, then
     * copies every field across. It is cached before the nested copies so that cycles reuse it,
     * and the update flag is passed on to the nested copyOrUpdate calls.
     */
    public static FeedRequestContext copy(a0 realm, FeedRequestContext newObject, boolean update, Map<i0, p_2> cache) {
        p_2 cachedRealmObject = cache.get(newObject);
        if(cachedRealmObject != null) {
            return (FeedRequestContext)cachedRealmObject;
        } else {
            FeedRequestContext realmObject = (FeedRequestContext)realm.a(FeedRequestContext.class, newObject.getSourceId(), false, Collections.emptyList());
            cache.put(newObject, (p_2)realmObject);
            FeedSource mDescriptionObj = newObject.getDescription();
            if(mDescriptionObj == null) {
                realmObject.setDescription(null);
            } else {
                FeedSource cacheMDescription = (FeedSource)cache.get(mDescriptionObj);
                if(cacheMDescription != null) {
                    realmObject.setDescription(cacheMDescription);
                } else {
                    realmObject.setDescription(ChangingDescriptionProxy.copyOrUpdate(realm, mDescriptionObj, update, cache));
                }
            }

            realmObject.setTotalCount(newObject.getTotalCount());
            realmObject.setPublicOnly(newObject.getPublicOnly());
            realmObject.setKeyWord(newObject.getKeyWord());
            realmObject.setPreviousPage(newObject.getPreviousPage());
            realmObject.setNextPage(newObject.getNextPage());
            realmObject.setApi(newObject.getApi());
            g0 mFeedSchemasList = newObject.getFeedSchemas();
            // A null incoming list leaves the new object's list as it was created; otherwise the
            // list is cleared and refilled in order.
            if(mFeedSchemasList != null) {
                g0 cachemFeedSchemas = realmObject.getFeedSchemas();
                cachemFeedSchemas.clear();

                for(int i = 0; i < mFeedSchemasList.size(); ++i) {
                    FeedItem item = (FeedItem)mFeedSchemasList.get(i);
                    FeedItem cacheitem = (FeedItem)cache.get(item);
                    if(cacheitem != null) {
                        cachemFeedSchemas.add(cacheitem);
                    } else {
                        cachemFeedSchemas.add(FeedRealmProxy.copyOrUpdate(realm, item, update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Declares the nine properties in the order the column info looks them up. sourceId is the
     * only property registered with true, true in the first two flag positions, and it is the
     * column every key lookup here uses. totalCount and publicOnly are the ones registered with a
     * trailing true, matching the null rejections in the JSON importers. The link and list targets
     * are named "ChangingDescription" and "FeedSchema".
     */
    public static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FeedRequestContext", 9, 0);
        builder.a("mDescription", RealmFieldType.OBJECT, "ChangingDescription");
        builder.a("sourceId", RealmFieldType.STRING, true, true, false);
        builder.a("totalCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("publicOnly", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("keyWord", RealmFieldType.STRING, false, false, false);
        builder.a("previousPage", RealmFieldType.STRING, false, false, false);
        builder.a("nextPage", RealmFieldType.STRING, false, false, false);
        builder.a("api", RealmFieldType.STRING, false, false, false);
        builder.a("mFeedSchemas", RealmFieldType.LIST, "FeedSchema");
        return builder.a();
    }

    /**
     * Returns the instance built at class load instead of calling createSchemaInfo again.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return SCHEMA_INFO;
    }

    /**
     * Builds a column-info object from the live schema; its lookups fail if the table lacks any of
     * the nine names.
     */
    public static FeedRequestContextColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FeedRequestContextColumnInfo(schemaInfo);
    }

    /**
     * Same literal as TableNames.NAME and the schema builder name.
     */
    public static String getTableName() {
        return "FeedRequestContext";
    }

    @Override
    public String toString() {
        if(!k0.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = RealmUtils.newBuilder("FeedRequestContext = proxy[", "{mDescription:");
            RealmUtils.appendAll(stringBuilder, this.getDescription() != null?"ChangingDescription":"null", "}", ",", "{sourceId:");
            RealmUtils.appendAll(stringBuilder, this.getSourceId() != null?this.getSourceId():"null", "}", ",", "{totalCount:");
            stringBuilder.append(this.getTotalCount());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{publicOnly:");
            stringBuilder.append(this.getPublicOnly());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{keyWord:");
            RealmUtils.appendAll(stringBuilder, this.getKeyWord() != null?this.getKeyWord():"null", "}", ",", "{previousPage:");
            RealmUtils.appendAll(stringBuilder, this.getPreviousPage() != null?this.getPreviousPage():"null", "}", ",", "{nextPage:");
            RealmUtils.appendAll(stringBuilder, this.getNextPage() != null?this.getNextPage():"null", "}", ",", "{api:");
            RealmUtils.appendAll(stringBuilder, this.getApi() != null?this.getApi():"null", "}", ",", "{mFeedSchemas:");
            stringBuilder.append("RealmList<FeedSchema>[").append(this.getFeedSchemas().size()).append("]");
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    @Override
    public int hashCode() {
        String realmName = this.proxyState.c().I();
        String tableName = RealmUtils.getTableName(this.proxyState);
        long rowIndex = this.proxyState.d().h();
        int result = 17;
        result = 31 * result + (realmName != null?realmName.hashCode():0);
        result = 31 * result + (tableName != null?tableName.hashCode():0);
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && FeedRequestContextRealmProxy.class == o.getClass()) {
            FeedRequestContextRealmProxy aFeedRequestContext = (FeedRequestContextRealmProxy)o;
            String path = this.proxyState.c().I();
            String otherPath = aFeedRequestContext.proxyState.c().I();
            if(path != null) {
                if(!path.equals(otherPath)) {
                    return false;
                }
            } else if(otherPath != null) {
                return false;
            }

            String tableName = RealmUtils.getTableName(this.proxyState);
            String otherTableName = RealmUtils.getTableName(aFeedRequestContext.proxyState);
            if(tableName != null) {
                if(!tableName.equals(otherTableName)) {
                    return false;
                }
            } else if(otherTableName != null) {
                return false;
            }

            return this.proxyState.d().h() == aFeedRequestContext.proxyState.d().h();
        } else {
            return false;
        }
    }
}
