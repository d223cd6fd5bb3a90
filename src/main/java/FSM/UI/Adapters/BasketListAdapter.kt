/*
 * Shows a fund basket as a RecyclerView list, choosing one of two row layouts for the whole list
 * from the trade type given at construction. getItemViewType feeds onCreateViewHolder, which
 * inflates the matching layout and holder, and onBindViewHolder then sends each FundBasketModel to
 * the buy/sell or the switch binder by the holder's view type. Buy/sell rows show an amount with
 * its unit and, when hasAction is true, open FundPurchaseActivity for editing or ask the hosting
 * fragment to delete the item. Inflation and resource lookups go through the shared
 * MMFManager.context.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.FundBasketModel
import FSM.UI.Activities.FundPurchaseActivity
import FSM.UI.Fragments.TradeBuyAndSellFragment
import FSM.UI.Utility.Format

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.ArrayList

/**
 * basketItemList is read directly on every count and bind, so the owner's changes to it appear
 * only after a RecyclerView notify call; when hasAction is true, fragment must be a
 * TradeBuyAndSellFragment for delete clicks to work.
 */
class BasketListAdapter(
        var fragment: Fragment?,
        var basketItemList: ArrayList<FundBasketModel>,
        var tradeType: Char,
        var hasAction: Boolean = true) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType and compared in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private val LAYOUT_BUYSELL = 0
    private val LAYOUT_SWITCH = 1

    private var inflater: LayoutInflater? = null

    init {
        // Built once from MMFManager.context, not from the parent passed to onCreateViewHolder.
        this.inflater = LayoutInflater.from(MMFManager.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == LAYOUT_BUYSELL) {
            val view = inflater!!.inflate(R.layout.item_trade_buy_sell, parent, false)
            holder = BasketBuySellViewHolder(view)
        } else {
            val view = inflater!!.inflate(R.layout.item_trade_switch, parent, false)
            holder = BasketSwitchViewHolder(view)
        }
        return holder
    }

    /**
     * The position is ignored, so every row gets the same type; for example, a switch trade makes
     * every row use item_trade_switch.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.tradeType == AppContext.ARG_TRADE_SWITCH)
            LAYOUT_SWITCH
        else
            LAYOUT_BUYSELL
    }

    override fun getItemCount(): Int {
        return this.basketItemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = basketItemList.get(position)
        // Dispatching on the holder's stored view type keeps the cast in line with the holder
        // class that onCreateViewHolder created.
        if (holder.getItemViewType() == LAYOUT_BUYSELL)
            setupBuySellScreen(holder as BasketBuySellViewHolder, model)
        else
            setupSwitchScreen(holder as BasketSwitchViewHolder, model)
    }

    private fun setupBuySellScreen(holder: BasketBuySellViewHolder, item: FundBasketModel) {
        //Sub-tab In Buy Tab
        var unit: String? = ""
        var amount: String? = ""
        // There are three cases: a buy shows price with two decimals in baht, a sell with a
        // nonzero sPrice shows that amount in baht, and any other sell shows sUnit with four
        // decimals in units.
        if (tradeType == AppContext.ARG_TRADE_BUY) {
            amount = Format.toNumberFormat(item.price.toString(), Format.DECIMAL_2)
            unit = MMFManager.context!!.resources.getString(R.string.baht)
        } else if (item.sPrice != 0.0) { //Sub-tab in Sell Tab (By Amount)
            amount = Format.toNumberFormat(item.sPrice.toString(), Format.DECIMAL_2)
            unit = item.sPrice.toString()
            unit = MMFManager.context!!.resources.getString(R.string.baht)
        } else { //Sub-tab in Sell Tab (By Unit)
            amount = Format.toNumberFormat(item.sUnit.toString(), Format.DECIMAL_4)
            unit = item.sUnit.toString()
            unit = MMFManager.context!!.resources.getString(R.string.units)
        }

        holder.tvFundCode.text = item.fundObj.code
        holder.tvFundFullName.text = item.fundObj.enName
        holder.tvAmount.text = amount
        holder.tvUnitOrBaht.text = unit
        holder.tvNoRank.text = item.fundObj.risk.toString()

        // Both branches set visibility because a recycled holder keeps the previous item's state.
        if (item.deleteMode)
            holder.loDeleteFund.visibility = View.VISIBLE
        else
            holder.loDeleteFund.visibility = View.GONE

        // Rows built with hasAction false get no click handlers here, so they only display.
        if (hasAction) {
            holder.loItemRow.setOnClickListener {
                val intent = Intent(MMFManager.context, FundPurchaseActivity::class.java)
                intent.putExtra(AppContext.ARG_FUND_SELECTED, item.fundObj.code)
                intent.putExtra(AppContext.ARG_ACTION_CLICK_MODE, AppContext.ARG_ACTION_EDIT)
                // The formatted amount string is sent, not the raw number; the request code lets
                // the fragment match the edit result when it returns.
                intent.putExtra(AppContext.ARG_PURCHASE_VALUE, amount)
                intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, tradeType)
                intent.putExtra(AppContext.ARG_SELL_INDEX_TAB, item.tabStatus)
                intent.putExtra(AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_PURCHASE)
                fragment!!.startActivityForResult(intent, AppContext.ARG_BUY_EDIT_REQUEST_CODE)
            }

            holder.loDeleteFund.setOnClickListener {
                (fragment as TradeBuyAndSellFragment).deleteBasketItem(item.fundObj.code)
                Toast.makeText(MMFManager.context!!, "Deleted Fund ${item.fundObj.code}!", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun setupSwitchScreen(holder: BasketSwitchViewHolder, item: FundBasketModel) {
        holder.tvFundCode.text = item.fundObj.code
        holder.tvFundFullName.text = item.fundObj.enName

        setupTypeSwtich(holder.tvSwitchType, item)
    }

    /**
     * The label changes only for switch trades; a txType matching neither switch-in nor switch-out
     * leaves the TextView's existing text and background unchanged.
     */
    private fun setupTypeSwtich(tv: TextView, item: FundBasketModel) {
        if (tradeType == AppContext.ARG_TRADE_SWITCH) {
            if (item.txType == AppContext.transactionActionSwitchIn) {
                tv.text = MMFManager.context!!.resources.getString(R.string.switch_in)
                tv.background = MMFManager.context!!.resources.getDrawable(R.drawable.bg_switch_in_status)
            } else if (item.txType == AppContext.transactionActionSwitchOut) {
                tv.text = MMFManager.context!!.resources.getString(R.string.switch_out)
                tv.background = MMFManager.context!!.resources.getDrawable(R.drawable.bg_switch_out_status)
            }
        }
    }

    /**
     * Looks up the row's views once per holder, so binding can reuse them without repeated
     * findViewById calls.
     */
    class BasketBuySellViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFundCode: TextView
        var tvFundFullName: TextView
        var tvAmount: TextView
        var tvUnitOrBaht: TextView
        var tvNoRank: TextView
        var loDeleteFund: LinearLayout
        var loItemRow: LinearLayout

        init {
            tvFundCode = view.findViewById(R.id.tvFundCode) as TextView
            tvFundFullName = view.findViewById(R.id.tvFundFullName) as TextView
            tvAmount = view.findViewById(R.id.tvAmount) as TextView
            tvUnitOrBaht = view.findViewById(R.id.tvUnitOrBaht) as TextView
            tvNoRank = view.findViewById(R.id.tvNoRank) as TextView
            loDeleteFund = view.findViewById(R.id.loDeleteFund) as LinearLayout
            loItemRow = view.findViewById(R.id.loItemRow) as LinearLayout
        }
    }

    /**
     * Holder for switch rows; its badge view is found by the id tvSwtichType in item_trade_switch.
     */
    class BasketSwitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFundCode: TextView
        var tvFundFullName: TextView
        var tvSwitchType: TextView

        init {
            tvFundCode = view.findViewById(R.id.tvFundCode) as TextView
            tvFundFullName = view.findViewById(R.id.tvFundFullName) as TextView
            tvSwitchType = view.findViewById(R.id.tvSwtichType) as TextView
        }
    }
}
