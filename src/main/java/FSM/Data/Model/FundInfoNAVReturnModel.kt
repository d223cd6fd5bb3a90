/*
 * Groups one fund, NAV and return model; only the NAV may be null.
 */
package FSM.Data.Model

data class FundInfoNAVReturnModel(
    var fundObj: FundModel = FundModel(),
    var fundNav: NavModel? = NavModel(),
    var fundReturn: ReturnModel = ReturnModel()
)
