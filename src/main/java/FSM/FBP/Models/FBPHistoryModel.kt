/*
 * Groups items under the Month and MonthGroup keys; unlike the defaulted strings, itemModels is
 * nullable and has no default.
 */
package FSM.FBP.Models

import com.google.gson.annotations.SerializedName

data class FBPHistoryModel(

	@SerializedName("Month")
	val month: String = "",

	@SerializedName("MonthGroup")
	val monthGroup: String = "",

	@SerializedName("Items")
	val itemModels: List<FBPHistoryItemModel>?
)
