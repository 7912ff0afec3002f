// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

import java.util.Collections;

/**
 * Base of the stored models. An object is managed once a realm stores it, and stops being valid when it
 * is deleted (or its realm file is).
 */
public abstract class RealmObject implements RealmModel {
    transient RealmStore.Managed realmState;

    public final boolean isValid() {
        return isValid(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        RealmStore.Managed state = RealmStore.stateOf(object);
        // In this stub, only deletion or a dropped store makes a managed object invalid. Realm's
        // isValid also returns false once the object's Realm instance is closed.
        return state == null || !state.deleted;
    }

    public boolean isManaged() {
        return RealmStore.stateOf(this) != null;
    }

    /**
     * Queries run at once here, so every object is loaded.
     */
    public final boolean isLoaded() {
        return true;
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore.Managed state = RealmStore.stateOf(object);
        if (state == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (state.deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        state.store.checkInTransaction();
        state.store.delete(Collections.singletonList(object));
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addChangeListener((E) this, listener);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        removeChangeListener((E) this, listener);
    }

    public final void removeAllChangeListeners() {
        removeAllChangeListeners(this);
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        RealmStore store = managedStore(object, "add");
        store.addListener(object, listener, BaseRealm.onThisThread(store));
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        managedStore(object, "remove").removeListener(object, listener);
    }

    public static <E extends RealmModel> void removeAllChangeListeners(E object) {
        managedStore(object, "remove").removeListeners(object);
    }

    private static RealmStore managedStore(RealmModel object, String action) {
        RealmStore.Managed state = RealmStore.stateOf(object);
        if (state == null) {
            throw new IllegalArgumentException("Cannot " + action + " listener from this unmanaged RealmObject (created outside of Realm)");
        }
        return state.store;
    }
}
