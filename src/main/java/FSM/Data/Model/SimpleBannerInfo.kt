/*
 * Exposes any image value and a title as BannerInfo.
 */
package FSM.Data.Model

import com.android.banner.BannerInfo

class SimpleBannerInfo(
        image: Any,
        val title: String,
        val isVideo: Boolean = false
) : BannerInfo {
    /**
     * Only the image's string form is kept.
     */
    override val bannerUrl: String = image.toString()
    override val bannerTitle: String = title
}
