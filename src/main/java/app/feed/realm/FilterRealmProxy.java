/*
 * Maps the Filter entity onto a Realm table: a nested column-index holder resolves each of
 * seventeen columns from the schema, instance accessors read and write the current row through
 * proxyState, and static helpers copy, insert, upsert, detach and parse Filter objects. A managed
 * instance takes its columnInfo and proxyState from the shared context object in BaseRealm.o.
 * copyOrUpdate and createOrUpdateFromJson fill that context just before constructing a proxy and
 * reset it in a finally block. The insert and upsert helpers look a row up by the string id column
 * and create one only when that lookup returns -1. The seven integer and boolean columns reject
 * null from JSON, while the nine other string columns accept it.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.privilege.Filter;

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

import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;
import common.util.helper.outline.RealmUtils;

/**
 * A Filter subclass that also implements RealmObjectProxy; every realmGet$ and realmSet$ method it
 * overrides is served from the row behind proxyState, addressed through the column indexes held in
 * columnInfo.
 */
public class FilterRealmProxy extends Filter
        implements RealmObjectProxy, FilterRealmProxyInterface {

    /**
     * Holds the table's class name as a constant; the same string is passed to schemaInfo.a, to
     * the schema builder and returned by getTableName, so a rename has to touch all four places
     * together.
     */
    public static final class NameHolder {
        public static final String CLASS_NAME = "Filter";
    }

    /**
     * Caches the column index of every Filter field, resolved once from the schema, so the
     * accessors and the native insert helpers can address columns by number instead of by name. A
     * duplicate with a different mutable flag is made by copying the index fields one by one, not
     * by sharing this instance.
     */
    public static final class FilterColumnInfo extends ColumnInfo {

        /**
         * One index per persisted field, in the same order the schema builder lists them; each is
         * a long because the native Table setters in this class take long column indexes.
         */
        public long idIndex;
        public long nameIndex;
        public long codeNameIndex;
        public long uriIndex;
        public long downloadUrlIndex;
        public long usageTypeIndex;
        public long iconUrlIndex;
        public long remarkIndex;
        public long defaultStrengthIndex;
        public long typeIndex;
        public long overrideThumbnailIndex;
        public long sortIndexIndex;
        public long builtinIndex;
        public long favoriteIndex;
        public long pathIndex;
        public long visibleIndex;
        public long migratedFromLegacyShaderIndex;

        /**
         * Builds the column map from a live schema, looking each field up by name in the object
         * schema that schemaInfo.a returns for "Filter".
         */
        public FilterColumnInfo(OsSchemaInfo schemaInfo) {
            // 17 equals the number of index fields assigned below; a new column needs its own
            // field, a lookup here, a line in a(ColumnInfo, ColumnInfo) and a schema builder
            // entry, with this count sitting alongside them.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Filter");
            // Each lookup passes the field name twice; the two arguments are identical for every
            // column in this constructor.
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.codeNameIndex = a("codeName", "codeName", objectSchemaInfo);
            this.uriIndex = a("uri", "uri", objectSchemaInfo);
            this.downloadUrlIndex = a("downloadUrl", "downloadUrl", objectSchemaInfo);
            this.usageTypeIndex = a("usageType", "usageType", objectSchemaInfo);
            this.iconUrlIndex = a("iconUrl", "iconUrl", objectSchemaInfo);
            this.remarkIndex = a("remark", "remark", objectSchemaInfo);
            this.defaultStrengthIndex = a("defaultStrength", "defaultStrength", objectSchemaInfo);
            this.typeIndex = a("type", "type", objectSchemaInfo);
            this.overrideThumbnailIndex = a("overrideThumbnail", "overrideThumbnail", objectSchemaInfo);
            this.sortIndexIndex = a("sortIndex", "sortIndex", objectSchemaInfo);
            this.builtinIndex = a("builtin", "builtin", objectSchemaInfo);
            this.favoriteIndex = a("favorite", "favorite", objectSchemaInfo);
            this.pathIndex = a("path", "path", objectSchemaInfo);
            this.visibleIndex = a("visible", "visible", objectSchemaInfo);
            this.migratedFromLegacyShaderIndex = a("migratedFromLegacyShader", "migratedFromLegacyShader", objectSchemaInfo);
        }

        /**
         * Copy constructor: passes src and the mutable flag to the base class, then copies all
         * seventeen indexes through the override of a(ColumnInfo, ColumnInfo) below, so src must
         * be a FilterColumnInfo or the cast there throws ClassCastException.
         */
        public FilterColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        @Override
        public final ColumnInfo a(boolean mutable) {
            return new FilterColumnInfo(this, mutable);
        }

        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FilterColumnInfo src = (FilterColumnInfo) rawSrc;
            final FilterColumnInfo dst = (FilterColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.codeNameIndex = src.codeNameIndex;
            dst.uriIndex = src.uriIndex;
            dst.downloadUrlIndex = src.downloadUrlIndex;
            dst.usageTypeIndex = src.usageTypeIndex;
            dst.iconUrlIndex = src.iconUrlIndex;
            dst.remarkIndex = src.remarkIndex;
            dst.defaultStrengthIndex = src.defaultStrengthIndex;
            dst.typeIndex = src.typeIndex;
            dst.overrideThumbnailIndex = src.overrideThumbnailIndex;
            dst.sortIndexIndex = src.sortIndexIndex;
            dst.builtinIndex = src.builtinIndex;
            dst.favoriteIndex = src.favoriteIndex;
            dst.pathIndex = src.pathIndex;
            dst.visibleIndex = src.visibleIndex;
            dst.migratedFromLegacyShaderIndex = src.migratedFromLegacyShaderIndex;
        }
    }

    /**
     * Built once when the class initialises, by createExpectedObjectSchemaInfo;
     * getExpectedObjectSchemaInfo hands out this same instance on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the row behind this proxy; null until l() copies them from the shared
     * context, and every accessor dereferences it.
     */
    public FilterColumnInfo columnInfo;
    /**
     * Links this object to its realm and row; accessors call proxyState.c() and proxyState.d() on
     * it, and l() creates it on first use.
     */
    public ProxyState<Filter> proxyState;

    public FilterRealmProxy() {
        proxyState.i();
    }

    /**
     * Sets up columnInfo and proxyState from the context object in BaseRealm.o; it runs at most
     * once per instance, because a non-null proxyState makes it return at once, so later changes
     * to the context never reach a proxy already set up.
     */
    @Override
    public void l() {
        if (this.proxyState != null) {
            return;
        }
        // The static helpers in this class fill this context with objectContext.a(...) right
        // before constructing a proxy and call objectContext.a() in a finally block afterwards;
        // whatever fill is current when this runs supplies the values read here.
        final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        // Cast without a check: the context must hold a FilterColumnInfo or this throws
        // ClassCastException.
        this.columnInfo = (FilterColumnInfo) context.c();
        // proxyState is created around this object first, then four values taken from the context
        // are handed to it one after another.
        this.proxyState = new ProxyState<Filter>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Reads the primary key as a string from the id column of the current row, after the
     * proxyState.c().B() call that every getter in this class makes first.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.idIndex);
    }

    /**
     * The id is never rewritten through a proxy: when proxyState.f() is true the value is ignored
     * and the method returns, otherwise it throws the exception built by
     * RealmUtils.proxyException. copy and update therefore leave id out, and copy hands it to
     * realm.a instead.
     */
    public void realmSet$id(String value) {
        if (proxyState.f()) {
            return;
        }
        // This is the primary key and it has already been set.
        throw RealmUtils.proxyException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the name column of the current row; n(...) yields an Object that is cast to String,
     * so a stored null passes through the cast as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.nameIndex);
    }

    /**
     * Writes name along one of two paths. When proxyState.f() is true the write goes through
     * row.a(), addressed by the row's h(), with a trailing true, and is dropped unless
     * proxyState.a() is true; otherwise proxyState.c().B() runs first and the Row itself takes the
     * value. Every string setter below follows this same shape.
     */
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            // With f() true but a() false the value is discarded silently, leaving the column as
            // it was.
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            // A null value takes the overload that has no value parameter; a non-null one passes
            // the string itself.
            if (value == null) {
                row.a().a(columnInfo.nameIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.nameIndex, row.h(), value, true);
            }
            return;
        }

        // On the direct path the same B() call as in the getters comes before the write.
        proxyState.c().B();
        // A null goes to i(...) and a string to a(...); these are separate calls, not one call
        // taking a null argument.
        if (value == null) {
            proxyState.d().i(columnInfo.nameIndex);
        } else {
            proxyState.d().a(columnInfo.nameIndex, value);
        }
    }

    /**
     * Returns the codeName column as a String; the cast on n(...) lets a stored null through.
     */
    @SuppressWarnings("cast")
    public String realmGet$codeName() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.codeNameIndex);
    }

    /**
     * Same two-path write as realmSet$name, aimed at codeNameIndex.
     */
    public void realmSet$codeName(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.codeNameIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.codeNameIndex, row.h(), value, true);
            }
            return;
        }

        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.codeNameIndex);
        } else {
            proxyState.d().a(columnInfo.codeNameIndex, value);
        }
    }

    /**
     * Returns the uri column as a String through the same n(...) read.
     */
    @SuppressWarnings("cast")
    public String realmGet$uri() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.uriIndex);
    }

    /**
     * Same two-path write as realmSet$name, aimed at uriIndex.
     */
    public void realmSet$uri(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.uriIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.uriIndex, row.h(), value, true);
            }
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
     * Returns the downloadUrl column as a String through the same n(...) read.
     */
    @SuppressWarnings("cast")
    public String realmGet$downloadUrl() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.downloadUrlIndex);
    }

    /**
     * Same two-path write as realmSet$name, aimed at downloadUrlIndex.
     */
    public void realmSet$downloadUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.downloadUrlIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.downloadUrlIndex, row.h(), value, true);
            }
            return;
        }

        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.downloadUrlIndex);
        } else {
            proxyState.d().a(columnInfo.downloadUrlIndex, value);
        }
    }

    /**
     * Returns the usageType column as a String through the same n(...) read.
     */
    @SuppressWarnings("cast")
    public String realmGet$usageType() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.usageTypeIndex);
    }

    /**
     * Same two-path write as realmSet$name, aimed at usageTypeIndex.
     */
    public void realmSet$usageType(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.usageTypeIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.usageTypeIndex, row.h(), value, true);
            }
            return;
        }

        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.usageTypeIndex);
        } else {
            proxyState.d().a(columnInfo.usageTypeIndex, value);
        }
    }

    /**
     * Returns the iconUrl column as a String through the same n(...) read.
     */
    @SuppressWarnings("cast")
    public String realmGet$iconUrl() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.iconUrlIndex);
    }

    /**
     * Same two-path write as realmSet$name, aimed at iconUrlIndex.
     */
    public void realmSet$iconUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.iconUrlIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.iconUrlIndex, row.h(), value, true);
            }
            return;
        }

        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.iconUrlIndex);
        } else {
            proxyState.d().a(columnInfo.iconUrlIndex, value);
        }
    }

    /**
     * Returns the remark column as a String through the same n(...) read.
     */
    @SuppressWarnings("cast")
    public String realmGet$remark() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.remarkIndex);
    }

    /**
     * Same two-path write as realmSet$name, aimed at remarkIndex.
     */
    public void realmSet$remark(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.remarkIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.remarkIndex, row.h(), value, true);
            }
            return;
        }

        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.remarkIndex);
        } else {
            proxyState.d().a(columnInfo.remarkIndex, value);
        }
    }

    /**
     * Reads defaultStrength with b(...) and narrows it with an int cast, which keeps only the low
     * 32 bits: a stored 4294967301 would come back as 5.
     */
    @SuppressWarnings("cast")
    public int realmGet$defaultStrength() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.defaultStrengthIndex);
    }

    /**
     * A primitive int, so there is no null branch; the value goes to b(...) on row.a() when f() is
     * true, otherwise to b(...) on the Row after the B() call.
     */
    public void realmSet$defaultStrength(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.a().b(columnInfo.defaultStrengthIndex, row.h(), value, true);
            return;
        }

        proxyState.c().B();
        proxyState.d().b(columnInfo.defaultStrengthIndex, value);
    }

    /**
     * Returns the type column as a String through the same n(...) read.
     */
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.typeIndex);
    }

    /**
     * Same two-path write as realmSet$name, aimed at typeIndex.
     */
    public void realmSet$type(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.typeIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.typeIndex, row.h(), value, true);
            }
            return;
        }

        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.typeIndex);
        } else {
            proxyState.d().a(columnInfo.typeIndex, value);
        }
    }

    /**
     * Reads overrideThumbnail through the Row's one-argument a(...), after the same B() call as
     * every other getter.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$overrideThumbnail() {
        proxyState.c().B();
        return (boolean) proxyState.d().a(columnInfo.overrideThumbnailIndex);
    }

    /**
     * Boolean setter with the same two paths as the string setters but no null branch, since a
     * primitive boolean cannot be null.
     */
    public void realmSet$overrideThumbnail(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.a().a(columnInfo.overrideThumbnailIndex, row.h(), value, true);
            return;
        }

        proxyState.c().B();
        proxyState.d().a(columnInfo.overrideThumbnailIndex, value);
    }

    /**
     * Like defaultStrength, sortIndex is read with b(...) and cast to int, so only the low 32 bits
     * of the stored value survive.
     */
    @SuppressWarnings("cast")
    public int realmGet$sortIndex() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.sortIndexIndex);
    }

    /**
     * Same write path as realmSet$defaultStrength, aimed at sortIndexIndex.
     */
    public void realmSet$sortIndex(int value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.a().b(columnInfo.sortIndexIndex, row.h(), value, true);
            return;
        }

        proxyState.c().B();
        proxyState.d().b(columnInfo.sortIndexIndex, value);
    }

    /**
     * Reads the builtin boolean through the Row's one-argument a(...).
     */
    @SuppressWarnings("cast")
    public boolean realmGet$builtin() {
        proxyState.c().B();
        return (boolean) proxyState.d().a(columnInfo.builtinIndex);
    }

    /**
     * Same boolean write path as realmSet$overrideThumbnail, aimed at builtinIndex.
     */
    public void realmSet$builtin(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.a().a(columnInfo.builtinIndex, row.h(), value, true);
            return;
        }

        proxyState.c().B();
        proxyState.d().a(columnInfo.builtinIndex, value);
    }

    /**
     * Reads the favorite boolean through the Row's one-argument a(...).
     */
    @SuppressWarnings("cast")
    public boolean realmGet$favorite() {
        proxyState.c().B();
        return (boolean) proxyState.d().a(columnInfo.favoriteIndex);
    }

    /**
     * Same boolean write path as realmSet$overrideThumbnail, aimed at favoriteIndex.
     */
    public void realmSet$favorite(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.a().a(columnInfo.favoriteIndex, row.h(), value, true);
            return;
        }

        proxyState.c().B();
        proxyState.d().a(columnInfo.favoriteIndex, value);
    }

    /**
     * Returns the path column as a String through the same n(...) read.
     */
    @SuppressWarnings("cast")
    public String realmGet$path() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.pathIndex);
    }

    /**
     * Same two-path write as realmSet$name, aimed at pathIndex.
     */
    public void realmSet$path(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.pathIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.pathIndex, row.h(), value, true);
            }
            return;
        }

        proxyState.c().B();
        if (value == null) {
            proxyState.d().i(columnInfo.pathIndex);
        } else {
            proxyState.d().a(columnInfo.pathIndex, value);
        }
    }

    /**
     * Reads the visible boolean through the Row's one-argument a(...).
     */
    @SuppressWarnings("cast")
    public boolean realmGet$visible() {
        proxyState.c().B();
        return (boolean) proxyState.d().a(columnInfo.visibleIndex);
    }

    /**
     * Same boolean write path as realmSet$overrideThumbnail, aimed at visibleIndex.
     */
    public void realmSet$visible(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.a().a(columnInfo.visibleIndex, row.h(), value, true);
            return;
        }

        proxyState.c().B();
        proxyState.d().a(columnInfo.visibleIndex, value);
    }

    /**
     * Reads the migratedFromLegacyShader boolean through the Row's one-argument a(...).
     */
    @SuppressWarnings("cast")
    public boolean realmGet$migratedFromLegacyShader() {
        proxyState.c().B();
        return (boolean) proxyState.d().a(columnInfo.migratedFromLegacyShaderIndex);
    }

    /**
     * Same boolean write path as realmSet$overrideThumbnail, aimed at
     * migratedFromLegacyShaderIndex.
     */
    public void realmSet$migratedFromLegacyShader(boolean value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            row.a().a(columnInfo.migratedFromLegacyShaderIndex, row.h(), value, true);
            return;
        }

        proxyState.c().B();
        proxyState.d().a(columnInfo.migratedFromLegacyShaderIndex, value);
    }

    /**
     * Returns the schema instance built once at class load, so every caller shares that one
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Describes the Filter table: id is a STRING and the only column whose first two flags are
     * true, and the last flag is true exactly for the seven INTEGER and BOOLEAN columns, the same
     * fields both JSON readers refuse to set to null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 17 matches the seventeen builder.a calls below, which list the columns in the same order
        // as the index fields of FilterColumnInfo.
        final OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Filter",
                17, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("codeName", RealmFieldType.STRING, false, false, false);
        builder.a("uri", RealmFieldType.STRING, false, false, false);
        builder.a("downloadUrl", RealmFieldType.STRING, false, false, false);
        builder.a("usageType", RealmFieldType.STRING, false, false, false);
        builder.a("iconUrl", RealmFieldType.STRING, false, false, false);
        builder.a("remark", RealmFieldType.STRING, false, false, false);
        builder.a("defaultStrength", RealmFieldType.INTEGER, false, false, true);
        builder.a("type", RealmFieldType.STRING, false, false, false);
        builder.a("overrideThumbnail", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("sortIndex", RealmFieldType.INTEGER, false, false, true);
        builder.a("builtin", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("favorite", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("path", RealmFieldType.STRING, false, false, false);
        builder.a("visible", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("migratedFromLegacyShader", RealmFieldType.BOOLEAN, false, false, true);
        // The no-argument a() on the builder yields the finished OsObjectSchemaInfo that this
        // method returns.
        return builder.a();
    }

    /**
     * Builds a new column map on each call, resolving indexes against the schema passed in.
     */
    public static FilterColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FilterColumnInfo(schemaInfo);
    }

    /**
     * Same string as NameHolder.CLASS_NAME and the name given to the schema builder.
     */
    public static String getTableName() {
        return "Filter";
    }

    /**
     * Fills a Filter from an org.json object. With update true it first looks for a row whose id
     * matches and wraps it in a new proxy; if none matches, or update is false, it takes a new
     * object from realm.a keyed by the JSON id. It then applies each key present, leaves absent
     * keys untouched, and throws IllegalArgumentException when a non-nullable key holds JSON null.
     */
    public static Filter createOrUpdateFromJson(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No fields are excluded when a new object is obtained from realm.a.
        final List<String> excludeFields = Collections.emptyList();
        FilterRealmProxy obj = null;
        if (update) {
            Table table = realm.c(Filter.class);
            // The primary key column comes from the realm's column map for Filter, because this
            // static method has no columnInfo of its own.
            long pkColumnIndex = ((FilterColumnInfo) realm.J().a(Filter.class)).idIndex;
            long rowIndex;
            // JSONObject.isNull is also true when the key is absent, so JSON without an id
            // searches for a row whose id is null; if such a row exists it is updated and the
            // missing-key error further down is never reached.
            if (json.isNull("id")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("id"));
            }
            // -1 means the lookup matched no row; obj then stays null and a new object is obtained
            // further down.
            if (rowIndex != -1L) {
                // The context is filled with the found row and the Filter column map before the
                // proxy is built, and the finally block calls objectContext.a() so that reset runs
                // even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(Filter.class), false, Collections.<String> emptyList());
                    obj = new FilterRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Reached when update is false or no row matched; here the id key has to exist, but its
        // value may be JSON null, which passes null as the key to realm.a.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (FilterRealmProxy) realm.a(Filter.class, null, true, excludeFields);
                } else {
                    obj = (FilterRealmProxy) realm.a(Filter.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // A missing id only fails on this path; an existing row found by the lookup above
                // never needs the key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // String keys: JSON null clears the field through the setter; any other value goes through
        // getString, which in Android's org.json coerces numbers and booleans to text, so 5 is
        // stored as "5".
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((FilterRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("codeName")) {
            if (json.isNull("codeName")) {
                ((FilterRealmProxyInterface) obj).realmSet$codeName(null);
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$codeName((String) json.getString("codeName"));
            }
        }
        if (json.has("uri")) {
            if (json.isNull("uri")) {
                ((FilterRealmProxyInterface) obj).realmSet$uri(null);
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$uri((String) json.getString("uri"));
            }
        }
        if (json.has("downloadUrl")) {
            if (json.isNull("downloadUrl")) {
                ((FilterRealmProxyInterface) obj).realmSet$downloadUrl(null);
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$downloadUrl((String) json.getString("downloadUrl"));
            }
        }
        if (json.has("usageType")) {
            if (json.isNull("usageType")) {
                ((FilterRealmProxyInterface) obj).realmSet$usageType(null);
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$usageType((String) json.getString("usageType"));
            }
        }
        if (json.has("iconUrl")) {
            if (json.isNull("iconUrl")) {
                ((FilterRealmProxyInterface) obj).realmSet$iconUrl(null);
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$iconUrl((String) json.getString("iconUrl"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                ((FilterRealmProxyInterface) obj).realmSet$remark(null);
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$remark((String) json.getString("remark"));
            }
        }
        // Primitive keys reject JSON null with IllegalArgumentException, and setters already
        // called stay applied: keys are handled in this fixed order, so a null sortIndex throws
        // after name through overrideThumbnail have been written. getInt accepts numbers and
        // numeric strings and truncates fractions, so 3.9 becomes 3.
        if (json.has("defaultStrength")) {
            if (json.isNull("defaultStrength")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'defaultStrength' to null.");
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$defaultStrength((int) json.getInt("defaultStrength"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((FilterRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        // getBoolean in Android's org.json also accepts the strings "true" and "false" in any
        // case; any other value raises JSONException.
        if (json.has("overrideThumbnail")) {
            if (json.isNull("overrideThumbnail")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'overrideThumbnail' to null.");
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$overrideThumbnail((boolean) json.getBoolean("overrideThumbnail"));
            }
        }
        // Same int handling as defaultStrength, for sortIndex.
        if (json.has("sortIndex")) {
            if (json.isNull("sortIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortIndex' to null.");
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$sortIndex((int) json.getInt("sortIndex"));
            }
        }
        // Same boolean handling as overrideThumbnail; the remaining boolean keys below follow it
        // too.
        if (json.has("builtin")) {
            if (json.isNull("builtin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'builtin' to null.");
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$builtin((boolean) json.getBoolean("builtin"));
            }
        }
        if (json.has("favorite")) {
            if (json.isNull("favorite")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'favorite' to null.");
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$favorite((boolean) json.getBoolean("favorite"));
            }
        }
        // Same nullable string handling as name, for path.
        if (json.has("path")) {
            if (json.isNull("path")) {
                ((FilterRealmProxyInterface) obj).realmSet$path(null);
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$path((String) json.getString("path"));
            }
        }
        if (json.has("visible")) {
            if (json.isNull("visible")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'visible' to null.");
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$visible((boolean) json.getBoolean("visible"));
            }
        }
        if (json.has("migratedFromLegacyShader")) {
            if (json.isNull("migratedFromLegacyShader")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'migratedFromLegacyShader' to null.");
            } else {
                ((FilterRealmProxyInterface) obj).realmSet$migratedFromLegacyShader((boolean) json.getBoolean("migratedFromLegacyShader"));
            }
        }
        // Returns the same object that received the setter calls above.
        return obj;
    }

    /**
     * Streams one JSON object into a fresh unmanaged Filter, then passes it to realm.b and returns
     * that result. Keys may come in any order, unknown keys are skipped, and a repeated key
     * overwrites the earlier value because each occurrence calls its setter again. The annotation
     * marks API level 11, where android.util.JsonReader appeared.
     */
    @TargetApi(11)
    public static Filter createFromJsonStream(Realm realm, JsonReader reader) throws IOException {
        Filter obj = new Filter();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek checks for JSON null before anything is consumed: nextString rejects a null
                // token, so a null is consumed with skipValue and the setter then receives null.
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FilterRealmProxyInterface) obj).realmSet$id(null);
                }
                // Set for null ids too, so an id given as JSON null passes the final check and
                // only an absent key fails it.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FilterRealmProxyInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("codeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$codeName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FilterRealmProxyInterface) obj).realmSet$codeName(null);
                }
            } else if (name.equals("uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FilterRealmProxyInterface) obj).realmSet$uri(null);
                }
            } else if (name.equals("downloadUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$downloadUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FilterRealmProxyInterface) obj).realmSet$downloadUrl(null);
                }
            } else if (name.equals("usageType")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$usageType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FilterRealmProxyInterface) obj).realmSet$usageType(null);
                }
            } else if (name.equals("iconUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$iconUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FilterRealmProxyInterface) obj).realmSet$iconUrl(null);
                }
            } else if (name.equals("remark")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$remark((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FilterRealmProxyInterface) obj).realmSet$remark(null);
                }
            } else if (name.equals("defaultStrength")) {
                // nextInt takes a number or numeric string that fits an int; a null token is not
                // consumed but throws the exception built by RealmUtils.readerException, unlike
                // the string branches.
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$defaultStrength((int) reader.nextInt());
                } else {
                    throw RealmUtils.readerException(reader, "Trying to set non-nullable field 'defaultStrength' to null.");
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FilterRealmProxyInterface) obj).realmSet$type(null);
                }
            } else if (name.equals("overrideThumbnail")) {
                // nextBoolean reads only true or false tokens; null throws, as for every other
                // primitive field.
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$overrideThumbnail((boolean) reader.nextBoolean());
                } else {
                    throw RealmUtils.readerException(reader, "Trying to set non-nullable field 'overrideThumbnail' to null.");
                }
            } else if (name.equals("sortIndex")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$sortIndex((int) reader.nextInt());
                } else {
                    throw RealmUtils.readerException(reader, "Trying to set non-nullable field 'sortIndex' to null.");
                }
            } else if (name.equals("builtin")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$builtin((boolean) reader.nextBoolean());
                } else {
                    throw RealmUtils.readerException(reader, "Trying to set non-nullable field 'builtin' to null.");
                }
            } else if (name.equals("favorite")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$favorite((boolean) reader.nextBoolean());
                } else {
                    throw RealmUtils.readerException(reader, "Trying to set non-nullable field 'favorite' to null.");
                }
            } else if (name.equals("path")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((FilterRealmProxyInterface) obj).realmSet$path(null);
                }
            } else if (name.equals("visible")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$visible((boolean) reader.nextBoolean());
                } else {
                    throw RealmUtils.readerException(reader, "Trying to set non-nullable field 'visible' to null.");
                }
            } else if (name.equals("migratedFromLegacyShader")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((FilterRealmProxyInterface) obj).realmSet$migratedFromLegacyShader((boolean) reader.nextBoolean());
                } else {
                    throw RealmUtils.readerException(reader, "Trying to set non-nullable field 'migratedFromLegacyShader' to null.");
                }
            } else {
                // Unrecognised keys are skipped whole, nested objects and arrays included, so
                // extra fields in the stream do not fail the read.
                reader.skipValue();
            }
        }
        // endObject runs before the primary key check, so the reader has moved past this object
        // even when that check then throws.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object filled above goes to realm.b, and the caller gets realm.b's return
        // value, not obj itself.
        return realm.b(obj);
    }

    /**
     * Returns a managed Filter for object. A proxy whose proxyState has a realm is rejected when
     * that realm's a field differs from this realm's, and returned unchanged when both I() strings
     * match. Otherwise the cache is consulted; with update true a row with the same id is wrapped
     * in a new proxy and overwritten by update, and when no row matches or update is false, copy
     * creates one.
     */
    public static Filter copyOrUpdate(Realm realm, Filter object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).o().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).o().c();
            if (otherRealm.a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // When both realms give the same I() string the object is returned as it is, without
            // copying or looking at the cache.
            if (otherRealm.I().equals(realm.I())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        // Looks object up in the caller's cache first, so an object already handled through that
        // map returns the same proxy instead of a second one.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Filter) cachedRealmObject;
        }

        Filter realmObject = null;
        // canUpdate starts as update and is cleared when no row has this id, which sends the final
        // call to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(Filter.class);
            long pkColumnIndex = ((FilterColumnInfo) realm.J().a(Filter.class)).idIndex;
            String value = ((FilterRealmProxyInterface) object).realmGet$id();
            long rowIndex;
            // A null id is searched with table.d, a non-null one with table.b, both against the
            // primary key column.
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(Filter.class), false, Collections.<String> emptyList());
                    realmObject = new FilterRealmProxy();
                    // The new proxy is cached under the source object before update runs, within
                    // the same filled context.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // With a match, update overwrites the found row's non-key fields; otherwise copy builds a
        // new row, receiving the original update flag.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a managed Filter from realm.a with the source's id, records it in the cache before
     * any field is copied, then copies the sixteen non-key fields one setter at a time; id is
     * supplied to realm.a rather than through a setter.
     */
    public static Filter copy(Realm realm, Filter newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Filter) cachedRealmObject;
        }

        Filter realmObject = realm.a(Filter.class, ((FilterRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((FilterRealmProxyInterface) realmObject).realmSet$name(((FilterRealmProxyInterface) newObject).realmGet$name());
        ((FilterRealmProxyInterface) realmObject).realmSet$codeName(((FilterRealmProxyInterface) newObject).realmGet$codeName());
        ((FilterRealmProxyInterface) realmObject).realmSet$uri(((FilterRealmProxyInterface) newObject).realmGet$uri());
        ((FilterRealmProxyInterface) realmObject).realmSet$downloadUrl(((FilterRealmProxyInterface) newObject).realmGet$downloadUrl());
        ((FilterRealmProxyInterface) realmObject).realmSet$usageType(((FilterRealmProxyInterface) newObject).realmGet$usageType());
        ((FilterRealmProxyInterface) realmObject).realmSet$iconUrl(((FilterRealmProxyInterface) newObject).realmGet$iconUrl());
        ((FilterRealmProxyInterface) realmObject).realmSet$remark(((FilterRealmProxyInterface) newObject).realmGet$remark());
        ((FilterRealmProxyInterface) realmObject).realmSet$defaultStrength(((FilterRealmProxyInterface) newObject).realmGet$defaultStrength());
        ((FilterRealmProxyInterface) realmObject).realmSet$type(((FilterRealmProxyInterface) newObject).realmGet$type());
        ((FilterRealmProxyInterface) realmObject).realmSet$overrideThumbnail(((FilterRealmProxyInterface) newObject).realmGet$overrideThumbnail());
        ((FilterRealmProxyInterface) realmObject).realmSet$sortIndex(((FilterRealmProxyInterface) newObject).realmGet$sortIndex());
        ((FilterRealmProxyInterface) realmObject).realmSet$builtin(((FilterRealmProxyInterface) newObject).realmGet$builtin());
        ((FilterRealmProxyInterface) realmObject).realmSet$favorite(((FilterRealmProxyInterface) newObject).realmGet$favorite());
        ((FilterRealmProxyInterface) realmObject).realmSet$path(((FilterRealmProxyInterface) newObject).realmGet$path());
        ((FilterRealmProxyInterface) realmObject).realmSet$visible(((FilterRealmProxyInterface) newObject).realmGet$visible());
        ((FilterRealmProxyInterface) realmObject).realmSet$migratedFromLegacyShader(((FilterRealmProxyInterface) newObject).realmGet$migratedFromLegacyShader());
        return realmObject;
    }

    /**
     * Writes object straight into the table with native calls and returns its row index. A proxy
     * already managed by a realm with the same path returns its existing row index unchanged.
     * Otherwise the row is found by id or created with createRowWithPrimaryKey, the index is
     * cached, and each non-key column is written; null strings are skipped, so such a column keeps
     * whatever the row held before.
     */
    public static long insert(Realm realm, Filter object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).o().c() != null
                && RealmUtils.realmPath((RealmObjectProxy) object).equals(realm.I())) {
            return RealmUtils.rowIndex((RealmObjectProxy)object);
        }
        Table table = realm.c(Filter.class);
        long tableNativePtr = table.getNativePtr();
        FilterColumnInfo columnInfo = (FilterColumnInfo) realm.J().a(Filter.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((FilterRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        // A null id is searched with nativeFindFirstNull, since nativeFindFirstString takes the
        // string value itself.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means no row has this id, so a row is created with the key already set; for a
        // matching row Table.a receives the key instead.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // a row with this primary key already exists
            Table.a((Object) primaryKeyValue);
        }
        // The row index is cached under the source object before any column is written.
        cache.put(object, rowIndex);

        // Null strings are skipped here rather than written as null, unlike insertOrUpdate.
        String realmGet$name = ((FilterRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$codeName = ((FilterRealmProxyInterface) object).realmGet$codeName();
        if (realmGet$codeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeNameIndex, rowIndex, realmGet$codeName, false);
        }
        String realmGet$uri = ((FilterRealmProxyInterface) object).realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        }
        String realmGet$downloadUrl = ((FilterRealmProxyInterface) object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        }
        String realmGet$usageType = ((FilterRealmProxyInterface) object).realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
        }
        String realmGet$iconUrl = ((FilterRealmProxyInterface) object).realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
        }
        String realmGet$remark = ((FilterRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        // Primitive fields are written unconditionally, since they cannot be null; defaultStrength
        // and sortIndex go in through nativeSetLong.
        Table.nativeSetLong(tableNativePtr, columnInfo.defaultStrengthIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$defaultStrength(), false);
        String realmGet$type = ((FilterRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.overrideThumbnailIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$overrideThumbnail(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$sortIndex(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.builtinIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$builtin(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$favorite(), false);
        String realmGet$path = ((FilterRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$visible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.migratedFromLegacyShaderIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$migratedFromLegacyShader(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column map are resolved once
     * before the loop, and each object is then handled as insert would, with two extra skips. An
     * object already in the cache is passed over, so one appearing twice in the iterator is
     * written once, and a managed object from a realm with the same path is recorded under its
     * current row index without being written.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(Filter.class);
        long tableNativePtr = table.getNativePtr();
        FilterColumnInfo columnInfo = (FilterColumnInfo) realm.J().a(Filter.class);
        long pkColumnIndex = columnInfo.idIndex;
        Filter object = null;
        while (objects.hasNext()) {
            object = (Filter) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).o().c() != null
                    && RealmUtils.realmPath((RealmObjectProxy) object).equals(realm.I())) {
                // Records the managed object's own row index so later cache lookups find it, then
                // moves on without touching that row.
                cache.put(object, ((RealmObjectProxy)object).o().d().h());
                continue;
            }
            // From here each object follows the same find-or-create and column writes as insert,
            // including the Table.a call on an existing key and the skipped null strings.
            String primaryKeyValue = ((FilterRealmProxyInterface) object).realmGet$id();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // a row with this primary key already exists
                Table.a((Object) primaryKeyValue);
            }
            cache.put(object, rowIndex);

            String realmGet$name = ((FilterRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$codeName = ((FilterRealmProxyInterface) object).realmGet$codeName();
            if (realmGet$codeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.codeNameIndex, rowIndex, realmGet$codeName, false);
            }
            String realmGet$uri = ((FilterRealmProxyInterface) object).realmGet$uri();
            if (realmGet$uri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
            }
            String realmGet$downloadUrl = ((FilterRealmProxyInterface) object).realmGet$downloadUrl();
            if (realmGet$downloadUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
            }
            String realmGet$usageType = ((FilterRealmProxyInterface) object).realmGet$usageType();
            if (realmGet$usageType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
            }
            String realmGet$iconUrl = ((FilterRealmProxyInterface) object).realmGet$iconUrl();
            if (realmGet$iconUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
            }
            String realmGet$remark = ((FilterRealmProxyInterface) object).realmGet$remark();
            if (realmGet$remark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.defaultStrengthIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$defaultStrength(), false);
            String realmGet$type = ((FilterRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.overrideThumbnailIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$overrideThumbnail(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$sortIndex(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.builtinIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$builtin(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$favorite(), false);
            String realmGet$path = ((FilterRealmProxyInterface) object).realmGet$path();
            if (realmGet$path != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$visible(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.migratedFromLegacyShaderIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$migratedFromLegacyShader(), false);
        }
    }

    /**
     * Like insert, but a row with the same id is reused without the Table.a call, and null strings
     * are written as null with nativeSetNull, so every column of the row ends up matching object.
     * For example, a Filter with remark null clears an existing row's remark here, while insert
     * would leave the old remark in place.
     */
    public static long insertOrUpdate(Realm realm, Filter object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).o().c() != null
                && RealmUtils.realmPath((RealmObjectProxy) object).equals(realm.I())) {
            return RealmUtils.rowIndex((RealmObjectProxy)object);
        }
        Table table = realm.c(Filter.class);
        long tableNativePtr = table.getNativePtr();
        FilterColumnInfo columnInfo = (FilterColumnInfo) realm.J().a(Filter.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((FilterRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No else branch: an existing row is simply overwritten by the writes below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        String realmGet$name = ((FilterRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$codeName = ((FilterRealmProxyInterface) object).realmGet$codeName();
        if (realmGet$codeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeNameIndex, rowIndex, realmGet$codeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeNameIndex, rowIndex, false);
        }
        String realmGet$uri = ((FilterRealmProxyInterface) object).realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
        }
        String realmGet$downloadUrl = ((FilterRealmProxyInterface) object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
        }
        String realmGet$usageType = ((FilterRealmProxyInterface) object).realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
        }
        String realmGet$iconUrl = ((FilterRealmProxyInterface) object).realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
        }
        String realmGet$remark = ((FilterRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.defaultStrengthIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$defaultStrength(), false);
        String realmGet$type = ((FilterRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.overrideThumbnailIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$overrideThumbnail(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$sortIndex(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.builtinIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$builtin(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$favorite(), false);
        String realmGet$path = ((FilterRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$visible(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.migratedFromLegacyShaderIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$migratedFromLegacyShader(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with insertAll's skips: cached objects are passed over and
     * same-path managed objects only have their row index recorded; every other object is upserted
     * by id with nulls written explicitly.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(Filter.class);
        long tableNativePtr = table.getNativePtr();
        FilterColumnInfo columnInfo = (FilterColumnInfo) realm.J().a(Filter.class);
        long pkColumnIndex = columnInfo.idIndex;
        Filter object = null;
        while (objects.hasNext()) {
            object = (Filter) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).o().c() != null
                    && RealmUtils.realmPath((RealmObjectProxy) object).equals(realm.I())) {
                cache.put(object, ((RealmObjectProxy)object).o().d().h());
                continue;
            }
            String primaryKeyValue = ((FilterRealmProxyInterface) object).realmGet$id();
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

            String realmGet$name = ((FilterRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$codeName = ((FilterRealmProxyInterface) object).realmGet$codeName();
            if (realmGet$codeName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.codeNameIndex, rowIndex, realmGet$codeName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.codeNameIndex, rowIndex, false);
            }
            String realmGet$uri = ((FilterRealmProxyInterface) object).realmGet$uri();
            if (realmGet$uri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
            }
            String realmGet$downloadUrl = ((FilterRealmProxyInterface) object).realmGet$downloadUrl();
            if (realmGet$downloadUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
            }
            String realmGet$usageType = ((FilterRealmProxyInterface) object).realmGet$usageType();
            if (realmGet$usageType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
            }
            String realmGet$iconUrl = ((FilterRealmProxyInterface) object).realmGet$iconUrl();
            if (realmGet$iconUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
            }
            String realmGet$remark = ((FilterRealmProxyInterface) object).realmGet$remark();
            if (realmGet$remark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.defaultStrengthIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$defaultStrength(), false);
            String realmGet$type = ((FilterRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.overrideThumbnailIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$overrideThumbnail(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$sortIndex(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.builtinIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$builtin(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$favorite(), false);
            String realmGet$path = ((FilterRealmProxyInterface) object).realmGet$path();
            if (realmGet$path != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibleIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$visible(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.migratedFromLegacyShaderIndex, rowIndex, ((FilterRealmProxyInterface) object).realmGet$migratedFromLegacyShader(), false);
        }
    }

    /**
     * Builds an unmanaged Filter holding the values of realmObject, using cache entries keyed by
     * the source. Returns null when realmObject is null or currentDepth exceeds maxDepth, for
     * example depth 1 with maxDepth 0. All seventeen fields, id included, are copied through
     * setters onto a plain Filter.
     */
    public static Filter createDetachedCopy(Filter realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Filter unmanagedObject;
        // First visit: a new Filter is cached together with currentDepth before its fields are
        // filled.
        if (cachedObject == null) {
            unmanagedObject = new Filter();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A repeat visit returns the cached b unless currentDepth is below the entry's a: if a
            // holds 2, depth 3 returns b at once, while depth 1 reuses the same b, sets a to 1 and
            // rewrites all the fields.
            if (currentDepth >= cachedObject.a) {
                return (Filter) cachedObject.b;
            }
            unmanagedObject = (Filter) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$id(((FilterRealmProxyInterface) realmObject).realmGet$id());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$name(((FilterRealmProxyInterface) realmObject).realmGet$name());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$codeName(((FilterRealmProxyInterface) realmObject).realmGet$codeName());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$uri(((FilterRealmProxyInterface) realmObject).realmGet$uri());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$downloadUrl(((FilterRealmProxyInterface) realmObject).realmGet$downloadUrl());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$usageType(((FilterRealmProxyInterface) realmObject).realmGet$usageType());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$iconUrl(((FilterRealmProxyInterface) realmObject).realmGet$iconUrl());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$remark(((FilterRealmProxyInterface) realmObject).realmGet$remark());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$defaultStrength(((FilterRealmProxyInterface) realmObject).realmGet$defaultStrength());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$type(((FilterRealmProxyInterface) realmObject).realmGet$type());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$overrideThumbnail(((FilterRealmProxyInterface) realmObject).realmGet$overrideThumbnail());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$sortIndex(((FilterRealmProxyInterface) realmObject).realmGet$sortIndex());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$builtin(((FilterRealmProxyInterface) realmObject).realmGet$builtin());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$favorite(((FilterRealmProxyInterface) realmObject).realmGet$favorite());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$path(((FilterRealmProxyInterface) realmObject).realmGet$path());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$visible(((FilterRealmProxyInterface) realmObject).realmGet$visible());
        ((FilterRealmProxyInterface) unmanagedObject).realmSet$migratedFromLegacyShader(((FilterRealmProxyInterface) realmObject).realmGet$migratedFromLegacyShader());
        return unmanagedObject;
    }

    /**
     * Overwrites the sixteen non-key fields of realmObject with those of newObject and returns
     * realmObject; id is left alone, since the row was found by that id. cache is neither read nor
     * written here.
     */
    public static Filter update(Realm realm, Filter realmObject, Filter newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((FilterRealmProxyInterface) realmObject).realmSet$name(((FilterRealmProxyInterface) newObject).realmGet$name());
        ((FilterRealmProxyInterface) realmObject).realmSet$codeName(((FilterRealmProxyInterface) newObject).realmGet$codeName());
        ((FilterRealmProxyInterface) realmObject).realmSet$uri(((FilterRealmProxyInterface) newObject).realmGet$uri());
        ((FilterRealmProxyInterface) realmObject).realmSet$downloadUrl(((FilterRealmProxyInterface) newObject).realmGet$downloadUrl());
        ((FilterRealmProxyInterface) realmObject).realmSet$usageType(((FilterRealmProxyInterface) newObject).realmGet$usageType());
        ((FilterRealmProxyInterface) realmObject).realmSet$iconUrl(((FilterRealmProxyInterface) newObject).realmGet$iconUrl());
        ((FilterRealmProxyInterface) realmObject).realmSet$remark(((FilterRealmProxyInterface) newObject).realmGet$remark());
        ((FilterRealmProxyInterface) realmObject).realmSet$defaultStrength(((FilterRealmProxyInterface) newObject).realmGet$defaultStrength());
        ((FilterRealmProxyInterface) realmObject).realmSet$type(((FilterRealmProxyInterface) newObject).realmGet$type());
        ((FilterRealmProxyInterface) realmObject).realmSet$overrideThumbnail(((FilterRealmProxyInterface) newObject).realmGet$overrideThumbnail());
        ((FilterRealmProxyInterface) realmObject).realmSet$sortIndex(((FilterRealmProxyInterface) newObject).realmGet$sortIndex());
        ((FilterRealmProxyInterface) realmObject).realmSet$builtin(((FilterRealmProxyInterface) newObject).realmGet$builtin());
        ((FilterRealmProxyInterface) realmObject).realmSet$favorite(((FilterRealmProxyInterface) newObject).realmGet$favorite());
        ((FilterRealmProxyInterface) realmObject).realmSet$path(((FilterRealmProxyInterface) newObject).realmGet$path());
        ((FilterRealmProxyInterface) realmObject).realmSet$visible(((FilterRealmProxyInterface) newObject).realmGet$visible());
        ((FilterRealmProxyInterface) realmObject).realmSet$migratedFromLegacyShader(((FilterRealmProxyInterface) newObject).realmGet$migratedFromLegacyShader());
        return realmObject;
    }

    /**
     * Exposes proxyState; copyOrUpdate, insert and the batch helpers call o() on the objects they
     * receive to tell whether one is already managed and by which realm.
     */
    @Override
    public ProxyState<?> o() {
        return proxyState;
    }

    /**
     * Combines the realm string from I(), the table name and the row's h() with the 17 and 31
     * scheme, using the same three parts equals compares, so equal proxies hash alike. Example:
     * with both strings null and h() equal to 5, result goes 17, then 527, then 16337, then
     * 506452. Field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = RealmUtils.tableName(proxyState);
        long rowIndex = proxyState.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by xoring its halves: 4294967299 has high half 1 and
        // low half 3, giving 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the class, the realm string, the table name and the
     * row's h(); field values are not compared, so identical contents in different rows are
     * unequal, and a plain Filter never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FilterRealmProxy.class != o.getClass()) return false;
        FilterRealmProxy aFilter = (FilterRealmProxy)o;

        String path = proxyState.c().I();
        String otherPath = aFilter.proxyState.c().I();
        // Null-aware comparison: two null paths count as equal, while one null and one non-null
        // path differ.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.tableName(proxyState);
        String otherTableName = RealmUtils.tableName(aFilter.proxyState);
        // Table names are compared the same null-aware way, both taken through
        // RealmUtils.tableName.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d().h() != aFilter.proxyState.d().h()) return false;

        return true;
    }

}
