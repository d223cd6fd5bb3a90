/*
 * Exercises the simulated portfolio screens: adding a fund order from search, renaming a
 * portfolio, and deleting one order of a holding. Tests seed and read server state through
 * simPort, which posts JSON to the test server's SimPort API as the signed-in user, so screens are
 * checked against what the server holds. openSimport reaches the screen through the More menu and
 * the sign-in that the menu row asks for. Views are read only after AppHost has settled or waited
 * for the next activity.
 */
package FSM

import FSM.UI.Activities.FundPurchaseActivity
import FSM.UI.Activities.PortInfoActivity
import FSM.UI.Activities.SearchActivity
import FSM.UI.Activities.SimportActivity
import FSM.UI.Activities.SimportCardInfoActivity
import FSM.UI.Activities.SimportDeleteActivity

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pst.fundsupermart.R

import java.net.HttpURLConnection
import java.net.URL

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import start.AppHost

class SimportTest : AppTest() {

    /** More → "My Sim Ports" (the fourth row of its menu), signing in on the way. */
    private fun openSimport(): SimportActivity {
        // The first section of More, fourth row; the row needs a session, so the login screen
        // comes up before SimportActivity.
        moreRow(openApp(), 0, 3).performClick()
        AppHost.settle()
        signIn("somchai", "Fund1234")
        return AppHost.waitFor<SimportActivity>().also { AppHost.settle() }
    }

    private fun row(list: RecyclerView, i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * The input dialog's text field is found by its tag on the dialog's decor view, not by an id.
     */
    private fun input(dialog: AlertDialog): EditText = dialog.window!!.decorView.findViewWithTag("textInputEditTextTag")

    /** What the server answers at api/SimPort/[call] for somchai. */
    private fun simPort(call: String, vararg body: Pair<String, Any>): JsonObject {
        // Each call opens a new POST connection. HttpURLConnection throws when inputStream is read
        // after an error status, so a failing call fails the test.
        val c = URL(server.baseUrl() + "/api/SimPort/" + call).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The body always carries the user name, followed by the given pairs; a pair that also
        // names username would replace it in the map.
        c.outputStream.write(Gson().toJson(mapOf("username" to "somchai", *body)).toByteArray())
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    private fun buyCHABond() =
        simPort("InsertOrder", "portNo" to 1, "fcode" to "F0004", "ordtp" to 1, "grsam" to 20000, "trndt" to "2025-01-06")

    @Test
    fun importingAFundOrderShowsItsHolding() {
        val simport = openSimport()
        tap(simport, R.id.tvAddFundToSimport)
        val search = AppHost.waitFor<SearchActivity>()
        search.findViewById<EditText>(R.id.etSearchFund).setText("SAM-SHORT")
        AppHost.settle()
        // The second row of the search results is the fund that gets imported.
        row(search.findViewById(R.id.rvFundSearchedList), 1).performClick()
        val buy = AppHost.waitFor<FundPurchaseActivity>().also { AppHost.settle() }
        // The NAV of the order is edited by hand: 0 is refused, 10 is taken.
        tap(buy, R.id.loSimportNAV)
        val nav = latestDialog() as AlertDialog
        input(nav).setText("0")
        assertFalse(nav.getButton(ok).isEnabled)
        input(nav).setText("10")
        press(nav, ok)
        buy.findViewById<EditText>(R.id.etAmountUnit).setText("5000")
        tap(buy, R.id.btnImportToSimport)
        // Importing closes the search as well and returns to the same SimportActivity instance.
        AppHost.runUntil { search.isFinishing && AppHost.current() === simport }
        AppHost.settle()
        val holding = simPort("GetOrder", "portNo" to 1)["Data"].asJsonArray.single().asJsonObject
        assertEquals("SAM-SHORT", holding["fundCode"].asString)
        // The order's 5000 at the hand-set NAV of 10 gives 5000 / 10 = 500 units.
        assertEquals(500.0, holding["availableUnits"].asDouble, 1e-4)
        val text = AppHost.screenText(simport)
        // The summary shows the fund count, the fund code and the server's current value with
        // grouping and two decimals, so 1234.5 would read 1,234.50.
        assertTrue(text.toString(), text.containsAll(listOf("Total 1 fund", "SAM-SHORT", "%,.2f".format(holding["currentValue"].asDouble))))
    }

    @Test
    fun renameRefusesABlankNameAndRenamesOnTheServer() {
        buyCHABond()
        val simport = openSimport()
        val pager = simport.findViewById<ViewPager>(R.id.vpSimport)
        (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvNameSimport).text == "Sim Port 1" }.performClick()
        val info = AppHost.waitFor<SimportCardInfoActivity>()
        tap(info, R.id.etSimName)
        val dialog = latestDialog() as AlertDialog
        input(dialog).setText(" ")
        // A name of only spaces counts as blank: the layout shows the error and OK stays disabled.
        assertEquals("Name is required.", dialog.window!!.decorView.findViewWithTag<TextInputLayout>("textInputLayoutTag").error)
        assertFalse(dialog.getButton(ok).isEnabled)
        input(dialog).setText("x".repeat(60))
        // Sixty characters are cut to 50 by the field itself.
        assertEquals(50, input(dialog).text.length)
        input(dialog).setText("Retirement")
        press(dialog, ok)
        assertTrue(info.isFinishing)
        // OK closes the info screen, and the server now returns the new name for portfolio 1.
        assertEquals("Retirement", simPort("GetOrder", "portNo" to 1)["Data"].asJsonArray[0].asJsonObject["portName"].asString)
    }

    /** A holding's Delete lists its orders, newest first; deleting one leaves the other. */
    @Test
    fun deletingOneOrderOfAHolding() {
        buyCHABond()
        // The second order, a sell of 100 units (ordtp 2), is dated later than the buy, so it
        // lists first.
        simPort("InsertOrder", "portNo" to 1, "fcode" to "F0004", "ordtp" to 2, "units" to 100, "trndt" to "2025-03-03")
        val simport = openSimport()
        // The first portfolio's nested category list, first holding, opens PortInfoActivity.
        row(row(simport.findViewById(R.id.rvMySimport), 0).findViewById(R.id.rvPortfolioCategory), 0).performClick()
        tap(AppHost.waitFor<PortInfoActivity>().also { AppHost.settle() }, R.id.tvDeleteFund)
        val orders = AppHost.waitFor<SimportDeleteActivity>().also { AppHost.settle() }.findViewById<RecyclerView>(R.id.rv_field)
        // Two rows, one per order of the holding.
        assertEquals(2, orders.childCount)
        // Row 0 is the newest order, the sell, so deleting it must leave only the buy on the
        // server and one row on screen.
        row(orders, 0).performClick()
        press(latestDialog()!!, ok)
        val left = simPort("GetHistory", "portNo" to 1, "fcode" to "")["Data"].asJsonArray
        assertEquals(listOf("Buy"), left.map { it.asJsonObject["ordertype"].asString })
        assertEquals(1, orders.childCount)
    }
}
