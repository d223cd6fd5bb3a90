/*
 * Fetches the banner model for the image slider through one shared repository, whose Retrofit
 * service is built on the first getInstance call. getBanner enqueues the call itself. It turns
 * both an empty response and a transport failure into OnFailed, with no message either way.
 */
package FSM.Repositories.APIservice

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.BannerModel
import FSM.Repositories.RetrofitAPI.ImageSliderAPI
import FSM.UI.Interface.IReturnGetBanner
import FSM.UI.Utility.PortfolioException

import android.widget.Toast

import com.pst.fundsupermart.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ImageSliderRespository {
    /**
     * Null when construction threw NullPointerException; getBanner then throws at Service!! and
     * lands in its catch.
     */
    private var Service: ImageSliderAPI? = null

    init {
        try {
            Service = Retrofit.Builder()
                .baseUrl(AppContext.serverUrl("https://mobileweb.example/app/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(PortfolioManager.getOkHttpClient())
                .build().create(ImageSliderAPI::class.java)
        } catch (ne: NullPointerException) {
            Toast.makeText(MMFManager.context, MMFManager.context!!.getString(R.string.error_network_connection), Toast.LENGTH_LONG).show()
        }
    }

    fun getBanner(ires: IReturnGetBanner) {
        try {
            Service!!.getBanner().enqueue(object : Callback<BannerModel> {
                override fun onResponse(call: Call<BannerModel>, response: Response<BannerModel>) {
                    // Retrofit gives a null body for non-2xx responses, so HTTP errors take the
                    // OnFailed branch along with empty bodies.
                    if (response.body() != null) {
                        ires.OnGetBannerSuccess(response.body())
                    } else {
                        ires.OnFailed()
                    }
                }

                override fun onFailure(call: Call<BannerModel>, t: Throwable) {
                    ires.OnFailed()
                }
            })
        } catch (e: Exception) {
            // Only errors raised while making or enqueueing the call arrive here; response errors
            // go through the callback.
            PortfolioException.showError(MMFManager.context!!, e)
        }
    }

    companion object {
        private var imageSliderRespository: ImageSliderRespository? = null

        /**
         * Synchronized so the first concurrent calls share one instance.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): ImageSliderRespository {
            if (imageSliderRespository == null) {
                imageSliderRespository = ImageSliderRespository()
            }
            return imageSliderRespository!!
        }
    }
}
