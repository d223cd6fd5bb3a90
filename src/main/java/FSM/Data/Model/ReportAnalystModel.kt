package FSM.Data.Model

import java.util.ArrayList

/**
 * Both fields are non-null, so a report and its talk list must always be supplied.
 */
data class ReportAnalystModel (

        var AnalystReport : AnalystReportModel,
        var AnalystTalk: ArrayList<ReportTalkModel>
)
