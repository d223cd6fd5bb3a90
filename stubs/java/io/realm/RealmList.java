// Stand-in for the Realm Java API: a RealmList is a plain ArrayList here (model fields, Gson-filled).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
