package FSM.UI.Interface

import FSM.FBP.Models.FBPHistoryModel

interface IReturnFBPHistory {
    fun OnSuccess(obj: ArrayList<FBPHistoryModel>)
    /**
     * The success list is non-null but may be empty.
     */
    fun OnFailed(err: String?)
}
