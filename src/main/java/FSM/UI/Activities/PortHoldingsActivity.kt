/*
 * Lists the holdings of one fund, either from the regular portfolio by account number or from a
 * Simport portfolio by port number. onCreate reads the intent and sets the theme before
 * super.onCreate. getDataList then shows a loading dialog and asks the injected PortfolioViewModel
 * for data, which comes back through the OnSuccess overloads or OnFailed. Results are copied into
 * portHoldings, the list the adapter built in setupUI wraps, and the adapter is notified. The
 * callbacks rely on adapter_holdings, which setupUI initializes. The success, empty and failure
 * paths each dismiss the loading dialog.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.Data.Model.PortfolioItemHoldingInfo
import FSM.Data.Model.SimportDataModel
import FSM.Data.Model.SimportResponseModel
import FSM.UI.Interface.IReturnHoldings
import FSM.UI.Interface.IReturnSimportData
import FSM.UI.Utility.ActionbarHandler

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.example.carsonholzheimer.kotlinmultiitemrecyclerview.PortfolioHoldingsAdapter
import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import java.util.ArrayList

import javax.inject.Inject

class PortHoldingsActivity : DaggerAppCompatActivity(), IReturnHoldings, IReturnSimportData {

    /**
     * portVM is injected during DaggerAppCompatActivity's onCreate, so it is usable only after
     * super.onCreate.
     */
    @Inject lateinit var portVM: PortfolioViewModel

    var fundCode = ""

    var acctNo = ""
    var isSimport = false
    var portNo = 0

    /**
     * The adapter holds this same list, so it is updated in place rather than replaced.
     */
    var portHoldings = ArrayList<PortfolioItemHoldingInfo>()
    lateinit var adapter_holdings: PortfolioHoldingsAdapter

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) { android.R.id.home -> finish() /** back button **/ }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // isSimport must be read first because getChFromPage uses it to pick the theme.
        setupData()
        setTheme(PortfolioManager.instance!!.getThemeColor(getChFromPage()))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_port_holdings)
        // Runs after super.onCreate so that portVM has been injected.
        getDataList()
        setupUI()
    }

    private fun getChFromPage(): Char {
        return when {
            isSimport -> AppContext.ARG_TRADE_SIMPORT
            else -> AppContext.ARG_FUND_PORTFOLIO
        }
    }

    private fun setupData() {
        fundCode = intent.getStringExtra(AppContext.ARG_FUND_CODE)!!
        // The account number is used only for the non-Simport request.
        acctNo = PortfolioManager.instance!!.getCurrentProfile()!!.accountNo
        isSimport = intent.getBooleanExtra(AppContext.ARG_IS_SIMPORT, false)
    }

    private fun getDataList() {
        // start loading
        PortfolioManager.instance!!.showLoadingDialog(this@PortHoldingsActivity)

        // set return data to current activity
        when {
            isSimport -> run {
                // Read only on the Simport branch, and it defaults to 0 when the extra is absent.
                portNo = intent.getIntExtra(AppContext.ARG_SIMPORT_PORT_NO, 0)
                // The activity is passed typed as IReturnSimportData rather than IReturnHoldings.
                portVM.getSimportHoldings(portNo, fundCode, this as IReturnSimportData)
            }
            else -> portVM.getPortHoldings(acctNo, fundCode, this)
        }
    }

    private fun setupUI() {
        setupActionbar()
        setupRecyclerView()
    }

    private fun setupActionbar() {
        setSupportActionBar(findViewById<Toolbar?>(R.id.toolbar))
        val actionBar = supportActionBar!!
        actionBar.title = resources.getString(R.string.dividend_value)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setBackgroundDrawable(
            ColorDrawable(
                ActionbarHandler.dicitionBarColor(
                    this,
                    getChFromPage()
                )
            )
        )
    }

    private fun setupRecyclerView() {
        adapter_holdings = PortfolioHoldingsAdapter(portHoldings)
        PortfolioManager.instance!!.initialRecyclerView(
            findViewById(R.id.rv_field),
            adapter_holdings as RecyclerView.Adapter<RecyclerView.ViewHolder>
        )
    }

    override fun OnSuccess(holding_list: ArrayList<PortfolioItemHoldingInfo>?) {
        // setup data to list view ui
        setupDataToListView(holding_list!!)
    }
    override fun OnSuccess(objSimport: SimportResponseModel) {
        // On failure the message is shown and the dialog is dismissed, and the list keeps its
        // previous content.
        if (objSimport.success) {
            objSimport.data.apply {
                setupDataToListView(this.convertDataType())
            }

        } else {
            Toast.makeText(this, objSimport.message, Toast.LENGTH_LONG).show()
            PortfolioManager.instance!!.dismissLoadingDialog()
        }
    }

    /**
     * Maps each Simport row onto PortfolioItemHoldingInfo field by field, and a null list yields
     * an empty result that shows the no-holdings view.
     */
    private fun ArrayList<SimportDataModel>?.convertDataType(): ArrayList<PortfolioItemHoldingInfo> {
        val holdingList = arrayListOf<PortfolioItemHoldingInfo>()
        this?.forEach {
            holdingList.add(
                PortfolioItemHoldingInfo(it.cost, it.txDate, it.units, it.unitPrice, it.fundCode, it.unrealizedReturns, it.unrealizedProfits)
            )
        }

        return holdingList
    }

    private fun setupDataToListView(holdingList: ArrayList<PortfolioItemHoldingInfo>) {
        // check if there is any holding
        if (holdingList.size != 0) {
            enableDataField(true)

            portHoldings.clear()
            portHoldings.addAll(holdingList)
            adapter_holdings.notifyDataSetChanged()
        } else {
            enableDataField(false)
        }

        // dismiss loading
        PortfolioManager.instance!!.dismissLoadingDialog()
    }

    override fun OnFailed(err: String?) {
        Toast.makeText(applicationContext, err, Toast.LENGTH_LONG).show()
        PortfolioManager.instance!!.dismissLoadingDialog()
    }

    /**
     * Shows either the no-holdings layout or the list, never both.
     */
    fun enableDataField(flg: Boolean) {
        when(flg) {
            true -> {
                findViewById<LinearLayout>(R.id.loNoHoldings).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_field).visibility = View.VISIBLE
            }
            else -> {
                findViewById<LinearLayout>(R.id.loNoHoldings).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_field).visibility = View.GONE
            }
        }

    }



}
