/*
 * Shows trade orders grouped into baskets, each basket led by a header row, or an empty-state
 * layout when there are none. PortfolioManager's statusType picks the source: proposal history
 * from ProposalViewModel, or otherwise order status for the current profile's account from
 * PortfolioViewModel. Results come back through the callback interfaces. They are grouped by
 * basket number and flattened into header-plus-items rows in OSSectionList, which
 * OrderStatusAdapter displays. getPort reloads on start, on each pmoneyAcctNo emission and after a
 * successful basket cancel; the list and failure callbacks dismiss the progress dialog it shows.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.ProposalViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.OrderStatus
import FSM.Data.Model.ProposalOrder
import FSM.Data.Model.SimpleActionResult
import FSM.UI.Adapters.OrderStatusAdapter
import FSM.UI.Interface.IReturnOrderStatus
import FSM.UI.Interface.IReturnProposalOrder
import FSM.UI.Interface.IReturnSimpleAction

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import javax.inject.Inject

open class TradeOrderStatusFragment : DaggerFragment(), IReturnOrderStatus, IReturnSimpleAction
    , IReturnProposalOrder {
    @Inject
    lateinit var proposalVM: ProposalViewModel
    @Inject
    lateinit var portfolio: PortfolioViewModel
    @Inject
    lateinit var event: PurchaseEventViewModel
    @Inject
    lateinit var loginVM: LoginViewModel
    lateinit var _view: View
    lateinit var adp: OrderStatusAdapter
    var rv_field: RecyclerView? = null
    var OSSectionList = ArrayList<OrderStatus>()
    // Passed to the adapter when it is built in onActivityCreated, so it must be settled in
    // onAttach, which runs earlier.
    var isClickable = true
    lateinit var dialog: ProgressDialog
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_recyclerview_only, container, false)
        _view = rootView
        return rootView
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity!!)
        // Proposal rows are shown read-only.
        if (PortfolioManager.getInstance()!!.statusType.equals(AppContext.ARG_PROPOSAL_TYPE)) {
            isClickable = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rv_field = _view.findViewById(R.id.rv_list) as RecyclerView
        adp = OrderStatusAdapter(context!!, OSSectionList, isClickable,this)
        PortfolioManager.getInstance()!!.initialRecyclerView(rv_field!!,
                adp as RecyclerView.Adapter<RecyclerView.ViewHolder>)

        observeVar()

        // Built here because onActivityCreated runs before onStart, where getPort first calls
        // dialog.show().
        dialog = ProgressDialog(context)
        dialog.setCancelable(false)
        dialog.setMessage(dialog.context.resources.getString(R.string.please_wait))
        dialog.create()
    }

    private fun observeVar() {
        // Besides changes, the observer can also fire for a value already held when it starts
        // observing, which gives a load on top of the one from onStart.
        event.pmoneyAcctNo.observe(this, Observer {
            getPort()
        })
    }

    override fun onStart() {
        super.onStart()
        getPort()
    }

    fun getPort() {
            // The dialog is not cancelable; OnSuccess for the order list, OnProposalSuccess or
            // OnFailed must dismiss it.
            dialog.show()
            if (PortfolioManager.getInstance()!!.statusType.equals(AppContext.ARG_PROPOSAL_TYPE))
                proposalVM.getProposalHistory(this)
            else
                portfolio.getOrderStatus(PortfolioManager.getInstance()!!.currentProfile!!.accountNo, this)
    }

    fun convertToSectionList(grouped_OSlist: Map<String, List<OrderStatus>>): ArrayList<OrderStatus> {
        // Baskets in descending order of their key
        val grouped_OSlist_Sorted = grouped_OSlist.toSortedMap(kotlin.Comparator { b: String, a: String -> a.compareTo(b) })
        val grouped_data: MutableList<OrderStatus> = mutableListOf()
        for (entry in grouped_OSlist_Sorted) {

            var status = entry.key
            // A blank or whitespace-only basket key is shown under an "Other" header.
            if (status.trim() == "")
                status = "Other"
            else
                status = entry.key

            // entry.value is never empty, because grouping only creates keys that have at least
            // one order; the header's date comes from that group's first order.
            var header = OrderStatus(orderDate = entry.value[0].submitDate,
                    basketNo = status, isSection = true)

            for (obj in entry.value) {
                // A header gets the delete flag if any order in its basket is a new order, but
                // never for the "Other" group.
                if (obj.status == AppContext.NEW_ORDER && (status != "Other")) {
                    header.isBasketDelete = true
                    break
                }
            }
            grouped_data.add(header)
            grouped_data.addAll(entry.value)
        }
        return grouped_data as ArrayList<OrderStatus>
    }

    override fun OnSuccess(listOrderStatus: ArrayList<OrderStatus>?) {
        if (listOrderStatus == null || listOrderStatus.size == 0) {
            enableDataListField(false)
        } else {
            enableDataListField(true)

            // Every order needs a non-null basketNo, or the !! throws. linkedMapOf keeps
            // first-seen order, although convertToSectionList re-sorts the keys.
            val grouped =
                    listOrderStatus.groupByTo(linkedMapOf(), { it.basketNo?.toString()!! })

            OSSectionList.clear()
            OSSectionList.addAll(convertToSectionList(grouped))
            adp.notifyDataSetChanged()
        }
        // Reached on both the empty and the filled path.
        dialog.dismiss()
    }

    override fun OnSuccess(obj: SimpleActionResult) {
        // On success the list is reloaded, which shows the dialog again; otherwise the returned
        // message is toasted.
        if (obj.code == AppContext.SUBMIT_STATUS_SUCCESS_NUBBER)
            getPort()
        else
            Toast.makeText(context, obj.message, Toast.LENGTH_LONG).show()
    }

    override fun OnProposalSuccess(proposal_list: ArrayList<ProposalOrder>) {

        if (proposal_list == null || proposal_list.size == 0) {
            enableDataListField(false)
        } else {
            enableDataListField(true)

            val grouped = convertProposalOrderToOrderStatus(proposal_list)
            OSSectionList.clear()
            OSSectionList.addAll(convertToSectionList(grouped))
            adp.notifyDataSetChanged()
        }
        dialog.dismiss()
    }

    private fun convertProposalOrderToOrderStatus(proposal_list: ArrayList<ProposalOrder>):
            Map<String, List<OrderStatus>> {

        val newList: MutableList<OrderStatus> = mutableListOf()

        for (obj in proposal_list) {
            // Each item of every proposal becomes one row, and the proposalId is used as its
            // basket key, so a proposal's items share one header.
            for (item in obj.items!!) {
                val new_obj = OrderStatus()
                new_obj.fundCode = item.fundCode
                new_obj.txType = item.txType
                new_obj.status = item.status
                new_obj.orderDate = item.tradeDate
                new_obj.basketNo = obj.proposalId.toString()
                new_obj.amount = item.amount
                new_obj.units = item.units
                newList.add(new_obj)
            }
        }

        val grouped =
                newList.groupByTo(linkedMapOf(), { it.basketNo?.toString()!! })
        return grouped
    }

    override fun OnFailed(err: String?) {
        dialog.dismiss()
        Toast.makeText(context, err, Toast.LENGTH_LONG).show()
    }

    // Switches between the recycler and the loNoOrder empty-state layout; it needs the view to
    // exist, or requireView throws.
    fun enableDataListField(isEnable: Boolean) {
        if (isEnable) {
            rv_field!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.loNoOrder).visibility = View.GONE
        } else {
            rv_field!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.loNoOrder).visibility = View.VISIBLE
        }
    }

    // The result comes back through OnSuccess(SimpleActionResult), or through OnFailed.
    fun basketDelete(basketNo: String) {
        portfolio.cancelBasket(PortfolioManager.getInstance()!!.currentProfile!!.accountNo, basketNo, this)
    }
}
