/*
 * Callback delivering an InfoCountModel, with a non-null error string on failure.
 */
package FSM.UI.Interface

import FSM.Data.Model.InfoCountModel

interface IReturnInfoCount {
    fun OnGetInfoCountSuccess(obj: InfoCountModel)
    fun Onfailed(err: String)
}
