/*
 * Loads the app's settings through one shared repository, stores them in PortfolioManager, then
 * reports success to the caller with no payload. The call is enqueued directly rather than through
 * send. As a result, a failed HTTP reply reports only its status code, and error bodies are not
 * read.
 */
package FSM.Repositories.APIservice

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.AppSettingsModel
import FSM.Repositories.RetrofitAPI.AppSettingsAPI
import FSM.UI.Interface.IReturnAppsetting
import FSM.UI.Utility.PortfolioException

import android.content.Context
import android.widget.Toast

import com.pst.fundsupermart.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SettingsRepository {
    /**
     * Null when construction threw; getAppSettings then throws at Service!! and its catch shows
     * the error.
     */
    private var Service: AppSettingsAPI? = null

    init {
        try {
            Service = Retrofit.Builder()
                .baseUrl(AppContext.serverUrl("https://mobileweb.example/app/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(PortfolioManager.getOkHttpClient())
                .build().create(AppSettingsAPI::class.java)
        } catch (ne: NullPointerException) {
            Toast.makeText(MMFManager.context, MMFManager.context!!.getString(R.string.error_network_connection), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The settings received are kept in PortfolioManager.appSettings before the caller is told.
     */
    fun getAppSettings(context: Context, ires: IReturnAppsetting) {
        try {
            Service!!.getAppSettingsService().enqueue(object : Callback<AppSettingsModel> {
                override fun onResponse(call: Call<AppSettingsModel>, response: Response<AppSettingsModel>) {
                    // Non-2xx replies have a null body, so a 404 reports "404"; a 2xx with no body
                    // also reports its code.
                    if (response.body() != null) {
                        // Stored first so OngetAppsettingSuccess handlers can read appSettings
                        // from PortfolioManager.
                        PortfolioManager.getInstance()!!.appSettings = response.body()
                        ires.OngetAppsettingSuccess()
                    } else {
                        ires.OnFailed(response.code().toString())
                    }
                }

                // Transport failures pass the exception message, or "null" when it has none.
                override fun onFailure(call: Call<AppSettingsModel>, t: Throwable) {
                    ires.OnFailed(t.message.toString())
                }
            })
        } catch (e: Exception) {
            PortfolioException.showError(context, e)
        }
    }

    companion object {
        private var settingsRepository: SettingsRepository? = null

        /**
         * Synchronized so concurrent first calls share one instance.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): SettingsRepository {
            if (settingsRepository == null) {
                settingsRepository = SettingsRepository()
            }
            return settingsRepository!!
        }
    }
}
