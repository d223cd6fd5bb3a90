/*
 * Hosts five fund fragments as swipeable tabs in the order top picks, ranking, favorites, category
 * and AMC. It opens on the tab whose index comes in the "defaultTab" intent extra. On creation it
 * also empties the shared basket list and sets up a toolbar whose search item opens
 * SearchActivity. When the activity is destroyed it resets the sort and filter state held in the
 * PortfolioManager singleton. onCreate must read defaultTab before building the tabs, because
 * setupTabLayoutFragment selects that tab.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.FundContentProvider
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.FragmentModel
import FSM.UI.Adapters.FragmentPagerAdapter
import FSM.UI.Fragments.AMCFragment
import FSM.UI.Fragments.CategoriesFragment
import FSM.UI.Fragments.FavoritesFragment
import FSM.UI.Fragments.RankingFragment
import FSM.UI.Fragments.TopPicksFragment
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.CheckResult
import FSM.UI.Utility.TabHandler

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import java.util.ArrayList

import javax.inject.Inject

class FundActivity : DaggerAppCompatActivity() {

    @Inject lateinit var event: PurchaseEventViewModel
    @Inject lateinit var fundViewModel: FundViewModel

    /**
     * Index into FragmentMemberList, so 0..4 are meaningful; e.g. 3 selects the category tab.
     */
    var defaultTab: Int = 0
    /**
     * Passed unchanged to TopPicksFragment; nothing in this class assigns it after initialisation.
     */
    var limits : Int? = -1

    /**
     * Insertion order here fixes both pager positions and tab order, so defaultTab indexes into
     * this list.
     */
    var FragmentMemberList: ArrayList<FragmentModel> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fund)

        // Missing extra falls back to 0, the first tab.
        defaultTab = intent.getIntExtra("defaultTab",0)

        val viewPager = findViewById<ViewPager>(R.id.viewpager)

        setupTabLayoutFragment(viewPager)

        // Replaces the shared basket list with a new empty one each time this screen is created,
        // so nothing carries over from earlier visits.
        FundContentProvider.funAddBasket = arrayListOf()

        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)

        setupActionBar()

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result handling is delegated entirely to CheckResult, with this activity passed as
        // context.
        CheckResult.OnBackResult(this,requestCode,resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so later screens using PortfolioManager don't inherit this
        // screen's sort and filter choices.
        clearFilterData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu,menu)
        // Passes the SEARCH_ONLY mode to ActionbarHandler for the freshly inflated menu.
        ActionbarHandler.ItemEnable(menu, ActionbarHandler.SEARCH_ONLY)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean  {
        when (item.itemId){
            android.R.id.home -> {
                // Category selections in the view model are cleared before leaving, since finish
                // alone would keep them.
                fundViewModel.clearCateAll()
                finish()
            }
            R.id.menu_search -> {
                val intent = Intent(this, SearchActivity::class.java)
                // Tells SearchActivity which kind of search it was opened for.
                intent.putExtra(AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_INFO)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
            }

        }
        // Both handled cases still fall through to the superclass, so its return value is what the
        // framework sees.
        return super.onOptionsItemSelected(item)
    }

    private fun setupTabLayoutFragment(viewPager: ViewPager) {
        // Clearing first keeps a repeated call from appending a second set of five tabs.
        FragmentMemberList.clear()
        FragmentMemberList.add(FragmentModel(   titleName = resources.getString(R.string.top_picks),
                                                fragment = TopPicksFragment(context = this, limits = limits))
        )
        FragmentMemberList.add(FragmentModel(   titleName = resources.getString(R.string.ranking),
                                                fragment = RankingFragment(context = this))
        )
        FragmentMemberList.add(FragmentModel(   titleName = resources.getString(R.string.favorites),
                                                fragment = FavoritesFragment(_context = this))
        )
        FragmentMemberList.add(FragmentModel(   titleName = resources.getString(R.string.category),
                                                fragment = CategoriesFragment(_context = this, fromAction = PortfolioManager.CATEGORY_FROM))
        )
        FragmentMemberList.add(FragmentModel(   titleName = resources.getString(R.string.amc),
                                                fragment = AMCFragment(_context = this))
        )




        viewPager.adapter = FragmentPagerAdapter(supportFragmentManager, FragmentMemberList)
        // setupWithViewPager builds tabs from the adapter's titles, so it must follow the adapter
        // assignment.
        findViewById<TabLayout>(R.id.fundTab)!!.setupWithViewPager(findViewById(R.id.viewpager))
        // getTabAt returns null for an index outside 0..4, and the safe call then leaves the first
        // tab selected.
        findViewById<TabLayout>(R.id.fundTab).getTabAt(defaultTab)?.select()
        TabHandler.setCustomIndicatorTablayout(findViewById<TabLayout>(R.id.fundTab))
    }

    private  fun setupActionBar(){
        setSupportActionBar(findViewById(R.id.toolbar))
        // The non-null assertion relies on setSupportActionBar having just installed the toolbar.
        val actionBar: ActionBar = supportActionBar!!
        actionBar.setTitle(R.string.fund)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
    }

    /**
     * Swaps the container's content for the given fragment, tagged with its simple class name. The
     * default animations slide it in and out like a bottom sheet. Adding the transaction to the
     * back stack lets Back restore the previous fragment.
     */
    private fun replaceFragment(@IdRes containerViewId: Int, fragment: Fragment, @AnimRes animIn: Int = R.anim.design_bottom_sheet_slide_in, @AnimRes animOut: Int = R.anim.design_bottom_sheet_slide_out){
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(animIn,animOut)
                .replace(containerViewId,fragment, fragment.javaClass.simpleName)
                .addToBackStack(null)
                .commit()
    }

    /**
     * Resets the singleton's sort choice to 0 and empties its sort, risk-level and AMC lists;
     * every access asserts the instance is non-null.
     */
    fun clearFilterData(){
        PortfolioManager.getInstance()!!.sortByChecked = 0
        PortfolioManager.getInstance()!!.sortList.clear()
        PortfolioManager.getInstance()!!.levelRiskList.clear()
        PortfolioManager.getInstance()!!.amcList.clear()
    }
}
