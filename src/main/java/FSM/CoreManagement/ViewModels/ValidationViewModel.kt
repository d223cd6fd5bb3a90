/*
 * Collects the validation steps used by trading and login screens, and holds no state between
 * calls. Sell, switch and session checks go straight to the ValidationRepository singleton, and
 * their results come back through the callback interface the caller passes in. Login-field,
 * pre-submit and KYC checks run here instead: they show an AlertDialog, start KYCActivity for a
 * result, or finish the given activity. checkKYC also reads the sign-in model from
 * PortfolioManager.
 */
package FSM.CoreManagement.ViewModels

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.SigninResultModel
import FSM.Data.Model.ValidationModel
import FSM.Repositories.APIservice.ValidationRepository
import FSM.UI.Activities.KYCActivity
import FSM.UI.Interface.IReturnForceBack
import FSM.UI.Interface.IReturnSellValidation
import FSM.UI.Interface.IReturnSessionReturn

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.ViewModel

import com.pst.fundsupermart.R

import java.util.Locale

open class ValidationViewModel : ViewModel() {

    fun checkValidationSellPurchase(validObj: ValidationModel, ires: IReturnSellValidation) {
        ValidationRepository.getInstance().CheckValidSellPreSubmit(validObj, ires)
    }

    fun checkValidationSwitchPurchase(validSwInObj: ValidationModel, validSwOutObj: ValidationModel, ires: IReturnSellValidation) {
        ValidationRepository.getInstance().CheckValidSwitchPreSubmit(validSwInObj, validSwOutObj, ires)
    }

    /**
     * The user name is checked first, so when both fields are empty only the user-name dialog
     * appears. TextUtils.isEmpty treats null and "" alike. The method returns true only when both
     * fields are non-empty, and a false result has already shown its dialog.
     */
    fun validateFillLogin(user: String?, password: String?, context: Context): Boolean {
        if(TextUtils.isEmpty(user)){
            val localX: Locale = Locale.getDefault()
            val msgTxt: String = String.format(localX, context.getString(R.string.user_name_required))
            AlertDialog.Builder(context).setTitle(R.string.oops).setMessage(msgTxt).setCancelable(false)
                .setNegativeButton(R.string.close, null)
                .create().show()
            return false
        }
        else if(TextUtils.isEmpty(password)){
            val localX: Locale = Locale.getDefault()
            val msgTxt: String = String.format(localX, context.getString(R.string.password_required))
            AlertDialog.Builder(context).setTitle(R.string.oops).setMessage(msgTxt).setCancelable(false)
                .setNegativeButton(R.string.close,  null)
                .create().show()
            return false
        }
        return true
    }

    /**
     * Despite its name, allow is true when the chosen action is blocked, because each flag is
     * negated. For example, ARG_TRADE_SELL with allowSell=false gives allow=true. Any actionType
     * other than buy or sell is treated as a switch.
     */
    fun checkPresubmitInfo(context: android.app.Activity, actionType: Char = AppContext.ARG_TRADE_BUY, obj: PreSubmitOrderInfo, iret: IReturnForceBack){
        var allow: Boolean = false
        when(actionType){
            AppContext.ARG_TRADE_BUY-> allow = !obj.allowBuy
            AppContext.ARG_TRADE_SELL-> allow = !obj.allowSell
            else-> allow = !obj.allowSwitch
        }
        if(allow){
            // A blocked action with no message opens KYCActivity only when warningUrl is
            // non-empty. With neither a message nor a URL, nothing is shown.
            if(obj.message==null){
                if(!TextUtils.isEmpty(obj.warningUrl)){
                    val i: Intent =
                        Intent(context, KYCActivity::class.java)
                    i.putExtra(AppContext.HAS_BACK_BOTTON, true)
                    context.startActivityForResult(i,
                        AppContext.ACTIVITY_REQUEST_ASSESSMENT)
                }
            }
            else{
                // The dialog cannot be cancelled, so Close is the only way out, and pressing it
                // calls iret.OnForceBack.
                AlertDialog.Builder(context)
                    .setTitle(R.string.oops)
                    .setMessage(obj.message!!)
                    .setCancelable(false)
                    .setNegativeButton(R.string.close, { dialog, which -> iret.OnForceBack() })
                    .create().show()
            }
        }
    }

    /**
     * The sign-in model must already exist, because both !! operators throw if PortfolioManager or
     * its model is null. Any non-null warningUrl starts KYCActivity, even an empty one. Otherwise
     * the activity is finished.
     */
    fun checkKYC(activity: android.app.Activity){
        val dataModel: SigninResultModel = PortfolioManager.getInstance()!!.getSigninDataModel()!!
        if(dataModel.warningUrl!=null){
            val i: Intent =  Intent(activity, KYCActivity::class.java)
            i.putExtra(AppContext.HAS_BACK_BOTTON, true)
            activity.startActivityForResult(i, AppContext.ACTIVITY_REQUEST_ASSESSMENT)
        }
        else{
            activity.finish()
        }
    }

    /**
     * App calls this when the process returns to the foreground and receives the result itself.
     */
    fun checkSession(ires: IReturnSessionReturn){
        ValidationRepository.getInstance().CheckHasSession(ires)
    }
}
