/*
 * Gson-mapped list entry whose icon has no default, while name and extend default to empty text,
 * type to zero and toggle to off.
 */
package FSM.More.Models

import com.google.gson.annotations.SerializedName

data class MoreItemModel(
        @SerializedName("icon") var icon: Int,
        @SerializedName("name") var name: String
        = "",
        @SerializedName("extend") var extend: String
        = "",
        @SerializedName("type") var type: Int = 0,
        @SerializedName("toggle") var toggleOn: Boolean = false
)
