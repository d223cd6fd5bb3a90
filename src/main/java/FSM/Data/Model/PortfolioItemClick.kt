/*
 * Describes a fund action with single-character codes; the sell tab defaults to
 * AppContext.ARG_PRICE_TAB.
 */
package FSM.Data.Model

import FSM.CoreManagement.Resource.AppContext

data class PortfolioItemClick(
    var fundCode: String = "",
    var actionClickMode: Char,
    var fundPurchaseType: Char,
    var fundAimType: Char,
    var default_tab_sell: Char = AppContext.ARG_PRICE_TAB
)
