/*
 * Gson-mapped settings entry pairing a display name with a toggle state, which defaults to empty
 * text and off.
 */
package FSM.More.Models

import com.google.gson.annotations.SerializedName

data class MoreBasicInfoSettingModel(
        @SerializedName("name")var name: String
        = "",
        @SerializedName("toggle")var toggleOn: Boolean = false
)
