/*
 * Holds an account number and date range under Gson names; PMONEY_CODE is read-only and defaults
 * to "9".
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

data class HistoryParamModel(

    @SerializedName("AccountNo") var accountNo: String? = null,
    @SerializedName("DateTo") var dateTo: String? = null,
    @SerializedName("DateFrom") var dateFrom: String? = null,
    val PMONEY_CODE: String? = "9"  // Default Value

)
