// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The live result of a query: it runs again when the store has changed since it last ran, on a looper thread
 * only once that thread has written or the change notice has reached its looper, as in Realm. Iterators
 * walk a snapshot, so objects can be deleted while iterating. Change listeners are called after a commit
 * that changed the result's membership or one of its objects.
 */
public class RealmResults<E> extends AbstractList<E> {
    static final OrderedCollectionChangeSet CHANGES = new OrderedCollectionChangeSet() {
    };

    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private final Looper looper = Looper.myLooper();
    private volatile boolean loaded;
    private List<Object> rows = Collections.emptyList();
    private long ranAt = -1;
    // What the listeners were last told about.
    private List<Object> delivered;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder, boolean load) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        if (load) {
            load();
        }
    }

    synchronized void load() {
        loaded = true;
        delivered = new ArrayList<>(rows());
    }

    private synchronized List<Object> rows() {
        if (loaded && ranAt < query.store.visibleChangeCount(looper)) {
            ranAt = query.store.changeCount();
            rows = query.execute(sortField, sortOrder);
        }
        return rows;
    }

    /**
     * Whether a commit that changed these objects changed this result (one of its objects, or an object they
     * link to, as far as Realm's core looks); the listeners then hear of it.
     */
    synchronized boolean takeChange(Set<Object> changed) {
        if (!loaded || !isValid()) {
            return false;
        }
        List<Object> before = delivered;
        List<Object> now = rows();
        delivered = new ArrayList<>(now);
        if (before.size() != now.size()) {
            return true;
        }
        for (int i = 0; i < now.size(); i++) {
            if (before.get(i) != now.get(i) || changed.contains(now.get(i)) || RealmStore.links(now.get(i), changed, 4)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public E get(int location) {
        return query.wrap(rows().get(location));
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        List<E> snapshot = new ArrayList<>();
        for (Object row : rows()) {
            snapshot.add(query.wrap(row));
        }
        return Collections.unmodifiableList(snapshot).iterator();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isValid() {
        return query.isValid();
    }

    public boolean deleteAllFromRealm() {
        query.store.checkInTransaction();
        List<Object> all = new ArrayList<>(rows());
        query.store.delete(all);
        return !all.isEmpty();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        query.field(fieldName);
        return new RealmResults<>(query, fieldName, sortOrder, true);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.store.addListener(this, listener, query.realm);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        query.store.addListener(this, listener, query.realm);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.store.removeListener(this, listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        query.store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        query.store.removeListeners(this);
    }
}
