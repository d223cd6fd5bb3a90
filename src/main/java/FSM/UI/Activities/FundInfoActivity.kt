/*
 * Shows the details of one fund, named by the ARG_FUND_SELECTED extra, as three tabbed fragments
 * under a toolbar that carries the fund name and a favorite star. onCreate must read that name in
 * loadData before the toolbar and tabs are built, because both use it. The star's state comes from
 * the favorites list loaded at start and is toggled through Utils.setIsFavoriteAction. The
 * purchase button goes to login or to purchase depending on whether PortfolioManager holds sign-in
 * data. Choices in the bottom sheet come back through onItemClick, which opens documents or the
 * risk screen.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FragmentModel
import FSM.PortRecommand.Dialogs.FundBottomSheetDialog
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Adapters.FragmentPagerAdapter
import FSM.UI.Fragments.FundDividendInfoFragment
import FSM.UI.Fragments.FundOverViewInfoFragment
import FSM.UI.Fragments.FundSimpleInfoFragment
import FSM.UI.Interface.IRepository
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.CheckResult
import FSM.UI.Utility.TabHandler
import FSM.UI.Utility.Utils
import FSM.UI.Utility.ViewHelper

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import kotlinx.android.synthetic.main.activity_fund_info.*

import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList

class FundInfoActivity : DaggerAppCompatActivity(), FundBottomSheetDialog.ItemClickListener {

    /**
     * Assigned in onCreate as a DaoRepository; only the risk-level choice in onItemClick reads
     * from it.
     */
    lateinit var repository: IRepository

    /**
     * Tracks whether the star is shown as active; it starts false and is set true in
     * onCreateOptionsMenu when the fund is already a favorite.
     */
    var isFavorite: Boolean = false
    /**
     * Set only in onCreateOptionsMenu; setFundFavorite runs from menu clicks, which come after the
     * menu is created, so the field is set by then.
     */
    lateinit var menuFavoriteItem: MenuItem

    /**
     * Copy of the saved favorites taken in loadData; onCreateOptionsMenu checks it, and
     * setFundFavorite passes it on with the new state.
     */
    var keeperFavorite: ArrayList<String> = ArrayList()
    var activedFundName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_info)

        repository = DaoRepository()
        // Must come first: setupActionBar and setUI both read activedFundName, which loadData
        // fills.
        loadData()
        setupActionBar()
        setUI()
        setWidgetListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from the purchase screen started with ARG_INFO_TO_PURCASE_REQUEST_CODE arrive
        // here and are handed on to CheckResult unchanged.
        CheckResult.OnBackResult(this, requestCode, resultCode, data)
    }

    private fun setWidgetListener() {
        btnPurchaseFund.setOnClickListener {
            //check login
            val manager = PortfolioManager.getInstance()
            // PortfolioManager.getInstance() is assumed non-null here; a null sign-in model means
            // no user is signed in, so the login screen opens instead.
            if(manager!!.signinDataModel == null){
                val intent = Intent(applicationContext, LoginActivity::class.java)
                startActivity(intent)
            }else{
                val intent = Intent(this, FundPurchaseActivity::class.java)
                intent.putExtra(AppContext.ARG_FUND_SELECTED, activedFundName)
                intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, AppContext.ARG_TRADE_BUY)
                intent.putExtra(AppContext.ARG_ACTION_CLICK_MODE, AppContext.ARG_ACTION_ADD)
                intent.putExtra(AppContext.ARG_FUND_AIMED_TYPE, AppContext.ARG_FUND_AIMED_INFO)
                startActivityForResult(intent, AppContext.ARG_INFO_TO_PURCASE_REQUEST_CODE)
            }
        }

        btnOtherFunction.setOnClickListener {
            // Picks from this sheet are delivered to onItemClick, since this activity implements
            // its ItemClickListener.
            val dialog = FundBottomSheetDialog(true)
            dialog.show(supportFragmentManager, dialog.tag)


        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)
        // The menu is assumed non-null; the star item is kept so its icon can be changed later.
        menuFavoriteItem = menu!!.findItem(R.id.menu_favorite)

        ActionbarHandler.ItemEnable(menu, ActionbarHandler.FAVORITE_ONLY)

        //Check isFavorite
        val index = keeperFavorite.indexOf(activedFundName)
        if(index >= 0){
            menuFavoriteItem.setIcon(R.drawable.ic_star_favorite_active)
            isFavorite = true
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> finish()
            // Each tap flips the state: a favorite fund is removed (false), any other is added
            // (true).
            R.id.menu_favorite ->
                if(isFavorite){
                    setFundFavorite(false)
                }else{
                    setFundFavorite(true)
                }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun loadData() {
        // The extra is required; if it is missing, the !! throws during onCreate.
        activedFundName = intent.getStringExtra(AppContext.ARG_FUND_SELECTED)!!

        //Reading Favorite
        keeperFavorite.addAll(MMFManager.getInstance(applicationContext).savedFavorite)
    }

    private fun setUI() {
        //Setup TabModel
        val fragmentList = ArrayList<FragmentModel>()
        // The tab order is fixed: overview, simple info, dividend info, each built for the same
        // fund name.
        fragmentList.clear()

        val title1 = resources.getString(R.string.fund_overview_info)
        val frag1 = FundOverViewInfoFragment(activedFundName)
        fragmentList.add(FragmentModel(title1, frag1))

        val title2 = resources.getString(R.string.fund_simple_info)
        val frag2 = FundSimpleInfoFragment(activedFundName)
        fragmentList.add(FragmentModel(title2, frag2))

        val title3 = resources.getString(R.string.fund_dividend_info)
        val frag3 = FundDividendInfoFragment(activedFundName)
        fragmentList.add(FragmentModel(title3, frag3))

        //Setting Tablayout
        val adapterViewPage = FragmentPagerAdapter(supportFragmentManager, fragmentList)
        viewpagerFundInfoFragment.adapter = adapterViewPage
        // The tabs take their titles from the FragmentModel titles through the pager adapter; the
        // custom indicator is applied after the tabs are linked.
        fundInfoTab!!.setupWithViewPager(viewpagerFundInfoFragment)
        TabHandler.setCustomIndicatorTablayout(fundInfoTab)
    }

    private fun setupActionBar() {
        val toolbar : Toolbar = findViewById(R.id.toolbar)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        var view = getActionBarTitleView()
        // Throws if no view with the id tvTitleActionBar exists under the window's decor view.
        view!!.findViewById<TextView>(R.id.tvTitleActionBar).text = activedFundName
    }

    fun getActionBarTitleView(): View? {

        val window = window
        val decorView = window.decorView

        // The id is looked up by its name at run time, and the search covers the whole decor view,
        // so null comes back if the layout lacks that view.
        val theId = resources.getIdentifier("tvTitleActionBar", "id",  packageName)
        return decorView.findViewById(theId)
    }

    private fun setFundFavorite(status : Boolean){
        isFavorite = status
        Utils.setIsFavoriteAction(this, menuFavoriteItem, keeperFavorite, activedFundName, isFavorite)
    }

    override fun onItemClick(item: String) {

        // Choices are matched by comparing the item text with localized string resources, so the
        // sheet must pass exactly those strings. If PortfolioManager has no instance, url stays
        // null and url!! throws.
        if(item == resources.getString(R.string.Prospectus_full)){
            var url: String? = null
            var sdk = PortfolioManager.getInstance()
            if(sdk != null){
                // "th" selects the language and "full" or "summary" the prospectus type; the
                // factsheet calls below pass only a language.
                url = sdk.getProspectusURLString(activedFundName, "th", "full")
            }
            openWithActionView(url!!)
        }else if(item == resources.getString(R.string.Prospectus_abridged)){
            var url: String? = null
            var sdk = PortfolioManager.getInstance()
            if(sdk != null){
                url = sdk.getProspectusURLString(activedFundName, "th", "summary")
            }
            openWithActionView(url!!)
        }else if(item == resources.getString(R.string.fund_factsheet_th)){
            var url: String? = null
            var sdk = PortfolioManager.getInstance()
            if(sdk != null){
                url = sdk.getFundFactsheetURLString(activedFundName, "th")
            }
            openWithActionView(url!!)
        }else if(item == resources.getString(R.string.fund_factsheet_en)){
            var url: String? = null
            var sdk = PortfolioManager.getInstance()
            if(sdk != null){
                url = sdk.getFundFactsheetURLString(activedFundName, "en")
            }
            openWithActionView(url!!)
        }else if(item == resources.getString(R.string.comparison_of_operating_results)){
            var url: String? = null
            var sdk = PortfolioManager.getInstance()
            if(sdk != null){
                url = sdk.getFundBenchmarkURLString()
            }
            openWithActionView(url!!)
        }else if(item == resources.getString(R.string.terms_and_conditions)){
            ViewHelper.alertTermsAndConditions(this)
        }else if(item == resources.getString(R.string.caution_th)){
            ViewHelper.alertCaution(this)
        }else if(item == resources.getString(R.string.risk_level)){

            // The Realm is opened only to read the fund's risk value and is closed once the risk
            // screen has been started.
            val realm = Realm.getDefaultInstance()
            var fund = repository.getFund(realm, activedFundName)

            val intent = Intent(this, RiskInfoActivity::class.java)
            // Throws if the repository finds no fund by this name.
            intent.putExtra(AppContext.ARG_RISK_LV, fund!!.risk)
            startActivity(intent)

            realm.close()
        }else if(item == resources.getString(R.string.cancel)){

        }
    }

    private fun openWithActionView(url: String) {
        var urlLink = url
        // The HEAD check runs on a new thread, and both of its outcomes open the link from that
        // thread.
        Thread(Runnable {
            try {
                // This is a static setting for all HttpURLConnection use in the process; with it
                // off, a redirect such as 302 counts as non-200 and takes the else branch.
                HttpURLConnection.setFollowRedirects(false)
                val con = URL(urlLink).openConnection() as HttpURLConnection
                con.requestMethod = "HEAD"

                // Only a HEAD request is made, so no body is downloaded; a 200 opens the link as
                // given.
                val termAndCondition = con.responseCode == HttpURLConnection.HTTP_OK
                if(termAndCondition){
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlLink))
                    startActivity(intent)
                }else{
                    // A non-200 English factsheet link opens its Thai form; other links open as
                    // given.
                    val sdk = PortfolioManager.getInstance()
                    if(sdk != null && url == sdk.getFundFactsheetURLString(activedFundName, "en")){
                        urlLink = sdk.getFundFactsheetURLString(activedFundName, "th") ?: url//checkLanguage
                    }
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlLink))
                    startActivity(intent)
                }
            } catch (e: Exception) {
                // On any failure, such as a bad URL or no network, the trace is printed and no
                // link opens.
                e.printStackTrace()
            }
        }).start()
    }

}
