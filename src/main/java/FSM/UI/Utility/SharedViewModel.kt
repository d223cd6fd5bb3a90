/*
 * Holds an account string as a SingleLiveEvent, so each set value is delivered once.
 */
package FSM.UI.Utility

import androidx.lifecycle.ViewModel

class SharedViewModel: ViewModel() {

    val account = SingleLiveEvent<String>()
}
