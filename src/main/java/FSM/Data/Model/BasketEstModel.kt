/*
 * Pairs an estimate date string with a list of fund basket entries.
 */
package FSM.Data.Model

import java.util.ArrayList

data class BasketEstModel(var strEstDate: String, var basketList: ArrayList<FundBasketModel> )
