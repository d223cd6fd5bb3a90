/*
 * A lazily created singleton sends the app's money-account requests through two Retrofit services,
 * both built in init from base URLs in the app settings: one authenticated and one without
 * authentication. Every request sends an authorization value made of a fixed prefix plus a Base64
 * credential token taken from PortfolioManager. Most calls are asynchronous and report back
 * through a caller-supplied callback interface or by writing into PortfolioManager state.
 * getPmoneyBalance instead blocks and maps HTTP status codes into a PmoneyBalanceModel. If init
 * fails before the services are assigned, they stay null, so later calls throw at the !! and fall
 * into their catch blocks.
 */
package FSM.Repositories.APIservice

import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.ATSInfoModel
import FSM.Data.Model.ATSInfoParamModel
import FSM.Data.Model.DepositWithdrawParamsModel
import FSM.Data.Model.HistoryInfo
import FSM.Data.Model.HistoryParamModel
import FSM.Data.Model.PmoneyBalanceModel
import FSM.Data.Model.PmoneyOTPModel
import FSM.Data.Model.SubmitOTP
import FSM.Data.Model.UserInfo
import FSM.Repositories.RetrofitAPI.PmoneyAPI
import FSM.UI.Interface.IReturnConfirmTransaction
import FSM.UI.Interface.IReturnGetATSInfo
import FSM.UI.Interface.IReturnOTPResponse
import FSM.UI.Interface.IReturnPmoneyHistory
import FSM.UI.Utility.PortfolioException

import android.content.Context
import android.util.Base64
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.pst.fundsupermart.R

import java.util.ArrayList

import kotlin.text.Charsets

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PmoneyRepository {
    companion object {
        /**
         * Holds the single instance; it stays null until the first getInstance call, which also
         * runs init.
         */
        private var pmoneyRepository: PmoneyRepository? = null
        /**
         * Synchronized so concurrent first calls create a single instance, which keeps the
         * services built in init.
         */
        @Synchronized
        fun getInstance(): PmoneyRepository {
            if (pmoneyRepository == null) {
                pmoneyRepository = PmoneyRepository()
            }
            // The !! cannot fail here, because the field was set just above while holding the same
            // lock.
            return pmoneyRepository!!
        }
    }

    /**
     * Set in init with "/" appended, because Retrofit rejects a base URL that does not end in a
     * slash.
     */
    var HTTPS_API_URL = ""
    var HTTPS_API_NO_AUTH_URL = ""
    /**
     * Ends in a space because Enc64's output is appended directly, giving "PSTAuthen <token>".
     */
    val KEYWORD_AUTHEN = "PSTAuthen "
    /**
     * The authenticated service carries the balance, OTP request and withdraw calls. The no-auth
     * service below carries the account, deposit, ATS info and history calls.
     */
    private var ServicePmoneyAuthen: PmoneyAPI? = null
    private var ServicePmoneyNoAuthen: PmoneyAPI? = null

    // Builds the encoded credential token appended to the authorization header
    fun Enc64(context: Context): String {
        // Every part of the token comes from PortfolioManager's signed-in state, so the session
        // must be loaded before any request is made.
        try {
            return PortfolioManager.getInstance()!!.getBase64Encryption(PortfolioManager.getInstance()!!.getUsername(),
                    "",PortfolioManager.getInstance()!!.getSigninDataModel()!!.ticket, PortfolioManager.getInstance()!!.getUser_tel())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Reached when any lookup throws, for example when there is no sign-in model. The header
        // then holds only the prefix.
        return ""
    }

    /**
     * Encodes the OTP JSON as URL-safe Base64 with no line wrapping, so the result is a single
     * line that uses '-' and '_' in place of '+' and '/'. Returns an empty string on failure.
     */
    fun Enc64OTP(context:Context,otpJson:String):String{
        try{
            val data:ByteArray

            data = otpJson.toByteArray(Charsets.UTF_8)
            return Base64.encodeToString(data,  Base64.URL_SAFE or Base64.NO_WRAP).toString()
        }
        catch (e:Exception){
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Fetches account info asynchronously and passes the body to PortfolioManager.getAccountOnly.
     * Responses that are not successful are dropped without notice, and a transport failure shows
     * a toast with the error message.
     */
    fun getPmoneyAccount(context: Context) {
        try {
            val Auth = "$KEYWORD_AUTHEN${Enc64(context)}"
            val call = ServicePmoneyNoAuthen!!.getPmoneyAccount(Auth)
            call?.enqueue(object : Callback<UserInfo?> {
                override fun onResponse(call: Call<UserInfo?>, response: Response<UserInfo?>) {
                    try {
                        if (response.isSuccessful) {
                            PortfolioManager.getInstance()!!.getAccountOnly(response.body()!!)
                        }
                    } catch (e: Exception) {
                        PortfolioException.showError(context, e)
                    }
                }

                override fun onFailure(call: Call<UserInfo?>, t: Throwable) {
                    Toast.makeText(context, t.message, Toast.LENGTH_LONG).show()
                }
            })
        } catch (e: Exception) {
            PortfolioException.showError(context, e)
        }
    }

    /**
     * Runs synchronously: execute() does network I/O on the calling thread, so the caller must be
     * off the main thread. Returns null if anything throws, including when acctNo is null.
     */
    fun getPmoneyBalance(context: Context, acctNo: String?): PmoneyBalanceModel? {
        try {
            val Auth= "$KEYWORD_AUTHEN${Enc64(context)}"

            val response = ServicePmoneyAuthen!!.getPmoneyBalance(Auth,acctNo!!).execute()

            // A 200 returns the parsed body. A 401 or 400 returns a model with zero amounts that
            // carries the server's message. Any other code returns body(), which Retrofit leaves
            // null for non-2xx responses.
            when( response.code()) {
                200->{
                    return response.body()
                }
                401->{
                    // The 401 error body is expected to be a JSON object with a "message" string.
                    val jsonObj: JSONObject = JSONObject(response.errorBody()!!.string())
                    val msgError = jsonObj.getString("message")
                    return PmoneyBalanceModel(acctNo!!,0.0,0.0,0.0,msgError)
                }
                400 -> {
                    val jsonObjStatus = JSONObject(response.errorBody()!!.string())
                    // The 400 error body holds a "Status" array whose first element has an "Error"
                    // field; {"Status":[{"Error":"x"}]} yields msgError "x".
                    val jsonArrayStatus = jsonObjStatus.getJSONArray("Status")[0].toString()
                    val jsonStatus = JSONObject(jsonArrayStatus)
                    val msgError = jsonStatus.getString("Error")
                    return PmoneyBalanceModel(acctNo!!,0.0,0.0,0.0,msgError)
                }
                else -> {
                    return response.body()
                }
            }

        } catch (e: Exception) {
            PortfolioException.showError(context, e)
        }
        return null
    }

    /**
     * Takes its context from MMFManager because no context is passed in. A 200 sends the body to
     * OnSuccess; any other code sends the raw error-body text to OnFailed.
     */
    fun getOTPRequest(ires: IReturnOTPResponse) {
        try {
            val Auth = KEYWORD_AUTHEN + Enc64(MMFManager.getContext()!!)
            val call = ServicePmoneyAuthen!!.getOTPRequest(Auth)
            call?.enqueue(object : Callback<PmoneyOTPModel?> {
                override fun onResponse(call: Call<PmoneyOTPModel?>, response: Response<PmoneyOTPModel?>) {
                    if (response.code() == 200) {
                        ires.OnSuccess(response.body()!!)
                    } else {
                        ires.OnFailed(response.errorBody()!!.string())
                    }
                }

                override fun onFailure(call: Call<PmoneyOTPModel?>, t: Throwable) {
                    ires.OnFailed(t.message.toString())
                }
            })
        } catch (e: Exception) {
            PortfolioException.showError(MMFManager.getContext()!!, e)
        }
    }

    /**
     * Follows the same success and failure mapping as getOTPRequest, but goes through the no-auth
     * service and sends the deposit parameters as the request body.
     */
    fun confirmDepositTransaction(ires: IReturnConfirmTransaction, param: DepositWithdrawParamsModel) {
        try {
            val Auth = KEYWORD_AUTHEN + Enc64(MMFManager.getContext()!!)
            val call = ServicePmoneyNoAuthen!!.confirmDepositTransaction(Auth, param)
            call?.enqueue(object : Callback<SubmitOTP?> {
                override fun onResponse(call: Call<SubmitOTP?>, response: Response<SubmitOTP?>) {
                    if (response.code() == 200) {
                        ires.OnSuccess(response.body()!!)
                    } else {
                        ires.OnFailed(response.errorBody()!!.string())
                    }
                }

                override fun onFailure(call: Call<SubmitOTP?>, t: Throwable) {
                    ires.OnFailed(t.message.toString())
                }
            })
        } catch (e: Exception) {
            PortfolioException.showError(MMFManager.getContext()!!, e)
        }
    }

    fun confirmWithdrawTransaction(ires: IReturnConfirmTransaction, param: DepositWithdrawParamsModel) {
        try {
            val Auth = KEYWORD_AUTHEN + Enc64(MMFManager.getContext()!!)

            val gson = Gson()
            // Serializes whatever otpParam PortfolioManager holds at call time, so that value must
            // already be filled in before a withdrawal is confirmed.
            val json = gson.toJson(PortfolioManager.getInstance()!!.otpParam)
            val encOTP:String = Enc64OTP(MMFManager.getContext()!!,json)

            val call = ServicePmoneyAuthen!!.confirmWithdrawTransaction(Auth, encOTP, param)
            call?.enqueue(object : Callback<SubmitOTP?> {
                override fun onResponse(call: Call<SubmitOTP?>, response: Response<SubmitOTP?>) {
                    // A non-2xx response has a null body, so it reaches the outer else and passes
                    // the error text to OnFailed.
                    if (response.body() != null) {
                        if (response.code() == 200) {
                            ires.OnSuccess(response.body()!!)
                        } else {
                            ires.OnFailed(response.errorBody()!!.string())
                        }
                    } else {
                        ires.OnFailed(response.errorBody()!!.string())
                    }
                }

                // On a transport failure this shows only a toast; neither OnSuccess nor OnFailed
                // is called.
                override fun onFailure(call: Call<SubmitOTP?>, t: Throwable) {
                    Toast.makeText(MMFManager.getContext(), "error: $t", Toast.LENGTH_LONG).show()
                }
            })
        } catch (e: Exception) {
            PortfolioException.showError(MMFManager.getContext()!!, e)
        }
    }

    fun getATSInfo(cur_pmoney: String, checkID: Int,ires:IReturnGetATSInfo) {
        try {
            val Auth = KEYWORD_AUTHEN + Enc64(MMFManager.getContext()!!)
            val model: ATSInfoParamModel = ATSInfoParamModel()
            // Sends a single-entry list built by addAccountTypeNumber.
            model.accountNo = addAccountTypeNumber(cur_pmoney)
            // A checkID of 0 selects "R"; any other value, including negatives, selects "P".
            if (checkID == 0) {
                model.RPType = "R"
            } else {
                model.RPType = "P"
            }

            val call = ServicePmoneyNoAuthen!!.getATSInfo(Auth, model)
            call?.enqueue(object : Callback<ATSInfoModel.ATSInfo?> {
                override fun onResponse(call: Call<ATSInfoModel.ATSInfo?>, response: Response<ATSInfoModel.ATSInfo?>) {
                    // On a non-success code the stored ATS list is cleared and OnSuccess is still
                    // called, so the caller goes on with an empty list rather than an error.
                    if (response.code() == PortfolioManager.FSM_SUCCESS_CODE) {
                        handleATSInfo(response.body()!!,ires)
                    } else {
                        clearATSAcct()
                        ires.OnSuccess()
                    }
                }

                override fun onFailure(call: Call<ATSInfoModel.ATSInfo?>, t: Throwable) {
                    Toast.makeText(MMFManager.getContext(), "err : $t", Toast.LENGTH_LONG).show()
                }
            })
        } catch (e: Exception) {
            PortfolioException.showError(MMFManager.getContext()!!, e)
        }
    }

    fun getHistory(param:HistoryParamModel,ires: IReturnPmoneyHistory) {
        try {
            val Auth = KEYWORD_AUTHEN + Enc64(MMFManager.getContext()!!)

            val call = ServicePmoneyNoAuthen!!.getHistory(Auth, param)
            call?.enqueue(object : Callback<ArrayList<HistoryInfo>> {
                var data = ArrayList<HistoryInfo>()

                // A null body, which covers every non-2xx code, produces a toast with the status
                // code followed by OnFailed.
                override fun onResponse(call: Call<ArrayList<HistoryInfo>>, info: Response<ArrayList<HistoryInfo>>) {
                    val Historyinfo = info.body()
                    if (Historyinfo != null) {
                        ires.OnSuccess(Historyinfo)
                    } else {
                        Toast.makeText(MMFManager.getContext(), "err : ${info.code()}", Toast.LENGTH_LONG).show()
                        ires.OnFailed()
                    }
                }

                override fun onFailure(call: Call<ArrayList<HistoryInfo>>, t: Throwable) {
                    Toast.makeText(MMFManager.getContext(), "err : $t", Toast.LENGTH_LONG).show()
                }
            })
        } catch (e: Exception) {
            PortfolioException.showError(MMFManager.getContext()!!, e)
        }
    }

    /**
     * Joins the account with its type number from PortfolioManager; if the number for "123" were
     * 4, the list would be ["123-4"].
     */
    private fun addAccountTypeNumber(acctNo: String): ArrayList<String> {
        val acctList = ArrayList<String>()
        acctList.add(acctNo + "-" + PortfolioManager.getInstance()!!.getActionTypeNumber(acctNo))
        return acctList
    }

    fun handleATSInfo(data: ATSInfoModel.ATSInfo?, ires:IReturnGetATSInfo) {
        // Both lists are replaced rather than appended to, so entries from an earlier call never
        // build up. str_ats is left empty here.
        PortfolioManager.getInstance()!!.str_ats = ArrayList()
        PortfolioManager.getInstance()!!.user_ats_info = ArrayList()
        // A null data value throws at the !!; nothing in this method catches it.
        PortfolioManager.getInstance()!!.user_ats_info!!.addAll(data!!.aTSInfoList)
        ires.OnSuccess()
    }

    fun clearATSAcct(){
        // Clears the existing list in place and leaves str_ats alone. If no list was ever created,
        // nothing happens.
        if(PortfolioManager.getInstance()!!.user_ats_info != null) {
                PortfolioManager.getInstance()!!.user_ats_info!!.clear()
            }
    }

    /**
     * Runs once, on the first getInstance call, and reads both base URLs from PortfolioManager's
     * app settings. Both services use the HTTP client returned by
     * PortfolioManager.getOkHttpClient.
     */
    init {
        try {
            HTTPS_API_URL = PortfolioManager.getInstance()!!.getAppSettings()!!.pMoneyUrl + "/"

            val retrofit = Retrofit.Builder()
                    .baseUrl(HTTPS_API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(PortfolioManager.getOkHttpClient())
                    .build()

            HTTPS_API_NO_AUTH_URL = PortfolioManager.getInstance()!!.getAppSettings()!!.pMoneyNoAuthUrl + "/"

            val retrofitNoAuth = Retrofit.Builder()
                    .baseUrl(HTTPS_API_NO_AUTH_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(PortfolioManager.getOkHttpClient())
                    .build()

            ServicePmoneyAuthen = retrofit.create(PmoneyAPI::class.java)
            ServicePmoneyNoAuthen = retrofitNoAuth.create(PmoneyAPI::class.java)
        } catch (e: NullPointerException) {
            Log.d("PmoneyRepository", e.toString())
            Toast.makeText(MMFManager.getContext(), MMFManager.getContext()!!.getString(R.string.error_network_connection) + e.toString(), Toast.LENGTH_LONG).show()
        }
    }
}
