/*
 * Mutable data holder carrying one fund name, compared by value.
 */
package FSM.PortRecommand.Models

data class EditFundPortRecommendModel (
    var fundName: String
)
