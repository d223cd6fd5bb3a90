/*
 * Retrofit interface returning RxJava 1 Observables for startup reference data: asset companies,
 * all funds or funds since a date, NAVs and fund returns. It also streams a download from any URL.
 * Only the asset-company call sends explicit JSON headers. With @Streaming the body is not
 * buffered, so the caller must read and close the ResponseBody.
 */
package FSM.More

import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.NavModel
import FSM.Data.Model.ReturnModel

import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import rx.Observable

interface initAPI {
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("api/amcs")
    fun initialAMCSService(): Observable<ArrayList<AssetCompanyModel>>

    @GET("api/funds/GetFundList")
    fun initialFundService(): Observable<ArrayList<FundModel>>

    @GET("api/funds/")
    fun initialFundServiceSince(@Query("since") dateString: String): Observable<ArrayList<FundModel>>

    @GET("api/funds/GetNavList")
    fun initialNavService(): Observable<ArrayList<NavModel>>

    @GET("api/funds/GetFundReturnsList")
    fun initialReturnService(): Observable<ArrayList<ReturnModel>>

    @Streaming
    @GET
    fun downloadFileByUrl(@Url fileUrl: String): Observable<ResponseBody>
}
