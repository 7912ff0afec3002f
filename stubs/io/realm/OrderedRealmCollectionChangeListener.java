// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
