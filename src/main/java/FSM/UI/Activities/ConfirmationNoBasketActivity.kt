/*
 * Handles the submit-order result for PurchaseConfirmationActivity. On success it clears the
 * basket and opens TransactionSuccessNobasketActivity with cType; otherwise it shows the returned
 * message.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.SubmitOrderStatusModel

import android.content.Intent
import android.widget.Toast

class ConfirmationNoBasketActivity : PurchaseConfirmationActivity() {

    override fun OnSuccess(obj: SubmitOrderStatusModel) {
        if (obj.status == AppContext.SUBMIT_ORDER_SUCCESS) {
            clearBasket()

            val intent = Intent(this, TransactionSuccessNobasketActivity::class.java)
            intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, cType)
            startActivity(intent)
            finishAffinity()
        }
        else {
            Toast.makeText(applicationContext, obj.message, Toast.LENGTH_LONG).show()
        }
        // This runs on both branches, so the loading dialog is dismissed whether or not the order
        // succeeded.
        PortfolioManager.instance!!.dismissLoadingDialog()
    }
}
