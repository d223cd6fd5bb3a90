/*
 * Configures a SliderView with an adapter and a transform animation, and optionally starts
 * auto-cycling. It also keeps that view in shared state so that getCurrentIndex can report its
 * current page.
 */
package FSM.UI.Utility

import FSM.UI.Adapters.AccountATSPagerAdapter
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import com.smarteist.autoimageslider.SliderViewAdapter

abstract class SlidingAdapterSetup{
    companion object{
        var sliderView : SliderView? = null

        fun setupAdapter(view : SliderView,adapter : SliderViewAdapter<AccountATSPagerAdapter.SliderAdapterVH>, isAuto : Boolean){
            view.setSliderAdapter(adapter)
            view.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
            view.setAutoCycleDirection(4)
            if (isAuto)
                view.startAutoCycle()
            sliderView = view
        }

        fun getCurrentIndex(): Int{
            // Requires setupAdapter to have run first; until then the stored view is null and this
            // call throws.
            return sliderView!!.currentPagePosition
        }
    }
}
