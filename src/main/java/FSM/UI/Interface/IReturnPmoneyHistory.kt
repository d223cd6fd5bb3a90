/*
 * Callback delivering a non-null HistoryInfo list; failure carries no message.
 */
package FSM.UI.Interface

import FSM.Data.Model.HistoryInfo

interface IReturnPmoneyHistory {
    fun OnSuccess(obj: ArrayList<HistoryInfo>)
    fun OnFailed()
}
