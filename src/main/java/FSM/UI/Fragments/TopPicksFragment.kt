/*
 * Shows top-pick funds grouped into categories, with horizontal category tabs above a fund list.
 * When the activity is created it opens a Realm instance if needed and asks the view model for top
 * picks. On success the picks are handed to the view model with the realm, and then, if limits is
 * set, the category tabs are built and the first category's funds are loaded. Picking another tab
 * calls getNewData, which rebuilds the fund adapter. limits is carried across re-creation through
 * the saved state, and the realm is closed in onDestroy.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.FundInfoModel
import FSM.Data.Model.PortfolioItemClick
import FSM.Data.Model.ToppickFundModel
import FSM.UI.Adapters.CustomSubTabAdapter
import FSM.UI.Adapters.FundListAdapter
import FSM.UI.Interface.IReturnToppick
import FSM.UI.Interface.ISubTabFund

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Realm

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_toppicks.view.*

open class TopPicksFragment() : DaggerFragment() , IReturnToppick,ISubTabFund , FundListAdapter.OnItemClickListener{

    // When the system re-creates the fragment it uses the no-argument constructor, so limits then
    // comes back through onCreate and mContext through onAttach.
    constructor(context: Context, limits: Int?) : this() {
        mContext = context
        this.limits = limits
    }

    // While this is null, setupdata never runs, so no tabs or funds are shown.
    var limits: Int? = null

    var FundInfo: FundInfoModel? = null

    @Inject
    lateinit var fundViewModel: FundViewModel
    val default_cate_index = 0
    lateinit var realm : Realm
    var cate_fund: ArrayList<String>? = null
    lateinit var mContext:Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::mContext.isInitialized) mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is restored only when the key was saved, so a null limits stays null after
        // re-creation.
        if (savedInstanceState?.containsKey(STATE_LIMITS) == true) limits = savedInstanceState.getInt(STATE_LIMITS)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        limits?.let { outState.putInt(STATE_LIMITS, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_toppicks, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A view rebuilt while the fragment lives reuses the open realm, and a new one is opened
        // only if it is missing or closed.
        if (!::realm.isInitialized || realm.isClosed) realm = Realm.getDefaultInstance()
        fundViewModel.listToppicks(this)
    }

    override fun OnSuccess(toppick: ArrayList<ToppickFundModel>) {
        // A fragment removed before its answer came (as on a re-creation) has no context left.
        if(toppick == null || !isAdded) return

        // The picks are handed over before setupdata, which then reads categories and funds back
        // through the view model.
        fundViewModel.setFundFromToppick(toppick,realm)
        limits?.let { setupdata(it) }
    }

    override fun OnFailed(err: String?) {
        Toast.makeText(activity,err,Toast.LENGTH_LONG).show()
    }

    fun setupCategoryFundRecyclerView(fundSectionList : ArrayList<String>?){
        val adapter = CustomSubTabAdapter(context, fundSectionList!!.toList(), this) as RecyclerView.Adapter<RecyclerView.ViewHolder>

        PortfolioManager.getInstance()!!.initialRecyclerView(requireView().rvCategoryFund, adapter, PortfolioManager.LAYOUTMANAGER_LINEAR_HORIZON)
    }

    override fun cleanCateBackground(index: Int) {
        // index is used as a child position of the tab RecyclerView; the tab at that position is
        // deselected and its text colour reset.
        requireView().rvCategoryFund.getChildAt(index).isSelected = false
        requireView().rvCategoryFund.getChildAt(index).findViewById<TextView>(R.id.tvTextItem)
            .setTextColor(context!!.resources.getColor(R.color.tv_little_title))
    }


    override fun getNewData(position: Int) {
        // position indexes cate_fund, and limits must be non-null at this point.
        FundInfo = fundViewModel.getFundInfoList(fundViewModel.getFundByGroup(cate_fund!![position], limits!!))
        setupToppickRecyclerView()
    }

    fun setupToppickRecyclerView(){
        val adapter = FundListAdapter(mContext,FundInfo!!,this) as RecyclerView.Adapter<RecyclerView.ViewHolder>

        PortfolioManager.getInstance()!!.initialRecyclerView(requireView().rvToppicks,adapter)
    }


    fun setupdata(limits : Int){
        cate_fund = fundViewModel.getCateFund(limits)
        // An empty category list builds no tabs and leaves any earlier fund list on screen.
        if (cate_fund!!.isNotEmpty()) {
            setupCategoryFundRecyclerView(cate_fund)
            // default_cate_index of 0 loads the first category's funds.
            getFundDataListDependCate(default_cate_index,limits)
        }
    }

    fun getFundDataListDependCate(default_index: Int,limits : Int){
        // The lists of the previous FundInfo are emptied in place before a new FundInfo is built,
        // so any adapter still holding the old object sees empty lists.
        clearList()
        Log.e("TEST CATE FUND",cate_fund.toString())
        FundInfo = fundViewModel.getFundInfoList(fundViewModel.getFundByGroup(cate_fund!![default_index], limits))
        setupToppickRecyclerView()
    }

    fun clearList(){
        // Nothing is cleared before the first load, when FundInfo is still null.
        if(FundInfo != null){
            FundInfo!!.fundNav.clear()
            FundInfo!!.fundObj.clear()
            FundInfo!!.fundReturn.clear()
        }
    }

    override fun onItemClicked(portItemClickParam: PortfolioItemClick) {
        // mContext must be an Activity for this cast. It comes from the constructor's context, or
        // from onAttach where the system re-created this fragment.
        PortfolioManager.getInstance()!!.toFundInfo(mContext as Activity,portItemClickParam.fundCode)
    }

    companion object {
        private const val STATE_LIMITS = "limits"
    }
}
