/*
 * Spaces out a TabLayout's tabs by giving each tab view 20-pixel left and right margins, then asks
 * the layout to measure again so the margins take effect.
 */
package FSM.UI.Utility

import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

abstract class TabHandler{
    companion object{
        fun  setCustomIndicatorTablayout(tab: TabLayout) {
            // The first child is the strip that holds the tab views; if it is not a ViewGroup,
            // nothing is changed.
            val tabStrip: View = tab.getChildAt(0)
            if (tabStrip is ViewGroup ){
                (0 until tabStrip.childCount).map { index ->
                    val tabView: View = tabStrip.getChildAt(index)
                    val layoutParams: ViewGroup.LayoutParams = (tabView as ViewGroup).layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.leftMargin = 20
                        layoutParams.rightMargin = 20
                    }
                }
                tab.requestLayout()
            }
        }
    }
}
