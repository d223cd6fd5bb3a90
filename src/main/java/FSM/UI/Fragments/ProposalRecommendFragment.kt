/*
 * Shows a proposal order, taken from the fragment arguments, as separate buy, sell and switch
 * lists. In detail mode it also lets the user edit items, choose pay and receive channels and pick
 * a switch date. onAttach reads the arguments first. onActivityCreated then groups the items by
 * transaction type, seeds the shared order date, builds the lists and wires the listeners, in that
 * order. Edits go out to FundPurchaseActivity and channel choices to PayChannelActivity.
 * onActivityResult writes their results into the clicked item, the grouped items and the injected
 * PurchaseEventViewModel, then refreshes the adapters.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext.Companion.ACTIVITY_REQUEST_PAY_CHANNEL_START_BUY
import FSM.CoreManagement.Resource.AppContext.Companion.ACTIVITY_REQUEST_PAY_CHANNEL_START_SELL
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_ACTION_CLICK_MODE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_ACTION_EDIT
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FROM_SCREEN
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_AIMED_PURCHASE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_AIMED_TYPE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_PURCHASE_TYPE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_SELECTED
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PAYMENT_FEE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PAYMENT_TYPE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PRICE_TAB
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PRICE_TYPE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PROPOSALL_EDIT_REQUEST_CODE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PROPOSAL_ITEM_SELECTED
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PROPOSAL_ITEM_TYPE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PROPOSAL_SCREEN
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PURCHASE_VALUE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_SELL_INDEX_TAB
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_SWITCH_IN_FUND
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_SWITCH_OUT_FUND
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_BUY
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_SELL
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_SWITCH_IN
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_SWITCH_OUT
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_UNITTYPE_VALUE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_UNIT_TYPE
import FSM.CoreManagement.Resource.AppContext.Companion.PROPOSAL_DETAIL_TYPE
import FSM.CoreManagement.Resource.AppContext.Companion.transactionActionBuy
import FSM.CoreManagement.Resource.AppContext.Companion.transactionActionSell
import FSM.CoreManagement.Resource.AppContext.Companion.transactionActionSwitchIn
import FSM.CoreManagement.Resource.AppContext.Companion.transactionActionSwitchOut
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.ProposalOrder
import FSM.Data.Model.ProposalOrderItem
import FSM.Data.Model.ProposalSwitchingFundModel
import FSM.UI.Activities.FundPurchaseActivity
import FSM.UI.Activities.PayChannelActivity
import FSM.UI.Adapters.ProposalItemBuySellAdapter
import FSM.UI.Adapters.ProposalItemSwitchAdapter
import FSM.UI.Utility.Format.Companion.dateSlashFormat
import FSM.UI.Utility.Format.Companion.toDateFormat

import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import kotlinx.android.synthetic.main.fragment_proposal_recommend.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import javax.inject.Inject

/**
 * Both adapter kinds report clicks here; the two onItemClicked overloads open the same edit screen
 * and share one request code.
 */
class ProposalRecommendFragment : DaggerFragment(), ProposalItemBuySellAdapter.OnItemClickListener, ProposalItemSwitchAdapter.OnItemClickListener {

    @Inject
    lateinit var portfolio: PortfolioViewModel
    /**
     * Shared store that this screen writes the order date, chosen channels, payment types and buy
     * clearing fee into.
     */
    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel

    /**
     * Set in onAttach from the arguments; its items list must be non-null and non-empty, or
     * initData throws.
     */
    lateinit var proposalObj: ProposalOrder
    /**
     * Item clicks are handled, and payment and date sections shown, only when this equals
     * PROPOSAL_DETAIL_TYPE.
     */
    var proposalTypeAction = PROPOSAL_DETAIL_TYPE
    var adapter_buy_proposal: ProposalItemBuySellAdapter? = null
    var adapter_sell_proposal: ProposalItemBuySellAdapter? = null
    var adapter_switch_proposal: ProposalItemSwitchAdapter? = null
    /**
     * Keyed by txType; groupBy with an identity value puts the same item objects that
     * proposalObj.items holds into these lists, so edits made through this map reach the order
     * returned by getProposalOrderObj.
     */
    lateinit var grouping_type_proposal: Map<Int, List<ProposalOrderItem>>
    /**
     * One list instance handed to the switch adapter; genSwitchPairType clears and refills it in
     * place so the adapter keeps seeing the current pairs.
     */
    var proposalSwitchList: ArrayList<ProposalSwitchingFundModel> = ArrayList()
    lateinit var progressDialog: ProgressDialog
    lateinit var dateSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Set on every handled item click before the edit screen starts; the edit branch of
     * onActivityResult and getIntentParam both read it, so it must be set first.
     */
    lateinit var POItemClick: ProposalOrderItem
    val sdf = SimpleDateFormat(dateSlashFormat)
    //Payment
    var clearingFee = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The !! throws if the caller did not put a ProposalOrder under
        // ARG_PROPOSAL_ITEM_SELECTED.
        proposalObj = requireArguments().getParcelable<ProposalOrder>(
            ARG_PROPOSAL_ITEM_SELECTED
        )!!
        proposalTypeAction = requireArguments().getChar(
            ARG_PROPOSAL_ITEM_TYPE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_proposal_recommend, container, false)
    }

    /**
     * initData must run before initialUI, because initialUI reads the grouped map and the order
     * date that initData sets; listeners come last, after the views they target are set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initProgressDialog()
        initData()
        initialUI()
        setWidgetListener()
    }

    private fun setWidgetListener() {
        // The current label text is sent as the old channel; the request code later picks the
        // matching branch in onActivityResult.
        loBuyPayChanel.setOnClickListener { selectPayment(tvBuyProposalPayment.text.toString(), ACTIVITY_REQUEST_PAY_CHANNEL_START_BUY, ARG_TRADE_BUY) }

        loSellReceiveChanel.setOnClickListener { selectPayment(tvSellProposalPayment.text.toString(), ACTIVITY_REQUEST_PAY_CHANNEL_START_SELL, ARG_TRADE_SELL) }

        loSwitchSubmitOn.setOnClickListener {
            renderCarendar()
        }
    }

    fun getProposalOrderObj(): ProposalOrder {
        return  proposalObj
    }

    private fun initData() {
        grouping_type_proposal = proposalObj.items!!.groupBy ({it.txType}){it}
        // The first item's trade date seeds the shared order date; if it is null, the date keeps
        // whatever value it already had, and initPickerDate needs it to be non-null.
        proposalObj.items!![0].tradeDate?.run {
            purchaseEvent.proposalOrderDate.value = this
        }
    }

    private fun initialUI() {
        // Runs first so the switch date label is filled before setupFillInfo may overwrite it from
        // the same shared date.
        initPickerDate()

        if (grouping_type_proposal.containsKey(transactionActionBuy)) {
            loBuyRecommend.visibility = View.VISIBLE
            setupBuyRecommendRV(grouping_type_proposal[transactionActionBuy]!!, transactionActionBuy)
        }

        if (grouping_type_proposal.containsKey(transactionActionSell)) {
            loSellRecommend.visibility = View.VISIBLE
            setupSellRecommendRV(grouping_type_proposal[transactionActionSell]!!, transactionActionSell)
        }

        if (grouping_type_proposal.containsKey(transactionActionSwitchIn) || grouping_type_proposal.containsKey(transactionActionSwitchOut)) {
            genSwitchPairType()
            loSwitchRecommend.visibility = View.VISIBLE
            setupSwitchRecommendRV(proposalSwitchList)
            // Called after the buy and sell sections are made visible, because it decides which
            // payment rows to show from their visibility.
            setupFillInfo(proposalTypeAction == PROPOSAL_DETAIL_TYPE)
        }
        else
            setupFillInfo(proposalTypeAction == PROPOSAL_DETAIL_TYPE)
    }

    /**
     * Pairs every switch-out with every switch-in that has the same orderRef, so refs out A,B and
     * in A,A give two rows, both with out item A.
     */
    private fun genSwitchPairType() {
        proposalSwitchList.clear()
        grouping_type_proposal[transactionActionSwitchOut]!!.forEach { switchOut ->
            grouping_type_proposal[transactionActionSwitchIn]!!.forEach { switchIn ->
                if (switchOut.orderRef == switchIn.orderRef)
                    proposalSwitchList.add(ProposalSwitchingFundModel(switchOut, switchIn))
            }
        }
    }

    private fun setupSwitchRecommendRV(itemList: List<ProposalSwitchingFundModel>) {
        adapter_switch_proposal = ProposalItemSwitchAdapter(itemList, this)
        PortfolioManager.instance!!.initialRecyclerView(rvSwitchRecommend, adapter_switch_proposal!!)
    }

    private fun setupBuyRecommendRV(itemList: List<ProposalOrderItem>, txType: Int) {
        adapter_buy_proposal = ProposalItemBuySellAdapter(itemList, txType, this)
        PortfolioManager.instance!!.initialRecyclerView(rvBuyRecommend, adapter_buy_proposal!!)
    }

    private fun setupSellRecommendRV(itemList: List<ProposalOrderItem>, txType: Int) {
        adapter_sell_proposal = ProposalItemBuySellAdapter(itemList, txType, this)
        PortfolioManager.instance!!.initialRecyclerView(rvSellRecommend, adapter_sell_proposal!!)
    }

    /**
     * When true, payment rows appear only for buy or sell sections already visible, while the
     * switch date row always appears; the date label is then refreshed from the shared order date
     * if one is set.
     */
    private fun setupFillInfo(flg: Boolean) {
        if (flg) {
            if (loBuyRecommend.visibility == View.VISIBLE) {
                loBuyPayment.visibility = View.VISIBLE
                loBuyPayChanel.visibility = View.VISIBLE
            }
            if (loSellRecommend.visibility == View.VISIBLE) {
                loSellPayment.visibility = View.VISIBLE
                loSellReceiveChanel.visibility = View.VISIBLE
            }
            loSwitchDate.visibility = View.VISIBLE
        } else {
            loBuyPayment.visibility = View.GONE
            loSellPayment.visibility = View.GONE
            loSwitchDate.visibility = View.GONE
        }

        if (purchaseEvent.proposalOrderDate.value != null)
            tvSwitchProposalPayment.text = sdf.format(purchaseEvent.proposalOrderDate.value)
    }

    /**
     * Maps the integer transaction type to the character trade code sent to other screens; any
     * other type gives a space.
     */
    private fun getTradeType(txType: Int): Char {
        if (txType == transactionActionBuy) {
            return ARG_TRADE_BUY
        } else if (txType == transactionActionSell) {
            return ARG_TRADE_SELL
        } else if (txType == transactionActionSwitchIn) {
            return ARG_TRADE_SWITCH_IN
        } else if (txType == transactionActionSwitchOut) {
            return ARG_TRADE_SWITCH_OUT
        }
        return ' '
    }

    /**
     * The trade type comes from POItemClick rather than sellOrSwoItem, so callers set POItemClick
     * first. A nonzero amount is sent as a price value, otherwise units are sent: amount 0.0 with
     * units 150.5 sends "150.5" with ARG_UNIT_TYPE.
     */
    private fun getIntentParam(intent: Intent, sellOrSwoItem: ProposalOrderItem, item: ProposalOrderItem? = null) {
        val fundPurchaseType = getTradeType(POItemClick.txType)
        var amountParam = 0.0
        var typeParam = ARG_PRICE_TYPE
        if (sellOrSwoItem.amount != 0.0) {
            amountParam = sellOrSwoItem.amount
            typeParam = ARG_PRICE_TYPE
        } else {
            amountParam = sellOrSwoItem.units
            typeParam = ARG_UNIT_TYPE
        }

        intent.putExtra(ARG_FUND_SELECTED, sellOrSwoItem.fundCode)
        intent.putExtra(ARG_ACTION_CLICK_MODE, ARG_ACTION_EDIT)
        intent.putExtra(ARG_PURCHASE_VALUE, amountParam.toString())
        intent.putExtra(ARG_FUND_PURCHASE_TYPE, fundPurchaseType)
        intent.putExtra(ARG_UNITTYPE_VALUE, typeParam)
        intent.putExtra(ARG_FUND_AIMED_TYPE, ARG_FUND_AIMED_PURCHASE)
        intent.putExtra(ARG_FROM_SCREEN, ARG_PROPOSAL_SCREEN)
        // Only switch clicks pass a second item; both the switch-out and switch-in items are then
        // attached.
        item?.run {
            intent.putExtra(ARG_SWITCH_OUT_FUND, sellOrSwoItem)
            intent.putExtra(ARG_SWITCH_IN_FUND, item)
        }
    }


    /**
     * Outside detail mode clicks are ignored; the clicked item is kept for onActivityResult to
     * update.
     */
    override fun onItemClicked(proposalItemClickParam: ProposalOrderItem) {
        if (proposalTypeAction == PROPOSAL_DETAIL_TYPE) {
            POItemClick = proposalItemClickParam

            val intent = Intent(MMFManager.context, FundPurchaseActivity::class.java)
            getIntentParam(intent, POItemClick)
            startActivityForResult(intent, ARG_PROPOSALL_EDIT_REQUEST_CODE)
        }
    }

    override fun onItemClicked(proposalItemClickParam: ProposalSwitchingFundModel) {
        if (proposalTypeAction == PROPOSAL_DETAIL_TYPE) {
            // The switch-out side is treated as the clicked item, so an edit result updates the
            // switch-out amount or units.
            POItemClick = proposalItemClickParam.switchOut

            val intent = Intent(MMFManager.context, FundPurchaseActivity::class.java)
            getIntentParam(intent, proposalItemClickParam.switchOut, proposalItemClickParam.switchIn)
            startActivityForResult(intent, ARG_PROPOSALL_EDIT_REQUEST_CODE)
        }
    }

    private fun renderCarendar() {
        PortfolioManager.instance!!.showDatePicker(activity!!)
    }

    //***************
    //* EVENT CONTROL
    //***************
    fun selectPayment(strPayment: String, requestCode: Int, txType: Char) {
        val intent = Intent(context, PayChannelActivity::class.java)
        intent.putExtra("RequestCode", requestCode.toString())
        intent.putExtra("OldPayChannel", strPayment)
        intent.putExtra(ARG_PAYMENT_TYPE, txType)
        startActivityForResult(intent, requestCode)
    }

    /**
     * resultCode is not checked; any result with non-null data is applied, and a null data intent
     * changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTIVITY_REQUEST_PAY_CHANNEL_START_BUY) {
            data?.run {
                tvBuyProposalPayment.text = data.getStringExtra(ACTIVITY_REQUEST_PAY_CHANNEL_START_BUY.toString())
                purchaseEvent.proposalBuyPayment.value = data.getStringExtra(ACTIVITY_REQUEST_PAY_CHANNEL_START_BUY.toString())
                purchaseEvent.proposalBuyPaymentType.value = data.getStringExtra(ARG_PAYMENT_TYPE)
                // Only the buy channel result carries a clearing fee; a missing fee gives 0.
                purchaseEvent.proposalClearingFee.value = data.getIntExtra(ARG_PAYMENT_FEE, 0)
            }
        } else if (requestCode == ACTIVITY_REQUEST_PAY_CHANNEL_START_SELL) {
            data?.run {
                tvSellProposalPayment.text = data.getStringExtra(ACTIVITY_REQUEST_PAY_CHANNEL_START_SELL.toString())
                purchaseEvent.proposalSellPayment.value = data.getStringExtra(ACTIVITY_REQUEST_PAY_CHANNEL_START_SELL.toString())
                purchaseEvent.proposalSellPaymentType.value = data.getStringExtra(ARG_PAYMENT_TYPE)
            }
        } else if (requestCode == ARG_PROPOSALL_EDIT_REQUEST_CODE) {
            data?.run {
                // Thousands separators are stripped before parsing, so "1,250.50" becomes 1250.5;
                // a missing amount extra throws at the !! below.
                val numericPartStr = getStringExtra("amount")
                // Trade type and selected tab (price or unit)
                val fundTradeType = getCharExtra(ARG_FUND_PURCHASE_TYPE, ARG_TRADE_BUY)
                val indexTab = getCharExtra(ARG_SELL_INDEX_TAB, ARG_PRICE_TAB)
                // Buy always sets amount. Sell and switch-out set amount and zero units on the
                // price tab, or set units and zero amount otherwise. Any other trade type changes
                // nothing but still reaches updateProposalObj.
                when (fundTradeType) {
                    ARG_TRADE_BUY -> {
                        POItemClick.amount = numericPartStr!!.replace(",", "").toDouble()
                    }
                    ARG_TRADE_SELL, ARG_TRADE_SWITCH_OUT -> {
                        if (indexTab == ARG_PRICE_TAB) {
                            POItemClick.amount = numericPartStr!!.replace(",", "").toDouble()
                            POItemClick.units = 0.0
                        } else {
                            POItemClick.units = numericPartStr!!.replace(",", "").toDouble()
                            POItemClick.amount = 0.0
                        }
                    }
                }
                updateProposalObj()
            }
        }
    }

    /**
     * Finds the grouped items of the clicked item's type with the same fund code; first() throws
     * if none match, and when several match only the first is updated.
     */
    private fun updateProposalObj() {
        val filterProposalItem = grouping_type_proposal[POItemClick.txType]!!.filter { it.fundCode == POItemClick.fundCode }

        val proposalItem = filterProposalItem.first()
        // Copies the amount when it is nonzero, otherwise the units, matching how getIntentParam
        // chose which value to send.
        if (POItemClick.amount != 0.0)
            proposalItem.amount = POItemClick.amount
        else
            proposalItem.units = POItemClick.units
        updateUI()
    }

    /**
     * The switch pairs are rebuilt before notifying, so the switch adapter's list holds the
     * current pairing.
     */
    private fun updateUI() {
        adapter_buy_proposal?.notifyDataSetChanged()
        adapter_sell_proposal?.notifyDataSetChanged()
        if (adapter_switch_proposal != null) {
            genSwitchPairType()
            adapter_switch_proposal!!.notifyDataSetChanged()
        }
    }

    /**
     * Adds only amounts, so items held as units add nothing: amounts 1000 and 2500.5 with a
     * units-only item give 3500.5. The !! throws when the order has no buy items.
     */
    fun getSumBuyValue(): Double {
        var sumBuy = 0.0
        grouping_type_proposal[transactionActionBuy]!!.forEach {
            sumBuy += it.amount
        }
        return sumBuy
    }

    private fun initPickerDate() {
        val cal = GregorianCalendar()//pickerDate
        // The listener writes the chosen day into cal, then shows it on the switch date label and
        // stores it as the shared order date.
        val datePicker = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = monthOfYear
            cal[Calendar.DAY_OF_MONTH] = dayOfMonth
            val dateStr = sdf.format(cal.time)

            tvSwitchProposalPayment.text = dateStr
            purchaseEvent.proposalOrderDate.value = cal.time
        }

        // The label starts from the shared order date, which must already be set; initData sets it
        // from the first item's trade date.
        tvSwitchProposalPayment.text = toDateFormat(purchaseEvent.proposalOrderDate.value!!, dateSlashFormat, false)
        // The picker starts at the shared order date and cannot go earlier than the current date.
        PortfolioManager.instance!!.initPickerDate(activity!!, purchaseEvent.proposalOrderDate.value!!, cal, 1, 1, minDate = Date(), datePicker = datePicker)
    }

    /**
     * Builds a spinner dialog that cannot be dismissed by the user.
     */
    private fun initProgressDialog() {
        progressDialog = ProgressDialog(context)
        progressDialog.setMessage("please wait...")
        progressDialog.setCancelable(false)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
    }

}
