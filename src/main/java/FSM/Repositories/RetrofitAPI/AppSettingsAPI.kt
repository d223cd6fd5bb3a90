/*
 * Declares the Retrofit GET for app settings, sent with JSON content-type and accept headers.
 */
package FSM.Repositories.RetrofitAPI

import FSM.Data.Model.AppSettingsModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface AppSettingsAPI {

    // Get application settings
    @Headers("Content-Type: application/json", "Accept: application/json")
    @GET("api/info/appsettings")
    fun getAppSettingsService(): Call<AppSettingsModel>
}
