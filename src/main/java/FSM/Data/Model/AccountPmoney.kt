package FSM.Data.Model

import com.google.gson.annotations.SerializedName

/**
 * accountType is an Int here, unlike the String acctType in AccountInfoList.
 */
data class AccountPmoney(@SerializedName("AccountNo") var accountNo:String,
                         @SerializedName("AccountType") var accountType:Int
)
/*
	accountNo	string 券商帳號
    accountType	int
*/
