/*
 * Pairs one order transaction with its pre-submit order info.
 */
package FSM.Data.Model

data class OrderBasketItem(var transaction: OrderTransaction,
							 var info: PreSubmitOrderInfo)
