/*
 * Shows a list of IPOModel entries as RecyclerView rows built from the item_ipo layout. The
 * adapter inflates each row and wraps it in an IPOViewHolder. On bind it passes that row's model
 * and the one shared click listener to the holder. The holder fills the code, name, logo,
 * roll-over type and offer period, and sends a tap on the row back through the listener with its
 * model.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.IPOModel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R
import com.squareup.picasso.Picasso
import com.yariksoffice.lingver.Lingver

import java.util.ArrayList

class IPOAdapter(
    val context: Context,
    val ipoList: ArrayList<IPOModel>,
    val onItemClicked: OnItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once from the constructor context and reused for every row, so the `!!` in
     * onCreateViewHolder relies on it staying non-null.
     */
    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        val view = inflater!!.inflate(R.layout.item_ipo, parent, false)
        return IPOViewHolder(view)
    }

    override fun getItemCount() = ipoList.size

    /**
     * The cast holds because onCreateViewHolder only ever creates IPOViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemsViewModel = ipoList[position]
        (holder as IPOViewHolder).bind(itemsViewModel, onItemClicked)
    }

    class IPOViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Dereferenced with `!!` in bind, so a null instance would throw there.
         */
        var portfolioObj: PortfolioManager? = PortfolioManager.getInstance()
        var tvFundcode: TextView = itemView.findViewById(R.id.tvFundcode)
        var tvFundName: TextView = itemView.findViewById(R.id.tvFundName)
        var ivFundLogo: ImageView = itemView.findViewById(R.id.ivFundLogo)
        var tvType: TextView = itemView.findViewById(R.id.tvType)
        var tvDuration: TextView = itemView.findViewById(R.id.tvDuration)

        fun bind(IPOObj: IPOModel, clickListener: OnItemClickListener){
            tvFundcode.text = IPOObj.fundcode
            // The language is compared with TH_LANG ignoring case; on a match the chnfname field
            // is shown, otherwise fname.
            if(Lingver.getInstance().getLanguage().equals(PortfolioManager.TH_LANG,true))
            {
                tvFundName.text = IPOObj.chnfname
            }else {
                tvFundName.text = IPOObj.fname
            }
            // fit() scales the loaded image to the measured size of ivFundLogo.
            Picasso.get().load(IPOObj.lgpic)
                .fit()
                .into(ivFundLogo)
            tvType.text = IPOObj.ipoRollOver
            // Builds text such as "<offer> - <expire>", with each date passed through convertDate.
            tvDuration.text = portfolioObj!!.convertDate(IPOObj.ipoOfferDate) + " - " +
                                portfolioObj!!.convertDate(IPOObj.ipoExpireDate)

            // The listener is set again on every bind, so a recycled row reports the model it
            // currently shows.
            itemView.setOnClickListener { clickListener.onIpoItemClicked(IPOObj) }
        }

    }

    interface OnItemClickListener{
        fun onIpoItemClicked(reportClicked: IPOModel)
    }
}
