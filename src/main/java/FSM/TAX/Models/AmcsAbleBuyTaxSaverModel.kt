/*
 * Gson model for the fund-management companies that tax-saver funds can be bought from, plus
 * promotional image, link and title fields.
 */
package FSM.TAX.Models

import com.google.gson.annotations.SerializedName

data class AmcsAbleBuyTaxSaverModel (
        @SerializedName("URLLogoAmcs")
        val URLLogoAmcs: String?,
        @SerializedName("supportedAmcs")
        val supportedAmcs: List<String>?,
        @SerializedName("photoUrl")
        val photoUrl: String = "",
        @SerializedName("widePhotoUrl")
        val widePhotoUrl: String = "", @SerializedName("link") val link:String = "",
        @SerializedName("title")
        val title:String = "")
