// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

/**
 * What Realm and DynamicRealm share: an instance per thread and configuration, counted like Realm's
 * (getInstance on the same thread returns the open one, each close gives one back), and transactions on
 * the configuration's in-memory store.
 */
public abstract class BaseRealm implements Closeable {
    static volatile Context applicationContext;

    private static final Map<String, BaseRealm> INSTANCES = new HashMap<>();

    final RealmConfiguration configuration;
    final RealmStore store;
    private final long threadId = Thread.currentThread().getId();
    private final String key;
    private int references = 1;
    private volatile boolean closed;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.key = key(getClass(), configuration);
        this.store = RealmStore.open(configuration);
        synchronized (INSTANCES) {
            INSTANCES.put(key, this);
        }
    }

    private static String key(Class<?> type, RealmConfiguration configuration) {
        return Thread.currentThread().getId() + ":" + type.getName() + ":" + configuration.path();
    }

    /**
     * The instance of this type already open on the calling thread, counted once more; null if none.
     */
    static BaseRealm reuse(Class<?> type, RealmConfiguration configuration) {
        synchronized (INSTANCES) {
            BaseRealm realm = INSTANCES.get(key(type, configuration));
            if (realm != null) {
                realm.references++;
            }
            return realm;
        }
    }

    /**
     * An open instance of the store on the calling thread, which listeners added there belong to.
     */
    static BaseRealm onThisThread(RealmStore store) {
        long thread = Thread.currentThread().getId();
        synchronized (INSTANCES) {
            for (BaseRealm realm : INSTANCES.values()) {
                if (realm.store == store && realm.threadId == thread) {
                    return realm;
                }
            }
        }
        return null;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.path());
        }
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        checkInTransaction();
        inTransaction = false;
        store.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        checkInTransaction();
        inTransaction = false;
        store.cancel();
    }

    public boolean isInTransaction() {
        checkIfValid();
        return inTransaction;
    }

    /**
     * The schema version of the store, -1 while none has been written.
     */
    public long getVersion() {
        return store.schemaVersion;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        synchronized (INSTANCES) {
            if (closed || --references > 0) {
                return;
            }
            closed = true;
            if (INSTANCES.get(key) == this) {
                INSTANCES.remove(key);
            }
        }
        if (inTransaction) {
            inTransaction = false;
            store.cancel();
        }
        store.removeListenersOf(this);
        store.release();
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
