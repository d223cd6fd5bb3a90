/*
 * Shows the recommended portfolios as cards in a slider and opens the detail activity for the card
 * that is tapped. The cards are built from the port_recommend resource array. Each index becomes a
 * model that holds the resource id at that position and the index itself. The tapped card's
 * position is passed on as an extra.
 */
package FSM.PortRecommand.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.PortRecommand.Activities.PortRecomendActivity
import FSM.PortRecommand.Adapters.PortRecommendAdapter
import FSM.PortRecommand.Models.PortRecommendModel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.github.islamkhsh.CardSliderViewPager
import com.pst.fundsupermart.R

class RecommendInvestFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_port_recommend_investment, container, false)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val portRecommends = arrayListOf<PortRecommendModel>()
        val types = resources.obtainTypedArray(R.array.port_recommend)
        // The count comes from the same array read as strings. getResourceId gives -1 for any
        // entry that is not a resource reference.
        val size = resources.getStringArray(R.array.port_recommend).size

        (0 until size).mapTo(portRecommends) { PortRecommendModel(types.getResourceId(it, -1), it) }
        // The typed array is released once the ids are read, and it must not be used after this.
        types.recycle()

        val vpPortRecommend = requireView().findViewById<CardSliderViewPager>(R.id.vpPortRecommend)
        vpPortRecommend.adapter = PortRecommendAdapter(portRecommends) {
            val intent = Intent(activity, PortRecomendActivity::class.java)
            intent.putExtra(AppContext.PORT_RECOMMEND_INDEX, it.position)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
