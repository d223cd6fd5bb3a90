/*
 * Lazily creates one shared TaxRepository whose Retrofit service is built in init using Gson and
 * PortfolioManager's OkHttp client. getAmcsAbleBuyLTFRMF enqueues the request for asset companies
 * open to tax-saving purchase. It reports through IReturnAmcsAbleBuyLTFRMF: the success callback
 * receives the body, and OnFailed receives either a status code or the error text. Errors raised
 * while building the service or starting the call are shown to the user instead of being passed to
 * the callback.
 */
package FSM.TAX

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.TAX.Models.AmcsAbleBuyTaxSaverModel
import FSM.UI.Interface.IReturnAmcsAbleBuyLTFRMF
import FSM.UI.Utility.PortfolioException

import android.widget.Toast

import com.pst.fundsupermart.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TaxRepository {
    private var service: TaxAPI? = null
    fun getAmcsAbleBuyLTFRMF(custCode : String,ires: IReturnAmcsAbleBuyLTFRMF) {
        try {
            // If init failed, service is null and the !! throws here. The catch below then shows
            // the error, and ires is never called.
            val call = service!!.getAbleTaxSavingAMC(custCode);
            call?.enqueue(object : Callback<AmcsAbleBuyTaxSaverModel?> {
                override fun onResponse(
                    call: Call<AmcsAbleBuyTaxSaverModel?>,
                    response: Response<AmcsAbleBuyTaxSaverModel?>
                ) {
                    val body = response.body()
                    // A successful status with an empty body also goes to OnFailed with its status
                    // code, for example "204".
                    if (response.isSuccessful && body != null) ires.OnAmcsAbleBuyLTFRMFSuccess(body)
                    else ires.OnFailed(response.code().toString())
                }

                override fun onFailure(
                    call: Call<AmcsAbleBuyTaxSaverModel?>,
                    t: Throwable
                ) {
                    ires.OnFailed(t.toString())
                }
            })
        } catch (e: Exception) {
            PortfolioException.showError(
                MMFManager.context!!,
                e
            )
        }
    }

    companion object{
        private var taxRepository: TaxRepository? = null

        /**
         * Synchronized so that two threads calling at the same time cannot each create their own
         * repository.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): TaxRepository {
            if (taxRepository == null) {
                taxRepository = TaxRepository()
            }
            return taxRepository!!
        }
    }

    init{
        try {
            service = Retrofit.Builder()
                .baseUrl(AppContext.serverUrl("https://fund-api.example/FundSmart/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(PortfolioManager.okHttpClient)
                .build().create(TaxAPI::class.java)
        } catch (e: NullPointerException) {
            Toast.makeText(MMFManager.context, MMFManager.context!!.getString(R.string.error_network_connection), Toast.LENGTH_LONG).show()
        }
    }
}
