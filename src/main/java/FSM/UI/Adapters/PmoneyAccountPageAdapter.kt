/*
 * Shows one swipeable page per P-Money account in a ViewPager. getCount follows the size of list,
 * and instantiateItem inflates a slide and fills its account title, two amounts formatted to two
 * decimals, and the update time through a PAcctViewHolder built fresh for that page. The page is
 * added to the container and returned as the page key; destroyItem removes the same view.
 * getItemPosition reports every page as gone, so the ViewPager rebuilds its pages each time the
 * data set changes.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.PmoneyModel
import FSM.UI.Interface.IReturnPmoneyIndex
import FSM.UI.Utility.Format

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pst.fundsupermart.R

import java.util.ArrayList

class PmoneyAccountPageAdapter(_context : Context?,var list: ArrayList<PmoneyModel>,var ires:IReturnPmoneyIndex): PagerAdapter() {

    var holder:PAcctViewHolder?=null
    var pmoney = PmoneyViewModel()
    /**
     * Both this and the inflater below assert the constructor context, so building the adapter
     * with a null context throws at once.
     */
    var context : Context = _context!!
    var mLayoutInflater =
        _context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(container: View, position: Int): Any {
        // Reference the Views from the layout
        val itemView = mLayoutInflater.inflate(R.layout.item_pmoney_slide_layout, null)
        // The page view carries its account string as its tag.
        itemView.tag=list[position].account

        val holder=PAcctViewHolder(itemView)

        // The account title gets a fixed " : P-Money" suffix.
        holder.tvAccount?.text= list[position].account + " : P-Money"
        holder.tvAmountBalance?.text= Format.toNumberFormat(list[position].balance, Format.DECIMAL_2)
        holder.tvBalance?.text= Format.toNumberFormat(list[position].amount_credit, Format.DECIMAL_2)
        holder.tvUpdateTime?.text=list[position].updated_time

        (container as ViewPager).addView(itemView)
        // The inflated view itself is the page key that isViewFromObject later compares with the
        // pager's child views.
        return itemView
    }


    override fun destroyItem(container: View, position: Int, otp: Any) {
        (container as ViewPager).removeView(otp as View)
    }

    class PAcctViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        var tvAccount  : TextView? = itemView.findViewById(R.id.tvAccount)
        var tvAmountBalance   : TextView? = itemView.findViewById(R.id.tvAmountBalance)
        var tvBalance   : TextView? = itemView.findViewById(R.id.tvBalance)
        var tvUpdateTime : TextView? = itemView.findViewById(R.id.tvUpdateTime)

    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // A view belongs to a page only when it is the very object instantiateItem returned.
        return view == obj as View
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the ViewPager destroy and re-instantiate every page after
        // notifyDataSetChanged, so changes to list show up.
        return POSITION_NONE
    }
}
