package FSM.Data.Model

import com.google.gson.annotations.SerializedName

/**
 * analystTalk has no default, so every instance must be given a list, even an empty one.
 */
data class AnalystTalkModel(
    @SerializedName("AnalystTalk") var analystTalk:ArrayList<ReportTalkModel>
)
