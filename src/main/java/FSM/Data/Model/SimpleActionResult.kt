package FSM.Data.Model

import com.google.gson.annotations.SerializedName

/**
 * With no arguments, code is 0 and message is empty.
 */
data class SimpleActionResult(
        @SerializedName("Code") var code: Int = 0,
        @SerializedName("Message") var message: String = ""
)
