/*
 * Gson model that pairs a category string with its amount.
 */
package FSM.TAX.Models

import com.google.gson.annotations.SerializedName

data class TotalLastYearItem(

	@SerializedName("catagory")
	var catagory: String = "",

	@SerializedName("amount")
	var amount: Double = 0.0
)
