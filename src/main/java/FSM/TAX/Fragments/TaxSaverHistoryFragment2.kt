/*
 * Loads the current profile's tax-saving history through the injected PortfolioViewModel and shows
 * one year of it. It shows per-category totals in a horizontal list, and below them that year's
 * funds grouped by fund code. onActivityCreated starts the request, and the fragment itself
 * receives OnTaxSavingHistorySuccess or Onfailed. On success, setupSumByCate and then
 * setupListByFundName rebuild every list from mainData for the year at yearIndexPosition.
 * Bottom-sheet picks change the category filter or the year, and tapping a grouped fund converts
 * its items into TradeTransaction objects and opens a detail activity.
 */
package FSM.TAX.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.Data.Model.TradeTransaction
import FSM.TAX.Adapters.TaxSaverHistoryCateAdapter
import FSM.TAX.Adapters.TaxSaverHistoryYearAdapter
import FSM.TAX.Models.FundlistItem
import FSM.TAX.Models.MessageItem
import FSM.TAX.Models.TaxSaverHistory
import FSM.TAX.Models.TotalLastYearItem
import FSM.TAX.activities.TaxSavingHistoryDependOnFundName
import FSM.UI.Dialogs.FSMBottomSheetDialog
import FSM.UI.Interface.IReturnTaxSavingHistory
import FSM.UI.Utility.Format

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

class TaxSaverHistoryFragment2 : DaggerFragment(), IReturnTaxSavingHistory,
    FSMBottomSheetDialog.LocalListAdapter.OnFSMBottomSheetItemClick,TaxSaverHistoryYearAdapter.OnFundGroupedClicked {
    private var mainData: TaxSaverHistory = TaxSaverHistory(null, null)
    /**
     * Holds whichever bottom sheet was shown last, so the click callbacks can dismiss it.
     */
    private lateinit var bottomSheetFragment: FSMBottomSheetDialog
    private lateinit var taxSaverHistory : TaxSaverHistoryCateAdapter
    private lateinit var taxSaverYearHistory : TaxSaverHistoryYearAdapter
    /**
     * Category totals shown in the horizontal list: the entries of totalLastYear, with their
     * amounts recomputed for the selected year.
     */
    private lateinit var catetory : ArrayList<TotalLastYearItem>
    /**
     * Position 0 is the "all" label and the rest are category keys in first-seen order, so a
     * bottom-sheet index maps straight into this list.
     */
    private lateinit var listfilter : ArrayList<String>
    private lateinit var year : ArrayList<MessageItem>
    private lateinit var groupedFundlist: ArrayList<groupNameModel>
    /**
     * Maps fund code to its items from the latest groupingByName call, so after a filter it holds
     * only the filtered items.
     */
    lateinit var groupedMapFundName: Map<String, List<FundlistItem>>
    /**
     * Index into mainData.message that selects the displayed year; 0 is the first entry of the
     * response.
     */
    var yearIndexPosition = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_taxsaving_history2, container, false)
    }

    /**
     * Loading starts here, after the view exists, because every setup step looks views up through
     * requireView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getData()
        setWidgetLintener()
    }

    private fun getData(){
        // The loading dialog is dismissed in both OnTaxSavingHistorySuccess and Onfailed.
        PortfolioManager.getInstance()!!.showLoadingDialog(requireActivity())

        portfolio.getTaxSavingHistory(PortfolioManager.getInstance()!!.currentProfile!!.accountNo, this)
    }
    private fun setWidgetLintener(){


        requireView().findViewById<TextView>(R.id.lbTaxSavingHistoryFilter).setOnClickListener {
            showFillter()
        }

        requireView().findViewById<LinearLayout>(R.id.loYearInvest).setOnClickListener {
            showButtomSheetYear()
        }

    }
    private fun showFillter() {

        bottomSheetFragment = FSMBottomSheetDialog("Fillter Tax Saving", listfilter,this)

        fragmentManager?.let { bottomSheetFragment.show(it, bottomSheetFragment.tag) }
    }
    private fun showButtomSheetYear() {
        // Labels are added in the same order as year, so the index the sheet returns is also the
        // index into mainData.message.
        var listOfYear: ArrayList<String> = arrayListOf()
        for(items in year){
            listOfYear.add(items.year)
        }
        bottomSheetFragment = FSMBottomSheetDialog("Year Tax Saving", listOfYear,this)

        fragmentManager?.let { bottomSheetFragment.show(it, bottomSheetFragment.tag) }
    }


    override fun OnTaxSavingHistorySuccess(dataObj: TaxSaverHistory) {
        try{


            // A null message throws here and ends up in the catch below as a toast. An
            // empty message list shows the empty-state layout instead.
            if (dataObj!!.message?.size!! != 0) {
                setHasUIData(true)
                mainData = dataObj!!
                // Fresh lists are created on each successful response, so data from an earlier
                // call is not mixed in.
                catetory = arrayListOf()
                year= arrayListOf()
                groupedFundlist = arrayListOf()
                // setupSumByCate also rebuilds listfilter and resets the filter label, so the fund
                // list that follows starts unfiltered.
                setupSumByCate()
                setupListByFundName()
            }
            else{
                setHasUIData(false)
            }
        }
        catch (e : Exception){
            Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show()
        }

        // Runs after both branches and after a caught exception, so the loading dialog is always
        // closed on this path.
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    /**
     * Switches between the content layout and the empty-state layout; exactly one of them is
     * visible.
     */
    private fun setHasUIData(flg: Boolean) {
        if (flg) {
            requireView().findViewById<LinearLayout>(R.id.loScreenPage).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.loNoScreenPage).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.loScreenPage).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.loNoScreenPage).visibility = View.VISIBLE
        }
    }
    private fun setupListByFundName(){
        this.year.clear()
        mainData.message?.let { this.year.addAll(it) }
        // yearIndexPosition must be within the range of the message list.
        var listRecord = year.get(yearIndexPosition).fundlist
        groupedFundlist = groupingByName(listRecord!!)
        // A new adapter is built for each year; filter picks later replace the contents of
        // groupedFundlist and notify this adapter.
        taxSaverYearHistory = TaxSaverHistoryYearAdapter(fundlistGrouped= groupedFundlist,onClickListener = this)
        requireView().findViewById<RecyclerView>(R.id.rvTaxSavingFundListByYear).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvTaxSavingFundListByYear).adapter = taxSaverYearHistory

        requireView().findViewById<TextView>(R.id.tvTaxSavingYear).text = year.get(yearIndexPosition).year
        // The year's amount is shown with zero decimals.
        requireView().findViewById<TextView>(R.id.tvTaxSavingYearInvest).text = Format.toNumberFormat(year.get(yearIndexPosition).amount,Format.DECIMAL_0).toString()

    }
    private fun setupSumByCate() {

        var lyMgr = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        getCatagory()

        taxSaverHistory = TaxSaverHistoryCateAdapter(catetory)
        requireView().findViewById<RecyclerView>(R.id.rvTaxsavingHistory).layoutManager = lyMgr
        requireView().findViewById<RecyclerView>(R.id.rvTaxsavingHistory).adapter = taxSaverHistory
        // The label falls back to "all" because listfilter was just rebuilt.
        requireView().findViewById<TextView>(R.id.lbTaxSavingHistoryFilter).text = listfilter.get(0)
    }
    private fun getCatagory(){
        var cate = mutableListOf<TotalLastYearItem>()
        var item = mainData.message!!.get(yearIndexPosition).fundlist!!
        var groupecate = item.groupBy { it.catagoryS }
        catetory.clear()
        // Categories come from totalLastYear with their amounts zeroed, so a category missing from
        // the year shows 0. For example, totalLastYear A, B and year items A 100 and A 50 give A =
        // 150 and B = 0.
        mainData.totalLastYear?.let {
            catetory.addAll(it)
            //Reset amount
            for(item in catetory){
                item.amount = 0.0
            }
        }
        listfilter = arrayListOf()
        listfilter.add(getString(R.string.all))

        // Each category key of the year becomes a filter entry. A key missing from totalLastYear
        // appears only in the filter and gets no total; null values count as 0.
        groupecate.forEach { (key, value) ->
            var itemSelected = TotalLastYearItem( catagory = key,amount = value.sumOf { it.value ?: 0.0 })

            cate.add(itemSelected)
            listfilter.add(key)
            catetory
                .filter { it.catagory == itemSelected.catagory }
                .firstOrNull()?.let { it.amount = itemSelected.amount }
        }

    }
    override fun Onfailed(err: String) {
        Toast.makeText(context,err,Toast.LENGTH_SHORT).show()
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }
    @Inject
    lateinit var portfolio: PortfolioViewModel
    override fun onFSMBottomSheetItemClick(view: View, act: Int) {
        bottomSheetFragment.dismiss()
        // A negative index means nothing was picked, and the current list stays as it is.
        if(act > -1) {
            requireView().findViewById<TextView>(R.id.lbTaxSavingHistoryFilter).text = listfilter.get(act)
            var filterItem = ArrayList<FundlistItem>()

            // Index 0 ("all") restores the whole fund list of the year; any other index keeps only
            // items whose category equals that label.
            if(act==0){
                filterItem.addAll(mainData.message!!.get(yearIndexPosition).fundlist!!)
            }
            else {
                filterItem.addAll(filterCate(listfilter.get(act)!!))
            }
            // The existing list is refilled in place and the adapter is notified, rather than a
            // new adapter being built.
            this.groupedFundlist.clear()
            this.groupedFundlist.addAll(groupingByName(filterItem))
            taxSaverYearHistory.notifyDataSetChanged()
        }
    }

    override fun onYearBottomSheetItemClick(view: View, act: Int) {
        bottomSheetFragment.dismiss()
        if(act > -1){
            // The picked index becomes the year, and both lists are rebuilt; the category filter
            // returns to "all".
            yearIndexPosition = act
            setupSumByCate()
            setupListByFundName()

        }
    }

    /**
     * Returns the selected year's items whose catagoryS exactly equals cate, in their original
     * order.
     */
    fun filterCate(cate:String): ArrayList<FundlistItem> {
        var collectionItem : ArrayList<FundlistItem> = arrayListOf()
        var item = mainData.message!!.get(yearIndexPosition).fundlist!!
        item.forEach {
                when(it.catagoryS){
                    cate->{
                        collectionItem.add(it!!)
                   }
                }
        }
        return collectionItem!!
    }

    fun groupingByName(items: ArrayList<FundlistItem>):ArrayList<groupNameModel>{
        var listOfInvestment = ArrayList<groupNameModel>()
        listOfInvestment.clear()
        // groupBy keeps first-appearance order. For example, codes X, Y, X with units 1.5, 2 and
        // 0.5 give X with 2.0 units and Y with 2.0 units, formatted to four decimals.
        val itemGrouping = items.groupBy { it.fundCode }
        // The lookup map is replaced on every grouping, including filtered ones, which is why fund
        // clicks see only the filtered items.
        groupedMapFundName = itemGrouping
        itemGrouping.forEach{ (key, value) ->
            var outstandingUnit = value.sumOf { it.units ?: 0.0 }
            var unit = Format.toNumberFormat(outstandingUnit, Format.DECIMAL_4)
            var totalAmtLabel: String =
                Format.toNumberFormat(value.sumOf { it.value ?: 0.0 }, Format.DECIMAL_0)
            // The display name is taken from the first item of each group.
            var enName = value.get(0).enName
            var itemInvestment = groupNameModel(key, enName, unit, totalAmtLabel)
            listOfInvestment.add(itemInvestment)
        }
        return listOfInvestment
    }
    data class groupNameModel(
        var fundCode: String = "",
        var enName: String = "",
        var fundUnit: String = "",
        var fundInvest: String = "" )

    override fun onFundGroupedClicked(fundGroupedSelected: groupNameModel) {
        /**
         * Looks up the items from the most recent grouping by the clicked fund code.
         */
        val fundSelected: List<FundlistItem>? = groupedMapFundName[fundGroupedSelected.fundCode]
        val TransactionList = convertToTransactionList(fundSelected)
        val intent = Intent(activity, TaxSavingHistoryDependOnFundName::class.java)
        intent.putParcelableArrayListExtra(AppContext.ARG_TRANSACTION_LIST, TransactionList)

        startActivity(intent)

    }
    /**
     * A null list yields an empty result; each FundlistItem becomes one TradeTransaction, with
     * date strings parsed to Date.
     */
    private fun convertToTransactionList(childListSelected: List<FundlistItem>?): ArrayList<TradeTransaction> {
        val transac_list = ArrayList<TradeTransaction>()
        if (childListSelected != null) {
            for (items in childListSelected) {
                val item = TradeTransaction()
                item.basketNo = items.basketNo
                item.orderno = items.orderno
                item.fundCode = items.fundCode
                item.fundId = items.fundId
                item.tranDate = convertStringToDate(items.tranDate)
                item.orderDate = convertStringToDate(items.orderDate)
                item.payment = items.payment
                // paymentOption is always left null, since FundlistItem supplies no value for it
                // here.
                item.paymentOption = null
                item.timestamp = convertStringToDate(items.timestamp)
                item.txType = items.txType
                item.orderType = items.orderType

                item.unitPrice = items.unitPrice
                item.units = items.units
                item.value = items.value
                item.channel = items.channel
                item.fmename = items.fmename
                item.fmtname = items.fmtname

                transac_list.add(item)
            }
        }

        return transac_list

    }
    /**
     * Only the text before the first "T" is parsed, using Format.dateDashFormat. Null or empty
     * input returns null, and text that does not match the pattern makes SimpleDateFormat.parse
     * throw ParseException.
     */
    fun convertStringToDate(strDate: String?): Date? {

        var date: Date? = null
        val dateFormat = Format.dateDashFormat
        if (strDate != null && strDate.isNotEmpty()) {
            val dateStr: List<String> = strDate.split("T")
            date = SimpleDateFormat(dateFormat).parse(dateStr[0])

        }

        return date

    }
}
