/*
 * Bundles a list of order transactions with one FundBuilderPlan. Both fields can be reassigned.
 */
package FSM.PortRecommand.Models

import FSM.Data.Model.OrderTransaction

data class PortRecommendOrderModel(
    var arrayOrderTransaction: ArrayList<OrderTransaction>,
    var fbp: FundBuilderPlan
)
