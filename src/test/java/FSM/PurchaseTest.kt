/*
 * Places single-fund buys through the no-basket purchase screen and checks the orders the server
 * records for the account. buyFromHolding reaches that screen from the first holding on the
 * Portfolio tab. After the amount is typed, payByPMoney and then submitAndConfirm finish the form.
 * Each waits for the screen it returns to, so they are called in that order. The IPO test reaches
 * the same purchase screen from the More tab and signs in only when the buy button asks for it.
 * alert reads the newest dialog's message to check refusals.
 */
package FSM

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.More.Fragments.MoreFragment
import FSM.UI.Activities.ConfirmationNoBasketActivity
import FSM.UI.Activities.IPOActivity
import FSM.UI.Activities.IPODetailActivity
import FSM.UI.Activities.PayChannelActivity
import FSM.UI.Activities.PortInfoActivity
import FSM.UI.Activities.PurchaseNoBasketActivity
import FSM.UI.Activities.TransactionSuccessNobasketActivity
import FSM.UI.Fragments.PortfolioFragment

import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pst.fundsupermart.R

import java.text.SimpleDateFormat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import start.AppHost

/** On a phone of common size, so the portfolio list has room below its summary. */
@Config(qualifiers = "w411dp-h891dp")
class PurchaseTest : AppTest() {

    /**
     * The list settles before the lookup because a holder exists only for a row that has been laid
     * out, and the !! throws otherwise.
     */
    private fun row(rv: RecyclerView, i: Int) {
        AppHost.settle()
        rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        AppHost.settle()
    }

    /** Somchai's first holding, from the Portfolio tab through its info screen to "add more". */
    private fun buyFromHolding(): PurchaseNoBasketActivity {
        val tabs = signedInTab(R.id.icoPort)
        // The portfolio fragment is looked up by a tag equal to its simple class name.
        val port = tabs.supportFragmentManager.findFragmentByTag(PortfolioFragment::class.java.simpleName)!!
        // The first row of the portfolio list holds its own nested list. Row 0 of that nested list
        // is the holding that gets tapped.
        val group = port.requireView().findViewById<RecyclerView>(R.id.rvMyPortfolio).findViewHolderForAdapterPosition(0)!!
        row(group.itemView.findViewById(R.id.rvPortfolioCategory), 0)
        tap(AppHost.waitFor<PortInfoActivity>(), R.id.tvAddMore)
        return AppHost.waitFor<PurchaseNoBasketActivity>().also { AppHost.settle() }
    }

    /** Picks P-Money, the second channel, on the payment screen. */
    private fun payByPMoney(buy: PurchaseNoBasketActivity) {
        tap(buy, R.id.loPayment)
        val pay = AppHost.waitFor<PayChannelActivity>()
        // Position 1 is fixed, so this works only while P-Money is the second channel in the list.
        row(pay.findViewById(R.id.recyclerViewID), 1)
        tap(pay, R.id.btnCloseFundRecommendInvestComplate)
        // The test waits until the purchase screen is current again before the next tap.
        AppHost.waitFor<PurchaseNoBasketActivity>()
    }

    private fun submitAndConfirm(buy: PurchaseNoBasketActivity) {
        tap(buy, R.id.btnSubmit)
        val confirm = AppHost.waitFor<ConfirmationNoBasketActivity>()
        AppHost.settle()
        // The confirmation must be ticked before the order is submitted.
        confirm.findViewById<CheckBox>(R.id.cbConfirmOrder).isChecked = true
        tap(confirm, R.id.btnSubmitOrder)
        AppHost.waitFor<TransactionSuccessNobasketActivity>()
    }

    /**
     * This fails if there is no dialog or the newest one is not a platform AlertDialog.
     */
    private fun alert() = shadowOf(latestDialog() as AlertDialog).message.toString()

    @Test
    fun directBuyFromAHoldingReachesOrderStatus() {
        val buy = buyFromHolding()
        buy.findViewById<EditText>(R.id.etAmountMoney).setText("2500")
        payByPMoney(buy)
        submitAndConfirm(buy)
        // The newest order is taken to be at index 0. Its amount is compared within 0.001.
        val order = serverGet("/api/portfolio/0012345/orderStatus").asJsonArray[0].asJsonObject
        assertEquals(2500.0, order["amount"].asDouble, 0.001)
        assertEquals("P-Money", order["paymentMethod"].asString)
    }

    @Test
    fun aBuyNeedsAPaymentMethodAndAPMoneyBalanceThatCoversIt() {
        val buy = buyFromHolding()
        // 250,000 is more than the 200,000 P-Money balance checked below.
        buy.findViewById<EditText>(R.id.etAmountMoney).setText("250000")
        // With no payment method chosen yet, the submit is refused with the select-payment
        // message.
        tap(buy, R.id.btnSubmit)
        assertEquals(buy.getString(R.string.please_select_payment), alert())
        payByPMoney(buy)
        // The wallet's balance reaches the purchase events on the main thread.
        AppHost.runUntil { buy.purchaseEvent.pmoneyBalanceModel.value != null }
        // 200,000 available is less than the 250,000 asked.
        assertEquals(200000.0, buy.purchaseEvent.pmoneyBalanceModel.value!!.availableBalance, 0.001)
        // The button stays enabled, so the refusal below comes from a check made on the tap, not
        // from a disabled button.
        assertTrue(buy.findViewById<View>(R.id.btnSubmit).isEnabled)
        tap(buy, R.id.btnSubmit)
        assertEquals(buy.getString(R.string.error_pmoney_balance_not_enough), alert())
        // No order of 250,000 reaches the server.
        assertTrue(serverGet("/api/portfolio/0012345/orderStatus").asJsonArray.none { it.asJsonObject["amount"].asDouble == 250000.0 })
    }

    @Test
    fun ipoPurchaseAfterSignInReachesOrderStatus() {
        val tabs = openApp()
        tabs.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.icoMore
        AppHost.settle()
        val more = tabs.supportFragmentManager.fragments.first { it is MoreFragment }
        val menu = more.requireView().findViewById<RecyclerView>(R.id.rvMoreListMenu)
        // The two-level More menu is flattened into one list of item views. Every row at both
        // levels must be bound, or a !! throws.
        val rows = (0 until menu.adapter!!.itemCount).flatMap { c ->
            val inner = menu.findViewHolderForAdapterPosition(c)!!.itemView.findViewById<RecyclerView>(R.id.rvMoreCatetoryItem)
            (0 until inner.adapter!!.itemCount).map { inner.findViewHolderForAdapterPosition(it)!!.itemView }
        }
        // The IPO entry is matched by a tag equal to its label string.
        rows.first { it.tag == more.getString(R.string.more_ipo_rollover) }.performClick()
        val list = AppHost.waitFor<IPOActivity>()
        row(list.findViewById(R.id.rv_field), 0)
        val detail = AppHost.waitFor<IPODetailActivity>()
        // Before sign-in, the buy button leads to sign-in. After it, the detail screen comes back
        // and a second tap opens the purchase screen.
        tap(detail, R.id.btnBuyFund)
        signIn("malee", "Malee5678")
        AppHost.waitFor<IPODetailActivity>()
        tap(detail, R.id.btnBuyFund)
        val buy = AppHost.waitFor<PurchaseNoBasketActivity>()
        AppHost.settle()
        // The order date can be picked up to the IPO's closing day.
        assertEquals(detail.ipoObj.ipoExpireDate, SimpleDateFormat("yyyyMMdd").format(PortfolioManager.getInstance()!!.pd.maxDate.time))
        // The amount is typed before the payment step.
        buy.findViewById<EditText>(R.id.etAmountMoney).setText("6000")
        payByPMoney(buy)
        submitAndConfirm(buy)
        val order = serverGet("/api/portfolio/0023456/orderStatus").asJsonArray[0].asJsonObject
        // The order carries the IPO fund's code, and the amount is 6,000.
        assertEquals("AND-TGT1Y", order["fundCode"].asString)
        assertEquals(6000.0, order["amount"].asDouble, 0.001)
    }
}
