/*
 * Gson wrapper for the fundCodeList array; the list is nullable.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

data class FundCodeList(
        @SerializedName("fundCodeList")
        val fundCodeList : List<String>?
)
