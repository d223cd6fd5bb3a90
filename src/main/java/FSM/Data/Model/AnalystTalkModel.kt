package FSM.Data.Model


/**
 * AnalystTalk has no default, so every instance must be given a list, even an empty one.
 */
data class AnalystTalkModel(
    var AnalystTalk:ArrayList<ReportTalkModel>
)
