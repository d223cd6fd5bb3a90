/*
 * A ViewPager whose height follows its pages' content. onMeasure measures each attached page with
 * no height limit and sets the pager to the largest height, and every page change requests a new
 * layout so that measurement runs again.
 */
package FSM.UI.Utility

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class warperViewPmoneyAcctPager : ViewPager {
    constructor(context: Context) : super(context) {
        initPageChangeListener()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initPageChangeListener()
    }

    private fun initPageChangeListener() {
        this.addOnPageChangeListener(object :  ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                requestLayout()
            }
        })
    }

    // Sizes the pager to the height of its tallest child
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureSpe = heightMeasureSpec
        var height = 0
        for(i in 0..childCount - 1){
            val child = getChildAt(i)
            // The height is measured UNSPECIFIED so each page reports its natural height, not the
            // pager's height.
            child.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if(h > height)
                height = h
        }
        // With no children, or only zero-height ones, the height spec from the parent is used
        // unchanged.
        if(height != 0)
            measureSpe = MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, measureSpe)
    }

}
