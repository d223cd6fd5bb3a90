package FSM.Data.Model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, items with equal image and url compare equal.
 */
data class BannerModelItem(
    @SerializedName("Image") val image: String,
    @SerializedName("URL") val url: String
)
