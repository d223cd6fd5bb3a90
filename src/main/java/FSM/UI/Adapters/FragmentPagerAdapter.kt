/*
 * Backs a view pager with a list of FragmentModel entries, taking each page's fragment and tab
 * title from the entry at the same position, so memberList order sets page order.
 */
package FSM.UI.Adapters

import FSM.Data.Model.FragmentModel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

class FragmentPagerAdapter(fm: FragmentManager, var memberList: ArrayList<FragmentModel>) :
    FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = memberList[position].fragment

    override fun getCount() = memberList.size

    override fun getPageTitle(position: Int): CharSequence? = memberList[position].titleName
}
