/*
 * Shows the buy or sell fund basket that MMFManager keeps for the trade side in type, and lets the
 * user add funds, switch rows into delete mode and remove one. onActivityCreated opens the Realm,
 * wires the click listeners and registers a local broadcast receiver, and onStart calls setupData
 * and setupUI. A basket broadcast whose purchase type matches type redraws the view.
 * basketItemList is refilled from the keeper by looking up each fund code in Realm, and
 * BasketListAdapter holds that same list object, so its changes show after notifyDataSetChanged.
 * onDestroy unregisters the receiver and closes the Realm.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.FundBasketModel
import FSM.Data.Model.KeeperPurchaseModel
import FSM.UI.Activities.PortfolioSellActivity
import FSM.UI.Activities.SearchActivity
import FSM.UI.Adapters.BasketListAdapter
import FSM.UI.Utility.Format

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Realm

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_trade_buy_sell_layout.*

open class AddFundFragment : DaggerFragment() {

    // Opened in onActivityCreated only when it is not yet set or is already closed, and closed in
    // onDestroy; every fund lookup in setupData reads through it.
    lateinit var realm: Realm
    // Running total that getSumCost_2 rebuilds on each call.
    var sumCost = 0.0
    // Trade side of this basket. It picks which keeper list MMFManager reads and writes, the
    // payment label, where the add button leads and which broadcasts are accepted.
    var type: Char = 'B'
    @Inject
    lateinit var fundViewModel: FundViewModel
    // The adapter holds this same list, so it is cleared and refilled in place rather than
    // replaced.
    open var basketItemList: ArrayList<FundBasketModel> = ArrayList<FundBasketModel>()
    // Working copy of the keeper that deleteBasketItem edits before writing it back.
    var keeper: ArrayList<KeeperPurchaseModel> = ArrayList<KeeperPurchaseModel>()
    lateinit var basketAdapter: BasketListAdapter



    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trade_buy_sell_layout, container, false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // An open Realm is reused; after onDestroy has closed it, a re-created view gets a fresh
        // default instance.
        if (!::realm.isInitialized || realm.isClosed) {
            realm = Realm.getDefaultInstance()
        }

        keeper.clear()
        loTotalInvest.visibility = View.VISIBLE
        loTradeDatePayment.visibility = View.GONE
        setWidgetListener()
        setReceiver()
    }
    override fun onStart() {
        super.onStart()
        setupData()
        setupUI()
    }
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(broadCastReceiver)
        realm.close()
    }

    private fun setReceiver() {
        LocalBroadcastManager.getInstance(context!!).registerReceiver(broadCastReceiver, IntentFilter(AppContext.ACTION_BASKET_PURCHASE_BROAD_CAST)
        )
    }
    open fun setupUI() {
        // The recycler view and a new adapter are built only when there are rows; an empty basket
        // shows the empty layout and disables delete.
        if (basketItemList.size != 0) {
            showListData(true)
            enableDeleteButton(true)
            setupRecyclerView()
        } else {
            showListData(false)
            enableDeleteButton(false)
        }
        val paymentMethod =
                if (type == AppContext.ARG_TRADE_BUY)
                    context!!.resources.getString(R.string.payment_method_pay)
                else
                    context!!.resources.getString(R.string.payment_method_receive)
        tvMethod.text = paymentMethod

        NoItemInBasket.text = java.lang.String.format(getString(R.string.your_basket), basketItemList.size)
    }



    private fun setupRecyclerView() {
        val safeContext = rvFundList.context!!
        val controller = AnimationUtils.loadLayoutAnimation(safeContext, R.anim.layout_animation_fall)
        // Passes the fragment itself, the live basket list and the trade side.
        basketAdapter = BasketListAdapter(this, basketItemList, type)
        rvFundList.layoutManager = LinearLayoutManager(safeContext)
        rvFundList.adapter = basketAdapter
        rvFundList.layoutAnimation = controller
        rvFundList.adapter?.notifyDataSetChanged()
        rvFundList.scheduleLayoutAnimation()
    }
    open fun setupData(isDeleteMode: Boolean = false) {

        val coreKeeper = ArrayList<KeeperPurchaseModel>()
       coreKeeper.addAll(
                MMFManager.getInstance(context!!)
                        .getKeeper(type)
        )

        basketItemList.clear()
        // Each kept fund is looked up and put in the basket with its kept amounts
        for(coreModel in coreKeeper){
            // Throws if a kept fund code has no matching fund in Realm.
            val fund = fundViewModel.getFundByString(realm, coreModel.fundCode)!!
            basketItemList.add(FundBasketModel(fund,coreModel.price,sUnit = coreModel.sUnit,sPrice = coreModel.sPrice,tabStatus = coreModel.tabStatus,deleteMode = isDeleteMode))
        }
        // Rows show in the reverse of the keeper's order.
        basketItemList.reverse()
        NoItemInBasket.text = java.lang.String.format(getString(R.string.your_basket), basketItemList.size)
    }
    // Calls without arguments resolve here, not to setupData(isDeleteMode)
    open fun setupData() {
    }
    fun enableDeleteButton(isEnable: Boolean) {
        if (isEnable) {
            tvDeleteFund.isEnabled = true
            tvDeleteFund.setTextColor(tvDeleteFund.context!!.getColor(R.color.red_text))
        } else {
            tvDeleteFund.isEnabled = false
            tvDeleteFund.setTextColor(tvDeleteFund.context!!.getColor(R.color.btn_disabled))
        }
    }
    open fun setWidgetListener() {
        loAddFund.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (type == AppContext.ARG_TRADE_BUY) {
                    startActivity(Intent(context,SearchActivity::class.java).apply {
                        putExtra(AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_PURCHASE)
                    })
                } else {
                    val intent = Intent(context!!, PortfolioSellActivity::class.java)
                    context!!.startActivity(intent)
                }
            }
        })
        // The delete and done buttons swap visibility and switch every row's deleteMode.
        tvDeleteFund.setOnClickListener {
            tvDeleteFund.visibility = View.GONE
            tvSuccessDelete.visibility = View.VISIBLE
            setBasketItemToDeleteMode(true)
        }
        tvSuccessDelete.setOnClickListener {
            tvDeleteFund.visibility = View.VISIBLE
            tvSuccessDelete.visibility = View.GONE
            setBasketItemToDeleteMode(false)
        }
    }
    fun showListData(flg: Boolean) {
        if (flg) {
            rvFundList.visibility = View.VISIBLE
            loNoItemFund.visibility = View.GONE
        } else {
            rvFundList.visibility = View.GONE
            loNoItemFund.visibility = View.VISIBLE
        }
    }
    open fun setBasketItemToDeleteMode(isDeleteMode: Boolean) {
        // For an empty list the range 0..-1 is empty, so only the notify runs. The adapter already
        // exists here, because delete is enabled only after setupRecyclerView has run.
        for (idx in 0..(basketItemList.size - 1)) {
            basketItemList[idx].deleteMode = isDeleteMode
        }
        basketAdapter.notifyDataSetChanged()
    }
    fun refreshBasketItem(intent: Intent) {
        // A broadcast without the extra counts as the buy side.
        if (intent.getCharExtra(AppContext.ARG_FUND_PURCHASE_TYPE, AppContext.ARG_TRADE_BUY) == type) {
            // With no argument this is the empty overload, so setupUI redraws the list as it
            // stands.
            setupData()
            setupUI()
            if (::basketAdapter.isInitialized) {
                basketAdapter.notifyDataSetChanged()
            }
        }
    }
    fun deleteBasketItem(fundCode: String) {
        keeper.clear()
        keeper.addAll(MMFManager.getInstance(context!!).getKeeper(type))
        // Only the first entry with this fund code is removed. A code that is not found leaves the
        // keeper unchanged, but the keeper is still written back.
        for (idx in 0..(keeper.size - 1)) {
            if (keeper.get(idx).fundCode == fundCode) {
                keeper.removeAt(idx)
                break
            }
        }
        MMFManager.getInstance(context!!).setKeeper(type, keeper)
        // Rebuilt with deleteMode true, so the remaining rows stay in delete mode after the
        // removal.
        setupData(true)
        setupUI()
        basketAdapter.notifyDataSetChanged()
    }
    val broadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // String?.equals returns false for a null action, so the !! below runs only for a
            // non-null intent.
            if (intent?.action.equals(AppContext.ACTION_BASKET_PURCHASE_BROAD_CAST)) {
                refreshBasketItem(intent!!)
            }
        }
    }
    fun getSumCost_2(): String {
        // The sell side shows "-" instead of a total.
        if (type == AppContext.ARG_TRADE_BUY) {
            if (basketItemList != null)
                sumCost = 0.0;
            // The loop runs on every call, whatever the check above. For example, prices 100.0 and
            // 250.5 give 350.5, which is passed to Format with two decimals.
            for (item in basketItemList)
                sumCost += item.price

            return Format.toNumberFormat(sumCost.toString(), Format.DECIMAL_2)

        } else {
            return "-"
        }
    }

}
