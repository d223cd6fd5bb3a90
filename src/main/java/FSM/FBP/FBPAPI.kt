/*
 * Declares Retrofit HTTP endpoints for fbp features, with GET reads of plans, funds, order
 * history, settings and amount validation, and POST submit, cancel and rename with request bodies.
 * Each method returns an unexecuted Call, which the caller must execute or enqueue.
 */
package FSM.FBP

import FSM.Data.Model.SimpleServerResult
import FSM.FBP.Models.FBPCancelModel
import FSM.FBP.Models.FBPFundModel
import FSM.FBP.Models.FBPHistoryModel
import FSM.FBP.Models.FBPModel
import FSM.FBP.Models.FBPRenameModel
import FSM.FBP.Models.FBPValidateModel
import FSM.PortRecommand.Models.FbpSettingModel

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * FBP related APIs
 */
interface FBPAPI {
    @GET("api/fbp")
    fun getFBP(@Query("custCode") custCode:String): Call<ArrayList<FBPModel>>
    @GET("api/fbp/funds")
    fun getFBPFunds(): Call<ArrayList<FBPFundModel>>
    /**
     * The acct argument fills the {Act} path segment, so this endpoint sits under api/portfolio
     * rather than api/fbp.
     */
    @GET("api/portfolio/{Act}/OrderDetails")
    fun getFBPHistory(@Path("Act") acct:String): Call<ArrayList<FBPHistoryModel>>
    @GET("api/fbp/settings")
    fun getFBPSetting(@Query("account") acct:String):Call<FbpSettingModel>
    @GET("api/fbp/validate")
    fun getFBPValidate(@Query("custCode") acct:String,
                       @Query("fundCode") fundCode:String, @Query("amount") amount:Double,
                       @Query("FCNFlag") fcnflag:String):Call<FBPValidateModel>
    /**
     * Only submit declares JSON Content-Type and Accept headers; cancel and rename declare none.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("api/fbp/submit")
    fun fbpSubmit(@Body body: FBPModel):Call<SimpleServerResult>
    @POST("api/fbp/cancel")
    fun fbpCancel(@Body body: FBPCancelModel):Call<SimpleServerResult>
    @POST("api/fbp/rename")
    fun fbpRenamePlan(@Body body: FBPRenameModel):Call<SimpleServerResult>

}
