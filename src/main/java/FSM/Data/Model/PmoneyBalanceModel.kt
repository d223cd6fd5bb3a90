/*
 * Gson fills this from JSON; the unannotated PendingAmount and message fields use their property
 * names as keys.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

data class PmoneyBalanceModel(@SerializedName("AccountNo") var accountNo: String, @SerializedName("CurrentBalance") var currentBalance : Double, var PendingAmount:Double, @SerializedName("AvailableBalance") var availableBalance:Double,var message:String = "") {

}
