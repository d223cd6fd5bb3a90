/*
 * Callback delivering a SimpleServerResult for a rename, with non-null failure text.
 */
package FSM.UI.Interface

import FSM.Data.Model.SimpleServerResult

interface IReturnFBPRename {
    fun OnFBPRenameSuccess(obj: SimpleServerResult)
    fun Onfailed(err: String)
}
