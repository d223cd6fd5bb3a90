// Stand-in for the Realm Java API: called with the re-evaluated results after each committed transaction.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
