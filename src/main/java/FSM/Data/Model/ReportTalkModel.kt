package FSM.Data.Model

/**
 * Every field is a non-null String, so absent values need an explicit placeholder.
 */
data class ReportTalkModel(
        var Screen:String,
        var Title:String,
        var en_title:String,
        var en_url:String,
        var lastUpdate:String,
        var url:String
)
