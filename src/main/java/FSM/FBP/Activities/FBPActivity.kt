/*
 * Shows the user's fund builder plans for the current account: a count, a total from sumAmountFBP,
 * and a list whose rows open a detail screen. Whenever the shared account value is non-null, the
 * screen shows the loading dialog and asks fbpViewModel for the account's plans, with this
 * activity as the callback. OnGetFBPSuccess fills the views and Onfailed reports errors. Fund data
 * is fetched once in onCreate, and only when PortfolioManager reports a connection. Scrolling the
 * content hides or shows the create-plan button.
 */
package FSM.FBP.Activities

import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.FBP.Activities.FlowCreateEdit.FBPCreateActivity
import FSM.FBP.Activities.FlowCreateEdit.FBPDetailActivity
import FSM.FBP.FBPViewModel
import FSM.FBP.Models.FBPModel
import FSM.FBP.adapters.FBPAdapter
import FSM.FBP.adapters.OnFBPItemClickListener
import FSM.UI.Interface.IReturnFBP
import FSM.UI.Interface.IReturnFBPFunds
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.SharedViewModel

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pst.fundsupermart.R

import dagger.android.AndroidInjection

/**
 * Acts as the plan callback, the list's row-click listener and the content scroll listener, so all
 * three paths lead back into this class.
 */
class FBPActivity : FBPBaseActivity(), IReturnFBP, OnFBPItemClickListener, View.OnScrollChangeListener {
    lateinit var sharedViewModel: SharedViewModel
    private var memberAdapter: FBPAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger Android injection must run before super.onCreate so injected members are ready
        // for anything the base class does during creation.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        sharedViewModel = ViewModelProviders.of(this).get(SharedViewModel::class.java)
        sharedViewModel.account.observe(this, Observer {
            it?.let {
                showLoadingDialog(this, 0, getString(R.string.please_wait))
                // This needs a current profile with an account number; if either is null, the !!
                // throws.
                fbpViewModel.getFBP(PortfolioManager.getInstance()?.currentProfile?.accountNo!!, this)
            }
        })
        setContentView(R.layout.activity_fbp)
        initActionbar(resources.getString(R.string.fund_builder_plan).toString())
        findViewById<FloatingActionButton>(R.id.fabFBPCreateNewPlan).setOnClickListener(View.OnClickListener {
            val intent = Intent(this@FBPActivity, FBPCreateActivity::class.java)
            this@FBPActivity.startActivity(intent)
        })
        fbpViewModel = ViewModelProviders.of(this)[FBPViewModel::class.java]
        val connected = PortfolioManager.isConnected()
        // With no connection, the fund fetch is skipped and only the network-error toast is shown.
        if (connected) fbpViewModel.getFBPFund(this as IReturnFBPFunds) else if (!connected) showToast(MMFManager.getContext()!!.getString(R.string.error_network_connection))
        findViewById<ScrollView>(R.id.scvFBPContent).setOnScrollChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Removing observers first stops a new observer from stacking on each resume, which would
        // repeat the fetch. It also drops the onCreate observer. The new observer gets the
        // account's current value, so each resume with an account clears the views and reloads.
        sharedViewModel.account.removeObservers(this)
        sharedViewModel.account.observe(this, Observer {
            it?.let {
                clearContent()
                showLoadingDialog(this, 0, getString(R.string.please_wait))
                fbpViewModel.getFBP(PortfolioManager.getInstance()?.currentProfile?.accountNo!!, this)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var f: Boolean
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                f = true
            }
            R.id.menu_history -> {
                startActivity(Intent(MMFManager.getContext(), FBPHistoryActivity::class.java))
                f = true
            }
            else -> f = super.onOptionsItemSelected(item)
        }
        return f
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)
        // Turns on the history item that onOptionsItemSelected routes to FBPHistoryActivity.
        ActionbarHandler.ItemEnable(menu, ActionbarHandler.HISTORY)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onItemClicked(fbpModel: FBPModel, action: Int?) {
        when (action) {
            // Action 0 opens the plan's detail screen with this plan passed under "FBPModel"; its
            // edit opens the create screen with the plan.
            0 -> {
                val intent = Intent(this, FBPDetailActivity::class.java)
                intent.putExtra("FBPModel", fbpModel)
                startActivity(intent)
            }
        }
    }

    /**
     * Any exception while filling the views is logged and the content is cleared, and the loading dialog is hidden either
     * way.
     */
    override fun OnGetFBPSuccess(obj: ArrayList<FBPModel>) {
        Log.d("FBPActivity", obj.toString()+"")
        try {
            // For example, a list of three plans sets the count text to "3".
            findViewById<TextView>(R.id.tvFbpAllPlanNo).setText(obj.size.toString())
            findViewById<TextView>(R.id.tvFbpInvest).setText(sumAmountFBP(obj))
            ininAdapter(obj)
        } catch (e: Exception) {
            Log.e("FBPActivity", "Failed to show plans", e)
            clearContent()
        }
        hideLoadingDialog()
    }

    override fun Onfailed(err: String) {
        hideDialog()
        // Only the error string "504" shows a message. Any other error just closes the dialog.
        when (err) {
            "504" -> Toast.makeText(MMFManager.getContext(), MMFManager.getContext()!!.getString(R.string.error_network_connection), Toast.LENGTH_LONG).show()
        }
    }

    private fun ininAdapter(obj: ArrayList<FBPModel>) {
        // A new adapter is built on every call, so the list always shows exactly the given plans.
        // clearContent passes an empty list here to blank it.
        memberAdapter = FBPAdapter(obj, this)
        val recyclerView = findViewById<RecyclerView>(R.id.rvFBP)
        val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = memberAdapter
        memberAdapter?.notifyDataSetChanged()
    }

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Scrolling down hides the create button. Scrolling up, or an unchanged position, shows it
        // again.
        if (scrollY > oldScrollY) findViewById<FloatingActionButton>(R.id.fabFBPCreateNewPlan).hide() else findViewById<FloatingActionButton>(R.id.fabFBPCreateNewPlan).show()
    }

    private fun clearContent() {
        // Resets both totals to the zero string so stale figures from a previous account never
        // stay on screen while a new load runs.
        findViewById<TextView>(R.id.tvFbpAllPlanNo).text = getString(R.string.zero)
        findViewById<TextView>(R.id.tvFbpInvest).text = getString(R.string.zero)
        ininAdapter(ArrayList<FBPModel>())
    }
}
