/*
 * Shows one saved plan, passed in as an `FBPModel` intent extra, with its name, day of month,
 * start date, total amount, payment method and fund list, and lets the user edit or delete it.
 * Each plan item is resolved to a fund through a Realm instance that the activity opens in
 * `onCreate` and closes in `onDestroy`. Deleting runs a dialog chain: pick a reason, optionally
 * type a custom one, confirm, then `cancelFbp` sends an `FBPCancelModel` through `fbpViewModel`.
 * The server answer comes back through the `IReturnSimpleServerResult` callbacks, which close the
 * task on success or show the error.
 */
package FSM.FBP.Activities.FlowCreateEdit

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.SimpleServerResult
import FSM.FBP.Activities.FBPBaseActivity
import FSM.FBP.Models.FBPCancelModel
import FSM.FBP.Models.FBPFundItem
import FSM.FBP.Models.FBPModel
import FSM.FBP.Models.FundFBPModel
import FSM.FBP.Models.PaymentOption
import FSM.FBP.adapters.FBPFundlistAdapter
import FSM.FBP.adapters.OnFBPFundListItemClickListener
import FSM.UI.Interface.IReturnSimpleServerResult
import FSM.UI.Utility.Format

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.AndroidInjection

import io.realm.Realm

import java.util.ArrayList

import timber.log.Timber

class FBPDetailActivity : FBPBaseActivity(), IReturnSimpleServerResult, View.OnClickListener, OnFBPFundListItemClickListener {

    lateinit var fbpFundListAdapter: FBPFundlistAdapter
    lateinit var realm: Realm

    override fun onClick(v: View?) {
        // The clicked view's tag is compared with localized string resources, so the edit and
        // delete layouts must carry tags equal to those strings, or the click does nothing.
        when (v?.tag) {

            (resources.getString(R.string.edit)) -> {
                val intent = Intent(this, FBPCreateActivity::class.java)
                intent.putExtra("FBPModel", fbpModel)
                startActivity(intent)
            }
            (resources.getString(R.string.delete_plan)) -> {
                // Preselects the first reason to match the dialog's initially checked row 0, so
                // confirming without touching the list still has a reason and is not treated as
                // custom.
                cancelReason = fbpSettingModel.cancelReasons!![0]
                customReason = false
                showCancelReasonDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate`, so the injected view models exist before the
        // base class and this method use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fbp_detail)
        initActionbar(resources.getString(R.string.fund_builder_plan).toString())
        // The cast throws if the extra is missing, so this screen can only be opened with an
        // `FBPModel`.
        fbpModel = intent.getParcelableExtra("FBPModel") as FBPModel

        realm = Realm.getDefaultInstance()

        val tvFbpName = findViewById<TextView>(R.id.tvFbpName)
        tvFbpName.text = fbpModel.name

        val tvFbpDate = findViewById<TextView>(R.id.tvFbpDate)
        tvFbpDate.text = fbpModel.dayOfMonth.toString()

        val tvFbpStartInvest = findViewById<TextView>(R.id.tvFbpStartInvest)
        tvFbpStartInvest.text = Format.ddMMyyyy(fbpModel.startDate!!)

        val tvFbpInvest = findViewById<TextView>(R.id.tvFbpInvest)
        tvFbpInvest.text = sumAmount(fbpModel.items)

        val tvFbpPayment = findViewById<TextView>(R.id.tvFbpPayment)

        // Payment code "A" shows the bank account label, falling back to "ATS" when there is no
        // payment option or label; any other code is shown as is.
        if (fbpModel.payment == "A") {
            tvFbpPayment.text = fbpModel.paymentOption?.bankAccountDisplay
                ?: "ATS"
        } else {
            tvFbpPayment.text = fbpModel.payment
        }


        val data = ArrayList<FundFBPModel>()

        // Each plan item is looked up in Realm by fund code; the `!!` throws if a fund is not in
        // the local database.
        fbpModel.items!!.forEach {

            data.add(
                FundFBPModel(
                    fundViewModel.getFundByString(realm, it.fundCode)!!,
                    it.amount,
                    false
                )
            )
        }
        val adapter = FBPFundlistAdapter(this, data, this)

        val rvFBPDetail: RecyclerView = findViewById(R.id.rvFBPDetail)
        rvFBPDetail.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.isNestedScrollingEnabled = false
            it.adapter = adapter
            // Removing the fling listener stops any snapping helper from acting on this list,
            // which sits inside an outer scroll.
            it.onFlingListener = null
            adapter.notifyDataSetChanged()
        }

        val loFBPEdit = findViewById<LinearLayout>(R.id.loFBPEdit)
        loFBPEdit.setOnClickListener(this)

        val loFBPDelete = findViewById<LinearLayout>(R.id.loFBPDelete)
        loFBPDelete.setOnClickListener(this)

    }

    private fun showPamentMethod(paymentOption: PaymentOption): String {
        return ""
    }


    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The typed text replaces `cancelReason` only when OK is pressed; Close leaves the label of
     * the last list entry set by the choice dialog.
     */
    private fun showReasonInput(): AlertDialog {
        val reasonEditText = EditText(this)
        return AlertDialog.Builder(this)
            .setTitle(R.string.cancel_reason)
            .setMessage(R.string.enter_cancel_reason)
            .setView(reasonEditText)
            .setNegativeButton(R.string.close, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                cancelReason = reasonEditText.text.toString()
                showConfirmCancelFbp()
            }
            .show()
    }

    private fun showCancelReasonDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.cancel_reason_title)
        builder.setSingleChoiceItems(fbpSettingModel.cancelReasons, 0) { _, i ->
            cancelReason = fbpSettingModel.cancelReasons?.get(i)
            // The last entry of `cancelReasons` is the free-text option; for example, with four
            // reasons, choosing index 3 sets `customReason` and leads to the text input before
            // confirmation.
            customReason = i == fbpSettingModel.cancelReasons!!.size - 1
        }
        builder.setPositiveButton(R.string.confirm) { _, _ ->

            if (customReason) {
                showReasonInput()
            } else {
                showConfirmCancelFbp()
            }
        }
        builder.setNegativeButton(R.string.close, null)

        return builder.show()
    }

    private fun showConfirmCancelFbp(): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.please_confirm)
        builder.setMessage(R.string.confirm_cancel_fbp)
        // Only this final confirmation sends the cancel request; closing any earlier dialog ends
        // the chain without a server call.
        builder.setPositiveButton(R.string.confirm) { _, _ ->

            cancelFbp()
        }
        builder.setNegativeButton(R.string.close, null)

        return builder.show()
    }

    /**
     * Adds the item amounts as doubles, for example 100.0 + 250.5 = 350.5, then formats the sum
     * with 2 decimal places; a null list throws.
     */
    private fun sumAmount(items: List<FBPFundItem>?): String {

        var sum = 0.0
        items!!.forEach {
            sum += it.amount
        }
        return Format.toNumberFormat(sum.toString(), 2)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onItemClicked() {

    }

    //Callback from Server
    override fun OnGetSimpleServerResultSuccess(obj: SimpleServerResult) {
        Log.d("Cancel FBP",obj.toString())
        // Success closes this activity and the ones below it in the same task.
        finishAffinity()
    }

    override fun Onfailed(err: String) {
        AlertDialog.Builder(this)
            .setMessage(err)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    private fun cancelFbp() {
        Timber.d("Reason", cancelReason)
        // `this` receives the result, so the two server callbacks above handle the outcome.
        fbpViewModel.fbpCancel(initialCancelFBPModel(), this)
    }

    private fun initialCancelFBPModel(): FBPCancelModel {
        // Needs a non-null `cancelReason` and a current profile account number, or the `!!` throws
        // before the request is sent.
        return FBPCancelModel(
            cancelReason!!,
            this.fbpModel.dayOfMonth.toString(),
            this.fbpModel.name,
            PortfolioManager.getInstance()?.currentProfile?.accountNo!!
        )
    }
}
