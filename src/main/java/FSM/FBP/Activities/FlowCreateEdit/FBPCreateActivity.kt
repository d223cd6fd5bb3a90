/*
 * Drives a screen where a fund builder plan is created, edited, viewed read-only, renamed or
 * cancelled. onCreate loads the view model with the plan passed in the intent under "FBPModel", or
 * with a fresh one, and fills the name, date and payment fields. setUI then picks the editable,
 * rename-only or read-only layout. onClick routes clicks by view tag to the date picker, the pay
 * channel screen, rename, submit or cancel. Requests go through fbpViewModel with this activity as
 * callback, and the IReturn callbacks update the model and views; dateOf ties the date picker, the
 * date label and the submitted day.
 */
package FSM.FBP.Activities.FlowCreateEdit

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.SimpleServerResult
import FSM.FBP.Activities.FBPBaseActivity
import FSM.FBP.Models.FBPCancelModel
import FSM.FBP.Models.FBPRenameModel
import FSM.FBP.Models.FBPValidateModel
import FSM.PortRecommand.Models.FbpSettingModel
import FSM.UI.Activities.PayChannelActivity
import FSM.UI.Interface.IReturnFBPRename
import FSM.UI.Interface.IReturnFBPValidate
import FSM.UI.Interface.IReturnGetATSInfo
import FSM.UI.Interface.IReturnSimpleServerResult
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.SharedViewModel

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R

import timber.log.Timber

/**
 * The activity implements the click listener and every server callback interface itself, which is
 * why each request and handler here passes this as the receiver of results.
 */
class FBPCreateActivity : FBPBaseActivity(), View.OnClickListener, IReturnFBPValidate,
    IReturnSimpleServerResult, IReturnFBPRename, IReturnGetATSInfo {

    /**
     * A zero-based position in fbpSettingModel.invDayOfMonths, not a day number. For an existing
     * plan it starts at dayOfMonth minus one, so day 15 gives position 14; for a new plan it stays
     * 0 until the picker's OK changes it.
     */
    private var dateOf: Int = 0
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Holds the name typed in the rename dialog between that dialog, the confirm dialog and
     * OnFBPRenameSuccess, which copies it into the view and model.
     */
    private var newFBPPlanName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent extra decides edit versus create: a passed plan is used as is, otherwise a
        // blank plan from initFBPModel is installed and invokeData is called. The !! throws if the
        // extra exists but reads back as null.
        when (intent.hasExtra("FBPModel")) {
            true -> {
                fbpViewModel.setFBPModel(intent.getParcelableExtra("FBPModel")!!)
            }
            false -> {
                fbpViewModel.setFBPModel(initFBPModel())
                invokeData()
            }
        }

        // The model is set before this inflation, so onAttachFragment can read its items when the
        // add-fund fragment attaches. Every findViewById below needs this layout to exist.
        setContentView(R.layout.activity_fbp_create_plan)

        // Init Actionbar
        var fbpID: String = resources.getString(R.string.fund_builder_plan)
        initActionbar(fbpID)

        // Only an existing plan pre-fills the fields here; a new plan gets its date label later in
        // OnFBPSettingSuccessResponse.
        if (intent.hasExtra("FBPModel")) {

            val edPlanName = findViewById<TextInputEditText>(R.id.edPlanName)
            edPlanName.setText(fbpViewModel.getFBPModel().value?.name)

            val tvInvestmentDate = findViewById<MaterialTextView>(R.id.tvInvestmentDate)
            tvInvestmentDate.text =
                String.format(getString(R.string.invest_date), fbpViewModel.getFBPModel().value?.dayOfMonth)
            // The !! throws if the model or its dayOfMonth is null.
            dateOf = fbpViewModel.getFBPModel().value?.dayOfMonth!! - 1

            // Payment code "A" is shown through displayPayment; any other value is shown as its
            // raw text, and a null payment takes this second branch.
            if (fbpViewModel.getFBPModel().value?.payment.equals("A")) {
                val tvPaymentMethod = findViewById<MaterialTextView>(R.id.tvPaymentMethod)
                tvPaymentMethod.text =  displayPayment()
            } else {
                val tvPaymentMethod = findViewById<MaterialTextView>(R.id.tvPaymentMethod)
                tvPaymentMethod.text = fbpViewModel.getFBPModel().value?.payment
            }
        }

        // setUI runs after the fields are filled, so read-only mode disables them with their
        // values already in place.
        setUI()

        // Event
        val tvInvestmentDate = findViewById<MaterialTextView>(R.id.tvInvestmentDate)
        tvInvestmentDate.setOnClickListener(this)

        // The submit button follows the terms checkbox: checking enables it, unchecking disables
        // it.
        val checkBox = findViewById<MaterialCheckBox>(R.id.chkTermKycWarningRisk)
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                val button = findViewById<Button>(R.id.btnFBPSubmit)
                button.isEnabled = isChecked
            }

        })

        val btnSubmit = findViewById<Button>(R.id.btnFBPSubmit)
        btnSubmit.setOnClickListener(this)

    }



    /**
     * Hands the add-fund fragment the plan's items and readOnly flag through its arguments as it
     * attaches. If the model has no item list the fragment gets no arguments at all; the !! throws
     * if no model has been set.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        if (fragment.id == R.id.fragment_add_fund) {
            if (fbpViewModel.getFBPModel().value!!.items != null) {
                val args = Bundle()
                args.putParcelableArrayList(
                    "items",
                    fbpViewModel.getFBPModel().value!!.items
                )
                args.putBoolean("readOnly", fbpViewModel.getFBPModel().value!!.readOnly)
                fragment.arguments = args
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Delete is enabled only for a plan that is neither new nor read-only; a null model or null
     * flag leaves it as the menu inflated it.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)

        if (fbpViewModel.getFBPModel().value?.newPlan == false && fbpViewModel.getFBPModel().value?.readOnly == false) {
            ActionbarHandler.ItemEnable(menu, ActionbarHandler.DELETE)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Delete preselects the first cancel reason to match the reason dialog's default position 0;
     * the !! throws if cancel reasons are not loaded. The home arrow asks before discarding
     * instead of leaving at once.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_delete -> {
                cancelReason = fbpSettingModel.cancelReasons!!.get(0)
                showCancelReasonDialog()
                true
            }
            android.R.id.home -> {
                showConfirmDiscardFBP()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Dispatches on the clicked view's tag compared with string resources, so a view reaches a
     * branch only if its tag equals one of these texts. A null view or an unknown tag does
     * nothing.
     */
    override fun onClick(v: View?) {

        if (v?.tag == resources.getString(R.string.invest_date_pay)) {

            // The picker lists invDayOfMonths and starts on the current dateOf position; the !!
            // throws if settings have not supplied the list.
            val items = fbpSettingModel.invDayOfMonths!!.toTypedArray()

            // The tapped position is kept in dateOf only when OK is pressed, which also
            // refreshes the label from it.
            var picked = dateOf
            MaterialAlertDialogBuilder(this)
                .setTitle(resources.getString(R.string.date_of_month_for_invest))
                .setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                }
                .setPositiveButton(resources.getString(R.string.ok)) { dialog, i ->
                    dateOf = picked
                    val tvInvestmentDate = findViewById<MaterialTextView>(R.id.tvInvestmentDate)
                    tvInvestmentDate.text =
                        String.format(getString(R.string.invest_date), items[dateOf])
                }
                .setSingleChoiceItems(items, dateOf) { dialog, i ->
                    picked = i
                }
                .show()

        } else if (v?.tag == resources.getString(R.string.bank_invest_channel)) {
            // Opens the pay channel screen with the current label text as the old channel, waiting
            // for a result under ACTIVITY_REQUEST_PAY_WITH_BANK.
            val intent = Intent(this, PayChannelActivity::class.java)
            intent.putExtra("RequestCode", AppContext.ACTIVITY_REQUEST_PAY_WITH_BANK.toString())
            val tvPaymentMethod = findViewById<MaterialTextView>(R.id.tvPaymentMethod)
            intent.putExtra("OldPayChannel", tvPaymentMethod.text.toString())
            startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_PAY_WITH_BANK)
        } else if (v?.tag == resources.getString(R.string.menu_rename)) {
            showRenameFBPPlanInput()
        } else if (v?.tag == resources.getString(R.string.place_order)){
            // Submission checks run in order and each stops at its first failure with a dialog:
            // blank name, then no funds, where an empty and a missing item list give the same
            // message, then a plan total below planMinAmount. For example, a minimum of 100 and a
            // total of 80 stops here.
            val name = findViewById<TextInputEditText>(R.id.edPlanName)
            if (name.text.isNullOrBlank()) {
                var message = getString(R.string.text_fbp_name_not_empty_alert)
                showDialog(this, R.string.fund_builder_plan, message)
                return
            }
            val fundSize =  fbpViewModel.getFBPModel().value?.items?.size

            if (fundSize != null && fundSize == 0) {
                var message = resources.getString(R.string.text_fbp_fund_empty_alert)
                showDialog(this, R.string.fund_builder_plan, message)
                return
            } else if (fundSize == null) {
                var message = getString(R.string.text_fbp_fund_empty_alert)
                showDialog(this, R.string.fund_builder_plan, message)
                return
            }
            if (fbpSettingModel.planMinAmount > fbpViewModel.getPlanAmount()) {
                var message:String = getString(R.string.fbp_min_amount_warning, fbpSettingModel.planMinAmount.toString())
                message = String.format(message)
                showDialog(this, R.string.fund_builder_plan, message)
                return
            }

            // The button is disabled before the request so it cannot be pressed twice;
            // OnGetSimpleServerResultSuccess re-enables it whether the server accepts or rejects.
            val btnSubmit = findViewById<Button>(R.id.btnFBPSubmit)
            btnSubmit.isEnabled = false
            // Name and day are copied into the model just before submitting. dayOfMonth gets the
            // picker entry at dateOf as an Int, so if position 14 holds "15" the model gets 15.
            fbpViewModel.getFBPModel().value?.name = findViewById<TextInputEditText>(R.id.edPlanName).text.toString()
            fbpViewModel.getFBPModel().value?.dayOfMonth = fbpSettingModel.invDayOfMonths!!.get(dateOf).toInt()
            fbpViewModel.fbpSubmit(fbpViewModel.getFBPModel().value!!, this)
        } else if (v?.tag == resources.getString(R.string.delete_plan)) {
            cancelReason = fbpSettingModel.cancelReasons!!.get(0)
            showCancelReasonDialog()
        }

    }

    // Submit FBP
    override fun OnGetSimpleServerResultSuccess(obj: SimpleServerResult) {
        Log.d("Submit FBP", obj.toString())
        // An accepted submit calls finishAffinity, closing this activity and those below it in the
        // task. A rejection shows the server's text, which the !! requires to be non-null.
        findViewById<Button>(R.id.btnFBPSubmit).isEnabled = true
        if (obj.ok) {
            finishAffinity()
        } else {
            showDialog(this, R.string.fund_builder_plan, obj.text!!)
        }
    }

    // Rename FBP
    override fun OnFBPRenameSuccess(obj: SimpleServerResult) {
        if (obj.ok) {
            // The on-screen and model name change only after the server confirms the rename. A
            // failed rename leaves the old name in place.
            findViewById<TextInputEditText>(R.id.edPlanName)!!.setText(newFBPPlanName)
            fbpViewModel.getFBPModel().value?.name = newFBPPlanName
        } else {
            showDialog(this, R.string.fund_builder_plan, obj.text!!)
        }
    }

    /**
     * Hides any progress dialog and shows the error text as a toast.
     */
    override fun Onfailed(err: String) {
        hideDialog()
        showToast(err)
    }

    /**
     * Builds the rename dialog from getEditTextLayout, finds its field and wrapper by the tags set
     * there, and limits input to 50 characters with both a counter and a length filter. OK stores
     * the text in newFBPPlanName and moves to the confirm step; the dialog cannot be cancelled by
     * back or an outside tap.
     */
    private fun showRenameFBPPlanInput() {
        val context = this
        val alertDialogBuilder = MaterialAlertDialogBuilder(context)
        alertDialogBuilder.setTitle(R.string.edit_fbp_plan_name)
        val editTextLayout: ConstraintLayout = getEditTextLayout(this)
        alertDialogBuilder.setView(editTextLayout)

        // Access TextInputLayout& TextInputEditText by tag name
        val inputTextLayout = editTextLayout.findViewWithTag<TextInputLayout>("textInputLayoutTag")
        inputTextLayout.isCounterEnabled = true
        inputTextLayout.counterMaxLength = 50
        val textInputEditText =
            editTextLayout.findViewWithTag<TextInputEditText>("textInputEditTextTag")
        textInputEditText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))
        val currentPlanName = findViewById<TextInputEditText>(R.id.edPlanName)
        textInputEditText.setText(currentPlanName.text)

        alertDialogBuilder.setPositiveButton(
            "Ok"
        ) { _, _ ->
            newFBPPlanName = textInputEditText.text.toString()
            closeKeyboard()
            showConfirmRenameFbp()
        }
        alertDialogBuilder.setNeutralButton("Cancel", null)
        alertDialogBuilder.setCancelable(false)
        val alertDialog1: AlertDialog = alertDialogBuilder.create()
        alertDialog1.show()

        // The button exists only after show(), so it is disabled here. It stays disabled until the
        // watcher sees an edit, even though the field is pre-filled, because setText ran before
        // the watcher was added.
        val positiveButton = alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.isEnabled = false

        // add text changed listener
        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Blank text, including spaces only, shows the error and disables OK; anything else
            // clears the error and enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    inputTextLayout.error = "Name is required."
                    val positiveButton = alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE)
                    positiveButton.isEnabled = false
                } else {
                    inputTextLayout.error = ""
                    val positiveButton = alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE)
                    positiveButton.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Builds in code a ConstraintLayout holding one outlined TextInputLayout with a
     * TextInputEditText inside. Each view gets a generated id and a fixed string tag, which
     * showRenameFBPPlanInput uses to find them again.
     */
    fun getEditTextLayout(context: Context): ConstraintLayout {
        // constraint layout for all views
        val layout = ConstraintLayout(context)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layout.layoutParams = layoutParams
        val layoutId: Int = View.generateViewId()
        layout.id = layoutId
        // create TextInputLayout
        val inputTextLayout = TextInputLayout(this)
        // set style
        inputTextLayout.boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_OUTLINE

        // set margin as standard horizontal & vertical margin to each view
        layoutParams.setMargins(
            toDp(20, this), toDp(8, this),
            toDp(20, this), toDp(8, this)
        )
        // set layout param to TextInputLayout
        inputTextLayout.layoutParams = layoutParams
        // set hint for TextInputLayout
        inputTextLayout.hint = "Input name"
        val inputTextLayoutId = View.generateViewId()
        inputTextLayout.id = inputTextLayoutId
        // set tag to TextInputLayout, we can use it to access later
        inputTextLayout.setTag("textInputLayoutTag")
        // create TextInputEditText
        val textInputEditText = TextInputEditText(context)
        val textInputEditTextId = View.generateViewId()
        textInputEditText.id = textInputEditTextId
        // also set tag to TextInputEditText, we can use it to access later
        textInputEditText.setTag("textInputEditTextTag")
        // now add TextInputEditText into TextInputLayout
        inputTextLayout.addView(textInputEditText)
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        // now add TextInputLayout into root layout, which is ConstraintLayout
        layout.addView(inputTextLayout)
        return layout
    }

    /**
     * Converts a dp value to whole pixels for the display density, truncating the fraction; at
     * density 2.0, 20 gives 40, and at 1.5, 8 gives 12.
     */
    fun toDp(dp: Int, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Toggles the soft keyboard with SHOW_FORCED through the input method service reached via
     * MMFManager.context; the !! throws if that context is null.
     */
    fun showKeyboard() {
        val imm = MMFManager.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Toggles the soft keyboard with HIDE_IMPLICIT_ONLY through the same service; called after the
     * rename OK so the keyboard does not cover the confirm dialog.
     */
    fun closeKeyboard() {
        val imm = MMFManager.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
    }

    /**
     * OK finishes the activity without sending anything; Cancel only closes the dialog.
     */
    private fun showConfirmDiscardFBP(): android.app.AlertDialog {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle(R.string.fund_builder_plan)
        builder.setMessage(R.string.discard_draft)
        builder.setPositiveButton(R.string.ok) { dialog, which ->
             finish()
        }
        builder.setNegativeButton(R.string.cancel) { dialog, which -> }
        return builder.show()
    }

    /**
     * Second rename step. Confirm sends the day, new name, current name and account number only
     * when connected, otherwise it shows a network toast. A null dayOfMonth is sent as the text
     * "null", and the !! throws if the current name or account is null. The reply arrives in
     * OnFBPRenameSuccess or Onfailed.
     */
    private fun showConfirmRenameFbp(): android.app.AlertDialog {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle(R.string.please_confirm)
        builder.setMessage(R.string.confirm_rename_fbp)
        builder.setPositiveButton(R.string.confirm) { dialog, which ->
            if (PortfolioManager.isConnected()) {
                fbpViewModel.renameFBP(
                    FBPRenameModel(
                        fbpViewModel.getFBPModel().value?.dayOfMonth.toString(),
                        newFBPPlanName,
                        fbpViewModel.getFBPModel().value?.name!!,
                        PortfolioManager.instance?.currentProfile?.accountNo!!
                    ), this
                )
            } else {
                showToast(MMFManager.context!!.getString(R.string.error_network_connection))
            }
        }
        builder.setNegativeButton(R.string.close, null)
        return builder.show()
    }

    /**
     * Free-text reason step reached from the last cancel choice. OK stores the typed text in
     * cancelReason; empty text shows a notice and ends the flow there, any other text goes on to
     * the final confirmation.
     */
    private fun showReasonInput(): android.app.AlertDialog {

        val reasonEditText = EditText(this);

        val alertDialogBuilder = android.app.AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.cancel_reason)
        alertDialogBuilder.setMessage(R.string.enter_cancel_reason)
        alertDialogBuilder.setView(reasonEditText)
        alertDialogBuilder.setNegativeButton(R.string.close, null);
        alertDialogBuilder.setPositiveButton(R.string.ok) { dialog, which ->

            cancelReason = reasonEditText.text.toString()

            val hasReason = cancelReason.isNullOrEmpty()
            if (hasReason) {
                showAlertDialog(
                    getString(R.string.cancel_plan),
                    getString(R.string.cancel_reason_title)
                )
            } else {
                showConfirmCancelFbp()
            }


        }
        return alertDialogBuilder.show()
    }

    /**
     * Lists cancelReasons with the first preselected, matching the cancelReason that callers set.
     * Each tap stores that reason and sets customReason when it is the last entry, so with four
     * reasons position 3 leads to the free-text step. Without a tap customReason is left as it
     * was.
     */
    private fun showCancelReasonDialog(): android.app.AlertDialog {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle(R.string.cancel_reason_title)

        builder.setSingleChoiceItems(fbpSettingModel.cancelReasons, 0)
        { dialogInterface: DialogInterface, i: Int ->
            cancelReason = fbpSettingModel.cancelReasons?.get(i)
            customReason = i == fbpSettingModel.cancelReasons!!.size - 1
        }
        builder.setPositiveButton(R.string.confirm) { dialog, which ->
            if (customReason) {
                showReasonInput()
            }
            else {
                showConfirmCancelFbp()
            }
        }
        builder.setNegativeButton(R.string.close, null)
        return builder.show()
    }

    /**
     * Last confirmation before the cancel request; Close ends the flow and sends nothing.
     */
    private fun showConfirmCancelFbp() :     android.app.AlertDialog {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle(R.string.please_confirm)
        builder.setMessage(R.string.confirm_cancel_fbp)
        builder.setPositiveButton(R.string.confirm) { dialog, which ->
            cancelFbp()
        }
        builder.setNegativeButton(R.string.close, null)
        return builder.show()
    }

    /**
     * Sends the cancel request only when connected, otherwise it shows a network error toast.
     */
    private fun cancelFbp() {
        Timber.d("Reason", cancelReason)

        if (PortfolioManager.isConnected()) {
            fbpViewModel.fbpCancel(initialCancelFBPModel(), this)
        } else {
            showToast(MMFManager.context!!.getString(R.string.error_network_connection))
        }
    }

    /**
     * A title-and-message dialog with no buttons, used for notices and read-only warnings.
     */
    private fun showAlertDialog(title: String, message: String) {
        val alertDialogBuilder = android.app.AlertDialog.Builder(this)
        alertDialogBuilder
            .setTitle(title)
            .setMessage(message)
            .create().show()
    }

    /**
     * cancelReason and the account number are read with !!, so either being null throws
     * before the request is built.
     */
    private fun initialCancelFBPModel() : FBPCancelModel {
        // dayOfMonth and name go through toString on nullable values, so a missing one is sent as
        // the text "null" rather than throwing.
        return FBPCancelModel(
            cancelReason!!,
            fbpViewModel.getFBPModel().value?.dayOfMonth.toString(),
            fbpViewModel.getFBPModel().value?.name.toString(),
            PortfolioManager.instance?.currentProfile?.accountNo!!
        )
    }

    // Pay channel
    override fun OnSuccess() {
        // Pay channel result: rebuilds the model's paymentOption, refreshes the payment label and
        // reruns setUI, which repeats its notice for read-only or existing plans and, for a new
        // plan, adds another name watcher.
        fbpViewModel.getFBPModel().value?.paymentOption = initPaymentOption()
        val tvPaymentOption = findViewById<MaterialTextView>(R.id.tvPaymentMethod)
        tvPaymentOption.text = displayPayment()
        setUI()
    }

    /**
     * For a new plan only, once settings arrive, the date label shows the entry at dateOf and the
     * model's dayOfMonth is set to that position itself. Submit later replaces it with the entry's
     * value.
     */
    override fun OnFBPSettingSuccessResponse(obj: FbpSettingModel) {
        super.OnFBPSettingSuccessResponse(obj)

        if (!intent.hasExtra("FBPModel")) {
            if (obj != null) {
                val tvInvestmentDate = findViewById<MaterialTextView>(R.id.tvInvestmentDate)
                tvInvestmentDate.text = String.format(getString(R.string.invest_date), obj.invDayOfMonths?.get(dateOf))
            }
            fbpViewModel.getFBPModel().value?.dayOfMonth = dateOf
        }
    }

    /**
     * Code "504" gives a network toast; any other value, including null, shows the no-ATS warning
     * dialog.
     */
    override fun OnFailed(err: String?) {
        when(err) {
            "504" -> {
                Toast.makeText(MMFManager.context, MMFManager.context!!.getString(R.string.error_network_connection), Toast.LENGTH_LONG).show()
            }
            else -> {
                var message: String = getString(R.string.no_ats_warnning)
                showDialog(this, R.string.fund_builder_plan, message)
            }
        }
    }


    override fun OnFBPValidateSuccess(obj: FBPValidateModel) {

    }

    /**
     * Chooses one of three modes from readOnly. True shows a notice and locks the inputs through
     * fbpReadOnly. False with a new plan enables the name with a 50-character counter and hides
     * the edit icon. False with an existing plan disables the name and shows the edit icon wired
     * to onClick. A null readOnly skips all three. In every case the payment arrow is hidden and
     * the payment text recoloured.
     */
    private fun setUI() {
        if (fbpViewModel.getFBPModel().value?.readOnly == true) {
            showAlertDialog(getString(R.string.fund_builder_plan), getString(R.string.fbp_readonly))
            fbpReadOnly()
        }
        else if (fbpViewModel.getFBPModel().value?.readOnly == false) {
            // The !! throws if newPlan is null.
            if (fbpViewModel.getFBPModel().value?.newPlan!!) {
                val loEditNameIcon = findViewById<LinearLayout>(R.id.loEditNameIcon)
                loEditNameIcon.visibility = View.GONE
                val plannName = findViewById<TextInputEditText>(R.id.edPlanName)
                plannName.isEnabled = fbpViewModel.getFBPModel().value?.newPlan!!


                val loFBPEditName = findViewById<TextInputLayout>(R.id.loFBPEditName)
                loFBPEditName.setCounterEnabled(true)
                loFBPEditName.counterMaxLength = 50
                val edPlanName = findViewById<TextInputEditText>(R.id.edPlanName)
                edPlanName.addTextChangedListener(object : TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        val loFBPEditName = findViewById<TextInputLayout>(R.id.loFBPEditName)
                        // The error appears once the name is longer than counterMaxLength.
                        if (s!!.length > loFBPEditName.counterMaxLength) {
                            loFBPEditName.error = "Characters more than 50"
                        }else {
                            val loFBPEditName = findViewById<TextInputLayout>(R.id.loFBPEditName)
                            // Going back to 50 or fewer characters, for example deleting one from
                            // 51, turns the error off.
                            loFBPEditName.isErrorEnabled = false
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
            } else {
                val loEditNameIcon = findViewById<LinearLayout>(R.id.loEditNameIcon)
                loEditNameIcon.visibility = View.VISIBLE
                val loEditName = findViewById<LinearLayout>(R.id.loEditNameIcon)
                loEditName.setOnClickListener(this)

                val loFBPEditName = findViewById<TextInputLayout>(R.id.loFBPEditName)
                loFBPEditName.setCounterEnabled(false)



                val plannName = findViewById<TextInputEditText>(R.id.edPlanName)
                plannName.isEnabled = fbpViewModel.getFBPModel().value?.newPlan!!

                showAlertDialog(getString(R.string.fund_builder_plan), getString(R.string.edit_fbp_warning))
            }
        }


        val imvPaymentDrop = findViewById<ImageView>(R.id.imgRightArrowPayment)
        imvPaymentDrop.visibility = View.GONE
        val txtPayMethod = findViewById<MaterialTextView>(R.id.tvPaymentMethod)
        txtPayMethod.setTextColor(getColor(R.color.border))
    }

    /**
     * Disables submit, name, date label and terms checkbox and hides the rename icon. With the
     * checkbox disabled, its listener can no longer re-enable submit.
     */
    private fun fbpReadOnly() {
        val btnSubmit = findViewById<Button>(R.id.btnFBPSubmit)
        btnSubmit.isEnabled = false
        val planName = findViewById<TextInputEditText>(R.id.edPlanName)
        planName.isEnabled = false
        val investmentDate = findViewById<MaterialTextView>(R.id.tvInvestmentDate)
        investmentDate.isEnabled = false
        val termCheckBox = findViewById<MaterialCheckBox>(R.id.chkTermKycWarningRisk)
        termCheckBox.isEnabled = false
        val loEditNameIcon = findViewById<LinearLayout>(R.id.loEditNameIcon)
        loEditNameIcon.visibility = View.GONE
    }
}
