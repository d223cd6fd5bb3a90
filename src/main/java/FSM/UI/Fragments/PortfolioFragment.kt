/*
 * Shows the user's fund holdings grouped by fund category, with total value, cost, profit, profit
 * percentage and value-plus-balance figures above the list. Loading starts in onActivityCreated
 * and again when onStart finds a pending reload: getPortfolio_2 shows a wait dialog, empties the
 * group collections and asks the portfolio view model for data, which answers through OnSuccess or
 * Onfailed, and both of these dismiss the dialog. OnSuccess looks each holding's fund up in a
 * Realm instance that is open only between onStart and onStop, so results that arrive after onStop
 * are dropped and requested again on the next start. The balance is fetched on a background thread
 * and kept on the shared PortfolioManager, and OnSuccess reads it from there. Clicks on the header
 * rows and on list items open other activities.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.UI.Activities.PortHistoryActivity
import FSM.UI.Activities.PortInfoActivity
import FSM.UI.Activities.ProportionActivity
import FSM.UI.Adapters.PortListAdapter
import FSM.UI.Adapters.PortfolioAdapter
import FSM.UI.Interface.IReturnPortfolioInfo
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format
import FSM.UI.Utility.FundCategoryComparator

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import com.yariksoffice.lingver.Lingver

import dagger.android.support.DaggerFragment

import io.realm.Realm

import javax.inject.Inject

import org.jetbrains.anko.doAsync

/**
 * Acts as its own click listener, portfolio result callback and list item listener, so the views,
 * the view model and the adapter call back into the methods below.
 */
class PortfolioFragment : DaggerFragment(), View.OnClickListener, IReturnPortfolioInfo,
    PortListAdapter.OnItemClickListener {
    @Inject
    lateinit var fund: FundViewModel
    @Inject
    lateinit var loginVM: LoginViewModel
    @Inject
    lateinit var pmoney: PmoneyViewModel
    @Inject
    lateinit var purchase: PurchaseEventViewModel
    @Inject
    lateinit var portfolio: PortfolioViewModel
    /**
     * Action-bar modes that onCreateOptionsMenu checks against activedHeader, which starts in
     * basket mode.
     */
    val BASKET_TYPE_HEADER = 'B'
    val ORDER_STATUS_TYPE_HEADER = 'O'
    val CONFIRM_SUBMIT_ORDER = 'C'
    var activedHeader = BASKET_TYPE_HEADER
    /**
     * Category keys in display order and, for each key, the holdings in that category; both are
     * handed to the adapter once, so they are cleared and refilled in place and never reassigned.
     */
    var portfolioGroupKeyList = ArrayList<String>()
    var portfolioItemList = HashMap<String, ArrayList<MutablePortfolioItem>>()
    /**
     * Created on the first getPortfolio_2 call and reused after that; later loads only notify it.
     */
    var adp: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    var saved: Bundle? = null
    /**
     * Running sums rebuilt by each OnSuccess; total_pmoney and total_percent_bnefit are then
     * derived from them.
     */
    var total_value = 0.0
    var total_pmoney = 0.0
    var total_cost = 0.0
    var total_benefit = 0.0
    var total_percent_bnefit = 0.0
    var curTab = 0
    lateinit var fm: FragmentManager
    lateinit var dialog: AlertDialog
    lateinit var realm: Realm
    /**
     * Set when portfolio data arrives after onStop has closed the Realm, so that the next onStart
     * requests it again.
     */
    private var reloadPortfolio = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_portfolio, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        saved = savedInstanceState
        fm = requireActivity().supportFragmentManager

        // Not cancelable, so the user cannot dismiss it while a load is running; only OnSuccess
        // and Onfailed dismiss it.
        dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(R.string.please_wait)
            .create()

        // Runs here because each of these steps looks up views with requireView, so the view must
        // already exist.
        setupActionBar()
        setupData()
        setWidgetListener()

    }

    override fun onStart() {
        super.onStart()
        Lingver.getInstance().setLocale(requireActivity().applicationContext, PortfolioManager.getInstance()!!.getCurrentLanguage(requireActivity()))
        // Opened here and closed in onStop; OnSuccess checks isClosed to detect results that
        // arrive outside this window.
        realm = Realm.getDefaultInstance()
        // Registered on every start and removed in onStop, so only one observer is active at a
        // time.
        observeValue()
        if (reloadPortfolio) {
            reloadPortfolio = false
            getPortfolio_2()
        }

        getPmoneyBalance()
    }

    override fun onStop() {
        super.onStop()
        realm.close()
        // Clears the interrupted status of the calling main thread only; it does not stop work
        // started with doAsync.
        Thread.interrupted()
        purchase.pmoneyAcctNo.removeObservers(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears portfolio state kept on the shared manager, together with this fragment's own
        // collections.
        val instance = PortfolioManager.getInstance()!!
        instance.clearPortVar()
        portfolioGroupKeyList.clear()
        portfolioItemList.clear()
    }

    private fun setupActionBar() {
        val activity = activity as AppCompatActivity
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        ActionbarHandler.setupActionBar(
            activity,
            toolbar,
            resources.getString(R.string.portfolio),
            false
        )
        // With the menu off, onCreateOptionsMenu is not invoked for this fragment unless it is
        // turned on.
        setHasOptionsMenu(false)
    }

    private fun observeValue() {
        // Reruns setupData when the account number changes while pmoneyIsInitSet is false; a null
        // or true flag skips the reload.
        purchase.pmoneyAcctNo.observe(this, Observer { _: String? ->
            val isInitSet = purchase.pmoneyIsInitSet.value
            if(isInitSet != null && !isInitSet!!) {
                setupData()
            }
        })
    }

    private fun setUI() {
        // Counts category groups, not funds; when there are none, the no-portfolio layout is shown
        // and the list is hidden.
        val size = portfolioItemList.size
        if (size != 0) {
            requireView().findViewById<LinearLayout>(R.id.loRvPortfolio).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.loNoPortfolio).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.loRvPortfolio).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.loNoPortfolio).visibility = View.VISIBLE
        }
    }

    private fun setupData() {
        val view =requireView().findViewById<RecyclerView>(R.id.rvMyPortfolio)
        AnimationUtils.loadLayoutAnimation(view.context, R.anim.layout_animation_fall)

        // Runs in the background, and getPortfolio_2 does not wait for it to finish.
        getPmoneyBalance()

        getPortfolio_2()
    }

    private fun getPmoneyBalance() {
        // The balance is stored on the shared manager rather than shown here; OnSuccess reads it
        // when it computes total_pmoney.
        doAsync {
            val instance = PortfolioManager.getInstance()!!
            val context = requireActivity()
            val acctNo = instance.currentProfile!!.accountNo
            val balance = pmoney.getPmoneyBalance(context, acctNo)
            instance.curr_pmoney = balance
        }
    }


    private fun getPortfolio_2() {
        dialog.show()
        // Emptied before the request is made; OnSuccess clears them again before refilling.
        portfolioGroupKeyList.clear()
        portfolioItemList.clear()
        // Results come back to this fragment through OnSuccess or Onfailed.
        portfolio.getPortfolio(this)

        // The adapter receives the two shared collections once; later loads only refresh it.
        if (adp == null) {
            adp = PortfolioAdapter(
                requireContext(),
                portfolioGroupKeyList,
                portfolioItemList,
                this
            ) as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val instance = PortfolioManager.getInstance()!!
            instance.initialRecyclerView(requireView().findViewById(R.id.rvMyPortfolio), adp!!)
        } else {
            adp!!.notifyDataSetChanged()
        }
    }

    override fun OnSuccess(obj: ArrayList<MutablePortfolioItem?>) {
        // The Realm was closed by onStop, so fund lookups are impossible; the load is deferred to
        // the next onStart instead.
        if (realm.isClosed) {
            reloadPortfolio = true
            dialog.dismiss()
            return
        }
        portfolioItemList.clear()
        portfolioGroupKeyList.clear()
        total_value = 0.0
        total_cost = 0.0
        total_benefit = 0.0

        var fund_count = 0
        if (obj != null) {
            val fundCodes =
                obj.asSequence().map { it!!.fundCode }.toList()
            val fundList = ArrayList<FundModel>()
            // Fund codes that are not found in Realm are dropped here, so those holdings are
            // neither listed nor counted in the totals.
            for(fundCode in fundCodes) {
                val fundModel = fund.getFundByString(realm,fundCode,false)
                if (fundModel != null) {
                    fundList.add(fundModel)
                }
            }

            val instance = PortfolioManager.getInstance()!!
            // Funds are grouped by main category, and the categories are then ordered using
            // CATEGORY_SORT.
            val groupMap = fundList.groupBy { it.mainCategory }
            val convertToHash = instance.convertMapToHash(groupMap)
            val categorySort = fund.sortCategories(convertToHash, FundCategoryComparator.CATEGORY_SORT)

           for ((key, value) in categorySort) {
               val resFundGroup = java.util.ArrayList<MutablePortfolioItem>()
               for (fundModel in value) {
                   // Takes the first holding with this fund code; if a code appears twice in obj,
                   // the fund is also in fundList twice and that first holding is added twice.
                   val result = obj.filter {
                       it!!.fundCode == fundModel.code
                   }
                   if (result.size != 0) {
                       val resItem = result.first()!!
                       resItem.fundName = fundModel.enName
                       resItem.navObj = fund.getNav(realm,resItem.fundCode)

                       resFundGroup.add(resItem)
                       fund_count++
                       total_value += resItem.currentValue
                       total_cost += resItem.principal
                       total_benefit += resItem.unrealizedProfits
                   }
               }
                portfolioGroupKeyList.add(key!!)
                portfolioItemList[key!!] = resFundGroup
            }

            setUI()


            // Holdings value plus available balance, e.g. 1000 + 250 = 1250; when no balance is
            // stored yet, this shows 0.0 rather than the holdings value.
            total_pmoney = if(PortfolioManager.getInstance()!!.curr_pmoney == null) {
                0.0
            }else {
                total_value + PortfolioManager.getInstance()!!.curr_pmoney!!.availableBalance
            }
            // Profit as a percentage of cost, e.g. 50 on a cost of 950 gives about 5.26; a zero
            // cost gives 0.0 instead of dividing by zero.
            total_percent_bnefit = (if(total_cost != 0.0)(total_benefit * 100)/total_cost else 0.0)

            PortfolioManager.getInstance()!!.setAndCheckValue(
                requireView().findViewById<TextView>(R.id.tvPercentBenefit),
                total_percent_bnefit.toString(),
                true
            )
            PortfolioManager.getInstance()!!.setAndCheckValue(
                requireView().findViewById<TextView>(R.id.tvBenefit),
                total_benefit.toString(),
                false
            )

            requireView().findViewById<TextView>(R.id.tvTotalValue).text =
                Format.toNumberFormat(total_value, Format.DECIMAL_2)
            requireView().findViewById<TextView>(R.id.tvTotalCost).text =
                Format.toNumberFormat(total_cost, Format.DECIMAL_2)
            requireView().findViewById<TextView>(R.id.tvTotalPmoney).text =
                Format.toNumberFormat(total_pmoney, Format.DECIMAL_2)

        }
        // Reached whether or not anything matched; fund_count stays 0 when no holding was found in
        // Realm.
        dialog.dismiss()
        adp!!.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.totalNoFund).text =
            String.format(resources.getString(R.string.total_fund_count), fund_count)

    }

    /**
     * Shows the error and releases the dialog; the collections were already emptied by
     * getPortfolio_2.
     */
    override fun Onfailed(err: String) {
        Toast.makeText(context, err, Toast.LENGTH_LONG).show()
        dialog.dismiss()
    }


    private fun setWidgetListener() {
        requireView().findViewById<LinearLayout>(R.id.loPortHistory).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.loProportionPort).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnBuyFund).setOnClickListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.actionbar_menu, menu)

        // In basket mode, the trade items are enabled and both badges are reset to zero; in any
        // other mode the trade items are disabled.
        if (activedHeader == BASKET_TYPE_HEADER) {
            ActionbarHandler.ItemEnable(menu, ActionbarHandler.TRADE_ACTIONBAR)
            val notification_alarm = menu.findItem(R.id.menu_notification)
            var proposal_alarm = menu.findItem(R.id.menu_proposal_order)
            val notification_alarm_action = MenuItemCompat.getActionView(notification_alarm)
            val proposal_alarm_action = MenuItemCompat.getActionView(proposal_alarm)

            val notification_badge =
                notification_alarm_action.findViewById<TextView>(R.id.notification_badge)
            val proposal_badge =
                proposal_alarm_action.findViewById<TextView>(R.id.proposal_badge)
            ActionbarHandler.setAlarmBadgeCount(notification_badge, 0)
            ActionbarHandler.setAlarmBadgeCount(proposal_badge, 0)
        } else {
            ActionbarHandler.ItemEnable(menu, ActionbarHandler.TRADE_ACTIONBAR, false)
        }
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.loPortHistory -> {
                val intent = Intent(context, PortHistoryActivity::class.java)
                intent.putExtra(AppContext.IS_PRIVATE, false)
                requireContext().startActivity(intent)

            }
            R.id.loProportionPort -> {
                val intent =
                    Intent(context, ProportionActivity::class.java)
                intent.putExtra("title", getString(R.string.proportion))
                requireContext().startActivity(intent)
            }
            // Matched against the buy button's id, which is looked up at click time; this branch
            // only sets a flag on the purchase view model.
            requireView().findViewById<TextView>(R.id.btnBuyFund).id -> {
                purchase.setDirectToTradeSearch(true)
            }

        }
    }

    override fun onItemClicked(portItemClickObj: MutablePortfolioItem) {
        val intent = Intent(context, PortInfoActivity::class.java)
        // The cast requires MutablePortfolioItem to implement Parcelable; otherwise it throws
        // ClassCastException.
        intent.putExtra(AppContext.ARG_PORT_OBJ_SELECTED, portItemClickObj as Parcelable)
        requireContext().startActivity(intent)
    }
}
