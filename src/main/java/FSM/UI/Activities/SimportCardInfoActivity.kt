/*
 * Shows the details of the simport entries passed in the launching intent and lets the user rename
 * or delete them. The screen sums principal, unrealized and realized profit into totals and shows
 * a display name. Rename and delete show a loading dialog, then call the injected
 * PortfolioViewModel with this activity as the callback. The callback overrides dismiss that
 * dialog, then either finish the screen on success or show the returned message. setupData must
 * run before setupUI because the sums read simDataList.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.Data.Model.SimportDataModel
import FSM.Data.Model.SimportResponseModel
import FSM.Data.Model.SubmitStatusModel
import FSM.UI.Interface.IReturnSimportDelete
import FSM.UI.Interface.IReturnSimportRename
import FSM.UI.Interface.IReturnSubmitStatus
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Toast

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import kotlinx.android.synthetic.main.activity_simport_info.*

import javax.inject.Inject

class SimportCardInfoActivity: DaggerAppCompatActivity(), IReturnSubmitStatus, IReturnSimportRename, IReturnSimportDelete {

    @Inject
    lateinit var portVM: PortfolioViewModel

    /**
     * Filled from the intent extra, and stays empty if the extra is missing; entry 0 supplies the
     * name, portNo, fcode and orderno used by rename and delete.
     */
    var simDataList: ArrayList<SimportDataModel> = arrayListOf()
    /**
     * Used only to build the fallback display name; the rename and delete requests take portNo
     * from simDataList[0] instead.
     */
    var portNo = 1
    /**
     * Saved when Ok is pressed so the asynchronous rename callback can put the new name in its
     * success toast.
     */
    private var newSimportName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the layout inflated next.
        setTheme(R.style.SimportTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simport_info)
        // setupData runs first so that setupUI sums the list from the intent rather than an empty
        // list.
        setupData()
        setupUI()
        setwidgetListner()

    }

    private fun setupUI() {

        ActionbarHandler.setupActionBar(this, toolbar, resources.getString(R.string.details), true)

        setupSumData()
    }

    private fun setupSumData(){

        // Default name, for example portNo 3 gives the simport string followed by " 3".
        var name = resources.getString(R.string.simport) + " " + portNo
        val count = simDataList.size
        var principal = 0.0
        var unRealized = 0.0
        var realized = 0.0
        var total = 0.0
        var netTotal = 0.0

        // With an empty list all five figures stay 0.0 and the default name is kept.
        if (count != 0){
            principal = simDataList.sumByDouble { it.principal }
            unRealized = simDataList.sumByDouble { it.unrealizedProfits }
            // For example, principal 1000 and unrealized 50 give a total of 1050; with realized
            // -20, netTotal becomes 1030.
            total = principal + unRealized
            realized = simDataList.sumByDouble { it.realizedProfit }
            netTotal = total + realized

            // The first entry's portName must be non-null here; a non-empty value replaces the
            // default name.
            if(simDataList[0].portName!!.length > 0){
                name = simDataList[0].portName!!
            }

        }

        tvPricipal.text = Format.toNumberFormat(principal, Format.DECIMAL_2)
        // Unrealized and realized values go through setAndCheckValue as strings with the same
        // two-decimal format, while the other three fields are set directly.
        PortfolioManager.instance!!.setAndCheckValue(tvUnrealized, unRealized.toString(), false,
            Format.DECIMAL_2
        )

        tvTotal.text = Format.toNumberFormat(total, Format.DECIMAL_2)
        PortfolioManager.instance!!.setAndCheckValue(tvRealized, realized.toString(), false,
            Format.DECIMAL_2
        )
        tvNetTotal.text = Format.toNumberFormat(netTotal, Format.DECIMAL_2)
        etSimName.setText(name)
    }

    private fun setupData(){
        val list =
            intent.getParcelableArrayListExtra<SimportDataModel>(AppContext.ARG_SIMPORT_DATA)
        if(list != null){
            simDataList.clear()
            simDataList.addAll(list)
        }
        // Falls back to 1 when the extra is absent.
        portNo =  intent.getIntExtra(AppContext.ARG_SIMPORT_PORT_NO, 1)
    }

    private fun setwidgetListner(){
        // Both actions are ignored on an empty list, because each dialog reads simDataList[0].
        etSimName.setOnClickListener {
            if(simDataList.size != 0)
                showRenameSimport()
        }
        tvRemoveSimportInfo.setOnClickListener {
            if(simDataList.size != 0)
                showConfirmDialog()
        }
    }

    private fun showRenameSimport(){


        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(R.string.edit_simport_name)
        val epLayout = PortfolioManager.instance!!.getEditTextLayout(this, "input name")
        builder.setView(epLayout)
        // Both lookups are used without a null check, so the view from getEditTextLayout must
        // carry these two tags.
        val layout = epLayout.findViewWithTag<TextInputLayout>("textInputLayoutTag")
        layout.isCounterEnabled = true
        // The counter limit and the LengthFilter are both 50, so the counter matches the hard
        // input limit.
        layout.counterMaxLength = 50
        val input = epLayout.findViewWithTag<TextInputEditText>("textInputEditTextTag")
        input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        input.setText(etSimName.text)

        // The request is sent only when a connection is reported; otherwise a toast appears and no
        // request is made. The dialog closes in both cases.
        builder.setPositiveButton("Ok") { _, _ ->

            newSimportName = input.text.toString()

            val isConnected = PortfolioManager.isConnected()
            if (isConnected){
                PortfolioManager.instance!!.showLoadingDialog(this)
                portVM.renameSimport(simDataList[0].portNo, newSimportName,this)

            } else if(!isConnected) {
                Toast.makeText(
                    this,
                    resources.getString(R.string.error_network_connection),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        builder.setNeutralButton("Cancel", null)
        builder.setCancelable(false)
        val alertDialog = builder.create()
        alertDialog.show()
        // Dialog buttons exist only after show(), so the button is fetched here. It starts
        // disabled, so Ok cannot be pressed until the prefilled name has been edited.
        val alertBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        alertBtn.isEnabled = false

        // add TextChangedListener
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text such as "   " shows the error and disables Ok; any non-blank text
                // clears the error and enables it.
                if (s.isNullOrBlank()) {
                    layout?.error = "Name is required."
                    alertBtn.isEnabled = false
                } else {
                    layout?.error = ""
                    alertBtn.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        input?.addTextChangedListener(textWatcher)
    }

    /**
     * Confirming shows the loading dialog and requests deletion using entry 0's portNo, fcode and
     * orderno, tagged with AppContext.FRAG_PORT, with this activity as the callback.
     */
    private fun showConfirmDialog(){
        val builder = android.app.AlertDialog.Builder(this)
            .setMessage(resources.getString(R.string.simport_delete))
            .setCancelable(false)
            .setNegativeButton(
                R.string.cancel,
                null
            )
            .setPositiveButton(
                Html.fromHtml(
                    "<font color='#CC0000'>" + resources.getString(R.string.simport_delete) + "</font>"
                ),
                { dialogInterface: DialogInterface, i: Int ->

                    PortfolioManager.instance!!.showLoadingDialog(this)
                    portVM.deleteSimport(simDataList[0].portNo, simDataList[0].fcode
                        , simDataList[0].orderno, AppContext.FRAG_PORT, this)
                }
            )
        builder.create().show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the screen.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The screen finishes only when the status equals AppContext.SUBMIT_STATUS_SUCCESS; any other
     * status shows the returned message and keeps the screen open.
     */
    override fun OnSuccess(obj: SubmitStatusModel) {
        if(obj.status == AppContext.SUBMIT_STATUS_SUCCESS){
            finish()
        }else{
            Toast.makeText(applicationContext, obj.message, Toast.LENGTH_LONG).show()
        }
    }



    /**
     * Rename result: on success the toast reports newSimportName and the screen closes; on failure
     * the server message is shown and the screen stays open.
     */
    override fun OnSuccess(objSimportRename: SimportResponseModel) {
        PortfolioManager.instance!!.dismissLoadingDialog()
        if (objSimportRename.success){
            Toast.makeText(
                this,
                "rename to " + newSimportName + " success.",
                Toast.LENGTH_LONG
            ).show()
            finish()
        }else{
            Toast.makeText(
                applicationContext,
                objSimportRename.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Delete result: the screen closes only when success is true; otherwise the returned message
     * is shown.
     */
    override fun OnDeleteSuccess(objSimportDelete: SimportResponseModel) {
        PortfolioManager.instance!!.dismissLoadingDialog()
        if (objSimportDelete.success) {
            Toast.makeText(
                applicationContext, "Deleted Simport.",
                Toast.LENGTH_LONG
            ).show()
            finish()
        } else
            Toast.makeText(
                applicationContext,
                objSimportDelete.message,
                Toast.LENGTH_LONG
            ).show()
    }

    /**
     * Any failure dismisses the loading dialog and shows err, leaving the screen open for another
     * try.
     */
    override fun OnFailed(err: String?) {
        PortfolioManager.instance!!.dismissLoadingDialog()
        Toast.makeText(applicationContext, err, Toast.LENGTH_LONG).show()
    }
}
