/*
 * Shows the trade transactions passed in the intent as a list under a history action bar, and
 * opens a detail screen for the tapped one. onCreate sets the layout, then the action bar, then
 * getdata, then setupUI. That order matters because setupUI reads the adapter that getdata
 * creates.
 */
package FSM.TAX.activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.TradeTransaction
import FSM.UI.Activities.PortfolioTransDetailActivity
import FSM.UI.Adapters.PortHistoryAdapter
import FSM.UI.Utility.ActionbarHandler

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class TaxSavingHistoryDependOnFundName : AppCompatActivity(), PortHistoryAdapter.OnItemClickListener {
    /**
     * The adapter is given this same list object, so changes to it are what the adapter shows.
     */
    var transactionList: ArrayList<TradeTransaction> = ArrayList<TradeTransaction>()
    /**
     * Assigned only when the intent carries ARG_TRANSACTION_LIST. Without it, setupUI throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adp: PortHistoryAdapter
    /**
     * Home finishes the screen but still falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_actionbar_with_recyclerview)
        setupActionBar()
        getdata()
        setupUI()
    }

    private fun setupUI() {
        // The padding values are raw pixels, 30 on the left and right.
        findViewById<RecyclerView>(R.id.rv_field).setPadding(30, 0, 30, 0)
        PortfolioManager.getInstance()!!.initialRecyclerView(findViewById<RecyclerView>(R.id.rv_field), adp, hasFixedSize = true)

    }

    private fun getdata() {
        // The list is cleared first so a repeated call does not duplicate entries.
        transactionList!!.clear()
        val intent:Intent = getIntent()!!
        val historyList = intent.getParcelableArrayListExtra<TradeTransaction>(AppContext.ARG_TRANSACTION_LIST)
        if (historyList != null) {
            transactionList.addAll(historyList)
            adp = PortHistoryAdapter(this, transactionList, this)
        }
    }

    private fun setupActionBar() {
        ActionbarHandler.setupActionBar(this, findViewById<Toolbar>(R.id.Toolbar),
                this.resources.getString(R.string.history_label), true)
    }

    /**
     * The tapped transaction is passed on as a parcelable extra.
     */
    override fun onItemClicked(itemClick: TradeTransaction) {
        val intent = Intent(this, PortfolioTransDetailActivity::class.java)
        intent.putExtra(AppContext.ARG_PORT_TRANS_OBJ_SELECTED, itemClick)
        startActivity(intent)
    }
}
