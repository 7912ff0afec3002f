/*
 * Binds the FeedMiniBanner model to a Realm table row with four columns: a string primary key
 * managedId, nullable feedType and bannersJson strings, and a required int span. Instance getters
 * and setters read and write the bound Row through ProxyState, using column indexes held in
 * FeedMiniBannerColumnInfo. Static helpers move data into the table from JSON, from unmanaged
 * objects (copyOrUpdate, copy, update) or through native table pointers (insert, insertOrUpdate),
 * and createDetachedCopy moves it back out. A proxy gets its realm, row and column info from the
 * thread-local BaseRealm.objectContext, so callers set that context before constructing one and
 * clear it afterwards. Setters take a separate path while the proxy is still under construction.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.feed.FeedMiniBanner;

import app.support.realm.util.RealmUtils;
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

public class FeedMiniBannerRealmProxy extends FeedMiniBanner
    implements RealmObjectProxy, FeedMiniBannerRealmProxyInterface {

  /**
   * Built once when the class loads; the schema the FeedMiniBanner table is expected to match.
   */
  public static final OsObjectSchemaInfo EXPECTED_OBJECT_SCHEMA_INFO = buildExpectedObjectSchemaInfo();

  /**
   * Column index lookup for this table, taken from the object context in
   * realm$injectObjectContext; every accessor resolves its column through this.
   */
  public FeedMiniBannerColumnInfo columnInfo;
  /**
   * Holds the bound row, realm, construction flag and default-value flag; null until
   * realm$injectObjectContext fills it.
   */
  public ProxyState<FeedMiniBanner> proxyState;

  /**
   * In this file, proxies built with new appear only between objectContext.set and
   * objectContext.clear, so the context they read is populated; ending construction here makes
   * later setter calls take the managed path instead of the under-construction branch.
   */
  public FeedMiniBannerRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the thread-local context into this proxy. The null check makes repeat calls do nothing,
   * so a proxy keeps the first row and realm it was given.
   */
  @Override
  @SuppressWarnings("cast")
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }

    // This context is filled by callers such as createOrUpdateUsingJsonObject and copyOrUpdate
    // just before they construct a proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (FeedMiniBannerColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<FeedMiniBanner>(this);
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Every getter calls checkIfValid before touching the row, so reads through a closed realm or
   * from the wrong thread fail instead of reading the row.
   */
  @SuppressWarnings("cast")
  public String realmGet$managedId() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.managedIdIndex);
  }

  /**
   * The primary key can't be changed here. While under construction the value is ignored (the key
   * was set when the row was created); after that, any call throws, even one passing the current
   * value.
   */
  public void realmSet$managedId(String value) {
    if (proxyState.isUnderConstruction()) {
      // the primary key is ignored while the object is being constructed
      return;
    }

    throw RealmUtils.realmException(proxyState, "Primary key field 'managedId' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public String realmGet$feedType() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.feedTypeIndex);
  }

  /**
   * While under construction, a value is written only if default values are accepted, through
   * Table setters whose last argument is true; after construction the row setters are used behind
   * a validity check. Null becomes setNull because the column is nullable.
   */
  public void realmSet$feedType(String value) {
    if (proxyState.isUnderConstruction()) {
      // Proxies bound to an existing row (createOrUpdateUsingJsonObject, copyOrUpdate) pass false
      // for defaults, so values set during construction don't overwrite what the row already
      // holds.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.feedTypeIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.feedTypeIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.feedTypeIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.feedTypeIndex, value);
  }

  /**
   * Stored as an INTEGER (long) column; the cast narrows it back to int, which loses nothing for
   * values written through realmSet$span because those start as int.
   */
  @SuppressWarnings("cast")
  public int realmGet$span() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.spanIndex);
  }

  /**
   * Unlike the string setters there is no null branch, since the parameter is a primitive int and
   * the column is required.
   */
  public void realmSet$span(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.spanIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.spanIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$bannersJson() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bannersJsonIndex);
  }

  /**
   * Same two-path scheme as realmSet$feedType: silent drop, default write, or validated write,
   * with null stored as a null cell.
   */
  public void realmSet$bannersJson(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.bannersJsonIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.bannersJsonIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.bannersJsonIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.bannersJsonIndex, value);
  }

  /**
   * Declares 4 persisted and 0 computed properties; the count must match the addPersistedProperty
   * calls. The flags are isPrimaryKey, isIndexed, isRequired: managedId is the indexed primary key
   * but may be null, feedType and bannersJson are optional, and span is required.
   */
  public static OsObjectSchemaInfo buildExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FeedMiniBanner", 4, 0);
    builder.addPersistedProperty("managedId", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("feedType", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("span", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("bannersJson", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return EXPECTED_OBJECT_SCHEMA_INFO;
  }

  /**
   * Resolves each column's actual index from the schema the realm opened with, rather than
   * assuming declaration order.
   */
  public static FeedMiniBannerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new FeedMiniBannerColumnInfo(schemaInfo);
  }

  /**
   * Must match the name used in the schema builder, the column info lookup and
   * ClassNames.CLASS_NAME.
   */
  public static String getClassName() {
    return "FeedMiniBanner";
  }

  /**
   * With update, it looks up the row by managedId and, on a hit, binds a proxy to that row without
   * accepting defaults. Otherwise it creates a new row keyed by managedId. Only keys present in
   * the JSON are then written, so {"managedId":"a","span":2} against an existing row "a" changes
   * span alone and keeps feedType and bannersJson.
   */
  @SuppressWarnings("cast")
  public static FeedMiniBanner createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    FeedMiniBanner obj = null;
    if (update) {
      Table table = realm.getTable(FeedMiniBanner.class);
      long pkColumnIndex = ((FeedMiniBannerColumnInfo) realm.getSchema().getColumnInfo(FeedMiniBanner.class)).managedIdIndex;
      long rowIndex = Table.NO_MATCH;
      // org.json isNull is true both for an explicit null and for a missing key, so a JSON object
      // without managedId searches for the row whose key is null; if none exists, the has check
      // below throws.
      if (json.isNull("managedId")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("managedId"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The false rejects default values so the existing row is left as stored; clearing in
          // finally keeps a failed construction from leaving this row bound in the thread's
          // context for the next object.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FeedMiniBanner.class), false, Collections.<String> emptyList());
          obj = new FeedMiniBannerRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      if (!json.has("managedId")) {
        // A new row can't be created without a key, but an explicit "managedId": null is allowed
        // and creates a row with a null primary key.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
      }
      if (json.isNull("managedId")) {
        // The true argument accepts defaults, so values set during construction are written to the
        // fresh row.
        obj = (FeedMiniBannerRealmProxy) realm.createObjectInternal(FeedMiniBanner.class, null, true, excludeFields);
      } else {
        obj = (FeedMiniBannerRealmProxy) realm.createObjectInternal(FeedMiniBanner.class, json.getString("managedId"), true, excludeFields);
      }
    }
    if (json.has("feedType")) {
      if (json.isNull("feedType")) {
        ((FeedMiniBannerRealmProxyInterface) obj).realmSet$feedType(null);
      } else {
        ((FeedMiniBannerRealmProxyInterface) obj).realmSet$feedType((String) json.getString("feedType"));
      }
    }
    if (json.has("span")) {
      // An explicit null for span is rejected because the column is required; a missing span key
      // leaves the current or default value alone.
      if (json.isNull("span")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'span' to null.");
      } else {
        ((FeedMiniBannerRealmProxyInterface) obj).realmSet$span((int) json.getInt("span"));
      }
    }
    if (json.has("bannersJson")) {
      if (json.isNull("bannersJson")) {
        ((FeedMiniBannerRealmProxyInterface) obj).realmSet$bannersJson(null);
      } else {
        ((FeedMiniBannerRealmProxyInterface) obj).realmSet$bannersJson((String) json.getString("bannersJson"));
      }
    }
    return obj;
  }

  /**
   * Streams the JSON into a plain unmanaged FeedMiniBanner, then copies it into the realm. Unknown
   * names are skipped, and a repeated name overwrites the earlier value because each branch just
   * calls the setter again. managedId must appear, though its value may be null.
   */
  @SuppressWarnings("cast")
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static FeedMiniBanner createUsingJsonReader(Realm realm, JsonReader reader)
      throws IOException {
    FeedMiniBanner obj = new FeedMiniBanner();
    reader.beginObject();
    boolean managedIdFound = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("managedId")) {
        // Each field peeks before reading, because nextString or nextInt would fail on a JSON null
        // token.
        if (reader.peek() != JsonToken.NULL) {
          ((FeedMiniBannerRealmProxyInterface) obj).realmSet$managedId((String) reader.nextString());
        } else {
          // The null token still has to be consumed so the reader moves on to the next name.
          reader.skipValue();
          ((FeedMiniBannerRealmProxyInterface) obj).realmSet$managedId(null);
        }
        managedIdFound = true;
      } else if (name.equals("feedType")) {
        if (reader.peek() != JsonToken.NULL) {
          ((FeedMiniBannerRealmProxyInterface) obj).realmSet$feedType((String) reader.nextString());
        } else {
          reader.skipValue();
          ((FeedMiniBannerRealmProxyInterface) obj).realmSet$feedType(null);
        }
      } else if (name.equals("span")) {
        if (reader.peek() != JsonToken.NULL) {
          ((FeedMiniBannerRealmProxyInterface) obj).realmSet$span((int) reader.nextInt());
        } else {
          // span can't hold null, so the error is raised here with the reader's position rather
          // than later at insert time.
          throw RealmUtils.nullFieldException(reader, "Trying to set non-nullable field 'span' to null.");
        }
      } else if (name.equals("bannersJson")) {
        if (reader.peek() != JsonToken.NULL) {
          ((FeedMiniBannerRealmProxyInterface) obj).realmSet$bannersJson((String) reader.nextString());
        } else {
          reader.skipValue();
          ((FeedMiniBannerRealmProxyInterface) obj).realmSet$bannersJson(null);
        }
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked after the whole object has been read, so managedId may appear in any position among
    // the other fields.
    if (!managedIdFound) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'managedId'.");
    }
    return realm.copyToRealm(obj);
  }

  /**
   * Returns the argument unchanged if it is already managed by a realm with the same path, and
   * throws if its realm belongs to another thread. The cache maps each source object to its
   * managed counterpart so one source is copied once. With update, a row with the same managedId
   * is reused and overwritten; otherwise a new row is created.
   */
  public static FeedMiniBanner copyOrUpdate(Realm realm, FeedMiniBanner newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    if (newObject instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) newObject;
      if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm realm$realm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
        // The thread check comes before the path check, so an object from another thread is
        // rejected even when it points at the same file.
        if (realm$realm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (realm$realm.getPath().equals(realm.getPath())) {
          return newObject;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (FeedMiniBanner) cachedRealmObject;
    }

    FeedMiniBanner realmObject = null;
    // A failed key lookup turns canUpdate off, which routes the call to copy and creates a new
    // row.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(FeedMiniBanner.class);
      long pkColumnIndex = ((FeedMiniBannerColumnInfo) realm.getSchema().getColumnInfo(FeedMiniBanner.class)).managedIdIndex;
      String value = ((FeedMiniBannerRealmProxyInterface) newObject).realmGet$managedId();
      long rowIndex = Table.NO_MATCH;
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FeedMiniBanner.class), false, Collections.<String> emptyList());
          realmObject = new FeedMiniBannerRealmProxy();
          // Cached before update runs so that any later lookup of the same source returns this
          // proxy.
          cache.put(newObject, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // update overwrites the non-key fields of the found row; copy inserts a fresh row keyed by the
    // source's managedId.
    return (canUpdate) ? update(realm, realmObject, newObject, cache) : copy(realm, newObject, update, cache);
  }

  /**
   * Creates the row with the source's primary key, with defaults rejected, then copies the three
   * other fields through the proxy setters, which by then take the managed path.
   */
  public static FeedMiniBanner copy(Realm realm, FeedMiniBanner newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (FeedMiniBanner) cachedRealmObject;
    }

    FeedMiniBanner realmObject = realm.createObjectInternal(FeedMiniBanner.class, ((FeedMiniBannerRealmProxyInterface) newObject).realmGet$managedId(), false, Collections.<String>emptyList());
    // Caching before the fields are copied means a repeat lookup of newObject during the copy
    // returns this same managed object.
    cache.put(newObject, (RealmObjectProxy) realmObject);
    ((FeedMiniBannerRealmProxyInterface) realmObject).realmSet$feedType(((FeedMiniBannerRealmProxyInterface) newObject).realmGet$feedType());
    ((FeedMiniBannerRealmProxyInterface) realmObject).realmSet$span(((FeedMiniBannerRealmProxyInterface) newObject).realmGet$span());
    ((FeedMiniBannerRealmProxyInterface) realmObject).realmSet$bannersJson(((FeedMiniBannerRealmProxyInterface) newObject).realmGet$bannersJson());
    return realmObject;
  }

  /**
   * Writes one object straight into the table through the native pointer without building a proxy,
   * and returns its row index. An object already managed by this realm path just returns its row.
   * An existing row with the same key raises a duplicate primary key error instead of being
   * overwritten.
   */
  public static long insert(Realm realm, FeedMiniBanner object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && RealmUtils.realmPath(realmObjectProxy).equals(realm.getPath())) {
        return RealmUtils.rowIndex(realmObjectProxy);
      }
    }
    Table table = realm.getTable(FeedMiniBanner.class);
    long tableNativePtr = table.getNativePtr();
    FeedMiniBannerColumnInfo columnInfo = (FeedMiniBannerColumnInfo) realm.getSchema().getColumnInfo(FeedMiniBanner.class);
    long pkColumnIndex = columnInfo.managedIdIndex;
    String primaryKeyValue = ((FeedMiniBannerRealmProxyInterface) object).realmGet$managedId();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // The row is created with its primary key already set, which is why the key isn't written
      // again below.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$feedType = ((FeedMiniBannerRealmProxyInterface)object).realmGet$feedType();
    // Null strings are skipped, leaving the new row's cell at its default.
    if (realmGet$feedType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
    }
    // span is written unconditionally because a primitive int can't be null.
    Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedMiniBannerRealmProxyInterface)object).realmGet$span(), false);
    String realmGet$bannersJson = ((FeedMiniBannerRealmProxyInterface)object).realmGet$bannersJson();
    if (realmGet$bannersJson != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bannersJsonIndex, rowIndex, realmGet$bannersJson, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insert: the table, column info and pointer are looked up once for the whole
   * iterator. An object already in the cache is skipped, so an object repeated in the iterator is
   * inserted once, and a managed object from the same realm path is only recorded with its row
   * index.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(FeedMiniBanner.class);
    long tableNativePtr = table.getNativePtr();
    FeedMiniBannerColumnInfo columnInfo = (FeedMiniBannerColumnInfo) realm.getSchema().getColumnInfo(FeedMiniBanner.class);
    long pkColumnIndex = columnInfo.managedIdIndex;
    FeedMiniBanner object = null;
    while (objects.hasNext()) {
      object = (FeedMiniBanner) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy) {
          RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
          if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && RealmUtils.realmPath(realmObjectProxy).equals(realm.getPath())) {
            cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
            continue;
          }
        }
        String primaryKeyValue = ((FeedMiniBannerRealmProxyInterface) object).realmGet$managedId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          // As in the single-object insert, a key already in the table aborts with a duplicate key
          // error; rows written for earlier objects in this batch are not removed here.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$feedType = ((FeedMiniBannerRealmProxyInterface)object).realmGet$feedType();
        if (realmGet$feedType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedMiniBannerRealmProxyInterface)object).realmGet$span(), false);
        String realmGet$bannersJson = ((FeedMiniBannerRealmProxyInterface)object).realmGet$bannersJson();
        if (realmGet$bannersJson != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.bannersJsonIndex, rowIndex, realmGet$bannersJson, false);
        }
      }
    }
  }

  /**
   * Like insert, but a row with the same primary key is reused instead of raising an error. Null
   * strings are written as explicit nulls, so an existing value is cleared; insert can skip nulls
   * only because its row is always new.
   */
  public static long insertOrUpdate(Realm realm, FeedMiniBanner object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && RealmUtils.realmPath(realmObjectProxy).equals(realm.getPath())) {
        return RealmUtils.rowIndex(realmObjectProxy);
      }
    }
    Table table = realm.getTable(FeedMiniBanner.class);
    long tableNativePtr = table.getNativePtr();
    FeedMiniBannerColumnInfo columnInfo = (FeedMiniBannerColumnInfo) realm.getSchema().getColumnInfo(FeedMiniBanner.class);
    long pkColumnIndex = columnInfo.managedIdIndex;
    String primaryKeyValue = ((FeedMiniBannerRealmProxyInterface) object).realmGet$managedId();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$feedType = ((FeedMiniBannerRealmProxyInterface)object).realmGet$feedType();
    if (realmGet$feedType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
    } else {
      // Without this, a null feedType on the incoming object would leave the old stored value in a
      // reused row.
      Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedMiniBannerRealmProxyInterface)object).realmGet$span(), false);
    String realmGet$bannersJson = ((FeedMiniBannerRealmProxyInterface)object).realmGet$bannersJson();
    if (realmGet$bannersJson != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bannersJsonIndex, rowIndex, realmGet$bannersJson, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.bannersJsonIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate with the same cache skip and same-realm shortcut as the batch
   * insert; rows matching an incoming key are overwritten field by field, including null.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(FeedMiniBanner.class);
    long tableNativePtr = table.getNativePtr();
    FeedMiniBannerColumnInfo columnInfo = (FeedMiniBannerColumnInfo) realm.getSchema().getColumnInfo(FeedMiniBanner.class);
    long pkColumnIndex = columnInfo.managedIdIndex;
    FeedMiniBanner object = null;
    while (objects.hasNext()) {
      object = (FeedMiniBanner) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy) {
          RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
          if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && RealmUtils.realmPath(realmObjectProxy).equals(realm.getPath())) {
            cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
            continue;
          }
        }
        String primaryKeyValue = ((FeedMiniBannerRealmProxyInterface) object).realmGet$managedId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$feedType = ((FeedMiniBannerRealmProxyInterface)object).realmGet$feedType();
        if (realmGet$feedType != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, realmGet$feedType, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.feedTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.spanIndex, rowIndex, ((FeedMiniBannerRealmProxyInterface)object).realmGet$span(), false);
        String realmGet$bannersJson = ((FeedMiniBannerRealmProxyInterface)object).realmGet$bannersJson();
        if (realmGet$bannersJson != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.bannersJsonIndex, rowIndex, realmGet$bannersJson, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.bannersJsonIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed object, or returns null when past maxDepth or given
   * null. The cache stores the shallowest depth at which each source was copied: a hit at the same
   * or a greater depth reuses the copy, while a shallower hit refills it and lowers minDepth. With
   * copies at depth 2 and then depth 1, the second call refills the same instance and records 1.
   */
  public static FeedMiniBanner createDetachedCopy(FeedMiniBanner realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    FeedMiniBanner unmanagedObject = null;
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    if (cachedObject != null) {
      if (currentDepth >= cachedObject.minDepth) {
        return (FeedMiniBanner)cachedObject.object;
      }
      unmanagedObject = (FeedMiniBanner)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    } else {
      unmanagedObject = new FeedMiniBanner();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    // Deep copy of managedId
    unmanagedObject.realmSet$managedId(realmObject.realmGet$managedId());
    // Deep copy of feedType
    unmanagedObject.realmSet$feedType(realmObject.realmGet$feedType());
    // Deep copy of span
    unmanagedObject.realmSet$span(realmObject.realmGet$span());
    // Deep copy of bannersJson
    unmanagedObject.realmSet$bannersJson(realmObject.realmGet$bannersJson());
    return unmanagedObject;
  }

  /**
   * Copies feedType, span and bannersJson from newObject onto the managed row. managedId isn't
   * copied: the row was found by that key, and its setter throws on a finished proxy.
   */
  public static FeedMiniBanner update(Realm realm, FeedMiniBanner realmObject, FeedMiniBanner newObject, Map<RealmModel, RealmObjectProxy> cache) {
    ((FeedMiniBannerRealmProxyInterface) realmObject).realmSet$feedType(((FeedMiniBannerRealmProxyInterface) newObject).realmGet$feedType());
    ((FeedMiniBannerRealmProxyInterface) realmObject).realmSet$span(((FeedMiniBannerRealmProxyInterface) newObject).realmGet$span());
    ((FeedMiniBannerRealmProxyInterface) realmObject).realmSet$bannersJson(((FeedMiniBannerRealmProxyInterface) newObject).realmGet$bannersJson());
    return realmObject;
  }

  /**
   * Returns "Invalid object" when the object is no longer valid, such as a deleted row or a closed
   * realm, instead of letting the getters fail; null strings are printed as the text null.
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = RealmUtils.startBuilder("FeedMiniBanner = proxy[", "{managedId:");
    RealmUtils.appendParts(stringBuilder, realmGet$managedId() != null ? realmGet$managedId() : "null", "}", ",", "{feedType:");
    RealmUtils.appendParts(stringBuilder, realmGet$feedType() != null ? realmGet$feedType() : "null", "}", ",", "{span:");
    return RealmUtils.appendAndBuild(stringBuilder.append(realmGet$span()).append("}").append(",").append("{bannersJson:"),
        realmGet$bannersJson() != null ? realmGet$bannersJson() : "null", "}", "]");
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Identity is the realm path, table name and row index, the same three parts equals compares, so
   * two proxies for the same row in the same file hash equally. The XOR of the upper and lower
   * halves folds the 64-bit row index into an int.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = RealmUtils.tableName(proxyState);
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they are the exact same proxy class and point at the same realm
   * path, table and row index; field values are not compared, so two rows with identical contents
   * are not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || FeedMiniBannerRealmProxy.class != o.getClass()) return false;
    FeedMiniBannerRealmProxy aFeedMiniBanner = (FeedMiniBannerRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aFeedMiniBanner.proxyState.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = RealmUtils.tableName(proxyState);
    String otherTableName = RealmUtils.tableName(aFeedMiniBanner.proxyState);
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getIndex() != aFeedMiniBanner.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Holds the column indexes of the FeedMiniBanner table, resolved by column name; super(4)
   * matches the four columns added below.
   */
  public static final class FeedMiniBannerColumnInfo extends ColumnInfo {

    public long managedIdIndex;
    public long feedTypeIndex;
    public long spanIndex;
    public long bannersJsonIndex;

    public FeedMiniBannerColumnInfo(OsSchemaInfo schemaInfo) {
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FeedMiniBanner");
      this.managedIdIndex = addColumnDetails("managedId", "managedId", objectSchemaInfo);
      this.feedTypeIndex = addColumnDetails("feedType", "feedType", objectSchemaInfo);
      this.spanIndex = addColumnDetails("span", "span", objectSchemaInfo);
      this.bannersJsonIndex = addColumnDetails("bannersJson", "bannersJson", objectSchemaInfo);
    }

    /**
     * Used by copy(boolean) to clone the index set, with the mutable flag passed through to the
     * base class.
     */
    public FeedMiniBannerColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    public final ColumnInfo copy(boolean mutable) {
      return new FeedMiniBannerColumnInfo(this, mutable);
    }

    /**
     * Both arguments must be FeedMiniBannerColumnInfo instances, or the casts throw
     * ClassCastException.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final FeedMiniBannerColumnInfo src = (FeedMiniBannerColumnInfo) rawSrc;
      final FeedMiniBannerColumnInfo dst = (FeedMiniBannerColumnInfo) rawDst;
      dst.managedIdIndex = src.managedIdIndex;
      dst.feedTypeIndex = src.feedTypeIndex;
      dst.spanIndex = src.spanIndex;
      dst.bannersJsonIndex = src.bannersJsonIndex;
    }
  }

  /**
   * Holds the same table name as getClassName and the schema builder; all three strings have to
   * stay identical.
   */
  public static final class ClassNames {
    public static final String CLASS_NAME = "FeedMiniBanner";
  }
}
