/*
 * Callback delivering a non-null PmoneyModel list; failure is reported without any message.
 */
package FSM.UI.Interface

import FSM.Data.Model.PmoneyModel

interface IReturnPmoneyInfo {
    fun OnSuccess(obj: ArrayList<PmoneyModel>)
    fun OnFailed()
}
