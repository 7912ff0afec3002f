// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

/**
 * Handed to OrderedRealmCollectionChangeListener; the app reads none of its details, so it carries none.
 */
public interface OrderedCollectionChangeSet {
}
