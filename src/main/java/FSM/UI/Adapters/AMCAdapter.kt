/*
 * Lists asset management companies in a RecyclerView, one item_amcs row each, and opens
 * FundDependOnAMC for the tapped company. Rows are inflated by a LayoutInflater built once from
 * MMFManager.context and filled from amclist by position in onBindViewHolder, and each bind sets
 * the row's click listener. The tap launches through the hosting fragment's
 * startActivityForResult, so the result returns to that fragment under
 * AppContext.ARG_OTHER_ACTIVITY_REQUEST_CODE.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.AssetCompanyModel
import FSM.UI.Activities.FundDependOnAMC
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pst.fundsupermart.R
import com.squareup.picasso.Picasso

class AMCAdapter(var fragment: Fragment,val amclist:ArrayList<AssetCompanyModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater

    init {
        // Built from the shared MMFManager.context rather than the parent's context, so it relies
        // on that context being available when the adapter is constructed.
        this.inflater = LayoutInflater.from(MMFManager.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: AMCViewHolder
        val view: View
        view = inflater.inflate(R.layout.item_amcs, parent, false)
        holder = AMCViewHolder(view)
        return holder
    }

    override fun getItemCount(): Int {
        return amclist.size
    }

    override fun onBindViewHolder(holderTemp: RecyclerView.ViewHolder, position: Int) {
        val obj = amclist[position]
        // The cast holds because onCreateViewHolder returns an AMCViewHolder for every view type.
        val holder: AMCViewHolder = holderTemp as AMCViewHolder
        holder.ivAmc.setImageResource(getImageDependOnAmc(obj))
        holder.tvFundNameEn.text = obj.enName
        holder.tvFundNameTh.text = obj.thName
        holder.tvCountFund.text = "${obj.count}"

        // the logo from the server replaces the placeholder image once loaded
        Picasso.get().load(obj.logoURL).into(holder.ivAmc)
        onclick(holderTemp,position)

    }
    /**
     * Each bind replaces the row's previous listener, so a recycled row opens the company at the
     * position it was last bound to.
     */
    private fun  onclick(holderTemp: RecyclerView.ViewHolder,position: Int){
        holderTemp.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val intent=Intent(MMFManager.context, FundDependOnAMC::class.java)
                // The model is passed as a Parcelable extra under AppContext.ARG_SELECT_AMC; the
                // cast fails at runtime unless AssetCompanyModel implements Parcelable.
                intent.putExtra(AppContext.ARG_SELECT_AMC, amclist[position] as Parcelable)
                fragment.startActivityForResult(intent,AppContext.ARG_OTHER_ACTIVITY_REQUEST_CODE)

            }
        })
    }
    /**
     * Returns the same image for every company, whatever obj holds.
     */
    fun getImageDependOnAmc(obj: AssetCompanyModel):Int{
        return R.mipmap.cart
    }
    class AMCViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivAmc: ImageView
        var tvFundNameEn: TextView
        var tvFundNameTh: TextView
        var tvCountFund: TextView
        var ivLogo: ImageView

        init {

            ivAmc = itemView.findViewById(R.id.ivAmc)
            tvFundNameEn = itemView.findViewById(R.id.tvFundNameEn)
            tvFundNameTh = itemView.findViewById(R.id.tvFundNameTh)
            tvCountFund = itemView.findViewById(R.id.tvCountFund)
            ivLogo = itemView.findViewById(R.id.ivAmc)

        }
    }

}
