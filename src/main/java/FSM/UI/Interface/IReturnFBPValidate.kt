/*
 * Callback delivering an FBPValidateModel, with a non-null error string on failure.
 */
package FSM.UI.Interface

import FSM.FBP.Models.FBPValidateModel

interface IReturnFBPValidate {
    fun OnFBPValidateSuccess(obj: FBPValidateModel)
    fun Onfailed(err: String)
}
