/*
 * Groups ReportModel lists into three categories: IPO, Monthly and Weekly.
 */
package FSM.Data.Model

import java.util.ArrayList

data class AnalystReportModel(
    var IPO : ArrayList<ReportModel>,
    var Monthly : ArrayList<ReportModel>,
    var Weekly : ArrayList<ReportModel>
)
