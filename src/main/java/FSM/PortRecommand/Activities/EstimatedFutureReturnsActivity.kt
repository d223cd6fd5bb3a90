/*
 * Projects what a recommended fund plan could grow to over three, five and ten years from a lump
 * sum, a monthly amount or both, and lets the user continue to a detail screen. onCreate reads the
 * plan's minimums and yearly rate from the launching intent, then wires two checkboxes and two
 * amount fields so that each change reruns showFv and the Next-button check. showFv adds up what
 * would be paid in, compounds the same inputs monthly through fv, and prints the gain and its
 * ratio for each horizon. The helpers read the amounts back from the fields, so text left by the
 * watcher must parse as a number once commas are removed.
 */
package FSM.PortRecommand.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.PortRecommand.Models.FundPlanRecommendInvestModel
import FSM.UI.Utility.Format

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.content.Intent

import com.google.android.material.textfield.TextInputEditText
import com.pst.fundsupermart.R

import java.text.DecimalFormat
import java.text.NumberFormat

import kotlin.math.pow

class EstimatedFutureReturnsActivity : PortRecommendBaseActivity() {

    /**
     * Minimum lump sum and minimum monthly amount from the plan; both feed the hints, the field
     * errors and enableNextStap.
     */
    var prMinBuy:Int = 0
    var prMinFBP:Int = 0
    /**
     * Monthly rate used as the per-period rate in fv.
     */
    var r:Double = 0.0
    private var fundStartInvest = 0.0
    private var fundMountInvestYear = 0.0
    private var bInputStartInvest = false
    private var bInputMonthInvest = false

    /**
     * Totals paid in per horizon, without growth; showFv subtracts them from the matching fv
     * values below to get the gain.
     */
    private var monthInvestThreeYear:Double = 0.0
    private var monthInvestFiveYear:Double = 0.0
    private var monthInvestTenYear:Double = 0.0

    private var fvThreeYear:Double = 0.0
    private var fvFiveYear:Double = 0.0
    private var fvTenYear:Double = 0.0

    private var nfCurrency: NumberFormat? = null
    private var nfPercent: NumberFormat? = null

    var SBP_LIMIT_MAXIMUM_AMOUNT = "Maximum invest amount is 1,000,000"
    var SBP_INVALID_AMOUNT = "Investment value must be in multiple of XXX"
    var SBP_EMPTY_AMOUNT = "Please specify the investment amount in thousands"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_investment)

        val title= resources.getString(R.string.port_recommend)
        initActionbar(title)


        val intent = intent
        // The screen needs a FundPlanRecommendInvestModel under this key; without it the !! throws
        // and onCreate fails.
        val fundPlanRecommend = intent.getParcelableExtra<FundPlanRecommendInvestModel?>("fundPlanRecommend")!!

        prMinBuy = fundPlanRecommend.prListItem.prMinBuy
        prMinFBP = fundPlanRecommend.prListItem.prMinFBP
        // yearly rate in percent -> monthly rate
        r = (fundPlanRecommend.prListItem.prRate.toDouble() / 100.0).toDouble() / 12.0


        val inputFundStartInvest = findViewById<TextInputEditText>(R.id.inputFundStartInvest)
        val inputFundMonthInvest = findViewById<TextInputEditText>(R.id.inputFundMonthInvest)

        // Toggling either box changes which amounts count, so the figures and the button state are
        // recomputed.
        findViewById<CheckBox>(R.id.checkFundStartInvest).setOnCheckedChangeListener { _, _ ->
            showFv()
            enableNextStap()
        }

        findViewById<CheckBox>(R.id.checkFundMonthInvest).setOnCheckedChangeListener { _, _ ->
            showFv()
            enableNextStap()
        }

        //set action done event
        findViewById<TextInputEditText>(R.id.inputFundStartInvest).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                showFv()
                return@setOnEditorActionListener true
            }
            false
        }

        findViewById<TextInputEditText>(R.id.inputFundMonthInvest).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                showFv()
                return@setOnEditorActionListener true
            }
            false
        }

        //init
        findViewById<TextInputEditText>(R.id.inputFundStartInvest).addTextChangedListener(
            onTextChangedListener(findViewById<TextInputEditText>(R.id.inputFundStartInvest))
        )
        findViewById<TextInputEditText>(R.id.inputFundMonthInvest).addTextChangedListener(
            onTextChangedListener(findViewById<TextInputEditText>(R.id.inputFundMonthInvest))
        )

        // The watchers are attached above, so this initial text already runs through
        // afterTextChanged, which reformats it, checks the minimum and calls showFv.
        inputFundStartInvest.setText(Format.toNumberFormat(prMinBuy.toDouble(), 0))
        // Done hides the soft keyboard and consumes the action; returning false lets any other
        // action go on as usual.
        findViewById<TextInputEditText>(R.id.inputFundStartInvest).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findViewById<TextInputEditText>(R.id.inputFundStartInvest).hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }

        inputFundMonthInvest.setText(Format.toNumberFormat(prMinFBP.toDouble(), 0))
        findViewById<TextInputEditText>(R.id.inputFundMonthInvest).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findViewById<TextInputEditText>(R.id.inputFundMonthInvest).hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }

        // The hint string holds the placeholder XXX, which is replaced with the formatted minimum.
        findViewById<TextView>(R.id.tvPortRecMinBuy).setText(
            resources.getString(R.string.fund_recommend_start_min_invest)
                .replace("XXX", Format.toNumberFormat(prMinBuy.toDouble(), 0)))

        findViewById<TextView>(R.id.tvPortRecMinFBP).setText(
            resources.getString(R.string.fund_recommend_month_min_invest)
                .replace("XXX", Format.toNumberFormat(prMinFBP.toDouble(), 0)))


        // Each amount is passed as a string with commas removed, or "0.0" when its box is
        // unchecked, together with the same plan model; the result comes back in onActivityResult
        // under the same request code.
        findViewById<Button>(R.id.btnNextFundRecommendInvestDetail).setOnClickListener {
            val i = Intent(this, InvestFundListDetailActivity::class.java)
            if(findViewById<CheckBox>(R.id.checkFundStartInvest).isChecked){
               i.putExtra("StartInvest", findViewById<TextInputEditText>(R.id.inputFundStartInvest).text.toString().replace(",",""))
            }
            else{
               i.putExtra("StartInvest", "0.0")
            }

            if(findViewById<CheckBox>(R.id.checkFundMonthInvest).isChecked){
               i.putExtra("MonthInvest", findViewById<TextInputEditText>(R.id.inputFundMonthInvest).text.toString().replace(",",""))
            }
            else{
               i.putExtra("MonthInvest", "0.0")
            }

            i.putExtra("fundPlanRecommend", fundPlanRecommend)
            startActivityForResult(i, AppContext.ARG_TAX_SAVING_REQUEST_CODE)
        }

        showFv()
    }

    /**
     * Closes the soft keyboard using the window token of the view it is called on.
     */
    fun View.hideKeyboard(){
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun enableNextStap(){
        // The button needs a checked box, and each checked amount at or above its minimum.
        val month = findViewById<CheckBox>(R.id.checkFundMonthInvest).isChecked
        val start = findViewById<CheckBox>(R.id.checkFundStartInvest).isChecked
        // For example, with only the start box checked, a minimum of 1,000 and 500 typed, the
        // second term is false and the button stays disabled.
        findViewById<Button>(R.id.btnNextFundRecommendInvestDetail).isEnabled = (month || start) &&
           (!start || amountOf(R.id.inputFundStartInvest) >= prMinBuy) &&
           (!month || amountOf(R.id.inputFundMonthInvest) >= prMinFBP)
    }

    /**
     * Text that does not parse counts as 0.0, so it fails any positive minimum.
     */
    private fun amountOf(id: Int): Double =
        findViewById<TextInputEditText>(id).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0


    /**
     * The home (up) button closes this screen; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns the lump sum times rate, where 1 gives the amount paid in and -1 gives the signed
     * present value for fv; an empty field or an unchecked box gives 0.0.
     */
    private fun getFundStartInvest(rate:Int, bWithStart:Boolean):Double{
        if(findViewById<TextInputEditText>(R.id.inputFundStartInvest).text!!.isNotEmpty() && bWithStart){
            return findViewById<TextInputEditText>(R.id.inputFundStartInvest).text.toString().replace(",","")!!.toDouble() * rate
        }
        return 0.0;
    }

    /**
     * Total of monthly payments over the given years, for example 3 years at 100 a month gives 3 *
     * 12 * 100 = 3,600.
     */
    private fun getFundMontInvest(year:Int, bWithMonth:Boolean):Double{
        if(findViewById<TextInputEditText>(R.id.inputFundMonthInvest).text!!.isNotEmpty()  && bWithMonth){
            return year * 12 * findViewById<TextInputEditText>(R.id.inputFundMonthInvest).text.toString().replace(",","")!!.toDouble()
        }
        return 0.0;
    }

    /**
     * Monthly amount with its sign flipped, the payment form fv expects; empty or unchecked gives
     * 0.0.
     */
    private fun getFundMontInvest( bWithMonth:Boolean):Double{
        if(findViewById<TextInputEditText>(R.id.inputFundMonthInvest).text!!.isNotEmpty()  && bWithMonth){
            return findViewById<TextInputEditText>(R.id.inputFundMonthInvest).text.toString().replace(",","")!!.toDouble() * -1
        }
        return 0.0;
    }

    /**
     * Passes -monthly and -start with type 0, payments at period end, so fv returns a positive
     * balance. Example: start 1,000, no monthly, r = 0.01, 3 years gives 36 periods and 1,000 *
     * 1.01^36, about 1,430.77.
     */
    private fun calFv(year:Int, bWithStart:Boolean,  bWithMonth:Boolean):Double{
        return (fv ( r, year * 12, getFundMontInvest( bWithMonth), getFundStartInvest(-1, bWithStart), 0))

    }

    /**
     * Reads both checkbox states on each call, so it must run after any toggle or edit to keep the
     * labels current.
     */
    private fun showFv(){
        monthInvestThreeYear = getFundStartInvest(1, findViewById<CheckBox>(R.id.checkFundStartInvest).isChecked) +
                getFundMontInvest( 3, findViewById<CheckBox>(R.id.checkFundMonthInvest).isChecked)
        findViewById<TextView>(R.id.lbFundPlanRecommandThreeYearStartInvest).setText(formatCurrency(monthInvestThreeYear))

        monthInvestFiveYear= getFundStartInvest(1, findViewById<CheckBox>(R.id.checkFundStartInvest).isChecked) +
                getFundMontInvest( 5, findViewById<CheckBox>(R.id.checkFundMonthInvest).isChecked)
        findViewById<TextView>(R.id.lbFundPlanRecommandFiveYearStartInvest).setText(formatCurrency(monthInvestFiveYear))

        monthInvestTenYear = getFundStartInvest(1, findViewById<CheckBox>(R.id.checkFundStartInvest).isChecked) +
                getFundMontInvest(10, findViewById<CheckBox>(R.id.checkFundMonthInvest).isChecked)
        findViewById<TextView>(R.id.lbFundPlanRecommandTenYearStartInvest).setText(formatCurrency(monthInvestTenYear))

        fvThreeYear = calFv(3, findViewById<CheckBox>(R.id.checkFundStartInvest).isChecked, findViewById<CheckBox>(R.id.checkFundMonthInvest).isChecked)
        fvFiveYear = calFv(5, findViewById<CheckBox>(R.id.checkFundStartInvest).isChecked, findViewById<CheckBox>(R.id.checkFundMonthInvest).isChecked)
        fvTenYear = calFv(10, findViewById<CheckBox>(R.id.checkFundStartInvest).isChecked, findViewById<CheckBox>(R.id.checkFundMonthInvest).isChecked)

        // Gain is future value minus amount paid in; in the example above 1,430.77 - 1,000 =
        // 430.77.
        findViewById<TextView>(R.id.lbFundPlanRecommandThreeYearProfit).setText(formatCurrency(fvThreeYear - monthInvestThreeYear))
        findViewById<TextView>(R.id.lbFundPlanRecommandFiveYearProfit).setText(formatCurrency(fvFiveYear - monthInvestFiveYear))
        findViewById<TextView>(R.id.lbFundPlanRecommandTenYearProfit).setText(formatCurrency(fvTenYear - monthInvestTenYear))

        // toPercent gives a plain ratio such as 0.43077, and the percent pattern scales it to
        // 43.08.
        findViewById<TextView>(R.id.lbFundPlanRecommandThreeYearProfitPercent).setText(formatPercent(toPercent(fvThreeYear - monthInvestThreeYear, monthInvestThreeYear)))
        findViewById<TextView>(R.id.lbFundPlanRecommandFiveYearProfitPercent).setText(formatPercent(toPercent(fvFiveYear - monthInvestFiveYear, monthInvestFiveYear)))
        findViewById<TextView>(R.id.lbFundPlanRecommandTenYearProfitPercent).setText(formatPercent(toPercent(fvTenYear - monthInvestTenYear, monthInvestTenYear)))
    }

     // future value, spreadsheet FV style (type 1 = payments at period start)
     fun fv( r:Double,  nper:Int, c:Double, pv:Double, type:Int ) : Double {
        var c = c
        if(type == 1)  c *= (1.0 + r)
        // Compounds the present value over nper periods and adds the annuity factor ((1+r)^nper -
        // 1) / r times the payment, then flips the sign, so negative inputs give a positive
        // result.
        return -1.0 * ( pv*(1.0 + r).pow(nper) + (((1.0 + r).pow(nper) - 1.0) / r) * c)
    }

     // periodic payment, spreadsheet PMT style (type 1 = payments at period start)
     fun pmt( r:Double,  nper:Int, pv:Double, fv:Double = 0.0, type:Int = 0 ) : Double {
        var pmt:Double
            // Solves the same relation as fv for the payment; with type 1 each payment earns one
            // extra period, so the result is divided by (1 + r).
            pmt = r / ((1.0 + r).pow(nper) - 1.0) * -(pv * (1.0 + r).pow(nper) + fv)
            if(type == 1) pmt /= (1.0 + r)
        return pmt
    }


    /**
     * Takes the locale's currency pattern, strips the currency sign and surrounding spaces, and
     * formats with two decimals, so 1430.77 shows as 1,430.77 under a pattern that groups by
     * thousands; the cast expects the locale's currency format to be a DecimalFormat.
     */
    private fun formatCurrency(number: Double): String {
        nfCurrency = NumberFormat.getCurrencyInstance()
        nfCurrency!!.minimumFractionDigits = 2
        nfCurrency!!.maximumFractionDigits = 2
        var pattern: String = (nfCurrency as DecimalFormat).toPattern()
        pattern = pattern.replace("\u00a4", "").trim { it <= ' ' }
        val formatter = DecimalFormat(pattern)
        return formatter.format(number)
    }
    /**
     * The positive subpattern wraps the value in parentheses, so 0.43077 shows as (43.08%), and a
     * negative value shows as (-43.08%).
     */
    private fun formatPercent(number: Double): String {
        nfPercent = NumberFormat.getPercentInstance()
        nfPercent!!.minimumFractionDigits = 2
        nfPercent!!.maximumFractionDigits = 2
        (nfPercent as DecimalFormat).applyPattern("(#,##0.00%);(-#,##0.00%)")
        return (nfPercent as DecimalFormat).format(number)
    }

    private fun onTextChangedListener(editText: EditText): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // setText below would fire this watcher again, so it is detached first and
                // reattached at the end, including after a parse failure.
                editText.removeTextChangedListener(this)
                try {

                    // An empty field is treated as 0, which then fails any positive minimum below.
                    var sStr = if (s.toString().length == 0) "0" else s.toString()
                    sStr  = sStr .replace(",".toRegex(), "")

                    // parseLong throws on decimals, other non-digit characters or values too large
                    // for a Long; the catch leaves the text as typed, with no recalculation.
                    val parsed = java.lang.Long.parseLong(sStr)
                    val formatted = Format.toNumberFormat(parsed, 0)
                    editText.setText(formatted)
                    // setText puts the cursor at the start, so it is moved back to the end for
                    // further typing.
                    editText.setSelection(editText.getText().length)

                    // The two fields are told apart by their view tag, which must equal the
                    // matching string resource, or neither minimum check runs.
                    val strEditTag = (editText.tag)
                    if(strEditTag == resources.getString(R.string.fund_recommend_month_invest)){
                        // Below the minimum the field shows an error and the button is forced off;
                        // otherwise enableNextStap decides, since the other field may still fail.
                        // Example: with a monthly minimum of 100, typing 50 shows the error.
                        if(sStr.toDouble() < prMinFBP) {
                            editText.error = resources.getString(R.string.fund_recommend_month_min_invest)
                                .replace("XXX", Format.toNumberFormat(prMinFBP.toString(), 0))
                            findViewById<Button>(R.id.btnNextFundRecommendInvestDetail).isEnabled = false
                        }
                        else{
                            enableNextStap()
                        }
                    }
                    else if (strEditTag == resources.getString(R.string.fund_recommend_start_invest)){
                        if(sStr.toDouble() < prMinBuy) {
                            editText.error = resources.getString(R.string.fund_recommend_start_min_invest)
                                .replace("XXX", Format.toNumberFormat(prMinBuy.toString(), 0))
                            findViewById<Button>(R.id.btnNextFundRecommendInvestDetail).isEnabled = false
                        }
                        else{
                            enableNextStap()
                        }
                    }


                    if (sStr.isEmpty()) {
                        editText.error = SBP_EMPTY_AMOUNT
                    }

                    // Figures are recalculated for any non-negative amount.
                    if((sStr.toDouble() >= 0.0)  && (sStr.toDouble() <= Double.MAX_VALUE)){
                        showFv()
                    }

                } catch (nfe: NumberFormatException) {
                    nfe.printStackTrace()
                }
                editText.addTextChangedListener(this)
            }
        }
    }

    /**
     * When the detail screen returns the force-logout flag, the same data is passed back up with
     * RESULT_OK and this screen closes, so the flag can reach earlier screens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AppContext.ARG_TAX_SAVING_REQUEST_CODE && data != null) {
            if (data.getBooleanExtra(AppContext.ACTION_FORCE_LOGOUT, false)) {
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * Returns the gain as a ratio of the amount paid in, for example 430.77 / 1,000 = 0.43077, and
     * 0.0 when either value is zero, which avoids dividing by a zero total when both boxes are
     * unchecked.
     */
    private fun toPercent(rate:Double, total:Double):Double{
        return if(rate == 0.0 || total == 0.0) 0.0 else  (rate / total)
    }
}
