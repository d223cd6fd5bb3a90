/*
 * Callback delivering a ReportAnalystModel on success, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.ReportAnalystModel

interface IReturnReport {
    fun OnSuccess(reports: ReportAnalystModel)
    fun OnFailed(err: String?)
}
