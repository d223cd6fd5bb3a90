/*
 * Reformats an EditText with thousands grouping as the user types. onTextChanged records whether
 * the text has a decimal separator and how many zeros trail it. afterTextChanged then parses the
 * text, rewrites it with grouping while keeping those zeros, and moves the cursor by the change in
 * length. For the order-unit field it also caps input against the order's available amount or
 * units.
 */
package FSM.UI.Utility

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.PreSubmitOrderInfo
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.pst.fundsupermart.R

import java.text.DecimalFormat
import java.text.ParseException

@SuppressLint("NewApi")
class NumberTextWatcher(private val et: EditText, val ObjValue: PreSubmitOrderInfo? = null, var isCheckInput: Boolean = true): TextWatcher {

    companion object {
        private const val TAG = "NumberTextWatcher"
    }

     var df:DecimalFormat

    /**
     * Integer-only pattern, used when the text has no decimal separator.
     */
    private val dfnd:DecimalFormat
    private var hasFractionalPart:Boolean = false

    /**
     * Zeros at the end of the fraction part, counted in onTextChanged; DecimalFormat drops them,
     * so afterTextChanged appends them back.
     */
    private var trailingZeroCount:Int = 0

    init {

        // The price field allows two fraction digits, any other field four.
        if(et.id == R.id.edtPresubmitOrderPrice){
            this.df = DecimalFormat("#,###.##")
        }else{
            this.df = DecimalFormat("#,###.####")
        }

        // Keeps the point visible, so typing "12." stays "12." instead of becoming "12".
        df.isDecimalSeparatorAlwaysShown = true
        dfnd = DecimalFormat("#,###")

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

        // Detached while rewriting, since setText would otherwise re-enter this method; it is
        // reattached at the end.
        et.removeTextChangedListener(this)

        try {
            val inilen: Int = et.text.length
            val v = s.toString().replace("${df.decimalFormatSymbols.groupingSeparator}", "")
            val n: Number = df.parse(v)
            val cp = et.selectionStart
            if (hasFractionalPart) {
                val decimal = StringBuilder()
                // Example: "1,234.50" parses to 1234.5 with one trailing zero, so the text becomes
                // "1,234.5" plus "0".
                while (trailingZeroCount -- > 0)
                    decimal.append('0')
                et.setText(df.format(n)+decimal.toString())

            } else {
                et.setText(dfnd.format(n))
            }

            checkSellPresubmitValue()

            val endlen: Int = et.text.length
            // Example: typing "12345" with the cursor at 5 gives "12,345", so the length grows by
            // one and the cursor moves to 6.
            val sel = cp + (endlen - inilen)
            if (sel >= 0 && sel <= et.text.length) {
                et.setSelection(sel)
            } else {
                // Falls back to just before the last character when the shifted position lies
                // outside the text.
                et.setSelection(et.text.length - 1)
            }
        } catch (nfe: NumberFormatException) {
            // unparsable input is left as typed
        } catch (e: ParseException){
        }

        et.addTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int,count: Int) {

        val str = s.toString()
        // Zeros after the separator are counted, and any nonzero digit resets the count, so
        // "1.050" gives 1.
        val index:Int = str.indexOf(df.decimalFormatSymbols.decimalSeparator.toString())
        trailingZeroCount = 0
        if (index > -1) {
            for (i in index + 1 until s.length) {
                if (s[i] == '0')
                    trailingZeroCount++
                else {
                    trailingZeroCount = 0
                }
            }
            hasFractionalPart = true
        } else {
            hasFractionalPart = false
        }
    }

    /**
     * For check units  cannot more than availableAmount or availableUnits
     * */
    private fun checkSellPresubmitValue() {

        if(et.id == R.id.edtPresubmitOrderUnit) {

            // Skips empty text and a lone point, which would not convert to a double.
            if (et.text.isNotEmpty() && et.text.toString().trim() != ".") {
                val inputValue = et.text.toString().replace(",", "")
                // The active tab picks the cap: the price tab compares with availableAmount, the
                // unit tab with availableUnits, and either way the field is then set to
                // availableUnits.
                when (PortfolioManager.getInstance()!!.afterTabIndexChange) {
                    AppContext.ARG_PRICE_TAB -> {
                        if (isCheckInput) {
                            if (inputValue.toDouble() >= ObjValue!!.availableAmount) {
                                setEtValue(ObjValue!!.availableUnits, Format.DECIMAL_4)
                            } else {
                                // Below the cap, or with checking off, only extra fraction digits
                                // are rounded.
                                cutDecimalToTwo(inputValue)
                            }
                        } else {
                            cutDecimalToTwo(inputValue)
                        }
                    }
                    AppContext.ARG_SOME_UNIT_TAB -> {
                        if (isCheckInput) {
                            if (inputValue.toDouble() >= ObjValue!!.availableUnits) {
                                setEtValue(ObjValue!!.availableUnits, Format.DECIMAL_4)

                            }
                        }
                    }
                }
            }

        }
    }

    private fun cutDecimalToTwo(value:String){
        if (value.contains(".")){
            val decimal = value.split(".")[1]
            if (decimal.length > 2){
                // Example: "12.346" times 100 is 1234.6, which rounds to 1235 and becomes 12.35.
                val price = ((Math.round(value.toDouble() * 100).toDouble()) / 100)
                et.setText(Format.toNumberFormat(price, Format.DECIMAL_2))
            }
        }
    }

    /**
     * Called from afterTextChanged while this watcher is detached, so this setText does not
     * trigger reformatting. The field stays disabled afterwards.
     */
    fun setEtValue(value:Double, digitNumber:Int) {
        et.isClickable = false
        et.isEnabled = false
        et.clearFocus()
        et.setText(Format.toNumberFormat(value, digitNumber))
    }

    /**
     * Switches to two fraction digits after construction, with the point still always shown.
     */
    fun setTwoDecimalFormat(){
        this.df = DecimalFormat("#,###.##")
        df.isDecimalSeparatorAlwaysShown = true
    }

}
