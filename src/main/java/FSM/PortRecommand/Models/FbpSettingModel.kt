/*
 * Settings payload mapped from JSON through Gson: banner image URLs, allowed investment days of
 * the month, payment methods, a minimum plan amount and cancel reasons.
 */
package FSM.PortRecommand.Models

import com.google.gson.annotations.SerializedName

data class FbpSettingModel(

	@SerializedName("tabletBannerUrl")
	val tabletBannerUrl: String = "",

	@SerializedName("invDayOfMonths")
	val invDayOfMonths: List<String>?,

	@SerializedName("paymentMethods")
	val paymentMethods: List<PaymentMethodsItem?>?,

	@SerializedName("bannerUrl")
	val bannerUrl: String = "",

	@SerializedName("planMinAmount")
	val planMinAmount: Int = 0,

	@SerializedName("cancelReasons")
	val cancelReasons: Array<String>?
)
