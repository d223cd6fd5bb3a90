/*
 * Retrofit declarations of the GET endpoints used while loading startup data. Each returns a Call
 * that the repository enqueues, with its path resolved against the base URL given when the service
 * is built.
 */
package FSM.Splash

import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.NavModel
import FSM.Data.Model.ReturnModel

import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface InitialAPI {

    @GET("api/amcs")
    fun initialAMCSService(): Call<ArrayList<AssetCompanyModel>>

    @Streaming
    @GET
    fun downloadFileByUrl(@Url fileUrl: String): Call<ResponseBody>

    @GET("api/funds/GetFundList")
    fun initialFundService (): Call<ArrayList<FundModel>>

    @Headers("Content-Type: application/json","Accept: application/json")
    @GET("api/funds")
    fun initialFundService (@Query("since") since: String): Call<ArrayList<FundModel>>

    @GET("api/funds/GetNavList")
    fun initialNavService (): Call<ArrayList<NavModel>>

    @GET("api/funds/GetFundReturnsList")
    fun initialReturnService (): Call<ArrayList<ReturnModel>>

}
