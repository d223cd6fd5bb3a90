// Stand-in for the Realm Java API: RealmResults is a read-only List of the stored objects a query
// found, with isLoaded (queries run at once), deleteAllFromRealm, sort(field, Sort, field, Sort) and add/removeChangeListener. It is
// evaluated when found and again after each committed transaction while it has listeners.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E> extends AbstractList<E> {
    private final Class<E> clazz;
    private final Predicate<Object> filter;
    private final Comparator<Object> order;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;

    RealmResults(Class<E> clazz, Predicate<Object> filter, Comparator<Object> order) {
        this.clazz = clazz;
        this.filter = filter;
        this.order = order;
    }

    RealmResults<E> load() {
        rows = Realm.find(clazz, filter, order);
        return this;
    }

    private List<E> rows() {
        if (rows == null) {
            load();
        }
        return rows;
    }

    /**
     * Always true here; Realm gives false for an async query until it loads.
     */
    public boolean isLoaded() {
        return true;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * No write-transaction check here, where Realm throws IllegalStateException outside one.
     */
    public boolean deleteAllFromRealm() {
        if (rows().isEmpty()) {
            return false;
        }
        Realm.delete(rows);
        rows = new ArrayList<>();
        return true;
    }

    public RealmResults<E> sort(String field1, Sort sort1, String field2, Sort sort2) {
        return new RealmResults<>(clazz, filter, Realm.order(new String[] {field1, field2}, new Sort[] {sort1, sort2})).load();
    }

    /**
     * No null or Looper check as in Realm; changed() calls listeners on its own thread.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (Realm.class) {
            listeners.add(listener);
            Realm.watched.add(this);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (Realm.class) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                Realm.watched.remove(this);
            }
        }
    }

    void changed() {
        List<RealmChangeListener<RealmResults<E>>> list;
        synchronized (Realm.class) {
            load();
            list = new ArrayList<>(listeners);
        }
        for (RealmChangeListener<RealmResults<E>> listener : list) {
            listener.onChange(this);
        }
    }
}
