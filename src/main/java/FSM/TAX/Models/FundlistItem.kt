/*
 * Gson model for one fund order line, carrying price, units, value, identifiers, payment details
 * and dates; every field has a default, so any key may be absent when built in code.
 */
package FSM.TAX.Models

import FSM.FBP.Models.PaymentOption

import com.google.gson.annotations.SerializedName

data class FundlistItem(
    @SerializedName("unitPrice") val unitPrice: Double = 0.0,
    @SerializedName("orderno") val orderno: Long = 0L,
    @SerializedName("basketNo") val basketNo: String = "",
    @SerializedName("channel") val channel: String = "",
    @SerializedName("fmtname") val fmtname: String = "",
    @SerializedName("txType") val txType: Int = 0,
    @SerializedName("units") val units: Double = 0.0,
    @SerializedName("catagory") val catagory: String = "",
    @SerializedName("fundId") val fundId: String = "",
    @SerializedName("OrderType") val orderType: String = "",
    @SerializedName("fundCode") val fundCode: String = "",
    @SerializedName("fmename") val fmename: String = "",
    @SerializedName("catagoryS") val catagoryS: String = "",
    @SerializedName("enName") val enName: String = "",
    @SerializedName("paymentOption") val paymentOption: PaymentOption? = null,
    @SerializedName("payment") val payment: String = "",
    @SerializedName("tranDate") val tranDate: String = "",
    @SerializedName("orderDate") val orderDate: String = "",
    @SerializedName("value") val value: Double = 0.0,
    @SerializedName("timestamp") val timestamp: String = ""
)
