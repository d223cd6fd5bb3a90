/*
 * Plain holder pairing a fund code with two recommendation strings.
 */
package FSM.Data.Model

data class ToppickFundModel(
    var fundCode : String,
    var enRecommend : String,
    var thRecommend : String
)
