package FSM.Data.Model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so this can be built with no arguments; status stays -1 until set.
 */
data class SubmitOrderStatusModel(
    @SerializedName("Status") var status : Int = -1,
    @SerializedName("Message") var message : String = ""
)
