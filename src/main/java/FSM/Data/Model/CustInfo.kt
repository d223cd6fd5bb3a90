/*
 * Holds custCode, nameTh, nameEn and a mutable ArrayList of AccountInfoList entries.
 */
package FSM.Data.Model

data class CustInfo(
    var custCode: String,
    var nameTh: String,
    var nameEn: String,
    var accountInfoList: ArrayList<AccountInfoList>
)
