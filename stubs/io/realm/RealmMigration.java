// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
