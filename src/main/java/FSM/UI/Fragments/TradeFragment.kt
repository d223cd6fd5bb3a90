/*
 * Hosts the trade screen, which shows a basket page inside its own layout. Each onStart sets the
 * app locale from the portfolio manager, opens a Realm, fetches the P-Money balance in the
 * background into the shared PortfolioManager, and reads the direct-to-search argument.
 * onActivityCreated stores the activity's fragment manager before setUI runs, because the basket
 * transaction uses it. onDestroy clears the shared portfolio and purchase-event state and detaches
 * observers owned by the basket fragment.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.UI.Utility.ActionbarHandler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.pst.fundsupermart.R
import com.yariksoffice.lingver.Lingver

import dagger.android.support.DaggerFragment

import io.realm.Realm

import javax.inject.Inject

import org.jetbrains.anko.doAsync

class TradeFragment : DaggerFragment() {

    @Inject
    lateinit var pmoney              : PmoneyViewModel

    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel

    lateinit var fragment_basket            : TradeBasketFragment

    lateinit var realm          : Realm
    var saved                   : Bundle? = null
    val BASKET_TYPE_HEADER      = 'B'
    val ORDER_STATUS_TYPE_HEADER= 'O'

    val CONFIRM_SUBMIT_ORDER    = 'C'

    var curTab                  = 0
    var directToSearch          = false

    /**
     * Holds the header most recently applied by setupActionBar, starting as the basket header.
     */
    var activedHeader           = BASKET_TYPE_HEADER

    lateinit var fm                 : FragmentManager

    override fun onStart() {
        super.onStart()
        Lingver.getInstance().setLocale(
            activity!!.applicationContext, PortfolioManager.getInstance()!!.getCurrentLanguage(
                activity!!
            )
        )
        // A new Realm is opened on every onStart and closed in onStop, so each visible period has
        // its own instance.
        realm       = Realm.getDefaultInstance()

        // The P-Money balance that the basket checks a P-Money buy against.
        doAsync {
            // The result lands on the shared singleton off the main thread, with no ordering
            // against setupData or the basket's first read; currentProfile must already be set.
            PortfolioManager.getInstance()!!.curr_pmoney = pmoney.getPmoneyBalance(requireActivity(), PortfolioManager.getInstance()!!.currentProfile!!.accountNo)
        }
        setupData()
    }

    override fun onStop() {
        super.onStop()
        realm.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the shared portfolio and purchase state here keeps the next trade session from
        // seeing this one's values.
        PortfolioManager.getInstance()!!.clearPortVar()
        purchaseEvent.clearAllValue()
        // Observers registered with the basket as lifecycle owner are dropped along with this
        // fragment.
        purchaseEvent.pmoneyAcctNo.removeObservers(fragment_basket)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trade, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        saved       = savedInstanceState
        // Must be assigned before setUI, since setupBasketFragment commits its transaction through
        // fm.
        fm          = activity!!.supportFragmentManager

        setUI()
        setWidgetListener()
    }

    private fun setupData() {
        // Missing key yields false, but requireArguments throws if the fragment was created
        // without any arguments bundle.
        directToSearch = requireArguments().getBoolean(AppContext.ARG_TRADE_DIRECT_TO_SEARCH, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.actionbar_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            // Home restores the basket toolbar, then pops the back stack; the super result is
            // still returned, so the item is not marked handled here.
            android.R.id.home -> {
                setupActionBar(BASKET_TYPE_HEADER)
                fm.popBackStack()

            }

        }
        return super.onOptionsItemSelected(item)
    }


    // Both account cases currently open the basket page
    private fun setUI() {
        // Compares the active profile's account number with the first profile from sign-in data.
        if (PortfolioManager.getInstance()!!.currentProfile!!.accountNo== PortfolioManager.getInstance()!!.signinDataModel!!.profiles!![0].accountNo) {
            setupBasketFragment()
        } else {
            setupBasketFragment()
        }
    }

    private fun setupActionBar(headerType: Char) {
        activedHeader   = headerType

        if (headerType == BASKET_TYPE_HEADER) {
            ActionbarHandler.setupActionBar(
                activity as AppCompatActivity,
                view!!.findViewById<View>(R.id.toolbar) as Toolbar,
                resources.getString(R.string.trade),
                false
            )
            // Needed so onCreateOptionsMenu runs and inflates actionbar_menu for this fragment.
            this.setHasOptionsMenu(true)
        }
    }

    fun getActionBarTitleView(): View? {
        // The title view id is resolved by name at runtime rather than through a generated R
        // constant.
        return activity!!.window.decorView.findViewById(
            resources.getIdentifier("tvTitleActionBar", "id", activity!!.packageName)
        )
    }

    private fun setWidgetListener() {

    }


    fun setupBasketFragment() {
        setupActionBar(BASKET_TYPE_HEADER)

        // Each call builds a fresh basket, replaces the loTabContext content and adds it to the
        // back stack; commitAllowingStateLoss lets the commit go through even after state has been
        // saved.
        fragment_basket = TradeBasketFragment()
        this.fm.beginTransaction()
            .replace(R.id.loTabContext, fragment_basket as Fragment).addToBackStack(null)
            .commitAllowingStateLoss()
    }

}
