/*
 * Holds one bank account linked to a trading account, mapped to and from JSON by Gson; the nested
 * ATSInfo wraps a list of them under the key "ATSInfoList". Every field is nullable or has a
 * default, so a key missing from the JSON leaves null or false.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

data class ATSInfoModel(
    @SerializedName("AccountNo") var accountNo: String? = null,
    var RPType: String? = null,
    @SerializedName("IsMainBank") var isMainBank: Boolean = false,
    @SerializedName("BankAccountNo") var bankAccountNo: String? = null,
    @SerializedName("BankBranchCode") var bankBranchCode: String? = null,
    @SerializedName("BankCode") var bankCode: String? = null,
    @SerializedName("BankNameThai") var bankNameThai: String? = null,
    @SerializedName("BankNameEng") var bankNameEng: String? = null,
    @SerializedName("BankShortName") var bankShortName: String? = null,
    @SerializedName("BankBranchNameThai") var bankBranchNameThai: String? = null,
    @SerializedName("BankBranchNameEng") var bankBranchNameEng: String? = null,
    @SerializedName("ClearingFee") var clearingFee: String? = null,
    @SerializedName("DisplayBankAccountNo") var displayBankAccountNo: String? = null
) {
    data class ATSInfo(
        @SerializedName("ATSInfoList") var aTSInfoList: ArrayList<ATSInfoModel>
    )
}
