/*
 * Walks the tax-saving section reached from More: the list of fund companies, a company's tax
 * funds and a purchase through payment and confirmation, then the purchase history with its kind
 * and year pickers down to one order. Expected values come from the test server's tax history
 * through taxHistory, so screens are compared with the data behind them. rows turns each list row
 * into one string for compact asserts. Each navigation waits for the target activity and settles
 * before any view is read.
 */
package FSM

import FSM.TAX.activities.AMCFundCountActivity
import FSM.TAX.activities.TaxSavingFundDependOnAMC
import FSM.TAX.activities.TaxSavingHistoryDependOnFundName
import FSM.UI.Activities.ConfirmationNoBasketActivity
import FSM.UI.Activities.PayChannelActivity
import FSM.UI.Activities.PortHistoryActivity
import FSM.UI.Activities.PortfolioTransDetailActivity
import FSM.UI.Activities.PurchaseNoBasketActivity
import FSM.UI.Activities.TransactionSuccessNobasketActivity
import FSM.UI.Dialogs.FSMBottomSheetDialog

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.pst.fundsupermart.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import start.AppHost

class TaxSavingTest : AppTest() {

    /** More → "Tax saving" (the fifth row of its menu), signing in on the way. */
    private fun openTaxSaving(): AMCFundCountActivity {
        // The first section of More, fifth row; it asks for sign-in before AMCFundCountActivity
        // opens.
        moreRow(openApp(), 0, 4).performClick()
        AppHost.settle()
        signIn("somchai", "Fund1234")
        return AppHost.waitFor<AMCFundCountActivity>().also { AppHost.settle() }
    }

    private fun row(list: RecyclerView, i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView

    /** The texts of a list's rows, each row's texts joined by "|". */
    private fun rows(list: RecyclerView, vararg ids: Int): List<String> =
        (0 until list.adapter!!.itemCount).map { i -> ids.joinToString("|") { row(list, i).findViewById<TextView>(it).text } }

    /**
     * The tax purchase history of the signed-in user's account on the test server.
     */
    private fun taxHistory(): JsonObject = serverGet("/api/portfolio/0012345/LTFRMFBuyHistory").asJsonObject

    /** Both of the account's companies can be bought from; a company lists its tax funds only, and one is bought. */
    @Test
    fun amcListOpensACompanysTaxFundsToBuy() {
        val amcs = openTaxSaving().findViewById<RecyclerView>(R.id.rvAmcsTaxSaving)
        // Each expected row is English name, Thai name, account status and tax fund count, in that
        // order.
        assertEquals(listOf("Chaophraya Fund Management|บลจ. เจ้าพระยา|Account opened|1", "Siam Asset Management|บลจ. สยาม|Account opened|1"),
            rows(amcs, R.id.tvAMCTaxFundCountEn, R.id.tvAMCTaxFundCountTh, R.id.tvTaxOpenAccount, R.id.tvTaxFundCount))
        row(amcs, 1).performClick()
        val funds = AppHost.waitFor<TaxSavingFundDependOnAMC>().also { AppHost.settle() }
        val text = AppHost.screenText(funds)
        // The company's screen lists its tax fund and leaves out the same company's other fund.
        assertTrue(text.toString(), "SAM-RMF-EQ" in text && "SAM-MONEY" !in text)
        row(funds.findViewById(R.id.rvFundList), 1).performClick()
        val buy = AppHost.waitFor<PurchaseNoBasketActivity>().also { AppHost.settle() }
        // The purchase screen opens with the tax saver title.
        assertEquals(R.string.tax_saver, buy.titlePurchase)
        buy.findViewById<EditText>(R.id.etAmountMoney).setText("5000")
        tap(buy, R.id.loPayment)
        val pay = AppHost.waitFor<PayChannelActivity>().also { AppHost.settle() }
        // The second payment channel is chosen; closing the channel screen returns to the purchase
        // screen.
        row(pay.findViewById(R.id.recyclerViewID), 1).performClick()
        tap(pay, R.id.btnCloseFundRecommendInvestComplate)
        tap(AppHost.waitFor<PurchaseNoBasketActivity>(), R.id.btnSubmit)
        val confirm = AppHost.waitFor<ConfirmationNoBasketActivity>().also { AppHost.settle() }
        // The order can be submitted only once the confirmation box is ticked.
        confirm.findViewById<CheckBox>(R.id.cbConfirmOrder).isChecked = true
        tap(confirm, R.id.btnSubmitOrder)
        AppHost.waitFor<TransactionSuccessNobasketActivity>()
        // The first year in the server's history must now hold exactly one fund, the one just
        // bought.
        val thisYear = taxHistory()["message"].asJsonArray[0].asJsonObject["fundlist"].asJsonArray.single().asJsonObject
        assertEquals("SAM-RMF-EQ", thisYear["fundCode"].asString)
        // A new order has its amount and no units until it is priced.
        assertEquals(5000.0 to 0.0, thisYear["value"].asDouble to thisYear["units"].asDouble)
    }

    /** History's third tab: totals by kind, the year's funds, the pickers, and a fund's orders down to one order. */
    @Test
    fun historyShowsTheYearsTaxFundsAndTheirOrders() {
        // The history is read before the screen opens. message lists years, each with a fundlist,
        // and TotalLastYear lists totals by category.
        val server = taxHistory()
        val year = server["message"].asJsonArray[0].asJsonObject
        val order = year["fundlist"].asJsonArray[0].asJsonObject
        shadowOf(openTaxSaving()).clickMenuItem(R.id.menu_history)
        val history = AppHost.waitFor<PortHistoryActivity>().also { AppHost.settle() }
        assertEquals(year["year"].asString, history.findViewById<TextView>(R.id.tvTaxSavingYear).text)
        // Totals show with grouping and no decimals, so an amount of 12345.6 reads 12,346.
        assertEquals(server["TotalLastYear"].asJsonArray.map { "${it.asJsonObject["catagory"].asString}|${"%,.0f".format(it.asJsonObject["amount"].asDouble)}" },
            rows(history.findViewById(R.id.rvTaxsavingHistory), R.id.tvName, R.id.tvAmount))
        // The kind picker offers "All" and the year's kinds; the year picker the years.
        tap(history, R.id.lbTaxSavingHistoryFilter)
        val kinds = history.supportFragmentManager.fragments.last { it is FSMBottomSheetDialog } as FSMBottomSheetDialog
        // The kind picker offers "All" followed by the year's kinds; with one order the year has a
        // single kind.
        assertEquals(listOf("All", order["catagoryS"].asString), kinds.menuList)
        // Picking row 1 puts that kind into the filter label.
        row(kinds.requireView().findViewById(R.id.rvFSMButtomSheet), 1).performClick()
        AppHost.settle()
        assertEquals(order["catagoryS"].asString, history.findViewById<TextView>(R.id.lbTaxSavingHistoryFilter).text)
        tap(history, R.id.loYearInvest)
        val years = history.supportFragmentManager.fragments.last { it is FSMBottomSheetDialog } as FSMBottomSheetDialog
        // The year picker lists the server's years in the server's order; picking the first one
        // fills the year's fund list.
        assertEquals(server["message"].asJsonArray.map { it.asJsonObject["year"].asString }, years.menuList)
        row(years.requireView().findViewById(R.id.rvFSMButtomSheet), 0).performClick()
        AppHost.settle()
        val funds = history.findViewById<RecyclerView>(R.id.rvTaxSavingFundListByYear)
        // One row: the fund code and its invested value with no decimals.
        assertEquals(listOf(order["fundCode"].asString + "|" + "%,.0f".format(order["value"].asDouble)),
            rows(funds, R.id.tvTaxSavingHistoryFundCode, R.id.tvTaxSavingHistoryFundInvest))
        row(funds, 0).performClick()
        val byFund = AppHost.waitFor<TaxSavingHistoryDependOnFundName>().also { AppHost.settle() }
        row(byFund.findViewById(R.id.rv_field), 0).performClick()
        val detail = AppHost.waitFor<PortfolioTransDetailActivity>().also { AppHost.settle() }
        // The order detail screen shows the order number somewhere among its texts.
        assertTrue(order["orderno"].asString in AppHost.screenText(detail))
    }

    @Test
    @Config(qualifiers = "land")
    fun theKindPickerOffersItsKindsInLandscape() {
        shadowOf(openTaxSaving()).clickMenuItem(R.id.menu_history)
        val history = AppHost.waitFor<PortHistoryActivity>().also { AppHost.settle() }
        tap(history, R.id.lbTaxSavingHistoryFilter)
        val kinds = history.supportFragmentManager.fragments.last { it is FSMBottomSheetDialog } as FSMBottomSheetDialog
        row(kinds.requireView().findViewById(R.id.rvFSMButtomSheet), 1).performClick()
        AppHost.settle()
        assertEquals(kinds.menuList[1], history.findViewById<TextView>(R.id.lbTaxSavingHistoryFilter).text)
    }
}
