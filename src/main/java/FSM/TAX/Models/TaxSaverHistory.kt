/*
 * Gson model for tax saver history, made of yearly message items and last-year totals.
 */
package FSM.TAX.Models

import com.google.gson.annotations.SerializedName

data class TaxSaverHistory(

	@SerializedName("message")
	val message: List<MessageItem>?,

	@SerializedName("TotalLastYear")
	val totalLastYear: List<TotalLastYearItem>?
)
