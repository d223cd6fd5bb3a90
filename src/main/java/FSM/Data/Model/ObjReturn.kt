/*
 * Holds one return value and percentage for a Gson-mapped Period, with "-" and -1 as defaults.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

data class ObjReturn(
        var index: Int = -1,
        var returnValue: String = "-",
        var returnPercentage: String = "-",
        @SerializedName("Period") var period: String = "-")
