package FSM

import FSM.FBP.Activities.FBPActivity
import FSM.FBP.Activities.FBPFundSearchActivity
import FSM.FBP.Activities.FBPHistoryActivity
import FSM.FBP.Activities.FBPPurchaseActivity
import FSM.FBP.Activities.FlowCreateEdit.FBPCreateActivity
import FSM.FBP.Activities.FlowCreateEdit.FBPDetailActivity

import android.app.AlertDialog
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.pst.fundsupermart.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

import start.AppHost

class FundBuilderPlanTest : AppTest() {

    /** Home's plan entry asks for sign-in, then lists the account's plans. */
    private fun openPlans(): FBPActivity {
        tap(openApp(), R.id.loHomeFBP)
        signIn("somchai", "Fund1234")
        // waitFor runs the app until the plan list is on top. settle then gives its request time
        // to be answered before a caller reads the list.
        val plans = AppHost.waitFor<FBPActivity>()
        AppHost.settle()
        return plans
    }

    /**
     * Opens the create screen from the plan list's add button and types the name only. Nothing is
     * submitted, so an empty name can still reach submit's validation.
     */
    private fun newPlan(name: String): FBPCreateActivity {
        tap(openPlans(), R.id.fabFBPCreateNewPlan)
        val create = AppHost.waitFor<FBPCreateActivity>()
        AppHost.settle()
        create.findViewById<EditText>(R.id.edPlanName).setText(name)
        return create
    }

    /** Adds a fund through the plan's fund search and purchase screens. */
    private fun addFund(create: FBPCreateActivity, code: String, amount: String) {
        tap(create, R.id.loAddFund)
        val search = AppHost.waitFor<FBPFundSearchActivity>()
        search.findViewById<EditText>(R.id.etSearchFund).setText(code)
        AppHost.settle()
        // Taps adapter position 1 of the results. findViewHolderForAdapterPosition gives null for
        // a row not laid out, so the settle above must let the search fill the list first.
        search.findViewById<RecyclerView>(R.id.rvFundSearchedList).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val buy = AppHost.waitFor<FBPPurchaseActivity>()
        AppHost.settle()
        buy.findViewById<EditText>(R.id.etAmountMoney).setText(amount)
        tap(buy, R.id.btnSubmit)
        // Waits for the search screen to finish, not the purchase screen, because only then is the
        // create screen back on top for the next addFund or submit.
        AppHost.runUntil { search.isFinishing }
        AppHost.settle()
    }

    private fun submit(create: FBPCreateActivity) {
        // The risk acknowledgement box is checked first. The assert fails if the submit button is
        // still disabled.
        create.findViewById<CheckBox>(R.id.chkTermKycWarningRisk).isChecked = true
        assertTrue(create.findViewById<TextView>(R.id.btnFBPSubmit).isEnabled)
        tap(create, R.id.btnFBPSubmit)
    }

    /**
     * Reads the message of the latest framework AlertDialog. The cast throws if the latest dialog
     * is of another kind.
     */
    private fun message(): String = shadowOf(latestDialog() as AlertDialog).message.toString()

    /**
     * Reads the plans of customer code 0012345 straight from the server, so each call sees the
     * current state.
     */
    private fun plans(): List<JsonObject> = serverGet("/api/fbp?custCode=0012345").asJsonArray.map { it.asJsonObject }

    /**
     * Null when no plan has that name.
     */
    private fun plan(name: String): JsonObject? = plans().firstOrNull { it["name"].asString == name }

    /** The seeded plan's detail screen, opened from its row. */
    private fun openDetail(): FBPDetailActivity {
        // Row 0 is taken as the single seeded plan; the rename test expects plans() to hold
        // exactly one entry.
        val list = openPlans().findViewById<RecyclerView>(R.id.rvFBP)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppHost.waitFor<FBPDetailActivity>()
        AppHost.settle()
        return detail
    }

    private fun openEdit(): FBPCreateActivity {
        tap(openDetail(), R.id.loFBPEdit)
        val edit = AppHost.waitFor<FBPCreateActivity>()
        AppHost.settle()
        return edit
    }

    @Test
    fun aPlanWithTwoFundsIsCreated() {
        val create = newPlan("Retirement")
        addFund(create, "SAM-MONEY", "1000")
        addFund(create, "CHA-GLOBAL", "2500")
        // 1000 + 2500 = 3500, shown with a thousands separator and two decimals.
        assertEquals("3,500.00", create.findViewById<TextView>(R.id.tvTotalValue).text.toString())
        submit(create)
        AppHost.runUntil { create.isFinishing }
        val items = plan("Retirement")!!["items"].asJsonArray.map { it.asJsonObject }
        // The server lists CHA-GLOBAL first even though it was added second, so the expected order
        // is not the order of entry.
        assertEquals(listOf("CHA-GLOBAL" to 2500.0, "SAM-MONEY" to 1000.0), items.map { it["fundCode"].asString to it["amount"].asDouble })
    }

    @Test
    fun aPlanIsRenamedFromItsEditScreen() {
        val edit = openEdit()
        // Presses OK on the name dialog and then on the dialog that follows it, and settles so the
        // update reaches the server.
        fun rename(name: String) {
            tap(edit, R.id.loEditNameIcon)
            latestDialog()!!.window!!.decorView.findViewWithTag<EditText>("textInputEditTextTag").setText(name)
            press(latestDialog()!!, ok)
            press(latestDialog()!!, ok)
            AppHost.settle()
        }
        rename("Children's school")
        assertEquals("Children's school", edit.findViewById<EditText>(R.id.edPlanName).text.toString())
        assertEquals(listOf("Children's school"), plans().map { it["name"].asString })
        // A second rename names the plan by its new name.
        rename("University")
        assertEquals(listOf("University"), plans().map { it["name"].asString })
    }

    @Test
    fun aPlanIsDeletedWithAReason() {
        tap(openDetail(), R.id.loFBPDelete)
        val reasons = latestDialog() as AlertDialog
        // performItemClick takes a view, a position and an id. Position 1 picks the second reason.
        reasons.listView.performItemClick(null, 1, 1)
        press(reasons, ok)
        press(latestDialog()!!, ok)
        // Polls the server until no plan is left, failing after the default 20 seconds.
        AppHost.runUntil { plans().isEmpty() }
    }

    @Test
    fun theLastReasonOnTheEditScreenNeedsTypedText() {
        val edit = openEdit()
        fun deleteWith(text: String) {
            shadowOf(edit).clickMenuItem(R.id.menu_delete)
            val reasons = latestDialog() as AlertDialog
            // Position 3 is the last reason, which is followed by a dialog with a text field.
            reasons.listView.performItemClick(null, 3, 3)
            press(reasons, ok)
            val input = latestDialog() as AlertDialog
            (input.findViewById<FrameLayout>(android.R.id.custom).getChildAt(0) as EditText).setText(text)
            press(input, ok)
        }
        // An empty text is refused, and the dialog's message is the cancel reason title.
        deleteWith("")
        assertEquals(edit.getString(R.string.cancel_reason_title), message())
        deleteWith("Moving abroad")
        // With text typed, one more dialog needs OK before the plan is gone from the server.
        press(latestDialog()!!, ok)
        AppHost.runUntil { plans().isEmpty() }
    }

    @Test
    fun aPlanNeedsANameOfAtMost50AFundAndThePlanMinimum() {
        val create = newPlan("")
        submit(create)
        assertEquals(create.getString(R.string.text_fbp_name_not_empty_alert), message())
        // 51 characters, one over the limit. The field shows the error as soon as the text is set,
        // with no submit.
        create.findViewById<EditText>(R.id.edPlanName).setText("x".repeat(51))
        assertEquals("Characters more than 50", create.findViewById<TextInputLayout>(R.id.loFBPEditName).error)
        create.findViewById<EditText>(R.id.edPlanName).setText("Small")
        // A valid name clears the field error again.
        assertNull(create.findViewById<TextInputLayout>(R.id.loFBPEditName).error)
        submit(create)
        assertEquals(create.getString(R.string.text_fbp_fund_empty_alert), message())
        addFund(create, "SAM-MONEY", "500")
        submit(create)
        // One fund of 500 is below the 1000 Baht minimum, so the plan is refused, the screen stays
        // open and the server never gets it.
        assertEquals("The minimum amount for a plan is 1000 Baht.", message())
        assertFalse(create.isFinishing)
        assertNull(plan("Small"))
    }

    @Test
    fun theHistoryListsThePlansOrdersByMonth() {
        shadowOf(openPlans()).clickMenuItem(R.id.menu_history)
        val history = AppHost.waitFor<FBPHistoryActivity>()
        AppHost.settle()
        val months = serverGet("/api/portfolio/0012345/OrderDetails").asJsonArray
        // One history row for each month object the server returns.
        assertEquals(months.size(), history.findViewById<RecyclerView>(R.id.rvFBPHistory).adapter!!.itemCount)
        assertTrue(AppHost.screenText(history).contains(months[0].asJsonObject["Month"].asString))
    }
}
