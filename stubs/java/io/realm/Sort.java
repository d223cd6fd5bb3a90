// Stand-in for the Realm Java API: sort order.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
