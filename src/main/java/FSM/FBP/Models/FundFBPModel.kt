/*
 * Pairs a FundModel with a mutable amount and delete-mode flag.
 */
package FSM.FBP.Models

import FSM.Data.Model.FundModel

data class FundFBPModel(var fundObj: FundModel , var amount : Double = 0.0, var deleteMode : Boolean = false)
