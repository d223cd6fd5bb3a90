/*
 * Tests the order-status screen opened from the Trade tab in three cases: cancelling one order
 * from its detail, cancelling a whole basket, and ending the wait when loading fails. Orders are
 * placed by posting a basket straight to the server. Each outcome is checked both in the server's
 * status list and in the rows the screen shows. The same RecyclerView is read again after each
 * cancel, so it must refresh in place.
 */
package FSM

import FSM.UI.Activities.OrderStatusActivity
import FSM.UI.Activities.OrderStatusDetailActivity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.net.HttpURLConnection
import java.net.URL

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

import start.AppHost

class OrderStatusTest : AppTest() {

    /** Two new orders in one basket, sent as the app's basket submit sends them; returns their order numbers. */
    private fun placeBasket(): List<String> {
        // Posts both orders for the account in one JSON array, as the basket submit does.
        val post = URL(server.baseUrl() + "/api/portfolio/0012345/basket").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.write("""[{"fundCode":"SAM-SHORT","txType":1,"value":5000,"paymentMethod":"ATS"},
            {"fundCode":"CHA-BOND","txType":1,"value":3000,"paymentMethod":"ATS"}]""".toByteArray())
        // Reading the response sends the request and waits for the reply before the statuses are
        // read.
        post.inputStream.readBytes()
        // The first two order numbers in the server's listing order, which associate keeps; the
        // tests treat them as the two just placed.
        return statuses().keys.take(2)
    }

    /** Order number → status, as the server lists them. */
    private fun statuses() = serverGet("/api/portfolio/0012345/orderStatus").asJsonArray
        .associate { it.asJsonObject["orderNo"].asString to it.asJsonObject["status"].asString }

    /** Order status from the Trade tab's order-status row, signing in on the way. */
    private fun orderStatusList(): RecyclerView {
        val tabs = signedInTab(R.id.icoTrade)
        tap(tabs, R.id.loOrderStatus)
        val list = AppHost.waitFor<OrderStatusActivity>().also { AppHost.settle() }
        return list.findViewById(R.id.rv_list)
    }

    private fun row(list: RecyclerView, i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun cancellingANewOrderFromItsDetailChangesItsStatus() {
        val placed = placeBasket()
        val list = orderStatusList()
        // Row 0 is the basket header with its basket number, and row 1 is one of its orders,
        // CHA-BOND.
        assertEquals("B000010", text(row(list, 0), R.id.tvBasketNO))
        assertEquals("CHA-BOND", text(row(list, 1), R.id.tvFundCode))
        row(list, 1).performClick()
        val detail = AppHost.waitFor<OrderStatusDetailActivity>().also { AppHost.settle() }
        tap(detail, R.id.btnCancelOrder)
        press(latestDialog()!!, ok)
        AppHost.waitFor<OrderStatusActivity>().also { AppHost.settle() }
        // Only the first placed order, the one shown on row 1, turns to Cancel; the other stays a
        // new order.
        assertEquals(listOf("Cancel", "New Order"), placed.map { statuses()[it] })
        assertEquals("Cancel", text(row(list, 1), R.id.tvStatusOrder))
    }

    @Test
    fun cancellingABasketCancelsItsNewOrders() {
        val placed = placeBasket()
        val list = orderStatusList()
        row(list, 0).findViewById<View>(R.id.tvDeleteFundBasket).performClick()
        press(latestDialog()!!, ok)
        AppHost.settle()
        assertEquals(listOf("Cancel", "Cancel"), placed.map { statuses()[it] })
        assertEquals("Cancel", text(row(list, 1), R.id.tvStatusOrder))
        // Once the basket is cancelled, its header no longer shows the delete label.
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.tvDeleteFundBasket).visibility)
    }

    @Test
    fun aFailedLoadStillEndsTheWait() {
        val tabs = signedInTab(R.id.icoTrade)
        // The server stops after sign-in, so only the order-status load fails.
        server.stop()
        tap(tabs, R.id.loOrderStatus)
        AppHost.waitFor<OrderStatusActivity>().also { AppHost.settle() }
        assertFalse(latestDialog()!!.isShowing)
    }
}
