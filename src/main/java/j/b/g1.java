/*
 * Maps AppConfig onto a table named "AppConfig" that has an integer primary key id and eight
 * single-object links, and moves data between unmanaged objects, JSON and that table. The nested
 * class a_2 holds the nine column keys that every getter and setter reads, and R() describes the
 * same nine fields as the schema kept in c. Instances are built by the static creators, which load
 * the context from j.b.a_2.o.get() right before `new g1()`; l() reads that context into fields a
 * and b. The static methods cover JSON import, copy-or-update, insert, insert-or-update and
 * detached deep copy. The copy and insert methods pass one identity cache map through their nested
 * calls, so a child object that is reached twice is handled once.
 */
package j.b;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.config.app.AlbumSecondaryCampaignConfig;
import com.by.butter.camera.entity.config.app.AppConfig;
import com.by.butter.camera.entity.config.app.CampaignSchemasConfig;
import com.by.butter.camera.entity.config.app.ClientConfig;
import com.by.butter.camera.entity.config.app.EditorConfig;
import com.by.butter.camera.entity.config.app.FeatureConfig;
import com.by.butter.camera.entity.config.app.SettingsConfig;
import com.by.butter.camera.entity.config.app.ShareForbiddenConfig;

import common.realm.proxy.util.RealmUtils;

import j.b.b5.c_2;
import j.b.b5.p_2;
import j.b.b5.r_2;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends AppConfig and overrides its realmGet$/realmSet$ accessors, so each read and write goes
 * through field b and the column keys in field a instead of plain object state.
 */
public class g1 extends AppConfig
    implements p_2, h1 {

    /**
     * Column keys for the nine AppConfig fields, one long per field: d is id, and e through l are
     * the eight links in the order R() declares them. The 9 passed to super matches the nine
     * lookups in the schema constructor.
     */
    public static final class a_2 extends c_2 {
        public long d;
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;

        /**
         * Looks up each field by name in the "AppConfig" object schema taken from schemaInfo and
         * keeps the result as that field's key. A field renamed in R() must be renamed here too,
         * or the lookup uses a name the schema does not have.
         */
        public a_2(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AppConfig");
            this.d = a("id", "id", objectSchemaInfo);
            this.e = a("albumSecondaryCampaignConfig", "albumSecondaryCampaignConfig", objectSchemaInfo);
            this.f = a("clientConfig", "clientConfig", objectSchemaInfo);
            this.g = a("editorConfig", "editorConfig", objectSchemaInfo);
            this.h = a("featureConfig", "featureConfig", objectSchemaInfo);
            this.i = a("settingsConfig", "settingsConfig", objectSchemaInfo);
            this.j = a("shareForbiddenConfig", "shareForbiddenConfig", objectSchemaInfo);
            this.k = a("albumCampaignSchemas", "albumCampaignSchemas", objectSchemaInfo);
            this.l = a("splashCampaignSchemas", "splashCampaignSchemas", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info object, and a(src, this) then copies all nine keys
         * into it. src must be an a_2, because the copy method casts both sides.
         */
        public a_2(c_2 src, boolean mutable) {
            super(src, mutable);
            a(src, this);
        }

        /**
         * Returns a new copy of this column info and passes mutable on to the copy constructor.
         */
        @Override
        public final c_2 a(boolean mutable) {
            return new a_2(this, mutable);
        }

        /**
         * Copies the keys field by field. Both arguments must be a_2 instances, or the casts throw
         * ClassCastException. A field added to a_2 must be added here as well, or every copy keeps
         * a stale key for it.
         */
        @Override
        public final void a(c_2 rawSrc, c_2 rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.d = src.d;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
        }
    }

    /**
     * Schema for the AppConfig table, built once by R() when the class loads. S() returns this
     * same instance and does not rebuild it.
     */
    public static final OsObjectSchemaInfo c = R();
    /**
     * Column keys used by every accessor. l() sets them from the context, so they stay null until
     * l() has run.
     */
    public a_2 a;
    /**
     * Per-object handle through which the accessors reach the row and its realm. It stays null
     * until l() runs, and l() uses that null to tell a first call from a repeat.
     */
    public y<AppConfig> b;

    public g1() {
        b.i();
    }

    /**
     * Fills a and b once from the value that j.b.a_2.o.get() returns, and the early return keeps a
     * second call from replacing them. The static creators fill that context with
     * objectContext.a(realm, row, columnInfo, false, list) just before `new g1()` and reset it
     * with objectContext.a() in a finally block, so the values read here come from whichever
     * creator set them last.
     */
    @Override
    public void l() {
        if (this.b != null) {
            return;
        }

        final j.b.a_2.h_2 context = j.b.a_2.o.get();
        // The cast assumes the context holds AppConfig column info; any other kind of column info
        // throws ClassCastException here.
        this.a = (a_2) context.c();
        this.b = new y<AppConfig>(this);
        this.b.a(context.e());
        this.b.b(context.f());
        this.b.a(context.b());
        this.b.a(context.d());
    }

    /**
     * Like every getter in this class, it calls b.c().B() before reading. It then reads column d
     * as a long and narrows it to int, so a stored 2147483648 would come back as -2147483648.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        b.c().B();
        return (int) b.d().b(a.d);
    }

    /**
     * The value is never written in either branch. When b.f() is true the call does nothing;
     * otherwise it always throws the exception built by RealmUtils.fieldChangeException, so id is
     * fixed once the row exists.
     */
    @Override
    public void realmSet$id(int value) {
        if (b.f()) {
            return;
        }

        throw RealmUtils.fieldChangeException(b, "Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns null when the row's h check on link column e is true. Otherwise b.c() builds an
     * AlbumSecondaryCampaignConfig for the target that l reports for column e, passing false and
     * an empty list as the last two arguments.
     */
    @Override
    public AlbumSecondaryCampaignConfig realmGet$albumSecondaryCampaignConfig() {
        b.c().B();
        if (b.d().h(a.e)) {
            return null;
        }
        return b.c().a(AlbumSecondaryCampaignConfig.class,
            b.d().l(a.e),
            false, Collections.<String>emptyList());
    }

    /**
     * Takes one of two paths depending on b.f(). When b.f() is true, nothing is written unless
     * b.a() is true and the field name is not in the list b.b() returns. An unmanaged value is
     * first replaced through realm.b, and then the link is set through the row's table using the
     * target's row index and a true flag. When b.f() is false, b.c().B() runs first, null clears
     * column e through g, and a value has its row index read from its own o().d().h().
     */
    @Override
    public void realmSet$albumSecondaryCampaignConfig(AlbumSecondaryCampaignConfig value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            // A field name listed in b.b() makes this setter skip the field completely, even a
            // null value. The JSON creator passes realm.a a list of the link names that its input
            // carries.
            if (b.b().contains("albumSecondaryCampaignConfig")) {
                return;
            }
            if (value != null) {
                // When k0.isManaged(value) is false, value is swapped for the result of realm.b
                // before it is linked, so the row index read below comes from that result and not
                // from the object the caller passed.
                boolean isManaged = k0.isManaged(value);
                if (!isManaged) {
                    a0 realm = (a0) b.c();
                    final AlbumSecondaryCampaignConfig realmValue = value;
                    value = realm.b(realmValue);
                }
            }

            r_2 row = b.d();
            if (value == null) {
                row.g(a.e);
            } else {
                // b.a receives the value before the link is written, on both paths.
                b.a((i0) value);
                row.a().a(a.e, row.h(), RealmUtils.rowIndexOf((p_2) value), true);
            }
            return;
        }

        // On this path value is cast straight to p_2 to read its row index, so the value must
        // already be such an object. An unmanaged AppConfig child throws ClassCastException here
        // instead of being stored.
        b.c().B();
        if (value == null) {
            b.d().g(a.e);
            return;
        }
        b.a((i0) value);
        b.d().a(a.e, ((p_2)value).o().d().h());
    }

    /**
     * Same null check and lookup as the other link getters, on column f, building a ClientConfig.
     */
    @Override
    public ClientConfig realmGet$clientConfig() {
        b.c().B();
        if (b.d().h(a.f)) {
            return null;
        }
        return b.c().a(ClientConfig.class,
            b.d().l(a.f),
            false, Collections.<String>emptyList());
    }

    /**
     * Same two-path logic as the albumSecondaryCampaignConfig setter, applied to column f and the
     * skip name "clientConfig".
     */
    @Override
    public void realmSet$clientConfig(ClientConfig value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            if (b.b().contains("clientConfig")) {
                return;
            }
            if (value != null) {
                boolean isManaged = k0.isManaged(value);
                if (!isManaged) {
                    a0 realm = (a0) b.c();
                    final ClientConfig realmValue = value;
                    value = realm.b(realmValue);
                }
            }

            r_2 row = b.d();
            if (value == null) {
                row.g(a.f);
            } else {
                b.a((i0) value);
                row.a().a(a.f, row.h(), RealmUtils.rowIndexOf((p_2) value), true);
            }
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().g(a.f);
            return;
        }
        b.a((i0) value);
        b.d().a(a.f, ((p_2)value).o().d().h());
    }

    /**
     * Link getter for column g, built as an EditorConfig; it returns null when the row's h check
     * on g is true.
     */
    @Override
    public EditorConfig realmGet$editorConfig() {
        b.c().B();
        if (b.d().h(a.g)) {
            return null;
        }
        return b.c().a(EditorConfig.class,
            b.d().l(a.g),
            false, Collections.<String>emptyList());
    }

    /**
     * Same two-path logic as the other link setters, applied to column g; the skip-list name must
     * match the schema name "editorConfig".
     */
    @Override
    public void realmSet$editorConfig(EditorConfig value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            if (b.b().contains("editorConfig")) {
                return;
            }
            if (value != null) {
                boolean isManaged = k0.isManaged(value);
                if (!isManaged) {
                    a0 realm = (a0) b.c();
                    final EditorConfig realmValue = value;
                    value = realm.b(realmValue);
                }
            }

            r_2 row = b.d();
            if (value == null) {
                row.g(a.g);
            } else {
                b.a((i0) value);
                row.a().a(a.g, row.h(), RealmUtils.rowIndexOf((p_2) value), true);
            }
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().g(a.g);
            return;
        }
        b.a((i0) value);
        b.d().a(a.g, ((p_2)value).o().d().h());
    }

    /**
     * Link getter for column h, built as a FeatureConfig.
     */
    @Override
    public FeatureConfig realmGet$featureConfig() {
        b.c().B();
        if (b.d().h(a.h)) {
            return null;
        }
        return b.c().a(FeatureConfig.class,
            b.d().l(a.h),
            false, Collections.<String>emptyList());
    }

    /**
     * Same two-path logic as the other link setters, applied to column h and the name
     * "featureConfig".
     */
    @Override
    public void realmSet$featureConfig(FeatureConfig value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            if (b.b().contains("featureConfig")) {
                return;
            }
            if (value != null) {
                boolean isManaged = k0.isManaged(value);
                if (!isManaged) {
                    a0 realm = (a0) b.c();
                    final FeatureConfig realmValue = value;
                    value = realm.b(realmValue);
                }
            }

            r_2 row = b.d();
            if (value == null) {
                row.g(a.h);
            } else {
                b.a((i0) value);
                row.a().a(a.h, row.h(), RealmUtils.rowIndexOf((p_2) value), true);
            }
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().g(a.h);
            return;
        }
        b.a((i0) value);
        b.d().a(a.h, ((p_2)value).o().d().h());
    }

    /**
     * Link getter for column i, built as a SettingsConfig.
     */
    @Override
    public SettingsConfig realmGet$settingsConfig() {
        b.c().B();
        if (b.d().h(a.i)) {
            return null;
        }
        return b.c().a(SettingsConfig.class,
            b.d().l(a.i),
            false, Collections.<String>emptyList());
    }

    /**
     * Same two-path logic as the other link setters, applied to column i and the name
     * "settingsConfig".
     */
    @Override
    public void realmSet$settingsConfig(SettingsConfig value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            if (b.b().contains("settingsConfig")) {
                return;
            }
            if (value != null) {
                boolean isManaged = k0.isManaged(value);
                if (!isManaged) {
                    a0 realm = (a0) b.c();
                    final SettingsConfig realmValue = value;
                    value = realm.b(realmValue);
                }
            }

            r_2 row = b.d();
            if (value == null) {
                row.g(a.i);
            } else {
                b.a((i0) value);
                row.a().a(a.i, row.h(), RealmUtils.rowIndexOf((p_2) value), true);
            }
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().g(a.i);
            return;
        }
        b.a((i0) value);
        b.d().a(a.i, ((p_2)value).o().d().h());
    }

    /**
     * Link getter for column j, built as a ShareForbiddenConfig.
     */
    @Override
    public ShareForbiddenConfig realmGet$shareForbiddenConfig() {
        b.c().B();
        if (b.d().h(a.j)) {
            return null;
        }
        return b.c().a(ShareForbiddenConfig.class,
            b.d().l(a.j),
            false, Collections.<String>emptyList());
    }

    /**
     * Same two-path logic as the other link setters, applied to column j and the name
     * "shareForbiddenConfig".
     */
    @Override
    public void realmSet$shareForbiddenConfig(ShareForbiddenConfig value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            if (b.b().contains("shareForbiddenConfig")) {
                return;
            }
            if (value != null) {
                boolean isManaged = k0.isManaged(value);
                if (!isManaged) {
                    a0 realm = (a0) b.c();
                    final ShareForbiddenConfig realmValue = value;
                    value = realm.b(realmValue);
                }
            }

            r_2 row = b.d();
            if (value == null) {
                row.g(a.j);
            } else {
                b.a((i0) value);
                row.a().a(a.j, row.h(), RealmUtils.rowIndexOf((p_2) value), true);
            }
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().g(a.j);
            return;
        }
        b.a((i0) value);
        b.d().a(a.j, ((p_2)value).o().d().h());
    }

    /**
     * Link getter for column k. It builds a CampaignSchemasConfig, the same target class as column
     * l, so only the column key tells the two links apart.
     */
    @Override
    public CampaignSchemasConfig realmGet$albumCampaignSchemas() {
        b.c().B();
        if (b.d().h(a.k)) {
            return null;
        }
        return b.c().a(CampaignSchemasConfig.class,
            b.d().l(a.k),
            false, Collections.<String>emptyList());
    }

    /**
     * Same two-path logic as the other link setters, applied to column k and the name
     * "albumCampaignSchemas".
     */
    @Override
    public void realmSet$albumCampaignSchemas(CampaignSchemasConfig value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            if (b.b().contains("albumCampaignSchemas")) {
                return;
            }
            if (value != null) {
                boolean isManaged = k0.isManaged(value);
                if (!isManaged) {
                    a0 realm = (a0) b.c();
                    final CampaignSchemasConfig realmValue = value;
                    value = realm.b(realmValue);
                }
            }

            r_2 row = b.d();
            if (value == null) {
                row.g(a.k);
            } else {
                b.a((i0) value);
                row.a().a(a.k, row.h(), RealmUtils.rowIndexOf((p_2) value), true);
            }
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().g(a.k);
            return;
        }
        b.a((i0) value);
        b.d().a(a.k, ((p_2)value).o().d().h());
    }

    /**
     * Link getter for column l, built as a CampaignSchemasConfig like column k.
     */
    @Override
    public CampaignSchemasConfig realmGet$splashCampaignSchemas() {
        b.c().B();
        if (b.d().h(a.l)) {
            return null;
        }
        return b.c().a(CampaignSchemasConfig.class,
            b.d().l(a.l),
            false, Collections.<String>emptyList());
    }

    /**
     * Same two-path logic as the other link setters, applied to column l and the name
     * "splashCampaignSchemas".
     */
    @Override
    public void realmSet$splashCampaignSchemas(CampaignSchemasConfig value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            if (b.b().contains("splashCampaignSchemas")) {
                return;
            }
            if (value != null) {
                boolean isManaged = k0.isManaged(value);
                if (!isManaged) {
                    a0 realm = (a0) b.c();
                    final CampaignSchemasConfig realmValue = value;
                    value = realm.b(realmValue);
                }
            }

            r_2 row = b.d();
            if (value == null) {
                row.g(a.l);
            } else {
                b.a((i0) value);
                row.a().a(a.l, row.h(), RealmUtils.rowIndexOf((p_2) value), true);
            }
            return;
        }

        b.c().B();
        if (value == null) {
            b.d().g(a.l);
            return;
        }
        b.a((i0) value);
        b.d().a(a.l, ((p_2)value).o().d().h());
    }

    /**
     * Returns b, which is how the static methods, equals and the setters read another proxy's
     * realm and row through o().
     */
    @Override
    public y<?> o() {
        return b;
    }

    /**
     * Returns the schema that was built once into c.
     */
    public static OsObjectSchemaInfo S() {
        return c;
    }

    /**
     * Creates or updates one AppConfig from a JSONObject. With update, a row whose id matches
     * json's id is wrapped in a new g1. Otherwise a row is created with realm.a and told which
     * link names the input carries. Each link key present in json is then applied through the
     * setters, and a nested object goes to that type's own creator with the same update flag.
     */
    public static AppConfig a(a0 realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 8 fits the eight link names that can be added below.
        final List<String> excludeFields = new ArrayList<String>(8);
        g1 obj = null;
        // A null id skips the search, so rowIndex stays -1 and the method falls through to row
        // creation.
        if (update) {
            Table table = realm.c(AppConfig.class);
            long pkColumnIndex = ((a_2) realm.J().a(AppConfig.class)).d;
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.b(pkColumnIndex, json.getLong("id"));
            }
            // The context is loaded for the found row before `new g1()` and reset in finally, even
            // if construction throws.
            if (rowIndex != -1L) {
                final j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(AppConfig.class), false, Collections.<String> emptyList());
                    obj = new g1();
                } finally {
                    objectContext.a();
                }
            }
        }

        // Reached when update is false or when no row matched. Only in that case does the
        // exclusion list get filled and passed to realm.a.
        if (obj == null) {
            if (json.has("albumSecondaryCampaignConfig")) {
                excludeFields.add("albumSecondaryCampaignConfig");
            }
            if (json.has("clientConfig")) {
                excludeFields.add("clientConfig");
            }
            if (json.has("editorConfig")) {
                excludeFields.add("editorConfig");
            }
            if (json.has("featureConfig")) {
                excludeFields.add("featureConfig");
            }
            if (json.has("settingsConfig")) {
                excludeFields.add("settingsConfig");
            }
            if (json.has("shareForbiddenConfig")) {
                excludeFields.add("shareForbiddenConfig");
            }
            if (json.has("albumCampaignSchemas")) {
                excludeFields.add("albumCampaignSchemas");
            }
            if (json.has("splashCampaignSchemas")) {
                excludeFields.add("splashCampaignSchemas");
            }
            // The id check runs after the list is built but before any row is created, so input
            // without an id key creates nothing and throws IllegalArgumentException.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // A JSON null id passes null as the key to realm.a. Otherwise the key is read with
            // getInt, while the update search above reads it with getLong.
            if (json.isNull("id")) {
                obj = (g1) realm.a(AppConfig.class, null, true, excludeFields);
            } else {
                obj = (g1) realm.a(AppConfig.class, json.getInt("id"), true, excludeFields);
            }
        }
        // Only keys present in json are touched: an absent key leaves the stored link as it is,
        // JSON null clears it, and an object is parsed by the nested creator. For example, with
        // update and an existing row 1, input {"id":1,"clientConfig":null} clears clientConfig and
        // leaves the other seven links unchanged.
        if (json.has("albumSecondaryCampaignConfig")) {
            if (json.isNull("albumSecondaryCampaignConfig")) {
                obj.realmSet$albumSecondaryCampaignConfig(null);
            } else {
                AlbumSecondaryCampaignConfig albumSecondaryCampaignConfigObj = e1.a(realm, json.getJSONObject("albumSecondaryCampaignConfig"), update);
                obj.realmSet$albumSecondaryCampaignConfig(albumSecondaryCampaignConfigObj);
            }
        }
        if (json.has("clientConfig")) {
            if (json.isNull("clientConfig")) {
                obj.realmSet$clientConfig(null);
            } else {
                ClientConfig clientConfigObj = k1.a(realm, json.getJSONObject("clientConfig"), update);
                obj.realmSet$clientConfig(clientConfigObj);
            }
        }
        if (json.has("editorConfig")) {
            if (json.isNull("editorConfig")) {
                obj.realmSet$editorConfig(null);
            } else {
                EditorConfig editorConfigObj = m1.a(realm, json.getJSONObject("editorConfig"), update);
                obj.realmSet$editorConfig(editorConfigObj);
            }
        }
        if (json.has("featureConfig")) {
            if (json.isNull("featureConfig")) {
                obj.realmSet$featureConfig(null);
            } else {
                FeatureConfig featureConfigObj = q1.a(realm, json.getJSONObject("featureConfig"), update);
                obj.realmSet$featureConfig(featureConfigObj);
            }
        }
        if (json.has("settingsConfig")) {
            if (json.isNull("settingsConfig")) {
                obj.realmSet$settingsConfig(null);
            } else {
                SettingsConfig settingsConfigObj = y1.a(realm, json.getJSONObject("settingsConfig"), update);
                obj.realmSet$settingsConfig(settingsConfigObj);
            }
        }
        if (json.has("shareForbiddenConfig")) {
            if (json.isNull("shareForbiddenConfig")) {
                obj.realmSet$shareForbiddenConfig(null);
            } else {
                ShareForbiddenConfig shareForbiddenConfigObj = a2.a(realm, json.getJSONObject("shareForbiddenConfig"), update);
                obj.realmSet$shareForbiddenConfig(shareForbiddenConfigObj);
            }
        }
        if (json.has("albumCampaignSchemas")) {
            if (json.isNull("albumCampaignSchemas")) {
                obj.realmSet$albumCampaignSchemas(null);
            } else {
                // Both campaign-schema links use i1, because both target CampaignSchemasConfig.
                CampaignSchemasConfig albumCampaignSchemasObj = i1.a(realm, json.getJSONObject("albumCampaignSchemas"), update);
                obj.realmSet$albumCampaignSchemas(albumCampaignSchemasObj);
            }
        }
        if (json.has("splashCampaignSchemas")) {
            if (json.isNull("splashCampaignSchemas")) {
                obj.realmSet$splashCampaignSchemas(null);
            } else {
                CampaignSchemasConfig splashCampaignSchemasObj = i1.a(realm, json.getJSONObject("splashCampaignSchemas"), update);
                obj.realmSet$splashCampaignSchemas(splashCampaignSchemasObj);
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged AppConfig and stores it with realm.b only after
     * the closing brace. This variant takes no update flag and does no row lookup of its own. Keys
     * may come in any order, unknown keys are skipped, and a key that appears twice keeps its
     * later value.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static AppConfig a(a0 realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final AppConfig obj = new AppConfig();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Unlike the JSONObject variant, an explicit null id throws here instead of being
                // passed on as a null key.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullValueException(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("albumSecondaryCampaignConfig")) {
                // The null token has to be consumed with skipValue, because JsonReader would
                // refuse the next nextName while a value is still unread.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$albumSecondaryCampaignConfig(null);
                } else {
                    // The nested reader variant consumes that child's whole object from the same
                    // reader, so the loop resumes at the next key of this object.
                    AlbumSecondaryCampaignConfig albumSecondaryCampaignConfigObj = e1.a(realm, reader);
                    obj.realmSet$albumSecondaryCampaignConfig(albumSecondaryCampaignConfigObj);
                }
            } else if (name.equals("clientConfig")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$clientConfig(null);
                } else {
                    ClientConfig clientConfigObj = k1.a(realm, reader);
                    obj.realmSet$clientConfig(clientConfigObj);
                }
            } else if (name.equals("editorConfig")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$editorConfig(null);
                } else {
                    EditorConfig editorConfigObj = m1.a(realm, reader);
                    obj.realmSet$editorConfig(editorConfigObj);
                }
            } else if (name.equals("featureConfig")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$featureConfig(null);
                } else {
                    FeatureConfig featureConfigObj = q1.a(realm, reader);
                    obj.realmSet$featureConfig(featureConfigObj);
                }
            } else if (name.equals("settingsConfig")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$settingsConfig(null);
                } else {
                    SettingsConfig settingsConfigObj = y1.a(realm, reader);
                    obj.realmSet$settingsConfig(settingsConfigObj);
                }
            } else if (name.equals("shareForbiddenConfig")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$shareForbiddenConfig(null);
                } else {
                    ShareForbiddenConfig shareForbiddenConfigObj = a2.a(realm, reader);
                    obj.realmSet$shareForbiddenConfig(shareForbiddenConfigObj);
                }
            } else if (name.equals("albumCampaignSchemas")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$albumCampaignSchemas(null);
                } else {
                    CampaignSchemasConfig albumCampaignSchemasObj = i1.a(realm, reader);
                    obj.realmSet$albumCampaignSchemas(albumCampaignSchemasObj);
                }
            } else if (name.equals("splashCampaignSchemas")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$splashCampaignSchemas(null);
                } else {
                    CampaignSchemasConfig splashCampaignSchemasObj = i1.a(realm, reader);
                    obj.realmSet$splashCampaignSchemas(splashCampaignSchemasObj);
                }
            } else {
                // skipValue consumes an unknown key's value whatever its type, including nested
                // objects and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Presence of id is checked only after the whole object has been read, so a missing id
        // still throws IllegalArgumentException but only after the nested creators have run.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // realm.b receives the fully populated unmanaged object and its result is returned.
        return realm.b(obj);
    }

    /**
     * Copy-or-update entry point. It returns an object that is already managed by this realm
     * unchanged, reuses an entry from cache, and otherwise either updates the row with the same id
     * or copies object into a new row.
     */
    public static AppConfig b(a0 realm, AppConfig object, boolean update,
                              Map<i0, p_2> cache) {
        if (object instanceof p_2) {
            p_2 proxy = (p_2) object;
            if (proxy.o().c() != null) {
                j.b.a_2 otherRealm = ((p_2)object).o().c();
                // The realms are compared by their a fields, and a mismatch throws
                // IllegalArgumentException before anything is written.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // Matching paths (from I()) mean the object already lives in this realm, so it is
                // returned as is with no copy.
                if (otherRealm.I().equals(realm.I())) {
                    return object;
                }
            }
        }
        final j.b.a_2.h_2 objectContext = j.b.a_2.o.get();
        // The cache is checked before any table lookup, so an object seen earlier in the same
        // operation maps to the result that was already produced.
        p_2 cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AppConfig) cachedRealmObject;
        }

        AppConfig realmObject = null;
        boolean canUpdate = update;
        // With update, the id decides the path. No matching row (-1) switches to plain copying; a
        // match wraps that row in a g1 that is then overwritten field by field.
        if (canUpdate) {
            Table table = realm.c(AppConfig.class);
            long pkColumnIndex = ((a_2) realm.J().a(AppConfig.class)).d;
            long rowIndex = table.b(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.i(rowIndex), realm.J().a(AppConfig.class), false, Collections.<String> emptyList());
                    realmObject = new g1();
                    // The proxy goes into the cache before its fields are updated, so nested calls
                    // that reach object again get this proxy instead of starting over.
                    cache.put(object, (p_2) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // canUpdate is still true only if a row was found, so that row is updated; otherwise a new
        // row is created with the caller's update flag.
        return (canUpdate) ? a(realm, realmObject, object, cache) : a(realm, object, update, cache);
    }

    /**
     * Copies an unmanaged AppConfig into a new row keyed by its id and then copies each link. A
     * null link stays null, a child already in cache is reused, and any other child is copied or
     * updated through that type's b with the same update flag.
     */
    public static AppConfig a(a0 realm, AppConfig newObject, boolean update,
                              Map<i0, p_2> cache) {
        p_2 cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AppConfig) cachedRealmObject;
        }

        // realm.a is given false and an empty list, so no field names are passed for skipping
        // here.
        AppConfig realmObject = realm.a(AppConfig.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        // Caching before the links are copied lets a child that refers back to newObject resolve
        // to this row instead of creating another.
        cache.put(newObject, (p_2) realmObject);

        AppConfig realmObjectSource = newObject;
        AppConfig realmObjectCopy = realmObject;

        AlbumSecondaryCampaignConfig realmObjectSource$albumSecondaryCampaignConfig = realmObjectSource.realmGet$albumSecondaryCampaignConfig();
        if (realmObjectSource$albumSecondaryCampaignConfig == null) {
            realmObjectCopy.realmSet$albumSecondaryCampaignConfig(null);
        } else {
            // The cache lookup keeps shared children single. If the same CampaignSchemasConfig is
            // set as both album and splash schema, the first copy is cached and the second link
            // reuses it.
            AlbumSecondaryCampaignConfig cacheAlbumSecondaryCampaignConfig = (AlbumSecondaryCampaignConfig) cache.get(realmObjectSource$albumSecondaryCampaignConfig);
            if (cacheAlbumSecondaryCampaignConfig != null) {
                realmObjectCopy.realmSet$albumSecondaryCampaignConfig(cacheAlbumSecondaryCampaignConfig);
            } else {
                realmObjectCopy.realmSet$albumSecondaryCampaignConfig(e1.b(realm, realmObjectSource$albumSecondaryCampaignConfig, update, cache));
            }
        }

        ClientConfig realmObjectSource$clientConfig = realmObjectSource.realmGet$clientConfig();
        if (realmObjectSource$clientConfig == null) {
            realmObjectCopy.realmSet$clientConfig(null);
        } else {
            ClientConfig cacheClientConfig = (ClientConfig) cache.get(realmObjectSource$clientConfig);
            if (cacheClientConfig != null) {
                realmObjectCopy.realmSet$clientConfig(cacheClientConfig);
            } else {
                realmObjectCopy.realmSet$clientConfig(k1.b(realm, realmObjectSource$clientConfig, update, cache));
            }
        }

        EditorConfig realmObjectSource$editorConfig = realmObjectSource.realmGet$editorConfig();
        if (realmObjectSource$editorConfig == null) {
            realmObjectCopy.realmSet$editorConfig(null);
        } else {
            EditorConfig cacheEditorConfig = (EditorConfig) cache.get(realmObjectSource$editorConfig);
            if (cacheEditorConfig != null) {
                realmObjectCopy.realmSet$editorConfig(cacheEditorConfig);
            } else {
                realmObjectCopy.realmSet$editorConfig(m1.b(realm, realmObjectSource$editorConfig, update, cache));
            }
        }

        FeatureConfig realmObjectSource$featureConfig = realmObjectSource.realmGet$featureConfig();
        if (realmObjectSource$featureConfig == null) {
            realmObjectCopy.realmSet$featureConfig(null);
        } else {
            FeatureConfig cacheFeatureConfig = (FeatureConfig) cache.get(realmObjectSource$featureConfig);
            if (cacheFeatureConfig != null) {
                realmObjectCopy.realmSet$featureConfig(cacheFeatureConfig);
            } else {
                realmObjectCopy.realmSet$featureConfig(q1.b(realm, realmObjectSource$featureConfig, update, cache));
            }
        }

        SettingsConfig realmObjectSource$settingsConfig = realmObjectSource.realmGet$settingsConfig();
        if (realmObjectSource$settingsConfig == null) {
            realmObjectCopy.realmSet$settingsConfig(null);
        } else {
            SettingsConfig cacheSettingsConfig = (SettingsConfig) cache.get(realmObjectSource$settingsConfig);
            if (cacheSettingsConfig != null) {
                realmObjectCopy.realmSet$settingsConfig(cacheSettingsConfig);
            } else {
                realmObjectCopy.realmSet$settingsConfig(y1.b(realm, realmObjectSource$settingsConfig, update, cache));
            }
        }

        ShareForbiddenConfig realmObjectSource$shareForbiddenConfig = realmObjectSource.realmGet$shareForbiddenConfig();
        if (realmObjectSource$shareForbiddenConfig == null) {
            realmObjectCopy.realmSet$shareForbiddenConfig(null);
        } else {
            ShareForbiddenConfig cacheShareForbiddenConfig = (ShareForbiddenConfig) cache.get(realmObjectSource$shareForbiddenConfig);
            if (cacheShareForbiddenConfig != null) {
                realmObjectCopy.realmSet$shareForbiddenConfig(cacheShareForbiddenConfig);
            } else {
                realmObjectCopy.realmSet$shareForbiddenConfig(a2.b(realm, realmObjectSource$shareForbiddenConfig, update, cache));
            }
        }

        CampaignSchemasConfig realmObjectSource$albumCampaignSchemas = realmObjectSource.realmGet$albumCampaignSchemas();
        if (realmObjectSource$albumCampaignSchemas == null) {
            realmObjectCopy.realmSet$albumCampaignSchemas(null);
        } else {
            CampaignSchemasConfig cacheAlbumCampaignSchemas = (CampaignSchemasConfig) cache.get(realmObjectSource$albumCampaignSchemas);
            if (cacheAlbumCampaignSchemas != null) {
                realmObjectCopy.realmSet$albumCampaignSchemas(cacheAlbumCampaignSchemas);
            } else {
                realmObjectCopy.realmSet$albumCampaignSchemas(i1.b(realm, realmObjectSource$albumCampaignSchemas, update, cache));
            }
        }

        CampaignSchemasConfig realmObjectSource$splashCampaignSchemas = realmObjectSource.realmGet$splashCampaignSchemas();
        if (realmObjectSource$splashCampaignSchemas == null) {
            realmObjectCopy.realmSet$splashCampaignSchemas(null);
        } else {
            CampaignSchemasConfig cacheSplashCampaignSchemas = (CampaignSchemasConfig) cache.get(realmObjectSource$splashCampaignSchemas);
            if (cacheSplashCampaignSchemas != null) {
                realmObjectCopy.realmSet$splashCampaignSchemas(cacheSplashCampaignSchemas);
            } else {
                realmObjectCopy.realmSet$splashCampaignSchemas(i1.b(realm, realmObjectSource$splashCampaignSchemas, update, cache));
            }
        }

        return realmObject;
    }

    /**
     * Inserts one AppConfig and returns its row index; cache maps each object to its row. A null
     * link is skipped, so when the id already has a row, that row keeps its old link for that
     * field. b, the insert-or-update variant, clears such links instead.
     */
    public static long a(a0 realm, AppConfig object, Map<i0, Long> cache) {
        // An object that is already managed by this realm path is not written: its own row index
        // is returned and it is not added to cache.
        if (object instanceof p_2
                && ((p_2) object).o().c() != null
                && RealmUtils.realmPathOf(((p_2) object)).equals(realm.I())) {
            return RealmUtils.rowIndexOf(((p_2) object));
        }
        Table table = realm.c(AppConfig.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.J().a(AppConfig.class);
        long pkColumnIndex = columnInfo.d;
        Object primaryKeyValue = object.realmGet$id();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // No row with this id means a new row is created with that key. An existing row takes the
        // else branch, which hands the key to Table.a.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.a(primaryKeyValue);
        }
        // The row index is cached before the links are written, so a child that leads back to this
        // object finds it instead of inserting again.
        cache.put(object, rowIndex);

        AlbumSecondaryCampaignConfig albumSecondaryCampaignConfigObj = object.realmGet$albumSecondaryCampaignConfig();
        if (albumSecondaryCampaignConfigObj != null) {
            // A child already in cache gets its row index from there without inserting again.
            // Otherwise e1.a inserts it and returns the index to link.
            Long cacheAlbumSecondaryCampaignConfig = cache.get(albumSecondaryCampaignConfigObj);
            if (cacheAlbumSecondaryCampaignConfig == null) {
                cacheAlbumSecondaryCampaignConfig = e1.a(realm, albumSecondaryCampaignConfigObj, cache);
            }
            // The link is written straight to the native table by pointer, using the column key
            // from columnInfo and false as the last argument.
            Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cacheAlbumSecondaryCampaignConfig, false);
        }

        ClientConfig clientConfigObj = object.realmGet$clientConfig();
        if (clientConfigObj != null) {
            Long cacheClientConfig = cache.get(clientConfigObj);
            if (cacheClientConfig == null) {
                cacheClientConfig = k1.a(realm, clientConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheClientConfig, false);
        }

        EditorConfig editorConfigObj = object.realmGet$editorConfig();
        if (editorConfigObj != null) {
            Long cacheEditorConfig = cache.get(editorConfigObj);
            if (cacheEditorConfig == null) {
                cacheEditorConfig = m1.a(realm, editorConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cacheEditorConfig, false);
        }

        FeatureConfig featureConfigObj = object.realmGet$featureConfig();
        if (featureConfigObj != null) {
            Long cacheFeatureConfig = cache.get(featureConfigObj);
            if (cacheFeatureConfig == null) {
                cacheFeatureConfig = q1.a(realm, featureConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, cacheFeatureConfig, false);
        }

        SettingsConfig settingsConfigObj = object.realmGet$settingsConfig();
        if (settingsConfigObj != null) {
            Long cacheSettingsConfig = cache.get(settingsConfigObj);
            if (cacheSettingsConfig == null) {
                cacheSettingsConfig = y1.a(realm, settingsConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cacheSettingsConfig, false);
        }

        ShareForbiddenConfig shareForbiddenConfigObj = object.realmGet$shareForbiddenConfig();
        if (shareForbiddenConfigObj != null) {
            Long cacheShareForbiddenConfig = cache.get(shareForbiddenConfigObj);
            if (cacheShareForbiddenConfig == null) {
                cacheShareForbiddenConfig = a2.a(realm, shareForbiddenConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.j, rowIndex, cacheShareForbiddenConfig, false);
        }

        CampaignSchemasConfig albumCampaignSchemasObj = object.realmGet$albumCampaignSchemas();
        if (albumCampaignSchemasObj != null) {
            Long cacheAlbumCampaignSchemas = cache.get(albumCampaignSchemasObj);
            if (cacheAlbumCampaignSchemas == null) {
                cacheAlbumCampaignSchemas = i1.a(realm, albumCampaignSchemasObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheAlbumCampaignSchemas, false);
        }

        CampaignSchemasConfig splashCampaignSchemasObj = object.realmGet$splashCampaignSchemas();
        if (splashCampaignSchemasObj != null) {
            Long cacheSplashCampaignSchemas = cache.get(splashCampaignSchemasObj);
            if (cacheSplashCampaignSchemas == null) {
                cacheSplashCampaignSchemas = i1.a(realm, splashCampaignSchemasObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.l, rowIndex, cacheSplashCampaignSchemas, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. It reads the table, its pointer and the column keys once, then handles
     * each object as the single insert does, except that link columns are written through table.a.
     */
    public static void a(a0 realm, Iterator<? extends i0> objects, Map<i0, Long> cache) {
        Table table = realm.c(AppConfig.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.J().a(AppConfig.class);
        long pkColumnIndex = columnInfo.d;
        AppConfig object = null;
        while (objects.hasNext()) {
            object = (AppConfig) objects.next();
            // Objects already in cache are skipped entirely, so a duplicate in the iterator, or a
            // child inserted earlier as another object's link, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof p_2
                        && ((p_2) object).o().c() != null
                        && RealmUtils.realmPathOf(((p_2) object)).equals(realm.I())) {
                    // A managed object of this realm is only recorded with its own row index, so
                    // later links to it resolve without a write.
                    cache.put(object, (Long) ((p_2) object).o().d().h());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((h1) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((h1) object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((h1) object).realmGet$id());
                } else {
                    Table.a(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                AlbumSecondaryCampaignConfig albumSecondaryCampaignConfigObj = ((h1) object).realmGet$albumSecondaryCampaignConfig();
                if (albumSecondaryCampaignConfigObj != null) {
                    Long cacheAlbumSecondaryCampaignConfig = cache.get(albumSecondaryCampaignConfigObj);
                    if (cacheAlbumSecondaryCampaignConfig == null) {
                        cacheAlbumSecondaryCampaignConfig = e1.a(realm, albumSecondaryCampaignConfigObj, cache);
                    }
                    table.a(columnInfo.e, rowIndex, cacheAlbumSecondaryCampaignConfig, false);
                }

                ClientConfig clientConfigObj = ((h1) object).realmGet$clientConfig();
                if (clientConfigObj != null) {
                    Long cacheClientConfig = cache.get(clientConfigObj);
                    if (cacheClientConfig == null) {
                        cacheClientConfig = k1.a(realm, clientConfigObj, cache);
                    }
                    table.a(columnInfo.f, rowIndex, cacheClientConfig, false);
                }

                EditorConfig editorConfigObj = ((h1) object).realmGet$editorConfig();
                if (editorConfigObj != null) {
                    Long cacheEditorConfig = cache.get(editorConfigObj);
                    if (cacheEditorConfig == null) {
                        cacheEditorConfig = m1.a(realm, editorConfigObj, cache);
                    }
                    table.a(columnInfo.g, rowIndex, cacheEditorConfig, false);
                }

                FeatureConfig featureConfigObj = ((h1) object).realmGet$featureConfig();
                if (featureConfigObj != null) {
                    Long cacheFeatureConfig = cache.get(featureConfigObj);
                    if (cacheFeatureConfig == null) {
                        cacheFeatureConfig = q1.a(realm, featureConfigObj, cache);
                    }
                    table.a(columnInfo.h, rowIndex, cacheFeatureConfig, false);
                }

                SettingsConfig settingsConfigObj = ((h1) object).realmGet$settingsConfig();
                if (settingsConfigObj != null) {
                    Long cacheSettingsConfig = cache.get(settingsConfigObj);
                    if (cacheSettingsConfig == null) {
                        cacheSettingsConfig = y1.a(realm, settingsConfigObj, cache);
                    }
                    table.a(columnInfo.i, rowIndex, cacheSettingsConfig, false);
                }

                ShareForbiddenConfig shareForbiddenConfigObj = ((h1) object).realmGet$shareForbiddenConfig();
                if (shareForbiddenConfigObj != null) {
                    Long cacheShareForbiddenConfig = cache.get(shareForbiddenConfigObj);
                    if (cacheShareForbiddenConfig == null) {
                        cacheShareForbiddenConfig = a2.a(realm, shareForbiddenConfigObj, cache);
                    }
                    table.a(columnInfo.j, rowIndex, cacheShareForbiddenConfig, false);
                }

                CampaignSchemasConfig albumCampaignSchemasObj = ((h1) object).realmGet$albumCampaignSchemas();
                if (albumCampaignSchemasObj != null) {
                    Long cacheAlbumCampaignSchemas = cache.get(albumCampaignSchemasObj);
                    if (cacheAlbumCampaignSchemas == null) {
                        cacheAlbumCampaignSchemas = i1.a(realm, albumCampaignSchemasObj, cache);
                    }
                    table.a(columnInfo.k, rowIndex, cacheAlbumCampaignSchemas, false);
                }

                CampaignSchemasConfig splashCampaignSchemasObj = ((h1) object).realmGet$splashCampaignSchemas();
                if (splashCampaignSchemasObj != null) {
                    Long cacheSplashCampaignSchemas = cache.get(splashCampaignSchemasObj);
                    if (cacheSplashCampaignSchemas == null) {
                        cacheSplashCampaignSchemas = i1.a(realm, splashCampaignSchemasObj, cache);
                    }
                    table.a(columnInfo.l, rowIndex, cacheSplashCampaignSchemas, false);
                }
            }
        }
    }

    /**
     * Insert-or-update for one AppConfig. It differs from the insert above in three ways: an
     * existing row is reused without calling Table.a, nested children go through their own b
     * variants, and a null link actively clears the column, so the row ends up matching object
     * exactly.
     */
    public static long b(a0 realm, AppConfig object, Map<i0, Long> cache) {
        if (object instanceof p_2
                && ((p_2) object).o().c() != null
                && RealmUtils.realmPathOf(((p_2) object)).equals(realm.I())) {
            return RealmUtils.rowIndexOf(((p_2) object));
        }
        Table table = realm.c(AppConfig.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.J().a(AppConfig.class);
        long pkColumnIndex = columnInfo.d;
        Object primaryKeyValue = object.realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        // Only a missing row causes creation; a found row is simply reused and all eight links are
        // rewritten below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);

        AlbumSecondaryCampaignConfig albumSecondaryCampaignConfigObj = object.realmGet$albumSecondaryCampaignConfig();
        if (albumSecondaryCampaignConfigObj != null) {
            Long cacheAlbumSecondaryCampaignConfig = cache.get(albumSecondaryCampaignConfigObj);
            if (cacheAlbumSecondaryCampaignConfig == null) {
                cacheAlbumSecondaryCampaignConfig = e1.b(realm, albumSecondaryCampaignConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cacheAlbumSecondaryCampaignConfig, false);
        } else {
            // Clearing here is what makes this an overwrite. For example, an object with only
            // clientConfig set leaves the other seven link columns empty, whatever they held
            // before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.e, rowIndex);
        }

        ClientConfig clientConfigObj = object.realmGet$clientConfig();
        if (clientConfigObj != null) {
            Long cacheClientConfig = cache.get(clientConfigObj);
            if (cacheClientConfig == null) {
                cacheClientConfig = k1.b(realm, clientConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheClientConfig, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.f, rowIndex);
        }

        EditorConfig editorConfigObj = object.realmGet$editorConfig();
        if (editorConfigObj != null) {
            Long cacheEditorConfig = cache.get(editorConfigObj);
            if (cacheEditorConfig == null) {
                cacheEditorConfig = m1.b(realm, editorConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cacheEditorConfig, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.g, rowIndex);
        }

        FeatureConfig featureConfigObj = object.realmGet$featureConfig();
        if (featureConfigObj != null) {
            Long cacheFeatureConfig = cache.get(featureConfigObj);
            if (cacheFeatureConfig == null) {
                cacheFeatureConfig = q1.b(realm, featureConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, cacheFeatureConfig, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
        }

        SettingsConfig settingsConfigObj = object.realmGet$settingsConfig();
        if (settingsConfigObj != null) {
            Long cacheSettingsConfig = cache.get(settingsConfigObj);
            if (cacheSettingsConfig == null) {
                cacheSettingsConfig = y1.b(realm, settingsConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cacheSettingsConfig, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
        }

        ShareForbiddenConfig shareForbiddenConfigObj = object.realmGet$shareForbiddenConfig();
        if (shareForbiddenConfigObj != null) {
            Long cacheShareForbiddenConfig = cache.get(shareForbiddenConfigObj);
            if (cacheShareForbiddenConfig == null) {
                cacheShareForbiddenConfig = a2.b(realm, shareForbiddenConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.j, rowIndex, cacheShareForbiddenConfig, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.j, rowIndex);
        }

        CampaignSchemasConfig albumCampaignSchemasObj = object.realmGet$albumCampaignSchemas();
        if (albumCampaignSchemasObj != null) {
            Long cacheAlbumCampaignSchemas = cache.get(albumCampaignSchemasObj);
            if (cacheAlbumCampaignSchemas == null) {
                cacheAlbumCampaignSchemas = i1.b(realm, albumCampaignSchemasObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheAlbumCampaignSchemas, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
        }

        CampaignSchemasConfig splashCampaignSchemasObj = object.realmGet$splashCampaignSchemas();
        if (splashCampaignSchemasObj != null) {
            Long cacheSplashCampaignSchemas = cache.get(splashCampaignSchemasObj);
            if (cacheSplashCampaignSchemas == null) {
                cacheSplashCampaignSchemas = i1.b(realm, splashCampaignSchemasObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.l, rowIndex, cacheSplashCampaignSchemas, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.l, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert-or-update. Objects already in cache are skipped, managed objects of
     * this realm are only recorded, and every other object has all eight links set or cleared.
     */
    public static void b(a0 realm, Iterator<? extends i0> objects, Map<i0, Long> cache) {
        Table table = realm.c(AppConfig.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.J().a(AppConfig.class);
        long pkColumnIndex = columnInfo.d;
        AppConfig object = null;
        while (objects.hasNext()) {
            object = (AppConfig) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof p_2
                        && ((p_2) object).o().c() != null
                        && RealmUtils.realmPathOf(((p_2) object)).equals(realm.I())) {
                    cache.put(object, (Long) ((p_2) object).o().d().h());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((h1)object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((h1)object).realmGet$id());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((h1)object).realmGet$id());
                }
                cache.put(object, rowIndex);

                AlbumSecondaryCampaignConfig albumSecondaryCampaignConfigObj = ((h1) object).realmGet$albumSecondaryCampaignConfig();
                if (albumSecondaryCampaignConfigObj != null) {
                    Long cacheAlbumSecondaryCampaignConfig = cache.get(albumSecondaryCampaignConfigObj);
                    if (cacheAlbumSecondaryCampaignConfig == null) {
                        cacheAlbumSecondaryCampaignConfig = e1.b(realm, albumSecondaryCampaignConfigObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.e, rowIndex, cacheAlbumSecondaryCampaignConfig, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.e, rowIndex);
                }

                ClientConfig clientConfigObj = ((h1) object).realmGet$clientConfig();
                if (clientConfigObj != null) {
                    Long cacheClientConfig = cache.get(clientConfigObj);
                    if (cacheClientConfig == null) {
                        cacheClientConfig = k1.b(realm, clientConfigObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheClientConfig, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.f, rowIndex);
                }

                EditorConfig editorConfigObj = ((h1) object).realmGet$editorConfig();
                if (editorConfigObj != null) {
                    Long cacheEditorConfig = cache.get(editorConfigObj);
                    if (cacheEditorConfig == null) {
                        cacheEditorConfig = m1.b(realm, editorConfigObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cacheEditorConfig, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.g, rowIndex);
                }

                FeatureConfig featureConfigObj = ((h1) object).realmGet$featureConfig();
                if (featureConfigObj != null) {
                    Long cacheFeatureConfig = cache.get(featureConfigObj);
                    if (cacheFeatureConfig == null) {
                        cacheFeatureConfig = q1.b(realm, featureConfigObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, cacheFeatureConfig, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
                }

                SettingsConfig settingsConfigObj = ((h1) object).realmGet$settingsConfig();
                if (settingsConfigObj != null) {
                    Long cacheSettingsConfig = cache.get(settingsConfigObj);
                    if (cacheSettingsConfig == null) {
                        cacheSettingsConfig = y1.b(realm, settingsConfigObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cacheSettingsConfig, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
                }

                ShareForbiddenConfig shareForbiddenConfigObj = ((h1) object).realmGet$shareForbiddenConfig();
                if (shareForbiddenConfigObj != null) {
                    Long cacheShareForbiddenConfig = cache.get(shareForbiddenConfigObj);
                    if (cacheShareForbiddenConfig == null) {
                        cacheShareForbiddenConfig = a2.b(realm, shareForbiddenConfigObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.j, rowIndex, cacheShareForbiddenConfig, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.j, rowIndex);
                }

                CampaignSchemasConfig albumCampaignSchemasObj = ((h1) object).realmGet$albumCampaignSchemas();
                if (albumCampaignSchemasObj != null) {
                    Long cacheAlbumCampaignSchemas = cache.get(albumCampaignSchemasObj);
                    if (cacheAlbumCampaignSchemas == null) {
                        cacheAlbumCampaignSchemas = i1.b(realm, albumCampaignSchemasObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.k, rowIndex, cacheAlbumCampaignSchemas, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.k, rowIndex);
                }

                CampaignSchemasConfig splashCampaignSchemasObj = ((h1) object).realmGet$splashCampaignSchemas();
                if (splashCampaignSchemasObj != null) {
                    Long cacheSplashCampaignSchemas = cache.get(splashCampaignSchemasObj);
                    if (cacheSplashCampaignSchemas == null) {
                        cacheSplashCampaignSchemas = i1.b(realm, splashCampaignSchemasObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.l, rowIndex, cacheSplashCampaignSchemas, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.l, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged deep copy of realmObject down to maxDepth, with cache mapping each
     * visited object to its copy and the depth at which it was copied. For example, with maxDepth
     * 1 the AppConfig is copied at depth 0 and its eight children at depth 1; anything they link
     * to would be at depth 2 and comes back null.
     */
    public static AppConfig a(AppConfig realmObject, int currentDepth, int maxDepth,
                              Map<i0, p_2.a_2<i0>> cache) {
        // Past maxDepth, or for a null object, the result is null, and the setter that receives it
        // stores an empty link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        p_2.a_2<i0> cachedObject = cache.get(realmObject);
        AppConfig unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AppConfig();
            // The depth is recorded together with the copy, so a later visit can tell whether it
            // reaches this object at a shallower level.
            cache.put(realmObject, new p_2.a_2<i0>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (AppConfig) cachedObject.b;
            } else {
                unmanagedObject = (AppConfig) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // id is copied first, and each link below is copied one level deeper, currentDepth + 1.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // Deep copy of albumSecondaryCampaignConfig
        unmanagedObject.realmSet$albumSecondaryCampaignConfig(e1.a(realmObject.realmGet$albumSecondaryCampaignConfig(), currentDepth + 1, maxDepth, cache));

        // Deep copy of clientConfig
        unmanagedObject.realmSet$clientConfig(k1.a(realmObject.realmGet$clientConfig(), currentDepth + 1, maxDepth, cache));

        // Deep copy of editorConfig
        unmanagedObject.realmSet$editorConfig(m1.a(realmObject.realmGet$editorConfig(), currentDepth + 1, maxDepth, cache));

        // Deep copy of featureConfig
        unmanagedObject.realmSet$featureConfig(q1.a(realmObject.realmGet$featureConfig(), currentDepth + 1, maxDepth, cache));

        // Deep copy of settingsConfig
        unmanagedObject.realmSet$settingsConfig(y1.a(realmObject.realmGet$settingsConfig(), currentDepth + 1, maxDepth, cache));

        // Deep copy of shareForbiddenConfig
        unmanagedObject.realmSet$shareForbiddenConfig(a2.a(realmObject.realmGet$shareForbiddenConfig(), currentDepth + 1, maxDepth, cache));

        // Deep copy of albumCampaignSchemas
        unmanagedObject.realmSet$albumCampaignSchemas(i1.a(realmObject.realmGet$albumCampaignSchemas(), currentDepth + 1, maxDepth, cache));

        // Deep copy of splashCampaignSchemas
        unmanagedObject.realmSet$splashCampaignSchemas(i1.a(realmObject.realmGet$splashCampaignSchemas(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites every link of the managed row realmObject from newObject and returns realmObject.
     * A null link clears the field, a child in cache is reused, and any other child goes through
     * its type's b with update fixed at true, whatever flag the caller started with. id is not
     * touched, since the row was found by it.
     */
    public static AppConfig a(a0 realm, AppConfig realmObject, AppConfig newObject,
                              Map<i0, p_2> cache) {
        AppConfig realmObjectTarget = realmObject;
        AppConfig realmObjectSource = newObject;
        AlbumSecondaryCampaignConfig realmObjectSource$albumSecondaryCampaignConfig = realmObjectSource.realmGet$albumSecondaryCampaignConfig();
        if (realmObjectSource$albumSecondaryCampaignConfig == null) {
            realmObjectTarget.realmSet$albumSecondaryCampaignConfig(null);
        } else {
            AlbumSecondaryCampaignConfig cacheAlbumSecondaryCampaignConfig = (AlbumSecondaryCampaignConfig) cache.get(realmObjectSource$albumSecondaryCampaignConfig);
            if (cacheAlbumSecondaryCampaignConfig != null) {
                realmObjectTarget.realmSet$albumSecondaryCampaignConfig(cacheAlbumSecondaryCampaignConfig);
            } else {
                realmObjectTarget.realmSet$albumSecondaryCampaignConfig(e1.b(realm, realmObjectSource$albumSecondaryCampaignConfig, true, cache));
            }
        }

        ClientConfig realmObjectSource$clientConfig = realmObjectSource.realmGet$clientConfig();
        if (realmObjectSource$clientConfig == null) {
            realmObjectTarget.realmSet$clientConfig(null);
        } else {
            ClientConfig cacheClientConfig = (ClientConfig) cache.get(realmObjectSource$clientConfig);
            if (cacheClientConfig != null) {
                realmObjectTarget.realmSet$clientConfig(cacheClientConfig);
            } else {
                realmObjectTarget.realmSet$clientConfig(k1.b(realm, realmObjectSource$clientConfig, true, cache));
            }
        }

        EditorConfig realmObjectSource$editorConfig = realmObjectSource.realmGet$editorConfig();
        if (realmObjectSource$editorConfig == null) {
            realmObjectTarget.realmSet$editorConfig(null);
        } else {
            EditorConfig cacheEditorConfig = (EditorConfig) cache.get(realmObjectSource$editorConfig);
            if (cacheEditorConfig != null) {
                realmObjectTarget.realmSet$editorConfig(cacheEditorConfig);
            } else {
                realmObjectTarget.realmSet$editorConfig(m1.b(realm, realmObjectSource$editorConfig, true, cache));
            }
        }

        FeatureConfig realmObjectSource$featureConfig = realmObjectSource.realmGet$featureConfig();
        if (realmObjectSource$featureConfig == null) {
            realmObjectTarget.realmSet$featureConfig(null);
        } else {
            FeatureConfig cacheFeatureConfig = (FeatureConfig) cache.get(realmObjectSource$featureConfig);
            if (cacheFeatureConfig != null) {
                realmObjectTarget.realmSet$featureConfig(cacheFeatureConfig);
            } else {
                realmObjectTarget.realmSet$featureConfig(q1.b(realm, realmObjectSource$featureConfig, true, cache));
            }
        }

        SettingsConfig realmObjectSource$settingsConfig = realmObjectSource.realmGet$settingsConfig();
        if (realmObjectSource$settingsConfig == null) {
            realmObjectTarget.realmSet$settingsConfig(null);
        } else {
            SettingsConfig cacheSettingsConfig = (SettingsConfig) cache.get(realmObjectSource$settingsConfig);
            if (cacheSettingsConfig != null) {
                realmObjectTarget.realmSet$settingsConfig(cacheSettingsConfig);
            } else {
                realmObjectTarget.realmSet$settingsConfig(y1.b(realm, realmObjectSource$settingsConfig, true, cache));
            }
        }

        ShareForbiddenConfig realmObjectSource$shareForbiddenConfig = realmObjectSource.realmGet$shareForbiddenConfig();
        if (realmObjectSource$shareForbiddenConfig == null) {
            realmObjectTarget.realmSet$shareForbiddenConfig(null);
        } else {
            ShareForbiddenConfig cacheShareForbiddenConfig = (ShareForbiddenConfig) cache.get(realmObjectSource$shareForbiddenConfig);
            if (cacheShareForbiddenConfig != null) {
                realmObjectTarget.realmSet$shareForbiddenConfig(cacheShareForbiddenConfig);
            } else {
                realmObjectTarget.realmSet$shareForbiddenConfig(a2.b(realm, realmObjectSource$shareForbiddenConfig, true, cache));
            }
        }

        CampaignSchemasConfig realmObjectSource$albumCampaignSchemas = realmObjectSource.realmGet$albumCampaignSchemas();
        if (realmObjectSource$albumCampaignSchemas == null) {
            realmObjectTarget.realmSet$albumCampaignSchemas(null);
        } else {
            CampaignSchemasConfig cacheAlbumCampaignSchemas = (CampaignSchemasConfig) cache.get(realmObjectSource$albumCampaignSchemas);
            if (cacheAlbumCampaignSchemas != null) {
                realmObjectTarget.realmSet$albumCampaignSchemas(cacheAlbumCampaignSchemas);
            } else {
                realmObjectTarget.realmSet$albumCampaignSchemas(i1.b(realm, realmObjectSource$albumCampaignSchemas, true, cache));
            }
        }

        CampaignSchemasConfig realmObjectSource$splashCampaignSchemas = realmObjectSource.realmGet$splashCampaignSchemas();
        if (realmObjectSource$splashCampaignSchemas == null) {
            realmObjectTarget.realmSet$splashCampaignSchemas(null);
        } else {
            CampaignSchemasConfig cacheSplashCampaignSchemas = (CampaignSchemasConfig) cache.get(realmObjectSource$splashCampaignSchemas);
            if (cacheSplashCampaignSchemas != null) {
                realmObjectTarget.realmSet$splashCampaignSchemas(cacheSplashCampaignSchemas);
            } else {
                realmObjectTarget.realmSet$splashCampaignSchemas(i1.b(realm, realmObjectSource$splashCampaignSchemas, true, cache));
            }
        }

        return realmObject;
    }

    /**
     * Describes the object as its id followed by each link shown as its type name or "null",
     * separated by commas; linked objects' own fields never appear.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that k0.isValid rejects is not read at all, so no getter runs on it.
        if (!k0.isValid(this)) {
            return "Invalid object";
        }
        // The id entry opens the builder that RealmUtils.newBuilder returns, and the final "]"
        // closes it.
        StringBuilder stringBuilder = RealmUtils.newBuilder("AppConfig = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        {
            stringBuilder.append("{albumSecondaryCampaignConfig:");
            stringBuilder.append(realmGet$albumSecondaryCampaignConfig() != null ? "AlbumSecondaryCampaignConfig" : "null").append("}").append(",");
        }
        {
            stringBuilder.append("{clientConfig:");
            stringBuilder.append(realmGet$clientConfig() != null ? "ClientConfig" : "null").append("}").append(",");
        }
        {
            stringBuilder.append("{editorConfig:");
            stringBuilder.append(realmGet$editorConfig() != null ? "EditorConfig" : "null").append("}").append(",");
        }
        {
            stringBuilder.append("{featureConfig:");
            stringBuilder.append(realmGet$featureConfig() != null ? "FeatureConfig" : "null").append("}").append(",");
        }
        {
            stringBuilder.append("{settingsConfig:");
            stringBuilder.append(realmGet$settingsConfig() != null ? "SettingsConfig" : "null").append("}").append(",");
        }
        {
            stringBuilder.append("{shareForbiddenConfig:");
            stringBuilder.append(realmGet$shareForbiddenConfig() != null ? "ShareForbiddenConfig" : "null").append("}").append(",");
        }
        {
            stringBuilder.append("{albumCampaignSchemas:");
            stringBuilder.append(realmGet$albumCampaignSchemas() != null ? "CampaignSchemasConfig" : "null").append("}").append(",");
        }
        {
            stringBuilder.append("{splashCampaignSchemas:");
            // The last entry has no trailing comma, so a field added after it needs a comma before
            // it.
            stringBuilder.append(realmGet$splashCampaignSchemas() != null ? "CampaignSchemasConfig" : "null").append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the realm path, table name and row index with the usual 31-multiplier scheme starting
     * at 17, matching the three values equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = b.c().I();
        String tableName = RealmUtils.tableNameOf(b);
        long rowIndex = b.d().h();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its halves. Row 5 gives 5, and row
        // 4294967297 (2^32 + 1) gives 4294967297 ^ 1 = 4294967296, which narrows to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same realm path, same table name and
     * same row index. The field values themselves are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so a plain unmanaged AppConfig never equals a g1.
        if (o == null || g1.class != o.getClass()) return false;

        g1 aAppConfig = (g1)o;

        String path = b.c().I();
        String otherPath = aAppConfig.b.c().I();
        // Paths compare null-safely: two null paths count as equal, and null against non-null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.tableNameOf(b);
        String otherTableName = RealmUtils.tableNameOf(aAppConfig.b);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.d().h() != aAppConfig.b.d().h()) return false;

        return true;
    }

    /**
     * Declares the AppConfig table with 9 fields, a count that must match the number of builder.a
     * calls that follow. Field names and order match the lookups in a_2, and each link names its
     * target class.
     */
    public static OsObjectSchemaInfo R() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AppConfig", 9, 0);
        // id is the only INTEGER field; the three true flags are the ones given to it here.
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("albumSecondaryCampaignConfig", RealmFieldType.OBJECT, "AlbumSecondaryCampaignConfig");
        builder.a("clientConfig", RealmFieldType.OBJECT, "ClientConfig");
        builder.a("editorConfig", RealmFieldType.OBJECT, "EditorConfig");
        builder.a("featureConfig", RealmFieldType.OBJECT, "FeatureConfig");
        builder.a("settingsConfig", RealmFieldType.OBJECT, "SettingsConfig");
        builder.a("shareForbiddenConfig", RealmFieldType.OBJECT, "ShareForbiddenConfig");
        // Both campaign-schema links target CampaignSchemasConfig, so they are told apart only by
        // field name.
        builder.a("albumCampaignSchemas", RealmFieldType.OBJECT, "CampaignSchemasConfig");
        builder.a("splashCampaignSchemas", RealmFieldType.OBJECT, "CampaignSchemasConfig");
        return builder.a();
    }

    /**
     * Builds the column keys for AppConfig from a full schema description; a_2's constructor does
     * the lookups.
     */
    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Returns the table name, the same string used in R() and by a_2's lookups.
     */
    public static String T() {
        return "AppConfig";
    }

    /**
     * Holds the table name as a constant, again "AppConfig", matching T().
     */
    public static final class b_2 {
        public static final String a = "AppConfig";
    }
}
