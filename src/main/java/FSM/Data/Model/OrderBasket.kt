/*
 * Collects order items and a chosen payment option into a basket. The constructor that takes only
 * basketType starts with the current date and an empty item list. toClear empties the items and
 * drops the payment option but keeps the date, type and refId, and it leaves a null item list
 * null.
 */
package FSM.Data.Model

import FSM.UI.Interface.IPaymentOption
import java.util.Date

data class OrderBasket(var paymentMethod: String = "",
							  var orderDate: Date? = null,
							  var basketType: Int = 0,
							  var refId: String = "",
							  var paymentOption: IPaymentOption? = null,
							  var items: ArrayList<OrderBasketItem>? = null) {
	constructor(basketType: Int) : this("", Date(), basketType, "", null, ArrayList<OrderBasketItem>()) {
		this.basketType = basketType
	}

	/**
	 * Clear data basket
	 */
	fun toClear() {
		items?.clear()
		setValuePaymentOption(null)
	}

	/**
	 * Set value payment option
	 */
	fun setValuePaymentOption(paymentOption: IPaymentOption?) {
		this.paymentOption = paymentOption
	}
}
