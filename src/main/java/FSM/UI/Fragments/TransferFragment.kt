/*
 * Transfer screen that inflates fragment_transfer and keeps the selected account index, which
 * AccountSelectClickListener updates. getparam turns the form, the current user and the first ATS
 * bank entry into a DepositWithdrawParamsModel. The IReturnConfirmTransaction callbacks report the
 * result as toasts.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.AccountProfile
import FSM.Data.Model.DepositWithdrawParamsModel
import FSM.Data.Model.SubmitOTP
import FSM.UI.Interface.IReturnConfirmTransaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.pst.fundsupermart.R

import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

import javax.inject.Inject

class TransferFragment : Fragment(), IReturnConfirmTransaction {

    @Inject
    lateinit var pmoney: PmoneyViewModel

    val checkID = 0

    /**
     * Index into accountPmoneyNumbers. The account dialog sets it, and getparam reads it.
     */
    var currentPmoneyIndex = 0

    var currentProfile : AccountProfile? = null

    /**
     * The array is sized to the pmoneyAcct count when the fragment is constructed, and each entry
     * starts as null.
     */
    var accountPmoneyNumbers: Array<String?> =
        arrayOfNulls(PortfolioManager.getInstance()!!.pmoneyAcct!!.size)


    var accountAll = ArrayList<String>();

    fun convertAccoutAllToString() {

        var profile = PortfolioManager.getInstance()!!.profile

    }




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.fragment_transfer,
            container,
            false
        )

        return rootView
    }

    fun getparam(): DepositWithdrawParamsModel {

        val rightNow = Calendar.getInstance(TimeZone.getTimeZone("GMT"))

        // Date.getTime is epoch milliseconds whatever the Calendar's zone, so the GMT zone has no
        // effect on the result. For example, 1700000000123 ms becomes "1700000000" after the
        // seconds division.
        val cutOffDate = rightNow.time
        val mss = cutOffDate.getTime()
        val cutOffDateMSS = mss / 1000

        // At least one ATS entry must exist, and only the first supplies the bank account, branch
        // and bank code.
        var ats = PortfolioManager.getInstance()!!.user_ats_info!![0]
        var models  =DepositWithdrawParamsModel()
        // This is null if no entry was stored at the selected index.
        models.accountNo=accountPmoneyNumbers[currentPmoneyIndex]
        models.transDate = cutOffDateMSS.toString()
        // This uses the same comma stripping as AmountCheckClickListener. Text that does not parse
        // is sent as 0.0.
        var mount =requireView().findViewById<EditText>(R.id.etAmount).text.toString().replace(",","").toDoubleOrNull() ?: 0.0
        models.amount = mount
        models.payChannel= PortfolioManager.ATS_CHANAL
        models.customerNote=requireView().findViewById<EditText>(R.id.etCustomerNote).text.toString()
        models.createdUser=PortfolioManager.getInstance()!!.currentUserName
        models.ownerSystem=PortfolioManager.OWNER_SYSTEM
        models.customerBankAccNo=ats.bankAccountNo
        models.customerBankBranchCode=ats.bankBranchCode
        models.customerBankCode=ats.bankCode

        return models
    }

    /**
     * context!! throws if the fragment is no longer attached when the callback runs.
     */
    override fun OnSuccess(submit_res: SubmitOTP) {
        Toast.makeText(context!!, "Transfer success transaction", Toast.LENGTH_LONG).show()
    }

    override fun OnFailed(err: String?) {
        Toast.makeText(context!!,err,Toast.LENGTH_LONG).show()
    }

}
