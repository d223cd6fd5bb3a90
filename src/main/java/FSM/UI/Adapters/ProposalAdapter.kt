/*
 * Shows a card for each ProposalOrder in proposalOrderList, inflating item_proposal_card with an
 * inflater built from MMFManager.context. Binding loads the agent photo with Picasso and formats
 * the created date. It fills in the text fields, then styles the detail button and lock icon from
 * isLocked. A tap on the card passes that ProposalOrder to the OnItemClickListener.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.ProposalOrder
import FSM.UI.Utility.Format

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R
import com.squareup.picasso.Picasso

class ProposalAdapter(
    var proposalOrderList: ArrayList<ProposalOrder>,
    val onItemClicked: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once, when the adapter is constructed, so MMFManager.context has to be set before
     * then; onCreateViewHolder relies on it with !!.
     */
    private var inflater: LayoutInflater? = LayoutInflater.from(MMFManager.context)

    class ProposalItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivAgentImg: ImageView = view.findViewById(R.id.ivAgentImg)
        var tvAgentName: TextView = view.findViewById(R.id.tvAgentName)
        var tvCreatedDate: TextView = view.findViewById(R.id.tvCreatedDate)
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        var tvRecommendation: TextView = view.findViewById(R.id.tvRecommendation)
        var tvDetailMore: TextView = view.findViewById(R.id.tvDetailMore)
        var RlBtnDetail: RelativeLayout = view.findViewById(R.id.RlBtnDetail)
        var ivLocked: ImageView = view.findViewById(R.id.ivLocked)

        fun bind(
            proposalItem: ProposalOrder,
            clickListener: OnItemClickListener
        ) {
            // Picasso loads the photo asynchronously and places it into ivAgentImg when it
            // arrives.
            Picasso.get().load(proposalItem.agentPhotoUrl).into(ivAgentImg)
            val createdDate =
                Format.toDateFormat(proposalItem.createdDate, Format.dateSlashFormat, false)
            tvAgentName.text = proposalItem.agentName
            tvCreatedDate.text = createdDate
            tvTitle.text = proposalItem.title
            tvRecommendation.text = proposalItem.recommendation
            val actBtn: Drawable
            val color: Int

            // Both branches set the drawable, the text colour and the lock visibility, because
            // holders are recycled and a locked card's styling would otherwise carry over to an
            // unlocked one.
            if (proposalItem.isLocked) {
                actBtn = MMFManager.context!!.resources.getDrawable(R.drawable.proposal_lock_btn)
                color = MMFManager.context!!.resources.getColor(R.color.black)
                ivLocked.visibility = View.VISIBLE
            } else {
                actBtn = MMFManager.context!!.resources.getDrawable(R.drawable.proposal_actived_btn)
                color = MMFManager.context!!.resources.getColor(R.color.text_add_funds)
                ivLocked.visibility = View.GONE
            }

            tvDetailMore.setTextColor(color)
            RlBtnDetail.setBackgroundDrawable(actBtn)

            // Replaced on each bind so the click always reports the order now shown in this view.
            itemView.setOnClickListener { clickListener.onItemClicked(proposalItem) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater!!.inflate(R.layout.item_proposal_card, parent, false)
        return ProposalItemViewHolder(view)
    }

    override fun getItemCount(): Int = proposalOrderList.size

    /**
     * The cast holds because onCreateViewHolder only creates ProposalItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val proposalItem = proposalOrderList[position]
        (holder as ProposalItemViewHolder).bind(proposalItem, onItemClicked)
    }

    interface OnItemClickListener {
        fun onItemClicked(proposalItemClickParam: ProposalOrder)
    }
}
