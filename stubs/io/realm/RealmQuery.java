// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

/**
 * A query over the objects of one class in a store, or over the items of a managed RealmList: conditions
 * read the model fields by reflection, joined with AND unless or() stands between them, grouped with
 * beginGroup/endGroup.
 */
public class RealmQuery<E> {
    interface Condition {
        boolean test(Object row);
    }

    interface Source {
        List<Object> rows();
    }

    final RealmStore store;
    final BaseRealm realm;
    private final Class<?> type;
    private final Source source;
    private final boolean dynamic;
    // Each group is a list of AND-lists; or() starts a new AND-list.
    private final Deque<List<List<Condition>>> groups = new ArrayDeque<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    private RealmQuery(RealmStore store, BaseRealm realm, Class<?> type, Source source, boolean dynamic) {
        this.store = store;
        this.realm = realm;
        this.type = type;
        this.source = source;
        this.dynamic = dynamic;
        groups.push(newGroup());
    }

    static <E> RealmQuery<E> ofTable(BaseRealm realm, final Class<?> type, boolean dynamic) {
        final RealmStore store = realm.store;
        return new RealmQuery<>(store, realm, type, new Source() {
            @Override
            public List<Object> rows() {
                return store.rows(type);
            }
        }, dynamic);
    }

    static <E> RealmQuery<E> ofList(final RealmList<?> list) {
        return new RealmQuery<>(list.store, BaseRealm.onThisThread(list.store), list.elementType, new Source() {
            @Override
            public List<Object> rows() {
                synchronized (list.store) {
                    return new ArrayList<Object>(list.items);
                }
            }
        }, false);
    }

    private static List<List<Condition>> newGroup() {
        List<List<Condition>> group = new ArrayList<>();
        group.add(new ArrayList<Condition>());
        return group;
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    Field field(String fieldName) {
        // Only fields declared on the queried class or its superclasses up to RealmObject are
        // found. A link path with a dot, such as "owner.name", which Realm follows across links,
        // throws IllegalArgumentException here.
        Field field = RealmStore.model(type).field(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + type.getSimpleName() + "'.");
        }
        return field;
    }

    private RealmQuery<E> equal(String fieldName, final Object value) {
        // The field's type is not checked against the value. A value of another type simply never
        // matches, except numbers, which compare by value. Realm throws IllegalArgumentException
        // on such a type mismatch.
        final Field field = field(fieldName);
        return add(new Condition() {
            @Override
            public boolean test(Object row) {
                return RealmStore.sameValue(RealmStore.get(field, row), value);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, final String[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        final Field field = field(fieldName);
        return add(new Condition() {
            @Override
            public boolean test(Object row) {
                Object value = RealmStore.get(field, row);
                for (String candidate : values) {
                    if (RealmStore.sameValue(value, candidate)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        final Field field = field(fieldName);
        return add(new Condition() {
            @Override
            public boolean test(Object row) {
                return RealmStore.get(field, row) != null;
            }
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("Missing beginGroup() before endGroup()");
        }
        final List<List<Condition>> group = groups.pop();
        return add(new Condition() {
            @Override
            public boolean test(Object row) {
                return matches(group, row);
            }
        });
    }

    private static boolean matches(List<List<Condition>> group, Object row) {
        for (List<Condition> all : group) {
            boolean match = true;
            for (Condition condition : all) {
                if (!condition.test(row)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        field(fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public E findFirst() {
        checkValid();
        List<Object> rows = execute(sortField, sortOrder);
        return rows.isEmpty() ? null : wrap(rows.get(0));
    }

    public RealmResults<E> findAll() {
        checkValid();
        return new RealmResults<>(this, sortField, sortOrder, true);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        checkValid();
        field(fieldName);
        return new RealmResults<>(this, fieldName, sortOrder, true);
    }

    /**
     * The results load on the calling thread's looper, which then calls their change listeners; without a
     * looper they load at once.
     */
    public RealmResults<E> findAllAsync() {
        checkValid();
        final RealmResults<E> results = new RealmResults<>(this, sortField, sortOrder, false);
        Looper looper = Looper.myLooper();
        // Realm throws IllegalStateException for an async query on a thread without a looper. Here
        // such a thread gets its results already loaded.
        if (looper == null) {
            results.load();
        } else {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    if (results.isValid()) {
                        results.load();
                        store.fireListeners(results);
                    }
                }
            });
        }
        return results;
    }

    List<Object> execute(String sortField, Sort sortOrder) {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup() for beginGroup()");
        }
        List<List<Condition>> root = groups.peek();
        List<Object> found = new ArrayList<>();
        for (Object row : source.rows()) {
            if (matches(root, row)) {
                found.add(row);
            }
        }
        if (sortField != null) {
            final Field field = field(sortField);
            Comparator<Object> order = new Comparator<Object>() {
                @Override
                public int compare(Object a, Object b) {
                    return RealmStore.compareValues(RealmStore.get(field, a), RealmStore.get(field, b));
                }
            };
            Collections.sort(found, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(order) : order);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    E wrap(Object row) {
        return (E) (dynamic ? new DynamicRealmObject(row) : row);
    }

    boolean isValid() {
        return realm != null ? !realm.isClosed() : store.isOpen();
    }

    private void checkValid() {
        if (!isValid()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
