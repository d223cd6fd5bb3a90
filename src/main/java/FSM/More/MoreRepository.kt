/*
 * Lazily created singleton that builds the IMoreAPI Retrofit service once and forwards info-count
 * requests, reporting results through an IReturnInfoCount callback. The constructor points the
 * service at AppContext.serverUrl, with Gson conversion and the shared OkHttp client. A
 * NullPointerException during that build shows a network error toast and leaves Service null.
 */
package FSM.More

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.InfoCountModel
import FSM.UI.Interface.IReturnInfoCount
import FSM.UI.Utility.PortfolioException

import android.util.Log
import android.widget.Toast

import com.pst.fundsupermart.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MoreRepository {

    /**
     * If construction failed this stays null, and the !! in getInfoCount then throws into its
     * catch, which passes the error to PortfolioException.showError.
     */
    private var Service: IMoreAPI? = null

    constructor() {

        try {

            Service = Retrofit.Builder().baseUrl(AppContext.serverUrl("https://mobileweb.example/FundSmart/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(PortfolioManager.getOkHttpClient()).build()
                .create(IMoreAPI::class.java)

        } catch (ex: NullPointerException) {
            Toast.makeText(
                MMFManager.context,
                MMFManager.context!!.getString(R.string.error_network_connection),
                Toast.LENGTH_LONG
            ).show()

        }
    }

    fun getInfoCount(custCode: String, ires: IReturnInfoCount) {
        try {
            val c = Service!!.getInfoCount(custCode)
            // enqueue runs the request asynchronously, and on Android Retrofit delivers onResponse
            // and onFailure on the main thread.
            c?.enqueue(object : Callback<InfoCountModel> {
                override fun onResponse(
                    call: Call<InfoCountModel>,
                    response: Response<InfoCountModel>
                ) {

                    Log.d("Tag", response.body().toString())
                    // A response without a body, such as an error status, sends its HTTP code as a
                    // string to Onfailed. Otherwise the parsed model goes to
                    // OnGetInfoCountSuccess.
                    if (response.body() != null) {

                        val result = response.body()

                        ires.OnGetInfoCountSuccess(result!!)
                    } else {
                        ires.Onfailed(response.code().toString())
                    }
                }

                override fun onFailure(call: Call<InfoCountModel>, t: Throwable) {
                    // Network or conversion failures pass the throwable's message, which becomes
                    // the text "null" when it has none.
                    ires.Onfailed(t.message.toString())
                }

            })
        } catch (ex: Exception) {

            PortfolioException.showError(MMFManager.context!!, ex)
        }

    }

    companion object {

        private var moreRepository: MoreRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MoreRepository {
            // Synchronized so concurrent first calls create only one repository. Later calls reuse
            // it even if its service failed to build.
            if (moreRepository == null) {
                moreRepository = MoreRepository()
            }

            return moreRepository!!
        }
    }

}
