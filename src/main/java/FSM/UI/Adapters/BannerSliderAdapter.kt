/*
 * Tells the banner slider library how many slides to show, taking the count from the size of the
 * given BannerModel.
 */
package FSM.UI.Adapters

import FSM.Data.Model.BannerModel

import ss.com.bannerslider.adapters.SliderAdapter
import ss.com.bannerslider.viewholder.ImageSlideViewHolder

class BannerSliderAdapter constructor(var itemList: BannerModel) : SliderAdapter() {

  override fun getItemCount(): Int {
    return itemList.size
  }

  override fun onBindImageSlide(position: Int, viewHolder: ImageSlideViewHolder) {
  }
}
