/*
 * Exposes proposal operations to the UI by forwarding each call unchanged to the shared
 * PortfolioRepository instance. The view model keeps no state of its own. Each method passes its
 * arguments and a callback interface to the repository and returns whatever the repository call
 * returns.
 */
package FSM.CoreManagement.ViewModels

import FSM.Data.Model.ProposalOrder
import FSM.Repositories.APIservice.PortfolioRepository
import FSM.UI.Interface.IReturnProposalItem
import FSM.UI.Interface.IReturnProposalOrder
import FSM.UI.Interface.IReturnSubmitStatus

import androidx.lifecycle.ViewModel

open class ProposalViewModel : ViewModel() {

    fun getProposalOrderInfo(ires: IReturnProposalOrder) = PortfolioRepository.getInstance().getProposalInfo(ires)
    fun lockProposal(proposalId: String, ires: IReturnSubmitStatus) = PortfolioRepository.getInstance().lockProposal(proposalId, ires)
    fun declineProposal(proposalId: String, ires: IReturnSubmitStatus) = PortfolioRepository.getInstance().declineProposalOrder(proposalId, ires)
    fun submitProposal(proposalObj: ProposalOrder, ires: IReturnSubmitStatus) = PortfolioRepository.getInstance().submitProposalOrder(proposalObj, ires)
    fun getProposalHistory(ires: IReturnProposalOrder) = PortfolioRepository.getInstance().getProposalHistory(ires)
    /**
     * Unlike lock and decline, which take a String proposal id, item lookup takes an Int.
     */
    fun getProposalOrderItem(proposalId: Int, ires: IReturnProposalItem) = PortfolioRepository.getInstance().getProposalItem(proposalId, ires)
}
