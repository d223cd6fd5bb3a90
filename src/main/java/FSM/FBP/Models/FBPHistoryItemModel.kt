/*
 * One entry of FBPHistoryModel's Items list, mapped by Gson; amount is an Int, and every other
 * field is a string defaulting to empty.
 */
package FSM.FBP.Models

import com.google.gson.annotations.SerializedName

data class FBPHistoryItemModel(

	@SerializedName("orderType")
	val orderType: String = "",

	@SerializedName("amount")
	val amount: Int = 0,

	@SerializedName("fundId")
	val fundId: String = "",

	@SerializedName("orderNo")
	val orderNo: String = "",

	@SerializedName("fundCode")
	val fundCode: String = "",

	@SerializedName("ordtp")
	val ordtp: String = "",

	@SerializedName("orderDate")
	val orderDate: String = "",

	@SerializedName("status")
	val status: String = ""
)
