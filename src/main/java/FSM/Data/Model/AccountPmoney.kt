package FSM.Data.Model

/**
 * AccountType is an Int here, unlike the String acctType in AccountInfoList.
 */
data class AccountPmoney(var AccountNo:String,
                         var AccountType:Int
)
/*
	AccountNo	string 券商帳號
    AccountType	int
*/
