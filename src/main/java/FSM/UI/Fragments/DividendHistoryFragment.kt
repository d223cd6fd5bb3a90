/*
 * Shows a list of received dividends. After the activity is created, it asks the portfolio view
 * model for either one fund's private history or the full history, passing itself as the callback.
 * OnSuccess numbers the rows, shows them through the adapter, and replaces the Realm
 * DividendReceive table with them. Later searches and date filters query that Realm table instead
 * of the view model, and rewrite the shared dividendList in place before notifying the adapter.
 * The Realm instance is opened in onActivityCreated, closed in onStop and reopened in onStart, and
 * is_private and fundCode are carried through saved instance state.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.FundContentProvider
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FilterEventViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.Data.Model.DividendReceive
import FSM.UI.Activities.FilterPortHistoryActivity
import FSM.UI.Adapters.PortDividendHistoryAdapter
import FSM.UI.Interface.IReturnDividendHistory
import FSM.UI.Utility.Format

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Case
import io.realm.Realm
import io.realm.RealmQuery


import javax.inject.Inject

/**
 * is_private switches between the summary total and the filter controls, and together with a
 * non-empty fundCode it selects the single-fund request.
 */
class DividendHistoryFragment(var is_private : Boolean = false, var fundCode : String = "") : DaggerFragment(),IReturnDividendHistory {

    private var layoutView: View? = null
    /**
     * The adapter holds this list, so every refresh clears and refills it in place rather than
     * assigning a new list.
     */
    var dividendList : ArrayList<DividendReceive> = ArrayList()
    lateinit var adp : PortDividendHistoryAdapter
    lateinit var realm : Realm
    @Inject lateinit var filter : FilterEventViewModel
    @Inject lateinit var portfolio : PortfolioViewModel
    lateinit var loListField : LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values saved by onSaveInstanceState take priority over the constructor values when the
        // fragment is recreated.
        if (savedInstanceState != null) {
            is_private = savedInstanceState.getBoolean(STATE_IS_PRIVATE, is_private)
            fundCode = savedInstanceState.getString(STATE_FUND_CODE, fundCode) ?: fundCode
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_IS_PRIVATE, is_private)
        outState.putString(STATE_FUND_CODE, fundCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        layoutView = inflater.inflate(R.layout.fragment_dividend_history, container, false)
        return layoutView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        realm = Realm.getDefaultInstance()
        // The adapter is built before setupData because OnSuccess notifies it.
        adp = PortDividendHistoryAdapter(context!!, dividendList)
        // The date filter starts off, so getPortFilterRealmQuery adds no date range until the
        // filter screen turns it on.
        filter.setEnableDateDividendFilter(false)
        setupData()
        setupUI()
        PortfolioManager.getInstance()!!.initialRecyclerView(requireView().findViewById(R.id.rvDividendHistory) as RecyclerView,adp as RecyclerView.Adapter<RecyclerView.ViewHolder>,null,0,true)
        setWidgetListener()
    }

    private fun setWidgetListener() {

        requireView().findViewById<ImageView>(R.id.ivFilter).setOnClickListener(View.OnClickListener {
            val intent = Intent(context, FilterPortHistoryActivity::class.java)
            intent.putExtra(AppContext.ARG_HISTORY_TYPE, AppContext.HISTORY_DIVIDEND_TYPE)
            startActivityForResult(intent,AppContext.ACTIVITY_REQUEST_DIVIDEND_HISTORY)
        })

        requireView().findViewById<EditText>(R.id.etFundSearch).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A new query is built on each keystroke, with the date range applied when it is
                // enabled. Text that is blank or only spaces leaves the query unnarrowed, so every
                // cached row is shown. Otherwise the untrimmed text is matched as a
                // case-insensitive substring of the fund code.
                val port = getPortFilterRealmQuery()
                if(s.toString().trim().length > 0) {
                    port.and().beginGroup().contains("dividend.fundCode", s.toString(),
                        Case.INSENSITIVE).endGroup()
                }
                val dividendList = port.findAll()
                this@DividendHistoryFragment.dividendList.clear()
                // copyFromRealm detaches the rows, so the list stays readable after the Realm is
                // closed in onStop.
                this@DividendHistoryFragment.dividendList.addAll(realm.copyFromRealm(dividendList))
                adp.notifyDataSetChanged()
            }
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int,
                count: Int, after: Int) {
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so the icon and the list are refreshed whenever the filter
        // screen returns.
        if(requestCode == AppContext.ACTIVITY_REQUEST_DIVIDEND_HISTORY){
            if(filter.isEnableDateDividendFilter.value!!){
                requireView().findViewById<ImageView>(R.id.ivFilter).setImageResource(R.mipmap.ic_filter)
            }else{
                requireView().findViewById<ImageView>(R.id.ivFilter).setImageResource(R.mipmap.ic_filter_non)
            }
            // This applies the same search text as the text watcher, so the filter and the search
            // stay combined. The adapter is notified afterwards because filterPortHistory does not
            // notify it.
            filterPortHistory()
            adp.notifyDataSetChanged()
        }
    }


    private fun filterPortHistory(){
        val port = getPortFilterRealmQuery()
        if(requireView().findViewById<EditText>(R.id.etFundSearch).text.toString().trim() != ""){
            port.contains("dividend.fundCode", requireView().findViewById<EditText>(R.id.etFundSearch).text.toString(), Case.INSENSITIVE)
        }
        val dividendList = port.findAll()
        this.dividendList.clear()
        this.dividendList.addAll(realm.copyFromRealm(dividendList))
    }

    private fun getPortFilterRealmQuery(): RealmQuery<DividendReceive> {
        val port = realm.where(DividendReceive::class.java)
        // Both bounds are inclusive: with a range from the 1st to the 31st, rows dated on the 1st
        // and on the 31st are kept.
        if(filter.isEnableDateDividendFilter.value!!){
            port.greaterThanOrEqualTo(FundContentProvider.KEY_DIVIDEND_DATE, filter.dfromDate.value)
            port.and()
            port.lessThanOrEqualTo(FundContentProvider.KEY_DIVIDEND_DATE, filter.dtoDate.value)
        }
        return port
    }

    override fun onStart() {
        super.onStart()
        // The Realm is closed in onStop, so reopen it when the fragment is started again
        if (::realm.isInitialized && realm.isClosed) realm = Realm.getDefaultInstance()
    }

    override fun onStop() {
        super.onStop()
        realm.close()
    }

    private fun setupUI(){
        loListField = layoutView!!.findViewById<View>(R.id.loListField) as LinearLayout
        if(is_private){
            requireView().findViewById<LinearLayout>(R.id.loDividendHistoryFilter).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.loSummaryDividendRecieved).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.loDividendHistoryFilter).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.loSummaryDividendRecieved).visibility = View.GONE

        }
    }

    private fun setupData() {
        val acc = PortfolioManager.getInstance()!!.currentProfile!!.accountNo
        // The single-fund request runs only when both conditions hold. A private fragment with an
        // empty fundCode falls back to the full history.
        if(is_private && fundCode != ""){
            portfolio.getDividendPrivateHistory(acc,fundCode,this@DividendHistoryFragment)
        }else{
            portfolio.getDividendHistory(acc,this@DividendHistoryFragment)
        }
    }

    override fun OnSuccess(_dividendList: ArrayList<DividendReceive>?) {
        dividendList.clear()
        if(_dividendList != null && _dividendList.size != 0){
            setHasData(true)
            // index records each row's position in the received order, from 0 to size - 1.
            for (i in 0 until _dividendList.size){
                val dv = _dividendList[i]
                dv.index = i
                dividendList.add(dv)
            }
            if(is_private){
                // The total is shown only in private mode. For example, values 10.5 and 4.25 add
                // up to 14.75 before formatting to two decimals.
                var sum = 0.0
                for (i in dividendList){
                    sum += i.value
                }
                requireView().findViewById<TextView>(R.id.tvSummaryDividendReceive).text = Format.toNumberFormat(sum,Format.DECIMAL_2)
            }
            adp.notifyDataSetChanged()
            // The rows are cached after they are displayed, so later searches and date filters run
            // against this response.
            addToRealm()
        }else{
            // A null or empty response hides the list layout and shows the empty-state layout
            // instead.
            setHasData(false)
        }
    }


    private fun addToRealm() {
        try {
            // The delete and the inserts share one transaction. If any step throws, the
            // transaction is cancelled and the earlier rows remain in place.
            realm.beginTransaction()
            DropFilterObj()
            for(i in dividendList){
                realm.copyToRealmOrUpdate(i)
            }
            realm.commitTransaction()
        }catch (e: Exception){
            if (!realm.isClosed && realm.isInTransaction) realm.cancelTransaction()
            print(e)
        }
    }

    private fun DropFilterObj() {
        // This removes every DividendReceive row, not only rows for this account. It must run
        // inside the open transaction started in addToRealm.
        val result = realm.where(DividendReceive::class.java).findAll()
        result.deleteAllFromRealm()
    }

    private fun setHasData(isHasData : Boolean){
        if(isHasData) {
            loListField.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.loNoList).visibility = View.GONE
        }else{
            loListField.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.loNoList).visibility = View.VISIBLE
        }
    }

    /**
     * The error text is shown as a toast, and the current list is left as it is.
     */
    override fun OnFailed(err: String?) {
        Toast.makeText(context, err, Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val STATE_IS_PRIVATE = "is_private"
        private const val STATE_FUND_CODE = "fundCode"
    }
}
