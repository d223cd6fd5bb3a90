/*
 * When the submitted order's status is success, it clears the basket, opens the tax-saving success
 * screen with cType and finishes every activity of this affinity below it. Any other status shows
 * the returned message in a toast.
 */
package FSM.TAX.activities

import FSM.CoreManagement.Resource.AppContext
import FSM.Data.Model.SubmitOrderStatusModel
import FSM.UI.Activities.PurchaseConfirmationActivity

import android.content.Intent
import android.widget.Toast

class TaxSavingPurchaseConfirmationActivity : PurchaseConfirmationActivity(){
    override fun OnSuccess(obj: SubmitOrderStatusModel){
        if (obj.status == AppContext.SUBMIT_ORDER_SUCCESS) {
            clearBasket()
            val intent = Intent(this, TaxSavingTransactionSuccessActivity::class.java)
            intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE,cType)
            startActivity(intent)
            finishAffinity()
        }else{
            Toast.makeText(applicationContext, obj.message, Toast.LENGTH_LONG).show()
        }
    }
}
