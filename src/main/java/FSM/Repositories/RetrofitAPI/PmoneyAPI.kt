package FSM.Repositories.RetrofitAPI

import FSM.Data.Model.ATSInfoModel
import FSM.Data.Model.ATSInfoParamModel
import FSM.Data.Model.DepositWithdrawParamsModel
import FSM.Data.Model.HistoryInfo
import FSM.Data.Model.HistoryParamModel
import FSM.Data.Model.PmoneyBalanceModel
import FSM.Data.Model.PmoneyOTPModel
import FSM.Data.Model.SubmitOTP
import FSM.Data.Model.UserInfo
import java.util.ArrayList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

// PMoney API interface
interface PmoneyAPI {
    // Get OTP Request
    @GET("api/OTP")
    fun getOTPRequest(@Header("Authorization") pstAuthorization: String): Call<PmoneyOTPModel>

    // Get PMoney account information
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("api/accountInfo/accountlist")
    fun getPmoneyAccount(@Header("Authorization") pstAuthorization: String) : Call<UserInfo>

    // Get PMoney user balance
    @GET("mm/api/GetAccountBalance/{acctNo}-9")
    fun getPmoneyBalance(@Header("Authorization") pstAuthorization: String, @Path("acctNo") acctNo: String) : Call<PmoneyBalanceModel>

    // Confirm a new deposit transaction
    @POST("mm/api/AddDeposit")
    fun confirmDepositTransaction(@Header("Authorization") pstAuthorization: String, @Body body: DepositWithdrawParamsModel) : Call<SubmitOTP>

    // Confirm a new withdraw transaction
    @POST("mm/api/AddWithdraw")
    fun confirmWithdrawTransaction(@Header("Authorization") pstAuthorization: String, @Header("OTP") otp: String, @Body body: DepositWithdrawParamsModel) : Call<SubmitOTP>

    // Get transactions history
    @POST("mm/api/GetHistory")
    fun getHistory(@Header("Authorization") pstAuthorization: String, @Body body: HistoryParamModel) : Call<ArrayList<HistoryInfo>>

    // Get ATS info
    @POST("mm/api/GetATSInfo")
    fun getATSInfo(@Header("Authorization") pstAuthorization: String, @Body body: ATSInfoParamModel) : Call<ATSInfoModel.ATSInfo>
}
