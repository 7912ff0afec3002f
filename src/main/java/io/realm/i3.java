/*
 * Stores the Font model in a 20-column Realm table named "Font", keyed by the string column
 * managedId, and acts as the managed view of one row of that table. The nested b_2 resolves each
 * column's index from the schema, and the getters and setters use those indices on the row held by
 * proxyState. Static helpers build rows from JSON objects, JSON streams and plain Font instances,
 * and build detached Font objects back from rows. l() fills columnInfo and proxyState from the
 * context returned by BaseRealm.o.get(). For that reason the helpers call objectContext.a(...)
 * with realm, row and column info before new i3(), and call objectContext.a() in a finally block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.privilege.Font;

import io.realm.RealmFieldType;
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

public class i3 extends Font
    implements RealmObjectProxy, j3 {

    /**
     * Holds one column index per persisted Font field, twenty in all, and copies them between
     * instances. A field added to the schema needs a matching long here, a lookup in the schema
     * constructor and an assignment in the copy method below.
     */
    public static final class b_2 extends ColumnInfo {
        public long managedIdIndex;
        public long idIndex;
        public long categoryIndex;
        public long copyrightIndex;
        public long defaultTextIndex;
        public long downloadUrlIndex;
        public long fontFileNameIndex;
        public long iconUrlIndex;
        public long fontFamilyNameIndex;
        public long remarkIndex;
        public long nameIndex;
        public long uriIndex;
        public long usageTypeIndex;
        public long ownershipIndex;
        public long regionIndex;
        public long sortIndexIndex;
        public long usedIndex;
        public long sizeIndex;
        public long unabridgedIndex;
        public long templateIdIndex;

        /**
         * Resolves every index against the "Font" object schema that schemaInfo.a returns. Each
         * a(name, name, objectSchemaInfo) call passes the same column name twice, one call per
         * column.
         */
        public b_2(OsSchemaInfo schemaInfo) {
            // The 20 handed to the superclass equals both the number of lookups below and the
            // number of index fields, so the three must change together when a column is added or
            // removed.
            super(20);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Font");
            this.managedIdIndex = a("managedId", "managedId", objectSchemaInfo);
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.categoryIndex = a("category", "category", objectSchemaInfo);
            this.copyrightIndex = a("copyright", "copyright", objectSchemaInfo);
            this.defaultTextIndex = a("defaultText", "defaultText", objectSchemaInfo);
            this.downloadUrlIndex = a("downloadUrl", "downloadUrl", objectSchemaInfo);
            this.fontFileNameIndex = a("fontFileName", "fontFileName", objectSchemaInfo);
            this.iconUrlIndex = a("iconUrl", "iconUrl", objectSchemaInfo);
            this.fontFamilyNameIndex = a("fontFamilyName", "fontFamilyName", objectSchemaInfo);
            this.remarkIndex = a("remark", "remark", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.uriIndex = a("uri", "uri", objectSchemaInfo);
            this.usageTypeIndex = a("usageType", "usageType", objectSchemaInfo);
            this.ownershipIndex = a("ownership", "ownership", objectSchemaInfo);
            this.regionIndex = a("region", "region", objectSchemaInfo);
            this.sortIndexIndex = a("sortIndex", "sortIndex", objectSchemaInfo);
            this.usedIndex = a("used", "used", objectSchemaInfo);
            this.sizeIndex = a("size", "size", objectSchemaInfo);
            this.unabridgedIndex = a("unabridged", "unabridged", objectSchemaInfo);
            this.templateIdIndex = a("templateId", "templateId", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the given mutable flag. The superclass receives src and the
         * flag, then a(src, this) fills all twenty index fields from src.
         */
        public b_2(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Creates a fresh b_2 from this one, carrying over every index and taking the caller's
         * mutable flag.
         */
        @Override
        public final ColumnInfo a(boolean mutable) {
            return new b_2(this, mutable);
        }

        /**
         * Casts both arguments to b_2, so any other ColumnInfo subclass fails with
         * ClassCastException. Every index is copied as stored; none is recomputed.
         */
        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final b_2 src = (b_2) rawSrc;
            final b_2 dst = (b_2) rawDst;
            dst.managedIdIndex = src.managedIdIndex;
            dst.idIndex = src.idIndex;
            dst.categoryIndex = src.categoryIndex;
            dst.copyrightIndex = src.copyrightIndex;
            dst.defaultTextIndex = src.defaultTextIndex;
            dst.downloadUrlIndex = src.downloadUrlIndex;
            dst.fontFileNameIndex = src.fontFileNameIndex;
            dst.iconUrlIndex = src.iconUrlIndex;
            dst.fontFamilyNameIndex = src.fontFamilyNameIndex;
            dst.remarkIndex = src.remarkIndex;
            dst.nameIndex = src.nameIndex;
            dst.uriIndex = src.uriIndex;
            dst.usageTypeIndex = src.usageTypeIndex;
            dst.ownershipIndex = src.ownershipIndex;
            dst.regionIndex = src.regionIndex;
            dst.sortIndexIndex = src.sortIndexIndex;
            dst.usedIndex = src.usedIndex;
            dst.sizeIndex = src.sizeIndex;
            dst.unabridgedIndex = src.unabridgedIndex;
            dst.templateIdIndex = src.templateIdIndex;
        }
    }

    /**
     * Built once when the class is initialised through createExpectedObjectSchemaInfo, then
     * returned unchanged by getExpectedObjectSchemaInfo on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned in l() from the object context. Every getter and setter takes its column index from
     * here, so it has to be set before any field access.
     */
    public b_2 columnInfo;
    /**
     * Null until l() runs. The getters, setters, toString, hashCode and equals all reach the row
     * and the realm through it.
     */
    public ProxyState<Font> proxyState;

    public i3() {
        proxyState.i();
    }

    /**
     * Returns at once when proxyState is already set, so a second call keeps the values from the
     * first context instead of rebinding the proxy to another row.
     */
    @Override
    public void l() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.o.get();
        columnInfo = (b_2) context.c();
        // The cast to b_2 throws ClassCastException unless the context was prepared with this
        // table's column info, as each helper here does with realm.J().a(Font.class).
        proxyState = new ProxyState<Font>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Exposes the proxy state that the static helpers read through o().c() and o().d() to decide
     * whether an object already lives in a given realm.
     */
    @Override
    public ProxyState<?> o() {
        return proxyState;
    }

    /**
     * Calls proxyState.c().B() before reading, as every getter here does, then reads the key cell
     * with n(...) at managedIdIndex. The result may be null, since the JSON loaders, copyOrUpdate
     * and insert all accept a null managedId as a key.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$managedId() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.managedIdIndex);
    }

    /**
     * Unlike the other setters, this one never writes the row. With proxyState.f() true it returns
     * without effect; otherwise it throws RealmException for any value, including the one already
     * stored.
     */
    @Override
    public void realmSet$managedId(String value) {
        if (proxyState.f()) {
            // The primary key is only assigned while the object is being created.
            return;
        }
        // B() runs before the throw, so anything that call raises surfaces instead of the
        // RealmException.
        proxyState.c().B();
        throw new io.realm.exceptions.RealmException("Primary key field 'managedId' cannot be changed after object was created.");
    }

    /**
     * Reads the id string column at idIndex. id is an ordinary nullable column, separate from the
     * managedId key and not derived from it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.idIndex);
    }

    /**
     * Picks one of two write paths by proxyState.f(). When f() is false, B() runs and the row from
     * proxyState.d() receives the string, or i(idIndex) for null. When f() is true, the write
     * happens only if proxyState.a() is true and goes through row.a() with row.h() and a trailing
     * true. Every string setter below follows this shape.
     */
    @Override
    public void realmSet$id(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            // Null takes its own call, i(idIndex), instead of the string writer a(idIndex, value).
            // The two overloads must not be swapped.
            if (value == null) {
                proxyState.d().i(columnInfo.idIndex);
                return;
            }
            proxyState.d().a(columnInfo.idIndex, value);
            return;
        }
        // When proxyState.a() is false on this path, the setter returns without writing and
        // without throwing, so the assignment is lost silently.
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                // The null case uses the three-argument-plus-flag overload on the table from
                // row.a(); the string case adds the value before the flag.
                row.a().a(columnInfo.idIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.idIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads category at categoryIndex. It is one of the fifteen string columns, and toString
     * prints a null result from any of them as the text null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$category() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.categoryIndex);
    }

    /**
     * Writes category under the same two-path rule as realmSet$id. copy, update and both JSON
     * loaders reach this column only through this method, so a change here affects all of them.
     */
    @Override
    public void realmSet$category(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.categoryIndex);
                return;
            }
            proxyState.d().a(columnInfo.categoryIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.categoryIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.categoryIndex, row.h(), value, true);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$copyright() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.copyrightIndex);
    }

    @Override
    public void realmSet$copyright(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.copyrightIndex);
                return;
            }
            proxyState.d().a(columnInfo.copyrightIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.copyrightIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.copyrightIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads defaultText at defaultTextIndex. copy, update and createDetachedCopy all read it
     * through this getter, so the B() call runs for each of them too.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$defaultText() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.defaultTextIndex);
    }

    /**
     * Writes defaultText under the shared rules. update() passes a source null through here, which
     * replaces a stored text with null rather than keeping it.
     */
    @Override
    public void realmSet$defaultText(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.defaultTextIndex);
                return;
            }
            proxyState.d().a(columnInfo.defaultTextIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.defaultTextIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.defaultTextIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads downloadUrl at downloadUrlIndex. The same column is also written natively by insert
     * and insertOrUpdate, which bypass this proxy entirely.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$downloadUrl() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.downloadUrlIndex);
    }

    /**
     * Writes downloadUrl under the two-path rule. On the proxyState.f() path with proxyState.a()
     * false, a new URL is dropped without any error.
     */
    @Override
    public void realmSet$downloadUrl(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.downloadUrlIndex);
                return;
            }
            proxyState.d().a(columnInfo.downloadUrlIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.downloadUrlIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.downloadUrlIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads fontFileName at fontFileNameIndex, the seventh index resolved in the b_2 constructor.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fontFileName() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.fontFileNameIndex);
    }

    /**
     * Writes fontFileName. Null goes through i(fontFileNameIndex) or the flag-only table overload,
     * depending on proxyState.f(), and never through the string writer.
     */
    @Override
    public void realmSet$fontFileName(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.fontFileNameIndex);
                return;
            }
            proxyState.d().a(columnInfo.fontFileNameIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.fontFileNameIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.fontFileNameIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads iconUrl at iconUrlIndex. A value written natively by insertOrUpdate, including a null,
     * is read back through here just like one set by the setter.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$iconUrl() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.iconUrlIndex);
    }

    /**
     * Writes iconUrl. As with every string setter in this class, no length or format check is
     * made, so an empty string is passed on like any other.
     */
    @Override
    public void realmSet$iconUrl(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.iconUrlIndex);
                return;
            }
            proxyState.d().a(columnInfo.iconUrlIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.iconUrlIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.iconUrlIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads fontFamilyName at fontFamilyNameIndex, which b_2 resolves from the schema name
     * "fontFamilyName".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fontFamilyName() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.fontFamilyNameIndex);
    }

    /**
     * Writes fontFamilyName. B() is called only on the path where proxyState.f() is false; the
     * other path goes straight to proxyState.a() and the table.
     */
    @Override
    public void realmSet$fontFamilyName(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.fontFamilyNameIndex);
                return;
            }
            proxyState.d().a(columnInfo.fontFamilyNameIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.fontFamilyNameIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.fontFamilyNameIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads remark at remarkIndex, the tenth column in schema order.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$remark() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.remarkIndex);
    }

    /**
     * Writes remark. In createOrUpdateUsingJsonObject, a JSON "remark": null arrives here as null
     * and follows the null branch of whichever path applies.
     */
    @Override
    public void realmSet$remark(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.remarkIndex);
                return;
            }
            proxyState.d().a(columnInfo.remarkIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.remarkIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.remarkIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads the name column. name, managedId and id are three independent string columns; none is
     * derived from or kept in step with another.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.nameIndex);
    }

    /**
     * Writes name. With proxyState.f() false, the write goes to the row returned by proxyState.d()
     * after B() is called.
     */
    @Override
    public void realmSet$name(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.nameIndex);
                return;
            }
            proxyState.d().a(columnInfo.nameIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.nameIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.nameIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads uri at uriIndex through n(...), the same reader every string getter here uses.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uri() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.uriIndex);
    }

    /**
     * Writes uri. On the proxyState.f() path, the call on row.a() receives the column index,
     * row.h(), the value and true, the same argument order as the other string setters.
     */
    @Override
    public void realmSet$uri(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.uriIndex);
                return;
            }
            proxyState.d().a(columnInfo.uriIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.uriIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.uriIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads usageType as a free-form string. This class enforces no set of allowed values for it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$usageType() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.usageTypeIndex);
    }

    /**
     * Writes usageType under the shared two-path rule, with the null case routed apart from the
     * string case on both paths.
     */
    @Override
    public void realmSet$usageType(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.usageTypeIndex);
                return;
            }
            proxyState.d().a(columnInfo.usageTypeIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.usageTypeIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.usageTypeIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads ownership, the last of the thirteen optional strings that precede the numeric columns
     * in schema order.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$ownership() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.ownershipIndex);
    }

    /**
     * Writes ownership. Both JSON loaders set it before region, so a later null for region throws
     * only after this value has been written.
     */
    @Override
    public void realmSet$ownership(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.ownershipIndex);
                return;
            }
            proxyState.d().a(columnInfo.ownershipIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.ownershipIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.ownershipIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Reads region through b(regionIndex) and narrows it with (int). This class writes the column
     * only from int values, through the setter and nativeSetLong, so those values read back
     * unchanged.
     */
    @Override
    public int realmGet$region() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.regionIndex);
    }

    /**
     * Writes the int through b(regionIndex, value). There is no null branch because the parameter
     * is primitive, and the JSON loaders reject null before calling.
     */
    @Override
    public void realmSet$region(int value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            proxyState.d().b(columnInfo.regionIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            row.a().b(columnInfo.regionIndex, row.h(), value, true);
        }
    }

    /**
     * Reads sortIndex, stored like region in an INTEGER column and narrowed to int on the way out.
     */
    @Override
    public int realmGet$sortIndex() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.sortIndexIndex);
    }

    /**
     * Writes sortIndex. On the proxyState.f() path, the table's b(...) receives the column,
     * row.h(), the value and true.
     */
    @Override
    public void realmSet$sortIndex(int value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            proxyState.d().b(columnInfo.sortIndexIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            row.a().b(columnInfo.sortIndexIndex, row.h(), value, true);
        }
    }

    /**
     * Reads the BOOLEAN column used through a(usedIndex). The result is primitive, so toString
     * appends it with no null test.
     */
    @Override
    public boolean realmGet$used() {
        proxyState.c().B();
        return (boolean) proxyState.d().a(columnInfo.usedIndex);
    }

    /**
     * Writes used through a(usedIndex, value), the boolean overload of the same method name the
     * string setters use for text.
     */
    @Override
    public void realmSet$used(boolean value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            proxyState.d().a(columnInfo.usedIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            row.a().a(columnInfo.usedIndex, row.h(), value, true);
        }
    }

    /**
     * Reads size. Like region and sortIndex, it is narrowed from the integer column to int.
     */
    @Override
    public int realmGet$size() {
        proxyState.c().B();
        return (int) proxyState.d().b(columnInfo.sizeIndex);
    }

    /**
     * Writes size. The parameter is an int, so every value reaching the column through here lies
     * within int range, whether it came from getInt, nextInt or another Font's getter.
     */
    @Override
    public void realmSet$size(int value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            proxyState.d().b(columnInfo.sizeIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            row.a().b(columnInfo.sizeIndex, row.h(), value, true);
        }
    }

    /**
     * Reads unabridged, the second of the two BOOLEAN columns, through a(unabridgedIndex).
     */
    @Override
    public boolean realmGet$unabridged() {
        proxyState.c().B();
        return (boolean) proxyState.d().a(columnInfo.unabridgedIndex);
    }

    /**
     * Writes unabridged. As with used, a JSON null never reaches this setter, because both loaders
     * throw IllegalArgumentException first.
     */
    @Override
    public void realmSet$unabridged(boolean value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            proxyState.d().a(columnInfo.unabridgedIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            row.a().a(columnInfo.unabridgedIndex, row.h(), value, true);
        }
    }

    /**
     * Reads templateId, the only string column placed after the numeric and boolean block.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$templateId() {
        proxyState.c().B();
        return (java.lang.String) proxyState.d().n(columnInfo.templateIdIndex);
    }

    /**
     * Writes templateId under the same null and two-path rules as the other string columns.
     */
    @Override
    public void realmSet$templateId(String value) {
        if (!proxyState.f()) {
            proxyState.c().B();
            if (value == null) {
                proxyState.d().i(columnInfo.templateIdIndex);
                return;
            }
            proxyState.d().a(columnInfo.templateIdIndex, value);
            return;
        }
        if (proxyState.a()) {
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.templateIdIndex, row.h(), true);
            } else {
                row.a().a(columnInfo.templateIdIndex, row.h(), value, true);
            }
        }
    }

    /**
     * Declares the expected layout of the "Font" table. Each builder.a call gives a column name,
     * its RealmFieldType and three boolean flags, in the same order b_2 resolves the indices.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 20 matches the twenty builder.a calls below and the count handed to b_2's
        // superclass.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Font", 20, 0);
        // managedId is the only column whose first two flags are true, matching its use as the key
        // looked up through managedIdIndex in every helper.
        builder.a("managedId", RealmFieldType.STRING, true, true, false);
        builder.a("id", RealmFieldType.STRING, false, false, false);
        builder.a("category", RealmFieldType.STRING, false, false, false);
        builder.a("copyright", RealmFieldType.STRING, false, false, false);
        builder.a("defaultText", RealmFieldType.STRING, false, false, false);
        builder.a("downloadUrl", RealmFieldType.STRING, false, false, false);
        builder.a("fontFileName", RealmFieldType.STRING, false, false, false);
        builder.a("iconUrl", RealmFieldType.STRING, false, false, false);
        builder.a("fontFamilyName", RealmFieldType.STRING, false, false, false);
        builder.a("remark", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("uri", RealmFieldType.STRING, false, false, false);
        builder.a("usageType", RealmFieldType.STRING, false, false, false);
        builder.a("ownership", RealmFieldType.STRING, false, false, false);
        // The fifth flag is true for exactly the five INTEGER and BOOLEAN columns (region,
        // sortIndex, used, size and unabridged), which are also the only fields whose JSON null
        // the loaders reject.
        builder.a("region", RealmFieldType.INTEGER, false, false, true);
        builder.a("sortIndex", RealmFieldType.INTEGER, false, false, true);
        builder.a("used", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("size", RealmFieldType.INTEGER, false, false, true);
        builder.a("unabridged", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("templateId", RealmFieldType.STRING, false, false, false);
        // The no-argument builder.a() produces the OsObjectSchemaInfo stored in
        // expectedObjectSchemaInfo.
        return builder.a();
    }

    /**
     * Returns the instance built at class initialisation, so repeated calls share one object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves a fresh b_2 against the given schema. Each call builds a new instance and performs
     * all twenty index lookups again.
     */
    public static b_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new b_2(schemaInfo);
    }

    /**
     * Returns the same "Font" name used by the schema builder, the b_2 lookup and a_2.className;
     * these occurrences stay identical.
     */
    public static String getSimpleClassName() {
        return "Font";
    }

    /**
     * Exposes the table's class name as a compile-time constant.
     */
    public static final class a_2 {
        public static final String className = "Font";
    }

    /**
     * Returns a managed Font for json. With update true it first tries to reuse the row whose
     * managedId equals the JSON key; otherwise, or when no such row exists, it creates one through
     * realm.a with the key. It then applies every listed field present in json. Keys absent from
     * json leave the column untouched. A JSON null sets a nullable string to null but makes any of
     * the five primitive fields throw.
     */
    public static Font createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Never filled in this method; it is passed to realm.a unchanged.
        final List<String> excludeFields = Collections.<String> emptyList();
        Font obj = null;
        if (update) {
            Table table = realm.c(Font.class);
            long pkColumnIndex = ((b_2) realm.J().a(Font.class)).managedIdIndex;
            long rowIndex;
            // isNull is also true when json has no "managedId" key at all. So with update true, a
            // missing key searches with table.d(pkColumnIndex) just as an explicit null does, and
            // is rejected only later at the has check.
            if (json.isNull("managedId")) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, json.getString("managedId"));
            }
            // -1 means no row holds that key. obj then stays null, and a new object is created
            // below even though update was requested.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
                // The finally block pairs the objectContext.a(...) setup with the no-argument
                // objectContext.a() call, whether or not new i3() throws.
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(Font.class), false, Collections.<String> emptyList());
                    obj = new i3();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Here has, not isNull, decides the outcome. For example, {"managedId": null} creates
            // an object with a null key through realm.a(Font.class, null, true, excludeFields),
            // while {} throws IllegalArgumentException.
            if (json.has("managedId")) {
                if (json.isNull("managedId")) {
                    obj = (i3) realm.a(Font.class, null, true, excludeFields);
                } else {
                    obj = (i3) realm.a(Font.class, json.getString("managedId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
            }
        }
        // Both creation paths produce an i3: the casts on realm.a's result throw
        // ClassCastException if it returns any other type.
        final j3 objProxy = (j3) obj;
        // Each optional string follows one pattern: a missing key is skipped, an explicit null
        // goes to the setter as null, and any other value is read with getString.
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("category")) {
            if (json.isNull("category")) {
                objProxy.realmSet$category(null);
            } else {
                objProxy.realmSet$category((String) json.getString("category"));
            }
        }
        if (json.has("copyright")) {
            if (json.isNull("copyright")) {
                objProxy.realmSet$copyright(null);
            } else {
                objProxy.realmSet$copyright((String) json.getString("copyright"));
            }
        }
        if (json.has("defaultText")) {
            if (json.isNull("defaultText")) {
                objProxy.realmSet$defaultText(null);
            } else {
                objProxy.realmSet$defaultText((String) json.getString("defaultText"));
            }
        }
        if (json.has("downloadUrl")) {
            if (json.isNull("downloadUrl")) {
                objProxy.realmSet$downloadUrl(null);
            } else {
                objProxy.realmSet$downloadUrl((String) json.getString("downloadUrl"));
            }
        }
        if (json.has("fontFileName")) {
            if (json.isNull("fontFileName")) {
                objProxy.realmSet$fontFileName(null);
            } else {
                objProxy.realmSet$fontFileName((String) json.getString("fontFileName"));
            }
        }
        if (json.has("iconUrl")) {
            if (json.isNull("iconUrl")) {
                objProxy.realmSet$iconUrl(null);
            } else {
                objProxy.realmSet$iconUrl((String) json.getString("iconUrl"));
            }
        }
        if (json.has("fontFamilyName")) {
            if (json.isNull("fontFamilyName")) {
                objProxy.realmSet$fontFamilyName(null);
            } else {
                objProxy.realmSet$fontFamilyName((String) json.getString("fontFamilyName"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                objProxy.realmSet$remark(null);
            } else {
                objProxy.realmSet$remark((String) json.getString("remark"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("uri")) {
            if (json.isNull("uri")) {
                objProxy.realmSet$uri(null);
            } else {
                objProxy.realmSet$uri((String) json.getString("uri"));
            }
        }
        if (json.has("usageType")) {
            if (json.isNull("usageType")) {
                objProxy.realmSet$usageType(null);
            } else {
                objProxy.realmSet$usageType((String) json.getString("usageType"));
            }
        }
        if (json.has("ownership")) {
            if (json.isNull("ownership")) {
                objProxy.realmSet$ownership(null);
            } else {
                objProxy.realmSet$ownership((String) json.getString("ownership"));
            }
        }
        // Fields are applied in this fixed order, so a null "region" throws only after id through
        // ownership have already been written to the object.
        if (json.has("region")) {
            if (json.isNull("region")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'region' to null.");
            } else {
                // getInt throws JSONException if the value cannot be read as a number, which
                // aborts the remaining fields.
                objProxy.realmSet$region((int) json.getInt("region"));
            }
        }
        if (json.has("sortIndex")) {
            if (json.isNull("sortIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortIndex' to null.");
            } else {
                objProxy.realmSet$sortIndex((int) json.getInt("sortIndex"));
            }
        }
        if (json.has("used")) {
            if (json.isNull("used")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'used' to null.");
            } else {
                // getBoolean throws JSONException for a value it cannot read as a boolean. Later
                // fields such as size and templateId are then not applied.
                objProxy.realmSet$used((boolean) json.getBoolean("used"));
            }
        }
        if (json.has("size")) {
            if (json.isNull("size")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'size' to null.");
            } else {
                objProxy.realmSet$size((int) json.getInt("size"));
            }
        }
        if (json.has("unabridged")) {
            if (json.isNull("unabridged")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unabridged' to null.");
            } else {
                objProxy.realmSet$unabridged((boolean) json.getBoolean("unabridged"));
            }
        }
        // templateId is applied last, so it is set only if none of the primitive fields before it
        // threw.
        if (json.has("templateId")) {
            if (json.isNull("templateId")) {
                objProxy.realmSet$templateId(null);
            } else {
                objProxy.realmSet$templateId((String) json.getString("templateId"));
            }
        }
        // With update true and a matching row, this is that row's proxy, now carrying the JSON
        // values; otherwise it is the newly created object.
        return obj;
    }

    /**
     * Reads one JSON object from reader into an unmanaged Font field by field, then hands it to
     * realm.b and returns that result. Unlike the JSONObject loader, it takes no update flag and
     * always starts from a new object.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Font createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain Font, not an i3, so the setters called below are the ones Font itself defines.
        // That includes the managedId setter, which the proxy would reject.
        Font obj = new Font();
        final j3 objProxy = (j3) obj;
        // beginObject requires the reader to be positioned at the start of an object; any other
        // token makes it throw.
        reader.beginObject();
        // Records only whether the key appeared. A JSON null for it still counts as present.
        boolean hasManagedId = false;
        // When a name repeats, the later value wins, because each occurrence calls the setter
        // again on the same object.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("managedId")) {
                // A null token must still be consumed with skipValue before the loop moves on;
                // otherwise the next nextName would find the null instead of a name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$managedId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$managedId(null);
                }
                hasManagedId = true;
            } else if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
            } else if (name.equals("category")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$category((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$category(null);
                }
            } else if (name.equals("copyright")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$copyright((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$copyright(null);
                }
            } else if (name.equals("defaultText")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$defaultText((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$defaultText(null);
                }
            } else if (name.equals("downloadUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$downloadUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$downloadUrl(null);
                }
            } else if (name.equals("fontFileName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fontFileName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fontFileName(null);
                }
            } else if (name.equals("iconUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$iconUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$iconUrl(null);
                }
            } else if (name.equals("fontFamilyName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fontFamilyName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fontFamilyName(null);
                }
            } else if (name.equals("remark")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$remark((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$remark(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("uri")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uri((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uri(null);
                }
            } else if (name.equals("usageType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$usageType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$usageType(null);
                }
            } else if (name.equals("ownership")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ownership((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ownership(null);
                }
            } else if (name.equals("region")) {
                // A null for a primitive field is consumed and then rejected. The reader is left
                // inside the object, endObject is never reached, and realm.b is never called.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'region' to null.");
                } else {
                    objProxy.realmSet$region((int) reader.nextInt());
                }
            } else if (name.equals("sortIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sortIndex' to null.");
                } else {
                    objProxy.realmSet$sortIndex((int) reader.nextInt());
                }
            } else if (name.equals("used")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'used' to null.");
                } else {
                    objProxy.realmSet$used((boolean) reader.nextBoolean());
                }
            } else if (name.equals("size")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'size' to null.");
                } else {
                    objProxy.realmSet$size((int) reader.nextInt());
                }
            } else if (name.equals("unabridged")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unabridged' to null.");
                } else {
                    objProxy.realmSet$unabridged((boolean) reader.nextBoolean());
                }
            } else if (name.equals("templateId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$templateId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$templateId(null);
                }
            } else {
                // Names outside the twenty fields are consumed and ignored. skipValue skips nested
                // objects and arrays whole.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after endObject, so an object missing managedId is read to its
        // end before IllegalArgumentException is thrown.
        if (!hasManagedId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
        }
        // Nothing touches the realm before this call, so any failure above leaves the realm as
        // this method found it.
        return realm.b(obj);
    }

    /**
     * Turns object into a managed Font in realm. A proxy already managed by a realm with the same
     * I() string is returned as is, and a source already handled in this pass comes from cache.
     * Any other object is either written over the existing row with the same managedId (update
     * true and a row found) or copied into a new row.
     */
    public static Font copyOrUpdate(Realm realm, Font object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only proxies with a non-null o().c() are checked here. Unmanaged Font objects go
        // straight to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).o().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).o().c();
            // Field a of the two realms is compared before the name check, so a proxy failing it
            // throws IllegalArgumentException even when its I() string matches.
            if (otherRealm.a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A matching I() string means the object already belongs to this realm, so it is
            // returned without touching cache or the table.
            if (otherRealm.I().equals(realm.I())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        // The cache maps each source object to the proxy made for it in this pass, so the same
        // source seen twice yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Font) cachedRealmObject;
        }
        i3 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(Font.class);
            long pkColumnIndex = ((b_2) realm.J().a(Font.class)).managedIdIndex;
            String value = ((j3) object).realmGet$managedId();
            long rowIndex;
            // A null key is searched with table.d and a string key with table.b, the same split
            // the JSON loader uses.
            if (value == null) {
                rowIndex = table.d(pkColumnIndex);
            } else {
                rowIndex = table.b(pkColumnIndex, value);
            }
            // No row has this key, so canUpdate turns false and the last line takes copy, which
            // creates the row. For example, update true with managedId "a" absent from the table
            // ends in copy(realm, object, true, cache).
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(Font.class), false, Collections.<String> emptyList());
                    realmObject = new i3();
                    // The proxy is stored in cache before update runs, so later calls sharing this
                    // cache with the same source get this proxy back.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // The update path keeps the existing row and overwrites its nineteen non-key fields; the
        // copy path creates a row keyed by the source's managedId.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed Font through realm.a with the source's managedId, then copies the
     * other nineteen fields one by one, returning a cached result if newObject was already copied.
     */
    public static Font copy(Realm realm, Font newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Font) cachedRealmObject;
        }
        // The key is supplied at creation; none of the nineteen copies below touches managedId.
        Font realmObject = realm.a(Font.class, ((j3) newObject).realmGet$managedId(), false, Collections.<String> emptyList());
        // The cache entry is added before any field is copied. The RealmObjectProxy cast throws
        // ClassCastException if realm.a returned anything other than a proxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        final j3 realmObjectSource = (j3) newObject;
        final j3 realmObjectCopy = (j3) realmObject;
        // Each line reads through the source's getter and writes through the copy's setter, so
        // string nulls are copied as nulls and primitives keep their values.
        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$category(realmObjectSource.realmGet$category());
        realmObjectCopy.realmSet$copyright(realmObjectSource.realmGet$copyright());
        realmObjectCopy.realmSet$defaultText(realmObjectSource.realmGet$defaultText());
        realmObjectCopy.realmSet$downloadUrl(realmObjectSource.realmGet$downloadUrl());
        realmObjectCopy.realmSet$fontFileName(realmObjectSource.realmGet$fontFileName());
        realmObjectCopy.realmSet$iconUrl(realmObjectSource.realmGet$iconUrl());
        realmObjectCopy.realmSet$fontFamilyName(realmObjectSource.realmGet$fontFamilyName());
        realmObjectCopy.realmSet$remark(realmObjectSource.realmGet$remark());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$uri(realmObjectSource.realmGet$uri());
        realmObjectCopy.realmSet$usageType(realmObjectSource.realmGet$usageType());
        realmObjectCopy.realmSet$ownership(realmObjectSource.realmGet$ownership());
        realmObjectCopy.realmSet$region(realmObjectSource.realmGet$region());
        realmObjectCopy.realmSet$sortIndex(realmObjectSource.realmGet$sortIndex());
        realmObjectCopy.realmSet$used(realmObjectSource.realmGet$used());
        realmObjectCopy.realmSet$size(realmObjectSource.realmGet$size());
        realmObjectCopy.realmSet$unabridged(realmObjectSource.realmGet$unabridged());
        realmObjectCopy.realmSet$templateId(realmObjectSource.realmGet$templateId());
        // The returned object is also the value now stored in cache for newObject.
        return realmObject;
    }

    /**
     * Writes object's fields straight into the table through the native setters without creating a
     * proxy, and returns the row used. cache records which row each object went to.
     */
    public static long insert(Realm realm, Font object, Map<RealmModel, Long> cache) {
        // A proxy already managed by a realm with the same I() string is not written again. The
        // existing row's h() value is returned, and cache is left untouched.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
            return ((RealmObjectProxy)object).o().d().h();
        }
        // The native table pointer and column info are fetched once and reused for every write
        // below.
        Table table = realm.c(Font.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(Font.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        String primaryKeyValue = ((j3) object).realmGet$managedId();
        long rowIndex;
        // A null key is searched with nativeFindFirstNull and a string key with
        // nativeFindFirstString; both report a miss as -1.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // On a miss the row is created with its key already in place. For example, key "f1" absent
        // from the table gets a fresh row from createRowWithPrimaryKey.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An existing row with this primary key is reported as a duplicate
            Table.a((Object) primaryKeyValue);
        }
        // The row is recorded in cache before any column is written.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written with nativeSetNull, so no write happens for
        // that column. Every optional string below follows this rule.
        String realmGet$id = ((j3) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        }
        String realmGet$category = ((j3) object).realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        }
        String realmGet$copyright = ((j3) object).realmGet$copyright();
        if (realmGet$copyright != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.copyrightIndex, rowIndex, realmGet$copyright, false);
        }
        String realmGet$defaultText = ((j3) object).realmGet$defaultText();
        if (realmGet$defaultText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultTextIndex, rowIndex, realmGet$defaultText, false);
        }
        String realmGet$downloadUrl = ((j3) object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        }
        String realmGet$fontFileName = ((j3) object).realmGet$fontFileName();
        if (realmGet$fontFileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fontFileNameIndex, rowIndex, realmGet$fontFileName, false);
        }
        String realmGet$iconUrl = ((j3) object).realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
        }
        String realmGet$fontFamilyName = ((j3) object).realmGet$fontFamilyName();
        if (realmGet$fontFamilyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fontFamilyNameIndex, rowIndex, realmGet$fontFamilyName, false);
        }
        String realmGet$remark = ((j3) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        String realmGet$name = ((j3) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$uri = ((j3) object).realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        }
        String realmGet$usageType = ((j3) object).realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
        }
        String realmGet$ownership = ((j3) object).realmGet$ownership();
        if (realmGet$ownership != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
        }
        // The five primitive columns are written unconditionally: ints through nativeSetLong and
        // booleans through nativeSetBoolean.
        Table.nativeSetLong(tableNativePtr, columnInfo.regionIndex, rowIndex, ((j3) object).realmGet$region(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((j3) object).realmGet$sortIndex(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.usedIndex, rowIndex, ((j3) object).realmGet$used(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sizeIndex, rowIndex, ((j3) object).realmGet$size(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.unabridgedIndex, rowIndex, ((j3) object).realmGet$unabridged(), false);
        String realmGet$templateId = ((j3) object).realmGet$templateId();
        if (realmGet$templateId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.templateIdIndex, rowIndex, realmGet$templateId, false);
        }
        // The returned row is the same value stored in cache for object.
        return rowIndex;
    }

    /**
     * Runs the single-object insert logic for each element, resolving the table, native pointer
     * and column info once before the loop. Nothing is returned; the rows end up in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(Font.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(Font.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        Font object = null;
        // An empty iterator writes nothing, though the table and column info are still looked up
        // above.
        while (objects.hasNext()) {
            // Every element is cast to Font, so any other RealmModel in the iterator throws
            // ClassCastException.
            object = (Font) objects.next();
            // Objects already in cache are skipped entirely, for example the same instance
            // appearing twice in the iterator or one handled by a caller sharing the map.
            if(!cache.containsKey(object)) {
                // A managed object of the same realm is only recorded with its existing row's h()
                // value, then passed over with continue.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
                    cache.put(object, ((RealmObjectProxy)object).o().d().h());
                    continue;
                }
                String primaryKeyValue = ((j3) object).realmGet$managedId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // An existing row with this primary key is reported as a duplicate
                    Table.a((Object) primaryKeyValue);
                }
                // As in the single-object form, cache gets the row before the fields are written.
                cache.put(object, rowIndex);
                // Optional strings are written only when non-null, the same skip rule as the
                // single-object insert.
                String realmGet$id = ((j3) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                }
                String realmGet$category = ((j3) object).realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
                }
                String realmGet$copyright = ((j3) object).realmGet$copyright();
                if (realmGet$copyright != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.copyrightIndex, rowIndex, realmGet$copyright, false);
                }
                String realmGet$defaultText = ((j3) object).realmGet$defaultText();
                if (realmGet$defaultText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultTextIndex, rowIndex, realmGet$defaultText, false);
                }
                String realmGet$downloadUrl = ((j3) object).realmGet$downloadUrl();
                if (realmGet$downloadUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
                }
                String realmGet$fontFileName = ((j3) object).realmGet$fontFileName();
                if (realmGet$fontFileName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fontFileNameIndex, rowIndex, realmGet$fontFileName, false);
                }
                String realmGet$iconUrl = ((j3) object).realmGet$iconUrl();
                if (realmGet$iconUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
                }
                String realmGet$fontFamilyName = ((j3) object).realmGet$fontFamilyName();
                if (realmGet$fontFamilyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fontFamilyNameIndex, rowIndex, realmGet$fontFamilyName, false);
                }
                String realmGet$remark = ((j3) object).realmGet$remark();
                if (realmGet$remark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                }
                String realmGet$name = ((j3) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$uri = ((j3) object).realmGet$uri();
                if (realmGet$uri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
                }
                String realmGet$usageType = ((j3) object).realmGet$usageType();
                if (realmGet$usageType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
                }
                String realmGet$ownership = ((j3) object).realmGet$ownership();
                if (realmGet$ownership != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
                }
                // Primitive fields are always written, whatever their value, including 0 and
                // false.
                Table.nativeSetLong(tableNativePtr, columnInfo.regionIndex, rowIndex, ((j3) object).realmGet$region(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((j3) object).realmGet$sortIndex(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.usedIndex, rowIndex, ((j3) object).realmGet$used(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sizeIndex, rowIndex, ((j3) object).realmGet$size(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.unabridgedIndex, rowIndex, ((j3) object).realmGet$unabridged(), false);
                String realmGet$templateId = ((j3) object).realmGet$templateId();
                if (realmGet$templateId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.templateIdIndex, rowIndex, realmGet$templateId, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same managedId is reused without complaint, and
     * every column is overwritten, nulls included, so the row ends up matching object field for
     * field.
     */
    public static long insertOrUpdate(Realm realm, Font object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
            return ((RealmObjectProxy)object).o().d().h();
        }
        Table table = realm.c(Font.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(Font.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        String primaryKeyValue = ((j3) object).realmGet$managedId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a miss creates a row. A hit writes over the found row, which is what distinguishes
        // this method from insert.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // cache records the row even when it already existed, so callers can map object to the row
        // it now matches.
        cache.put(object, rowIndex);
        String realmGet$id = ((j3) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            // Unlike insert, a null string is written with nativeSetNull, so a value left from an
            // earlier write to this row is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        String realmGet$category = ((j3) object).realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
        }
        String realmGet$copyright = ((j3) object).realmGet$copyright();
        if (realmGet$copyright != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.copyrightIndex, rowIndex, realmGet$copyright, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.copyrightIndex, rowIndex, false);
        }
        String realmGet$defaultText = ((j3) object).realmGet$defaultText();
        if (realmGet$defaultText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultTextIndex, rowIndex, realmGet$defaultText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultTextIndex, rowIndex, false);
        }
        String realmGet$downloadUrl = ((j3) object).realmGet$downloadUrl();
        if (realmGet$downloadUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
        }
        String realmGet$fontFileName = ((j3) object).realmGet$fontFileName();
        if (realmGet$fontFileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fontFileNameIndex, rowIndex, realmGet$fontFileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fontFileNameIndex, rowIndex, false);
        }
        String realmGet$iconUrl = ((j3) object).realmGet$iconUrl();
        if (realmGet$iconUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
        }
        String realmGet$fontFamilyName = ((j3) object).realmGet$fontFamilyName();
        if (realmGet$fontFamilyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fontFamilyNameIndex, rowIndex, realmGet$fontFamilyName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fontFamilyNameIndex, rowIndex, false);
        }
        String realmGet$remark = ((j3) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        String realmGet$name = ((j3) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$uri = ((j3) object).realmGet$uri();
        if (realmGet$uri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
        }
        String realmGet$usageType = ((j3) object).realmGet$usageType();
        if (realmGet$usageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
        }
        String realmGet$ownership = ((j3) object).realmGet$ownership();
        if (realmGet$ownership != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownershipIndex, rowIndex, false);
        }
        // Primitive columns are always overwritten; a default 0 or false in object replaces
        // whatever the row held.
        Table.nativeSetLong(tableNativePtr, columnInfo.regionIndex, rowIndex, ((j3) object).realmGet$region(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((j3) object).realmGet$sortIndex(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.usedIndex, rowIndex, ((j3) object).realmGet$used(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sizeIndex, rowIndex, ((j3) object).realmGet$size(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.unabridgedIndex, rowIndex, ((j3) object).realmGet$unabridged(), false);
        // templateId gets the same null-clearing treatment as the thirteen strings above it.
        String realmGet$templateId = ((j3) object).realmGet$templateId();
        if (realmGet$templateId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.templateIdIndex, rowIndex, realmGet$templateId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.templateIdIndex, rowIndex, false);
        }
        // Returns the row that now matches object, whether it was found or newly created.
        return rowIndex;
    }

    /**
     * Runs the single-object insertOrUpdate logic for each element, with the table, native pointer
     * and column info resolved once before the loop.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(Font.class);
        long tableNativePtr = table.getNativePtr();
        b_2 columnInfo = (b_2) realm.J().a(Font.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        Font object = null;
        while (objects.hasNext()) {
            object = (Font) objects.next();
            // Cache membership is checked first, so an object already written earlier in this
            // pass, or by a caller sharing the map, is not written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
                    cache.put(object, ((RealmObjectProxy)object).o().d().h());
                    continue;
                }
                String primaryKeyValue = ((j3) object).realmGet$managedId();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // An existing row is overwritten. If two different objects with key "k" both
                // appear, both land on one row and the later object's values win.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Every string column is written on each pass through the loop, with nativeSetNull
                // for null, so no stale value survives from the earlier object.
                String realmGet$id = ((j3) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
                }
                String realmGet$category = ((j3) object).realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
                }
                String realmGet$copyright = ((j3) object).realmGet$copyright();
                if (realmGet$copyright != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.copyrightIndex, rowIndex, realmGet$copyright, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.copyrightIndex, rowIndex, false);
                }
                String realmGet$defaultText = ((j3) object).realmGet$defaultText();
                if (realmGet$defaultText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.defaultTextIndex, rowIndex, realmGet$defaultText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.defaultTextIndex, rowIndex, false);
                }
                String realmGet$downloadUrl = ((j3) object).realmGet$downloadUrl();
                if (realmGet$downloadUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, realmGet$downloadUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadUrlIndex, rowIndex, false);
                }
                String realmGet$fontFileName = ((j3) object).realmGet$fontFileName();
                if (realmGet$fontFileName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fontFileNameIndex, rowIndex, realmGet$fontFileName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fontFileNameIndex, rowIndex, false);
                }
                String realmGet$iconUrl = ((j3) object).realmGet$iconUrl();
                if (realmGet$iconUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, realmGet$iconUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.iconUrlIndex, rowIndex, false);
                }
                String realmGet$fontFamilyName = ((j3) object).realmGet$fontFamilyName();
                if (realmGet$fontFamilyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fontFamilyNameIndex, rowIndex, realmGet$fontFamilyName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fontFamilyNameIndex, rowIndex, false);
                }
                String realmGet$remark = ((j3) object).realmGet$remark();
                if (realmGet$remark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
                }
                String realmGet$name = ((j3) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$uri = ((j3) object).realmGet$uri();
                if (realmGet$uri != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uriIndex, rowIndex, realmGet$uri, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uriIndex, rowIndex, false);
                }
                String realmGet$usageType = ((j3) object).realmGet$usageType();
                if (realmGet$usageType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
                }
                String realmGet$ownership = ((j3) object).realmGet$ownership();
                if (realmGet$ownership != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownershipIndex, rowIndex, realmGet$ownership, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownershipIndex, rowIndex, false);
                }
                // Primitive columns are written for every element, just as in the single-object
                // form.
                Table.nativeSetLong(tableNativePtr, columnInfo.regionIndex, rowIndex, ((j3) object).realmGet$region(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sortIndexIndex, rowIndex, ((j3) object).realmGet$sortIndex(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.usedIndex, rowIndex, ((j3) object).realmGet$used(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sizeIndex, rowIndex, ((j3) object).realmGet$size(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.unabridgedIndex, rowIndex, ((j3) object).realmGet$unabridged(), false);
                String realmGet$templateId = ((j3) object).realmGet$templateId();
                if (realmGet$templateId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.templateIdIndex, rowIndex, realmGet$templateId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.templateIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Font holding realmObject's values, using cache to reuse copies and the
     * depth arguments to bound the walk.
     */
    public static Font createDetachedCopy(Font realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 1, depths 0 and 1 produce copies and depth 2 returns null. A null
        // realmObject also yields null at any depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each managed object to its unmanaged copy together with the depth at which
        // that copy was made.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Font unmanagedObject;
        // On a first visit, the new Font is cached with the current depth before any field is
        // read.
        if (cachedObject == null) {
            unmanagedObject = new Font();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at a shallower or equal depth is reused as it is. For example, an object
            // cached at depth 1 and reached again at depth 2 returns the stored copy without
            // copying anything.
            if (currentDepth >= cachedObject.a) {
                return (Font) cachedObject.b;
            } else {
                // When reached at a shallower depth than before, for example cached at 3 and now
                // at 1, the same object is kept, its recorded depth drops to 1, and every field is
                // copied again.
                unmanagedObject = (Font) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        final j3 unmanagedCopy = (j3) unmanagedObject;
        final j3 realmSource = (j3) realmObject;
        // Unlike copy and update, the detached copy also takes managedId, through the unmanaged
        // Font's own setter.
        unmanagedCopy.realmSet$managedId(realmSource.realmGet$managedId());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$category(realmSource.realmGet$category());
        unmanagedCopy.realmSet$copyright(realmSource.realmGet$copyright());
        unmanagedCopy.realmSet$defaultText(realmSource.realmGet$defaultText());
        unmanagedCopy.realmSet$downloadUrl(realmSource.realmGet$downloadUrl());
        unmanagedCopy.realmSet$fontFileName(realmSource.realmGet$fontFileName());
        unmanagedCopy.realmSet$iconUrl(realmSource.realmGet$iconUrl());
        unmanagedCopy.realmSet$fontFamilyName(realmSource.realmGet$fontFamilyName());
        unmanagedCopy.realmSet$remark(realmSource.realmGet$remark());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$uri(realmSource.realmGet$uri());
        unmanagedCopy.realmSet$usageType(realmSource.realmGet$usageType());
        unmanagedCopy.realmSet$ownership(realmSource.realmGet$ownership());
        unmanagedCopy.realmSet$region(realmSource.realmGet$region());
        unmanagedCopy.realmSet$sortIndex(realmSource.realmGet$sortIndex());
        unmanagedCopy.realmSet$used(realmSource.realmGet$used());
        unmanagedCopy.realmSet$size(realmSource.realmGet$size());
        unmanagedCopy.realmSet$unabridged(realmSource.realmGet$unabridged());
        unmanagedCopy.realmSet$templateId(realmSource.realmGet$templateId());
        // The returned copy is the same object held in cache for realmObject.
        return unmanagedObject;
    }

    /**
     * Copies every field except managedId from newObject onto the already-managed realmObject and
     * returns realmObject.
     */
    public static Font update(Realm realm, Font realmObject, Font newObject, Map<RealmModel, RealmObjectProxy> cache) {
        final j3 realmObjectCopy = (j3) realmObject;
        final j3 realmObjectSource = (j3) newObject;
        // Null strings in newObject are passed on, so update replaces stored values with null.
        // insert, by contrast, skips null strings.
        realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
        realmObjectCopy.realmSet$category(realmObjectSource.realmGet$category());
        realmObjectCopy.realmSet$copyright(realmObjectSource.realmGet$copyright());
        realmObjectCopy.realmSet$defaultText(realmObjectSource.realmGet$defaultText());
        realmObjectCopy.realmSet$downloadUrl(realmObjectSource.realmGet$downloadUrl());
        realmObjectCopy.realmSet$fontFileName(realmObjectSource.realmGet$fontFileName());
        realmObjectCopy.realmSet$iconUrl(realmObjectSource.realmGet$iconUrl());
        realmObjectCopy.realmSet$fontFamilyName(realmObjectSource.realmGet$fontFamilyName());
        realmObjectCopy.realmSet$remark(realmObjectSource.realmGet$remark());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$uri(realmObjectSource.realmGet$uri());
        realmObjectCopy.realmSet$usageType(realmObjectSource.realmGet$usageType());
        realmObjectCopy.realmSet$ownership(realmObjectSource.realmGet$ownership());
        realmObjectCopy.realmSet$region(realmObjectSource.realmGet$region());
        realmObjectCopy.realmSet$sortIndex(realmObjectSource.realmGet$sortIndex());
        realmObjectCopy.realmSet$used(realmObjectSource.realmGet$used());
        realmObjectCopy.realmSet$size(realmObjectSource.realmGet$size());
        realmObjectCopy.realmSet$unabridged(realmObjectSource.realmGet$unabridged());
        realmObjectCopy.realmSet$templateId(realmObjectSource.realmGet$templateId());
        // Returns the same managed object it was given, now holding newObject's values.
        return realmObject;
    }

    /**
     * Produces a one-line dump of every field in schema order, such as Font =
     * proxy[{managedId:k1},{id:null},...,{templateId:t1}].
     */
    @Override
    public String toString() {
        // The validity check runs first, so no getter is called on an object that fails
        // RealmObject.isValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Font = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("managedId:");
        // Each non-null string getter is called twice, once for the test and once for the value,
        // so B() runs twice for that field.
        stringBuilder.append(realmGet$managedId() != null ? realmGet$managedId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{copyright:");
        stringBuilder.append(realmGet$copyright() != null ? realmGet$copyright() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultText:");
        stringBuilder.append(realmGet$defaultText() != null ? realmGet$defaultText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadUrl:");
        stringBuilder.append(realmGet$downloadUrl() != null ? realmGet$downloadUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fontFileName:");
        stringBuilder.append(realmGet$fontFileName() != null ? realmGet$fontFileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iconUrl:");
        stringBuilder.append(realmGet$iconUrl() != null ? realmGet$iconUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fontFamilyName:");
        stringBuilder.append(realmGet$fontFamilyName() != null ? realmGet$fontFamilyName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(realmGet$remark() != null ? realmGet$remark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uri:");
        stringBuilder.append(realmGet$uri() != null ? realmGet$uri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usageType:");
        stringBuilder.append(realmGet$usageType() != null ? realmGet$usageType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownership:");
        stringBuilder.append(realmGet$ownership() != null ? realmGet$ownership() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{region:");
        // Primitive fields are appended directly, since an int or boolean cannot be null.
        stringBuilder.append(realmGet$region());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortIndex:");
        stringBuilder.append(realmGet$sortIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{used:");
        stringBuilder.append(realmGet$used());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{size:");
        stringBuilder.append(realmGet$size());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unabridged:");
        stringBuilder.append(realmGet$unabridged());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{templateId:");
        stringBuilder.append(realmGet$templateId() != null ? realmGet$templateId() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened by the "Font = proxy[" prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines three parts with the usual 17 and 31 scheme: the realm's I() string, the table's
     * i() string and the row's h() value. These are the same three parts equals compares, so equal
     * proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().I();
        String tableName = proxyState.d().a().i();
        long rowIndex = proxyState.d().h();
        int result = 17;
        // A null string contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row value into an int by XOR-ing its two halves. Row 5 contributes 5,
        // and row 2^32 contributes 1, because 0x100000001 truncates to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when their realm I() strings, table i() strings and row h() values all
     * match, not when their field values match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Uses exact class comparison, so an i3 never equals a plain Font or any subclass, even
        // one holding the same data.
        if (getClass() != o.getClass()) return false;
        i3 aFont = (i3)o;
        String realmName = proxyState.c().I();
        String otherRealmName = aFont.proxyState.c().I();
        // The comparison tolerates nulls: two null names count as equal, and one null with one
        // non-null counts as different.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;
        String tableName = proxyState.d().a().i();
        String otherTableName = aFont.proxyState.d().a().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // The row value is compared last, once realm and table already agree.
        if (proxyState.d().h() != aFont.proxyState.d().h()) return false;
        return true;
    }

}
