/*
 * Callback that receives one cacheable Realm object from the findAllAsync methods.
 */
package app.cache;

public interface RealmConsumer<T extends CacheableRealmObject> {
    void accept(T cacheableRealObject);
}
