package FSM.Data.Model

/**
 * Every field has a default, so a bare constructor gives zero Amount and Fee, currency THB and the
 * ATS fee charged. String fields start empty but still accept null.
 */
data class DepositWithdrawParamsModel(

    var AccountNo: String? = "", //Customer Account Number
    var TransDate: String? = "", //Deposit, Withdrawal Date
    var Amount: Double = 0.00 , //Deposit Amount
    var Fee: Double = 0.00, //Deposit/Withdrawal Fee
    var ChargeATSFee: Boolean = true, //whether the ATS fee is charged
    var Currency: String? = "THB", //currency code
    var PayChannel: Int = 0, // type of pay channel

    var CustomerBankAccNo: String? = "", //customer bank account no
    var CustomerBankBranchCode: String? = "", //customer bank branch code
    var CustomerBankCode: String? = "", //customer bank code
    var PSTBankAccountNo: String? = "", //pst bank account no
    var PSTBankBranchCode: String? = "", //pst bank branch code
    var PSTBankCode: String? = "", //pst bank code

    var OwnerSystem: String? = "", //End point system
    var OwnerType: String? = "", //End point type
    var OwnerRefNo: String? = "", //End point reference
    var CreatedUser: String? = "", //create by user
    var CustomerNote: String? = "", //customer note
    var RequestIPAddress: String? = "" //request ip address

)
