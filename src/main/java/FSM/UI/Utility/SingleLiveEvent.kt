/*
 * A LiveData that delivers each set value to observers at most once: setValue raises a pending
 * flag, and the wrapping observer forwards a value only while it can clear that flag.
 */
package FSM.UI.Utility

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // The first wrapped observer to clear the flag gets the value; any other observers skip
        // that same value.
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Emits a null value, for events that carry no data.
     */
    fun call() {
        // Goes through setValue, so the null is also delivered only once.
        value = null
    }

    companion object {

        private var TAG = "SingleLiveEvent"
    }
}
