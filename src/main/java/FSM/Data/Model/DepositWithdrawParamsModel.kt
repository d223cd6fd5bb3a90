package FSM.Data.Model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a bare constructor gives zero amount and fee, currency THB and the
 * ATS fee charged. String fields start empty but still accept null.
 */
data class DepositWithdrawParamsModel(

    @SerializedName("AccountNo") var accountNo: String? = "", //Customer Account Number
    @SerializedName("TransDate") var transDate: String? = "", //Deposit, Withdrawal Date
    @SerializedName("Amount") var amount: Double = 0.00 , //Deposit amount
    @SerializedName("Fee") var fee: Double = 0.00, //Deposit/Withdrawal fee
    var ChargeATSFee: Boolean = true, //whether the ATS fee is charged
    var Currency: String? = "THB", //currency code
    @SerializedName("PayChannel") var payChannel: Int = 0, // type of pay channel

    @SerializedName("CustomerBankAccNo") var customerBankAccNo: String? = "", //customer bank account no
    @SerializedName("CustomerBankBranchCode") var customerBankBranchCode: String? = "", //customer bank branch code
    @SerializedName("CustomerBankCode") var customerBankCode: String? = "", //customer bank code
    var PSTBankAccountNo: String? = "", //pst bank account no
    var PSTBankBranchCode: String? = "", //pst bank branch code
    var PSTBankCode: String? = "", //pst bank code

    @SerializedName("OwnerSystem") var ownerSystem: String? = "", //End point system
    var OwnerType: String? = "", //End point type
    var OwnerRefNo: String? = "", //End point reference
    @SerializedName("CreatedUser") var createdUser: String? = "", //create by user
    @SerializedName("CustomerNote") var customerNote: String? = "", //customer note
    var RequestIPAddress: String? = "" //request ip address

)
