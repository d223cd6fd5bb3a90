/*
 * Callback delivering a PmoneyBalanceModel on success, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.PmoneyBalanceModel

interface IReturnBalance {
    fun OnSuccess(obj: PmoneyBalanceModel)
    fun OnFailed(err: String?)
}
