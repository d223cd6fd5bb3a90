/*
 * Callback delivering an AmcsAbleBuyTaxSaverModel result, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.TAX.Models.AmcsAbleBuyTaxSaverModel

interface IReturnAmcsAbleBuyLTFRMF {
    fun OnAmcsAbleBuyLTFRMFSuccess(obj: AmcsAbleBuyTaxSaverModel)
    fun OnFailed(err: String?)
}
