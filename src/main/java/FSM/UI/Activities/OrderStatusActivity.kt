/*
 * Shows the order status layout under a toolbar titled with the order string, set up through the
 * base activity's initActionbar.
 */
package FSM.UI.Activities

import android.os.Bundle
import android.view.MenuItem
import com.pst.fundsupermart.R

class OrderStatusActivity : FSMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_status)

        initActionbar(resources.getString(R.string.order).toString())
    }

    /**
     * Only the toolbar's home button is handled here, and it simply closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {

                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
