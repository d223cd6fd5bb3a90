/*
 * Formats numbers with digit grouping and fixed decimals, and converts dates to and from text,
 * with the year optionally shifted to the Buddhist Era. Every member is in a companion object, so
 * the three DecimalFormat instances are shared by all callers. Date output runs toDateFormat, then
 * checkFormatYear, then withYear: the date is passed through the dash pattern, its year is shifted
 * if asked, and that year is written as a literal into the caller's pattern.
 */
package FSM.UI.Utility

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class Format {
    companion object {

        /**
         * Decimal-place selectors for toNumberFormat. Only 2 and 4 are tested, so any other value,
         * DECIMAL_0 included, picks the whole-number format.
         */
        val DECIMAL_0 = 0
        var DECIMAL_2 = 2
            private set
        var DECIMAL_4 = 4
            private set

        val dec4Format = DecimalFormat("#,###,##0.0000")
        val dec2Format = DecimalFormat("#,###,##0.00")
        val dec0Format = DecimalFormat("#,###,##0")

        var dateCloseupForamt = "yyyyMMdd"
        var dateDefaultFormat = "dd MM yyyy"
            private set
        var dateSlashFormat = "dd/MM/yyyy"
            private set
        var dateDashFormat = "yyyy-MM-dd"
            private set
        var dateSlashTimeFormat = "dd/MM/yyyy HH:mm:ss"
            private set
        var dateSlashTime_Hm = "dd/MM/yyyy HH:mm"

        /**
         * Strips grouping commas and outer spaces, then reformats. Blank input or a lone "-" is
         * returned as is, and other non-numeric text makes parseDouble throw
         * NumberFormatException. Example: " 1,234.5 " with 2 gives "1,234.50".
         */
        fun toNumberFormat(strNum: String, numDecimal: Int): String {
            var strNum = strNum
            strNum = strNum.replace(",", "").trim()

            if (strNum != "" && strNum != "-") {
                if (numDecimal == DECIMAL_2) {
                    strNum = dec2Format.format(java.lang.Double.parseDouble(strNum))
                } else if (numDecimal == DECIMAL_4) {
                    strNum = dec4Format.format(java.lang.Double.parseDouble(strNum))
                } else {
                    strNum = dec0Format.format(java.lang.Double.parseDouble(strNum))
                }
            }
            return strNum
        }

        fun toNumberFormat(strNum: Double, numDecimal: Int): String {
            if (numDecimal == DECIMAL_2) {
                return dec2Format.format(strNum)

            } else if (numDecimal == DECIMAL_4) {
                return dec4Format.format(strNum)
            } else {
                return dec0Format.format(strNum)
            }
        }

        fun toNumberFormat(strNum: Long, numDecimal: Int): String {
            if (numDecimal == DECIMAL_2) {
                return dec2Format.format(strNum)

            } else if (numDecimal == DECIMAL_4) {
                return dec4Format.format(strNum)
            } else {
                return dec0Format.format(strNum)
            }
        }

        /**
         * A null date yields "-". With the defaults, 5 March 2024 becomes "05 03 2567", with the
         * year raised by 543.
         */
        fun toDateFormat(dateObj: Date?, dateFormat: String = dateDefaultFormat, isCheckThaiYear: Boolean = true): String {
            if (dateObj != null) {
                val strDateFormate = SimpleDateFormat(dateDashFormat).format(dateObj)
                return checkFormatYear(strDateFormate, dateFormat, isCheckThaiYear)
            }
            return "-"
        }

        /**
         * strDateFormat must be in yyyy-MM-dd form, or parse throws. The Calendar year, shifted
         * when isCheckThaiYear is set, replaces the year field of originFormat, and day and month
         * come from formatting the date with that pattern.
         */
        fun checkFormatYear(strDateFormat: String, originFormat: String, isCheckThaiYear: Boolean): String {
            val date = SimpleDateFormat(dateDashFormat).parse(strDateFormat)
            val cal = Calendar.getInstance()
            cal.time = date
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val month = cal.get(Calendar.MONTH)
            var year = cal.get(Calendar.YEAR)

            // Convert to the Buddhist Era year
            if (isCheckThaiYear) {
                // Adding 543 gives the shifted year, which is written into originFormat in place
                // of its year field.
                year += 543
            }

            // Pad the year with leading zeros to four digits
            var strYear = year.toString()
            while (strYear.length != 4) {
                strYear = "0$strYear"
            }

            val dateformate = SimpleDateFormat(dateDashFormat)
            return SimpleDateFormat(withYear(originFormat, year)).format(date)
        }

        /**
         * Copies the pattern but turns each unquoted run of 'y' into a quoted literal, so
         * SimpleDateFormat prints the given year instead of the date's own. An apostrophe toggles
         * quoting, so quoted text is left alone. Two y's keep the last two digits, and other run
         * lengths pad to that width: with 2567, "dd/MM/yyyy" becomes "dd/MM/'2567'" and "yy"
         * becomes "'67'".
         */
        private fun withYear(pattern: String, year: Int): String {
            val sb = StringBuilder()
            var inQuote = false
            var i = 0
            while (i < pattern.length) {
                val c = pattern[i]
                if (c == '\'') inQuote = !inQuote
                if (!inQuote && c == 'y') {
                    var n = 0
                    while (i < pattern.length && pattern[i] == 'y') { n++; i++ }
                    val text = if (n == 2) (year % 100).toString().padStart(2, '0') else year.toString().padStart(n, '0')
                    sb.append('\'').append(text).append('\'')
                    continue
                }
                sb.append(c)
                i++
            }
            return sb.toString()
        }


        /**
         * Two decimals plus a percent sign, so 5.5 gives "5.50%".
         */
        fun showPercent(number: Double): String {
            return toNumberFormat(number, 2) + "%"
        }

        /**
         * Returns null, after printing the stack trace, when the text does not match aFormat.
         */
        fun stringToDate(aDate: String?, aFormat: String): Date? {
            val simpledateformat = SimpleDateFormat(aFormat)
            try {
                return simpledateformat.parse(aDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Always prints the Gregorian year, with no Buddhist Era shift, unlike toDateFormat.
         */
        fun ddMMyyyy(original: Date): String {
            val dateFormat = SimpleDateFormat(dateSlashFormat)
            return dateFormat.format(original)
        }

    }
}
