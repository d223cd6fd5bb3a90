/*
 * Ties a fund code and id to an entry's English and Thai names.
 */
package FSM.PortRecommand.Models

data class FundPlanInvestmentModel (
    var fundCode: String,
    var fundId: String,
    var piIndex: String,
    var piNameEn: String,
    var piNameTH: String
)
