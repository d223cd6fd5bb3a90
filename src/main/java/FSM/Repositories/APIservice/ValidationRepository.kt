/*
 * Sends three checks to the server: whether a sell is valid, whether a switch is valid, and
 * whether the current profile still has a session. Each check sends the current profile's account
 * number. Each call runs asynchronously through one Retrofit service, which is built per instance
 * and uses the shared OkHttp client. An HTTP 200 body goes to the caller's OnSuccess. Any other
 * status passes its error text to OnFailed, and so does a transport failure. Callers reach the
 * class through getInstance, which builds the single instance on first use.
 */
package FSM.Repositories.APIservice

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.SessionReturnModel
import FSM.Data.Model.ValidationModel
import FSM.Data.Model.ValidationResponseModel
import FSM.Repositories.RetrofitAPI.ValidationAPI
import FSM.UI.Interface.IReturnSellValidation
import FSM.UI.Interface.IReturnSessionReturn
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ValidationRepository
{
    // AppContext.serverUrl picks the base address from this default, which ends with the slash
    // Retrofit needs to resolve relative endpoint paths.
    private val BASE_URL :String          = AppContext.serverUrl("https://mobile.example/api/")
    // Only exactly 200 counts as success, so a 201 or 204 reply goes to OnFailed.
    private val SUCCESS_RESPONSE : Int = 200
    // Built once here, so every call on the instance shares this converter and client.
    private var Service: ValidationAPI?   = Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(PortfolioManager.okHttpClient).build().create(ValidationAPI::class.java)


    /**
     * <b> Propose </b> : Call Api checkValidSell <br>
     * <b> Input Parameter</b> : validObj: ValidationModel(in case of Sell), <br>
     *                           ires : IReturnSellValidation <br>
     * */
    fun CheckValidSellPreSubmit (validObj: ValidationModel, ires : IReturnSellValidation)
    {
        // A profile must be selected before calling, because these !! assertions throw when none
        // is.
        var AccountNo: String                = PortfolioManager.instance!!.currentProfile!!.accountNo
        var res : ValidationResponseModel? = null

        // Only the fund code, units and value of the sell object are sent. The call is queued, so
        // the method returns before either callback runs.
        Service!!.checkValidSell(AccountNo,validObj.fundCode,validObj.units,validObj.value)?.enqueue(object : Callback<ValidationResponseModel> {
            override fun onResponse(call: Call<ValidationResponseModel>, response: Response<ValidationResponseModel>) {
                if( response.code() == SUCCESS_RESPONSE)
                {
                    res = response.body()!!
                    ires.OnSuccess(res)
                }
                else
                {
                    // If the server sent no error body, the text passed is the string "null".
                    ires.OnFailed(response.errorBody()?.string().toString())
                }
            }
            override fun onFailure(call: Call<ValidationResponseModel>, t: Throwable) {
                // Reached when no HTTP response arrives, for example on a network error.
                ires.OnFailed(t.message.toString())
            }
        })
    }


    /**
     * <b> Propose </b> : Call Api checkValidSwitch of Switch function <br>
     * <b> Input Parameter</b> : validInObj : ValidationModel(Target validation object) <br>
     *                           validOutObj: ValidationModel(Source validation object) <br>
     *                           ires: IReturnSellValidation <br>
     * */
    fun CheckValidSwitchPreSubmit (validInObj:ValidationModel, validOutObj:ValidationModel, ires : IReturnSellValidation)
    {
        var AccountNo: String                = PortfolioManager.instance!!.currentProfile!!.accountNo
        var res : ValidationResponseModel? = null

        // The source fund's code, units and value are sent, followed by only the target's fund
        // code.
        Service!!.checkValidSwitch(
            AccountNo,
            validOutObj.fundCode,
            validOutObj.units,
            validOutObj.value,
            validInObj.fundCode)?.enqueue(object : Callback<ValidationResponseModel> {
            override fun onResponse(call: Call<ValidationResponseModel>, response: Response<ValidationResponseModel>) {
                if( response.code() == SUCCESS_RESPONSE)
                {
                    res = response.body()!!
                    ires.OnSuccess(res)
                }
                else
                {
                    ires.OnFailed(response.errorBody()?.string().toString())
                }
            }
            override fun onFailure(call: Call<ValidationResponseModel>, t: Throwable) {
                ires.OnFailed(t.message.toString())
            }
        })
    }

    /**
     * Asks the server whether the current profile still has a session; does nothing when no profile is selected.
     * */
    fun CheckHasSession(ires : IReturnSessionReturn)
    {
        // With no profile selected, neither callback is ever invoked.
        if( PortfolioManager.instance!!.currentProfile != null) {

            var AccountNo: String = PortfolioManager.instance!!.currentProfile!!.accountNo
            Service!!.checkHasSession(
                AccountNo
            )?.enqueue(object : Callback<SessionReturnModel> {
                override fun onResponse(
                    call: Call<SessionReturnModel>,
                    response: Response<SessionReturnModel>
                ) {
                    if (response.code() == SUCCESS_RESPONSE) {
                        var model = response.body()!!
                        ires.OnSuccess(model)
                    } else {
                        // Passing the status lets the caller tell, say, a 401 apart from other
                        // refusals.
                        ires.OnFailed(response.errorBody()?.string().toString(), response.code())
                    }
                }

                override fun onFailure(call: Call<SessionReturnModel>, t: Throwable) {
                    // Here -1 stands in the status slot because no HTTP response exists.
                    ires.OnFailed(t.message.toString(), -1)
                }
            })
        }
    }


    companion object
    {
        // @Synchronized makes the check and the creation one step, so two threads calling first
        // still share one instance. @JvmStatic lets Java call it on the class.
        @JvmStatic
        @Synchronized
        fun getInstance(): ValidationRepository {
            if (appSettingsRepository == null) appSettingsRepository =
                ValidationRepository()
            return appSettingsRepository!!
        }
        // Holds the single instance, and stays null until getInstance is first called.
        private var appSettingsRepository: ValidationRepository? = null
    }
}
