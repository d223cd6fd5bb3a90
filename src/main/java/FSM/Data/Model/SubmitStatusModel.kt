package FSM.Data.Model

import com.google.gson.annotations.SerializedName

/**
 * status is a String here, unlike the Int in SubmitOrderStatusModel; both default to empty.
 */
data class SubmitStatusModel(
    @SerializedName("Status") var status: String ="",
    @SerializedName("Message") var message: String =""
)
