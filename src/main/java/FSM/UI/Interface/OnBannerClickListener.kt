/*
 * Typed click callback receiving the clicked view, its position and its banner info.
 */
package FSM.UI.Interface

import android.view.View

interface OnBannerClickListener<T: BannerInfo> {
    fun onBannerClick(view: View, position: Int, info: T)
}
