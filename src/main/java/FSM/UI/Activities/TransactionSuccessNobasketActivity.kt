/*
 * Same success screen with its link replaced: it opens OrderStatusActivity using the application
 * context and finishes the affinity stack. The inherited onCreate still reads the extras and
 * clears baskets, and back handling is unchanged.
 */
package FSM.UI.Activities

import android.content.Intent
import android.view.View
import kotlinx.android.synthetic.main.activity_transaction_success.*

class TransactionSuccessNobasketActivity : TransactionSuccessActivity() {
    override fun setWidgetListner() {
        tvToOrderStatus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@TransactionSuccessNobasketActivity.applicationContext, OrderStatusActivity::class.java))
                this@TransactionSuccessNobasketActivity.finishAffinity()
            }
        })
    }

}
