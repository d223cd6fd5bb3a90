/*
 * Holds three mutable integer counts grouped as one session result.
 */
package FSM.Data.Model

data class SessionReturnModel (
        var FBPCount: Int,
        var OrderCount: Int,
        var ProposalCount: Int
)
