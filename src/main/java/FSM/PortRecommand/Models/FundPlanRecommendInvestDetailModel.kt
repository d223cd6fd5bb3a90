/*
 * Carries one fund's recommended investment amount and risk details, read from JSON by Gson and
 * passed between Android components as a Parcelable.
 */
package FSM.PortRecommand.Models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * The risk property reads the capitalized JSON key "Risk".
 */
@Parcelize
data class FundPlanRecommendInvestDetailModel(
    @SerializedName("fundCode") var fundCode: String = "",
    @SerializedName("piNameEn") var piNameEn: String = "",
    @SerializedName("Risk") var risk: String = "",
    @SerializedName("warningRisk") var warningRisk: Boolean = false,
    @SerializedName("invest") var invest: Double = 0.0,
    @SerializedName("fundCat") var fundCat: String = ""
) : Parcelable
