/*
 * Shows the recommended portfolio plans in a ViewPager, one page per recommendation, and loads
 * them from FundPlanRecommendViewModel each time the screen resumes. If there is no sign-in data,
 * onResume opens LoginActivity first, and a cancelled login closes this screen. Each prList entry
 * is paired with a map of piList entries keyed by piIndex. Tapping a plan opens
 * EstimatedFutureReturnsActivity. If that screen's result carries the forced-logout flag, the flag
 * is passed on to this screen's caller and this screen closes.
 */
package FSM.PortRecommand.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.PortRecommand.Adapters.PortRecomendPlanAdapter
import FSM.PortRecommand.FundPlanRecommendViewModel
import FSM.PortRecommand.Models.FundPlanRecommendInfoModel
import FSM.PortRecommand.Models.FundPlanRecommendInvestModel
import FSM.PortRecommand.Models.PiListItem
import FSM.PortRecommand.Models.PrListItem
import FSM.UI.Activities.LoginActivity
import FSM.UI.Interface.IReturnGetPortRecommendInfo

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.lifecycle.ViewModelProviders

import com.pst.fundsupermart.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_fund_recommend.*

class PortRecomendActivity : PortRecommendBaseActivity(), IReturnGetPortRecommendInfo, PortRecomendPlanAdapter.OnItemClickListener {




    private lateinit var fundPlanRecomendInfo: FundPlanRecommendInfoModel
    @Inject
    lateinit var fundPlanRecommendViewModel: FundPlanRecommendViewModel
    // The page to show; it starts from the intent extra and later follows the pager's current page
    // across reloads.
    private var portRecommendIndex: Int = 0
    var prList: List<PrListItem>? = null
    var piList: List<PiListItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_recommend)
        // Scoped to this activity through ViewModelProviders, so it survives configuration
        // changes.
        fundPlanRecommendViewModel = ViewModelProviders.of(this).get(FundPlanRecommendViewModel::class.java)
        initActionbar(resources.getString(R.string.port_recommend).toString())
        // The default of 0 opens the first plan page.
        portRecommendIndex = intent.getIntExtra(AppContext.PORT_RECOMMEND_INDEX, 0)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so after a successful login the data loads when the screen
        // comes back.
        if (PortfolioManager.instance!!.signinDataModel == null) {
            startActivityForResult(Intent(this, LoginActivity::class.java), AppContext.ACTIVITY_REQUEST_PORT_RECOMMEND)
        } else {
                // Runs on every resume, so the plans are fetched again after returning from any
                // child screen.
                getPortRecommendInfo()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled login closes this screen.
        if (requestCode == AppContext.ACTIVITY_REQUEST_PORT_RECOMMEND && resultCode == RESULT_CANCELED) {
            finish()
        }
        // Only a plan-detail result with ACTION_FORCE_LOGOUT set to true is passed up with
        // RESULT_OK; other results are ignored.
        when (requestCode) {
            AppContext.ARG_OTHER_ACTIVITY_REQUEST_CODE -> {
                if (data != null) {
                    if (data.getBooleanExtra(AppContext.ACTION_FORCE_LOGOUT, false)) {
                        setResult(RESULT_OK, data)
                        finish()
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun getPortRecommendInfo() {
        fundPlanRecommendViewModel.getPlanRecommendInfo(this)
    }

    override fun OnGetPortRecommendInfoSuccess(obj: FundPlanRecommendInfoModel) {
        obj?.let {
            // Any exception while building the pages is caught and ignored, so the pager keeps
            // whatever adapter it had.
            try {
                ininAdapter(it)
            } catch (e: Exception) {
            }
        }
    }

    override fun OnFailed() {
        // A failure only shows a toast, and the screen stays open.
        showToast(getString(R.string.error_network_connection))
    }


    fun ininAdapter(obj: FundPlanRecommendInfoModel) {
        prList = obj.prList
        piList = obj.piList

        // LinkedHashMap keeps the piList order; if two items share a piIndex such as "A", the
        // later one replaces the earlier.
        var hashPiList = LinkedHashMap<String, PiListItem>()
        // prList and piList must be non-null here; if either is null this throws, and the caller's
        // catch absorbs it.
        for (mIndex in piList!!.indices) {
            hashPiList[piList!![mIndex].piIndex] = piList!![mIndex]
        }
        var listFundPlanReComend = arrayListOf<FundPlanRecommendInvestModel>()
        prList!!.forEach {
            // Every plan receives the same full map of pi items.
            listFundPlanReComend.add(FundPlanRecommendInvestModel(hashPiList, it))
        }
        // On a reload the shown page is kept: if the user was on page 2, the new adapter opens on
        // page 2 rather than on the intent's index.
        if (viewPager.adapter != null) portRecommendIndex = viewPager.currentItem
        viewPager.adapter = PortRecomendPlanAdapter(listFundPlanReComend, this)
        viewPager.currentItem = portRecommendIndex
    }

    override fun onItemClicked(fundPlanSelected: FundPlanRecommendInvestModel) {
        val intent = Intent(this, EstimatedFutureReturnsActivity::class.java)
        intent.putExtra("fundPlanRecommend", fundPlanSelected)
        // The detail screen's result comes back under ARG_OTHER_ACTIVITY_REQUEST_CODE and is
        // handled in onActivityResult.
        startActivityForResult(intent, AppContext.ARG_OTHER_ACTIVITY_REQUEST_CODE)
    }
}
