package FSM.UI.Interface

import FSM.FBP.Models.FBPFundModel

interface IReturnFBPFunds {
    fun OnGetFBPFundSuccess(obj: ArrayList<FBPFundModel>)
    /**
     * err is a non-null String here, so implementations may use it directly.
     */
    fun OnFailed(err: String)
}
