// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

/**
 * Marker of the classes Realm stores.
 */
public interface RealmModel {
}
