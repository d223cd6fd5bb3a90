/*
 * A code and text pair parsed by Gson, both empty strings by default.
 */
package FSM.PortRecommand.Models

import com.google.gson.annotations.SerializedName

data class PaymentMethodsItem(
    @SerializedName("code") val code: String = "",
    @SerializedName("text") val text: String = ""
)
