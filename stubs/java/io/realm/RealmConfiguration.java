// Stand-in for the Realm Java API: the configuration and its Builder (schemaVersion,
// deleteRealmIfMigrationNeeded). There is one in-memory store, so nothing in it changes behaviour.
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
