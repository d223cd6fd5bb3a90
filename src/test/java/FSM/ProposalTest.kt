/*
 * Drives the proposal screens from start to finish and then reads the server's proposal endpoints
 * to check what was stored. Each test signs in through Home's proposal alert, moves through the
 * list, detail, payment, risk and confirmation screens by tapping views, and ends with JSON
 * assertions. The helpers openProposals, tapRow and submitFirst wait for each next activity and
 * let it settle before reading its views, so they must be called in the order the app opens
 * screens. serverProposals turns an endpoint's array into a map from proposal id to item statuses.
 * A proposal with no item array maps to an empty list, and a repeated id keeps its last entry.
 */
package FSM

import FSM.CoreManagement.Resource.AppContext
import FSM.PortRecommand.Activities.FundListRiskAcceptActivity
import FSM.UI.Activities.PayChannelActivity
import FSM.UI.Activities.ProposalActivity
import FSM.UI.Activities.ProposalHistoryActivity
import FSM.UI.Activities.ProposalOrderConfirmationActivity
import FSM.UI.Activities.ProposalOrderDetailActivity
import FSM.UI.Activities.TransactionSuccessActivity
import FSM.UI.Fragments.TradeOrderStatusFragment

import android.app.Activity
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.PayChannelItem
import com.pst.fundsupermart.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

import start.AppHost

class ProposalTest : AppTest() {

    /** Home's proposal alert asks for sign-in, then lists the account's open proposals. */
    private fun openProposals(user: String, password: String): ProposalActivity {
        tap(openApp(), R.id.home_proposal_alert)
        signIn(user, password)
        return AppHost.waitFor<ProposalActivity>().also { AppHost.settle() }
    }

    /**
     * RecyclerView has a holder only for a row that is bound, so the row must be laid out or the
     * !! throws. The helper settles after the click so that callers can wait for the screen it
     * opens.
     */
    private fun tapRow(activity: Activity, list: Int, position: Int) {
        activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.settle()
    }

    /** The proposals of an account as the server keeps them: id to the status of each item. */
    private fun serverProposals(acct: String, which: String): Map<Int, List<String>> =
        serverGet("/api/proposal/$acct/$which").asJsonArray.associate { p ->
            p.asJsonObject["proposalId"].asInt to (p.asJsonObject["items"]?.takeIf { it.isJsonArray }?.asJsonArray
                ?.map { it.asJsonObject["status"].asString } ?: listOf())
        }

    /** Opens the list's first proposal, pays its buys by [channel], accepts it, confirms and submits it. */
    private fun submitFirst(list: ProposalActivity, channel: String) {
        tapRow(list, R.id.rvProposal, 0)
        val detail = AppHost.waitFor<ProposalOrderDetailActivity>()
        AppHost.settle()
        tap(detail, R.id.loBuyPayChanel)
        val pay = AppHost.waitFor<PayChannelActivity>()
        AppHost.settle()
        // The channel's row is found by its item type. If no item has that type, the index is -1,
        // the holder is null and tapRow throws.
        tapRow(pay, R.id.recyclerViewID, pay.myData.indexOfFirst { (it as? PayChannelItem)?.type == channel })
        tap(pay, R.id.btnCloseFundRecommendInvestComplate)
        // Closing the payment screen returns to the detail screen. The submit tap uses the detail
        // reference taken before payment.
        AppHost.waitFor<ProposalOrderDetailActivity>()
        tap(detail, R.id.btnProposalOrderSubmitOrder)
        val confirm = AppHost.waitFor<ProposalOrderConfirmationActivity>()
        AppHost.settle()
        // The change confirmation must be ticked, or the submit on the next line does not reach
        // the success screen.
        confirm.findViewById<CheckBox>(R.id.cbConfirmProposalChange).isChecked = true
        tap(confirm, R.id.btnProposalOrderSubmitOrder)
        AppHost.waitFor<TransactionSuccessActivity>()
    }

    @Test
    fun aProposalIsLockedPaidByAtsConfirmedSubmittedAndShowsInTheHistory() {
        val list = openProposals("somchai", "Fund1234")
        submitFirst(list, AppContext.ATS)
        // Index 0 of the history is the proposal just submitted, which is now locked.
        assertEquals(true, serverGet("/api/proposal/0012345/history").asJsonArray[0].asJsonObject["isLocked"].asBoolean)
        // Both items of proposal 501 become "New Order". Proposal 502 stays in the no-items set,
        // as the assertion two lines down shows.
        assertEquals(listOf("New Order", "New Order"), serverProposals("0012345", "history")[501])
        assertEquals("ATS", serverGet("/api/proposal/0012345/history").asJsonArray[0].asJsonObject["paymentMethod"].asString)
        assertEquals(setOf(502), serverProposals("0012345", "noitems").keys)
        shadowOf(list).clickMenuItem(R.id.menu_history)
        val history = AppHost.waitFor<ProposalHistoryActivity>()
        AppHost.settle()
        // The history is a fragment inside the activity. The cast fails if another fragment type
        // holds that slot.
        val shown = (history.supportFragmentManager.findFragmentById(R.id.fragProposalHistory) as TradeOrderStatusFragment).OSSectionList
        // The history shows three rows, all from basket 501.
        assertEquals(listOf("501", "501", "501"), shown.map { it.basketNo })
        // The new buy orders, not yet priced, show their amounts.
        val text = AppHost.screenText(history)
        assertTrue(text.toString(), listOf("10,000.00", "5,000.00", "Baht").all { it in text } && "Units" !in text)
    }

    @Test
    fun aProposalAboveTheAccountsRiskClosesUnlessItIsAcceptedThenCanBeDeclined() {
        val list = openProposals("anan", "Anan2468")
        tapRow(list, R.id.rvProposal, 0)
        // The up button leaves the risk screen without accepting and returns to the list.
        shadowOf(AppHost.waitFor<FundListRiskAcceptActivity>()).clickMenuItem(android.R.id.home)
        AppHost.runUntil { AppHost.current() == list }
        // Both 507 and 508 still have no items, so backing out changed nothing on the server.
        assertEquals(setOf(507, 508), serverProposals("0034567", "noitems").keys)
        tapRow(list, R.id.rvProposal, 0)
        val risk = AppHost.waitFor<FundListRiskAcceptActivity>()
        AppHost.settle()
        tap(risk, R.id.btnAcceptFundRisk)
        val detail = AppHost.waitFor<ProposalOrderDetailActivity>()
        tap(detail, R.id.btnProposalOrderDeclineOrder)
        // OK on the decline dialog finishes the detail screen.
        press(latestDialog()!!, ok)
        assertTrue(detail.isFinishing)
        // The history now holds exactly one proposal, with both items declined. single() throws if
        // there are more.
        assertEquals(listOf("Declined", "Declined"), serverProposals("0034567", "history").values.single())
        // Proposal 507 has left the no-items set, so the declined one is 507, and 508 is
        // untouched.
        assertEquals(setOf(508), serverProposals("0034567", "noitems").keys)
    }

    /** Straight after sign-in, P-Money is checked against the account's balance, which the proposal loads. */
    @Test
    fun aProposalPaidByPMoneyStraightAfterSignInIsSubmitted() {
        submitFirst(openProposals("malee", "Malee5678"), AppContext.P_MONEY)
        // The first history proposal of account 0023456 must hold two new orders paid by P-Money.
        assertEquals(listOf("New Order", "New Order"), serverProposals("0023456", "history").values.first())
        assertEquals(AppContext.P_MONEY, serverGet("/api/proposal/0023456/history").asJsonArray[0].asJsonObject["paymentMethod"].asString)
    }
}
