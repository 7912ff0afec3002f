// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;

/**
 * A stored model object read and written by field name.
 */
public class DynamicRealmObject extends RealmObject {
    final Object target;

    DynamicRealmObject(Object target) {
        this.target = target;
    }

    private Field field(String fieldName) {
        Field field = RealmStore.model(target.getClass()).field(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return field;
    }

    public String getString(String fieldName) {
        return (String) RealmStore.get(field(fieldName), target);
    }

    public int getInt(String fieldName) {
        return ((Number) RealmStore.get(field(fieldName), target)).intValue();
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) RealmStore.get(field(fieldName), target);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    /**
     * Sets a value, a linked object or a list of objects (DynamicRealmObjects or unmanaged models).
     */
    public void set(String fieldName, Object value) {
        Field field = field(fieldName);
        RealmStore store = RealmStore.stateOf(target).store;
        Object stored = value instanceof RealmModel || value instanceof RealmList
                ? store.adopt(field, value, target, true, new IdentityHashMap<Object, Object>())
                : RealmStore.coerce(field, value);
        RealmStore.set(field, target, stored);
    }
}
