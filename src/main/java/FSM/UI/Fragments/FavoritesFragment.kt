/*
 * Shows the user's saved favorite funds as a list, or a no-data view when there are none. On every
 * onStart, LoadData reads the saved favorite codes from MMFManager and looks each one up through
 * fundViewModel in the Realm opened in onActivityCreated, which builds fundInfo. setUpUI then
 * switches visibility and attaches a FundListAdapter through PortfolioManager. The Realm must be
 * open before onStart and is closed in onDestroy. Item clicks open the fund's details through
 * PortfolioManager.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.FundInfoModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.PortfolioItemClick
import FSM.UI.Adapters.FundListAdapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Realm

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_favorites.*

class FavoritesFragment() : DaggerFragment(), FundListAdapter.OnItemClickListener {

    // Keeps the caller's context; a fragment rebuilt through the no-arg constructor gets it in
    // onAttach instead.
    constructor(_context: Context) : this() {
        mContext = _context
    }

    @Inject
    lateinit var fundViewModel: FundViewModel
    lateinit var realm: Realm
    var fundInfo= FundInfoModel()
    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context passed to the constructor is kept; only when none was given does the attach
        // context fill it.
        if (!::mContext.isInitialized) mContext = context
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_favorites, container, false)
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Opens a Realm only if none is held or it was closed, so re-creating the view does not
        // open a second instance that onDestroy's single close would leave open.
        if (!::realm.isInitialized || realm.isClosed)
            realm= Realm.getDefaultInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the instance held in realm once, when the fragment itself is destroyed.
        realm.close()
    }




    override fun onStart() {
        super.onStart()


        // Reloading on every start makes the list match the saved favorites each time the fragment
        // becomes visible.
        LoadData()
        setUpUI()

    }


    private fun LoadData() {
        val fundList = ArrayList<FundModel>()
        val favList=MMFManager.getInstance(context!!).savedFavorite

        if (favList.size != 0) {
            for (item in favList) {

                // A code with no matching fund returns null and is skipped, so three saved codes
                // with one unknown give two rows.
                val fundObj = fundViewModel.getFundByString(realm,item,false)
                if(fundObj!=null)
                    fundList.add(fundObj)

            }//end for
            fundInfo = fundViewModel.getFundInfoList(fundList)
        } else {
            // With no favorites, the existing model's lists are emptied in place so that setUpUI
            // sees a size of zero and shows the no-data view.
            fundInfo.apply {
                fundObj.clear()
                fundNav.clear()
                fundReturn.clear()
            }
        }
    }


    private fun setUpUI() {

        if (fundInfo.fundObj.size!=0) {
            visibleData(true)
            val fundAdapter = FundListAdapter(context,fundInfo,this)
            PortfolioManager.getInstance()!!.initialRecyclerView(this.rvFavorite,fundAdapter)

        } else {
            visibleData(false)
        }
    }

    fun visibleData(flg:Boolean){
        if (flg){
            rvFavorite.visibility= View.VISIBLE
            noData.visibility= View.GONE
        }else{
            rvFavorite.visibility= View.GONE
            noData.visibility= View.VISIBLE
        }
    }

    // The constructor context, or the one onAttach gives a re-created fragment, is cast to
    // Activity here, so this fragment must be built with an Activity.
    override fun onItemClicked(portItemClickParam: PortfolioItemClick) {
        PortfolioManager.getInstance()!!.toFundInfo(
            mContext as Activity,
            portItemClickParam.fundCode)
    }


}
