/*
 * Formats doubles as grouped two-decimal amounts or percentages. Each call builds a fresh
 * formatter from the default locale and overrides its pattern.
 */
package FSM.UI.Utility

import java.text.DecimalFormat
import java.text.NumberFormat

class FSMNumberFormat {
    /**
     * These are overwritten on every format call, so they hold only the last formatter used.
     */
    var nfPercent : NumberFormat ?= null;
    var nfCurrency : NumberFormat ?= null;

    fun formatCurrency(number : Double) : String
    {
        this.nfCurrency = NumberFormat.getCurrencyInstance();
        nfCurrency!!.maximumFractionDigits = 2

        // The cast assumes the default locale's formatter is a DecimalFormat. If it is not, the
        // cast throws ClassCastException.
        var numberFormat = (nfCurrency!! as DecimalFormat)
        // The pattern fixes exactly two decimals. Example: 1234.5 gives "1,234.50".
        numberFormat.applyPattern("#,##0.00")

        var ret = numberFormat.format(number)
        return ret
    }

    fun formatPercent(number : Double) : String
    {
        this.nfPercent = NumberFormat.getPercentInstance();
        nfPercent!!.maximumFractionDigits = 2

        var numberFormat = (nfPercent!! as DecimalFormat)
        // Percent patterns multiply by 100. Example: 0.1234 gives "(12.34%)" and -0.05 gives
        // "(-5.00%)".
        numberFormat.applyPattern("(#,##0.00%);(-#,##0.00%)")

        return numberFormat.format(number)
    }

    fun formatPercentNoBracket(number : Double) : String {
        this.nfPercent = NumberFormat.getPercentInstance();
        nfPercent!!.maximumFractionDigits = 2

        var numberFormat = (nfPercent!!)

        val df = numberFormat as DecimalFormat
        // Same as formatPercent without the brackets. Example: 0.1234 gives "12.34%".
        df.applyPattern("#,##0.00%;-#,##0.00%")

        return df.format(number)
    }

    companion object {
        private lateinit var instance : FSMNumberFormat
        /**
         * Creates a new instance on every call and never reuses the stored one.
         */
        fun getManagerInstance() : FSMNumberFormat
        {
            instance = FSMNumberFormat()
            return instance
        }
    }
}
