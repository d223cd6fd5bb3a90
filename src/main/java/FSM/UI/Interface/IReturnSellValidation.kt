/*
 * Callback delivering a possibly null ValidationResponseModel, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.ValidationResponseModel

interface IReturnSellValidation {
    fun OnSuccess(valid_res: ValidationResponseModel?)
    fun OnFailed(err: String?)
}
