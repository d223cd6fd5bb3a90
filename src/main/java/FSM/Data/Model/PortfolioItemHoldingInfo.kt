/*
 * Holds one fund's holding figures; txDate may be null, and every other field must be given at
 * construction.
 */
package FSM.Data.Model

import java.util.Date

data class PortfolioItemHoldingInfo(
    var cost: Double,
    var txDate: Date?,
    var units: Double,
    var unitPrice: Double,
    var fundCode: String,
    var unrealizedReturns: Double,
    var unrealizedProfits: Double
)
