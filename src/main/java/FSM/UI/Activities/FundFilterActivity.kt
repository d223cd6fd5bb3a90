/*
 * Shows a filter screen with three checkable lists for sort order, risk level and AMC, whose
 * entries are held by the PortfolioManager singleton rather than by this activity.
 * setWidgetListener binds each list to its own FundFilterAdapter and RecyclerView. It also wires
 * the reset button to clear every check, re-select the first sort entry, refresh all three
 * adapters and scroll back to the top. Because the lists live on PortfolioManager, the list
 * objects, with whatever checked flags they carry, remain after this screen closes through its
 * close menu item.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FilterCheckModel
import FSM.UI.Adapters.FundFilterAdapter
import FSM.UI.Utility.ActionbarHandler

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import io.realm.Realm

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_fund_filter.*

class FundFilterActivity : AppCompatActivity() {

    // Opened in onCreate and closed in onDestroy.
    lateinit var realm: Realm

    lateinit var filter_sort: FundFilterAdapter
    lateinit var filter_risk: FundFilterAdapter
    lateinit var filter_amc: FundFilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_filter)
        realm = Realm.getDefaultInstance()
        setupActionBar()
        setWidgetListener()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        if (realm == null)
            realm = Realm.getDefaultInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    // ===== Initial Widget
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)
        // Inflates the shared action bar menu and passes CLOSE_ONLY to
        // ActionbarHandler.ItemEnable, and the close item is handled in onOptionsItemSelected.
        ActionbarHandler.ItemEnable(menu, ActionbarHandler.CLOSE_ONLY)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_close ->
                finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun setWidgetListener(){
        filter_sort = FundFilterAdapter(context = rvFilterSort.context,filterList = PortfolioManager.instance!!.sortList!!)
        filter_risk = FundFilterAdapter(context = rvFilterRisk.context,filterList = PortfolioManager.instance!!.levelRiskList!!)
        filter_amc = FundFilterAdapter(context = rvFilterAMC.context,filterList = PortfolioManager.instance!!.amcList!!)


        PortfolioManager.instance!!.initialRecyclerView(rvFilterSort,filter_sort)
        PortfolioManager.instance!!.initialRecyclerView(rvFilterRisk,filter_risk)
        PortfolioManager.instance!!.initialRecyclerView(rvFilterAMC,filter_amc)

        btnResetFilter.setOnClickListener {
            // Only the sort list passes setDefault, so after a reset its first entry is checked
            // while the risk and AMC lists end with nothing checked.
            clearChecked(PortfolioManager.instance!!.sortList!!, true)
            clearChecked(PortfolioManager.instance!!.levelRiskList!!)
            clearChecked(PortfolioManager.instance!!.amcList!!)
            filter_sort.notifyDataSetChanged()
            filter_risk.notifyDataSetChanged()
            filter_amc.notifyDataSetChanged()
            // Returns the scroll view to the top so the sort list, now showing its default entry,
            // is in view.
            svFilter.fullScroll(ScrollView.FOCUS_UP)

        }
    }


    private fun clearChecked(checkboxList :ArrayList<FilterCheckModel>, setDefault:Boolean = false) {
        for (value in checkboxList)
            value.isChecked = false
        // With setDefault, index 0 becomes the single checked entry, and an empty list throws
        // IndexOutOfBoundsException here.
        if (setDefault) checkboxList[0].isChecked = true
    }


    // Attaches adapter to rv through PortfolioManager, the same set-up that setWidgetListener
    // performs for each of its three lists.
    fun RenderRecyclerView(context: Context, adapter: FundFilterAdapter, rv: RecyclerView, listItem: ArrayList<FilterCheckModel>) {
        PortfolioManager.instance!!.initialRecyclerView(rv,adapter)
    }

    private fun setupActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(R.string.filter)
    }

    fun clearUISortBy(clearPosition : Int) {
        // clearPosition must lie within the laid-out children, because getChildAt counts the child
        // views currently laid out rather than adapter positions.
        val checkListSortMethod = rvFilterSort.getChildAt(clearPosition)
        checkListSortMethod.findViewById<ImageView>(R.id.ivChecker).visibility = View.INVISIBLE
    }

}
