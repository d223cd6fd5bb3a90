/*
 * Request body carrying account numbers and an RPType value, serialized by Gson.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

data class ATSInfoParamModel(
    @SerializedName("AccountNo") var accountNo: ArrayList<String>? = null,
    var RPType: String? = null
)
