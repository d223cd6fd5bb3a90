/*
 * Callback delivering a single ProposalOrder, or a nullable error message on failure.
 */
package FSM.UI.Interface

import FSM.Data.Model.ProposalOrder

interface IReturnProposalItem {
    fun OnProposalSuccess(proposal_item: ProposalOrder)
    fun OnFailed(err: String?)
}
