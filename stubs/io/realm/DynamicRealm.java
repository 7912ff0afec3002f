// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

import java.util.IdentityHashMap;

/**
 * A realm addressed by class names, as migrations use it. It opens the store without touching its schema
 * version, and works on the same model objects as Realm, looked up by their simple class names.
 */
public class DynamicRealm extends BaseRealm {
    private DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        DynamicRealm open = (DynamicRealm) reuse(DynamicRealm.class, configuration);
        return open != null ? open : new DynamicRealm(configuration);
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return new RealmSchema(this);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkIfValid();
        return RealmQuery.ofTable(this, classFor(className), true);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkIfValid();
        checkInTransaction();
        Class<?> type = classFor(className);
        RealmStore.ModelInfo info = RealmStore.model(type);
        if (info.primaryKey == null) {
            throw new IllegalArgumentException(className + " has no primary key defined");
        }
        Object object = RealmStore.newInstance(type);
        RealmStore.set(info.primaryKey, object, RealmStore.coerce(info.primaryKey, primaryKeyValue));
        return new DynamicRealmObject(store.copyIn(object, false, new IdentityHashMap<Object, Object>()));
    }

    public void delete(String className) {
        checkIfValid();
        checkInTransaction();
        store.delete(store.rows(classFor(className)));
    }

    /**
     * The model class of a name: among the configuration's module classes and the classes stored so far.
     */
    Class<?> findClass(String className) {
        for (Class<?> type : configuration.modelClasses) {
            if (type.getSimpleName().equals(className)) {
                return type;
            }
        }
        for (Class<?> type : store.storedClasses()) {
            if (type.getSimpleName().equals(className)) {
                return type;
            }
        }
        return null;
    }

    private Class<?> classFor(String className) {
        Class<?> type = findClass(className);
        if (type == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        }
        return type;
    }
}
