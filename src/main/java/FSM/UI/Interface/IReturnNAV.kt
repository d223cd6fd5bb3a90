/*
 * Callback delivering a non-null NavModel list, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.NavModel

interface IReturnNAV {
    fun OnSuccessResponse(listAllNav: ArrayList<NavModel>)
    fun OnFailed(err: String?)
}
