/*
 * Gathers stateless helpers that format dates, numbers and percentages for display, map signed
 * values to colours or style names, URL-encode text, check installed apps, pick risk-level
 * drawables and save favourite funds. The three shared DecimalFormat instances use default
 * settings for the device locale and are reused by several helpers.
 */
package FSM.UI.Utility

import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.pst.fundsupermart.R
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class Utils {
    companion object {
        val DATE_FORMAT_PATTERN = "dd/MM/yyyy"
        val ISODATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'.000Z'"
        public val POSITIVE_TEXT_STYLE = "PositiveValueText"
        public val NEGATIVE_TEXT_STYLE = "NegativeValueText"

        val decFormatter = DecimalFormat()
        val unitFormatter = DecimalFormat()
        val valueFormatter = DecimalFormat()

        fun parseDate(dateStr: String): Date? {
            // Parses dd/MM/yyyy text with the US locale; unparseable text yields null instead of
            // an exception.
            val format = SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.US)
            var date: Date
            try {
                date = format.parse(dateStr)
            } catch (e: ParseException) {
                return null
            }
            return date
        }

        fun currentTimeString(): String {
            val format = SimpleDateFormat("HH:mm", Locale.US)
            return format.format(Date())
        }

        fun dateString(date: Date?): String {
            val format = SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.US)
            // A null date is shown as N/A rather than failing.
            return if (date == null) "N/A" else format.format(date)
        }

        fun navString(value: Double): String {
            // Gives four decimals in the default locale, e.g. 1.23456 gives 1.2346.
            return String.format("%.4f", value)
        }

        fun unitString(value: Double): String {
            return unitFormatter.format(value)
        }

        fun changeValueString(value: Double): String {
            // Only positive values get an explicit plus sign; negatives keep the formatter's minus
            // and zero stays bare, so 1234.5 gives +1,234.5 and 0 gives 0.
            val pos = if (value > 0) "+" else ""
            return pos+ DecimalFormat("#,###.####").format(value)
        }

        fun changePercentString(value: Double): String {
            // The + flag signs every value, e.g. 2.5 gives +2.50% and -1 gives -1.00%.
            return String.format("%+.2f%%", value)
        }

        fun returnPercentString(value: Double): String {
            return String.format("%.2f%%", value)
        }

        fun decimalString(value: Double): String {
            return valueFormatter.format(value)
        }

        fun valueString(value: Double): String {
            // Same digits as decimalString, with the baht sign appended.
            return valueFormatter.format(value) + "฿"
        }

        fun urlEncode(text: String): String {
            var str = text
            try{
                // URLEncoder form-encodes spaces as +, so they are swapped to %20. A literal plus
                // is already encoded as %2B and is not affected. On an encoding exception the
                // input comes back unchanged.
                str = URLEncoder.encode(str, "UTF-8")
                str = str.replace("+","%20")
            }catch ( e : UnsupportedEncodingException){}
            return str
        }

        fun labelColorForValue(value: Double): Int {
            // Positive values get green, negative values red and zero black.
            if (value > 0)
                return Color.rgb(102, 157, 53)
            else if (value < 0)
                return Color.rgb(175, 0, 13)
            else
                return Color.BLACK
        }

        fun labelTextStyleForValue(value: Double): String? {
            // Zero gets no style name, so callers receive null.
            if (value > 0)
                return POSITIVE_TEXT_STYLE
            else if (value < 0)
                return NEGATIVE_TEXT_STYLE
            else
                return null
        }

        fun parseNumberInput(text: String): Double {
            try {
                // Parses the leading number with the shared decFormatter, so trailing text is
                // ignored, e.g. 12abc gives 12. Text that does not start with a number yields 0.0.
                val number = decFormatter.parse(text) as Number
                return number.toDouble()
            } catch (e: ParseException) {
                return 0.0
            }

        }

        fun isPoemsAppInstalled(context: Context): Boolean {
            return isPackageInstalled(context, "th.in.poems.android")
        }

        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            val packageManager = context.getPackageManager()

            // If there is no launch intent, the package is reported as not installed.
            val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return false

            // Also requires at least one activity that resolves the launch intent as a default
            // match.
            val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            return list.size > 0
        }
        fun getImageByRist(lvRisk: Int): Drawable? {
                // Needs MMFManager.context to be set. Each RISK_LV constant maps to its own
                // drawable, and any value that matches none of the seven checked constants falls
                // through to risk_lv_8.
                if (lvRisk == PortfolioManager.RISK_LV_1) {
                    return MMFManager.context!!.getDrawable(R.drawable.risk_lv_1)
                } else if (lvRisk == PortfolioManager.RISK_LV_2) {
                    return MMFManager.context!!.getDrawable(R.drawable.risk_lv_2)
                } else if (lvRisk == PortfolioManager.RISK_LV_3) {
                    return MMFManager.context!!.getDrawable(R.drawable.risk_lv_3)
                } else if (lvRisk == PortfolioManager.RISK_LV_4) {
                    return MMFManager.context!!.getDrawable(R.drawable.risk_lv_4)
                } else if (lvRisk == PortfolioManager.RISK_LV_5) {
                    return MMFManager.context!!.getDrawable(R.drawable.risk_lv_5)
                } else if (lvRisk == PortfolioManager.RISK_LV_6) {
                    return MMFManager.context!!.getDrawable(R.drawable.risk_lv_6)
                } else if (lvRisk == PortfolioManager.RISK_LV_7) {
                    return MMFManager.context!!.getDrawable(R.drawable.risk_lv_7)
                } else {
                    return MMFManager.context!!.getDrawable(R.drawable.risk_lv_8)
                }
        }
        fun setIsFavoriteAction(context: Context, menuFavoriteItem: MenuItem, keeperFavorite:ArrayList<String>, fundName:String, isFavorite:Boolean) {
            // Changes the caller's list: add appends even when the name is already present, and
            // remove drops only the first match.
            if (isFavorite) {
                menuFavoriteItem.setIcon(R.drawable.ic_star_favorite_active)
                keeperFavorite.add(fundName)
            } else {
                menuFavoriteItem.setIcon(R.drawable.ic_star_favorite)
                keeperFavorite.remove(fundName)
            }
            // The whole updated list is passed to MMFManager for saving.
            MMFManager.getInstance(context).setSaveFavorite(keeperFavorite)
        }
    }

}
