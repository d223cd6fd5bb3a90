/*
 * Lists the funds of one category from a recommended investment plan, leaving out one fund code,
 * and reports which fund the user taps. The category, the excluded code and the plan come in
 * through the secondary constructor and are kept across recreation in the saved-state Bundle. When
 * the activity is created, the fragment opens a Realm, builds rows from stored fund, NAV and
 * return data, and binds them to a vertical RecyclerView. The adapter reports taps to this
 * fragment, which passes them, with the fund's code, to the listener given to
 * setOnItemClickListener.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.FundInfoNAVReturnModel
import FSM.PortRecommand.Adapters.EditFundPortRecommendAdapter
import FSM.PortRecommand.Models.FundPlanRecommendInvestModel
import FSM.Repositories.DBservice.DaoRepository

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

class FundSearchFragment() :
    FSMBaseFragment(), EditFundPortRecommendAdapter.OnItemClickListener {
    lateinit var ignore_symbol: String
    lateinit var fund_category: String
    lateinit var fundPlanRecommendInvestModel: FundPlanRecommendInvestModel

    /**
     * When the system recreates the fragment it uses the no-arg constructor, so these values come
     * back only through onCreate's restore.
     */
    constructor(
        ignore_symbol: String,
        fund_category: String,
        fundPlanRecommendInvestModel: FundPlanRecommendInvestModel
    ) : this() {
        this.ignore_symbol = ignore_symbol
        this.fund_category = fund_category
        this.fundPlanRecommendInvestModel = fundPlanRecommendInvestModel
    }

    lateinit var mOnItemClickLister: OnItemClickListener
    private lateinit var memberAdapter: EditFundPortRecommendAdapter
    lateinit var realm: Realm
    lateinit var repository: DaoRepository
    var fundList: ArrayList<FundInfoNAVReturnModel>? = ArrayList()
    @Inject
    lateinit var fundViewModel: FundViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Every key must be present, since a missing one throws on the non-null assertion;
            // onSaveInstanceState writes all three.
            ignore_symbol = savedInstanceState.getString(STATE_IGNORE_SYMBOL)!!
            fund_category = savedInstanceState.getString(STATE_FUND_CATEGORY)!!
            fundPlanRecommendInvestModel = savedInstanceState.getParcelable(STATE_FUND_PLAN)!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_IGNORE_SYMBOL, ignore_symbol)
        outState.putString(STATE_FUND_CATEGORY, fund_category)
        outState.putParcelable(STATE_FUND_PLAN, fundPlanRecommendInvestModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_edit_fund_port_recomment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Opens the default Realm only when none is held or the held one is closed, so a repeated
        // call reuses an instance that is still open.
        if (!::realm.isInitialized || realm.isClosed) realm = Realm.getDefaultInstance()
        repository = DaoRepository()

        val tv1 = requireView().findViewById<TextView>(R.id.tvFundPortRecommendCatagory)
        tv1.text = fund_category
        // Must run after realm and repository are set, because the lookups use both, and before
        // the adapter is built from fundList.
        createArrayFundList(ignore_symbol, fund_category)

        memberAdapter = EditFundPortRecommendAdapter(fundList!!)

        var recyclerView = requireView().findViewById<RecyclerView>(R.id.rvEditFundPortRecommend)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = memberAdapter
        recyclerView.onFlingListener = null
        memberAdapter.setOnItemClickListener(this)
        memberAdapter.notifyDataSetChanged()
    }


    override fun onStop() {
        super.onStop()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Realm from onActivityCreated; its isClosed check opens a new one if that
        // method runs again.
        realm.close()
    }

    override fun onStart() {
        super.onStart()

    }

    // Fills the list with the funds of the given category, leaving out the ignored symbol
    fun createArrayFundList(ignoreSymbol: String, fundCategory: String) {
        // Clearing first stops a repeated call from appending a second copy of the rows.
        fundList!!.clear()
        // For category "Equity" with entries coded A, B and C and ignoreSymbol B, the list ends up
        // holding A and C, in the map's iteration order.
        for ((k, v) in fundPlanRecommendInvestModel.piList) {
            if (v.piNameEn == fundCategory) {
                if (v.fundCode != ignoreSymbol) {
                    val fund = repository.getFund(realm, v.fundCode)
                    val nav = fundViewModel.getNav(realm, v.fundCode)
                    val returnModel = fundViewModel.getReturn(realm, v.fundCode)
                    // A code with no stored fund or return record throws on the non-null
                    // assertion.
                    fundList!!.add(FundInfoNAVReturnModel(fund!!, nav, returnModel!!))
                }
            }
        }
    }

    // Assigns the listener that receives clicks on the fund list
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickLister = listener
    }

    override fun onItemClicked(view: View?, pos: Int) {
        // pos indexes fundList directly, so it must be a position within the list the adapter was
        // built from.
        val editSymbol = fundList?.get(pos)?.fundObj?.code!!
        mOnItemClickLister.onItemClicked(view!!, pos, editSymbol)
    }

    // Listener for clicks on a fund in the list
    interface OnItemClickListener {
        // Passes the clicked item view, its position and the fund code of the clicked item
        fun onItemClicked(view: View, pos: Int, editSymbol: String)
    }

    companion object {
        /**
         * onSaveInstanceState and onCreate share these Bundle keys, so renaming one in only one
         * place breaks the restore.
         */
        private const val STATE_IGNORE_SYMBOL = "ignoreSymbol"
        private const val STATE_FUND_CATEGORY = "fundCategory"
        private const val STATE_FUND_PLAN = "fundPlan"
    }
}
