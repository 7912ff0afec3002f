// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list field of a model. Unmanaged it is a plain list; the list of a stored object belongs to the store:
 * it changes only inside a transaction, and unmanaged objects added to it are copied into the realm.
 */
public class RealmList<E> extends AbstractList<E> {
    final List<E> items = new ArrayList<>();
    transient RealmStore store;
    transient Class<?> elementType;

    public RealmList() {
    }

    RealmList(RealmStore store, Class<?> elementType) {
        this.store = store;
        this.elementType = elementType;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, adopt(object));
    }

    @Override
    public void add(int location, E object) {
        items.add(location, adopt(object));
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
            store.touch();
        }
        return items.remove(location);
    }

    @SuppressWarnings("unchecked")
    private E adopt(E object) {
        if (store == null) {
            return object;
        }
        store.checkInTransaction();
        store.touch();
        return (E) store.adoptElement(object);
    }

    public RealmQuery<E> where() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return RealmQuery.ofList(this);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }
}
