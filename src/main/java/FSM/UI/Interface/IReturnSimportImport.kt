/*
 * Callback delivering the SimportResponseModel after an import, or a nullable error.
 */
package FSM.UI.Interface

import FSM.Data.Model.SimportResponseModel

interface IReturnSimportImport {
    fun OnImportSuccess(objSimportImport: SimportResponseModel)
    fun OnFailed(err: String?)
}
