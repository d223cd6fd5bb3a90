/*
 * Declares the Retrofit GET call for a portfolio account's BuyLTFRMF data. The acct value is
 * placed into the path, JSON is sent and accepted, and the call yields a nullable
 * AmcsAbleBuyTaxSaverModel.
 */
package FSM.TAX

import FSM.TAX.Models.AmcsAbleBuyTaxSaverModel

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface TaxAPI {
    @GET("api/portfolio/{acct}/BuyLTFRMF")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getAbleTaxSavingAMC(@Path("acct") acct: String?): Call<AmcsAbleBuyTaxSaverModel?>?
}
