/*
 * Holds one fund record as plain read-only values, such as names, codes, minimum amounts and
 * units, risk, dates and status. Every field except characteristics has a default, so a caller
 * must always pass characteristics, which may be null.
 */
package FSM.Data.Model

/**
 * Dates and cutOffTime are kept as unparsed strings, and equals, hashCode and copy come from the
 * data class.
 */
data class BundleFundModel(
    val subCategory: String = "",
    val code: String = "",
    val minInv: Int = 0,
    val minRedeemUnits: Int = 0,
    val minStInv: Int = 0,
    val Change: String = "",
    val type: String = "",
    val investOpenDate: String = "",
    val thName: String = "",
    val minHold: Int = 0,
    val enName: String = "",
    val dividend: Boolean = false,
    val minRedeem: Int = 0,
    val assetCompany: String = "",
    val ipoPrice: Int = 0,
    val characteristics: List<String>?,
    val forexRisk: Boolean = false,
    val investCloseDate: String = "",
    val classification: String = "",
    val cutOffTime: String = "",
    val approvedDate: String = "",
    val closeDate: String = "",
    val fundId: String = "",
    val riskCategory: String = "",
    val amc: String = "",
    val minHoldUnits: Int = 0,
    val mainCategory: String = "",
    val risk: Int = 0,
    val openDate: String = "",
    val status: String = ""
)
