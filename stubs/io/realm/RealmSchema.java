// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

/**
 * The classes of a realm, as a migration sees them.
 */
public class RealmSchema {
    private final DynamicRealm realm;

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    /**
     * The schema of a class, or null when the realm has no class of that name.
     */
    public RealmObjectSchema get(String className) {
        Class<?> type = realm.findClass(className);
        return type == null ? null : new RealmObjectSchema(type);
    }

    public boolean contains(String className) {
        return realm.findClass(className) != null;
    }
}
