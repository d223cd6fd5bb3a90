/*
 * Declares, as Retrofit endpoint methods, the server calls for portfolios, the fund catalogue and
 * NAVs, orders and baskets, risk warnings, proposals, dividends and Simport. Each method only
 * builds a Call. No request is sent until the caller runs execute() or enqueue() on it, and the
 * response body is turned into the declared type by the converter registered on the Retrofit
 * instance. Account-scoped endpoints take the account number as a path segment, while the Simport
 * endpoints carry all their inputs in a POST body. submitBasket, updateBasketSubmitInfo and
 * checkSubmitWarning share the same ArrayList<OrderTransaction> body, so one list can be sent to
 * each.
 */
package FSM.Repositories.RetrofitAPI

import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.BasketSubmitInfo
import FSM.Data.Model.DividendModel
import FSM.Data.Model.DividendReceive
import FSM.Data.Model.FundModel
import FSM.Data.Model.IPOModel
import FSM.Data.Model.InfoCountModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.NavModel
import FSM.Data.Model.OrderStatus
import FSM.Data.Model.OrderTransaction
import FSM.Data.Model.PortRecommendModel
import FSM.Data.Model.PortfolioItemHoldingInfo
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.ProposalOrder
import FSM.Data.Model.ReportAnalystModel
import FSM.Data.Model.ReturnModel
import FSM.Data.Model.SimpleActionResult
import FSM.Data.Model.SimportDeleteModel
import FSM.Data.Model.SimportGetListParamModel
import FSM.Data.Model.SimportImportModel
import FSM.Data.Model.SimportReNameModel
import FSM.Data.Model.SimportResponseModel
import FSM.Data.Model.SubmitOrderStatusModel
import FSM.Data.Model.SubmitStatusModel
import FSM.Data.Model.ToppickFundModel
import FSM.Data.Model.TradeTransaction
import FSM.TAX.Models.TaxSaverHistory
import java.util.ArrayList
import java.util.List
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PortfolioAPI {

    // Get portfolio
    @GET("api/portfolio/{acctNo}")
    fun getPort(@Path("acctNo") acctNo: String): Call<ArrayList<MutablePortfolioItem>>

    // List order statuses
    @GET("api/portfolio/{acctNo}/orderStatus")
    fun listOrderStatuses(@Path("acctNo") acctNo: String): Call<ArrayList<OrderStatus>>

    // List IPOs
    @POST("api/DashUnAuthor/IPO")
    fun getIPOs() : Call<ArrayList<IPOModel>>

    // Submit a basket of orders
    @POST("api/portfolio/{acctNo}/basket")
    fun submitBasket(@Body body: ArrayList<OrderTransaction>, @Path("acctNo") acctNo: String): Call<SubmitOrderStatusModel>

    // List toppick funds
    @GET("api/funds/picks")
    fun getToppicks(): Call<ArrayList<ToppickFundModel>>

    // Get all info related to holding
    @GET("api/portfolio/{acctNo}/{fundCode}/holdings")
    fun getHoldingInfo(@Path("acctNo") acctNo: String, @Path("fundCode") fundCode: String): Call<ArrayList<PortfolioItemHoldingInfo>>

    // List funds
    @GET("api/funds")
    fun getFundService(@Query("since") since: String): Call<ArrayList<FundModel>>

    // List AMCs' info
    @Headers("Content-Type: application/json; charset=UTF-8", "Accept: application/json")
    @GET("api/amcs")
    fun getAMCSService(): Call<ArrayList<AssetCompanyModel>>

    //List all fund's NAV
    @GET("api/funds/GetNavList")
    fun getListNav(): Call<ArrayList<NavModel>>

    //List all fund's returns
    @GET("api/funds/GetFundReturnsList")
    fun getListReturn(): Call<ArrayList<ReturnModel>>

    // List Dividends
    @GET("api/funds/{fundcode}/dividend")
    fun getFundDividend(@Path("fundcode",  encoded = true) fundcode: String): Call<ArrayList<DividendModel>>


    // Get toppick report and analytic
    @GET("api/funds/reports")
    fun getReports() : Call<ReportAnalystModel>
    /**
     * Same URL as listNavPeriod but sent without a period parameter. fundCode is URL-encoded here,
     * so a code containing "/" becomes %2F instead of a new path segment, unlike getFundDividend,
     * whose encoded = true inserts the code as given.
     */
    @GET("api/funds/{fundCode}/nav")
    fun getNav(@Path("fundCode") fundCode: String): Call<ArrayList<NavModel>>

    /**
     * The period goes in the query string, so listNavPeriod("ABC", "X") requests
     * api/funds/ABC/nav?period=X. Both the fund code and the period are URL-encoded before
     * sending.
     */
    @GET("api/funds/{fundcode}/nav")
    fun listNavPeriod(@Path("fundcode") fundCode: String, @Query("period") nav_period: String): Call<ArrayList<NavModel>>

    // List transactions
    @GET("api/portfolio/{acctNo}/{fundcode}/history")
    fun getTransaction(@Path("acctNo")   acctNo: String, @Path("fundcode") fundCode: String): Call<ArrayList<TradeTransaction>>


    // List all transactions of the portfolio
    @GET("api/portfolio/{acctNo}/transactions")
    fun getOrderHistory(@Path("acctNo") acctNo: String): Call<ArrayList<TradeTransaction>>

    // Get submit info for a basket of orders
    @POST("api/portfolio/{acctNo}/submitInfoBasket")
    fun updateBasketSubmitInfo(@Body body:  ArrayList<OrderTransaction>, @Path("acctNo") acctNo: String): Call<ArrayList<PreSubmitOrderInfo>>

    // Check submit warning
    @POST("api/portfolio/{acctNo}/checkSubmitWarning")
    fun checkSubmitWarning(@Body body:  ArrayList<OrderTransaction>, @Path("acctNo") acctNo: String): Call<BasketSubmitInfo>

    // Warning -> Accept
    @POST("api/portfolio/{acctNo}/{fundCode}/acceptRisk?")
    fun acceptRiskLog(@Path("acctNo")   acctNo: String, @Path("fundCode") fundCode: String, @Query("txType") txType: Int): Call<SubmitStatusModel>

    // Warning -> Decline
    @POST("api/portfolio/{acctNo}/{fundCode}/declineRisk?")
    fun declineRiskLog(@Path("acctNo")   acctNo: String, @Path("fundCode") fundCode: String, @Query("txType") type: Int): Call<SubmitStatusModel>


    /**
     * The value passed as transactionId is sent as the orderType query parameter, and fcnflag is
     * sent as FCNFlag. For example, getPresubmitOrderInfo("A1", "F1", 1, "N") requests
     * api/portfolio/A1/F1/submitInfo?orderType=1&FCNFlag=N. Both parameters are non-null Kotlin
     * types, so neither query parameter is ever omitted.
     */
    @GET("api/portfolio/{acctNo}/{fundCode}/submitInfo")
    fun getPresubmitOrderInfo(@Path("acctNo")   acctNo: String,  @Path("fundCode") fundCode: String, @Query("orderType") transactionId: Int,
                              @Query("FCNFlag") fcnflag: String): Call<PreSubmitOrderInfo>

    // Cancel an order
    @POST("api/portfolio/{acctNo}/cancelOrder/{orderNo}")
    fun cancelOrder(@Path("acctNo") acctNo: String, @Path("orderNo") orderNo: String): Call<FSM.Data.Model.SubmitStatusModel>


    // Cancel an basket order
    @POST("api/portfolio/{acctNo}/cancelBasket/{basketNo}")
    fun cancelBasket(@Path("acctNo") acctNo: String, @Path("basketNo") basketNo: String): Call<SimpleActionResult>


    // List all dividends
    @GET("api/portfolio/{acctNo}/dividends")
    fun getDividendHistory(@Path("acctNo") acctNo: String): Call<ArrayList<DividendReceive>>


    // Get dividend for private product
    @GET("api/portfolio/{acctNo}/{fundCode}/dividends")
    fun getDividendPrivateHistory(@Path("acctNo") acctNo: String, @Path("fundCode") fundCode: String): Call<ArrayList<DividendReceive>>

    // List portfolio proposal
    @GET("api/proposal/{acctNo}/noitems")
    fun getProposalOrder(@Path("acctNo") acctNo: String): Call<ArrayList<ProposalOrder>>

    /**
     * The Int proposalId is written into the path as text, so proposalId 7 gives
     * api/proposal/{acctNo}/one/7. lockProposalOrder and declineProposalOrder take the same id as
     * a String. The reply is parsed as a list of ProposalOrder.
     */
    @GET("api/proposal/{acctNo}/one/{proposalId}")
    fun getProposalItem(@Path("acctNo") acctNo: String, @Path("proposalId") proposalId: Int): Call<ArrayList<ProposalOrder>>

    /**
     * Returns the same type as getProposalOrder; the only difference is the path suffix, history
     * instead of noitems.
     */
    @GET("api/proposal/{acctNo}/history")
    fun getProposalOrderHistory(@Path("acctNo") acctNo: String): Call<ArrayList<ProposalOrder>>

    // Get portfolio recommendation
    @GET("api/portfolio/{acctNo}/reccommended")
    fun getPortRecommend(@Path("acctNo") acctNo: String): Call<List<PortRecommendModel>>
    // Submit portfolio proposal
    @POST("api/proposal/{acctNo}/submit")
    fun submitProposalOrder(@Body body: ProposalOrder, @Path("acctNo") acctNo: String): Call<SubmitStatusModel>
    // Lock a portfolio proposal
    @POST("api/proposal/{acctNo}/{proposalId}/lock")
    fun lockProposalOrder(@Path("acctNo") acctNo: String,  @Path("proposalId") proposalItem: String): Call<SubmitStatusModel>
    // Decline portfolio proposal
    @POST("api/proposal/{acctNo}/{proposalId}/decline")
    fun declineProposalOrder(@Path("acctNo") acctNo: String,  @Path("proposalId") proposalItem: String): Call<SubmitStatusModel>

    // Get List Tax savers transactions
    @GET("api/portfolio/{acctNo}/LTFRMFBuyHistory")
    fun listLtfRmfTransactions(@Path("acctNo") acctNo: String): Call<TaxSaverHistory>

    // Get info count
    @GET("api/Information/InfoCount/{acctNo}")
    fun getInfoCount(@Path("acctNo") acctNo: String): Call<FSM.Data.Model.InfoCountModel>


    // List Simport history
    @POST("api/SimPort/GetHistory")
    fun getSimportHistory(@Body body: SimportGetListParamModel): Call<SimportResponseModel>

    // List Simport
    @POST("api/SimPort/GetOrder")
    fun getSimportOrder(@Body body: SimportGetListParamModel): Call<SimportResponseModel>

    // List Simport Holding
    @POST("api/SimPort/GetCurrentHolding")
    fun getSimportHoldingInfo(@Body body: SimportGetListParamModel): Call<SimportResponseModel>

    // Insert Simport
    @POST("api/SimPort/InsertOrder")
    fun insertSimport(@Body body: SimportImportModel): Call<SimportResponseModel>

    // Rename Simport
    @POST("api/SimPort/Rename")
    fun reNameSimport(@Body body: SimportReNameModel): Call<SimportResponseModel>

    // Delete Simport
    @POST("api/SimPort/DeleteOrder")
    fun deleteSimport(@Body body: SimportDeleteModel): Call<SimportResponseModel>

    /**
     * Both inputs go in the query string, so getNavOn("ABC", d) requests
     * api/SimPort/navDate?fundCode=ABC&on=d with d URL-encoded. The date text is otherwise passed
     * through unchanged, so its format is set by the caller.
     */
    @GET("api/SimPort/navDate")
    fun getNavOn(@Query("fundCode") fundcode: String, @Query("on") nav_on_date: String): Call<ArrayList<NavModel>>


}
