/*
 * Declares Retrofit checks made before an action: a session probe and server-side sell and switch
 * validations, each returning a Call that is sent only when executed. checkHasSession uses the
 * same URL as PortfolioAPI.getInfoCount but reads the reply as SessionReturnModel.
 */
package FSM.Repositories.RetrofitAPI

import FSM.Data.Model.SessionReturnModel
import FSM.Data.Model.ValidationResponseModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ValidationAPI {

    // Check if session expired
    @GET("api/Information/InfoCount/{acctNo}")

    fun checkHasSession(
        @Path("acctNo") acctNo: String): Call<SessionReturnModel>
    // Check if the order is valid
    @GET("api/portfolio/{acctNo}/{fundCode}/CheckAvailableSell")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun checkValidSell(@Path("acctNo") acctNo: String, @Path("fundCode") fundCode: String, @Query("Units") units: Double, @Query("Amount") amount: Double
    ): Call<ValidationResponseModel>

    /**
     * Works like checkValidSell, but the outgoing fund goes in the path and the target fund goes
     * in FundCodeBuy. Units and Amount are Doubles, so 100.0 is sent as Units=100.0.
     */
    @GET("api/portfolio/{acctNo}/{fundCodeOut}/CheckAvailableSwitch")
    fun checkValidSwitch(@Path("acctNo") acctNo: String, @Path("fundCodeOut") fundCodeOut: String, @Query("Units") units: Double, @Query("Amount") amount: Double
                         , @Query("FundCodeBuy") fundCodeIn: String): Call<ValidationResponseModel>

}
