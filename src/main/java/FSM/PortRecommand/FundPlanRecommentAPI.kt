/*
 * Retrofit interface for the HTTP endpoints behind portfolio recommendations. Two GETs fetch the
 * recommendation info and an account's plan settings, and one GET fetches an account's holdings.
 * Two POSTs submit a risk acceptance and a recommendation order. Each method returns a Retrofit
 * Call that the caller must execute or enqueue.
 */
package FSM.PortRecommand

import FSM.Data.Model.FundCodeList
import FSM.Data.Model.MutablePortfolioItem
import FSM.PortRecommand.Models.FbpSettingModel
import FSM.PortRecommand.Models.FundPlanRecommendInfoModel
import FSM.PortRecommand.Models.PortRecommendOrderModel
import FSM.PortRecommand.Models.SimpleResult

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FundPlanRecommentAPI {

    @GET("api/funds/GetPortRecommendInfo")
    abstract fun getFundPlanRecommand(): Call<FundPlanRecommendInfoModel>

    @GET("api/fbp/settings")
    abstract fun getFBPSetting(@Query("account") acct: String): Call<FbpSettingModel>

    @GET("api/portfolio/{account}")
    abstract fun getPortfolio(@Path("account") acct: String): Call<List<MutablePortfolioItem>>

    /**
     * The txType query parameter is fixed in the URL, so each call sends the same value alongside
     * the account in the path.
     */
    @POST("api/portfolio/{account}/acceptRisk?txType=1")
    abstract fun submitAcceptFundRisk(@Path("account") acct: String, @Body body: FundCodeList): Call<SimpleResult>

    /**
     * The order goes out as a string-to-string map, and the response is parsed as a
     * PortRecommendOrderModel.
     */
    @POST("api/funds/SubmitPortRecommend")
    abstract fun submitPortrecommend(@Body body: Map<String, String>): Call<PortRecommendOrderModel>

}
