package FSM.Data.Model

/**
 * lastUpdate stays a plain String; nothing here parses or checks its format.
 */
data class ReportModel(
        var HeadlineEn:String,
        var HeadlineTh:String,
        var fileUrl:String,
        var lastUpdate:String,
        var name:String
)
