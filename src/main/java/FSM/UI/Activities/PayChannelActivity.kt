/*
 * Shows a list of payment or receive channels for a trade and returns the one the user picks to
 * the calling screen. onCreate reads the request code, the previous channel and the trade type
 * from the intent. invokeData then asks the pmoney view model for ATS info on a background task,
 * passing this activity as the callback. OnSuccess, which OnFailed also calls, fills myData with
 * header rows and channel rows and attaches them to the RecyclerView. onItemClicked keeps one row
 * selected and records its name, type and fee, which the close button sends back with RESULT_OK.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.ATSInfoModel
import FSM.Data.Model.PayChannelModel
import FSM.Data.Model.PmoneyModel
import FSM.UI.Interface.IReturnGetATSInfo

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.BaseItem
import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.HeaderItem
import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.MyAdapter
import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.PayChannelItem
import com.pst.fundsupermart.R

import javax.inject.Inject

class PayChannelActivity : FSMBaseActivity() ,
        IReturnGetATSInfo
        ,PayChannelItem.OnPayChannelItemClickListener {

    // Holds the caller's request code as text. OnSuccess parses it to an Int to choose which rows
    // to build, and the result intent uses it as the extra name for the chosen channel.
    private var requestCode : String ? = null
    // Channel chosen earlier; any row whose label equals it exactly starts selected. onCreate
    // requires the OldPayChannel extra and throws if it is absent.
    private lateinit var oldPayChannel : String
    // Stays -1 until a row is clicked; then it holds that row's fee, which the start branches of
    // OnSuccess set from clearingFee only for ATS rows.
    private var clearingFee: Int = -1
    // Label of the clicked row; the close button is enabled only while it is non-empty.
    private var payChannelSelectName : String ? = null
    // Type of the clicked row, such as AppContext.ATS or a payment method name, returned under
    // ARG_PAYMENT_TYPE.
    private var payChannelType : String ? = null
    // A buy selects R-type ATS entries and the pay-other section; any other value selects P-type
    // entries.
    var typeTradePayment : Char = ' '

    private lateinit var recyclerView: RecyclerView

    @Inject
    lateinit var pmoney: PmoneyViewModel

    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel

    var itemList = ArrayList<PmoneyModel>()

    // Rows shown by the adapter, with headers and channel items mixed. Click positions and
    // payChannelSelect index into it, and OnSuccess only appends to it.
    val myData: MutableList<BaseItem> = mutableListOf()
    // Index into myData of the selected row. compareString moves it to the row matching
    // oldPayChannel; without a match it stays at 1, which may be a header.
    var payChannelSelect = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_pay_channel)
        requestCode = intent.getStringExtra("RequestCode")
        oldPayChannel = intent.getStringExtra("OldPayChannel")!!

        // A missing extra defaults to a buy.
        typeTradePayment = intent.getCharExtra(AppContext.ARG_PAYMENT_TYPE, AppContext.ARG_TRADE_BUY)

        // Sell and switch-out get the receive header; buy and any other value get the pay header.
        var headerTitle =
            if(typeTradePayment == AppContext.ARG_TRADE_SELL || typeTradePayment == AppContext.ARG_TRADE_SWITCH_OUT){
                resources.getString(R.string.receive_channel_header)
            }else{
                resources.getString(R.string.pay_channel_header)
            }

        initActionbar(headerTitle)
        // Starts the async ATS lookup; the list is built later in OnSuccess or OnFailed.
        invokeData()

        val button = findViewById(R.id.btnCloseFundRecommendInvestComplate) as Button
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val returnIntent = Intent()
                // The chosen label is stored with the request code text as its key, so the caller
                // must read it with that same text.
                returnIntent.putExtra(requestCode, payChannelSelectName)
                returnIntent.putExtra(AppContext.ARG_PAYMENT_TYPE, payChannelType)
                returnIntent.putExtra(AppContext.ARG_PAYMENT_FEE, clearingFee)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        })

    }

    override fun onResume() {
        super.onResume()

        // Before any click payChannelSelectName is null, so the button starts disabled even when a
        // row was preselected from oldPayChannel.
        setSubmitBtn()
    }


    private fun setSubmitBtn()
    {
        val button = findViewById(R.id.btnCloseFundRecommendInvestComplate) as Button
        button.isEnabled = !payChannelSelectName.isNullOrEmpty()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Leaving by the home button skips setResult, so the caller gets the default cancelled
            // result.
            android.R.id.home -> this.finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun OnSuccess() {
        // requestCode must hold a decimal number; a code matching no branch adds no rows.
        when(Integer.parseInt(requestCode!!)){
            // Each section header is followed by its rows. compareString runs while each row's
            // model is built, before myData.add, so the index it records is the one the row then
            // takes.
            AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START ,
            AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START_BUY ,
            AppContext.ACTIVITY_REQUEST_PAY_CHANNEL_START_SELL->{
                for (chanel in getSectionChanel())
                {
                    myData.add(HeaderItem(chanel))
                    if( chanel == getString(R.string.label_phillip_account))
                    {
                        val acctProfile = PortfolioManager.instance?.accountProfile
                        // The P-money row appears only if some pmoney account shares the profile's
                        // account number.
                        val p_money_payin_list = PortfolioManager.instance!!.pmoney_acct.filter { it.accountNo == acctProfile!!.accountNo }
                        if(p_money_payin_list.count() != 0) {
                                val itemModel = PayChannelModel(
                                    PortfolioManager.instance!!.getImageFromResource(PortfolioManager.PST),
                                    PortfolioManager.P_MONEY_PAYMENT,
                                    compareString(oldPayChannel,PortfolioManager.P_MONEY_PAYMENT))
                                val item = PayChannelItem(itemModel)
                                item.setOnItemClickListener(this@PayChannelActivity)
                                item.type = AppContext.P_MONEY
                                myData.add(item)
                        }
                        // Each remaining payment method gets a row with its name as both label and
                        // type. P-money, pay-in and ATS are skipped because other branches build
                        // rows for those.
                        acctProfile?.paymentMethods?.forEach {
                            if(!it.equals(PortfolioManager.P_MONEY_PAYMENT) &&
                                !it.equals(PortfolioManager.PAY_IN_PAYMENT) &&
                                !it.equals(PortfolioManager.ATS_PAYMENT)) {
                                val itemModel = PayChannelModel(
                                    PortfolioManager.instance!!.getImageFromResource(PortfolioManager.PST),
                                    it,
                                    compareString(oldPayChannel,it))
                                val item = PayChannelItem(itemModel)
                                item.setOnItemClickListener(this@PayChannelActivity)
                                item.type = it
                                myData.add(item)
                            }
                        }
                    }
                    else if(chanel == getString(R.string.label_ats_account) || chanel == getString(R.string.label_ats_for_sell_account))
                    {
                        val infoList = getATSList()
                        infoList?.forEach {
                            // The label is the bank short name and display account number, plus
                            // (Main) for the main bank. oldPayChannel must match this whole label
                            // for the row to be preselected.
                            val title = createAtsLabel(it.bankShortName + " " + it.displayBankAccountNo,
                                it.isMainBank)
                            val itemModel = PayChannelModel(
                                                    PortfolioManager.instance!!.getImageFromResource(it.bankCode),
                                                    title,
                                                    compareString(oldPayChannel,title))
                            val item = PayChannelItem(itemModel)
                            item.setOnItemClickListener(this@PayChannelActivity)
                            item.type = AppContext.ATS
                            // clearingFee must be non-null for every listed ATS entry; the fee is
                            // carried to the result when the row is clicked.
                            item.fee = it.clearingFee!!.toInt()
                            myData.add(item)
                        }
                    }
                    else if (chanel == getString(R.string.label_pay_other) &&
                            typeTradePayment == AppContext.ARG_TRADE_BUY)
                    {
                        // The row shows pay_in_label, but the preselection test compares
                        // oldPayChannel with the pay_in string instead.
                        val itemModel = PayChannelModel(
                            PortfolioManager.instance!!.getImageFromResource(PortfolioManager.OTHER),
                            getString(R.string.pay_in_label),
                            compareString(oldPayChannel,getString(R.string.pay_in)))
                        val item = PayChannelItem(itemModel)
                        item.setOnItemClickListener(this@PayChannelActivity)
                        item.type = AppContext.PAY_IN
                        myData.add(item)
                    }
                }
            }
            // Bank-only mode: one ATS header, then every ATS entry without RPType filtering,
            // labelled by account number alone; these rows get no type or fee here.
            AppContext.ACTIVITY_REQUEST_PAY_WITH_BANK ->{
                var sectionCahnel = mutableListOf(getString(R.string.label_ats_account))
                for (chanel in sectionCahnel)
                {
                    myData.add(HeaderItem(chanel))
                    if(chanel == getString(R.string.label_ats_account))
                    {
                        PortfolioManager.instance!!.user_ats_info?.forEach {
                            val title = createAtsLabel(it.displayBankAccountNo,it.isMainBank)
                            val itemModel = PayChannelModel(
                                    PortfolioManager.instance!!.getImageFromResource(it.bankCode),
                                    title,
                                    compareString(oldPayChannel,title))
                            val item = PayChannelItem(itemModel)
                            item.setOnItemClickListener(this@PayChannelActivity)
                            myData.add(item)
                        }
                    }
                }
            }
        }


        // The adapter is attached only after the rows are built, so the list appears once
        // OnSuccess finishes.
        recyclerView = findViewById<RecyclerView>(R.id.recyclerViewID) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = MyAdapter(myData)
        recyclerView.setHasFixedSize(true)
    }

    // The Phillip header always comes first; ATS follows only when getATSList is non-empty, and
    // pay-other only for a buy. For example, a sell with no P-type ATS entries yields just the
    // Phillip header.
    private fun getSectionChanel() : List<String> {
        val headers = arrayOf(
                getString(R.string.label_phillip_account),                              // 0. Phillip account
                getString(  if(typeTradePayment == AppContext.ARG_TRADE_BUY)
                            R.string.label_ats_account
                        else
                            R.string.label_ats_for_sell_account),   // 1. ATS Account
                getString(R.string.label_pay_other))                                  // 2. Pay other
        val chaneList = mutableListOf<String>()
        chaneList.add(headers[0])//pmoney
        if(!getATSList().isNullOrEmpty())
            chaneList.add(headers[1])//ats
        if(typeTradePayment == AppContext.ARG_TRADE_BUY)
            chaneList.add(headers[2])//pay

        return chaneList
    }



    private fun getATSList(): List<ATSInfoModel>?{
        return filterRPType(
                if(typeTradePayment == AppContext.ARG_TRADE_BUY)
                    "R"
                 else
                     "P")
    }

    // Returns null when user_ats_info is null; otherwise returns the entries whose RPType equals
    // rpType exactly, which may be an empty list.
    private fun filterRPType(rpType: String): MutableList<ATSInfoModel>?{
        return PortfolioManager.instance!!.user_ats_info?.filter {
            it.RPType.equals(rpType)
        }?.toMutableList()
    }

    // Appends (Main) after the name for the main bank, so a name of A 12 becomes A 12 (Main).
    private fun createAtsLabel(cleaningName: String?, isMainBank: Boolean) : String {
        if(isMainBank)
        {
            return cleaningName + " (Main)"
        }else{
            return cleaningName.toString()
        }
    }

    override fun OnFailed(err : String?) {
        Log.e("TEST", "onFaild start working! : " + err)
        // A failed lookup still builds the list, on the UI thread, from whatever PortfolioManager
        // already holds.
        runOnUiThread { OnSuccess() }
    }

    override fun onItemClicked(view: View, pos: Int) {
        // Clicks on header rows change no selection. Otherwise the previous row is cleared first
        // through a safe cast, because payChannelSelect may point at a header, and then the
        // clicked row is marked.
        if (myData[pos] is PayChannelItem)
        {
            (myData[payChannelSelect] as? PayChannelItem)?.payChannel?.isSelect = false
            payChannelSelect = pos
            (myData[payChannelSelect] as PayChannelItem).payChannel.isSelect = true
            // A full refresh redraws both the old and the new selection marks.
            recyclerView.adapter?.notifyDataSetChanged()
            // Name, type and fee are copied from the row so the close button can return them.
            payChannelSelectName = (myData[payChannelSelect] as PayChannelItem).payChannel.payChannelAcct.toString()
            payChannelType =    (myData[payChannelSelect] as PayChannelItem).type
            clearingFee =   (myData[payChannelSelect] as PayChannelItem).fee
        }
        setSubmitBtn()
    }

    // A match records myData.count() as the selected index, which is where the row lands when it
    // is added next. For example, with one header already in myData, the first matching row gets
    // index 1. Several matches each return true, but only the last index is kept.
    fun compareString(base: String,compare:String) : Boolean{
        if(base == compare)
        {
            payChannelSelect = myData.count() //if a previously pay channel found it will be select
            return true
        }else{

            return false
        }
    }


    fun invokeData() {

        // The lookup runs off the main thread; an exception thrown in doInBackground is caught
        // there and reported from onPostExecute.
        object : AsyncTask<Void, Void, Void>() {

            private var failure: Exception? = null

            override fun doInBackground(vararg params: Void): Void? {
                try {
                    var index = 0
                    // A null PortfolioManager instance, sign-in info or profile list throws here,
                    // and the exception ends up in OnFailed.
                    for (profile in PortfolioManager.instance?.siginInfo!!.profiles!!) {
                        if(profile.accountNo.equals(purchaseEvent.pmoneyAcctNo.value) ) {
                            break
                        }
                        index++
                    }
                    // 0 for buy, 1 for any other trade type
                    val isSell = if (typeTradePayment != AppContext.ARG_TRADE_BUY) 1 else 0
                    // Any exception here is printed and passed to OnFailed once the task ends.
                    pmoney.getATSInfo(PortfolioManager.instance!!.currentProfile!!.acNoATS,
                            isSell,
                            this@PayChannelActivity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    failure = ex
                }
                return null
            }

            override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
                // Only a caught exception calls OnFailed here; a successful lookup is left to the
                // getATSInfo callback.
                if (failure != null) OnFailed(failure?.message)
            }

        }.execute()
    }
}
