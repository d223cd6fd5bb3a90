/*
 * Holds one account's details as a data class whose seven properties are all mutable, non-null
 * Strings, flags such as isDemo included.
 */
package FSM.Data.Model

/**
 * Equality, hashCode and copy use every constructor property, so two entries differing only in
 * custGroup are unequal.
 */
data class AccountInfoList(  	var account:String,
                               var acctType:String,
                               var acctTypeName:String,
                               var acctTypeShotName:String,
                               var isDemo:String,
                               var internetTradable:String,
                               var custGroup:String
                               )
