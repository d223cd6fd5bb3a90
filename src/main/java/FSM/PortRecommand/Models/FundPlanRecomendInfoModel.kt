/*
 * Gson-mapped response holding two nullable lists whose elements may also be null.
 */
package FSM.PortRecommand.Models

import com.google.gson.annotations.SerializedName

data class FundPlanRecomendInfoModel (
    @SerializedName("prList")
    val prList: List<PrListItem?>?,

    @field:SerializedName("piList")
    val piList: List<PiListItem?>?
)
