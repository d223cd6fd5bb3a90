/*
 * Gson-mapped talk entry where screen and title read capitalized JSON keys and the other fields
 * use their property names.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

data class ReportTalkModel(
        @SerializedName("Screen") var screen:String,
        @SerializedName("Title") var title:String,
        var en_title:String,
        var en_url:String,
        var lastUpdate:String,
        var url:String
)
