/*
 * Shows each recommended portfolio as an image card in a card slider; bindVH sets the image from
 * the model's port resource id and makes the whole card clickable, handing that model to the
 * listener lambda given at construction.
 */
package FSM.PortRecommand.Adapters

import FSM.PortRecommand.Models.PortRecommendModel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.github.islamkhsh.CardSliderAdapter
import com.pst.fundsupermart.R

class PortRecommendAdapter(
    private val portRecommendModels: List<PortRecommendModel>,
    val listener: (PortRecommendModel) -> Unit

) : CardSliderAdapter<PortRecommendAdapter.PortRecommendViewHolder>() {
    class PortRecommendViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun bindVH(holder: PortRecommendViewHolder, position: Int) {
        val portRecommend = portRecommendModels[position]
        holder.itemView.apply {
            findViewById<ImageView>(R.id.imgPortRecommend).setImageResource(portRecommend.port)
            // Setting the listener on each bind replaces the one from the card's earlier position,
            // so a recycled card reports its current model.
            setOnClickListener(View.OnClickListener {
                listener(portRecommend)
            })

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortRecommendViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_port_recommend_content, parent, false)
        return PortRecommendViewHolder(view)
    }

    override fun getItemCount(): Int {
        return portRecommendModels.size
    }


}
