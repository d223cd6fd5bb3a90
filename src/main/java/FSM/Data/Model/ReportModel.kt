/*
 * Gson-mapped report entry where only headlineEn has a renamed JSON key and the other fields match
 * their property names.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

data class ReportModel(
        @SerializedName("HeadlineEn") var headlineEn:String,
        var HeadlineTh:String,
        var fileUrl:String,
        var lastUpdate:String,
        var name:String
)
