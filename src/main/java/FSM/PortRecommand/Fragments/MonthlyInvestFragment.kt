/*
 * Drives the monthly-investment step of a recommended portfolio plan by observing a view model
 * shared with the host activity. When the monthly fund list arrives, it builds a fresh plan model
 * with one item per fund. When the proceed signal fires, it checks the plan name, fills in the
 * name and the chosen day, and submits the plan. The day is kept as an index into the setting's
 * days and is changed through a single-choice dialog. Server replies come back through the two
 * result callbacks, which either post to the shared submit signal or show the error, and both
 * close the loading dialog.
 */
package FSM.PortRecommand.Fragments

import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.SimpleServerResult
import FSM.FBP.Models.FBPFundItem
import FSM.FBP.Models.FBPModel
import FSM.PortRecommand.PortRecommendShareVM
import FSM.UI.Interface.IReturnSimpleServerResult

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R

class MonthlyInvestFragment : BasePortRecommendFragment(), IReturnSimpleServerResult {

    // Index of the chosen entry in the setting's invest days of month
    private var dateOf: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fbp_monthly, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.apply {
            // The view model is scoped to the activity, so every fragment of that activity reads
            // and writes the same LiveData values.
            portRecommendShareVM = ViewModelProviders.of(this)[PortRecommendShareVM::class.java]

            // The date label is filled from the first day only while dateOf is still 0, so a later
            // setting update does not overwrite a day the user has picked.
            portRecommendShareVM.fbpSettingModel.observe(this@MonthlyInvestFragment, Observer { fbpSettingModel ->
                if (fbpSettingModel != null && dateOf == 0) {
                    requireView().findViewById<MaterialTextView>(R.id.tvInvestmentDate).text =
                        String.format(this@MonthlyInvestFragment.getString(R.string.invest_date), fbpSettingModel.invDayOfMonths?.get(0))
                }
            })

            portRecommendShareVM.itemsMonth.observe(this@MonthlyInvestFragment, Observer { fundPlanRecommendInvestDetailModelList ->
                if (fundPlanRecommendInvestDetailModelList != null) {

                    // A new plan model replaces the old one on every emission, so items from an
                    // earlier list are not carried over. The current profile must have an account
                    // number here.
                    fbpViewModel.setFBPModel(
                        FBPModel(
                            true,
                            0,
                            PortfolioManager.getInstance()?.currentProfile?.accountNo!!,
                            "",
                            null,
                            "A",
                            false,
                            "",
                            arrayListOf(),
                            null
                        )
                    )

                    // Each entry becomes one item whose itemNo is its index, so three funds give
                    // items 0, 1 and 2. fundId comes from the realm lookup by fund code, and a
                    // code with no match throws.
                    for (i in fundPlanRecommendInvestDetailModelList.indices) {

                        val fund = fundViewModel.getFundByString(realm,  fundPlanRecommendInvestDetailModelList[i].fundCode)
                        val fbpFundItem = FBPFundItem()
                        fbpFundItem.amount = fundPlanRecommendInvestDetailModelList[i].invest
                        fbpFundItem.fundCode = fundPlanRecommendInvestDetailModelList[i].fundCode
                        fbpFundItem.fundId = fund!!.fundId
                        fbpFundItem.itemNo = i
                        fbpFundItem.delete = false

                        fbpViewModel.getFBPModel().value?.items!!.add(fbpFundItem)
                    }
                }
            })

            portRecommendShareVM.monthInvest.observe(this@MonthlyInvestFragment, Observer {
                if (it != null) {
                    requireView().findViewById<TextView>(R.id.tvMonthPortRecomment).text = String.format(resources.getString(R.string.invest_with_bath), it)
                }
            })

            // Only non-nullness matters here: any value posted to nextProcess starts a submit.
            portRecommendShareVM.nextProcess.observe(this@MonthlyInvestFragment, Observer {
                if (it != null) {
                    submitPortRecommendOrder()
                }
            })

            portRecommendShareVM.paymentOption.observe(this@MonthlyInvestFragment, Observer {
                if (it != null) {
                    requireView().findViewById<MaterialTextView>(R.id.tvPaymentMethod).text =
                        "${it.bankShortName} ${it.bankAccountDisplay}"
                    // Once a payment option is shown, the arrow is hidden.
                    requireView().findViewById<ImageView>(R.id.imgRightArrowPayment).visibility = View.GONE
                }
            })
        }

        requireView().findViewById<MaterialTextView>(R.id.tvInvestmentDate).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The click is matched by the view's tag text rather than its id, and any other tag does
        // nothing.
        when (v?.tag) {
            resources.getString(R.string.invest_date_pay) -> {

                val dayOfMonth = portRecommendShareVM.fbpSettingModel.value!!.invDayOfMonths!!.toTypedArray()
                // picked holds the selection while the dialog is open, so Cancel leaves dateOf
                // unchanged. For example, with days [1, 15, 25] and dateOf 0, tapping 25 sets
                // picked to 2, and OK then sets dateOf to 2 and the label to 25.
                var picked = dateOf

                MaterialAlertDialogBuilder(requireContext())
                        .setTitle(resources.getString(R.string.date_of_month_for_invest))
                        .setNegativeButton(resources.getString(R.string.cancel)) { _,_ -> }
                        .setPositiveButton(resources.getString(R.string.ok)) { _,_ ->
                            dateOf = picked
                            requireView().findViewById<MaterialTextView>(R.id.tvInvestmentDate).text = String.format(getString(R.string.invest_date), dayOfMonth[dateOf])
                        }
                        .setSingleChoiceItems(dayOfMonth, dateOf) { _, which ->
                            picked = which
                        }
                        .show()

            }
        }
    }

    private fun submitPortRecommendOrder() {

        // A blank or whitespace-only name stops the submit and shows an alert, and no loading
        // dialog is opened.
        if (requireView().findViewById<TextInputEditText>(R.id.edPlanName).text.isNullOrBlank() ) {
            showDialog(
                requireActivity(),
                R.string.fund_builder_plan,
                getString(R.string.text_fbp_name_not_empty_alert)
            )
        } else {
            activity?.let {
                showLoadingDialog(it, 0, getString(R.string.please_wait))
            }

            fbpViewModel.getFBPModel().value?.name = requireView().findViewById<TextInputEditText>(R.id.edPlanName).text.toString()
            // The stored index is turned back into the day here, so dateOf 1 over days [1, 15, 25]
            // gives dayOfMonth 15.
            fbpViewModel.getFBPModel().value?.dayOfMonth = portRecommendShareVM.fbpSettingModel.value?.invDayOfMonths!![dateOf].toInt()

            fbpViewModel.fbpSubmit(fbpViewModel.getFBPModel().value!!, this)
        }

    }

    override fun OnGetSimpleServerResultSuccess(obj: SimpleServerResult) {
        Log.d("Submit PortRecommend", obj.toString())
        if (obj.ok) {
            // A random string makes each success a new value for observers of submit. postValue
            // may be called from any thread.
            portRecommendShareVM.submit.postValue(Math.random().toString())
        } else {
            Toast.makeText(MMFManager.context, obj.text, Toast.LENGTH_SHORT).show()
        }

        // The loading dialog is closed whether or not the server accepted the plan.
        hideLoadingDialog()
    }

    /**
     * Shows the error text and closes the loading dialog.
     */
    override fun Onfailed(err: String) {
        Toast.makeText(MMFManager.context, err, Toast.LENGTH_SHORT).show()
        hideLoadingDialog()
    }
}
