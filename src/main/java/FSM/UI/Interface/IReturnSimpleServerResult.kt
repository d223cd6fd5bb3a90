/*
 * Callback delivering a SimpleServerResult, with a non-null error string on failure.
 */
package FSM.UI.Interface

import FSM.Data.Model.SimpleServerResult

interface IReturnSimpleServerResult {
    fun OnGetSimpleServerResultSuccess(obj: SimpleServerResult)
    fun Onfailed(err: String)
}
