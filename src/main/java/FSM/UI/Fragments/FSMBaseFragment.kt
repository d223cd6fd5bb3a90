package FSM.UI.Fragments

import dagger.android.support.DaggerFragment

/**
 * Base of the app's injected fragments; Dagger injects each subclass when it attaches.
 */
open class FSMBaseFragment : DaggerFragment()
