/*
 * Binds the Membership entity to a stored table with string columns id, name and usageType, with
 * id as the primary key. Each proxy reaches its row through proxyState and the column indexes in
 * columnInfo. l() fills both from the shared BaseRealm.o context, which the static helpers prepare
 * just before constructing a proxy. The static methods bring data in from a JSONObject, a
 * JsonReader stream, unmanaged objects or raw native inserts, and createDetachedCopy copies it
 * back out. Each entry point first looks up the row by id, then reuses it, updates it or creates a
 * new one.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.by.butter.camera.entity.privilege.Membership;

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

import app.common.util.RealmUtils;
import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.Row;
import app.feed.realm.internal.RealmObjectProxy;

public class MembershipRealmProxy extends Membership
    implements RealmObjectProxy, MembershipRealmInterface {

  /**
   * Built once when the class loads; getSchemaInfo returns this same instance.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column indexes for this object's row, set in l() and read by every accessor.
   */
  public MembershipColumnInfo columnInfo;
  /**
   * Stays null until l() runs; l() uses that null to detect its first call.
   */
  public ProxyState<Membership> proxyState;

  /**
   * Holds the three column indexes of the Membership table, so accessors can address cells by
   * number rather than by name.
   */
  public static final class MembershipColumnInfo extends ColumnInfo {
    public long idIndex;
    public long nameIndex;
    public long usageTypeIndex;

    /**
     * Copies all three indexes from src into dst; both arguments must be MembershipColumnInfo, or
     * the casts throw ClassCastException.
     */
    @Override
    public final void a(ColumnInfo rawSrc, ColumnInfo rawDst){
      final MembershipColumnInfo src = (MembershipColumnInfo) rawSrc;
      final MembershipColumnInfo dst = (MembershipColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.nameIndex = src.nameIndex;
      dst.usageTypeIndex = src.usageTypeIndex;
    }

    /**
     * Takes the "Membership" entry of the schema and stores the a(...) result for each column name
     * in the matching field.
     */
    public MembershipColumnInfo(OsSchemaInfo schemaInfo) {
      // 3 matches the three columns stored below.
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Membership");
      this.idIndex = a("id", "id", objectSchemaInfo);
      this.nameIndex = a("name", "name", objectSchemaInfo);
      this.usageTypeIndex = a("usageType", "usageType", objectSchemaInfo);
    }

    /**
     * The copy constructor passes the mutability flag to super, then a(src, this) copies the three
     * indexes.
     */
    public MembershipColumnInfo(ColumnInfo src, boolean mutable){
      super(src, mutable);
      a(src, this);
    }

    /**
     * Produces a copy with the requested mutability through the copy constructor.
     */
    @Override
    public final ColumnInfo a(boolean mutable){
      return new MembershipColumnInfo(this, mutable);
  }
  }

  public static final class ClassNameHolder {
    public static final String NAME = "Membership";
  }

  public MembershipRealmProxy() {
    proxyState.i();
  }

  /**
   * Fills columnInfo and proxyState from the shared BaseRealm.o context. It returns at once when
   * proxyState is already set, so only the first call binds the proxy. The context must be filled
   * beforehand, as createOrUpdateFromJson and copyOrUpdate do before calling new
   * MembershipRealmProxy().
   */
  @Override
  public void l() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
    this.columnInfo = (MembershipColumnInfo) context.c();
    this.proxyState = new ProxyState<Membership>(this);
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$id() {
    // Each getter calls proxyState.c().B() before reading the cell, then casts the stored value to
    // String; a null cell comes back as null.
    proxyState.c().B();
    return (java.lang.String) proxyState.d().n(columnInfo.idIndex);
  }

  /**
   * When proxyState.f() holds, this returns silently; otherwise it always ends in a
   * RealmException. copy and createOrUpdateFromJson pass the id to realm.a when the row is created
   * instead of calling this setter.
   */
  @Override
  public void realmSet$id(String value) {
    if (proxyState.f()) {
      return;
    }
    proxyState.c().B();
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.c().B();
    return (java.lang.String) proxyState.d().n(columnInfo.nameIndex);
  }

  /**
   * There are two write paths. When proxyState.f() holds, the value is written through row.a() at
   * row.h() with a trailing true flag, or skipped entirely if proxyState.a() is false. Otherwise
   * c().B() runs first and the value is written directly on the row. In both paths null goes
   * through the separate null calls rather than being passed as a value.
   */
  @Override
  public void realmSet$name(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.a().a(columnInfo.nameIndex, row.h(), true);
      } else {
        row.a().a(columnInfo.nameIndex, row.h(), value, true);
      }
      return;
    }
    proxyState.c().B();
    if (value == null) {
      proxyState.d().i(columnInfo.nameIndex);
      return;
    }
    proxyState.d().a(columnInfo.nameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$usageType() {
    proxyState.c().B();
    return (java.lang.String) proxyState.d().n(columnInfo.usageTypeIndex);
  }

  /**
   * Mirrors realmSet$name on the usageType column; keep the two in step when changing either.
   */
  @Override
  public void realmSet$usageType(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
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
      return;
    }
    proxyState.d().a(columnInfo.usageTypeIndex, value);
  }

  /**
   * Declares three string properties, matching the count of 3 given to the Builder. id is flagged
   * as primary key and indexed, and no property is required. So every column, the key included,
   * accepts null, which is why the lookups and insert helpers handle a null id.
   */
  public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Membership", 3, 0);
    builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("usageType", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static String getTableName() {
    return "Membership";
  }

  /**
   * Returns a new MembershipColumnInfo on each call, with its indexes read from the given schema.
   */
  public static MembershipColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
    return new MembershipColumnInfo(osSchemaInfo);
  }

  /**
   * With update true, an existing row with the same id is reused and only name and usageType are
   * overwritten. Otherwise, or when no row matches, a new object is created with the JSON id as
   * its key. Keys absent from the JSON leave fields untouched, while explicit nulls set them to
   * null. Example: {"id":"a","name":null} against an existing row "a" clears name and keeps
   * usageType.
   */
  public static Membership createOrUpdateFromJson(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.emptyList();
    Membership obj = null;
    if (update) {
      Table table = realm.c(Membership.class);
      long pkColumnIndex = ((MembershipColumnInfo) realm.J().a(Membership.class)).idIndex;
      long rowIndex = Table.NO_MATCH;
      // org.json's isNull is also true when the key is absent, so a JSON without id searches for
      // the row whose key is null. The missing key is only rejected further down, and only if that
      // search finds nothing.
      if (json.isNull("id")) {
        rowIndex = table.d(pkColumnIndex);
      } else {
        rowIndex = table.b(pkColumnIndex, json.getString("id"));
      }
      // The row is put into the shared context before new MembershipRealmProxy() because the
      // proxy's l() reads it from there. objectContext.a() sits in finally, so it is reached even
      // if construction throws.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        try {
          objectContext.a(realm, table.i(rowIndex), realm.J().a(Membership.class), false, Collections.<String>emptyList());
          obj = new MembershipRealmProxy();
        } finally {
          objectContext.a();
        }
      }
    }
    // Reached when update is false or no row matched the id.
    if (obj == null) {
      if (json.has("id")) {
        if (json.isNull("id")) {
          obj = (MembershipRealmProxy) realm.a(Membership.class, null, true, excludeFields);
        } else {
          obj = (MembershipRealmProxy) realm.a(Membership.class, json.getString("id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }
    if (json.has("name")) {
      if (json.isNull("name")) {
        ((MembershipRealmInterface) obj).realmSet$name(null);
      } else {
        ((MembershipRealmInterface) obj).realmSet$name((String) json.getString("name"));
      }
    }
    if (json.has("usageType")) {
      if (json.isNull("usageType")) {
        ((MembershipRealmInterface) obj).realmSet$usageType(null);
      } else {
        ((MembershipRealmInterface) obj).realmSet$usageType((String) json.getString("usageType"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object field by field into a fresh Membership, then passes it to realm.b and
   * returns that result. Unknown keys are skipped, and a null token is consumed with skipValue
   * before the field is set to null. The id check runs only after the whole object is read, so a
   * stream without id is fully consumed before the IllegalArgumentException is thrown.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static Membership createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    Membership obj = new Membership();
    final MembershipRealmInterface objProxy = (MembershipRealmInterface) obj;
    reader.beginObject();
    boolean jsonHasPrimaryKey = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$id(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$name(null);
        }
      } else if (name.equals("usageType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$usageType((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$usageType(null);
        }
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    return realm.b(obj);
  }

  /**
   * Returns the object itself when it already belongs to this realm, or the cached result when
   * cache already maps it. With update true and a matching id, it returns the existing row
   * updated. Otherwise it returns a fresh copy made by copy.
   */
  public static Membership copyOrUpdate(Realm realm, Membership object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    // Only proxies already attached to a realm are checked. A differing a field throws, and an
    // equal I() string returns the object as is.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      final BaseRealm otherRealm = ((ProxyState) proxy.o()).c();
      if (otherRealm != null) {
        if (otherRealm.a != realm.a) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other"
              + " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.I().equals(realm.I())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
    // The cache keeps one managed result per source object, so an object reached twice during one
    // copy is written only once.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Membership) cachedRealmObject;
    }

    Membership realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.c(Membership.class);
      long pkColumnIndex = ((MembershipColumnInfo) realm.J().a(Membership.class)).idIndex;
      long rowIndex = Table.NO_MATCH;
      MembershipRealmInterface proxy = (MembershipRealmInterface) object;
      // A null id looks up the row whose key is null, the same rule the insert helpers follow.
      if (proxy.realmGet$id() == null) {
        rowIndex = table.d(pkColumnIndex);
      } else {
        rowIndex = table.b(pkColumnIndex, ((MembershipRealmInterface) object).realmGet$id());
      }
      // With no matching row the update becomes a plain copy, so update true still creates missing
      // rows.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          objectContext.a(realm, table.i(rowIndex), realm.J().a(Membership.class), false, Collections.<String> emptyList());
          realmObject = new MembershipRealmProxy();
          // Cached before update runs, so later references to the same source object resolve to
          // this row.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
      }
    }

    return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  /**
   * Creates the row with the source id as its key through realm.a and caches it before copying
   * name and usageType. The id is not set again because the new row already carries it.
   */
  public static Membership copy(Realm realm, Membership newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Membership) cachedRealmObject;
    }

    Membership realmObject = realm.a(Membership.class, newObject.realmGet$id(), false, Collections.emptyList());
    cache.put(newObject, (RealmObjectProxy) realmObject);

    MembershipRealmInterface realmObjectSource = (MembershipRealmInterface) newObject;
    MembershipRealmInterface realmObjectCopy = (MembershipRealmInterface) realmObject;

    realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
    realmObjectCopy.realmSet$usageType(realmObjectSource.realmGet$usageType());
    return realmObject;
  }

  /**
   * Writes one object straight into the native table and returns its row index. A proxy already in
   * this realm just returns its existing row index. Otherwise a new row is created for the id, and
   * if a row with that id already exists, Table.throwDuplicatePrimaryKeyException is called
   * instead.
   */
  public static long insert(Realm realm, Membership object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
      return ((RealmObjectProxy)object).o().d().h();
    }
    Table table = realm.c(Membership.class);
    long tableNativePtr = table.getNativePtr();
    MembershipColumnInfo columnInfo = (MembershipColumnInfo) realm.J().a(Membership.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = ((MembershipRealmInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$name = ((MembershipRealmInterface) object).realmGet$name();
    // Only non-null values are written; the row was just created, so skipped columns keep their
    // initial contents.
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    }
    String realmGet$usageType = ((MembershipRealmInterface) object).realmGet$usageType();
    if (realmGet$usageType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insert with the same duplicate-key rule. Nothing is returned; each object's row
   * index is left in cache instead.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.c(Membership.class);
    long tableNativePtr = table.getNativePtr();
    MembershipColumnInfo columnInfo = (MembershipColumnInfo) realm.J().a(Membership.class);
    long pkColumnIndex = columnInfo.idIndex;
    while (objects.hasNext()) {
      RealmModel object = (Membership) objects.next();
      // Objects already in cache are skipped, so an object that appears twice is written once.
      if(cache.containsKey(object)) {
        continue;
      }
      // Managed objects of this realm are not rewritten; their current row index is recorded
      // instead.
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
        cache.put(object, ((RealmObjectProxy)object).o().d().h());
        continue;
      }
      String primaryKeyValue = ((MembershipRealmInterface) object).realmGet$id();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$name = ((MembershipRealmInterface) object).realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
      }
      String realmGet$usageType = ((MembershipRealmInterface) object).realmGet$usageType();
      if (realmGet$usageType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
      }
    }
  }

  /**
   * Works like insert, except that an existing row with the same id is reused rather than raising
   * a duplicate-key error.
   */
  public static long insertOrUpdate(Realm realm, Membership object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
      return ((RealmObjectProxy)object).o().d().h();
    }
    Table table = realm.c(Membership.class);
    long tableNativePtr = table.getNativePtr();
    MembershipColumnInfo columnInfo = (MembershipColumnInfo) realm.J().a(Membership.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = ((MembershipRealmInterface) object).realmGet$id();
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
    String realmGet$name = ((MembershipRealmInterface) object).realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    } else {
      // Null is written explicitly here, unlike in insert, so a reused row does not keep an old
      // name when the object's name is null.
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    String realmGet$usageType = ((MembershipRealmInterface) object).realmGet$usageType();
    if (realmGet$usageType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate. It skips objects already in cache and records existing row
   * indexes for managed objects of this realm. It upserts every other object by id, writing null
   * into its null fields.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.c(Membership.class);
    long tableNativePtr = table.getNativePtr();
    MembershipColumnInfo columnInfo = (MembershipColumnInfo) realm.J().a(Membership.class);
    long pkColumnIndex = columnInfo.idIndex;
    while (objects.hasNext()) {
      RealmModel object = (Membership) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).o().c() != null && ((RealmObjectProxy)object).o().c().I().equals(realm.I())) {
        cache.put(object, ((RealmObjectProxy)object).o().d().h());
        continue;
      }
      String primaryKeyValue = ((MembershipRealmInterface) object).realmGet$id();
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
      String realmGet$name = ((MembershipRealmInterface) object).realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
      }
      String realmGet$usageType = ((MembershipRealmInterface) object).realmGet$usageType();
      if (realmGet$usageType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, realmGet$usageType, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.usageTypeIndex, rowIndex, false);
      }
    }
  }

  /**
   * Copies a managed object into a plain Membership, with depth tracking shared through cache.
   * Beyond maxDepth, or for null input, the result is null; with maxDepth 0, only currentDepth 0
   * yields a copy.
   */
  public static Membership createDetachedCopy(Membership realmObject, int currentDepth, int maxDepth,
      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    Membership unmanagedObject;
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    // On the first visit, the copy is created and the depth it was reached at is recorded.
    if (cachedObject == null) {
      unmanagedObject = new Membership();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A copy already made at this depth or a shallower one is reused without refilling. Example:
      // an object first reached at depth 2 is returned as is when visited at depth 3. A visit at
      // depth 1 lowers the recorded depth to 1 and refills its fields.
      if (currentDepth >= cachedObject.a) {
        return (Membership) cachedObject.b;
      }
      unmanagedObject = (Membership) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    MembershipRealmInterface unmanagedCopy = (MembershipRealmInterface) unmanagedObject;
    MembershipRealmInterface realmSource = (MembershipRealmInterface) realmObject;
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$usageType(realmSource.realmGet$usageType());
    return unmanagedObject;
  }

  /**
   * Overwrites only name and usageType on the managed target. The id is left alone, since
   * realmSet$id throws unless proxyState.f() holds.
   */
  public static Membership update(Realm realm, Membership realmObject, Membership newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    MembershipRealmInterface realmObjectTarget = (MembershipRealmInterface) realmObject;
    MembershipRealmInterface realmObjectSource = (MembershipRealmInterface) newObject;
    realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
    realmObjectTarget.realmSet$usageType(realmObjectSource.realmGet$usageType());
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Invalid proxies are reported with a fixed string and their row is never read.
    if (!RealmObjectUtils.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = RealmUtils.b("Membership = proxy[", "{id:");
    // After the RealmUtils.b prefix, each field is appended as {field:value}, separated by commas,
    // with the text null for null values; a closing ] ends the string.
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{usageType:");
    stringBuilder.append(realmGet$usageType() != null ? realmGet$usageType() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes proxyState; copyOrUpdate and the insert helpers reach the owning realm and row through
   * it.
   */
  @Override
  public ProxyState<?> o() {
    return proxyState;
  }

  /**
   * Combines the owning realm's I() string, the table name and the row index, the same three
   * values equals compares, so equal proxies hash alike.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.c().I();
    String tableName = RealmUtils.a(proxyState);
    long rowIndex = proxyState.d().h();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int by XOR of its high and low halves; a small index such
    // as 5 contributes 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they share the exact class, the realm I() string, the table name
   * and the row index; field values are not compared.
   */
  @Override
  public boolean equals(Object o) {
     if (this == o) return true;
    if ((o == null) || (MembershipRealmProxy.class != o.getClass())) return false;

    MembershipRealmProxy aMembership = (MembershipRealmProxy)o;

    String path = proxyState.c().I();
    String otherPath = aMembership.proxyState.c().I();
    // A null-safe string comparison in which two nulls count as equal.
    if ((path != null) ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = RealmUtils.a(proxyState);
    String otherTableName = RealmUtils.a(aMembership.proxyState);
    if ((tableName != null) ? !tableName.equals(otherTableName) : otherTableName != null)
      return false;

    if (proxyState.d().h() != aMembership.proxyState.d().h()) return false;

    return true;
  }

}
