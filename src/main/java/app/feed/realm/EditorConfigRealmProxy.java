/*
 * Binds the EditorConfig model to a Realm table row, so that each realmGet$/realmSet$ accessor
 * reads or writes a column through proxyState instead of a Java field. The column numbers live in
 * EditorConfigColumnInfo and are looked up once from the schema. The static methods use them to
 * move data in several ways: JSON objects and streams go into the Realm, unmanaged objects go in
 * through copyOrUpdate, copy and update or through the row-level insert and insertOrUpdate, and
 * managed objects come back out through createDetachedCopy. Linked PromotionButton,
 * IntelligentTemplate and EditorTip values are passed to the matching static methods of their own
 * proxies. One identity cache is shared per operation, so each source object is handled once even
 * when links repeat or form cycles.
 */
package app.feed.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.feed.realm.internal.ColumnInfo;
import app.feed.realm.internal.RealmObjectProxy;
import app.feed.realm.internal.Row;

import com.by.butter.camera.entity.config.app.EditorConfig;
import com.by.butter.camera.entity.config.app.EditorTip;
import com.by.butter.camera.entity.config.app.IntelligentTemplate;
import com.by.butter.camera.entity.config.app.PromotionButton;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of EditorConfig whose accessors read and write a row rather than fields; an instance
 * only works once proxyState holds a Realm and a row.
 */
public class EditorConfigRealmProxy extends EditorConfig
    implements RealmObjectProxy, EditorConfigRealmProxyInterface {

  // Holds the Realm class name of EditorConfig.
  public static final class ClassNameHolder {
    /**
     * Same name that the schema builder and EditorConfigColumnInfo use to find the table.
     */
    public static final String CLASS_NAME = "EditorConfig";
  }

  /**
   * Holds the column index of each of the nine EditorConfig properties, so that accessors and
   * insert paths can address a column by number instead of by name.
   */
  public static final class EditorConfigColumnInfo extends ColumnInfo {
    /**
     * Each index field belongs to the property of the same name. Adding a property needs a field
     * here, a lookup in the schema constructor and a line in copy, or snapshots will carry a stale
     * zero.
     */
    public long idIndex;
    public long nameIndex;
    public long filterPromotionIndex;
    public long fontPromotionIndex;
    public long shapePromotionIndex;
    public long brushPromotionIndex;
    public long templateRecommendationIndex;
    public long intelligentTemplateIndex;
    public long tipsIndex;

    /**
     * Resolves every index from the live schema. Nine addColumnDetails calls match the capacity
     * passed to super.
     */
    public EditorConfigColumnInfo(OsSchemaInfo schemaInfo) {
      // Capacity for the nine columns registered below.
      super(9);
      // Each addColumnDetails call passes the Java field name and the persisted column name, which
      // are identical for every property here.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EditorConfig");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
      this.filterPromotionIndex = addColumnDetails("filterPromotion", "filterPromotion", objectSchemaInfo);
      this.fontPromotionIndex = addColumnDetails("fontPromotion", "fontPromotion", objectSchemaInfo);
      this.shapePromotionIndex = addColumnDetails("shapePromotion", "shapePromotion", objectSchemaInfo);
      this.brushPromotionIndex = addColumnDetails("brushPromotion", "brushPromotion", objectSchemaInfo);
      this.templateRecommendationIndex = addColumnDetails("templateRecommendation", "templateRecommendation", objectSchemaInfo);
      this.intelligentTemplateIndex = addColumnDetails("intelligentTemplate", "intelligentTemplate", objectSchemaInfo);
      this.tipsIndex = addColumnDetails("tips", "tips", objectSchemaInfo);
    }

    /**
     * Snapshot constructor: the base records mutability, then copy fills all nine indexes from
     * src.
     */
    public EditorConfigColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a new info object with the same indexes, marked mutable or not as asked.
     */
    @Override
    public final ColumnInfo copy(boolean mutable) {
      return new EditorConfigColumnInfo(this, mutable);
    }

    /**
     * Overwrites every index in rawDst with the one in rawSrc. Both must be
     * EditorConfigColumnInfo, or the casts throw ClassCastException.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final EditorConfigColumnInfo src = (EditorConfigColumnInfo) rawSrc;
      final EditorConfigColumnInfo dst = (EditorConfigColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.nameIndex = src.nameIndex;
      dst.filterPromotionIndex = src.filterPromotionIndex;
      dst.fontPromotionIndex = src.fontPromotionIndex;
      dst.shapePromotionIndex = src.shapePromotionIndex;
      dst.brushPromotionIndex = src.brushPromotionIndex;
      dst.templateRecommendationIndex = src.templateRecommendationIndex;
      dst.intelligentTemplateIndex = src.intelligentTemplateIndex;
      dst.tipsIndex = src.tipsIndex;
    }
  }

  /**
   * Column indexes for the Realm this proxy belongs to; injectContext sets them from the creation
   * context.
   */
  public EditorConfigColumnInfo columnInfo;
  /**
   * Holds the Realm, the row, the default-value flag and the excluded fields. It is null until
   * injectContext runs, and every accessor dereferences it.
   */
  public ProxyState<EditorConfig> proxyState;
  /**
   * Wrapper over the row's tips list, built on first use by realmGet$tips so that repeated calls
   * return the same RealmList.
   */
  public RealmList<EditorTip> tipsRealmList;
  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Marks construction finished; after that, setters write straight to the row and realmSet$id
   * throws. proxyState must already be non-null when this body runs.
   */
  public EditorConfigRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void injectContext() {
    // Runs once: a second call keeps the existing binding rather than switching to whatever
    // context is current.
    if (this.proxyState != null) {
      return;
    }
    // Reads the context that creators such as copyOrUpdate fill with objectContext.set just before
    // new EditorConfigRealmProxy() and clear in a finally block, so the row here is the one they
    // found or created.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast expects EditorConfig column info, which the creators here supply through
    // getColumnInfo(EditorConfig.class).
    this.columnInfo = (EditorConfigColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<EditorConfig>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Default-value acceptance and excluded fields only matter while construction is unfinished;
    // the setters check them only then.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$id() {
    // Validates the owning Realm before reading the row; every accessor starts with this same
    // check.
    proxyState.getRealm$realm().checkIfValid();
    // The INTEGER column is read as a long and narrowed to int. Every writer here stores an int
    // id, so the value comes back unchanged.
    return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(int value) {
    // While under construction the id has already been written as the row's primary key, so this
    // setter call is dropped.
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // This is a primary key field and can only be changed before object is added to a Realm.
    proxyState.getRealm$realm().checkIfValid();
    // Once construction is finished, any assignment fails, even one that repeats the current
    // value.
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public String realmGet$name() {
    // A null cell comes back as null, which the nullable schema for name allows.
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.nameIndex);
  }

  /**
   * Writes name to the row; a null value is stored as a null cell, not as an empty string.
   */
  @Override
  public void realmSet$name(String value) {
    if (proxyState.isUnderConstruction()) {
      // Setter calls made while the proxy is still under construction are dropped unless the
      // creator asked for default values to be accepted.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Writes through the table with a trailing true flag, which marks the value as a default
      // rather than an ordinary set.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
      }
      return;
    }

    // Normal path after construction: validate, then write directly to the row.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }
  }

  /**
   * Returns null for an empty link. Otherwise builds a PromotionButton object for the linked row,
   * with default values off and no excluded fields.
   */
  @Override
  public PromotionButton realmGet$filterPromotion() {
    proxyState.getRealm$realm().checkIfValid();
    // An empty link reads as null without touching the PromotionButton table.
    if (proxyState.getRow$realm().isNullLink(columnInfo.filterPromotionIndex)) {
      return null;
    }
    // getLink yields the target row's index in the PromotionButton table, which realm.get wraps in
    // an object.
    return proxyState.getRealm$realm().get(PromotionButton.class, proxyState.getRow$realm().getLink(columnInfo.filterPromotionIndex), false, Collections.<String>emptyList());
  }

  /**
   * Points filterPromotion at a PromotionButton row or clears it. The other four PromotionButton
   * setters and the intelligentTemplate setter follow this same pattern.
   */
  @Override
  public void realmSet$filterPromotion(PromotionButton value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Excluded fields are left for the creator to set itself, as createOrUpdateUsingJsonObject
      // does for each link key present in its JSON.
      if (proxyState.getExcludeFields$realm().contains("filterPromotion")) {
        return;
      }
      // A default that is not yet in the Realm is copied in first, and the copy is linked, because
      // a link can only point at a row.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.filterPromotionIndex);
      } else {
        // Rejects a value that is not a valid managed object of this proxy's Realm before its row
        // index is used.
        proxyState.checkValidObject(value);
        // Links by the target's row index; the trailing true marks the write as a default value.
        row.getTable().setLink(columnInfo.filterPromotionIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }
      return;
    }

    // Outside construction nothing is copied, so value must already be managed in this Realm or
    // checkValidObject rejects it.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      // Passing null clears the link; the PromotionButton row it pointed to is left in place.
      proxyState.getRow$realm().nullifyLink(columnInfo.filterPromotionIndex);
    } else {
      // The write has no default flag here, unlike the construction branch.
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.filterPromotionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  /**
   * Returns the PromotionButton linked through fontPromotion, or null when that link is empty.
   */
  @Override
  public PromotionButton realmGet$fontPromotion() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.fontPromotionIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(PromotionButton.class, proxyState.getRow$realm().getLink(columnInfo.fontPromotionIndex), false, Collections.<String>emptyList());
  }

  /**
   * Same rules as realmSet$filterPromotion, with "fontPromotion" as the excluded-field key.
   */
  @Override
  public void realmSet$fontPromotion(PromotionButton value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("fontPromotion")) {
        return;
      }
      // The unmanaged default is copied into the Realm and the copy is linked, not the caller's
      // instance.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.fontPromotionIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.fontPromotionIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.fontPromotionIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.fontPromotionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  /**
   * Returns the PromotionButton linked through shapePromotion, or null when that link is empty.
   */
  @Override
  public PromotionButton realmGet$shapePromotion() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.shapePromotionIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(PromotionButton.class, proxyState.getRow$realm().getLink(columnInfo.shapePromotionIndex), false, Collections.<String>emptyList());
  }

  /**
   * Same construction and link rules as realmSet$filterPromotion, keyed on "shapePromotion".
   */
  @Override
  public void realmSet$shapePromotion(PromotionButton value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("shapePromotion")) {
        return;
      }
      // Unmanaged values are copied in first; managed ones are linked as they are.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.shapePromotionIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.shapePromotionIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.shapePromotionIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.shapePromotionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  /**
   * Returns the PromotionButton linked through brushPromotion, or null when that link is empty.
   */
  @Override
  public PromotionButton realmGet$brushPromotion() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.brushPromotionIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(PromotionButton.class, proxyState.getRow$realm().getLink(columnInfo.brushPromotionIndex), false, Collections.<String>emptyList());
  }

  /**
   * Same construction and link rules as realmSet$filterPromotion, keyed on "brushPromotion".
   */
  @Override
  public void realmSet$brushPromotion(PromotionButton value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("brushPromotion")) {
        return;
      }
      // Unmanaged values are copied in first; managed ones are linked as they are.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.brushPromotionIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.brushPromotionIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.brushPromotionIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.brushPromotionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  /**
   * Returns the PromotionButton linked through templateRecommendation, or null when that link is
   * empty.
   */
  @Override
  public PromotionButton realmGet$templateRecommendation() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.templateRecommendationIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(PromotionButton.class, proxyState.getRow$realm().getLink(columnInfo.templateRecommendationIndex), false, Collections.<String>emptyList());
  }

  /**
   * Same construction and link rules as realmSet$filterPromotion, keyed on
   * "templateRecommendation".
   */
  @Override
  public void realmSet$templateRecommendation(PromotionButton value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("templateRecommendation")) {
        return;
      }
      // Unmanaged values are copied in first; managed ones are linked as they are.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.templateRecommendationIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.templateRecommendationIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.templateRecommendationIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.templateRecommendationIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  /**
   * Same lookup as the PromotionButton links, but the object is built for the IntelligentTemplate
   * table.
   */
  @Override
  public IntelligentTemplate realmGet$intelligentTemplate() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.intelligentTemplateIndex)) {
      return null;
    }
    return proxyState.getRealm$realm().get(IntelligentTemplate.class, proxyState.getRow$realm().getLink(columnInfo.intelligentTemplateIndex), false, Collections.<String>emptyList());
  }

  /**
   * Same construction and link rules as the PromotionButton setters, but the target must be an
   * IntelligentTemplate row.
   */
  @Override
  public void realmSet$intelligentTemplate(IntelligentTemplate value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("intelligentTemplate")) {
        return;
      }
      // Unmanaged values are copied in first; managed ones are linked as they are.
      if (value != null && !RealmObject.isManaged(value)) {
        value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.intelligentTemplateIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.intelligentTemplateIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.intelligentTemplateIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.intelligentTemplateIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  /**
   * The result is non-null for a proxy: an empty column yields an empty list, not null.
   */
  @Override
  public RealmList<EditorTip> realmGet$tips() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (tipsRealmList != null) {
      return tipsRealmList;
    } else {
      // Only the first call reads the list column. Later calls return the same wrapper, which is
      // bound to this row's list.
      OsList osList = proxyState.getRow$realm().getList(columnInfo.tipsIndex);
      tipsRealmList = new RealmList<EditorTip>(EditorTip.class, osList, proxyState.getRealm$realm());
      return tipsRealmList;
    }
  }

  /**
   * Replaces the row's tips with the items of value, keeping their order; null leaves the list
   * empty.
   */
  @Override
  public void realmSet$tips(RealmList<EditorTip> value) {
    // Unlike the single-link setters, this branch does not return after preparing value. It falls
    // through to the write below.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("tips")) {
        return;
      }
      // Copy unmanaged items into the Realm before linking them.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        RealmList<EditorTip> original = value;
        // A fresh list receives the items, so the caller's list is not changed. Null items and
        // items that are already managed are carried over as they are.
        value = new RealmList<EditorTip>();
        for (EditorTip item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    // Both the construction path and the normal path end here, so the Realm is validated either
    // way.
    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getList(columnInfo.tipsIndex);
    // A null value counts as zero items.
    int objects = (value == null) ? 0 : value.size();
    // Example: the row holds 3 tips and value has 3, so rows are replaced at indexes 0 to 2
    // without resizing. If value has 2, the list is emptied and 2 rows are appended.
    if (objects == osList.size()) {
      // Lists of equal length: set each element in place.
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        // Each item must be managed in this Realm. Outside construction, unmanaged items are
        // rejected here rather than copied.
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // Sizes differ: the list is cleared, and a null value stops here with the list left empty.
      osList.removeAll();
      if (value == null) {
        return;
      }
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  /**
   * Declares the expected shape of the EditorConfig table: nine persisted properties and no
   * computed ones, matching the nine indexes in EditorConfigColumnInfo.
   */
  public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EditorConfig", 9, 0);
    // id is the primary key, indexed and required, which is why realmSet$id refuses changes after
    // creation.
    builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
    // name is neither key nor indexed, and not required, so null values are allowed.
    builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
    // An OBJECT link stores at most one row of the named class; the property names here must match
    // those that EditorConfigColumnInfo looks up.
    builder.addPersistedLinkProperty("filterPromotion", RealmFieldType.OBJECT, "PromotionButton");
    builder.addPersistedLinkProperty("fontPromotion", RealmFieldType.OBJECT, "PromotionButton");
    builder.addPersistedLinkProperty("shapePromotion", RealmFieldType.OBJECT, "PromotionButton");
    builder.addPersistedLinkProperty("brushPromotion", RealmFieldType.OBJECT, "PromotionButton");
    builder.addPersistedLinkProperty("templateRecommendation", RealmFieldType.OBJECT, "PromotionButton");
    builder.addPersistedLinkProperty("intelligentTemplate", RealmFieldType.OBJECT, "IntelligentTemplate");
    // tips is a LIST link: an ordered sequence of EditorTip rows in which the same row may appear
    // more than once.
    builder.addPersistedLinkProperty("tips", RealmFieldType.LIST, "EditorTip");
    return builder.build();
  }

  /**
   * Returns the shared instance built at class load, not a new one.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Each call builds a new EditorConfigColumnInfo resolved against the given schema.
   */
  public static EditorConfigColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new EditorConfigColumnInfo(schemaInfo);
  }

  /**
   * Same string as ClassNameHolder.CLASS_NAME.
   */
  public static String getSimpleClassName() {
    return "EditorConfig";
  }

  /**
   * Creates or updates a managed EditorConfig from a JSON object and returns it. Absent keys leave
   * their fields untouched, and JSON null clears them. With update true, a row whose id matches is
   * reused; otherwise a new row is created, which needs an id key. Example: with update=true and
   * {"id":7,"name":"a"}, if row 7 exists its name becomes "a" and its links stay as they were.
   */
  public static EditorConfig createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Collects the link keys present in the JSON, at most seven, so that the new object's
    // construction-time setters skip those fields.
    final List<String> excludeFields = new ArrayList<String>(7);
    EditorConfig obj = null;
    if (update) {
      Table table = realm.getTable(EditorConfig.class);
      EditorConfigColumnInfo columnInfo = (EditorConfigColumnInfo) realm.getSchema().getColumnInfo(EditorConfig.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex = Table.NO_MATCH;
      // A null or absent id skips the lookup and leaves NO_MATCH, so a new object is created
      // below.
      if (!json.isNull("id")) {
        rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
      }
      if (rowIndex != Table.NO_MATCH) {
        // Binds a proxy to the matched row through the context. Default values are off because the
        // row already holds data.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(EditorConfig.class), false, Collections.<String> emptyList());
          obj = new EditorConfigRealmProxy();
        } finally {
          // Clears the context even if construction throws, so no later proxy picks up this row.
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched.
    if (obj == null) {
      if (json.has("filterPromotion")) {
        excludeFields.add("filterPromotion");
      }
      if (json.has("fontPromotion")) {
        excludeFields.add("fontPromotion");
      }
      if (json.has("shapePromotion")) {
        excludeFields.add("shapePromotion");
      }
      if (json.has("brushPromotion")) {
        excludeFields.add("brushPromotion");
      }
      if (json.has("templateRecommendation")) {
        excludeFields.add("templateRecommendation");
      }
      if (json.has("intelligentTemplate")) {
        excludeFields.add("intelligentTemplate");
      }
      if (json.has("tips")) {
        excludeFields.add("tips");
      }
      // primary key check
      if (json.has("id")) {
        if (json.isNull("id")) {
          // The true flag accepts default values, except for the link fields collected above.
          obj = realm.createObjectInternal(EditorConfig.class, null, true, excludeFields);
        } else {
          // getInt converts the id value; a value that cannot be read as a number throws
          // JSONException.
          obj = realm.createObjectInternal(EditorConfig.class, json.getInt("id"), true, excludeFields);
        }
      } else {
        // Also reached with update true when the id key is absent, because isNull reports a
        // missing key as null.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }

    // From here on the setters write directly, since the object has finished construction.
    if (json.has("name")) {
      if (json.isNull("name")) {
        ((EditorConfigRealmProxyInterface) obj).realmSet$name(null);
      } else {
        ((EditorConfigRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
      }
    }
    if (json.has("filterPromotion")) {
      if (json.isNull("filterPromotion")) {
        ((EditorConfigRealmProxyInterface) obj).realmSet$filterPromotion(null);
      } else {
        // The nested object is created or updated by PromotionButton's own JSON method with the
        // same update flag, then linked.
        PromotionButton filterPromotionObj = PromotionButtonRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("filterPromotion"), update);
        ((EditorConfigRealmProxyInterface) obj).realmSet$filterPromotion(filterPromotionObj);
      }
    }
    // Same handling as filterPromotion, for the fontPromotion link.
    if (json.has("fontPromotion")) {
      if (json.isNull("fontPromotion")) {
        ((EditorConfigRealmProxyInterface) obj).realmSet$fontPromotion(null);
      } else {
        PromotionButton fontPromotionObj = PromotionButtonRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("fontPromotion"), update);
        ((EditorConfigRealmProxyInterface) obj).realmSet$fontPromotion(fontPromotionObj);
      }
    }
    // Same handling as filterPromotion, for the shapePromotion link.
    if (json.has("shapePromotion")) {
      if (json.isNull("shapePromotion")) {
        ((EditorConfigRealmProxyInterface) obj).realmSet$shapePromotion(null);
      } else {
        PromotionButton shapePromotionObj = PromotionButtonRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("shapePromotion"), update);
        ((EditorConfigRealmProxyInterface) obj).realmSet$shapePromotion(shapePromotionObj);
      }
    }
    // Same handling as filterPromotion, for the brushPromotion link.
    if (json.has("brushPromotion")) {
      if (json.isNull("brushPromotion")) {
        ((EditorConfigRealmProxyInterface) obj).realmSet$brushPromotion(null);
      } else {
        PromotionButton brushPromotionObj = PromotionButtonRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("brushPromotion"), update);
        ((EditorConfigRealmProxyInterface) obj).realmSet$brushPromotion(brushPromotionObj);
      }
    }
    // Same handling as filterPromotion, for the templateRecommendation link.
    if (json.has("templateRecommendation")) {
      if (json.isNull("templateRecommendation")) {
        ((EditorConfigRealmProxyInterface) obj).realmSet$templateRecommendation(null);
      } else {
        PromotionButton templateRecommendationObj = PromotionButtonRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("templateRecommendation"), update);
        ((EditorConfigRealmProxyInterface) obj).realmSet$templateRecommendation(templateRecommendationObj);
      }
    }
    // JSON null clears the link; an object goes to IntelligentTemplate's JSON method instead.
    if (json.has("intelligentTemplate")) {
      if (json.isNull("intelligentTemplate")) {
        ((EditorConfigRealmProxyInterface) obj).realmSet$intelligentTemplate(null);
      } else {
        // Uses the same update flag, so a nested IntelligentTemplate can update its own existing
        // row.
        IntelligentTemplate intelligentTemplateObj = IntelligentTemplateRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("intelligentTemplate"), update);
        ((EditorConfigRealmProxyInterface) obj).realmSet$intelligentTemplate(intelligentTemplateObj);
      }
    }
    // JSON null clears the tips list through the setter; an array replaces its contents.
    if (json.has("tips")) {
      if (json.isNull("tips")) {
        ((EditorConfigRealmProxyInterface) obj).realmSet$tips(null);
      } else {
        ((EditorConfigRealmProxyInterface) obj).realmGet$tips().clear();
        // The list was cleared just above, so the JSON array replaces the tips rather than
        // extending them. Each element becomes an EditorTip through its proxy's JSON method and is
        // appended in array order.
        JSONArray array = json.getJSONArray("tips");
        for (int i = 0; i < array.length(); i++) {
          EditorTip item = EditorTipRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          ((EditorConfigRealmProxyInterface) obj).realmGet$tips().add(item);
        }
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged EditorConfig, then copies it into the
   * Realm and returns the managed copy. Keys may arrive in any order and unknown keys are skipped,
   * but id must be present and non-null.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static EditorConfig createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Records whether an id was seen; the check waits until the whole object has been read.
    boolean jsonHasPrimaryKey = false;
    // An unmanaged instance collects the values first, so the order of fields in the stream does
    // not matter for the primary key.
    EditorConfig obj = new EditorConfig();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        if (reader.peek() == JsonToken.NULL) {
          // The null token is consumed before throwing, leaving the reader positioned after it.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        } else {
          ((EditorConfigRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
        }
        // Set only after a non-null id was stored, since the null case threw above.
        jsonHasPrimaryKey = true;
      } else if (name.equals("name")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((EditorConfigRealmProxyInterface) obj).realmSet$name(null);
        } else {
          ((EditorConfigRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
        }
      } else if (name.equals("filterPromotion")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((EditorConfigRealmProxyInterface) obj).realmSet$filterPromotion(null);
        } else {
          // The nested read consumes the whole nested object, leaving the reader at the next key
          // of this object.
          PromotionButton filterPromotionObj = PromotionButtonRealmProxy.createUsingJsonStream(realm, reader);
          ((EditorConfigRealmProxyInterface) obj).realmSet$filterPromotion(filterPromotionObj);
        }
      } else if (name.equals("fontPromotion")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((EditorConfigRealmProxyInterface) obj).realmSet$fontPromotion(null);
        } else {
          PromotionButton fontPromotionObj = PromotionButtonRealmProxy.createUsingJsonStream(realm, reader);
          ((EditorConfigRealmProxyInterface) obj).realmSet$fontPromotion(fontPromotionObj);
        }
      } else if (name.equals("shapePromotion")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((EditorConfigRealmProxyInterface) obj).realmSet$shapePromotion(null);
        } else {
          PromotionButton shapePromotionObj = PromotionButtonRealmProxy.createUsingJsonStream(realm, reader);
          ((EditorConfigRealmProxyInterface) obj).realmSet$shapePromotion(shapePromotionObj);
        }
      } else if (name.equals("brushPromotion")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((EditorConfigRealmProxyInterface) obj).realmSet$brushPromotion(null);
        } else {
          PromotionButton brushPromotionObj = PromotionButtonRealmProxy.createUsingJsonStream(realm, reader);
          ((EditorConfigRealmProxyInterface) obj).realmSet$brushPromotion(brushPromotionObj);
        }
      } else if (name.equals("templateRecommendation")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((EditorConfigRealmProxyInterface) obj).realmSet$templateRecommendation(null);
        } else {
          PromotionButton templateRecommendationObj = PromotionButtonRealmProxy.createUsingJsonStream(realm, reader);
          ((EditorConfigRealmProxyInterface) obj).realmSet$templateRecommendation(templateRecommendationObj);
        }
      } else if (name.equals("intelligentTemplate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((EditorConfigRealmProxyInterface) obj).realmSet$intelligentTemplate(null);
        } else {
          IntelligentTemplate intelligentTemplateObj = IntelligentTemplateRealmProxy.createUsingJsonStream(realm, reader);
          ((EditorConfigRealmProxyInterface) obj).realmSet$intelligentTemplate(intelligentTemplateObj);
        }
      } else if (name.equals("tips")) {
        // A null tips value clears the list; an array replaces it with a fresh list filled from
        // the stream.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((EditorConfigRealmProxyInterface) obj).realmSet$tips(null);
        } else {
          ((EditorConfigRealmProxyInterface) obj).realmSet$tips(new RealmList<EditorTip>());
          // The list set just above starts empty; each array element is read as an EditorTip and
          // appended in order.
          reader.beginArray();
          while (reader.hasNext()) {
            EditorTip item = EditorTipRealmProxy.createUsingJsonStream(realm, reader);
            ((EditorConfigRealmProxyInterface) obj).realmGet$tips().add(item);
          }
          reader.endArray();
        }
      } else {
        // Unknown keys are consumed so the reader stays in step with the object.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked after endObject, so an object without id is read in full before the error is raised.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // Writes the finished object, with its id as primary key, and returns the managed copy.
    return realm.copyToRealm(obj);
  }

  /**
   * Returns a managed EditorConfig for object. That is the object itself if it already lives in
   * this Realm file, a cached result if this operation already handled it, the existing row
   * updated from it when update is true and its id matches, or else a new copy.
   */
  public static EditorConfig copyOrUpdate(Realm realm, EditorConfig object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
      // Managed objects from another thread's Realm are refused before any cache or table work.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same file on the same thread means the object is already managed here, so nothing is
      // copied.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps each source object to its managed result for one copy operation. A hit means
    // an earlier link already led to this object.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (EditorConfig) cachedRealmObject;
    }

    EditorConfig realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(EditorConfig.class);
      EditorConfigColumnInfo columnInfo = (EditorConfigColumnInfo) realm.getSchema().getColumnInfo(EditorConfig.class);
      long pkColumnIndex = columnInfo.idIndex;
      // Looks the id up in the primary key column; no match turns the update into a plain copy.
      long rowIndex = table.findFirstLong(pkColumnIndex, ((EditorConfigRealmProxyInterface) object).realmGet$id());
      if (rowIndex != Table.NO_MATCH) {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(EditorConfig.class), false, Collections.<String> emptyList());
          realmObject = new EditorConfigRealmProxy();
          // Caching before update means a link back to this object, met while updating, resolves
          // to this proxy instead of recursing again.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      } else {
        // No matching row, so copy creates a new one with this id.
        canUpdate = false;
      }
    }

    if (canUpdate) {
      return update(realm, realmObject, object, cache);
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a new row with the id of newObject and copies every other field into it. Linked
   * objects go through their own copyOrUpdate with the shared cache, and the managed object is
   * returned.
   */
  public static EditorConfig copy(Realm realm, EditorConfig newObject, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (EditorConfig) cachedRealmObject;
    }

    // Create the managed object without accepting default values.
    EditorConfig realmObject = realm.createObjectInternal(EditorConfig.class, ((EditorConfigRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
    // Cached before links are followed, so a cycle back to newObject links to this new row.
    cache.put(newObject, (RealmObjectProxy) realmObject);

    ((EditorConfigRealmProxyInterface) realmObject).realmSet$name(((EditorConfigRealmProxyInterface) newObject).realmGet$name());

    // For each link, null clears it, a cached result is reused, and otherwise the target goes
    // through its own copyOrUpdate with the same update flag.
    PromotionButton filterPromotionObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$filterPromotion();
    if (filterPromotionObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$filterPromotion(null);
    } else {
      PromotionButton cachefilterPromotion = (PromotionButton) cache.get(filterPromotionObj);
      if (cachefilterPromotion != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$filterPromotion(cachefilterPromotion);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$filterPromotion(PromotionButtonRealmProxy.copyOrUpdate(realm, filterPromotionObj, update, cache));
      }
    }

    // Same link rule as filterPromotion, applied to fontPromotion.
    PromotionButton fontPromotionObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$fontPromotion();
    if (fontPromotionObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$fontPromotion(null);
    } else {
      PromotionButton cachefontPromotion = (PromotionButton) cache.get(fontPromotionObj);
      if (cachefontPromotion != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$fontPromotion(cachefontPromotion);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$fontPromotion(PromotionButtonRealmProxy.copyOrUpdate(realm, fontPromotionObj, update, cache));
      }
    }

    // Same link rule as filterPromotion, applied to shapePromotion.
    PromotionButton shapePromotionObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$shapePromotion();
    if (shapePromotionObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$shapePromotion(null);
    } else {
      PromotionButton cacheshapePromotion = (PromotionButton) cache.get(shapePromotionObj);
      if (cacheshapePromotion != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$shapePromotion(cacheshapePromotion);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$shapePromotion(PromotionButtonRealmProxy.copyOrUpdate(realm, shapePromotionObj, update, cache));
      }
    }

    // Same link rule as filterPromotion, applied to brushPromotion.
    PromotionButton brushPromotionObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$brushPromotion();
    if (brushPromotionObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$brushPromotion(null);
    } else {
      PromotionButton cachebrushPromotion = (PromotionButton) cache.get(brushPromotionObj);
      if (cachebrushPromotion != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$brushPromotion(cachebrushPromotion);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$brushPromotion(PromotionButtonRealmProxy.copyOrUpdate(realm, brushPromotionObj, update, cache));
      }
    }

    // Same link rule as filterPromotion, applied to templateRecommendation.
    PromotionButton templateRecommendationObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$templateRecommendation();
    if (templateRecommendationObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$templateRecommendation(null);
    } else {
      PromotionButton cachetemplateRecommendation = (PromotionButton) cache.get(templateRecommendationObj);
      if (cachetemplateRecommendation != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$templateRecommendation(cachetemplateRecommendation);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$templateRecommendation(PromotionButtonRealmProxy.copyOrUpdate(realm, templateRecommendationObj, update, cache));
      }
    }

    // Same link rule, with IntelligentTemplate's copyOrUpdate for uncached targets.
    IntelligentTemplate intelligentTemplateObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$intelligentTemplate();
    if (intelligentTemplateObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$intelligentTemplate(null);
    } else {
      IntelligentTemplate cacheintelligentTemplate = (IntelligentTemplate) cache.get(intelligentTemplateObj);
      if (cacheintelligentTemplate != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$intelligentTemplate(cacheintelligentTemplate);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$intelligentTemplate(IntelligentTemplateRealmProxy.copyOrUpdate(realm, intelligentTemplateObj, update, cache));
      }
    }

    // A null source list leaves the new row's list as it was created. Otherwise the list is
    // refilled in source order, each item taken from the cache or copied.
    RealmList<EditorTip> tipsList = ((EditorConfigRealmProxyInterface) newObject).realmGet$tips();
    if (tipsList != null) {
      RealmList<EditorTip> tipsRealmList = ((EditorConfigRealmProxyInterface) realmObject).realmGet$tips();
      // Clearing first guarantees the managed list ends up with exactly the source items.
      tipsRealmList.clear();
      for (int i = 0; i < tipsList.size(); i++) {
        EditorTip tipsItem = tipsList.get(i);
        EditorTip cacheeditorTip = (EditorTip) cache.get(tipsItem);
        if (cacheeditorTip != null) {
          tipsRealmList.add(cacheeditorTip);
        } else {
          tipsRealmList.add(EditorTipRealmProxy.copyOrUpdate(realm, tipsItem, update, cache));
        }
      }
    }

    return realmObject;
  }

  /**
   * Writes object as a new row with table-level calls, without building proxies, and returns its
   * row index. Linked objects are inserted first, or taken from the cache, so that their row
   * indexes can be stored.
   */
  public static long insert(Realm realm, EditorConfig object, Map<RealmModel, Long> cache) {
    // Already managed in this Realm file: its own row index is returned and nothing is written.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(EditorConfig.class);
    long tableNativePtr = table.getNativePtr();
    EditorConfigColumnInfo columnInfo = (EditorConfigColumnInfo) realm.getSchema().getColumnInfo(EditorConfig.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((EditorConfigRealmProxyInterface) object).realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((EditorConfigRealmProxyInterface) object).realmGet$id());
    }
    // An existing row with the same id is an error for insert; throwDuplicatePrimaryKeyException
    // raises it instead of reusing the row.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((EditorConfigRealmProxyInterface) object).realmGet$id());
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before links are followed, so a cycle back to object resolves to this row index.
    cache.put(object, rowIndex);

    String realmGet$name = ((EditorConfigRealmProxyInterface) object).realmGet$name();
    // A null name is not written, so the new row keeps the cell as it was created.
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    }

    PromotionButton filterPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$filterPromotion();
    // Null links are not set on the new row. A target already in the cache is linked by its stored
    // row index; otherwise it is inserted now.
    if (filterPromotionObj != null) {
      Long cacheFilterPromotion = cache.get(filterPromotionObj);
      if (cacheFilterPromotion == null) {
        cacheFilterPromotion = PromotionButtonRealmProxy.insert(realm, filterPromotionObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.filterPromotionIndex, rowIndex, cacheFilterPromotion, false);
    }

    // Same rule as filterPromotion, for fontPromotion.
    PromotionButton fontPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$fontPromotion();
    if (fontPromotionObj != null) {
      Long cacheFontPromotion = cache.get(fontPromotionObj);
      if (cacheFontPromotion == null) {
        cacheFontPromotion = PromotionButtonRealmProxy.insert(realm, fontPromotionObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.fontPromotionIndex, rowIndex, cacheFontPromotion, false);
    }

    // Same rule as filterPromotion, for shapePromotion.
    PromotionButton shapePromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$shapePromotion();
    if (shapePromotionObj != null) {
      Long cacheShapePromotion = cache.get(shapePromotionObj);
      if (cacheShapePromotion == null) {
        cacheShapePromotion = PromotionButtonRealmProxy.insert(realm, shapePromotionObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.shapePromotionIndex, rowIndex, cacheShapePromotion, false);
    }

    // Same rule as filterPromotion, for brushPromotion.
    PromotionButton brushPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$brushPromotion();
    if (brushPromotionObj != null) {
      Long cacheBrushPromotion = cache.get(brushPromotionObj);
      if (cacheBrushPromotion == null) {
        cacheBrushPromotion = PromotionButtonRealmProxy.insert(realm, brushPromotionObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.brushPromotionIndex, rowIndex, cacheBrushPromotion, false);
    }

    // Same rule as filterPromotion, for templateRecommendation.
    PromotionButton templateRecommendationObj = ((EditorConfigRealmProxyInterface) object).realmGet$templateRecommendation();
    if (templateRecommendationObj != null) {
      Long cacheTemplateRecommendation = cache.get(templateRecommendationObj);
      if (cacheTemplateRecommendation == null) {
        cacheTemplateRecommendation = PromotionButtonRealmProxy.insert(realm, templateRecommendationObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.templateRecommendationIndex, rowIndex, cacheTemplateRecommendation, false);
    }

    // Same rule, with IntelligentTemplate's insert for uncached targets.
    IntelligentTemplate intelligentTemplateObj = ((EditorConfigRealmProxyInterface) object).realmGet$intelligentTemplate();
    if (intelligentTemplateObj != null) {
      Long cacheIntelligentTemplate = cache.get(intelligentTemplateObj);
      if (cacheIntelligentTemplate == null) {
        cacheIntelligentTemplate = IntelligentTemplateRealmProxy.insert(realm, intelligentTemplateObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.intelligentTemplateIndex, rowIndex, cacheIntelligentTemplate, false);
    }

    // Each tip is appended by row index in list order. A repeat of the same item reuses its cached
    // index, so the list holds the same row twice rather than a second copy of it.
    RealmList<EditorTip> tipsList = ((EditorConfigRealmProxyInterface) object).realmGet$tips();
    if (tipsList != null) {
      OsList tipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tipsIndex);
      for (EditorTip tipsItem : tipsList) {
        Long cacheItemIndextips = cache.get(tipsItem);
        if (cacheItemIndextips == null) {
          cacheItemIndextips = EditorTipRealmProxy.insert(realm, tipsItem, cache);
        }
        tipsOsList.addRow(cacheItemIndextips);
      }
    }

    return rowIndex;
  }

  /**
   * Inserts each EditorConfig from the iterator by the same rules as single insert, sharing one
   * cache and one table and column lookup across the batch.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(EditorConfig.class);
    long tableNativePtr = table.getNativePtr();
    EditorConfigColumnInfo columnInfo = (EditorConfigColumnInfo) realm.getSchema().getColumnInfo(EditorConfig.class);
    long pkColumnIndex = columnInfo.idIndex;
    EditorConfig object = null;
    while (objects.hasNext()) {
      object = (EditorConfig) objects.next();
      // Objects already in the cache, whether seen earlier in the iterator or inserted as another
      // object's link, are skipped.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // Managed objects of this Realm are recorded by their row index and otherwise left
          // alone.
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((EditorConfigRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((EditorConfigRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((EditorConfigRealmProxyInterface) object).realmGet$id());
        } else {
          // A duplicate id raises the same error as in single insert and stops the batch at this
          // object.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((EditorConfigRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }

        PromotionButton filterPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$filterPromotion();
        if (filterPromotionObj != null) {
          Long cacheFilterPromotion = cache.get(filterPromotionObj);
          if (cacheFilterPromotion == null) {
            cacheFilterPromotion = PromotionButtonRealmProxy.insert(realm, filterPromotionObj, cache);
          }
          // Links are set through the Table wrapper here, with the same false default flag as the
          // native call in single insert.
          table.setLink(columnInfo.filterPromotionIndex, rowIndex, cacheFilterPromotion, false);
        }

        PromotionButton fontPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$fontPromotion();
        if (fontPromotionObj != null) {
          Long cacheFontPromotion = cache.get(fontPromotionObj);
          if (cacheFontPromotion == null) {
            cacheFontPromotion = PromotionButtonRealmProxy.insert(realm, fontPromotionObj, cache);
          }
          table.setLink(columnInfo.fontPromotionIndex, rowIndex, cacheFontPromotion, false);
        }

        PromotionButton shapePromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$shapePromotion();
        if (shapePromotionObj != null) {
          Long cacheShapePromotion = cache.get(shapePromotionObj);
          if (cacheShapePromotion == null) {
            cacheShapePromotion = PromotionButtonRealmProxy.insert(realm, shapePromotionObj, cache);
          }
          table.setLink(columnInfo.shapePromotionIndex, rowIndex, cacheShapePromotion, false);
        }

        PromotionButton brushPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$brushPromotion();
        if (brushPromotionObj != null) {
          Long cacheBrushPromotion = cache.get(brushPromotionObj);
          if (cacheBrushPromotion == null) {
            cacheBrushPromotion = PromotionButtonRealmProxy.insert(realm, brushPromotionObj, cache);
          }
          table.setLink(columnInfo.brushPromotionIndex, rowIndex, cacheBrushPromotion, false);
        }

        PromotionButton templateRecommendationObj = ((EditorConfigRealmProxyInterface) object).realmGet$templateRecommendation();
        if (templateRecommendationObj != null) {
          Long cacheTemplateRecommendation = cache.get(templateRecommendationObj);
          if (cacheTemplateRecommendation == null) {
            cacheTemplateRecommendation = PromotionButtonRealmProxy.insert(realm, templateRecommendationObj, cache);
          }
          table.setLink(columnInfo.templateRecommendationIndex, rowIndex, cacheTemplateRecommendation, false);
        }

        IntelligentTemplate intelligentTemplateObj = ((EditorConfigRealmProxyInterface) object).realmGet$intelligentTemplate();
        if (intelligentTemplateObj != null) {
          Long cacheIntelligentTemplate = cache.get(intelligentTemplateObj);
          if (cacheIntelligentTemplate == null) {
            cacheIntelligentTemplate = IntelligentTemplateRealmProxy.insert(realm, intelligentTemplateObj, cache);
          }
          table.setLink(columnInfo.intelligentTemplateIndex, rowIndex, cacheIntelligentTemplate, false);
        }

        RealmList<EditorTip> tipsList = ((EditorConfigRealmProxyInterface) object).realmGet$tips();
        if (tipsList != null) {
          // Wraps the new row's tips column; items are appended in iteration order, reusing cached
          // row indexes.
          OsList tipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tipsIndex);
          for (EditorTip tipsItem : tipsList) {
            Long cacheItemIndextips = cache.get(tipsItem);
            if (cacheItemIndextips == null) {
              cacheItemIndextips = EditorTipRealmProxy.insert(realm, tipsItem, cache);
            }
            tipsOsList.addRow(cacheItemIndextips);
          }
        }
      }
    }
  }

  /**
   * Like insert, but an existing row with the same id is overwritten instead of raising an error.
   * Every column is written, including nulls, so no value from the old row survives unless the
   * object carries it.
   */
  public static long insertOrUpdate(Realm realm, EditorConfig object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(EditorConfig.class);
    long tableNativePtr = table.getNativePtr();
    EditorConfigColumnInfo columnInfo = (EditorConfigColumnInfo) realm.getSchema().getColumnInfo(EditorConfig.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((EditorConfigRealmProxyInterface) object).realmGet$id();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((EditorConfigRealmProxyInterface) object).realmGet$id());
    }
    // Only a missing id creates a row; a matching row is reused as it is.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((EditorConfigRealmProxyInterface) object).realmGet$id());
    }
    cache.put(object, rowIndex);

    String realmGet$name = ((EditorConfigRealmProxyInterface) object).realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    } else {
      // Null must be written explicitly here, because the row may already hold an older name.
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }

    PromotionButton filterPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$filterPromotion();
    if (filterPromotionObj != null) {
      Long cacheFilterPromotion = cache.get(filterPromotionObj);
      if (cacheFilterPromotion == null) {
        // Linked objects also go through insertOrUpdate, so they update their own rows by key.
        cacheFilterPromotion = PromotionButtonRealmProxy.insertOrUpdate(realm, filterPromotionObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.filterPromotionIndex, rowIndex, cacheFilterPromotion, false);
    } else {
      // Clears any link the existing row had.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.filterPromotionIndex, rowIndex);
    }

    // Same write-or-clear rule as filterPromotion, for fontPromotion; the shape, brush,
    // templateRecommendation and intelligentTemplate blocks below repeat it.
    PromotionButton fontPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$fontPromotion();
    if (fontPromotionObj != null) {
      Long cacheFontPromotion = cache.get(fontPromotionObj);
      if (cacheFontPromotion == null) {
        cacheFontPromotion = PromotionButtonRealmProxy.insertOrUpdate(realm, fontPromotionObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.fontPromotionIndex, rowIndex, cacheFontPromotion, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.fontPromotionIndex, rowIndex);
    }

    PromotionButton shapePromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$shapePromotion();
    if (shapePromotionObj != null) {
      Long cacheShapePromotion = cache.get(shapePromotionObj);
      if (cacheShapePromotion == null) {
        cacheShapePromotion = PromotionButtonRealmProxy.insertOrUpdate(realm, shapePromotionObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.shapePromotionIndex, rowIndex, cacheShapePromotion, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.shapePromotionIndex, rowIndex);
    }

    PromotionButton brushPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$brushPromotion();
    if (brushPromotionObj != null) {
      Long cacheBrushPromotion = cache.get(brushPromotionObj);
      if (cacheBrushPromotion == null) {
        cacheBrushPromotion = PromotionButtonRealmProxy.insertOrUpdate(realm, brushPromotionObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.brushPromotionIndex, rowIndex, cacheBrushPromotion, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.brushPromotionIndex, rowIndex);
    }

    PromotionButton templateRecommendationObj = ((EditorConfigRealmProxyInterface) object).realmGet$templateRecommendation();
    if (templateRecommendationObj != null) {
      Long cacheTemplateRecommendation = cache.get(templateRecommendationObj);
      if (cacheTemplateRecommendation == null) {
        cacheTemplateRecommendation = PromotionButtonRealmProxy.insertOrUpdate(realm, templateRecommendationObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.templateRecommendationIndex, rowIndex, cacheTemplateRecommendation, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.templateRecommendationIndex, rowIndex);
    }

    IntelligentTemplate intelligentTemplateObj = ((EditorConfigRealmProxyInterface) object).realmGet$intelligentTemplate();
    if (intelligentTemplateObj != null) {
      Long cacheIntelligentTemplate = cache.get(intelligentTemplateObj);
      if (cacheIntelligentTemplate == null) {
        cacheIntelligentTemplate = IntelligentTemplateRealmProxy.insertOrUpdate(realm, intelligentTemplateObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.intelligentTemplateIndex, rowIndex, cacheIntelligentTemplate, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.intelligentTemplateIndex, rowIndex);
    }

    // Wraps the row's current tips list so its size can be compared with the source list.
    OsList tipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tipsIndex);
    RealmList<EditorTip> tipsList = ((EditorConfigRealmProxyInterface) object).realmGet$tips();
    // Equal sizes mean each index is overwritten in place. Example: the row has 2 tips and the
    // source has 2, so setRow runs at 0 and 1. A source with 3 tips, or a null one, empties the
    // list and then appends any items.
    if (tipsList != null && tipsList.size() == tipsOsList.size()) {
      // Lists of equal length: set each element in place.
      int objectCount = tipsList.size();
      for (int i = 0; i < objectCount; i++) {
        EditorTip tipsItem = tipsList.get(i);
        Long cacheItemIndextips = cache.get(tipsItem);
        if (cacheItemIndextips == null) {
          cacheItemIndextips = EditorTipRealmProxy.insertOrUpdate(realm, tipsItem, cache);
        }
        tipsOsList.setRow(i, cacheItemIndextips);
      }
    } else {
      // A null source list leaves the row's list empty.
      tipsOsList.removeAll();
      if (tipsList != null) {
        for (EditorTip tipsItem : tipsList) {
          Long cacheItemIndextips = cache.get(tipsItem);
          if (cacheItemIndextips == null) {
            cacheItemIndextips = EditorTipRealmProxy.insertOrUpdate(realm, tipsItem, cache);
          }
          tipsOsList.addRow(cacheItemIndextips);
        }
      }
    }

    return rowIndex;
  }

  /**
   * Applies the single insertOrUpdate rules to each object from the iterator, sharing one cache
   * and one table lookup.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(EditorConfig.class);
    long tableNativePtr = table.getNativePtr();
    EditorConfigColumnInfo columnInfo = (EditorConfigColumnInfo) realm.getSchema().getColumnInfo(EditorConfig.class);
    long pkColumnIndex = columnInfo.idIndex;
    EditorConfig object = null;
    while (objects.hasNext()) {
      object = (EditorConfig) objects.next();
      // Objects already handled in this batch, directly or as links, are skipped.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // Managed objects of this Realm are recorded by their row index and not rewritten.
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((EditorConfigRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((EditorConfigRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((EditorConfigRealmProxyInterface) object).realmGet$id());
        }
        // Cached before links are followed, so cycles resolve to this row.
        cache.put(object, rowIndex);
        String realmGet$name = ((EditorConfigRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }

        PromotionButton filterPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$filterPromotion();
        if (filterPromotionObj != null) {
          Long cacheFilterPromotion = cache.get(filterPromotionObj);
          if (cacheFilterPromotion == null) {
            cacheFilterPromotion = PromotionButtonRealmProxy.insertOrUpdate(realm, filterPromotionObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.filterPromotionIndex, rowIndex, cacheFilterPromotion, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.filterPromotionIndex, rowIndex);
        }

        PromotionButton fontPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$fontPromotion();
        if (fontPromotionObj != null) {
          Long cacheFontPromotion = cache.get(fontPromotionObj);
          if (cacheFontPromotion == null) {
            cacheFontPromotion = PromotionButtonRealmProxy.insertOrUpdate(realm, fontPromotionObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.fontPromotionIndex, rowIndex, cacheFontPromotion, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.fontPromotionIndex, rowIndex);
        }

        PromotionButton shapePromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$shapePromotion();
        if (shapePromotionObj != null) {
          Long cacheShapePromotion = cache.get(shapePromotionObj);
          if (cacheShapePromotion == null) {
            cacheShapePromotion = PromotionButtonRealmProxy.insertOrUpdate(realm, shapePromotionObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.shapePromotionIndex, rowIndex, cacheShapePromotion, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.shapePromotionIndex, rowIndex);
        }

        PromotionButton brushPromotionObj = ((EditorConfigRealmProxyInterface) object).realmGet$brushPromotion();
        if (brushPromotionObj != null) {
          Long cacheBrushPromotion = cache.get(brushPromotionObj);
          if (cacheBrushPromotion == null) {
            cacheBrushPromotion = PromotionButtonRealmProxy.insertOrUpdate(realm, brushPromotionObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.brushPromotionIndex, rowIndex, cacheBrushPromotion, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.brushPromotionIndex, rowIndex);
        }

        PromotionButton templateRecommendationObj = ((EditorConfigRealmProxyInterface) object).realmGet$templateRecommendation();
        if (templateRecommendationObj != null) {
          Long cacheTemplateRecommendation = cache.get(templateRecommendationObj);
          if (cacheTemplateRecommendation == null) {
            cacheTemplateRecommendation = PromotionButtonRealmProxy.insertOrUpdate(realm, templateRecommendationObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.templateRecommendationIndex, rowIndex, cacheTemplateRecommendation, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.templateRecommendationIndex, rowIndex);
        }

        IntelligentTemplate intelligentTemplateObj = ((EditorConfigRealmProxyInterface) object).realmGet$intelligentTemplate();
        if (intelligentTemplateObj != null) {
          Long cacheIntelligentTemplate = cache.get(intelligentTemplateObj);
          if (cacheIntelligentTemplate == null) {
            cacheIntelligentTemplate = IntelligentTemplateRealmProxy.insertOrUpdate(realm, intelligentTemplateObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.intelligentTemplateIndex, rowIndex, cacheIntelligentTemplate, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.intelligentTemplateIndex, rowIndex);
        }

        // Same equal-size-or-replace rule for tips as in single insertOrUpdate.
        OsList tipsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.tipsIndex);
        RealmList<EditorTip> tipsList = ((EditorConfigRealmProxyInterface) object).realmGet$tips();
        if (tipsList != null && tipsList.size() == tipsOsList.size()) {
          // Lists of equal length: set each element in place.
          int objectCount = tipsList.size();
          for (int i = 0; i < objectCount; i++) {
            EditorTip tipsItem = tipsList.get(i);
            Long cacheItemIndextips = cache.get(tipsItem);
            if (cacheItemIndextips == null) {
              cacheItemIndextips = EditorTipRealmProxy.insertOrUpdate(realm, tipsItem, cache);
            }
            tipsOsList.setRow(i, cacheItemIndextips);
          }
        } else {
          tipsOsList.removeAll();
          if (tipsList != null) {
            for (EditorTip tipsItem : tipsList) {
              Long cacheItemIndextips = cache.get(tipsItem);
              if (cacheItemIndextips == null) {
                cacheItemIndextips = EditorTipRealmProxy.insertOrUpdate(realm, tipsItem, cache);
              }
              tipsOsList.addRow(cacheItemIndextips);
            }
          }
        }
      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed EditorConfig, following links down to maxDepth; links
   * beyond that depth become null. Example with maxDepth 1: the root at depth 0 copies its links
   * at depth 1, whose own links are requested at depth 2 and come back null.
   */
  public static EditorConfig createDetachedCopy(EditorConfig realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Also ends the recursion: a null link, or a depth beyond maxDepth, yields null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache maps each managed object to its unmanaged copy and the shallowest depth at which
    // it was copied, so shared or cyclic objects get a single copy.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    EditorConfig unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new EditorConfig();
      // Registered before fields are copied, so a cycle back here returns this copy.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Already copied at this depth or a shallower one, and that copy reaches at least as deep,
      // so it is reused.
      if (currentDepth >= cachedObject.minDepth) {
        return (EditorConfig)cachedObject.object;
      }
      // Reached again at a shallower depth, so the same instance is refilled below and now reaches
      // further. Example: first met at depth 2 with maxDepth 2, then at depth 1, so minDepth
      // becomes 1 and its links are copied at depth 2 instead of dropped.
      unmanagedObject = (EditorConfig) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    ((EditorConfigRealmProxyInterface) unmanagedObject).realmSet$id(((EditorConfigRealmProxyInterface) realmObject).realmGet$id());
    ((EditorConfigRealmProxyInterface) unmanagedObject).realmSet$name(((EditorConfigRealmProxyInterface) realmObject).realmGet$name());

    // Deep copy of filterPromotion
    ((EditorConfigRealmProxyInterface) unmanagedObject).realmSet$filterPromotion(PromotionButtonRealmProxy.createDetachedCopy(((EditorConfigRealmProxyInterface) realmObject).realmGet$filterPromotion(), currentDepth + 1, maxDepth, cache));

    // Deep copy of fontPromotion
    ((EditorConfigRealmProxyInterface) unmanagedObject).realmSet$fontPromotion(PromotionButtonRealmProxy.createDetachedCopy(((EditorConfigRealmProxyInterface) realmObject).realmGet$fontPromotion(), currentDepth + 1, maxDepth, cache));

    // Deep copy of shapePromotion
    ((EditorConfigRealmProxyInterface) unmanagedObject).realmSet$shapePromotion(PromotionButtonRealmProxy.createDetachedCopy(((EditorConfigRealmProxyInterface) realmObject).realmGet$shapePromotion(), currentDepth + 1, maxDepth, cache));

    // Deep copy of brushPromotion
    ((EditorConfigRealmProxyInterface) unmanagedObject).realmSet$brushPromotion(PromotionButtonRealmProxy.createDetachedCopy(((EditorConfigRealmProxyInterface) realmObject).realmGet$brushPromotion(), currentDepth + 1, maxDepth, cache));

    // Deep copy of templateRecommendation
    ((EditorConfigRealmProxyInterface) unmanagedObject).realmSet$templateRecommendation(PromotionButtonRealmProxy.createDetachedCopy(((EditorConfigRealmProxyInterface) realmObject).realmGet$templateRecommendation(), currentDepth + 1, maxDepth, cache));

    // Deep copy of intelligentTemplate
    ((EditorConfigRealmProxyInterface) unmanagedObject).realmSet$intelligentTemplate(IntelligentTemplateRealmProxy.createDetachedCopy(((EditorConfigRealmProxyInterface) realmObject).realmGet$intelligentTemplate(), currentDepth + 1, maxDepth, cache));

    // Deep copy of tips
    if (currentDepth == maxDepth) {
      ((EditorConfigRealmProxyInterface) unmanagedObject).realmSet$tips(null);
    } else {
      // Reached only below maxDepth; at maxDepth the tips list was set to null rather than to an
      // empty list.
      RealmList<EditorTip> managedtipsList = ((EditorConfigRealmProxyInterface) realmObject).realmGet$tips();
      // The new list is attached before it is filled, and items added to it appear in the copy.
      RealmList<EditorTip> unmanagedtipsList = new RealmList<EditorTip>();
      ((EditorConfigRealmProxyInterface) unmanagedObject).realmSet$tips(unmanagedtipsList);
      int nextDepth = currentDepth + 1;
      int size = managedtipsList.size();
      for (int i = 0; i < size; i++) {
        // nextDepth never exceeds maxDepth in this branch, so the depth check itself never nulls
        // an item.
        EditorTip item = EditorTipRealmProxy.createDetachedCopy(managedtipsList.get(i), nextDepth, maxDepth, cache);
        unmanagedtipsList.add(item);
      }
    }

    return unmanagedObject;
  }

  /**
   * Copies every field except id from newObject onto the managed realmObject and returns
   * realmObject. Linked objects are copied or updated by key, with update forced to true.
   */
  public static EditorConfig update(Realm realm, EditorConfig realmObject, EditorConfig newObject, Map<RealmModel, RealmObjectProxy> cache) {
    ((EditorConfigRealmProxyInterface) realmObject).realmSet$name(((EditorConfigRealmProxyInterface) newObject).realmGet$name());
    // For each link, null clears it, a cached result is reused, and otherwise the target goes
    // through copyOrUpdate with update true.
    PromotionButton filterPromotionObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$filterPromotion();
    if (filterPromotionObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$filterPromotion(null);
    } else {
      PromotionButton cachefilterPromotion = (PromotionButton) cache.get(filterPromotionObj);
      if (cachefilterPromotion != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$filterPromotion(cachefilterPromotion);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$filterPromotion(PromotionButtonRealmProxy.copyOrUpdate(realm, filterPromotionObj, true, cache));
      }
    }
    // Same rule for fontPromotion; the shape, brush, templateRecommendation and
    // intelligentTemplate blocks below repeat it.
    PromotionButton fontPromotionObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$fontPromotion();
    if (fontPromotionObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$fontPromotion(null);
    } else {
      PromotionButton cachefontPromotion = (PromotionButton) cache.get(fontPromotionObj);
      if (cachefontPromotion != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$fontPromotion(cachefontPromotion);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$fontPromotion(PromotionButtonRealmProxy.copyOrUpdate(realm, fontPromotionObj, true, cache));
      }
    }
    PromotionButton shapePromotionObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$shapePromotion();
    if (shapePromotionObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$shapePromotion(null);
    } else {
      PromotionButton cacheshapePromotion = (PromotionButton) cache.get(shapePromotionObj);
      if (cacheshapePromotion != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$shapePromotion(cacheshapePromotion);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$shapePromotion(PromotionButtonRealmProxy.copyOrUpdate(realm, shapePromotionObj, true, cache));
      }
    }
    PromotionButton brushPromotionObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$brushPromotion();
    if (brushPromotionObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$brushPromotion(null);
    } else {
      PromotionButton cachebrushPromotion = (PromotionButton) cache.get(brushPromotionObj);
      if (cachebrushPromotion != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$brushPromotion(cachebrushPromotion);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$brushPromotion(PromotionButtonRealmProxy.copyOrUpdate(realm, brushPromotionObj, true, cache));
      }
    }
    PromotionButton templateRecommendationObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$templateRecommendation();
    if (templateRecommendationObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$templateRecommendation(null);
    } else {
      PromotionButton cachetemplateRecommendation = (PromotionButton) cache.get(templateRecommendationObj);
      if (cachetemplateRecommendation != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$templateRecommendation(cachetemplateRecommendation);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$templateRecommendation(PromotionButtonRealmProxy.copyOrUpdate(realm, templateRecommendationObj, true, cache));
      }
    }
    IntelligentTemplate intelligentTemplateObj = ((EditorConfigRealmProxyInterface) newObject).realmGet$intelligentTemplate();
    if (intelligentTemplateObj == null) {
      ((EditorConfigRealmProxyInterface) realmObject).realmSet$intelligentTemplate(null);
    } else {
      IntelligentTemplate cacheintelligentTemplate = (IntelligentTemplate) cache.get(intelligentTemplateObj);
      if (cacheintelligentTemplate != null) {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$intelligentTemplate(cacheintelligentTemplate);
      } else {
        ((EditorConfigRealmProxyInterface) realmObject).realmSet$intelligentTemplate(IntelligentTemplateRealmProxy.copyOrUpdate(realm, intelligentTemplateObj, true, cache));
      }
    }
    // Compares the source list with the managed list to choose between in-place updates and a full
    // replacement.
    RealmList<EditorTip> tipsList = ((EditorConfigRealmProxyInterface) newObject).realmGet$tips();
    RealmList<EditorTip> tipsRealmList = ((EditorConfigRealmProxyInterface) realmObject).realmGet$tips();
    // Equal sizes keep the list length and replace items index by index. Otherwise the list is
    // cleared and refilled, or left empty when the source is null.
    if (tipsList != null && tipsList.size() == tipsRealmList.size()) {
      int objects = tipsList.size();
      for (int i = 0; i < objects; i++) {
        EditorTip tipsItem = tipsList.get(i);
        EditorTip cachetips = (EditorTip) cache.get(tipsItem);
        if (cachetips != null) {
          // set replaces the element at position i in the managed list.
          tipsRealmList.set(i, cachetips);
        } else {
          tipsRealmList.set(i, EditorTipRealmProxy.copyOrUpdate(realm, tipsItem, true, cache));
        }
      }
    } else {
      tipsRealmList.clear();
      if (tipsList != null) {
        for (int i = 0; i < tipsList.size(); i++) {
          EditorTip tipsItem = tipsList.get(i);
          EditorTip cachetips = (EditorTip) cache.get(tipsItem);
          if (cachetips != null) {
            tipsRealmList.add(cachetips);
          } else {
            tipsRealmList.add(EditorTipRealmProxy.copyOrUpdate(realm, tipsItem, true, cache));
          }
        }
      }
    }
    return realmObject;
  }

  /**
   * Two proxies are equal when they point at the same row: the same Realm file path, the same
   * table name and the same row index. Field values are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires this exact proxy class, so a plain EditorConfig is never equal to a proxy.
    if (o == null || EditorConfigRealmProxy.class != o.getClass()) return false;

    EditorConfigRealmProxy aEditorConfig = (EditorConfigRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aEditorConfig.proxyState.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aEditorConfig.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row indexes are compared only after path and table match, so equal indexes in different
    // tables do not count as equal.
    if (proxyState.getRow$realm().getIndex() != aEditorConfig.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Combines the three values that equals compares, so equal proxies hash alike.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    // Each term multiplies the running value by 31 before adding, so the order of path, table and
    // row affects the result.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int. For index 5 the high half is zero, so the term is 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Prints id and name by value. Links print only their class name or null, and tips print as its
   * size, for example RealmList<EditorTip>[3].
   */
  @Override
  public String toString() {
    // A deleted or closed object is not read at all, so no accessor throws here.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("EditorConfig = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{filterPromotion:");
    stringBuilder.append(realmGet$filterPromotion() != null ? "PromotionButton" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fontPromotion:");
    stringBuilder.append(realmGet$fontPromotion() != null ? "PromotionButton" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shapePromotion:");
    stringBuilder.append(realmGet$shapePromotion() != null ? "PromotionButton" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{brushPromotion:");
    stringBuilder.append(realmGet$brushPromotion() != null ? "PromotionButton" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{templateRecommendation:");
    stringBuilder.append(realmGet$templateRecommendation() != null ? "PromotionButton" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{intelligentTemplate:");
    stringBuilder.append(realmGet$intelligentTemplate() != null ? "IntelligentTemplate" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tips:");
    // Reads the list size, so printing a proxy touches the tips column.
    stringBuilder.append("RealmList<EditorTip>[").append(realmGet$tips().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes this object's Realm and row to the static methods and to other proxies, which use it
   * for checks such as checkValidObject and for row indexes.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

}
