package FSM.Data.Model

import java.util.ArrayList

/**
 * Defaults allow no-argument construction; custInfo stays null until set, so check before use.
 */
data class AccountPmoneyInfo(
    var loginName:String = "",
    var mobile:String = "",
    var custInfo:ArrayList<CustInfo>? = null
)
//loginName	string
//mobile	string	電話/手機號碼
//custInfo	array[CustInfo]	券商帳號
