// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One Realm file held in memory: the stored model objects by class, the write lock, the state that
 * cancelTransaction restores, and the change listeners that a commit notifies. Each configuration path has
 * one store, shared by every Realm and DynamicRealm instance of it in the process. An empty file stands at
 * the path while the store exists, so the app's file checks (exists, delete) see it.
 */
final class RealmStore {
    static final long UNVERSIONED = -1;

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ModelInfo> MODELS = new ConcurrentHashMap<>();
    // Managed state of models that implement RealmModel without extending RealmObject.
    private static final Map<Object, Managed> BARE_MODELS = Collections.synchronizedMap(new WeakHashMap<Object, Managed>());

    final File file;
    final ReentrantLock writeLock = new ReentrantLock();
    final Object schemaLock = new Object();
    volatile long schemaVersion = UNVERSIONED;

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Map<Object, Boolean> members = new IdentityHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    // The change count that results on each looper thread show: moved on by the thread's own writes and by
    // the change notices delivered to its looper, as Realm advances a looper thread's version.
    private final Map<Looper, Long> delivered = new ConcurrentHashMap<>();
    private int openInstances;
    private volatile long changeCount;
    private IdentityHashMap<Object, Object[]> savedValues;
    private Map<Class<?>, List<Object>> savedTables;

    private RealmStore(File file) {
        this.file = file;
    }

    // ---- stores per path ----

    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            String path = configuration.path();
            RealmStore store = STORES.get(path);
            if (store != null && store.openInstances == 0 && !store.file.exists()) {
                // The file went away while nothing had it open: the next open starts empty, as on disk.
                store.dropAll();
                store = null;
            }
            if (store == null) {
                store = new RealmStore(new File(path));
                try {
                    store.file.getParentFile().mkdirs();
                    store.file.createNewFile();
                } catch (IOException e) {
                    throw new RealmException("Could not create the Realm file " + path + ": " + e);
                }
                STORES.put(path, store);
            }
            store.openInstances++;
            return store;
        }
    }

    void release() {
        synchronized (STORES) {
            openInstances--;
        }
    }

    boolean isOpen() {
        synchronized (STORES) {
            return openInstances > 0;
        }
    }

    static boolean delete(RealmConfiguration configuration) {
        synchronized (STORES) {
            String path = configuration.path();
            RealmStore store = STORES.get(path);
            if (store != null && store.openInstances > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remaining open instances: " + store.openInstances);
            }
            if (store != null) {
                STORES.remove(path);
                store.dropAll();
            }
            File file = new File(path);
            return !file.exists() || file.delete();
        }
    }

    /**
     * Nothing to compact in memory; like Realm it fails while instances are open.
     */
    static boolean compact(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.path());
            return store == null || store.openInstances == 0;
        }
    }

    private synchronized void dropAll() {
        for (Object model : members.keySet()) {
            stateOf(model).deleted = true;
        }
        members.clear();
        tables.clear();
        changeCount++;
    }

    // ---- managed state of model objects ----

    static final class Managed {
        final RealmStore store;
        boolean deleted;

        Managed(RealmStore store) {
            this.store = store;
        }
    }

    static Managed stateOf(Object model) {
        if (model instanceof DynamicRealmObject) {
            model = ((DynamicRealmObject) model).target;
        }
        if (model instanceof RealmObject) {
            return ((RealmObject) model).realmState;
        }
        return BARE_MODELS.get(model);
    }

    private void attach(Object model) {
        Managed state = new Managed(this);
        if (model instanceof RealmObject) {
            ((RealmObject) model).realmState = state;
        } else {
            BARE_MODELS.put(model, state);
        }
    }

    synchronized boolean contains(Object model) {
        return members.containsKey(model);
    }

    long changeCount() {
        return changeCount;
    }

    void touch() {
        changeCount++;
    }

    /**
     * The change count that results of the looper's thread may show: all changes on a thread without a
     * looper, or while that thread writes; else those whose change notice has reached its looper.
     */
    long visibleChangeCount(Looper looper) {
        if (looper == null || (looper == Looper.myLooper() && writeLock.isHeldByCurrentThread())) {
            return changeCount;
        }
        Long shown = delivered.putIfAbsent(looper, changeCount);
        return shown == null ? changeCount : shown;
    }

    private void deliver(Looper looper, long count) {
        if (looper != null && delivered.containsKey(looper) && delivered.get(looper) < count) {
            delivered.put(looper, count);
        }
    }

    // ---- tables ----

    synchronized List<Object> rows(Class<?> type) {
        List<Object> table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized List<Class<?>> storedClasses() {
        return new ArrayList<>(tables.keySet());
    }

    private synchronized void add(Object model) {
        List<Object> table = tables.get(model.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(model.getClass(), table);
        }
        table.add(model);
        members.put(model, Boolean.TRUE);
        attach(model);
        changeCount++;
    }

    synchronized Object findByPrimaryKey(Class<?> type, Object key) {
        Field primaryKey = model(type).primaryKey;
        List<Object> table = tables.get(type);
        if (table != null) {
            for (Object row : table) {
                if (sameValue(get(primaryKey, row), key)) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Removes the objects, then clears the links and list entries that pointed at them, as Realm does.
     */
    synchronized void delete(Collection<?> models) {
        Map<Object, Boolean> gone = new IdentityHashMap<>();
        for (Object model : models) {
            if (model instanceof DynamicRealmObject) {
                model = ((DynamicRealmObject) model).target;
            }
            if (members.remove(model) != null) {
                tables.get(model.getClass()).remove(indexOf(tables.get(model.getClass()), model));
                stateOf(model).deleted = true;
                gone.put(model, Boolean.TRUE);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (Object model : members.keySet()) {
            for (Field field : model(model.getClass()).fields) {
                Object value = get(field, model);
                if (value instanceof RealmList) {
                    List<?> items = ((RealmList<?>) value).items;
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (items.get(i) != null && gone.containsKey(items.get(i))) {
                            items.remove(i);
                        }
                    }
                } else if (value != null && gone.containsKey(value)) {
                    set(field, model, null);
                }
            }
        }
        changeCount++;
    }

    synchronized void deleteAll() {
        delete(new ArrayList<>(members.keySet()));
    }

    private static int indexOf(List<Object> list, Object model) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == model) {
                return i;
            }
        }
        return -1;
    }

    // ---- copies in and out ----

    /**
     * Copies an unmanaged object graph in and returns the managed object. An object already stored here is
     * returned as it is; with update, a stored object of the same primary key takes the new values. A new
     * object is stored once its fields are filled, so a reader on another thread never finds its lists unmanaged.
     */
    Object copyIn(Object source, boolean update, Map<Object, Object> done) {
        if (source instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) source).target;
        }
        if (source == null || contains(source)) {
            return source;
        }
        Object copy = done.get(source);
        if (copy != null) {
            return copy;
        }
        ModelInfo info = model(source.getClass());
        if (info.primaryKey != null) {
            Object key = get(info.primaryKey, source);
            Object existing = findByPrimaryKey(source.getClass(), key);
            if (existing != null) {
                if (!update) {
                    throw new RealmException("Primary key value already exists: " + key + " in " + source.getClass().getSimpleName());
                }
                done.put(source, existing);
                copyFields(source, existing, info, update, done);
                return existing;
            }
        }
        copy = newInstance(source.getClass());
        done.put(source, copy);
        if (info.primaryKey != null) {
            set(info.primaryKey, copy, get(info.primaryKey, source));
        }
        copyFields(source, copy, info, update, done);
        add(copy);
        return copy;
    }

    private void copyFields(Object source, Object target, ModelInfo info, boolean update, Map<Object, Object> done) {
        for (Field field : info.fields) {
            set(field, target, adopt(field, get(field, source), target, update, done));
        }
    }

    /**
     * The value a managed object holds for a field: linked objects copied in, lists managed and never null.
     */
    Object adopt(Field field, Object value, Object target, boolean update, Map<Object, Object> done) {
        if (RealmList.class.isAssignableFrom(field.getType())) {
            List<Object> items = new ArrayList<>();
            if (value != null) {
                for (Object item : (Iterable<?>) value) {
                    items.add(item instanceof RealmModel ? copyIn(item, update, done) : item);
                }
            }
            Object current = get(field, target);
            @SuppressWarnings("unchecked")
            RealmList<Object> list = current instanceof RealmList && ((RealmList<?>) current).store == this
                    ? (RealmList<Object>) current : new RealmList<>(this, elementType(field));
            list.items.clear();
            list.items.addAll(items);
            return list;
        }
        if (value instanceof RealmModel) {
            return copyIn(value, update, done);
        }
        return copyValue(value);
    }

    static Object copyOut(Object managed, Map<Object, Object> done) {
        if (managed instanceof DynamicRealmObject) {
            managed = ((DynamicRealmObject) managed).target;
        }
        if (managed == null) {
            return null;
        }
        Object copy = done.get(managed);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(managed.getClass());
        done.put(managed, copy);
        for (Field field : model(managed.getClass()).fields) {
            Object value = get(field, managed);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : ((RealmList<?>) value).items) {
                    list.items.add(item instanceof RealmModel ? copyOut(item, done) : item);
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = copyOut(value, done);
            } else {
                value = copyValue(value);
            }
            set(field, copy, value);
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    Object adoptElement(Object item) {
        if (item instanceof RealmModel) {
            return copyIn(item, model(item.getClass()).primaryKey != null, new IdentityHashMap<Object, Object>());
        }
        return item;
    }

    // ---- transactions ----

    void begin() {
        writeLock.lock();
        if (writeLock.getHoldCount() == 1) {
            save();
        }
    }

    void commit() {
        Set<Object> changed = null;
        long count = 0;
        if (writeLock.getHoldCount() == 1) {
            changed = changes();
            savedValues = null;
            savedTables = null;
            count = ++changeCount;
            deliver(Looper.myLooper(), count);
        }
        writeLock.unlock();
        if (changed != null && !changed.isEmpty()) {
            notifyListeners(changed, count);
        }
    }

    void cancel() {
        if (writeLock.getHoldCount() == 1) {
            restore();
            changeCount++;
            deliver(Looper.myLooper(), changeCount);
        }
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private synchronized void save() {
        savedTables = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
        }
        savedValues = new IdentityHashMap<>();
        for (Object model : members.keySet()) {
            savedValues.put(model, values(model));
        }
    }

    private synchronized Set<Object> changes() {
        Set<Object> changed = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        for (Object model : members.keySet()) {
            Object[] before = savedValues.get(model);
            if (before == null || !sameValues(before, values(model))) {
                changed.add(model);
            }
        }
        for (Object model : savedValues.keySet()) {
            if (!members.containsKey(model)) {
                changed.add(model);
            }
        }
        return changed;
    }

    private synchronized void restore() {
        for (Object model : members.keySet()) {
            if (!savedValues.containsKey(model)) {
                stateOf(model).deleted = true;
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        members.clear();
        for (Map.Entry<Object, Object[]> saved : savedValues.entrySet()) {
            Object model = saved.getKey();
            Field[] fields = model(model.getClass()).fields;
            for (int i = 0; i < fields.length; i++) {
                Object value = saved.getValue()[i];
                if (value instanceof ListState) {
                    ListState state = (ListState) value;
                    state.list.items.clear();
                    state.list.items.addAll(Arrays.asList(state.items));
                    value = state.list;
                }
                set(fields[i], model, value);
            }
            members.put(model, Boolean.TRUE);
            attach(model);
        }
        savedValues = null;
        savedTables = null;
    }

    private static final class ListState {
        final RealmList<Object> list;
        final Object[] items;

        @SuppressWarnings("unchecked")
        ListState(RealmList<?> list) {
            this.list = (RealmList<Object>) list;
            this.items = list.items.toArray();
        }
    }

    private static Object[] values(Object model) {
        Field[] fields = model(model.getClass()).fields;
        Object[] values = new Object[fields.length];
        for (int i = 0; i < fields.length; i++) {
            Object value = get(fields[i], model);
            values[i] = value instanceof RealmList ? new ListState((RealmList<?>) value) : value;
        }
        return values;
    }

    private static boolean sameValues(Object[] before, Object[] now) {
        for (int i = 0; i < before.length; i++) {
            Object a = before[i];
            Object b = now[i];
            if (a instanceof ListState && b instanceof ListState) {
                ListState x = (ListState) a;
                ListState y = (ListState) b;
                if (x.list != y.list || x.items.length != y.items.length) {
                    return false;
                }
                for (int j = 0; j < x.items.length; j++) {
                    if (!sameStored(x.items[j], y.items[j])) {
                        return false;
                    }
                }
            } else if (!sameStored(a, b)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameStored(Object a, Object b) {
        if (a instanceof RealmModel || a instanceof ListState) {
            return a == b;
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return Objects.equals(a, b);
    }

    // ---- change listeners ----

    private static final class Listener {
        final Object target;
        final Object callback;
        final Handler handler;
        final BaseRealm owner;

        Listener(Object target, Object callback, Handler handler, BaseRealm owner) {
            this.target = target;
            this.callback = callback;
            this.handler = handler;
            this.owner = owner;
        }

        @SuppressWarnings("unchecked")
        void fire() {
            // Every OrderedRealmCollectionChangeListener call gets the same shared
            // RealmResults.CHANGES set, which says nothing about which rows were inserted, deleted
            // or changed. Realm passes the actual change indices of each update.
            if (callback instanceof RealmChangeListener) {
                ((RealmChangeListener<Object>) callback).onChange(target);
            } else {
                ((OrderedRealmCollectionChangeListener<Object>) callback).onChange(target, RealmResults.CHANGES);
            }
        }
    }

    void addListener(Object target, Object callback, BaseRealm owner) {
        if (callback == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        listeners.add(new Listener(target, callback, new Handler(looper), owner));
    }

    void removeListener(Object target, Object callback) {
        for (Listener listener : listeners) {
            if (listener.target == target && listener.callback == callback) {
                listeners.remove(listener);
            }
        }
    }

    void removeListeners(Object target) {
        for (Listener listener : listeners) {
            if (listener.target == target) {
                listeners.remove(listener);
            }
        }
    }

    void removeListenersOf(BaseRealm owner) {
        for (Listener listener : listeners) {
            if (listener.owner == owner) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Runs the listeners of a target now, on the calling thread (the first load of an async query).
     */
    void fireListeners(Object target) {
        for (Listener listener : listeners) {
            if (listener.target == target && listeners.contains(listener)) {
                listener.fire();
            }
        }
    }

    /**
     * After a commit, each looper thread that shows results gets the change notice: on its looper, its
     * results move on to this commit, then each object or results that changed gets its listeners called.
     */
    private void notifyListeners(final Set<Object> changed, final long count) {
        Map<Looper, Map<Object, List<Listener>>> byLooper = new HashMap<>();
        for (Looper looper : delivered.keySet()) {
            byLooper.put(looper, new IdentityHashMap<Object, List<Listener>>());
        }
        for (Listener listener : listeners) {
            Map<Object, List<Listener>> byTarget = byLooper.get(listener.handler.getLooper());
            if (byTarget == null) {
                byTarget = new IdentityHashMap<>();
                byLooper.put(listener.handler.getLooper(), byTarget);
            }
            List<Listener> group = byTarget.get(listener.target);
            if (group == null) {
                group = new ArrayList<>();
                byTarget.put(listener.target, group);
            }
            group.add(listener);
        }
        for (final Map.Entry<Looper, Map<Object, List<Listener>>> entry : byLooper.entrySet()) {
            final Looper looper = entry.getKey();
            boolean posted = new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    deliver(looper, count);
                    for (Map.Entry<Object, List<Listener>> group : entry.getValue().entrySet()) {
                        Object target = group.getKey();
                        if (target instanceof RealmResults ? !((RealmResults<?>) target).takeChange(changed)
                                : !changed.contains(target)) {
                            continue;
                        }
                        for (Listener listener : group.getValue()) {
                            if (listeners.contains(listener)) {
                                listener.fire();
                            }
                        }
                    }
                }
            });
            if (!posted) {
                delivered.remove(looper);
            }
        }
    }

    // ---- model classes by reflection ----

    static final class ModelInfo {
        final Field[] fields;
        final Field primaryKey;

        ModelInfo(Class<?> type) {
            List<Field> found = new ArrayList<>();
            Field key = null;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    found.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            fields = found.toArray(new Field[0]);
            primaryKey = key;
        }

        Field field(String name) {
            for (Field field : fields) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            return null;
        }
    }

    static ModelInfo model(Class<?> type) {
        ModelInfo info = MODELS.get(type);
        if (info == null) {
            info = new ModelInfo(type);
            MODELS.put(type, info);
        }
        return info;
    }

    static Class<?> elementType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof WildcardType) {
                argument = ((WildcardType) argument).getUpperBounds()[0];
            }
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        return Object.class;
    }

    /** Whether the model links to one of the objects, directly or through a list, within depth links. */
    static boolean links(Object model, Set<Object> objects, int depth) {
        if (depth == 0 || !(model instanceof RealmModel)) {
            return false;
        }
        for (Field field : model(model.getClass()).fields) {
            Object value = get(field, model);
            List<?> linked = value instanceof RealmList ? (RealmList<?>) value
                    : value instanceof RealmModel ? Collections.singletonList(value) : Collections.emptyList();
            // by index: a writer on another thread may add to a list meanwhile
            for (int i = 0; i < linked.size(); i++) {
                Object item = linked.get(i);
                if (objects.contains(item) || links(item, objects, depth - 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + field + ": " + e);
        }
    }

    static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + field + ": " + e);
        }
    }

    static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + type.getName() + ": " + e);
        }
    }

    /**
     * A number in the boxed or primitive type of the field it goes into.
     */
    static Object coerce(Field field, Object value) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        Class<?> type = field.getType();
        if (type == long.class || type == Long.class) {
            return number.longValue();
        }
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        }
        if (type == short.class || type == Short.class) {
            return number.shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        }
        if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        return value;
    }

    /**
     * Query and key equality: numbers compare by value whatever their boxed type.
     */
    static boolean sameValue(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareValues(a, b) == 0;
        }
        return a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }
}
