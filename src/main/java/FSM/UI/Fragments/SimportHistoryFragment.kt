/*
 * Shows the trade history of one fund inside a portfolio, with the portfolio number and fund code
 * read from the fragment's arguments. Once the activity exists, it reads those arguments, binds an
 * adapter to a list it keeps, shows a loading dialog and asks the view model for the history,
 * passing itself as the callback. OnSuccess turns each record into a TradeTransaction, refills the
 * list in place and refreshes the adapter. The dialog is closed after either callback, and
 * OnFailed shows the error as a toast.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.Data.Model.SimportDataModel
import FSM.Data.Model.SimportResponseModel
import FSM.Data.Model.TradeTransaction
import FSM.UI.Adapters.PortHistoryAdapter
import FSM.UI.Interface.IReturnSimportData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_port_history.view.*

class SimportHistoryFragment : DaggerFragment(),IReturnSimportData {


    @Inject
    lateinit var portVM : PortfolioViewModel
    // Stays 1 unless the arguments carry a port number, because setupParam also falls back to 1.
    var portNo : Int = 1
    var fCode : String = ""
    // The adapter is built on this same list object, so setupUI clears and refills it rather than
    // assigning a new list; a new reference would leave the adapter showing the old rows.
    var simpHistoryList : ArrayList<TradeTransaction> = arrayListOf()
    lateinit var adp : PortHistoryAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_port_history, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupParam()
        // The adapter must exist before getSimpHisData runs, since the success callback calls
        // notifyDataSetChanged on adp.
        adp = PortHistoryAdapter(context!!,simpHistoryList,null)
        PortfolioManager.getInstance()!!.initialRecyclerView(
            requireView().rvTransactionHistory,
            adp as RecyclerView.Adapter<RecyclerView.ViewHolder>,
            isNestedScroll = true
        )
        getSimpHisData()

    }

    private fun getSimpHisData(){
        PortfolioManager.getInstance()!!.showLoadingDialog(activity!!)

        portVM.getSimportHistory(portNo,fCode,this)
    }

    private fun setupUI(objSimport: SimportResponseModel){
        // A null or empty result switches to the empty-state layout and leaves the current list
        // untouched.
        if(objSimport.data == null || objSimport.data!!.size == 0) IsNoData(true) else{
            IsNoData(false)
            simpHistoryList.clear()
            simpHistoryList.addAll(cenvertSimpDataToPortHistory(objSimport.data!!))
            adp.notifyDataSetChanged()
        }

    }

    private fun cenvertSimpDataToPortHistory(simData : ArrayList<SimportDataModel>): ArrayList<TradeTransaction> {
        val listTemp : ArrayList<TradeTransaction> = arrayListOf()
        for (d in simData){
            val tempObj = TradeTransaction()
            // orderno is converted to Long to fit TradeTransaction.
            tempObj.orderno = d.orderno.toLong()
            tempObj.fundCode = d.abbreviation
            tempObj.fundId = d.fcode
            tempObj.tranDate = d.tranDate
            tempObj.orderDate = d.orderDate
            tempObj.txType = d.txType
            tempObj.unitPrice = d.unitPrice
            tempObj.units = d.units
            // The value is derived here rather than copied, for example a unit price of 10.5 and 4
            // units give 42.0.
            tempObj.value = d.unitPrice * d.units
            tempObj.fmename = d.fmename
            tempObj.fmtname = d.fmtname

            listTemp.add(tempObj)
        }
        return listTemp
    }

    private fun IsNoData(isNodata : Boolean){
        if(isNodata){
            requireView().loNoList.visibility = View.VISIBLE
            requireView().rvTransactionHistory.visibility = View.GONE
        }
        else{
            requireView().loNoList.visibility = View.GONE
            requireView().rvTransactionHistory.visibility = View.VISIBLE
        }
    }


    private fun setupParam(){
        portNo = requireArguments().getInt(AppContext.ARG_SIMPORT_PORT_NO,1)
        // The fund code argument is required, and a missing one throws at the non-null assertion.
        fCode = requireArguments().getString(AppContext.ARG_FUND_CODE)!!
    }

    override fun OnSuccess(objSimport: SimportResponseModel) {
        setupUI(objSimport)
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    // Only the message is shown, and the list and visibility states are kept.
    override fun OnFailed(err: String?) {
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
        Toast.makeText(context,err,Toast.LENGTH_LONG).show()
    }

}
