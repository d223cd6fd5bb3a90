/*
 * Shows an account's trade transaction history in a list that can be searched by fund code and
 * filtered by transaction type, channel and order-date range. The presenter delivers the fetched
 * transactions through OnSuccess, which shows them and then replaces every stored TradeTransaction
 * in the Realm with them. Each later search or filter change rebuilds a Realm query over that
 * stored copy and copies the matches back into portHistoryList. The adapter draws from that same
 * list, so it is refilled in place and the adapter is then notified. The Realm is opened in
 * onActivityCreated, closed in onStop and reopened in onStart.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.FundContentProvider
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FilterEventViewModel
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.Data.Model.TradeTransaction
import FSM.UI.Activities.FilterPortHistoryActivity
import FSM.UI.Activities.PortfolioTransDetailActivity
import FSM.UI.Adapters.PortHistoryAdapter
import FSM.UI.Interface.IReturnPortHistory

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.FilterItemModel
import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Case
import io.realm.Realm
import io.realm.RealmQuery


import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_port_history.*

class PortfolioHistoryFragment(var is_private:Boolean = false,var fundCode:String = "") : DaggerFragment(),IReturnPortHistory, PortHistoryAdapter.OnItemClickListener {
    @Inject
    lateinit var portfolio: PortfolioViewModel
    @Inject
    lateinit var fund : FundViewModel
    @Inject
    lateinit var filter : FilterEventViewModel
    @Inject
    lateinit var loginVM : LoginViewModel
    lateinit var adp: PortHistoryAdapter
    // The adapter is built over this exact list object, so it is cleared and refilled in place and
    // never reassigned.
    var portHistoryList =  ArrayList<TradeTransaction>()
    lateinit var realm: Realm
    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState)
        // A fragment the system re-creates comes through the no-argument constructor, so its
        // arguments are restored from the saved state.
        if (savedInstanceState != null) {
            is_private = savedInstanceState.getBoolean("is_private", is_private)
            fundCode = savedInstanceState.getString("fundCode", fundCode) ?: fundCode
        }
    }
    // The keys must match the ones read back in onCreate.
    override fun onSaveInstanceState(outState: Bundle) { super.onSaveInstanceState(outState)
        outState.putBoolean("is_private", is_private)
        outState.putString("fundCode", fundCode)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? { return inflater.inflate(R.layout.fragment_port_history, container,false) }
    override fun onStart() { super.onStart()
        // The Realm is closed in onStop, so reopen it when the fragment is started again
        if (::realm.isInitialized && realm.isClosed) realm = Realm.getDefaultInstance()
    }
    override fun onStop() {  super.onStop()
        realm.close()
    }
    private fun setWidgetListener(){
        ivFilter.setOnClickListener {
            val intent = Intent(context, FilterPortHistoryActivity::class.java)
            intent.putExtra(AppContext.ARG_HISTORY_TYPE, AppContext.HISTORY_PORT_TYPE)
            startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_PORT_HISTORY)
        }
        etPortHistorySearch.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(txt: CharSequence?, start: Int, before: Int, count: Int) {
                // The checked channel items are matched against KEY_CHANNEL and the checked
                // transaction items against KEY_TX_TYPE, because of the argument order passed on
                // the next lines.
                val transCheckedList = PortfolioManager.getInstance()!!.channelDataList.filter { it.isChecked }
                val chListCheckedList = PortfolioManager.getInstance()!!.transactionDataList.filter { it.isChecked }
                val query: RealmQuery<TradeTransaction> = getPortFilterRealmQuery(chListCheckedList,transCheckedList)
                // With nothing checked, the search runs with only the date range, when it is
                // enabled.
                if(transCheckedList.isEmpty() && chListCheckedList.isEmpty()){
                    query.contains(FundContentProvider.KEY_FUND_CODE,txt.toString(),Case.INSENSITIVE)
                }else{
                    // A blank search adds no fund-code condition, so only the checked groups and
                    // the date range apply.
                    if(txt.toString().trim()!=""){
                        query.and().beginGroup()
                        query.contains(FundContentProvider.KEY_FUND_CODE,txt.toString(),Case.INSENSITIVE)
                        query.endGroup()
                    }
                }
                // The results are detached copies, so the list stays usable after the Realm
                // closes. The empty-list layout is not toggled here, unlike in filterPortHistory.
                val results = query.findAll()
                portHistoryList.clear()
                portHistoryList.addAll(realm.copyFromRealm(results))
                adp.notifyDataSetChanged()
            }
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs whatever the result code is, so returning from the filter screen in any way
        // re-applies the current checked state.
        if(requestCode == AppContext.ACTIVITY_REQUEST_PORT_HISTORY){
            val transCheckedList = PortfolioManager.getInstance()!!.channelDataList.filter { it.isChecked }
            val chListCheckedList = PortfolioManager.getInstance()!!.transactionDataList.filter { it.isChecked }
            // The icon shows as active when any item is checked or the date range is enabled, and
            // as inactive only when none of these is set.
            if(transCheckedList.isEmpty() && chListCheckedList.isEmpty()) {
                if (!filter.isEnableDatePortFilter.value!!) {
                    ivFilter.setImageResource(R.mipmap.ic_filter_non)
                } else {
                    ivFilter.setImageResource(R.mipmap.ic_filter)
                }
            }else{
                ivFilter.setImageResource(R.mipmap.ic_filter)
            }
            filterPortHistory(chListCheckedList,transCheckedList)
            adp.notifyDataSetChanged()
        }
    }
    private fun filterPortHistory(chList:List<FilterItemModel>,transList:List<FilterItemModel>) {
        val query = getPortFilterRealmQuery(chList,transList)
        // A condition with no or() before it is joined to the earlier groups as an AND. For
        // example, types A or B with search "x" matches (A or B) and a fund code containing "x".
        if(etPortHistorySearch.text.toString().trim()!=""){
            query.contains(FundContentProvider.KEY_FUND_CODE,etPortHistorySearch.text.toString(),Case.INSENSITIVE)
        }
        val results = query.findAll()
        portHistoryList.clear()
        portHistoryList.addAll(realm.copyFromRealm(results))
        setHasData(portHistoryList.size != 0)
    }
    // Builds the shared filter query as (type in chList) AND (channel in transList) AND the date
    // range. Each part is added only when its list is non-empty or when the date filter is
    // enabled.
    private fun getPortFilterRealmQuery(chList:List<FilterItemModel>,transList:List<FilterItemModel>): RealmQuery<TradeTransaction> {
        val query = realm.where(TradeTransaction::class.java)
        var isGroup = false
        if(chList.isNotEmpty()){
            isGroup = true
            query.beginGroup()
            query.equalTo(FundContentProvider.KEY_TX_TYPE, chList[0].value)
            // When the list has one item the range 1..0 is empty, so only the first equality is
            // used. With three items a, b and c the group becomes a OR b OR c.
            for (i in 1..(chList.size-1)) {
                query.or()
                query.equalTo(FundContentProvider.KEY_TX_TYPE, chList[i].value)
            }
            query.endGroup()
        }
        query.findAll()
        if(transList.isNotEmpty()){
            // and() is needed only when a type group comes before this one. Otherwise the channel
            // group opens the query.
            if(isGroup){ query.and() }
            query.beginGroup()
            query.equalTo(FundContentProvider.KEY_CHANNEL, DetectDealer(transList[0].displayText))
            for (i in 1..((transList.size)-1) ) {
                query.or()
                query.equalTo(FundContentProvider.KEY_CHANNEL, DetectDealer(transList[i].displayText))
            }
            query.endGroup()
        }
        // The bounds are inclusive on both ends. The flag's value is dereferenced with !!, so it
        // must hold a value, which setupData sets before any filtering.
        if(filter.isEnableDatePortFilter.value!!){
            query.greaterThanOrEqualTo(FundContentProvider.KEY_ORDER_DATE, filter.pfromDate.value)
            query.and()
            query.lessThanOrEqualTo(FundContentProvider.KEY_ORDER_DATE, filter.ptoDate.value)
        }
        return query
    }
    // Only text whose trimmed form equals the paper string is mapped to the dealer string. Any
    // other text is returned untrimmed and used as the channel value as is.
    private fun DetectDealer(displayText: String): String {
        var detect = displayText
        if(displayText.trim()==context!!.resources.getString(R.string.paper))
            detect = context!!.resources.getString(R.string.dealer)
        return detect
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The Realm is opened before the listeners are attached, because each of them queries it.
        realm = Realm.getDefaultInstance()
        setupData()
        setupUI()
        setWidgetListener()
        setObserveValue()
        // The adapter takes the same portHistoryList instance that OnSuccess and the filters
        // mutate.
        adp = PortHistoryAdapter(context!!,portHistoryList,this)
        PortfolioManager.getInstance()!!.initialRecyclerView(rvTransactionHistory,adp as RecyclerView.Adapter<RecyclerView.ViewHolder>,null,0,true)
    }

    private fun setupUI() {
        // A private view hides the search and filter bar completely.
        if(is_private){
            loPortHistoryFilter.visibility = View.GONE
        }else{
            loPortHistoryFilter.visibility = View.VISIBLE
        }
    }

    private fun setupData() {
        // Resets the date filter each time the fragment is created, so earlier date settings do
        // not carry over.
        filter.setEnableDatePortFilter(false)
        val id = PortfolioManager.getInstance()!!.getCurrentProfile()!!.accountNo
        // A private view with a fund code loads only that fund's history. Any other case loads the
        // whole account's history. The result comes back through OnSuccess or OnFailed.
        if(is_private && fundCode!="")
            portfolio.getPortHistoryPrivate(id,fundCode,this)
        else
            portfolio.getPortHistory(id,this)
    }

    override fun OnSuccess(portList: ArrayList<TradeTransaction>?) {
        portHistoryList.clear()
        // A null or empty result shows the empty layout and leaves the Realm contents unchanged.
        if(portList!=null && portList.size!=0){
            setHasData(true)
            portHistoryList.addAll(portList)
            adp.notifyDataSetChanged()
            addToRealm()
        }else{
            setHasData(false)
        }
    }
    // Deletes and re-inserts inside one transaction, so the Realm ends up holding only the latest
    // fetch. On an exception the transaction is cancelled, which leaves the previous contents in
    // place.
    private fun addToRealm() {
        try {
            realm.beginTransaction()
            DropFilterObj()
            for (filter in portHistoryList) {
                realm.copyToRealmOrUpdate(filter)
            }
            realm.commitTransaction()
        } catch (e: Exception) {
            if (!realm.isClosed && realm.isInTransaction) realm.cancelTransaction()
            print(e)
        }
    }
    // Removes every stored TradeTransaction. It must be called inside an open write transaction,
    // as addToRealm does.
    private fun DropFilterObj() {
        val result = realm.where(TradeTransaction::class.java).findAll()
        result?.deleteAllFromRealm()
    }
    override fun OnFailed(err: String?) {
        Toast.makeText(context,err,Toast.LENGTH_LONG).show()
    }
    override fun onItemClicked(itemClick: TradeTransaction) {
        val intent = Intent(context, PortfolioTransDetailActivity::class.java)
        intent.putExtra(AppContext.ARG_PORT_TRANS_OBJ_SELECTED, itemClick)
        context!!.startActivity(intent)
    }
    // Exactly one of the list and the empty-list layout is visible at a time.
    private fun setHasData(isHasData:Boolean){
        if(isHasData){
            rvTransactionHistory.visibility = View.VISIBLE
            loNoList.visibility = View.GONE
        }else{
            rvTransactionHistory.visibility = View.GONE
            loNoList.visibility = View.VISIBLE
        }
    }
    private fun setObserveValue() {}
}
