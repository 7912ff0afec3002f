/*
 * Maps a Privileges object onto one Realm table row holding an integer id and nine link-list
 * columns, and converts such objects to and from JSON. A proxy gets its realm, row and column
 * indices from the thread-local BaseRealm.objectContext: callers set it just before new
 * PrivilegesRealmProxy() and clear it afterwards, and realm$injectObjectContext reads it. The
 * static copy, copyOrUpdate, insert and insertOrUpdate families walk every list and pass each
 * element to the matching child proxy class. One identity cache is shared across the walk, so an
 * element reached twice maps to one managed object or row. createDetachedCopy runs the reverse
 * path, building unmanaged objects down to a depth limit.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.privilege.BrushGroup;
import com.by.butter.camera.entity.privilege.BubblePrivilege;
import com.by.butter.camera.entity.privilege.Feature;
import com.by.butter.camera.entity.privilege.Filter;
import com.by.butter.camera.entity.privilege.Font;
import com.by.butter.camera.entity.privilege.Membership;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.entity.privilege.ShapePacket;
import com.by.butter.camera.entity.privilege.Sound;
import com.by.butter.camera.entity.privilege.StrokePrivilege;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import app.common.util.helper.RealmUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one Privileges row. Every realmGet$/realmSet$ pair goes through proxyState's row
 * rather than the superclass fields. The nine RealmList fields only cache list wrappers, each
 * created the first time its getter is called.
 */
public class PrivilegesRealmProxy extends Privileges
        implements RealmObjectProxy, PrivilegesRealmProxyInterface {

    /**
     * Built once at class load by createExpectedObjectSchemaInfo and returned unchanged by
     * getExpectedObjectSchemaInfo. That builder reads no other static field of this class, so it
     * does not depend on static initialization order.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The internal name here is the same string that getClassName returns, that
     * PrivilegesColumnInfo looks up and that the schema builder declares; all four must stay in
     * step or they name different tables.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Privileges";
    }

    /**
     * Holds the column index of each of the ten properties so accessors can reach a column without
     * a name lookup. The indices are resolved from the schema once and are then copied between
     * instances by the copy methods.
     */
    public static final class PrivilegesColumnInfo extends ColumnInfo {
        /**
         * Index of the integer primary-key column. It is used by realmGet$id and by the id lookups
         * in copyOrUpdate, insert, insertOrUpdate and the JSON update path.
         */
        public long idColumnIndex;
        /**
         * The remaining nine indices each locate one link-list column. They are declared in the
         * same order as the properties in createExpectedObjectSchemaInfo.
         */
        public long membershipsColumnIndex;
        public long managedFeaturesColumnIndex;
        public long fontsColumnIndex;
        public long brushesColumnIndex;
        public long packetsColumnIndex;
        public long filtersColumnIndex;
        public long soundsColumnIndex;
        public long strokesColumnIndex;
        public long bubblesColumnIndex;

        /**
         * Resolves every index from the live schema. super(10) matches the ten addColumnDetails
         * calls below, and each call passes the same string twice because the Java field name and
         * the stored column name are identical for all ten properties.
         */
        public PrivilegesColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            // schemaInfo.a is given the internal class name; its result supplies the column
            // details for each addColumnDetails call that follows.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Privileges");
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.membershipsColumnIndex = addColumnDetails("memberships", "memberships", objectSchemaInfo);
            this.managedFeaturesColumnIndex = addColumnDetails("managedFeatures", "managedFeatures", objectSchemaInfo);
            this.fontsColumnIndex = addColumnDetails("fonts", "fonts", objectSchemaInfo);
            this.brushesColumnIndex = addColumnDetails("brushes", "brushes", objectSchemaInfo);
            this.packetsColumnIndex = addColumnDetails("packets", "packets", objectSchemaInfo);
            this.filtersColumnIndex = addColumnDetails("filters", "filters", objectSchemaInfo);
            this.soundsColumnIndex = addColumnDetails("sounds", "sounds", objectSchemaInfo);
            this.strokesColumnIndex = addColumnDetails("strokes", "strokes", objectSchemaInfo);
            this.bubblesColumnIndex = addColumnDetails("bubbles", "bubbles", objectSchemaInfo);
        }

        /**
         * Builds a second instance from an existing one. copy(src, this) fills all ten index
         * fields from src, so the new instance points at the same columns without asking the
         * schema again.
         */
        public PrivilegesColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the requested mutability; the indices are copied from this
         * one, not resolved again.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new PrivilegesColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be PrivilegesColumnInfo or the casts throw ClassCastException. All
         * ten indices are overwritten, so a new column needs a line here as well as in the schema
         * constructor.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PrivilegesColumnInfo src = (PrivilegesColumnInfo) rawSrc;
            final PrivilegesColumnInfo dst = (PrivilegesColumnInfo) rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.membershipsColumnIndex = src.membershipsColumnIndex;
            dst.managedFeaturesColumnIndex = src.managedFeaturesColumnIndex;
            dst.fontsColumnIndex = src.fontsColumnIndex;
            dst.brushesColumnIndex = src.brushesColumnIndex;
            dst.packetsColumnIndex = src.packetsColumnIndex;
            dst.filtersColumnIndex = src.filtersColumnIndex;
            dst.soundsColumnIndex = src.soundsColumnIndex;
            dst.strokesColumnIndex = src.strokesColumnIndex;
            dst.bubblesColumnIndex = src.bubblesColumnIndex;
        }
    }

    /**
     * Assigned by realm$injectObjectContext from the thread-local context; every accessor takes
     * its column indices from here.
     */
    public PrivilegesColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row. It is null until realm$injectObjectContext runs, and
     * the early return there means it is assigned at most once per proxy.
     */
    public ProxyState<Privileges> proxyState;
    /**
     * This field and the eight list fields below it are lazy caches. Each stays null until its
     * getter first wraps the row's list column, and later calls to that getter return the same
     * RealmList.
     */
    public RealmList<Membership> memberships;
    public RealmList<Feature> managedFeatures;
    public RealmList<Font> fonts;
    public RealmList<BrushGroup> brushes;
    public RealmList<ShapePacket> packets;
    public RealmList<Filter> filters;
    public RealmList<Sound> sounds;
    public RealmList<StrokePrivilege> strokes;
    public RealmList<BubblePrivilege> bubbles;

    /**
     * The body dereferences proxyState at once, so proxyState must already be non-null when it
     * runs; realm$injectObjectContext is the only method shown that assigns it. Marking
     * construction finished ends the phase in which the setters apply the default-value and
     * exclude-field rules and realmSet$id silently drops writes.
     */
    public PrivilegesRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds this class's column info, which the callers in this
        // file supply through getColumnInfo(Privileges.class).
        this.columnInfo = (PrivilegesColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Privileges>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().b(columnInfo.idColumnIndex);
    }

    /**
     * The id is supplied when a row is created, through createObjectInternal or
     * createRowWithPrimaryKey, so this setter never writes the column; which of the two outcomes
     * below applies depends only on the construction flag.
     */
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key property, and thus inherently immutable
        throw RealmUtils.createFieldException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * The first call builds a RealmList over the row's memberships column and keeps it in the
     * memberships field; later calls return that object. The realm is validated on every call,
     * including calls that hit the cache.
     */
    public RealmList<Membership> realmGet$memberships() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (memberships != null) {
            return memberships;
        } else {
            // c on the row is given the memberships column index. The OsList it returns, together
            // with this proxy's realm, backs the new RealmList.
            OsList osList = proxyState.getRow$realm().c(columnInfo.membershipsColumnIndex);
            memberships = new RealmList<Membership>(Membership.class, osList, proxyState.getRealm$realm());
            return memberships;
        }
    }

    /**
     * Replaces the memberships links with the items of value, or with nothing when value is null.
     * During construction the call is dropped unless default values are accepted and "memberships"
     * is not an excluded field name. In that phase an unmanaged list is first rebuilt so that it
     * holds only managed or null items.
     */
    public void realmSet$memberships(RealmList<Membership> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("memberships")) {
                return;
            }
            // Unmanaged Membership items cannot be linked as they are, so each one is passed
            // through realm.copyToRealm; null and already-managed items are kept. Example:
            // [managed A, unmanaged B, null] becomes [A, managed copy of B, null]. Outside
            // construction this block is skipped and items go straight to checkValidObject.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Membership> original = value;
                value = new RealmList<Membership>();
                for (Membership item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Validation comes after the construction branch, so every call that reaches the write
        // checks the realm, whether or not its list was rebuilt.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().c(columnInfo.membershipsColumnIndex);
        // When value.size() equals osList.i(), elements are written in place slot by slot; any
        // other case, including null, takes the else branch. Example: 3 new items against an i()
        // of 3 use the first branch, while 2 items against 3 use the second.
        if (value != null && value.size() == osList.i()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Membership linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // The loop index is replaced by whatever RealmUtils.setInList returns instead of
                // being incremented here. checkValidObject runs before each write, so an invalid
                // item fails before its slot is touched.
                i = RealmUtils.setInList((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            // osList.g() is called before the null test, so a null value also reaches that call;
            // the method then returns without inserting anything.
            osList.g();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Membership linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // As in the in-place branch, RealmUtils.insertIntoList supplies the next index,
                // starting from position 0 and following the order of value.
                i = RealmUtils.insertIntoList((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Uses the same lazy pattern as realmGet$memberships, built over the managedFeatures column
     * and cached in the managedFeatures field.
     */
    public RealmList<Feature> realmGet$managedFeatures() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (managedFeatures != null) {
            return managedFeatures;
        } else {
            // The Feature class object given to the RealmList must match the class that the schema
            // declares for this column, Feature.
            OsList osList = proxyState.getRow$realm().c(columnInfo.managedFeaturesColumnIndex);
            managedFeatures = new RealmList<Feature>(Feature.class, osList, proxyState.getRealm$realm());
            return managedFeatures;
        }
    }

    /**
     * Follows the same rules as realmSet$memberships for the managedFeatures column. The exclude
     * check uses the literal "managedFeatures", which must match the name that
     * createOrUpdateUsingJsonObject adds to excludeFields.
     */
    public void realmSet$managedFeatures(RealmList<Feature> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("managedFeatures")) {
                return;
            }
            // The copy step runs only while the proxy is under construction and default values are
            // accepted; a replacement RealmList is built, and value is left untouched.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Feature> original = value;
                value = new RealmList<Feature>();
                for (Feature item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().c(columnInfo.managedFeaturesColumnIndex);
        // Choosing between the two write strategies depends only on the lengths, not on the
        // contents; equal lengths overwrite every slot even where the new item is the same.
        if (value != null && value.size() == osList.i()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Feature linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.setInList((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            // After this call, a null value returns without inserting; otherwise every Feature in
            // value is inserted, in order.
            osList.g();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Feature linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.insertIntoList((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Lazily wraps the fonts column. The wrapper survives later calls and shares this proxy's
     * realm.
     */
    public RealmList<Font> realmGet$fonts() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (fonts != null) {
            return fonts;
        } else {
            OsList osList = proxyState.getRow$realm().c(columnInfo.fontsColumnIndex);
            fonts = new RealmList<Font>(Font.class, osList, proxyState.getRealm$realm());
            return fonts;
        }
    }

    /**
     * Applies the same construction, validation and write rules as the memberships setter to the
     * fonts column.
     */
    public void realmSet$fonts(RealmList<Font> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // "fonts" must match the name that the JSON path adds to excludeFields, or a
            // JSON-supplied fonts list could be overwritten by the default during construction.
            if (proxyState.getExcludeFields$realm().contains("fonts")) {
                return;
            }
            // A managed list is used as given; only an unmanaged one has its unmanaged Font items
            // copied into the realm one by one.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Font> original = value;
                value = new RealmList<Font>();
                for (Font item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().c(columnInfo.fontsColumnIndex);
        // Example: a fonts list of 4 items against an osList.i() of 4 rewrites slots 0 to 3 in
        // place; against 5, the else branch runs instead.
        if (value != null && value.size() == osList.i()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Font linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // checkValidObject rejects an item before RealmUtils.setInList receives it, so a
                // failure leaves the slots before it already written and the rest unchanged.
                i = RealmUtils.setInList((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            osList.g();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Font linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.insertIntoList((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Lazily wraps the brushes column, whose elements are BrushGroup objects.
     */
    public RealmList<BrushGroup> realmGet$brushes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (brushes != null) {
            return brushes;
        } else {
            OsList osList = proxyState.getRow$realm().c(columnInfo.brushesColumnIndex);
            brushes = new RealmList<BrushGroup>(BrushGroup.class, osList, proxyState.getRealm$realm());
            return brushes;
        }
    }

    /**
     * Sets the brushes links. The construction-time guards and the in-place versus replace choice
     * are the same as for memberships.
     */
    public void realmSet$brushes(RealmList<BrushGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // "brushes" is the name checked against the excluded fields; it matches the brushes
            // key used by the JSON path.
            if (proxyState.getExcludeFields$realm().contains("brushes")) {
                return;
            }
            // The rebuilt list keeps the original order, so the positions of the BrushGroup items
            // are unchanged by the copy.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BrushGroup> original = value;
                value = new RealmList<BrushGroup>();
                for (BrushGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().c(columnInfo.brushesColumnIndex);
        // The length comparison uses the value returned by osList.i() for the brushes column of
        // this row.
        if (value != null && value.size() == osList.i()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                BrushGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.setInList((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            // Taken for a null value or for a length mismatch; a null value stops after this call.
            osList.g();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                BrushGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.insertIntoList((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Lazily wraps the packets column of ShapePacket links.
     */
    public RealmList<ShapePacket> realmGet$packets() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (packets != null) {
            return packets;
        } else {
            OsList osList = proxyState.getRow$realm().c(columnInfo.packetsColumnIndex);
            packets = new RealmList<ShapePacket>(ShapePacket.class, osList, proxyState.getRealm$realm());
            return packets;
        }
    }

    /**
     * Sets the packets links under the same rules as the other list setters.
     */
    public void realmSet$packets(RealmList<ShapePacket> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The "packets" check stops a construction-time default from being written when the
            // JSON path supplies packets itself.
            if (proxyState.getExcludeFields$realm().contains("packets")) {
                return;
            }
            // Each unmanaged ShapePacket is copied into the realm through realm.copyToRealm before
            // it is linked.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ShapePacket> original = value;
                value = new RealmList<ShapePacket>();
                for (ShapePacket item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().c(columnInfo.packetsColumnIndex);
        // Equal lengths avoid the osList.g() call entirely; each slot is rewritten through
        // RealmUtils.setInList.
        if (value != null && value.size() == osList.i()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                ShapePacket linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.setInList((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            // The else branch covers the null case and every length mismatch; inserts start at
            // index 0.
            osList.g();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                ShapePacket linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.insertIntoList((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Lazily wraps the filters column of Filter links.
     */
    public RealmList<Filter> realmGet$filters() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (filters != null) {
            return filters;
        } else {
            OsList osList = proxyState.getRow$realm().c(columnInfo.filtersColumnIndex);
            filters = new RealmList<Filter>(Filter.class, osList, proxyState.getRealm$realm());
            return filters;
        }
    }

    /**
     * Sets the filters links with the same guards and write strategy as the other list setters.
     */
    public void realmSet$filters(RealmList<Filter> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // "filters" matches the JSON key that createOrUpdateUsingJsonObject excludes from
            // construction-time defaults.
            if (proxyState.getExcludeFields$realm().contains("filters")) {
                return;
            }
            // Null entries and already-managed Filter items are kept, and the rest are copied into
            // the realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Filter> original = value;
                value = new RealmList<Filter>();
                for (Filter item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().c(columnInfo.filtersColumnIndex);
        // Example: 0 items against an osList.i() of 0 takes the in-place branch and writes
        // nothing.
        if (value != null && value.size() == osList.i()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Filter linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.setInList((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            // After this call, a null value leaves the method with nothing inserted.
            osList.g();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Filter linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.insertIntoList((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Lazily wraps the sounds column of Sound links.
     */
    public RealmList<Sound> realmGet$sounds() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sounds != null) {
            return sounds;
        } else {
            OsList osList = proxyState.getRow$realm().c(columnInfo.soundsColumnIndex);
            sounds = new RealmList<Sound>(Sound.class, osList, proxyState.getRealm$realm());
            return sounds;
        }
    }

    /**
     * Sets the sounds links under the shared list-setter rules.
     */
    public void realmSet$sounds(RealmList<Sound> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // "sounds" must stay identical to the key used in the JSON exclude list.
            if (proxyState.getExcludeFields$realm().contains("sounds")) {
                return;
            }
            // A new RealmList is built here, so the caller's list object is never changed by the
            // copy step.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Sound> original = value;
                value = new RealmList<Sound>();
                for (Sound item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().c(columnInfo.soundsColumnIndex);
        // The in-place branch is used only when value is non-null and its size matches the value
        // returned by osList.i().
        if (value != null && value.size() == osList.i()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Sound linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.setInList((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            // osList.g() precedes the null test, so a null Sound list still reaches that call.
            osList.g();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                Sound linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.insertIntoList((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Lazily wraps the strokes column of StrokePrivilege links.
     */
    public RealmList<StrokePrivilege> realmGet$strokes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (strokes != null) {
            return strokes;
        } else {
            OsList osList = proxyState.getRow$realm().c(columnInfo.strokesColumnIndex);
            strokes = new RealmList<StrokePrivilege>(StrokePrivilege.class, osList, proxyState.getRealm$realm());
            return strokes;
        }
    }

    /**
     * Sets the strokes links with the same construction rules and write choice as the other
     * setters.
     */
    public void realmSet$strokes(RealmList<StrokePrivilege> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // "strokes" is compared with the excluded names set through the object context.
            if (proxyState.getExcludeFields$realm().contains("strokes")) {
                return;
            }
            // Each unmanaged StrokePrivilege goes through realm.copyToRealm, and managed ones are
            // linked directly.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<StrokePrivilege> original = value;
                value = new RealmList<StrokePrivilege>();
                for (StrokePrivilege item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().c(columnInfo.strokesColumnIndex);
        // Example: 2 strokes against an osList.i() of 2 rewrite both slots in place, while 2
        // against 0 use the insert branch.
        if (value != null && value.size() == osList.i()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                StrokePrivilege linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.setInList((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            // Reached for a null value or a size mismatch; the inserts below then add every item
            // from index 0.
            osList.g();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                StrokePrivilege linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.insertIntoList((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Lazily wraps the bubbles column of BubblePrivilege links; it is the last of the nine list
     * getters.
     */
    public RealmList<BubblePrivilege> realmGet$bubbles() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (bubbles != null) {
            return bubbles;
        } else {
            OsList osList = proxyState.getRow$realm().c(columnInfo.bubblesColumnIndex);
            bubbles = new RealmList<BubblePrivilege>(BubblePrivilege.class, osList, proxyState.getRealm$realm());
            return bubbles;
        }
    }

    /**
     * Sets the bubbles links under the same rules as the other eight list setters.
     */
    public void realmSet$bubbles(RealmList<BubblePrivilege> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // "bubbles" must match the name the JSON path places in excludeFields.
            if (proxyState.getExcludeFields$realm().contains("bubbles")) {
                return;
            }
            // Copying only runs under construction with default values accepted; null and managed
            // items pass through unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BubblePrivilege> original = value;
                value = new RealmList<BubblePrivilege>();
                for (BubblePrivilege item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().c(columnInfo.bubblesColumnIndex);
        // Equal lengths overwrite in place, with RealmUtils.setInList supplying each next index.
        if (value != null && value.size() == osList.i()) {
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                BubblePrivilege linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.setInList((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            // After this call, a null bubbles value returns; otherwise each item is inserted in
            // order.
            osList.g();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; ) {
                BubblePrivilege linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                i = RealmUtils.insertIntoList((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    /**
     * Returns the instance built at class load; no new schema description is made on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Privileges", 10, 0);
        // The id entry is the only one with three boolean flags; each list entry instead carries
        // the name of its linked class.
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("memberships", RealmFieldType.LIST, "Membership");
        builder.a("managedFeatures", RealmFieldType.LIST, "Feature");
        builder.a("fonts", RealmFieldType.LIST, "Font");
        builder.a("brushes", RealmFieldType.LIST, "BrushGroup");
        builder.a("packets", RealmFieldType.LIST, "ShapePacket");
        builder.a("filters", RealmFieldType.LIST, "Filter");
        builder.a("sounds", RealmFieldType.LIST, "Sound");
        builder.a("strokes", RealmFieldType.LIST, "StrokePrivilege");
        builder.a("bubbles", RealmFieldType.LIST, "BubblePrivilege");
        return builder.a();
    }

    /**
     * Resolves column indices from the given schema, unlike the copy constructor, which reuses
     * indices that were already resolved.
     */
    public static PrivilegesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PrivilegesColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal name as ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getClassName() {
        return "Privileges";
    }

    /**
     * Maps a JSONObject onto a managed Privileges. With update set, a row whose id matches is
     * reused; otherwise a new object is created from the JSON id, and JSON without an "id" key
     * throws IllegalArgumentException. Each list key present then replaces that list: a JSON null
     * sets it to null, and an array clears it and adds one child per element, built by the child
     * proxy with the same update flag. Absent keys leave a list untouched.
     */
    public static Privileges createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // The capacity of 9 equals the number of list properties that can be excluded; the id is
        // never added to this list.
        final List<String> excludeFields = new ArrayList<String>(9);
        Privileges obj = null;
        if (update) {
            Table table = realm.getTable(Privileges.class);
            PrivilegesColumnInfo columnInfo = (PrivilegesColumnInfo) realm.getSchema().getColumnInfo(Privileges.class);
            long pkColumnIndex = columnInfo.idColumnIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup and leaves rowIndex at NO_MATCH, so control falls
            // through to the creation branch, which then uses a null key.
            if (!json.isNull("id")) {
                // The lookup reads the id with json.getLong, whereas creation further down reads
                // it with json.getInt.
                rowIndex = table.b(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only around the constructor call, and the finally block
                // clears it even if construction throws, so a later proxy built on this thread
                // cannot pick up this row. acceptDefaultValue is false and nothing is excluded
                // because the row already exists.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.i(rowIndex), realm.getSchema().getColumnInfo(Privileges.class), false, Collections.<String> emptyList());
                    obj = new app.feed.realm.PrivilegesRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Each list key present in the JSON is
        // added to excludeFields so the setters skip any default value for it during construction;
        // the loops below then fill those lists from the JSON.
        if (obj == null) {
            if (json.has("memberships")) {
                excludeFields.add("memberships");
            }
            if (json.has("managedFeatures")) {
                excludeFields.add("managedFeatures");
            }
            if (json.has("fonts")) {
                excludeFields.add("fonts");
            }
            if (json.has("brushes")) {
                excludeFields.add("brushes");
            }
            if (json.has("packets")) {
                excludeFields.add("packets");
            }
            if (json.has("filters")) {
                excludeFields.add("filters");
            }
            if (json.has("sounds")) {
                excludeFields.add("sounds");
            }
            if (json.has("strokes")) {
                excludeFields.add("strokes");
            }
            if (json.has("bubbles")) {
                excludeFields.add("bubbles");
            }
            // The "id" key must be present even when its value is null. A null value creates the
            // object with a null key and a number creates it with json.getInt("id"). The cast
            // assumes createObjectInternal returns this proxy type.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (app.feed.realm.PrivilegesRealmProxy) realm.createObjectInternal(Privileges.class, null, true, excludeFields);
                } else {
                    obj = (app.feed.realm.PrivilegesRealmProxy) realm.createObjectInternal(Privileges.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Example: {"id":3,"memberships":[{},{}]} clears memberships and appends two Membership
        // results; {"id":3,"memberships":null} passes null to the setter; {"id":3} leaves
        // memberships as stored.
        if (json.has("memberships")) {
            if (json.isNull("memberships")) {
                ((PrivilegesRealmProxyInterface) obj).realmSet$memberships(null);
            } else {
                ((PrivilegesRealmProxyInterface) obj).realmGet$memberships().clear();
                // getJSONArray and getJSONObject throw JSONException when the value is not an
                // array or an element is not an object, which ends the call with the earlier lists
                // already changed.
                JSONArray array = json.getJSONArray("memberships");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // The child is created or updated through MembershipRealmProxy with the same
                    // realm and update flag before it is appended, so the lookup-or-create rule is
                    // applied at every level.
                    Membership realmObj = MembershipRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((PrivilegesRealmProxyInterface) obj).realmGet$memberships().add(realmObj);
                }
            }
        }
        // The managedFeatures key follows the same three cases: null, an array, or absent.
        if (json.has("managedFeatures")) {
            if (json.isNull("managedFeatures")) {
                ((PrivilegesRealmProxyInterface) obj).realmSet$managedFeatures(null);
            } else {
                ((PrivilegesRealmProxyInterface) obj).realmGet$managedFeatures().clear();
                JSONArray array = json.getJSONArray("managedFeatures");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each element is handed to FeatureRealmProxy, and its result is appended in
                    // array order.
                    Feature realmObj = FeatureRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((PrivilegesRealmProxyInterface) obj).realmGet$managedFeatures().add(realmObj);
                }
            }
        }
        // The fonts key follows the same null, array and absent handling.
        if (json.has("fonts")) {
            if (json.isNull("fonts")) {
                ((PrivilegesRealmProxyInterface) obj).realmSet$fonts(null);
            } else {
                ((PrivilegesRealmProxyInterface) obj).realmGet$fonts().clear();
                JSONArray array = json.getJSONArray("fonts");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // FontRealmProxy builds or updates each element with the caller's update flag.
                    Font realmObj = FontRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((PrivilegesRealmProxyInterface) obj).realmGet$fonts().add(realmObj);
                }
            }
        }
        // The brushes key follows the same handling, with BrushGroup elements.
        if (json.has("brushes")) {
            if (json.isNull("brushes")) {
                ((PrivilegesRealmProxyInterface) obj).realmSet$brushes(null);
            } else {
                ((PrivilegesRealmProxyInterface) obj).realmGet$brushes().clear();
                JSONArray array = json.getJSONArray("brushes");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // BrushGroupRealmProxy processes each element before it is appended to the
                    // cleared list.
                    BrushGroup realmObj = BrushGroupRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((PrivilegesRealmProxyInterface) obj).realmGet$brushes().add(realmObj);
                }
            }
        }
        // The packets key follows the same handling, with ShapePacket elements.
        if (json.has("packets")) {
            if (json.isNull("packets")) {
                ((PrivilegesRealmProxyInterface) obj).realmSet$packets(null);
            } else {
                ((PrivilegesRealmProxyInterface) obj).realmGet$packets().clear();
                JSONArray array = json.getJSONArray("packets");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // ShapePacketRealmProxy receives each array element together with the shared
                    // update flag.
                    ShapePacket realmObj = ShapePacketRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((PrivilegesRealmProxyInterface) obj).realmGet$packets().add(realmObj);
                }
            }
        }
        // The filters key follows the same handling, with Filter elements.
        if (json.has("filters")) {
            if (json.isNull("filters")) {
                ((PrivilegesRealmProxyInterface) obj).realmSet$filters(null);
            } else {
                ((PrivilegesRealmProxyInterface) obj).realmGet$filters().clear();
                JSONArray array = json.getJSONArray("filters");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each Filter comes from FilterRealmProxy and is appended in JSON order.
                    Filter realmObj = FilterRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((PrivilegesRealmProxyInterface) obj).realmGet$filters().add(realmObj);
                }
            }
        }
        // The sounds key follows the same handling, with Sound elements.
        if (json.has("sounds")) {
            if (json.isNull("sounds")) {
                ((PrivilegesRealmProxyInterface) obj).realmSet$sounds(null);
            } else {
                ((PrivilegesRealmProxyInterface) obj).realmGet$sounds().clear();
                JSONArray array = json.getJSONArray("sounds");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // SoundRealmProxy creates or updates each element before it is linked.
                    Sound realmObj = SoundRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((PrivilegesRealmProxyInterface) obj).realmGet$sounds().add(realmObj);
                }
            }
        }
        // The strokes key follows the same handling, with StrokePrivilege elements.
        if (json.has("strokes")) {
            if (json.isNull("strokes")) {
                ((PrivilegesRealmProxyInterface) obj).realmSet$strokes(null);
            } else {
                ((PrivilegesRealmProxyInterface) obj).realmGet$strokes().clear();
                JSONArray array = json.getJSONArray("strokes");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // StrokePrivilegeRealmProxy handles each element with the same realm and
                    // update flag.
                    StrokePrivilege realmObj = StrokePrivilegeRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((PrivilegesRealmProxyInterface) obj).realmGet$strokes().add(realmObj);
                }
            }
        }
        // The bubbles key, the last list, follows the same handling.
        if (json.has("bubbles")) {
            if (json.isNull("bubbles")) {
                ((PrivilegesRealmProxyInterface) obj).realmSet$bubbles(null);
            } else {
                ((PrivilegesRealmProxyInterface) obj).realmGet$bubbles().clear();
                JSONArray array = json.getJSONArray("bubbles");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // BubblePrivilegeRealmProxy supplies each element, which is then appended to
                    // the cleared bubbles list.
                    BubblePrivilege realmObj = BubblePrivilegeRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((PrivilegesRealmProxyInterface) obj).realmGet$bubbles().add(realmObj);
                }
            }
        }
        // Each list named in the JSON has now been replaced or nulled, and an existing row's lists
        // that were not named are left as stored.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Privileges and copies the whole graph into the
     * realm at the end. Unlike the JSONObject path it never looks up an existing row. The reader
     * must be positioned at the start of an object. Unknown names are skipped, and each list
     * element is parsed by the child proxy's own createUsingJsonReader.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static Privileges createUsingJsonReader(Realm realm, JsonReader reader) throws IOException {
        // Fields are set on a plain Privileges, not on this proxy type, so the construction and
        // exclude rules of this class's setters do not apply while parsing.
        Privileges obj = new Privileges();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id fails at once here, whereas the JSONObject path accepts a null id.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldException(reader, "Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
                // Set only after a non-null id has been read, and checked once the whole object
                // has been consumed.
                jsonHasPrimaryKey = true;
            } else if (name.equals("memberships")) {
                // For a null list the null token is consumed with skipValue before the field is
                // nulled, so the reader stays aligned on the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PrivilegesRealmProxyInterface) obj).realmSet$memberships(null);
                } else {
                    ((PrivilegesRealmProxyInterface) obj).realmSet$memberships(new RealmList<Membership>());
                    // An empty list is installed first so the getter inside the loop returns it
                    // and each parsed item is appended in JSON order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Membership item = MembershipRealmProxy.createUsingJsonReader(realm, reader);
                        ((PrivilegesRealmProxyInterface) obj).realmGet$memberships().add(item);
                    }
                    // endArray must match the beginArray above; a child parser that leaves the
                    // reader mid-element makes this call fail.
                    reader.endArray();
                }
            } else if (name.equals("managedFeatures")) {
                // The managedFeatures value is handled the same way: null is skipped and nulled,
                // and an array is parsed item by item.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PrivilegesRealmProxyInterface) obj).realmSet$managedFeatures(null);
                } else {
                    ((PrivilegesRealmProxyInterface) obj).realmSet$managedFeatures(new RealmList<Feature>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // FeatureRealmProxy consumes exactly one array element per call from the
                        // shared reader.
                        Feature item = FeatureRealmProxy.createUsingJsonReader(realm, reader);
                        ((PrivilegesRealmProxyInterface) obj).realmGet$managedFeatures().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("fonts")) {
                // The fonts value is handled the same way as the other lists.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PrivilegesRealmProxyInterface) obj).realmSet$fonts(null);
                } else {
                    ((PrivilegesRealmProxyInterface) obj).realmSet$fonts(new RealmList<Font>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each Font is parsed from the current array element and then appended.
                        Font item = FontRealmProxy.createUsingJsonReader(realm, reader);
                        ((PrivilegesRealmProxyInterface) obj).realmGet$fonts().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("brushes")) {
                // The brushes value is handled the same way as the other lists.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PrivilegesRealmProxyInterface) obj).realmSet$brushes(null);
                } else {
                    ((PrivilegesRealmProxyInterface) obj).realmSet$brushes(new RealmList<BrushGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each BrushGroup is parsed by BrushGroupRealmProxy from the shared
                        // reader.
                        BrushGroup item = BrushGroupRealmProxy.createUsingJsonReader(realm, reader);
                        ((PrivilegesRealmProxyInterface) obj).realmGet$brushes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("packets")) {
                // The packets value is handled the same way as the other lists.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PrivilegesRealmProxyInterface) obj).realmSet$packets(null);
                } else {
                    ((PrivilegesRealmProxyInterface) obj).realmSet$packets(new RealmList<ShapePacket>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each ShapePacket is parsed in turn until the array has no more elements.
                        ShapePacket item = ShapePacketRealmProxy.createUsingJsonReader(realm, reader);
                        ((PrivilegesRealmProxyInterface) obj).realmGet$packets().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("filters")) {
                // The filters value is handled the same way as the other lists.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PrivilegesRealmProxyInterface) obj).realmSet$filters(null);
                } else {
                    ((PrivilegesRealmProxyInterface) obj).realmSet$filters(new RealmList<Filter>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each Filter is parsed by FilterRealmProxy and appended in order.
                        Filter item = FilterRealmProxy.createUsingJsonReader(realm, reader);
                        ((PrivilegesRealmProxyInterface) obj).realmGet$filters().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("sounds")) {
                // The sounds value is handled the same way as the other lists.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PrivilegesRealmProxyInterface) obj).realmSet$sounds(null);
                } else {
                    ((PrivilegesRealmProxyInterface) obj).realmSet$sounds(new RealmList<Sound>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each Sound is parsed from the reader and added to the fresh list.
                        Sound item = SoundRealmProxy.createUsingJsonReader(realm, reader);
                        ((PrivilegesRealmProxyInterface) obj).realmGet$sounds().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("strokes")) {
                // The strokes value is handled the same way as the other lists.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PrivilegesRealmProxyInterface) obj).realmSet$strokes(null);
                } else {
                    ((PrivilegesRealmProxyInterface) obj).realmSet$strokes(new RealmList<StrokePrivilege>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each StrokePrivilege is parsed by its proxy class from the shared
                        // reader.
                        StrokePrivilege item = StrokePrivilegeRealmProxy.createUsingJsonReader(realm, reader);
                        ((PrivilegesRealmProxyInterface) obj).realmGet$strokes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("bubbles")) {
                // The bubbles value is handled the same way as the other lists.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PrivilegesRealmProxyInterface) obj).realmSet$bubbles(null);
                } else {
                    ((PrivilegesRealmProxyInterface) obj).realmSet$bubbles(new RealmList<BubblePrivilege>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each BubblePrivilege is parsed and appended until the array ends.
                        BubblePrivilege item = BubblePrivilegeRealmProxy.createUsingJsonReader(realm, reader);
                        ((PrivilegesRealmProxyInterface) obj).realmGet$bubbles().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unrecognised names are skipped together with their whole value, so extra JSON
                // fields do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so a missing id is reported only once the full object
        // has been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged graph built above, children included, is handed to copyToRealm in a single
        // call.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Privileges for object in realm. Objects managed by a realm with the same
     * path are returned as they are, and objects from a realm on another thread are rejected. A
     * source already in cache returns its earlier result. With update set and a row whose id
     * matches, that row is reused and its lists are refreshed by updateFields; otherwise copy
     * creates a new row.
     */
    public static Privileges copyOrUpdate(Realm realm, Privileges object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Proxies are tied to the thread of their realm, and comparing threadId stops a
                // proxy from another thread from being read here.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already belongs to this realm file, so it is
                // returned as is; a proxy from a different file on the same thread falls through
                // and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the whole operation, so an
        // object that appears twice, or links back to itself, is handled once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Privileges) cachedRealmObject;
        }

        Privileges realmObject = null;
        // canUpdate becomes false when no row matches, which sends the call to copy with the
        // caller's update flag still passed on for the children.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Privileges.class);
            PrivilegesColumnInfo columnInfo = (PrivilegesColumnInfo) realm.getSchema().getColumnInfo(Privileges.class);
            long pkColumnIndex = columnInfo.idColumnIndex;
            // table.b receives the id column index and the source id; Table.NO_MATCH in the result
            // means no row carries that id.
            long rowIndex = table.b(pkColumnIndex, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.i(rowIndex), realm.getSchema().getColumnInfo(Privileges.class), false, Collections.<String> emptyList());
                    // The proxy is put in the cache before updateFields runs, so when the lists
                    // meet this same source object again the cache lookup returns this proxy.
                    realmObject = new app.feed.realm.PrivilegesRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Both branches fill all nine lists; they differ only in whether the row already existed.
        return (canUpdate) ? updateFields(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Makes each of realmObject's nine lists hold managed counterparts of the lists in object.
     * Equal lengths overwrite in place; every other case, including a null source list, clears the
     * managed list and adds the items again. Each element comes from the cache or from its proxy's
     * copyOrUpdate with update fixed at true. Only lists are touched, because the id is the key
     * that found realmObject.
     */
    public static Privileges updateFields(Realm realm, Privileges realmObject, Privileges object, Map<RealmModel, RealmObjectProxy> cache) {
        RealmList<Membership> membershipsList = object.realmGet$memberships();
        RealmList<Membership> membershipsRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$memberships();
        // Example: source [A, B] against stored [X, Y] sets index 0 to A's managed result and
        // index 1 to B's; source [A] against [X, Y] clears both and adds A's; a null source leaves
        // the list empty.
        if (membershipsList != null && membershipsList.size() == membershipsRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = membershipsList.size();
            for (int i = 0; i < objects; i++) {
                Membership membershipsItem = membershipsList.get(i);
                // A cache hit is the managed object already produced for this element earlier in
                // the same operation, so a repeated element links to one object.
                Membership cachemembershipsresultList = (Membership) cache.get(membershipsItem);
                if (cachemembershipsresultList != null) {
                    membershipsRealmList.set(i, cachemembershipsresultList);
                } else {
                    // update is passed as true whatever the caller's flag was, since this method
                    // runs only on the update path.
                    membershipsRealmList.set(i, MembershipRealmProxy.copyOrUpdate(realm, membershipsItem, true, cache));
                }
            }
        } else {
            // Otherwise, clear the array and manually update all elements.
            membershipsRealmList.clear();
            // A null source list stops after clear(), so the managed list ends up empty rather
            // than null.
            if (membershipsList != null) {
                for (int i = 0; i < membershipsList.size(); i++) {
                    Membership membershipsItem = membershipsList.get(i);
                    Membership cachemembershipsresultList = (Membership) cache.get(membershipsItem);
                    if (cachemembershipsresultList != null) {
                        membershipsRealmList.add(cachemembershipsresultList);
                    } else {
                        membershipsRealmList.add(MembershipRealmProxy.copyOrUpdate(realm, membershipsItem, true, cache));
                    }
                }
            }
        }
        RealmList<Feature> managedFeaturesList = object.realmGet$managedFeatures();
        RealmList<Feature> managedFeaturesRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$managedFeatures();
        // managedFeatures uses the same equal-length test; realmGet$managedFeatures on the managed
        // side never returns null, so only the source side is null-checked.
        if (managedFeaturesList != null && managedFeaturesList.size() == managedFeaturesRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = managedFeaturesList.size();
            for (int i = 0; i < objects; i++) {
                Feature managedFeaturesItem = managedFeaturesList.get(i);
                Feature cachemanagedFeaturesresultList = (Feature) cache.get(managedFeaturesItem);
                if (cachemanagedFeaturesresultList != null) {
                    managedFeaturesRealmList.set(i, cachemanagedFeaturesresultList);
                } else {
                    // FeatureRealmProxy.copyOrUpdate is called only for elements not yet in the
                    // cache.
                    managedFeaturesRealmList.set(i, FeatureRealmProxy.copyOrUpdate(realm, managedFeaturesItem, true, cache));
                }
            }
        } else {
            // Otherwise, clear the array and manually update all elements.
            managedFeaturesRealmList.clear();
            if (managedFeaturesList != null) {
                for (int i = 0; i < managedFeaturesList.size(); i++) {
                    Feature managedFeaturesItem = managedFeaturesList.get(i);
                    Feature cachemanagedFeaturesresultList = (Feature) cache.get(managedFeaturesItem);
                    if (cachemanagedFeaturesresultList != null) {
                        managedFeaturesRealmList.add(cachemanagedFeaturesresultList);
                    } else {
                        managedFeaturesRealmList.add(FeatureRealmProxy.copyOrUpdate(realm, managedFeaturesItem, true, cache));
                    }
                }
            }
        }
        RealmList<Font> fontsList = object.realmGet$fonts();
        RealmList<Font> fontsRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$fonts();
        // fonts uses the same equal-length test against the managed fonts list.
        if (fontsList != null && fontsList.size() == fontsRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = fontsList.size();
            for (int i = 0; i < objects; i++) {
                Font fontsItem = fontsList.get(i);
                Font cachefontsresultList = (Font) cache.get(fontsItem);
                if (cachefontsresultList != null) {
                    fontsRealmList.set(i, cachefontsresultList);
                } else {
                    // An uncached Font is resolved through FontRealmProxy with update set to true.
                    fontsRealmList.set(i, FontRealmProxy.copyOrUpdate(realm, fontsItem, true, cache));
                }
            }
        } else {
            // Otherwise, clear the array and manually update all elements.
            fontsRealmList.clear();
            if (fontsList != null) {
                for (int i = 0; i < fontsList.size(); i++) {
                    Font fontsItem = fontsList.get(i);
                    Font cachefontsresultList = (Font) cache.get(fontsItem);
                    if (cachefontsresultList != null) {
                        fontsRealmList.add(cachefontsresultList);
                    } else {
                        fontsRealmList.add(FontRealmProxy.copyOrUpdate(realm, fontsItem, true, cache));
                    }
                }
            }
        }
        RealmList<BrushGroup> brushesList = object.realmGet$brushes();
        RealmList<BrushGroup> brushesRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$brushes();
        // brushes uses the same equal-length test.
        if (brushesList != null && brushesList.size() == brushesRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = brushesList.size();
            for (int i = 0; i < objects; i++) {
                BrushGroup brushesItem = brushesList.get(i);
                BrushGroup cachebrushesresultList = (BrushGroup) cache.get(brushesItem);
                if (cachebrushesresultList != null) {
                    brushesRealmList.set(i, cachebrushesresultList);
                } else {
                    // An uncached BrushGroup goes through BrushGroupRealmProxy.copyOrUpdate in
                    // update mode.
                    brushesRealmList.set(i, BrushGroupRealmProxy.copyOrUpdate(realm, brushesItem, true, cache));
                }
            }
        } else {
            // Otherwise, clear the array and manually update all elements.
            brushesRealmList.clear();
            if (brushesList != null) {
                for (int i = 0; i < brushesList.size(); i++) {
                    BrushGroup brushesItem = brushesList.get(i);
                    BrushGroup cachebrushesresultList = (BrushGroup) cache.get(brushesItem);
                    if (cachebrushesresultList != null) {
                        brushesRealmList.add(cachebrushesresultList);
                    } else {
                        brushesRealmList.add(BrushGroupRealmProxy.copyOrUpdate(realm, brushesItem, true, cache));
                    }
                }
            }
        }
        RealmList<ShapePacket> packetsList = object.realmGet$packets();
        RealmList<ShapePacket> packetsRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$packets();
        // packets uses the same equal-length test.
        if (packetsList != null && packetsList.size() == packetsRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = packetsList.size();
            for (int i = 0; i < objects; i++) {
                ShapePacket packetsItem = packetsList.get(i);
                ShapePacket cachepacketsresultList = (ShapePacket) cache.get(packetsItem);
                if (cachepacketsresultList != null) {
                    packetsRealmList.set(i, cachepacketsresultList);
                } else {
                    // An uncached ShapePacket is resolved in update mode before its slot is set.
                    packetsRealmList.set(i, ShapePacketRealmProxy.copyOrUpdate(realm, packetsItem, true, cache));
                }
            }
        } else {
            // Otherwise, clear the array and manually update all elements.
            packetsRealmList.clear();
            if (packetsList != null) {
                for (int i = 0; i < packetsList.size(); i++) {
                    ShapePacket packetsItem = packetsList.get(i);
                    ShapePacket cachepacketsresultList = (ShapePacket) cache.get(packetsItem);
                    if (cachepacketsresultList != null) {
                        packetsRealmList.add(cachepacketsresultList);
                    } else {
                        packetsRealmList.add(ShapePacketRealmProxy.copyOrUpdate(realm, packetsItem, true, cache));
                    }
                }
            }
        }
        RealmList<Filter> filtersList = object.realmGet$filters();
        RealmList<Filter> filtersRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$filters();
        // filters uses the same equal-length test.
        if (filtersList != null && filtersList.size() == filtersRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = filtersList.size();
            for (int i = 0; i < objects; i++) {
                Filter filtersItem = filtersList.get(i);
                Filter cachefiltersresultList = (Filter) cache.get(filtersItem);
                if (cachefiltersresultList != null) {
                    filtersRealmList.set(i, cachefiltersresultList);
                } else {
                    // An uncached Filter goes through FilterRealmProxy.copyOrUpdate with update
                    // set to true.
                    filtersRealmList.set(i, FilterRealmProxy.copyOrUpdate(realm, filtersItem, true, cache));
                }
            }
        } else {
            // Otherwise, clear the array and manually update all elements.
            filtersRealmList.clear();
            if (filtersList != null) {
                for (int i = 0; i < filtersList.size(); i++) {
                    Filter filtersItem = filtersList.get(i);
                    Filter cachefiltersresultList = (Filter) cache.get(filtersItem);
                    if (cachefiltersresultList != null) {
                        filtersRealmList.add(cachefiltersresultList);
                    } else {
                        filtersRealmList.add(FilterRealmProxy.copyOrUpdate(realm, filtersItem, true, cache));
                    }
                }
            }
        }
        RealmList<Sound> soundsList = object.realmGet$sounds();
        RealmList<Sound> soundsRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$sounds();
        // sounds uses the same equal-length test.
        if (soundsList != null && soundsList.size() == soundsRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = soundsList.size();
            for (int i = 0; i < objects; i++) {
                Sound soundsItem = soundsList.get(i);
                Sound cachesoundsresultList = (Sound) cache.get(soundsItem);
                if (cachesoundsresultList != null) {
                    soundsRealmList.set(i, cachesoundsresultList);
                } else {
                    // An uncached Sound is resolved through SoundRealmProxy in update mode.
                    soundsRealmList.set(i, SoundRealmProxy.copyOrUpdate(realm, soundsItem, true, cache));
                }
            }
        } else {
            // Otherwise, clear the array and manually update all elements.
            soundsRealmList.clear();
            if (soundsList != null) {
                for (int i = 0; i < soundsList.size(); i++) {
                    Sound soundsItem = soundsList.get(i);
                    Sound cachesoundsresultList = (Sound) cache.get(soundsItem);
                    if (cachesoundsresultList != null) {
                        soundsRealmList.add(cachesoundsresultList);
                    } else {
                        soundsRealmList.add(SoundRealmProxy.copyOrUpdate(realm, soundsItem, true, cache));
                    }
                }
            }
        }
        RealmList<StrokePrivilege> strokesList = object.realmGet$strokes();
        RealmList<StrokePrivilege> strokesRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$strokes();
        // strokes uses the same equal-length test.
        if (strokesList != null && strokesList.size() == strokesRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = strokesList.size();
            for (int i = 0; i < objects; i++) {
                StrokePrivilege strokesItem = strokesList.get(i);
                StrokePrivilege cachestrokesresultList = (StrokePrivilege) cache.get(strokesItem);
                if (cachestrokesresultList != null) {
                    strokesRealmList.set(i, cachestrokesresultList);
                } else {
                    // An uncached StrokePrivilege is resolved in update mode before it is set.
                    strokesRealmList.set(i, StrokePrivilegeRealmProxy.copyOrUpdate(realm, strokesItem, true, cache));
                }
            }
        } else {
            // Otherwise, clear the array and manually update all elements.
            strokesRealmList.clear();
            if (strokesList != null) {
                for (int i = 0; i < strokesList.size(); i++) {
                    StrokePrivilege strokesItem = strokesList.get(i);
                    StrokePrivilege cachestrokesresultList = (StrokePrivilege) cache.get(strokesItem);
                    if (cachestrokesresultList != null) {
                        strokesRealmList.add(cachestrokesresultList);
                    } else {
                        strokesRealmList.add(StrokePrivilegeRealmProxy.copyOrUpdate(realm, strokesItem, true, cache));
                    }
                }
            }
        }
        RealmList<BubblePrivilege> bubblesList = object.realmGet$bubbles();
        RealmList<BubblePrivilege> bubblesRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$bubbles();
        // bubbles, the last list, uses the same equal-length test.
        if (bubblesList != null && bubblesList.size() == bubblesRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = bubblesList.size();
            for (int i = 0; i < objects; i++) {
                BubblePrivilege bubblesItem = bubblesList.get(i);
                BubblePrivilege cachebubblesresultList = (BubblePrivilege) cache.get(bubblesItem);
                if (cachebubblesresultList != null) {
                    bubblesRealmList.set(i, cachebubblesresultList);
                } else {
                    // An uncached BubblePrivilege goes through
                    // BubblePrivilegeRealmProxy.copyOrUpdate in update mode.
                    bubblesRealmList.set(i, BubblePrivilegeRealmProxy.copyOrUpdate(realm, bubblesItem, true, cache));
                }
            }
        } else {
            // Otherwise, clear the array and manually update all elements.
            bubblesRealmList.clear();
            if (bubblesList != null) {
                for (int i = 0; i < bubblesList.size(); i++) {
                    BubblePrivilege bubblesItem = bubblesList.get(i);
                    BubblePrivilege cachebubblesresultList = (BubblePrivilege) cache.get(bubblesItem);
                    if (cachebubblesresultList != null) {
                        bubblesRealmList.add(cachebubblesresultList);
                    } else {
                        bubblesRealmList.add(BubblePrivilegeRealmProxy.copyOrUpdate(realm, bubblesItem, true, cache));
                    }
                }
            }
        }
        // The returned object is the proxy that copyOrUpdate built and cached for the matched row.
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" instead of reading a row whose realm object is no longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The text holds the id and, for each list, only its element count, so no linked objects
        // are loaded or printed. The RealmUtils.appendAll calls pass the closing and opening text
        // between some fields, and their argument order is what keeps the brackets balanced.
        StringBuilder stringBuilder = RealmUtils.createToStringBuilder("Privileges = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberships:");
        stringBuilder.append("RealmList<Membership>[").append(realmGet$memberships().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managedFeatures:");
        stringBuilder.append("RealmList<Feature>[").append(realmGet$managedFeatures().size());
        RealmUtils.appendAll(stringBuilder, "]", "}", ",", "{fonts:");
        stringBuilder.append("RealmList<Font>[").append(realmGet$fonts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brushes:");
        stringBuilder.append("RealmList<BrushGroup>[").append(realmGet$brushes().size());
        RealmUtils.appendAll(stringBuilder, "]", "}", ",", "{packets:");
        stringBuilder.append("RealmList<ShapePacket>[").append(realmGet$packets().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filters:");
        stringBuilder.append("RealmList<Filter>[").append(realmGet$filters().size());
        RealmUtils.appendAll(stringBuilder, "]", "}", ",", "{sounds:");
        stringBuilder.append("RealmList<Sound>[").append(realmGet$sounds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{strokes:");
        stringBuilder.append("RealmList<StrokePrivilege>[").append(realmGet$strokes().size());
        RealmUtils.appendAll(stringBuilder, "]", "}", ",", "{bubbles:");
        stringBuilder.append("RealmList<BubblePrivilege>[").append(realmGet$bubbles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines the realm path, table name and row index, the same three values that equals
        // compares, so proxies that are equal also hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = RealmUtils.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. Example: row 5 has zero upper bits, so (int)(5 ^
        // 0) adds 5; the hash changes if the row index does.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they are of exactly this class and share realm path,
        // table name and row index. A plain unmanaged Privileges is never equal to a proxy.
        if (this == o) return true;
        if (o == null) return false;
        if (PrivilegesRealmProxy.class != o.getClass()) return false;

        PrivilegesRealmProxy aPrivileges = (PrivilegesRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPrivileges.proxyState.getRealm$realm().getPath();
        // A null path matches only another null path; the same rule applies to table names below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.getTableName(proxyState);
        String otherTableName = RealmUtils.getTableName(aPrivileges.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aPrivileges.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Creates a new row keyed by newObject's id and fills its nine lists from newObject; a cached
     * result is returned at once. Lists that are null in the source are left as created. Other
     * lists are cleared and refilled, each element taken from the cache or passed to its proxy's
     * copyOrUpdate with the caller's update flag.
     */
    public static Privileges copy(Realm realm, Privileges newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectCopy = cache.get(newObject);
        if (realmObjectCopy != null) {
            return (Privileges) realmObjectCopy;
        }

        // acceptDefaultValue is false and nothing is excluded, because every non-null list is
        // written below anyway.
        Privileges realmObject = realm.createObjectInternal(Privileges.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        // The new object is cached before its lists are filled, so a child list that reaches
        // newObject again resolves to this row instead of copying it a second time.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        RealmList<Membership> membershipsList = newObject.realmGet$memberships();
        if (membershipsList != null) {
            RealmList<Membership> membershipsRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$memberships();
            // Clearing first means the result does not depend on what the fresh row holds; the
            // loop then appends in source order.
            membershipsRealmList.clear();
            for (int i = 0; i < membershipsList.size(); i++) {
                Membership membershipsItem = membershipsList.get(i);
                Membership cachemembershipsresultList = (Membership) cache.get(membershipsItem);
                if (cachemembershipsresultList != null) {
                    membershipsRealmList.add(cachemembershipsresultList);
                } else {
                    // Unlike updateFields, the caller's update flag is passed on, so children are
                    // updated only when the caller asked for it.
                    membershipsRealmList.add(MembershipRealmProxy.copyOrUpdate(realm, membershipsItem, update, cache));
                }
            }
        }

        RealmList<Feature> managedFeaturesList = newObject.realmGet$managedFeatures();
        if (managedFeaturesList != null) {
            RealmList<Feature> managedFeaturesRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$managedFeatures();
            // managedFeatures is cleared and refilled only when the source list is non-null.
            managedFeaturesRealmList.clear();
            for (int i = 0; i < managedFeaturesList.size(); i++) {
                Feature managedFeaturesItem = managedFeaturesList.get(i);
                Feature cachemanagedFeaturesresultList = (Feature) cache.get(managedFeaturesItem);
                if (cachemanagedFeaturesresultList != null) {
                    managedFeaturesRealmList.add(cachemanagedFeaturesresultList);
                } else {
                    // An uncached Feature goes through FeatureRealmProxy.copyOrUpdate with the
                    // caller's flag.
                    managedFeaturesRealmList.add(FeatureRealmProxy.copyOrUpdate(realm, managedFeaturesItem, update, cache));
                }
            }
        }

        RealmList<Font> fontsList = newObject.realmGet$fonts();
        if (fontsList != null) {
            RealmList<Font> fontsRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$fonts();
            // fonts is cleared and refilled only when the source list is non-null.
            fontsRealmList.clear();
            for (int i = 0; i < fontsList.size(); i++) {
                Font fontsItem = fontsList.get(i);
                Font cachefontsresultList = (Font) cache.get(fontsItem);
                if (cachefontsresultList != null) {
                    fontsRealmList.add(cachefontsresultList);
                } else {
                    // An uncached Font is resolved with the caller's update flag.
                    fontsRealmList.add(FontRealmProxy.copyOrUpdate(realm, fontsItem, update, cache));
                }
            }
        }

        RealmList<BrushGroup> brushesList = newObject.realmGet$brushes();
        if (brushesList != null) {
            RealmList<BrushGroup> brushesRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$brushes();
            // brushes is cleared and refilled only when the source list is non-null.
            brushesRealmList.clear();
            for (int i = 0; i < brushesList.size(); i++) {
                BrushGroup brushesItem = brushesList.get(i);
                BrushGroup cachebrushesresultList = (BrushGroup) cache.get(brushesItem);
                if (cachebrushesresultList != null) {
                    brushesRealmList.add(cachebrushesresultList);
                } else {
                    // An uncached BrushGroup is copied or updated according to the caller's flag.
                    brushesRealmList.add(BrushGroupRealmProxy.copyOrUpdate(realm, brushesItem, update, cache));
                }
            }
        }

        RealmList<ShapePacket> packetsList = newObject.realmGet$packets();
        if (packetsList != null) {
            RealmList<ShapePacket> packetsRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$packets();
            // packets is cleared and refilled only when the source list is non-null.
            packetsRealmList.clear();
            for (int i = 0; i < packetsList.size(); i++) {
                ShapePacket packetsItem = packetsList.get(i);
                ShapePacket cachepacketsresultList = (ShapePacket) cache.get(packetsItem);
                if (cachepacketsresultList != null) {
                    packetsRealmList.add(cachepacketsresultList);
                } else {
                    // An uncached ShapePacket goes through its proxy with the caller's update
                    // flag.
                    packetsRealmList.add(ShapePacketRealmProxy.copyOrUpdate(realm, packetsItem, update, cache));
                }
            }
        }

        RealmList<Filter> filtersList = newObject.realmGet$filters();
        if (filtersList != null) {
            RealmList<Filter> filtersRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$filters();
            // filters is cleared and refilled only when the source list is non-null.
            filtersRealmList.clear();
            for (int i = 0; i < filtersList.size(); i++) {
                Filter filtersItem = filtersList.get(i);
                Filter cachefiltersresultList = (Filter) cache.get(filtersItem);
                if (cachefiltersresultList != null) {
                    filtersRealmList.add(cachefiltersresultList);
                } else {
                    // An uncached Filter is resolved with the caller's flag before it is appended.
                    filtersRealmList.add(FilterRealmProxy.copyOrUpdate(realm, filtersItem, update, cache));
                }
            }
        }

        RealmList<Sound> soundsList = newObject.realmGet$sounds();
        if (soundsList != null) {
            RealmList<Sound> soundsRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$sounds();
            // sounds is cleared and refilled only when the source list is non-null.
            soundsRealmList.clear();
            for (int i = 0; i < soundsList.size(); i++) {
                Sound soundsItem = soundsList.get(i);
                Sound cachesoundsresultList = (Sound) cache.get(soundsItem);
                if (cachesoundsresultList != null) {
                    soundsRealmList.add(cachesoundsresultList);
                } else {
                    // An uncached Sound goes through SoundRealmProxy.copyOrUpdate with the
                    // caller's flag.
                    soundsRealmList.add(SoundRealmProxy.copyOrUpdate(realm, soundsItem, update, cache));
                }
            }
        }

        RealmList<StrokePrivilege> strokesList = newObject.realmGet$strokes();
        if (strokesList != null) {
            RealmList<StrokePrivilege> strokesRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$strokes();
            // strokes is cleared and refilled only when the source list is non-null.
            strokesRealmList.clear();
            for (int i = 0; i < strokesList.size(); i++) {
                StrokePrivilege strokesItem = strokesList.get(i);
                StrokePrivilege cachestrokesresultList = (StrokePrivilege) cache.get(strokesItem);
                if (cachestrokesresultList != null) {
                    strokesRealmList.add(cachestrokesresultList);
                } else {
                    // An uncached StrokePrivilege is resolved with the caller's update flag.
                    strokesRealmList.add(StrokePrivilegeRealmProxy.copyOrUpdate(realm, strokesItem, update, cache));
                }
            }
        }

        RealmList<BubblePrivilege> bubblesList = newObject.realmGet$bubbles();
        if (bubblesList != null) {
            RealmList<BubblePrivilege> bubblesRealmList = ((PrivilegesRealmProxyInterface) realmObject).realmGet$bubbles();
            // bubbles is cleared and refilled only when the source list is non-null.
            bubblesRealmList.clear();
            for (int i = 0; i < bubblesList.size(); i++) {
                BubblePrivilege bubblesItem = bubblesList.get(i);
                BubblePrivilege cachebubblesresultList = (BubblePrivilege) cache.get(bubblesItem);
                if (cachebubblesresultList != null) {
                    bubblesRealmList.add(cachebubblesresultList);
                } else {
                    // An uncached BubblePrivilege goes through its proxy with the caller's flag.
                    bubblesRealmList.add(BubblePrivilegeRealmProxy.copyOrUpdate(realm, bubblesItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes object into realm's table without building proxy objects and returns its row index.
     * An object managed by a realm with the same path returns its own row index. Otherwise the id
     * is looked up: a missing row is created with that id, and a found row leads to the
     * Table.a(primaryKeyValue) call instead. Each non-null list then gets one entry per element,
     * with row indices taken from cache or from the child proxy's insert.
     */
    public static long insert(Realm realm, Privileges object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && RealmUtils.getRealmPath(proxy).equals(realm.getPath())) {
                return RealmUtils.getRowIndex(proxy);
            }
        }
        // The table, its native pointer and the column info are read from realm on each call;
        // insertList reads them once for a whole batch.
        Table table = realm.getTable(Privileges.class);
        long tableNativePtr = table.getNativePtr();
        PrivilegesColumnInfo columnInfo = (PrivilegesColumnInfo) realm.getSchema().getColumnInfo(Privileges.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        Integer primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            // Table.nativeFindFirstInt searches the id column through the table's native pointer;
            // a result of Table.NO_MATCH selects the creation branch below.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.a(primaryKeyValue);
        }
        // The row index is cached before the lists are walked, so an element chain that leads back
        // to this object gets this row instead of inserting it again.
        cache.put(object, rowIndex);

        RealmList<Membership> membershipsList = object.realmGet$memberships();
        if (membershipsList != null) {
            // table.i is given the row index, and its result is paired with the memberships column
            // index to build the OsList used for the appends below.
            OsList membershipsOsList = new OsList(table.i(rowIndex), columnInfo.membershipsColumnIndex);
            for (Membership membershipsItem : membershipsList) {
                Long cacheItemIndexmemberships = cache.get(membershipsItem);
                if (cacheItemIndexmemberships == null) {
                    cacheItemIndexmemberships = MembershipRealmProxy.insert(realm, membershipsItem, cache);
                }
                // membershipsOsList.b receives each element's row index in source order. Example:
                // elements A, cached at row 4, and B, not cached and inserted by
                // MembershipRealmProxy.insert, produce calls with 4 and then B's new index.
                membershipsOsList.b(cacheItemIndexmemberships);
            }
        }

        RealmList<Feature> managedFeaturesList = object.realmGet$managedFeatures();
        if (managedFeaturesList != null) {
            // The managedFeatures column gets its own OsList on the same row, built only when the
            // source list is non-null.
            OsList managedFeaturesOsList = new OsList(table.i(rowIndex), columnInfo.managedFeaturesColumnIndex);
            for (Feature managedFeaturesItem : managedFeaturesList) {
                Long cacheItemIndexmanagedFeatures = cache.get(managedFeaturesItem);
                if (cacheItemIndexmanagedFeatures == null) {
                    // An uncached Feature is inserted first, so its row index can be linked.
                    cacheItemIndexmanagedFeatures = FeatureRealmProxy.insert(realm, managedFeaturesItem, cache);
                }
                managedFeaturesOsList.b(cacheItemIndexmanagedFeatures);
            }
        }

        RealmList<Font> fontsList = object.realmGet$fonts();
        if (fontsList != null) {
            // An OsList for the fonts column is built only when the source list is non-null.
            OsList fontsOsList = new OsList(table.i(rowIndex), columnInfo.fontsColumnIndex);
            for (Font fontsItem : fontsList) {
                Long cacheItemIndexfonts = cache.get(fontsItem);
                if (cacheItemIndexfonts == null) {
                    // FontRealmProxy.insert supplies the row index for an uncached Font.
                    cacheItemIndexfonts = FontRealmProxy.insert(realm, fontsItem, cache);
                }
                fontsOsList.b(cacheItemIndexfonts);
            }
        }

        RealmList<BrushGroup> brushesList = object.realmGet$brushes();
        if (brushesList != null) {
            // An OsList for the brushes column is built only when the source list is non-null.
            OsList brushesOsList = new OsList(table.i(rowIndex), columnInfo.brushesColumnIndex);
            for (BrushGroup brushesItem : brushesList) {
                Long cacheItemIndexbrushes = cache.get(brushesItem);
                if (cacheItemIndexbrushes == null) {
                    // An uncached BrushGroup is inserted, and that insert also records the
                    // BrushGroup in cache for later references.
                    cacheItemIndexbrushes = BrushGroupRealmProxy.insert(realm, brushesItem, cache);
                }
                brushesOsList.b(cacheItemIndexbrushes);
            }
        }

        RealmList<ShapePacket> packetsList = object.realmGet$packets();
        if (packetsList != null) {
            // An OsList for the packets column is built only when the source list is non-null.
            OsList packetsOsList = new OsList(table.i(rowIndex), columnInfo.packetsColumnIndex);
            for (ShapePacket packetsItem : packetsList) {
                Long cacheItemIndexpackets = cache.get(packetsItem);
                if (cacheItemIndexpackets == null) {
                    // ShapePacketRealmProxy.insert provides the row index when the cache has none.
                    cacheItemIndexpackets = ShapePacketRealmProxy.insert(realm, packetsItem, cache);
                }
                packetsOsList.b(cacheItemIndexpackets);
            }
        }

        RealmList<Filter> filtersList = object.realmGet$filters();
        if (filtersList != null) {
            // An OsList for the filters column is built only when the source list is non-null.
            OsList filtersOsList = new OsList(table.i(rowIndex), columnInfo.filtersColumnIndex);
            for (Filter filtersItem : filtersList) {
                Long cacheItemIndexfilters = cache.get(filtersItem);
                if (cacheItemIndexfilters == null) {
                    // An uncached Filter is inserted through its proxy to obtain a row index.
                    cacheItemIndexfilters = FilterRealmProxy.insert(realm, filtersItem, cache);
                }
                filtersOsList.b(cacheItemIndexfilters);
            }
        }

        RealmList<Sound> soundsList = object.realmGet$sounds();
        if (soundsList != null) {
            // An OsList for the sounds column is built only when the source list is non-null.
            OsList soundsOsList = new OsList(table.i(rowIndex), columnInfo.soundsColumnIndex);
            for (Sound soundsItem : soundsList) {
                Long cacheItemIndexsounds = cache.get(soundsItem);
                if (cacheItemIndexsounds == null) {
                    // SoundRealmProxy.insert handles any Sound not yet written during this
                    // operation.
                    cacheItemIndexsounds = SoundRealmProxy.insert(realm, soundsItem, cache);
                }
                soundsOsList.b(cacheItemIndexsounds);
            }
        }

        RealmList<StrokePrivilege> strokesList = object.realmGet$strokes();
        if (strokesList != null) {
            // An OsList for the strokes column is built only when the source list is non-null.
            OsList strokesOsList = new OsList(table.i(rowIndex), columnInfo.strokesColumnIndex);
            for (StrokePrivilege strokesItem : strokesList) {
                Long cacheItemIndexstrokes = cache.get(strokesItem);
                if (cacheItemIndexstrokes == null) {
                    // An uncached StrokePrivilege is inserted before it is linked.
                    cacheItemIndexstrokes = StrokePrivilegeRealmProxy.insert(realm, strokesItem, cache);
                }
                strokesOsList.b(cacheItemIndexstrokes);
            }
        }

        RealmList<BubblePrivilege> bubblesList = object.realmGet$bubbles();
        if (bubblesList != null) {
            // An OsList for the bubbles column is built only when the source list is non-null.
            OsList bubblesOsList = new OsList(table.i(rowIndex), columnInfo.bubblesColumnIndex);
            for (BubblePrivilege bubblesItem : bubblesList) {
                Long cacheItemIndexbubbles = cache.get(bubblesItem);
                if (cacheItemIndexbubbles == null) {
                    // BubblePrivilegeRealmProxy.insert supplies the row index for an uncached
                    // element.
                    cacheItemIndexbubbles = BubblePrivilegeRealmProxy.insert(realm, bubblesItem, cache);
                }
                bubblesOsList.b(cacheItemIndexbubbles);
            }
        }

        // The returned index is the same value stored in cache for object.
        return rowIndex;
    }

    /**
     * Bulk form of insert for an iterator of Privileges. The table, native pointer and column info
     * are fetched once for the batch. Cached objects are skipped, and objects managed by a realm
     * with the same path only record their row index. The rest follow the same find-or-create and
     * list-filling steps as insert. Nothing is returned, so callers read row indices from cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objectList, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Privileges.class);
        long tableNativePtr = table.getNativePtr();
        PrivilegesColumnInfo columnInfo = (PrivilegesColumnInfo) realm.getSchema().getColumnInfo(Privileges.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        Privileges object = null;
        while (objectList.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any other model type.
            object = (Privileges) objectList.next();
            // A Privileges that appears twice in the batch, or was reached earlier through another
            // object's links, is written only once because of this skip.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && RealmUtils.getRealmPath(proxy).equals(realm.getPath())) {
                    // Records the row of an object that is already managed without copying
                    // anything; the index comes straight from the proxy's row.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            Integer primaryKeyValue = object.realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            } else {
                // When a row with this id already exists, this call is made in place of creating a
                // row, as in insert.
                Table.a(primaryKeyValue);
            }
            // Caching before the list loops lets elements that link back to this object resolve to
            // this row.
            cache.put(object, rowIndex);

            RealmList<Membership> membershipsList = object.realmGet$memberships();
            if (membershipsList != null) {
                // The list columns are then filled exactly as in insert, using the row chosen for
                // this object.
                OsList membershipsOsList = new OsList(table.i(rowIndex), columnInfo.membershipsColumnIndex);
                for (Membership membershipsItem : membershipsList) {
                    Long cacheItemIndexmemberships = cache.get(membershipsItem);
                    if (cacheItemIndexmemberships == null) {
                        cacheItemIndexmemberships = MembershipRealmProxy.insert(realm, membershipsItem, cache);
                    }
                    membershipsOsList.b(cacheItemIndexmemberships);
                }
            }

            RealmList<Feature> managedFeaturesList = object.realmGet$managedFeatures();
            if (managedFeaturesList != null) {
                // The managedFeatures column is filled from cached or newly inserted Feature rows.
                OsList managedFeaturesOsList = new OsList(table.i(rowIndex), columnInfo.managedFeaturesColumnIndex);
                for (Feature managedFeaturesItem : managedFeaturesList) {
                    Long cacheItemIndexmanagedFeatures = cache.get(managedFeaturesItem);
                    if (cacheItemIndexmanagedFeatures == null) {
                        cacheItemIndexmanagedFeatures = FeatureRealmProxy.insert(realm, managedFeaturesItem, cache);
                    }
                    managedFeaturesOsList.b(cacheItemIndexmanagedFeatures);
                }
            }

            RealmList<Font> fontsList = object.realmGet$fonts();
            if (fontsList != null) {
                // The fonts column is filled in source order.
                OsList fontsOsList = new OsList(table.i(rowIndex), columnInfo.fontsColumnIndex);
                for (Font fontsItem : fontsList) {
                    Long cacheItemIndexfonts = cache.get(fontsItem);
                    if (cacheItemIndexfonts == null) {
                        cacheItemIndexfonts = FontRealmProxy.insert(realm, fontsItem, cache);
                    }
                    fontsOsList.b(cacheItemIndexfonts);
                }
            }

            RealmList<BrushGroup> brushesList = object.realmGet$brushes();
            if (brushesList != null) {
                // The brushes column is filled from cached or newly inserted BrushGroup rows.
                OsList brushesOsList = new OsList(table.i(rowIndex), columnInfo.brushesColumnIndex);
                for (BrushGroup brushesItem : brushesList) {
                    Long cacheItemIndexbrushes = cache.get(brushesItem);
                    if (cacheItemIndexbrushes == null) {
                        cacheItemIndexbrushes = BrushGroupRealmProxy.insert(realm, brushesItem, cache);
                    }
                    brushesOsList.b(cacheItemIndexbrushes);
                }
            }

            RealmList<ShapePacket> packetsList = object.realmGet$packets();
            if (packetsList != null) {
                // The packets column is filled in source order.
                OsList packetsOsList = new OsList(table.i(rowIndex), columnInfo.packetsColumnIndex);
                for (ShapePacket packetsItem : packetsList) {
                    Long cacheItemIndexpackets = cache.get(packetsItem);
                    if (cacheItemIndexpackets == null) {
                        cacheItemIndexpackets = ShapePacketRealmProxy.insert(realm, packetsItem, cache);
                    }
                    packetsOsList.b(cacheItemIndexpackets);
                }
            }

            RealmList<Filter> filtersList = object.realmGet$filters();
            if (filtersList != null) {
                // The filters column is filled from cached or newly inserted Filter rows.
                OsList filtersOsList = new OsList(table.i(rowIndex), columnInfo.filtersColumnIndex);
                for (Filter filtersItem : filtersList) {
                    Long cacheItemIndexfilters = cache.get(filtersItem);
                    if (cacheItemIndexfilters == null) {
                        cacheItemIndexfilters = FilterRealmProxy.insert(realm, filtersItem, cache);
                    }
                    filtersOsList.b(cacheItemIndexfilters);
                }
            }

            RealmList<Sound> soundsList = object.realmGet$sounds();
            if (soundsList != null) {
                // The sounds column is filled in source order.
                OsList soundsOsList = new OsList(table.i(rowIndex), columnInfo.soundsColumnIndex);
                for (Sound soundsItem : soundsList) {
                    Long cacheItemIndexsounds = cache.get(soundsItem);
                    if (cacheItemIndexsounds == null) {
                        cacheItemIndexsounds = SoundRealmProxy.insert(realm, soundsItem, cache);
                    }
                    soundsOsList.b(cacheItemIndexsounds);
                }
            }

            RealmList<StrokePrivilege> strokesList = object.realmGet$strokes();
            if (strokesList != null) {
                // The strokes column is filled from cached or newly inserted StrokePrivilege rows.
                OsList strokesOsList = new OsList(table.i(rowIndex), columnInfo.strokesColumnIndex);
                for (StrokePrivilege strokesItem : strokesList) {
                    Long cacheItemIndexstrokes = cache.get(strokesItem);
                    if (cacheItemIndexstrokes == null) {
                        cacheItemIndexstrokes = StrokePrivilegeRealmProxy.insert(realm, strokesItem, cache);
                    }
                    strokesOsList.b(cacheItemIndexstrokes);
                }
            }

            RealmList<BubblePrivilege> bubblesList = object.realmGet$bubbles();
            if (bubblesList != null) {
                // The bubbles column is filled last, after which the loop moves to the next
                // object.
                OsList bubblesOsList = new OsList(table.i(rowIndex), columnInfo.bubblesColumnIndex);
                for (BubblePrivilege bubblesItem : bubblesList) {
                    Long cacheItemIndexbubbles = cache.get(bubblesItem);
                    if (cacheItemIndexbubbles == null) {
                        cacheItemIndexbubbles = BubblePrivilegeRealmProxy.insert(realm, bubblesItem, cache);
                    }
                    bubblesOsList.b(cacheItemIndexbubbles);
                }
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same id is reused without further calls, and
     * each list is brought into line rather than appended to. Equal lengths overwrite slot by slot
     * through RealmUtils.setIndexInList; other cases call osList.g() and then append every
     * element. Children go through their proxy's insertOrUpdate, so they are updated as well.
     */
    public static long insertOrUpdate(Realm realm, Privileges object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && RealmUtils.getRealmPath(proxy).equals(realm.getPath())) {
                return RealmUtils.getRowIndex(proxy);
            }
        }
        Table table = realm.getTable(Privileges.class);
        long tableNativePtr = table.getNativePtr();
        PrivilegesColumnInfo columnInfo = (PrivilegesColumnInfo) realm.getSchema().getColumnInfo(Privileges.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created only when no match was found; a found row is used as it is.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);

        // The OsList is built for every list column, even when the source list is null, because
        // the else branch still calls g() on it.
        OsList membershipsOsList = new OsList(table.i(rowIndex), columnInfo.membershipsColumnIndex);
        RealmList<Membership> membershipsList = object.realmGet$memberships();
        // Example: a source of 2 elements against a membershipsOsList.i() of 2 takes the in-place
        // branch; a null source or a length mismatch takes the else branch.
        if (membershipsList != null && membershipsList.size() == membershipsOsList.i()) {
            int objectCount = membershipsList.size();
            for (int i = 0; i < objectCount; ) {
                Membership membershipsItem = membershipsList.get(i);
                Long cacheItemIndexmemberships = cache.get(membershipsItem);
                if (cacheItemIndexmemberships == null) {
                    cacheItemIndexmemberships = MembershipRealmProxy.insertOrUpdate(realm, membershipsItem, cache);
                }
                // As in the setters, the loop index is replaced by the value that
                // RealmUtils.setIndexInList returns.
                i = RealmUtils.setIndexInList(cacheItemIndexmemberships, membershipsOsList, i, i, 1);
            }
        } else {
            // osList.g() runs before the null test, so a null source list still reaches that call
            // and then appends nothing.
            membershipsOsList.g();
            if (membershipsList != null) {
                for (Membership membershipsItem : membershipsList) {
                    Long cacheItemIndexmemberships = cache.get(membershipsItem);
                    if (cacheItemIndexmemberships == null) {
                        cacheItemIndexmemberships = MembershipRealmProxy.insertOrUpdate(realm, membershipsItem, cache);
                    }
                    membershipsOsList.b(cacheItemIndexmemberships);
                }
            }
        }

        OsList managedFeaturesOsList = new OsList(table.i(rowIndex), columnInfo.managedFeaturesColumnIndex);
        RealmList<Feature> managedFeaturesList = object.realmGet$managedFeatures();
        // managedFeatures uses the same length comparison against its own OsList.
        if (managedFeaturesList != null && managedFeaturesList.size() == managedFeaturesOsList.i()) {
            int objectCount = managedFeaturesList.size();
            for (int i = 0; i < objectCount; ) {
                Feature managedFeaturesItem = managedFeaturesList.get(i);
                Long cacheItemIndexmanagedFeatures = cache.get(managedFeaturesItem);
                if (cacheItemIndexmanagedFeatures == null) {
                    // An uncached Feature is inserted or updated through FeatureRealmProxy before
                    // its slot is set.
                    cacheItemIndexmanagedFeatures = FeatureRealmProxy.insertOrUpdate(realm, managedFeaturesItem, cache);
                }
                i = RealmUtils.setIndexInList(cacheItemIndexmanagedFeatures, managedFeaturesOsList, i, i, 1);
            }
        } else {
            managedFeaturesOsList.g();
            if (managedFeaturesList != null) {
                for (Feature managedFeaturesItem : managedFeaturesList) {
                    Long cacheItemIndexmanagedFeatures = cache.get(managedFeaturesItem);
                    if (cacheItemIndexmanagedFeatures == null) {
                        cacheItemIndexmanagedFeatures = FeatureRealmProxy.insertOrUpdate(realm, managedFeaturesItem, cache);
                    }
                    managedFeaturesOsList.b(cacheItemIndexmanagedFeatures);
                }
            }
        }

        OsList fontsOsList = new OsList(table.i(rowIndex), columnInfo.fontsColumnIndex);
        RealmList<Font> fontsList = object.realmGet$fonts();
        // fonts uses the same length comparison.
        if (fontsList != null && fontsList.size() == fontsOsList.i()) {
            int objectCount = fontsList.size();
            for (int i = 0; i < objectCount; ) {
                Font fontsItem = fontsList.get(i);
                Long cacheItemIndexfonts = cache.get(fontsItem);
                if (cacheItemIndexfonts == null) {
                    // FontRealmProxy.insertOrUpdate supplies the row index for an uncached Font.
                    cacheItemIndexfonts = FontRealmProxy.insertOrUpdate(realm, fontsItem, cache);
                }
                i = RealmUtils.setIndexInList(cacheItemIndexfonts, fontsOsList, i, i, 1);
            }
        } else {
            fontsOsList.g();
            if (fontsList != null) {
                for (Font fontsItem : fontsList) {
                    Long cacheItemIndexfonts = cache.get(fontsItem);
                    if (cacheItemIndexfonts == null) {
                        cacheItemIndexfonts = FontRealmProxy.insertOrUpdate(realm, fontsItem, cache);
                    }
                    fontsOsList.b(cacheItemIndexfonts);
                }
            }
        }

        OsList brushesOsList = new OsList(table.i(rowIndex), columnInfo.brushesColumnIndex);
        RealmList<BrushGroup> brushesList = object.realmGet$brushes();
        // brushes uses the same length comparison.
        if (brushesList != null && brushesList.size() == brushesOsList.i()) {
            int objectCount = brushesList.size();
            for (int i = 0; i < objectCount; ) {
                BrushGroup brushesItem = brushesList.get(i);
                Long cacheItemIndexbrushes = cache.get(brushesItem);
                if (cacheItemIndexbrushes == null) {
                    // An uncached BrushGroup is inserted or updated before it is placed in the
                    // list.
                    cacheItemIndexbrushes = BrushGroupRealmProxy.insertOrUpdate(realm, brushesItem, cache);
                }
                i = RealmUtils.setIndexInList(cacheItemIndexbrushes, brushesOsList, i, i, 1);
            }
        } else {
            brushesOsList.g();
            if (brushesList != null) {
                for (BrushGroup brushesItem : brushesList) {
                    Long cacheItemIndexbrushes = cache.get(brushesItem);
                    if (cacheItemIndexbrushes == null) {
                        cacheItemIndexbrushes = BrushGroupRealmProxy.insertOrUpdate(realm, brushesItem, cache);
                    }
                    brushesOsList.b(cacheItemIndexbrushes);
                }
            }
        }

        OsList packetsOsList = new OsList(table.i(rowIndex), columnInfo.packetsColumnIndex);
        RealmList<ShapePacket> packetsList = object.realmGet$packets();
        // packets uses the same length comparison.
        if (packetsList != null && packetsList.size() == packetsOsList.i()) {
            int objectCount = packetsList.size();
            for (int i = 0; i < objectCount; ) {
                ShapePacket packetsItem = packetsList.get(i);
                Long cacheItemIndexpackets = cache.get(packetsItem);
                if (cacheItemIndexpackets == null) {
                    // ShapePacketRealmProxy.insertOrUpdate handles any ShapePacket not yet in the
                    // cache.
                    cacheItemIndexpackets = ShapePacketRealmProxy.insertOrUpdate(realm, packetsItem, cache);
                }
                i = RealmUtils.setIndexInList(cacheItemIndexpackets, packetsOsList, i, i, 1);
            }
        } else {
            packetsOsList.g();
            if (packetsList != null) {
                for (ShapePacket packetsItem : packetsList) {
                    Long cacheItemIndexpackets = cache.get(packetsItem);
                    if (cacheItemIndexpackets == null) {
                        cacheItemIndexpackets = ShapePacketRealmProxy.insertOrUpdate(realm, packetsItem, cache);
                    }
                    packetsOsList.b(cacheItemIndexpackets);
                }
            }
        }

        OsList filtersOsList = new OsList(table.i(rowIndex), columnInfo.filtersColumnIndex);
        RealmList<Filter> filtersList = object.realmGet$filters();
        // filters uses the same length comparison.
        if (filtersList != null && filtersList.size() == filtersOsList.i()) {
            int objectCount = filtersList.size();
            for (int i = 0; i < objectCount; ) {
                Filter filtersItem = filtersList.get(i);
                Long cacheItemIndexfilters = cache.get(filtersItem);
                if (cacheItemIndexfilters == null) {
                    // An uncached Filter is inserted or updated to obtain its row index.
                    cacheItemIndexfilters = FilterRealmProxy.insertOrUpdate(realm, filtersItem, cache);
                }
                i = RealmUtils.setIndexInList(cacheItemIndexfilters, filtersOsList, i, i, 1);
            }
        } else {
            filtersOsList.g();
            if (filtersList != null) {
                for (Filter filtersItem : filtersList) {
                    Long cacheItemIndexfilters = cache.get(filtersItem);
                    if (cacheItemIndexfilters == null) {
                        cacheItemIndexfilters = FilterRealmProxy.insertOrUpdate(realm, filtersItem, cache);
                    }
                    filtersOsList.b(cacheItemIndexfilters);
                }
            }
        }

        OsList soundsOsList = new OsList(table.i(rowIndex), columnInfo.soundsColumnIndex);
        RealmList<Sound> soundsList = object.realmGet$sounds();
        // sounds uses the same length comparison.
        if (soundsList != null && soundsList.size() == soundsOsList.i()) {
            int objectCount = soundsList.size();
            for (int i = 0; i < objectCount; ) {
                Sound soundsItem = soundsList.get(i);
                Long cacheItemIndexsounds = cache.get(soundsItem);
                if (cacheItemIndexsounds == null) {
                    // SoundRealmProxy.insertOrUpdate supplies the index for an uncached Sound.
                    cacheItemIndexsounds = SoundRealmProxy.insertOrUpdate(realm, soundsItem, cache);
                }
                i = RealmUtils.setIndexInList(cacheItemIndexsounds, soundsOsList, i, i, 1);
            }
        } else {
            soundsOsList.g();
            if (soundsList != null) {
                for (Sound soundsItem : soundsList) {
                    Long cacheItemIndexsounds = cache.get(soundsItem);
                    if (cacheItemIndexsounds == null) {
                        cacheItemIndexsounds = SoundRealmProxy.insertOrUpdate(realm, soundsItem, cache);
                    }
                    soundsOsList.b(cacheItemIndexsounds);
                }
            }
        }

        OsList strokesOsList = new OsList(table.i(rowIndex), columnInfo.strokesColumnIndex);
        RealmList<StrokePrivilege> strokesList = object.realmGet$strokes();
        // strokes uses the same length comparison.
        if (strokesList != null && strokesList.size() == strokesOsList.i()) {
            int objectCount = strokesList.size();
            for (int i = 0; i < objectCount; ) {
                StrokePrivilege strokesItem = strokesList.get(i);
                Long cacheItemIndexstrokes = cache.get(strokesItem);
                if (cacheItemIndexstrokes == null) {
                    // An uncached StrokePrivilege is inserted or updated before it is linked.
                    cacheItemIndexstrokes = StrokePrivilegeRealmProxy.insertOrUpdate(realm, strokesItem, cache);
                }
                i = RealmUtils.setIndexInList(cacheItemIndexstrokes, strokesOsList, i, i, 1);
            }
        } else {
            strokesOsList.g();
            if (strokesList != null) {
                for (StrokePrivilege strokesItem : strokesList) {
                    Long cacheItemIndexstrokes = cache.get(strokesItem);
                    if (cacheItemIndexstrokes == null) {
                        cacheItemIndexstrokes = StrokePrivilegeRealmProxy.insertOrUpdate(realm, strokesItem, cache);
                    }
                    strokesOsList.b(cacheItemIndexstrokes);
                }
            }
        }

        OsList bubblesOsList = new OsList(table.i(rowIndex), columnInfo.bubblesColumnIndex);
        RealmList<BubblePrivilege> bubblesList = object.realmGet$bubbles();
        // bubbles, the last list, uses the same length comparison.
        if (bubblesList != null && bubblesList.size() == bubblesOsList.i()) {
            int objectCount = bubblesList.size();
            for (int i = 0; i < objectCount; ) {
                BubblePrivilege bubblesItem = bubblesList.get(i);
                Long cacheItemIndexbubbles = cache.get(bubblesItem);
                if (cacheItemIndexbubbles == null) {
                    // BubblePrivilegeRealmProxy.insertOrUpdate supplies the index for an uncached
                    // BubblePrivilege.
                    cacheItemIndexbubbles = BubblePrivilegeRealmProxy.insertOrUpdate(realm, bubblesItem, cache);
                }
                i = RealmUtils.setIndexInList(cacheItemIndexbubbles, bubblesOsList, i, i, 1);
            }
        } else {
            bubblesOsList.g();
            if (bubblesList != null) {
                for (BubblePrivilege bubblesItem : bubblesList) {
                    Long cacheItemIndexbubbles = cache.get(bubblesItem);
                    if (cacheItemIndexbubbles == null) {
                        cacheItemIndexbubbles = BubblePrivilegeRealmProxy.insertOrUpdate(realm, bubblesItem, cache);
                    }
                    bubblesOsList.b(cacheItemIndexbubbles);
                }
            }
        }

        // The index returned is the one cached for object, whether the row was found or created.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as insertList. Each remaining
     * Privileges reuses or creates its row by id and then has all nine lists brought into line in
     * the same way as insertOrUpdate.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objectList, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Privileges.class);
        long tableNativePtr = table.getNativePtr();
        PrivilegesColumnInfo columnInfo = (PrivilegesColumnInfo) realm.getSchema().getColumnInfo(Privileges.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        Privileges object = null;
        while (objectList.hasNext()) {
            // The cast throws ClassCastException for any model type other than Privileges.
            object = (Privileges) objectList.next();
            // Skipping cached objects keeps an object reached twice in the batch from being
            // processed again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && RealmUtils.getRealmPath(proxy).equals(realm.getPath())) {
                    // An object already managed by this realm only has its row index recorded.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // As in insertOrUpdate, a found row is reused without any further call.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
            }
            // The index is cached before the lists, so back-references inside this object's graph
            // resolve to this row.
            cache.put(object, rowIndex);

            OsList membershipsOsList = new OsList(table.i(rowIndex), columnInfo.membershipsColumnIndex);
            RealmList<Membership> membershipsList = object.realmGet$memberships();
            // Example: an existing row whose membershipsOsList.i() is 3, with a source of 3
            // elements, rewrites all three slots in place.
            if (membershipsList != null && membershipsList.size() == membershipsOsList.i()) {
                int objectCount = membershipsList.size();
                for (int i = 0; i < objectCount; ) {
                    Membership membershipsItem = membershipsList.get(i);
                    Long cacheItemIndexmemberships = cache.get(membershipsItem);
                    if (cacheItemIndexmemberships == null) {
                        cacheItemIndexmemberships = MembershipRealmProxy.insertOrUpdate(realm, membershipsItem, cache);
                    }
                    i = RealmUtils.setIndexInList(cacheItemIndexmemberships, membershipsOsList, i, i, 1);
                }
            } else {
                // A mismatch or a null source reaches osList.g() before any element is appended.
                membershipsOsList.g();
                if (membershipsList != null) {
                    for (Membership membershipsItem : membershipsList) {
                        Long cacheItemIndexmemberships = cache.get(membershipsItem);
                        if (cacheItemIndexmemberships == null) {
                            cacheItemIndexmemberships = MembershipRealmProxy.insertOrUpdate(realm, membershipsItem, cache);
                        }
                        membershipsOsList.b(cacheItemIndexmemberships);
                    }
                }
            }

            OsList managedFeaturesOsList = new OsList(table.i(rowIndex), columnInfo.managedFeaturesColumnIndex);
            RealmList<Feature> managedFeaturesList = object.realmGet$managedFeatures();
            // managedFeatures is brought into line the same way for each object in the batch.
            if (managedFeaturesList != null && managedFeaturesList.size() == managedFeaturesOsList.i()) {
                int objectCount = managedFeaturesList.size();
                for (int i = 0; i < objectCount; ) {
                    Feature managedFeaturesItem = managedFeaturesList.get(i);
                    Long cacheItemIndexmanagedFeatures = cache.get(managedFeaturesItem);
                    if (cacheItemIndexmanagedFeatures == null) {
                        cacheItemIndexmanagedFeatures = FeatureRealmProxy.insertOrUpdate(realm, managedFeaturesItem, cache);
                    }
                    i = RealmUtils.setIndexInList(cacheItemIndexmanagedFeatures, managedFeaturesOsList, i, i, 1);
                }
            } else {
                managedFeaturesOsList.g();
                if (managedFeaturesList != null) {
                    for (Feature managedFeaturesItem : managedFeaturesList) {
                        Long cacheItemIndexmanagedFeatures = cache.get(managedFeaturesItem);
                        if (cacheItemIndexmanagedFeatures == null) {
                            cacheItemIndexmanagedFeatures = FeatureRealmProxy.insertOrUpdate(realm, managedFeaturesItem, cache);
                        }
                        managedFeaturesOsList.b(cacheItemIndexmanagedFeatures);
                    }
                }
            }

            OsList fontsOsList = new OsList(table.i(rowIndex), columnInfo.fontsColumnIndex);
            RealmList<Font> fontsList = object.realmGet$fonts();
            // fonts is brought into line the same way.
            if (fontsList != null && fontsList.size() == fontsOsList.i()) {
                int objectCount = fontsList.size();
                for (int i = 0; i < objectCount; ) {
                    Font fontsItem = fontsList.get(i);
                    Long cacheItemIndexfonts = cache.get(fontsItem);
                    if (cacheItemIndexfonts == null) {
                        cacheItemIndexfonts = FontRealmProxy.insertOrUpdate(realm, fontsItem, cache);
                    }
                    i = RealmUtils.setIndexInList(cacheItemIndexfonts, fontsOsList, i, i, 1);
                }
            } else {
                fontsOsList.g();
                if (fontsList != null) {
                    for (Font fontsItem : fontsList) {
                        Long cacheItemIndexfonts = cache.get(fontsItem);
                        if (cacheItemIndexfonts == null) {
                            cacheItemIndexfonts = FontRealmProxy.insertOrUpdate(realm, fontsItem, cache);
                        }
                        fontsOsList.b(cacheItemIndexfonts);
                    }
                }
            }

            OsList brushesOsList = new OsList(table.i(rowIndex), columnInfo.brushesColumnIndex);
            RealmList<BrushGroup> brushesList = object.realmGet$brushes();
            // brushes is brought into line the same way.
            if (brushesList != null && brushesList.size() == brushesOsList.i()) {
                int objectCount = brushesList.size();
                for (int i = 0; i < objectCount; ) {
                    BrushGroup brushesItem = brushesList.get(i);
                    Long cacheItemIndexbrushes = cache.get(brushesItem);
                    if (cacheItemIndexbrushes == null) {
                        cacheItemIndexbrushes = BrushGroupRealmProxy.insertOrUpdate(realm, brushesItem, cache);
                    }
                    i = RealmUtils.setIndexInList(cacheItemIndexbrushes, brushesOsList, i, i, 1);
                }
            } else {
                brushesOsList.g();
                if (brushesList != null) {
                    for (BrushGroup brushesItem : brushesList) {
                        Long cacheItemIndexbrushes = cache.get(brushesItem);
                        if (cacheItemIndexbrushes == null) {
                            cacheItemIndexbrushes = BrushGroupRealmProxy.insertOrUpdate(realm, brushesItem, cache);
                        }
                        brushesOsList.b(cacheItemIndexbrushes);
                    }
                }
            }

            OsList packetsOsList = new OsList(table.i(rowIndex), columnInfo.packetsColumnIndex);
            RealmList<ShapePacket> packetsList = object.realmGet$packets();
            // packets is brought into line the same way.
            if (packetsList != null && packetsList.size() == packetsOsList.i()) {
                int objectCount = packetsList.size();
                for (int i = 0; i < objectCount; ) {
                    ShapePacket packetsItem = packetsList.get(i);
                    Long cacheItemIndexpackets = cache.get(packetsItem);
                    if (cacheItemIndexpackets == null) {
                        cacheItemIndexpackets = ShapePacketRealmProxy.insertOrUpdate(realm, packetsItem, cache);
                    }
                    i = RealmUtils.setIndexInList(cacheItemIndexpackets, packetsOsList, i, i, 1);
                }
            } else {
                packetsOsList.g();
                if (packetsList != null) {
                    for (ShapePacket packetsItem : packetsList) {
                        Long cacheItemIndexpackets = cache.get(packetsItem);
                        if (cacheItemIndexpackets == null) {
                            cacheItemIndexpackets = ShapePacketRealmProxy.insertOrUpdate(realm, packetsItem, cache);
                        }
                        packetsOsList.b(cacheItemIndexpackets);
                    }
                }
            }

            OsList filtersOsList = new OsList(table.i(rowIndex), columnInfo.filtersColumnIndex);
            RealmList<Filter> filtersList = object.realmGet$filters();
            // filters is brought into line the same way.
            if (filtersList != null && filtersList.size() == filtersOsList.i()) {
                int objectCount = filtersList.size();
                for (int i = 0; i < objectCount; ) {
                    Filter filtersItem = filtersList.get(i);
                    Long cacheItemIndexfilters = cache.get(filtersItem);
                    if (cacheItemIndexfilters == null) {
                        cacheItemIndexfilters = FilterRealmProxy.insertOrUpdate(realm, filtersItem, cache);
                    }
                    i = RealmUtils.setIndexInList(cacheItemIndexfilters, filtersOsList, i, i, 1);
                }
            } else {
                filtersOsList.g();
                if (filtersList != null) {
                    for (Filter filtersItem : filtersList) {
                        Long cacheItemIndexfilters = cache.get(filtersItem);
                        if (cacheItemIndexfilters == null) {
                            cacheItemIndexfilters = FilterRealmProxy.insertOrUpdate(realm, filtersItem, cache);
                        }
                        filtersOsList.b(cacheItemIndexfilters);
                    }
                }
            }

            OsList soundsOsList = new OsList(table.i(rowIndex), columnInfo.soundsColumnIndex);
            RealmList<Sound> soundsList = object.realmGet$sounds();
            // sounds is brought into line the same way.
            if (soundsList != null && soundsList.size() == soundsOsList.i()) {
                int objectCount = soundsList.size();
                for (int i = 0; i < objectCount; ) {
                    Sound soundsItem = soundsList.get(i);
                    Long cacheItemIndexsounds = cache.get(soundsItem);
                    if (cacheItemIndexsounds == null) {
                        cacheItemIndexsounds = SoundRealmProxy.insertOrUpdate(realm, soundsItem, cache);
                    }
                    i = RealmUtils.setIndexInList(cacheItemIndexsounds, soundsOsList, i, i, 1);
                }
            } else {
                soundsOsList.g();
                if (soundsList != null) {
                    for (Sound soundsItem : soundsList) {
                        Long cacheItemIndexsounds = cache.get(soundsItem);
                        if (cacheItemIndexsounds == null) {
                            cacheItemIndexsounds = SoundRealmProxy.insertOrUpdate(realm, soundsItem, cache);
                        }
                        soundsOsList.b(cacheItemIndexsounds);
                    }
                }
            }

            OsList strokesOsList = new OsList(table.i(rowIndex), columnInfo.strokesColumnIndex);
            RealmList<StrokePrivilege> strokesList = object.realmGet$strokes();
            // strokes is brought into line the same way.
            if (strokesList != null && strokesList.size() == strokesOsList.i()) {
                int objectCount = strokesList.size();
                for (int i = 0; i < objectCount; ) {
                    StrokePrivilege strokesItem = strokesList.get(i);
                    Long cacheItemIndexstrokes = cache.get(strokesItem);
                    if (cacheItemIndexstrokes == null) {
                        cacheItemIndexstrokes = StrokePrivilegeRealmProxy.insertOrUpdate(realm, strokesItem, cache);
                    }
                    i = RealmUtils.setIndexInList(cacheItemIndexstrokes, strokesOsList, i, i, 1);
                }
            } else {
                strokesOsList.g();
                if (strokesList != null) {
                    for (StrokePrivilege strokesItem : strokesList) {
                        Long cacheItemIndexstrokes = cache.get(strokesItem);
                        if (cacheItemIndexstrokes == null) {
                            cacheItemIndexstrokes = StrokePrivilegeRealmProxy.insertOrUpdate(realm, strokesItem, cache);
                        }
                        strokesOsList.b(cacheItemIndexstrokes);
                    }
                }
            }

            OsList bubblesOsList = new OsList(table.i(rowIndex), columnInfo.bubblesColumnIndex);
            RealmList<BubblePrivilege> bubblesList = object.realmGet$bubbles();
            // bubbles is brought into line the same way, which ends the handling of this object.
            if (bubblesList != null && bubblesList.size() == bubblesOsList.i()) {
                int objectCount = bubblesList.size();
                for (int i = 0; i < objectCount; ) {
                    BubblePrivilege bubblesItem = bubblesList.get(i);
                    Long cacheItemIndexbubbles = cache.get(bubblesItem);
                    if (cacheItemIndexbubbles == null) {
                        cacheItemIndexbubbles = BubblePrivilegeRealmProxy.insertOrUpdate(realm, bubblesItem, cache);
                    }
                    i = RealmUtils.setIndexInList(cacheItemIndexbubbles, bubblesOsList, i, i, 1);
                }
            } else {
                bubblesOsList.g();
                if (bubblesList != null) {
                    for (BubblePrivilege bubblesItem : bubblesList) {
                        Long cacheItemIndexbubbles = cache.get(bubblesItem);
                        if (cacheItemIndexbubbles == null) {
                            cacheItemIndexbubbles = BubblePrivilegeRealmProxy.insertOrUpdate(realm, bubblesItem, cache);
                        }
                        bubblesOsList.b(cacheItemIndexbubbles);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject and its lists down to maxDepth. Depth grows by one
     * per list level. At currentDepth == maxDepth all nine lists are set to null instead of
     * copied, and a null source or a depth above maxDepth gives null. The cache keeps one
     * unmanaged object per source, with the shallowest depth at which it was reached. Example:
     * with maxDepth 1, depth 0 copies the lists and gives depth 1 to every child call.
     */
    public static Privileges createDetachedCopy(Privileges realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Privileges unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Privileges();
            // The new object is cached before its lists are copied, so a list that leads back to
            // realmObject finds this entry instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A source already copied at the same or a shallower depth is returned as it is,
                // which also ends cycles.
                return (Privileges)cachedObject.object;
            }
            // The cached object is refilled below with the deeper lists allowed from this
            // shallower depth, and minDepth is lowered so that later visits compare against it.
            // Example: first reached at depth 2 with maxDepth 2, so its lists were null, and later
            // reached at depth 1: the same object now gets its lists copied.
            unmanagedObject = (Privileges)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        PrivilegesRealmProxyInterface unmanagedCopy = (PrivilegesRealmProxyInterface) unmanagedObject;
        PrivilegesRealmProxyInterface realmSource = (PrivilegesRealmProxyInterface) realmObject;
        // The id is copied at every depth, including maxDepth.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of memberships
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than to an empty list, so callers
            // can tell a cut-off list from an empty one.
            unmanagedCopy.realmSet$memberships(null);
        } else {
            RealmList<Membership> managedmembershipsList = realmSource.realmGet$memberships();
            // The new list is attached before it is filled, so the copy already points at it while
            // its children are being built.
            RealmList<Membership> unmanagedmembershipsList = new RealmList<Membership>();
            unmanagedCopy.realmSet$memberships(unmanagedmembershipsList);
            int nextDepth = currentDepth + 1;
            int size = managedmembershipsList.size();
            for (int i = 0; i < size; i++) {
                // Each element is copied with nextDepth and the shared cache, so an element that
                // appears in two lists at the same depth yields one unmanaged object.
                Membership item = MembershipRealmProxy.createDetachedCopy(managedmembershipsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmembershipsList.add(item);
            }
        }

        // Deep copy of managedFeatures
        if (currentDepth == maxDepth) {
            // managedFeatures is nulled at the depth limit and copied element by element
            // otherwise.
            unmanagedCopy.realmSet$managedFeatures(null);
        } else {
            RealmList<Feature> managedmanagedFeaturesList = realmSource.realmGet$managedFeatures();
            RealmList<Feature> unmanagedmanagedFeaturesList = new RealmList<Feature>();
            unmanagedCopy.realmSet$managedFeatures(unmanagedmanagedFeaturesList);
            int nextDepth = currentDepth + 1;
            int size = managedmanagedFeaturesList.size();
            for (int i = 0; i < size; i++) {
                // FeatureRealmProxy.createDetachedCopy receives the next depth and the same cache.
                Feature item = FeatureRealmProxy.createDetachedCopy(managedmanagedFeaturesList.get(i), nextDepth, maxDepth, cache);
                unmanagedmanagedFeaturesList.add(item);
            }
        }

        // Deep copy of fonts
        if (currentDepth == maxDepth) {
            // fonts is nulled at the depth limit and copied otherwise.
            unmanagedCopy.realmSet$fonts(null);
        } else {
            RealmList<Font> managedfontsList = realmSource.realmGet$fonts();
            RealmList<Font> unmanagedfontsList = new RealmList<Font>();
            unmanagedCopy.realmSet$fonts(unmanagedfontsList);
            int nextDepth = currentDepth + 1;
            int size = managedfontsList.size();
            for (int i = 0; i < size; i++) {
                // Each Font is detached at nextDepth and keeps its position in the list.
                Font item = FontRealmProxy.createDetachedCopy(managedfontsList.get(i), nextDepth, maxDepth, cache);
                unmanagedfontsList.add(item);
            }
        }

        // Deep copy of brushes
        if (currentDepth == maxDepth) {
            // brushes is nulled at the depth limit and copied otherwise.
            unmanagedCopy.realmSet$brushes(null);
        } else {
            RealmList<BrushGroup> managedbrushesList = realmSource.realmGet$brushes();
            RealmList<BrushGroup> unmanagedbrushesList = new RealmList<BrushGroup>();
            unmanagedCopy.realmSet$brushes(unmanagedbrushesList);
            int nextDepth = currentDepth + 1;
            int size = managedbrushesList.size();
            for (int i = 0; i < size; i++) {
                // Each BrushGroup is detached through its proxy with the shared cache.
                BrushGroup item = BrushGroupRealmProxy.createDetachedCopy(managedbrushesList.get(i), nextDepth, maxDepth, cache);
                unmanagedbrushesList.add(item);
            }
        }

        // Deep copy of packets
        if (currentDepth == maxDepth) {
            // packets is nulled at the depth limit and copied otherwise.
            unmanagedCopy.realmSet$packets(null);
        } else {
            RealmList<ShapePacket> managedpacketsList = realmSource.realmGet$packets();
            RealmList<ShapePacket> unmanagedpacketsList = new RealmList<ShapePacket>();
            unmanagedCopy.realmSet$packets(unmanagedpacketsList);
            int nextDepth = currentDepth + 1;
            int size = managedpacketsList.size();
            for (int i = 0; i < size; i++) {
                // Each ShapePacket is detached at nextDepth and appended in order.
                ShapePacket item = ShapePacketRealmProxy.createDetachedCopy(managedpacketsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpacketsList.add(item);
            }
        }

        // Deep copy of filters
        if (currentDepth == maxDepth) {
            // filters is nulled at the depth limit and copied otherwise.
            unmanagedCopy.realmSet$filters(null);
        } else {
            RealmList<Filter> managedfiltersList = realmSource.realmGet$filters();
            RealmList<Filter> unmanagedfiltersList = new RealmList<Filter>();
            unmanagedCopy.realmSet$filters(unmanagedfiltersList);
            int nextDepth = currentDepth + 1;
            int size = managedfiltersList.size();
            for (int i = 0; i < size; i++) {
                // Each Filter is detached through FilterRealmProxy with the same cache.
                Filter item = FilterRealmProxy.createDetachedCopy(managedfiltersList.get(i), nextDepth, maxDepth, cache);
                unmanagedfiltersList.add(item);
            }
        }

        // Deep copy of sounds
        if (currentDepth == maxDepth) {
            // sounds is nulled at the depth limit and copied otherwise.
            unmanagedCopy.realmSet$sounds(null);
        } else {
            RealmList<Sound> managedsoundsList = realmSource.realmGet$sounds();
            RealmList<Sound> unmanagedsoundsList = new RealmList<Sound>();
            unmanagedCopy.realmSet$sounds(unmanagedsoundsList);
            int nextDepth = currentDepth + 1;
            int size = managedsoundsList.size();
            for (int i = 0; i < size; i++) {
                // Each Sound is detached at nextDepth and appended in order.
                Sound item = SoundRealmProxy.createDetachedCopy(managedsoundsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsoundsList.add(item);
            }
        }

        // Deep copy of strokes
        if (currentDepth == maxDepth) {
            // strokes is nulled at the depth limit and copied otherwise.
            unmanagedCopy.realmSet$strokes(null);
        } else {
            RealmList<StrokePrivilege> managedstrokesList = realmSource.realmGet$strokes();
            RealmList<StrokePrivilege> unmanagedstrokesList = new RealmList<StrokePrivilege>();
            unmanagedCopy.realmSet$strokes(unmanagedstrokesList);
            int nextDepth = currentDepth + 1;
            int size = managedstrokesList.size();
            for (int i = 0; i < size; i++) {
                // Each StrokePrivilege is detached through its proxy with the shared cache.
                StrokePrivilege item = StrokePrivilegeRealmProxy.createDetachedCopy(managedstrokesList.get(i), nextDepth, maxDepth, cache);
                unmanagedstrokesList.add(item);
            }
        }

        // Deep copy of bubbles
        if (currentDepth == maxDepth) {
            // bubbles is nulled at the depth limit and copied otherwise.
            unmanagedCopy.realmSet$bubbles(null);
        } else {
            RealmList<BubblePrivilege> managedbubblesList = realmSource.realmGet$bubbles();
            RealmList<BubblePrivilege> unmanagedbubblesList = new RealmList<BubblePrivilege>();
            unmanagedCopy.realmSet$bubbles(unmanagedbubblesList);
            int nextDepth = currentDepth + 1;
            int size = managedbubblesList.size();
            for (int i = 0; i < size; i++) {
                // Each BubblePrivilege is detached at nextDepth, completing the last list.
                BubblePrivilege item = BubblePrivilegeRealmProxy.createDetachedCopy(managedbubblesList.get(i), nextDepth, maxDepth, cache);
                unmanagedbubblesList.add(item);
            }
        }

        // The object returned is the one held in the cache for realmObject, whether it was newly
        // made or refilled at a shallower depth.
        return unmanagedObject;
    }
}
