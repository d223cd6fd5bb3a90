/*
 * Builds the view for each banner page with info typed to a BannerInfo implementation. By default,
 * destroyItem removes the page from the container, and setPrimaryItem does nothing unless it is
 * overridden.
 */
package FSM.UI.Interface

import android.view.View
import android.view.ViewGroup

interface OnBannerImageLoader<T: BannerInfo> {
    fun instantiateItem(container: ViewGroup, info: T, position: Int): View
    fun setPrimaryItem(container: ViewGroup, correctPosition: Int, bannerPosition: Int, any: Any, info: T) {
        // No-op by default.
    }
    fun destroyItem(container: ViewGroup, correctPosition: Int, bannerPosition: Int, any: Any, info: T) {
        container.removeView(any as? View)
    }
}
