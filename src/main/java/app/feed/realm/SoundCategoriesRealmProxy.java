/*
 * Maps SoundCategories objects, an integer id plus a list of SoundCategory links, onto a Realm
 * table and back. A proxy instance is bound to one row: l() takes its column indices and
 * proxyState from the object that BaseRealm.o.get() returns, and the realmGet/realmSet accessors
 * then read and write that row through proxyState and OsList. The static methods bring data in
 * from JSON objects, JSON streams or plain objects (copyOrUpdate, copy, update, insert,
 * insertOrUpdate), and createDetachedCopy copies it back out. Rows are found and created by id,
 * and list elements are passed on to the matching SoundCategoryRealmProxy method. In the copy,
 * insert and detached-copy paths, a caller-supplied cache map is passed down every nested call, so
 * a source object already seen reuses its stored row or object instead of being handled again.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import app.core.util.realm.RealmUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoundCategoriesRealmProxy extends com.by.butter.camera.entity.privilege.SoundCategories
    implements RealmObjectProxy, SoundCategoriesRealmProxyInterface {

  /**
   * Holds the table name that getTableName returns and that the schema and column lookups below
   * also spell out.
   */
  public static final class ClassNames {
    public static final String CLASS_NAME = "SoundCategories";
  }

  /**
   * Holds the two column indices used by the accessors and the static writers, resolved by
   * property name against the SoundCategories entry of the schema.
   */
  public static final class SoundCategoriesColumnInfo extends ColumnInfo {

    public long idIndex;
    public long categoriesIndex;

    public SoundCategoriesColumnInfo(OsSchemaInfo schemaInfo) {
      // The 2 matches the two addColumnDetails calls below and the two properties registered in
      // createExpectedObjectSchemaInfo.
      super(2);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SoundCategories");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.categoriesIndex = addColumnDetails("categories", "categories", objectSchemaInfo);
    }

    /**
     * Copy constructor: both indices come from src through copy(src, this), and mutable is passed
     * on unchanged to ColumnInfo.
     */
    public SoundCategoriesColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    public final ColumnInfo copy(boolean mutable) {
      return new SoundCategoriesColumnInfo(this, mutable);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final SoundCategoriesColumnInfo src = (SoundCategoriesColumnInfo) rawSrc;
      final SoundCategoriesColumnInfo dst = (SoundCategoriesColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.categoriesIndex = src.categoriesIndex;
    }
  }

  /**
   * Set by l(); every accessor reads idIndex and categoriesIndex from it.
   */
  public SoundCategoriesColumnInfo columnInfo;
  /**
   * Null until l() runs; l() uses that null as its sign that setup has not happened yet.
   */
  public ProxyState<com.by.butter.camera.entity.privilege.SoundCategories> proxyState;
  /**
   * Wrapper over the stored list, built on first use; realmGet$categories returns this same
   * instance on every later call.
   */
  public RealmList<com.by.butter.camera.entity.privilege.SoundCategory> categoriesList;

  public SoundCategoriesRealmProxy() {
    proxyState.i();
  }

  @Override
  public void l() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.o.get();
    this.columnInfo = (SoundCategoriesColumnInfo) context.c();
    this.proxyState = new ProxyState<com.by.butter.camera.entity.privilege.SoundCategories>(this);
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  @Override
  public int realmGet$id() {
    // The (int) cast narrows whatever d().b returns, so a wider stored value keeps only its low 32
    // bits.
    proxyState.c().B();
    return (int) proxyState.d().b(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(int value) {
    // This setter writes nothing: when proxyState.f() is false it throws with the message below,
    // and otherwise it returns.
    if (!proxyState.f()) {
      throw RealmUtils.immutableFieldException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public RealmList<com.by.butter.camera.entity.privilege.SoundCategory> realmGet$categories() {
    proxyState.c().B();
    // use the cached value if available
    if (categoriesList != null) {
      return categoriesList;
    } else {
      // Reached only on the first call for this instance; the list stored at categoriesIndex is
      // wrapped together with the SoundCategory class and proxyState.c().
      OsList osList = proxyState.d().c(columnInfo.categoriesIndex);
      categoriesList = new RealmList<com.by.butter.camera.entity.privilege.SoundCategory>(com.by.butter.camera.entity.privilege.SoundCategory.class, osList, proxyState.c());
      return categoriesList;
    }
  }

  @Override
  public void realmSet$categories(RealmList<com.by.butter.camera.entity.privilege.SoundCategory> value) {
    // Only when proxyState.f() is true does an early exit or a conversion happen; otherwise the
    // value goes straight to the write below.
    if (proxyState.f()) {
      // Returns without writing when proxyState.a() is false or when "categories" is named in
      // proxyState.b().
      if (!proxyState.a() || proxyState.b().contains("categories")) {
        return;
      }
      // An unmanaged list is rebuilt: null and already-managed items are kept as they are, and
      // each other item is replaced by realm.b(item), so the write loop below can read a proxy
      // from every element.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.c();
        final RealmList<com.by.butter.camera.entity.privilege.SoundCategory> original = value;
        value = new RealmList<com.by.butter.camera.entity.privilege.SoundCategory>();
        for (com.by.butter.camera.entity.privilege.SoundCategory item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.b(item));
          }
        }
      }
    }

    proxyState.c().B();
    final OsList osList = proxyState.d().c(columnInfo.categoriesIndex);
    // Example: value has 3 elements and osList.i() gives 3, so slots 0, 1 and 2 are each
    // overwritten with osList.d. With 2 against 3, osList.g() runs and the 2 row values are passed
    // to osList.b one after another.
    if (value != null && value.size() == osList.i()) {
      // Equal sizes: elements are replaced in place instead of clearing the list.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        com.by.butter.camera.entity.privilege.SoundCategory linkedObject = value.get(i);
        // Each element passes through proxyState.a before its row is taken from its own proxy
        // through o().d().h().
        proxyState.a(linkedObject);
        osList.d(i, ((RealmObjectProxy) linkedObject).o().d().h());
      }
    } else {
      osList.g();
      if (value == null) {
        // A null value ends the call right after osList.g(), without adding anything.
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        com.by.butter.camera.entity.privilege.SoundCategory linkedObject = value.get(i);
        proxyState.a(linkedObject);
        osList.b(((RealmObjectProxy) linkedObject).o().d().h());
      }
    }
  }

  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo returns this same object on every
   * call.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 2 matches the two property entries added next.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SoundCategories", 2, 0);
    builder.a("id", RealmFieldType.INTEGER, true, true, true);
    // The list property links to the SoundCategory class by its name string.
    builder.a("categories", RealmFieldType.LIST, "SoundCategory");
    return builder.a();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static SoundCategoriesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new SoundCategoriesColumnInfo(schemaInfo);
  }

  public static String getTableName() {
    return ClassNames.CLASS_NAME;
  }

  /**
   * With update true, an existing row with the JSON id is reused; otherwise a new object is
   * created, and a JSON object without an "id" key throws. No cache is used here, so each array
   * element is handled on its own.
   */
  public static com.by.butter.camera.entity.privilege.SoundCategories createOrUpdateUsingJsonObject(Realm realm,
      JSONObject json, boolean update) throws JSONException {
    final List<String> excludeFields = new ArrayList<String>(1);
    com.by.butter.camera.entity.privilege.SoundCategories obj = null;
    if (update) {
      // An explicit JSON null id counts as missing, so rowIndex stays -1 and the create path below
      // runs.
      boolean jsonHasPrimaryKey = !json.isNull("id");
      Table table = realm.c(com.by.butter.camera.entity.privilege.SoundCategories.class);
      long pkColumnIndex = ((SoundCategoriesColumnInfo) realm.J().a(com.by.butter.camera.entity.privilege.SoundCategories.class)).idIndex;
      long rowIndex = -1L;
      if (jsonHasPrimaryKey) {
        // json.getLong reads the id as a long here, while the create path below uses json.getInt.
        rowIndex = table.b(pkColumnIndex, json.getLong("id"));
      }
      if (rowIndex != -1L) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
        try {
          // The row, column info and an empty exclusion list go into the context first, because
          // the proxy's l() reads them from there when the proxy is used.
          objectContext.a(realm, table.i(rowIndex), realm.J().a(com.by.butter.camera.entity.privilege.SoundCategories.class), false, Collections.<String> emptyList());
          obj = new app.feed.realm.SoundCategoriesRealmProxy();
        } finally {
          // Runs even if the proxy construction throws, so the context is always reset after this
          // step.
          objectContext.a();
        }
      }
    }
    if (obj == null) {
      // "categories" is passed as an excluded field because the list is filled later in this
      // method.
      if (json.has("categories")) {
        excludeFields.add("categories");
      }
      if (json.has("id")) {
        if (json.isNull("id")) {
          // A JSON null id is handed to realm.a as a null key.
          obj = (app.feed.realm.SoundCategoriesRealmProxy) realm.a(com.by.butter.camera.entity.privilege.SoundCategories.class, null, true, excludeFields);
        } else {
          obj = (app.feed.realm.SoundCategoriesRealmProxy) realm.a(com.by.butter.camera.entity.privilege.SoundCategories.class, json.getInt("id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }

    final SoundCategoriesRealmProxyInterface objProxy = (SoundCategoriesRealmProxyInterface) obj;
    if (json.has("categories")) {
      // A JSON null clears the link through the setter; an array replaces the stored list
      // completely, after clear().
      if (json.isNull("categories")) {
        objProxy.realmSet$categories(null);
      } else {
        objProxy.realmGet$categories().clear();
        JSONArray array = json.getJSONArray("categories");
        for (int i = 0; i < array.length(); i++) {
          // Each element gets the same update flag as this object, so with update true an existing
          // SoundCategory row can be reused.
          com.by.butter.camera.entity.privilege.SoundCategory item = SoundCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$categories().add(item);
        }
      }
    }
    return obj;
  }

  @TargetApi(11)
  public static com.by.butter.camera.entity.privilege.SoundCategories createUsingJsonStream(Realm realm,
      JsonReader reader) throws IOException {
    boolean jsonHasPrimaryKey = false;
    // Values are read into an unmanaged object first, and realm.b stores it only after the whole
    // JSON object has been read.
    final com.by.butter.camera.entity.privilege.SoundCategories obj = new com.by.butter.camera.entity.privilege.SoundCategories();
    final SoundCategoriesRealmProxyInterface objProxy = (SoundCategoriesRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        if (reader.peek() == JsonToken.NULL) {
          // A JSON null id throws at once, while a missing id is caught only after endObject.
          throw RealmUtils.nullFieldException(reader, "Trying to set non-nullable field 'id' to null.");
        } else {
          objProxy.realmSet$id((int) reader.nextInt());
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("categories")) {
        if (reader.peek() == JsonToken.NULL) {
          // The null token has to be consumed with skipValue, or the next nextName call would fail
          // on it.
          reader.skipValue();
          objProxy.realmSet$categories(null);
        } else {
          // A fresh list is set before the array is read, and each element is then built from the
          // same reader.
          objProxy.realmSet$categories(new RealmList<com.by.butter.camera.entity.privilege.SoundCategory>());
          reader.beginArray();
          while (reader.hasNext()) {
            com.by.butter.camera.entity.privilege.SoundCategory item = SoundCategoryRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$categories().add(item);
          }
          reader.endArray();
        }
      } else {
        // Unknown keys are skipped along with their whole value, including any nested object or
        // array.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Example: {"categories":[]} is fully consumed and then throws here, because no "id" key was
    // seen.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    return realm.b(obj);
  }

  public static com.by.butter.camera.entity.privilege.SoundCategories copyOrUpdate(Realm realm,
      com.by.butter.camera.entity.privilege.SoundCategories object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    // A proxy attached to a realm is never copied: a different otherRealm.a throws, and an equal
    // I() string means the object is returned as is.
    if (object instanceof RealmObjectProxy) {
      final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      final BaseRealm otherRealm = ((RealmObjectProxy) cachedRealmObject).o().c();
      if (otherRealm != null) {
        if (otherRealm.a != realm.a) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.I().equals(realm.I())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.o.get();
    // Looking up the cache first lets an object that has already been copied in this pass come
    // back as the same stored object.
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
    if (cachedRealmObject != null) {
      return (com.by.butter.camera.entity.privilege.SoundCategories) cachedRealmObject;
    } else {
      com.by.butter.camera.entity.privilege.SoundCategories realmObject = null;
      boolean canUpdate = update;
      // With update true, an existing row with the same id turns this into an update; with no such
      // row, canUpdate drops to false and copy makes a new row.
      if (canUpdate) {
        Table table = realm.c(com.by.butter.camera.entity.privilege.SoundCategories.class);
        long pkColumnIndex = ((SoundCategoriesColumnInfo) realm.J().a(com.by.butter.camera.entity.privilege.SoundCategories.class)).idIndex;
        long rowIndex = table.b(pkColumnIndex, ((SoundCategoriesRealmProxyInterface) object).realmGet$id());
        if (rowIndex == -1L) {
          canUpdate = false;
        } else {
          try {
            objectContext.a(realm, table.i(rowIndex), realm.J().a(com.by.butter.camera.entity.privilege.SoundCategories.class), false, Collections.<String> emptyList());
            realmObject = new app.feed.realm.SoundCategoriesRealmProxy();
            // The proxy is cached before update walks its list, so nested calls with this cache
            // already find it.
            cache.put(object, (RealmObjectProxy) realmObject);
          } finally {
            objectContext.a();
          }
        }
      }
      // copy still gets the caller's update flag, which it passes on to the nested SoundCategory
      // calls.
      return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }
  }

  public static com.by.butter.camera.entity.privilege.SoundCategories copy(Realm realm,
      com.by.butter.camera.entity.privilege.SoundCategories newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
    if (cachedRealmObject != null) {
      return (com.by.butter.camera.entity.privilege.SoundCategories) cachedRealmObject;
    } else {
      // The id is handed to realm.a when the object is made; the empty list excludes no fields.
      com.by.butter.camera.entity.privilege.SoundCategories realmObject = realm.a(com.by.butter.camera.entity.privilege.SoundCategories.class, ((SoundCategoriesRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
      // The entry is stored before the list is walked, so the cache already holds this object
      // while nested copyOrUpdate calls run with the same map.
      cache.put(newObject, (RealmObjectProxy) realmObject);
      com.by.butter.camera.entity.privilege.SoundCategories realmObjectSource = newObject;
      com.by.butter.camera.entity.privilege.SoundCategories realmObjectCopy = realmObject;
      RealmList<com.by.butter.camera.entity.privilege.SoundCategory> categoriesList = realmObjectSource.realmGet$categories();
      // A null source list leaves the new object's list as realm.a made it; a non-null one is
      // cleared and then filled in order.
      if (categoriesList != null) {
        RealmList<com.by.butter.camera.entity.privilege.SoundCategory> categoriesRealmList = realmObjectCopy.realmGet$categories();
        categoriesRealmList.clear();
        for (int i = 0; i < categoriesList.size(); i++) {
          com.by.butter.camera.entity.privilege.SoundCategory categoriesItem = categoriesList.get(i);
          // Elements already in the cache are linked directly; the others are handed to
          // SoundCategoryRealmProxy.copyOrUpdate.
          com.by.butter.camera.entity.privilege.SoundCategory cachecategories = (com.by.butter.camera.entity.privilege.SoundCategory) cache.get(categoriesItem);
          if (cachecategories != null) {
            categoriesRealmList.add(cachecategories);
          } else {
            categoriesRealmList.add(SoundCategoryRealmProxy.copyOrUpdate(realm, categoriesItem, update, cache));
          }
        }
      }
      return realmObject;
    }
  }

  public static long insert(Realm realm,
      com.by.butter.camera.entity.privilege.SoundCategories object, Map<RealmModel, Long> cache) {
    // A proxy of this same realm, by its I() string, is not written again; its own row value from
    // o().d().h() is returned.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).o().c() != null
        && ((RealmObjectProxy) object).o().c().I().equals(realm.I())) {
      return ((RealmObjectProxy) object).o().d().h();
    }
    Table table = realm.c(com.by.butter.camera.entity.privilege.SoundCategories.class);
    long tableNativePtr = table.getNativePtr();
    SoundCategoriesColumnInfo columnInfo = (SoundCategoriesColumnInfo) realm.J().a(com.by.butter.camera.entity.privilege.SoundCategories.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex = -1L;
    // The int id is boxed into an Object here, so this null check never skips the lookup.
    Object primaryKeyValue = ((SoundCategoriesRealmProxyInterface) object).realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SoundCategoriesRealmProxyInterface) object).realmGet$id());
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SoundCategoriesRealmProxyInterface) object).realmGet$id());
    } else {
      // This runs only when a row with this id already exists; Table.a receives the id value.
      Table.a(primaryKeyValue);
    }
    // The row is cached before the list is handled, so nested inserts that use this cache can find
    // this object's row.
    cache.put(object, rowIndex);

    RealmList<com.by.butter.camera.entity.privilege.SoundCategory> categoriesList = ((SoundCategoriesRealmProxyInterface) object).realmGet$categories();
    if (categoriesList != null) {
      // New links are passed to categoriesOsList.b here without any clearing step first, unlike
      // insertOrUpdate.
      OsList categoriesOsList = new OsList(table.i(rowIndex), columnInfo.categoriesIndex);
      for (com.by.butter.camera.entity.privilege.SoundCategory categoriesItem : categoriesList) {
        Long cacheItemIndexcategories = cache.get(categoriesItem);
        if (cacheItemIndexcategories == null) {
          // Elements not yet in the cache are inserted first, and the row value returned is then
          // used as the link.
          cacheItemIndexcategories = SoundCategoryRealmProxy.insert(realm, categoriesItem, cache);
        }
        categoriesOsList.b(cacheItemIndexcategories);
      }
    }
    return rowIndex;
  }

  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    // The table, pointer and column indices are fetched once and reused for every object in the
    // iterator.
    Table table = realm.c(com.by.butter.camera.entity.privilege.SoundCategories.class);
    long tableNativePtr = table.getNativePtr();
    SoundCategoriesColumnInfo columnInfo = (SoundCategoriesColumnInfo) realm.J().a(com.by.butter.camera.entity.privilege.SoundCategories.class);
    long pkColumnIndex = columnInfo.idIndex;
    com.by.butter.camera.entity.privilege.SoundCategories object = null;
    while (objects.hasNext()) {
      object = (com.by.butter.camera.entity.privilege.SoundCategories) objects.next();
      // An object already in the cache, whether from earlier in this loop or from nested calls, is
      // skipped completely.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).o().c() != null
            && ((RealmObjectProxy) object).o().c().I().equals(realm.I())) {
          // A proxy of this same realm just has its own row recorded, so later links to it resolve
          // without writing.
          cache.put(object, ((RealmObjectProxy) object).o().d().h());
          continue;
        }
        long rowIndex = -1L;
        Object primaryKeyValue = ((SoundCategoriesRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SoundCategoriesRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SoundCategoriesRealmProxyInterface) object).realmGet$id());
        } else {
          Table.a(primaryKeyValue);
        }
        cache.put(object, rowIndex);

        RealmList<com.by.butter.camera.entity.privilege.SoundCategory> categoriesList = ((SoundCategoriesRealmProxyInterface) object).realmGet$categories();
        if (categoriesList != null) {
          OsList categoriesOsList = new OsList(table.i(rowIndex), columnInfo.categoriesIndex);
          for (com.by.butter.camera.entity.privilege.SoundCategory categoriesItem : categoriesList) {
            Long cacheItemIndexcategories = cache.get(categoriesItem);
            if (cacheItemIndexcategories == null) {
              cacheItemIndexcategories = SoundCategoryRealmProxy.insert(realm, categoriesItem, cache);
            }
            categoriesOsList.b(cacheItemIndexcategories);
          }
        }
      }
    }
  }

  public static long insertOrUpdate(Realm realm,
      com.by.butter.camera.entity.privilege.SoundCategories object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).o().c() != null
        && ((RealmObjectProxy) object).o().c().I().equals(realm.I())) {
      return ((RealmObjectProxy) object).o().d().h();
    }
    Table table = realm.c(com.by.butter.camera.entity.privilege.SoundCategories.class);
    long tableNativePtr = table.getNativePtr();
    SoundCategoriesColumnInfo columnInfo = (SoundCategoriesColumnInfo) realm.J().a(com.by.butter.camera.entity.privilege.SoundCategories.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex = -1L;
    Object primaryKeyValue = ((SoundCategoriesRealmProxyInterface) object).realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SoundCategoriesRealmProxyInterface) object).realmGet$id());
    }
    // Unlike insert, an existing row with this id is reused as it is, with no Table.a call.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SoundCategoriesRealmProxyInterface) object).realmGet$id());
    }
    cache.put(object, rowIndex);

    // The list wrapper is built for every object, even when the object's own list is null.
    OsList categoriesOsList = new OsList(table.i(rowIndex), columnInfo.categoriesIndex);
    RealmList<com.by.butter.camera.entity.privilege.SoundCategory> categoriesList = ((SoundCategoriesRealmProxyInterface) object).realmGet$categories();
    // Example: 3 source elements against 3 stored links overwrite each index with
    // categoriesOsList.d; 2 against 3, or a null source list, runs categoriesOsList.g() first, and
    // then adds the 2 new links, or none.
    if (categoriesList != null && categoriesList.size() == categoriesOsList.i()) {
      // Equal sizes: elements are replaced in place instead of clearing the list.
      int objectCount = categoriesList.size();
      for (int i = 0; i < objectCount; i++) {
        com.by.butter.camera.entity.privilege.SoundCategory categoriesItem = categoriesList.get(i);
        Long cacheItemIndexcategories = cache.get(categoriesItem);
        if (cacheItemIndexcategories == null) {
          cacheItemIndexcategories = SoundCategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
        }
        categoriesOsList.d(i, cacheItemIndexcategories);
      }
    } else {
      // With a null source list the loop below is skipped, so only g() runs.
      categoriesOsList.g();
      if (categoriesList != null) {
        for (com.by.butter.camera.entity.privilege.SoundCategory categoriesItem : categoriesList) {
          Long cacheItemIndexcategories = cache.get(categoriesItem);
          if (cacheItemIndexcategories == null) {
            cacheItemIndexcategories = SoundCategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
          }
          categoriesOsList.b(cacheItemIndexcategories);
        }
      }
    }
    return rowIndex;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    // Same per-object steps as the single insertOrUpdate, with the table and column indices looked
    // up once before the loop.
    Table table = realm.c(com.by.butter.camera.entity.privilege.SoundCategories.class);
    long tableNativePtr = table.getNativePtr();
    SoundCategoriesColumnInfo columnInfo = (SoundCategoriesColumnInfo) realm.J().a(com.by.butter.camera.entity.privilege.SoundCategories.class);
    long pkColumnIndex = columnInfo.idIndex;
    com.by.butter.camera.entity.privilege.SoundCategories object = null;
    while (objects.hasNext()) {
      object = (com.by.butter.camera.entity.privilege.SoundCategories) objects.next();
      // Objects already in the cache, whether from earlier elements or from nested calls, are
      // skipped.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).o().c() != null
            && ((RealmObjectProxy) object).o().c().I().equals(realm.I())) {
          cache.put(object, ((RealmObjectProxy) object).o().d().h());
          continue;
        }
        long rowIndex = -1L;
        Object primaryKeyValue = ((SoundCategoriesRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SoundCategoriesRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SoundCategoriesRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);

        OsList categoriesOsList = new OsList(table.i(rowIndex), columnInfo.categoriesIndex);
        RealmList<com.by.butter.camera.entity.privilege.SoundCategory> categoriesList = ((SoundCategoriesRealmProxyInterface) object).realmGet$categories();
        if (categoriesList != null && categoriesList.size() == categoriesOsList.i()) {
          // Equal sizes: elements are replaced in place instead of clearing the list.
          int objectCount = categoriesList.size();
          for (int i = 0; i < objectCount; i++) {
            com.by.butter.camera.entity.privilege.SoundCategory categoriesItem = categoriesList.get(i);
            Long cacheItemIndexcategories = cache.get(categoriesItem);
            if (cacheItemIndexcategories == null) {
              cacheItemIndexcategories = SoundCategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
            }
            categoriesOsList.d(i, cacheItemIndexcategories);
          }
        } else {
          categoriesOsList.g();
          if (categoriesList != null) {
            for (com.by.butter.camera.entity.privilege.SoundCategory categoriesItem : categoriesList) {
              Long cacheItemIndexcategories = cache.get(categoriesItem);
              if (cacheItemIndexcategories == null) {
                cacheItemIndexcategories = SoundCategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
              }
              categoriesOsList.b(cacheItemIndexcategories);
            }
          }
        }
      }
    }
  }

  public static com.by.butter.camera.entity.privilege.SoundCategories createDetachedCopy(com.by.butter.camera.entity.privilege.SoundCategories realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Past maxDepth or for a null object, null is returned, which the list loop below then adds as
    // a null element.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    com.by.butter.camera.entity.privilege.SoundCategories unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new com.by.butter.camera.entity.privilege.SoundCategories();
      // The cache records the depth at which each copy was made, so a later visit can tell whether
      // it now goes deeper.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse the cached copy; refill it when it is now reached at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (com.by.butter.camera.entity.privilege.SoundCategories) cachedObject.b;
      } else {
        unmanagedObject = (com.by.butter.camera.entity.privilege.SoundCategories) cachedObject.b;
        // Example: first reached at depth 2 with maxDepth 2, the list was set to null; reached
        // again at depth 1, the same object is refilled and now gets its list one level down.
        cachedObject.a = currentDepth;
      }
    }
    com.by.butter.camera.entity.privilege.SoundCategories unmanagedCopy = unmanagedObject;
    com.by.butter.camera.entity.privilege.SoundCategories realmSource = (com.by.butter.camera.entity.privilege.SoundCategories) realmObject;
    ((SoundCategoriesRealmProxyInterface) unmanagedCopy).realmSet$id(((SoundCategoriesRealmProxyInterface) realmSource).realmGet$id());

    // Deep copy of categories
    if (currentDepth == maxDepth) {
      ((SoundCategoriesRealmProxyInterface) unmanagedCopy).realmSet$categories(null);
    } else {
      // Below the limit, a new unmanaged list is set before it is filled, and each element is
      // copied one level deeper with the same cache.
      RealmList<com.by.butter.camera.entity.privilege.SoundCategory> managedcategoriesList = ((SoundCategoriesRealmProxyInterface) realmSource).realmGet$categories();
      RealmList<com.by.butter.camera.entity.privilege.SoundCategory> unmanagedcategoriesList = new RealmList<com.by.butter.camera.entity.privilege.SoundCategory>();
      ((SoundCategoriesRealmProxyInterface) unmanagedCopy).realmSet$categories(unmanagedcategoriesList);
      int nextDepth = currentDepth + 1;
      int size = managedcategoriesList.size();
      for (int i = 0; i < size; i++) {
        com.by.butter.camera.entity.privilege.SoundCategory item = SoundCategoryRealmProxy.createDetachedCopy(managedcategoriesList.get(i), nextDepth, maxDepth, cache);
        unmanagedcategoriesList.add(item);
      }
    }
    return unmanagedObject;
  }

  /**
   * Only the list is refreshed here; id is not touched, because the target row was found by that
   * id in copyOrUpdate.
   */
  public static com.by.butter.camera.entity.privilege.SoundCategories update(Realm realm,
      com.by.butter.camera.entity.privilege.SoundCategories realmObject,
      com.by.butter.camera.entity.privilege.SoundCategories newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    com.by.butter.camera.entity.privilege.SoundCategories realmObjectTarget = realmObject;
    com.by.butter.camera.entity.privilege.SoundCategories realmObjectSource = newObject;
    RealmList<com.by.butter.camera.entity.privilege.SoundCategory> categoriesList = realmObjectSource.realmGet$categories();
    RealmList<com.by.butter.camera.entity.privilege.SoundCategory> categoriesRealmList = realmObjectTarget.realmGet$categories();
    // Example: 2 source elements against 2 stored ones are replaced with set(0) and set(1); 3
    // against 2 clears the list and adds all 3; a null source list just clears it.
    if (categoriesList != null && categoriesList.size() == categoriesRealmList.size()) {
      // Equal sizes: elements are replaced in place instead of clearing the list.
      int objects = categoriesList.size();
      for (int i = 0; i < objects; i++) {
        com.by.butter.camera.entity.privilege.SoundCategory linkedObject = categoriesList.get(i);
        com.by.butter.camera.entity.privilege.SoundCategory cachecategories = (com.by.butter.camera.entity.privilege.SoundCategory) cache.get(linkedObject);
        if(cachecategories != null) {
          categoriesRealmList.set(i, cachecategories);
        } else {
          // Nested elements always get update true here, whatever flag the caller of copyOrUpdate
          // gave.
          categoriesRealmList.set(i, SoundCategoryRealmProxy.copyOrUpdate(realm, linkedObject, true, cache));
        }
      }
    } else {
      categoriesRealmList.clear();
      if (categoriesList != null) {
        for (int i = 0; i < categoriesList.size(); i++) {
          com.by.butter.camera.entity.privilege.SoundCategory linkedObject = categoriesList.get(i);
          com.by.butter.camera.entity.privilege.SoundCategory cachecategories = (com.by.butter.camera.entity.privilege.SoundCategory) cache.get(linkedObject);
          if(cachecategories != null) {
            categoriesRealmList.add(cachecategories);
          } else {
            categoriesRealmList.add(SoundCategoryRealmProxy.copyOrUpdate(realm, linkedObject, true, cache));
          }
        }
      }
    }
    return realmObject;
  }

  @Override
  public String toString() {
    // An invalid object gives a fixed string instead of reading its row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example: id 7 with two linked categories gives "SoundCategories =
    // proxy[{id:7},{categories:RealmList<SoundCategory>[2]}]".
    StringBuilder stringBuilder = new StringBuilder("SoundCategories = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{categories:");
    stringBuilder.append("RealmList<SoundCategory>[").append(realmGet$categories().size()).append("]");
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
    // Combines the I() string, the table name and the row value from d().h(), the same three
    // values that equals compares, so equal proxies hash alike.
    String realmName = proxyState.c().I();
    String tableName = RealmUtils.tableNameOf(proxyState);
    long index = proxyState.d().h();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The long is folded into an int by XOR-ing its high half into its low half; for index 5 the
    // high half is 0 and the term is 5.
    result = 31 * result + (int) (index ^ (index >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    // Exact class match, so a plain SoundCategories object never equals a proxy.
    if (SoundCategoriesRealmProxy.class != obj.getClass()) return false;

    SoundCategoriesRealmProxy aSoundCategories = (SoundCategoriesRealmProxy)obj;

    String path = proxyState.c().I();
    String otherPath = aSoundCategories.proxyState.c().I();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = RealmUtils.tableNameOf(proxyState);
    String otherTableName = RealmUtils.tableNameOf(aSoundCategories.proxyState);
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Equal only when the realm string, the table name and the row value all match, whatever the
    // field contents are.
    if (proxyState.d().h() != aSoundCategories.proxyState.d().h()) return false;

    return true;
  }
}
