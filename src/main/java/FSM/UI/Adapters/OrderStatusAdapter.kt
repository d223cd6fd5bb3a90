/*
 * Renders a flat list of order records in a RecyclerView as section headers followed by order
 * rows, where each record's isSection flag picks its layout. getItemViewType sorts each position
 * into the header or child type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. The status type read from the shared PortfolioManager instance
 * changes the header title, whether a basket can be deleted, and whether rows show a status icon.
 * A basket deletion goes through a confirmation dialog before the owning fragment is told which
 * basket number to delete.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.OrderStatus
import FSM.UI.Activities.OrderStatusDetailActivity
import FSM.UI.Fragments.TradeOrderStatusFragment
import FSM.UI.Utility.Format

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * The adapter reads ordersList directly in every callback, so the list's order decides which rows
 * sit under which header; parent is the fragment that receives basket deletions.
 */
class OrderStatusAdapter(var context: Context, var ordersList: ArrayList<OrderStatus>,var ableClick:Boolean
                         ,var parent :TradeOrderStatusFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * These two values are the only view types the adapter returns; any type other than
     * LAYOUT_HEADER is inflated and bound as an order row.
     */
    private var LAYOUT_HEADER = 0
    private val LAYOUT_CHILD = 1
    /**
     * A header whose basketNo equals this string shows the alternate "other" layout instead of the
     * basket number block.
     */
    val OTHER = "Other"

    val simpleDateFormat = SimpleDateFormat(Format.dateSlashFormat)
    override fun getItemViewType(position: Int): Int {
        return if (ordersList[position].isSection) {
            LAYOUT_HEADER
        } else
            LAYOUT_CHILD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LAYOUT_HEADER -> {
                val view = inflater.inflate(
                    R.layout.item_order_status_section_header,
                    parent,
                    false
                )
                OrderStatusSectionViewHolder(
                    view
                )
            }
            else -> {
                val view = inflater.inflate(
                    R.layout.item_order_status,
                    parent,
                    false
                )
                OrderStatusChildViewHolder(
                    view
                )
            }
        }
    }

    /**
     * Holders are reused across positions, so every visibility that can differ between items is
     * set in both branches of each check below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == LAYOUT_HEADER) {
            val orderNumberHeader = ordersList[position]
            val basketHolder = holder as OrderStatusSectionViewHolder
            // The !! throws if PortfolioManager has no instance, so that singleton must be set up
            // before the list binds.
            val isBasket = PortfolioManager.getInstance()!!.statusType == AppContext.ARG_ORDER_STATUS_TYPE
            if(isBasket) {
                basketHolder.tvTitleSection.setText(context.getString(R.string.basket_no_txt))
                if(orderNumberHeader.basketNo==OTHER){
                    enableBasketField(basketHolder,false)
                }else{
                    enableBasketField(basketHolder,true)
                }

                if(orderNumberHeader.isBasketDelete){
                    basketHolder.tvDeleteFundBasket.visibility=View.VISIBLE
                }else{
                    basketHolder.tvDeleteFundBasket.visibility=View.GONE
                }
                // The listener captures this header's record, so the dialog deletes the basket
                // shown at bind time even if the holder is later reused.
                basketHolder.tvDeleteFundBasket.setOnClickListener({
                    confirmBasketDelete(orderNumberHeader)
                })
            }else{
                basketHolder.tvTitleSection.setText(context.getString(R.string.proposal_id_txt))
                basketHolder.tvDeleteFundBasket.visibility=View.GONE
            }

            basketHolder.tvBasketNO.setText(orderNumberHeader.basketNo)
        } else {
            val childHolder = holder as OrderStatusChildViewHolder
            val orderStatus = ordersList[position]
            // orderDate is formatted with the shared Format.dateSlashFormat pattern created once
            // for the adapter.
            val date = simpleDateFormat.format(orderStatus.orderDate)
            val orderStatusImage = getOrderStatusImageIcon(orderStatus.status)
            val fundCode = orderStatus.fundCode
            childHolder.tvFundCode.setText(fundCode)
            val status = orderStatus.status
            childHolder.tvStatusOrder.setText(status)
            childHolder.tvDate.setText(date)
            // For the proposal status type, the status icon is hidden and the drawable computed
            // above is not used.
            val isPortfolio = PortfolioManager.getInstance()!!.statusType == AppContext.ARG_PROPOSAL_TYPE
            if(isPortfolio){
                childHolder.ivStarusOrder.visibility=View.GONE
            }else{
                childHolder.ivStarusOrder.setImageDrawable(orderStatusImage)
            }

            // order type
            setOrderType(childHolder,orderStatus)

            // When ableClick is false, no click listener is attached here, so tapping a row does
            // nothing new.
            if (ableClick) {
                holder.itemView.setOnClickListener {
                    val mIntent = Intent(context, OrderStatusDetailActivity::class.java)
                    // The whole OrderStatus record is passed as an extra, so the detail screen
                    // gets it from the intent rather than fetching it.
                    mIntent.putExtra(AppContext.ARG_ORDER_STATUS_OBJ_SELECTED, orderStatus)
                    context.startActivity(mIntent)
                }
            }
        }
    }

    /**
     * isEnable true shows the basket number block and hides the other block; false does the
     * reverse, so exactly one of the two is visible.
     */
    private fun enableBasketField(holder: OrderStatusSectionViewHolder , isEnable:Boolean){

        if(isEnable){
            holder.loBasketNo.visibility=View.VISIBLE
            holder.loOther.visibility=View.GONE
        }else{
            holder.loBasketNo.visibility=View.GONE
            holder.loOther.visibility=View.VISIBLE
        }

    }

    /**
     * NEW_ORDER and RECEIVED both map to the progress icon and DONE_ORDER maps to its own icon.
     * Every other status, including unknown ones, falls through to the third icon.
     */
    private fun getOrderStatusImageIcon(orderStatus: String): Drawable {
        val orderStatusImage:Drawable
        if (orderStatus == AppContext.NEW_ORDER || orderStatus == AppContext.RECEIVED) {
            orderStatusImage =context.getResources().getDrawable(R.drawable.ordstat_progress)
        } else if (orderStatus == AppContext.DONE_ORDER) {
            orderStatusImage = context.getResources().getDrawable(R.drawable.ordstat_dn)
        } else {
            orderStatusImage = context.getResources().getDrawable(R.drawable.ordstat_wd)
        }

        return orderStatusImage
    }

    /**
     * The negative button has no listener, so choosing it only closes the dialog; only the
     * positive button calls parent.basketDelete with the item's basketNo.
     */
    private fun confirmBasketDelete(item:OrderStatus){
        val dialog=AlertDialog.Builder(context)
                .setTitle(R.string.please_confirm)
                .setMessage(R.string.confirm_cancel_order)
                .setNegativeButton(context.getString(R.string.no),null)
                .setPositiveButton(context.getString(R.string.yes),DialogInterface.OnClickListener { dialogInterface, i->
                    parent.basketDelete(item.basketNo)
                })
                .create()
            dialog.show()

    }


    /**
     * Fills the type badge and value of an order row. If units is exactly 0.0, the amount is shown
     * with two decimals and the baht label. Otherwise units are shown with four decimals and the
     * units label. For example, units 0.0 with amount 250.0 formats "250.0" with DECIMAL_2, while
     * units 12.5 formats "12.5" with DECIMAL_4.
     */
    fun setOrderType(holder:OrderStatusChildViewHolder,item: OrderStatus){
        val numberFormated : String
        val currency : String
        var dwable: Drawable? =null
        if(item.units==0.0){
            numberFormated = Format.toNumberFormat(item.amount.toString(), Format.DECIMAL_2)
            currency  = context.getString(R.string.baht)
        }else{
            numberFormated = Format.toNumberFormat(item.units.toString(), Format.DECIMAL_4)
            currency = context.getString(R.string.units)
        }
        // The chain compares the transaction type against four constants. A type matching none of
        // them leaves the text empty and the drawable null, which clears any badge background left
        // from a reused holder.
        val txType = item.txType
        var txTypeStr = ""
        if (txType == AppContext.transactionActionBuy) {
            dwable = context.getDrawable(R.drawable.bg_buy_status)
            txTypeStr = context.getString(R.string.buy)
        }else if (txType == AppContext.transactionActionSell) {
            dwable = context.getDrawable(R.drawable.bg_sell_status)
            txTypeStr = context.getString(R.string.sell)
        }else if (txType == AppContext.transactionActionSwitchIn) {
            dwable = context.getDrawable(R.drawable.bg_switch_in_status)
            txTypeStr = context.getString(R.string.switch_in)
        }else if (txType == AppContext.transactionActionSwitchOut) {
            dwable = context.getDrawable(R.drawable.bg_switch_out_status)
            txTypeStr = context.getString(R.string.switch_out)
        }

        holder.tvOrderType.setText(txTypeStr)
        holder.tvOrderType.setBackground(dwable)
        holder.tvValue.setText(numberFormated)
        holder.tvBahtOrUnit.setText(currency)

    }

    /**
     * The count is read live from ordersList, so changes to the list show up only after the
     * adapter is notified.
     */
    override fun getItemCount(): Int {
        return ordersList.size
    }

    /**
     * Holds the header views looked up once at inflation, so binding does no further findViewById
     * calls.
     */
    class OrderStatusSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvBasketNO: TextView =itemView.findViewById(R.id.tvBasketNO)
        var tvDeleteFundBasket: TextView =itemView.findViewById(R.id.tvDeleteFundBasket)
        var loBasketNo: LinearLayout=itemView.findViewById(R.id.loBasketNo)
        var loOther:LinearLayout= itemView.findViewById(R.id.loOther)
        var tvTitleSection: TextView =itemView.findViewById(R.id.tvTitleSection)
    }

    /**
     * Holds the order row views looked up once at inflation; onBindViewHolder and setOrderType
     * write into these fields.
     */
    class OrderStatusChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvFundCode: TextView = itemView.findViewById(R.id.tvFundCode)
        var tvOrderType: TextView = itemView.findViewById(R.id.tvOrderType)
        var tvStatusOrder: TextView = itemView.findViewById(R.id.tvStatusOrder)
        var tvValue: TextView = itemView.findViewById(R.id.tvValue)
        var tvDate: TextView = itemView.findViewById(R.id.tvDate)
        var tvBahtOrUnit: TextView = itemView.findViewById(R.id.tvBahtOrUnit)
        var ivStarusOrder: ImageView =itemView.findViewById(R.id.ivStarusOrder)
    }

}
