package FSM.Data.Model

import com.google.gson.annotations.SerializedName

/**
 * status starts false and message null until the fields are assigned.
 */
data class ValidationResponseModel(@SerializedName("Status") var status:Boolean = false,var message:String? = null)
