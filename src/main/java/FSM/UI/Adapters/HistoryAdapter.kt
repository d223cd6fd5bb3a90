/*
 * Lists fund codes, one text row each, and on a tap moves that code to the end of MMFManager's
 * saved history before passing a buy PortfolioItemClick for it to the listener's
 * onItemHistoryClicked. The history update follows the same rules as FundListAdapter's fund rows:
 * a repeated code is moved rather than duplicated, and a new code evicts the oldest once ten are
 * stored.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.PortfolioItemClick
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Interface.IRepository

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.pst.fundsupermart.R

import io.realm.Realm

/**
 * historyList must be non-null whenever the RecyclerView counts or binds rows, since both read it
 * with !!. A tap writes a new list to savedHistory without changing historyList, so the rows shown
 * keep their order.
 */
class HistoryAdapter(
     val context: Context,
     var realm: Realm,
     val historyList: List<String>?,
     val onItemClicked: OnItemClickListener)
    : RecyclerView.Adapter<ViewHolder>() {

    private var inflater: LayoutInflater? = LayoutInflater.from(context)
    private var repository: IRepository = DaoRepository()
    var actionType = AppContext.ARG_TRADE_BUY
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater!!.inflate(R.layout.item_text, parent, false)
        return HistoryViewHolder(view)
    }
    override fun getItemCount(): Int {
        return historyList!!.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        (holder as HistoryViewHolder).bind(historyList!![position], actionType, onItemClicked)
    }
    class HistoryViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvFundCode: TextView
        fun bind(fundCode: String, actionType: Char, clickListener: OnItemClickListener) {
            tvFundCode.text = fundCode
            // Only the fund code varies between rows; the action, trade and purchase arguments are
            // the same for all.
            val portItemClickParam = PortfolioItemClick(fundCode,
                AppContext.ARG_ACTION_ADD,
                AppContext.ARG_TRADE_BUY,
                AppContext.ARG_FUND_AIMED_PURCHASE)

            itemView.setOnClickListener {

                // Saved before calling the listener, so the listener already sees this code as the
                // newest history entry.
                keepToPreference(fundCode)
                clickListener.onItemHistoryClicked(portItemClickParam)
            }
        }
        // Moves the fund code to the end of the saved history, keeping at most 10 entries
        fun keepToPreference(fundcode:String){
            val historyList: ArrayList<String>? = MMFManager.getInstance(MMFManager.context!!).savedHistory
            val tempList = arrayListOf<String>()
            tempList.clear()
            if(historyList != null)
                tempList.addAll(historyList)

            // Example: with ten codes stored, a new code removes the first one before being
            // appended, keeping the size at ten.
            val idx = tempList.indexOf(fundcode)
            if(idx < 0){
                if(tempList.size >= 10){
                    tempList.removeAt(0)
                }
            }else{
                tempList.removeAt(idx)
            }
            tempList.add(fundcode)

            MMFManager.getInstance(MMFManager.context!!).savedHistory = tempList

        }
        /**
         * tvFundCode has no initializer, so it is assigned here at construction, before any bind
         * can set its text.
         */
        init {
            tvFundCode = itemView.findViewById(R.id.tvTextItem)
        }
    }
    /**
     * Implemented by the host screen, which receives the click parameters after the history
     * update.
     */
    interface OnItemClickListener {
        fun onItemHistoryClicked(portItemClickParam: PortfolioItemClick)
    }
}
