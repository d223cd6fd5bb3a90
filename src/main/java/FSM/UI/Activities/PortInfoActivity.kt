/*
 * Shows the details of one held fund. setData reads the selected portfolio item, a mode char and,
 * in import mode, a card object from the launching intent, and looks the fund up in Realm; setUI
 * then fills the profit figures, the fund info fragment, the period list and a NAV line chart. The
 * mode decides which buttons get listeners and which layouts are shown. Results come back through
 * interface callbacks: OnSuccessResponse draws NAV data, OnSuccess refreshes the figures after the
 * delete screen returns, and OnFailed reports either failure. onCreate must read the intent before
 * it sets the theme, and must set the content view before any view is touched.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.Data.Model.NavModel
import FSM.Data.Model.SimportCardModel
import FSM.Data.Model.SimportResponseModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Interface.IReturnNAV
import FSM.UI.Interface.IReturnSimportData
import FSM.UI.Interface.ISubTabFund
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format
import FSM.UI.Utility.Utils
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pst.fundsupermart.R
import dagger.android.support.DaggerAppCompatActivity
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_port_info.*
import javax.inject.Inject

/**
 * Implements ISubTabFund for period taps, IReturnNAV and IReturnSimportData for data callbacks,
 * and OnChartValueSelectedListener for chart touches.
 */
class PortInfoActivity : DaggerAppCompatActivity(), ISubTabFund, IReturnNAV,
    OnChartValueSelectedListener, IReturnSimportData {

    /**
     * Dagger injects this during DaggerAppCompatActivity.onCreate, so it is ready once
     * super.onCreate has returned.
     */
    @Inject
    lateinit var portVM: PortfolioViewModel

    /**
     * Shared purchase state; each trade button writes the chosen trade type into
     * localActiveTradeTypeTab before it opens the next screen.
     */
    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel

    /**
     * Created in onCreate before setData, which needs it for the Realm lookup.
     */
    lateinit var repository: DaoRepository
    /**
     * Filled from the intent in setData; OnSuccess overwrites its figures in place with refreshed
     * values.
     */
    lateinit var portItemSelecte: MutablePortfolioItem
    /**
     * Nullable. initialSimpleFundInfo and the buy buttons check it for null, while the other
     * handlers dereference it with !!.
     */
    var fundObj: FundModel? = null
    /**
     * Holds the item's fundCode rather than a display name; it serves as the action bar title, the
     * favorite key and the NAV query code.
     */
    var fundName: String? = ""
    /**
     * Assigned only when fromScreen equals ARG_FUND_AIMED_SIMPORT_IMPORT; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var simpCardObj: SimportCardModel
    var isSimport = false
    /**
     * Keeps the portfolio default until setData replaces it with the intent value.
     */
    var fromScreen: Char = AppContext.ARG_FUND_PORTFOLIO


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must exist before setData runs, because setData calls repository.getFund.
        repository = DaoRepository()
        setData()
        // Runs after setData so that the theme follows the mode from the intent, and before
        // setContentView so that inflation uses that theme.
        setTheme(PortfolioManager.getInstance()!!.getThemeColor(fromScreen))
        setContentView(R.layout.activity_port_info)
        // The synthetic view references in setUI and setWidgetListener resolve only after
        // setContentView.
        setUI()
        setWidgetListener()
        setupActionBar()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    //#region Actionbar Zone
    private fun setupActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setBackgroundDrawable(
            ColorDrawable(
                ActionbarHandler.dicitionBarColor(
                    this, fromScreen
                )
            )
        )
        getActionBarTitleView()!!.findViewById<TextView>(R.id.tvTitleActionBar).text = fundName
    }

    /**
     * Finds the custom title TextView by looking up its id name in the decor view; it returns null
     * when no such view exists, and setupActionBar then fails on its !!.
     */
    fun getActionBarTitleView(): View? {
        val window = this.window
        val decorView = window.decorView
        // The title view id is resolved by name at runtime
        val resId = resources.getIdentifier("tvTitleActionBar", "id", packageName)
        return decorView.findViewById(resId)
    }

    /**
     * Assigned in onCreateOptionsMenu; setFundFavorite needs it, so a favorite toggle is only
     * valid after the menu has been created.
     */
    lateinit var menuFavoriteItem: MenuItem
    var isFavorite = false
    /**
     * Seeded in setData with the saved favorites and handed to Utils.setIsFavoriteAction, which
     * gets the same list on every toggle.
     */
    var keeperFavorite: ArrayList<String> = ArrayList()
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)
        menuFavoriteItem = menu!!.findItem(R.id.menu_favorite)
        ActionbarHandler.ItemEnable(menu, ActionbarHandler.FAVORITE_ONLY)
        // When the fund code is already saved, the menu starts with the active star and isFavorite
        // set to true; otherwise both keep their defaults.
        if (keeperFavorite.indexOf(fundName) >= 0) {
            menuFavoriteItem.setIcon(R.drawable.ic_star_favorite_active)
            isFavorite = true
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu_favorite -> {
                // Flips the current state, so each tap of the star switches between saving and
                // removing the favorite.
                if (isFavorite) {
                    setFundFavorite(false)
                } else {
                    setFundFavorite(true)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun setFundFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite
        Utils.setIsFavoriteAction(
            this,
            menuFavoriteItem,
            keeperFavorite,
            fundName!!,
            isFavorite
        )
    }

    private fun setData() {
        // Opened only for the fund lookup and closed at the end of this method.
        val realm = Realm.getDefaultInstance()
        // The !! throws if the launcher omitted the selected item, so every caller must supply it.
        portItemSelecte = intent.getParcelableExtra(AppContext.ARG_PORT_OBJ_SELECTED)!!
        fromScreen = intent.getCharExtra(
            AppContext.ARG_FROM_SCREEN,
            AppContext.ARG_FUND_PORTFOLIO
        )
        fundName = portItemSelecte.fundCode
        fundObj = repository.getFund(realm, fundName, false)


        // Only this mode carries a card object, and only this mode sets isSimport to true.
        if (fromScreen == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT) {
            simpCardObj = intent.getParcelableExtra(AppContext.ARG_SIMPORT_CARD_OBJ)!!
            isSimport = true
        }

        keeperFavorite.addAll(
            MMFManager.getInstance(applicationContext).savedFavorite
        )
        realm.close()
    }

    //#endregion

    //#region Screen Zone
    //#region Chart Zone

    data class ChartRange(
        var max_range: Double = 0.0,
        var min_range: Double = 0.0,
        var average_range: Double = 0.0
    )

    //#endregion

    //#region Servcie Zone
    private fun LoadDataNAVPeriod(fundCode: String, peroid: String) {
        /**
         * Shows the chart's loading state; OnSuccessResponse or OnFailed hides it again.
         */
        PortfolioManager.getInstance()!!.LoadingChart(lineChartView, loLoadingChart, true)
        /**
         * Passes this activity as the callback, so the result arrives in OnSuccessResponse or
         * OnFailed.
         */
        PortfolioManager.getInstance()!!.listNavPeroid(fundCode, peroid, this)
    }
    //#endregion

    //#region Initallize zone
    //#region Event Methods
    private fun setWidgetListener() {
        // The portfolio branch wires history, holdings, fund info, buy, sell and switch; every
        // other mode wires delete, history, holdings, buy and sell, and has no switch.
        if (fromScreen == AppContext.ARG_FUND_PORTFOLIO) {
            tvPortHistory.setOnClickListener {
                val intent = Intent(this, PortHistoryActivity::class.java)
                intent.putExtra(AppContext.IS_PRIVATE, true)
                intent.putExtra(AppContext.PRIVATE_FUND_CODE, fundName)
                startActivity(intent)
            }
            cvReturnValue.setOnClickListener {
                val intent = Intent(this, PortHoldingsActivity::class.java)
                // In portfolio mode the holdings screen gets the fund's code; in the other mode it
                // gets fundId together with the card's port number.
                intent.putExtra(AppContext.ARG_FUND_CODE, fundObj!!.code)
                intent.putExtra(AppContext.ARG_IS_SIMPORT, false)
                startActivity(intent)
            }
            tvFundInfo.setOnClickListener {
                PortfolioManager.getInstance()!!.toFundInfo(
                    this,
                    fundName!!
                )
            }
            tvAddMore.setOnClickListener {
                purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_BUY

                // Buy is skipped when the fund was not found; sell has no such guard and goes
                // straight to purchaseNoBasket, which uses fundObj!!.
                if (fundObj != null) {
                    purchaseNoBasket(AppContext.ARG_TRADE_BUY)
                }
            }
            tvSell.setOnClickListener {
                purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_SELL
                purchaseNoBasket(AppContext.ARG_TRADE_SELL)
            }
            tvSwitch.setOnClickListener {
                purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_SWITCH
                switchFund()
            }
        } else {
            tvDeleteFund.setOnClickListener {
                simportDelete()
            }
            tvSimportHistory.setOnClickListener {
                val intent = Intent(this, PortHistoryActivity::class.java)
                intent.putExtra(AppContext.IS_PRIVATE, true)
                intent.putExtra(AppContext.PRIVATE_FUND_CODE, fundName)
                // History in this mode also passes the card's port number, the item's fundId and
                // the import mode char, so the next screen can load entries for this card.
                intent.putExtra(AppContext.ARG_SIMPORT_PORT_NO, simpCardObj.portNo)
                intent.putExtra(AppContext.ARG_FUND_CODE, portItemSelecte.fundId)
                intent.putExtra(AppContext.ARG_FROM_SCREEN, AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT)
                startActivity(intent)
            }
            cvReturnValue.setOnClickListener {
                val intent = Intent(this, PortHoldingsActivity::class.java)
                intent.putExtra(AppContext.ARG_FUND_CODE, fundObj!!.fundId)
                intent.putExtra(AppContext.ARG_SIMPORT_PORT_NO, simpCardObj.portNo)
                intent.putExtra(AppContext.ARG_IS_SIMPORT, true)
                startActivity(intent)
            }
            tvAddMore.setOnClickListener {
                purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_BUY

                if (fundObj != null) {
                    purchaseNoBasket(AppContext.ARG_TRADE_BUY)
                }
            }
            tvSell.setOnClickListener {
                purchaseEvent.localActiveTradeTypeTab.value = AppContext.ARG_TRADE_SELL
                purchaseNoBasket(AppContext.ARG_TRADE_SELL)

            }
        }

    }

    /**
     * Uses the ACTIVITY_REQUEST_SIMPORT_HISTORY request code, so onActivityResult reloads the
     * card's data when the delete screen returns.
     */
    private fun simportDelete() {
        val intent = Intent(this, SimportDeleteActivity::class.java)
        intent.putExtra(AppContext.ARG_FUND_ID, fundObj!!.fundId)
        intent.putExtra(AppContext.ARG_SIMPORT_PORT_NO, simpCardObj.portNo)
        startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_SIMPORT_HISTORY)
    }

    fun purchaseNoBasket(action: Char) {
        val intent = Intent(this, PurchaseNoBasketActivity::class.java)
        intent.putExtra(AppContext.ARG_FUND_SELECTED, fundObj!!.code)
        intent.putExtra(
            AppContext.ARG_FUND_PURCHASE_TYPE, action
        )
        intent.putExtra(
            AppContext.ARG_ACTION_CLICK_MODE,
            AppContext.ARG_ACTION_ADD
        )
        // The title resource is buy_fund whichever trade type is passed in as action.
        intent.putExtra(AppContext.ARG_TITLE_PURCHASE, R.string.buy_fund)
        intent.putExtra(AppContext.ARG_IS_REDIRECT_TO_TRADE, false)
        intent.putExtra(AppContext.ARG_FROM_SCREEN, fromScreen)
        intent.putExtra(AppContext.ARG_PORT_OBJ_SELECTED, portItemSelecte)
        if (fromScreen == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT) {
            intent.putExtra(AppContext.ARG_SIMPORT_CARD_OBJ, simpCardObj)
        }
        // Shares its request code with switchFund, so both results go through the same branch of
        // onActivityResult.
        startActivityForResult(intent, AppContext.ARG_INFO_TO_PURCASE_REQUEST_CODE)
    }

    fun switchFund() {
        val intent = Intent(this, SwitchActivity::class.java)
        intent.putExtra(AppContext.ARG_FUND_SELECTED, fundObj!!.code)
        startActivityForResult(intent, AppContext.ARG_INFO_TO_PURCASE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When data is null this branch does nothing. A force-logout or order-redirect flag opens
        // the order status screen and finishes this one. In import mode, any result that carries
        // data also finishes this screen.
        if (requestCode == AppContext.ARG_INFO_TO_PURCASE_REQUEST_CODE) {
            if (data != null) {
                if (
                    data.getBooleanExtra(
                        AppContext.ACTION_FORCE_LOGOUT,
                        false
                    ) || data.getBooleanExtra(
                        AppContext.ARG_ORDER_STATUS_REDIRECT,
                        false
                    )
                ) {
                    val intentOrder = Intent(this, OrderStatusActivity::class.java)
                    startActivity(intentOrder)
                    finish()
                }
                if (fromScreen == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT) {
                    finish()
                }
            }
        } else if (requestCode == AppContext.ACTIVITY_REQUEST_SIMPORT_HISTORY) {
            PortfolioManager.getInstance()!!.showLoadingDialog(this)
            portVM.getSimport(simpCardObj.portNo, this)
        }
    }

    private fun setUI() {
        // The first load always uses the first entry of fundPeriodCate; later loads come from
        // getNewData.
        LoadDataNAVPeriod(fundName!!, PortfolioManager.fundPeriodCate[0])
        initialSimpleFundInfo()
        setupSummaryProfit()
        setupPeriodRecyclerView()
        PortfolioManager.getInstance()!!.setupPeriodRecyclerView(rvFundPeriod, this)
        setUnigueUI()
        setInitData()
    }

    /**
     * Total is the sum of the two profits before formatting. For example, unrealized 100.5 plus
     * realized -20.0 gives "80.5".
     */
    private fun setInitData() {
        val portManager = PortfolioManager.getInstance()
        portManager!!.setAndCheckValue(tvUnrealized,
            portItemSelecte.unrealizedProfits.toString(),
            false)

        portManager.setAndCheckValue(tvRealized,
            portItemSelecte.realizedProfits.toString(),
            false)

        portManager.setAndCheckValue(tvTotal,
        (portItemSelecte.unrealizedProfits+portItemSelecte.realizedProfits).toString()
        ,false)
    }

    /**
     * Also re-run by OnSuccess after refreshed figures are copied into portItemSelecte. Money
     * values use two decimals, while average cost and units use four.
     */
    private fun setupSummaryProfit() {
        tvCurrentValue.text =
            Format.toNumberFormat(
                portItemSelecte.currentValue,
                Format.DECIMAL_2
            )
        PortfolioManager.getInstance()!!
            .setAndCheckValue(
                tvUnrealizedReturns, portItemSelecte.unrealizedReturns.toString(),
                true
            )
        PortfolioManager.getInstance()!!
            .setAndCheckValue(tvUnrealizedProfits,portItemSelecte.unrealizedProfits.toString(),
            false)

        tvAverageCost.text =
            Format.toNumberFormat(
                portItemSelecte.averageCost,
                Format.DECIMAL_4
            )
        tvUnits.text =
            Format.toNumberFormat(
                portItemSelecte.availableUnits,
                Format.DECIMAL_4
            )
        tvPrincipal.text =
            Format.toNumberFormat(
                portItemSelecte.principal,
                Format.DECIMAL_2
            )
    }

    /**
     * Only the portfolio mode shows the switch button and the fund info layout; every other mode
     * shows the card info and return value layouts.
     */
    private fun setUnigueUI() {
        if (fromScreen != AppContext.ARG_FUND_PORTFOLIO) {
            loSimportInfo.visibility = View.VISIBLE
            loFundInfo.visibility = View.GONE
            tvSwitch.visibility = View.GONE
            loReturnValue.visibility = View.VISIBLE

        } else {
            loSimportInfo.visibility = View.GONE
            loFundInfo.visibility = View.VISIBLE
            loReturnValue.visibility = View.GONE
        }
    }
    //#endregion

    //#region UIUtility
    /*
     * Summary : Initial base fund information
     * Behaviour : Binding Data into UI Respect to Widget
     * Parameter: -
     * */
    private fun initialSimpleFundInfo() {
        // When the fund was not found, the fund info fragment is not added at all.
        val fund = fundObj ?: return
        PortfolioManager.getInstance()!!.initialSimpleFundInfo(
            supportFragmentManager, R.id.loPortSimpleFundInfo,
            fund.code, fund.enName,
            fund.thName, fund.risk, isSimport = isSimport
        )
    }

    fun setupPeriodRecyclerView() {
        val period = ArrayList<String>()
        period.addAll(PortfolioManager.fundPeriodCate)

        period.remove(PortfolioManager.PERIOD_YTD)
    }

    override fun onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        Log.i("Entry selected", e.toString());
        Log.i(
            "LOW HIGH",
            "low: " + lineChartView.lowestVisibleX + ", high: " + lineChartView.highestVisibleX
        );
        Log.i(
            "MIN MAX",
            "xMin: " + lineChartView.xChartMin + ", xMax: " + lineChartView.xChartMax
                    + ", yMin: " + lineChartView.yChartMin + ", yMax: " + lineChartView.yChartMax
        )
    }

    /**
     * getChildAt counts only laid-out children, so index must point to a child that is currently
     * present, or the chained calls throw.
     */
    override fun cleanCateBackground(index: Int) {
        rvFundPeriod.getChildAt(index).isSelected = false
        rvFundPeriod.getChildAt(index).findViewById<TextView>(R.id.tvTextItem)
            .setTextColor(resources.getColor(R.color.tv_little_title))
    }

    /**
     * Maps a tapped position to an index in fundPeriodCate: positions 0 to 2 keep their index,
     * while position 3 reads index 4 and position 4 reads index 5, so index 3 is never requested
     * from here.
     */
    override fun getNewData(position: Int) {
        var position = position
        // Positions from 3 on map to the next entry of fundPeriodCate
        if (position >= 3) {
            position += 1
        }
        LoadDataNAVPeriod(fundName!!, PortfolioManager.fundPeriodCate[position])
    }

    //#endregion

    //#region Interface Zone
    //Call back from get NAV Period

    override fun OnSuccessResponse(navPeriodList: ArrayList<NavModel>) {
        // Only a non-empty list reaches the chart, in reversed order: a list received as [a, b, c]
        // is drawn as [c, b, a].
        if (null != navPeriodList && navPeriodList.size != 0) {

            val nav = java.util.ArrayList<NavModel>()
            nav.addAll(navPeriodList.reversed())

            PortfolioManager.getInstance()!!
                .setupChart(applicationContext, lineChartView, nav, this)
        }

        // Hides the loading state even when the list was empty and no chart was drawn.
        PortfolioManager.getInstance()!!.LoadingChart(lineChartView, loLoadingChart, false)
    }

    /**
     * Looks for the entry whose fcode equals the fund's fundId. If the response is empty or has no
     * such entry, the screen closes; otherwise its six figures replace the item's values and the
     * summary is redrawn.
     */
    override fun OnSuccess(objSimport: SimportResponseModel) {
        if (objSimport.data != null && objSimport.data!!.size != 0) {
            val model = objSimport.data!!.filter { it.fcode == fundObj!!.fundId }.firstOrNull()
            if (model != null) {
                portItemSelecte.currentValue = model.currentValue
                portItemSelecte.unrealizedReturns = model.unrealizedReturns
                portItemSelecte.unrealizedProfits = model.unrealizedProfits
                portItemSelecte.averageCost = model.averageCost
                portItemSelecte.availableUnits = model.availableUnits
                portItemSelecte.principal = model.principal
                setupSummaryProfit()
            } else {
                finish()
            }
        } else {
            finish()
        }
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    /**
     * Hides both the chart loading state and the dialog, because NAV loads and card reloads share
     * this failure callback.
     */
    override fun OnFailed(err: String?) {
        PortfolioManager.getInstance()!!.LoadingChart(lineChartView, loLoadingChart, false)
        PortfolioManager.getInstance()!!.dismissLoadingDialog()

        // A null or empty error shows a fixed message instead of the server text.
        if (err == "" || err == null) {
            Toast.makeText(this, "Error response from NAV period!", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, err, Toast.LENGTH_LONG).show()
        }
    }

    //endregion
}
//#endregion
