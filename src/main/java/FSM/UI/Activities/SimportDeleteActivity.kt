/*
 * Shows a simulated-portfolio transaction list for one fund and lets the user delete either every
 * entry of that fund or a single order. onCreate reads the portfolio number and fund ID from the
 * intent, builds the adapter over dataList, sets up the recycler view, then asks
 * PortfolioViewModel for the history; results return through the OnSuccess and OnFailed callbacks.
 * Deletes go through the same view model, with ch_del_type set by the path the user took, and
 * OnDeleteSuccess reloads the history. Once a reload comes back empty, the activity finishes with
 * RESULT_OK.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.Data.Model.SimportDataModel
import FSM.Data.Model.SimportResponseModel
import FSM.UI.Adapters.DelSimTransactionAdapter
import FSM.UI.Interface.IReturnSimportData
import FSM.UI.Interface.IReturnSimportDelete
import FSM.UI.Utility.ActionbarHandler

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import kotlinx.android.synthetic.main.activity_actionbar_with_recyclerview.*

import javax.inject.Inject

class SimportDeleteActivity : DaggerAppCompatActivity(), IReturnSimportData,
    IReturnSimportDelete, DelSimTransactionAdapter.OnDelClickListener {

    @Inject
    lateinit var portVM: PortfolioViewModel

    lateinit var dataListDelAdp: DelSimTransactionAdapter

    var portNo: Int = 1;
    var fundID: String = ""
    /**
     * Only the delete-all dialog reads this field, so it sends -1 together with FRAG_FCODE;
     * single-order deletes pass their own orderNo parameter instead.
     */
    var orderNo: Int = -1
    /**
     * Delete scope sent with the request: the All menu item sets FRAG_FCODE and a row click sets
     * FRAG_ORDER, and the value is read when the dialog's positive button is pressed.
     */
    var ch_del_type: String = AppContext.FRAG_FCODE

    /**
     * The adapter holds this same list, so it is changed in place with clear and addAll and the
     * adapter is notified, never replaced.
     */
    var dataList: ArrayList<SimportDataModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.SimportTheme)
        setContentView(R.layout.activity_actionbar_with_recyclerview)

        // getData must run before initialRV, because it creates the lateinit adapter that
        // initialRV reads.
        getData()
        setupActionbar()
        initialRV()
        getHistory()
    }


    private fun initialRV() {
        PortfolioManager.instance!!.initialRecyclerView(rv_field, dataListDelAdp, null,0, true)
    }

    //Init Data
    private fun getData() {
        portNo = intent.getIntExtra(AppContext.ARG_SIMPORT_PORT_NO, 1)
        // The !! throws if the launching intent has no fund ID extra, whereas a missing portfolio
        // number falls back to 1.
        fundID = intent.getStringExtra(AppContext.ARG_FUND_ID)!!
        dataListDelAdp = DelSimTransactionAdapter(dataList, this)
    }

    private fun getHistory() {
        // The loading dialog opened here is closed in OnSuccess or OnFailed, whichever callback
        // arrives.
        PortfolioManager.instance!!.showLoadingDialog(this)
        portVM.getSimportHistory(portNo, fundID, this)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_OK)
                finish()
                true
            }
            R.id.menu_all -> {
                ch_del_type = AppContext.FRAG_FCODE
                // With an empty list no dialog appears, but the item is still reported as handled.
                if (dataList.size != 0) {
                    showConfirmDelAllDialog();
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)
        ActionbarHandler.ItemEnable(menu, ActionbarHandler.ALL)
        return super.onCreateOptionsMenu(menu)
    }

    private fun setupActionbar() {
        val title: String = resources.getString(R.string.order_txt)
        ActionbarHandler.setupActionBar(this, Toolbar, title, true, true)
    }


    //UI
    private fun showNoData() {
        rv_field.visibility = View.GONE;
        loNoOrder.visibility = View.VISIBLE;
    }


    private fun showConfirmDelAllDialog() {
        val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
        dialog.setMessage("ยืนยันลบรายการของกองทุนนี้ทั้งหมด?")
            .setCancelable(false)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(
                Html.fromHtml("<font color='#CC0000'>ลบทั้งหมด</font>"),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        PortfolioManager.instance!!.showLoadingDialog(this@SimportDeleteActivity)
                        portVM.deleteSimport(portNo, fundID, orderNo, ch_del_type, this@SimportDeleteActivity)
                    }
                }).create().show()

    }

    private fun showConfirmDelOrderDialog(orderNo: Int) {
        val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
        dialog.setMessage(resources.getString(R.string.simport_titile_confirm_delete_order))
            .setCancelable(false)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(
                Html.fromHtml("<font color='#CC0000'>" + resources.getString(R.string.confirm) + "</font>"),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        PortfolioManager.instance!!.showLoadingDialog(this@SimportDeleteActivity)
                        // orderNo here is the method parameter, which shadows the field, so the
                        // clicked row's order number is sent.
                        portVM.deleteSimport(portNo, fundID, orderNo, ch_del_type, this@SimportDeleteActivity)
                    }
                })
            .create().show()
    }


    //interface
    override fun OnSuccess(objSimport: SimportResponseModel) {
        // Clearing first makes a reload replace the rows rather than append to them; null data
        // leaves the list empty.
        dataList.clear()
        if (objSimport.data != null) {
            dataList.addAll(objSimport.data!!)
        }
        setUpUI();
        PortfolioManager.instance!!.dismissLoadingDialog();
        // For example, deleting the last remaining order makes the reload return no rows, so the
        // screen closes instead of showing the empty layout.
        if (dataList.size == 0) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun setUpUI() {
        setDataField();
        dataListDelAdp.notifyDataSetChanged()
    }

    private fun setDataField() {
        if (dataList.size != 0) {
            svRvData.visibility = View.VISIBLE;
            loNodata.visibility = View.GONE
        } else {
            svRvData.visibility = View.GONE;
            loNodata.visibility = View.VISIBLE
        }
    }

    override fun OnDeleteSuccess(objSimportDelete: SimportResponseModel) {
        PortfolioManager.instance!!.dismissLoadingDialog()
        // On failure the server's message is shown; on success it is replaced by fixed text.
        var msg = objSimportDelete.message
        if (objSimportDelete.success)
            msg = "Delete Success."
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        // getHistory is asynchronous, so the setUpUI call below redraws the list as it stands;
        // refreshed rows arrive later through OnSuccess.
        getHistory()
        setUpUI()
    }

    override fun OnFailed(err: String?) {
        Toast.makeText(this, err, Toast.LENGTH_LONG).show()
        PortfolioManager.instance!!.dismissLoadingDialog()
    }


    //interface Rv
    override fun onSimDelItemClicked(dataDelItem: SimportDataModel) {
        // A row click switches to single-order mode, and the All menu item switches it back before
        // its own delete.
        ch_del_type = AppContext.FRAG_ORDER;
        showConfirmDelOrderDialog(dataDelItem.orderno);
    }



}
