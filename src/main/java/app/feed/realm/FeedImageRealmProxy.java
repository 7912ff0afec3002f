/*
 * Maps the FeedImage model onto a database row: a proxy subclass whose realmGet$/realmSet$
 * accessors read and write columns of a bound Row through the column indices held in
 * FeedImageColumnInfo, plus static helpers that move whole objects into and out of a realm.
 * Objects enter in three ways: through copyOrUpdate and copy, which build managed proxies and then
 * call their setters; through insert and insertOrUpdate, which write columns directly by native
 * table pointer and return row indices; or through the two JSON readers. createDetachedCopy goes
 * the other way and produces plain FeedImage instances. Every entry point keys rows on the string
 * primary key managedId and follows the author link into UserRealmProxy with the same cache map,
 * so a User reached twice is handled once. A proxy works only after its ProxyState has been bound
 * from the per-thread object context, which callers set just before constructing it and clear
 * afterwards.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.user.User;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;
import common.support.util.helpers.RealmUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A FeedImage subclass whose state lives in a table row rather than in inherited fields; every
 * accessor is overridden to go through proxyState, so the getters here never read the superclass
 * fields.
 */
public class FeedImageRealmProxy extends FeedImage
    implements RealmObjectProxy, FeedImageRealmModel {
    /**
     * Built once when the class loads, describing the 21 columns this type expects;
     * getExpectedObjectSchemaInfo hands out this same instance.
     */
    public static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = createExpectedObjectSchemaInfo();
    /**
     * Column indices for the schema of the realm that owns the row; set in injectObjectContext and
     * read by every accessor, so it must belong to the same realm as proxyState.
     */
    public FeedImageColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the construction flag, the default-value flag and the excluded
     * field names; it is null until injectObjectContext runs.
     */
    public ProxyState<FeedImage> proxyState;

    /**
     * Ends the under-construction phase: from then on the setters check the realm and write
     * through the Row, and the primary key setter throws. The body assumes proxyState is already
     * non-null; in this class every `new FeedImageRealmProxy()` is preceded by objectContext.set,
     * which supplies what injectObjectContext copies in.
     */
    public FeedImageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info and flags stored in the thread's
     * BaseRealm.objectContext. A second call returns at once, so the first binding cannot be
     * replaced by a later context.
     */
    @Override
    public void injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The values come from the calling thread's context, which copyOrUpdate and
        // createUsingJsonObject fill just before construction and clear in a finally block right
        // after, so the binding must happen inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FeedImageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // Both flags matter only while the object is under construction: they decide whether
        // setter calls made during that phase are written or ignored.
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * Reads the primary key string. Each getter calls checkIfValid on the realm before touching
     * the row, so an unusable realm is reported before any column is read.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$managedId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.managedIdIndex);
    }

    /**
     * The key cannot change once the row exists: after construction any call throws, and during
     * construction the call does nothing, because copy and createUsingJsonObject create the row
     * with its key already set through createObjectInternal.
     */
    @Override
    public void realmSet$managedId(String value) {
        if (!proxyState.isUnderConstruction()) {
            throw RealmUtils.realmException(proxyState, "Primary key field 'managedId' cannot be changed after object was created.");
        }
    }

    /**
     * Stored in a 64-bit integer column and narrowed to int on read. The column is required, so
     * there is no null check.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$span() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.spanIndex);
    }

    /**
     * Pattern shared by every setter below. While under construction, writes are dropped unless
     * default values are accepted, and accepted writes go through the Table with the row index and
     * a trailing true. After construction the realm is checked and the write goes straight to the
     * Row.
     */
    @Override
    public void realmSet$span(int value) {
        if (proxyState.isUnderConstruction()) {
            // Dropping the write keeps field initializers that run during construction from
            // overwriting stored values when the caller chose not to accept defaults, as the
            // existing-row lookups in copyOrUpdate and createUsingJsonObject do by passing false.
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            // The int is widened to long for the integer column, so no value is lost on the way
            // in.
            row.getTable().setLong(columnInfo.spanIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.spanIndex, value);
        }
    }

    /**
     * Nullable string column; a stored null comes back as null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$feedType() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.feedTypeIndex);
    }

    /**
     * A null value becomes an explicit setNull on the column instead of a string write, in both
     * the construction branch and the managed branch.
     */
    @Override
    public void realmSet$feedType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.feedTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.feedTypeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.feedTypeIndex);
                return;
            }
            proxyState.getRow().setString(columnInfo.feedTypeIndex, value);
        }
    }

    /**
     * Returns null when the link is empty; otherwise the realm builds a User object over the
     * linked row, using the row index held in the author column.
     */
    @Override
    public User realmGet$author() {
        proxyState.getRealm().checkIfValid();
        // The empty-link check comes first, because getLink is only meaningful for a link that is
        // set.
        if (proxyState.getRow().isNullLink(columnInfo.authorIndex)) {
            return null;
        }
        return proxyState.getRealm().get(User.class, proxyState.getRow().getLink(columnInfo.authorIndex), false, Collections.<String>emptyList());
    }

    /**
     * A link can only point at a row in this realm. During construction an unmanaged User is
     * therefore first copied in, and the link always stores the row index of a managed User.
     */
    @Override
    public void realmSet$author(User value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            // createUsingJsonObject puts "author" on the exclude list when its JSON carries that
            // key, so an author set during construction is not copied into the realm before the
            // JSON value is applied.
            if (proxyState.getExcludeFields().contains("author")) {
                return;
            }
            // Only the construction branch copies an unmanaged User into the realm; the managed
            // branch passes the value straight to checkValidObject.
            if (value != null && !RealmObjectUtils.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.nullifyLink(columnInfo.authorIndex);
                return;
            }
            // checkValidObject is applied to the User before its row index is read; that index is
            // what the link column stores.
            proxyState.checkValidObject((RealmModel) value);
            row.getTable().setLink(columnInfo.authorIndex, row.getIndex(), ((RealmObjectProxy) value).getProxyState().getRow().getIndex(), true);
        } else {
            // A null value removes the link with nullifyLink rather than writing an index.
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().nullifyLink(columnInfo.authorIndex);
                return;
            }
            proxyState.checkValidObject((RealmModel) value);
            proxyState.getRow().setLink(columnInfo.authorIndex, ((RealmObjectProxy) value).getProxyState().getRow().getIndex());
        }
    }

    /**
     * Same long-to-int narrowing as span; required column.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$commentCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.commentCountIndex);
    }

    /**
     * Required integer, so unlike the nullable setters there is no null path.
     */
    @Override
    public void realmSet$commentCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.commentCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.commentCountIndex, value);
        }
    }

    /**
     * Required integer column read as long and narrowed to int.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$playCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.playCountIndex);
    }

    /**
     * Same construction and managed branches as commentCount.
     */
    @Override
    public void realmSet$playCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.playCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.playCountIndex, value);
        }
    }

    /**
     * Nullable string column holding JSON text; nothing in this class parses it.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$elementsJsonString() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.elementsJsonStringIndex);
    }

    /**
     * Null clears the column; any other string, including one with invalid JSON, is stored as
     * given.
     */
    @Override
    public void realmSet$elementsJsonString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.elementsJsonStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.elementsJsonStringIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.elementsJsonStringIndex);
                return;
            }
            proxyState.getRow().setString(columnInfo.elementsJsonStringIndex, value);
        }
    }

    /**
     * Boxed Boolean backed by a nullable column: isNull is checked first, so a stored null returns
     * null instead of false.
     */
    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$managedFavorited() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.managedFavoritedIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow().getBoolean(columnInfo.managedFavoritedIndex);
    }

    /**
     * Accepts null and maps it to setNull; a non-null Boolean is unboxed for setBoolean.
     */
    @Override
    public void realmSet$managedFavorited(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            // Without this branch, unboxing a null value for setBoolean would throw, so null must
            // be handled before the boolean write.
            if (value == null) {
                row.getTable().setNull(columnInfo.managedFavoritedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.managedFavoritedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.managedFavoritedIndex);
                return;
            }
            proxyState.getRow().setBoolean(columnInfo.managedFavoritedIndex, value);
        }
    }

    /**
     * Same nullable-Boolean read as managedFavorited.
     */
    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$managedLiked() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.managedLikedIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow().getBoolean(columnInfo.managedLikedIndex);
    }

    /**
     * Null clears the column; otherwise the unboxed value is written.
     */
    @Override
    public void realmSet$managedLiked(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.managedLikedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.managedLikedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.managedLikedIndex);
                return;
            }
            proxyState.getRow().setBoolean(columnInfo.managedLikedIndex, value);
        }
    }

    /**
     * Required integer column, narrowed from long to int.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$favoritedCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.favoritedCountIndex);
    }

    /**
     * Same required-integer write pattern as the other counters.
     */
    @Override
    public void realmSet$favoritedCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.favoritedCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.favoritedCountIndex, value);
        }
    }

    /**
     * Required integer column, narrowed from long to int.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$likedCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.likedCountIndex);
    }

    /**
     * Same required-integer write pattern as the other counters.
     */
    @Override
    public void realmSet$likedCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.likedCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.likedCountIndex, value);
        }
    }

    /**
     * Nullable string column holding JSON text, returned as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$metaJsonString() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.metaJsonStringIndex);
    }

    /**
     * Null clears the column; other values are stored without parsing.
     */
    @Override
    public void realmSet$metaJsonString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.metaJsonStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.metaJsonStringIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.metaJsonStringIndex);
                return;
            }
            proxyState.getRow().setString(columnInfo.metaJsonStringIndex, value);
        }
    }

    /**
     * Nullable 64-bit column exposed as Long; the isNull check keeps a stored null distinct from
     * 0.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$createdTime() {
        proxyState.getRealm().checkIfValid();
        // Checked before getLong, because a null cell would otherwise be reported as a number.
        if (proxyState.getRow().isNull(columnInfo.createdTimeIndex)) {
            return null;
        }
        return (long) proxyState.getRow().getLong(columnInfo.createdTimeIndex);
    }

    /**
     * Null clears the column; a value is unboxed into setLong with no narrowing.
     */
    @Override
    public void realmSet$createdTime(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.createdTimeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.createdTimeIndex);
                return;
            }
            proxyState.getRow().setLong(columnInfo.createdTimeIndex, value);
        }
    }

    /**
     * Nullable 64-bit column, read like createdTime.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$feedCreatedTime() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.feedCreatedTimeIndex)) {
            return null;
        }
        return (long) proxyState.getRow().getLong(columnInfo.feedCreatedTimeIndex);
    }

    /**
     * Null clears the column; a value is written as a full long.
     */
    @Override
    public void realmSet$feedCreatedTime(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.feedCreatedTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.feedCreatedTimeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.feedCreatedTimeIndex);
                return;
            }
            proxyState.getRow().setLong(columnInfo.feedCreatedTimeIndex, value);
        }
    }

    /**
     * Nullable string column holding JSON text, returned as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$pictureSetJson() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.pictureSetJsonIndex);
    }

    /**
     * Null clears the column; other values are stored without parsing.
     */
    @Override
    public void realmSet$pictureSetJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.pictureSetJsonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pictureSetJsonIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.pictureSetJsonIndex);
                return;
            }
            proxyState.getRow().setString(columnInfo.pictureSetJsonIndex, value);
        }
    }

    /**
     * Nullable string column, returned as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$saveSetting() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.saveSettingIndex);
    }

    /**
     * Null clears the column; any other string is written as given.
     */
    @Override
    public void realmSet$saveSetting(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.saveSettingIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.saveSettingIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.saveSettingIndex);
                return;
            }
            proxyState.getRow().setString(columnInfo.saveSettingIndex, value);
        }
    }

    /**
     * Nullable string column, returned as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$visibility() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.visibilityIndex);
    }

    /**
     * Null clears the column; any other string is written as given.
     */
    @Override
    public void realmSet$visibility(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.visibilityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.visibilityIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.visibilityIndex);
                return;
            }
            proxyState.getRow().setString(columnInfo.visibilityIndex, value);
        }
    }

    /**
     * Nullable string column, returned as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$videoUrl() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.videoUrlIndex);
    }

    /**
     * Null clears the column; nothing here checks the string's form.
     */
    @Override
    public void realmSet$videoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.videoUrlIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.videoUrlIndex);
                return;
            }
            proxyState.getRow().setString(columnInfo.videoUrlIndex, value);
        }
    }

    /**
     * Required boolean column, read directly; it has no null state.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$fromUploading() {
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.fromUploadingIndex);
    }

    /**
     * Primitive parameter, so unlike managedLiked there is no setNull branch.
     */
    @Override
    public void realmSet$fromUploading(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.fromUploadingIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.fromUploadingIndex, value);
        }
    }

    /**
     * Nullable string column holding JSON text, returned as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$shareInfosJson() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.shareInfosJsonIndex);
    }

    /**
     * Null clears the column; other values are stored without parsing.
     */
    @Override
    public void realmSet$shareInfosJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.shareInfosJsonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.shareInfosJsonIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.shareInfosJsonIndex);
                return;
            }
            proxyState.getRow().setString(columnInfo.shareInfosJsonIndex, value);
        }
    }

    /**
     * Nullable string column holding JSON text, returned as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$commentsJson() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.commentsJsonIndex);
    }

    /**
     * Null clears the column; other values are stored without parsing.
     */
    @Override
    public void realmSet$commentsJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.commentsJsonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.commentsJsonIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.commentsJsonIndex);
                return;
            }
            proxyState.getRow().setString(columnInfo.commentsJsonIndex, value);
        }
    }

    /**
     * Declares the columns this class expects, in the same order in which FeedImageColumnInfo
     * resolves them. Each addPersistedProperty call passes the name, the type, then the
     * primary-key, indexed and required flags. Only managedId is a primary key and indexed. Only
     * the six properties backed by primitives are required: span, the four counts and
     * fromUploading.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 21 matches the number of properties added below and the count passed to the
        // FeedImageColumnInfo super constructor; adding a property means changing all three
        // together.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FeedImage", 21, 0);
        // The primary key is a nullable string (its required flag is false), which is why every
        // key lookup in this class has a separate findFirstNull path for a null managedId.
        builder.addPersistedProperty("managedId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("span", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("feedType", RealmFieldType.STRING, false, false, false);
        // A to-one link into the User table; it has no required flag and may be empty.
        builder.addPersistedLinkProperty("author", RealmFieldType.OBJECT, "User");
        builder.addPersistedProperty("commentCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("playCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("elementsJsonString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("managedFavorited", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("managedLiked", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("favoritedCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("likedCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("metaJsonString", RealmFieldType.STRING, false, false, false);
        // createdTime and feedCreatedTime are optional integers, matching the Long accessors that
        // can return null.
        builder.addPersistedProperty("createdTime", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("feedCreatedTime", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("pictureSetJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("saveSetting", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("visibility", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("videoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fromUploading", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("shareInfosJson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("commentsJson", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load instead of building a new one on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return EXPECTED_OBJECT_SCHEMA_INFO;
    }

    /**
     * Resolves column indices against the given schema; see FeedImageColumnInfo.
     */
    public static FeedImageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FeedImageColumnInfo(schemaInfo);
    }

    /**
     * Makes any FeedImage managed by realm. An object already managed by a realm at the same path
     * is returned as it is, and one from another thread is rejected. With update true, an existing
     * row with the same managedId is reused and overwritten through update; otherwise copy creates
     * a new row. The cache maps source objects to the managed proxies already produced, so shared
     * references and cycles resolve to one row.
     */
    @SuppressWarnings("cast")
    public static FeedImage copyOrUpdate(Realm realm, FeedImage object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // A proxy whose state has no realm skips these checks and is copied like a plain
            // object.
            if (objectProxy.getProxyState().getRealm() != null) {
                BaseRealm otherRealm = objectProxy.getProxyState().getRealm();
                // Checked before the path comparison, so an object from another thread's realm is
                // rejected even if it uses the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object already lives in this realm, so
                // nothing is copied. A proxy from a different file on this thread falls through
                // and is copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here because the update branch needs it to bind an existing row to a new proxy.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled in this pass returns the proxy made for it, so an object
        // reached twice through author links is not copied twice.
        RealmModel cachedObject = (RealmModel) cache.get(object);
        if (cachedObject != null) {
            return (FeedImage) cachedObject;
        }

        FeedImage realmObject = null;
        // canUpdate starts as the caller's choice and is switched off when no row has the key, so
        // a missing row falls back to copy, which creates one.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FeedImage.class);
            long pkColumnIndex = ((FeedImageColumnInfo) realm.getSchema().getColumnInfo(FeedImage.class)).managedIdIndex;
            String value = ((FeedImageRealmModel) object).realmGet$managedId();
            long rowIndex = Table.NO_MATCH;
            // A null primary key is matched with findFirstNull; since the key is unique, at most
            // one row can carry the null key.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is bound through the thread's object context with defaults
                    // not accepted and no excluded fields, so constructing the proxy cannot
                    // overwrite stored values with initializer defaults.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FeedImage.class), false, Collections.<String> emptyList());
                    realmObject = new FeedImageRealmProxy();
                    // Registered before update runs, so a cycle that leads back to this object
                    // during the author copy gets this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally even if construction throws, so a later construction on
                    // this thread cannot pick up this row.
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
     * Creates a new row keyed by the source's managedId and copies every other field through the
     * setters of the new proxy. The key is not set again here, because realmSet$managedId rejects
     * changes once the object exists. The update flag only matters for the author, which is passed
     * to UserRealmProxy.copyOrUpdate.
     */
    public static FeedImage copy(Realm realm, FeedImage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A source already copied in this pass returns the earlier proxy, which stops repeated or
        // cyclic references from creating a second row with the same key.
        RealmModel cachedObject = (RealmModel) cache.get(newObject);
        if (cachedObject != null) {
            return (FeedImage) cachedObject;
        }

        // createObjectInternal creates the row with its key; the false argument declines
        // construction-time defaults, so only the values copied below end up in the row.
        FeedImage realmObject = realm.createObjectInternal(FeedImage.class, ((FeedImageRealmModel) newObject).realmGet$managedId(), false, Collections.<String>emptyList());
        // Cached before the fields are copied: if the author graph leads back to this FeedImage,
        // the lookup finds this proxy instead of creating a duplicate.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        FeedImageRealmModel realmObjectSource = (FeedImageRealmModel) newObject;
        FeedImageRealmModel realmObjectCopy = (FeedImageRealmModel) realmObject;

        realmObjectCopy.realmSet$span(realmObjectSource.realmGet$span());
        realmObjectCopy.realmSet$feedType(realmObjectSource.realmGet$feedType());

        // A null author clears the link. A User already copied in this pass reuses that proxy.
        // Otherwise the User is copied or updated recursively with the same cache and update flag.
        User authorObj = realmObjectSource.realmGet$author();
        if (authorObj == null) {
            realmObjectCopy.realmSet$author(null);
        } else {
            User cachedauthor = (User) cache.get(authorObj);
            if (cachedauthor != null) {
                realmObjectCopy.realmSet$author(cachedauthor);
            } else {
                realmObjectCopy.realmSet$author(UserRealmProxy.copyOrUpdate(realm, authorObj, update, cache));
            }
        }

        // The remaining fields are plain values passed from getter to setter; nullable ones carry
        // null through to setNull.
        realmObjectCopy.realmSet$commentCount(realmObjectSource.realmGet$commentCount());
        realmObjectCopy.realmSet$playCount(realmObjectSource.realmGet$playCount());
        realmObjectCopy.realmSet$elementsJsonString(realmObjectSource.realmGet$elementsJsonString());
        realmObjectCopy.realmSet$managedFavorited(realmObjectSource.realmGet$managedFavorited());
        realmObjectCopy.realmSet$managedLiked(realmObjectSource.realmGet$managedLiked());
        realmObjectCopy.realmSet$favoritedCount(realmObjectSource.realmGet$favoritedCount());
        realmObjectCopy.realmSet$likedCount(realmObjectSource.realmGet$likedCount());
        realmObjectCopy.realmSet$metaJsonString(realmObjectSource.realmGet$metaJsonString());
        realmObjectCopy.realmSet$createdTime(realmObjectSource.realmGet$createdTime());
        realmObjectCopy.realmSet$feedCreatedTime(realmObjectSource.realmGet$feedCreatedTime());
        realmObjectCopy.realmSet$pictureSetJson(realmObjectSource.realmGet$pictureSetJson());
        realmObjectCopy.realmSet$saveSetting(realmObjectSource.realmGet$saveSetting());
        realmObjectCopy.realmSet$visibility(realmObjectSource.realmGet$visibility());
        realmObjectCopy.realmSet$videoUrl(realmObjectSource.realmGet$videoUrl());
        realmObjectCopy.realmSet$fromUploading(realmObjectSource.realmGet$fromUploading());
        realmObjectCopy.realmSet$shareInfosJson(realmObjectSource.realmGet$shareInfosJson());
        realmObjectCopy.realmSet$commentsJson(realmObjectSource.realmGet$commentsJson());
        // Returns the new managed proxy; the source object is only read.
        return realmObject;
    }

    /**
     * Writes one object straight into the table and returns its row index, without building a
     * proxy. A managed object of this realm just returns its existing index. A key that already
     * has a row throws through throwDuplicatePrimaryKeyException, so this method never changes an
     * existing row; null values are not written to the new row.
     */
    public static long insert(Realm realm, FeedImage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.getProxyState().getRealm() != null && objectProxy.getProxyState().getRealm().getPath().equals(realm.getPath())) {
                return objectProxy.getProxyState().getRow().getIndex();
            }
        }
        Table table = realm.getTable(FeedImage.class);
        long tableNativePtr = table.getNativePtr();
        FeedImageColumnInfo columnInfo = (FeedImageColumnInfo) realm.getSchema().getColumnInfo(FeedImage.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        long rowIndex = Table.NO_MATCH;
        // Read through the object's own accessor, which for a plain FeedImage returns its field
        // and for a proxy reads its row.
        String primaryKeyValue = object.realmGet$managedId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row with its key already set; every other column
            // is filled below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Reached when the key, or the null key, already has a row.
            Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
        }
        // Recorded before the author is inserted, so a link cycle back to this object finds its
        // row index instead of inserting it again.
        cache.put(object, rowIndex);
        // Required columns are written unconditionally. Every native write in the insert helpers
        // passes false as the last argument, unlike the construction-time setters, which pass
        // true.
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, object.realmGet$span(), false);
        String realmGet$feedType = object.realmGet$feedType();
        // A null value is not written. On this newly created row that leaves the column untouched,
        // whereas insertOrUpdate writes an explicit null because its row may already hold data.
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        }

        User authorObj = object.realmGet$author();
        if (authorObj != null) {
            // The User's row index comes from the cache if it was inserted earlier in this call
            // chain; otherwise UserRealmProxy.insert adds it, with the same cache.
            Long cacheauthor = cache.get(authorObj);
            if (cacheauthor == null) {
                cacheauthor = UserRealmProxy.insert(realm, authorObj, cache);
            }
            // The link stores the User's row index, so the User must be inserted before this
            // write.
            Table.nativeSetLink(tableNativePtr, columnInfo.authorIndex, rowIndex, cacheauthor, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.commentCountIndex, rowIndex, object.realmGet$commentCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.playCountIndex, rowIndex, object.realmGet$playCount(), false);
        String realmGet$elementsJsonString = object.realmGet$elementsJsonString();
        if (realmGet$elementsJsonString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.elementsJsonStringIndex, rowIndex, realmGet$elementsJsonString, false);
        }
        Boolean realmGet$managedFavorited = object.realmGet$managedFavorited();
        if (realmGet$managedFavorited != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.managedFavoritedIndex, rowIndex, realmGet$managedFavorited, false);
        }
        Boolean realmGet$managedLiked = object.realmGet$managedLiked();
        if (realmGet$managedLiked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.managedLikedIndex, rowIndex, realmGet$managedLiked, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.favoritedCountIndex, rowIndex, object.realmGet$favoritedCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.likedCountIndex, rowIndex, object.realmGet$likedCount(), false);
        String realmGet$metaJsonString = object.realmGet$metaJsonString();
        if (realmGet$metaJsonString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metaJsonStringIndex, rowIndex, realmGet$metaJsonString, false);
        }
        // Read as Number and written with longValue(); a Long from the accessor reaches the column
        // with no narrowing.
        Number realmGet$createdTime = object.realmGet$createdTime();
        if (realmGet$createdTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, realmGet$createdTime.longValue(), false);
        }
        Number realmGet$feedCreatedTime = object.realmGet$feedCreatedTime();
        if (realmGet$feedCreatedTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.feedCreatedTimeIndex, rowIndex, realmGet$feedCreatedTime.longValue(), false);
        }
        String realmGet$pictureSetJson = object.realmGet$pictureSetJson();
        if (realmGet$pictureSetJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureSetJsonIndex, rowIndex, realmGet$pictureSetJson, false);
        }
        String realmGet$saveSetting = object.realmGet$saveSetting();
        if (realmGet$saveSetting != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.saveSettingIndex, rowIndex, realmGet$saveSetting, false);
        }
        String realmGet$visibility = object.realmGet$visibility();
        if (realmGet$visibility != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visibilityIndex, rowIndex, realmGet$visibility, false);
        }
        String realmGet$videoUrl = object.realmGet$videoUrl();
        if (realmGet$videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
        }
        // Required boolean, written unconditionally like the counters.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fromUploadingIndex, rowIndex, object.realmGet$fromUploading(), false);
        String realmGet$shareInfosJson = object.realmGet$shareInfosJson();
        if (realmGet$shareInfosJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, realmGet$shareInfosJson, false);
        }
        String realmGet$commentsJson = object.realmGet$commentsJson();
        if (realmGet$commentsJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentsJsonIndex, rowIndex, realmGet$commentsJson, false);
        }
        // The returned index is the same value recorded in cache for this object.
        return rowIndex;
    }

    /**
     * Batch form of insert: resolves the table, column info and key column once, then treats each
     * element like the single-object insert. Elements already in cache are skipped entirely, so an
     * element repeated in the iterator, or already inserted as another object's author, is written
     * only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FeedImage.class);
        long tableNativePtr = table.getNativePtr();
        FeedImageColumnInfo columnInfo = (FeedImageColumnInfo) realm.getSchema().getColumnInfo(FeedImage.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        FeedImage object = null;
        while (objects.hasNext()) {
            object = (FeedImage) objects.next();
            // Uses containsKey rather than a value check, since the cached value is a row index
            // that may be 0.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    // A managed object of this realm only has its own row index recorded; nothing
                    // is written for it.
                    if (objectProxy.getProxyState().getRealm() != null && objectProxy.getProxyState().getRealm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.getProxyState().getRow().getIndex());
                        continue;
                    }
                }
                // Key lookup and row creation follow the same rules as the single-object insert.
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((FeedImageRealmModel) object).realmGet$managedId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A duplicate key throws partway through the batch; this method does not undo
                    // the rows written for earlier elements.
                    Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
                }
                // Recorded before the author is handled, for the same cycle reason as in the
                // single-object insert.
                cache.put(object, rowIndex);
                FeedImageRealmModel objectInterface = (FeedImageRealmModel) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, objectInterface.realmGet$span(), false);
                String realmGet$feedType = objectInterface.realmGet$feedType();
                if (realmGet$feedType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
                }

                User authorObj = objectInterface.realmGet$author();
                if (authorObj != null) {
                    Long cacheauthor = cache.get(authorObj);
                    if (cacheauthor == null) {
                        cacheauthor = UserRealmProxy.insert(realm, authorObj, cache);
                    }
                    table.setLink(columnInfo.authorIndex, rowIndex, cacheauthor, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.commentCountIndex, rowIndex, objectInterface.realmGet$commentCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.playCountIndex, rowIndex, objectInterface.realmGet$playCount(), false);
                String realmGet$elementsJsonString = objectInterface.realmGet$elementsJsonString();
                if (realmGet$elementsJsonString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.elementsJsonStringIndex, rowIndex, realmGet$elementsJsonString, false);
                }
                Boolean realmGet$managedFavorited = objectInterface.realmGet$managedFavorited();
                if (realmGet$managedFavorited != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.managedFavoritedIndex, rowIndex, realmGet$managedFavorited, false);
                }
                Boolean realmGet$managedLiked = objectInterface.realmGet$managedLiked();
                if (realmGet$managedLiked != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.managedLikedIndex, rowIndex, realmGet$managedLiked, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.favoritedCountIndex, rowIndex, objectInterface.realmGet$favoritedCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.likedCountIndex, rowIndex, objectInterface.realmGet$likedCount(), false);
                String realmGet$metaJsonString = objectInterface.realmGet$metaJsonString();
                if (realmGet$metaJsonString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.metaJsonStringIndex, rowIndex, realmGet$metaJsonString, false);
                }
                Number realmGet$createdTime = objectInterface.realmGet$createdTime();
                if (realmGet$createdTime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, realmGet$createdTime.longValue(), false);
                }
                Number realmGet$feedCreatedTime = objectInterface.realmGet$feedCreatedTime();
                if (realmGet$feedCreatedTime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.feedCreatedTimeIndex, rowIndex, realmGet$feedCreatedTime.longValue(), false);
                }
                String realmGet$pictureSetJson = objectInterface.realmGet$pictureSetJson();
                if (realmGet$pictureSetJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pictureSetJsonIndex, rowIndex, realmGet$pictureSetJson, false);
                }
                String realmGet$saveSetting = objectInterface.realmGet$saveSetting();
                if (realmGet$saveSetting != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.saveSettingIndex, rowIndex, realmGet$saveSetting, false);
                }
                String realmGet$visibility = objectInterface.realmGet$visibility();
                if (realmGet$visibility != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.visibilityIndex, rowIndex, realmGet$visibility, false);
                }
                String realmGet$videoUrl = objectInterface.realmGet$videoUrl();
                if (realmGet$videoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.fromUploadingIndex, rowIndex, objectInterface.realmGet$fromUploading(), false);
                String realmGet$shareInfosJson = objectInterface.realmGet$shareInfosJson();
                if (realmGet$shareInfosJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, realmGet$shareInfosJson, false);
                }
                String realmGet$commentsJson = objectInterface.realmGet$commentsJson();
                if (realmGet$commentsJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentsJsonIndex, rowIndex, realmGet$commentsJson, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is overwritten instead of rejected.
     * Because that row may hold earlier values, every nullable column whose value is null gets an
     * explicit setNull, and a null author nullifies the link; without these else branches stale
     * values would survive. Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, FeedImage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.getProxyState().getRealm() != null && objectProxy.getProxyState().getRealm().getPath().equals(realm.getPath())) {
                return objectProxy.getProxyState().getRow().getIndex();
            }
        }
        Table table = realm.getTable(FeedImage.class);
        long tableNativePtr = table.getNativePtr();
        FeedImageColumnInfo columnInfo = (FeedImageColumnInfo) realm.getSchema().getColumnInfo(FeedImage.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        // The key decides which row is written; it is never changed on an existing row.
        String primaryKeyValue = object.realmGet$managedId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; otherwise rowIndex already points at the row to
        // overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the author is upserted so that a cycle through User back to this object
        // reuses this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, object.realmGet$span(), false);
        String realmGet$feedType = object.realmGet$feedType();
        if (realmGet$feedType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
        }

        User authorObj = object.realmGet$author();
        if (authorObj != null) {
            Long cacheauthor = cache.get(authorObj);
            if (cacheauthor == null) {
                // The author is upserted as well, so an existing User with the same key is updated
                // in place and not duplicated.
                cacheauthor = UserRealmProxy.insertOrUpdate(realm, authorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.authorIndex, rowIndex, cacheauthor, false);
        } else {
            // Clears a link that an earlier version of this row may still hold.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.authorIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.commentCountIndex, rowIndex, object.realmGet$commentCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.playCountIndex, rowIndex, object.realmGet$playCount(), false);
        String realmGet$elementsJsonString = object.realmGet$elementsJsonString();
        if (realmGet$elementsJsonString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.elementsJsonStringIndex, rowIndex, realmGet$elementsJsonString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.elementsJsonStringIndex, rowIndex, false);
        }
        Boolean realmGet$managedFavorited = object.realmGet$managedFavorited();
        if (realmGet$managedFavorited != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.managedFavoritedIndex, rowIndex, realmGet$managedFavorited, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.managedFavoritedIndex, rowIndex, false);
        }
        Boolean realmGet$managedLiked = object.realmGet$managedLiked();
        if (realmGet$managedLiked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.managedLikedIndex, rowIndex, realmGet$managedLiked, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.managedLikedIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.favoritedCountIndex, rowIndex, object.realmGet$favoritedCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.likedCountIndex, rowIndex, object.realmGet$likedCount(), false);
        String realmGet$metaJsonString = object.realmGet$metaJsonString();
        if (realmGet$metaJsonString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metaJsonStringIndex, rowIndex, realmGet$metaJsonString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.metaJsonStringIndex, rowIndex, false);
        }
        // Same Number-to-long write as insert, plus a setNull when the time is absent.
        Number realmGet$createdTime = object.realmGet$createdTime();
        if (realmGet$createdTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, realmGet$createdTime.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, false);
        }
        Number realmGet$feedCreatedTime = object.realmGet$feedCreatedTime();
        if (realmGet$feedCreatedTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.feedCreatedTimeIndex, rowIndex, realmGet$feedCreatedTime.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feedCreatedTimeIndex, rowIndex, false);
        }
        String realmGet$pictureSetJson = object.realmGet$pictureSetJson();
        if (realmGet$pictureSetJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureSetJsonIndex, rowIndex, realmGet$pictureSetJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureSetJsonIndex, rowIndex, false);
        }
        String realmGet$saveSetting = object.realmGet$saveSetting();
        if (realmGet$saveSetting != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.saveSettingIndex, rowIndex, realmGet$saveSetting, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.saveSettingIndex, rowIndex, false);
        }
        String realmGet$visibility = object.realmGet$visibility();
        if (realmGet$visibility != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visibilityIndex, rowIndex, realmGet$visibility, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.visibilityIndex, rowIndex, false);
        }
        String realmGet$videoUrl = object.realmGet$videoUrl();
        if (realmGet$videoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, false);
        }
        // Required boolean, written unconditionally.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fromUploadingIndex, rowIndex, object.realmGet$fromUploading(), false);
        String realmGet$shareInfosJson = object.realmGet$shareInfosJson();
        if (realmGet$shareInfosJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, realmGet$shareInfosJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, false);
        }
        String realmGet$commentsJson = object.realmGet$commentsJson();
        if (realmGet$commentsJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentsJsonIndex, rowIndex, realmGet$commentsJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commentsJsonIndex, rowIndex, false);
        }
        // Returns the index of the created or overwritten row, matching the cache entry.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules. Elements already in cache are
     * skipped, so each distinct object is written at most once per call, and a duplicate key
     * overwrites instead of throwing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FeedImage.class);
        long tableNativePtr = table.getNativePtr();
        FeedImageColumnInfo columnInfo = (FeedImageColumnInfo) realm.getSchema().getColumnInfo(FeedImage.class);
        long pkColumnIndex = columnInfo.managedIdIndex;
        FeedImage object = null;
        while (objects.hasNext()) {
            object = (FeedImage) objects.next();
            // The cache check comes first, so an object upserted earlier as another element's
            // author is not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.getProxyState().getRealm() != null && objectProxy.getProxyState().getRealm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.getProxyState().getRow().getIndex());
                        continue;
                    }
                }
                String primaryKeyValue = ((FeedImageRealmModel) object).realmGet$managedId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // An existing key reuses its row, so unlike the batch insert, a later element with
                // the same key overwrites an earlier one.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                FeedImageRealmModel objectInterface = (FeedImageRealmModel) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, objectInterface.realmGet$span(), false);
                String realmGet$feedType = objectInterface.realmGet$feedType();
                if (realmGet$feedType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
                } else {
                    // The explicit null keeps a value from an earlier write from surviving on a
                    // reused row.
                    Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
                }

                User authorObj = objectInterface.realmGet$author();
                if (authorObj != null) {
                    Long cacheauthor = cache.get(authorObj);
                    if (cacheauthor == null) {
                        cacheauthor = UserRealmProxy.insertOrUpdate(realm, authorObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.authorIndex, rowIndex, cacheauthor, false);
                } else {
                    // A null author clears any link left on a reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.authorIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.commentCountIndex, rowIndex, objectInterface.realmGet$commentCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.playCountIndex, rowIndex, objectInterface.realmGet$playCount(), false);
                String realmGet$elementsJsonString = objectInterface.realmGet$elementsJsonString();
                if (realmGet$elementsJsonString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.elementsJsonStringIndex, rowIndex, realmGet$elementsJsonString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.elementsJsonStringIndex, rowIndex, false);
                }
                Boolean realmGet$managedFavorited = objectInterface.realmGet$managedFavorited();
                if (realmGet$managedFavorited != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.managedFavoritedIndex, rowIndex, realmGet$managedFavorited, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.managedFavoritedIndex, rowIndex, false);
                }
                Boolean realmGet$managedLiked = objectInterface.realmGet$managedLiked();
                if (realmGet$managedLiked != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.managedLikedIndex, rowIndex, realmGet$managedLiked, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.managedLikedIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.favoritedCountIndex, rowIndex, objectInterface.realmGet$favoritedCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.likedCountIndex, rowIndex, objectInterface.realmGet$likedCount(), false);
                String realmGet$metaJsonString = objectInterface.realmGet$metaJsonString();
                if (realmGet$metaJsonString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.metaJsonStringIndex, rowIndex, realmGet$metaJsonString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.metaJsonStringIndex, rowIndex, false);
                }
                Number realmGet$createdTime = objectInterface.realmGet$createdTime();
                if (realmGet$createdTime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, realmGet$createdTime.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, false);
                }
                Number realmGet$feedCreatedTime = objectInterface.realmGet$feedCreatedTime();
                if (realmGet$feedCreatedTime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.feedCreatedTimeIndex, rowIndex, realmGet$feedCreatedTime.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.feedCreatedTimeIndex, rowIndex, false);
                }
                String realmGet$pictureSetJson = objectInterface.realmGet$pictureSetJson();
                if (realmGet$pictureSetJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pictureSetJsonIndex, rowIndex, realmGet$pictureSetJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pictureSetJsonIndex, rowIndex, false);
                }
                String realmGet$saveSetting = objectInterface.realmGet$saveSetting();
                if (realmGet$saveSetting != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.saveSettingIndex, rowIndex, realmGet$saveSetting, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.saveSettingIndex, rowIndex, false);
                }
                String realmGet$visibility = objectInterface.realmGet$visibility();
                if (realmGet$visibility != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.visibilityIndex, rowIndex, realmGet$visibility, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.visibilityIndex, rowIndex, false);
                }
                String realmGet$videoUrl = objectInterface.realmGet$videoUrl();
                if (realmGet$videoUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$videoUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.fromUploadingIndex, rowIndex, objectInterface.realmGet$fromUploading(), false);
                String realmGet$shareInfosJson = objectInterface.realmGet$shareInfosJson();
                if (realmGet$shareInfosJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, realmGet$shareInfosJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shareInfosJsonIndex, rowIndex, false);
                }
                String realmGet$commentsJson = objectInterface.realmGet$commentsJson();
                if (realmGet$commentsJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentsJsonIndex, rowIndex, realmGet$commentsJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commentsJsonIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged FeedImage graph from a managed one, following the author link at most
     * maxDepth levels below the start. The cache keeps, for each source object, its detached copy
     * and the smallest depth at which it was filled, so shared objects map to one copy and a visit
     * at a shallower depth can deepen a copy made earlier at a greater depth.
     */
    public static FeedImage createDetachedCopy(FeedImage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth the link is cut. With currentDepth 0 and maxDepth 0, this FeedImage is
        // copied, but the author call gets depth 1 and returns null, so the copy has no author.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looked up before creating anything, so two paths to the same managed object produce one
        // detached instance.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FeedImage unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FeedImage();
            // Cached before the fields are copied, so a cycle through the author that returns here
            // gets this instance and stops.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already filled at this depth or shallower is complete enough and is returned
            // as it is. Example: reached first at depth 2, then at depth 1; since 1 < 2, the same
            // instance is refilled from depth 1 and minDepth becomes 1, which lets its author be
            // copied one level deeper.
            if (currentDepth >= cachedObject.minDepth) {
                return (FeedImage) cachedObject.object;
            } else {
                unmanagedObject = (FeedImage) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        FeedImageRealmModel unmanagedCopy = (FeedImageRealmModel) unmanagedObject;
        FeedImageRealmModel realmSource = (FeedImageRealmModel) realmObject;
        // The key is copied here because the target is a new plain FeedImage, not an instance of
        // this proxy class whose key setter would reject the change.
        unmanagedCopy.realmSet$managedId(realmSource.realmGet$managedId());
        unmanagedCopy.realmSet$span(realmSource.realmGet$span());
        unmanagedCopy.realmSet$feedType(realmSource.realmGet$feedType());

        // Deep copy of author
        int nextDepth = currentDepth + 1;
        // The author gets the next depth and the same cache, so a User shared with other detached
        // objects maps to one copy, and a null author simply stays null.
        unmanagedCopy.realmSet$author(UserRealmProxy.createDetachedCopy(realmSource.realmGet$author(), nextDepth, maxDepth, cache));
        unmanagedCopy.realmSet$commentCount(realmSource.realmGet$commentCount());
        unmanagedCopy.realmSet$playCount(realmSource.realmGet$playCount());
        unmanagedCopy.realmSet$elementsJsonString(realmSource.realmGet$elementsJsonString());
        unmanagedCopy.realmSet$managedFavorited(realmSource.realmGet$managedFavorited());
        unmanagedCopy.realmSet$managedLiked(realmSource.realmGet$managedLiked());
        unmanagedCopy.realmSet$favoritedCount(realmSource.realmGet$favoritedCount());
        unmanagedCopy.realmSet$likedCount(realmSource.realmGet$likedCount());
        unmanagedCopy.realmSet$metaJsonString(realmSource.realmGet$metaJsonString());
        unmanagedCopy.realmSet$createdTime(realmSource.realmGet$createdTime());
        unmanagedCopy.realmSet$feedCreatedTime(realmSource.realmGet$feedCreatedTime());
        unmanagedCopy.realmSet$pictureSetJson(realmSource.realmGet$pictureSetJson());
        unmanagedCopy.realmSet$saveSetting(realmSource.realmGet$saveSetting());
        unmanagedCopy.realmSet$visibility(realmSource.realmGet$visibility());
        unmanagedCopy.realmSet$videoUrl(realmSource.realmGet$videoUrl());
        unmanagedCopy.realmSet$fromUploading(realmSource.realmGet$fromUploading());
        unmanagedCopy.realmSet$shareInfosJson(realmSource.realmGet$shareInfosJson());
        unmanagedCopy.realmSet$commentsJson(realmSource.realmGet$commentsJson());

        // Returns the detached instance, which may be the one already held in the cache.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with the values of newObject and
     * returns realmObject. The key is left alone because copyOrUpdate matched the two objects on
     * it. Unlike copy, the author always goes through copyOrUpdate with update true, so a User
     * with an existing key is overwritten too.
     */
    public static FeedImage update(Realm realm, FeedImage realmObject, FeedImage newObject, Map<RealmModel, RealmObjectProxy> cache) {
        FeedImageRealmModel realmObjectTarget = (FeedImageRealmModel) realmObject;
        FeedImageRealmModel realmObjectSource = (FeedImageRealmModel) newObject;
        // These setters run on a managed proxy, so each one checks the realm and writes to the row
        // at once.
        realmObjectTarget.realmSet$span(realmObjectSource.realmGet$span());
        realmObjectTarget.realmSet$feedType(realmObjectSource.realmGet$feedType());
        // A null author removes the link. A User already handled in this pass reuses that proxy.
        // Otherwise the User is copied or updated.
        User authorObj = realmObjectSource.realmGet$author();
        if (authorObj == null) {
            realmObjectTarget.realmSet$author(null);
        } else {
            User cachedauthor = (User) cache.get(authorObj);
            if (cachedauthor != null) {
                realmObjectTarget.realmSet$author(cachedauthor);
            } else {
                realmObjectTarget.realmSet$author(UserRealmProxy.copyOrUpdate(realm, authorObj, true, cache));
            }
        }
        realmObjectTarget.realmSet$commentCount(realmObjectSource.realmGet$commentCount());
        realmObjectTarget.realmSet$playCount(realmObjectSource.realmGet$playCount());
        realmObjectTarget.realmSet$elementsJsonString(realmObjectSource.realmGet$elementsJsonString());
        realmObjectTarget.realmSet$managedFavorited(realmObjectSource.realmGet$managedFavorited());
        realmObjectTarget.realmSet$managedLiked(realmObjectSource.realmGet$managedLiked());
        realmObjectTarget.realmSet$favoritedCount(realmObjectSource.realmGet$favoritedCount());
        realmObjectTarget.realmSet$likedCount(realmObjectSource.realmGet$likedCount());
        realmObjectTarget.realmSet$metaJsonString(realmObjectSource.realmGet$metaJsonString());
        realmObjectTarget.realmSet$createdTime(realmObjectSource.realmGet$createdTime());
        realmObjectTarget.realmSet$feedCreatedTime(realmObjectSource.realmGet$feedCreatedTime());
        realmObjectTarget.realmSet$pictureSetJson(realmObjectSource.realmGet$pictureSetJson());
        realmObjectTarget.realmSet$saveSetting(realmObjectSource.realmGet$saveSetting());
        realmObjectTarget.realmSet$visibility(realmObjectSource.realmGet$visibility());
        realmObjectTarget.realmSet$videoUrl(realmObjectSource.realmGet$videoUrl());
        realmObjectTarget.realmSet$fromUploading(realmObjectSource.realmGet$fromUploading());
        realmObjectTarget.realmSet$shareInfosJson(realmObjectSource.realmGet$shareInfosJson());
        realmObjectTarget.realmSet$commentsJson(realmObjectSource.realmGet$commentsJson());
        // Returns the target, which is the existing row's proxy, not newObject.
        return realmObject;
    }

    /**
     * Exposes the binding that other code uses to reach an object's realm and row, as
     * realmSet$author and the copy and insert helpers do with objects passed in.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * An object that fails isValid is reported with a fixed text, and no getter is called on it.
     */
    @Override
    public String toString() {
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // Each field is appended as {name:value}, separated by commas and closed with ]. Nullable
        // values print as the text null; for example, a row with key a1, span 2 and no feedType
        // continues {managedId:a1},{span:2},{feedType:null}.
        StringBuilder stringBuilder = RealmUtils.createStringBuilder("FeedImage = proxy[", "{managedId:");
        stringBuilder.append(realmGet$managedId() != null ? realmGet$managedId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{span:");
        stringBuilder.append(realmGet$span());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedType:");
        stringBuilder.append(realmGet$feedType() != null ? realmGet$feedType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{author:");
        // The author prints only the word User or null; none of the User's fields are read.
        stringBuilder.append(realmGet$author() != null ? "User" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentCount:");
        stringBuilder.append(realmGet$commentCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{playCount:");
        stringBuilder.append(realmGet$playCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{elementsJsonString:");
        stringBuilder.append(realmGet$elementsJsonString() != null ? realmGet$elementsJsonString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managedFavorited:");
        // Boxed values print as true or false, or as null when the column is null.
        stringBuilder.append(realmGet$managedFavorited() != null ? realmGet$managedFavorited() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managedLiked:");
        stringBuilder.append(realmGet$managedLiked() != null ? realmGet$managedLiked() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favoritedCount:");
        stringBuilder.append(realmGet$favoritedCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{likedCount:");
        stringBuilder.append(realmGet$likedCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{metaJsonString:");
        stringBuilder.append(realmGet$metaJsonString() != null ? realmGet$metaJsonString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdTime:");
        stringBuilder.append(realmGet$createdTime() != null ? realmGet$createdTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedCreatedTime:");
        stringBuilder.append(realmGet$feedCreatedTime() != null ? realmGet$feedCreatedTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureSetJson:");
        stringBuilder.append(realmGet$pictureSetJson() != null ? realmGet$pictureSetJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{saveSetting:");
        stringBuilder.append(realmGet$saveSetting() != null ? realmGet$saveSetting() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibility:");
        stringBuilder.append(realmGet$visibility() != null ? realmGet$visibility() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videoUrl:");
        stringBuilder.append(realmGet$videoUrl() != null ? realmGet$videoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromUploading:");
        stringBuilder.append(realmGet$fromUploading());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareInfosJson:");
        stringBuilder.append(realmGet$shareInfosJson() != null ? realmGet$shareInfosJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentsJson:");
        stringBuilder.append(realmGet$commentsJson() != null ? realmGet$commentsJson() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened with the builder's prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The table name for this type; it is the same string as the ClassName constant and the
     * schema's class name.
     */
    public static String getTableName() {
        return "FeedImage";
    }

    public static final class ClassName {
        public static final String className = "FeedImage";
    }

    /**
     * Holds the column index of each FeedImage property for one schema. Indices are looked up by
     * property name, so the accessors depend on the names resolved here, not on positions in
     * createExpectedObjectSchemaInfo.
     */
    public static final class FeedImageColumnInfo extends ColumnInfo {
        /**
         * One long per property, each filled by the constructor and read by the accessors and
         * insert helpers.
         */
        public long managedIdIndex;
        public long spanIndex;
        public long feedTypeIndex;
        public long authorIndex;
        public long commentCountIndex;
        public long playCountIndex;
        public long elementsJsonStringIndex;
        public long managedFavoritedIndex;
        public long managedLikedIndex;
        public long favoritedCountIndex;
        public long likedCountIndex;
        public long metaJsonStringIndex;
        public long createdTimeIndex;
        public long feedCreatedTimeIndex;
        public long pictureSetJsonIndex;
        public long saveSettingIndex;
        public long visibilityIndex;
        public long videoUrlIndex;
        public long fromUploadingIndex;
        public long shareInfosJsonIndex;
        public long commentsJsonIndex;

        /**
         * Resolves all 21 indices from the FeedImage object schema; the 21 passed to super matches
         * the number of addColumnDetails calls. Each call passes the Java field name and then the
         * column name, which are identical for every property here.
         */
        public FeedImageColumnInfo(OsSchemaInfo schemaInfo) {
            super(21);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FeedImage");
            this.managedIdIndex = addColumnDetails("managedId", "managedId", objectSchemaInfo);
            this.spanIndex = addColumnDetails("span", "span", objectSchemaInfo);
            this.feedTypeIndex = addColumnDetails("feedType", "feedType", objectSchemaInfo);
            this.authorIndex = addColumnDetails("author", "author", objectSchemaInfo);
            this.commentCountIndex = addColumnDetails("commentCount", "commentCount", objectSchemaInfo);
            this.playCountIndex = addColumnDetails("playCount", "playCount", objectSchemaInfo);
            this.elementsJsonStringIndex = addColumnDetails("elementsJsonString", "elementsJsonString", objectSchemaInfo);
            this.managedFavoritedIndex = addColumnDetails("managedFavorited", "managedFavorited", objectSchemaInfo);
            this.managedLikedIndex = addColumnDetails("managedLiked", "managedLiked", objectSchemaInfo);
            this.favoritedCountIndex = addColumnDetails("favoritedCount", "favoritedCount", objectSchemaInfo);
            this.likedCountIndex = addColumnDetails("likedCount", "likedCount", objectSchemaInfo);
            this.metaJsonStringIndex = addColumnDetails("metaJsonString", "metaJsonString", objectSchemaInfo);
            this.createdTimeIndex = addColumnDetails("createdTime", "createdTime", objectSchemaInfo);
            this.feedCreatedTimeIndex = addColumnDetails("feedCreatedTime", "feedCreatedTime", objectSchemaInfo);
            this.pictureSetJsonIndex = addColumnDetails("pictureSetJson", "pictureSetJson", objectSchemaInfo);
            this.saveSettingIndex = addColumnDetails("saveSetting", "saveSetting", objectSchemaInfo);
            this.visibilityIndex = addColumnDetails("visibility", "visibility", objectSchemaInfo);
            this.videoUrlIndex = addColumnDetails("videoUrl", "videoUrl", objectSchemaInfo);
            this.fromUploadingIndex = addColumnDetails("fromUploading", "fromUploading", objectSchemaInfo);
            this.shareInfosJsonIndex = addColumnDetails("shareInfosJson", "shareInfosJson", objectSchemaInfo);
            this.commentsJsonIndex = addColumnDetails("commentsJson", "commentsJson", objectSchemaInfo);
        }

        /**
         * Creates a copy with the requested mutability through the copying constructor below.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new FeedImageColumnInfo(this, mutable);
        }

        /**
         * Copies every index field. A property added to this class must be added here too, or a
         * copy would keep that index at its default of 0.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo src, ColumnInfo dst) {
            final FeedImageColumnInfo srcInfo = (FeedImageColumnInfo) src;
            final FeedImageColumnInfo dstInfo = (FeedImageColumnInfo) dst;
            dstInfo.managedIdIndex = srcInfo.managedIdIndex;
            dstInfo.spanIndex = srcInfo.spanIndex;
            dstInfo.feedTypeIndex = srcInfo.feedTypeIndex;
            dstInfo.authorIndex = srcInfo.authorIndex;
            dstInfo.commentCountIndex = srcInfo.commentCountIndex;
            dstInfo.playCountIndex = srcInfo.playCountIndex;
            dstInfo.elementsJsonStringIndex = srcInfo.elementsJsonStringIndex;
            dstInfo.managedFavoritedIndex = srcInfo.managedFavoritedIndex;
            dstInfo.managedLikedIndex = srcInfo.managedLikedIndex;
            dstInfo.favoritedCountIndex = srcInfo.favoritedCountIndex;
            dstInfo.likedCountIndex = srcInfo.likedCountIndex;
            dstInfo.metaJsonStringIndex = srcInfo.metaJsonStringIndex;
            dstInfo.createdTimeIndex = srcInfo.createdTimeIndex;
            dstInfo.feedCreatedTimeIndex = srcInfo.feedCreatedTimeIndex;
            dstInfo.pictureSetJsonIndex = srcInfo.pictureSetJsonIndex;
            dstInfo.saveSettingIndex = srcInfo.saveSettingIndex;
            dstInfo.visibilityIndex = srcInfo.visibilityIndex;
            dstInfo.videoUrlIndex = srcInfo.videoUrlIndex;
            dstInfo.fromUploadingIndex = srcInfo.fromUploadingIndex;
            dstInfo.shareInfosJsonIndex = srcInfo.shareInfosJsonIndex;
            dstInfo.commentsJsonIndex = srcInfo.commentsJsonIndex;
        }

        /**
         * super copies the base class's data; copyColumnInfoFrom then fills the fields declared
         * here.
         */
        public FeedImageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copyColumnInfoFrom(src, this);
        }
    }

    /**
     * Streams one JSON object into an unmanaged FeedImage and then copies it into the realm. Field
     * names are matched exactly and unknown names are skipped. Nullable fields accept JSON null,
     * and required ones throw on it. The object must contain a managedId key, whose value may be
     * null, or an IllegalArgumentException is thrown after the whole object has been read.
     * TargetApi marks the Honeycomb level, where android.util.JsonReader became available.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static FeedImage createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Set by the managedId branch; checked only after the object is fully consumed.
        boolean jsonHasPrimaryKey = false;
        // A plain FeedImage rather than this proxy class, so the key setter's restriction here
        // does not apply; the object becomes managed only at copyToRealm.
        FeedImage obj = new FeedImage();
        final FeedImageRealmModel objProxy = (FeedImageRealmModel) obj;
        // Expects the reader to be positioned at the start of an object; it consumes exactly that
        // object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("managedId")) {
                // peek lets a JSON null be consumed with skipValue, because nextString does not
                // accept a null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$managedId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$managedId(null);
                }
                // Set even when the value is null, since a null key is allowed; only a missing key
                // fails the check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("span")) {
                // Required int: JSON null is rejected through RealmUtils.nullFieldException, and
                // nextInt also rejects a number that does not fit an int.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldException(reader, "Trying to set non-nullable field 'span' to null.");
                } else {
                    objProxy.realmSet$span((int) reader.nextInt());
                }
            } else if (name.equals("feedType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$feedType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$feedType(null);
                }
            } else if (name.equals("author")) {
                // A null author consumes the token and leaves no link.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$author(null);
                } else {
                    // The nested object is handed to UserRealmProxy with the same reader and the
                    // realm; the returned User becomes the author and is linked when copyToRealm
                    // runs.
                    objProxy.realmSet$author(UserRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("commentCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldException(reader, "Trying to set non-nullable field 'commentCount' to null.");
                } else {
                    objProxy.realmSet$commentCount((int) reader.nextInt());
                }
            } else if (name.equals("playCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldException(reader, "Trying to set non-nullable field 'playCount' to null.");
                } else {
                    objProxy.realmSet$playCount((int) reader.nextInt());
                }
            } else if (name.equals("elementsJsonString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$elementsJsonString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$elementsJsonString(null);
                }
            } else if (name.equals("managedFavorited")) {
                // A non-null JSON boolean is boxed for the nullable setter.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$managedFavorited((Boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$managedFavorited(null);
                }
            } else if (name.equals("managedLiked")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$managedLiked((Boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$managedLiked(null);
                }
            } else if (name.equals("favoritedCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldException(reader, "Trying to set non-nullable field 'favoritedCount' to null.");
                } else {
                    objProxy.realmSet$favoritedCount((int) reader.nextInt());
                }
            } else if (name.equals("likedCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldException(reader, "Trying to set non-nullable field 'likedCount' to null.");
                } else {
                    objProxy.realmSet$likedCount((int) reader.nextInt());
                }
            } else if (name.equals("metaJsonString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$metaJsonString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$metaJsonString(null);
                }
            } else if (name.equals("createdTime")) {
                // nextLong keeps the full 64-bit range for the nullable time fields.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createdTime((Long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$createdTime(null);
                }
            } else if (name.equals("feedCreatedTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$feedCreatedTime((Long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$feedCreatedTime(null);
                }
            } else if (name.equals("pictureSetJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pictureSetJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pictureSetJson(null);
                }
            } else if (name.equals("saveSetting")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$saveSetting((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$saveSetting(null);
                }
            } else if (name.equals("visibility")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$visibility((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$visibility(null);
                }
            } else if (name.equals("videoUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$videoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$videoUrl(null);
                }
            } else if (name.equals("fromUploading")) {
                // fromUploading is required, so JSON null throws like the counts.
                if (reader.peek() == JsonToken.NULL) {
                    throw RealmUtils.nullFieldException(reader, "Trying to set non-nullable field 'fromUploading' to null.");
                } else {
                    objProxy.realmSet$fromUploading((boolean) reader.nextBoolean());
                }
            } else if (name.equals("shareInfosJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shareInfosJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$shareInfosJson(null);
                }
            } else if (name.equals("commentsJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$commentsJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$commentsJson(null);
                }
            } else {
                // Unknown keys are skipped together with their values, including nested objects,
                // so extra JSON fields do not stop parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject();
        // Checked after reading, so a JSON object without managedId is consumed in full before it
        // is rejected.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
        }
        // Only here does the object enter the realm; the returned instance is the managed copy,
        // not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates or updates a managed FeedImage from an org.json object. With update true, a row
     * whose managedId matches is bound to a new proxy; otherwise a new row is created with the
     * JSON key. In both cases only keys present in the JSON are applied: absent keys leave the
     * field unchanged, JSON null clears nullable fields, and JSON null for a required field throws
     * IllegalArgumentException.
     */
    public static FeedImage createUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Names of fields whose construction-time values must not be written; it only ever
        // receives "author", hence capacity 1.
        final List<String> excludeFields = new ArrayList<String>(1);
        FeedImage obj = null;
        // Without update, an existing key is never looked up; the row is always created below.
        if (update) {
            Table table = realm.getTable(FeedImage.class);
            long pkColumnIndex = ((FeedImageColumnInfo) realm.getSchema().getColumnInfo(FeedImage.class)).managedIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so with update true a JSON
            // object without managedId looks for the row with the null key.
            if (json.isNull("managedId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("managedId"));
            }
            // No match leaves obj null, which sends control to the create path below.
            if (rowIndex != Table.NO_MATCH) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are not accepted while binding the existing row, so its stored
                    // values survive the proxy's construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FeedImage.class), false, Collections.<String>emptyList());
                    obj = new FeedImageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached without update, or with update when no row matched.
        if (obj == null) {
            // The JSON's author is applied below, so the author set during construction is kept
            // out of the new row.
            if (json.has("author")) {
                excludeFields.add("author");
            }
            // Here the key check happens before any field is applied, and a row is created only
            // when the key is present.
            if (json.has("managedId")) {
                if (json.isNull("managedId")) {
                    // createObjectInternal creates the row with its key; the true argument accepts
                    // construction-time values for the new row, except for the excluded fields.
                    obj = (FeedImageRealmProxy) realm.createObjectInternal(FeedImage.class, null, true, excludeFields);
                } else {
                    obj = (FeedImageRealmProxy) realm.createObjectInternal(FeedImage.class, json.getString("managedId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
            }
        }
        // From here on both paths write through the managed proxy's setters, which write each
        // value to the row at once.
        final FeedImageRealmModel objProxy = (FeedImageRealmModel) obj;
        // Required field: present but null throws, and absent leaves the current value.
        if (json.has("span")) {
            if (json.isNull("span")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'span' to null.");
            } else {
                objProxy.realmSet$span((int) json.getInt("span"));
            }
        }
        if (json.has("feedType")) {
            if (json.isNull("feedType")) {
                objProxy.realmSet$feedType(null);
            } else {
                objProxy.realmSet$feedType((String) json.getString("feedType"));
            }
        }
        // Absent author leaves the link as it is; JSON null clears it.
        if (json.has("author")) {
            if (json.isNull("author")) {
                objProxy.realmSet$author(null);
            } else {
                // The nested User is created or updated with the same update flag, and the managed
                // User returned is linked.
                User authorObj = UserRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("author"), update);
                objProxy.realmSet$author(authorObj);
            }
        }
        if (json.has("commentCount")) {
            if (json.isNull("commentCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'commentCount' to null.");
            } else {
                objProxy.realmSet$commentCount((int) json.getInt("commentCount"));
            }
        }
        if (json.has("playCount")) {
            if (json.isNull("playCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'playCount' to null.");
            } else {
                objProxy.realmSet$playCount((int) json.getInt("playCount"));
            }
        }
        if (json.has("elementsJsonString")) {
            if (json.isNull("elementsJsonString")) {
                objProxy.realmSet$elementsJsonString(null);
            } else {
                objProxy.realmSet$elementsJsonString((String) json.getString("elementsJsonString"));
            }
        }
        if (json.has("managedFavorited")) {
            if (json.isNull("managedFavorited")) {
                objProxy.realmSet$managedFavorited(null);
            } else {
                // The primitive boolean is boxed to Boolean for the nullable setter.
                objProxy.realmSet$managedFavorited((boolean) json.getBoolean("managedFavorited"));
            }
        }
        if (json.has("managedLiked")) {
            if (json.isNull("managedLiked")) {
                objProxy.realmSet$managedLiked(null);
            } else {
                objProxy.realmSet$managedLiked((boolean) json.getBoolean("managedLiked"));
            }
        }
        if (json.has("favoritedCount")) {
            if (json.isNull("favoritedCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'favoritedCount' to null.");
            } else {
                objProxy.realmSet$favoritedCount((int) json.getInt("favoritedCount"));
            }
        }
        if (json.has("likedCount")) {
            if (json.isNull("likedCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'likedCount' to null.");
            } else {
                objProxy.realmSet$likedCount((int) json.getInt("likedCount"));
            }
        }
        if (json.has("metaJsonString")) {
            if (json.isNull("metaJsonString")) {
                objProxy.realmSet$metaJsonString(null);
            } else {
                objProxy.realmSet$metaJsonString((String) json.getString("metaJsonString"));
            }
        }
        if (json.has("createdTime")) {
            if (json.isNull("createdTime")) {
                objProxy.realmSet$createdTime(null);
            } else {
                // getLong keeps the 64-bit value for the nullable time columns.
                objProxy.realmSet$createdTime((long)json.getLong("createdTime"));
            }
        }
        if (json.has("feedCreatedTime")) {
            if (json.isNull("feedCreatedTime")) {
                objProxy.realmSet$feedCreatedTime(null);
            } else {
                objProxy.realmSet$feedCreatedTime((long)json.getLong("feedCreatedTime"));
            }
        }
        if (json.has("pictureSetJson")) {
            if (json.isNull("pictureSetJson")) {
                objProxy.realmSet$pictureSetJson(null);
            } else {
                objProxy.realmSet$pictureSetJson((String) json.getString("pictureSetJson"));
            }
        }
        if (json.has("saveSetting")) {
            if (json.isNull("saveSetting")) {
                objProxy.realmSet$saveSetting(null);
            } else {
                objProxy.realmSet$saveSetting((String) json.getString("saveSetting"));
            }
        }
        if (json.has("visibility")) {
            if (json.isNull("visibility")) {
                objProxy.realmSet$visibility(null);
            } else {
                objProxy.realmSet$visibility((String) json.getString("visibility"));
            }
        }
        if (json.has("videoUrl")) {
            if (json.isNull("videoUrl")) {
                objProxy.realmSet$videoUrl(null);
            } else {
                objProxy.realmSet$videoUrl((String) json.getString("videoUrl"));
            }
        }
        // fromUploading is required, so JSON null throws like the counts.
        if (json.has("fromUploading")) {
            if (json.isNull("fromUploading")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fromUploading' to null.");
            } else {
                objProxy.realmSet$fromUploading((boolean) json.getBoolean("fromUploading"));
            }
        }
        if (json.has("shareInfosJson")) {
            if (json.isNull("shareInfosJson")) {
                objProxy.realmSet$shareInfosJson(null);
            } else {
                objProxy.realmSet$shareInfosJson((String) json.getString("shareInfosJson"));
            }
        }
        if (json.has("commentsJson")) {
            if (json.isNull("commentsJson")) {
                objProxy.realmSet$commentsJson(null);
            } else {
                objProxy.realmSet$commentsJson((String) json.getString("commentsJson"));
            }
        }
        // Returns the managed proxy; fields absent from the JSON keep their stored or
        // construction-time values.
        return obj;
    }
}
