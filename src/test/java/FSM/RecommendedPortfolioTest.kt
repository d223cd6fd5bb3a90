/*
 * Walks the recommended-portfolio flow and checks the plan and P-Money orders the server stores.
 * The flow runs from a card on Home through sign-in, the estimator, the fund list, optional fund
 * replacement and risk acceptance to plan creation. openEstimator and openOrder chain these
 * screens, waiting for each activity and settling before its views are read. card and pick drive
 * the pagers and the fund search list. Tests vary which of the two amounts is checked and what
 * they hold. Some check the estimator's three-year figure, field errors and the state of the Next
 * button. Others check the server's plan items, day of month and orders.
 */
package FSM

import FSM.FBP.Activities.FBPActivity
import FSM.PortRecommand.Activities.ComplateActivity
import FSM.PortRecommand.Activities.CreatePortRecommendActivity
import FSM.PortRecommand.Activities.EstimatedFutureReturnsActivity
import FSM.PortRecommand.Activities.FundListRiskAcceptActivity
import FSM.PortRecommand.Activities.InvestFundListDetailActivity
import FSM.PortRecommand.Activities.PortRecomendActivity
import FSM.UI.Activities.FundSearch

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

import start.AppHost

class RecommendedPortfolioTest : AppTest() {

    /** Shows a pager's card at [position] as a swipe does and returns its view. */
    private fun card(pager: RecyclerView, position: Int): View {
        // Scrolling binds the card, and without it the holder lookup returns null.
        pager.scrollToPosition(position)
        AppHost.settle()
        return pager.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** From Home's last card, through sign-in, to the estimator of the recommended portfolio at [page]. */
    private fun openEstimator(page: Int): EstimatedFutureReturnsActivity {
        // Card 2 of Home's pager is the one that leads to the recommended portfolios.
        card(openApp().findViewById(R.id.vpPortRecommend), 2).performClick()
        signIn("somchai", "Fund1234")
        val list = AppHost.waitFor<PortRecomendActivity>()
        AppHost.settle()
        // Page 2 is the growth portfolio, used by openOrder, and page 3 is the aggressive one.
        card(list.findViewById(R.id.viewPager), page).findViewById<View>(R.id.btnSelectFundRecommend).performClick()
        val estimator = AppHost.waitFor<EstimatedFutureReturnsActivity>()
        AppHost.settle()
        return estimator
    }

    /** The growth portfolio's order screen, with one amount unchecked in the estimator. */
    private fun openOrder(uncheck: Int, start: String = "10000"): CreatePortRecommendActivity {
        // uncheck takes a checkbox id. checkFundStartInvest leaves a monthly-only order and
        // checkFundMonthInvest a start-only order.
        val estimator = openEstimator(2)
        estimator.findViewById<EditText>(R.id.inputFundStartInvest).setText(start)
        estimator.findViewById<CheckBox>(uncheck).isChecked = false
        tap(estimator, R.id.btnNextFundRecommendInvestDetail)
        // The fund list is passed without replacing any fund.
        tap(AppHost.waitFor<InvestFundListDetailActivity>(), R.id.btnPortRecommendInvestDetailNext)
        val create = AppHost.waitFor<CreatePortRecommendActivity>()
        AppHost.settle()
        return create
    }

    /** Picks [code] among the funds that FundSearch offers, as a replacement, and waits for it to close. */
    private fun pick(search: FundSearch, code: String) {
        // The fund must show on exactly one row. single() throws on none or on several.
        val choices = search.findViewById<RecyclerView>(R.id.rvEditFundPortRecommend)
        (0 until choices.adapter!!.itemCount).map { choices.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.tvFundCode).text == code }.performClick()
        // The search closes on its own after a pick. The test waits for that before the list
        // screen is used again.
        AppHost.runUntil { search.isFinishing }
        AppHost.settle()
    }

    /**
     * This lists every P-Money order of account 0012345, for any fund.
     */
    private fun pMoneyOrders() = serverGet("/api/portfolio/0012345/orderStatus").asJsonArray.map { it.asJsonObject }.filter { it["paymentMethod"].asString == "P-Money" }

    @Test
    fun aStartAndMonthlyOrderWithAReplacedFundGoesFromTheCardToTheCompletionScreen() {
        tap(openEstimator(3), R.id.btnNextFundRecommendInvestDetail)
        val detail = AppHost.waitFor<InvestFundListDetailActivity>()
        AppHost.settle()
        // LNA-THAIEQ, the second fund, is replaced by a fund of its kind that the server offers.
        card(detail.findViewById(R.id.fragment_fund_recommend_invest_detail_recyclerView), 1).performClick()
        val search = AppHost.waitFor<FundSearch>()
        AppHost.settle()
        // CHA-SSF takes the second fund's place.
        pick(search, "CHA-SSF")
        // The aggressive portfolio holds a level-8 fund, above the account's level 7.
        tap(detail, R.id.btnPortRecommendInvestDetailNext)
        val risk = AppHost.waitFor<FundListRiskAcceptActivity>()
        // LNA-PROP appears exactly once on the risk screen.
        assertEquals(listOf("LNA-PROP"), AppHost.screenText(risk).filter { it == "LNA-PROP" })
        tap(risk, R.id.btnAcceptFundRisk)
        val create = AppHost.waitFor<CreatePortRecommendActivity>()
        AppHost.settle()
        create.findViewById<EditText>(R.id.edPlanName).setText("Aggressive saving")
        tap(create, R.id.btnCreatePortRecommend)
        tap(AppHost.waitFor<ComplateActivity>(), R.id.btnFundRecommendInvestComplateViewOrder)
        val plans = AppHost.waitFor<FBPActivity>()
        AppHost.settle()
        // The plans screen counts two plans in all.
        assertEquals("2", plans.findViewById<TextView>(R.id.tvFbpAllPlanNo).text.toString())
        // 1,000 + 3,000 + 3,000 + 2,000 + 1,000 makes 10,000, split over five funds with CHA-SSF
        // in the replaced slot.
        val split = listOf("CHA-BOND" to 1000.0, "CHA-SSF" to 3000.0, "CHA-GLOBAL" to 3000.0, "AND-CHINA" to 2000.0, "LNA-PROP" to 1000.0)
        val plan = serverGet("/api/fbp?custCode=0012345").asJsonArray.map { it.asJsonObject }.single { it["name"].asString == "Aggressive saving" }
        // The plan's items must come in this order, while the orders below are compared as a set.
        assertEquals(split, plan["items"].asJsonArray.map { it.asJsonObject.let { i -> i["fundCode"].asString to i["amount"].asDouble } })
        assertEquals(split.toSet(), pMoneyOrders().map { it["fundCode"].asString to it["amount"].asDouble }.toSet())
    }

    @Test
    fun theFundListAndTheFundSearchSurviveARecreation() {
        tap(openEstimator(3), R.id.btnNextFundRecommendInvestDetail)
        AppHost.waitFor<InvestFundListDetailActivity>()
        AppHost.settle()
        // As on a turn of the screen: the system re-creates the screen and its fragments.
        val detail = AppHost.recreate() as InvestFundListDetailActivity
        // The screen re-created by the system must still let a card open the search.
        AppHost.settle()
        card(detail.findViewById(R.id.fragment_fund_recommend_invest_detail_recyclerView), 1).performClick()
        AppHost.waitFor<FundSearch>()
        AppHost.settle()
        // The search screen is re-created too, before the pick.
        val search = AppHost.recreate() as FundSearch
        AppHost.settle()
        pick(search, "CHA-SSF")
        // The pick made on the re-created search reaches the detail screen.
        assertTrue("CHA-SSF" in AppHost.screenText(detail))
    }

    @Test
    fun aMonthlyOnlyOrderAsksToAcceptTheFundsAboveTheAccountsRisk() {
        val estimator = openEstimator(3)
        // With only the monthly amount left, the risk step still appears.
        estimator.findViewById<CheckBox>(R.id.checkFundStartInvest).isChecked = false
        tap(estimator, R.id.btnNextFundRecommendInvestDetail)
        tap(AppHost.waitFor<InvestFundListDetailActivity>(), R.id.btnPortRecommendInvestDetailNext)
        val risk = AppHost.waitFor<FundListRiskAcceptActivity>()
        assertEquals(listOf("LNA-PROP"), AppHost.screenText(risk).filter { it == "LNA-PROP" })
    }

    @Test
    fun theEstimatorShowsTheTotalPaidInForAMonthlyAmountUnder1000() {
        val estimator = openEstimator(2)
        estimator.findViewById<EditText>(R.id.inputFundMonthInvest).setText("500")
        // The figure fits 10,000 up front plus 36 payments of 500: 10,000 + 18,000 = 28,000.
        assertEquals("28,000.00", estimator.findViewById<TextView>(R.id.lbFundPlanRecommandThreeYearStartInvest).text.toString())
    }

    @Test
    fun aMonthlyOnlyOrderSavesThePlanAndCompletes() {
        val create = openOrder(R.id.checkFundStartInvest)
        create.findViewById<EditText>(R.id.edPlanName).setText("Growth saving")
        tap(create, R.id.btnCreatePortRecommend)
        AppHost.waitFor<ComplateActivity>()
        val plan = serverGet("/api/fbp?custCode=0012345").asJsonArray.map { it.asJsonObject }.single { it["name"].asString == "Growth saving" }
        assertEquals(10000.0, plan["items"].asJsonArray.sumOf { it.asJsonObject["amount"].asDouble }, 0.001)
        assertTrue(pMoneyOrders().isEmpty())
    }

    @Test
    fun aDayPickedAndThenCancelledIsNotTheDaySent() {
        val create = openOrder(R.id.checkFundStartInvest)
        val date = create.findViewById<TextView>(R.id.tvInvestmentDate)
        val shown = date.text.toString()
        date.performClick()
        val days = latestDialog() as androidx.appcompat.app.AlertDialog
        // Position 14 is picked in the day list, and then the dialog is cancelled.
        days.listView.performItemClick(null, 14, 14)
        press(days, DialogInterface.BUTTON_NEGATIVE)
        // Cancelling leaves the shown day as it was.
        assertEquals(shown, date.text.toString())
        create.findViewById<EditText>(R.id.edPlanName).setText("Growth saving")
        tap(create, R.id.btnCreatePortRecommend)
        AppHost.waitFor<ComplateActivity>()
        val plan = serverGet("/api/fbp?custCode=0012345").asJsonArray.map { it.asJsonObject }.single { it["name"].asString == "Growth saving" }
        // Day 1 is sent, not the pick that was cancelled.
        assertEquals(1, plan["dayOfMonth"].asInt)
    }

    @Test
    fun aStartOnlyOrderAboveTheP_MoneyBalanceIsRefused() {
        // With the monthly amount unchecked, only the 500,000 start amount is ordered.
        val create = openOrder(R.id.checkFundMonthInvest, "500000")
        tap(create, R.id.btnCreatePortRecommend)
        // The refusal shows in a platform AlertDialog, and the order screen stays open.
        assertEquals(create.getString(R.string.error_pmoney_balance_not_enough), shadowOf(latestDialog() as AlertDialog).message.toString())
        assertFalse(create.isFinishing)
        // No P-Money order is placed.
        assertTrue(pMoneyOrders().isEmpty())
    }

    @Test
    fun theEstimatorHoldsAmountsBelowThePortfoliosMinimums() {
        val estimator = openEstimator(2)
        val next = estimator.findViewById<View>(R.id.btnNextFundRecommendInvestDetail)
        val start = estimator.findViewById<EditText>(R.id.inputFundStartInvest)
        val monthly = estimator.findViewById<EditText>(R.id.inputFundMonthInvest)
        // Both amounts start at their minimum of 10,000.
        assertEquals("10,000" to "10,000", start.text.toString() to monthly.text.toString())
        // This fits 10,000 + 36 × 10,000 = 370,000.
        assertEquals("370,000.00", estimator.findViewById<TextView>(R.id.lbFundPlanRecommandThreeYearStartInvest).text.toString())
        start.setText("9999")
        // 9,999 is one below the 10,000 minimum, so the field shows an error and Next is disabled.
        assertEquals("Minimum initial investment 10,000 Baht", start.error.toString())
        assertFalse(next.isEnabled)
        // 12,000 meets the minimum, and Next is enabled again.
        start.setText("12000")
        assertTrue(next.isEnabled)
        // A monthly amount of 500 is below its own 10,000 minimum.
        monthly.setText("500")
        assertEquals("Minimum monthly investment 10,000 Baht", monthly.error.toString())
        assertFalse(next.isEnabled)
        estimator.findViewById<CheckBox>(R.id.checkFundMonthInvest).isChecked = false
        // With the monthly amount unchecked, the total is the start amount alone, 12,000.
        assertEquals("12,000.00", estimator.findViewById<TextView>(R.id.lbFundPlanRecommandThreeYearStartInvest).text.toString())
        estimator.findViewById<CheckBox>(R.id.checkFundStartInvest).isChecked = false
        // With neither amount checked, Next stays disabled.
        assertFalse(next.isEnabled)
    }
}
