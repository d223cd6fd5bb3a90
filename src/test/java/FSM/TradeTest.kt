/*
 * Places orders through the Trade tab's basket against the test server: a buy, sells by amount and
 * above the holding, a switch, and two refusals. Each test signs in from the tab and adds funds to
 * one of the basket's pages with submitFund. It then picks a payment channel with payWith and
 * submits through continueAndSubmit. newOrders reads back the account's New Order entries as fund,
 * type and amount. The basket's contents live in PortfolioManager's singleton, which refusal tests
 * check to see nothing was queued.
 */
package FSM

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.UI.Activities.FundPurchaseActivity
import FSM.UI.Activities.OrderStatusActivity
import FSM.UI.Activities.OrderStatusDetailActivity
import FSM.UI.Activities.PayChannelActivity
import FSM.UI.Activities.PurchaseConfirmationActivity
import FSM.UI.Activities.SearchActivity
import FSM.UI.Activities.TabActivity
import FSM.UI.Activities.TransactionSuccessActivity
import FSM.UI.Fragments.TradeBasketFragment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

import start.AppHost

class TradeTest : AppTest() {

    /** The Trade tab, signing in from it: the basket with its Buy, Sell and Switch pages. */
    private fun tradeTab(): TradeBasketFragment {
        val tabs = signedInTab(R.id.icoTrade)
        // The tab's first TradeBasketFragment; buyFragment, sellFragment and switchFragment are
        // its pages.
        return tabs.supportFragmentManager.fragments.filterIsInstance<TradeBasketFragment>().first()
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun tapRow(activity: Activity, list: Int, text: String) {
        // Settles first so the list has laid out its rows. Rows without a view holder are skipped,
        // and first() throws if no row contains the text.
        AppHost.settle(300)
        val rv = activity.findViewById<RecyclerView>(list)
        (0 until rv.adapter!!.itemCount).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
            .first { row -> texts(row).any { it.contains(text) } }.performClick()
        AppHost.settle()
    }

    private fun addFund(page: Fragment, fund: String, amount: String?) {
        submitFund(page, fund, amount)
        // After Submit the fund goes into the basket and the tabs are back in front.
        AppHost.waitFor<TabActivity>()
    }

    /** Browse on a page → a fund from search (buy, switch-in) or holdings (sell, switch-out) → its amount → Submit. */
    private fun submitFund(page: Fragment, fund: String, amount: String?): FundPurchaseActivity {
        page.requireView().findViewById<View>(R.id.cvBrowseFund).performClick()
        // Browse opens either fund search or the holdings list, depending on the page, so the test
        // waits until the tabs leave the front and then checks which one came up.
        AppHost.runUntil { AppHost.current() !is TabActivity }
        AppHost.settle()
        val picker = AppHost.current()
        if (picker is SearchActivity) picker.findViewById<EditText>(R.id.etSearchFund).setText(fund)
        tapRow(picker, if (picker is SearchActivity) R.id.rvFundSearchedList else R.id.rvFundList, fund)
        val purchase = AppHost.waitFor<FundPurchaseActivity>().also { AppHost.settle() }
        // A fund from search fills etAmountMoney and one from holdings fills etAmountUnit. A null
        // amount leaves the field untouched, as the switch target does.
        if (amount != null) purchase.findViewById<EditText>(if (picker is SearchActivity) R.id.etAmountMoney else R.id.etAmountUnit).setText(amount)
        tap(purchase, R.id.btnSubmit)
        return purchase
    }

    private fun payWith(page: Fragment, channel: String) {
        page.requireView().findViewById<View>(R.id.loPaymentMethod).performClick()
        val pay = AppHost.waitFor<PayChannelActivity>().also { AppHost.settle() }
        tapRow(pay, R.id.recyclerViewID, channel)
        tap(pay, R.id.btnCloseFundRecommendInvestComplate)
        AppHost.waitFor<TabActivity>()
    }

    /** Continue → confirm (ticking the box where it shows) → Submit order → the success screen. */
    private fun continueAndSubmit(basket: TradeBasketFragment) {
        val next = basket.requireView().findViewById<View>(R.id.btnContinue)
        // Continue must already be enabled once the basket holds a priced fund and a channel.
        assertTrue(next.isEnabled)
        next.performClick()
        val confirm = AppHost.waitFor<PurchaseConfirmationActivity>().also { AppHost.settle() }
        // The confirmation box is ticked only where it is shown; Submit must be enabled either
        // way.
        confirm.findViewById<CheckBox>(R.id.cbConfirmOrder).let { if (it.isShown) it.isChecked = true }
        assertTrue(confirm.findViewById<View>(R.id.btnSubmitOrder).isEnabled)
        tap(confirm, R.id.btnSubmitOrder)
        AppHost.waitFor<TransactionSuccessActivity>()
    }

    /** The account's new orders on the server: fund, type, amount. */
    private fun newOrders() = serverGet("/api/portfolio/0012345/orderStatus").asJsonArray.map { it.asJsonObject }
        .filter { it["status"].asString == "New Order" }
        .map { Triple(it["fundCode"].asString, it["txType"].asInt, it["amount"].asDouble) }

    @Test
    fun buyIntoTheBasketAndSubmit() {
        val basket = tradeTab()
        addFund(basket.buyFragment, "SAM-SHORT", "5,000.00")
        payWith(basket.buyFragment, "BBL")
        continueAndSubmit(basket)
        // The server records the buy as type 1 with amount 5,000, and the basket's buy list is
        // cleared after submission.
        assertEquals(listOf(Triple("SAM-SHORT", 1, 5000.0)), newOrders())
        assertTrue(PortfolioManager.getInstance()!!.keeper_basket_buy.isEmpty())
        // Order status shows the order, which its detail cancels.
        tap(AppHost.current(), R.id.tvToOrderStatus)
        val list = AppHost.waitFor<OrderStatusActivity>().also { AppHost.settle() }.findViewById<RecyclerView>(R.id.rv_list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = AppHost.waitFor<OrderStatusDetailActivity>().also { AppHost.settle() }
        assertTrue("SAM-SHORT" in AppHost.screenText(detail))
        tap(detail, R.id.btnCancelOrder)
        press(latestDialog()!!, ok)
        // Cancelling from the detail turns the newest order's status into Cancel on the server.
        assertEquals("Cancel", serverGet("/api/portfolio/0012345/orderStatus").asJsonArray[0].asJsonObject["status"].asString)
    }

    @Test
    fun sellAHoldingByAmount() {
        val basket = tradeTab()
        // Tab 1 is the Sell page; the sell is recorded as type 2 with the amount typed.
        basket.tradeTab.getTabAt(1)!!.select()
        addFund(basket.sellFragment, "LNA-THAIEQ", "3000")
        payWith(basket.sellFragment, "BBL")
        continueAndSubmit(basket)
        assertEquals(listOf(Triple("LNA-THAIEQ", 2, 3000.0)), newOrders())
    }

    @Test
    fun sellingMoreThanTheHoldingSellsAllItsUnits() {
        val held = serverGet("/api/portfolio/0012345").asJsonArray.map { it.asJsonObject }.first { it["fundCode"].asString == "LNA-THAIEQ" }
        val basket = tradeTab()
        basket.tradeTab.getTabAt(1)!!.select()
        // An amount far above the holding: the order goes in for the holding's available units
        // instead of the amount.
        addFund(basket.sellFragment, "LNA-THAIEQ", "9,999,999")
        payWith(basket.sellFragment, "BBL")
        continueAndSubmit(basket)
        val order = serverGet("/api/portfolio/0012345/orderStatus").asJsonArray[0].asJsonObject
        // Fields are compared as strings, so units must match the server's text of availableUnits.
        assertEquals(listOf("LNA-THAIEQ", "2", held["availableUnits"].asString), listOf("fundCode", "txType", "units").map { order[it].asString })
    }

    @Test
    fun switchAHoldingIntoAFund() {
        val basket = tradeTab()
        basket.tradeTab.getTabAt(2)!!.select()
        addFund(basket.switchFragment, "LNA-THAIEQ", "2000")
        // The switch source is added first with an amount and the target second with none. The
        // server then holds two orders of 2000: the target as type 3 and the source as type 4.
        addFund(basket.switchFragment, "CHA-BOND", null)
        continueAndSubmit(basket)
        assertEquals(listOf(Triple("CHA-BOND", 3, 2000.0), Triple("LNA-THAIEQ", 4, 2000.0)), newOrders())
    }

    @Test
    fun aFirstBuyBelowTheFundsMinimumIsRefused() {
        // 500 is below the fund's first-order minimum of 1,000.00. The purchase screen stays in
        // front with the message and nothing enters the basket.
        val purchase = submitFund(tradeTab().buyFragment, "SAM-SHORT", "500")
        assertEquals("The minimum first order is 1,000.00 Baht.", shadowOf(latestDialog() as android.app.AlertDialog).message)
        assertTrue(AppHost.current() === purchase)
        assertTrue(PortfolioManager.getInstance()!!.keeper_basket_buy.isEmpty())
    }

    @Test
    fun aPMoneyBuyAboveTheBalanceIsRefused() {
        val basket = tradeTab()
        // The amount exceeds the balance of the chosen channel, so Continue shows a dialog instead
        // of the confirmation.
        addFund(basket.buyFragment, "SAM-SHORT", "250,000.00")
        payWith(basket.buyFragment, "P-Money")
        val next = basket.requireView().findViewById<View>(R.id.btnContinue)
        next.performClick()
        AppHost.settle()
        assertEquals("Your P-Money balance is not enough.", shadowOf(latestDialog() as android.app.AlertDialog).message)
        // After the refusal Continue stays enabled, the tabs stay in front, and the server has no
        // new order.
        assertTrue(next.isEnabled)
        assertTrue(AppHost.current() is TabActivity)
        assertEquals(listOf<Any>(), newOrders())
    }
}
