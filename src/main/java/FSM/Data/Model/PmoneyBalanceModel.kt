package FSM.Data.Model

/**
 * message defaults to empty, so callers can leave it out. The four amounts are required.
 */
data class PmoneyBalanceModel(var AccountNo: String, var CurrentBalance : Double, var PendingAmount:Double, var AvailableBalance:Double,var message:String = "") {

}
