/*
 * Declares the contract the UI layer uses to read portfolio holdings, unit holdings and order
 * history, and to submit, cancel, decline or lock orders, baskets and proposal orders.
 */
package FSM.UI.Interface

import FSM.Data.Model.BasketSubmitInfo
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.OrderBasket
import FSM.Data.Model.OrderStatus
import FSM.Data.Model.OrderTransaction
import FSM.Data.Model.PortfolioItemHoldingInfo
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.ProposalOrder
import FSM.Data.Model.SimpleActionResult
import FSM.Data.Model.TradeTransaction

import android.content.Context

import java.util.ArrayList

interface PortfolioDataSource {
    fun getPorfolioItems(): List<MutablePortfolioItem>
    fun getPortfolioItem(fundCode: String): MutablePortfolioItem?
    fun hasFundId(fundId: String): Boolean
    /**
     * Unlike getPorfolioItems, this lookup takes a Context, so callers must have an Android
     * context available.
     */
    fun listPortfolioItems(context: Context): List<MutablePortfolioItem>
    fun getPortfolioItemById(fundId: String): MutablePortfolioItem?
    fun listUnitHoldingInfo(fundId: String): List<PortfolioItemHoldingInfo>
    /**
     * Takes a mutable ArrayList, while submitOrder takes a plain Array of the same transaction
     * type.
     */
    fun checkSubmitWarning(tnxItems: ArrayList<OrderTransaction>): BasketSubmitInfo
    fun submitBasket(orderBasket: OrderBasket)
    fun submitOrder(tnxItems: Array<OrderTransaction>)
    /**
     * Returns nothing, while cancelBasket reports its outcome through a SimpleActionResult.
     */
    fun cancelOrder(tnxNo: String)
    fun submitProposalOrder(proposalOrder: ProposalOrder)
    fun cancelBasket(tnxNo: String): SimpleActionResult
    fun listOrderHistory(): List<TradeTransaction>
    /**
     * Keyed by proposal id, this overload returns OrderTransaction items instead of
     * TradeTransaction.
     */
    fun listOrderHistory(proposalId: String): List<OrderTransaction>
    fun listOrderStatuses(): List<OrderStatus>
    fun listLtfRmfTransactions(): List<TradeTransaction>
    fun declineProposalOrder(proposalId: String)
    fun lockProposalOrder(proposalId: String)
    fun updateBasketSubmitInfo(bsInfo: FSM.Data.Model.OrderBasket)
    fun getPresubmitOrderInfo(lmtKey: String, finalReturn: Int): PreSubmitOrderInfo
    fun cleanup()
}
