/*
 * Callback delivering a non-null ProposalOrder list, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.Data.Model.ProposalOrder

interface IReturnProposalOrder {
    fun OnProposalSuccess(proposal_list: ArrayList<ProposalOrder>)
    fun OnFailed(err: String?)
}
