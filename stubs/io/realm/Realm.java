// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A realm of typed model objects. Stored objects are the app's own model instances: queries return them,
 * so setters called inside a transaction change the stored data; copyFromRealm hands out detached copies.
 */
public class Realm extends BaseRealm {
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RealmAsync");
            thread.setDaemon(true);
            return thread;
        }
    });

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Realm open = (Realm) reuse(Realm.class, configuration);
        if (open != null) {
            return open;
        }
        Realm realm = new Realm(configuration);
        try {
            realm.prepareSchema();
        } catch (RuntimeException e) {
            realm.close();
            throw e;
        }
        return realm;
    }

    /**
     * A new store takes the configuration's version and initial data; an older one is migrated, or
     * emptied when the configuration allows it.
     */
    private void prepareSchema() {
        synchronized (store.schemaLock) {
            long stored = store.schemaVersion;
            long wanted = configuration.schemaVersion;
            // Only the version numbers are compared here, so changed model classes at the same
            // version open without complaint, whereas Realm also checks the stored schema and
            // throws RealmMigrationNeededException.
            if (stored == wanted) {
                return;
            }
            if (stored > wanted) {
                throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.", wanted, stored));
            }
            if (stored != RealmStore.UNVERSIONED && configuration.migration != null) {
                DynamicRealm dynamicRealm = DynamicRealm.getInstance(configuration);
                try {
                    dynamicRealm.beginTransaction();
                    configuration.migration.migrate(dynamicRealm, stored, wanted);
                    store.schemaVersion = wanted;
                    dynamicRealm.commitTransaction();
                } catch (RuntimeException e) {
                    if (dynamicRealm.isInTransaction()) {
                        dynamicRealm.cancelTransaction();
                    }
                    throw e;
                } finally {
                    dynamicRealm.close();
                }
                return;
            }
            // This throws IllegalStateException, where Realm throws RealmMigrationNeededException.
            if (stored != RealmStore.UNVERSIONED && !configuration.deleteRealmIfMigrationNeeded) {
                throw new IllegalStateException("Migration is required due to schema version change from " + stored + " to " + wanted);
            }
            // With deleteRealmIfMigrationNeeded, this empties the in-memory store inside a
            // transaction, whereas Realm deletes the file and creates a new one.
            if (stored != RealmStore.UNVERSIONED) {
                beginTransaction();
                store.deleteAll();
                commitTransaction();
            }
            store.schemaVersion = wanted;
            if (configuration.initialData != null) {
                executeTransaction(configuration.initialData);
            }
        }
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    public static boolean compactRealm(RealmConfiguration configuration) {
        return RealmStore.compact(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return RealmQuery.ofTable(this, clazz, false);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    /**
     * Runs the transaction on a background Realm of the same configuration; onSuccess is posted to the
     * calling thread's looper. Without a looper to post to, it all runs at once on the calling thread.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        // Without a looper and with a callback, this runs the whole transaction and then onSuccess
        // at once on the calling thread, whereas Realm throws IllegalStateException because it
        // cannot deliver the callback there.
        if (onSuccess != null && looper == null) {
            executeTransaction(transaction);
            onSuccess.onSuccess();
            return;
        }
        final Handler handler = onSuccess == null ? null : new Handler(looper);
        final RealmConfiguration config = configuration;
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getInstance(config);
                try {
                    realm.executeTransaction(transaction);
                } catch (RuntimeException e) {
                    Log.e("Realm", "Async transaction failed", e);
                    return;
                } finally {
                    realm.close();
                }
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.onSuccess();
                        }
                    });
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkCopyIn(object);
        return (E) store.copyIn(object, false, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealm(object));
        }
        return managed;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkCopyIn(object);
        checkHasPrimaryKey(object.getClass());
        return (E) store.copyIn(object, true, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    public void insertOrUpdate(RealmModel object) {
        checkCopyIn(object);
        store.copyIn(object, true, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        checkValidManaged(realmObject);
        return (E) RealmStore.copyOut(realmObject, new IdentityHashMap<Object, Object>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            checkValidManaged(object);
            copies.add((E) RealmStore.copyOut(object, done));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        checkInTransaction();
        checkHasPrimaryKey(clazz);
        E object = (E) RealmStore.newInstance(clazz);
        Field primaryKey = RealmStore.model(clazz).primaryKey;
        RealmStore.set(primaryKey, object, RealmStore.coerce(primaryKey, primaryKeyValue));
        return (E) store.copyIn(object, false, new IdentityHashMap<Object, Object>());
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        checkInTransaction();
        store.delete(store.rows(clazz));
    }

    public void deleteAll() {
        checkIfValid();
        checkInTransaction();
        store.deleteAll();
    }

    private void checkCopyIn(RealmModel object) {
        checkIfValid();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (RealmStore.model(clazz).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz.toString());
        }
    }

    private void checkValidManaged(RealmModel object) {
        RealmStore.Managed state = RealmStore.stateOf(object);
        if (state == null || state.deleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
