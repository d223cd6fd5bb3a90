// Stand-in for the Realm Java API: the base class of the app's models. It has no fields, so Gson and
// the store's reflection see only the model's own fields.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
