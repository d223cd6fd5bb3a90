/*
 * Shows the user's wallet accounts in a swipeable pager with a page indicator, a two-item deposit
 * and withdraw menu grid, and the newest transaction of one account. onActivityCreated creates the
 * wait dialog, builds the menu, registers the broadcast receiver and starts loadInfo.
 * ManageATSAccount fetches balances in the background, replaces itemList, selects the page of the
 * current profile's account and calls LoadHistory. History results come back through OnSuccess,
 * which groups them by date into sectionHeaders. Withdraw and deposit broadcasts set flg so that
 * onStart reloads everything.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.AccountPmoney
import FSM.Data.Model.HistoryInfo
import FSM.Data.Model.HistoryParamModel
import FSM.Data.Model.MenuModel
import FSM.Data.Model.PmoneyModel
import FSM.UI.Activities.PmoneyHistoryActivity
import FSM.UI.Adapters.CreatePmoneyMenuAdapter
import FSM.UI.Adapters.PmoneyAccountPageAdapter
import FSM.UI.Interface.IReturnPmoneyHistory
import FSM.UI.Interface.IReturnPmoneyIndex
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.pst.fundsupermart.R
import com.yariksoffice.lingver.Lingver

import dagger.android.support.DaggerFragment

import kotlinx.android.synthetic.main.fragment_wallet.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import javax.inject.Inject

class WalletFragment : DaggerFragment(), IReturnPmoneyIndex, IReturnPmoneyHistory {
    @Inject lateinit var loginVM: LoginViewModel
    @Inject lateinit var pmoney: PmoneyViewModel
    /**
     * Holds one entry per pager page and is indexed by page position in onPageSelected and
     * returnIndex; onPostExecute replaces its whole contents.
     */
    var itemList = ArrayList<PmoneyModel>()
    /**
     * The receiver sets this for any action other than PMONEY_AVAILABLE_MENU; onStart reloads once
     * and then clears it.
     */
    var flg:Boolean = false
    /**
     * Created by the first balance load and reused by later loads, so the indicator is attached
     * only once.
     */
    var pageAdapter: PmoneyAccountPageAdapter? = null
    var walletManuList = ArrayList<MenuModel>()
    val NUM_MENU_COL = 2
    val GRID_SPECING = 100
    val GRID_SIZE = 1
    /**
     * Number of calendar months added to now to get the start of the history window, so it goes
     * six months back.
     */
    val PREV_MOUNT = -6
    val dateFormat = "%s %s %s"
    /**
     * A flat list in which each date header (is_section true) is followed by that date's
     * transactions; it is handed whole to the history screen.
     */
    var sectionHeaders: ArrayList<HistoryInfo>? = ArrayList<HistoryInfo>()

    /**
     * Must be created in onActivityCreated before loadInfo shows it.
     */
    lateinit var dialog: Dialog
    var index_activePage = 0
    /**
     * Holds the deferred fetch posted by LoadPmoneyAcct; onDestroyView clears it.
     */
    private val delayHandler = Handler()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The locale is applied before inflating so that the layout's strings load in the chosen
        // language.
        Lingver.getInstance().setLocale(context!!, PortfolioManager.getInstance()!!.getCurrentLanguage(activity!!))

        return inflater.inflate(R.layout.fragment_wallet, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Not cancelable, so the user cannot close it while a load is running.
        dialog = AlertDialog.Builder(context).setCancelable(false).setMessage(R.string.please_wait).create()

        setupActionBar()
        setupPwalletMenu()
        setReceiver()
        loadInfo()

        tvSeeAll.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(context, PmoneyHistoryActivity::class.java)
                intent.putParcelableArrayListExtra(AppContext.ARG_HISTORY_LIST, sectionHeaders)
                startActivity(intent)
            }
        })

        vpPAcct.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            // At selection, currentItem equals p0, so the history shown matches the new page.
            override fun onPageSelected(p0: Int) {
                LoadHistory(itemList[vpPAcct.currentItem].account)
                index_activePage = p0
            }

        })
    }

    /**
     * Sends a history request for acctNo from six months ago until now, both as Unix seconds; the
     * reply arrives in OnSuccess or OnFailed on this fragment.
     */
    public fun LoadHistory(acctNo: String){
        val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        // Dividing milliseconds by 1000 truncates to whole seconds, e.g. 1,234,567 ms becomes
        // 1234.
        val date1 = (Date().time / 1000)
        cal.add(Calendar.MONTH, PREV_MOUNT)
        val expDate = Date(cal.time.time)
        val date2 = (Date(expDate.time).time / 1000)
        val model = HistoryParamModel()
        // Adds the "-" + PMONEY_CODE suffix; ManageATSAccount strips the same kind of suffix from
        // fetched balances.
        model.accountNo = acctNo + "-" + PortfolioManager.PMONEY_CODE
        model.dateFrom = "$date2"
        model.dateTo = "$date1"
        pmoney.getHistory(model, this)
    }

    fun loadInfo(){
        dialog.show()
        LoadPmoneyAcct()
    }

    private fun LoadPmoneyAcct(){
        val plist = PortfolioManager.getInstance()!!.getPmoneyAcct()
        // With no cached accounts, the fetch is deferred by 1000 ms and the menu grid stays
        // hidden until PMONEY_AVAILABLE_MENU arrives.
        if (PortfolioManager.getInstance()!!.pmoney_acct.size == 0) {
            delayHandler.postDelayed(Runnable {
                ManageATSAccount(plist).execute()
            }, 1000)
            this.rvWalletMenu.visibility = View.GONE
        }else{
            this.rvWalletMenu.visibility = View.VISIBLE
            // With cached accounts, the grid shows at once and the fetch starts without delay.
            ManageATSAccount(plist).execute()
        }
    }

    private fun setupActionBar() {
        val activity = activity as AppCompatActivity
        val toolbar = toolbar
        val title = resources.getString(R.string.pmoney)

        ActionbarHandler.setupActionBar(activity, toolbar, title, false)
        setHasOptionsMenu(true)
    }


    /**
     * The menu entries are added before the adapter is built, and the layout animation is
     * scheduled so that the items animate in on first layout.
     */
    private fun setupPwalletMenu(){
        setFakeMainManu()
        val controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall)
        this.rvWalletMenu.apply {
            layoutManager = GridLayoutManager(this.context, NUM_MENU_COL)
            adapter = CreatePmoneyMenuAdapter(this.context, walletManuList, this@WalletFragment)
            layoutAnimation = controller
            adapter?.notifyDataSetChanged()
            scheduleLayoutAnimation()
        }

    }

    /**
     * Appends the deposit and withdraw entries to walletManuList.
     */
    private fun setFakeMainManu(){
        walletManuList.add(MenuModel(name = R.string.deposit, imgId = R.mipmap.mm_deposit))
        walletManuList.add(MenuModel(name = R.string.withdraw, imgId = R.mipmap.mm_withdraw))
    }

    /**
     * No item is matched, so every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
        }
        return true
    }

    /**
     * The page adapter calls this with a page position, which is used to load that account's
     * history.
     */
    override fun returnIndex(index: Int) {
        LoadHistory(itemList.get(index).account)
    }

    /**
     * Groups transactions by the text before the first space of transactionDate. LinkedHashMap
     * keeps dates in order of first appearance, so t1(A), t2(A), t3(B) become [header A, t1, t2,
     * header B, t3].
     */
    override fun OnSuccess(obj: ArrayList<HistoryInfo>) {
        sectionHeaders!!.clear()

        if (obj != null) {

            // Group by date:
            val sections = LinkedHashMap<String, ArrayList<HistoryInfo>>()

            for (info: HistoryInfo in obj) {

                val date = info.transactionDate!!.split(" ")[0]

                var list = sections[date]

                if (list == null) {
                    list = ArrayList<HistoryInfo>()
                    sections[date] = list
                }

                list.add(info)
            }

            for (entry in sections.entries) {
                sectionHeaders!!.add(
                    HistoryInfo(
                        is_section = true,
                        section_name = entry.key
                    )
                )
                for (info: HistoryInfo in entry.value) {
                    info.is_section = false
                    sectionHeaders!!.add(info)
                }
            }
        }


        if (obj == null || obj.size == 0) {
            hideFirstHistory()
        }else {
            // When obj is non-empty, index 0 is always a header, so index 1 is the first
            // transaction of the first date.
            showFirstHistory(sectionHeaders!![1])
        }
        dialog.dismiss()
    }

    override fun OnFailed() {
    }

    fun hideFirstHistory(){
        tvSeeAll.visibility = View.INVISIBLE
        tvNoHistory.visibility = View.VISIBLE

        tvFirstTransValue.visibility = View.INVISIBLE
       loDateField.visibility = View.INVISIBLE
    }

    fun showFirstHistory(obj: HistoryInfo){
        tvSeeAll.visibility = View.VISIBLE
        tvNoHistory.visibility = View.GONE

        tvFirstTransValue.visibility = View.VISIBLE
        loDateField.visibility = View.VISIBLE

        tvFirstTransType.text = PortfolioManager.getInstance()!!.defaultLangTransactionType(context!!, obj.transactionType)

        tvFirstTransDate.text = PortfolioManager.getInstance()!!.convertDateToThaiStyle(obj.transactionDate!!, dateFormat, false)
        tvFirstTransValue.text = getSimbol(obj.transactionType) + Format.toNumberFormat(obj.amount!!, Format.DECIMAL_2)
    }


    /**
     * Only DEPOSIT and TRANSFER_IN get the plus sign; any other type, including null, gets the
     * minus sign.
     */
    fun getSimbol(trans_type: String?): String{
        if (trans_type == PortfolioManager.DEPOSIT ||
            trans_type == PortfolioManager.TRANSFER_IN)
            return PortfolioManager.PLUS_SYM
        else
            return PortfolioManager.MINUS_SYM
    }

    private inner class ManageATSAccount(var plist: ArrayList<AccountPmoney>?)  : AsyncTask<String, Void, String>() {
        /**
         * Balances are collected here so that itemList is changed only on the main thread, in
         * onPostExecute.
         */
        private val fetched = ArrayList<PmoneyModel>()

        override fun onPreExecute() {
        }

        /**
         * This runs off the main thread and builds a fresh list that replaces itemList on the main
         * thread. Null balances are skipped. "Invalid User" stops the loop, so only accounts
         * fetched before it are kept.
         */
        override fun doInBackground(vararg params: String?): String {
            var res = ""
            for (item: AccountPmoney in plist!!) {
                val model = pmoney.getPmoneyBalance(activity!!, item.accountNo)
                if (model != null ) {
                    if(model.message == "Invalid User"){
                        break
                    }
                    // Records the fetch time as hours and minutes in the device's default time
                    // zone.
                    val sdf = SimpleDateFormat("HH:mm")
                    val currentDate = Date()
                    val time = sdf.format(currentDate)
                    var m = PmoneyModel()
                    // Keeps the part before the first "-", so "X-Y" becomes "X".
                    m.account = model.accountNo.split("-")[0]
                    m.balance = "${model.availableBalance}"
                    m.updated_time =  time
                    m.amount_credit = "${model.currentBalance}"
                    fetched.add(m)
                }
            }
            return res
        }

        override fun onPostExecute(result: String) {
            itemList.clear()
            itemList.addAll(fetched)

            // On the first load, this builds the adapter, attaches the indicator and swaps the
            // dummy placeholder for the pager.
            if (pageAdapter == null) {
                pageAdapter = PmoneyAccountPageAdapter(context, itemList, this@WalletFragment as IReturnPmoneyIndex)
                vpPAcct.adapter = pageAdapter
                pageIndicator.attachTo(vpPAcct)
                dummy.visibility = View.GONE
                vpPAcct.visibility = View.VISIBLE
            } else {
                vpPAcct.adapter = pageAdapter
            }
            pageAdapter!!.notifyDataSetChanged()

            // Selects the page whose account matches the current profile; if none matches, page 0
            // is used.
            index_activePage = 0
            val siz = itemList.size
            for (i in 0 until siz) {
                if (itemList.get(i).account == PortfolioManager.getInstance()!!.currentProfile!!.accountNo) {
                    index_activePage = i
                    break
                }
            }
            vpPAcct.currentItem = index_activePage
            // Calls swipeNext index_activePage times and then swipePrevious once; for index 2, tmp
            // is 1, the loop runs for i = 0 and 1, and then one swipePrevious follows.
            val tmp = index_activePage - 1
            if (tmp >= 0) {
                for (i in 0..tmp) {
                    pageIndicator.swipeNext()
                }
            }
            pageIndicator.swipePrevious()

            dialog.dismiss()

            // The dialog is shown again for the history request, which uses the profile's account
            // number rather than the selected page's entry; OnSuccess dismisses it.
            try {
                 if(itemList != null) {
                    dialog.show()
                    val accNo = PortfolioManager.getInstance()!!.currentProfile!!.accountNo
                    LoadHistory(accNo)
                }
            }catch(e: IndexOutOfBoundsException){
                dialog.dismiss()
            }
        }

    }

    /**
     * Reloads balances and history when a withdraw or deposit broadcast arrived while the fragment
     * was away.
     */
    override fun onStart() {
        super.onStart()

        if(flg) {
            loadInfo()
            flg = false
        }

    }


    /**
     * PMONEY_AVAILABLE_MENU reveals the menu grid hidden by LoadPmoneyAcct; the two return actions
     * only mark the data for reload.
     */
    var handler: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == PortfolioManager.PMONEY_AVAILABLE_MENU) rvWalletMenu?.visibility = View.VISIBLE
            else flg = true
        }
    }

    /**
     * Listens for local broadcasts within the app for the two transaction returns and for menu
     * availability.
     */
    fun setReceiver(){
        val filter = IntentFilter();
        filter.addAction(AppContext.INTENT_RETURN_WITHDRAW)
        filter.addAction(AppContext.INTENT_RETURN_DEPOSIT)
        filter.addAction(PortfolioManager.PMONEY_AVAILABLE_MENU)
        LocalBroadcastManager.getInstance(context!!).registerReceiver(handler, filter);
    }

    /**
     * Cancels any pending deferred fetch and unregisters the receiver registered in
     * onActivityCreated.
     */
    override fun onDestroyView() {
        delayHandler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(handler)
        super.onDestroyView()
    }
}
