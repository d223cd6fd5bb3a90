/*
 * Shows a vertical list of portfolio categories in which each row gives the category name and its
 * fund count and hosts its own nested RecyclerView of that category's items. The order and number
 * of rows come from portfolioKey, and each key is looked up in portfolioItemList. A key missing
 * from the map makes the `!!` lookups throw during binding. Each bind builds a fresh
 * PortListAdapter for the nested list and passes onItemClicked down to it, so a click on any fund
 * in any category reaches the same listener.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.MMFManager
import FSM.Data.Model.MutablePortfolioItem
import FSM.UI.Utility.DividerItemDecorator

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class PortfolioAdapter(
    val context: Context,
    val portfolioKey: ArrayList<String>,
    val portfolioItemList: HashMap<String, ArrayList<MutablePortfolioItem>>,
    val onItemClicked: PortListAdapter.OnItemClickListener
) : RecyclerView.Adapter<PortfolioAdapter.PortfolioCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortfolioCategoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_portfolio_category, parent, false)
        return PortfolioCategoryViewHolder(view)
    }

    override fun getItemCount() = portfolioKey.size

    override fun onBindViewHolder(holder: PortfolioCategoryViewHolder, position: Int) {
        // The count is the size of that key's item list followed by the localized fund label, so a
        // key with 3 items shows "3 " plus the R.string.fund text.
        val fundCount = "${portfolioItemList[portfolioKey[position]]!!.size} ${context.resources.getString(R.string.fund)}"
        holder.tvCategory.text = portfolioKey[position]
        holder.tvTotalCountFund.text = fundCount

        val rvPortfolioCategory = holder.rvPortfolioCategory
        // The nested list is set up again on every bind, so a recycled holder always gets a new
        // adapter, a new layout manager and the animation for its new category.
        setupRecyclerView(rvPortfolioCategory, portfolioItemList[portfolioKey[position]]!!)
    }

    private fun setupRecyclerView(rvPortfolio: RecyclerView, itemList: ArrayList<MutablePortfolioItem>) {
        val context = rvPortfolio.context
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall)
        val attrs = intArrayOf(android.R.attr.listDivider)
        val typedArray = MMFManager.context!!.obtainStyledAttributes(attrs)
        val divider = typedArray.getDrawable(0)
        val inset = MMFManager.context!!.resources.getDimensionPixelSize(R.dimen.margin_20)
        val insetDivider = InsetDrawable(divider, inset, 0, inset, 0)
        typedArray.recycle()
        // The divider actually applied is the app's horizontal_line_divider drawable, and a
        // missing drawable throws at the `!!` below.
        val dividerDrawable = this.context.getDrawable(R.drawable.horizontal_line_divider)
        val itemDecorator = DividerItemDecorator(dividerDrawable!!)

        val adapter = PortListAdapter(itemList, onItemClicked)
        rvPortfolio.layoutManager = LinearLayoutManager(context)
        rvPortfolio.adapter = adapter
        // Holders are reused across binds, so without this check each rebind would add another
        // decoration and draw stacked dividers.
        if (rvPortfolio.itemDecorationCount == 0) rvPortfolio.addItemDecoration(itemDecorator)
        rvPortfolio.layoutAnimation = controller
        // Refreshing the data and then scheduling the layout animation makes the nested rows
        // replay the fall animation every time the category is bound.
        rvPortfolio.adapter?.notifyDataSetChanged()
        rvPortfolio.scheduleLayoutAnimation()
    }

    class PortfolioCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvCategory: TextView = view.findViewById(R.id.tvCategory)
        var tvTotalCountFund: TextView = view.findViewById(R.id.tvTotalCountFund)
        var rvPortfolioCategory: RecyclerView = view.findViewById(R.id.rvPortfolioCategory)
    }
}
