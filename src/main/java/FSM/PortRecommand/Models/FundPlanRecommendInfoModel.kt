/*
 * Gson fills both lists from JSON, and a missing key leaves that list null.
 */
package FSM.PortRecommand.Models

import com.google.gson.annotations.SerializedName

data class FundPlanRecommendInfoModel(
    @SerializedName("prList")
    val prList: List<PrListItem>?,
    @SerializedName("piList")
    val piList: List<PiListItem>?
)
