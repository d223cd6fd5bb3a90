/*
 * Mirrors the ViewPager page-change callbacks for scroll state, scroll offset and page selection.
 */
package FSM.UI.Interface

interface OnBannerChangeListener {
    fun onPageScrollStateChanged(state: Int)
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
}
