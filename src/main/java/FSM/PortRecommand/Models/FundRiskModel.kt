/*
 * Holds per-fund risk data read by Gson, where riskScore stays a string and risk and forex are
 * boolean flags, and is Parcelable.
 */
package FSM.PortRecommand.Models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FundRiskModel(
    @SerializedName("fundId")
    val fundId: String = "",
    @SerializedName("riskScore")
    val riskScore: String = "",
    @SerializedName("risk")
    val risk: Boolean = false,
    @SerializedName("forex")
    val forex: Boolean = false
) : Parcelable
