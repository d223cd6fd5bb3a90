/*
 * Gson-mapped recurring fund plan: name, start date, day of month, account, payment choice,
 * read-only and new-plan flags, remark and its fund items.
 */
package FSM.PortRecommand.Models

import FSM.Data.Model.ATSPaymentOption
import FSM.Data.Model.FundBuilderPlanItem

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Every property has a default, so an empty instance can be created and filled field by field.
 */
data class FundBuilderPlan(
	@SerializedName("name")
	var name: String? = null,
	@SerializedName("startDate")
	var startDate: Date? = null,
	@SerializedName("dayOfMonth")
	var dayOfMonth: Int = 0,
	@SerializedName("accountNo")
	var accountNo: String? = null,
	@SerializedName("payment")
	var payment: String? = null,
	@SerializedName("paymentOption")
	var paymentOption: ATSPaymentOption? = null,
	@SerializedName("readOnly")
	var readOnly: Boolean = false,
	@SerializedName("remark")
	var remark: String? = null,
	@SerializedName("newPlan")
	var newPlan: Boolean = false,
	@SerializedName("items")
	var items: List<FundBuilderPlanItem>? = null
)
