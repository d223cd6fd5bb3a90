/*
 * Shows and edits the fund list of a plan held in FBPViewModel as a basket of FundBasketModel
 * rows. setupData rebuilds basketItemList from the plan's items, and setupUI redraws the total,
 * the item count, the delete button state and the list. Adding a fund starts FBPFundSearchActivity
 * and editing one starts FBPPurchaseActivity; onActivityResult uses the request code to tell the
 * two results apart. Each change is applied to both basketItemList and the plan's items, so the
 * two lists stay in the same order, and deleting by position depends on that. A readOnly plan gets
 * no click listeners and cannot be edited.
 */
package FSM.FBP.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.Data.Model.FundBasketModel
import FSM.Data.Model.FundModel
import FSM.FBP.Activities.FBPFundSearchActivity
import FSM.FBP.Activities.FBPPurchaseActivity
import FSM.FBP.FBPViewModel
import FSM.FBP.Models.FBPFundItem
import FSM.FBP.adapters.FBPBasketListAdapter
import FSM.FBP.adapters.OnItemFBPActionListener
import FSM.UI.Fragments.TradeBuyAndSellFragment
import FSM.UI.Utility.Format

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R

import javax.inject.Inject

class FBPAddFundFragment : TradeBuyAndSellFragment(), OnItemFBPActionListener {

    @Inject
    lateinit var fbpViewModel: FBPViewModel
    lateinit var fbpBasketAdapter: FBPBasketListAdapter
    /**
     * Running sum of the amounts added and removed; totolFBPInvestValue rebuilds it from the
     * basket prices before it is shown.
     */
    private var totalAmount = 0.0

    private var modeAction = 0

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_trade_buy_sell_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            // Taking the model from the host activity lets this fragment and the other screens of
            // that activity share one plan.
            fbpViewModel = ViewModelProviders.of(it).get(FBPViewModel::class.java)
        }

        // setupRecyclerView replaces this adapter with a new one each time the list is drawn.
        fbpBasketAdapter = FBPBasketListAdapter(basketItemList, this)

        // setupData must fill basketItemList first, because setupUI reads its size and contents.
        setupData(false)
        setupUI()
        setWidgetListener()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Empty placeholder item; only the fund code and the amount are filled in from the
            // result extras.
            val item: FBPFundItem = FBPFundItem(0.0, "", "", 0, false)
            if (data!!.hasExtra("fund") && data.hasExtra("amount")) {

                item.fundCode = data.getStringExtra("fund")!!
                item.amount = data.getStringExtra("amount")!!.toDouble()

                if (requestCode == AppContext.ACTIVITY_REQUEST_FBP_ADD_NEW_FUND) {

                    // A fund already in the basket only gets its amount increased
                    var existItem =
                            basketItemList.singleOrNull { it.fundObj.code == item.fundCode }
                    if (existItem == null) {
                        val fundObj =
                                fundViewModel.getFundByString(realm, item.fundCode)!!
                        item.fundId = fundObj.fundId

                        // Inserting at index 0 here and also at index 0 in the basket keeps both
                        // lists in the same order for deletes by position.
                        fbpViewModel.getFBPModel().value!!.items!!.add(0, item)

                        addFBPFundToBasket(
                                fundObj, item.amount,
                                false,
                                0
                        )
                    } else {
                        // Adds to the existing amount, e.g. 1000.0 plus 500.0 gives 1500.0, in the
                        // basket and in the plan's item.
                        existItem!!.price += item.amount
                        existItem!!.sPrice += item.amount
                        // Expects the plan to hold an item with this code; first throws if it does
                        // not.
                        fbpViewModel.getFBPModel().value!!.items!!.first { it.fundCode == item.fundCode }.amount += item.amount
                    }

                    setupUI()
                } else if (requestCode == AppContext.ACTIVITY_REQUEST_FBP_EDIT_PLAN) {

                    // Finds the plan item whose code matches the edited fund.
                    val index = fbpViewModel.getFBPModel().value!!.items?.singleOrNull {
                        it.fundCode == item.fundCode
                    }

                    // Unlike adding, an edit replaces the amount: a 1000.0 entry edited to 800.0
                    // becomes 800.0.
                    index!!.amount = item.amount

                    val basket = basketItemList.singleOrNull { it.fundObj.code == item.fundCode }
                    basket!!.price = item.amount
                    basket!!.sPrice = item.amount
                    setupUI()

                }
            }
        }
    }


    override fun setWidgetListener() {

        // In a readOnly plan no listeners are attached, so the add, browse and delete controls do
        // nothing.
        if (!fbpViewModel.getFBPModel().value!!.readOnly) {
            requireView().findViewById<LinearLayout>(R.id.loAddFund).setOnClickListener {
                showFbpFundSearchActivity()
            }

            requireView().findViewById<CardView>(R.id.cvBrowseFund).setOnClickListener {
                showFbpFundSearchActivity()
            }
            requireView().findViewById<TextView>(R.id.tvDeleteFund)
                .setOnClickListener {
                    displaySuccessBtn()

                }
            requireView().findViewById<TextView>(R.id.tvSuccessDelete)
                .setOnClickListener {
                    displayDeleteBtn()
                }
        }
    }


    fun showFbpFundSearchActivity() {
        val intent = Intent(context, FBPFundSearchActivity::class.java)
        intent.putExtra(
            AppContext.ARG_FUND_AIMED_TYPE,
            AppContext.ARG_FUND_AIMED_PURCHASE
        )
        // The result comes back to onActivityResult under the add-fund request code.
        startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_FBP_ADD_NEW_FUND)
    }

    /**
     * Appends to the end of the basket, so setupData keeps the plan's item order; the overload
     * below inserts at a given index.
     */
    fun addFBPFundToBasket(
            fundModel: FundModel?,
            amount: Double,
            isDeleteMode: Boolean
    ) {
        val fbpBasketList = basketItemList
        // A buy row with no units whose price and sPrice both start as the amount; a null fund
        // throws at the null assertion.
        val model = FundBasketModel(
                fundModel!!,
                amount,
                sUnit = 0.0,
                sPrice = amount,
                txType = AppContext.transactionActionBuy,
                deleteMode = isDeleteMode
        )
        fbpBasketList.add(model)
        totalAmount += amount
    }

    fun addFBPFundToBasket(
        fundModel: FundModel?,
        amount: Double,
        isDeleteMode: Boolean,
        withIndex: Int
    ) {
        val fbpBasketList = basketItemList
        val model = FundBasketModel(
            fundModel!!,
            amount,
            sUnit = 0.0,
            sPrice = amount,
            txType = AppContext.transactionActionBuy,
            deleteMode = isDeleteMode
        )
        fbpBasketList.add(withIndex, model)
        totalAmount += amount
    }

    override fun setupData(isDeleteMode: Boolean) {
        val fbpBasketList = basketItemList
        // Clearing first lets setupData run again without duplicating rows.
        fbpBasketList.clear()
        var fbpFundItems: MutableList<FBPFundItem>? = null

        if (fbpViewModel.getFBPModel().value!!.items != null) {
            fbpFundItems = fbpViewModel.getFBPModel().value!!.items
            for (fund in fbpFundItems!!) {
                addFBPFundToBasket(
                        fundViewModel.getFundByString(realm, fund.fundCode),
                        fund.amount,
                        isDeleteMode
                )
            }

        }

        val textView =
                requireView().findViewById<TextView>(R.id.NoItemInBasket)
        // The your_basket string is formatted with the item count, for example 3 for three funds.
        textView.text =
                String.format(getString(R.string.your_basket), basketItemList.size)

    }

    override fun setupUI() {
        val loTotalInvest =
                requireView().findViewById<ConstraintLayout>(R.id.loTotalInvest)
        loTotalInvest.visibility = View.VISIBLE

        val loTradeDatePayment =
                requireView().findViewById<LinearLayout>(R.id.loTradeDatePayment)
        loTradeDatePayment.visibility = View.GONE


        // With an empty basket the list is hidden and delete is turned off, so delete mode cannot
        // stay active with no rows.
        if (basketItemList.size == 0) {
            displayDeleteBtn()
            showListData(false)
            // Disable Delete button
            enableDeleteButton(isEnable = false)
        } else {
            // Show list of data
            showListData(true)
            if (fbpViewModel.getFBPModel().value!!.readOnly) {
                enableDeleteButton(isEnable = false)

            } else {
                enableDeleteButton(isEnable = true)
            }
            setupRecyclerView()
        }

        val view: MaterialTextView =
                requireView().findViewById(R.id.tvTotalValue)
        // Recomputed from the basket on every redraw, so it matches each add, edit and delete.
        view.text = totolFBPInvestValue()

        val textView =
                requireView().findViewById<TextView>(R.id.NoItemInBasket)
        textView.text =
                String.format(getString(R.string.your_basket), basketItemList.size)


    }

    private fun totolFBPInvestValue(): String {
        // Resetting before the loop stops old totals from carrying over; prices of 1500.0 and
        // 800.0 give 2300.0, which is then passed to Format.toNumberFormat with the argument 2.
        totalAmount = 0.0
        for (model in basketItemList) {
            totalAmount += model.price
        }
        return Format.toNumberFormat(totalAmount.toString(), 2)
    }

    fun setupRecyclerView() {
        val rVFundBasketList: RecyclerView = requireView().findViewById(R.id.rvFundList)
        val recyclerViewContext: Context = rVFundBasketList.context
        val layoutAnimationController =
                AnimationUtils.loadLayoutAnimation(
                        recyclerViewContext,
                        R.anim.layout_animation_fall
                )


        // Each call builds a new adapter on the same basketItemList, so rows reflect its current
        // contents.
        fbpBasketAdapter = FBPBasketListAdapter(basketItemList, this)

        rVFundBasketList.layoutManager = LinearLayoutManager(recyclerViewContext)
        rVFundBasketList.adapter = fbpBasketAdapter
        rVFundBasketList.layoutAnimation = layoutAnimationController

        fbpBasketAdapter?.notifyDataSetChanged()
        // Replays the fall-in animation each time the list is rebuilt.
        rVFundBasketList.scheduleLayoutAnimation()
    }

    override fun setBasketItemToDeleteMode(isDeleteMode: Boolean) {
        if (fbpBasketAdapter != null) {
            // Each row's deleteMode flag is set, then the whole list is redrawn.
            for (i in 0 until basketItemList.size) {
                basketItemList[i].deleteMode = isDeleteMode
            }
            fbpBasketAdapter.notifyDataSetChanged()
        }
    }

    override fun onItemFBPAction(position: Int, action: Int) {
        when (action) {
            // Edit the selected item
            0 -> {
                if (!fbpViewModel.getFBPModel().value!!.readOnly) {
                    showPurchaseActivity(position)
                }
            }
            // Delete the selected item
            1 -> {
                // Removes the same position from the basket and from the plan's items, which only
                // works while both lists are in the same order.
                totalAmount -= basketItemList[position].price
                basketItemList.removeAt(position)
                fbpViewModel.getFBPModel().value!!.items!!.removeAt(
                    position
                )

                // setupUI redraws the total and the count, and shows the empty state once the last
                // item is gone.
                setupUI()
            }

        }
    }

    fun showPurchaseActivity(index: Int) {

        val intent = Intent(context, FBPPurchaseActivity::class.java)
        intent.putExtra(
            AppContext.ARG_FUND_SELECTED, basketItemList[index].fundObj.code
        )
        intent.putExtra(
            AppContext.ARG_ACTION_CLICK_MODE, AppContext.ARG_ACTION_EDIT
        )
        intent.putExtra(
            AppContext.ARG_PURCHASE_VALUE, basketItemList[index].price.toInt().toString()
        )
        intent.putExtra(
            AppContext.ARG_FUND_PURCHASE_TYPE, 'B'
        )
        intent.putExtra(
            AppContext.ARG_SELL_INDEX_TAB, 'P'
        )

        intent.putExtra(
            AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_PURCHASE
        )

        // The edited amount comes back to onActivityResult under the edit-plan request code and is
        // matched by fund code, not by position.
        startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_FBP_EDIT_PLAN)

    }
}
