/*
 * A success screen whose order-status link opens OrderStatusActivity and closes this screen, so
 * going back from order status does not return here.
 */
package FSM.TAX.activities

import FSM.UI.Activities.OrderStatusActivity
import FSM.UI.Activities.TransactionSuccessActivity

import android.content.Intent
import android.widget.TextView

import com.pst.fundsupermart.R

class TaxSavingTransactionSuccessActivity : TransactionSuccessActivity() {

    override fun setWidgetListner(){
        findViewById<TextView>(R.id.tvToOrderStatus).setOnClickListener{v->
            val intent = Intent(applicationContext, OrderStatusActivity::class.java)
            startActivity(intent)
            finish()
        }

    }
}
