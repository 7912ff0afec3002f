/*
 * Marks types that are stored once, which RealmCache keeps under id 0.
 */
package app.cache

interface SingleCacheable : CacheableRealmObject {

    companion object {
        const val VERSION = 0
    }

}
