/*
 * Callback delivering a non-null FBPFundModel list, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.FBP.Models.FBPFundModel

interface IReturnFBPFunds {
    fun OnGetFBPFundSuccess(obj: ArrayList<FBPFundModel>)
    fun OnFailed(err: String?)
}
