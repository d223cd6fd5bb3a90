/*
 * Holds the package-level send helper, which every Retrofit call in these repositories goes
 * through. It also holds PortfolioRepository, a shared instance exposing portfolio, NAV, order,
 * simulated-portfolio, proposal and reference-data endpoints. Each method passes send a lambda
 * that builds the call, so values read from PortfolioManager (account, username, FCN flag) are
 * taken at request time, and any exception while reading them is caught by send. Results go to the
 * caller's interface, except in getFund and getAMCS, which store them in PortfolioManager. NAV and
 * simulated-portfolio calls are remembered so the cancel methods can stop them, and send keeps
 * cancelled calls from reporting.
 */
package FSM.Repositories.APIservice

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.NavModel
import FSM.Data.Model.OrderTransaction
import FSM.Data.Model.PortfolioItemHoldingInfo
import FSM.Data.Model.ProposalOrder
import FSM.Data.Model.SimportDeleteModel
import FSM.Data.Model.SimportGetListParamModel
import FSM.Data.Model.SimportImportModel
import FSM.Data.Model.SimportReNameModel
import FSM.Data.Model.SimportResponseModel
import FSM.Repositories.RetrofitAPI.PortfolioAPI
import FSM.UI.Interface.IReturnBasketSubmitInfo
import FSM.UI.Interface.IReturnDividendHistory
import FSM.UI.Interface.IReturnHistoryDividend
import FSM.UI.Interface.IReturnHoldings
import FSM.UI.Interface.IReturnIPO
import FSM.UI.Interface.IReturnInfoCount
import FSM.UI.Interface.IReturnNAV
import FSM.UI.Interface.IReturnOrderStatus
import FSM.UI.Interface.IReturnPortHistory
import FSM.UI.Interface.IReturnPortRecommend
import FSM.UI.Interface.IReturnPortfolioInfo
import FSM.UI.Interface.IReturnPreSubmitList
import FSM.UI.Interface.IReturnPreSubmitOrderInfo
import FSM.UI.Interface.IReturnProposalItem
import FSM.UI.Interface.IReturnProposalOrder
import FSM.UI.Interface.IReturnReport
import FSM.UI.Interface.IReturnSimpleAction
import FSM.UI.Interface.IReturnSimportData
import FSM.UI.Interface.IReturnSimportDelete
import FSM.UI.Interface.IReturnSimportImport
import FSM.UI.Interface.IReturnSimportRename
import FSM.UI.Interface.IReturnSubmitOrderStatus
import FSM.UI.Interface.IReturnSubmitStatus
import FSM.UI.Interface.IReturnTaxSavingHistory
import FSM.UI.Interface.IReturnToppick
import FSM.UI.Utility.PortfolioException

import android.content.Context
import android.widget.Toast

import com.pst.fundsupermart.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes and enqueues the call; a 2xx body goes to onSuccess, anything else to onFailed as the
 * server's error text or the status code. A call cancelled here reports nothing; an error in
 * making the call is shown in context (the app's when none is given).
 */
fun <T> send(onFailed: (String) -> Unit, makeCall: () -> Call<T>, context: Context? = null, onSuccess: (T) -> Unit): Call<T>? {
    // makeCall runs inside the try, so a null Service, a !! on a missing argument or an unset
    // profile becomes a shown error rather than a crash.
    try {
        val call = makeCall()
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // A 2xx with no body counts as a failure: for a 204 the errorBody is null, so
                // onFailed gets "204".
                if (response.isSuccessful && body != null) {
                    onSuccess(body)
                } else {
                    // The error body can be read only once. A 500 with the text "Bad account"
                    // passes that text; a 500 with an empty body passes "500".
                    val text = response.errorBody()?.string()
                    onFailed(if (text.isNullOrBlank()) response.code().toString() else text)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // cancelNav and cancelGetSimportOrder cancel calls, which Retrofit reports through
                // onFailure; the isCanceled check keeps those cancellations silent.
                if (!call.isCanceled) onFailed(t.message.toString())
            }
        })
        // Returned so callers can keep the call for later cancellation.
        return call
    } catch (e: Exception) {
        // Falls back to the app context held by MMFManager, which must be set or the !! throws
        // here.
        PortfolioException.showError(context ?: MMFManager.context!!, e)
    }
    // Null means nothing was enqueued, so callers store no call.
    return null
}

/**
 * Portfolio, fund, order, simulated portfolio and proposal calls over PortfolioAPI. Account-less
 * calls take the account of PortfolioManager's current profile.
 */
class PortfolioRepository {
    /**
     * Null when construction threw; every call then fails inside send's makeCall.
     */
    private var Service: PortfolioAPI? = null

    // NAV calls in flight by fund code, and the simulated portfolio call in flight, so they can be cancelled.
    private val navCalls = HashMap<String, Call<ArrayList<NavModel>>>()
    /**
     * Only the latest getSimportOrder call is kept; a newer one replaces it.
     */
    private var simportCall: Call<SimportResponseModel>? = null

    init {
        try {
            Service = Retrofit.Builder()
                .baseUrl(AppContext.serverUrl("https://mobileweb.example/app/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(PortfolioManager.getOkHttpClient())
                .build().create(PortfolioAPI::class.java)
        } catch (ne: NullPointerException) {
            Toast.makeText(MMFManager.context, MMFManager.context!!.getString(R.string.error_network_connection), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Throws when PortfolioManager has no instance or no current profile. Callers invoke it inside
     * send's lambdas, so send catches the exception.
     */
    private fun currentAcctNo(): String = PortfolioManager.getInstance()!!.currentProfile!!.accountNo

    /**
     * A missing username is sent as "".
     */
    private fun currentUsername(): String = PortfolioManager.getInstance()!!.username ?: ""

    /**
     * Like most methods below, this is a one-line delegation: send builds the call and forwards
     * the typed body unchanged.
     */
    fun getReports(ires: IReturnReport) {
        send(ires::OnFailed, { Service!!.getReports() }) { ires.OnSuccess(it) }
    }

    fun getIPO(ires: IReturnIPO) {
        send(ires::OnFailed, { Service!!.getIPOs() }) { ires.OnSuccess(it) }
    }

    fun getToppicks(ires: IReturnToppick) {
        send(ires::OnFailed, { Service!!.getToppicks() }) { ires.OnSuccess(it) }
    }

    fun listNavPeriod(fundCode: String, period: String, ires: IReturnNAV) {
        send(ires::OnFailed, { Service!!.listNavPeriod(fundCode, period) }) { ires.OnSuccessResponse(it) }
    }

    /**
     * Without a date the server answers its latest NAV.
     */
    fun getNavOn(fundCode: String, onStrDate: String?, ires: IReturnNAV) {
        // A null date is sent as "".
        val call = send(ires::OnFailed, { Service!!.getNavOn(fundCode, onStrDate ?: "") }) { ires.OnSuccessResponse(it) }
        // Keyed by fund code, so a second request for the same fund replaces the stored call.
        // Entries stay until cancelNav removes them.
        if (call != null) navCalls[fundCode] = call
    }

    fun getNav(fundCode: String, ires: IReturnNAV) {
        val call = send(ires::OnFailed, { Service!!.getNav(fundCode) }) { ires.OnSuccessResponse(it) }
        if (call != null) navCalls[fundCode] = call
    }

    fun cancelNav(fundCode: String) {
        // remove returns null for an unknown code, so cancelling a fund with no stored call does
        // nothing.
        navCalls.remove(fundCode)?.cancel()
    }

    fun getFundDividend(fundCode: String, ires: IReturnHistoryDividend) {
        send(ires::OnFailed, { Service!!.getFundDividend(fundCode) }) { ires.OnSuccessResponse(it) }
    }

    fun getPortfolio(acctNo: String, ires: IReturnPortfolioInfo) {
        send(ires::Onfailed, { Service!!.getPort(acctNo) }) {
            // Kept for the screens that read the holdings from PortfolioManager (PortfolioSellActivity).
            PortfolioManager.getInstance()!!.allPortinAcct.apply { clear(); addAll(it) }
            // The callback gets its own list, copied from the body and typed with nullable items.
            ires.OnSuccess(ArrayList<MutablePortfolioItem?>(it))
        }
    }

    fun getPortRecommend(acctNo: String, ires: IReturnPortRecommend) {
        send(ires::Onfailed, { Service!!.getPortRecommend(acctNo) }) {
            // Only the first record is passed on; an empty list becomes OnFailed with the app's
            // no-data text.
            if (it.isEmpty()) ires.Onfailed(MMFManager.context!!.getString(R.string.no_data)) else ires.OnPortRecommendResponse(it[0])
        }
    }

    fun listOrderStatus(acctNo: String, ires: IReturnOrderStatus) {
        send(ires::OnFailed, { Service!!.listOrderStatuses(acctNo) }) { ires.OnSuccess(it) }
    }

    fun getInfoCount(acctNo: String, ires: IReturnInfoCount) {
        send(ires::Onfailed, { Service!!.getInfoCount(acctNo) }) { ires.OnGetInfoCountSuccess(it) }
    }

    fun getOrderHistory(acctNo: String, ires: IReturnPortHistory) {
        send(ires::OnFailed, { Service!!.getOrderHistory(acctNo) }) { ires.OnSuccess(it) }
    }

    fun getTransaction(acctNo: String, fundCode: String, ires: IReturnPortHistory) {
        send(ires::OnFailed, { Service!!.getTransaction(acctNo, fundCode) }) { ires.OnSuccess(it) }
    }

    fun getDividendHistory(acctNo: String, ires: IReturnDividendHistory) {
        send(ires::OnFailed, { Service!!.getDividendHistory(acctNo) }) { ires.OnSuccess(it) }
    }

    fun getDividendPrivateHistory(acctNo: String, fundCode: String, ires: IReturnDividendHistory) {
        send(ires::OnFailed, { Service!!.getDividendPrivateHistory(acctNo, fundCode) }) { ires.OnSuccess(it) }
    }

    fun getLtfRmfTransactions(acctNo: String?, ires: IReturnTaxSavingHistory) {
        // A null acctNo fails at !! inside the lambda and is shown by send rather than reported to
        // ires.
        send(ires::Onfailed, { Service!!.listLtfRmfTransactions(acctNo!!) }) { ires.OnTaxSavingHistorySuccess(it) }
    }

    fun getHoldings(acctNo: String, fundCode: String, ires: IReturnHoldings) {
        send(ires::OnFailed, { Service!!.getHoldingInfo(acctNo, fundCode) }) { ires.OnSuccess(it) }
    }

    /**
     * Synchronous (execute): must not run on the main thread. Null when the call fails.
     */
    fun getHoldingInfo(acctNo: String?, fundCode: String): ArrayList<PortfolioItemHoldingInfo>? {
        try {
            // execute blocks until the reply arrives. A non-2xx reply has a null body, so the
            // result is null in that case too.
            return Service!!.getHoldingInfo(acctNo!!, fundCode).execute().body()
        } catch (e: Exception) {
            // Shown with the app context, since this method takes none; the caller then gets null.
            PortfolioException.showError(MMFManager.context!!, e)
        }
        return null
    }

    fun cancelOrder(acctNo: String, orderNo: String, ires: IReturnSubmitStatus) {
        send(ires::OnFailed, { Service!!.cancelOrder(acctNo, orderNo) }) { ires.OnSuccess(it) }
    }

    fun cancelBasket(acctNo: String, basketNo: String, ires: IReturnSimpleAction) {
        send(ires::OnFailed, { Service!!.cancelBasket(acctNo, basketNo) }) { ires.OnSuccess(it) }
    }

    fun submitOrder(transactionOrder: ArrayList<OrderTransaction>, ires: IReturnSubmitOrderStatus) {
        // The account is the current profile's, read when send makes the call.
        send(ires::OnFailed, { Service!!.submitBasket(transactionOrder, currentAcctNo()) }) { ires.OnSuccess(it) }
    }

    /**
     * Logs that the current account accepted (true) or declined the fund's risk warning.
     */
    fun Loging(isAccept: Boolean, fundCode: String, txType: Int, ires: IReturnSubmitStatus) {
        send(ires::OnFailed, {
            // The flag picks one of two endpoints that take the same arguments.
            if (isAccept) Service!!.acceptRiskLog(currentAcctNo(), fundCode, txType)
            else Service!!.declineRiskLog(currentAcctNo(), fundCode, txType)
        }) { ires.OnSuccess(it) }
    }

    /**
     * The FCN flag comes from the sign-in result ("" before sign-in).
     */
    fun getPresubmitOrderInfo(acct: String, fundCode: String, transactionId: Int, ires: IReturnPreSubmitOrderInfo) {
        send(ires::Onfailed, {
            // Read at call time inside makeCall, so the next request picks up a sign-in that
            // finishes later.
            val fcnFlag = PortfolioManager.getInstance()!!.signinDataModel?.FCNFlag ?: ""
            Service!!.getPresubmitOrderInfo(acct, fundCode, transactionId, fcnFlag)
        }) { ires.OnSuccess(it) }
    }

    fun updateBasketSubmitInfo(orderBasket: ArrayList<OrderTransaction>, acctNo: String?, ires: IReturnPreSubmitList) {
        send(ires::OnFailed, { Service!!.updateBasketSubmitInfo(orderBasket, acctNo!!) }) { ires.OnSuccess(it) }
    }

    fun checkSubmitWarning(orderBasket: ArrayList<OrderTransaction>?, acctNo: String?, ires: IReturnBasketSubmitInfo) {
        // Both nullable arguments are unwrapped inside the lambda, so send shows a null basket or
        // account as an error.
        send(ires::OnFailed, { Service!!.checkSubmitWarning(orderBasket!!, acctNo!!) }) { ires.OnSuccess(it) }
    }

    fun getSimportOrder(portNo: Int, ires: IReturnSimportData) {
        // Stores the new call even when a previous one is still running; a null from send clears
        // the field.
        simportCall = send(ires::OnFailed, {
            Service!!.getSimportOrder(SimportGetListParamModel(currentUsername(), portNo))
        }) { ires.OnSuccess(it) }
    }

    fun getSimportHoldings(portNo: Int, fcode: String, ires: IReturnSimportData) {
        send(ires::OnFailed, {
            Service!!.getSimportHoldingInfo(SimportGetListParamModel(currentUsername(), portNo, fcode))
        }) { ires.OnSuccess(it) }
    }

    /**
     * Cancels the getSimportOrder call still in flight; ires hears nothing of it.
     */
    fun cancelGetSimportOrder(portNo: Int, ires: IReturnSimportData) {
        // Cancels only the stored call; clearing the field makes a repeated cancel do nothing.
        simportCall?.cancel()
        simportCall = null
    }

    fun getSimportHistory(portNo: Int, fundId: String, ires: IReturnSimportData) {
        send(ires::OnFailed, {
            Service!!.getSimportHistory(SimportGetListParamModel(currentUsername(), portNo, fundId))
        }) { ires.OnSuccess(it) }
    }

    fun reNameSimport(portNo: Int, newName: String, ires: IReturnSimportRename) {
        send(ires::OnFailed, {
            // Renames carry SIMPORT_CHANNEL along with the current username.
            Service!!.reNameSimport(SimportReNameModel(currentUsername(), portNo, newName, SIMPORT_CHANNEL))
        }) { ires.OnSuccess(it) }
    }

    fun deleteSimport(portNo: Int, fcode: String, orderNo: Int, delFlag: String, ires: IReturnSimportDelete) {
        send(ires::OnFailed, {
            // Deletes also carry SIMPORT_CHANNEL; delFlag is passed straight through.
            Service!!.deleteSimport(SimportDeleteModel(delFlag, currentUsername(), portNo, fcode, orderNo, SIMPORT_CHANNEL))
        }) { ires.OnDeleteSuccess(it) }
    }

    fun importSimport(objSimportImport: SimportImportModel, ires: IReturnSimportImport) {
        // The import model is sent as given; unlike the other simulated-portfolio calls, no
        // username is added here.
        send(ires::OnFailed, { Service!!.insertSimport(objSimportImport) }) { ires.OnImportSuccess(it) }
    }

    fun getProposalInfo(ires: IReturnProposalOrder) {
        // The proposal calls all take the current profile's account, read inside the lambda.
        send(ires::OnFailed, { Service!!.getProposalOrder(currentAcctNo()) }) { ires.OnProposalSuccess(it) }
    }

    fun lockProposal(proposalId: String, ires: IReturnSubmitStatus) {
        send(ires::OnFailed, { Service!!.lockProposalOrder(currentAcctNo(), proposalId) }) { ires.OnSuccess(it) }
    }

    fun declineProposalOrder(proposalId: String, ires: IReturnSubmitStatus) {
        send(ires::OnFailed, { Service!!.declineProposalOrder(currentAcctNo(), proposalId) }) { ires.OnSuccess(it) }
    }

    fun submitProposalOrder(proposalObj: ProposalOrder, ires: IReturnSubmitStatus) {
        send(ires::OnFailed, { Service!!.submitProposalOrder(proposalObj, currentAcctNo()) }) { ires.OnSuccess(it) }
    }

    fun getProposalHistory(ires: IReturnProposalOrder) {
        send(ires::OnFailed, { Service!!.getProposalOrderHistory(currentAcctNo()) }) { ires.OnProposalSuccess(it) }
    }

    fun getProposalItem(proposalId: Int, ires: IReturnProposalItem) {
        send(ires::OnFailed, { Service!!.getProposalItem(currentAcctNo(), proposalId) }) {
            // As in getPortRecommend, only the first item is passed on, and an empty list becomes
            // the no-data failure.
            if (it.isEmpty()) ires.OnFailed(MMFManager.context!!.getString(R.string.no_data)) else ires.OnProposalSuccess(it[0])
        }
    }

    /**
     * Funds changed since the given date go into the local store through PortfolioManager.
     */
    fun getFund(since: String) {
        // No caller is told: failures show an error in the app context, and success only updates
        // PortfolioManager.
        send({ PortfolioException.showError(MMFManager.context!!, it) }, { Service!!.getFundService(since) }) {
            PortfolioManager.getInstance()!!.setFundReturn(it)
        }
    }

    fun getAMCS() {
        // Same flow as getFund, storing the result through setAmcReturn.
        send({ PortfolioException.showError(MMFManager.context!!, it) }, { Service!!.getAMCSService() }) {
            PortfolioManager.getInstance()!!.setAmcReturn(it)
        }
    }

    companion object {
        // Channel sent with simulated portfolio changes, as SimportImportModel's default.
        private const val SIMPORT_CHANNEL = "PA"

        private var portfolioRepository: PortfolioRepository? = null

        /**
         * Synchronized so concurrent first calls build one repository, one Retrofit service and
         * one set of stored calls.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): PortfolioRepository {
            if (portfolioRepository == null) {
                portfolioRepository = PortfolioRepository()
            }
            return portfolioRepository!!
        }
    }
}
