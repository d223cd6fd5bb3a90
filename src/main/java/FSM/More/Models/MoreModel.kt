/*
 * Gson-mapped group pairing a group title with a nullable list of item entries.
 */
package FSM.More.Models

import com.google.gson.annotations.SerializedName

data class MoreModel(
        @SerializedName("moreGroup") val moreGroup: String
        = "", @SerializedName("moreItems") val moreItems: List<MoreItemModel>?
)
