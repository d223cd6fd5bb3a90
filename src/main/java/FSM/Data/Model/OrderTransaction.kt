/*
 * Plain data holder for one order transaction's fund, pricing, units, dates, references and
 * payment option, all defaulting to zero or null.
 */
package FSM.Data.Model

import java.util.Date

data class OrderTransaction(
    var txType: Int = 0,
    var fundCode: String? = null,
    var unitPrice: Double = 0.0,
    var units: Double = 0.0,
    var value: Double = 0.0,
    var paymentMethod: String? = null,
    var internalId: Long = 0,
    var timestamp: Date? = null,
    var orderDate: Date? = null,
    var refNo:String?=null,
    var paymentOption: ATSPaymentOption?=null,
    var transactionType:String?=null
)
