/*
 * Confirmation screen shown after a trade. It reads the trade type and origin screen from intent
 * extras, then clears the matching basket only when the user came from the purchase screen. The
 * order-status link and the back button both open OrderStatusActivity and finish the affinity
 * stack. Subclasses can swap the link behaviour through the open setWidgetListner.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FROM_SCREEN
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_PURCHASE_TYPE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_PURCHASE_SCREEN
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_BUY
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_SELL
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_SWITCH
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pst.fundsupermart.R
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_transaction_success.*

open class TransactionSuccessActivity : DaggerAppCompatActivity() {
    // Trade type, which getData overwrites from the intent.
    var cType: Char = ARG_TRADE_BUY
    var fromScreen: Char = ARG_PURCHASE_SCREEN;

    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_success)
        // getData must run before clearPurchaseBasket, otherwise the defaults decide which basket
        // gets cleared.
        getData()
        setWidgetListner()
        clearPurchaseBasket()
    }

    private fun clearPurchaseBasket() {
        // Other origins leave everything untouched. A switch clears the view model instead of a
        // basket list, and unknown types clear nothing.
        if (fromScreen == ARG_PURCHASE_SCREEN) {
            if(cType == ARG_TRADE_BUY) {
                PortfolioManager.instance!!.keeper_basket_buy.clear()
            } else if (cType == ARG_TRADE_SELL) {
                PortfolioManager.instance!!.keeper_basket_sell.clear()
            } else if (cType == ARG_TRADE_SWITCH) {
                purchaseEvent.clearAllValue()
            }
        }
    }

    private fun getData() {
        // Missing extras fall back to buy and purchase screen, so a bare intent clears the buy
        // basket.
        cType = intent.getCharExtra(ARG_FUND_PURCHASE_TYPE, ARG_TRADE_BUY);
        fromScreen = intent.getCharExtra(ARG_FROM_SCREEN,ARG_PURCHASE_SCREEN);   }

    open fun setWidgetListner() {
        tvToOrderStatus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                forceToOrderStatus()
            }
        })

    }

    override fun onBackPressed() {
        // super finishes this activity first, then order status is started.
        super.onBackPressed()
        forceToOrderStatus()
    }

    // finishAffinity also closes the activities below this one in the task, so back from order
    // status does not return to the trade flow.
    fun forceToOrderStatus() {
        // MMFManager.context is used as the launch context rather than this activity.
        startActivity(Intent(MMFManager.context, OrderStatusActivity::class.java))
        this.finishAffinity()
    }
}
