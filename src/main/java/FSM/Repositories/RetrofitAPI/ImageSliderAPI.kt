/*
 * Declares the Retrofit GET that fetches banner data as one BannerModel.
 */
package FSM.Repositories.RetrofitAPI

import FSM.Data.Model.BannerModel
import retrofit2.Call
import retrofit2.http.GET

// Image slider API interface
interface ImageSliderAPI {

    @GET("api/funds/GetBanner")
    fun getBanner(): Call<BannerModel>
}
