/*
 * Holds a fund code, fund id, transaction type, units and value, each mutable and defaulted.
 */
package FSM.Data.Model

data class ValidationModel(var fundCode:String="",
                           var fundId:String="",
                           var transactionType:String="",
                           var units:Double = 0.0,
                           var value:Double = 0.0)
