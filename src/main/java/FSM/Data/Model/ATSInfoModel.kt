package FSM.Data.Model

/**
 * Every property has a default, so this builds with no arguments and any field may stay null.
 */
data class ATSInfoModel(
    var AccountNo: String? = null,
    var RPType: String? = null,
    var IsMainBank: Boolean = false,
    var BankAccountNo: String? = null,
    var BankBranchCode: String? = null,
    var BankCode: String? = null,
    var BankNameThai: String? = null,
    var BankNameEng: String? = null,
    var BankShortName: String? = null,
    var BankBranchNameThai: String? = null,
    var BankBranchNameEng: String? = null,
    var ClearingFee: String? = null,
    var DisplayBankAccountNo: String? = null
) {
    data class ATSInfo(
        var ATSInfoList: ArrayList<ATSInfoModel>
    )
}
