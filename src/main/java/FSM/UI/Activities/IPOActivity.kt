/*
 * Shows a list of IPO items fetched through the injected fund view model and opens a detail screen
 * for the one the user taps. onCreate sets the layout and toolbar, then shows a loading dialog and
 * asks fundVM.listIPO to report back through this activity's IReturnIPO callbacks. OnSuccess
 * either builds an adapter over the returned list or, when the list is empty, swaps it for a
 * no-data panel. OnFailed shows the error as a long toast. Both callbacks dismiss the loading
 * dialog opened in getIPOInfo. Item taps arrive through the adapter's click listener and pass the
 * chosen IPOModel on in an intent.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.Data.Model.IPOModel
import FSM.UI.Adapters.IPOAdapter
import FSM.UI.Interface.IReturnIPO
import FSM.UI.Utility.ActionbarHandler

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

class IPOActivity : DaggerAppCompatActivity(), IReturnIPO, IPOAdapter.OnItemClickListener {

    //region Dependency Injection
    @Inject
    lateinit var fundVM: FundViewModel
    @Inject
    lateinit var loginVM: LoginViewModel
    //endregion

    //region Life Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because setupActionbar and both result callbacks look up
        // their views by id in it.
        setContentView(R.layout.activity_actionbar_with_recyclerview)
        setupActionbar()
        getIPOInfo()
    }


    private fun getIPOInfo() {
        // The dialog lives on the shared PortfolioManager instance and stays up until OnSuccess or
        // OnFailed dismisses it; passing this to listIPO makes the activity the receiver of either
        // result.
        PortfolioManager.getInstance()!!.showLoadingDialog(this)
        fundVM.listIPO(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes this screen instead of navigating elsewhere.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupActionbar() {
        val toolbar = findViewById<Toolbar>(R.id.Toolbar)
        ActionbarHandler.setupActionBar(this, toolbar, resources.getString(R.string.more_ipo_rollover), true)

    }
    //endregion

    //region Override method
    override fun OnSuccess(ipoList: ArrayList<IPOModel>) {
        setupUI(ipoList)
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    private fun setupUI(ipoList: ArrayList<IPOModel>?) {
        // An empty list hides the recycler view and reveals the loNoOrder layout, so no adapter is
        // built in that case.
        if (ipoList!!.size == 0) {
            showNoData()
        } else {
            // The activity is passed as the adapter's OnItemClickListener, so row taps reach
            // onIpoItemClicked.
            val adapter = IPOAdapter(applicationContext, ipoList, this)
            PortfolioManager.getInstance()!!.initialRecyclerView(findViewById(R.id.rv_field), adapter)
        }
    }

    private fun showNoData() {
        val mRV = findViewById<RecyclerView>(R.id.rv_field)
        mRV.visibility = View.GONE
        val mLODate = findViewById<LinearLayout>(R.id.loNoOrder)
        mLODate.visibility = View.VISIBLE
    }

    override fun OnFailed(err: String?) {
        Toast.makeText(this@IPOActivity, err, Toast.LENGTH_LONG).show()
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }


    /**
     * The model goes into the intent under ARG_IPO_ITEM_CLICKED, which is the same key
     * IPODetailActivity.getData reads back as a parcelable.
     */
    override fun onIpoItemClicked(reportClicked: IPOModel) {
        val intent = Intent(this@IPOActivity, IPODetailActivity::class.java)
        intent.putExtra(AppContext.ARG_IPO_ITEM_CLICKED, reportClicked)
        startActivity(intent)
    }

    //endregion

}
