/*
 * Wraps the recommended-portfolio endpoints of FundPlanRecommentAPI in one shared instance.
 * getInstance builds the Retrofit service once. Each method hands a request-building lambda to the
 * package-level send helper and uses its caller's interface to receive the result. Success
 * delivers the typed body to the matching callback method, and both HTTP and transport errors
 * reach OnFailed. The request is built inside the lambda, so a null Service or null order model
 * throws there; send catches and shows it, and the callback is not called.
 */
package FSM.PortRecommand

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FundCodeList
import FSM.Data.Model.PortfolioItem
import FSM.PortRecommand.Models.PortRecommendOrderModel
import FSM.Repositories.APIservice.send
import FSM.UI.Interface.IReturnAcceptFundRisk
import FSM.UI.Interface.IReturnFBPSetting
import FSM.UI.Interface.IReturnGetPortRecommendInfo
import FSM.UI.Interface.IReturnPortfolio
import FSM.UI.Interface.IReturnSubmitPortRecommend

import android.content.Context
import android.widget.Toast

import com.google.gson.Gson
import com.pst.fundsupermart.R

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Recommended portfolio calls over FundPlanRecommentAPI. A missing account is sent as "".
 */
class PortRecommendRepository {
    /**
     * Stays null when building the service throws NullPointerException. Every method then fails at
     * Service!! inside send's makeCall, which shows the error instead of enqueueing anything.
     */
    private var Service: FundPlanRecommentAPI? = null

    init {
        try {
            Service = Retrofit.Builder()
                .baseUrl(AppContext.serverUrl("https://mobileweb.example/FundSmart/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(PortfolioManager.getOkHttpClient())
                .build().create(FundPlanRecommentAPI::class.java)
        } catch (ne: NullPointerException) {
            // MMFManager.context must already be set, since getString dereferences it with !!.
            Toast.makeText(MMFManager.context, MMFManager.context!!.getString(R.string.error_network_connection), Toast.LENGTH_LONG).show()
        }
    }

    fun getPortRecommandInfo(ires: IReturnGetPortRecommendInfo) {
        // The failure text from send is dropped here, so OnFailed is called the same way for HTTP
        // errors and transport failures.
        send({ ires.OnFailed() }, { Service!!.getFundPlanRecommand() }) {
            ires.OnGetPortRecommendInfoSuccess(it)
        }
    }

    fun getFBPSetting(acct: String?, ires: IReturnFBPSetting) {
        send(ires::OnFailed, { Service!!.getFBPSetting(acct ?: "") }) {
            ires.OnFBPSettingSuccessResponse(it)
        }
    }

    /**
     * The account's holdings come back as a list; the caller gets one PortfolioItem for the
     * account, carrying the first holding's fund and NAV (empty when it holds nothing).
     */
    fun getPort(acct: String?, ires: IReturnPortfolio) {
        send(ires::OnFailed, { Service!!.getPortfolio(acct ?: "") }) {
            // Example: holdings [A, B] give A's fundId and navObj; an empty list gives fundId ""
            // and a null nav.
            val first = it.firstOrNull()
            ires.OnSuccessResponse(PortfolioItem(fundId = first?.fundId ?: "", portfolioName = acct ?: "", nav = first?.navObj))
        }
    }

    fun submitAcceptFundRisk(acct: String?, fundCodeList: FundCodeList, ires: IReturnAcceptFundRisk) {
        send(ires::OnFailed, { Service!!.submitAcceptFundRisk(acct ?: "", fundCodeList) }) {
            ires.OnAcceptFundRiskSuccess(it)
        }
    }

    /**
     * The body is a flat map: each part of the order model as its JSON text. The caller gets the
     * server's answer as JSON text.
     */
    fun submitPortRecommend(context: Context, portRecommendOrderModel: PortRecommendOrderModel?, callback: IReturnSubmitPortRecommend) {
        // One Gson instance writes both the request parts and the reply, so the caller's string is
        // in Gson's default form.
        val gson = Gson()
        send(callback::OnFailed, {
            // Built inside makeCall, so a null model fails at !! there and send shows it in the
            // given context.
            val body = mapOf(
                "arrayOrderTransaction" to gson.toJson(portRecommendOrderModel!!.arrayOrderTransaction),
                "fbp" to gson.toJson(portRecommendOrderModel.fbp)
            )
            Service!!.submitPortrecommend(body)
        }, context) { callback.OnSuccessResponse(gson.toJson(it)) }
    }

    companion object {
        private var portRecommendRepository: PortRecommendRepository? = null

        /**
         * Synchronized so concurrent first calls cannot each build a repository and its Retrofit
         * service.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): PortRecommendRepository {
            if (portRecommendRepository == null) {
                portRecommendRepository = PortRecommendRepository()
            }
            return portRecommendRepository!!
        }
    }
}
