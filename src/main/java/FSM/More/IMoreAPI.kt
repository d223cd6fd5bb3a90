/*
 * Retrofit interface for three account endpoints: info counts and order statuses take the account
 * number in the path, and the FBP list takes a customer code query. Each returns a Call that the
 * caller must enqueue or execute.
 */
package FSM.More

import FSM.Data.Model.InfoCountModel
import FSM.Data.Model.OrderStatus
import FSM.FBP.Models.FBPModel

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IMoreAPI {
    @GET("api/Information/InfoCount/{acctNo}")
    fun getInfoCount(@Path("acctNo") acctNo: String): Call<InfoCountModel>

    @GET("api/fbp")
    fun getFBP(@Query("custCode") custCode: String): Call<ArrayList<FBPModel>>

    @GET("api/portfolio/{acctNo}/orderStatus")
    fun getOrderStatuses(@Path("acctNo") acctNo: String): Call<ArrayList<OrderStatus>>

}
