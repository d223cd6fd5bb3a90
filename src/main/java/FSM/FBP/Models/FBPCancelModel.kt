/*
 * Gson-mapped record of reason, dom, planName and custCode, each defaulting to an empty string.
 */
package FSM.FBP.Models

import com.google.gson.annotations.SerializedName

data class FBPCancelModel(

	@SerializedName("reason")
	val reason: String = "",

	@SerializedName("dom")
	val dom: String = "",

	@SerializedName("planName")
	val planName: String = "",

	@SerializedName("custCode")
	val custCode: String = ""
)
