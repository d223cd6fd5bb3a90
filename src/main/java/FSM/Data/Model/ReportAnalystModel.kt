/*
 * Gson-mapped analyst payload that pairs one analyst report with a list of analyst talk entries.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ReportAnalystModel (

        @SerializedName("AnalystReport") var analystReport : AnalystReportModel,
        @SerializedName("AnalystTalk") var analystTalk: ArrayList<ReportTalkModel>
)
