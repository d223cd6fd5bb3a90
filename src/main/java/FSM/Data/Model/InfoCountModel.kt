/*
 * Holds three mutable integer counts: FBP, order and proposal totals.
 */
package FSM.Data.Model

data class InfoCountModel(
    var FBPCount : Int
    ,var OrderCount : Int
    ,var ProposalCount : Int
)
