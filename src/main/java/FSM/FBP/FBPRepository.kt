/*
 * Wraps the fund plan web endpoints behind one lazily created repository that builds a Retrofit
 * client for FBPAPI and turns each call into an asynchronous request. Every public method follows
 * the same path: it calls the API method, enqueues the returned Call, and reports back through the
 * caller's IReturn* interface. A success callback fires only when the response carries a parsed
 * body; otherwise a failure callback gets the HTTP status code or the error message. All callers
 * share the single Service built in init, reached through getInstance().
 */
package FSM.FBP

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.SimpleServerResult
import FSM.FBP.Models.FBPCancelModel
import FSM.FBP.Models.FBPFundModel
import FSM.FBP.Models.FBPHistoryModel
import FSM.FBP.Models.FBPModel
import FSM.FBP.Models.FBPRenameModel
import FSM.UI.Interface.IReturnFBP
import FSM.UI.Interface.IReturnFBPFunds
import FSM.UI.Interface.IReturnFBPHistory
import FSM.UI.Interface.IReturnFBPRename
import FSM.UI.Interface.IReturnSimpleServerResult
import FSM.UI.Utility.PortfolioException

import android.util.Log
import android.widget.Toast

import com.pst.fundsupermart.R

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FBPRepository {
    /**
     * Built once in init and shared by every request. It stays null when construction hits a
     * NullPointerException, and then each method's Service!! throws into that method's catch
     * block.
     */
    private var Service: FBPAPI? = null

    init {
        try {
            // Retrofit uses AppContext.serverUrl for the base URL, Gson to map JSON to and from
            // the model classes, and the OkHttp client from PortfolioManager, so requests go
            // through that client's settings.
            Service = Retrofit.Builder() //set base url
                .baseUrl(AppContext.serverUrl("https://mobileweb.example/FundSmart/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(PortfolioManager.getOkHttpClient())
                .build().create(FBPAPI::class.java)
        } catch (ne: NullPointerException) {
            // Only a NullPointerException is caught here. The user sees a long network error
            // toast, and the repository is still created with Service set to null.
            Toast.makeText(
                MMFManager.getContext(), MMFManager.getContext()!!.getString(R.string.error_network_connection),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Fetches the plans for custCode. The result arrives later on the callback, so this method
     * returns before any data is available.
     */
    fun getFBP(custCode: String, ires: IReturnFBP) {
        try {
            run {
                val fetchFBP = Service!!.getFBP(custCode)

                // The safe call means that if the API method returns null, no request is sent and
                // ires is never called back.
                fetchFBP?.enqueue(object : Callback<ArrayList<FBPModel>> {
                    override fun onResponse(
                        call: Call<ArrayList<FBPModel>>,
                        response: Response<ArrayList<FBPModel>>
                    ) {

                        Log.d("Tag", response.body().toString())
                        // Retrofit leaves body() null for non-2xx responses and for empty bodies,
                        // so those responses take the failure branch.
                        if (response.body() != null) {
                            ires.OnGetFBPSuccess(response.body()!!)
                        } else {
                            // The failure text is only the numeric status, so a server error gives
                            // a string such as "500".
                            ires.Onfailed(response.code().toString())
                        }
                    }

                    override fun onFailure(call: Call<ArrayList<FBPModel>>, t: Throwable) {
                        // If the throwable has no message, the caller receives the text "null".
                        ires.Onfailed(t.message.toString())
                    }
                })
            }
        } catch (ex: java.lang.Exception) {
            // Errors thrown while setting up the request go to a shared error display, not to
            // ires, so ires gets no callback in this case.
            PortfolioException.showError(MMFManager.getContext()!!, ex)
        }

    }

    /**
     * Fetches the fund list with no parameters. Note that this interface spells its failure method
     * OnFailed, not Onfailed.
     */
    fun getFBPFund(ires: IReturnFBPFunds) {
        try {
            run {
                val fetchFBPFunds = Service!!.getFBPFunds()

                fetchFBPFunds?.enqueue(object : Callback<ArrayList<FBPFundModel>> {
                    override fun onResponse(
                        call: Call<ArrayList<FBPFundModel>>,
                        response: Response<ArrayList<FBPFundModel>>
                    ) {

                        Log.d("Tag", response.body().toString())
                        if (response.body() != null) {
                            ires.OnGetFBPFundSuccess(response.body()!!)
                        } else {
                            ires.OnFailed(response.code().toString())
                        }
                    }

                    override fun onFailure(call: Call<ArrayList<FBPFundModel>>, t: Throwable) {
                        ires.OnFailed(t.message.toString())
                    }
                })
            }
        } catch (ex: java.lang.Exception) {
            PortfolioException.showError(MMFManager.getContext()!!, ex)
        }

    }

    /**
     * Posts a whole FBPModel as the request body. A non-null SimpleServerResult is passed on as
     * is, so the caller must read the result to tell whether the server accepted it.
     */
    fun fbpSubmit(fbpModel: FBPModel, ires: IReturnSimpleServerResult) {
        try {
            val fbpSubmit = Service!!.fbpSubmit(fbpModel)

            fbpSubmit?.enqueue(object : Callback<SimpleServerResult> {
                override fun onResponse(
                    call: Call<SimpleServerResult>,
                    response: Response<SimpleServerResult>
                ) {
                    Log.d("FBP Submit", response.body().toString())
                    if (response.body() != null) {
                        ires.OnGetSimpleServerResultSuccess(response.body()!!)
                    } else {
                        ires.Onfailed(response.code().toString())
                    }

                }

                override fun onFailure(call: Call<SimpleServerResult>, t: Throwable) {
                    ires.Onfailed(t.message.toString())
                }
            })
        } catch (ex: Exception) {
            // A setup failure here shows the shared error display and does not call ires.
            PortfolioException.showError(MMFManager.getContext()!!, ex)
        }

    }

    /**
     * Same flow as fbpSubmit, but with a cancel model in the request body.
     */
    fun fbpCancel(fbpCancelModel: FBPCancelModel, ires: IReturnSimpleServerResult) {
        try {
            val fbpCancel = Service!!.fbpCancel(fbpCancelModel)

            fbpCancel?.enqueue(object : Callback<SimpleServerResult> {
                override fun onResponse(
                    call: Call<SimpleServerResult>,
                    response: Response<SimpleServerResult>
                ) {
                    Log.d("FBP Cancel", response.body().toString())
                    if (response.body() != null) {
                        ires.OnGetSimpleServerResultSuccess(response.body()!!)
                    } else {
                        ires.Onfailed(response.code().toString())
                    }

                }

                override fun onFailure(call: Call<SimpleServerResult>, t: Throwable) {
                    ires.Onfailed(t.message.toString())
                }
            })
        } catch (ex: Exception) {
            // Unlike submit, a setup exception here is sent to ires.Onfailed, so the caller always
            // gets exactly one callback.
            ires.Onfailed(ex.message.toString())
        }

    }

    /**
     * Renames a plan through fbpRenamePlan and answers through the rename-specific success method.
     * Setup exceptions go to ires, as in fbpCancel.
     */
    fun fbpRename(fbpRenameModel: FBPRenameModel, ires: IReturnFBPRename) {
        try {
            val fbpRename = Service!!.fbpRenamePlan(fbpRenameModel)
            fbpRename?.enqueue(object : Callback<SimpleServerResult> {
                override fun onResponse(
                    call: Call<SimpleServerResult>,
                    response: Response<SimpleServerResult>
                ) {
                    Log.d("FBP Cancel", response.body().toString())
                    if (response.body() != null) {
                        ires.OnFBPRenameSuccess(response.body()!!)
                    } else {
                        ires.Onfailed(response.code().toString())
                    }
                }

                override fun onFailure(call: Call<SimpleServerResult>, t: Throwable) {
                    ires.Onfailed(t.message.toString())
                }
            })
        } catch (ex: Exception) {
            ires.Onfailed(ex.message.toString())
        }
    }

    /**
     * Fetches history rows for one customer code. onFailure is declared before onResponse here,
     * but Retrofit calls only one of them for each request, so the order does not matter.
     */
    fun getFBPHistoryByCust(custCode: String, ires: IReturnFBPHistory) {
        try {
            val getFBPHistoryByCust = Service!!.getFBPHistory(custCode)
            getFBPHistoryByCust?.enqueue(object :
                Callback<ArrayList<FBPHistoryModel>> {
                override fun onFailure(call: Call<ArrayList<FBPHistoryModel>>, t: Throwable) {
                    ires.OnFailed(t.message.toString())
                }

                override fun onResponse(
                    call: Call<ArrayList<FBPHistoryModel>>,
                    response: Response<ArrayList<FBPHistoryModel>>
                ) {
                    Log.d("Tag", response.body().toString())
                    if (response.body() != null) {
                        ires.OnSuccess(response.body()!!)
                    } else {
                        ires.OnFailed(response.code().toString())
                    }
                }
            })
        } catch (ex: Exception) {
            // As with getFBP, a setup exception here goes to the error display and not to ires.
            PortfolioException.showError(MMFManager.getContext()!!, ex)
        }

    }

    companion object {
        /** Call Singleton */
        private var fbpRepository: FBPRepository? = null
        @Synchronized
        @JvmStatic
        fun getInstance(): FBPRepository {
            if (fbpRepository == null) {
                fbpRepository =
                    FBPRepository()
            }
            return fbpRepository!!
        }
    }
}
