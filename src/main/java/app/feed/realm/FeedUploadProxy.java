/*
 * Maps the FeedUpload model onto a Realm table of ten columns: a primary-key string managedId, six
 * other nullable strings, two ints and a float. A static schema description and a ColumnInfo of
 * column indices are both built from the same column names, and each proxy instance holds a
 * ColumnInfo plus a ProxyState that all of its realmGet$/realmSet$ accessors go through. Static
 * helpers create or update rows from org.json objects or an Android JsonReader stream, copy plain
 * objects in through copyOrUpdate, copy and update, write rows straight through native Table calls
 * with insert and insertOrUpdate, and read rows back out as plain objects with createDetachedCopy.
 * A proxy for an existing row is made by preparing the context held in BaseRealm.o, calling the
 * no-argument constructor, and then calling a() on that context in a finally block.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.feed.FeedUpload;

import app.util.RealmUtils;

import app.feed.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class FeedUploadProxy extends FeedUpload
    implements RealmObjectProxy, FeedUploadProxyInterface {

  /**
   * Built once when the class is initialised, so getSchemaInfo hands every caller the same
   * instance instead of rebuilding it.
   */
  public static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

  /**
   * Column indices for this proxy, taken from the BaseRealm.o context in l(); every getter and
   * setter looks up its column through this object, so it must be set before any accessor runs.
   */
  public ColumnInfo columnInfo;
  /**
   * Per-instance state that all accessors and equals/hashCode read through; it has no initializer
   * and is assigned only in l().
   */
  public ProxyState<FeedUpload> proxyState;

  /**
   * Holds one column index per persisted field; the count of ten passed to the superclass matches
   * the ten fields declared here and the ten properties in buildSchemaInfo.
   */
  @SuppressWarnings("unused")
  public static final class ColumnInfo extends io.realm.internal.ColumnInfo {
    public long feedTypeIndex;
    public long managedIdIndex;
    public long spanIndex;
    public long stateIndex;
    public long imageFileUriIndex;
    public long videoFileUriIndex;
    public long progressIndex;
    public long placeholderImageFileUriIndex;
    public long uploadMetaInfoJsonStringIndex;
    public long insertSourceIdIndex;

    /**
     * Resolves each index by looking up the column name in the "FeedUpload" object schema; the
     * names here must match the strings in buildSchemaInfo, or the lookup will not find the
     * column.
     */
    public ColumnInfo(OsSchemaInfo schemaInfo) {
      super(10);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FeedUpload");
      this.feedTypeIndex = a("feedType", "feedType", objectSchemaInfo);
      this.managedIdIndex = a("managedId", "managedId", objectSchemaInfo);
      this.spanIndex = a("span", "span", objectSchemaInfo);
      this.stateIndex = a("state", "state", objectSchemaInfo);
      this.imageFileUriIndex = a("imageFileUri", "imageFileUri", objectSchemaInfo);
      this.videoFileUriIndex = a("videoFileUri", "videoFileUri", objectSchemaInfo);
      this.progressIndex = a("progress", "progress", objectSchemaInfo);
      this.placeholderImageFileUriIndex = a("placeholderImageFileUri", "placeholderImageFileUri", objectSchemaInfo);
      this.uploadMetaInfoJsonStringIndex = a("uploadMetaInfoJsonString", "uploadMetaInfoJsonString", objectSchemaInfo);
      this.insertSourceIdIndex = a("insertSourceId", "insertSourceId", objectSchemaInfo);
    }

    /**
     * Copy constructor: the superclass is built from src with the given mutability, and then
     * copy(src, this) moves over the ten index values this subclass adds.
     */
    public ColumnInfo(io.realm.internal.ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    public final io.realm.internal.ColumnInfo copy(boolean mutable) {
      return new ColumnInfo(this, mutable);
    }

    @Override
    public final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
      final ColumnInfo src = (ColumnInfo) rawSrc;
      final ColumnInfo dst = (ColumnInfo) rawDst;
      dst.feedTypeIndex = src.feedTypeIndex;
      dst.managedIdIndex = src.managedIdIndex;
      dst.spanIndex = src.spanIndex;
      dst.stateIndex = src.stateIndex;
      dst.imageFileUriIndex = src.imageFileUriIndex;
      dst.videoFileUriIndex = src.videoFileUriIndex;
      dst.progressIndex = src.progressIndex;
      dst.placeholderImageFileUriIndex = src.placeholderImageFileUriIndex;
      dst.uploadMetaInfoJsonStringIndex = src.uploadMetaInfoJsonStringIndex;
      dst.insertSourceIdIndex = src.insertSourceIdIndex;
    }
  }

  /**
   * Relies on proxyState having been assigned before this body runs, since the field has no
   * initializer and i() is called on it directly.
   */
  public FeedUploadProxy() {
    proxyState.i();
  }

  @Override
  public void l() {
    if (proxyState != null) {
      return;
    }
    // The context must have been filled in beforehand, as createOrUpdateUsingJsonObject and
    // copyOrUpdate do by calling objectContext.a(realm, row, columnInfo, false, list) just before
    // constructing the proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
    this.columnInfo = (ColumnInfo) context.c();
    this.proxyState = new ProxyState<FeedUpload>(this);
    // Four values from the context are handed to the new ProxyState in this order; the context is
    // only read here, never changed.
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$feedType() {
    // Each getter makes this same call on proxyState.c() before reading its column, and the
    // setters make it too in their second branch.
    proxyState.c().B();
    // Reads the column at feedTypeIndex through n and casts the result to String; a null column
    // comes back as null.
    return (java.lang.String) proxyState.d().n(columnInfo.feedTypeIndex);
  }

  @Override
  public void realmSet$feedType(String value) {
    // Every non-key setter has this shape: when f() is true it returns early unless a() is also
    // true, and otherwise writes through the row's a() with the row index from h() and a trailing
    // true; when f() is false it writes straight to the row.
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        // A null value goes to the overload without a value argument, so null and non-null strings
        // take different native calls.
        row.a().a(columnInfo.feedTypeIndex, row.h(), true);
      } else {
        row.a().a(columnInfo.feedTypeIndex, row.h(), value, true);
      }
    } else {
      proxyState.c().B();
      if (value == null) {
        // In this branch null is routed to i with just the column index, rather than being passed
        // to a.
        proxyState.d().i(columnInfo.feedTypeIndex);
      } else {
        proxyState.d().a(columnInfo.feedTypeIndex, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$managedId() {
    proxyState.c().B();
    return (java.lang.String) proxyState.d().n(columnInfo.managedIdIndex);
  }

  @Override
  public void realmSet$managedId(String value) {
    // The primary key may only be set while the object is being constructed.
    if (!proxyState.f()) {
      // The message names the managedId field, so callers such as update deliberately skip this
      // setter and copy only the other nine fields.
      throw RealmUtils.newException(proxyState, "Primary key field 'managedId' cannot be changed after object was created.");
    }
  }

  @Override
  public int realmGet$span() {
    proxyState.c().B();
    // The value read through b is cast to int before it is returned.
    return (int) proxyState.d().b(columnInfo.spanIndex);
  }

  @Override
  public void realmSet$span(int value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      // Primitive columns have no null case, so this setter has a single write in each branch,
      // unlike the String setters.
      row.a().b(columnInfo.spanIndex, row.h(), value, true);
    } else {
      proxyState.c().B();
      proxyState.d().b(columnInfo.spanIndex, value);
    }
  }

  @Override
  public int realmGet$state() {
    proxyState.c().B();
    return (int) proxyState.d().b(columnInfo.stateIndex);
  }

  @Override
  public void realmSet$state(int value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      // Same write path as span, differing only in the column index taken from columnInfo.
      row.a().b(columnInfo.stateIndex, row.h(), value, true);
    } else {
      proxyState.c().B();
      proxyState.d().b(columnInfo.stateIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$imageFileUri() {
    proxyState.c().B();
    return (java.lang.String) proxyState.d().n(columnInfo.imageFileUriIndex);
  }

  @Override
  public void realmSet$imageFileUri(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.a().a(columnInfo.imageFileUriIndex, row.h(), true);
      } else {
        row.a().a(columnInfo.imageFileUriIndex, row.h(), value, true);
      }
    } else {
      proxyState.c().B();
      if (value == null) {
        proxyState.d().i(columnInfo.imageFileUriIndex);
      } else {
        proxyState.d().a(columnInfo.imageFileUriIndex, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$videoFileUri() {
    proxyState.c().B();
    return (java.lang.String) proxyState.d().n(columnInfo.videoFileUriIndex);
  }

  @Override
  public void realmSet$videoFileUri(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.a().a(columnInfo.videoFileUriIndex, row.h(), true);
      } else {
        row.a().a(columnInfo.videoFileUriIndex, row.h(), value, true);
      }
    } else {
      proxyState.c().B();
      if (value == null) {
        proxyState.d().i(columnInfo.videoFileUriIndex);
      } else {
        proxyState.d().a(columnInfo.videoFileUriIndex, value);
      }
    }
  }

  @Override
  public float realmGet$progress() {
    proxyState.c().B();
    // The progress column is read through m and cast to float, matching the FLOAT type it is given
    // in buildSchemaInfo.
    return (float) proxyState.d().m(columnInfo.progressIndex);
  }

  @Override
  public void realmSet$progress(float value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      // Passes the float straight through with the trailing true flag used by every write in this
      // branch.
      row.a().a(columnInfo.progressIndex, row.h(), value, true);
    } else {
      proxyState.c().B();
      proxyState.d().a(columnInfo.progressIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$placeholderImageFileUri() {
    proxyState.c().B();
    return (java.lang.String) proxyState.d().n(columnInfo.placeholderImageFileUriIndex);
  }

  @Override
  public void realmSet$placeholderImageFileUri(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.a().a(columnInfo.placeholderImageFileUriIndex, row.h(), true);
      } else {
        row.a().a(columnInfo.placeholderImageFileUriIndex, row.h(), value, true);
      }
    } else {
      proxyState.c().B();
      if (value == null) {
        proxyState.d().i(columnInfo.placeholderImageFileUriIndex);
      } else {
        proxyState.d().a(columnInfo.placeholderImageFileUriIndex, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$uploadMetaInfoJsonString() {
    proxyState.c().B();
    return (java.lang.String) proxyState.d().n(columnInfo.uploadMetaInfoJsonStringIndex);
  }

  @Override
  public void realmSet$uploadMetaInfoJsonString(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.a().a(columnInfo.uploadMetaInfoJsonStringIndex, row.h(), true);
      } else {
        row.a().a(columnInfo.uploadMetaInfoJsonStringIndex, row.h(), value, true);
      }
    } else {
      proxyState.c().B();
      if (value == null) {
        proxyState.d().i(columnInfo.uploadMetaInfoJsonStringIndex);
      } else {
        proxyState.d().a(columnInfo.uploadMetaInfoJsonStringIndex, value);
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$insertSourceId() {
    proxyState.c().B();
    return (java.lang.String) proxyState.d().n(columnInfo.insertSourceIdIndex);
  }

  @Override
  public void realmSet$insertSourceId(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.a().a(columnInfo.insertSourceIdIndex, row.h(), true);
      } else {
        row.a().a(columnInfo.insertSourceIdIndex, row.h(), value, true);
      }
    } else {
      proxyState.c().B();
      if (value == null) {
        proxyState.d().i(columnInfo.insertSourceIdIndex);
      } else {
        proxyState.d().a(columnInfo.insertSourceIdIndex, value);
      }
    }
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object renders as the fixed text "Invalid object" without touching any column.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Output looks like FeedUpload = proxy[{feedType:null},{managedId:a1},{span:2},...]; each
    // non-null String getter is called twice, once for the null test and once for the text.
    StringBuilder stringBuilder = new StringBuilder("FeedUpload = proxy[");
    stringBuilder.append("{feedType:");
    stringBuilder.append(realmGet$feedType() != null ? realmGet$feedType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{managedId:");
    stringBuilder.append(realmGet$managedId() != null ? realmGet$managedId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{span:");
    // int and float values are appended straight away, so a span of 0 prints as 0 and is never
    // shown as null.
    stringBuilder.append(realmGet$span());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{state:");
    stringBuilder.append(realmGet$state());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{imageFileUri:");
    stringBuilder.append(realmGet$imageFileUri() != null ? realmGet$imageFileUri() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{videoFileUri:");
    stringBuilder.append(realmGet$videoFileUri() != null ? realmGet$videoFileUri() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{progress:");
    stringBuilder.append(realmGet$progress());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{placeholderImageFileUri:");
    stringBuilder.append(realmGet$placeholderImageFileUri() != null ? realmGet$placeholderImageFileUri() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{uploadMetaInfoJsonString:");
    stringBuilder.append(realmGet$uploadMetaInfoJsonString() != null ? realmGet$uploadMetaInfoJsonString() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{insertSourceId:");
    stringBuilder.append(realmGet$insertSourceId() != null ? realmGet$insertSourceId() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> o() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Hashes the same three values equals compares: the string from proxyState.c().I(), the table
    // name and the row index from h().
    String realmName = proxyState.c().I();
    String tableName = RealmUtils.getTableName(proxyState);
    long rowIndex = proxyState.d().h();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The long row index is folded into an int by XORing its high and low halves; with both
    // strings null and row 5 the result is 31*(31*(31*17))+5 = 506452.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // Only an exact FeedUploadProxy class matches, so a plain FeedUpload holding the same values
    // is never equal to a proxy.
    if (FeedUploadProxy.class != o.getClass()) return false;

    FeedUploadProxy aFeedUpload = (FeedUploadProxy)o;

    String path = proxyState.c().I();
    String otherPath = aFeedUpload.proxyState.c().I();
    // A null string on one side matches only a null on the other, and two non-null strings must be
    // equal, so the I() strings of both sides must match first.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = RealmUtils.getTableName(proxyState);
    String otherTableName = RealmUtils.getTableName(aFeedUpload.proxyState);
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Two proxies with the same I() string and table name are equal exactly when their rows have
    // the same index.
    if (proxyState.d().h() != aFeedUpload.proxyState.d().h()) return false;

    return true;
  }

  public static OsObjectSchemaInfo buildSchemaInfo() {
    // The name must equal getTableName and NameHolder.CLASS_NAME, and 10 is the number of
    // properties added below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FeedUpload", 10, 0);
    builder.a("feedType", RealmFieldType.STRING, false, false, false);
    // The key column is the only one with its first two flags set to true; all other columns pass
    // false for both.
    builder.a("managedId", RealmFieldType.STRING, true, true, false);
    // span, state and progress are the only columns with the last flag set, which matches the JSON
    // paths that throw when these three get a null.
    builder.a("span", RealmFieldType.INTEGER, false, false, true);
    builder.a("state", RealmFieldType.INTEGER, false, false, true);
    builder.a("imageFileUri", RealmFieldType.STRING, false, false, false);
    builder.a("videoFileUri", RealmFieldType.STRING, false, false, false);
    builder.a("progress", RealmFieldType.FLOAT, false, false, true);
    builder.a("placeholderImageFileUri", RealmFieldType.STRING, false, false, false);
    builder.a("uploadMetaInfoJsonString", RealmFieldType.STRING, false, false, false);
    builder.a("insertSourceId", RealmFieldType.STRING, false, false, false);
    return builder.a();
  }

  public static OsObjectSchemaInfo getSchemaInfo() {
    return schemaInfo;
  }

  public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // Builds a new ColumnInfo on each call; the indices are looked up by name in the given
    // OsSchemaInfo.
    return new ColumnInfo(schemaInfo);
  }

  public static String getTableName() {
    // Must stay in step with the "FeedUpload" strings used in buildSchemaInfo, ColumnInfo and
    // NameHolder.
    return "FeedUpload";
  }

  /**
   * Copies the nine fields other than managedId from newObject onto realmObject, in declaration
   * order; the key is left alone because the proxy's key setter never writes.
   */
  public static FeedUpload update(Realm realm, FeedUpload realmObject, FeedUpload newObject, Map<RealmModel, RealmObjectProxy> cache) {
    realmObject.realmSet$feedType(newObject.realmGet$feedType());
    realmObject.realmSet$span(newObject.realmGet$span());
    realmObject.realmSet$state(newObject.realmGet$state());
    realmObject.realmSet$imageFileUri(newObject.realmGet$imageFileUri());
    realmObject.realmSet$videoFileUri(newObject.realmGet$videoFileUri());
    realmObject.realmSet$progress(newObject.realmGet$progress());
    realmObject.realmSet$placeholderImageFileUri(newObject.realmGet$placeholderImageFileUri());
    realmObject.realmSet$uploadMetaInfoJsonString(newObject.realmGet$uploadMetaInfoJsonString());
    realmObject.realmSet$insertSourceId(newObject.realmGet$insertSourceId());
    return realmObject;
  }

  public static FeedUpload createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // Always empty, so the create call below excludes no fields.
    final List<String> excludeFields = Collections.<String> emptyList();
    FeedUpload obj = null;
    // With update set, an existing row whose key matches the JSON is reused instead of a new row
    // being created.
    if (update) {
      Table table = realm.c(FeedUpload.class);
      long pkColumnIndex = ((ColumnInfo) realm.J().a(FeedUpload.class)).managedIdIndex;
      long rowIndex;
      // org.json's isNull is also true when the key is missing, so a JSON object without managedId
      // is looked up here as a null key.
      if (json.isNull("managedId")) {
        rowIndex = table.d(pkColumnIndex);
      } else {
        rowIndex = table.b(pkColumnIndex, json.getString("managedId"));
      }
      // -1 means no row has this key; obj then stays null and the create branch below runs.
      if (rowIndex != -1L) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        try {
          // The context is filled in for the found row just before the proxy is constructed, so
          // its l() can read the row and ColumnInfo from it.
          objectContext.a(realm, table.i(rowIndex), realm.J().a(FeedUpload.class), false, Collections.<String> emptyList());
          obj = new FeedUploadProxy();
        } finally {
          // Runs in finally so the context is always handled after use, even if building the proxy
          // throws.
          objectContext.a();
        }
      }
    }
    if (obj == null) {
      // A missing key is only rejected here, after the update lookup has failed, so an update call
      // may still match a row whose key is null before this check is reached.
      if (!json.has("managedId")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
      }
      if (json.isNull("managedId")) {
        // An explicit JSON null becomes a null primary key passed to the create call.
        obj = realm.a(FeedUpload.class, null, true, excludeFields);
      } else {
        obj = realm.a(FeedUpload.class, json.getString("managedId"), true, excludeFields);
      }
    }

    // Each field below follows one rule: a missing key leaves the field untouched, and a JSON null
    // clears a String field.
    if (json.has("feedType")) {
      if (json.isNull("feedType")) {
        ((FeedUploadProxyInterface) obj).realmSet$feedType(null);
      } else {
        ((FeedUploadProxyInterface) obj).realmSet$feedType((String) json.getString("feedType"));
      }
    }
    if (json.has("span")) {
      if (json.isNull("span")) {
        // span, state and progress are primitive, so null is refused; fields set earlier in this
        // method have already been written when this throws, e.g.
        // {"managedId":"a1","feedType":"x","span":null} stores feedType "x" first.
        throw new IllegalArgumentException("Trying to set non-nullable field 'span' to null.");
      } else {
        ((FeedUploadProxyInterface) obj).realmSet$span((int) json.getInt("span"));
      }
    }
    if (json.has("state")) {
      if (json.isNull("state")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
      } else {
        ((FeedUploadProxyInterface) obj).realmSet$state((int) json.getInt("state"));
      }
    }
    if (json.has("imageFileUri")) {
      if (json.isNull("imageFileUri")) {
        ((FeedUploadProxyInterface) obj).realmSet$imageFileUri(null);
      } else {
        ((FeedUploadProxyInterface) obj).realmSet$imageFileUri((String) json.getString("imageFileUri"));
      }
    }
    if (json.has("videoFileUri")) {
      if (json.isNull("videoFileUri")) {
        ((FeedUploadProxyInterface) obj).realmSet$videoFileUri(null);
      } else {
        ((FeedUploadProxyInterface) obj).realmSet$videoFileUri((String) json.getString("videoFileUri"));
      }
    }
    if (json.has("progress")) {
      // The object and any fields before progress have already been written when this exception is
      // thrown.
      if (json.isNull("progress")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'progress' to null.");
      } else {
        ((FeedUploadProxyInterface) obj).realmSet$progress((float) json.getDouble("progress"));
      }
    }
    if (json.has("placeholderImageFileUri")) {
      if (json.isNull("placeholderImageFileUri")) {
        ((FeedUploadProxyInterface) obj).realmSet$placeholderImageFileUri(null);
      } else {
        ((FeedUploadProxyInterface) obj).realmSet$placeholderImageFileUri((String) json.getString("placeholderImageFileUri"));
      }
    }
    if (json.has("uploadMetaInfoJsonString")) {
      if (json.isNull("uploadMetaInfoJsonString")) {
        ((FeedUploadProxyInterface) obj).realmSet$uploadMetaInfoJsonString(null);
      } else {
        ((FeedUploadProxyInterface) obj).realmSet$uploadMetaInfoJsonString((String) json.getString("uploadMetaInfoJsonString"));
      }
    }
    if (json.has("insertSourceId")) {
      if (json.isNull("insertSourceId")) {
        ((FeedUploadProxyInterface) obj).realmSet$insertSourceId(null);
      } else {
        ((FeedUploadProxyInterface) obj).realmSet$insertSourceId((String) json.getString("insertSourceId"));
      }
    }
    // Returns either the proxy for the existing row or the newly created object, with every field
    // present in the JSON applied.
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static FeedUpload createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Set when the managedId name is seen at all, even with a null value, because the check below
    // only needs the key to be present.
    boolean jsonHasPrimaryKey = false;
    // Fields are gathered on a plain FeedUpload first, and the object is handed to the realm only
    // after the whole JSON object has been read.
    FeedUpload obj = new FeedUpload();
    reader.beginObject();
    // Names are read in stream order; if a name appears twice the later value wins, since each one
    // simply calls the setter again.
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("feedType")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$feedType((String) reader.nextString());
        } else {
          // The null token must be consumed with skipValue before the next nextName, otherwise the
          // reader would still be positioned on the value.
          reader.skipValue();
          obj.realmSet$feedType(null);
        }
      } else if (name.equals("managedId")) {
        if (reader.peek() != JsonToken.NULL) {
          // This is the plain FeedUpload's own setter, not the proxy one that refuses key changes.
          obj.realmSet$managedId((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$managedId(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("span")) {
        if (reader.peek() == JsonToken.NULL) {
          // RealmUtils builds the exception from the reader, so the error can be reported against
          // the stream position.
          throw RealmUtils.newException(reader, "Trying to set non-nullable field 'span' to null.");
        } else {
          obj.realmSet$span((int) reader.nextInt());
        }
      } else if (name.equals("state")) {
        if (reader.peek() == JsonToken.NULL) {
          throw RealmUtils.newException(reader, "Trying to set non-nullable field 'state' to null.");
        } else {
          obj.realmSet$state((int) reader.nextInt());
        }
      } else if (name.equals("imageFileUri")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$imageFileUri((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$imageFileUri(null);
        }
      } else if (name.equals("videoFileUri")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$videoFileUri((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$videoFileUri(null);
        }
      } else if (name.equals("progress")) {
        if (reader.peek() == JsonToken.NULL) {
          throw RealmUtils.newException(reader, "Trying to set non-nullable field 'progress' to null.");
        } else {
          // nextDouble reads the number as a double and it is narrowed to float, as in the
          // JSONObject path.
          obj.realmSet$progress((float) reader.nextDouble());
        }
      } else if (name.equals("placeholderImageFileUri")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$placeholderImageFileUri((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$placeholderImageFileUri(null);
        }
      } else if (name.equals("uploadMetaInfoJsonString")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$uploadMetaInfoJsonString((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$uploadMetaInfoJsonString(null);
        }
      } else if (name.equals("insertSourceId")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$insertSourceId((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$insertSourceId(null);
        }
      } else {
        // Unknown names have their whole value skipped, including nested objects or arrays, so
        // extra JSON fields are ignored.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the object is fully read, so a missing key is reported only after the
    // whole stream object has been consumed.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
    }
    // Everything read so far is passed to realm.b in one call as the last step.
    return realm.b((FeedUpload) obj);
  }

  public static FeedUpload copyOrUpdate(Realm realm, FeedUpload object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // Only proxies can already be attached to a realm; a plain FeedUpload always goes on to the
    // cache and key lookup.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
      if (realmObjectProxy.o().c() != null) {
        BaseRealm otherRealm = ((RealmObjectProxy)object).o().c();
        // If the a fields of the two realms differ, the copy stops with this exception before the
        // cache or the table is touched.
        if (otherRealm.a != realm.a) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object whose realm has the same I() string as the target is already in place and is
        // returned unchanged, with nothing written.
        if (otherRealm.I().equals(realm.I())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
    // A cache hit returns the object produced earlier in the same operation, so an object reached
    // twice is turned into a row only once.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (FeedUpload) cachedRealmObject;
    }

    FeedUpload realmObject = null;
    // Starts equal to update and is dropped to false when no row has the key, so copy then creates
    // the row.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.c(FeedUpload.class);
      long pkColumnIndex = ((ColumnInfo) realm.J().a(FeedUpload.class)).managedIdIndex;
      Object value = object.realmGet$managedId();
      long rowIndex;
      if (value == null) {
        // A null key is looked up through d, a non-null one through b with the key string.
        rowIndex = table.d(pkColumnIndex);
      } else {
        rowIndex = table.b(pkColumnIndex, (String)value);
      }
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // Same context pattern as createOrUpdateUsingJsonObject: fill the context for the row,
          // construct the proxy, then call a() in finally.
          objectContext.a(realm, table.i(rowIndex), realm.J().a(FeedUpload.class), false, Collections.<String> emptyList());
          realmObject = new FeedUploadProxy();
          // Cached before update runs, so a later request for the same source object in this
          // operation reuses this proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    // update writes the nine non-key fields onto the existing row; copy creates a new row with the
    // object's key.
    return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  public static FeedUpload copy(Realm realm, FeedUpload newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // A source object already copied in this operation returns its earlier result.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (FeedUpload) cachedRealmObject;
    }

    // The key is given at creation time because the proxy's key setter never writes it afterwards.
    FeedUpload realmObject = realm.a(FeedUpload.class, ((FeedUploadProxyInterface) newObject).realmGet$managedId(), false, Collections.<String>emptyList());
    // Cached before the fields are copied, so a lookup of this source made during the copy finds
    // the new object.
    cache.put(newObject, (RealmObjectProxy) realmObject);

    ((FeedUploadProxyInterface) realmObject).realmSet$feedType(((FeedUploadProxyInterface) newObject).realmGet$feedType());
    ((FeedUploadProxyInterface) realmObject).realmSet$span(((FeedUploadProxyInterface) newObject).realmGet$span());
    ((FeedUploadProxyInterface) realmObject).realmSet$state(((FeedUploadProxyInterface) newObject).realmGet$state());
    ((FeedUploadProxyInterface) realmObject).realmSet$imageFileUri(((FeedUploadProxyInterface) newObject).realmGet$imageFileUri());
    ((FeedUploadProxyInterface) realmObject).realmSet$videoFileUri(((FeedUploadProxyInterface) newObject).realmGet$videoFileUri());
    ((FeedUploadProxyInterface) realmObject).realmSet$progress(((FeedUploadProxyInterface) newObject).realmGet$progress());
    ((FeedUploadProxyInterface) realmObject).realmSet$placeholderImageFileUri(((FeedUploadProxyInterface) newObject).realmGet$placeholderImageFileUri());
    ((FeedUploadProxyInterface) realmObject).realmSet$uploadMetaInfoJsonString(((FeedUploadProxyInterface) newObject).realmGet$uploadMetaInfoJsonString());
    ((FeedUploadProxyInterface) realmObject).realmSet$insertSourceId(((FeedUploadProxyInterface) newObject).realmGet$insertSourceId());
    // The returned object has the source's key and the source's values for the other nine fields.
    return realmObject;
  }

  public static long insert(Realm realm, FeedUpload object, Map<RealmModel, Long> cache) {
    // An object already held by a realm with the same I() string is not written again; its
    // existing row index is returned.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
      return ((RealmObjectProxy)object).o().d().h();
    }
    Table table = realm.c(FeedUpload.class);
    // The native table pointer and ColumnInfo are fetched once and reused for every column write
    // below.
    long tableNativePtr = table.getNativePtr();
    ColumnInfo columnInfo = (ColumnInfo) realm.J().a(FeedUpload.class);
    long pkColumnIndex = columnInfo.managedIdIndex;
    Object primaryKeyValue = ((FeedUploadProxyInterface) object).realmGet$managedId();
    long rowIndex;
    if (primaryKeyValue == null) {
      // A null key is searched with nativeFindFirstNull and a string key with
      // nativeFindFirstString; -1 means no match.
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
    }
    if (rowIndex == -1L) {
      // A new row is created with the key already set, so the key column is never written
      // separately.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      // When a row with this key already exists, Table.a is given the key value, and if it
      // returns, the fields below are written onto that row.
      Table.a(primaryKeyValue);
    }
    // Recorded before the field writes, so the caller's map holds the row for this object even if
    // a later write fails.
    cache.put(object, rowIndex);
    String realmGet$feedType = ((FeedUploadProxyInterface) object).realmGet$feedType();
    // Only non-null strings are written here; a null leaves the column as it is, unlike
    // insertOrUpdate, which writes the null.
    if (realmGet$feedType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
    }
    // span, state and progress are always written, since primitives have no null case.
    Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$span(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$state(), false);
    String realmGet$imageFileUri = ((FeedUploadProxyInterface) object).realmGet$imageFileUri();
    if (realmGet$imageFileUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageFileUriIndex, rowIndex, realmGet$imageFileUri, false);
    }
    String realmGet$videoFileUri = ((FeedUploadProxyInterface) object).realmGet$videoFileUri();
    if (realmGet$videoFileUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.videoFileUriIndex, rowIndex, realmGet$videoFileUri, false);
    }
    Table.nativeSetFloat(tableNativePtr, columnInfo.progressIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$progress(), false);
    String realmGet$placeholderImageFileUri = ((FeedUploadProxyInterface) object).realmGet$placeholderImageFileUri();
    if (realmGet$placeholderImageFileUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.placeholderImageFileUriIndex, rowIndex, realmGet$placeholderImageFileUri, false);
    }
    String realmGet$uploadMetaInfoJsonString = ((FeedUploadProxyInterface) object).realmGet$uploadMetaInfoJsonString();
    if (realmGet$uploadMetaInfoJsonString != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.uploadMetaInfoJsonStringIndex, rowIndex, realmGet$uploadMetaInfoJsonString, false);
    }
    String realmGet$insertSourceId = ((FeedUploadProxyInterface) object).realmGet$insertSourceId();
    if (realmGet$insertSourceId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.insertSourceIdIndex, rowIndex, realmGet$insertSourceId, false);
    }
    // Returns the row index that was written, whether newly created or found by key.
    return rowIndex;
  }

  public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    // The table, pointer and ColumnInfo are looked up once for the whole iterator, not once per
    // object.
    Table table = realm.c(FeedUpload.class);
    long tableNativePtr = table.getNativePtr();
    ColumnInfo columnInfo = (ColumnInfo) realm.J().a(FeedUpload.class);
    long pkColumnIndex = columnInfo.managedIdIndex;
    FeedUpload object = null;
    while (objects.hasNext()) {
      object = (FeedUpload) objects.next();
      // Objects already in the map are skipped, so one listed twice is written only once, under
      // its first row.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
          // An object already held by a realm with the same I() string is recorded with its
          // current row and not written again.
          cache.put(object, ((RealmObjectProxy)object).o().d().h());
          continue;
        }
        Object primaryKeyValue = ((FeedUploadProxyInterface) object).realmGet$managedId();
        long rowIndex;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          // As in insert, an existing key is passed to Table.a before its fields are overwritten.
          Table.a(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$feedType = ((FeedUploadProxyInterface) object).realmGet$feedType();
        // A null string is skipped, so the column keeps whatever value it already has.
        if (realmGet$feedType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$span(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$state(), false);
        String realmGet$imageFileUri = ((FeedUploadProxyInterface) object).realmGet$imageFileUri();
        if (realmGet$imageFileUri != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.imageFileUriIndex, rowIndex, realmGet$imageFileUri, false);
        }
        String realmGet$videoFileUri = ((FeedUploadProxyInterface) object).realmGet$videoFileUri();
        if (realmGet$videoFileUri != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.videoFileUriIndex, rowIndex, realmGet$videoFileUri, false);
        }
        // progress is written for every object through nativeSetFloat, with no null check.
        Table.nativeSetFloat(tableNativePtr, columnInfo.progressIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$progress(), false);
        String realmGet$placeholderImageFileUri = ((FeedUploadProxyInterface) object).realmGet$placeholderImageFileUri();
        if (realmGet$placeholderImageFileUri != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.placeholderImageFileUriIndex, rowIndex, realmGet$placeholderImageFileUri, false);
        }
        String realmGet$uploadMetaInfoJsonString = ((FeedUploadProxyInterface) object).realmGet$uploadMetaInfoJsonString();
        if (realmGet$uploadMetaInfoJsonString != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.uploadMetaInfoJsonStringIndex, rowIndex, realmGet$uploadMetaInfoJsonString, false);
        }
        String realmGet$insertSourceId = ((FeedUploadProxyInterface) object).realmGet$insertSourceId();
        if (realmGet$insertSourceId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.insertSourceIdIndex, rowIndex, realmGet$insertSourceId, false);
        }
      }
    }
  }

  /**
   * Same flow as insert, except an existing row is updated in place and every column is written,
   * nulls included.
   */
  public static long insertOrUpdate(Realm realm, FeedUpload object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
      return ((RealmObjectProxy)object).o().d().h();
    }
    Table table = realm.c(FeedUpload.class);
    long tableNativePtr = table.getNativePtr();
    ColumnInfo columnInfo = (ColumnInfo) realm.J().a(FeedUpload.class);
    long pkColumnIndex = columnInfo.managedIdIndex;
    Object primaryKeyValue = ((FeedUploadProxyInterface) object).realmGet$managedId();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
    }
    if (rowIndex == -1L) {
      // A row is created only when none has the key; an existing row is reused without the Table.a
      // call that insert makes.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$feedType = ((FeedUploadProxyInterface) object).realmGet$feedType();
    if (realmGet$feedType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
    } else {
      // A null is written explicitly, so e.g. a row with feedType "video" updated from an object
      // whose feedType is null ends up with feedType null.
      Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$span(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$state(), false);
    String realmGet$imageFileUri = ((FeedUploadProxyInterface) object).realmGet$imageFileUri();
    if (realmGet$imageFileUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageFileUriIndex, rowIndex, realmGet$imageFileUri, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.imageFileUriIndex, rowIndex, false);
    }
    String realmGet$videoFileUri = ((FeedUploadProxyInterface) object).realmGet$videoFileUri();
    if (realmGet$videoFileUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.videoFileUriIndex, rowIndex, realmGet$videoFileUri, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.videoFileUriIndex, rowIndex, false);
    }
    // The primitive columns are overwritten with the object's values every time, even when they
    // equal the stored ones.
    Table.nativeSetFloat(tableNativePtr, columnInfo.progressIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$progress(), false);
    String realmGet$placeholderImageFileUri = ((FeedUploadProxyInterface) object).realmGet$placeholderImageFileUri();
    if (realmGet$placeholderImageFileUri != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.placeholderImageFileUriIndex, rowIndex, realmGet$placeholderImageFileUri, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.placeholderImageFileUriIndex, rowIndex, false);
    }
    String realmGet$uploadMetaInfoJsonString = ((FeedUploadProxyInterface) object).realmGet$uploadMetaInfoJsonString();
    if (realmGet$uploadMetaInfoJsonString != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.uploadMetaInfoJsonStringIndex, rowIndex, realmGet$uploadMetaInfoJsonString, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.uploadMetaInfoJsonStringIndex, rowIndex, false);
    }
    String realmGet$insertSourceId = ((FeedUploadProxyInterface) object).realmGet$insertSourceId();
    if (realmGet$insertSourceId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.insertSourceIdIndex, rowIndex, realmGet$insertSourceId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.insertSourceIdIndex, rowIndex, false);
    }
    // The returned index is that of the row that now holds the object's values.
    return rowIndex;
  }

  public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    // Looked up once before the loop and shared by every object in the iterator.
    Table table = realm.c(FeedUpload.class);
    long tableNativePtr = table.getNativePtr();
    ColumnInfo columnInfo = (ColumnInfo) realm.J().a(FeedUpload.class);
    long pkColumnIndex = columnInfo.managedIdIndex;
    FeedUpload object = null;
    while (objects.hasNext()) {
      object = (FeedUpload) objects.next();
      // The map doubles as a guard against the same object appearing twice in the iterator.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
          // Objects already held by a realm with the same I() string just record their row and are
          // not rewritten.
          cache.put(object, ((RealmObjectProxy)object).o().d().h());
          continue;
        }
        Object primaryKeyValue = ((FeedUploadProxyInterface) object).realmGet$managedId();
        long rowIndex;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == -1L) {
          // Missing keys get a new row; a found row is updated in place like insertOrUpdate.
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$feedType = ((FeedUploadProxyInterface) object).realmGet$feedType();
        if (realmGet$feedType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        } else {
          // Nulls clear the column, so the row ends up matching the object exactly for every
          // String field.
          Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$span(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$state(), false);
        String realmGet$imageFileUri = ((FeedUploadProxyInterface) object).realmGet$imageFileUri();
        if (realmGet$imageFileUri != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.imageFileUriIndex, rowIndex, realmGet$imageFileUri, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.imageFileUriIndex, rowIndex, false);
        }
        String realmGet$videoFileUri = ((FeedUploadProxyInterface) object).realmGet$videoFileUri();
        if (realmGet$videoFileUri != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.videoFileUriIndex, rowIndex, realmGet$videoFileUri, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.videoFileUriIndex, rowIndex, false);
        }
        // progress is written unconditionally, like span and state.
        Table.nativeSetFloat(tableNativePtr, columnInfo.progressIndex, rowIndex, ((FeedUploadProxyInterface) object).realmGet$progress(), false);
        String realmGet$placeholderImageFileUri = ((FeedUploadProxyInterface) object).realmGet$placeholderImageFileUri();
        if (realmGet$placeholderImageFileUri != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.placeholderImageFileUriIndex, rowIndex, realmGet$placeholderImageFileUri, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.placeholderImageFileUriIndex, rowIndex, false);
        }
        String realmGet$uploadMetaInfoJsonString = ((FeedUploadProxyInterface) object).realmGet$uploadMetaInfoJsonString();
        if (realmGet$uploadMetaInfoJsonString != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.uploadMetaInfoJsonStringIndex, rowIndex, realmGet$uploadMetaInfoJsonString, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.uploadMetaInfoJsonStringIndex, rowIndex, false);
        }
        String realmGet$insertSourceId = ((FeedUploadProxyInterface) object).realmGet$insertSourceId();
        if (realmGet$insertSourceId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.insertSourceIdIndex, rowIndex, realmGet$insertSourceId, false);
        } else {
          // insertSourceId is the last of the ten columns; after it the loop moves on to the next
          // object.
          Table.nativeSetNull(tableNativePtr, columnInfo.insertSourceIdIndex, rowIndex, false);
        }
      }
    }
  }

  public static FeedUpload createDetachedCopy(FeedUpload realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Past the depth limit or on null, null is returned; e.g. maxDepth 0 copies at depth 0 but
    // gives null at depth 1.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    FeedUpload unmanagedObject;
    // First sight of this object: a new plain FeedUpload is made and cached with the current depth
    // as its minDepth.
    if (cachedObject == null) {
      unmanagedObject = new FeedUpload();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Seen before at the same or a shallower depth, e.g. cached at minDepth 1 and reached
        // again at depth 3, so the cached copy is returned as is.
        return (FeedUpload)cachedObject.object;
      }
      // Reached at a shallower depth than before, e.g. depth 1 after minDepth 3: the same copy is
      // refilled and its minDepth lowered to 1.
      unmanagedObject = (FeedUpload)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }

    ((FeedUploadProxyInterface) unmanagedObject).realmSet$feedType(((FeedUploadProxyInterface) realmObject).realmGet$feedType());
    ((FeedUploadProxyInterface) unmanagedObject).realmSet$managedId(((FeedUploadProxyInterface) realmObject).realmGet$managedId());
    ((FeedUploadProxyInterface) unmanagedObject).realmSet$span(((FeedUploadProxyInterface) realmObject).realmGet$span());
    ((FeedUploadProxyInterface) unmanagedObject).realmSet$state(((FeedUploadProxyInterface) realmObject).realmGet$state());
    ((FeedUploadProxyInterface) unmanagedObject).realmSet$imageFileUri(((FeedUploadProxyInterface) realmObject).realmGet$imageFileUri());
    ((FeedUploadProxyInterface) unmanagedObject).realmSet$videoFileUri(((FeedUploadProxyInterface) realmObject).realmGet$videoFileUri());
    ((FeedUploadProxyInterface) unmanagedObject).realmSet$progress(((FeedUploadProxyInterface) realmObject).realmGet$progress());
    ((FeedUploadProxyInterface) unmanagedObject).realmSet$placeholderImageFileUri(((FeedUploadProxyInterface) realmObject).realmGet$placeholderImageFileUri());
    ((FeedUploadProxyInterface) unmanagedObject).realmSet$uploadMetaInfoJsonString(((FeedUploadProxyInterface) realmObject).realmGet$uploadMetaInfoJsonString());
    ((FeedUploadProxyInterface) unmanagedObject).realmSet$insertSourceId(((FeedUploadProxyInterface) realmObject).realmGet$insertSourceId());

    // The copy holds all ten fields, managedId included, because the plain FeedUpload setters
    // accept the key.
    return unmanagedObject;
  }

  // Holds the schema class name of FeedUpload.
  public static final class NameHolder {
    /**
     * The same string as getTableName and the schema name used in buildSchemaInfo and ColumnInfo.
     */
    public static final String CLASS_NAME = "FeedUpload";
  }
}
