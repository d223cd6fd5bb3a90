/*
 * Reports each loading step's number on success, or an error message on failure.
 */
package FSM.Splash

interface InitialInterface {
   fun getBunddleSuccess(step : Int)
   fun initialError(text : String)
}
