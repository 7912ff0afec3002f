/*
 * Maps the User model onto one row of a Realm table: each realmGet$/realmSet$ pair reads or writes
 * one column through proxyState, using column positions held in UserColumnInfo and resolved from
 * the schema entry named "User". Static entry points bring data in: createOrUpdateUsingJsonObject
 * and createUsingJsonStream parse JSON, copyOrUpdate, copy and update copy object graphs into a
 * Realm, and the insert and insertOrUpdate variants write rows through native table calls and
 * return row indexes. createDetachedCopy goes the other way and builds plain User objects to a
 * bounded depth. Membership and UserIcon lists are handed to their own proxy classes, and every
 * graph-walking method passes an identity cache through the recursion so that shared or cyclic
 * references map to one row or one copy. Proxies over existing rows are built by filling the
 * shared BaseRealm object context, constructing the proxy, and then clearing the context in a
 * finally block.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.common.RealmUtils;
import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;

import com.by.butter.camera.entity.privilege.Membership;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.entity.user.UserIcon;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;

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
 * Extends User so a managed object can stand wherever a User is expected. Every accessor is
 * overridden to go to the underlying row instead of holding values in the object, and equality and
 * hashing are based on which row this is, not on field contents.
 */
public class UserRealmProxy extends User
        implements RealmObjectProxy, UserRealmModel {

    /**
     * Holds the column index of each User property inside the Realm table, resolved once from the
     * schema, so the accessors read an index instead of looking a column up by name. copy(boolean)
     * produces a separate instance with the requested mutability rather than sharing this one.
     */
    public static final class UserColumnInfo extends ColumnInfo {
        /**
         * Column of the string primary key; createOrUpdateUsingJsonObject, copyOrUpdate and the
         * insert methods all search this column for the id before deciding whether to create a
         * row.
         */
        public long idIndex;
        /**
         * Link-list column for Membership rows; it is read with getModelList as an OsList rather
         * than as a scalar value, like iconsIndex for UserIcon.
         */
        public long membershipsIndex;
        /**
         * The remaining index fields each hold the position of one scalar column; the accessor
         * with the matching name is the only reader of each one.
         */
        public long avatarJsonIndex;
        public long backgroundJsonIndex;
        public long bioIndex;
        public long birthdayIndex;
        public long artworksCountIndex;
        public long likesCountIndex;
        public long favoritesCountIndex;
        public long followersCountIndex;
        public long followingCountIndex;
        public long managedFollowedIndex;
        public long genderIndex;
        /**
         * Link-list column for UserIcon rows, handled exactly like membershipsIndex in the getter,
         * the setter and the native insert paths.
         */
        public long iconsIndex;
        public long linkIndex;
        public long nameIndex;
        public long websiteIndex;
        public long shareInfosJsonIndex;
        public long managedShowUserIconIndex;

        public UserColumnInfo(OsSchemaInfo schemaInfo) {
            // 19 is the number of columns registered below; the schema builder in
            // createExpectedObjectSchemaInfo is given the same count, so adding a property means
            // raising both and adding an index field, a registration line and a line in copy.
            super(19);
            // The lookup name must match getSimpleClassName and ClassNameHelper.CLASS_NAME. Each
            // property below is registered under identical Java and column names, so renaming a
            // model field means changing both strings of its pair.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("User");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.membershipsIndex = addColumnDetails("memberships", "memberships", objectSchemaInfo);
            this.avatarJsonIndex = addColumnDetails("avatarJson", "avatarJson", objectSchemaInfo);
            this.backgroundJsonIndex = addColumnDetails("backgroundJson", "backgroundJson", objectSchemaInfo);
            this.bioIndex = addColumnDetails("bio", "bio", objectSchemaInfo);
            this.birthdayIndex = addColumnDetails("birthday", "birthday", objectSchemaInfo);
            this.artworksCountIndex = addColumnDetails("artworksCount", "artworksCount", objectSchemaInfo);
            this.likesCountIndex = addColumnDetails("likesCount", "likesCount", objectSchemaInfo);
            this.favoritesCountIndex = addColumnDetails("favoritesCount", "favoritesCount", objectSchemaInfo);
            this.followersCountIndex = addColumnDetails("followersCount", "followersCount", objectSchemaInfo);
            this.followingCountIndex = addColumnDetails("followingCount", "followingCount", objectSchemaInfo);
            this.managedFollowedIndex = addColumnDetails("managedFollowed", "managedFollowed", objectSchemaInfo);
            this.genderIndex = addColumnDetails("gender", "gender", objectSchemaInfo);
            this.iconsIndex = addColumnDetails("icons", "icons", objectSchemaInfo);
            this.linkIndex = addColumnDetails("link", "link", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.websiteIndex = addColumnDetails("website", "website", objectSchemaInfo);
            this.shareInfosJsonIndex = addColumnDetails("shareInfosJson", "shareInfosJson", objectSchemaInfo);
            this.managedShowUserIconIndex = addColumnDetails("managedShowUserIcon", "managedShowUserIcon", objectSchemaInfo);
        }

        /**
         * Builds a snapshot of src with the given mutability; super receives the same two
         * arguments, and copy then transfers every index field so that both objects report the
         * same columns.
         */
        public UserColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance rather than this one, so a caller that asks for an immutable copy
         * cannot later see changes made to the original.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new UserColumnInfo(this, mutable);
        }

        /**
         * Copies all nineteen index fields from one UserColumnInfo to another. Both arguments are
         * cast without a check, so passing another ColumnInfo subclass throws ClassCastException.
         * A new index field left out here would stay at the long default 0 in every copy.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserColumnInfo src = (UserColumnInfo) rawSrc;
            final UserColumnInfo dst = (UserColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.membershipsIndex = src.membershipsIndex;
            dst.avatarJsonIndex = src.avatarJsonIndex;
            dst.backgroundJsonIndex = src.backgroundJsonIndex;
            dst.bioIndex = src.bioIndex;
            dst.birthdayIndex = src.birthdayIndex;
            dst.artworksCountIndex = src.artworksCountIndex;
            dst.likesCountIndex = src.likesCountIndex;
            dst.favoritesCountIndex = src.favoritesCountIndex;
            dst.followersCountIndex = src.followersCountIndex;
            dst.followingCountIndex = src.followingCountIndex;
            dst.managedFollowedIndex = src.managedFollowedIndex;
            dst.genderIndex = src.genderIndex;
            dst.iconsIndex = src.iconsIndex;
            dst.linkIndex = src.linkIndex;
            dst.nameIndex = src.nameIndex;
            dst.websiteIndex = src.websiteIndex;
            dst.shareInfosJsonIndex = src.shareInfosJsonIndex;
            dst.managedShowUserIconIndex = src.managedShowUserIconIndex;
        }
    }

    /**
     * Built once, when the class is initialised, so getExpectedObjectSchemaInfo hands out the same
     * instance on every call.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by injectObjectContext from the object context; every getter and setter uses it for
     * column positions, so it must be set before any accessor runs.
     */
    public UserColumnInfo columnInfo;
    /**
     * Null until injectObjectContext runs; it then carries the row, the Realm, whether default
     * values are accepted, and which fields are excluded while the object is being built.
     */
    public ProxyState<User> proxyState;
    /**
     * Lazily built wrapper around the memberships link list, returned again by later calls to
     * realmGet$memberships. Nothing in this class resets it, so the wrapper stays bound to this
     * proxy's row for the proxy's lifetime.
     */
    public RealmList<Membership> membershipsRealmList;
    /**
     * Same lazy cache as membershipsRealmList, for the icons link list.
     */
    public RealmList<UserIcon> iconsRealmList;

    public UserRealmProxy() {
        // proxyState has no initializer, so it must already have been set by injectObjectContext
        // when this body runs. The creators in this class, createOrUpdateUsingJsonObject and
        // copyOrUpdate, fill the object context right before calling this constructor for that
        // reason.
        proxyState.finishConstruction();
    }

    @Override
    public void injectObjectContext() {
        // Returns early when state is already present, so a second call can never rebind this
        // proxy to another row or Realm.
        if (this.proxyState != null) {
            return;
        }

        // The context must have been filled with set(...) beforehand. Its column info, row,
        // default-value flag, excluded fields and Realm are each copied into a fresh ProxyState
        // here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
        proxyState.setRealm(context.getRealm());
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Reads the primary key column; like every getter in this class, it first calls checkIfValid
     * on the Realm and only then touches the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.idIndex);
    }

    /**
     * The key is fixed when the row is created, because createObjectInternal receives it as an
     * argument, so a construction-time write has nothing left to do and returns quietly.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Any later call fails with the exception built from proxyState. To give a user a
        // different id, a new object with the new key has to be created.
        throw RealmUtils
                .createException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<Membership> realmGet$memberships() {
        // The Realm is checked even when the cached wrapper is returned, so a stale proxy fails
        // here instead of handing out an old list.
        proxyState.getRealm().checkIfValid();
        // use the cached value if available
        if (membershipsRealmList != null) {
            return membershipsRealmList;
        } else {
            // The first call wraps the row's link list in a RealmList bound to this Realm; later
            // calls return that same wrapper, so all callers share one live view of the stored
            // list.
            OsList osList = proxyState.getRow()
                    .getModelList(columnInfo.membershipsIndex);
            membershipsRealmList = new RealmList<>(Membership.class, osList, proxyState.getRealm());
            return membershipsRealmList;
        }
    }

    /**
     * Replaces the stored memberships with value. During construction, unmanaged elements are
     * first copied into the Realm; afterwards, equal-length lists are overwritten slot by slot and
     * other lists are rebuilt from empty.
     */
    @Override
    public void realmSet$memberships(RealmList<Membership> value) {
        // Construction-time writes are dropped when defaults are not accepted or when memberships
        // is listed as excluded. createOrUpdateUsingJsonObject excludes it whenever its JSON
        // carries the key, because that method fills the list itself right after creation.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue() || proxyState.getExcludeFields().contains("memberships")) {
                return;
            }
            // An unmanaged list is rebuilt so that every non-null element belongs to the Realm:
            // nulls and managed items are kept as they are, and each unmanaged item is replaced by
            // the result of copyToRealm. Example: [managedA, newB] becomes [managedA, managed copy
            // of newB].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm();
                final RealmList<Membership> original = value;
                value = new RealmList<>();
                for (Membership item : original) {
                    if (item == null || RealmObjectUtils.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Past the construction branch the write goes straight to the stored list; a managed list
        // passed in during construction reaches this point unchanged.
        proxyState.getRealm().checkIfValid();
        OsList osList = proxyState.getRow().getModelList(columnInfo.membershipsIndex);
        // Example: the stored list has 3 links and value has 3 elements, so each slot is
        // overwritten in place; with 2 or 4 elements, or with null, the list is emptied first and
        // refilled.
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are updated element by element.
            int objCount = value.size();
            int i = 0;
            while (i < objCount) {
                Membership linkedObject = value.get(i);
                // addObject is called for each element before it is linked. Each element is then
                // cast to RealmObjectProxy, so by this point every element must be a managed
                // proxy.
                proxyState.addObject(linkedObject);
                // The loop advances only through the index returned by setAndAdvance and stops
                // once that index reaches objCount.
                i = RealmUtils.setAndAdvance((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            // Clearing happens before the null check, so passing null leaves the list empty rather
            // than unchanged.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            int i = 0;
            while (i < objectCount) {
                Membership linkedObject = value.get(i);
                proxyState.addObject(linkedObject);
                // Elements are appended in the order of value; as in the equal-length branch, the
                // loop is driven by the returned index.
                i = RealmUtils.addAndAdvance((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$avatarJson() {
        proxyState.getRealm().checkIfValid();
        // String columns other than none are marked non-REQUIRED in the schema, so this getter and
        // the other string getters may return null.
        return (java.lang.String) proxyState.getRow().getString(columnInfo.avatarJsonIndex);
    }

    /**
     * Writes avatarJson. This method shows the pattern that every nullable scalar setter here
     * follows, with separate branches for construction time and for a live object.
     */
    @Override
    public void realmSet$avatarJson(String value) {
        // While the object is being built the value counts as a default: it is dropped unless
        // defaults are accepted, and otherwise written through the row's Table with true as the
        // last argument, without the checkIfValid that later writes perform.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // Null goes to setNull rather than to setString. Both construction-time branches
            // return, so the live-object code below is never reached while building.
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarJsonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.avatarJsonIndex, row.getIndex(), value, true);
            return;
        }
        // Writes to a live object check the Realm first and then go through the Row setters.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.avatarJsonIndex);
        } else {
            proxyState.getRow().setString(columnInfo.avatarJsonIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$backgroundJson() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.backgroundJsonIndex);
    }

    @Override
    public void realmSet$backgroundJson(String value) {
        // Returns without writing when isAcceptDefaultValue is false, so a value assigned while
        // the object is being created is discarded instead of stored.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.backgroundJsonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.backgroundJsonIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        // Example: realmSet$backgroundJson(null) on a live object calls setNull, while
        // realmSet$backgroundJson("{}") calls setString with that text.
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.backgroundJsonIndex);
        } else {
            proxyState.getRow().setString(columnInfo.backgroundJsonIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$bio() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.bioIndex);
    }

    @Override
    public void realmSet$bio(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // As with the other strings, a null bio is stored as a real null in the column, not as
            // an empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.bioIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.bioIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.bioIndex);
        } else {
            proxyState.getRow().setString(columnInfo.bioIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$birthday() {
        proxyState.getRealm().checkIfValid();
        // A primitive long cannot express null, so the column's null state is checked separately
        // before the value is read.
        if (proxyState.getRow().isNull(columnInfo.birthdayIndex)) {
            return null;
        }
        // Non-null values are boxed from the stored long without narrowing, unlike the int
        // counters.
        return (long) proxyState.getRow().getLong(columnInfo.birthdayIndex);
    }

    @Override
    public void realmSet$birthday(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // A null Long is sent to setNull; unboxing null for setLong would throw
            // NullPointerException, which is why this branch comes first.
            if (value == null) {
                row.getTable().setNull(columnInfo.birthdayIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.birthdayIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.birthdayIndex);
        } else {
            // Here too the Long is unboxed only after the null case has been handled above.
            proxyState.getRow().setLong(columnInfo.birthdayIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$artworksCount() {
        proxyState.getRealm().checkIfValid();
        // Counters are stored as 64-bit integers and narrowed with an int cast, so only the low 32
        // bits survive: a stored 4294967301 reads back as 5.
        return (int) proxyState.getRow().getLong(columnInfo.artworksCountIndex);
    }

    @Override
    public void realmSet$artworksCount(int value) {
        // int counters have no null case, because the schema marks them REQUIRED; the construction
        // path therefore goes straight to setLong with the value widened to long.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.artworksCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        // Any int round-trips: widening to long loses nothing, and the getter narrows it back to
        // the same int.
        proxyState.getRow().setLong(columnInfo.artworksCountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$likesCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.likesCountIndex);
    }

    @Override
    public void realmSet$likesCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // Example: a likesCount of -3 set during construction with defaults accepted is stored
            // as the long -3 through the Table call.
            row.getTable().setLong(columnInfo.likesCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.likesCountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$favoritesCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.favoritesCountIndex);
    }

    @Override
    public void realmSet$favoritesCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // The widening from int happens at the call, so favoritesCount never stores a value
            // outside the int range through this setter.
            row.getTable().setLong(columnInfo.favoritesCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.favoritesCountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$followersCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.followersCountIndex);
    }

    @Override
    public void realmSet$followersCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // followersCount follows the same counter pattern; the only difference from the other
            // counters is the column index used.
            row.getTable().setLong(columnInfo.followersCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.followersCountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$followingCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.followingCountIndex);
    }

    @Override
    public void realmSet$followingCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // followingCount is written the same way; callers that need null semantics cannot
            // express them here since the parameter is a primitive int.
            row.getTable().setLong(columnInfo.followingCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.followingCountIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$managedFollowed() {
        // Three states are possible: null, true and false. isNull is checked first because
        // getBoolean returns a primitive.
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.managedFollowedIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow().getBoolean(columnInfo.managedFollowedIndex);
    }

    @Override
    public void realmSet$managedFollowed(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // Null is kept as a distinct value; unboxing null for setBoolean would throw
            // NullPointerException, so null is routed to setNull.
            if (value == null) {
                row.getTable().setNull(columnInfo.managedFollowedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.managedFollowedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        // On a live object the same null split applies, with setNull or setBoolean on the Row.
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.managedFollowedIndex);
        } else {
            proxyState.getRow().setBoolean(columnInfo.managedFollowedIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$gender() {
        proxyState.getRealm().checkIfValid();
        // gender is stored as free text; no set of allowed values is enforced by this getter or
        // its setter.
        return (java.lang.String) proxyState.getRow().getString(columnInfo.genderIndex);
    }

    @Override
    public void realmSet$gender(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.genderIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.genderIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.genderIndex);
        } else {
            proxyState.getRow().setString(columnInfo.genderIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<UserIcon> realmGet$icons() {
        // The icons wrapper is cached the same way as the memberships one, after the Realm has
        // been checked.
        proxyState.getRealm().checkIfValid();
        // use the cached value if available
        if (iconsRealmList != null) {
            return iconsRealmList;
        } else {
            // Built over the same row, so the RealmList reflects later writes to the stored icons
            // without being rebuilt.
            OsList osList = proxyState.getRow()
                    .getModelList(columnInfo.iconsIndex);
            iconsRealmList = new RealmList<>(UserIcon.class, osList, proxyState.getRealm());
            return iconsRealmList;
        }
    }

    @Override
    public void realmSet$icons(RealmList<UserIcon> value) {
        if (proxyState.isUnderConstruction()) {
            // createOrUpdateUsingJsonObject lists "icons" as excluded when its JSON has that key,
            // so any construction-time value is dropped here and the JSON array is used instead.
            if (!proxyState.isAcceptDefaultValue() || proxyState.getExcludeFields().contains("icons")) {
                return;
            }
            // Unmanaged icons are copied into the Realm one by one; nulls and already managed
            // icons are passed through unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm();
                final RealmList<UserIcon> original = value;
                value = new RealmList<>();
                for (UserIcon item : original) {
                    if (item == null || RealmObjectUtils.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm().checkIfValid();
        OsList osList = proxyState.getRow().getModelList(columnInfo.iconsIndex);
        // Example: 2 stored icons and a 2-element value are overwritten slot by slot; a 5-element
        // value, or null, first empties the list.
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are updated element by element.
            int objCount = value.size();
            int i = 0;
            while (i < objCount) {
                UserIcon linkedObject = value.get(i);
                proxyState.addObject(linkedObject);
                i = RealmUtils.setAndAdvance((RealmObjectProxy) linkedObject, osList, i, i, 1);
            }
        } else {
            // As with memberships, null ends with an empty list, not an untouched one.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            int i = 0;
            while (i < objectCount) {
                UserIcon linkedObject = value.get(i);
                proxyState.addObject(linkedObject);
                // Each icon must be a managed proxy here because of the cast, and addObject is
                // called on it before it is appended.
                i = RealmUtils.addAndAdvance((RealmObjectProxy) linkedObject, osList, i, 1);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$link() {
        proxyState.getRealm().checkIfValid();
        // link is one of the nullable string columns; a null result means the column holds null.
        return (java.lang.String) proxyState.getRow().getString(columnInfo.linkIndex);
    }

    @Override
    public void realmSet$link(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.linkIndex, row.getIndex(), true);
                return;
            }
            // During construction link is written through the Table with true as the final flag,
            // like the other strings.
            row.getTable().setString(columnInfo.linkIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.linkIndex);
        } else {
            proxyState.getRow().setString(columnInfo.linkIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // A null name is kept as null, so callers reading it must handle a missing name.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.nameIndex);
        } else {
            // name is set through the Row on a live object, after checkIfValid.
            proxyState.getRow().setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$website() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.websiteIndex);
    }

    @Override
    public void realmSet$website(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // website follows the same null split; no format check is made on the text.
            if (value == null) {
                row.getTable().setNull(columnInfo.websiteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.websiteIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.websiteIndex);
        } else {
            proxyState.getRow().setString(columnInfo.websiteIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$shareInfosJson() {
        proxyState.getRealm().checkIfValid();
        // shareInfosJson is returned as stored text; nothing here parses it.
        return (java.lang.String) proxyState.getRow().getString(columnInfo.shareInfosJsonIndex);
    }

    @Override
    public void realmSet$shareInfosJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.shareInfosJsonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.shareInfosJsonIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        // Null clears shareInfosJson on a live object instead of storing an empty string.
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.shareInfosJsonIndex);
        } else {
            proxyState.getRow().setString(columnInfo.shareInfosJsonIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$managedShowUserIcon() {
        proxyState.getRealm().checkIfValid();
        // Like managedFollowed, this boolean can be null, true or false, and the null state is
        // checked first.
        if (proxyState.getRow().isNull(columnInfo.managedShowUserIconIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow().getBoolean(columnInfo.managedShowUserIconIndex);
    }

    @Override
    public void realmSet$managedShowUserIcon(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            // A null Boolean must not reach setBoolean, since unboxing it would throw; it goes to
            // setNull instead.
            if (value == null) {
                row.getTable().setNull(columnInfo.managedShowUserIconIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.managedShowUserIconIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.managedShowUserIconIndex);
        } else {
            proxyState.getRow().setBoolean(columnInfo.managedShowUserIconIndex, value);
        }
    }

    /**
     * Describes the table this proxy expects: name "User" and nineteen properties in the same
     * order in which UserColumnInfo registers them. Only id is flagged PRIMARY_KEY and INDEXED;
     * the five counters are flagged REQUIRED, which is why the JSON readers reject null for them,
     * and every other scalar is nullable. The two LIST entries name Membership and UserIcon as
     * their targets.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("User", 19, 0);
        // The key is not REQUIRED, so a null id is a legal key; the lookups elsewhere search for
        // it with findFirstNull in that case.
        builder.a("id", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.a("memberships", RealmFieldType.LIST, "Membership");
        builder.a("avatarJson", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.a("backgroundJson", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.a("bio", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.a("birthday", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.a("artworksCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.a("likesCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.a("favoritesCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.a("followersCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.a("followingCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.a("managedFollowed", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.a("gender", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.a("icons", RealmFieldType.LIST, "UserIcon");
        builder.a("link", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.a("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.a("website", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.a("shareInfosJson", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.a("managedShowUserIcon", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column indexes from the schema passed in; no earlier instance is reused.
     */
    public static UserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserColumnInfo(schemaInfo);
    }

    /**
     * Must stay equal to "User", the name used in the schema lookup and in the schema builder.
     */
    public static String getSimpleClassName() {
        return "User";
    }

    /**
     * Exposes the same table name as a compile-time constant, for places that need a constant
     * expression.
     */
    public static final class ClassNameHelper {
        public static final String CLASS_NAME = "User";
    }

    /**
     * Applies a JSON object to a managed User. With update true, an existing row whose id matches
     * is reused; otherwise a new row is created from the id. Only keys present in the JSON are
     * touched, so absent keys keep the row's current values when updating. It throws
     * IllegalArgumentException when a new object is needed and "id" is absent, or when a required
     * counter is JSON null.
     */
    public static User createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the list fields the JSON will fill itself, so that construction skips their
        // defaults; capacity 2 covers the two list fields.
        final List<String> excludeFields = new ArrayList<String>(2);
        User obj = null;
        if (update) {
            Table table = realm.getTable(User.class);
            UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing, so with no "id" at all the
            // update path looks for a row whose key is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // When a row is found it is wrapped in a proxy. The context is set immediately before
            // the constructor reads it and cleared in finally, so a failure cannot leave this row
            // in the context for the next proxy.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(User.class), false, Collections.<String> emptyList());
                    obj = new UserRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the key.
        if (obj == null) {
            if (json.has("memberships")) {
                excludeFields.add("memberships");
            }
            if (json.has("icons")) {
                excludeFields.add("icons");
            }
            // has() is used here rather than isNull(), so an explicit "id": null creates a row
            // with a null key, while a missing key is rejected.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (UserRealmProxy) realm.createObjectInternal(User.class, null, true, excludeFields);
                } else {
                    obj = (UserRealmProxy) realm.createObjectInternal(User.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // A present list replaces the stored contents: JSON null sets the list to null, which
        // empties it, and an array clears the list and then appends each element built or updated
        // by MembershipRealmProxy with the same update flag. Example: a two-element array leaves
        // exactly two links, in array order.
        if (json.has("memberships")) {
            if (json.isNull("memberships")) {
                ((UserRealmProxy)obj).realmSet$memberships(null);
            } else {
                ((UserRealmProxy)obj).realmGet$memberships().clear();
                // A value that is not an array makes getJSONArray throw JSONException.
                JSONArray array = json.getJSONArray("memberships");
                for (int i = 0; i < array.length(); i++) {
                    // Every element must be a JSON object; a null or primitive element makes
                    // getJSONObject throw JSONException.
                    JSONObject item = array.getJSONObject(i);
                    Membership realmObject = MembershipRealmProxy.createOrUpdateFromJson(realm, item, update);
                    ((UserRealmProxy)obj).realmGet$memberships().add(realmObject);
                }
            }
        }
        // Every scalar key follows one pattern: a missing key changes nothing, JSON null sets the
        // column to null, and any other value is converted by the matching org.json getter.
        if (json.has("avatarJson")) {
            if (json.isNull("avatarJson")) {
                ((UserRealmProxy)obj).realmSet$avatarJson(null);
            } else {
                ((UserRealmProxy)obj).realmSet$avatarJson((String) json.getString("avatarJson"));
            }
        }
        if (json.has("backgroundJson")) {
            if (json.isNull("backgroundJson")) {
                ((UserRealmProxy)obj).realmSet$backgroundJson(null);
            } else {
                ((UserRealmProxy)obj).realmSet$backgroundJson((String) json.getString("backgroundJson"));
            }
        }
        if (json.has("bio")) {
            if (json.isNull("bio")) {
                ((UserRealmProxy)obj).realmSet$bio(null);
            } else {
                ((UserRealmProxy)obj).realmSet$bio((String) json.getString("bio"));
            }
        }
        // getLong converts numbers and numeric strings and truncates fractions, so a birthday of
        // 12.9 is stored as 12.
        if (json.has("birthday")) {
            if (json.isNull("birthday")) {
                ((UserRealmProxy)obj).realmSet$birthday(null);
            } else {
                ((UserRealmProxy)obj).realmSet$birthday((long) json.getLong("birthday"));
            }
        }
        // Required counters reject JSON null with IllegalArgumentException instead of writing a
        // default; fields handled before this point have already been written to obj when it
        // throws. getInt truncates fractions, so 12.9 becomes 12.
        if (json.has("artworksCount")) {
            if (json.isNull("artworksCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'artworksCount' to null.");
            } else {
                ((UserRealmProxy)obj).realmSet$artworksCount((int) json.getInt("artworksCount"));
            }
        }
        if (json.has("likesCount")) {
            if (json.isNull("likesCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'likesCount' to null.");
            } else {
                ((UserRealmProxy)obj).realmSet$likesCount((int) json.getInt("likesCount"));
            }
        }
        if (json.has("favoritesCount")) {
            if (json.isNull("favoritesCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'favoritesCount' to null.");
            } else {
                ((UserRealmProxy)obj).realmSet$favoritesCount((int) json.getInt("favoritesCount"));
            }
        }
        if (json.has("followersCount")) {
            if (json.isNull("followersCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followersCount' to null.");
            } else {
                ((UserRealmProxy)obj).realmSet$followersCount((int) json.getInt("followersCount"));
            }
        }
        if (json.has("followingCount")) {
            if (json.isNull("followingCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followingCount' to null.");
            } else {
                ((UserRealmProxy)obj).realmSet$followingCount((int) json.getInt("followingCount"));
            }
        }
        // getBoolean also accepts the strings "true" and "false" in any letter case; any other
        // value throws JSONException.
        if (json.has("managedFollowed")) {
            if (json.isNull("managedFollowed")) {
                ((UserRealmProxy)obj).realmSet$managedFollowed(null);
            } else {
                ((UserRealmProxy)obj).realmSet$managedFollowed((boolean) json.getBoolean("managedFollowed"));
            }
        }
        if (json.has("gender")) {
            if (json.isNull("gender")) {
                ((UserRealmProxy)obj).realmSet$gender(null);
            } else {
                ((UserRealmProxy)obj).realmSet$gender((String) json.getString("gender"));
            }
        }
        // Handled like memberships, with each element built or updated by UserIconRealmProxy using
        // the same update flag.
        if (json.has("icons")) {
            if (json.isNull("icons")) {
                ((UserRealmProxy)obj).realmSet$icons(null);
            } else {
                ((UserRealmProxy)obj).realmGet$icons().clear();
                JSONArray array = json.getJSONArray("icons");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    UserIcon realmObject = UserIconRealmProxy.createOrUpdateFromJson(realm, item, update);
                    ((UserRealmProxy)obj).realmGet$icons().add(realmObject);
                }
            }
        }
        if (json.has("link")) {
            if (json.isNull("link")) {
                ((UserRealmProxy)obj).realmSet$link(null);
            } else {
                ((UserRealmProxy)obj).realmSet$link((String) json.getString("link"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((UserRealmProxy)obj).realmSet$name(null);
            } else {
                ((UserRealmProxy)obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("website")) {
            if (json.isNull("website")) {
                ((UserRealmProxy)obj).realmSet$website(null);
            } else {
                ((UserRealmProxy)obj).realmSet$website((String) json.getString("website"));
            }
        }
        if (json.has("shareInfosJson")) {
            if (json.isNull("shareInfosJson")) {
                ((UserRealmProxy)obj).realmSet$shareInfosJson(null);
            } else {
                ((UserRealmProxy)obj).realmSet$shareInfosJson((String) json.getString("shareInfosJson"));
            }
        }
        if (json.has("managedShowUserIcon")) {
            if (json.isNull("managedShowUserIcon")) {
                ((UserRealmProxy)obj).realmSet$managedShowUserIcon(null);
            } else {
                ((UserRealmProxy)obj).realmSet$managedShowUserIcon((boolean) json.getBoolean("managedShowUserIcon"));
            }
        }
        // Returns the proxy over the reused or newly created row, with all the writes above
        // already applied to it.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into an unmanaged User and then copies it into
     * the Realm with a single copyToRealm call, so nothing is stored until the whole object has
     * been read. Keys may come in any order; unknown keys are skipped, a required counter given
     * null throws, and a missing "id" is reported only after the object's end has been read.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static User createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain User collects the values, so the setters called below are User's own, not this
        // proxy's.
        final User obj = new User();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek comes before each read because nextString and the other readers do not
                // accept a JSON null; the null is consumed with skipValue before the field is set
                // to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$id(null);
                } else {
                    obj.realmSet$id((String) reader.nextString());
                }
                // Set for a null id as well, so {"id": null} counts as having a key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("memberships")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$memberships(null);
                } else {
                    // The list is installed first and then filled through the getter. The loop
                    // checks only hasNext, so it relies on each nested createUsingJsonStream call
                    // consuming one array element.
                    obj.realmSet$memberships(new RealmList<Membership>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Membership item = MembershipRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$memberships().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("avatarJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$avatarJson(null);
                } else {
                    obj.realmSet$avatarJson((String) reader.nextString());
                }
            } else if (name.equals("backgroundJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$backgroundJson(null);
                } else {
                    obj.realmSet$backgroundJson((String) reader.nextString());
                }
            } else if (name.equals("bio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$bio(null);
                } else {
                    obj.realmSet$bio((String) reader.nextString());
                }
            } else if (name.equals("birthday")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$birthday(null);
                } else {
                    obj.realmSet$birthday((long) reader.nextLong());
                }
            } else if (name.equals("artworksCount")) {
                // skipValue consumes the null before the throw, but the reader is left inside the
                // object when the exception leaves this method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'artworksCount' to null.");
                } else {
                    // JsonReader.nextInt throws NumberFormatException for values that are not
                    // exact ints, such as 1.5 or numbers beyond the int range, instead of
                    // truncating as the org.json path does.
                    obj.realmSet$artworksCount((int) reader.nextInt());
                }
            } else if (name.equals("likesCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'likesCount' to null.");
                } else {
                    obj.realmSet$likesCount((int) reader.nextInt());
                }
            } else if (name.equals("favoritesCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'favoritesCount' to null.");
                } else {
                    obj.realmSet$favoritesCount((int) reader.nextInt());
                }
            } else if (name.equals("followersCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followersCount' to null.");
                } else {
                    obj.realmSet$followersCount((int) reader.nextInt());
                }
            } else if (name.equals("followingCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followingCount' to null.");
                } else {
                    obj.realmSet$followingCount((int) reader.nextInt());
                }
            } else if (name.equals("managedFollowed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$managedFollowed(null);
                } else {
                    // nextBoolean takes only the literals true and false; a quoted "true" fails
                    // here, unlike in createOrUpdateUsingJsonObject.
                    obj.realmSet$managedFollowed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("gender")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$gender(null);
                } else {
                    obj.realmSet$gender((String) reader.nextString());
                }
            } else if (name.equals("icons")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$icons(null);
                } else {
                    obj.realmSet$icons(new RealmList<UserIcon>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        UserIcon item = UserIconRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$icons().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("link")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$link(null);
                } else {
                    obj.realmSet$link((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("website")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$website(null);
                } else {
                    obj.realmSet$website((String) reader.nextString());
                }
            } else if (name.equals("shareInfosJson")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$shareInfosJson(null);
                } else {
                    obj.realmSet$shareInfosJson((String) reader.nextString());
                }
            } else if (name.equals("managedShowUserIcon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$managedShowUserIcon(null);
                } else {
                    obj.realmSet$managedShowUserIcon((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped whole, including any nested object or array.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check comes after endObject, so the whole object has been consumed before the
        // error is raised.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm performs the actual write of the assembled user and its nested lists.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed User for object: the same instance when it already belongs to this Realm
     * file, otherwise a managed counterpart. With update true and a row matching the id, that row
     * is overwritten through update; in every other case copy creates a new row.
     */
    public static User copyOrUpdate(Realm realm, User object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy with no Realm is treated like a plain User and falls through to the copy
            // path.
            if (proxy.getProxyState().getRealm() != null) {
                final BaseRealm otherRealm = proxy.getProxyState().getRealm();
                // Objects from a Realm instance on another thread are refused instead of being
                // read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives in this Realm, so
                // no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed counterparts made earlier in the same walk; a
        // second reference to the same source returns that counterpart, which keeps shared and
        // cyclic references from producing duplicates.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }

        User realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(User.class);
            UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // The key read from the source decides the target row; a null id is matched with
            // findFirstNull.
            String primaryKeyValue = ((UserRealmModel) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
            }
            // No matching row means there is nothing to update, so the call falls back to creating
            // a new row even though update was requested.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(User.class), false, Collections.<String> emptyList());
                    realmObject = new UserRealmProxy();
                    // The proxy is cached before update runs, so any reference back to object met
                    // while updating the lists resolves to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed User row with the source's id and copies every field into it; nested
     * lists are copied through the child proxies' copyOrUpdate with the caller's update flag.
     */
    public static User copy(Realm realm, User newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }

        // The id is given at creation because realmSet$id refuses changes once the object exists;
        // the other fields are written afterwards through the setters.
        User realmObject = (User) realm.createObjectInternal(User.class, ((UserRealmModel) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Caching right after creation, before the lists are walked, lets a child that refers back
        // to newObject get this row instead of a second copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        RealmList<Membership> membershipsList = ((UserRealmModel) newObject).realmGet$memberships();
        // A null source list leaves the new row's list as it was created; a non-null one is
        // cleared and rebuilt in source order.
        if (membershipsList != null) {
            RealmList<Membership> membershipsRealmList = ((UserRealmModel) realmObject).realmGet$memberships();
            membershipsRealmList.clear();
            for (int i = 0; i < membershipsList.size(); i++) {
                Membership membershipsItem = membershipsList.get(i);
                // A hit in the cache is cast to Membership, so entries for Membership sources must
                // hold Membership proxies.
                Membership cachemembershipsItem = (Membership) cache.get(membershipsItem);
                if (cachemembershipsItem != null) {
                    membershipsRealmList.add(cachemembershipsItem);
                } else {
                    membershipsRealmList.add(MembershipRealmProxy.copyOrUpdate(realm, membershipsItem, update, cache));
                }
            }
        }
        ((UserRealmModel) realmObject).realmSet$avatarJson(((UserRealmModel) newObject).realmGet$avatarJson());
        ((UserRealmModel) realmObject).realmSet$backgroundJson(((UserRealmModel) newObject).realmGet$backgroundJson());
        ((UserRealmModel) realmObject).realmSet$bio(((UserRealmModel) newObject).realmGet$bio());
        ((UserRealmModel) realmObject).realmSet$birthday(((UserRealmModel) newObject).realmGet$birthday());
        ((UserRealmModel) realmObject).realmSet$artworksCount(((UserRealmModel) newObject).realmGet$artworksCount());
        ((UserRealmModel) realmObject).realmSet$likesCount(((UserRealmModel) newObject).realmGet$likesCount());
        ((UserRealmModel) realmObject).realmSet$favoritesCount(((UserRealmModel) newObject).realmGet$favoritesCount());
        ((UserRealmModel) realmObject).realmSet$followersCount(((UserRealmModel) newObject).realmGet$followersCount());
        ((UserRealmModel) realmObject).realmSet$followingCount(((UserRealmModel) newObject).realmGet$followingCount());
        ((UserRealmModel) realmObject).realmSet$managedFollowed(((UserRealmModel) newObject).realmGet$managedFollowed());
        ((UserRealmModel) realmObject).realmSet$gender(((UserRealmModel) newObject).realmGet$gender());

        // icons are copied the same way as memberships, consulting the cache first and otherwise
        // calling UserIconRealmProxy.copyOrUpdate.
        RealmList<UserIcon> iconsList = ((UserRealmModel) newObject).realmGet$icons();
        if (iconsList != null) {
            RealmList<UserIcon> iconsRealmList = ((UserRealmModel) realmObject).realmGet$icons();
            iconsRealmList.clear();
            for (int i = 0; i < iconsList.size(); i++) {
                UserIcon iconsItem = iconsList.get(i);
                UserIcon cacheiconsItem = (UserIcon) cache.get(iconsItem);
                if (cacheiconsItem != null) {
                    iconsRealmList.add(cacheiconsItem);
                } else {
                    iconsRealmList.add(UserIconRealmProxy.copyOrUpdate(realm, iconsItem, update, cache));
                }
            }
        }
        ((UserRealmModel) realmObject).realmSet$link(((UserRealmModel) newObject).realmGet$link());
        ((UserRealmModel) realmObject).realmSet$name(((UserRealmModel) newObject).realmGet$name());
        ((UserRealmModel) realmObject).realmSet$website(((UserRealmModel) newObject).realmGet$website());
        ((UserRealmModel) realmObject).realmSet$shareInfosJson(((UserRealmModel) newObject).realmGet$shareInfosJson());
        ((UserRealmModel) realmObject).realmSet$managedShowUserIcon(((UserRealmModel) newObject).realmGet$managedShowUserIcon());
        return realmObject;
    }

    /**
     * Writes one object as a new row through native table calls without creating a proxy, and
     * returns the row index. An object already managed by this Realm file returns its own index
     * and nothing is written. Unlike insertOrUpdate, an existing key is passed to
     * Table.throwDuplicatePrimaryKeyException, and null values are simply not written.
     */
    public static long insert(Realm realm, User object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(User.class);
        // The native pointer is fetched once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((UserRealmModel)object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Example: with ids "a" and "b" stored, inserting "c" creates a row, while inserting "a"
        // goes to the duplicate-key branch.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists are inserted, so a nested reference back to object reuses this
        // row index instead of inserting the object again.
        cache.put(object, rowIndex);

        RealmList<Membership> membershipsList = ((UserRealmModel)object).realmGet$memberships();
        // Links are appended without clearing because the row has just been created; each child
        // goes through MembershipRealmProxy.insert unless the cache already has its index.
        if (membershipsList != null) {
            OsList membershipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membershipsIndex);
            for (Membership membershipsItem : membershipsList) {
                Long cacheItemIndexmemberships = cache.get(membershipsItem);
                if (cacheItemIndexmemberships == null) {
                    cacheItemIndexmemberships = MembershipRealmProxy.insert(realm, membershipsItem, cache);
                }
                membershipsOsList.addRow(cacheItemIndexmemberships);
            }
        }

        String realmGet$avatarJson = ((UserRealmModel)object).realmGet$avatarJson();
        // A null string is skipped, leaving the column of the fresh row as it was at creation.
        if (realmGet$avatarJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
        }

        String realmGet$backgroundJson = ((UserRealmModel)object).realmGet$backgroundJson();
        if (realmGet$backgroundJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundJsonIndex, rowIndex, realmGet$backgroundJson, false);
        }

        String realmGet$bio = ((UserRealmModel)object).realmGet$bio();
        if (realmGet$bio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bioIndex, rowIndex, realmGet$bio, false);
        }

        Long realmGet$birthday = ((UserRealmModel)object).realmGet$birthday();
        if (realmGet$birthday != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.birthdayIndex, rowIndex, realmGet$birthday, false);
        }

        // Required counters have no null state, so all five are written unconditionally, widened
        // from int.
        Table.nativeSetLong(tableNativePtr, columnInfo.artworksCountIndex, rowIndex, ((UserRealmModel)object).realmGet$artworksCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.likesCountIndex, rowIndex, ((UserRealmModel)object).realmGet$likesCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.favoritesCountIndex, rowIndex, ((UserRealmModel)object).realmGet$favoritesCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followersCountIndex, rowIndex, ((UserRealmModel)object).realmGet$followersCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, ((UserRealmModel)object).realmGet$followingCount(), false);
        // Nullable booleans are written only when present, like the strings and birthday.
        Boolean realmGet$managedFollowed = ((UserRealmModel)object).realmGet$managedFollowed();
        if (realmGet$managedFollowed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.managedFollowedIndex, rowIndex, realmGet$managedFollowed, false);
        }

        String realmGet$gender = ((UserRealmModel)object).realmGet$gender();
        if (realmGet$gender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genderIndex, rowIndex, realmGet$gender, false);
        }

        // icons are linked the same way as memberships, inserting uncached children through
        // UserIconRealmProxy.insert.
        RealmList<UserIcon> iconsList = ((UserRealmModel)object).realmGet$icons();
        if (iconsList != null) {
            OsList iconsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.iconsIndex);
            for (UserIcon iconsItem : iconsList) {
                Long cacheItemIndexicons = cache.get(iconsItem);
                if (cacheItemIndexicons == null) {
                    cacheItemIndexicons = UserIconRealmProxy.insert(realm, iconsItem, cache);
                }
                iconsOsList.addRow(cacheItemIndexicons);
            }
        }

        String realmGet$link = ((UserRealmModel)object).realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
        }

        String realmGet$name = ((UserRealmModel)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }

        String realmGet$website = ((UserRealmModel)object).realmGet$website();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        }

        String realmGet$shareInfosJson = ((UserRealmModel)object).realmGet$shareInfosJson();
        if (realmGet$shareInfosJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, realmGet$shareInfosJson, false);
        }

        Boolean realmGet$managedShowUserIcon = ((UserRealmModel)object).realmGet$managedShowUserIcon();
        if (realmGet$managedShowUserIcon != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.managedShowUserIconIndex, rowIndex, realmGet$managedShowUserIcon, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column indexes are looked up
     * once for the whole iterator, and the body for each object matches the single-object version.
     * Every element is cast to User, so the iterator must yield only Users.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnIndex = columnInfo.idIndex;
        User object = null;
        while (objects.hasNext()) {
            object = (User) objects.next();
            // Objects already in the cache, for example ones inserted earlier as a child of
            // another object, are skipped, so a repeated element is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    // A managed object of this file is only recorded with its existing row index,
                    // so later references from other objects link to that row.
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow().getIndex());
                    continue;
                }
                String primaryKeyValue = ((UserRealmModel)object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A duplicate key is handed to the same exception helper as in the
                    // single-object insert.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                RealmList<Membership> membershipsList = ((UserRealmModel)object).realmGet$memberships();
                if (membershipsList != null) {
                    OsList membershipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membershipsIndex);
                    for (Membership membershipsItem : membershipsList) {
                        Long cacheItemIndexmemberships = cache.get(membershipsItem);
                        if (cacheItemIndexmemberships == null) {
                            cacheItemIndexmemberships = MembershipRealmProxy.insert(realm, membershipsItem, cache);
                        }
                        membershipsOsList.addRow(cacheItemIndexmemberships);
                    }
                }

                String realmGet$avatarJson = ((UserRealmModel)object).realmGet$avatarJson();
                if (realmGet$avatarJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
                }

                String realmGet$backgroundJson = ((UserRealmModel)object).realmGet$backgroundJson();
                if (realmGet$backgroundJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundJsonIndex, rowIndex, realmGet$backgroundJson, false);
                }

                String realmGet$bio = ((UserRealmModel)object).realmGet$bio();
                if (realmGet$bio != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bioIndex, rowIndex, realmGet$bio, false);
                }

                Long realmGet$birthday = ((UserRealmModel)object).realmGet$birthday();
                if (realmGet$birthday != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.birthdayIndex, rowIndex, realmGet$birthday, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.artworksCountIndex, rowIndex, ((UserRealmModel)object).realmGet$artworksCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.likesCountIndex, rowIndex, ((UserRealmModel)object).realmGet$likesCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.favoritesCountIndex, rowIndex, ((UserRealmModel)object).realmGet$favoritesCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followersCountIndex, rowIndex, ((UserRealmModel)object).realmGet$followersCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, ((UserRealmModel)object).realmGet$followingCount(), false);
                Boolean realmGet$managedFollowed = ((UserRealmModel)object).realmGet$managedFollowed();
                if (realmGet$managedFollowed != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.managedFollowedIndex, rowIndex, realmGet$managedFollowed, false);
                }

                String realmGet$gender = ((UserRealmModel)object).realmGet$gender();
                if (realmGet$gender != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.genderIndex, rowIndex, realmGet$gender, false);
                }

                RealmList<UserIcon> iconsList = ((UserRealmModel)object).realmGet$icons();
                if (iconsList != null) {
                    OsList iconsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.iconsIndex);
                    for (UserIcon iconsItem : iconsList) {
                        Long cacheItemIndexicons = cache.get(iconsItem);
                        if (cacheItemIndexicons == null) {
                            cacheItemIndexicons = UserIconRealmProxy.insert(realm, iconsItem, cache);
                        }
                        iconsOsList.addRow(cacheItemIndexicons);
                    }
                }

                String realmGet$link = ((UserRealmModel)object).realmGet$link();
                if (realmGet$link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
                }

                String realmGet$name = ((UserRealmModel)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }

                String realmGet$website = ((UserRealmModel)object).realmGet$website();
                if (realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
                }

                String realmGet$shareInfosJson = ((UserRealmModel)object).realmGet$shareInfosJson();
                if (realmGet$shareInfosJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, realmGet$shareInfosJson, false);
                }

                Boolean realmGet$managedShowUserIcon = ((UserRealmModel)object).realmGet$managedShowUserIcon();
                if (realmGet$managedShowUserIcon != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.managedShowUserIconIndex, rowIndex, realmGet$managedShowUserIcon, false);
                }
            }
        }
    }

    /**
     * Writes one object into the row with its key, creating the row when none exists, and returns
     * its index. Every column is overwritten, including setting null where the object's value is
     * null, and both lists are made to match the object's lists, so the stored row ends up
     * mirroring the object.
     */
    public static long insertOrUpdate(Realm realm, User object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((UserRealmModel)object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // An existing row is reused without complaint here, where insert would go to the
        // duplicate-key helper.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // The OsList is built before the object's list is read so that the stored size can be
        // compared with it.
        OsList membershipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membershipsIndex);
        RealmList<Membership> membershipsList = ((UserRealmModel)object).realmGet$memberships();
        // Example: 2 stored links and an object list of 2 are repointed slot by slot through
        // setIndexAndAdvance; an object list of 3, or null, leads to removeAll followed by
        // appends, with nothing appended for null.
        if (membershipsList != null && membershipsList.size() == membershipsOsList.size()) {
            // Lists of equal length are updated element by element.
            int objects = membershipsList.size();
            int i = 0;
            while (i < objects) {
                Membership membershipsItem = membershipsList.get(i);
                Long cacheItemIndexmemberships = cache.get(membershipsItem);
                if (cacheItemIndexmemberships == null) {
                    // Uncached children are upserted through MembershipRealmProxy.insertOrUpdate,
                    // so nested data is refreshed as well; cached ones reuse the recorded index.
                    cacheItemIndexmemberships = MembershipRealmProxy.insertOrUpdate(realm, membershipsItem, cache);
                }
                // The loop moves on only through the returned index and ends when that index
                // reaches objects.
                i = RealmUtils.setIndexAndAdvance(cacheItemIndexmemberships, membershipsOsList, i, i, 1);
            }
        } else {
            membershipsOsList.removeAll();
            if (membershipsList != null) {
                for (Membership membershipsItem : membershipsList) {
                    Long cacheItemIndexmemberships = cache.get(membershipsItem);
                    if (cacheItemIndexmemberships == null) {
                        cacheItemIndexmemberships = MembershipRealmProxy.insertOrUpdate(realm, membershipsItem, cache);
                    }
                    membershipsOsList.addRow(cacheItemIndexmemberships);
                }
            }
        }

        String realmGet$avatarJson = ((UserRealmModel)object).realmGet$avatarJson();
        if (realmGet$avatarJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
        } else {
            // Explicit nulls clear values left by an earlier write, which insert never needs to do
            // for a fresh row.
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, false);
        }

        String realmGet$backgroundJson = ((UserRealmModel)object).realmGet$backgroundJson();
        if (realmGet$backgroundJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundJsonIndex, rowIndex, realmGet$backgroundJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundJsonIndex, rowIndex, false);
        }

        String realmGet$bio = ((UserRealmModel)object).realmGet$bio();
        if (realmGet$bio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bioIndex, rowIndex, realmGet$bio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bioIndex, rowIndex, false);
        }

        Long realmGet$birthday = ((UserRealmModel)object).realmGet$birthday();
        if (realmGet$birthday != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.birthdayIndex, rowIndex, realmGet$birthday, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.birthdayIndex, rowIndex, false);
        }

        // The counters are overwritten every time, with the int value widened to long.
        Table.nativeSetLong(tableNativePtr, columnInfo.artworksCountIndex, rowIndex, ((UserRealmModel)object).realmGet$artworksCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.likesCountIndex, rowIndex, ((UserRealmModel)object).realmGet$likesCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.favoritesCountIndex, rowIndex, ((UserRealmModel)object).realmGet$favoritesCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followersCountIndex, rowIndex, ((UserRealmModel)object).realmGet$followersCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, ((UserRealmModel)object).realmGet$followingCount(), false);
        Boolean realmGet$managedFollowed = ((UserRealmModel)object).realmGet$managedFollowed();
        if (realmGet$managedFollowed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.managedFollowedIndex, rowIndex, realmGet$managedFollowed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.managedFollowedIndex, rowIndex, false);
        }

        String realmGet$gender = ((UserRealmModel)object).realmGet$gender();
        if (realmGet$gender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genderIndex, rowIndex, realmGet$gender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.genderIndex, rowIndex, false);
        }

        // icons are reconciled with the same equal-size rule as memberships, through
        // UserIconRealmProxy.insertOrUpdate.
        OsList iconsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.iconsIndex);
        RealmList<UserIcon> iconsList = ((UserRealmModel)object).realmGet$icons();
        if (iconsList != null && iconsList.size() == iconsOsList.size()) {
            // Lists of equal length are updated element by element.
            int objects = iconsList.size();
            int i = 0;
            while (i < objects) {
                UserIcon iconsItem = iconsList.get(i);
                Long cacheItemIndexicons = cache.get(iconsItem);
                if (cacheItemIndexicons == null) {
                    cacheItemIndexicons = UserIconRealmProxy.insertOrUpdate(realm, iconsItem, cache);
                }
                i = RealmUtils.setIndexAndAdvance(cacheItemIndexicons, iconsOsList, i, i, 1);
            }
        } else {
            iconsOsList.removeAll();
            if (iconsList != null) {
                for (UserIcon iconsItem : iconsList) {
                    Long cacheItemIndexicons = cache.get(iconsItem);
                    if (cacheItemIndexicons == null) {
                        cacheItemIndexicons = UserIconRealmProxy.insertOrUpdate(realm, iconsItem, cache);
                    }
                    iconsOsList.addRow(cacheItemIndexicons);
                }
            }
        }

        String realmGet$link = ((UserRealmModel)object).realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
        }

        String realmGet$name = ((UserRealmModel)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }

        String realmGet$website = ((UserRealmModel)object).realmGet$website();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
        }

        String realmGet$shareInfosJson = ((UserRealmModel)object).realmGet$shareInfosJson();
        if (realmGet$shareInfosJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, realmGet$shareInfosJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, false);
        }

        Boolean realmGet$managedShowUserIcon = ((UserRealmModel)object).realmGet$managedShowUserIcon();
        if (realmGet$managedShowUserIcon != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.managedShowUserIconIndex, rowIndex, realmGet$managedShowUserIcon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.managedShowUserIconIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: lookups of the table, pointer and columns happen once, and
     * each element that is not yet cached gets the full upsert of the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnIndex = columnInfo.idIndex;
        User object = null;
        while (objects.hasNext()) {
            object = (User) objects.next();
            // Elements already in the cache were written earlier in this walk, so they are not
            // upserted a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
                    // A managed object of this file is only recorded, with no writes, so its
                    // stored values stay as they are.
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().getRow().getIndex());
                    continue;
                }
                String primaryKeyValue = ((UserRealmModel)object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Cached before the lists are reconciled, so nested references back to this object
                // reuse its row.
                cache.put(object, rowIndex);
                OsList membershipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membershipsIndex);
                RealmList<Membership> membershipsList = ((UserRealmModel)object).realmGet$memberships();
                if (membershipsList != null && membershipsList.size() == membershipsOsList.size()) {
                    // Lists of equal length are updated element by element.
                    int objectCount = membershipsList.size();
                    int i = 0;
                    while (i < objectCount) {
                        Membership membershipsItem = membershipsList.get(i);
                        Long cacheItemIndexmemberships = cache.get(membershipsItem);
                        if (cacheItemIndexmemberships == null) {
                            cacheItemIndexmemberships = MembershipRealmProxy.insertOrUpdate(realm, membershipsItem, cache);
                        }
                        i = RealmUtils.setIndexAndAdvance(cacheItemIndexmemberships, membershipsOsList, i, i, 1);
                    }
                } else {
                    membershipsOsList.removeAll();
                    if (membershipsList != null) {
                        for (Membership membershipsItem : membershipsList) {
                            Long cacheItemIndexmemberships = cache.get(membershipsItem);
                            if (cacheItemIndexmemberships == null) {
                                cacheItemIndexmemberships = MembershipRealmProxy.insertOrUpdate(realm, membershipsItem, cache);
                            }
                            membershipsOsList.addRow(cacheItemIndexmemberships);
                        }
                    }
                }

                String realmGet$avatarJson = ((UserRealmModel)object).realmGet$avatarJson();
                if (realmGet$avatarJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, realmGet$avatarJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avatarJsonIndex, rowIndex, false);
                }

                String realmGet$backgroundJson = ((UserRealmModel)object).realmGet$backgroundJson();
                if (realmGet$backgroundJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundJsonIndex, rowIndex, realmGet$backgroundJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backgroundJsonIndex, rowIndex, false);
                }

                String realmGet$bio = ((UserRealmModel)object).realmGet$bio();
                if (realmGet$bio != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bioIndex, rowIndex, realmGet$bio, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bioIndex, rowIndex, false);
                }

                Long realmGet$birthday = ((UserRealmModel)object).realmGet$birthday();
                if (realmGet$birthday != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.birthdayIndex, rowIndex, realmGet$birthday, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.birthdayIndex, rowIndex, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.artworksCountIndex, rowIndex, ((UserRealmModel)object).realmGet$artworksCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.likesCountIndex, rowIndex, ((UserRealmModel)object).realmGet$likesCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.favoritesCountIndex, rowIndex, ((UserRealmModel)object).realmGet$favoritesCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followersCountIndex, rowIndex, ((UserRealmModel)object).realmGet$followersCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followingCountIndex, rowIndex, ((UserRealmModel)object).realmGet$followingCount(), false);
                Boolean realmGet$managedFollowed = ((UserRealmModel)object).realmGet$managedFollowed();
                if (realmGet$managedFollowed != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.managedFollowedIndex, rowIndex, realmGet$managedFollowed, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.managedFollowedIndex, rowIndex, false);
                }

                String realmGet$gender = ((UserRealmModel)object).realmGet$gender();
                if (realmGet$gender != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.genderIndex, rowIndex, realmGet$gender, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.genderIndex, rowIndex, false);
                }

                OsList iconsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.iconsIndex);
                RealmList<UserIcon> iconsList = ((UserRealmModel)object).realmGet$icons();
                if (iconsList != null && iconsList.size() == iconsOsList.size()) {
                    // Lists of equal length are updated element by element.
                    int objectCount = iconsList.size();
                    int i = 0;
                    while (i < objectCount) {
                        UserIcon iconsItem = iconsList.get(i);
                        Long cacheItemIndexicons = cache.get(iconsItem);
                        if (cacheItemIndexicons == null) {
                            cacheItemIndexicons = UserIconRealmProxy.insertOrUpdate(realm, iconsItem, cache);
                        }
                        i = RealmUtils.setIndexAndAdvance(cacheItemIndexicons, iconsOsList, i, i, 1);
                    }
                } else {
                    iconsOsList.removeAll();
                    if (iconsList != null) {
                        for (UserIcon iconsItem : iconsList) {
                            Long cacheItemIndexicons = cache.get(iconsItem);
                            if (cacheItemIndexicons == null) {
                                cacheItemIndexicons = UserIconRealmProxy.insertOrUpdate(realm, iconsItem, cache);
                            }
                            iconsOsList.addRow(cacheItemIndexicons);
                        }
                    }
                }

                String realmGet$link = ((UserRealmModel)object).realmGet$link();
                if (realmGet$link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
                }

                String realmGet$name = ((UserRealmModel)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }

                String realmGet$website = ((UserRealmModel)object).realmGet$website();
                if (realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
                }

                String realmGet$shareInfosJson = ((UserRealmModel)object).realmGet$shareInfosJson();
                if (realmGet$shareInfosJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, realmGet$shareInfosJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, false);
                }

                Boolean realmGet$managedShowUserIcon = ((UserRealmModel)object).realmGet$managedShowUserIcon();
                if (realmGet$managedShowUserIcon != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.managedShowUserIconIndex, rowIndex, realmGet$managedShowUserIcon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.managedShowUserIconIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged User holding the managed object's values and follows the nested lists
     * down to maxDepth. The cache maps each managed object to its unmanaged copy and the
     * shallowest depth at which it was copied, so shared references reuse one copy, and a
     * reference reached at a shallower depth refreshes that copy with more levels.
     */
    public static User createDetachedCopy(User realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null reference, nothing is copied and the caller's slot gets
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        User unmanagedObject;
        if (cachedObject == null) {
            // Reference to an object we haven't cached yet
            unmanagedObject = new User();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reference to an object we have cached already
            unmanagedObject = (User) cachedObject.object;
            // A copy already made at this depth or a shallower one went at least as deep, so it is
            // returned unchanged. Example: first copied at depth 2 and met again at depth 1,
            // minDepth becomes 1 and the fields are copied again with one more level of lists.
            if (currentDepth >= cachedObject.minDepth) {
                return unmanagedObject;
            }
            cachedObject.minDepth = currentDepth;
        }
        ((UserRealmModel) unmanagedObject).realmSet$id(((UserRealmModel) realmObject).realmGet$id());
        // At the depth limit the lists are set to null rather than copied. Example: with maxDepth
        // 0 the root's memberships and icons are null; with maxDepth 1 both lists are filled with
        // children copied at depth 1.
        if (currentDepth == maxDepth) {
            ((UserRealmModel) unmanagedObject).realmSet$memberships(null);
        } else {
            RealmList<Membership> managedmembershipsList = ((UserRealmModel) realmObject).realmGet$memberships();
            RealmList<Membership> unmanagedmembershipsList = new RealmList<Membership>();
            ((UserRealmModel) unmanagedObject).realmSet$memberships(unmanagedmembershipsList);
            // currentDepth is below maxDepth in this branch, so nextDepth never passes the limit
            // and each child copy is made unless the element itself is null.
            int nextDepth = currentDepth + 1;
            int size = managedmembershipsList.size();
            for (int i = 0; i < size; i++) {
                Membership item = MembershipRealmProxy.createDetachedCopy(managedmembershipsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmembershipsList.add(item);
            }
        }
        ((UserRealmModel) unmanagedObject).realmSet$avatarJson(((UserRealmModel) realmObject).realmGet$avatarJson());
        ((UserRealmModel) unmanagedObject).realmSet$backgroundJson(((UserRealmModel) realmObject).realmGet$backgroundJson());
        ((UserRealmModel) unmanagedObject).realmSet$bio(((UserRealmModel) realmObject).realmGet$bio());
        ((UserRealmModel) unmanagedObject).realmSet$birthday(((UserRealmModel) realmObject).realmGet$birthday());
        ((UserRealmModel) unmanagedObject).realmSet$artworksCount(((UserRealmModel) realmObject).realmGet$artworksCount());
        ((UserRealmModel) unmanagedObject).realmSet$likesCount(((UserRealmModel) realmObject).realmGet$likesCount());
        ((UserRealmModel) unmanagedObject).realmSet$favoritesCount(((UserRealmModel) realmObject).realmGet$favoritesCount());
        ((UserRealmModel) unmanagedObject).realmSet$followersCount(((UserRealmModel) realmObject).realmGet$followersCount());
        ((UserRealmModel) unmanagedObject).realmSet$followingCount(((UserRealmModel) realmObject).realmGet$followingCount());
        ((UserRealmModel) unmanagedObject).realmSet$managedFollowed(((UserRealmModel) realmObject).realmGet$managedFollowed());
        ((UserRealmModel) unmanagedObject).realmSet$gender(((UserRealmModel) realmObject).realmGet$gender());
        if (currentDepth == maxDepth) {
            ((UserRealmModel) unmanagedObject).realmSet$icons(null);
        } else {
            RealmList<UserIcon> managediconsList = ((UserRealmModel) realmObject).realmGet$icons();
            RealmList<UserIcon> unmanagediconsList = new RealmList<UserIcon>();
            ((UserRealmModel) unmanagedObject).realmSet$icons(unmanagediconsList);
            int nextDepth = currentDepth + 1;
            int size = managediconsList.size();
            for (int i = 0; i < size; i++) {
                UserIcon item = UserIconRealmProxy.createDetachedCopy(managediconsList.get(i), nextDepth, maxDepth, cache);
                unmanagediconsList.add(item);
            }
        }
        ((UserRealmModel) unmanagedObject).realmSet$link(((UserRealmModel) realmObject).realmGet$link());
        ((UserRealmModel) unmanagedObject).realmSet$name(((UserRealmModel) realmObject).realmGet$name());
        ((UserRealmModel) unmanagedObject).realmSet$website(((UserRealmModel) realmObject).realmGet$website());
        ((UserRealmModel) unmanagedObject).realmSet$shareInfosJson(((UserRealmModel) realmObject).realmGet$shareInfosJson());
        ((UserRealmModel) unmanagedObject).realmSet$managedShowUserIcon(((UserRealmModel) realmObject).realmGet$managedShowUserIcon());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed User with newObject's values and leaves the id as it is.
     * Lists are matched to the source, with children upserted through copyOrUpdate with update
     * true; nullable values are copied including nulls, so a null in newObject clears the stored
     * value.
     */
    public static User update(Realm realm, User realmObject, User newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmList<Membership> membershipsList = ((UserRealmModel) newObject).realmGet$memberships();
        RealmList<Membership> membershipsRealmList = ((UserRealmModel) realmObject).realmGet$memberships();
        // Example: 3 stored memberships and a 3-element source are replaced slot by slot with
        // set(i, …); a 1-element or null source clears the list and then adds, adding nothing for
        // null.
        if (membershipsList != null && membershipsList.size() == membershipsRealmList.size()) {
            // Lists of equal length are updated element by element.
            int objects = membershipsList.size();
            for (int i = 0; i < objects; i++) {
                Membership membershipsItem = membershipsList.get(i);
                Membership cachemembershipsItem = (Membership) cache.get(membershipsItem);
                if (cachemembershipsItem != null) {
                    membershipsRealmList.set(i, cachemembershipsItem);
                } else {
                    membershipsRealmList.set(i, MembershipRealmProxy.copyOrUpdate(realm, membershipsItem, true, cache));
                }
            }
        } else {
            membershipsRealmList.clear();
            if (membershipsList != null) {
                for (int i = 0; i < membershipsList.size(); i++) {
                    Membership membershipsItem = membershipsList.get(i);
                    Membership cachemembershipsItem = (Membership) cache.get(membershipsItem);
                    if (cachemembershipsItem != null) {
                        membershipsRealmList.add(cachemembershipsItem);
                    } else {
                        membershipsRealmList.add(MembershipRealmProxy.copyOrUpdate(realm, membershipsItem, true, cache));
                    }
                }
            }
        }
        ((UserRealmModel) realmObject).realmSet$avatarJson(((UserRealmModel) newObject).realmGet$avatarJson());
        ((UserRealmModel) realmObject).realmSet$backgroundJson(((UserRealmModel) newObject).realmGet$backgroundJson());
        ((UserRealmModel) realmObject).realmSet$bio(((UserRealmModel) newObject).realmGet$bio());
        ((UserRealmModel) realmObject).realmSet$birthday(((UserRealmModel) newObject).realmGet$birthday());
        ((UserRealmModel) realmObject).realmSet$artworksCount(((UserRealmModel) newObject).realmGet$artworksCount());
        ((UserRealmModel) realmObject).realmSet$likesCount(((UserRealmModel) newObject).realmGet$likesCount());
        ((UserRealmModel) realmObject).realmSet$favoritesCount(((UserRealmModel) newObject).realmGet$favoritesCount());
        ((UserRealmModel) realmObject).realmSet$followersCount(((UserRealmModel) newObject).realmGet$followersCount());
        ((UserRealmModel) realmObject).realmSet$followingCount(((UserRealmModel) newObject).realmGet$followingCount());
        ((UserRealmModel) realmObject).realmSet$managedFollowed(((UserRealmModel) newObject).realmGet$managedFollowed());
        ((UserRealmModel) realmObject).realmSet$gender(((UserRealmModel) newObject).realmGet$gender());
        // icons follow the same rule, with UserIconRealmProxy.copyOrUpdate for children that are
        // not in the cache.
        RealmList<UserIcon> iconsList = ((UserRealmModel) newObject).realmGet$icons();
        RealmList<UserIcon> iconsRealmList = ((UserRealmModel) realmObject).realmGet$icons();
        if (iconsList != null && iconsList.size() == iconsRealmList.size()) {
            // Lists of equal length are updated element by element.
            int objects = iconsList.size();
            for (int i = 0; i < objects; i++) {
                UserIcon iconsItem = iconsList.get(i);
                UserIcon cacheiconsItem = (UserIcon) cache.get(iconsItem);
                if (cacheiconsItem != null) {
                    iconsRealmList.set(i, cacheiconsItem);
                } else {
                    iconsRealmList.set(i, UserIconRealmProxy.copyOrUpdate(realm, iconsItem, true, cache));
                }
            }
        } else {
            iconsRealmList.clear();
            if (iconsList != null) {
                for (int i = 0; i < iconsList.size(); i++) {
                    UserIcon iconsItem = iconsList.get(i);
                    UserIcon cacheiconsItem = (UserIcon) cache.get(iconsItem);
                    if (cacheiconsItem != null) {
                        iconsRealmList.add(cacheiconsItem);
                    } else {
                        iconsRealmList.add(UserIconRealmProxy.copyOrUpdate(realm, iconsItem, true, cache));
                    }
                }
            }
        }
        ((UserRealmModel) realmObject).realmSet$link(((UserRealmModel) newObject).realmGet$link());
        ((UserRealmModel) realmObject).realmSet$name(((UserRealmModel) newObject).realmGet$name());
        ((UserRealmModel) realmObject).realmSet$website(((UserRealmModel) newObject).realmGet$website());
        ((UserRealmModel) realmObject).realmSet$shareInfosJson(((UserRealmModel) newObject).realmGet$shareInfosJson());
        ((UserRealmModel) realmObject).realmSet$managedShowUserIcon(((UserRealmModel) newObject).realmGet$managedShowUserIcon());
        return realmObject;
    }

    /**
     * Renders the row as {field:value} groups joined by commas, with "null" for null values and
     * only the size for lists, such as {memberships:RealmList<Membership>[2]}. An invalid object
     * yields "Invalid object" without touching the row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = RealmUtils.createStringBuilder("User = proxy[", "{id:");
        // The null test and the append each call the getter, so every nullable column is read
        // twice.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberships:");
        stringBuilder.append("RealmList<Membership>[").append(realmGet$memberships().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatarJson:");
        stringBuilder.append(realmGet$avatarJson() != null ? realmGet$avatarJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundJson:");
        stringBuilder.append(realmGet$backgroundJson() != null ? realmGet$backgroundJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bio:");
        stringBuilder.append(realmGet$bio() != null ? realmGet$bio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{birthday:");
        stringBuilder.append(realmGet$birthday() != null ? realmGet$birthday() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artworksCount:");
        stringBuilder.append(realmGet$artworksCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{likesCount:");
        stringBuilder.append(realmGet$likesCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favoritesCount:");
        stringBuilder.append(realmGet$favoritesCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followersCount:");
        stringBuilder.append(realmGet$followersCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followingCount:");
        stringBuilder.append(realmGet$followingCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managedFollowed:");
        stringBuilder.append(realmGet$managedFollowed() != null ? realmGet$managedFollowed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gender:");
        stringBuilder.append(realmGet$gender() != null ? realmGet$gender() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icons:");
        stringBuilder.append("RealmList<UserIcon>[").append(realmGet$icons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(realmGet$link() != null ? realmGet$link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{website:");
        stringBuilder.append(realmGet$website() != null ? realmGet$website() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareInfosJson:");
        stringBuilder.append(realmGet$shareInfosJson() != null ? realmGet$shareInfosJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managedShowUserIcon:");
        stringBuilder.append(realmGet$managedShowUserIcon() != null ? realmGet$managedShowUserIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity, made of the Realm file path, the table name and the row index,
     * not the field values, which keeps it consistent with equals. Example: path hash P, table
     * hash T and row 5 give 31*(31*(31*17+P)+T)+5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = RealmUtils.getTableName(proxyState);
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the upper 32 bits folds the long index into an int; for any index below 2^32
        // the result is the index itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share Realm path, table name and row index, so separate
     * proxy instances over one row compare equal; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The class must match exactly, so a plain User or any other subclass is never equal to a
        // proxy.
        if (UserRealmProxy.class != o.getClass()) return false;

        UserRealmProxy aUser = (UserRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aUser.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = RealmUtils.getTableName(proxyState);
        String otherTableName = RealmUtils.getTableName(aUser.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aUser.proxyState.getRow().getIndex()) return false;

        return true;
    }

}
