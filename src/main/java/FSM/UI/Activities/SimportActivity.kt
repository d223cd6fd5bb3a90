/*
 * Shows up to five fixed portfolio pages as swipeable summary cards and, below them, the funds
 * held in the selected portfolio grouped by fund category. Each resume, or each page swipe, asks
 * portVM for that portfolio's data with this activity as the callback; OnSuccess then refills
 * simportStandardList, and setupData and setupUI rebuild the shared lists that both adapters read.
 * The card list, group keys and item map are handed to their adapters once in initUI and are only
 * cleared and refilled afterwards, so the adapters always see the current contents. currPortNo is
 * 1-based and is the state that ties the visible page, the pending request and the card passed to
 * other screens.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.SimportCardModel
import FSM.Data.Model.SimportDataModel
import FSM.Data.Model.SimportResponseModel
import FSM.UI.Adapters.PortListAdapter
import FSM.UI.Adapters.PortfolioAdapter
import FSM.UI.Interface.IReturnSimportData
import FSM.UI.Interface.IReturnSimportIndex
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format
import FSM.UI.Utility.FundCategoryComparator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.chahinem.pageindicator.PageIndicator
import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import javax.inject.Inject

class SimportActivity : DaggerAppCompatActivity(), IReturnSimportIndex, IReturnSimportData,
    PortListAdapter.OnItemClickListener {

    @Inject
    lateinit var fundVM: FundViewModel
    var pageAdapter: SimportPageAdapter? = null
    var simportDataListAdp: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null

    /**
     * Fixed number of pager cards; currPortNo is expected to stay within 1 to this value, since it
     * indexes listDataCard as currPortNo - 1.
     */
    val FIX_NO_CARD: Int = 5
    var simportStandardList: ArrayList<SimportDataModel> = ArrayList()
    var listDataCard = ArrayList<SimportCardModel>()
    var currPortNo = 1

    var portfolioGroupKeyList: ArrayList<String> = ArrayList()
    /**
     * Maps each category key in portfolioGroupKeyList to that category's rows; both are owned here
     * and mutated in place for PortfolioAdapter.
     */
    var portfolioItemList: HashMap<String, ArrayList<MutablePortfolioItem>> = HashMap()

    @Inject
    lateinit var portVM: PortfolioViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be applied before super.onCreate and setContentView so the inflated
        // views pick it up; setupActionBar needs the layout already set to find the toolbar.
        setTheme(R.style.SimportTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simport)
        setupActionBar()

        initUI()
        setWidgetListener()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from SearchActivity after adding a fund,
        // which is how the list refreshes since onActivityResult does no work of its own.
        getData(currPortNo)
    }

    private fun setWidgetListener() {
        findViewById<ViewPager>(R.id.vpSimport).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // Runs before currPortNo is reassigned, so the cancel targets the request of the
                // page being left, not the new one.
                cancelGetData()
                currPortNo = position + 1
                getData(currPortNo)
            }
        })
        findViewById<CardView>(R.id.tvAddFundToSimport).setOnClickListener {
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra(AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT)
            intent.putExtra(AppContext.ARG_IS_REDIRECT_TO_TRADE, false)
            // Sends the card of the visible page so the search screen knows which portfolio to
            // import into.
            intent.putExtra(AppContext.ARG_SIMPORT_CARD_OBJ, listDataCard[currPortNo - 1] as Parcelable)
            startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_SIMPORT_IMPORT)
        }

    }

    private fun getData(portNo: Int) {

        // The dialog opened here is dismissed in setupData, or in the failure branch of OnSuccess,
        // or in OnFailed.
        PortfolioManager.getInstance()!!.showLoadingDialog(this)
        portVM.getSimport(portNo,this)


    }

    private fun cancelGetData() {

        portVM.cancelSimportOrder(currPortNo,this)

    }


    private fun initUI() { //called once
        listDataCard.clear()
        // Builds five placeholder cards before any data exists; the pager keeps a reference to
        // this same list, which setupUI later refills.
        listDataCard.addAll(initListDummyCard())
        pageAdapter = SimportPageAdapter(this, listDataCard, this)
        val vpSimport = findViewById<ViewPager>(R.id.vpSimport)
        vpSimport.adapter = pageAdapter
        findViewById<PageIndicator>(R.id.simport_pageIndicator).attachTo(vpSimport)

        simportDataListAdp =
            PortfolioAdapter(this, portfolioGroupKeyList, portfolioItemList, this) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        PortfolioManager.getInstance()!!.initialRecyclerView(findViewById<RecyclerView>(R.id.rvMySimport), simportDataListAdp!!)

    }


    /**
     * Builds one card per portfolio number with zero totals, then fills totals only for the card
     * whose number equals the first entry's portNo. The sums run over every entry in
     * simportStandardList. Example: principals 1000 and 500 with unrealized profits 150 and -30
     * give 120 / 1500 * 100 = 8.0, shown as "8.00". All other cards fall back to zeros on each
     * rebuild.
     */
    private fun initListDummyCard(): ArrayList<SimportCardModel> {
        val list = ArrayList<SimportCardModel>()
        for (i in 1..FIX_NO_CARD) {
            val model =
                SimportCardModel(i, resources.getString(R.string.simport) + " " + i, "0.00", "0.00", "0.00")
            if (simportStandardList.size != 0 && simportStandardList[0].portNo == i) {

                var unrelizedReturn = 0.0
                var totalAmount = 0.0
                var currValue = 0.0


                for (data in simportStandardList) {
                    totalAmount += data.principal
                }

                for (data in simportStandardList) {
                    currValue += data.currentValue
                }

                for (data in simportStandardList) {
                    unrelizedReturn += data.unrealizedProfits
                }

                // With zero principal this division yields NaN or Infinity, which the next check
                // replaces with 0.0.
                val totalReturn = (unrelizedReturn / totalAmount) * 100

                val percentReturn = if (totalAmount != 0.0) {
                    totalReturn
                } else {
                    0.0
                }

                model.totalCurrentValue = Format.toNumberFormat(currValue, Format.DECIMAL_2)
                model.incomeValue = Format.toNumberFormat(unrelizedReturn, Format.DECIMAL_2)
                model.incomePercentage = Format.toNumberFormat(percentReturn, Format.DECIMAL_2)

                // An empty name from the data keeps the default label of the string resource plus
                // the card number.
                if (simportStandardList[0].portName!!.isNotEmpty()) {
                    //apply here portname getting from object
                    model.portName = simportStandardList[0].portName!!
                }

            }

            list.add(model)
        }
        return list
    }

    override fun onStop() {
        super.onStop()
        // Asks portVM to cancel the request for the current portfolio when the screen is no longer
        // visible; onResume requests it again.
        cancelGetData()
    }

    private fun setupActionBar() {
        ActionbarHandler.setupActionBar(
            this as AppCompatActivity, findViewById<Toolbar>(R.id.toolbar),
            resources.getString(R.string.simport), true
        )
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button simply closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called by the pager adapter when a card is tapped; passes the whole current list plus the
     * tapped card's portfolio number.
     */
    override fun returnIndex(simportIndexSelected: Int) {
        val intent = Intent(this, SimportCardInfoActivity::class.java)
        intent.putParcelableArrayListExtra(AppContext.ARG_SIMPORT_DATA, simportStandardList)
        intent.putExtra(AppContext.ARG_SIMPORT_PORT_NO, simportIndexSelected)
        startActivity(intent)
    }


    override fun OnSuccess(objSimport: SimportResponseModel) {
        //CALLBACK after hit getSimport
        if (objSimport.success) {

            // Clears the old entries even when the response has null data, which leaves an empty
            // list and the no-data layout.
            simportStandardList?.run {
                clear()
                objSimport.data?.let {
                    addAll(it)
                }

            }
            // setupData must run first because setupUI decides visibility from
            // portfolioGroupKeyList, which setupData fills.
            setupData()
            setupUI()
        } else {
            Toast.makeText(this, objSimport.message, Toast.LENGTH_LONG).show()
            PortfolioManager.getInstance()!!.dismissLoadingDialog()
        }

    }

    /**
     * Recomputes the cards from the fresh list, swaps between the list layout and the no-data
     * layout, and refreshes the pager; with getItemPosition returning POSITION_NONE every page is
     * rebuilt.
     */
    private fun setupUI() {
        listDataCard.clear()
        listDataCard.addAll(initListDummyCard())
        if (portfolioGroupKeyList == null || portfolioGroupKeyList.size == 0) {
            findViewById<NestedScrollView>(R.id.loSimportListData).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.loNoData).visibility = View.VISIBLE
        } else {
            findViewById<NestedScrollView>(R.id.loSimportListData).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.loNoData).visibility = View.GONE
        }

        pageAdapter!!.notifyDataSetChanged()

    }

    /**
     * Looks up each entry's fund in Realm by fcode, groups the found funds by main category, sorts
     * the categories, then builds one row per fund from the first entry whose fcode equals the
     * fund's fundId. Entries with no stored fund are skipped. A fund code that appears twice in
     * the list produces two rows, both filled from the first match. A category key is added even
     * if its row list ends up empty.
     */
    private fun setupData() {
        portfolioGroupKeyList.clear()
        portfolioItemList.clear()

        var totalFundCount = 0
        // This Realm instance is closed only after every FundModel read from it has been copied
        // into rows.
        val realm = Realm.getDefaultInstance()
        val fundData = ArrayList<FundModel>()
        for (simportData in simportStandardList) {
            fundVM.getFundByFcode(realm, simportData.fcode, false)?.run {
                fundData.add(this)
            }
        }
        if (fundData != null && fundData.size != 0) {
            // Each key is a fund's mainCategory; the sorted result pairs a category with its funds
            // in CATEGORY_SORT order.
            val map = fundData.groupBy { it.mainCategory }

            val portfolioSummaryPair = PortfolioManager.getInstance()!!.convertMapToHash(map)
            val categoryArray =
                fundVM.sortCategories(portfolioSummaryPair, FundCategoryComparator.CATEGORY_SORT)



            for (categoryPair in categoryArray) {
                val itemArrayPerCategory = ArrayList<MutablePortfolioItem>()
                categoryPair.second.forEach { fund ->

                    simportStandardList.filter {
                        it.fcode == fund.fundId
                    }.also { simportDataModel ->
                        if (simportDataModel.isNotEmpty()) {
                            val mutablePortfolioItemAdp = MutablePortfolioItem()
                            val dataSimport = simportDataModel[0]


                            mutablePortfolioItemAdp.fundId = fund.fundId
                            mutablePortfolioItemAdp.fundCode = fund.code
                            mutablePortfolioItemAdp.fundName = fund.enName
                            mutablePortfolioItemAdp.availableUnits = dataSimport.availableUnits
                            mutablePortfolioItemAdp.averageCost = dataSimport.averageCost
                            mutablePortfolioItemAdp.principal = dataSimport.principal
                            mutablePortfolioItemAdp.currentValue = dataSimport.currentValue
                            mutablePortfolioItemAdp.nav = dataSimport.nav
                            mutablePortfolioItemAdp.navDate = dataSimport.navDate
                            mutablePortfolioItemAdp.unrealizedProfits = dataSimport.unrealizedProfits
                            mutablePortfolioItemAdp.unrealizedReturns = dataSimport.unrealizedReturns
                            mutablePortfolioItemAdp.realizedProfits = dataSimport.realizedProfit
                            mutablePortfolioItemAdp.totalReturns = dataSimport.totalReturns

                            // Counts only rows actually added, so it can be lower than the number
                            // of entries in simportStandardList.
                            totalFundCount++

                            itemArrayPerCategory.add(mutablePortfolioItemAdp)
                        }
                    }

                }

                portfolioGroupKeyList.add(categoryPair.first!!)
                portfolioItemList.put(categoryPair.first!!, itemArrayPerCategory)
            }
        }

        realm.close()
        findViewById<TextView>(R.id.totalNoFund).setText("Total " + (totalFundCount) + " fund")
        // The adapter holds the same key list and map objects, so a notify is enough to show the
        // rebuilt groups.
        simportDataListAdp!!.notifyDataSetChanged()
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    override fun OnFailed(err: String?) {
        // Only closes the loading dialog; the lists and cards keep whatever they showed before.
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }


    /**
     * Opens the fund detail screen with the tapped row and the card of the visible page, marking
     * the source as the import flow.
     */
    override fun onItemClicked(portItemClickParam: MutablePortfolioItem) {
        val intent = Intent(this,PortInfoActivity::class.java)
        intent.putExtra(AppContext.ARG_FROM_SCREEN, AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT)
        intent.putExtra(AppContext.ARG_PORT_OBJ_SELECTED, portItemClickParam as Parcelable)
        intent.putExtra(AppContext.ARG_SIMPORT_CARD_OBJ, listDataCard[currPortNo - 1])
        startActivity(intent)
    }


    /**
     * Creates one page per card in list and reports taps back through ires with the card's
     * portfolio number, not its page position.
     */
    class SimportPageAdapter(_context: Context, var list: ArrayList<SimportCardModel>, var ires: IReturnSimportIndex) : PagerAdapter() {
        var context: Context = _context
        var mLayoutInflater: LayoutInflater =
                _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // The page key returned by instantiateItem is the inflated view itself, so identity
            // comparison is enough.
            return view == obj as View
        }

        override fun destroyItem(container: View, position: Int, otp: Any) {
            (container as ViewPager).removeView(otp as View)
        }

        override fun getCount(): Int {
            return list.size
        }

        /**
         * Inflates a card, fills its name, value and income fields from list at this position,
         * attaches it to the pager and returns the view as its key.
         */
        override fun instantiateItem(container: View, position: Int): Any {
            val _view = mLayoutInflater.inflate(R.layout.item_simport_card, null)
            val holder = ViewHolder(_view)
            holder.portNo = list[position].portNo
            holder.tvNameSimport?.text = list[position].portName
            holder.tvTotalValueSimport?.text =
                    Format.toNumberFormat(list[position].totalCurrentValue, Format.DECIMAL_2)
            PortfolioManager.getInstance()!!.setAndCheckValue(holder.tvIncomePercentage!!,
                    list[position].incomePercentage.toString(), true)
            PortfolioManager.getInstance()!!.setAndCheckValue(holder.tvIncomeValue!!,
                    list[position].incomeValue.toString(), false)
            (container as ViewPager).addView(_view)
            holder.itemView.setOnClickListener {
                ires.returnIndex( list[position].portNo)
            }

            return _view
        }

        override fun getItemPosition(obj: Any): Int {
            // Marks every page as changed so notifyDataSetChanged destroys and recreates all cards
            // with the new values.
            return PagerAdapter.POSITION_NONE
        }
    }


    /**
     * Only holds references to the card views for the pager; it is never bound through a
     * RecyclerView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        /**
         * Stays -1 until instantiateItem copies the card's portfolio number in.
         */
        var portNo : Int = -1
        var tvNameSimport: TextView? = itemView.findViewById(R.id.tvNameSimport)
        var tvTotalValueSimport: TextView? = itemView.findViewById(R.id.tvTotalValueSimport)
        var tvIncomePercentage: TextView? = itemView.findViewById(R.id.tvIncomePercentage)
        var tvIncomeValue: TextView? = itemView.findViewById(R.id.tvIncomeValue)

    }


}
