/*
 * Builds banner pages: for each SimpleBannerInfo it creates a new ImageView in the container's
 * context and has Glide load the banner URL into it, center-cropped, then returns that view.
 */
package FSM.UI.Utility

import FSM.Data.Model.SimpleBannerInfo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.android.banner.OnBannerImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GlideImageLoader : OnBannerImageLoader<SimpleBannerInfo> {

    override fun instantiateItem(container: ViewGroup, info: SimpleBannerInfo, position: Int): View {
        val view = ImageView(container.context)
        Glide
                .with(container.context)
                .applyDefaultRequestOptions(RequestOptions().centerCrop())
                .load(info.bannerUrl)
                .into(view)

        return view
    }
}
