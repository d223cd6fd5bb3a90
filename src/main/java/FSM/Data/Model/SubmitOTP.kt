/*
 * Holds the TransactionId and TransStatus values that Gson maps, both defaulting to empty strings.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

data class SubmitOTP (
    @SerializedName("TransactionId") val transactionId: String = "",
    @SerializedName("TransStatus") val transStatus: String = ""
)
