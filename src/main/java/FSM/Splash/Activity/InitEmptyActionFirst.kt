/*
 * Empty Action0 whose call does nothing, usable as a no-op callback.
 */
package FSM.Splash.Activity

import rx.functions.Action0

internal object InitEmptyActionFirst : Action0{

        override fun call() {
            //Using Empty Action
        }
    }
