/*
 * Carries the JSON fields, keyed by Gson names, for renaming a fund plan.
 */
package FSM.FBP.Models

import com.google.gson.annotations.SerializedName

data class FBPRenameModel(
    @SerializedName("dom")
    val dom: String = "",
    @SerializedName("newFbpName")
    val newFbpName: String = "",
    @SerializedName("fbpName")
    val fbpName: String = "",
    @SerializedName("custCode")
    val custCode: String = ""
)
