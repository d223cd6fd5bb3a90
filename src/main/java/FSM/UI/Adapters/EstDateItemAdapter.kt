/*
 * Shows one row per BasketEstModel with its strEstDate text and a nested vertical list of that
 * model's basketList. Each bind rebuilds the inner RecyclerView: a new BasketListAdapter given the
 * outer cType, a LinearLayoutManager, the fall layout animation and a horizontal-line divider
 * decoration. Rows are inflated with an inflater built in init from MMFManager.context, which must
 * be non-null when the adapter is constructed. The theme divider and the string resources are also
 * read through MMFManager.context, not through the row's own context.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.BasketEstModel
import FSM.Data.Model.FundBasketModel
import FSM.UI.Utility.DividerItemDecorator

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.ArrayList

/**
 * cType is passed unchanged to every inner BasketListAdapter.
 */
class EstDateItemAdapter(
    val estDatelist: ArrayList<BasketEstModel>,
    var cType: Char
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var inflater: LayoutInflater?
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = inflater!!.inflate(R.layout.item_basket_estimate_date, parent, false)
        return EstBasketViewHolder(view)
    }

    override fun getItemCount(): Int {
        return estDatelist.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates EstBasketViewHolder.
        val holderTemp: EstBasketViewHolder = holder as EstBasketViewHolder
        val modelTemp: BasketEstModel = estDatelist[position]

        //set date

        holderTemp.tvEstDate.text = modelTemp.strEstDate
        // The inner list is set up again on every bind, so a recycled row shows the new model's
        // baskets.
        setupRecyclerView(holderTemp.rvOrderEst, estDatelist[position].basketList)
    }

    fun getImageDependOnAmc(obj: AssetCompanyModel): Int {
        return R.mipmap.cart
    }


    private fun setupRecyclerView(rvOrderEst: RecyclerView, basketList: ArrayList<FundBasketModel>) {

        val mContext: Context = rvOrderEst.context
        val controller =
            AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall)

        // The inner adapter gets this row's basketList and the outer cType; its first and last
        // arguments are fixed for every row.
        val adapter =
            BasketListAdapter(null, basketList, cType, false)

        val attrs = intArrayOf(android.R.attr.listDivider)
        val array: TypedArray =
            MMFManager.context!!.obtainStyledAttributes(attrs)
        // divider from the system's theme
        val divider = array.getDrawable(0)

        // The inset is margin_20 on the left and right and zero on top and bottom.
        val insetLeft: Int =
            MMFManager.context!!.resources.getDimensionPixelSize(R.dimen.margin_20)
        val insetRight = insetLeft
        val insetTop = 0
        val insetBottom = 0
        val inset = InsetDrawable(divider, insetLeft, insetTop, insetRight, insetBottom)
        // The TypedArray is recycled only after getDrawable has read the divider, because it must
        // not be read once recycled.
        array.recycle()

        // The !! throws if horizontal_line_divider cannot be loaded.
        val drawableItemDecorator: DividerItemDecorator = DividerItemDecorator(
            MMFManager.context!!.getDrawable(R.drawable.horizontal_line_divider)!!
        )
        rvOrderEst.layoutManager = LinearLayoutManager(mContext)
        rvOrderEst.adapter = adapter
        rvOrderEst.layoutAnimation = controller
        rvOrderEst.addItemDecoration(drawableItemDecorator)
        // Data is refreshed before scheduleLayoutAnimation, so the fall animation runs on the next
        // layout of the new items.
        rvOrderEst.adapter?.notifyDataSetChanged()
        rvOrderEst.scheduleLayoutAnimation()

    }


    class EstBasketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvEstDate: TextView = itemView.findViewById(R.id.tvEstDate)
        /**
         * The nested list that setupRecyclerView fills on each bind.
         */
        var rvOrderEst: RecyclerView = itemView.findViewById(R.id.rvOrderEst)
    }

    init {
        inflater = LayoutInflater.from(MMFManager.context)
    }
}
