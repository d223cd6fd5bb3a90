/*
 * Exposes a Realm query result as LiveData that listens for Realm changes only while it has active
 * observers.
 */
package FSM.UI.Utility

import androidx.lifecycle.LiveData

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

class RealmLiveData<T : RealmModel>(val realmResults : RealmResults<T>) : LiveData<RealmResults<T>>() {
    private val listener : RealmChangeListener<RealmResults<T>> = RealmChangeListener { t -> value = t  }

    override fun onActive() {
        realmResults.addChangeListener(listener)
        // Results that are already loaded are pushed on activation, so a new observer does not
        // wait for the next change.
        if (realmResults.isLoaded) {
            value = realmResults
        }
    }

    override fun onInactive() {
        realmResults.removeChangeListener(listener)
    }
}
