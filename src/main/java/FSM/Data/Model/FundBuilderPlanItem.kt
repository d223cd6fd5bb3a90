/*
 * Gson maps the itemNo, fundCode and amount keys, and because every parameter has a default, a
 * no-argument constructor exists.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

data class FundBuilderPlanItem(
        @SerializedName("itemNo")
        var itemNo : Int = 0,
        @SerializedName("fundCode")
        var fundCode : String? = null,
        @SerializedName("amount")
        var amount : Float? = null
)
