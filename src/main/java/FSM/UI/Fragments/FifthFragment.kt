/*
 * Shows a fixed list of meal names in a RecyclerView that animates in. onActivityCreated builds a
 * MainListAdapter from getMealList and gives the recycler a vertical LinearLayoutManager, that
 * adapter and a fall-in layout animation. It then schedules the animation so the rows play it when
 * they are first laid out.
 */
package FSM.UI.Fragments

import FSM.UI.Adapters.MainListAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.pst.fundsupermart.R

import kotlinx.android.synthetic.main.fragment_fifth.*

class FifthFragment  : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fifth, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val adapter =
            MainListAdapter(
                getMealList()
            )

        val animationController: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall)
        recycler_view.apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, the bare name resolves to the local adapter, so this line sets the
            // recycler's adapter to it.
            this.adapter=adapter
            layoutAnimation=animationController
            adapter?.notifyDataSetChanged()
            // The layout animation set above only runs once it is scheduled for the next layout
            // pass.
            scheduleLayoutAnimation()
        }
    }

    // Each call returns a new mutable list of 14 names, shown in this order.
    fun getMealList(): MutableList<String> {
        return mutableListOf(
            "Green Thai Curry",
            "Granola",
            "Poached Eggs",
            "Spaghetti",
            "Apple Pie",
            "Grilled Cheese Sandwich",
            "Vegetable Soup",
            "Chicken Noodles",
            "Fajitas",
            "Chicken Pot Pie",
            "Pasta and cauliflower casserole with chicken",
            "Vegetable stir-fry",
            "Sweet potato and orange soup",
            "Vegetable Broth"
        )
    }
}
