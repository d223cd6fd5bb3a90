/*
 * Shows a recommended investment plan's fund rows in a vertical list with the plan's investment
 * total, and routes taps on those rows. The plan, its rows and the total arrive through the
 * constructor and are saved to and restored from the instance state bundle under the companion
 * keys. A Realm instance is opened when the view is created, closed in onStop and reopened in
 * onStart. A tap on the "more" view uses that instance to look up the fund, records its code in a
 * ten-entry recent history and shows a bottom sheet; any other tap starts the fund search activity
 * for that row.
 */
package FSM.PortRecommand.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.FundModel
import FSM.PortRecommand.Adapters.InvestFundListAdapter
import FSM.PortRecommand.Dialogs.FundBottomSheetDialog
import FSM.PortRecommand.Models.FundPlanRecommendInvestDetailModel
import FSM.PortRecommand.Models.FundPlanRecommendInvestModel
import FSM.PortRecommand.PortRecommendInvestDetailListener
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Activities.FundSearch
import FSM.UI.Fragments.FSMBaseFragment
import FSM.UI.Utility.Format

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import io.realm.Realm

import javax.inject.Inject

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. When
 * the framework recreates the fragment through it, the fields start as null and 0.0 and onCreate
 * refills them from the saved bundle.
 */
class InvestFundListFragment(var fundPlanRecommend: FundPlanRecommendInvestModel? = null,
                             var arrayListPortRecommendInvestModel : ArrayList<FundPlanRecommendInvestDetailModel>? = null
                             , var invest: Double = 0.0) : FSMBaseFragment(), PortRecommendInvestDetailListener, InvestFundListAdapter.OnItemClickListener {

    private lateinit var memberAdapter: InvestFundListAdapter
    lateinit var cate_fund : ArrayList<String>

    @Inject
    lateinit var fundViewModel: FundViewModel
    lateinit var realm: Realm
    lateinit var repository: DaoRepository
    lateinit var fundPlanRecommendInvestDetailModel : FundPlanRecommendInvestDetailModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on recreation; a fresh instance keeps its constructor values. It reads
        // back what onSaveInstanceState wrote under the same keys.
        if (savedInstanceState != null) {
            fundPlanRecommend = savedInstanceState.getParcelable(STATE_FUND_PLAN)
            arrayListPortRecommendInvestModel = savedInstanceState.getParcelableArrayList(STATE_FUND_LIST)
            invest = savedInstanceState.getDouble(STATE_INVEST)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_FUND_PLAN, fundPlanRecommend)
        outState.putParcelableArrayList(STATE_FUND_LIST, arrayListPortRecommendInvestModel)
        outState.putDouble(STATE_INVEST, invest)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fund_plan_invest_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opened for each created view, reopened in onStart and closed in onStop; item clicks query through this
        // instance.
        realm = Realm.getDefaultInstance()
        repository = DaoRepository()
        setupdata()

        // The row list must be non-null here, either from the constructor or from restored state,
        // or the !! throws; context!! likewise needs the fragment to be attached.
        memberAdapter = InvestFundListAdapter(context!!, this.arrayListPortRecommendInvestModel!!)
        memberAdapter.setOnItemClickListener(this)
        val recyclerView = requireView()
            .findViewById<RecyclerView>(R.id.fragment_fund_recommend_invest_detail_recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // Turns off nested scrolling, so the list does not join in scrolling coordinated with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.adapter = memberAdapter
        recyclerView.onFlingListener = null
        memberAdapter.notifyDataSetChanged()
        var anInt = requireView().findViewById<TextView>(R.id.tvSumFundPlanRecommendInvest)
        anInt.setText(Format.toNumberFormat(invest, Format.DECIMAL_2))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onStart() {
        super.onStart()
        // Only an instance that onStop closed is replaced; the isInitialized check avoids reading
        // the field before it has been set.
        if (::realm.isInitialized && realm.isClosed) {
            realm = Realm.getDefaultInstance()
        }
    }

    override fun onStop() {
        super.onStop()
        realm.close()
    }
    // Rows report their taps through onItemClicked below; nothing calls this one.
    override fun onItemClick() {
    }
    fun setupdata(){
        // fundViewModel must be injected before onViewCreated calls this, and getCateFund(0) must
        // return a list, or the call throws.
        cate_fund = fundViewModel.getCateFund(0)!!

    }
    fun getFundDataListDependCateAndRisk(index_active_cat: Int, index_risk: Int) {
    }
    fun getFundRiskByName(fund_code: String) {

    }

    // Click Item
    override fun onItemClicked(view: View?, pos: Int) {
        // Kotlin's == calls equals, so only a tag equal to the string "more" takes this branch;
        // any other tag, null included, opens the search screen.
        if(view!!.tag == "more"){
            // The tapped row's fund code must exist in Realm, because keepToPreference
            // dereferences the result with !!.
            val fundModel = repository.getFund(realm, (arrayListPortRecommendInvestModel?.get(pos) as FundPlanRecommendInvestDetailModel).fundCode)

            keepToPreference(fundModel)

            val portDialog = FundBottomSheetDialog(false)
            // fragmentManager!! requires the fragment to still be attached when the tap arrives.
            portDialog.show(fragmentManager!!, portDialog.getTag());
        }else{
            val pt = Intent(context, FundSearch::class.java)
            pt.putExtra("category", (arrayListPortRecommendInvestModel?.get(pos) as FundPlanRecommendInvestDetailModel).piNameEn)
            pt.putExtra("Symbol", (arrayListPortRecommendInvestModel?.get(pos) as FundPlanRecommendInvestDetailModel).fundCode)
            pt.putExtra("FundPlanRecommend", fundPlanRecommend)
            // Passes the clicked row index along with the edit request code. The activity starts
            // it, so the chosen fund comes back to the activity's onActivityResult.
            pt.putExtra("edit_position" , pos)
            requireActivity().startActivityForResult(pt, AppContext.ACTIVITY_REQUEST_EDIT_PORT_RECOMMEND)

        }


    }

    /**
     * Save history fund code to preference for quick access
     */
    fun keepToPreference(historyObj: FundModel?) {
        val arrayCodes: ArrayList<String> = ArrayList()
        arrayCodes.clear()
        val savedCodes: ArrayList<String>? = MMFManager.getInstance(MMFManager.getContext()!!).savedHistory
        if (savedCodes != null) {
            arrayCodes.addAll(savedCodes)
        }
        // Move an existing code to the end, otherwise keep at most 10 entries
        val currentIndex = arrayCodes.indexOf(historyObj!!.code)
        // Example: with A to J saved (10 codes), tapping K drops A and appends K, giving B to K.
        // Tapping C instead removes C from its slot and appends it, so the list stays at 10 with C
        // last.
        if (currentIndex >= 0) {
            arrayCodes.removeAt(currentIndex)
        } else if (arrayCodes.size >= 10) {
            arrayCodes.removeAt(0)
        }
        arrayCodes.add(historyObj.code)

        MMFManager.getInstance(MMFManager.getContext()!!).savedHistory = arrayCodes
    }

    /**
     * These keys are shared by onSaveInstanceState and onCreate, so a key changed in only one
     * place would lose that value on recreation.
     */
    companion object {
        private const val STATE_FUND_PLAN = "fundPlan"
        private const val STATE_FUND_LIST = "fundList"
        private const val STATE_INVEST = "invest"
    }
}
