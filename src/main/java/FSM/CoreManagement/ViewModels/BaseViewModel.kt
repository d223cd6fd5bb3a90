/*
 * Base view model with LiveData for empty and loading flags, both starting false, and a toast
 * message that starts unset.
 */
package FSM.CoreManagement.ViewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    val empty = MutableLiveData<Boolean>().apply { value = false }
    val dataLoading = MutableLiveData<Boolean>().apply { value = false }
    val toastMessage = MutableLiveData<String>()
}
