// Stand-in for the Realm Java API: the marker interface of storable model classes.
package io.realm;

public interface RealmModel {
}
