package FSM.UI.Interface

import FSM.FBP.Models.FBPHistoryModel

interface IReturnFBPHistory {
    fun OnSuccess(obj: ArrayList<FBPHistoryModel>)
    /**
     * Both arguments are non-null; the success list may still be empty.
     */
    fun OnFailed(err: String)
}
