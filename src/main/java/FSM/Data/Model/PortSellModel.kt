/*
 * Bundles a fund code and name with optional NAV and portfolio objects, plus a header flag and
 * category.
 */
package FSM.Data.Model

data class PortSellModel(
    var fundCode: String = "",
    var fundFullName: String = "",
    var navObj: NavModel? = null,
    var fundPortObj: MutablePortfolioItem? = null,
    var mainCate : String = "", // for header
    var isHeader: Boolean = false
)
