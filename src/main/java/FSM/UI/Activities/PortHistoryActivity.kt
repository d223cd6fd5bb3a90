/*
 * Shows a transaction history screen in one of two layouts. The intent decides which: a pager with
 * portfolio, dividend and tax-saving history tabs, or a single SimportHistoryFragment placed into
 * a frame. setupData reads the intent extras and refills the transaction-type and channel filter
 * lists held by PortfolioManager, where other screens can read them. onCreate must call setupData
 * before setTheme and setupUI, because the theme, the layout mode and the back arrow all depend on
 * fromPage, portNo and fCode.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FragmentModel
import FSM.TAX.Fragments.TaxSaverHistoryFragment2
import FSM.UI.Adapters.FragmentPagerAdapter
import FSM.UI.Fragments.DividendHistoryFragment
import FSM.UI.Fragments.PortfolioHistoryFragment
import FSM.UI.Fragments.SimportHistoryFragment
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.TabHandler

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager

import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.FilterItemModel
import com.google.android.material.tabs.TabLayout
import com.pst.fundsupermart.R

import java.util.ArrayList

class PortHistoryActivity : AppCompatActivity() {

    /**
     * is_private and private_fundCode are passed to the portfolio and dividend history fragments,
     * and the code stays empty unless the IS_PRIVATE extra is true.
     */
    var is_private:Boolean = false
    var private_fundCode: String = ""

    /**
     * Defaults to ARG_FUND_PORTFOLIO when the intent carries no ARG_FROM_SCREEN extra, which
     * selects the tabbed layout.
     */
    var fromPage:Char = AppContext.ARG_FUND_PORTFOLIO
    /**
     * portNo and fCode are only read from the intent for ARG_FUND_AIMED_SIMPORT_IMPORT, so any
     * other non-portfolio caller hands SimportHistoryFragment port 1 and an empty fund code.
     */
    var portNo = 1;
    var fCode = ""


    // menu bar event [Back Arrow]
    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        // Returning true for every item reports all menu selections as handled, not only home.
        when (item.itemId) {
            android.R.id.home -> finish() // back button
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromPage must be known before the theme is chosen, and setTheme runs before
        // setContentView so the inflated layout uses that theme.
        setupData()
        // initial theme to activity

        setTheme(PortfolioManager.instance!!.getThemeColor(fromPage))
        setContentView(R.layout.activity_port_history)

        setupUI()
        setWidgetListener()
    }

    // get value from intent object
    private fun setupData() {
        is_private = intent.getBooleanExtra(AppContext.IS_PRIVATE,false)
        // The !! throws if IS_PRIVATE is true but PRIVATE_FUND_CODE is absent.
        if (is_private) { private_fundCode = intent.getStringExtra(AppContext.PRIVATE_FUND_CODE)!! }

        fromPage = intent.getCharExtra(AppContext.ARG_FROM_SCREEN, AppContext.ARG_FUND_PORTFOLIO)

        if (fromPage == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT){
            portNo = intent.getIntExtra(AppContext.ARG_SIMPORT_PORT_NO, 1)
            // The same applies here: a simport-import caller must supply ARG_FUND_CODE.
            fCode = intent.getStringExtra(AppContext.ARG_FUND_CODE)!!
        }

        // prepare filter data
        prepareFilter()
    }

    /**
     * Runs on every creation and replaces the shared filter lists rather than appending to them.
     */
    private fun prepareFilter() {
        val transactionTypeList = resources.getStringArray(R.array.port_transaction_type)
        addAllTransactionType(transactionTypeList)

        val channelList = resources.getStringArray(R.array.port_channel)
        addAllChannel(channelList)
    }

    private fun setWidgetListener() {

    }

    /******** A C T I O N     B A R **************/
    //region
    private fun setupUI() {
        setupActionbar()
        // Any fromPage other than ARG_FUND_PORTFOLIO, ARG_TRADE_SIMPORT included, takes the
        // single-fragment path.
        if (fromPage == AppContext.ARG_FUND_PORTFOLIO) { setupTab() }
        else { setupSimportHistory() }
    }

    private fun setupSimportHistory() {
        hasMultiFragmentOnTab(false)

        val fm: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
        val fragment = SimportHistoryFragment()

        val b: Bundle = Bundle()
        b.putInt(AppContext.ARG_SIMPORT_PORT_NO, portNo)
        b.putString(AppContext.ARG_FUND_CODE, fCode)
        fragment.arguments = b

        // The transaction is added to the fragment back stack, but onBackPressed also calls
        // finish, so back closes the activity as well.
        fragmentTransaction.replace(R.id.flContentSimportHistory, fragment).addToBackStack(null)
        fragmentTransaction.commit()
    }

    private fun setupTab() {
        hasMultiFragmentOnTab(true)

        var _pageList: ArrayList<FragmentModel> = ArrayList()
        _pageList.clear()
        // add all pages to list
        _pageList.add(FragmentModel(resources.getString(R.string.port_history), PortfolioHistoryFragment(is_private,private_fundCode)))
        _pageList.add(FragmentModel(resources.getString(R.string.dividend_history), DividendHistoryFragment(is_private,private_fundCode)))
        // Tab order is fixed: 0 portfolio history, 1 dividend history, 2 tax saving, and the "tab"
        // extra indexes into this order.
        _pageList.add(FragmentModel(getString(R.string.tax_saving_history), TaxSaverHistoryFragment2()))

        val pagerAdapter = FragmentPagerAdapter(this@PortHistoryActivity.supportFragmentManager, _pageList)
        findViewById<ViewPager>(R.id.vpContent).adapter = pagerAdapter


        // join tablayout with viewpager
        findViewById<TabLayout>(R.id.portHistoryTab).setupWithViewPager(findViewById(R.id.vpContent))

        // apply the custom tab indicator
        val tabsLayout = findViewById<TabLayout>(R.id.portHistoryTab)
        TabHandler.setCustomIndicatorTablayout(tabsLayout)

        // select the tab passed in the intent
        val selectedTabPosition = this@PortHistoryActivity.intent.getIntExtra("tab",0)
        // getTabAt returns null for an out-of-range index, so a "tab" value of 5 changes nothing
        // and the first tab stays selected.
        this@PortHistoryActivity.findViewById<TabLayout>(R.id.portHistoryTab).getTabAt(selectedTabPosition)?.select()
    }

    /**
     * Exactly one of the two containers is visible at a time.
     */
    private fun hasMultiFragmentOnTab(isEnableTab: Boolean) {
        when(isEnableTab) {
            true -> {
                findViewById<LinearLayout>(R.id.loTablayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.loSimportHistory).visibility = View.GONE
            }
            else -> {
                findViewById<LinearLayout>(R.id.loTablayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.loSimportHistory).visibility = View.VISIBLE
            }
        }
    }

    private fun setupActionbar() {
        // The back arrow is requested only when the caller is ARG_TRADE_SIMPORT.
        val isBackArrow = fromPage == AppContext.ARG_TRADE_SIMPORT


        ActionbarHandler.setupActionBar(
            this@PortHistoryActivity,
            findViewById<Toolbar>(R.id.toolbar),
            resources.getString(R.string.history_label),
            true,
            isBackArrow
        )
    }
    //endregion

    /**************** C U S T O M     A L G O R I T H M *****************/
    //region
    private fun addAllTransactionType(transactinTypeList: Array<String>) {

        // The list is cleared and then refilled in place, so anything already holding this list
        // sees the new entries.
        PortfolioManager.instance!!.transactionDataList.clear()
        val transactionStatusList = PortfolioManager.instance!!.transactionDataList

        transactinTypeList.forEach {
            // Labels are matched against localized strings, so an array entry equal to
            // R.string.buy maps to transactionActionBuy, and an entry matching none of the seven
            // labels is dropped.
            when {
                it == resources.getString(R.string.buy) -> transactionStatusList.add(FilterItemModel(it, AppContext.transactionActionBuy))
                it == resources.getString(R.string.sell) -> transactionStatusList.add(FilterItemModel(it, AppContext.transactionActionSell))
                it == resources.getString(R.string.switch_in) -> transactionStatusList.add(FilterItemModel(it, AppContext.transactionActionSwitchIn))
                it == resources.getString(R.string.switch_out) -> transactionStatusList.add(FilterItemModel(it, AppContext.transactionActionSwitchOut))
                it == resources.getString(R.string.transfer_in_label) -> transactionStatusList.add(FilterItemModel(it, AppContext.transactionActionAdd))
                it == resources.getString(R.string.transfer_out_label) -> transactionStatusList.add(FilterItemModel(it, AppContext.transactionActionRedeem))
                it == resources.getString(R.string.promotion) -> transactionStatusList.add(FilterItemModel(it, AppContext.promotion))
            }
        }
    }

    private fun addAllChannel(channelList: Array<String>) {

        PortfolioManager.instance!!.channelDataList.clear()
        val transactionStatusList = PortfolioManager.instance!!.channelDataList

        channelList.forEach {
            // Channels keep every entry and carry no action code.
            transactionStatusList.add(FilterItemModel(it))
        }
    }

    //endregion

    /****************** O V E R R I D E    F U N C T I O N *************/
    //region
    override fun onBackPressed() {
        // finish is called even after super has handled back, so the activity always closes.
        super.onBackPressed()
        finish()
    }
    //endregion

}
