/*
 * Pairs the order item switched out of a fund with the one switched in.
 */
package FSM.Data.Model

data class ProposalSwitchingFundModel(var switchOut: ProposalOrderItem,
                                      var switchIn: ProposalOrderItem) {
}
