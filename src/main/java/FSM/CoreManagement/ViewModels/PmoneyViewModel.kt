/*
 * P-money account, balance, OTP, ATS, deposit, withdrawal and history requests are forwarded to
 * the PmoneyRepository singleton, mostly with the caller's callback passed straight through. The
 * balance call instead returns its result directly and inspects it for an "Invalid User" message,
 * which opens PortfolioManager's force-logout dialog. The companion clears the shared pmoney_acct
 * list and is invoked from LoginViewModel's sign-out.
 */
package FSM.CoreManagement.ViewModels

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.DepositWithdrawParamsModel
import FSM.Data.Model.HistoryParamModel
import FSM.Data.Model.PmoneyBalanceModel
import FSM.Repositories.APIservice.PmoneyRepository
import FSM.UI.Interface.IReturnConfirmTransaction
import FSM.UI.Interface.IReturnGetATSInfo
import FSM.UI.Interface.IReturnOTPResponse
import FSM.UI.Interface.IReturnPmoneyHistory

import android.content.Context

import androidx.lifecycle.ViewModel

class PmoneyViewModel : ViewModel() {

    fun getPmoneyAccount(context: Context){
        PmoneyRepository.getInstance().getPmoneyAccount(context)
    }

    fun getPmoneyBalance(context: Context, acctNo: String?): PmoneyBalanceModel? {
        val res = PmoneyRepository.getInstance().getPmoneyBalance(context, acctNo)
        // A null result skips the logout check and is returned as null.
        if(res != null){
            checkPmoneyForLogout(context, res)
        }

        return res
    }

    fun getOTPRequest(ires: IReturnOTPResponse){
        PmoneyRepository.getInstance().getOTPRequest(ires)
    }

    fun getATSInfo(cur_pmoney: String, check_id: Int, ires: IReturnGetATSInfo) {
        PmoneyRepository.getInstance().getATSInfo(cur_pmoney, check_id, ires)
    }

    fun submitDepositTransaction(ires: IReturnConfirmTransaction, param: DepositWithdrawParamsModel){
        PmoneyRepository.getInstance().confirmDepositTransaction(ires, param)
    }

    fun submitWidthdrawTransaction(ires: IReturnConfirmTransaction, param: DepositWithdrawParamsModel){
        PmoneyRepository.getInstance().confirmWithdrawTransaction(ires, param)
    }

    fun getHistory(param: HistoryParamModel, ires: IReturnPmoneyHistory){
        PmoneyRepository.getInstance().getHistory(param, ires)
    }

    fun checkPmoneyForLogout(context: Context, pmoneyBalanceObj: PmoneyBalanceModel){
        // Null and empty messages are both ignored before the exact comparison.
        if(pmoneyBalanceObj.message != "" && pmoneyBalanceObj.message != null){
            // The match is exact and case-sensitive; any other message leaves the session alone.
            if(pmoneyBalanceObj.message!!.equals("Invalid User")){
                PortfolioManager.getInstance()!!.forceLogoutDialog(context)
            }
        }
    }

    companion object{
        fun ClearPmoneyAcc(){
            // The ?. call skips the clear when pmoney_acct is null.
            PortfolioManager.getInstance()!!.pmoney_acct?.clear()
        }
    }
}
