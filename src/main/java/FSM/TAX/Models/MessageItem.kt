/*
 * Gson model for one year's entry: an amount, the year text and an optional fund list.
 */
package FSM.TAX.Models

import com.google.gson.annotations.SerializedName

data class MessageItem(

	@SerializedName("amount")
	val amount: Double = 0.0,

	@SerializedName("year")
	val year: String = "",

	@SerializedName("fundlist")
	val fundlist: ArrayList<FundlistItem>?
)
