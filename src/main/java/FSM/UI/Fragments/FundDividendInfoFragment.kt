/*
 * Shows the dividend history of one fund code. onActivityCreated asks PortfolioManager to list the
 * fund's dividends and passes this fragment as the IReturnHistoryDividend callback. The answer
 * arrives in OnSuccessResponse or OnFailed. On success the held rows are replaced, and setupUI
 * shows either the list through a new DividendHistoryAdapter or the no-data layout. fundCode is
 * kept in saved state, because a fragment rebuilt through the default constructor starts with an
 * empty code.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.Data.Model.DividendModel
import FSM.UI.Adapters.DividendHistoryAdapter
import FSM.UI.Interface.IReturnHistoryDividend

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_fund_dividend_info.*

@SuppressLint("ValidFragment")
class FundDividendInfoFragment(var fundCode:String = ""): DaggerFragment(),IReturnHistoryDividend {
    @Inject
    lateinit var loginVM: LoginViewModel
    // Holds the rows of the last successful answer and stays empty until one arrives.
    var fundDividendDataListHistory= ArrayList<DividendModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key gives back the current code, and the elvis covers a null stored under the
        // key, so fundCode is never set to null.
        if (savedInstanceState != null) fundCode = savedInstanceState.getString(STATE_FUND_CODE, fundCode) ?: fundCode
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the code lets a restored instance request the same fund instead of an empty code.
        outState.putString(STATE_FUND_CODE, fundCode)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fund_dividend_info, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The request is sent each time the activity is created, and its result comes back later
        // through this fragment's callbacks.
        loadDividendHistoryList()
    }

    private fun setupUI() {
        // An empty answer, such as a fund with no dividends, shows the no-data layout instead of
        // an empty list.
        if (fundDividendDataListHistory.size!=0){
            enableHistoryDataField(true)

        }else{
            enableHistoryDataField(false)
        }
    }

    private fun loadDividendHistoryList() {
        PortfolioManager.getInstance()!!.listFundDividend(fundCode,this)

    }

    private fun enableHistoryDataField(isEnable: Boolean) {
        if (isEnable){
            // A new adapter is built each time data is shown.
            val fundAdapter= DividendHistoryAdapter(context!!,fundDividendDataListHistory)
            PortfolioManager.getInstance()!!.initialRecyclerView(rvDividendHistory,fundAdapter)

            loHistoryDividendDataList.visibility=View.VISIBLE
            loNoDataDividendHistory.visibility=View.GONE

        }else{
            loHistoryDividendDataList.visibility=View.GONE
            loNoDataDividendHistory.visibility=View.VISIBLE

        }
    }

    override fun OnSuccessResponse(historyList: ArrayList<DividendModel>) {
        // An answer that comes after the view is gone has nothing to show.
        if (view == null) return
        // The answer replaces the rows held; setupUI sets visibility from the list size.
        fundDividendDataListHistory.clear()
        fundDividendDataListHistory.addAll(historyList)
        setupUI()
    }

    override fun OnFailed(err: String?) {
        // A detached fragment has no context to build a toast with, so the error is dropped; the
        // err text is never shown.
        if (context == null) return
        Toast.makeText(context, "error from getListHistoryDividend",Toast.LENGTH_LONG).show()

    }

    companion object {
        /**
         * Bundle key under which fundCode is saved and restored.
         */
        private const val STATE_FUND_CODE = "fundCode"
    }
}
