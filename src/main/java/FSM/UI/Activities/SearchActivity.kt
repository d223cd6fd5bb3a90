/*
 * Runs a fund search screen. Each keystroke queries the Realm-backed repository for matching funds
 * and shows them grouped under category header rows, while an empty query shows the saved history
 * list instead. A tap on a fund in either list goes through directScreen, which picks the next
 * screen from the aimed mode read from the launch intent. Results coming back from that screen are
 * forwarded to this activity's caller before it finishes. The history list lives in the
 * PortfolioManager singleton: it is replaced in onCreate and refilled on every onStart, and the
 * Realm opened in onCreate is closed in onDestroy.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.PortfolioItemClick
import FSM.Data.Model.PreSubmitOrderInfo
import FSM.Data.Model.SimportCardModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Interface.IRepository
import FSM.UI.Interface.IReturnPreSubmitOrderInfo
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.FundCategoryComparator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import javax.inject.Inject

/**
 * Serves as the click listener for both the search adapter and the history adapter, and both
 * callbacks lead to the same navigation in directScreen.
 */
open class SearchActivity : DaggerAppCompatActivity(), FSM.UI.Adapters.FundListAdapter.OnItemClickListener, IReturnPreSubmitOrderInfo, FSM.UI.Adapters.HistoryAdapter.OnItemClickListener {
    override fun onItemHistoryClicked(portItemClickParam: PortfolioItemClick) {
        directScreen(portItemClickParam)
    }

    override fun onItemClicked(portItemClickParam: PortfolioItemClick) {
          directScreen(portItemClickParam)
    }

    /**
     * Dagger fills the injected view models, so they can be used once onCreate has run.
     */
    @Inject
    lateinit var fundViewModel: FundViewModel
    @Inject
    lateinit var loginVM: LoginViewModel
    @Inject
    lateinit var portViewModel: PortfolioViewModel

    @Inject
    lateinit var purchase: PurchaseEventViewModel

    /**
     * Defaults to the info mode and is overwritten in onCreate from the intent. It selects the
     * theme, the action bar colour, the submit button state and the destination screen.
     */
    var aimed: Char = AppContext.ARG_FUND_AIMED_INFO
    var isDirectToTrade = true
    /**
     * Assigned only when aimed is the simport import mode, and directScreen reads it only in that
     * branch; reading it in any other mode throws.
     */
    lateinit var portCardObj: SimportCardModel
    /**
     * Cleared and rebuilt on every non-empty keystroke, with header rows placed between the funds.
     */
    lateinit var filteredList: ArrayList<FundModel>


    lateinit var adapter_filteredSearchFundSimpleText: FSM.UI.Adapters.FundListAdapter
    lateinit var adapter_history: FSM.UI.Adapters.HistoryAdapter
    lateinit var realm: Realm
    var repository: IRepository? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This one Realm instance serves the search queries, the history adapter and getNav until
        // onDestroy closes it.
        realm = Realm.getDefaultInstance()
        repository = DaoRepository()
        filteredList = arrayListOf()

        // A new list is made before setUI runs, so the history adapter keeps a reference to this
        // same instance that onStart later clears and refills.
        PortfolioManager.getInstance()!!.historyList =   ArrayList()

        aimed = intent.getCharExtra(AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_INFO)


        isDirectToTrade = intent.getBooleanExtra(AppContext.ARG_IS_REDIRECT_TO_TRADE, true)

        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(PortfolioManager.getInstance()!!.getThemeColor(aimed))

    setContentView(R.layout.fragment_search)

        if(aimed == AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT){
            // The !! throws when the launching intent carries no card in simport import mode.
            portCardObj = intent.getParcelableExtra(AppContext.ARG_SIMPORT_CARD_OBJ)!!
        }


        // The order matters. The toolbar and the list views exist only after setContentView, and
        // setUI creates adapter_history, which setData in onStart needs already initialised.
        setTransition()
        setupActionBar()
        setUI()
        findViewById<EditText>(R.id.etSearchFund).requestFocus()

        findViewById<EditText>(R.id.etSearchFund).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(str: Editable?) {

                    }

            override fun beforeTextChanged(str: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // A zero length, for example after the clear button, brings back the history list. Any
            // other text is uppercased, so "ab" searches as "AB".
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                var optional = str
                if(optional?.length == 0){
                enanbleDataList(false)
                } else {
                    filteredList.clear()
                    enanbleDataList(true)
                    // The repository is cast to DaoRepository, so filterFund is only reachable
                    // through that implementation.
                    val search_fund = (repository as DaoRepository).filterFund(realm, optional.toString().toUpperCase())

                    // This runs after enanbleDataList(true) has hidden the no-data panel, so here
                    // it is shown again and the result list is hidden.
                    if(search_fund == null || search_fund.size == 0){
                        findViewById<RelativeLayout>(R.id.loNoDataFilter).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rvFundSearchedList).visibility = View.GONE
                    } else {

                    // Funds are grouped by mainCategory. For example A(Equity), B(Bond) and
                    // C(Equity) become Equity→[A,C] and Bond→[B]. After sorting with
                    // CATEGORY_SORT, each pair adds one header followed by its funds, so these
                    // three funds yield five rows.
                    val categoryRealmModel = PortfolioManager.getInstance()!!.convertMapToHash(search_fund.groupBy { it.mainCategory })

                        fundViewModel.sortCategories(categoryRealmModel, FundCategoryComparator.CATEGORY_SORT).forEach {
                            // category header row placed before the funds of that category
                            filteredList.add(FundModel(mainCategory = it.first!!, isHeaderSection = true))

                            it.second.forEach {
                                filteredList.add(it)
                            }

                        }

                    // A new adapter is built over the rebuilt list on every search rather than the
                    // old one being notified.
                    setFilterSearchRecyclerView()}
                }
            }
        })

        // Setting empty text fires onTextChanged with length 0, which switches the screen back to
        // the history list.
        findViewById<ImageView>(R.id.brnClearSearch).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
               findViewById<EditText>(R.id.etSearchFund).setText("")
            }
        })


        showKeyboard()

    }


    /**
     * toggleSoftInputFromWindow toggles the keyboard, so calling it while the keyboard is already
     * shown may hide it.
     */
    open fun showKeyboard(){
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInputFromWindow(findViewById<EditText>(R.id.etSearchFund).applicationWindowToken, InputMethodManager.SHOW_IMPLICIT, 0)

    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onStart() {
        super.onStart()


        // The list is cleared before refilling so that returning to this screen does not append
        // the saved history a second time.
        PortfolioManager.getInstance()!!.historyList!!.clear()
        setData()

    }

    /**
     * Saved history is reversed so the last stored code is shown first. A null history leaves the
     * list empty but still visible.
     */
    open fun setData(){
        val modified = MMFManager.getInstance(MMFManager.context!!).savedHistory
         if(modified != null){
             PortfolioManager.getInstance()!!.historyList!!.addAll(modified.reversed())
             adapter_history.notifyDataSetChanged()
         }
    }


    /**
     * The adapter receives the shared historyList instance itself, so later clear and addAll calls
     * only need notifyDataSetChanged.
     */
    private fun setHistoryRecyclerView() {

           val adapter = FSM.UI.Adapters.HistoryAdapter(this, realm,
            PortfolioManager.getInstance()!!.historyList, this)

              adapter_history = adapter
                     PortfolioManager.getInstance()!!.initialRecyclerView(
            this.findViewById(R.id.rvFundsHistory), adapter_history as RecyclerView.Adapter<RecyclerView.ViewHolder>)


    }

    /**
     * Called from setUI with an empty list and again after each non-empty search. It always
     * replaces the adapter on rvFundSearchedList.
     */
    fun setFilterSearchRecyclerView() {

        val mainRecyclerAdapter = FSM.UI.Adapters.FundListAdapter(
            this, fundViewModel.getFundInfoList(filteredList), this@SearchActivity)

        adapter_filteredSearchFundSimpleText = mainRecyclerAdapter

        PortfolioManager.getInstance()!!.initialRecyclerView(
            this.findViewById(R.id.rvFundSearchedList), adapter_filteredSearchFundSimpleText as RecyclerView.Adapter<RecyclerView.ViewHolder>)


    }

    /**
     * setHistoryRecyclerView must run here, before onStart calls setData, because adapter_history
     * is lateinit.
     */
    open fun setUI(){

                initialSubmitBtn()
                setHistoryRecyclerView()
                setFilterSearchRecyclerView()

    }

    /**
     * The purchase view model's submit button is enabled only in trade switch mode, and no other
     * mode changes it here.
     */
    private fun initialSubmitBtn() {
        if(aimed == AppContext.ARG_TRADE_SWITCH){
            purchase.setEnableSubmitButton(true)
        }
    }




    private fun setTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


    /**
     * The home arrow finishes the activity, but super's result is still returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The !! relies on setSupportActionBar having just installed the toolbar.
        val actionBar = supportActionBar!!
        actionBar.setTitle("")
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)


        actionBar.setBackgroundDrawable(
            ColorDrawable(
                ActionbarHandler.
                dicitionBarColor(this, aimed)
            ))
    }

    /**
     * Shows either the search results or the history panel, and hides the no-data panel in both
     * cases.
     */
    fun enanbleDataList(isShowListSearched :Boolean){
        if(isShowListSearched){
            findViewById<RecyclerView>(R.id.rvFundSearchedList).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.loFundListHistory).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.loNoDataFilter).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rvFundSearchedList).visibility = View.GONE
            findViewById<LinearLayout>(R.id.loFundListHistory).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.loNoDataFilter).visibility = View.GONE
        }
    }



    /**
     * Returns a copy of the saved history in stored order, or an empty list when none is saved.
     */
    private fun getFundFromHistory(): ArrayList<String>{
        val repeater = arrayListOf<String>()
        repeater.clear()

        val modified = MMFManager.getInstance(MMFManager.context!!).savedHistory
        if(modified != null){
            repeater.addAll( modified)
        }

        return repeater
    }

    private fun imploveKeeperPosition(fundCode : String): ArrayList<String> {
        var list = getFundFromHistory()
        var index = list.indexOf(fundCode)
        if(index >= 0){
            list.removeAt(index)
        } else {

        if(list.size >= 10){
            list.removeAt(0)
        }

        }
        return list
    }

    /**
     * With null data nothing happens and the activity stays open. For a matching request code the
     * returned data is forwarded with RESULT_OK and the activity finishes, whatever resultCode
     * came back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

            if(data != null){
                when(requestCode){
                    AppContext.ARG_BUY_REQUEST_CODE   -> {
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                    AppContext.ARG_SEARCH_INFO_REQUEST_CODE -> {
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                    AppContext.ARG_BUY_REQUEST_CODE -> {
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                }
            }

    }


    /**
     * Opens fund info for the info mode and the purchase screen for the purchase, switch and
     * simport modes. The purchase screen gets the mode and the redirect flag as extras. An aimed
     * value with no branch does nothing.
     */
    fun directScreen(portItemClickParam: PortfolioItemClick){

        when(aimed){
            AppContext.ARG_FUND_AIMED_INFO -> {
                var info = Intent( this, FundInfoActivity::class.java)
                PortfolioManager.getInstance()!!.initialParam(info, portItemClickParam)

                startActivityForResult(info, AppContext.ARG_SEARCH_INFO_REQUEST_CODE)
            }
            AppContext.ARG_FUND_AIMED_PURCHASE -> {
                var purchase = Intent( this, FundPurchaseActivity::class.java)

                PortfolioManager.getInstance()!!.initialParam(purchase, portItemClickParam)
                purchase.putExtra(AppContext.ARG_FROM_SCREEN, aimed)
                purchase.putExtra(AppContext.ARG_IS_REDIRECT_TO_TRADE, isDirectToTrade)

                startActivityForResult(purchase, AppContext.ARG_BUY_REQUEST_CODE)
            }
            AppContext.ARG_TRADE_SWITCH -> {
                var purchase = Intent( this, FundPurchaseActivity::class.java)
                PortfolioManager.getInstance()!!.initialParam(purchase, portItemClickParam)

                purchase.putExtra(AppContext.ARG_FROM_SCREEN, aimed)
                purchase.putExtra(AppContext.ARG_IS_REDIRECT_TO_TRADE, isDirectToTrade)

                startActivityForResult(purchase, AppContext.ARG_BUY_REQUEST_CODE)
            }
            AppContext.ARG_FUND_AIMED_SIMPORT_IMPORT -> {
                var purchase = Intent( this, FundPurchaseActivity::class.java)
                PortfolioManager.getInstance()!!.initialParam(purchase, portItemClickParam)

                purchase.putExtra(AppContext.ARG_FROM_SCREEN, aimed)
                purchase.putExtra(AppContext.ARG_IS_REDIRECT_TO_TRADE, isDirectToTrade)

                // param for simport
                var num = fundViewModel.getNav(realm, portItemClickParam.fundCode)
                // For simport the purchase screen also receives a prepared order holding the fund
                // code and the NAV looked up from Realm, together with the card passed in at
                // launch.
                var info = PreSubmitOrderInfo().apply {
                    fundCode = portItemClickParam.fundCode
                    nav = num
                }

                purchase.putExtra(AppContext.ARG_SIMPORT_CARD_OBJ, portCardObj)
                purchase.putExtra(AppContext.ARG_FUND_OBJ_SELECTED, info)
                // end param simport

                startActivityForResult(purchase, AppContext.ARG_BUY_REQUEST_CODE)
            }

        }

    }

    /**
     * Returns the selected order to the caller with the completion result code and closes the
     * search.
     */
    override fun OnSuccess(obj: PreSubmitOrderInfo?) {
        val intent = Intent().apply {
            putExtra(AppContext.ARG_FUND_OBJ_SELECTED, obj)
        }
        setResult(AppContext.ARG_RESULT_CODE_COMPLETE, intent)
        finish()
    }

    /**
     * The error text is shown in a long toast and the screen stays open.
     */
    override fun Onfailed(err: String?) {
        Toast.makeText(applicationContext, err, Toast.LENGTH_LONG).show()
    }
}
