// Stand-in for the Realm Java API: @LinkingObjects("field") marks a RealmResults field that is filled,
// when its owner is read from the store, with the stored objects whose named field links to the owner.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value();
}
