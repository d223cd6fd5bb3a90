// Stand-in for the Realm Java API: Realm with init, default configuration and instance, deleteRealm,
// where, begin/commitTransaction, insertOrUpdate, copyToRealmOrUpdate, copyFromRealm(Iterable) and
// isInTransaction/cancelTransaction and close/isClosed (a Closeable), over one in-memory store shared by the whole process. Stored objects are copies of
// the app's models, keyed by their @PrimaryKey field (an update overwrites the stored object's fields,
// a model without one appends); queries return the stored objects themselves, so changing one changes
// the store, as with a managed object. Writes apply at once; a commit notifies results listeners, and a
// cancel ends the transaction without notifying them (its writes stay).
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Realm implements java.io.Closeable {
    private static final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private static final Map<Class<?>, Map<Object, Object>> keys = new HashMap<>();
    private static final Set<Object> stored = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Class<?>, Map<String, Field>> fieldCache = new HashMap<>();
    static final Set<RealmResults<?>> watched = Collections.newSetFromMap(new IdentityHashMap<>());
    private static RealmConfiguration defaultConfiguration;

    private boolean closed;
    private boolean inTransaction;

    /**
     * Does nothing here, while real Realm loads its native library in init and throws from later
     * calls if init was never made.
     */
    public static void init(Context context) {
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        // Always a new object over the one process-wide store, whatever the default configuration,
        // whereas real Realm keeps one reference-counted instance per thread and configuration.
        return new Realm();
    }

    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        // Clears everything whatever configuration is passed, even while instances are open, while
        // real Realm throws IllegalStateException if that Realm is still open.
        tables.clear();
        keys.clear();
        stored.clear();
        return true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        // No closed-instance check here, while real Realm throws IllegalStateException when where
        // is called on a closed instance.
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        // Only a flag here, with no lock between instances and no error on a nested begin, where
        // real Realm throws because a write transaction is already open.
        inTransaction = true;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void cancelTransaction() {
        inTransaction = false;
    }

    public void commitTransaction() {
        // No check that a transaction is open, while real Realm throws IllegalStateException when
        // commit is called outside one.
        inTransaction = false;
        List<RealmResults<?>> list;
        synchronized (Realm.class) {
            list = new ArrayList<>(watched);
        }
        for (RealmResults<?> results : list) {
            results.changed();
        }
    }

    public void insertOrUpdate(RealmModel object) {
        // Accepted outside a transaction here, while real Realm throws IllegalStateException for
        // writes made outside a write transaction.
        store(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // A model without @PrimaryKey is appended here, while real Realm rejects it with
        // IllegalArgumentException.
        return (E) store(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        // Copies any object, stored or not, to full depth, while real Realm throws
        // IllegalArgumentException for an object that is not a valid managed one.
        Map<Object, Object> seen = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add((E) copy(object, seen, false));
        }
        return copies;
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    // Puts a copy of object (and of the models it links to) in the store, or overwrites the stored
    // object with the same primary key; returns the stored object.
    private static synchronized Object store(Object object, Map<Object, Object> seen) {
        if (stored.contains(object)) {
            return object;
        }
        Object done = seen.get(object);
        if (done != null) {
            return done;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        Map<Object, Object> byKey = keys.computeIfAbsent(clazz, c -> new HashMap<>());
        Object target = key == null ? null : byKey.get(get(key, object));
        boolean fresh = target == null;
        if (fresh) {
            target = newInstance(clazz);
        }
        seen.put(object, target);
        copyFields(object, target, seen, true);
        if (fresh) {
            tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(target);
            stored.add(target);
            if (key != null) {
                byKey.put(get(key, target), target);
            }
        }
        return target;
    }

    // A detached copy (intoStore false) or a stored copy of one model object.
    private static Object copy(Object object, Map<Object, Object> seen, boolean intoStore) {
        if (intoStore) {
            return store(object, seen);
        }
        Object done = seen.get(object);
        if (done != null) {
            return done;
        }
        Object target = newInstance(object.getClass());
        seen.put(object, target);
        copyFields(object, target, seen, false);
        return target;
    }

    private static void copyFields(Object from, Object to, Map<Object, Object> seen, boolean intoStore) {
        for (Field field : fields(from.getClass()).values()) {
            if (field.isAnnotationPresent(Ignore.class) || field.isAnnotationPresent(LinkingObjects.class)) {
                continue;
            }
            Object value = get(field, from);
            if (value instanceof RealmModel) {
                value = copy(value, seen, intoStore);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(item instanceof RealmModel ? copy(item, seen, intoStore) : item);
                }
                value = list;
            }
            set(field, to, value);
        }
    }

    static synchronized void delete(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        for (Object object : gone) {
            Class<?> clazz = object.getClass();
            Field key = primaryKey(clazz);
            if (key != null && keys.containsKey(clazz)) {
                keys.get(clazz).remove(get(key, object));
            }
            stored.remove(object);
        }
        for (List<Object> rows : tables.values()) {
            rows.removeIf(gone::contains);
        }
    }

    // The stored objects of clazz that pass filter, in order; their @LinkingObjects fields are filled.
    @SuppressWarnings("unchecked")
    static synchronized <E> List<E> find(Class<E> clazz, Predicate<Object> filter, Comparator<Object> order) {
        List<E> found = new ArrayList<>();
        for (Object row : tables.getOrDefault(clazz, Collections.emptyList())) {
            if (filter.test(row)) {
                found.add((E) row);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        for (Field field : fields(clazz).values()) {
            LinkingObjects link = field.getAnnotation(LinkingObjects.class);
            if (link == null) {
                continue;
            }
            Class<?> source = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            for (E target : found) {
                set(field, target, new RealmResults<>(source, o -> containsSame(values(o, link.value()), target), null));
            }
        }
        return found;
    }

    private static boolean containsSame(List<Object> values, Object target) {
        for (Object value : values) {
            if (value == target) {
                return true;
            }
        }
        return false;
    }

    // The values at a dotted field path; links and lists are followed, so a path can give several.
    static List<Object> values(Object object, String path) {
        List<Object> current = Collections.singletonList(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                Object value = null;
                if (o != null) {
                    Field field = fields(o.getClass()).get(name);
                    if (field == null) {
                        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in " + o.getClass().getName());
                    }
                    value = get(field, o);
                }
                if (value instanceof List) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    static Comparator<Object> order(String[] paths, Sort[] sorts) {
        return (a, b) -> {
            for (int i = 0; i < paths.length; i++) {
                List<Object> x = values(a, paths[i]);
                List<Object> y = values(b, paths[i]);
                int c = compare(x.isEmpty() ? null : x.get(0), y.isEmpty() ? null : y.get(0));
                if (c != 0) {
                    return sorts[i] == Sort.DESCENDING ? -c : c;
                }
            }
            return 0;
        };
    }

    // Every instance field of clazz and its superclasses, by name.
    private static synchronized Map<String, Field> fields(Class<?> clazz) {
        Map<String, Field> map = fieldCache.get(clazz);
        if (map == null) {
            map = new LinkedHashMap<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic() && !map.containsKey(field.getName())) {
                        field.setAccessible(true);
                        map.put(field.getName(), field);
                    }
                }
            }
            fieldCache.put(clazz, map);
        }
        return map;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
