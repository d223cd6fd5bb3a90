/*
 * Pairs a display title with the Dagger-injected fragment it labels.
 */
package FSM.Data.Model

import dagger.android.support.DaggerFragment

data class FragmentModel(
    var titleName: String,
    var fragment: DaggerFragment
)
