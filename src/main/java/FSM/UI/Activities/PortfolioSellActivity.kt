/*
 * Shows the account's holdings as a list of category headers, each followed by its funds, and
 * forwards a tapped holding to FundPurchaseActivity. onCreate must run setUI before setData,
 * because setData shows the lateinit progress dialog that setUI creates. setData asks the
 * portfolio view model for data with this activity as callback. OnSuccess and Onfailed then close
 * the dialog, and OnSuccess builds the list from PortfolioManager and Realm. A local
 * basket-purchase broadcast or a sell result from the purchase screen closes this activity.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext.Companion.ACTION_BASKET_PURCHASE_BROAD_CAST
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FROM_SCREEN
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_AIMED_PURCHASE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_AIMED_SELL
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_AIMED_TYPE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_IS_REDIRECT_TO_TRADE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_SELL_REQUEST_CODE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_SELL
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.PortSellModel
import FSM.Data.Model.PortfolioItemClick
import FSM.UI.Adapters.PortfolioSellAdapter
import FSM.UI.Interface.IReturnPortfolioInfo
import FSM.UI.Utility.FundCategoryComparator

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import javax.inject.Inject

class PortfolioSellActivity : DaggerAppCompatActivity(), IReturnPortfolioInfo,
    PortfolioSellAdapter.OnItemClickListener {

    /**
     * Built in setupRecyclerView and never replaced, so prepairData only has to call
     * notifyDataSetChanged on it.
     */
    var adapter_portfolio_sell: PortfolioSellAdapter? = null

    lateinit var realm: Realm
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    var portDataList = ArrayList<PortSellModel>()
    lateinit var progressDialog: ProgressDialog

    @Inject
    lateinit var fundViewModel: FundViewModel

    @Inject
    lateinit var portViewModel: PortfolioViewModel

    /**
     * setData overwrites this with the intent extra, which falls back to ARG_FUND_AIMED_PURCHASE
     * when absent; it is forwarded to the purchase screen as ARG_FROM_SCREEN.
     */
    var forAction = ARG_FUND_AIMED_SELL
    /**
     * Used only to launch the purchase screen; onActivityResult compares against the constant
     * itself, because its parameter shadows this field.
     */
    var requestCode = ARG_SELL_REQUEST_CODE
    var isRedirectToTrade = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_list)
        // Opened here and closed in onDestroy; prepairData passes it to every fund and NAV lookup.
        realm = Realm.getDefaultInstance()
        setUI()
        setActionbar()
        setReceiver()
        setData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // Home finishes the activity, but the item is still passed to super rather than reported
        // as consumed.
        return super.onOptionsItemSelected(item)
    }

    val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_BASKET_PURCHASE_BROAD_CAST -> finish()
            }
        }
    }

    private fun setReceiver() {
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            broadCastReceiver,
            IntentFilter(ACTION_BASKET_PURCHASE_BROAD_CAST)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(broadCastReceiver)
        // Closing Realm here is why OnSuccess checks isClosed: a portfolio callback arriving after
        // destruction must not query it.
        realm.close()
    }

    private fun setActionbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar!!.apply {
            setTitle(R.string.add_to_basket)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun setData() {
        progressDialog.show()
        PortfolioManager.getInstance()!!.clearPortVar()
        portDataList.clear()
        // Read on each setData call, so every click after this uses the caller's choice.
        forAction = intent.getCharExtra(ARG_FUND_AIMED_TYPE, ARG_FUND_AIMED_PURCHASE)
        isRedirectToTrade = intent.getBooleanExtra(ARG_IS_REDIRECT_TO_TRADE, true)
        portViewModel.getPortfolio(this)
    }

    private fun setUI() {
        setupRecyclerView()
        progressDialog = ProgressDialog(this).apply {
            setMessage("please wait...")
            setCancelable(false)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
    }

    /**
     * The obj argument is ignored; holdings are read from PortfolioManager.allPortinAcct. The
     * dialog is dismissed even when Realm is already closed and no list is built.
     */
    override fun OnSuccess(obj: ArrayList<MutablePortfolioItem?>) {
        portDataList.clear()
        if (!realm.isClosed) prepairData()
        progressDialog.dismiss()
    }

    override fun Onfailed(err: String) {
        progressDialog.dismiss()
        Toast.makeText(applicationContext, err, Toast.LENGTH_LONG).show()
    }

    /**
     * Holdings with no fund record in Realm are skipped. Those that remain are grouped by
     * mainCate, and the groups are ordered by FundCategoryComparator.CATEGORY_SORT. Example:
     * holdings A and C in Equity and B in Bond give the rows Equity header, A, C, then Bond
     * header, B, or the two blocks the other way round if the sort puts Bond first.
     */
    fun prepairData() {
        val localMap = ArrayList<PortSellModel>()
        val map_portfolio = PortfolioManager.getInstance()!!.allPortinAcct

        for (item in map_portfolio) {
            val fundObj = fundViewModel.getFundByString(realm, item.fundCode, false)
            val navObj = fundViewModel.getNav(realm, item.fundCode)
            fundObj ?: continue
            localMap.add(
                PortSellModel().apply {
                    this.fundCode = item.fundCode
                    this.fundFullName = fundObj.enName
                    this.navObj = navObj
                    this.fundPortObj = item
                    this.mainCate = fundObj.mainCategory
                }
            )
        }
        // groupBy keeps the first-seen order of categories and of funds within each one; the later
        // sort sets the final category order.
        val categoryMap = localMap.groupBy { it.mainCate }
        val itemMap = PortfolioManager.getInstance()!!.convertMapToHash(categoryMap)
        val sortCategories = fundViewModel.sortCategories(itemMap, FundCategoryComparator.CATEGORY_SORT)

        // Each category gets a header row followed by its funds
        for (pair in sortCategories) {
            val category = pair.first!!
            portDataList.add(
                PortSellModel(isHeader = true, mainCate = category)
            )
            portDataList.addAll(pair.second)
        }
        // Refreshes the whole list, because rows were replaced rather than inserted one by one.
        adapter_portfolio_sell!!.notifyDataSetChanged()
    }

    fun setupRecyclerView() {
        adapter_portfolio_sell = PortfolioSellAdapter(
            this,
            portDataList,
            ARG_TRADE_SELL, this
        )
        PortfolioManager.getInstance()!!
            .initialRecyclerView(
                findViewById(R.id.rvFundList),
                adapter_portfolio_sell as RecyclerView.Adapter<RecyclerView.ViewHolder>
            )

    }

    override fun onItemClicked(portItemClickParam: PortfolioItemClick) {
        val intent = Intent(this, FundPurchaseActivity::class.java)
        // The launch intent is filled from the clicked item before the screen's own extras are
        // added.
        PortfolioManager.getInstance()!!.initialParam(intent, portItemClickParam)
        intent.putExtra(ARG_FROM_SCREEN, forAction)
        intent.putExtra(ARG_IS_REDIRECT_TO_TRADE, isRedirectToTrade)
        startActivityForResult(intent, requestCode)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data, such as a plain back press, keeps this list open.
        data ?: return
        if (requestCode == ARG_SELL_REQUEST_CODE) {
            // The purchase screen's data is passed unchanged to this activity's caller.
            setResult(RESULT_OK, data)
            finish()
        }
    }

}
