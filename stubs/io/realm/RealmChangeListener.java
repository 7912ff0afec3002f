// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
